/*
 * Implements the servlet HTTP request interface by forwarding each call to a Clojure function that
 * is looked up at call time in one namespace, so the request's behavior lives in Clojure rather
 * than in Java. Static fields hold one interned Var per operation, and the static block then loads
 * the namespace source, which binds those Vars to functions. Each method reads its Var and, when
 * the Var is bound to a non-null value, invokes it with this instance first and the Java arguments
 * after, then casts the result back to the interface's return type. When the Var is unusable, most
 * methods throw UnsupportedOperationException, while the four Object methods fall back to the
 * inherited ones. The constructor asks -init for a per-instance state value, and because Vars are
 * read on every call, redefining a function changes the behavior of instances that already exist.
 */
package com.calrerel.clj.grid.lib.grid.jsp;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.BufferedReader;
import java.security.Principal;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.servlet.AsyncContext;
import javax.servlet.DispatcherType;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.Part;

/**
 * HttpServletRequest whose methods delegate to the functions of the
 * com.calrerel.clj.grid.lib.grid.jsp.servlet-request namespace.
 */
public class ServletRequest implements HttpServletRequest {

	/**
	 * Vars are interned during class initialization, before the namespace is loaded. internPrivate
	 * creates each Var if it does not exist yet, so the namespace's later definitions under the
	 * same names bind these very Var objects. -init backs the constructor.
	 */
	private final static Var initVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-init");
	/**
	 * Used only by the static main entry point below.
	 */
	private final static Var mainVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-main");


	// ---------------------------- JDK core methods -----------------------------
	private final static Var toStringVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-toString");
	/**
	 * Like toString, hashCode, clone and equals are optional: when their Var is unbound or nil,
	 * the method uses Object's version instead of throwing.
	 */
	private final static Var hashCodeVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-hashCode");
	private final static Var cloneVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-clone");
	private final static Var equalsVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-equals");
	// ---------------------------------------------------------------------------

	// session
	private final static Var getSessionVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getSession");
	/**
	 * The two arity-specific session Vars are tried before the generic -getSession. When the
	 * generic one is the fallback for both overloads, it must accept either one or two arguments.
	 */
	private final static Var getSessionVoidVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getSession-void");
	private final static Var getSessionBooleanVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getSession-boolean");
	private final static Var getRequestedSessionIdVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getRequestedSessionId");
	private final static Var isRequestedSessionIdValidVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-isRequestedSessionIdValid");

	// cookies, auth, schemes, headers
	private final static Var getDateHeaderVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getDateHeader");
	private final static Var getCookiesVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getCookies");
	private final static Var getAuthTypeVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getAuthType");
	private final static Var getHeaderVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getHeader");
	private final static Var getHeadersVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getHeaders");
	private final static Var getHeaderNamesVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getHeaderNames");
	private final static Var getIntHeaderVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getIntHeader");
	private final static Var getMethodVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getMethod");

	private final static Var getPathInfoVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getPathInfo");
	private final static Var getPathTranslatedVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getPathTranslated");
	private final static Var getContextPathVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getContextPath");
	private final static Var getQueryStringVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getQueryString");
	private final static Var getRemoteUserVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getRemoteUser");

	private final static Var getUserPrincipalVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getUserPrincipal");
	private final static Var isUserInRoleVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-isUserInRole");

	private final static Var getRequestURIVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getRequestURI");
	private final static Var getRequestURLVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getRequestURL");
	private final static Var getServletPathVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getServletPath");
	private final static Var isRequestedSessionIdFromCookieVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-isRequestedSessionIdFromCookie");
	/**
	 * The URL and Url spellings are separate Vars, so the namespace must define each function
	 * separately. Defining only one leaves the other method throwing.
	 */
	private final static Var isRequestedSessionIdFromURLVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-isRequestedSessionIdFromURL");
	private final static Var isRequestedSessionIdFromUrlVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-isRequestedSessionIdFromUrl");

	// ---------- security support -----------------
	private final static Var loginVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-login");
	private final static Var logoutVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-logout");
	private final static Var authenticateVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-authenticate");

	// ---------- file upload support -----------------
	private final static Var getPartVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getPart");
	private final static Var getPartsVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getParts");

	private final static Var getContentTypeVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getContentType");
	private final static Var getInputStreamVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getInputStream");

	private final static Var getReaderVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getReader");

	private final static Var getSchemeVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getScheme");
	private final static Var getProtocolVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getProtocol");

