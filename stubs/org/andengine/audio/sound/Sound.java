// Stand-in for AndEngine's Sound: no audio device, so it counts plays and keeps whether it is playing.
package org.andengine.audio.sound;

public class Sound {
	private boolean playing;
	private int playCount;

	public void play() {
		playing = true;
		playCount++;
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public int getPlayCount() {
		return playCount;
	}
}
