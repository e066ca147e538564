/*
 * Provides an HttpServletResponse whose behaviour lives entirely in Clojure functions of the
 * namespace com.calrerel.clj.grid.lib.grid.jsp.servlet-response, each reached through a private
 * Var named after the method with a leading dash. Loading the class interns those Vars and then
 * loads the namespace, which is expected to define them. The constructor calls -init and keeps
 * part of its result in the public state field, which the Clojure functions can read through the
 * instance they receive as first argument. Each method looks up its Var on every call, so a later
 * redefinition takes effect without rebuilding the object. An unbound Var raises
 * UnsupportedOperationException, except for clone, hashCode, toString and equals, which fall back
 * to the Object behaviour.
 */
package com.calrerel.clj.grid.lib.grid.jsp;

import clojure.lang.IFn;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public class ServletResponse implements HttpServletResponse {
    /**
     * One Var per forwarded method, interned before the namespace is loaded; each stays unbound
     * until the loaded Clojure code defines the matching dash-prefixed function, and the methods
     * below treat an unbound Var as "not implemented".
     */
    private static final Var __init = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-init");
    private static final Var __main = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-main");
    private static final Var __encode_url = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-encodeUrl");
    private static final Var __set_header = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-setHeader");
    private static final Var __set_content_type = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-setContentType");
    private static final Var __get_character_encoding = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-getCharacterEncoding");
    private static final Var __reset_buffer = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-resetBuffer");
    private static final Var __set_content_length = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-setContentLength");
    private static final Var __is_committed = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-isCommitted");
    private static final Var __get_status = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-getStatus");
    private static final Var __add_header = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-addHeader");
    private static final Var __get_header = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-getHeader");
    private static final Var __set_int_header = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-setIntHeader");
    private static final Var __get_writer = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-getWriter");
    private static final Var __contains_header = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-containsHeader");
    private static final Var __set_character_encoding = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-setCharacterEncoding");
    private static final Var __set_buffer_size = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-setBufferSize");
    private static final Var __get_locale = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-getLocale");
    private static final Var __toString = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-toString");
    private static final Var __reset = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-reset");
    private static final Var __get_content_type = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-getContentType");
    private static final Var __add_date_header = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-addDateHeader");
    /**
     * Separate from the -encodeUrl Var above: the two spellings of encodeURL are looked up under
     * different names, so defining one function does not make the other method work.
     */
    private static final Var __encode_URL = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-encodeURL");
    private static final Var __send_error = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-sendError");
    private static final Var __get_buffer_size = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-getBufferSize");
    private static final Var __encode_redirect_url = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-encodeRedirectUrl");
    private static final Var __add_int_header = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-addIntHeader");
    private static final Var __set_locale = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-setLocale");
    private static final Var __postConstructHandler = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-postConstructHandler");
    private static final Var __add_cookie = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-addCookie");
    private static final Var __get_output_stream = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-getOutputStream");
    private static final Var __set_writer = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-setWriter");
    private static final Var __set_date_header = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-setDateHeader");
    private static final Var __clone = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-clone");
    private static final Var __hashCode = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-hashCode");
    /**
     * Likewise kept apart from -encodeRedirectUrl; each casing of the redirect encoder needs its
     * own Clojure function.
     */
    private static final Var __encode_redirect_URL = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-encodeRedirectURL");
    private static final Var __send_redirect = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-sendRedirect");
    private static final Var __flush_buffer = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-flushBuffer");
    private static final Var __get_header_names = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-getHeaderNames");
    private static final Var __equals = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-equals");
    private static final Var __set_status = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-setStatus");
    private static final Var __get_headers = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-getHeaders");
    /**
     * The arity-specific names let a namespace give each overload of sendError its own function;
     * the overloads fall back to the plain -sendError Var when these are unbound.
     */
    private static final Var __send_error_int_String = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-sendError-int-String");
    private static final Var __send_error_int = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-sendError-int");
    /**
     * Same scheme as for sendError: setStatus first looks for these overload-specific names and
     * only then for -setStatus.
     */
    private static final Var __set_status_int_String = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-setStatus-int-String");
    private static final Var __set_status_int = Var.internPrivate("com.calrerel.clj.grid.lib.grid.jsp.servlet-response",
            "-setStatus-int");
    static {
        // Runs after all the field initializers above because static initialization follows
        // textual order, so every Var already exists when the namespace loads and binds them; the
        // path has no extension, leaving clojure.core/load to find the source or compiled form on
        // the classpath.
        RT.var("clojure.core", "load").invoke("/com/calrerel/clj/grid/lib/grid/jsp/servlet_response");
    }

    /**
     * Set once from the -init result and never reassigned; any per-response data the Clojure
     * functions keep has to live inside this object, since the class itself has no other instance
     * fields.
     */
    public final Object state;



    public ServletResponse() {
        Object parts;
        // A Var that is bound but holds nil is treated the same as an unbound one and ends in the
        // exception below; a Var bound to a non-function value fails here with ClassCastException
        // instead.
        IFn __ctor = (IFn) (__init.isBound() ? __init.get() : null);
        if (__ctor != null) {
            // The -init function is called with no arguments and must return something RT.nth can
            // index with at least two elements; only the element at index 1 is kept, and element 0
            // is ignored. For example, if -init returns a vector [nil s], state becomes s; a
            // one-element result makes RT.nth throw.
            parts = __ctor.invoke();
            this.state = RT.nth(parts, 1);
        } else {
            throw new UnsupportedOperationException(
                    "com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-init not defined");
        }
    }

    /**
     * If a -clone function is bound, its result is returned as the copy without any check that it
     * is a ServletResponse.
     */
    public Object clone() {
        Object clone_var;
        try {
            clone_var = (__clone.isBound() ? __clone.get() : null);
            if (clone_var != null) {
                return ((IFn) clone_var).invoke(this);
            }
            return super.clone();
        } catch (Throwable x) {
            throw ServletResponse.<RuntimeException>rethrow(x);
        }
    }

    public int hashCode() {
        Object hashCode_var = (__hashCode.isBound() ? __hashCode.get() : null);
        if (hashCode_var != null) {
            // The Clojure function may return any Number; intValue keeps only the low 32 bits, so
            // a Long such as 4294967297 yields the hash 1.
            return ((Number) ((IFn) hashCode_var).invoke(this)).intValue();
        }
        return super.hashCode();
    }

    public String toString() {
        Object toString_var = (__toString.isBound() ? __toString.get() : null);
        if (toString_var != null) {
            return (String) ((IFn) toString_var).invoke(this);
        }
        return super.toString();
    }

    public boolean equals(Object other) {
        Object equals_var = (__equals.isBound() ? __equals.get() : null);
        if (equals_var != null) {
            // The -equals function receives this instance and the other object and must return a
            // Boolean; a nil result would fail on unboxing with NullPointerException rather than
            // mean false.
            return ((Boolean) ((IFn) equals_var).invoke(this, other)).booleanValue();
        }
        return super.equals(other);
    }

    public Collection getHeaders(String name) {
        Object getHeaders_var = (__get_headers.isBound() ? __get_headers.get() : null);
        if (getHeaders_var != null)
            return (Collection) ((IFn) getHeaders_var).invoke(this, name);
        throw new UnsupportedOperationException(
                "getHeaders (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-getHeaders not defined?)");
    }

    public String encodeRedirectURL(String url) {
        Object encodeRedirectURL_var = (__encode_redirect_URL.isBound() ? __encode_redirect_URL.get() : null);
        if (encodeRedirectURL_var != null)
            return (String) ((IFn) encodeRedirectURL_var).invoke(this, url);
        throw new UnsupportedOperationException(
                "encodeRedirectURL (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-encodeRedirectURL not defined?)");
    }

    public String encodeRedirectUrl(String url) {
        Object encodeRedirectUrl_var = (__encode_redirect_url.isBound() ? __encode_redirect_url.get() : null);
        if (encodeRedirectUrl_var != null)
            return (String) ((IFn) encodeRedirectUrl_var).invoke(this, url);
        throw new UnsupportedOperationException(
                "encodeRedirectUrl (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-encodeRedirectUrl not defined?)");
    }

    /**
     * The cookie is handed over as it is; whatever the Clojure function does with it decides
     * whether it ever reaches the client.
     */
    public void addCookie(Cookie cookie) {
        Object addCookie_var = (__add_cookie.isBound() ? __add_cookie.get() : null);
        if (addCookie_var != null)
            ((IFn) addCookie_var).invoke(this, cookie);
        else
            throw new UnsupportedOperationException(
                    "addCookie (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-addCookie not defined?)");
    }

    public void setIntHeader(String name, int value) {
        Object setIntHeader_var = (__set_int_header.isBound() ? __set_int_header.get() : null);
        if (setIntHeader_var != null)
            ((IFn) setIntHeader_var).invoke(this, name, Integer.valueOf(value));
        else
            throw new UnsupportedOperationException(
                    "setIntHeader (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-setIntHeader not defined?)");
    }

    public Collection getHeaderNames() {
        Object getHeaderNames_var = (__get_header_names.isBound() ? __get_header_names.get() : null);
        // Unlike getHeaders this takes no name, so the Clojure function is invoked with the
        // instance alone.
        if (getHeaderNames_var != null)
            return (Collection) ((IFn) getHeaderNames_var).invoke(this);
        throw new UnsupportedOperationException(
                "getHeaderNames (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-getHeaderNames not defined?)");
    }

    public String encodeURL(String url) {
        Object encodeURL_var = (__encode_URL.isBound() ? __encode_URL.get() : null);
        if (encodeURL_var != null)
            return (String) ((IFn) encodeURL_var).invoke(this, url);
        throw new UnsupportedOperationException(
                "encodeURL (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-encodeURL not defined?)");
    }

    public boolean containsHeader(String name) {
        Object containsHeader_var = (__contains_header.isBound() ? __contains_header.get() : null);
        if (containsHeader_var != null)
            return (Boolean) ((IFn) containsHeader_var).invoke(this, name);
        throw new UnsupportedOperationException(
                "containsHeader (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-containsHeader not defined?)");
    }

    public void setDateHeader(String name, long date) {
        Object setDateHeader_var = (__set_date_header.isBound() ? __set_date_header.get() : null);
        if (setDateHeader_var != null)
            ((IFn) setDateHeader_var).invoke(this, name, Numbers.num(date));
        else
            throw new UnsupportedOperationException(
                    "setDateHeader (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-setDateHeader not defined?)");
    }

    public void addDateHeader(String name, long date) {
        Object addDateHeader_var = (__add_date_header.isBound() ? __add_date_header.get() : null);
        // Same argument shape as setDateHeader; whether the value is appended or replaces an
        // existing header is up to the -addDateHeader function.
        if (addDateHeader_var != null)
            ((IFn) addDateHeader_var).invoke(this, name, Numbers.num(date));
        else
            throw new UnsupportedOperationException(
                    "addDateHeader (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-addDateHeader not defined?)");
    }

    public void addIntHeader(String name, int value) {
        Object addIntHeader_var = (__add_int_header.isBound() ? __add_int_header.get() : null);
        // Mirrors setIntHeader, boxing the value to Integer; the append-versus-replace rule again
        // rests with the Clojure side.
        if (addIntHeader_var != null)
            ((IFn) addIntHeader_var).invoke(this, name, Integer.valueOf(value));
        else
            throw new UnsupportedOperationException(
                    "addIntHeader (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-addIntHeader not defined?)");
    }

    public void sendError(int sc, String msg) {
        // Lookup order is -sendError-int-String first, then the generic -sendError. Because the
        // generic function is also used by sendError(int) with one argument fewer, it must accept
        // both arities: with only -sendError defined, sendError(500, "x") calls it with (this,
        // 500, "x") and sendError(404) with (this, 404).
        Object send_error_var = (__send_error_int_String.isBound() ? __send_error_int_String.get() : null);
        if ((send_error_var == null) &&
                ((send_error_var = (__send_error.isBound() ? __send_error.get() : null)) == null))

            throw new UnsupportedOperationException(
                    "sendError (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-sendError not defined?)");

        ((IFn) send_error_var).invoke(this, Integer.valueOf(sc), msg);
    }

    public void sendError(int sc) {
        // Prefers -sendError-int, then falls back to the shared -sendError, which then receives
        // just the instance and the boxed status.
        Object send_error_var = (__send_error_int.isBound() ? __send_error_int.get() : null);
        if ((send_error_var == null) &&
                ((send_error_var = (__send_error.isBound() ? __send_error.get() : null)) == null))

            throw new UnsupportedOperationException(
                    "sendError (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-sendError not defined?)");

        ((IFn) send_error_var).invoke(this, Integer.valueOf(sc));
    }

    public void sendRedirect(String location) {
        Object sendRedirect_var = (__send_redirect.isBound() ? __send_redirect.get() : null);
        // The location string is forwarded untouched; resolving a relative location or committing
        // the response is left to the Clojure function.
        if (sendRedirect_var != null)
            ((IFn) sendRedirect_var).invoke(this, location);
        else
            throw new UnsupportedOperationException(
                    "sendRedirect (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-sendRedirect not defined?)");
    }

    public void addHeader(String name, String value) {
        Object addHeader_var = (__add_header.isBound() ? __add_header.get() : null);
        if (addHeader_var != null)
            ((IFn) addHeader_var).invoke(this, name, value);
        else
            throw new UnsupportedOperationException(
                    "addHeader (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-addHeader not defined?)");
    }

    public void setStatus(int sc, String sm) {
        // Same two-step lookup as sendError: -setStatus-int-String, then the generic -setStatus,
        // which therefore has to handle both the two-argument and the one-argument call made by
        // setStatus(int).
        Object set_status_var = (__set_status_int_String.isBound() ? __set_status_int_String.get() : null);
        if ((set_status_var == null) &&
                ((set_status_var = (__set_status.isBound() ? __set_status.get() : null)) == null))

            throw new UnsupportedOperationException(
                    "setStatus (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-setStatus not defined?)");

        ((IFn) set_status_var).invoke(this, Integer.valueOf(sc), sm);
    }

    public void setStatus(int sc) {
        // Falls back to the same generic -setStatus used by the two-argument overload, passing
        // only the instance and the boxed status code.
        Object set_status_var = (__set_status_int.isBound() ? __set_status_int.get() : null);
        if ((set_status_var == null) &&
                ((set_status_var = (__set_status.isBound() ? __set_status.get() : null)) == null))

            throw new UnsupportedOperationException(
                    "setStatus (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-setStatus not defined?)");

        ((IFn) set_status_var).invoke(this, Integer.valueOf(sc));
    }

    /**
     * Only the Clojure function decides whether earlier values of the header are replaced; this
     * method just forwards name and value.
     */
    public void setHeader(String name, String value) {
        Object setHeader_var = (__set_header.isBound() ? __set_header.get() : null);
        if (setHeader_var != null)
            ((IFn) setHeader_var).invoke(this, name, value);
        else
            throw new UnsupportedOperationException(
                    "setHeader (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-setHeader not defined?)");
    }

    public String getHeader(String name) {
        Object getHeader_var = (__get_header.isBound() ? __get_header.get() : null);
        if (getHeader_var != null)
            return (String) ((IFn) getHeader_var).invoke(this, name);
        throw new UnsupportedOperationException(
                "getHeader (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-getHeader not defined?)");
    }

    public int getStatus() {
        Object getStatus_var = (__get_status.isBound() ? __get_status.get() : null);
        if (getStatus_var != null)
            return ((Number) ((IFn) getStatus_var).invoke(this)).intValue();
        throw new UnsupportedOperationException(
                "getStatus (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-getStatus not defined?)");
    }

    /**
     * Bound to -encodeUrl, distinct from -encodeURL used by encodeURL above.
     */
    public String encodeUrl(String url) {
        Object encode_url_var = (__encode_url.isBound() ? __encode_url.get() : null);
        if (encode_url_var != null)
            return (String) ((IFn) encode_url_var).invoke(this, url);
        else
            throw new UnsupportedOperationException(
                    "encodeUrl (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-encodeUrl not defined?)");

    }

    /**
     * reset, resetBuffer and flushBuffer each have their own Var, so clearing headers and status,
     * clearing only the body buffer, and flushing are separate Clojure functions that must agree
     * on the buffer they share through the instance.
     */
    public void reset() {
        Object reset_var = (__reset.isBound() ? __reset.get() : null);
        if (reset_var != null)
            ((IFn) reset_var).invoke(this);
        else
            throw new UnsupportedOperationException(
                    "reset (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-reset not defined?)");

    }

    public void flushBuffer() {
        Object flush_buffer_var = (__flush_buffer.isBound() ? __flush_buffer.get() : null);
        if (flush_buffer_var != null)
            ((IFn) flush_buffer_var).invoke(this);
        else
            throw new UnsupportedOperationException(
                    "flushBuffer (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-flushBuffer not defined?)");

    }

    /**
     * The Locale object is passed as is; getLocale below reads it back only if the Clojure side
     * stored it somewhere reachable from this instance.
     */
    public void setLocale(Locale locale) {
        Object set_locale_var = (__set_locale.isBound() ? __set_locale.get() : null);
        if (set_locale_var != null)
            ((IFn) set_locale_var).invoke(this, locale);
        else
            throw new UnsupportedOperationException(
                    "setLocale (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-setLocale not defined?)");

    }

    public String getContentType() {
        Object get_content_type_var = (__get_content_type.isBound() ? __get_content_type.get() : null);
        if (get_content_type_var != null)
            return (String) ((IFn) get_content_type_var).invoke(this);
        throw new UnsupportedOperationException(
                "getContentType (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-getContentType not defined?)");

    }

    /**
     * The length is boxed to Integer; values above Integer.MAX_VALUE cannot be expressed through
     * this int-typed method.
     */
    public void setContentLength(int len) {
        Object set_content_length_var = (__set_content_length.isBound() ? __set_content_length.get() : null);
        if (set_content_length_var != null)
            ((IFn) set_content_length_var).invoke(this, Integer.valueOf(len));
        else
            throw new UnsupportedOperationException(
                    "setContentLength (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-setContentLength not defined?)");

    }

    public void setContentType(String type) {
        Object set_content_type_var = (__set_content_type.isBound() ? __set_content_type.get() : null);
        if (set_content_type_var != null)
            ((IFn) set_content_type_var).invoke(this, type);
        else
            throw new UnsupportedOperationException(
                    "setContentType (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-setContentType not defined?)");

    }

    /**
     * getOutputStream and getWriter come from different Vars, so any rule that only one of them
     * may be used per response has to be kept by the Clojure functions.
     */
    public ServletOutputStream getOutputStream() {
        Object get_output_stream_var = (__get_output_stream.isBound() ? __get_output_stream.get() : null);
        if (get_output_stream_var != null)
            return (ServletOutputStream) ((IFn) get_output_stream_var).invoke(this);
        throw new UnsupportedOperationException(
                "getOutputStream (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-getOutputStream not defined?)");

    }

    public java.util.Locale getLocale() {
        Object locale_var = (__get_locale.isBound() ? __get_locale.get() : null);
        if (locale_var != null)
            return (Locale) ((IFn) locale_var).invoke(this);
        throw new UnsupportedOperationException(
                "getLocale (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-getLocale not defined?)");

    }

    public void setCharacterEncoding(String charset) {
        // The charset name is passed through unchanged; getCharacterEncoding answers from its own
        // -getCharacterEncoding function, so the pair only agree if both use the same stored
        // value.
        Object set_char_encoding_var = (__set_character_encoding.isBound() ? __set_character_encoding.get() : null);
        if (set_char_encoding_var != null)
            ((IFn) set_char_encoding_var).invoke(this, charset);
        else
            throw new UnsupportedOperationException(
                    "setCharacterEncoding (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-setCharacterEncoding not defined?)");

    }

    public String getCharacterEncoding() {
        Object get_char_encoding_var = (__get_character_encoding.isBound() ? __get_character_encoding.get() : null);
        if (get_char_encoding_var != null)
            return (String) ((IFn) get_char_encoding_var).invoke(this);
        throw new UnsupportedOperationException(
                "getCharacterEncoding (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-getCharacterEncoding not defined?)");

    }

    public PrintWriter getWriter() {
        Object get_writer_var = (__get_writer.isBound() ? __get_writer.get() : null);
        if (get_writer_var != null)
            return (PrintWriter) ((IFn) get_writer_var).invoke(this);
        throw new UnsupportedOperationException(
                "getWriter (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-getWriter not defined?)");

    }

    /**
     * As with getStatus, any numeric return is accepted and narrowed with intValue.
     */
    public int getBufferSize() {
        Object get_buffer_size_var = (__get_buffer_size.isBound() ? __get_buffer_size.get() : null);
        if (get_buffer_size_var != null)
            return ((Number) ((IFn) get_buffer_size_var).invoke(this)).intValue();
        throw new UnsupportedOperationException(
                "getBufferSize (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-getBufferSize not defined?)");

    }

    public void setBufferSize(int size) {
        Object set_buffer_size_var = (__set_buffer_size.isBound() ? __set_buffer_size.get() : null);
        if (set_buffer_size_var != null)
            ((IFn) set_buffer_size_var).invoke(this, Integer.valueOf(size));
        else
            throw new UnsupportedOperationException(
                    "setBufferSize (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-setBufferSize not defined?)");

    }

    public void resetBuffer() {
        Object reset_buffer_var = (__reset_buffer.isBound() ? __reset_buffer.get() : null);
        if (reset_buffer_var != null)
            ((IFn) reset_buffer_var).invoke(this);
        else
            throw new UnsupportedOperationException(
                    "resetBuffer (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-resetBuffer not defined?)");

    }

    /**
     * Must return a Boolean, not nil, or the cast and unboxing fail.
     */
    public boolean isCommitted() {
        Object is_committed_var = (__is_committed.isBound() ? __is_committed.get() : null);
        if (is_committed_var != null)
            return ((Boolean) ((IFn) is_committed_var).invoke(this)).booleanValue();
        throw new UnsupportedOperationException(
                "isCommitted (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-isCommitted not defined?)");

    }

    /**
     * An addition beyond the HttpServletResponse methods that forwards a PrintWriter to
     * -setWriter, giving callers a way to supply the writer that getWriter may later hand back.
     */
    public void setWriter(PrintWriter writer) {
        Object set_writer_var = (__set_writer.isBound() ? __set_writer.get() : null);
        if (set_writer_var != null)
            ((IFn) set_writer_var).invoke(this, writer);
        else
            throw new UnsupportedOperationException(
                    "setWriter (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-setWriter not defined?)");

    }

    /**
     * Another public method outside the servlet interface; it passes only the instance to
     * -postConstructHandler, and nothing in this class calls it, so whoever constructs the
     * response must invoke it when that setup step is wanted.
     */
    public void postConstructHandler() {
        Object post_construct_handler_var = (__postConstructHandler.isBound() ? __postConstructHandler.get() : null);
        if (post_construct_handler_var != null)
            ((IFn) post_construct_handler_var).invoke(this);
        else
            throw new UnsupportedOperationException(
                    "postConstructHandler (com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-postConstructHandler not defined?)");


    }

    /**
     * The command-line arguments are spread as separate arguments with applyTo: main("a", "b")
     * calls -main with "a" and "b", and an empty array gives a call with no arguments.
     */
    public static void main(String...a) {
        Object main_var = (__main.isBound() ? __main.get() : null);
        if (main_var != null) {
            ((IFn) main_var).applyTo(RT.seq(a));
        } else {
            throw new UnsupportedOperationException(
                    "com.calrerel.clj.grid.lib.grid.jsp.servlet-response/-main not defined");
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original Throwable, checked or not, is
     * thrown exactly as it is; the RuntimeException return type exists only so callers can write
     * throw rethrow(x), and the method never returns normally.
     */
    private static <T extends Throwable>RuntimeException rethrow(Throwable x) throws T {
        throw (T)x;
    }
}
