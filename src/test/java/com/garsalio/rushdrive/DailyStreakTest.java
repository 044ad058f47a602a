/*
 * Stores yesterday as the last play day, a streak of 4 and only the first car unlocked, then
 * launches the game and checks the streak becomes 5, today is stored, five more cars join the
 * unlocked list, and selection shows car 5 open while the car after it shows its days-to-unlock
 * message.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyStreakTest {
	@Test
	public void nextDayCountsUpAndUnlocksReachedCars() {
		Calendar day = Calendar.getInstance();
		int today = day.get(Calendar.DAY_OF_YEAR);
		day.add(Calendar.DAY_OF_YEAR, -1);
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// Values go in the wrapped hex form built by GameSettingsTest.stored.
		db.saveValue("last_play", GameSettingsTest.stored(day.get(Calendar.DAY_OF_YEAR)));
		db.saveValue("game_cpc", GameSettingsTest.stored(4));
		db.saveValue("ul_cars", "mrcd");
		Host host = new Host();
		host.updates(210);
		// Yesterday continues the streak, so 4 becomes 5.
		assertEquals(5, GameSettings.CONTINUES_PLAY_COUNT);
		assertEquals(5, GameSettingsTest.read(db.getValue("game_cpc")));
		assertEquals(today, GameSettingsTest.read(db.getValue("last_play")));
		assertEquals("mrcd,pc_up,pc_up2,trk,hcexl,prc_cm", db.getValue("ul_cars"));
		host.tap(Host.PLAY);
		host.updates(1);
		host.tap(Host.NEXT_CAR);
		host.tap(Host.NEXT_CAR);
		host.updates(1);
		assertEquals(5, MainActivity.playerVehical);
		assertFalse(host.activity.menus.lockIcon.isVisible());
		host.tap(Host.NEXT_CAR);
		host.updates(1);
		assertTrue(Host.texts().contains("5 Days to unlock."));
	}
}
