/*
 * Walks the back key through each screen: on the menu it opens the exit question and a second
 * press closes it, it closes the settings popup, it returns from vehicle selection to the menu,
 * and during a run it ends the run and shows the menu with the high score.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
	@Test
	public void backClosesPopupAsksExitOrReturnsToMenu() {
		Host host = new Host();
		// 210 updates, 3.5 seconds, take the game past its splash to the main menu.
		host.updates(210);
		host.activity.onBackPressed();
		host.updates(1);
		assertTrue(Host.texts().contains("Are you sure you want to close the game?"));
		host.activity.onBackPressed();
		host.updates(1);
		assertFalse(Host.texts().toString().contains("Are you sure"));
		// Back must close the settings popup without leaving the menu.
		host.tap(Host.SETTINGS);
		host.updates(1);
		host.activity.onBackPressed();
		host.updates(1);
		assertFalse(GameMenus.isPopupVisible);
		assertFalse(Host.texts().toString().contains("Driving Controller"));
		host.tap(Host.PLAY);
		host.updates(1);
		host.activity.onBackPressed();
		host.updates(1);
		assertEquals(GameState.MainMenu, MainActivity.gameState);
		host.tap(Host.PLAY);
		host.updates(1);
		host.tap(Host.START);
		host.updates(30);
		assertEquals(GameState.Playing, MainActivity.gameState);
		// Back in the middle of a run goes straight to the menu; no score was earned, so the high
		// score reads 0.
		host.activity.onBackPressed();
		host.updates(1);
		assertEquals(GameState.MainMenu, MainActivity.gameState);
		assertTrue(Host.texts().contains("High Score : 0"));
	}
}