	private final static Var getContentLengthVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getContentLength");
	private final static Var getServerPortVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getServerPort");
	private final static Var getRemotePortVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getRemotePort");
	private final static Var getLocalPortVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getLocalPort");
	private final static Var getLocalAddrVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getLocalAddr");
	private final static Var getLocalNameVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getLocalName");

	private final static Var getServerNameVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getServerName");
	private final static Var getRemoteHostVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getRemoteHost");

	private final static Var setAttributeVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-setAttribute");
	private final static Var removeAttributeVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-removeAttribute");
	private final static Var getLocaleVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getLocale");
	private final static Var getLocalesVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getLocales");
	private final static Var isSecureVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-isSecure");
	private final static Var getRequestDispatcherVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getRequestDispatcher");

	private final static Var getRemoteAddrVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getRemoteAddr");

	/**
	 * setContext and getContext are extra public methods outside the servlet interface. They take
	 * and return plain Objects whose meaning is set entirely by the Clojure functions.
	 */
	private final static Var setContextVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-setContext");
	private final static Var getContextVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getContext");

	private final static Var getServletContextVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getServletContext");
	private final static Var getAsyncContextVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getAsyncContext");
	
	// ---------- servlet 3 dispatcher type marker support -----------------

	private final static Var getDispatcherTypeVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getDispatcherType");
	private final static Var getAttributeVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getAttribute");
	private final static Var isAsyncStartedVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-isAsyncStarted");

	private final static Var setCharacterEncodingVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-setCharacterEncoding");
	private final static Var getCharacterEncodingVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getCharacterEncoding");
	private final static Var getRealPathVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getRealPath"); // Deprecated

	private final static Var getAttributeNamesVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getAttributeNames");
	private final static Var getParameterVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getParameter");
	private final static Var getParameterValuesVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getParameterValues");
	private final static Var getParameterNamesVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getParameterNames");
	private final static Var getParameterMapVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-getParameterMap");

	// ---------- servlet async support -----------------

	private final static Var startAsyncVoidVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-startAsync-void");
	private final static Var startAsyncVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-startAsync");
	private final static Var startAsyncServletRequestServletResponseVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-startAsync-ServletRequest-ServletResponse");
	private final static Var isAsyncSupportedVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-isAsyncSupported");

	/**
	 * Backs postConstructHandler, another extra public method outside the servlet interface.
	 */
	private final static Var postConstructHandlerVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-request", "-postConstructHandler");

	/**
	 * Holds the per-instance value produced by -init. The field is public and final, so the
	 * Clojure functions, which receive this instance, read it directly. Any data that changes per
	 * request has to live inside the object it refers to, because the field itself cannot be
	 * reassigned.
	 */
	public final Object state;

	// Loaded after the vars above have been interned
	static {
		// This block runs only after all the static Var fields above are initialized, because Java
		// runs static initializers in textual order. Loading the namespace then binds those Vars
		// by name. If loading throws, class initialization fails and the class cannot be used.
		RT.var("clojure.core", "load").invoke("/com/calrerel/clj/grid/lib/grid/jsp/servlet_request");
	}

	public ServletRequest() {
		// Both checks are needed: isBound is false until the namespace defines -init, and a Var
		// bound to nil also counts as undefined here.
		if(initVar.isBound() && initVar.get() != null) {
			// -init is called with no arguments and must return an indexable value with at least
			// two elements, such as a vector.
			Object v = ((IFn)initVar.get()).invoke();
			RT.nth(v, 0);

			// The second element becomes state, so a returned vector [a s] leaves the field
			// holding s. If fewer than two elements come back, RT.nth throws and construction
			// fails.
			this.state = RT.nth(v, 1);
		}
		else
		{
			// Unlike most methods, which fail only when they are called, a missing -init stops any
			// instance from being created at all.
			throw new UnsupportedOperationException("com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-init not defined");
		}
	}

	public static void main(String[] args) {
		// applyTo spreads the command-line array into separate arguments. Launching with arguments
		// a and b calls -main with two strings, and launching with none calls it with no
		// arguments.
		if(mainVar.isBound() && mainVar.get() != null) {
			((IFn)mainVar.get()).applyTo(RT.seq(args));
		}
		else
		{
			// Launching the class without -main defined fails here instead of silently doing
			// nothing.
			throw new UnsupportedOperationException("com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-main not defined");
		}
	}



