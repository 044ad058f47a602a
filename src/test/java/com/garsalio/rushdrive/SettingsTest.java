/*
 * Checks the settings popup: it opens with the saved button mode highlighted and its help shown,
 * each mode button sets and stores its mode, moves the highlight and swaps the help, and Close
 * hides the popup on the menu.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void settingsChooseHighlightStoreAndClose() {
		Host host = new Host();
		host.updates(210);
		host.tap(Host.SETTINGS);
		host.updates(1);
		GameMenus menus = host.activity.menus;
		// The highlight starts at x 290, 30 + 130*2, the slot for mode 3.
		assertEquals(290, menus.moveModeSelected.getX(), 0.01f);
		assertTrue(Host.texts().contains("1. Use on screen buttons to move left or right. 2. Use brake button to reduce speed."));
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		float[][] buttons = { Host.TOUCH_MODE, Host.TILT_MODE, Host.BUTTONS_MODE };
		for (int mode = 1; mode <= 3; mode++) {
			host.tap(buttons[mode - 1]);
			host.updates(1);
			assertEquals(mode, GameSettings.PLAYER_CONTROLER_MODE);
			// Slots are 130 apart from 30: mode 1 at 30, 2 at 160, 3 at 290.
			assertEquals(30 + 130 * (mode - 1), menus.moveModeSelected.getX(), 0.01f);
			// The help text is compared with whitespace collapsed, the way Host.texts collects it.
			assertTrue(Host.texts().contains(OnScreenControls.HelpText().replaceAll("\\s+", " ").trim()));
			assertEquals("" + mode, db.getValue("control_mode"));
		}
		host.tap(Host.TILT_MODE);
		// The help text changes on the tap itself, with no update in between.
		assertTrue(Host.texts().contains("1. Tilt the phone to move the car left or right. 2. Touch anywhere for brake."));
		host.tap(Host.SETTINGS_CLOSE);
		host.updates(1);
		assertFalse(GameMenus.isPopupVisible);
		assertFalse(Host.texts().toString().contains("Tilt"));
		assertEquals(GameState.MainMenu, MainActivity.gameState);
	}
}
