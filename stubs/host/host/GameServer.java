/*
 * Stand-in for the game's server (high scores, today's best goal, replays, online matches): a
 * small in-memory HTTP server on this machine, at the address that the app's server_address
 * setting names. Requests carry their values as URL-encoded parameters; answers are plain text.
 * Its answers are computed from what the clients sent.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GameServer {

	/** The port that the app's server_address setting names. */
	public static final int PORT = 8642;

	private static HttpServer sServer;

	/**
	 * Where the JVM's running server is kept: each Robolectric sandbox loads this class anew, and
	 * the one that starts last takes the port over from the others.
	 */
	private static final String RUNNING = "host.GameServer.running";

	/** Starts the server once; later calls keep the running one. */
	public static synchronized void start() {
		Object running = System.getProperties().get(RUNNING);
		if (sServer != null && running == sServer)
			return;
		if (running instanceof HttpServer)
			((HttpServer) running).stop(0);
		try {
			sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		} catch (IOException e) {
			throw new IllegalStateException("game server stand-in can't listen on " + PORT, e);
		}
		HighScoreService.register(sServer);
		OnlineService.register(sServer);
		sServer.start();
		System.getProperties().put(RUNNING, sServer);
	}

	/** Stops the server, so that the app finds no server. */
	public static synchronized void stop() {
		if (sServer != null) {
			sServer.stop(0);
			System.getProperties().remove(RUNNING, sServer);
			sServer = null;
		}
	}

	/** Forgets everything the clients sent. */
	public static synchronized void clear() {
		HighScoreService.clear();
		OnlineService.clear();
	}

	/** The request's parameters, from the query string and a form-encoded body. */
	static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		try (InputStream in = exchange.getRequestBody()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			parse(body.toString(StandardCharsets.UTF_8), params);
		}
		return params;
	}

	private static void parse(String encoded, Map<String, String> params) {
		if (encoded == null || encoded.isEmpty())
			return;
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** Answers with a status and a body. */
	static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Answers 200 with plain text. */
	static void reply(HttpExchange exchange, String text) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		reply(exchange, 200, text.getBytes(StandardCharsets.UTF_8));
	}
}
