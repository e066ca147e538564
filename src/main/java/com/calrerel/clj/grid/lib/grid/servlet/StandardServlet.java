/*
 * Runs an HttpServlet whose overridable methods forward to Clojure functions in one namespace,
 * with the HttpServlet behaviour as the fallback. Loading the class loads that namespace through
 * clojure.core/load, so its functions are defined before any instance exists. The constructor
 * calls the namespace's init function once and keeps part of its result as per-instance state.
 * Every other method reads its Var on each call, so redefining a function at runtime changes the
 * next call without a restart. Some methods try a name specific to their parameter types first,
 * then a shared name.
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
 * Each override passes this as the first argument, then the Java arguments in their original
 * order. When the Var is unbound or bound to nil, the call goes to the superclass.
 */
public class StandardServlet extends HttpServlet {
	/**
	 * internPrivate creates the Var in the namespace if it is missing but leaves it unbound until
	 * the Clojure code defines it. That is why every lookup below checks isBound before get.
	 */
	private static final Var clInitVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-cl-init");
	private static final Var mainVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-main");
	private static final Var doPutVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-doPut");
	private static final Var doHeadVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-doHead");
	private static final Var getServletConfigVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-getServletConfig");
	private static final Var osgiInitVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-osgiInit");
	private static final Var toStringVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-toString");
	private static final Var getLastModifiedVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-getLastModified");
	private static final Var doDeleteVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-doDelete");
	private static final Var logVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-log");
	private static final Var destroyVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-destroy");
	private static final Var doPostVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-doPost");
	private static final Var doTraceVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-doTrace");
	private static final Var doGetVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-doGet");
	private static final Var getInitParameterVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-getInitParameter");
	/**
	 * Shared fallback for both init overloads, so a function bound here must accept either one or
	 * two arguments after the instance.
	 */
	private static final Var initVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-init");
	private static final Var getServletNameVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-getServletName");
	private static final Var cloneVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-clone");
	private static final Var doOptionsVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-doOptions");
	private static final Var hashCodeVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-hashCode");
	private static final Var getServletInfoVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-getServletInfo");
	/**
	 * Shared fallback for both service overloads; it always receives the instance, the request and
	 * the response.
	 */
	private static final Var serviceVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-service");
	private static final Var getInitParameterNamesVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-getInitParameterNames");
	private static final Var equalsVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-equals");
	private static final Var getServletContextVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-getServletContext");
	/**
	 * Tried before the shared log Var. A function bound to the shared Var must accept both the
	 * message-only and the message-plus-throwable arities.
	 */
	private static final Var logStringVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-log-String");
	private static final Var logStringThrowableVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-log-String-Throwable");
	private static final Var initServletConfigVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-init-ServletConfig");
	private static final Var initVoidVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-init-void");
	/**
	 * The name encodes the parameter types so each overload can be handled separately, ahead of
	 * the shared service Var.
	 */
	private static final Var serviceHttpServletRequestHttpServletResponseVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-service-HttpServletRequest-HttpServletResponse");
	private static final Var serviceServletRequestServletResponseVar = Var.internPrivate(
		"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet", "-service-ServletRequest-ServletResponse");
	static{
		// Runs once, during class initialisation and before any Var is read. An exception thrown
		// while loading the namespace makes class initialisation fail, so no instance can be
		// created.
		RT.var("clojure.core", "load").invoke("/com/calrerel/clj/grid/lib/grid/servlet/standard_servlet");
	}

	/**
	 * Set once by the constructor and never reassigned. It is public so the Clojure functions,
	 * which receive the instance, can read it.
	 */
	final public Object state;

	public StandardServlet() {
		// Unlike the other methods there is no fallback here: constructing an instance requires
		// the init function.
		Object v = clInitVar.isBound() ? clInitVar.get() : null;
		if (v == null) {
			throw new UnsupportedOperationException(
				"com.calrerel.clj.grid.lib.grid.servlet.standard-servlet/-cl-init" +
				" not defined");
		}
		// The function is called with no arguments and must return an indexed collection. Element
		// 1 becomes the state, for example a result of [[] {:count 0}] stores {:count 0}. A result
		// with fewer than two elements makes nth throw.
		Object vals = ((IFn) v).invoke();
		this.state = RT.nth(vals, 1);
	}

