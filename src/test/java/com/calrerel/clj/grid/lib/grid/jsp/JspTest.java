/*
 * Tests the package's own request, response and session classes on their own, each built with new
 * and then postConstructHandler. The request takes its URI, parameters and folder from the include
 * attributes set below. Only rendersAPageThroughCljServlet needs the embedded web application from
 * WebApp, where it services a request through the container's clj servlet.
 * relativeDispatcherPathResolvesAgainstTheCurrentFolder replaces the context with a proxy that
 * records the path it is asked for.
 */
package com.calrerel.clj.grid.lib.grid.jsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.junit.Test;

import com.calrerel.clj.grid.lib.grid.WebApp;

public class JspTest {

	/**
	 * The include servlet_path and query_string attributes are what the request reads back as its
	 * URI, parameters and current folder; a null servlet path stands for the root.
	 */
	private static ServletRequest request(String servletPath, String queryString) {
		ServletRequest request = new ServletRequest();
		request.postConstructHandler();
		request.setAttribute("javax.servlet.include.servlet_path", servletPath);
		request.setAttribute("javax.servlet.include.query_string", queryString);
		return request;
	}

	/**
	 * Output goes into the caller's StringWriter, so a test can read back what was rendered.
	 */
	private static ServletResponse response(StringWriter out) {
		ServletResponse response = new ServletResponse();
		response.postConstructHandler();
		response.setWriter(new PrintWriter(out));
		return response;
	}

	@Test
	public void requestAnswersItsPathParametersAndAttributes() {
		// tag appears twice, so getParameterValues keeps both values in order, and b%20c is
		// URL-decoded to "b c".
		ServletRequest request = request("/greet", "name=World&tag=a&tag=b%20c");
		request.setAttribute("model", 42);
		assertEquals("/greet", request.getRequestURI());
		assertEquals("World", request.getParameter("name"));
		assertArrayEquals(new String[] {"a", "b c"}, request.getParameterValues("tag"));
		assertEquals(42, request.getAttribute("model"));
		// Setting an attribute to null removes it: afterwards its name is no longer listed.
		request.setAttribute("model", null);
		assertFalse(Collections.list(request.getAttributeNames()).contains("model"));
	}

	@Test
	public void responseRendersIntoItsWriterAndKeepsItsOutcome() {
		StringWriter out = new StringWriter();
		ServletResponse response = response(out);
		response.setStatus(201);
		response.setHeader("X-Name", "grid");
		response.getWriter().print("Hello");
		// flushBuffer pushes "Hello" through the PrintWriter into out and also commits the
		// response, as the last assertion checks.
		response.flushBuffer();
		assertEquals("Hello", out.toString());
		assertEquals(201, response.getStatus());
		assertEquals("grid", response.getHeader("X-Name"));
		// Header names match without regard to case, and setHeader replaces the earlier value
		// instead of adding a second one.
		response.setHeader("x-name", "theme");
		assertEquals(Arrays.asList("theme"), response.getHeaders("X-Name"));
		assertTrue(response.isCommitted());
	}

	@Test
	public void sessionKeepsItsAttributes() {
		Session session = new Session();
		session.setAttribute("user", "ann");
		session.putValue("role", "admin");
		assertEquals(session.getId(), session.getId());
		assertNotEquals(session.getId(), new Session().getId());
		assertEquals("admin", session.getAttribute("role"));
		assertEquals("ann", session.getValue("user"));
		String[] names = session.getValueNames();
		Arrays.sort(names);
		assertArrayEquals(new String[] {"role", "user"}, names);
		session.invalidate();
		assertNull(session.getAttribute("user"));
	}

	@Test
	public void rendersAPageThroughCljServlet() throws Exception {
		Servlet servlet = (Servlet) WebApp.servlet("clj");
		ServletRequest request = request("/page.clj", "name=World");
		// The request finds its context through the servlet, so page.clj is looked up in the
		// running application.
		request.setContext(servlet);
		StringWriter out = new StringWriter();
		servlet.service(request, response(out));
		assertEquals("Hello, World", out.toString());
	}

	@Test
	public void relativeDispatcherPathResolvesAgainstTheCurrentFolder() {
		final String[] asked = new String[1];
		// One proxy serves as both ServletConfig and ServletContext: getServletContext answers the
		// proxy itself, and any other call records its first argument and answers null.
		Object context = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {ServletConfig.class, ServletContext.class}, (proxy, method, args) -> {
					if (method.getName().equals("getServletContext")) return proxy;
					asked[0] = (String) args[0];
					return null;
				});
		ServletRequest request = request("/a/x.jsp", null);
		request.setContext(context);
		// "b.jsp" resolves against the folder of /a/x.jsp, giving /a/b.jsp; "/c.jsp" is kept as it
		// is; with no servlet path, "d.jsp" becomes /d.jsp.
		request.getRequestDispatcher("b.jsp");
		assertEquals("/a/b.jsp", asked[0]);
		request.getRequestDispatcher("/c.jsp");
		assertEquals("/c.jsp", asked[0]);
		ServletRequest atRoot = request(null, null);
		atRoot.setContext(context);
		atRoot.getRequestDispatcher("d.jsp");
		assertEquals("/d.jsp", asked[0]);
	}

	@Test
	public void getSessionFalseAnswersNullUntilOneExists() {
		ServletRequest request = request("/", null);
		assertNull(request.getSession(false));
		Session session = (Session) request.getSession();
		assertSame(session, request.getSession(false));
		assertSame(session, request.getSession(true));
	}

	@Test
	public void charsetInTheContentTypeSetsTheEncoding() {
		ServletResponse response = response(new StringWriter());
		// With no charset given, the encoding stays ISO-8859-1; only a charset parameter in the
		// content type changes it.
		assertEquals("ISO-8859-1", response.getCharacterEncoding());
		response.setContentType("text/html");
		assertEquals("ISO-8859-1", response.getCharacterEncoding());
		response.setContentType("text/html; charset=UTF-8");
		assertEquals("UTF-8", response.getCharacterEncoding());
	}

	@Test
	public void sendErrorAndSendRedirectCommit() {
		ServletResponse error = response(new StringWriter());
		assertFalse(error.isCommitted());
		error.sendError(404, "missing");
		assertEquals(404, error.getStatus());
		assertTrue(error.isCommitted());
		ServletResponse redirect = response(new StringWriter());
		redirect.sendRedirect("/elsewhere");
		assertEquals(302, redirect.getStatus());
		assertEquals("/elsewhere", redirect.getHeader("Location"));
		assertTrue(redirect.isCommitted());
	}

	@Test
	public void dateHeadersAreHttpDates() {
		ServletResponse response = response(new StringWriter());
		// setDateHeader replaces and addDateHeader appends; milliseconds are printed as GMT HTTP
		// dates, so 0 gives 1 Jan 1970 and 1000000000000 gives 9 Sep 2001 01:46:40.
		response.setDateHeader("Date", 0L);
		response.addDateHeader("Date", 1000000000000L);
		assertEquals(Arrays.asList("Thu, 01 Jan 1970 00:00:00 GMT", "Sun, 09 Sep 2001 01:46:40 GMT"),
				response.getHeaders("Date"));
	}
}
