/*
 * Implements the servlet filter registration interface by forwarding each method to a function in
 * the filter-registration Clojure namespace. Loading the class loads that namespace. The
 * no-argument constructor calls "-init" and keeps the second element of its result as the
 * instance's state. After that, each method looks up its "-" prefixed var on every call and
 * invokes it with the instance first. If the var is unbound or nil, hashCode, toString, equals and
 * clone fall back to Object. Every other method throws UnsupportedOperationException naming the
 * var it needed.
 */
package com.calrerel.clj.grid.lib.grid.webapp;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.DispatcherType;
import javax.servlet.ServletContext;

public class FilterRegistration implements javax.servlet.FilterRegistration {
  /**
   * Set exactly once, in the constructor, from the init result. It is public so the Clojure
   * functions, which receive the instance, can read it directly.
   */
  public final Object state;

  /**
   * The only var read during construction. The method vars below are read per call instead.
   */
  private static final clojure.lang.Var initVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-init");

  private static final clojure.lang.Var getClassNameVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-getClassName");

  private static final clojure.lang.Var getUrlPatternMappingsVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-getUrlPatternMappings");

  private static final clojure.lang.Var toStringVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-toString");

  private static final clojure.lang.Var getNameVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-getName");

  private static final clojure.lang.Var addMappingForUrlPatternsVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-addMappingForUrlPatterns");

  private static final clojure.lang.Var getInitParameterVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-getInitParameter");

  private static final clojure.lang.Var getServletNameMappingsVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-getServletNameMappings");

  private static final clojure.lang.Var postConstructHandlerVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-postConstructHandler");

  private static final clojure.lang.Var setInitParameterVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-setInitParameter");

  private static final clojure.lang.Var addMappingForServletNamesVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-addMappingForServletNames");

  private static final clojure.lang.Var getInitParametersVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-getInitParameters");

  private static final clojure.lang.Var setInitParametersVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-setInitParameters");

  private static final clojure.lang.Var cloneVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-clone");

  private static final clojure.lang.Var hashCodeVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-hashCode");

  private static final clojure.lang.Var equalsVar = 
    clojure.lang.Var.internPrivate("com.calrerel.clj.grid.lib.grid.webapp.filter-registration", "-equals");

  private static final String NS = "com.calrerel.clj.grid.lib.grid.webapp.filter-registration";

  static {
    // Runs after the vars above are interned, so loading the namespace binds those same vars.
    clojure.lang.RT.var("clojure.core", "load").invoke("/com/calrerel/clj/grid/lib/grid/webapp/filter_registration");
  }