	// ---------------------------- JDK core methods -------------------------------------------------------------------------------------

	public String toString() {
		// The function is invoked with only this and must return a String or nil; any other type
		// makes the cast throw ClassCastException.
		if(toStringVar.isBound() && toStringVar.get() != null) {
			return (String) ((IFn) toStringVar.get()).invoke(this);
		}
		// Without -toString, Object's form is used: the class name followed by the hash in hex.
		return super.toString();
	}

	public int hashCode() {
		if(hashCodeVar.isBound() && hashCodeVar.get() != null) {
			// Any Number is accepted and narrowed with intValue. For example, a Long 3000000000
			// comes back as -1294967296, because the high bits are dropped.
			return ((Number) ((IFn) hashCodeVar.get()).invoke(this)).intValue();
		}
		// Without -hashCode, the identity hash is used, which matches the identity comparison
		// equals uses when -equals is also undefined.
		return super.hashCode();
	}

	public Object clone() {
		try {
			// The Var check sits inside the try, so any Throwable from the function or from the
			// inherited clone is caught by the handler below.
			if(cloneVar.isBound() && cloneVar.get() != null) {
				return ((IFn) cloneVar.get()).invoke(this);
			}
			return super.clone();
		} catch (Throwable e) {
			// sneakyThrow rethrows the original Throwable unchanged, checked exceptions included,
			// even though this clone declares none. Callers therefore see the real exception type
			// rather than a wrapper.
			throw Util.sneakyThrow(e);
		}
	}

	public boolean equals(Object other) {
		if(equalsVar.isBound() && equalsVar.get() != null) {
			// The function receives this and other, in that order, and must return a Boolean; a
			// nil result throws NullPointerException when booleanValue is called.
			return ((Boolean) ((IFn) equalsVar.get()).invoke(this, other)).booleanValue();
		}
		// Without -equals, the comparison is by identity.
		return super.equals(other);
	}

	// ------------------------- Session API  ---------------------------------------------------------------------------------------------

	public HttpSession getSession() {
		// The chosen function is resolved into a local once, then invoked with the single argument
		// this.
		final IFn fn;

		// -getSession-void wins when it is defined; the generic -getSession is consulted only when
		// it is not.
		if(getSessionVoidVar.isBound() && getSessionVoidVar.get() != null) {
			fn = ((IFn) getSessionVoidVar.get());
		} else {
			if(getSessionVar.isBound() && getSessionVar.get() != null) {
				fn = ((IFn) getSessionVar.get());
			} else {
				// Reached only when neither Var is usable; the message names the generic Var.
				throw new UnsupportedOperationException("getSession (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getSession not defined?)");
			}
		}

		return (HttpSession) fn.invoke(this);
	}

	public HttpSession getSession(boolean create) {
		final IFn fn;

		// Mirrors the no-argument overload but prefers -getSession-boolean, so a generic
		// -getSession serving both overloads receives either one or two arguments.
		if(getSessionBooleanVar.isBound() && getSessionBooleanVar.get() != null) {
			fn = ((IFn) getSessionBooleanVar.get());
		} else {
			if(getSessionVar.isBound() && getSessionVar.get() != null) {
				fn = ((IFn) getSessionVar.get());
			} else {
				throw new UnsupportedOperationException("getSession (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getSession not defined?)");
			}
		}

		// The primitive flag is boxed to the shared Boolean constants, so the Clojure function
		// receives true or false.
		return (HttpSession) fn.invoke(this, create ? Boolean.TRUE : Boolean.FALSE);
	}

