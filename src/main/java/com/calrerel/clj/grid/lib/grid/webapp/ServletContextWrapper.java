/*
 * Implements the servlet context interface by forwarding each call to a function in a Clojure
 * namespace, so the behavior lives in Clojure and this class only routes calls. Class
 * initialization first interns one Var per operation and then loads the namespace, which binds
 * those Vars. Each instance method looks up its Var at call time, calls the bound function with
 * the instance first and the Java arguments after it, and casts the result to the declared type.
 * Overloads try a type-suffixed Var before a shared one. When no Var is bound, a call throws
 * UnsupportedOperationException, except the Object methods, which use the inherited behavior
 * instead. Per-instance state comes from the namespace's init function.
 */
package com.calrerel.clj.grid.lib.grid.webapp;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Each method reads its Var on every call, so redefining a function in the namespace at runtime
 * changes the behavior of instances that already exist, without building new ones.
 */
public class ServletContextWrapper implements javax.servlet.ServletContext {

    /**
     * Holds the second element of the value the namespace's init function returns; the namespace
     * functions reach it through the instance passed as their first argument. The field is final,
     * so any change after construction must happen inside the object it refers to.
     */
    public final Object state;

    /**
     * Var.internPrivate finds or creates the namespace and interns the Var there without a root
     * value, so it stays unbound until the loaded namespace defines a function of that name. Every
     * Var name is the Java method name with a leading dash.
     */
    private final static Var initVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-init");
    /**
     * Only the static main method reads this Var, and it passes no instance to the function.
     */
    private final static Var mainVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-main");
    private final static Var getNamedDispatcherVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getNamedDispatcher");
    private final static Var getServerInfoVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getServerInfo");
    private final static Var declareRolesVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-declareRoles");
    private final static Var getResourcePathsVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getResourcePaths");
    private final static Var getFilterMapsVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getFilterMaps");
    private final static Var getMimeTypeVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getMimeType");
    private final static Var getResourceVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getResource");
    private final static Var getMinorVersionVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getMinorVersion");
    private final static Var getEffectiveMinorVersionVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getEffectiveMinorVersion");
    private final static Var getSessionCookieConfigVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getSessionCookieConfig");
    private final static Var getResourceAsStreamVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getResourceAsStream");
    private final static Var getServletVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getServlet");
    private final static Var getServletRegistrationsVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getServletRegistrations");
    private final static Var toStringVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-toString");
    private final static Var getFilterRegistrationVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getFilterRegistration");
    private final static Var createServletVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-createServlet");
    /**
     * Shared fallback for all three log overloads, read only when the overload's own Var
     * (-log-String, -log-String-Throwable or -log-Exception-String) is unbound, so one multi-arity
     * function can serve every form.
     */
    private final static Var logVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-log");
    private final static Var getFilterRegistrationsVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getFilterRegistrations");
    private final static Var getAttributeVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getAttribute");
    private final static Var getContextPathVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getContextPath");
    private final static Var createFilterVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-createFilter");
    private final static Var removeAttributeVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-removeAttribute");
    /**
     * Fallback for the three addListener overloads; each passes one argument after the instance,
     * either a Class, a class name String or an EventListener, so a shared function must tell them
     * apart by type.
     */
    private final static Var addListenerVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-addListener");
    private final static Var getClassLoaderVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getClassLoader");
    /**
     * Backs addFilterMap, which, like getFilterMaps and postConstructHandler, is a public method
     * this class adds beyond the servlet context interface.
     */
    private final static Var addFilterMapVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-addFilterMap");
    private final static Var getDefaultSessionTrackingModesVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getDefaultSessionTrackingModes");
    private final static Var getServletNamesVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getServletNames");
    private final static Var getRealPathVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getRealPath");
    private final static Var setAttributeVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-setAttribute");
    private final static Var getInitParameterVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getInitParameter");
    private final static Var getServletsVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getServlets");
    private final static Var postConstructHandlerVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-postConstructHandler");
    private final static Var getServletRegistrationVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getServletRegistration");
    private final static Var getContextVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getContext");
    private final static Var getEffectiveMajorVersionVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getEffectiveMajorVersion");
    private final static Var getJspConfigDescriptorVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getJspConfigDescriptor");
    private final static Var setInitParameterVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-setInitParameter");
    private final static Var getServletContextNameVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getServletContextName");
    private final static Var cloneVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-clone");
    private final static Var hashCodeVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-hashCode");
    private final static Var createListenerVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-createListener");
    private final static Var getRequestDispatcherVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getRequestDispatcher");
    private final static Var getMajorVersionVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getMajorVersion");
    /**
     * Fallback for the three addFilter overloads, whose second argument may be a class name
     * String, a Filter instance or a Class.
     */
    private final static Var addFilterVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-addFilter");
    private final static Var getAttributeNamesVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getAttributeNames");
    private final static Var setSessionTrackingModesVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-setSessionTrackingModes");
    private final static Var getInitParameterNamesVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getInitParameterNames");
    private final static Var equalsVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-equals");
    /**
     * Fallback for the three addServlet overloads, whose second argument may be a Class, a Servlet
     * instance or a class name String.
     */
    private final static Var addServletVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-addServlet");
    private final static Var getEffectiveSessionTrackingModesVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-getEffectiveSessionTrackingModes");
    /**
     * From here on the Vars carry type suffixes and are the ones overloaded methods try first; the
     * suffix lists the Java parameter types in order, so -log-Exception-String matches
     * log(Exception, String).
     */
    private final static Var logStringVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-log-String");
    private final static Var logStringThrowableVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-log-String-Throwable");
    private final static Var logExceptionStringVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-log-Exception-String");
    private final static Var addListenerClassVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-addListener-Class");
    private final static Var addListenerEventListenerVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-addListener-EventListener");
    private final static Var addListenerStringVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-addListener-String");
    private final static Var addFilterStringFilterVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-addFilter-String-Filter");
    private final static Var addFilterStringClassVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-addFilter-String-Class");
    private final static Var addFilterStringStringVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-addFilter-String-String");
    private final static Var addServletStringClassVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-addServlet-String-Class");
    private final static Var addServletStringStringVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-addServlet-String-String");
    private final static Var addServletStringServletVar = Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper", "-addServlet-String-Servlet");

