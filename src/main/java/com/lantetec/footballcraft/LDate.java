/*
 * Holds a year, month and day, fixed at construction.
 */
package com.lantetec.footballcraft;

public class LDate {
	public int mYear;
	public int mMonth;
	public int mDay;
	
	LDate() {
		mYear = 1983;
		mMonth = 3;
		mDay = 19;
	}
}
