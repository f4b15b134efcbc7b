/*
 * Part of the game-server stand-in (see GameServer): online matchmaking, in memory. A player
 * registers as searching (online/search), asks for an opponent (online/opponent) until two
 * searching players are paired, then sends its goals and gets the opponent's (online/score).
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class OnlineService {

	/** A searching player not heard of for this long is not paired any more. */
	static final long SEARCH_EXPIRY_MS = 10000;

	private static class Player {
		String id, nick, country, medals, power, swerve, pokerFace;
		String opponentId;
		String score;
		long seen;
	}

	private static final Map<String, Player> sPlayers = new HashMap<>();

	static void register(HttpServer server) {
		server.createContext("/online/search", OnlineService::search);
		server.createContext("/online/opponent", OnlineService::opponent);
		server.createContext("/online/score", OnlineService::score);
	}

	static synchronized void clear() {
		sPlayers.clear();
	}

	private static void search(HttpExchange exchange) throws IOException {
		Map<String, String> p = GameServer.params(exchange);
		Player player = new Player();
		player.id = p.getOrDefault("id", "");
		player.nick = p.getOrDefault("nick", "");
		player.country = p.getOrDefault("country", "US");
		player.medals = number(p.get("medals"));
		player.power = number(p.get("power"));
		player.swerve = number(p.get("swerve"));
		player.pokerFace = number(p.get("pokerface"));
		player.seen = System.currentTimeMillis();
		synchronized (OnlineService.class) {
			sPlayers.put(player.id, player);
		}
		GameServer.reply(exchange, "ok");
	}

	private static void opponent(HttpExchange exchange) throws IOException {
		String id = GameServer.params(exchange).getOrDefault("id", "");
		String answer = "";
		synchronized (OnlineService.class) {
			Player player = sPlayers.get(id);
			if (player != null) {
				long now = System.currentTimeMillis();
				if (player.opponentId == null) {
					player.seen = now;
					for (Player other : sPlayers.values()) {
						if (other != player && other.opponentId == null && now - other.seen < SEARCH_EXPIRY_MS) {
							player.opponentId = other.id;
							other.opponentId = player.id;
							break;
						}
					}
				}
				Player opponent = opponentOf(player);
				if (opponent != null)
					answer = opponent.nick + "\n" + opponent.country + "\n" + opponent.medals + "\n" + opponent.power
						+ "\n" + opponent.swerve + "\n" + opponent.pokerFace + "\n";
			}
		}
		GameServer.reply(exchange, answer);
	}

	private static void score(HttpExchange exchange) throws IOException {
		Map<String, String> p = GameServer.params(exchange);
		String answer = "";
		synchronized (OnlineService.class) {
			Player player = sPlayers.get(p.getOrDefault("id", ""));
			if (player != null) {
				player.score = number(p.get("score"));
				Player opponent = opponentOf(player);
				if (opponent != null && opponent.score != null)
					answer = opponent.score;
			}
		}
		GameServer.reply(exchange, answer);
	}

	/** The player paired with this one, while the pairing holds on both sides. */
	private static Player opponentOf(Player player) {
		Player opponent = player.opponentId == null ? null : sPlayers.get(player.opponentId);
		return opponent != null && player.id.equals(opponent.opponentId) ? opponent : null;
	}

	private static String number(String value) {
		try {
			return Integer.toString(Integer.parseInt(value.trim()));
		} catch (RuntimeException e) {
			return "0";
		}
	}
}
