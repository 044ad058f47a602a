/*
 * Checks touch steering. A drag right turns the car by the drag distance and moves it sideways, a
 * drag down slows it, and the turn eases back after release. A tap followed soon by a touch holds
 * the brake, with its sound, until the finger lifts. A brake held through a crash must not carry
 * into the next game.
 */
package com.garsalio.rushdrive;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchModeTest {
	@Test
	public void dragSteersAndSlowsDoubleTapBrakes() throws Exception {
		Host h = Drive.start(1);
		Drive.ghost();
		h.updates(260);
		ThePlayer p = MainActivity.player;
		float x = p.getX();
		h.touch(ACTION_DOWN, 200, 300);
		h.touch(ACTION_MOVE, 300, 300);
		// A 100-pixel drag to the right gives 100 / 12 ≈ 8.33 degrees, which must hold through ten
		// updates while the finger stays down.
		assertEquals(100 / 12f, p.carRotation, 1e-4);
		h.updates(10);
		assertEquals(100 / 12f, p.carRotation, 1e-4);
		assertTrue(p.getX() > x + 10);
		MainActivity.carSpeed = 15;
		h.touch(ACTION_MOVE, 300, 500);
		float speed = MainActivity.carSpeed;
		// Starting from a speed of 15, dragging down to y 500 leaves about 14.75, and the next 100
		// pixels down take exactly 0.5 more.
		assertEquals(14.75, speed, 0.02);
		h.touch(ACTION_MOVE, 300, 600);
		assertEquals(speed - 0.5, MainActivity.carSpeed, 1e-4);
		h.touch(ACTION_UP, 300, 600);
		h.updates(20);
		assertTrue(p.carRotation < 2);

		Sound brake = Host.field(GameSounds.class, "brakeSound");
		// A lone tap must not brake, so the brake sound has not played after it.
		h.tap(100, 300);
		h.updates(5);
		assertEquals(0, brake.getPlayCount());
		h.touch(ACTION_DOWN, 100, 300);
		assertTrue(MainActivity.isBrakePressed);
		assertTrue(brake.isPlaying());
		assertEquals(1, brake.getPlayCount());
		speed = MainActivity.carSpeed;
		h.updates(10);
		assertTrue(MainActivity.carSpeed < speed - 1);
		h.touch(ACTION_UP, 100, 300);
		assertFalse(MainActivity.isBrakePressed);
		assertFalse(brake.isPlaying());
		speed = MainActivity.carSpeed;
		h.updates(5);
		assertTrue(MainActivity.carSpeed > speed);
		h.updates(20);
		// A touch 25 updates after the last release must not brake.
		h.touch(ACTION_DOWN, 100, 300);
		assertFalse(MainActivity.isBrakePressed);

		// a brake held through a crash is let go after the game is over: the next run starts unbraked
		h.touch(ACTION_UP, 100, 300);
		h.touch(ACTION_DOWN, 100, 300);
		assertTrue(MainActivity.isBrakePressed);
		// A life below zero ends the game on the next update while the brake is still held down.
		p.life = -1;
		h.updates(1);
		assertEquals(GameState.GameOver, MainActivity.gameState);
		h.touch(ACTION_UP, 100, 300);
		h.updates(1);
		h.tap(Host.PLAY_AGAIN);
		assertEquals(GameState.Playing, MainActivity.gameState);
		assertFalse(MainActivity.isBrakePressed);
		assertFalse(brake.isPlaying());
		assertTrue(p.autoRotation);
	}
}
