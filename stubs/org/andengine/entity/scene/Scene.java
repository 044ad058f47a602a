// Stand-in for AndEngine's Scene: the root entity, with a background, an optional child scene and a touch listener.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private Background background;
	private boolean backgroundEnabled = true;
	private Scene childScene;
	private IOnSceneTouchListener onSceneTouchListener;


	public void setBackground(Background background) {
		this.background = background;
	}


	public void setBackgroundEnabled(boolean enabled) {
		backgroundEnabled = enabled;
	}

	public Scene getChildScene() {
		return childScene;
	}

	public void setChildScene(Scene scene) {
		childScene = scene;
	}

	public void clearChildScene() {
		childScene = null;
	}


	public void setOnSceneTouchListener(IOnSceneTouchListener listener) {
		onSceneTouchListener = listener;
	}

	// The scene keeps updating while a child scene is shown; the child scene is updated after it.
	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	// The event is in scene coordinates: the child scene first, then this scene's own items, then the listener.
	public boolean onSceneTouchEvent(TouchEvent event) {
		if (childScene != null && childScene.onSceneTouchEvent(event)) {
			return true;
		}
		if (onOwnTouchEvent(event)) {
			return true;
		}
		return onSceneTouchListener != null && onSceneTouchListener.onSceneTouchEvent(this, event);
	}

	protected boolean onOwnTouchEvent(TouchEvent event) {
		return false;
	}
}