    static {
        // Static initializers run in textual order, so this load runs after all the Var fields
        // above are interned, and the namespace's definitions bind those same Vars. An exception
        // thrown here surfaces as ExceptionInInitializerError and leaves the class unusable.
        RT.var("clojure.core", "load").invoke("/com/calrerel/clj/grid/lib/grid/webapp/servlet_context_wrapper");
    }

    /**
     * Requires -init, which is called with no arguments and must return an indexed collection
     * whose second element becomes state; a returned vector [a s] sets state to s.
     */
    public ServletContextWrapper() {

        // isBound is checked first because get on an unbound Var yields an Unbound placeholder
        // rather than null, and that placeholder would pass the null test.
        Object ret = (initVar.isBound() ? initVar.get() : null);

        if (ret != null) {
            // -init receives no instance, since none exists yet, so it cannot read or touch this
            // object.
            Object init = ((IFn)ret).invoke();
            RT.nth(init, 0);
            this.state = RT.nth(init, 1);
        } else {
		
		    // There is no fallback here because the final state field must be assigned, so
		    // construction fails outright when -init is unbound.
		    throw new UnsupportedOperationException("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-init not defined");

        }

    }


    /**
     * A bound -clone decides what the copy is and whether it shares state, and its result is
     * returned as is. Otherwise Object.clone copies fields shallowly, so a copy made that way
     * refers to the same state object.
     */
    public Object clone() {
        try {
            Object ret = (cloneVar.isBound() ? cloneVar.get() : null);
            return (ret != null ? ((IFn)ret).invoke(this) : super.clone());
        } catch (Throwable t) {
            // The caught Throwable is passed on unchanged, checked exceptions included, and is
            // never wrapped.
            throw rethrow(t);
        }
    }

    /**
     * A bound -hashCode may return any Number; intValue keeps only the low 32 bits, so a Long
     * 4294967297 becomes 1. Equal objects must give equal hash codes, so a bound -hashCode and
     * -equals have to agree, and without both the identity defaults apply.
     */
    public int hashCode() {
        Object ret = (hashCodeVar.isBound() ? hashCodeVar.get() : null);
        return (ret != null ? ((Number)((IFn)ret).invoke(this)).intValue() : super.hashCode());
    }

    /**
     * A -toString result that is not a String fails the cast with ClassCastException; nil passes
     * through as null.
     */
    public String toString() {
        Object ret = (toStringVar.isBound() ? toStringVar.get() : null);
        return (ret != null ? (String)((IFn)ret).invoke(this) : super.toString());
    }

