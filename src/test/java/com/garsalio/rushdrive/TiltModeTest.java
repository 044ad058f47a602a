/*
 * Checks that in tilt mode tilting turns the car and moves it left, after which the turn eases
 * back toward zero. It also checks that a held touch brakes with the brake sound, and that lifting
 * it stops the sound and lets the car speed up again.
 */
package com.garsalio.rushdrive;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TiltModeTest {
	@Test
	public void tiltSteersTouchBrakes() throws Exception {
		Host h = Drive.start(2);
		Drive.ghost();
		h.updates(260);
		ThePlayer p = MainActivity.player;
		float x = p.getX();
		h.tilt(-3);
		// A tilt of -3 must set the rotation to -15 at once, before any update runs.
		assertEquals(-15, p.carRotation, 1e-4);
		h.updates(5);
		assertTrue(p.getX() < x - 5);
		assertTrue(p.carRotation > -15 && p.carRotation < 0);

		Sound brake = Host.field(GameSounds.class, "brakeSound");
		float speed = MainActivity.carSpeed;
		h.touch(ACTION_DOWN, 240, 300);
		assertTrue(brake.isPlaying());
		h.updates(10);
		assertTrue(MainActivity.carSpeed < speed - 1);
		h.touch(ACTION_UP, 240, 300);
		assertFalse(brake.isPlaying());
		speed = MainActivity.carSpeed;
		h.updates(5);
		assertTrue(MainActivity.carSpeed > speed);
	}
}
