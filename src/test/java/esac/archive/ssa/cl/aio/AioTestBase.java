/*
 * Runs the web application from src/main/webapp/WEB-INF/web.xml in embedded Jetty on a free port,
 * once for all tests, so that each job is asked for as a client asks for it.
 */
package esac.archive.ssa.cl.aio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;
import org.w3c.dom.Document;

public abstract class AioTestBase {

	/**
	 * PRODSERVERURL of web.xml: the links in the answers start with it
	 */
	protected static final String PRODSERVERURL = "http://localhost:8080/ssa-aio/";

	private static String base;

	/**
	 * synchronized with the null check, so two test classes starting together cannot start two
	 * servers.
	 */
	@BeforeClass
	public static synchronized void startWebApp() throws Exception {
		if (base == null) {
			// Port 0 lets the system pick a free port, which is read back below from the
			// connector.
			Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
			WebAppContext context = new WebAppContext("src/main/webapp", "/ssa-aio");
			// Classes are looked up in the test classpath before the web application's own.
			context.setParentLoaderPriority(true);
			server.setHandler(context);
			server.start();
			base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/ssa-aio/";
		}
	}

	protected static Answer get(String input, String inputCookie) throws IOException {
		return ask(input, inputCookie, null);
	}

	/**
	 * Asks for a path under the application, or follows a link of an answer; with a form, by POST.
	 */
	protected static Answer ask(String input, String inputCookie, String inputForm) throws IOException {
		String url = input.startsWith(PRODSERVERURL) ? base + input.substring(PRODSERVERURL.length()) : base + input;
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// The cookie carries the HTTP session, and with it the logged-in user.
		if (inputCookie != null) {
			connection.setRequestProperty("Cookie", inputCookie);
		}
		if (inputForm != null) {
			// Writing a body makes HttpURLConnection send a POST instead of a GET, even for an
			// empty form.
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(inputForm.getBytes(StandardCharsets.UTF_8));
			}
		}
		// Sends the request; for a status of 400 or more getInputStream would throw, so the body
		// is read from the error stream.
		int status = connection.getResponseCode();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
			byte[] buffer = new byte[8192];
			for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
				body.write(buffer, 0, read);
			}
		}
		// Only the name=value part before the first ';' is kept; with no Set-Cookie the caller's
		// cookie is passed on, so a chain of calls stays in one session.
		String setCookie = connection.getHeaderField("Set-Cookie");
		return new Answer(status, connection.getContentType(), connection.getHeaderField("Content-Disposition"),
			setCookie == null ? inputCookie : setCookie.split(";")[0], body.toByteArray());
	}

	/**
	 * text() decodes as ISO-8859-1, one char per byte, so encoding back the same way gives the
	 * original bytes and the parser can honour the document's own declared encoding.
	 */
	protected static Document xml(String input) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new ByteArrayInputStream(input.getBytes(StandardCharsets.ISO_8859_1)));
	}

	protected static final class Answer {
		public final int status;
		public final String contentType;
		public final String disposition;
		public final String cookie;
		public final byte[] body;

		Answer(int inputStatus, String inputContentType, String inputDisposition, String inputCookie, byte[] inputBody) {
			this.status = inputStatus;
			this.contentType = inputContentType;
			this.disposition = inputDisposition;
			this.cookie = inputCookie;
			this.body = inputBody;
		}

		/**
		 * ISO-8859-1 maps each byte to one char, so no byte is lost or changed.
		 */
		public String text() {
			return new String(body, StandardCharsets.ISO_8859_1);
		}
	}
}