    /**
     * The function receives (this, obj) and must return a Boolean; nil causes a
     * NullPointerException on unboxing. When -equals is unbound, equality is identity.
     */
    public boolean equals(Object obj) {
        Object ret = (equalsVar.isBound() ? equalsVar.get() : null);
        return (ret != null ? ((Boolean)((IFn)ret).invoke(this, obj)).booleanValue() : super.equals(obj));
    }


    /**
     * Tries -log-String-Throwable, then the shared -log, which is called with (this, msg,
     * throwable); any value the function returns is discarded.
     */
    public void log(java.lang.String p_msg, java.lang.Throwable p_exception) {

        Object ret = (logStringThrowableVar.isBound() ? logStringThrowableVar.get() : null);

        if (ret==null) {
            ret = (logVar.isBound() ? logVar.get() : null);
        }

        if (ret != null) {
            ((IFn)ret).invoke(this,p_msg,p_exception);

        } else {
		
		throw new UnsupportedOperationException("log (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-log not defined?)");

        }

    }

    /**
     * The shared -log receives (this, exception, msg) here, the reverse order of log(String,
     * Throwable), so a single three-argument -log must check which argument is the message.
     */
    public void log(java.lang.Exception p_exception, java.lang.String p_msg) {

        Object ret = (logExceptionStringVar.isBound() ? logExceptionStringVar.get() : null);

        if (ret==null) {
            ret = (logVar.isBound() ? logVar.get() : null);
        }

        if (ret != null) {
            ((IFn)ret).invoke(this,p_exception,p_msg);

        } else {
		
		throw new UnsupportedOperationException("log (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-log not defined?)");

        }

    }

    /**
     * Here the shared -log is called with only (this, msg), so one -log covering all three
     * overloads needs both a two-argument and a three-argument arity.
     */
    public void log(String msg) {

        Object ret = (logStringVar.isBound() ? logStringVar.get() : null);
        if (ret==null) {
            ret = (logVar.isBound() ? logVar.get() : null);
        }

        if (ret != null) {
            ((IFn)ret).invoke(this,msg);

        } else {
		
		throw new UnsupportedOperationException("log (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-log not defined?)");

        }

    }

    /**
     * Unlike the Object methods above, this and the remaining interface methods have no inherited
     * fallback and throw UnsupportedOperationException when their Var is unbound.
     */
    public java.lang.ClassLoader getClassLoader() {

        Object ret = (getClassLoaderVar.isBound() ? getClassLoaderVar.get() : null);

        if (ret != null) {
            return (java.lang.ClassLoader)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getClassLoader (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getClassLoader not defined?)");

        }

    }

    /**
     * The function receives (this, path); a nil result passes the cast and reaches the caller as a
     * null URL.
     */
    public java.net.URL getResource(java.lang.String p_path) {

        Object ret = (getResourceVar.isBound() ? getResourceVar.get() : null);

        if (ret != null) {
            return (java.net.URL)((IFn)ret).invoke(this,p_path);

        } else {
		
		throw new UnsupportedOperationException("getResource (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getResource not defined?)");

        }

    }

    /**
     * The returned stream goes to the caller as is; any result other than an InputStream or nil
     * fails the cast with ClassCastException.
     */
    public java.io.InputStream getResourceAsStream(java.lang.String p_path) {

        Object ret = (getResourceAsStreamVar.isBound() ? getResourceAsStreamVar.get() : null);

        if (ret != null) {
            return (java.io.InputStream)((IFn)ret).invoke(this,p_path);

        } else {
		
		throw new UnsupportedOperationException("getResourceAsStream (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getResourceAsStream not defined?)");

        }

    }

    /**
     * The result is only cast to the interface, so the function may return any ServletContext,
     * another instance of this class included.
     */
    public javax.servlet.ServletContext getContext(java.lang.String p_uripath) {

        Object ret = (getContextVar.isBound() ? getContextVar.get() : null);

        if (ret != null) {
            return (javax.servlet.ServletContext)((IFn)ret).invoke(this,p_uripath);

        } else {
		
		throw new UnsupportedOperationException("getContext (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getContext not defined?)");

        }

    }

    /**
     * The result is returned without a cast, so any Clojure value, nil included, reaches the
     * caller unchanged.
     */
    public java.lang.Object getAttribute(java.lang.String p_name) {

        Object ret = (getAttributeVar.isBound() ? getAttributeVar.get() : null);

        if (ret != null) {
            return ((IFn)ret).invoke(this,p_name);

        } else {
		
		throw new UnsupportedOperationException("getAttribute (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getAttribute not defined?)");

        }

    }

