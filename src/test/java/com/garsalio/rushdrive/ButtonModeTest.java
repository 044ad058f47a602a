/*
 * In button mode, checks that holding left or right turns the car to -18 or 18 degrees and moves
 * it more than 50 pixels within 60 updates, that holding brake keeps the speed just under or at 5
 * while its sound plays once, and that a brake held through a crash does not carry into the next
 * run.
 */
package com.garsalio.rushdrive;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonModeTest {
	@Test
	public void buttonsSteerAndBrake() throws Exception {
		Host h = Drive.start(3);
		Drive.ghost();
		h.updates(201);
		MainActivity.carSpeed = 20;
		h.updates(1);
		ThePlayer p = MainActivity.player;
		float x = p.getX();
		// Holding the left button for 60 updates, one second, must both set the full rotation and
		// carry the car sideways.
		h.touch(ACTION_DOWN, Host.LEFT[0], Host.LEFT[1]);
		h.updates(60);
		assertEquals(-18, p.carRotation, 0.1);
		assertTrue(p.getX() < x - 50);
		h.touch(ACTION_UP, Host.LEFT[0], Host.LEFT[1]);
		x = p.getX();
		h.touch(ACTION_DOWN, Host.RIGHT[0], Host.RIGHT[1]);
		h.updates(60);
		assertEquals(18, p.carRotation, 0.1);
		assertTrue(p.getX() > x + 50);
		h.touch(ACTION_UP, Host.RIGHT[0], Host.RIGHT[1]);

		Sound brake = Host.field(GameSounds.class, "brakeSound");
		h.touch(ACTION_DOWN, Host.BRAKE[0], Host.BRAKE[1]);
		// After 120 updates of braking the speed has settled: over four updates it peaks at
		// exactly 5 and dips to between 4.8 and 4.9, so braking holds it around 5.
		h.updates(120);
		float lo = 9, hi = 0;
		for (int i = 0; i < 4; i++) {
			h.updates(1);
			lo = Math.min(lo, MainActivity.carSpeed);
			hi = Math.max(hi, MainActivity.carSpeed);
		}
		assertEquals(5, hi, 0);
		assertTrue(lo > 4.8 && lo < 4.9);
		// The brake sound starts once on press and keeps playing only while the button is held.
		assertEquals(1, brake.getPlayCount());
		assertTrue(brake.isPlaying());
		h.touch(ACTION_UP, Host.BRAKE[0], Host.BRAKE[1]);
		h.updates(1);
		assertFalse(brake.isPlaying());
		assertTrue(MainActivity.carSpeed >= 5);

		// the brake button held through a crash and let go after it: the next run starts unbraked
		h.touch(ACTION_DOWN, Host.BRAKE[0], Host.BRAKE[1]);
		// Life below zero ends the run on the next update.
		p.life = -1;
		h.updates(1);
		assertEquals(GameState.GameOver, MainActivity.gameState);
		h.touch(ACTION_UP, Host.BRAKE[0], Host.BRAKE[1]);
		h.updates(1);
		h.tap(Host.PLAY_AGAIN);
		h.updates(202);
		assertFalse(MainActivity.isBrakePressed);
		assertFalse(brake.isPlaying());
	}
}
