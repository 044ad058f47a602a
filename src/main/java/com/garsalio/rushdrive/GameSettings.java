/*
 * Loads the player's saved settings into public static fields at startup and writes changes back
 * through a DatabaseHandler, which Initialize creates, so it must run before any method that
 * touches storage. It reads the high score, colour index and control mode, then updates the daily
 * play streak. Unlocked cars are worked out only after that, because unlocking depends on the
 * streak. Streak and last-play day are stored as a hex number padded with random characters; the
 * other values are stored as plain decimal text.
 */
package com.garsalio.rushdrive;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.andengine.util.color.Color;

public class GameSettings {
	private static DatabaseHandler dbHandler;
	private static final String COL_HIGH_SCORES = "high_score";
	private static final String COL_CAR_COLOR = "car_color";
	private static final String COL_CONTROLLER_MODE = "control_mode";
	private static final String COL_LAST_PLAY = "last_play";
	private static final String COL_CONTINUES_PLAY_COUNT = "game_cpc";
	private static final String COL_UNLOCKED_CARS = "ul_cars";

	public static int HIGH_SCORES = 0;
	public static Color CAR_COLOR = Color.WHITE;
	public static int PLAYER_CONTROLER_MODE = 2;
	public static int CONTINUES_PLAY_COUNT = 0;
	public static List<String> unlockedCars = new ArrayList<String>();

	public static void Initialize(Context context) {
		dbHandler = new DatabaseHandler(context);
		HIGH_SCORES = getScore();
		try {
			// Any exception from updating the menu text is swallowed, so the rest of the settings
			// still load.
			GameMenus.updateHighScoresText("High Score : " + HIGH_SCORES);
		} catch (Exception exp) {
		}

		// Needs AllColors initialised first, since getColor takes the stored index modulo the
		// palette size.
		CAR_COLOR = AllColors.colorAt(getColor());
		PLAYER_CONTROLER_MODE = getControlMode();
		gamePlayCount();

		loadUnlockedCars();
	}

	private static void loadUnlockedCars() {
		String dbCars = dbHandler.getValue(COL_UNLOCKED_CARS);

		// With no stored list, the car "mrcd" is the first unlock and is saved straight away.
		if (dbCars == "null") {
			dbHandler.saveValue(COL_UNLOCKED_CARS, "mrcd");
			unlockedCars.add("mrcd");
		} else {
			for (String carID : dbCars.split(",")) {
				unlockedCars.add(carID);
			}
		}

		// Adds each vehicle whose daysToUnlock is at most the streak; for example, a streak of 3
		// unlocks cars needing 0 to 3 days. Earlier unlocks stay in the list even after the streak
		// resets.
		for (VehicalData.VehicalStatics d : VehicalData.vehicalInfo) {
			if (d.daysToUnlock <= CONTINUES_PLAY_COUNT
					&& !unlockedCars.contains(d.vehicalID)) {
				unlockedCars.add(d.vehicalID);
			}
		}

		String saveData = "";
		for (int i = 0; i < unlockedCars.size(); i++) {
			if (i != 0)
				saveData += ",";
			saveData += unlockedCars.get(i);
		}

		dbHandler.saveValue(COL_UNLOCKED_CARS, saveData);
	}

	public static boolean setHighScore(int score) {
		boolean returnValue = false;
		System.out.println("------ Score : " + score + " ------- HScore : "
				+ HIGH_SCORES);
		// Only a strictly higher score is saved; equalling the record returns false.
		if (score > HIGH_SCORES) {
			System.out.println("Reached here!");
			HIGH_SCORES = score;
			dbHandler.saveValue(COL_HIGH_SCORES, score);
			GameMenus.updateHighScoresText("High Scores : " + HIGH_SCORES);
			returnValue = true;
		}

		return returnValue;
	}

	private static int getScore() {
		return getIntegerValue(COL_HIGH_SCORES);
	}