    /**
     * The function receives the Class object itself and decides how the filter is built; its
     * result must implement Filter to pass the cast.
     */
    public javax.servlet.Filter createFilter(java.lang.Class p_clazz) {

        Object ret = (createFilterVar.isBound() ? createFilterVar.get() : null);

        if (ret != null) {
            return (javax.servlet.Filter)((IFn)ret).invoke(this,p_clazz);

        } else {
		
		throw new UnsupportedOperationException("createFilter (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-createFilter not defined?)");

        }

    }

    /**
     * Tries -addServlet-String-Class before the shared -addServlet, which receives (this, name,
     * class), the same shape as the other two addServlet overloads but for the type of the last
     * argument.
     */
    public javax.servlet.ServletRegistration.Dynamic addServlet(java.lang.String p_servletName, java.lang.Class p_servletClass) {

        Object ret = (addServletStringClassVar.isBound() ? addServletStringClassVar.get() : null);

        if (ret==null) {
            ret = (addServletVar.isBound() ? addServletVar.get() : null);
        }

        if (ret != null) {
            return (javax.servlet.ServletRegistration.Dynamic)((IFn)ret).invoke(this,p_servletName,p_servletClass);

        } else {
		
		throw new UnsupportedOperationException("addServlet (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-addServlet not defined?)");

        }

    }

    /**
     * Here the last argument is a Servlet instance, so a shared -addServlet must tell it apart
     * from a Class and a String.
     */
    public javax.servlet.ServletRegistration.Dynamic addServlet(java.lang.String p_servletName, javax.servlet.Servlet p_servlet) {

        Object ret = (addServletStringServletVar.isBound() ? addServletStringServletVar.get() : null);

        if (ret==null) {
            ret = (addServletVar.isBound() ? addServletVar.get() : null);
        }

        if (ret != null) {
            return (javax.servlet.ServletRegistration.Dynamic)((IFn)ret).invoke(this,p_servletName,p_servlet);

        } else {
		
		throw new UnsupportedOperationException("addServlet (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-addServlet not defined?)");

        }

    }

    /**
     * The class arrives only as a name String, so any loading of it is left to the Clojure
     * function.
     */
    public javax.servlet.ServletRegistration.Dynamic addServlet(java.lang.String p_servletName, java.lang.String p_servletClassName) {

        Object ret = (addServletStringStringVar.isBound() ? addServletStringStringVar.get() : null);

        if (ret==null) {
            ret = (addServletVar.isBound() ? addServletVar.get() : null);
        }

        if (ret != null) {
            return (javax.servlet.ServletRegistration.Dynamic)((IFn)ret).invoke(this,p_servletName,p_servletClassName);

        } else {
		
		throw new UnsupportedOperationException("addServlet (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-addServlet not defined?)");

        }

    }

    /**
     * The result must implement java.util.Set, as Clojure sets do, so the function can return a
     * set literal directly.
     */
    public java.util.Set getResourcePaths(java.lang.String p_path) {

        Object ret = (getResourcePathsVar.isBound() ? getResourcePathsVar.get() : null);

        if (ret != null) {
            return (java.util.Set)((IFn)ret).invoke(this,p_path);

        } else {
		
		throw new UnsupportedOperationException("getResourcePaths (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getResourcePaths not defined?)");

        }

    }

    /**
     * The file name is passed on unchanged, and a nil result comes back as null.
     */
    public java.lang.String getMimeType(java.lang.String p_file) {

        Object ret = (getMimeTypeVar.isBound() ? getMimeTypeVar.get() : null);

        if (ret != null) {
            return (java.lang.String)((IFn)ret).invoke(this,p_file);

        } else {
		
		throw new UnsupportedOperationException("getMimeType (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getMimeType not defined?)");

        }

    }

    /**
     * Any value the function returns is dropped; where the attribute is stored, for example inside
     * state, is up to the function.
     */
    public void setAttribute(java.lang.String p_name, java.lang.Object p_object) {

        Object ret = (setAttributeVar.isBound() ? setAttributeVar.get() : null);

        if (ret != null) {
            ((IFn)ret).invoke(this,p_name,p_object);

        } else {
		
		throw new UnsupportedOperationException("setAttribute (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-setAttribute not defined?)");

        }

    }

    /**
     * A nil result comes back as null, and any non-String fails the cast.
     */
    public java.lang.String getInitParameter(java.lang.String p_name) {

        Object ret = (getInitParameterVar.isBound() ? getInitParameterVar.get() : null);

        if (ret != null) {
            return (java.lang.String)((IFn)ret).invoke(this,p_name);

        } else {
		
		throw new UnsupportedOperationException("getInitParameter (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getInitParameter not defined?)");

        }

    }

