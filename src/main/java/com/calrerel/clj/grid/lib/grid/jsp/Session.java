/*
 * Adapts the servlet HttpSession interface to Clojure functions. Each method reads a var in the
 * session namespace, such as -getAttribute for getAttribute, and calls its function with the
 * instance first and then the method's arguments. The Clojure code gets the work and the Java
 * types get the results. The vars are interned when the class initializes, and then a session
 * resource is loaded that is expected to bind them. A var that is unbound or bound to nil makes
 * the interface methods throw UnsupportedOperationException, while toString, hashCode, equals and
 * clone fall back to the inherited behavior.
 */
package com.calrerel.clj.grid.lib.grid.jsp;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * Holds no Java state, so any per-session data lives wherever the Clojure functions keep it, keyed
 * on the instance they receive as their first argument.
 */
public class Session implements HttpSession {
	/**
	 * Backs the static main entry point, which receives the command-line arguments spread out
	 * rather than an instance.
	 */
	private final static Var mainVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-main");

	/**
	 * Var.internPrivate creates the var, and its namespace if needed, without a binding. Until the
	 * load in the static block defines it, isBound is false and the method throws.
	 */
	private final static Var putValueVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-putValue");
	private final static Var removeValueVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-removeValue");
	private final static Var toStringVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-toString");
	private final static Var getValueVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-getValue");
	private final static Var getAttributeVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-getAttribute");
	private final static Var removeAttributeVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-removeAttribute");
	private final static Var isNewVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-isNew");
	private final static Var setAttributeVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-setAttribute");
	private final static Var invalidateVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-invalidate");
	private final static Var getIdVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-getId");
	private final static Var getSessionContextVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-getSessionContext");
	private final static Var cloneVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-clone");
	private final static Var hashCodeVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-hashCode");
	private final static Var getValueNamesVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-getValueNames");
	private final static Var setMaxInactiveIntervalVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-setMaxInactiveInterval");
	private final static Var getAttributeNamesVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-getAttributeNames");
	private final static Var equalsVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-equals");
	private final static Var getLastAccessedTimeVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-getLastAccessedTime");
	private final static Var getCreationTimeVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-getCreationTime");
	private final static Var getServletContextVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-getServletContext");
	private final static Var getMaxInactiveIntervalVar = Var
			.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.session", "-getMaxInactiveInterval");

	static {
		// Static initializers run in textual order, so every var above already exists when this
		// load runs. The loaded code can then bind them in place.
		RT.var("clojure.core", "load").invoke("/com/calrerel/clj/grid/lib/grid/jsp/session");
	}
	
	
	/**
	 * Takes nothing and sets nothing, because every behavior is looked up per call.
	 */
	public Session() {}

	public void putValue(String name, Object value) {
		// The var is read on each call rather than cached, so rebinding the function at runtime
		// takes effect on the next call. The null check catches a var that is bound to nil.
		if (putValueVar.isBound()) {
			final IFn f = (IFn)putValueVar.get();
			if (f != null) {
				f.invoke(this, name, value);
				return;
			}
		}
		// Thrown both when the var is unbound and when it is bound to nil, so the message hedges
		// with "not defined?".
		throw new UnsupportedOperationException("putValue (com.calrerel.clj.grid.lib.grid.jsp.session/-putValue not defined?)");
	}

	public void removeValue(String name) {
		if (removeValueVar.isBound()) {
			final IFn f = (IFn)removeValueVar.get();
			if (f != null) {
				f.invoke(this, name);
				return;
			}
		}
		throw new UnsupportedOperationException("removeValue (com.calrerel.clj.grid.lib.grid.jsp.session/-removeValue not defined?)");
	}

	/**
	 * Unlike the session methods, a missing function here is not an error, so printing the object
	 * works before the session code loads.
	 */
	public String toString() {
		if (toStringVar.isBound()) {
			final IFn f = (IFn)toStringVar.get();
			if (f != null) {
				return (String)f.invoke(this);
			}
		}
		// Falls back to Object's class-name@hash form. That hash comes from the hashCode below, so
		// it may itself come from the Clojure function.
		return super.toString();
	}

