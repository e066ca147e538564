/*
 * Runs a servlet whose overridable methods each forward to a function held in a Clojure var of the
 * clj-servlet namespace, passing the servlet itself first, and fall back to the HttpServlet
 * behaviour when that var is unbound or nil. Because every call checks the var again, rebinding a
 * function changes behaviour on the next request. The constructor requires -cl-init and keeps part
 * of its result as per-instance state. The overloaded init, service and log methods first try a
 * var whose name carries the parameter types, then a shared var. The static main applies -main to
 * the command-line arguments.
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

public class CljServlet extends HttpServlet {
/**
 * Static field initializers run before the static block, so each of these vars exists, possibly
 * unbound, before loading the namespace gives it a root.
 */
static private final Var clInitVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-cl-init");
static private final Var mainVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-main");
static private final Var doPutVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-doPut");
static private final Var doHeadVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-doHead");
static private final Var getServletConfigVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-getServletConfig");
static private final Var toStringVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-toString");
static private final Var getLastModifiedVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-getLastModified");
static private final Var doDeleteVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-doDelete");
static private final Var logVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-log");
static private final Var destroyVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-destroy");
static private final Var doPostVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-doPost");
static private final Var doTraceVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-doTrace");
static private final Var doGetVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-doGet");
static private final Var getInitParameterVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-getInitParameter");
static private final Var initVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-init");
static private final Var getServletNameVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-getServletName");
static private final Var cloneVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-clone");
static private final Var doOptionsVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-doOptions");
static private final Var hashCodeVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-hashCode");
static private final Var getServletInfoVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-getServletInfo");
static private final Var serviceVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-service");
static private final Var getInitParameterNamesVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-getInitParameterNames");
static private final Var equalsVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-equals");
static private final Var getServletContextVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-getServletContext");
static private final Var logStringVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-log-String");
static private final Var logStringThrowableVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-log-String-Throwable");
static private final Var initServletConfigVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-init-ServletConfig");
static private final Var initVoidVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet", "-init-void");
/**
 * The type suffix in the name lets a function target only this overload; the plain -service var is
 * the fallback for both service overloads.
 */
static private final Var serviceHttpVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet",
				"-service-HttpServletRequest-HttpServletResponse");
static private final Var serviceServletVar =
		Var.internPrivate("com.calrerel.clj.grid.lib.grid.servlet.clj-servlet",
				"-service-ServletRequest-ServletResponse");

// Loads the Clojure namespace that supplies the implementations for the vars above.
static {
	// If loading fails, class initialization fails, and no instance can be made.
	RT.var("clojure.core", "load").invoke("/com/calrerel/clj/grid/lib/grid/servlet/clj_servlet");
}
/**
 * Assigned once in the constructor; nothing in this class reads it, but every delegated function
 * receives this and can reach it.
 */
public final Object state;

// The -cl-init function returns a pair; its second element becomes the instance state.
public CljServlet() {
	Object ret;
	// An unbound var and a var bound to nil are treated alike, and both end in the exception
	// below.
	ret = (clInitVar.isBound() ? clInitVar.get() : null);
	if (ret == null)
		throw new UnsupportedOperationException(
				"com.calrerel.clj.grid.lib.grid.servlet.clj-servlet/-cl-init not defined");
	// Called with no arguments; the result must be indexable by RT.nth, e.g. a vector [[] {:hits
	// 0}] leaves state as {:hits 0}.
	ret = ((IFn) ret).invoke();
	// The first element is read but not kept.
	RT.nth(ret, 0);
	this.state = RT.nth(ret, 1);
}

// Each method below delegates to the bound Clojure function, falling back to the superclass.
public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	// The function's return value is ignored; only its effects on the response count.
	Object fun = doGetVar.isBound() ? doGetVar.get() : null;
	if (fun != null)
		((IFn) fun).invoke(this, request, response);
	else
		super.doGet(request, response);
}

/**
 * When a function handles this, super.init(config) is not run, so keeping the config is up to that
 * function; the shared -init var is also called by init() with one argument, so it may need both
 * arities.
 */