    /**
     * The function may return any Number: a Clojure Long 3 becomes int 3 through intValue, while
     * nil fails with NullPointerException.
     */
    public int getMajorVersion() {

        Object ret = (getMajorVersionVar.isBound() ? getMajorVersionVar.get() : null);

        if (ret != null) {
            return ((Number)((IFn)ret).invoke(this)).intValue();

        } else {
		
		throw new UnsupportedOperationException("getMajorVersion (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getMajorVersion not defined?)");

        }

    }

    /**
     * Clojure sequences do not implement Enumeration, so the function must build one, for example
     * with java.util.Collections/enumeration over a collection.
     */
    public java.util.Enumeration getServletNames() {

        Object ret = (getServletNamesVar.isBound() ? getServletNamesVar.get() : null);

        if (ret != null) {
            return (java.util.Enumeration)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getServletNames (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getServletNames not defined?)");

        }

    }

    /**
     * Same pattern as createFilter, with the result cast to Servlet.
     */
    public javax.servlet.Servlet createServlet(java.lang.Class p_clazz) {

        Object ret = (createServletVar.isBound() ? createServletVar.get() : null);

        if (ret != null) {
            return (javax.servlet.Servlet)((IFn)ret).invoke(this,p_clazz);

        } else {
		
		throw new UnsupportedOperationException("createServlet (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-createServlet not defined?)");

        }

    }

    public java.lang.String getContextPath() {

        Object ret = (getContextPathVar.isBound() ? getContextPathVar.get() : null);

        if (ret != null) {
            return (java.lang.String)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getContextPath (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getContextPath not defined?)");

        }

    }

    public javax.servlet.Servlet getServlet(java.lang.String p_name) {

        Object ret = (getServletVar.isBound() ? getServletVar.get() : null);

        if (ret != null) {
            return (javax.servlet.Servlet)((IFn)ret).invoke(this,p_name);

        } else {
		
		throw new UnsupportedOperationException("getServlet (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getServlet not defined?)");

        }

    }

    /**
     * Tries -addListener-Class before the shared -addListener, passing the Class object as given.
     */
    public void addListener(java.lang.Class p_listenerClazz) {

        Object ret = (addListenerClassVar.isBound() ? addListenerClassVar.get() : null);

        if (ret==null) {
            ret = (addListenerVar.isBound() ? addListenerVar.get() : null);
        }

        if (ret != null) {
            ((IFn)ret).invoke(this,p_listenerClazz);

        } else {
		
		throw new UnsupportedOperationException("addListener (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-addListener not defined?)");

        }

    }

    /**
     * Passes the class name as a String, so a shared -addListener sees a String here and a Class
     * or EventListener from the other overloads.
     */
    public void addListener(java.lang.String p_listenerClassName) {

        Object ret = (addListenerStringVar.isBound() ? addListenerStringVar.get() : null);

        if (ret==null) {
            ret = (addListenerVar.isBound() ? addListenerVar.get() : null);
        }

        if (ret != null) {
            ((IFn)ret).invoke(this,p_listenerClassName);

        } else {
		
		throw new UnsupportedOperationException("addListener (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-addListener not defined?)");

        }

    }

    /**
     * The listener instance is the only argument after this, as in the other two overloads, so
     * arity alone cannot tell them apart.
     */
    public void addListener(java.util.EventListener p_t) {

        Object ret = (addListenerEventListenerVar.isBound() ? addListenerEventListenerVar.get() : null);

        if (ret==null) {
            ret = (addListenerVar.isBound() ? addListenerVar.get() : null);
        }

        if (ret != null) {
            ((IFn)ret).invoke(this,p_t);

        } else {
		
		throw new UnsupportedOperationException("addListener (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-addListener not defined?)");

        }

    }

    public java.util.EventListener createListener(java.lang.Class p_clazz) {

        Object ret = (createListenerVar.isBound() ? createListenerVar.get() : null);

        if (ret != null) {
            return (java.util.EventListener)((IFn)ret).invoke(this,p_clazz);

        } else {
		
		throw new UnsupportedOperationException("createListener (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-createListener not defined?)");

        }

    }

    public java.lang.String getServerInfo() {

        Object ret = (getServerInfoVar.isBound() ? getServerInfoVar.get() : null);

        if (ret != null) {
            return (java.lang.String)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getServerInfo (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getServerInfo not defined?)");

        }

    }

