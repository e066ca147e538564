/*
 * Sends real HTTP requests through WebApp.get to check which servlet answers which path. It also
 * checks that standard stores the OSGi bundle context as a context attribute, and that require
 * loads the grid theme namespace.
 */
package com.calrerel.clj.grid.lib.grid.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import org.junit.Test;

import com.calrerel.clj.grid.lib.grid.WebApp;

public class ServletsTest {

	@Test
	public void standardServletHandsAFileToDefaultServlet() throws Exception {
		// The answer is the status, the content type and the body of hello.txt from
		// src/test/webapp, one per line.
		assertEquals("200\ntext/plain\nhello text\n", WebApp.get("/hello.txt"));
	}

	@Test
	public void standardServletAnswersOtherPathsWithTheGridTheme() throws Exception {
		// The page must show the path with < and > escaped, and the "<" right after "th" opens
		// </p>, so the query string x=1 is not part of the printed path.
		String page = WebApp.get("/any/p<a>th?x=1");
		assertTrue(page, page.startsWith("200\ntext/html;charset=UTF-8\n"));
		assertTrue(page, page.contains("<title>grid</title>"));
		assertTrue(page, page.contains("/any/p&lt;a&gt;th<"));
		assertTrue(WebApp.get("/").contains("<p>/</p>"));
	}

	@Test
	public void cljServletRunsAPageWithItsParameters() throws Exception {
		assertEquals("200\ntext/html;charset=UTF-8\nHello, World", WebApp.get("/page.clj?name=World"));
		assertTrue(WebApp.get("/missing.clj").startsWith("404\n"));
	}

	@Test
	public void osgiInitStoresTheBundleContext() throws Exception {
		Object bundleContext = new Object();
		((StandardServlet) WebApp.servlet("standard")).osgiInit(bundleContext);
		assertSame(bundleContext, WebApp.context().getServletContext().getAttribute("osgi-bundlecontext"));
	}

	@Test
	public void requireLoadsTheGridThemeThroughItsInitClass() throws Exception {
		// After require, the theme's var must carry :fscript true metadata, hold a
		// dispatch$__fscript_38 as its root, and the namespace symbol must be in loaded-libs.
		RT.var("clojure.core", "require").invoke(Symbol.intern("themes.grid.dispatch"));
		Var fscript = RT.var("themes.grid.dispatch", "__fscript_38");
		assertEquals(Boolean.TRUE, ((IPersistentMap) fscript.meta()).valAt(Keyword.intern("fscript")));
		assertTrue(fscript.getRawRoot() instanceof themes.grid.dispatch$__fscript_38);
		assertTrue(((java.util.Set) RT.var("clojure.core", "loaded-libs").invoke()).contains(Symbol.intern("themes.grid.dispatch")));
	}
}
