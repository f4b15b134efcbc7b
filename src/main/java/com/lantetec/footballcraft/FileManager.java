package com.lantetec.footballcraft;

import java.lang.reflect.Field;

/**
 * Finds the game's packaged files by name.
 */
public class FileManager {

	/**
	 * Returns the raw resource id of a sound file's name ("sound1.wav" or "sound1"), -1 when
	 * there is none.
	 */
	public static int getFileNumber(String fileName) {
		String name = fileName;
		int dot = name.lastIndexOf('.');
		if (dot > 0)
			name = name.substring(0, dot);
		try {
			Field field = R.raw.class.getField(name);
			return field.getInt(null);
		} catch (Exception e) {
			return -1;
		}
	}
}