	public ServletConfig getServletConfig() {
		// Delegates only when the Var is bound to a non-nil value; otherwise the GenericServlet
		// behaviour is used.
		Object f = getServletConfigVar.isBound() ? getServletConfigVar.get() : null;
		if(f != null) return (ServletConfig) ((IFn) f).invoke(this);
		return super.getServletConfig();
	}

	public String getServletName() {
		Object f = getServletNameVar.isBound() ? getServletNameVar.get() : null;
		if(f != null) return (String) ((IFn) f).invoke(this);
		return super.getServletName();
	}

	public String getServletInfo() {
		Object f = getServletInfoVar.isBound() ? getServletInfoVar.get() : null;
		if(f != null) return (String) ((IFn) f).invoke(this);
		return super.getServletInfo();
	}

	public ServletContext getServletContext() {
		Object f = getServletContextVar.isBound() ? getServletContextVar.get() : null;
		if(f != null) return (ServletContext) ((IFn) f).invoke(this);
		return super.getServletContext();
	}

	public String getInitParameter(String name) {
		Object f = getInitParameterVar.isBound() ? getInitParameterVar.get() : null;
		if(f != null) return (String) ((IFn) f).invoke(this, name);
		return super.getInitParameter(name);
	}

	public Enumeration getInitParameterNames() {
		Object f = getInitParameterNamesVar.isBound() ? getInitParameterNamesVar.get() : null;
		if(f != null) return (Enumeration) ((IFn) f).invoke(this);
		return super.getInitParameterNames();
	}

	/**
	 * Has no superclass counterpart, so a missing function throws instead of falling back. The
	 * function receives the instance and the argument.
	 */
	public void osgiInit(Object arg) {
		Object f = osgiInitVar.isBound() ? osgiInitVar.get() : null;
		if(f != null) ((IFn) f).invoke(this, arg);
		else throw new UnsupportedOperationException("osgiInit (com.calrerel.clj.grid.lib.grid.servlet.standard-servlet/-osgiInit not defined?)");
	}

	public void destroy() {
		Object f = destroyVar.isBound() ? destroyVar.get() : null;
		if(f != null) ((IFn) f).invoke(this);
		else super.destroy();
	}

	public boolean equals(Object other) {
		Object f = equalsVar.isBound() ? equalsVar.get() : null;
		// The function must return a Boolean. A nil result fails when booleanValue is called on
		// it.
		if(f != null) return ((Boolean) ((IFn) f).invoke(this, other)).booleanValue();
		return super.equals(other);
	}

	public int hashCode() {
		Object f = hashCodeVar.isBound() ? hashCodeVar.get() : null;
		// Any Number is accepted and narrowed with intValue. A Long of 4294967301 (2^32 + 5)
		// becomes 5.
		if(f != null) return ((Number) ((IFn) f).invoke(this)).intValue();
		return super.hashCode();
	}

	public Object clone() throws CloneNotSupportedException {
		Object f = cloneVar.isBound() ? cloneVar.get() : null;
		// The function's result is returned as-is, without checking that it is a copy of this
		// instance.
		if(f != null) return ((IFn) f).invoke(this);
		return super.clone();
	}

	public String toString() {
		Object f = toStringVar.isBound() ? toStringVar.get() : null;
		if(f != null) return (String) ((IFn) f).invoke(this);
		return super.toString();
	}

	/**
	 * The type-specific name is tried first, then the shared init Var. When either one handles the
	 * call, super.init(config) does not run, so GenericServlet never stores the config unless the
	 * function arranges it.
	 */
	public void init(ServletConfig config) throws ServletException {
		Object f = initServletConfigVar.isBound() ? initServletConfigVar.get() : null;
		if(f == null) f = initVar.isBound() ? initVar.get() : null;
		if(f != null) ((IFn) f).invoke(this, config);
		else super.init(config);
	}

	/**
	 * The no-argument init is normally reached from GenericServlet.init(ServletConfig). That only
	 * happens when the overload above falls back to super.
	 */
	public void init() throws ServletException {
		Object f = initVoidVar.isBound() ? initVoidVar.get() : null;
		if(f == null) f = initVar.isBound() ? initVar.get() : null;
		if(f != null) ((IFn) f).invoke(this);
		else super.init();
	}

