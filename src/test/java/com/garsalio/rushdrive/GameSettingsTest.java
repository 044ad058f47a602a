/*
 * Checks GameSettings against the store: the high score is written only when beaten, a colour past
 * the palette falls back, an invalid control mode is not kept, and the streak resets after a gap
 * but stays put on a second call the same day.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.Calendar;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {
	Context app = RuntimeEnvironment.getApplication();
	DatabaseHandler db = new DatabaseHandler(app);

	/**
	 * Wraps n's upper-case hex between a 3-character prefix and suffix, so 26 gives A1B1AC2D.
	 */
	static String stored(int n) {
		return "A1B" + Integer.toHexString(n).toUpperCase() + "C2D";
	}

	/**
	 * Strips 3 characters from each end and parses the rest as hex, reversing stored.
	 */
	static int read(String s) {
		return Integer.parseInt(s.substring(3, s.length() - 3), 16);
	}

	@Before
	public void palette() {
		// The palette is static and may already be filled by an earlier test, so it is filled only
		// when empty.
		if (AllColors.totalColors() == 0)
			AllColors.Initialize();
	}

	@Test
	public void highScoreStoredOnlyWhenBeaten() throws Exception {
		// setHighScore updates the menu's high-score text, so a Text with room for a long string
		// goes into the private static field first.
		java.lang.reflect.Field text = GameMenus.class.getDeclaredField("highScoreText");
		text.setAccessible(true);
		text.set(null, new Text(0, 0, new Font(24), "High Scores: XXXXXXXXXXXXXXXXXX", null));
		GameSettings.Initialize(app);
		// Only a strictly higher score is stored and returns true: 50 beats the start, 50 again
		// and 40 do not.
		assertTrue(GameSettings.setHighScore(50));
		assertFalse(GameSettings.setHighScore(50));
		assertFalse(GameSettings.setHighScore(40));
		assertEquals(50, GameSettings.HIGH_SCORES);
		assertEquals("50", db.getValue("high_score"));
	}

	@Test
	public void controlModeAndColourFallBack() {
		db.saveValue("car_color", AllColors.totalColors() + 2);
		// The colour index two past the palette end reads back as 2; with no stored mode the
		// control mode is 3, saving 0 is not kept and saving 1 is.
		GameSettings.Initialize(app);
		assertEquals(3, GameSettings.PLAYER_CONTROLER_MODE);
		GameSettings.saveControlMode(0);
		assertEquals(3, GameSettings.getControlMode());
		GameSettings.saveControlMode(1);
		assertEquals(1, GameSettings.getControlMode());
		assertEquals(2, GameSettings.getColor());
		assertEquals(AllColors.colorAt(2), GameSettings.CAR_COLOR);
	}

	@Test
	public void streakGapResetsSameDayKeeps() {
		Calendar day = Calendar.getInstance();
		int today = day.get(Calendar.DAY_OF_YEAR);
		// A last play three days back breaks the streak: 6 resets to 1 and today is stored.
		day.add(Calendar.DAY_OF_YEAR, -3);
		db.saveValue("last_play", stored(day.get(Calendar.DAY_OF_YEAR)));
		db.saveValue("game_cpc", stored(6));
		GameSettings.Initialize(app);
		assertEquals(1, GameSettings.CONTINUES_PLAY_COUNT);
		assertEquals(1, read(db.getValue("game_cpc")));
		assertEquals(today, read(db.getValue("last_play")));
		String last = db.getValue("last_play");
		// On a second call the same day the stored count, here rewritten to 4, is taken as is and
		// last_play is left untouched.
		db.saveValue("game_cpc", stored(4));
		GameSettings.gamePlayCount();
		assertEquals(4, GameSettings.CONTINUES_PLAY_COUNT);
		assertEquals(stored(4), db.getValue("game_cpc"));
		assertEquals(last, db.getValue("last_play"));
	}
}