	public String getRequestedSessionId() {
		// From here on, each method follows one pattern: read the Var, call it with this plus the
		// method's arguments in order, and cast the result. When the Var is unbound or nil, it
		// throws UnsupportedOperationException naming the undefined function. A nil result passes
		// any reference cast as null, while a result of the wrong type throws ClassCastException
		// in the caller.
		if(getRequestedSessionIdVar.isBound() && getRequestedSessionIdVar.get() != null) {
			return (String) ((IFn) getRequestedSessionIdVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getRequestedSessionId (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getRequestedSessionId not defined?)");
	}

	public boolean isRequestedSessionIdValid() {
		if(isRequestedSessionIdValidVar.isBound() && isRequestedSessionIdValidVar.get() != null) {
			// The Boolean result is auto-unboxed, so a nil result does not become false: nil
			// throws NullPointerException, and a non-Boolean value throws ClassCastException.
			return (Boolean) ((IFn) isRequestedSessionIdValidVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("isRequestedSessionIdValid (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-isRequestedSessionIdValid not defined?)");
	}

	// ------------------------- end of Session API  ---------------------------------------------------------------------------------------


	// cookies, auth, schemes, headers
	public long getDateHeader(String name) {
		if(getDateHeaderVar.isBound() && getDateHeaderVar.get() != null) {
			// The header name is passed through unchanged. The result is converted with longValue,
			// so any Number type is accepted, and a Double loses its fraction.
			return ((Number) ((IFn) getDateHeaderVar.get()).invoke(this, name)).longValue();
		}
		throw new UnsupportedOperationException("getDateHeader (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getDateHeader not defined?)");
	}

	public Cookie[] getCookies() {
		if(getCookiesVar.isBound() && getCookiesVar.get() != null) {
			// The function must return a real Cookie array; a Clojure vector of cookies fails the
			// array cast.
			return (Cookie []) ((IFn) getCookiesVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getCookies (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getCookies not defined?)");
	}

	public String getAuthType() {
		if(getAuthTypeVar.isBound() && getAuthTypeVar.get() != null) {
			return (String) ((IFn) getAuthTypeVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getAuthType (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getAuthType not defined?)");
	}

	public String getHeader(String name) {
		if(getHeaderVar.isBound() && getHeaderVar.get() != null) {
			// Any handling of the name, such as ignoring case, is left entirely to the function;
			// the Java side only forwards it.
			return (String) ((IFn) getHeaderVar.get()).invoke(this, name);
		}
		throw new UnsupportedOperationException("getHeader (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getHeader not defined?)");
	}

	public Enumeration getHeaders(String name) {
		if(getHeadersVar.isBound() && getHeadersVar.get() != null) {
			// This is a raw Enumeration cast, and a Clojure seq is not an Enumeration. The
			// function must build one, for example with java.util.Collections.enumeration.
			return (Enumeration) ((IFn) getHeadersVar.get()).invoke(this, name);
		}
		throw new UnsupportedOperationException("getHeaders (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getHeaders not defined?)");
	}

	public Enumeration getHeaderNames() {
		if(getHeaderNamesVar.isBound() && getHeaderNamesVar.get() != null) {
			return (Enumeration) ((IFn) getHeaderNamesVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getHeaderNames (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getHeaderNames not defined?)");
	}

	public int getIntHeader(String name) {
		if(getIntHeaderVar.isBound() && getIntHeaderVar.get() != null) {
			// Narrowed the same way as hashCode: the returned Number is truncated by intValue.
			return ((Number) ((IFn) getIntHeaderVar.get()).invoke(this, name)).intValue();
		}
		throw new UnsupportedOperationException("getIntHeader (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getIntHeader not defined?)");
	}

	public String getMethod() {
		if(getMethodVar.isBound() && getMethodVar.get() != null) {
			return (String) ((IFn) getMethodVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getMethod (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getMethod not defined?)");
	}



	public String getPathInfo() {
		if(getPathInfoVar.isBound() && getPathInfoVar.get() != null) {
			return (String) ((IFn) getPathInfoVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getPathInfo (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getPathInfo not defined?)");
	}

	public String getPathTranslated() {
		if(getPathTranslatedVar.isBound() && getPathTranslatedVar.get() != null) {
			return (String) ((IFn) getPathTranslatedVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getPathTranslated (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getPathTranslated not defined?)");
	}

	public String getContextPath() {
		if(getContextPathVar.isBound() && getContextPathVar.get() != null) {
			return (String) ((IFn) getContextPathVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getContextPath (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getContextPath not defined?)");
	}

	public String getQueryString() {
		if(getQueryStringVar.isBound() && getQueryStringVar.get() != null) {
			return (String) ((IFn) getQueryStringVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getQueryString (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getQueryString not defined?)");
	}

	public String getRemoteUser() {
		if(getRemoteUserVar.isBound() && getRemoteUserVar.get() != null) {
			return (String) ((IFn) getRemoteUserVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getRemoteUser (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getRemoteUser not defined?)");
	}

	public boolean isUserInRole(String role) {
		if(isUserInRoleVar.isBound() && isUserInRoleVar.get() != null) {
			// The role string is forwarded as given, and as with the other boolean methods a nil
			// result throws NullPointerException.
			return (Boolean) ((IFn) isUserInRoleVar.get()).invoke(this, role);
		}
		throw new UnsupportedOperationException("isUserInRole (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-isUserInRole not defined?)");
	}

	public Principal getUserPrincipal() {
		if(getUserPrincipalVar.isBound() && getUserPrincipalVar.get() != null) {
			return (Principal) ((IFn) getUserPrincipalVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getUserPrincipal (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getUserPrincipal not defined?)");
	}


	public String getRequestURI() {
		if(getRequestURIVar.isBound() && getRequestURIVar.get() != null) {
			return (String) ((IFn) getRequestURIVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getRequestURI (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getRequestURI not defined?)");
	}

	public StringBuffer getRequestURL() {
		if(getRequestURLVar.isBound() && getRequestURLVar.get() != null) {
			// The result must be a StringBuffer specifically; a String or StringBuilder fails the
			// cast.
			return (StringBuffer) ((IFn) getRequestURLVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getRequestURL (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getRequestURL not defined?)");
	}

	public String getServletPath() {
		if(getServletPathVar.isBound() && getServletPathVar.get() != null) {
			return (String) ((IFn) getServletPathVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getServletPath (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getServletPath not defined?)");
	}


	public boolean isRequestedSessionIdFromCookie() {
		if(isRequestedSessionIdFromCookieVar.isBound() && isRequestedSessionIdFromCookieVar.get() != null) {
			return (Boolean) ((IFn) isRequestedSessionIdFromCookieVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("isRequestedSessionIdFromCookie (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-isRequestedSessionIdFromCookie not defined?)");
	}

	public boolean isRequestedSessionIdFromURL() {
		if(isRequestedSessionIdFromURLVar.isBound() && isRequestedSessionIdFromURLVar.get() != null) {
			return (Boolean) ((IFn) isRequestedSessionIdFromURLVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("isRequestedSessionIdFromURL (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-isRequestedSessionIdFromURL not defined?)");
	}

	public boolean isRequestedSessionIdFromUrl() {
		// This method is separate from isRequestedSessionIdFromURL above, and neither delegates to
		// the other.
		if(isRequestedSessionIdFromUrlVar.isBound() && isRequestedSessionIdFromUrlVar.get() != null) {
			return (Boolean) ((IFn) isRequestedSessionIdFromUrlVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("isRequestedSessionIdFromUrl (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-isRequestedSessionIdFromUrl not defined?)");
	}

	// ---------- security support -----------------
	public void login(String username, String password) {
		// Whatever the function returns is discarded, so failures reach the caller only as
		// exceptions thrown from the function.
		if(loginVar.isBound() && loginVar.get() != null) {
			((IFn) loginVar.get()).invoke(this, username, password);
		}
		else
		{
			throw new UnsupportedOperationException("login (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-login not defined?)");
		}
	}

	public void logout() {
		if(logoutVar.isBound() && logoutVar.get() != null) {
			((IFn) logoutVar.get()).invoke(this);
		}
		else
		{
			throw new UnsupportedOperationException("logout (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-logout not defined?)");
		}
	}

	public boolean authenticate(HttpServletResponse response) {
		if(authenticateVar.isBound() && authenticateVar.get() != null) {
			// The response is passed through so the function can write to it, and the result is
			// unboxed like the other booleans.
			return (Boolean) ((IFn) authenticateVar.get()).invoke(this, response);
		}
		throw new UnsupportedOperationException("authenticate (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-authenticate not defined?)");
	}


	// ---------- file upload support -----------------
	public Part getPart(String name) {
		if(getPartVar.isBound() && getPartVar.get() != null) {
			return (Part) ((IFn) getPartVar.get()).invoke(this, name);
		}
		throw new UnsupportedOperationException("getPart (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getPart not defined?)");
	}

	public Collection getParts() {
		if(getPartsVar.isBound() && getPartsVar.get() != null) {
			// The result is cast only to the raw Collection type and its elements are not checked
			// here, so a non-Part element surfaces only when a caller reads it.
			return (Collection) ((IFn) getPartsVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getParts (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getParts not defined?)");
	}

	public String getContentType() {
		if(getContentTypeVar.isBound() && getContentTypeVar.get() != null) {
			return (String) ((IFn) getContentTypeVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getContentType (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getContentType not defined?)");
	}

	public ServletInputStream getInputStream() {
		if(getInputStreamVar.isBound() && getInputStreamVar.get() != null) {
			// The result must be a ServletInputStream; a plain InputStream fails the cast.
			return (ServletInputStream) ((IFn) getInputStreamVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getInputStream (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getInputStream not defined?)");
	}

	public BufferedReader getReader() {
		if(getReaderVar.isBound() && getReaderVar.get() != null) {
			// Likewise, the result must be a BufferedReader, not merely some Reader.
			return (BufferedReader) ((IFn) getReaderVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getReader (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getReader not defined?)");
	}

	public String getScheme() {
		if(getSchemeVar.isBound() && getSchemeVar.get() != null) {
			return (String) ((IFn) getSchemeVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getScheme (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getScheme not defined?)");
	}

	public String getProtocol() {
		if(getProtocolVar.isBound() && getProtocolVar.get() != null) {
			return (String) ((IFn) getProtocolVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getProtocol (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getProtocol not defined?)");
	}

	public int getContentLength() {
		if(getContentLengthVar.isBound() && getContentLengthVar.get() != null) {
			// A length beyond the int range wraps around, because intValue keeps only the low 32
			// bits.
			return ((Number) ((IFn) getContentLengthVar.get()).invoke(this)).intValue();
		}
		throw new UnsupportedOperationException("getContentLength (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getContentLength not defined?)");
	}

	public int getServerPort() {
		// Ports come back as any Number and are narrowed with intValue, as with the other int
		// methods.
		if(getServerPortVar.isBound() && getServerPortVar.get() != null) {
			return ((Number) ((IFn) getServerPortVar.get()).invoke(this)).intValue();
		}
		throw new UnsupportedOperationException("getServerPort (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getServerPort not defined?)");
	}

	public int getRemotePort() {
		if(getRemotePortVar.isBound() && getRemotePortVar.get() != null) {
			return ((Number) ((IFn) getRemotePortVar.get()).invoke(this)).intValue();
		}
		throw new UnsupportedOperationException("getRemotePort (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getRemotePort not defined?)");
	}

	public int getLocalPort() {
		if(getLocalPortVar.isBound() && getLocalPortVar.get() != null) {
			return ((Number) ((IFn) getLocalPortVar.get()).invoke(this)).intValue();
		}
		throw new UnsupportedOperationException("getLocalPort (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getLocalPort not defined?)");
	}

	public String getLocalAddr() {
		if(getLocalAddrVar.isBound() && getLocalAddrVar.get() != null) {
			return (String) ((IFn) getLocalAddrVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getLocalAddr (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getLocalAddr not defined?)");
	}

	public String getLocalName() {
		if(getLocalNameVar.isBound() && getLocalNameVar.get() != null) {
			return (String) ((IFn) getLocalNameVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getLocalName (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getLocalName not defined?)");
	}

	public String getServerName() {
		if(getServerNameVar.isBound() && getServerNameVar.get() != null) {
			return (String) ((IFn) getServerNameVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getServerName (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getServerName not defined?)");
	}

	public String getRemoteHost() {
		if(getRemoteHostVar.isBound() && getRemoteHostVar.get() != null) {
			return (String) ((IFn) getRemoteHostVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getRemoteHost (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getRemoteHost not defined?)");
	}

	public void setAttribute(String name, Object value) {
		// The name and value reach the function as given, including a null value; nothing on the
		// Java side treats null as a removal.
		if(setAttributeVar.isBound() && setAttributeVar.get() != null) {
			((IFn) setAttributeVar.get()).invoke(this, name, value);
		}
		else
		{
			throw new UnsupportedOperationException("setAttribute (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-setAttribute not defined?)");
		}
	}

	public void removeAttribute(String name) {
		// Nothing is returned, so whether removing an absent name is an error is decided by the
		// function alone.
		if(removeAttributeVar.isBound() && removeAttributeVar.get() != null) {
			((IFn) removeAttributeVar.get()).invoke(this, name);
		}
		else
		{
			throw new UnsupportedOperationException("removeAttribute (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-removeAttribute not defined?)");
		}
	}

	public Locale getLocale() {
		if(getLocaleVar.isBound() && getLocaleVar.get() != null) {
			return (Locale) ((IFn) getLocaleVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getLocale (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getLocale not defined?)");
	}

	public Enumeration getLocales() {
		if(getLocalesVar.isBound() && getLocalesVar.get() != null) {
			// This is the same raw Enumeration cast as in getHeaders, so the function must return
			// a java.util.Enumeration of locales.
			return (Enumeration) ((IFn) getLocalesVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getLocales (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getLocales not defined?)");
	}

	public boolean isSecure() {
		if(isSecureVar.isBound() && isSecureVar.get() != null) {
			return (Boolean) ((IFn) isSecureVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("isSecure (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-isSecure not defined?)");
	}

	public javax.servlet.RequestDispatcher getRequestDispatcher(String path) {
		if(getRequestDispatcherVar.isBound() && getRequestDispatcherVar.get() != null) {
			// The path is forwarded unchanged, and resolving a relative path is left to the
			// function.
			return (javax.servlet.RequestDispatcher) ((IFn) getRequestDispatcherVar.get()).invoke(this, path);
		}
		throw new UnsupportedOperationException("getRequestDispatcher (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getRequestDispatcher not defined?)");
	}

	public String getRemoteAddr() {
		if(getRemoteAddrVar.isBound() && getRemoteAddrVar.get() != null) {
			return (String) ((IFn) getRemoteAddrVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getRemoteAddr (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getRemoteAddr not defined?)");
	}

	public void setContext(Object model) {
		// No Java field stores the model. It goes straight to the function, which must keep it
		// somewhere, such as inside state, for getContext to return it.
		if(setContextVar.isBound() && setContextVar.get() != null) {
			((IFn) setContextVar.get()).invoke(this, model);
		}
		else
		{
			throw new UnsupportedOperationException("setContext (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-setContext not defined?)");
		}
	}

	public Object getContext() {
		if(getContextVar.isBound() && getContextVar.get() != null) {
			// The function's result is returned without a cast, so any object, nil included,
			// reaches the caller as is.
			return ((IFn) getContextVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getContext (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getContext not defined?)");
	}

	public javax.servlet.ServletContext getServletContext() { 
		if(getServletContextVar.isBound() && getServletContextVar.get() != null) {
			return (javax.servlet.ServletContext) ((IFn) getServletContextVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getServletContext (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getServletContext not defined?)");
	}

	public javax.servlet.AsyncContext getAsyncContext() {
		if(getAsyncContextVar.isBound() && getAsyncContextVar.get() != null) {
			// A function that returns nil yields null here rather than an exception, because
			// casting null always succeeds.
			return (AsyncContext) ((IFn) getAsyncContextVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getAsyncContext (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getAsyncContext not defined?)");
	}
	
	// ---------- servlet 3 dispatcher type marker support -----------------

	public DispatcherType getDispatcherType() {
		if(getDispatcherTypeVar.isBound() && getDispatcherTypeVar.get() != null) {
			// The result must be a DispatcherType enum constant; a Clojure keyword such as
			// :request fails the cast.
			return (javax.servlet.DispatcherType) ((IFn) getDispatcherTypeVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getDispatcherType (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getDispatcherType not defined?)");
	}

	public boolean isAsyncStarted() {
		if(isAsyncStartedVar.isBound() && isAsyncStartedVar.get() != null) {
			return (Boolean) ((IFn) isAsyncStartedVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("isAsyncStarted (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-isAsyncStarted not defined?)");
	}

	public Object getAttribute(String name) {
		if(getAttributeVar.isBound() && getAttributeVar.get() != null) {
			// The result is returned uncast, like getContext, so whatever the function returns
			// becomes the attribute value.
			return ((IFn) getAttributeVar.get()).invoke(this, name);
		}
		throw new UnsupportedOperationException("getAttribute (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getAttribute not defined?)");
	}

	public void setCharacterEncoding(String env) {
		// The encoding name goes to the function as given; the Java side does no validation of it.
		if(setCharacterEncodingVar.isBound() && setCharacterEncodingVar.get() != null) {
			((IFn) setCharacterEncodingVar.get()).invoke(this, env);
		}
		else
		{
			throw new UnsupportedOperationException("setCharacterEncoding (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-setCharacterEncoding not defined?)");
		}
	}

	public String getCharacterEncoding() {
		if(getCharacterEncodingVar.isBound() && getCharacterEncodingVar.get() != null) {
			return (String) ((IFn) getCharacterEncodingVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getCharacterEncoding (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getCharacterEncoding not defined?)");
	}

	public String getRealPath(String name) { // Deprecated
		if(getRealPathVar.isBound() && getRealPathVar.get() != null) {
			// Delegates like the other methods, with the name argument passed through unchanged.
			return (String) ((IFn) getRealPathVar.get()).invoke(this, name);
		}
		throw new UnsupportedOperationException("getRealPath (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getRealPath not defined?)");
	}

	public Enumeration getAttributeNames() {
		if(getAttributeNamesVar.isBound() && getAttributeNamesVar.get() != null) {
			return (Enumeration) ((IFn) getAttributeNamesVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getAttributeNames (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getAttributeNames not defined?)");
	}

	public String getParameter(String name) {
		if(getParameterVar.isBound() && getParameterVar.get() != null) {
			// When a name has several values, the function decides which one to return; the Java
			// side only casts the result.
			return (String) ((IFn) getParameterVar.get()).invoke(this, name);
		}
		throw new UnsupportedOperationException("getParameter (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getParameter not defined?)");
	}

	public String[] getParameterValues(String name) {
		if(getParameterValuesVar.isBound() && getParameterValuesVar.get() != null) {
			// The result must be a real String array; a vector of strings fails the cast.
			return (String[]) ((IFn) getParameterValuesVar.get()).invoke(this, name);
		}
		throw new UnsupportedOperationException("getParameterValues (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getParameterValues not defined?)");
	}

	public Enumeration getParameterNames() {
		if(getParameterNamesVar.isBound() && getParameterNamesVar.get() != null) {
			return (Enumeration) ((IFn) getParameterNamesVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getParameterNames (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getParameterNames not defined?)");
	}

	public Map getParameterMap() {
		if(getParameterMapVar.isBound() && getParameterMapVar.get() != null) {
			// This is a raw Map cast, and a Clojure persistent map implements java.util.Map, so it
			// passes. The values are not checked to be String arrays.
			return (Map) ((IFn) getParameterMapVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("getParameterMap (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-getParameterMap not defined?)");
	}

	// ---------- servlet async support -----------------

	public AsyncContext startAsync() {
		// The function is chosen the same way as in getSession: the no-argument Var first, then
		// the generic one.
		final IFn fn;
		if(startAsyncVoidVar.isBound() && startAsyncVoidVar.get() != null) {
			fn = ((IFn) startAsyncVoidVar.get());
		} else {
			if(startAsyncVar.isBound() && startAsyncVar.get() != null) {
				fn = ((IFn) startAsyncVar.get());
			} else {
				throw new UnsupportedOperationException("startAsync (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-startAsync not defined?)");

			}
		}

		// The call passes only this, so a generic -startAsync used here must accept a single
		// argument.
		return (AsyncContext) fn.invoke(this);
	}

	public AsyncContext startAsync(javax.servlet.ServletRequest servletRequest, javax.servlet.ServletResponse servletResponse) {
		final IFn fn;

		// The two-argument Var is preferred. Otherwise the generic -startAsync must accept three
		// arguments: this, the request and the response.
		if(startAsyncServletRequestServletResponseVar.isBound() && startAsyncServletRequestServletResponseVar.get() != null) {
			fn = ((IFn) startAsyncServletRequestServletResponseVar.get());
		} else {
			if(startAsyncVar.isBound() && startAsyncVar.get() != null) {
				fn = ((IFn) startAsyncVar.get());
			} else {
				throw new UnsupportedOperationException("startAsync (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-startAsync not defined?)");

			}
		}

		// The given request and response are passed after this, in that order, without being
		// wrapped.
		return (AsyncContext) fn.invoke(this, servletRequest, servletResponse);
	}

	public boolean isAsyncSupported() {
		if(isAsyncSupportedVar.isBound() && isAsyncSupportedVar.get() != null) {
			return (Boolean) ((IFn) isAsyncSupportedVar.get()).invoke(this);
		}
		throw new UnsupportedOperationException("isAsyncSupported (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-isAsyncSupported not defined?)");
	}

	public void postConstructHandler() {
		// Nothing in this class calls this hook, not even the constructor, so it runs only when
		// the code that creates the instance invokes it.
		if(postConstructHandlerVar.isBound() && postConstructHandlerVar.get() != null) {
			((IFn) postConstructHandlerVar.get()).invoke(this);
		} else {
			throw new UnsupportedOperationException("postConstructHandler (com.calrerel.clj.grid.lib.grid.jsp.servlet-request/-postConstructHandler not defined?)");
		}
	}

}