	/**
	 * The function's return value is passed back unchanged, nil becoming null. There is no cast,
	 * because the declared type is Object.
	 */
	public Object getValue(String name) {
		if (getValueVar.isBound()) {
			final IFn f = (IFn)getValueVar.get();
			if (f != null) {
				return f.invoke(this, name);
			}
		}
		throw new UnsupportedOperationException("getValue (com.calrerel.clj.grid.lib.grid.jsp.session/-getValue not defined?)");
	}

	public Object getAttribute(String name) {
		if (getAttributeVar.isBound()) {
			final IFn f = (IFn)getAttributeVar.get();
			if (f != null) {
				return f.invoke(this, name);
			}
		}
		throw new UnsupportedOperationException("getAttribute (com.calrerel.clj.grid.lib.grid.jsp.session/-getAttribute not defined?)");
	}

	public void removeAttribute(String name) {
		if (removeAttributeVar.isBound()) {
			final IFn f = (IFn)removeAttributeVar.get();
			if (f != null) {
				f.invoke(this, name);
				return;
			}
		}
		throw new UnsupportedOperationException("removeAttribute (com.calrerel.clj.grid.lib.grid.jsp.session/-removeAttribute not defined?)");
	}

	public boolean isNew() {
		if (isNewVar.isBound()) {
			final IFn f = (IFn)isNewVar.get();
			if (f != null) {
				// The function must return a Boolean. A nil result fails with NullPointerException
				// when it is unboxed, and any other type fails with ClassCastException.
				return (Boolean)f.invoke(this);
			}
		}
		throw new UnsupportedOperationException("isNew (com.calrerel.clj.grid.lib.grid.jsp.session/-isNew not defined?)");
	}

	public void setAttribute(String name, Object value) {
		if (setAttributeVar.isBound()) {
			final IFn f = (IFn)setAttributeVar.get();
			if (f != null) {
				f.invoke(this, name, value);
				return;
			}
		}
		throw new UnsupportedOperationException("setAttribute (com.calrerel.clj.grid.lib.grid.jsp.session/-setAttribute not defined?)");
	}

	public void invalidate() {
		if (invalidateVar.isBound()) {
			final IFn f = (IFn)invalidateVar.get();
			if (f != null) {
				f.invoke(this);
				return;
			}
		}
		throw new UnsupportedOperationException("invalidate (com.calrerel.clj.grid.lib.grid.jsp.session/-invalidate not defined?)");
	}

	public String getId() {
		if (getIdVar.isBound()) {
			final IFn f = (IFn)getIdVar.get();
			if (f != null) {
				return (String)f.invoke(this);
			}
		}
		throw new UnsupportedOperationException("getId (com.calrerel.clj.grid.lib.grid.jsp.session/-getId not defined?)");
	}

	public HttpSessionContext getSessionContext() {
		if (getSessionContextVar.isBound()) {
			final IFn f = (IFn)getSessionContextVar.get();
			if (f != null) {
				return (HttpSessionContext)f.invoke(this);
			}
		}
		throw new UnsupportedOperationException("getSessionContext (com.calrerel.clj.grid.lib.grid.jsp.session/-getSessionContext not defined?)");
	}