    /**
     * The String array is passed as one argument, not spread, so the function takes (this, roles).
     */
    public void declareRoles(java.lang.String[] p_roleNames) {

        Object ret = (declareRolesVar.isBound() ? declareRolesVar.get() : null);

        if (ret != null) {
            ((IFn)ret).invoke(this,p_roleNames);

        } else {
		
		throw new UnsupportedOperationException("declareRoles (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-declareRoles not defined?)");

        }

    }

    /**
     * The Boolean result is unboxed: nil fails with NullPointerException, and a non-Boolean such
     * as a Long fails the cast.
     */
    public boolean setInitParameter(java.lang.String p_name, java.lang.String p_value) {

        Object ret = (setInitParameterVar.isBound() ? setInitParameterVar.get() : null);

        if (ret != null) {
            return ((Boolean)((IFn)ret).invoke(this,p_name,p_value)).booleanValue();

        } else {
		
		throw new UnsupportedOperationException("setInitParameter (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-setInitParameter not defined?)");

        }

    }

    public void removeAttribute(java.lang.String p_name) {

        Object ret = (removeAttributeVar.isBound() ? removeAttributeVar.get() : null);

        if (ret != null) {
            ((IFn)ret).invoke(this,p_name);

        } else {
		
		throw new UnsupportedOperationException("removeAttribute (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-removeAttribute not defined?)");

        }

    }

    /**
     * Like getServletNames, this must return an Enumeration, not a Clojure sequence.
     */
    public java.util.Enumeration getServlets() {

        Object ret = (getServletsVar.isBound() ? getServletsVar.get() : null);

        if (ret != null) {
            return (java.util.Enumeration)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getServlets (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getServlets not defined?)");

        }

    }

    public java.lang.String getRealPath(java.lang.String p_name) {

        Object ret = (getRealPathVar.isBound() ? getRealPathVar.get() : null);

        if (ret != null) {
            return (java.lang.String)((IFn)ret).invoke(this,p_name);

        } else {
		
		throw new UnsupportedOperationException("getRealPath (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getRealPath not defined?)");

        }

    }

    /**
     * Tries -addFilter-String-String first; the shared -addFilter then receives (this, name,
     * className).
     */
    public javax.servlet.FilterRegistration.Dynamic addFilter(java.lang.String p_filterName, java.lang.String p_className) {

        Object ret = (addFilterStringStringVar.isBound() ? addFilterStringStringVar.get() : null);

        if (ret==null) {
            ret = (addFilterVar.isBound() ? addFilterVar.get() : null);
        }

        if (ret != null) {
            return (javax.servlet.FilterRegistration.Dynamic)((IFn)ret).invoke(this,p_filterName,p_className);

        } else {
		
		throw new UnsupportedOperationException("addFilter (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-addFilter not defined?)");

        }

    }

    /**
     * Passes the Filter instance, with the same fallback order as the other addFilter overloads.
     */
    public javax.servlet.FilterRegistration.Dynamic addFilter(java.lang.String p_filterName, javax.servlet.Filter p_filter) {

        Object ret = (addFilterStringFilterVar.isBound() ? addFilterStringFilterVar.get() : null);

        if (ret==null) {
            ret = (addFilterVar.isBound() ? addFilterVar.get() : null);
        }

        if (ret != null) {
            return (javax.servlet.FilterRegistration.Dynamic)((IFn)ret).invoke(this,p_filterName,p_filter);

        } else {
		
		throw new UnsupportedOperationException("addFilter (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-addFilter not defined?)");

        }

    }

    /**
     * Passes the Class object, again trying the suffixed Var before the shared -addFilter.
     */
    public javax.servlet.FilterRegistration.Dynamic addFilter(java.lang.String p_filterName, java.lang.Class p_clazz) {

        Object ret = (addFilterStringClassVar.isBound() ? addFilterStringClassVar.get() : null);

        if (ret==null) {
            ret = (addFilterVar.isBound() ? addFilterVar.get() : null);
        }

        if (ret != null) {
            return (javax.servlet.FilterRegistration.Dynamic)((IFn)ret).invoke(this,p_filterName,p_clazz);

        } else {
		
		throw new UnsupportedOperationException("addFilter (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-addFilter not defined?)");

        }

    }

    /**
     * Uses the same Number narrowing as getMajorVersion; the function receives only the instance.
     */
    public int getMinorVersion() {

        Object ret = (getMinorVersionVar.isBound() ? getMinorVersionVar.get() : null);

        if (ret != null) {
            return ((Number)((IFn)ret).invoke(this)).intValue();

        } else {
		
		throw new UnsupportedOperationException("getMinorVersion (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getMinorVersion not defined?)");

        }

    }

