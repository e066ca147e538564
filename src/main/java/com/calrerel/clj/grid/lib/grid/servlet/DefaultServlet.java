/*
 * Routes every servlet lifecycle, HTTP and Object method of this class to a function in the
 * default-servlet Clojure namespace, chosen per call, or to the HttpServlet behaviour when no such
 * function is bound. Loading the class first loads that namespace. Constructing an instance then
 * requires its -cl-init function, whose result supplies the per-instance state. When neither
 * service override has a bound function, the superclass service(ServletRequest, ServletResponse)
 * casts to the HTTP types and calls the overridden service(HttpServletRequest,
 * HttpServletResponse). That call falls through in turn to the superclass, which dispatches to the
 * doXxx methods here, so each stage can be taken over separately.
 */
package com.calrerel.clj.grid.lib.grid.servlet;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet whose methods delegate to the matching function in the
 * default-servlet Clojure namespace when it is bound, and fall back
 * to the superclass otherwise.
 */
public class DefaultServlet extends HttpServlet  {
	/**
	 * Each field names a var in the default-servlet namespace; internPrivate finds or creates it,
	 * so a missing definition leaves the var unbound rather than failing class loading.
	 */
	static private final Var clInitVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-cl-init");
	static private final Var mainVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-main");
	static private final Var doPutVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-doPut");
	static private final Var doHeadVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-doHead");
	static private final Var getServletConfigVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-getServletConfig");
	static private final Var toStringVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-toString");
	static private final Var getLastModifiedVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-getLastModified");
	static private final Var doDeleteVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-doDelete");
	static private final Var logVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-log");
	static private final Var destroyVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-destroy");
	static private final Var doPostVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-doPost");
	static private final Var doTraceVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-doTrace");
	static private final Var doGetVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-doGet");
	static private final Var getInitParameterVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-getInitParameter");
	static private final Var initVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-init");
	static private final Var getServletNameVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-getServletName");
	static private final Var cloneVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-clone");
	static private final Var doOptionsVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-doOptions");
	static private final Var hashCodeVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-hashCode");
	static private final Var getServletInfoVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-getServletInfo");
	static private final Var serviceVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-service");
	static private final Var getInitParameterNamesVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-getInitParameterNames");
	static private final Var equalsVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-equals");
	static private final Var getServletContextVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-getServletContext");
	/**
	 * Overloaded methods get a signature-specific var (for example -log-String) that is tried
	 * before the shared name (-log).
	 */
	static private final Var logStringVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-log-String");
	static private final Var logStringThrowableVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-log-String-Throwable");
	static private final Var initServletConfigVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-init-ServletConfig");
	static private final Var initVoidVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-init-void");
	/**
	 * Specific var for the HTTP-typed service overload, checked before the shared -service var.
	 */
	static private final Var serviceHttpRequestResponseVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-service-HttpServletRequest-HttpServletResponse");
	static private final Var serviceRequestResponseVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.default-servlet", "-service-ServletRequest-ServletResponse");

	/**
	 * Second element of the vector returned by -cl-init, fixed for the life of this instance and
	 * visible to the bound functions through the instance they receive.
	 */
	public final Object state;

	static{
		// Runs once per class load, before any var is read, so the namespace's definitions are in
		// place when the constructor checks -cl-init.
		RT.var("clojure.core", "load").invoke("/com/calrerel/clj/grid/lib/grid/servlet/default_servlet");
	}

	public DefaultServlet() {
	super();

	// Unlike the other methods, a missing -cl-init has no superclass fallback, so the servlet
	// container cannot instantiate the class without it.
	IFn f = clInitVar.isBound()?(IFn) clInitVar.get():null;
	if (f == null){
		throw new UnsupportedOperationException("com.calrerel.clj.grid.lib.grid.servlet.default-servlet/-cl-init not defined");
	}
	// The result is indexed with RT.nth, so it must be an indexed value with at least two
	// elements, such as [init-args state]; a shorter result makes nth throw. Only element 1 is
	// kept.
	Object ret = f.invoke();
	RT.nth(ret, 0);
	state = RT.nth(ret, 1);
	}

