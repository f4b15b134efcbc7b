/*
 * Stand-in for the game's native engine (msA.Engine.game), which is not part of this project and
 * cannot be had: a Robolectric shadow that loads no native library. It keeps the data that either
 * side sends, and plays a plain model of the game from the touches it gets: a shot is a touch
 * down then up, a goal when the finger moved up the screen, its points growing with the swipe.
 */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import msA.Engine.game;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(game.class)
public class ShadowGame {

	/** Shots in a tournament or online match. */
	public static final int MATCH_SHOTS = 5;
	/** Levels per difficulty (data 35). */
	public static final int LEVELS_PER_DIFFICULTY = 80;
	/** The replay index that stands for today's best goal of the world. */
	public static final int TODAYS_REPLAY_INDEX = 1643011240;
	/** Best-goal slots: data 49, 53, 54, 55, 56. */
	private static final int[] BEST_GOAL_CODES = {49, 53, 54, 55, 56};

	private static final Map<Integer, Integer> sInts = new HashMap<>();
	private static final Map<Integer, Float> sFloats = new HashMap<>();
	private static final Map<Integer, String> sStrings = new HashMap<>();
	private static int sMode, sDifficulty, sStatus;
	private static int sWidth = 800, sHeight = 480;
	/** 0 idle, 1 playing, 2 replaying. */
	private static int sPlaying;
	private static int sShots, sGoals, sReplaySteps;
	private static boolean sTouching;
	/** At the match info screen: rival info loaded, match not started. */
	private static boolean sMatchInfo;
	private static float sDownX, sDownY;
	/** How many times the engine was released. */
	public static int sExitCount;

	static {
		reset();
	}

	/** Start values; also run between tests. */
	public static synchronized void reset() {
		sInts.clear();
		sFloats.clear();
		sStrings.clear();
		sInts.put(35, LEVELS_PER_DIFFICULTY);
		sInts.put(39, -1);
		sInts.put(63, -1);
		sInts.put(38, 0);
		sInts.put(41, 0);
		sMode = sDifficulty = sStatus = 0;
		sPlaying = 0;
		sTouching = false;
		sMatchInfo = false;
		sExitCount = 0;
	}

	/**
	 * Robolectric runs this empty method in place of the static initializer of game, so none of
	 * that initializer's code runs when the class is first loaded in a test.
	 */
	@Implementation
	protected static void __staticInitializer__() {
	}

	private static int data(int code) {
		Integer v = sInts.get(code);
		return v == null ? 0 : v;
	}

	@Implementation
	protected static synchronized int getIntData(int dataType) {
		return data(dataType);
	}

	@Implementation
	protected static synchronized float getFloatData(int dataType) {
		Float v = sFloats.get(dataType);
		return v == null ? 0f : v;
	}

	@Implementation
	protected static synchronized String getStringData(int dataType) {
		String v = sStrings.get(dataType);
		return v == null ? "" : v;
	}

	@Implementation
	protected static synchronized void sendIntData(int dataType, int value) {
		sInts.put(dataType, value);
	}

	@Implementation
	protected static synchronized void sendFloatData(int dataType, float value) {
		sFloats.put(dataType, value);
	}

	@Implementation
	protected static synchronized void sendStringData(int dataType, String value) {
		sStrings.put(dataType, value);
	}

	@Implementation
	protected static void sendVec3Data(int dataType, float x, float y, float z) {
	}

	@Implementation
	protected static void sendNickNameTexture(byte[] data, int length) {
	}

	@Implementation
	protected static void setAppName(String appName) {
	}

	@Implementation
	protected static synchronized void setGameMode(int mode) {
		sMode = mode;
	}

	@Implementation
	protected static synchronized int getGameMode() {
		return sMode;
	}

	@Implementation
	protected static synchronized void setGameDifficulty(int difficulty) {
		sDifficulty = difficulty;
	}

	@Implementation
	protected static synchronized int getGameDifficulty() {
		return sDifficulty;
	}

	@Implementation
	protected static synchronized void setGameStatus(int status) {
		sStatus = status;
		if (status == 2 || status == 7) {
			sPlaying = 0;
			sMatchInfo = false;
		}
	}

	@Implementation
	protected static synchronized int getGameStatus() {
		return sStatus;
	}

	@Implementation
	protected static synchronized void init(int width, int height, float density) {
		if (width > 0 && height > 0) {
			sWidth = width;
			sHeight = height;
		}
	}

	@Implementation
	protected static void surfaceCreated() {
	}

	@Implementation
	protected static synchronized void load() {
		sInts.put(40, 100);
	}

	@Implementation
	protected static synchronized void exit() {
		sExitCount++;
	}

	@Implementation
	protected static void delete() {
	}

	/** Rival info from the level (36) and the difficulty: 43 name, 45-47 goalkeeper size, speed, anticipation. */
	@Implementation
	protected static synchronized void loadTeamInfo() {
		sMatchInfo = true;
		int level = data(36);
		sStrings.put(43, "Team " + (char) ('A' + (level / 5) % 16) + (level % 5 + 1));
		int strength = level % LEVELS_PER_DIFFICULTY / 8 + sDifficulty * 3;
		sInts.put(45, Math.min(5, 1 + strength / 3));
		sInts.put(46, Math.min(5, 1 + (strength + 1) / 3));
		sInts.put(47, Math.min(5, 1 + (strength + 2) / 3));
	}