	public static void gamePlayCount() {
		// Works on day-of-year. A play on the day after the last one adds 1 to the streak, a play
		// on the same day changes nothing, and any larger gap resets the streak to 1.
		int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		Calendar lastYear = Calendar.getInstance();
		lastYear.add(Calendar.YEAR, -1);

		String dbLastPlay = dbHandler.getValue(COL_LAST_PLAY);

		if (dbLastPlay == "null") {
			dbHandler.saveValue(COL_LAST_PLAY, encryptNumber(currentDay));
			dbHandler.saveValue(COL_CONTINUES_PLAY_COUNT, encryptNumber(1));
		} else {
			int lastDay = decryptNumber(dbLastPlay);

			if (lastDay != currentDay) {
				// Covers the year boundary: if the last play was the final day of the previous
				// year (365, or 366 for a leap year) and today is day 1, the two days count as
				// consecutive.
				if (lastDay + 1 == currentDay
						|| (currentDay == 1 && lastDay == lastYear.getActualMaximum(Calendar.DAY_OF_YEAR))) {
					String dbPlayCount = dbHandler
							.getValue(COL_CONTINUES_PLAY_COUNT);
					if (dbPlayCount == "null") {
						dbHandler.saveValue(COL_CONTINUES_PLAY_COUNT,
								encryptNumber(1));
					} else {
						int lastVal = decryptNumber(dbPlayCount);
						dbHandler.saveValue(COL_CONTINUES_PLAY_COUNT,
								encryptNumber(lastVal + 1));
					}

					dbHandler.saveValue(COL_LAST_PLAY,
							encryptNumber(currentDay));
				} else {
					dbHandler.saveValue(COL_CONTINUES_PLAY_COUNT,
							encryptNumber(1));
					dbHandler.saveValue(COL_LAST_PLAY,
							encryptNumber(currentDay));
				}
			}
		}

		String dbContinuesValue = dbHandler.getValue(COL_CONTINUES_PLAY_COUNT);
		// decryptNumber already turns a bad hex part into 0; this catch also covers stored text
		// shorter than six characters, which makes substring throw, and leaves the field
		// unchanged.
		try {
			CONTINUES_PLAY_COUNT = decryptNumber(dbContinuesValue);
		} catch (Exception e) {
		}
	}

	public static int getColor() {
		return getIntegerValue(COL_CAR_COLOR) % AllColors.totalColors();
	}

	public static void saveColor(int colorIndex) {
		dbHandler.saveValue(COL_CAR_COLOR, colorIndex);
	}

	public static void saveControlMode(int mode) {
		dbHandler.saveValue(COL_CONTROLLER_MODE, mode);
	}

	public static int getControlMode() {
		// No stored mode reads as 0 and is mapped to 3, the on-screen buttons mode in
		// OnScreenControls.
		int mode = getIntegerValue(COL_CONTROLLER_MODE);
		if (mode == 0)
			mode = 3;

		return mode;
	}

	private static int getIntegerValue(String colName) {
		int outputVal = 0;
		String dbVal = dbHandler.getValue(colName);
		if (dbVal != "null") {
			outputVal = Integer.parseInt(dbVal);
		}

		return outputVal;
	}

	@SuppressLint("DefaultLocale")
	private static String encryptNumber(int num) {
		// 3 random characters + Num(int to hex) + 3 random characters
		Random rand = new Random();
		String newNum = "";
		char n;

		// Add 3 random characters
		for (int i = 0; i < 3; i++) {
			// Each padding character is either a letter from A to Y (65 plus 0..24) or a digit
			// from 0 to 8 (48 plus 0..8).
			if (rand.nextInt(100) > 50) {
				n = (char) (rand.nextInt(25) + 65);
			} else {
				n = (char) (rand.nextInt(9) + 48);
			}
			newNum += n;
		}

		// Add Number String
		newNum += Integer.toHexString(num).toUpperCase();

		// Add 3 random characters
		for (int i = 0; i < 3; i++) {
			if (rand.nextInt(100) > 50) {
				n = (char) (rand.nextInt(25) + 65);
			} else {
				n = (char) (rand.nextInt(9) + 48);
			}
			newNum += n;
		}

		return newNum;
	}

	private static int decryptNumber(String numCode) {
		int output = 0;
		// Strips exactly three characters from each end and reads the rest as hex; for example,
		// "K3Q1A7BX" leaves "1A", which gives 26.
		String s = numCode.substring(3, numCode.length() - 3);
		try {
			output = Integer.parseInt(s, 16);
		} catch (Exception exp) {

		}
		return output;
	}

	public static boolean isUnlocked(String carID) {
		return unlockedCars.contains(carID);
	}
}
