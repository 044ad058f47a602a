/*
 * Checks that the background music is playing and looping once the menu is up, goes quiet while
 * the activity is paused and plays again on resume, and that each tapped menu button plays the
 * button sound once.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundsTest {
	@Test
	public void musicFollowsTheActivityAndButtonsClick() throws Exception {
		Host h = new Host();
		h.updates(210);
		Music music = Host.field(GameSounds.class, "bgMusic");
		Sound button = Host.field(GameSounds.class, "buttonSound");
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		h.controller.pause();
		assertFalse(music.isPlaying());
		h.controller.resume();
		assertTrue(music.isPlaying());
		assertEquals(0, button.getPlayCount());
		h.tap(Host.PLAY);
		h.updates(2);
		h.tap(Host.NEXT_CAR);
		// One play per tapped button: Play and then next car give a count of 2.
		assertEquals(2, button.getPlayCount());
	}
}