    public java.lang.String getServletContextName() {

        Object ret = (getServletContextNameVar.isBound() ? getServletContextNameVar.get() : null);

        if (ret != null) {
            return (java.lang.String)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getServletContextName (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getServletContextName not defined?)");

        }

    }

    public javax.servlet.RequestDispatcher getNamedDispatcher(java.lang.String p_name) {

        Object ret = (getNamedDispatcherVar.isBound() ? getNamedDispatcherVar.get() : null);

        if (ret != null) {
            return (javax.servlet.RequestDispatcher)((IFn)ret).invoke(this,p_name);

        } else {
		
		throw new UnsupportedOperationException("getNamedDispatcher (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getNamedDispatcher not defined?)");

        }

    }

    /**
     * The function must return a java.util.Enumeration; a plain Clojure sequence fails the cast.
     */
    public java.util.Enumeration getAttributeNames() {

        Object ret = (getAttributeNamesVar.isBound() ? getAttributeNamesVar.get() : null);

        if (ret != null) {
            return (java.util.Enumeration)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getAttributeNames (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getAttributeNames not defined?)");

        }

    }

    public javax.servlet.ServletRegistration getServletRegistration(java.lang.String p_servletName) {

        Object ret = (getServletRegistrationVar.isBound() ? getServletRegistrationVar.get() : null);

        if (ret != null) {
            return (javax.servlet.ServletRegistration)((IFn)ret).invoke(this,p_servletName);

        } else {
		
		throw new UnsupportedOperationException("getServletRegistration (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getServletRegistration not defined?)");

        }

    }

    public java.util.Enumeration getInitParameterNames() {

        Object ret = (getInitParameterNamesVar.isBound() ? getInitParameterNamesVar.get() : null);

        if (ret != null) {
            return (java.util.Enumeration)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getInitParameterNames (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getInitParameterNames not defined?)");

        }

    }

    /**
     * intValue narrows whatever Number the function returns, and nil fails on unboxing.
     */
    public int getEffectiveMajorVersion() {

        Object ret = (getEffectiveMajorVersionVar.isBound() ? getEffectiveMajorVersionVar.get() : null);

        if (ret != null) {
            return ((Number)((IFn)ret).invoke(this)).intValue();

        } else {
		
		throw new UnsupportedOperationException("getEffectiveMajorVersion (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getEffectiveMajorVersion not defined?)");

        }

    }

    /**
     * Clojure maps implement java.util.Map, so the function can return a map keyed by servlet name
     * directly.
     */
    public java.util.Map getServletRegistrations() {

        Object ret = (getServletRegistrationsVar.isBound() ? getServletRegistrationsVar.get() : null);

        if (ret != null) {
            return (java.util.Map)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getServletRegistrations (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getServletRegistrations not defined?)");

        }

    }

    /**
     * Same narrowing rule as getEffectiveMajorVersion.
     */
    public int getEffectiveMinorVersion() {

        Object ret = (getEffectiveMinorVersionVar.isBound() ? getEffectiveMinorVersionVar.get() : null);

        if (ret != null) {
            return ((Number)((IFn)ret).invoke(this)).intValue();

        } else {
		
		throw new UnsupportedOperationException("getEffectiveMinorVersion (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getEffectiveMinorVersion not defined?)");

        }

    }

    public javax.servlet.FilterRegistration getFilterRegistration(java.lang.String p_filterName) {

        Object ret = (getFilterRegistrationVar.isBound() ? getFilterRegistrationVar.get() : null);

        if (ret != null) {
            return (javax.servlet.FilterRegistration)((IFn)ret).invoke(this,p_filterName);

        } else {
		
		throw new UnsupportedOperationException("getFilterRegistration (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getFilterRegistration not defined?)");

        }

    }

    /**
     * The Set is passed through unchanged, and any value the function returns is discarded.
     */
    public void setSessionTrackingModes(java.util.Set p_sessionTrackingModes) {

        Object ret = (setSessionTrackingModesVar.isBound() ? setSessionTrackingModesVar.get() : null);

        if (ret != null) {
            ((IFn)ret).invoke(this,p_sessionTrackingModes);

        } else {
		
		throw new UnsupportedOperationException("setSessionTrackingModes (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-setSessionTrackingModes not defined?)");

        }

    }

