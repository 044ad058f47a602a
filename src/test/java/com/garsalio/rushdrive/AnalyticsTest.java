/*
 * Plays one run and checks that the app tracker got exactly one screen hit per state change, read
 * from each hit's screen-name field, in order: start, main menu, vehicle selection, playing with
 * the first car, and back to the menu.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@Test
	public void oneScreenHitPerStateChange() throws Exception {
		Host h = Drive.start(1);
		Drive.ghost();
		h.updates(300);
		h.activity.onBackPressed();
		h.updates(60);
		List<String> screens = new ArrayList<String>();
		// The tracker comes from the same getTracker call the game uses, so it is the stored one
		// holding every hit sent so far.
		for (Map<String, String> hit : ((AnalyticsApplication) h.activity.getApplication())
				.getTracker(AnalyticsApplication.TrackerName.APP_TRACKER).getHits())
			screens.add(hit.get("&cd"));
		assertEquals(Arrays.asList("Start Game", "MainMenu : Buttons", "VehicalSelection : Touch",
				"Playing : Mercedes : Touch", "MainMenu : Touch"), screens);
	}
}
