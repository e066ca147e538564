/*
 * Tests ServletContextWrapper around the context of the running web application. Filters and
 * servlets added through the wrapper are kept and read back from the wrapper itself. Attributes
 * and MIME types come from the wrapped context. The tests cover filter map order, taken filter and
 * servlet names, init parameters that are already set, and how mappings read back from a
 * registration.
 */
package com.calrerel.clj.grid.lib.grid.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.junit.Test;

import com.calrerel.clj.grid.lib.grid.WebApp;
import com.calrerel.clj.grid.lib.grid.servlet.DefaultServlet;

public class ServletContextWrapperTest {

	/**
	 * Has no behaviour: the tests only register it and never send a request through it.
	 */
	public static class PassFilter implements Filter {
		public void init(FilterConfig config) {}
		public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) {}
		public void destroy() {}
	}

	/** Wraps the context of the running web application, as a servlet does in its init. */
	private static ServletContextWrapper wrapper() throws Exception {
		// The config of the container's standard servlet gives both the config and the real
		// context that the wrapper wraps.
		ServletConfig config = ((GenericServlet) WebApp.servlet("standard")).getServletConfig();
		ServletContextWrapper wrapper = new ServletContextWrapper();
		wrapper.postConstructHandler(config, config.getServletContext());
		return wrapper;
	}

	private static String filterName(Object filterMap) {
		// Each filter map is a Clojure map, so its name is read with the :filter-name keyword.
		return (String) ((Map) filterMap).get(clojure.lang.Keyword.intern("filter-name"));
	}

	@Test
	public void keepsItsFiltersAndServletsAndPassesTheRestOn() throws Exception {
		ServletContextWrapper wrapper = wrapper();
		ServletContext wrapped = WebApp.context().getServletContext();
		// The attribute set through the wrapper is seen on the wrapped context, and the wrapped
		// context also answers the MIME type.
		wrapper.setAttribute("through-wrapper", "yes");
		assertEquals("yes", wrapped.getAttribute("through-wrapper"));
		assertEquals("text/plain", wrapper.getMimeType("a.txt"));

		// addFilter by class name answers the package's own FilterRegistration, which keeps the
		// class name it was given.
		FilterRegistration registration = (FilterRegistration) wrapper.addFilter("pass", PassFilter.class.getName());
		assertEquals(PassFilter.class.getName(), registration.getClassName());
		registration.addMappingForUrlPatterns(EnumSet.of(DispatcherType.REQUEST), true, new String[] {"/pass/*"});
		assertEquals("pass", filterName(wrapper.getFilterMaps().get(0)));
		assertSame(registration, wrapper.getFilterRegistration("pass"));

		wrapper.addServlet("files", DefaultServlet.class);
		assertTrue(wrapper.getServlet("files") instanceof DefaultServlet);
		Object files = wrapper.getServlet("files");
		// Adding a servlet under a taken name keeps the first instance, and the name is still
		// listed only once.
		wrapper.addServlet("files", DefaultServlet.class);
		assertSame(files, wrapper.getServlet("files"));
		assertEquals(Arrays.asList("files"), Collections.list(wrapper.getServletNames()));
	}

	@Test
	public void filterMapsMatchedBeforeComeFirst() throws Exception {
		ServletContextWrapper wrapper = wrapper();
		// Mappings added with isMatchAfter false go before those added with true, in the order
		// they were added. The resulting order is before, before-too, first, second. A null set of
		// dispatcher types is accepted.
		wrapper.addFilter("first", new PassFilter()).addMappingForUrlPatterns(null, true, "/*");
		wrapper.addFilter("second", PassFilter.class).addMappingForServletNames(null, true, "default");
		wrapper.addFilter("before", new PassFilter()).addMappingForUrlPatterns(null, false, "/*");
		wrapper.addFilter("before-too", new PassFilter()).addMappingForUrlPatterns(null, false, "/*");
		List maps = wrapper.getFilterMaps();
		assertEquals("before", filterName(maps.get(0)));
		assertEquals("before-too", filterName(maps.get(1)));
		assertEquals("first", filterName(maps.get(2)));
		assertEquals("second", filterName(maps.get(3)));
	}

	@Test
	public void aTakenFilterNameChangesNothing() throws Exception {
		ServletContextWrapper wrapper = wrapper();
		javax.servlet.FilterRegistration registration = wrapper.addFilter("pass", new PassFilter());
		// A taken filter name gives null and leaves the first registration in place, so one
		// registration remains. An unknown name also gives null.
		assertNull(wrapper.addFilter("pass", PassFilter.class));
		assertSame(registration, wrapper.getFilterRegistration("pass"));
		assertEquals(1, wrapper.getFilterRegistrations().size());
		assertNull(wrapper.getFilterRegistration("other"));
	}

	@Test
	public void aTakenInitParameterNameIsNotSet() throws Exception {
		javax.servlet.FilterRegistration registration = wrapper().addFilter("pass", new PassFilter());
		// A taken init parameter name is refused, and the first value stays. setInitParameters
		// with {a=3, b=4} returns {a} and sets neither value. Once a is removed from the map, b is
		// set.
		assertTrue(registration.setInitParameter("a", "1"));
		assertFalse(registration.setInitParameter("a", "2"));
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("a", "3");
		parameters.put("b", "4");
		assertEquals(Collections.singleton("a"), registration.setInitParameters(parameters));
		assertEquals(Collections.singletonMap("a", "1"), registration.getInitParameters());
		parameters.remove("a");
		assertTrue(registration.setInitParameters(parameters).isEmpty());
		assertEquals("4", registration.getInitParameter("b"));
	}

	@Test
	public void mappingsAreReadBackFromTheRegistration() throws Exception {
		javax.servlet.FilterRegistration registration = wrapper().addFilter("pass", new PassFilter());
		// URL patterns from separate calls are listed in the order they were added, whatever the
		// isMatchAfter flag. Servlet-name mappings are kept in their own list.
		registration.addMappingForUrlPatterns(null, true, "/a/*", "*.b");
		registration.addMappingForUrlPatterns(null, false, "/c");
		registration.addMappingForServletNames(null, true, "default");
		assertEquals(Arrays.asList("/a/*", "*.b", "/c"), registration.getUrlPatternMappings());
		assertEquals(Arrays.asList("default"), registration.getServletNameMappings());
	}
}
