/*
 * Part of the game-server stand-in (see GameServer): first form, no requests served yet.
 */
package host;

import com.sun.net.httpserver.HttpServer;

class HighScoreService {

	static void register(HttpServer server) {
	}

	static synchronized void clear() {
	}
}
