package com.lantetec.footballcraft;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP client of the game server, whose address is the server_address setting. A request
 * posts its values form-encoded; the answer is plain text.
 */
public class ServerConnection {

	static final int TIMEOUT_MS = 5000;

	/**
	 * Posts the given name and value pairs to the server's path and returns its answer; throws
	 * IOException when the server can't be reached or refuses.
	 */
	public static String request(Context context, String path, String... namesAndValues) throws IOException {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			if (body.length() > 0)
				body.append('&');
			body.append(URLEncoder.encode(namesAndValues[i], "UTF-8")).append('=')
				.append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
		}
		URL url = new URL(context.getString(R.string.server_address) + path);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK)
				throw new IOException("server answered " + status + " to " + path);
			try (InputStream in = connection.getInputStream()) {
				return read(in);
			}
		} finally {
			connection.disconnect();
		}
	}

	/** The whole stream as UTF-8 text. */
	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0)
			answer.write(buffer, 0, n);
		return answer.toString("UTF-8");
	}
}
