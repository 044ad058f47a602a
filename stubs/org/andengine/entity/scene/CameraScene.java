// Stand-in for AndEngine's CameraScene: a scene laid out in camera (screen) coordinates.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
	protected final Camera camera;

	public CameraScene(Camera camera) {
		this.camera = camera;
	}

	public Camera getCamera() {
		return camera;
	}
}
