/*
 * Part of the game-server stand-in (see GameServer): the high-score server. It keeps in memory
 * what the clients sent and answers with plain text:
 *   date            -> today's date, yyyy-mm-dd
 *   bestgoals       (id, nick, country, goal0..goal4, replay0..replay4)
 *   bestmedals      (id, nick, country, medals)
 *   bestaverages    (id, nick, country, average)
 *   bestscores      (id, nick, country, score)
 *                   -> the top 25, one line per player: value TAB nick TAB country TAB goal id
 *   todaysbestgoal  (id, nick, country, goal, year, month, day, replay)
 *                   -> today's best goal as value TAB nick TAB country TAB goal id TAB year TAB
 *                      month TAB day, or nothing when no goal was sent today
 *   replay          (id: a goal id) -> that goal's replay file, 404 when unknown
 * A list keeps one entry per player id with the best value sent; a goal sent with its replay gets
 * a new goal id.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HighScoreService {

	/** Entries in a list answer. */
	static final int TOP = 25;

	private static class Entry {
		int value;
		String nick;
		String country;
		int goalId;
	}

	private static final Map<String, Map<String, Entry>> sLists = new HashMap<>();
	private static final Map<Integer, String> sReplays = new HashMap<>();
	private static int sLastGoalId;
	private static Entry sTodaysBest;
	private static LocalDate sTodaysBestDate;

	static void register(HttpServer server) {
		server.createContext("/date", exchange -> GameServer.reply(exchange, LocalDate.now().toString()));
		String[][] lists = {{"bestgoals", "goal"}, {"bestmedals", "medals"}, {"bestaverages", "average"}, {"bestscores", "score"}};
		for (String[] list : lists)
			server.createContext("/" + list[0], exchange -> list(exchange, list[0], list[1]));
		server.createContext("/todaysbestgoal", HighScoreService::todaysBestGoal);
		server.createContext("/replay", HighScoreService::replay);
	}

	static synchronized void clear() {
		sLists.clear();
		sReplays.clear();
		sLastGoalId = 0;
		sTodaysBest = null;
		sTodaysBestDate = null;
	}

	/** Takes the player's value (the goals goal0..goal4 with their replays), answers the top. */
	private static void list(HttpExchange exchange, String name, String value) throws IOException {
		Map<String, String> p = GameServer.params(exchange);
		StringBuilder answer = new StringBuilder();
		synchronized (HighScoreService.class) {
			Map<String, Entry> entries = sLists.computeIfAbsent(name, k -> new HashMap<>());
			if (name.equals("bestgoals")) {
				for (int i = 0; i < 5; i++)
					submit(entries, p, number(p.get(value + i)), p.get("replay" + i));
			} else {
				submit(entries, p, number(p.get(value)), null);
			}
			List<Entry> top = new ArrayList<>(entries.values());
			top.sort((a, b) -> Integer.compare(b.value, a.value));
			for (Entry e : top.subList(0, Math.min(TOP, top.size())))
				answer.append(line(e)).append('\n');
		}
		GameServer.reply(exchange, answer.toString());
	}

	/** Keeps the player's best value; a better goal with a replay gets a new goal id. */
	private static void submit(Map<String, Entry> entries, Map<String, String> p, int value, String replay) {
		String id = p.get("id");
		Entry e = entries.get(id);
		if (id != null && value > 0 && (e == null || value > e.value))
			entries.put(id, entry(p, value, replay));
	}

	private static Entry entry(Map<String, String> p, int value, String replay) {
		Entry e = new Entry();
		e.value = value;
		e.nick = clean(p.get("nick"), "");
		e.country = clean(p.get("country"), "US");
		e.goalId = store(replay);
		return e;
	}

	private static void todaysBestGoal(HttpExchange exchange) throws IOException {
		Map<String, String> p = GameServer.params(exchange);
		LocalDate today = LocalDate.now();
		String answer = "";
		synchronized (HighScoreService.class) {
			if (!today.equals(sTodaysBestDate)) {
				sTodaysBest = null;
				sTodaysBestDate = today;
			}
			int goal = number(p.get("goal"));
			boolean sentToday = number(p.get("year")) == today.getYear() && number(p.get("month")) == today.getMonthValue()
					&& number(p.get("day")) == today.getDayOfMonth();
			if (p.get("id") != null && sentToday && goal > 0 && (sTodaysBest == null || goal > sTodaysBest.value)) {
				sTodaysBest = entry(p, goal, p.get("replay"));
			}
			if (sTodaysBest != null)
				answer = line(sTodaysBest) + "\t" + today.getYear() + "\t" + today.getMonthValue() + "\t" + today.getDayOfMonth();
		}
		GameServer.reply(exchange, answer);
	}

	private static void replay(HttpExchange exchange) throws IOException {
		String replay;
		int id = number(GameServer.params(exchange).get("id"));
		synchronized (HighScoreService.class) {
			replay = sReplays.get(id);
		}
		if (replay == null)
			GameServer.reply(exchange, 404, new byte[0]);
		else
			GameServer.reply(exchange, replay);
	}

	/** Stores a replay under a new goal id; 0 when there is none. */
	private static int store(String replay) {
		if (replay == null || replay.isEmpty())
			return 0;
		sReplays.put(++sLastGoalId, replay);
		return sLastGoalId;
	}

	private static String line(Entry e) {
		return e.value + "\t" + e.nick + "\t" + e.country + "\t" + e.goalId;
	}

	/** A value for a line of the answer: no tabs or line breaks, not empty. */
	private static String clean(String s, String empty) {
		s = s == null ? "" : s.replaceAll("[\t\r\n]", " ").trim();
		return s.isEmpty() ? empty : s;
	}

	private static int number(String s) {
		try {
			return s == null ? 0 : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