	/**
	 * Any Throwable from the function or from Object.clone leaves through rethrow unchanged.
	 * Checked exceptions therefore propagate even though this method declares none.
	 */
	public Object clone() {
		try {
			if (cloneVar.isBound()) {
				final IFn f = (IFn)cloneVar.get();
				if (f != null) {
					return f.invoke(this);
				}
			}
			return super.clone();
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public int hashCode() {
		if (hashCodeVar.isBound()) {
			final IFn f = (IFn)hashCodeVar.get();
			if (f != null) {
				// Accepts any Number and narrows it with intValue. A Clojure Long such as 42
				// becomes the int 42, while values beyond the int range keep only their low 32
				// bits.
				return ((Number)f.invoke(this)).intValue();
			}
		}
		return super.hashCode();
	}

	/**
	 * The function must return an actual String array. A Clojure vector fails the cast with
	 * ClassCastException.
	 */
	public String[] getValueNames() {
		if (getValueNamesVar.isBound()) {
			final IFn f = (IFn)getValueNamesVar.get();
			if (f != null) {
				return (String[])f.invoke(this);
			}
		}
		throw new UnsupportedOperationException("getValueNames (com.calrerel.clj.grid.lib.grid.jsp.session/-getValueNames not defined?)");
	}

	public void setMaxInactiveInterval(int interval) {
		if (setMaxInactiveIntervalVar.isBound()) {
			final IFn f = (IFn)setMaxInactiveIntervalVar.get();
			if (f != null) {
				// The int is autoboxed to an Integer because invoke takes Objects, so the function
				// sees a boxed number.
				f.invoke(this, interval);
				return;
			}
		}
		throw new UnsupportedOperationException("setMaxInactiveInterval (com.calrerel.clj.grid.lib.grid.jsp.session/-setMaxInactiveInterval not defined?)");
	}

	/**
	 * The result must implement Enumeration. A Clojure seq does not implement it, and returning
	 * one fails the cast.
	 */
	public Enumeration getAttributeNames() {
		if (getAttributeNamesVar.isBound()) {
			final IFn f = (IFn)getAttributeNamesVar.get();
			if (f != null) {
				return (Enumeration)f.invoke(this);
			}
		}
		throw new UnsupportedOperationException("getAttributeNames (com.calrerel.clj.grid.lib.grid.jsp.session/-getAttributeNames not defined?)");
	}

	/**
	 * The function sees both this and other, so it must handle a null or foreign other itself. Its
	 * result is unboxed like the one in isNew.
	 */
	public boolean equals(Object other) {
		if (equalsVar.isBound()) {
			final IFn f = (IFn)equalsVar.get();
			if (f != null) {
				return (Boolean)f.invoke(this, other);
			}
		}
		return super.equals(other);
	}

	public long getLastAccessedTime() {
		if (getLastAccessedTimeVar.isBound()) {
			final IFn f = (IFn)getLastAccessedTimeVar.get();
			if (f != null) {
				// Any Number is accepted and widened or narrowed with longValue. Both an Integer 5
				// and a Long 5 yield 5L.
				return ((Number)f.invoke(this)).longValue();
			}
		}
		throw new UnsupportedOperationException("getLastAccessedTime (com.calrerel.clj.grid.lib.grid.jsp.session/-getLastAccessedTime not defined?)");
	}

	public long getCreationTime() {
		if (getCreationTimeVar.isBound()) {
			final IFn f = (IFn)getCreationTimeVar.get();
			if (f != null) {
				return ((Number)f.invoke(this)).longValue();
			}
		}
		throw new UnsupportedOperationException("getCreationTime (com.calrerel.clj.grid.lib.grid.jsp.session/-getCreationTime not defined?)");
	}

	public ServletContext getServletContext() {
		if (getServletContextVar.isBound()) {
			final IFn f = (IFn)getServletContextVar.get();
			if (f != null) {
				return (ServletContext)f.invoke(this);
			}
		}
		throw new UnsupportedOperationException("getServletContext (com.calrerel.clj.grid.lib.grid.jsp.session/-getServletContext not defined?)");
	}

	/**
	 * Same narrowing as hashCode: a Long of 1800 from the function returns the int 1800.
	 */
	public int getMaxInactiveInterval() {
		if (getMaxInactiveIntervalVar.isBound()) {
			final IFn f = (IFn)getMaxInactiveIntervalVar.get();
			if (f != null) {
				return ((Number)f.invoke(this)).intValue();
			}
		}
		throw new UnsupportedOperationException("getMaxInactiveInterval (com.calrerel.clj.grid.lib.grid.jsp.session/-getMaxInactiveInterval not defined?)");
	}

	public static void main(String[] args) {
		if (mainVar.isBound()) {
			final IFn f = (IFn)mainVar.get();
			if (f != null) {
				// applyTo spreads the sequence into separate arguments, so ["a", "b"] becomes a
				// call with "a" and "b". An empty array gives RT.seq a null sequence and the
				// function is called with no arguments.
				f.applyTo(RT.seq(args));
				return;
			}
		}
		throw new UnsupportedOperationException("com.calrerel.clj.grid.lib.grid.jsp.session/-main not defined");
	}

	// Rethrows any throwable, checked ones included, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so no check happens and the original throwable is
		// thrown. At the call site T is inferred as RuntimeException, so callers need no throws
		// clause, and the declared return type lets them write throw rethrow(t).
		throw (T) thrown;
	}

}
