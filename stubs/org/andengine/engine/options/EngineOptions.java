// Stand-in for AndEngine's EngineOptions: keeps the camera; audio, touch and wake lock need no setup here.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private final Camera camera;
	private final AudioOptions audioOptions = new AudioOptions();
	private final TouchOptions touchOptions = new TouchOptions();

	/**
	 * Fullscreen, orientation and resolution policy are dropped here; AndEngine's EngineOptions
	 * keeps them.
	 */
	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, IResolutionPolicy policy, Camera camera) {
		this.camera = camera;
	}

	public Camera getCamera() {
		return camera;
	}

	public AudioOptions getAudioOptions() {
		return audioOptions;
	}

	public TouchOptions getTouchOptions() {
		return touchOptions;
	}

	/**
	 * Ignored here; AndEngine stores it.
	 */
	public EngineOptions setWakeLockOptions(WakeLockOptions wakeLockOptions) {
		return this;
	}

	public static class AudioOptions {
		public AudioOptions setNeedsMusic(boolean needsMusic) {
			return this;
		}

		public AudioOptions setNeedsSound(boolean needsSound) {
			return this;
		}
	}

	public static class TouchOptions {
		public TouchOptions setNeedsMultiTouch(boolean needsMultiTouch) {
			return this;
		}
	}
}
