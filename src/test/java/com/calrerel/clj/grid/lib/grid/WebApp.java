package com.calrerel.clj.grid.lib.grid;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.nio.SelectChannelConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web application, started once in embedded Jetty on 127.0.0.1 with an ephemeral port,
 * from the real web.xml and the test web content under src/test/webapp.
 */
public class WebApp {
	private static WebAppContext context;
	private static int port;

	/**
	 * synchronized with the null check, so only the first caller starts the server. Every later
	 * caller and test class shares it. It is never stopped here.
	 */
	public static synchronized WebAppContext context() throws Exception {
		if (context == null) {
			Server server = new Server();
			SelectChannelConnector connector = new SelectChannelConnector();
			connector.setHost("127.0.0.1");
			// Port 0 lets the system choose. The real port is only known after server.start().
			connector.setPort(0);
			server.addConnector(connector);
			WebAppContext app = new WebAppContext();
			app.setDescriptor("src/main/webapp/WEB-INF/web.xml");
			app.setResourceBase("src/test/webapp");
			app.setContextPath("/");
			// Classes from the test classpath win over the webapp's. This lets tests cast the
			// container's servlets to their own classes.
			app.setParentLoaderPriority(true);
			server.setHandler(app);
			server.start();
			port = connector.getLocalPort();
			context = app;
		}
		return context;
	}

	/** The servlet that web.xml names, as the container created it. */
	public static Object servlet(String name) throws Exception {
		return context().getServletHandler().getServlet(name).getServlet();
	}

	/** GETs path; answers its status, content type and body, one per line. */
	public static String get(String path) throws Exception {
		context();
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
		int status = connection.getResponseCode();
		// Bodies of error statuses come from the error stream, which may be null.
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; in != null && (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
		// The body is decoded as UTF-8 whatever the content type says.
		return status + "\n" + connection.getContentType() + "\n" + body.toString("UTF-8");
	}
}