	/**
	 * When delegated, HttpServlet's method-based dispatch to doGet, doPost and the others is
	 * skipped unless the function calls those itself.
	 */
	public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Object f = serviceHttpServletRequestHttpServletResponseVar.isBound() ? serviceHttpServletRequestHttpServletResponseVar.get() : null;
		if(f == null) f = serviceVar.isBound() ? serviceVar.get() : null;
		if(f != null) ((IFn) f).invoke(this, request, response);
		else super.service(request, response);
	}

	/**
	 * This is the overload a container calls. On fallback, HttpServlet casts the arguments and
	 * routes them to the HTTP-typed service above, so that override still takes part in dispatch.
	 */
	public void service(ServletRequest request, ServletResponse response) throws ServletException, IOException {
		Object f = serviceServletRequestServletResponseVar.isBound() ? serviceServletRequestServletResponseVar.get() : null;
		if(f == null) f = serviceVar.isBound() ? serviceVar.get() : null;
		if(f != null) ((IFn) f).invoke(this, request, response);
		else super.service(request, response);
	}

	/**
	 * The request methods below share one pattern: delegate to the matching Clojure function with
	 * (this, request, response), or else use HttpServlet's default handling for that method.
	 */
	public void doHead(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Object f = doHeadVar.isBound() ? doHeadVar.get() : null;
		if(f != null) ((IFn) f).invoke(this, request, response);
		else super.doHead(request, response);
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Object f = doGetVar.isBound() ? doGetVar.get() : null;
		if(f != null) ((IFn) f).invoke(this, request, response);
		else super.doGet(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Object f = doPostVar.isBound() ? doPostVar.get() : null;
		if(f != null) ((IFn) f).invoke(this, request, response);
		else super.doPost(request, response);
	}

	public void doPut(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Object f = doPutVar.isBound() ? doPutVar.get() : null;
		if(f != null) ((IFn) f).invoke(this, request, response);
		else super.doPut(request, response);
	}

	public void doDelete(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Object f = doDeleteVar.isBound() ? doDeleteVar.get() : null;
		if(f != null) ((IFn) f).invoke(this, request, response);
		else super.doDelete(request, response);
	}

	public void doOptions(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Object f = doOptionsVar.isBound() ? doOptionsVar.get() : null;
		if(f != null) ((IFn) f).invoke(this, request, response);
		else super.doOptions(request, response);
	}

	public void doTrace(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Object f = doTraceVar.isBound() ? doTraceVar.get() : null;
		if(f != null) ((IFn) f).invoke(this, request, response);
		else super.doTrace(request, response);
	}

	/**
	 * The result is narrowed to long through Number. The HttpServlet fallback returns a negative
	 * value, meaning the time is unknown.
	 */
	public long getLastModified(HttpServletRequest request) {
		Object f = getLastModifiedVar.isBound() ? getLastModifiedVar.get() : null;
		if(f != null) return ((Number) ((IFn) f).invoke(this, request)).longValue();
		return super.getLastModified(request);
	}

	/**
	 * Tries the String-only name, then the shared log Var. Either function receives (this,
	 * message).
	 */
	public void log(String message) {
		Object f = logStringVar.isBound() ? logStringVar.get() : null;
		if(f == null) f = logVar.isBound() ? logVar.get() : null;
		if(f != null) ((IFn) f).invoke(this, message);
		else super.log(message);
	}

	/**
	 * Same lookup order as the single-argument log, but the function receives (this, message, t).
	 */
	public void log(String message, Throwable t) {
		Object f = logStringThrowableVar.isBound() ? logStringThrowableVar.get() : null;
		if(f == null) f = logVar.isBound() ? logVar.get() : null;
		if(f != null) ((IFn) f).invoke(this, message, t);
		else super.log(message, t);
	}

	/**
	 * Static, so no instance is passed. applyTo spreads the command-line strings as separate
	 * arguments, and an empty array results in a call with no arguments.
	 */
	public static void main(String[] args) {
		Object f = mainVar.isBound() ? mainVar.get() : null;
		if(f != null) ((IFn) f).applyTo(RT.seq(args));
		else throw new UnsupportedOperationException("com.calrerel.clj.grid.lib.grid.servlet.standard-servlet/-main not defined" );
	}
}