		@Override
	public void doGet( HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		// The var is read on every call rather than cached, so redefining -doGet at runtime
		// changes the behaviour of existing instances.
		IFn f = doGetVar.isBound()? (IFn) doGetVar.get() : null;
		if (f != null){
			f.invoke(this,  request,  response);
		}else{
			super.doGet(request,  response);
		}
	}
		@Override
	public void init( ServletConfig config) throws ServletException{
		// Lookup order is -init-ServletConfig, then -init, then HttpServlet.init(config); the
		// first bound one wins.
		IFn f = initServletConfigVar.isBound()? (IFn) initServletConfigVar.get() : null;
		if(f == null){
			// The shared -init var is also used by init(), which passes only this, so a single
			// -init function must accept both one and two arguments.
			f = (initVar.isBound()?(IFn) initVar.get():null);
			if (f == null){
				super.init(config);
				return;
			}
		}
		// When a Clojure function handles init(config), the superclass is not called, so any use
		// of the config object is left to that function.
		f.invoke(this,  config);
	}
		@Override
	public void doDelete( HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		IFn f = doDeleteVar.isBound()? (IFn) doDeleteVar.get() : null;
		if (f != null){
			f.invoke(this,  request,  response);
		}else{
			super.doDelete(request,  response);
		}
	}
		@Override
	public int hashCode(){
		IFn f = hashCodeVar.isBound()? (IFn) hashCodeVar.get() : null;
		if (f != null){
			// The function may return any Number; intValue keeps only the low 32 bits, for example
			// 4294967297 becomes 1.
			return ((Number) f.invoke(this)).intValue();
		} else{
			return super.hashCode();
		}
	}
		@Override
	public void service( HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		// Lookup order is the HTTP-typed -service-HttpServletRequest-HttpServletResponse var, then
		// -service, then HttpServlet.service, which dispatches by request method.
		IFn f = serviceHttpRequestResponseVar.isBound()? (IFn) serviceHttpRequestResponseVar.get() : null;
		if(f == null){
			f = (serviceVar.isBound()?(IFn) serviceVar.get():null);
			if (f == null){
				super.service(request,  response);
				return;
			}
		}
		f.invoke(this,  request,  response);
	}
		@Override
	public ServletConfig getServletConfig(){
		IFn f = getServletConfigVar.isBound()? (IFn) getServletConfigVar.get() : null;
		if (f != null){
			// The result is cast, so a function returning something other than a ServletConfig (or
			// nil) fails with ClassCastException.
			return (ServletConfig) f.invoke(this);
		} else{
			return super.getServletConfig();
		}
	}
		@Override
	public String getServletName(){
		IFn f = getServletNameVar.isBound()? (IFn) getServletNameVar.get() : null;
		if (f != null){
			return (String) f.invoke(this);
		} else{
			return super.getServletName();
		}
	}
		@Override
	public void doPost( HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		IFn f = doPostVar.isBound()? (IFn) doPostVar.get() : null;
		if (f != null){
			f.invoke(this,  request,  response);
		}else{
			super.doPost(request,  response);
		}
	}
		@Override
	public void doPut( HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		IFn f = doPutVar.isBound()? (IFn) doPutVar.get() : null;
		if (f != null){
			f.invoke(this,  request,  response);
		}else{
			super.doPut(request,  response);
		}
	}
		@Override
	public ServletContext getServletContext(){
		IFn f = getServletContextVar.isBound()? (IFn) getServletContextVar.get() : null;
		if (f != null){
			return (ServletContext) f.invoke(this);
		} else{
			return super.getServletContext();
		}
	}
		@Override
	public void destroy(){
		IFn f = destroyVar.isBound()? (IFn) destroyVar.get() : null;
		if (f != null){
			f.invoke(this);
		}else{
			super.destroy();
		}
	}
		@Override
	public long getLastModified( HttpServletRequest request){
		IFn f = getLastModifiedVar.isBound()? (IFn) getLastModifiedVar.get() : null;
		if (f != null){
			// The function's numeric result is widened or truncated to long; nil here would throw
			// NullPointerException on the cast value.
			return ((Number) f.invoke(this,  request)).longValue();
		} else{
			return super.getLastModified(request);
		}
	}
		@Override
	public String toString(){
		IFn f = toStringVar.isBound()? (IFn) toStringVar.get() : null;
		if (f != null){
			return (String) f.invoke(this);
		} else{
			return super.toString();
		}
	}
		@Override
	public void service( ServletRequest request, ServletResponse response) throws ServletException, IOException{
		// Lookup order is the generic -service-ServletRequest-ServletResponse var, then -service,
		// then the superclass, which casts to the HTTP types and re-enters the overload above.
		IFn f = serviceRequestResponseVar.isBound()? (IFn) serviceRequestResponseVar.get() : null;
		if(f == null){
			f = (serviceVar.isBound()?(IFn) serviceVar.get():null);
			if (f == null){
				super.service(request,  response);
				return;
			}
		}
		f.invoke(this,  request,  response);
	}
		@Override
	public void log( String message){
		// Lookup order is -log-String, then -log, then HttpServlet.log(message).
		IFn f = logStringVar.isBound()? (IFn) logStringVar.get() : null;
		if(f == null){
			// -log is shared with the two-argument log overload, so a function bound there is
			// called with either (this, message) or (this, message, throwable).
			f = (logVar.isBound()?(IFn) logVar.get():null);
			if (f == null){
				super.log(message);
				return;
			}
		}
		f.invoke(this,  message);
	}
		@Override
	public void doHead( HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		IFn f = doHeadVar.isBound()? (IFn) doHeadVar.get() : null;
		if (f != null){
			f.invoke(this,  request,  response);
		}else{
			super.doHead(request,  response);
		}
	}
		@Override
	public Enumeration getInitParameterNames(){
		IFn f = getInitParameterNamesVar.isBound()? (IFn) getInitParameterNamesVar.get() : null;
		if (f != null){
			return (Enumeration) f.invoke(this);
		} else{
			return super.getInitParameterNames();
		}
	}
		@Override
	public String getInitParameter( String name){
		IFn f = getInitParameterVar.isBound()? (IFn) getInitParameterVar.get() : null;
		if (f != null){
			return (String) f.invoke(this,  name);
		} else{
			return super.getInitParameter(name);
		}
	}
		@Override
	public Object clone() throws CloneNotSupportedException{
		IFn f = cloneVar.isBound()? (IFn) cloneVar.get() : null;
		if (f != null){
			// The function's result is returned unchecked, so it need not be an instance of this
			// class.
			return  f.invoke(this);
		} else{
			return super.clone();
		}
	}
		@Override
	public boolean equals( Object other){
		IFn f = equalsVar.isBound()? (IFn) equalsVar.get() : null;
		if (f != null){
			// The function must return a Boolean; nil leads to a NullPointerException on unboxing
			// and any other type to ClassCastException.
			return ((Boolean) f.invoke(this,  other)).booleanValue();
		} else{
			return super.equals(other);
		}
	}
		@Override
	public void init() throws ServletException{
		// Lookup order is -init-void, then -init, then HttpServlet.init(); the chosen function
		// receives only this.
		IFn f = initVoidVar.isBound()? (IFn) initVoidVar.get() : null;
		if(f == null){
			f = (initVar.isBound()?(IFn) initVar.get():null);
			if (f == null){
				super.init();
				return;
			}
		}
		f.invoke(this);
	}
		@Override
	public void log( String message,  Throwable throwable){
		// Lookup order is -log-String-Throwable, then -log, then the superclass two-argument log.
		IFn f = logStringThrowableVar.isBound()? (IFn) logStringThrowableVar.get() : null;
		if(f == null){
			f = (logVar.isBound()?(IFn) logVar.get():null);
			if (f == null){
				super.log(message,  throwable);
				return;
			}
		}
		f.invoke(this,  message,  throwable);
	}
		@Override
	public void doTrace( HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		IFn f = doTraceVar.isBound()? (IFn) doTraceVar.get() : null;
		if (f != null){
			f.invoke(this,  request,  response);
		}else{
			super.doTrace(request,  response);
		}
	}
		@Override
	public String getServletInfo(){
		IFn f = getServletInfoVar.isBound()? (IFn) getServletInfoVar.get() : null;
		if (f != null){
			return (String) f.invoke(this);
		} else{
			return super.getServletInfo();
		}
	}
		@Override
	public void doOptions( HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		IFn f = doOptionsVar.isBound()? (IFn) doOptionsVar.get() : null;
		if (f != null){
			f.invoke(this,  request,  response);
		}else{
			super.doOptions(request,  response);
		}
	}
	static public void main( String[] args){
		IFn f = mainVar.isBound()? (IFn) mainVar.get() : null;
		if (f != null){
			// applyTo spreads the command-line strings as separate arguments; for an empty array
			// RT.seq yields nil, so -main is called with no arguments.
			f.applyTo(RT.seq(args));
		}else{
			// There is no superclass main to fall back on, so an unbound -main makes running the
			// class fail immediately.
			throw new UnsupportedOperationException("com.calrerel.clj.grid.lib.grid.servlet.default-servlet/-main not defined");
		}
	}
}