  // Rethrows any Throwable, checked or not, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
     throw (T)t;
  }

  /**
   * "-init" is called with no arguments. If it is unbound, construction fails and no instance
   * exists.
   */
  public FilterRegistration() {
    Object fn = initVar.isBound() ? initVar.get() : null;
    if (fn == null) {
      throw new UnsupportedOperationException(NS + "/-init not defined");
    }
    // The value at index 1 becomes state. For example, a result of [[] {:count 0}] gives state
    // {:count 0}. A result with fewer than two elements makes RT.nth throw, so construction fails.
    Object result = ((clojure.lang.IFn)fn).invoke();
    // The init function returns [super-args state].
    this.state = clojure.lang.RT.nth(result, 1);
  }

  /**
   * Object.clone declares the checked CloneNotSupportedException, and the function may throw
   * anything. The catch passes either exception on unchanged without a throws clause on this
   * method.
   */
  public Object clone() {
    try {
      Object fn = cloneVar.isBound() ? cloneVar.get() : null;
      return fn != null ? ((clojure.lang.IFn)fn).invoke(this) : super.clone();
    }
    catch(Throwable __t) {
      // rethrow always throws and never returns. Its RuntimeException return type only lets this
      // line be written as a throw so the method needs no return after it.
      throw rethrow(__t);
    }
  }

  /**
   * This method, toString, equals and clone are the only ones here that fall back to Object when
   * their var is unbound. The interface methods below throw instead.
   */
  public int hashCode() {
    Object fn = hashCodeVar.isBound() ? hashCodeVar.get() : null;
    return fn != null ? ((Number)((clojure.lang.IFn)fn).invoke(this)).intValue() : super.hashCode();
  }

  public String toString() {
    Object fn = toStringVar.isBound() ? toStringVar.get() : null;
    return fn != null ? (String)((clojure.lang.IFn)fn).invoke(this) : super.toString();
  }

  public boolean equals(Object obj) {
    Object fn = equalsVar.isBound() ? equalsVar.get() : null;
    // The function must return a Boolean. nil or any other value fails at the cast or at
    // booleanValue.
    return fn != null ? ((Boolean)((clojure.lang.IFn)fn).invoke(this, obj)).booleanValue() : super.equals(obj);
  }

  /**
   * A bound function must perform the mapping itself. Its return value is ignored, and the boolean
   * is boxed because IFn.invoke takes Objects.
   */
  public void addMappingForUrlPatterns(EnumSet<DispatcherType> dispatcherTypes, boolean isMatchAfter, String[] urlPatterns) {
    Object fn = addMappingForUrlPatternsVar.isBound() ? addMappingForUrlPatternsVar.get() : null;
    if (fn != null) {
      ((clojure.lang.IFn)fn).invoke(this, dispatcherTypes, isMatchAfter ? Boolean.TRUE : Boolean.FALSE, urlPatterns);
    }
    else {
      throw new UnsupportedOperationException("addMappingForUrlPatterns (" + NS + "/-addMappingForUrlPatterns not defined?)");
    }
  }

  public java.util.Collection<String> getServletNameMappings() {
    Object fn = getServletNameMappingsVar.isBound() ? getServletNameMappingsVar.get() : null;
    if (fn != null) {
      // The cast is unchecked, so whatever the function returns is handed to the caller as a
      // collection of strings without inspecting its elements.
      return (java.util.Collection<String>)((clojure.lang.IFn)fn).invoke(this);
    }
    else {
    throw new UnsupportedOperationException("getServletNameMappings (" + NS + "/-getServletNameMappings not defined?)");
    }
  }

  public java.util.Collection<String> getUrlPatternMappings() {
    Object fn = getUrlPatternMappingsVar.isBound() ? getUrlPatternMappingsVar.get() : null;
    if (fn != null) {
      return (java.util.Collection<String>)((clojure.lang.IFn)fn).invoke(this);
    }
    else {
      throw new UnsupportedOperationException("getUrlPatternMappings (" + NS + "/-getUrlPatternMappings not defined?)");
    }
  }

  public void addMappingForServletNames(EnumSet<DispatcherType> dispatcherTypes, boolean isMatchAfter, String[] servletNames) {
    Object fn = addMappingForServletNamesVar.isBound() ? addMappingForServletNamesVar.get() : null;
    if (fn != null) {
      ((clojure.lang.IFn)fn).invoke(this, dispatcherTypes, isMatchAfter ? Boolean.TRUE : Boolean.FALSE, servletNames);
    } 
    else {
      throw new UnsupportedOperationException("addMappingForServletNames (" + NS + "/-addMappingForServletNames not defined?)");
    }
  }

  public String getName() {
    Object fn = getNameVar.isBound() ? getNameVar.get() : null;
    if (fn != null) {
      return (String)((clojure.lang.IFn)fn).invoke(this);
    }
    else {
      throw new UnsupportedOperationException("getName (" + NS + "/-getName not defined?)");
    }
  }

  public String getClassName() {
    Object fn = getClassNameVar.isBound() ? getClassNameVar.get() : null;
    if (fn != null) {
      return (String)((clojure.lang.IFn)fn).invoke(this);
    }
    else {
      throw new UnsupportedOperationException("getClassName (" + NS + "/-getClassName not defined?)");
    }
  }

  public Set<String> setInitParameters(Map<String, String> initParams) {
    Object fn = setInitParametersVar.isBound() ? setInitParametersVar.get() : null;
    // The Set returned by the function goes to the caller as is. Any rule about which names it
    // should contain is up to the function.
    if (fn != null) {
      return (Set<String>)((clojure.lang.IFn)fn).invoke(this, initParams);
    }
    else {
      throw new UnsupportedOperationException("setInitParameters (" + NS + "/-setInitParameters not defined?)");
    }
  }

  public Map<String, String> getInitParameters() {
    Object fn = getInitParametersVar.isBound() ? getInitParametersVar.get() : null;
    if (fn != null) {
      return (Map<String, String>)((clojure.lang.IFn)fn).invoke(this);
    }
    else {
      throw new UnsupportedOperationException("getInitParameters (" + NS + "/-getInitParameters not defined?)");
    }
  }

  public boolean setInitParameter(String name, String value) {
    Object fn = setInitParameterVar.isBound() ? setInitParameterVar.get() : null;
    if (fn != null) {
      // The function's result is unboxed, so it must be a non-null Boolean.
      return ((Boolean)((clojure.lang.IFn)fn).invoke(this, name, value)).booleanValue();
    }
    else {
      throw new UnsupportedOperationException("setInitParameter (" + NS + "/-setInitParameter not defined?)");
    } 
  }

  public String getInitParameter(String name) {
    Object fn = getInitParameterVar.isBound() ? getInitParameterVar.get() : null;
    if (fn != null) {
      // The name is passed through unchanged, and the function's result is cast to String. A nil
      // result becomes a null return.
      return (String)((clojure.lang.IFn)fn).invoke(this, name);
    }
    else {
      throw new UnsupportedOperationException("getInitParameter (" + NS + "/-getInitParameter not defined?)");
    }
  }

  /**
   * Not part of the servlet interface. It gets the same forwarding: the function receives the
   * instance, the context and the raw attributes map, and any result is discarded.
   */
  public void postConstructHandler(ServletContext servletContext, Map attributes) {
    Object fn = postConstructHandlerVar.isBound() ? postConstructHandlerVar.get() : null;
    if (fn != null) {
      ((clojure.lang.IFn)fn).invoke(this, servletContext, attributes);
    }
    else {
     throw new UnsupportedOperationException("postConstructHandler (" + NS + "/-postConstructHandler not defined?)");
    }
  }
      
}