public void init(ServletConfig config) throws ServletException {
	Object fun = initServletConfigVar.isBound() ? initServletConfigVar.get() : null;
	if (fun == null) {
		fun = initVar.isBound() ? initVar.get() : null;
		if (fun == null) {
			// The superclass path then calls the no-argument init() below, which gives -init-void
			// its chance to run.
			super.init(config);
			return;
		}
	}
	((IFn) fun).invoke(this, config);
}

/**
 * Same lookup as doGet, with the -doDelete var.
 */
public void doDelete(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	Object fun = doDeleteVar.isBound() ? doDeleteVar.get() : null;
	if (fun != null)
		((IFn) fun).invoke(this, request, response);
	else
		super.doDelete(request, response);
}

public int hashCode() {
	Object fun = hashCodeVar.isBound() ? hashCodeVar.get() : null;
	// The function must return a Number; a Long outside int range is cut down by intValue.
	return fun != null ? ((Number) ((IFn) fun).invoke(this)).intValue() : super.hashCode();
}

public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	Object fun = serviceHttpVar.isBound() ? serviceHttpVar.get() : null;
	if (fun == null) {
		fun = serviceVar.isBound() ? serviceVar.get() : null;
		if (fun == null) {
			// HttpServlet's own service dispatches by HTTP method to the doX methods, which are
			// overridden here, so the per-method functions still run on this path.
			super.service(request, response);
			return;
		}
	}
	((IFn) fun).invoke(this, request, response);
}

public ServletConfig getServletConfig() {
	Object fun = getServletConfigVar.isBound() ? getServletConfigVar.get() : null;
	// A function returning something other than a ServletConfig causes a ClassCastException here.
	return (ServletConfig) (fun != null ? ((IFn) fun).invoke(this) : super.getServletConfig());
}

public String getServletName() {
	Object fun = getServletNameVar.isBound() ? getServletNameVar.get() : null;
	// The result must be a String or nil.
	return (String) (fun != null ? ((IFn) fun).invoke(this) : super.getServletName());
}

/**
 * Same lookup as doGet, with the -doPost var.
 */
public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	Object fun = doPostVar.isBound() ? doPostVar.get() : null;
	if (fun != null)
		((IFn) fun).invoke(this, request, response);
	else
		super.doPost(request, response);
}

/**
 * Same lookup as doGet, with the -doPut var.
 */
public void doPut(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	Object fun = doPutVar.isBound() ? doPutVar.get() : null;
	if (fun != null)
		((IFn) fun).invoke(this, request, response);
	else
		super.doPut(request, response);
}

public ServletContext getServletContext() {
	Object fun = getServletContextVar.isBound() ? getServletContextVar.get() : null;
	// The result must be a ServletContext or nil.
	return (ServletContext) (fun != null ? ((IFn) fun).invoke(this) : super.getServletContext());
}

public void destroy() {
	Object fun = destroyVar.isBound() ? destroyVar.get() : null;
	// Called with the servlet alone.
	if (fun != null)
		((IFn) fun).invoke(this);
	else
		super.destroy();
}

public long getLastModified(HttpServletRequest request) {
	Object fun = getLastModifiedVar.isBound() ? getLastModifiedVar.get() : null;
	// The result must be a Number; the inherited default is -1, meaning the time is unknown.
	return (fun != null ? ((Number) ((IFn) fun).invoke(this, request)).longValue() : super
			.getLastModified(request));
}

public String toString() {
	Object fun = toStringVar.isBound() ? toStringVar.get() : null;
	// The result must be a String or nil.
	return (String) (fun != null ? ((IFn) fun).invoke(this) : super.toString());
}

public void service(ServletRequest request, ServletResponse response) throws ServletException, IOException {
	Object fun = serviceServletVar.isBound() ? serviceServletVar.get() : null;
	if (fun == null) {
		fun = serviceVar.isBound() ? serviceVar.get() : null;
		if (fun == null) {
			// The superclass casts to the HTTP types and calls the HTTP overload above, so the
			// chain goes on to -service-HttpServletRequest-HttpServletResponse and the doX
			// functions.
			super.service(request, response);
			return;
		}
	}
	((IFn) fun).invoke(this, request, response);
}

