/*
 * Saves a high score and a car colour through DatabaseHandler, then steps the game from the start.
 * It checks that the splash stays up while those settings are loaded, and that the menu then shows
 * the saved score with the music looping and the car in the saved colour.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashLoadsSettingsThenShowsMenu() throws Exception {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		db.saveValue("high_score", 4321);
		db.saveValue("car_color", 5);
		Host host = new Host();
		host.updates(130);
		assertEquals(GameState.Splash, MainActivity.gameState);
		// After 130 updates the score is not yet read; 20 updates later it is, and the splash is
		// still showing.
		assertEquals(0, GameSettings.HIGH_SCORES);
		host.updates(20);
		assertEquals(GameState.Splash, MainActivity.gameState);
		assertEquals(4321, GameSettings.HIGH_SCORES);
		host.updates(60);
		assertEquals(GameState.MainMenu, MainActivity.gameState);
		assertTrue(Host.texts().contains("High Score : 4321"));
		Music music = Host.field(GameSounds.class, "bgMusic");
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		assertEquals(AllColors.colorAt(5), MainActivity.player.getColor());
	}
}
