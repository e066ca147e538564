/*
 * Makes a filter registration whose every method can be replaced by a Clojure function bound in
 * the filter-registration namespace. Each method reads its matching "dyn-" var on every call. If
 * that var is bound to a function, the method calls it with the instance as the first argument.
 * Otherwise it falls back to the superclass method, which in turn looks up the "-" prefixed var
 * and throws when that is not bound either. The one exception is setAsyncSupported, which has no
 * superclass version and so throws directly.
 */
package com.calrerel.clj.grid.lib.grid.webapp;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.DispatcherType;
import javax.servlet.ServletContext;

public class FilterRegistration$Dynamic extends FilterRegistration implements javax.servlet.FilterRegistration.Dynamic {

  /**
   * The "dyn-" vars are interned while the class initializes, so they exist before the namespace
   * is loaded. They stay unbound until the namespace defines them, and unbound vars fall through
   * to the superclass.
   */
  private static final clojure.lang.Var setAsyncSupportedVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-setAsyncSupported");

  private static final clojure.lang.Var getClassNameVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-getClassName");

  private static final clojure.lang.Var getUrlPatternMappingsVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-getUrlPatternMappings");

  private static final clojure.lang.Var toStringVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-toString");

  private static final clojure.lang.Var getNameVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-getName");

  private static final clojure.lang.Var addMappingForUrlPatternsVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-addMappingForUrlPatterns");

  private static final clojure.lang.Var getInitParameterVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-getInitParameter");

  private static final clojure.lang.Var getServletNameMappingsVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-getServletNameMappings");

  private static final clojure.lang.Var postConstructHandlerVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-postConstructHandler");

  private static final clojure.lang.Var setInitParameterVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-setInitParameter");

  private static final clojure.lang.Var addMappingForServletNamesVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-addMappingForServletNames");

  private static final clojure.lang.Var getInitParametersVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-getInitParameters");

  private static final clojure.lang.Var setInitParametersVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-setInitParameters");

  private static final clojure.lang.Var cloneVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-clone");

  private static final clojure.lang.Var hashCodeVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-hashCode");