    /**
     * Clojure sets implement java.util.Set, so a set of SessionTrackingMode values can be returned
     * directly.
     */
    public java.util.Set getDefaultSessionTrackingModes() {

        Object ret = (getDefaultSessionTrackingModesVar.isBound() ? getDefaultSessionTrackingModesVar.get() : null);

        if (ret != null) {
            return (java.util.Set)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getDefaultSessionTrackingModes (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getDefaultSessionTrackingModes not defined?)");

        }

    }

    public java.util.Set getEffectiveSessionTrackingModes() {

        Object ret = (getEffectiveSessionTrackingModesVar.isBound() ? getEffectiveSessionTrackingModesVar.get() : null);

        if (ret != null) {
            return (java.util.Set)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getEffectiveSessionTrackingModes (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getEffectiveSessionTrackingModes not defined?)");

        }

    }

    public javax.servlet.SessionCookieConfig getSessionCookieConfig() {

        Object ret = (getSessionCookieConfigVar.isBound() ? getSessionCookieConfigVar.get() : null);

        if (ret != null) {
            return (javax.servlet.SessionCookieConfig)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getSessionCookieConfig (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getSessionCookieConfig not defined?)");

        }

    }

    public javax.servlet.RequestDispatcher getRequestDispatcher(java.lang.String p_path) {

        Object ret = (getRequestDispatcherVar.isBound() ? getRequestDispatcherVar.get() : null);

        if (ret != null) {
            return (javax.servlet.RequestDispatcher)((IFn)ret).invoke(this,p_path);

        } else {
		
		throw new UnsupportedOperationException("getRequestDispatcher (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getRequestDispatcher not defined?)");

        }

    }

    public javax.servlet.descriptor.JspConfigDescriptor getJspConfigDescriptor() {

        Object ret = (getJspConfigDescriptorVar.isBound() ? getJspConfigDescriptorVar.get() : null);

        if (ret != null) {
            return (javax.servlet.descriptor.JspConfigDescriptor)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getJspConfigDescriptor (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getJspConfigDescriptor not defined?)");

        }

    }

    public java.util.Map getFilterRegistrations() {

        Object ret = (getFilterRegistrationsVar.isBound() ? getFilterRegistrationsVar.get() : null);

        if (ret != null) {
            return (java.util.Map)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getFilterRegistrations (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getFilterRegistrations not defined?)");

        }

    }

    /**
     * Outside the servlet context interface; the function receives (this, config, context), where
     * the context argument may be a different object from this instance.
     */
    public void postConstructHandler(javax.servlet.ServletConfig p_servletConfig, javax.servlet.ServletContext p_servletContext) {

        Object ret = (postConstructHandlerVar.isBound() ? postConstructHandlerVar.get() : null);

        if (ret != null) {
            ((IFn)ret).invoke(this,p_servletConfig,p_servletContext);

        } else {
		
		throw new UnsupportedOperationException("postConstructHandler (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-postConstructHandler not defined?)");

        }

    }

    /**
     * Also outside the interface; the flag is a boxed Boolean, so nil can reach the function as
     * well as true or false.
     */
    public void addFilterMap(java.util.Map p_filterMap, java.lang.Boolean p_startsAfter) {

        Object ret = (addFilterMapVar.isBound() ? addFilterMapVar.get() : null);

        if (ret != null) {
            ((IFn)ret).invoke(this,p_filterMap,p_startsAfter);

        } else {
		
		throw new UnsupportedOperationException("addFilterMap (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-addFilterMap not defined?)");

        }

    }

    /**
     * Clojure vectors implement java.util.List, so the function can return one directly.
     */
    public java.util.List getFilterMaps() {

        Object ret = (getFilterMapsVar.isBound() ? getFilterMapsVar.get() : null);

        if (ret != null) {
            return (java.util.List)((IFn)ret).invoke(this);

        } else {
		
		throw new UnsupportedOperationException("getFilterMaps (com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-getFilterMaps not defined?)");

        }

    }

    /**
     * RT.seq turns the argument array into a sequence that applyTo spreads into separate
     * arguments, so running with a and b calls the function as (-main "a" "b"), and an empty array
     * calls it with no arguments.
     */
    public static void main(String [] args) {

        Object ret = (mainVar.isBound() ? mainVar.get() : null);

        if (ret != null) {
            ((IFn)ret).applyTo(RT.seq(args));

        } else {
		
		    throw new UnsupportedOperationException("com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper/-main not defined");

        }

    }

    // Rethrows any throwable unchecked, so clone() need not declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
        throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) throwable;
    }

}
