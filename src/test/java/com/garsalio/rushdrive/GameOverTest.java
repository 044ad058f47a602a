/*
 * Ends a run and checks game over, the crash sound and the stored high score; Play Again starts
 * fresh, a lower-scoring crash keeps the old high score, and Main Menu returns to three traffic
 * cars and shows the high score.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	@Test
	public void crashStoresHighScorePlayAgainAndMainMenu() throws Exception {
		Host h = Drive.start(3);
		h.updates(201);
		Sound crash = Host.field(GameSounds.class, "carCrash");
		MainActivity.SCORE = 1234;
		// Moving the body to x 1 metre, keeping its y and with no rotation, ends the run within 5
		// updates.
		MainActivity.player.playerBody.setTransform(1, MainActivity.player.playerBody.getPosition().y, 0);
		h.updates(5);
		assertEquals(GameState.GameOver, MainActivity.gameState);
		assertEquals(1, crash.getPlayCount());
		assertEquals(1234, GameSettings.HIGH_SCORES);
		assertEquals("1234", new DatabaseHandler(h.activity).getValue("high_score"));

		h.tap(Host.PLAY_AGAIN);
		assertEquals(GameState.Playing, MainActivity.gameState);
		assertEquals(0, MainActivity.SCORE);
		assertFalse(MainActivity.crashedSprite.isVisible());
		h.updates(201);
		// Timer 3000 brings in the fourth traffic car; its connector is counted before the crash.
		MainActivity.gamePlayTimer = 3000;
		h.updates(1);
		assertEquals(4, TrafficController.vehicals.size());
		int connectors = MainActivity.physicsWorld.getPhysicsConnectorManager().size();
		MainActivity.SCORE = 50;
		TrafficVehical car = TrafficController.vehicals.get(0);
		// A car 10 faster placed at 240, 560 ends the run within 5 updates.
		car.setSpeed(MainActivity.carSpeed + 10);
		car.setNewPosition(240, 560);
		h.updates(5);
		assertEquals(GameState.GameOver, MainActivity.gameState);
		assertEquals(2, crash.getPlayCount());
		assertEquals(1234, GameSettings.HIGH_SCORES);
		assertEquals("1234", new DatabaseHandler(h.activity).getValue("high_score"));

		h.tap(Host.MAIN_MENU);
		h.updates(1);
		assertEquals(GameState.MainMenu, MainActivity.gameState);
		assertEquals(3, TrafficController.vehicals.size());
		// Going to the menu removes the fourth car's physics connector, leaving one fewer.
		assertEquals(connectors - 1, MainActivity.physicsWorld.getPhysicsConnectorManager().size());
		assertTrue(Host.texts().contains("High Scores : 1234"));
	}
}