  private static final clojure.lang.Var equalsVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "dyn-equals");

  /**
   * Used only to build the error message in setAsyncSupported.
   */
  private static final String NS = "com.calrerel.clj.grid.lib.grid.webapp.filter-registration";
    
  static {
      // Runs after the static field initializers above, so the vars already exist when the
      // namespace loads and binds them. No instance method can read them before this completes.
      clojure.lang.RT.var("clojure.core", "load").invoke("/com/calrerel/clj/grid/lib/grid/webapp/filter_registration");
  }

  /**
   * super() runs the base constructor, which requires "-init" to be bound and sets the final state
   * field. Without "-init", a Dynamic cannot be constructed even when every "dyn-" var is bound.
   */
  public FilterRegistration$Dynamic()
  {
      super();
  }

  /**
   * The var is read at call time rather than cached, so rebinding it in the namespace takes effect
   * on the next call. A var bound to nil is treated like an unbound one. The function must return
   * a Boolean; any other value fails the cast, and nil fails when the result is unboxed.
   */
  public boolean setInitParameter(String name, String value) {
    Object fn = setInitParameterVar.isBound() ? setInitParameterVar.get() : null;
    return fn != null ? (Boolean)((clojure.lang.IFn)fn).invoke(this, name, value) : super.setInitParameter(name, value);
  }

  public String getName() {
    Object fn = getNameVar.isBound() ? getNameVar.get() : null;
    return fn != null ? (String)((clojure.lang.IFn)fn).invoke(this) : super.getName();
  }

  public void addMappingForServletNames(EnumSet<DispatcherType> dispatcherTypes, boolean isMatchAfter, String[] servletNames) {
    Object fn = addMappingForServletNamesVar.isBound() ? addMappingForServletNamesVar.get() : null;
    // IFn.invoke takes only Objects, so the primitive flag is passed as Boolean.TRUE or
    // Boolean.FALSE. Whatever the function returns is discarded.
    if (fn != null) {
      ((clojure.lang.IFn)fn).invoke(this, dispatcherTypes, isMatchAfter ? Boolean.TRUE : Boolean.FALSE, servletNames);
    } 
    else {
      super.addMappingForServletNames(dispatcherTypes, isMatchAfter, servletNames);
    }
  }

  public void addMappingForUrlPatterns(EnumSet<DispatcherType> dispatcherTypes, boolean isMatchAfter, String[] urlPatterns) {
    Object fn = addMappingForUrlPatternsVar.isBound() ? addMappingForUrlPatternsVar.get() : null;
    if (fn != null) {
      ((clojure.lang.IFn)fn).invoke(this, dispatcherTypes, isMatchAfter ? Boolean.TRUE : Boolean.FALSE, urlPatterns);
    }
    else {
      super.addMappingForUrlPatterns(dispatcherTypes, isMatchAfter, urlPatterns);
    }
  }

  public String getClassName() {
    Object fn = getClassNameVar.isBound() ? getClassNameVar.get() : null;
    return fn != null ? (String)((clojure.lang.IFn)fn).invoke(this) : super.getClassName();
  }

  public java.util.Collection<String> getUrlPatternMappings() {
    Object fn = getUrlPatternMappingsVar.isBound() ? getUrlPatternMappingsVar.get() : null;
    // The cast to a generic collection is unchecked, so a wrong element type from the function
    // only fails later where an element is used.
    return fn != null ? (java.util.Collection<String>)((clojure.lang.IFn)fn).invoke(this) : super.getUrlPatternMappings();
  }

  public String toString() {
    Object fn = toStringVar.isBound() ? toStringVar.get() : null;
    return fn != null ? (String)((clojure.lang.IFn)fn).invoke(this) : super.toString();
  }

  public String getInitParameter(String name) {
    Object fn = getInitParameterVar.isBound() ? getInitParameterVar.get() : null;
    return fn != null ? (String)((clojure.lang.IFn)fn).invoke(this, name) : super.getInitParameter(name);
  }

  public Object clone() {
    Object fn = cloneVar.isBound() ? cloneVar.get() : null;
    // super.clone() here is the base class clone, which runs "-clone" if bound and otherwise falls
    // back to Object.clone.
    return fn != null ? ((clojure.lang.IFn)fn).invoke(this) : super.clone();
  }

  public int hashCode() {
    Object fn = hashCodeVar.isBound() ? hashCodeVar.get() : null;
    // Any Number is accepted and narrowed with intValue. For example, a Clojure Long of 4294967297
    // keeps only its low 32 bits and becomes 1.
    return fn != null ? ((Number)((clojure.lang.IFn)fn).invoke(this)).intValue() : super.hashCode();
  }

  public Map<String, String> getInitParameters() {
    Object fn = getInitParametersVar.isBound() ? getInitParametersVar.get() : null;
    return fn != null ? (Map<String, String>)((clojure.lang.IFn)fn).invoke(this) : super.getInitParameters();
  }

  public boolean equals(Object obj) {
    Object fn = equalsVar.isBound() ? equalsVar.get() : null;
    return fn != null ? (Boolean)((clojure.lang.IFn)fn).invoke(this, obj) : super.equals(obj);
  }

  public java.util.Collection<String> getServletNameMappings() {
    Object fn = getServletNameMappingsVar.isBound() ? getServletNameMappingsVar.get() : null;
    return fn != null ? (java.util.Collection<String>)((clojure.lang.IFn)fn).invoke(this) : super.getServletNameMappings();
  }

  public void postConstructHandler(ServletContext servletContext, Map attributes) {
    // Called with the instance, the servlet context and the raw attributes map. The function's
    // result is ignored.
    Object fn = postConstructHandlerVar.isBound() ? postConstructHandlerVar.get() : null;
    if (fn != null) {
        ((clojure.lang.IFn)fn).invoke(this, servletContext, attributes);
    }
    else {
        super.postConstructHandler(servletContext, attributes);
    }
  }

  public Set<String> setInitParameters(Map<String, String> initParams) {
    Object fn = setInitParametersVar.isBound() ? setInitParametersVar.get() : null;
    return fn != null ? (Set<String>)((clojure.lang.IFn)fn).invoke(this, initParams) : super.setInitParameters(initParams);
  }

  /**
   * FilterRegistration defines no setAsyncSupported, so there is nothing to fall back to. Without
   * a bound "dyn-setAsyncSupported" the call throws UnsupportedOperationException naming the
   * missing var.
   */
  public void setAsyncSupported(boolean asyncSupported) {
    Object fn = setAsyncSupportedVar.isBound() ? setAsyncSupportedVar.get() : null;
    if (fn != null) {
      ((clojure.lang.IFn)fn).invoke(this, asyncSupported ? Boolean.TRUE : Boolean.FALSE);
    }
    else {
      throw new UnsupportedOperationException("setAsyncSupported (" + NS + "/dyn-setAsyncSupported not defined?)");
    }
  }

}