	@Implementation
	protected static void loadTeamInfoEx() {
		loadTeamInfo();
	}

	@Implementation
	protected static synchronized void startMatch() {
		startPlay();
	}

	@Implementation
	protected static synchronized void startPlay() {
		sPlaying = 1;
		sMatchInfo = false;
		sShots = 0;
		sGoals = 0;
		sTouching = false;
	}

	@Implementation
	protected static synchronized void step() {
		if (sPlaying == 2 && --sReplaySteps <= 0) {
			sPlaying = 0;
			sInts.put(38, 1);
		}
	}

	/** Back while playing or at match info ends it: exit to the main menu. */
	@Implementation
	protected static synchronized void backPressed() {
		if (sPlaying != 0 || sMatchInfo) {
			sPlaying = 0;
			sMatchInfo = false;
			sInts.put(38, 1);
		}
	}

	@Implementation
	protected static synchronized void updateTouchManager(int event, float x, float y) {
		if (sPlaying != 1)
			return;
		if (event == 0) {
			sTouching = true;
			sDownX = x;
			sDownY = y;
		} else if (event == 2 && sTouching) {
			sTouching = false;
			shot(x - sDownX, sDownY - y);
		}
	}

	/** dx to the right, dy up the screen, in pixels. */
	private static void shot(float dx, float dy) {
		sShots++;
		sInts.put(50, data(50) + 1);
		if (dy >= sHeight * 0.2f) {
			int points = 1000 + (int) (10 * Math.sqrt(dx * dx + dy * dy));
			sGoals++;
			sInts.put(51, data(51) + points);
			recordGoal(points, dx, dy);
		}
		if ((sMode == 1 || sMode == 5) && sShots >= MATCH_SHOTS)
			endMatch();
	}

	private static void endMatch() {
		sPlaying = 0;
		sInts.put(44, sGoals);
		if (sMode == 1) {
			int level = data(36);
			int rivalGoals = 1 + level % LEVELS_PER_DIFFICULTY / 40 + sDifficulty;
			sInts.put(52, rivalGoals);
			boolean win = sGoals > rivalGoals;
			sInts.put(42, win ? 1 : 0);
			if (win) {
				level++;
				sInts.put(36, level);
				if (level % LEVELS_PER_DIFFICULTY == 0 && sDifficulty < 2)
					sDifficulty++;
			}
			sInts.put(41, 1);
		} else {
			sInts.put(41, 2);
		}
	}

	private static File folder() {
		File dir = new File(getStringData(57) + "/Android/data/com.lantetec.footballcraft/");
		dir.mkdirs();
		return dir;
	}

	/** The replay file the engine reads for loadReplay(index, playerFile). */
	public static File replayFile(int index, boolean playerFile) {
		return new File(folder(), (playerFile ? "playerbestgoal" : "bestgoal") + index + ".rep");
	}

	private static void recordGoal(int points, float dx, float dy) {
		LocalDate today = LocalDate.now();
		if (data(65) != today.getYear() || data(66) != today.getMonthValue() || data(67) != today.getDayOfMonth())
			sInts.put(64, 0);
		if (points > data(64)) {
			sInts.put(64, points);
			sInts.put(65, today.getYear());
			sInts.put(66, today.getMonthValue());
			sInts.put(67, today.getDayOfMonth());
			writeReplay(new File(folder(), "playertodaysbestgoaltemp.rep"), points, dx, dy);
		}
		for (int i = 0; i < BEST_GOAL_CODES.length; i++) {
			if (points > data(BEST_GOAL_CODES[i])) {
				for (int k = BEST_GOAL_CODES.length - 1; k > i; k--) {
					sInts.put(BEST_GOAL_CODES[k], data(BEST_GOAL_CODES[k - 1]));
					File from = replayFile(k - 1, true);
					if (from.exists())
						from.renameTo(replayFile(k, true));
				}
				sInts.put(BEST_GOAL_CODES[i], points);
				writeReplay(replayFile(i, true), points, dx, dy);
				break;
			}
		}
	}

	private static void writeReplay(File file, int points, float dx, float dy) {
		try (Writer w = new FileWriter(file)) {
			w.write(getStringData(34) + "\n" + data(33) + "\n" + points + "\n" + dx + " " + dy + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Implementation
	protected static synchronized boolean loadReplay(int index, boolean playerFile) {
		File file = replayFile(index, playerFile);
		try (BufferedReader r = new BufferedReader(new FileReader(file))) {
			String nick = r.readLine();
			String number = r.readLine();
			if (nick == null || number == null)
				return false;
			sStrings.put(34, nick);
			sInts.put(33, Integer.parseInt(number.trim()));
			return true;
		} catch (IOException | NumberFormatException e) {
			return false;
		}
	}

	@Implementation
	protected static synchronized void startReplay() {
		sPlaying = 2;
		sReplaySteps = 60;
	}
}
