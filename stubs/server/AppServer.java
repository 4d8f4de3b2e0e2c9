// Stand-in for the app's servers (messages, plate lookup, downloaded files): one small HTTP server on 127.0.0.1.
// The app's addresses stay as they are: start() points Java's standard HTTP proxy settings at this server, so the
// app's requests for any host reach it, and it answers by path.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppServer {
	/** The folder this server's data and files are in. */
	public final File folder;
	private final HttpServer http;

	private AppServer(File folder) throws IOException {
		this.folder = folder;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a server on the files of the given folder and points the HTTP proxy settings at it. */
	public static AppServer start(File folder) throws IOException {
		AppServer s = new AppServer(folder);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.http.getAddress().getPort()));
		return s;
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		http.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.endsWith("acesso_blocked_sql.php")) { Messages.handle(ex, folder); return; }
			if (Plates.answer(this, ex)) return;
			File file = new File(folder, path);
			if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator))
				send(ex, 200, Files.readAllBytes(file.toPath()));
			else
				send(ex, 404, "Not Found".getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			send(ex, 500, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
		}
	}

	static String body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	static void send(HttpExchange ex, int status, byte[] data) throws IOException {
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}
}