public void log(String message) {
	// Like init and service, a shared -log var backs both log overloads and is called with either
	// two or three arguments.
	Object fun = logStringVar.isBound() ? logStringVar.get() : null;
	if (fun == null) {
		fun = logVar.isBound() ? logVar.get() : null;
		if (fun == null) {
			super.log(message);
			return;
		}
	}
	((IFn) fun).invoke(this, message);
}

public void doHead(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	// Same lookup as doGet, with the -doHead var.
	Object fun = doHeadVar.isBound() ? doHeadVar.get() : null;
	if (fun != null)
		((IFn) fun).invoke(this, request, response);
	else
		super.doHead(request, response);
}

public Enumeration getInitParameterNames() {
	Object fun = getInitParameterNamesVar.isBound() ? getInitParameterNamesVar.get() : null;
	// The raw Enumeration returned by the function is passed through unchecked.
	return (Enumeration) (fun != null ? ((IFn) fun).invoke(this) : super.getInitParameterNames());
}

public String getInitParameter(String name) {
	Object fun = getInitParameterVar.isBound() ? getInitParameterVar.get() : null;
	// The parameter name is passed as the function's second argument.
	return (String) (fun != null ? ((IFn) fun).invoke(this, name) : super.getInitParameter(name));
}

public Object clone() throws CloneNotSupportedException {
	Object fun = cloneVar.isBound() ? cloneVar.get() : null;
	// The function's result is returned as is, with no cast.
	return (fun != null ? ((IFn) fun).invoke(this) : super.clone());
}

public boolean equals(Object other) {
	Object fun = equalsVar.isBound() ? equalsVar.get() : null;
	// The function must return a Boolean; a nil result throws NullPointerException at
	// booleanValue.
	return (fun != null ? ((Boolean) ((IFn) fun).invoke(this, other)).booleanValue() : super
			.equals(other));
}

public void init() throws ServletException {
	// Reached from the container only through super.init(config), so it is skipped when a function
	// handles init(ServletConfig).
	Object fun = initVoidVar.isBound() ? initVoidVar.get() : null;
	if (fun == null) {
		fun = initVar.isBound() ? initVar.get() : null;
		if (fun == null) {
			super.init();
			return;
		}
	}
	((IFn) fun).invoke(this);
}

public void log(String message, Throwable throwable) {
	Object fun = logStringThrowableVar.isBound() ? logStringThrowableVar.get() : null;
	if (fun == null) {
		fun = logVar.isBound() ? logVar.get() : null;
		if (fun == null) {
			// Keeps the throwable when no function is bound, so the stack trace still reaches the
			// servlet log.
			super.log(message, throwable);
			return;
		}
	}
	((IFn) fun).invoke(this, message, throwable);
}

public void doTrace(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	// Same lookup as doGet, with the -doTrace var.
	Object fun = doTraceVar.isBound() ? doTraceVar.get() : null;
	if (fun != null)
		((IFn) fun).invoke(this, request, response);
	else
		super.doTrace(request, response);
}

public String getServletInfo() {
	Object fun = getServletInfoVar.isBound() ? getServletInfoVar.get() : null;
	// The result must be a String or nil.
	return (String) (fun != null ? ((IFn) fun).invoke(this) : super.getServletInfo());
}

public void doOptions(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	// Same lookup as doGet, with the -doOptions var.
	Object fun = doOptionsVar.isBound() ? doOptionsVar.get() : null;
	if (fun != null)
		((IFn) fun).invoke(this, request, response);
	else
		super.doOptions(request, response);
}

static public void main(String[] args) {
	// Unlike the instance methods, no servlet is passed; the arguments are spread, so {"a", "b"}
	// calls the function with "a" and "b", and an empty array calls it with none.
	Object fun = mainVar.isBound() ? mainVar.get() : null;
	if (fun != null)
		((IFn) fun).applyTo(RT.seq(args));
	else
		throw new UnsupportedOperationException(
				"com.calrerel.clj.grid.lib.grid.servlet.clj-servlet/-main not defined");
}
}
