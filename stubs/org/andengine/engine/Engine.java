// Stand-in for AndEngine's Engine: 60 updates a second on the main looper (no thread of its own), touches mapped to the camera.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final float SECONDS_PER_UPDATE = 1 / 60f;

	private final EngineOptions options;
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final MusicManager musicManager = new MusicManager();
	private final SoundManager soundManager = new SoundManager();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = this::tick;
	private Scene scene;
	private boolean running;
	private long startTime, updates;

	public Engine(EngineOptions options) {
		this.options = options;
	}

	public Camera getCamera() {
		return options.getCamera();
	}


	public void setScene(Scene scene) {
		this.scene = scene;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	public void registerUpdateHandler(IUpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler updateHandler) {
		return updateHandlers.remove(updateHandler);
	}


	// Update n (from 1) runs at uptime start + n * 1000 / 60 ms, so the rate does not drift.
	public void start() {
		if (running) {
			return;
		}
		running = true;
		startTime = SystemClock.uptimeMillis();
		updates = 0;
		postNext();
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	private void postNext() {
		handler.postAtTime(tick, startTime + (updates + 1) * 1000 / 60);
	}

	private void tick() {
		updates++;
		postNext();
		// Each update reports exactly 1/60 s, whatever time has really passed; AndEngine's Engine
		// passes the time measured since the previous update.
		onUpdate(SECONDS_PER_UPDATE);
	}

	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	// Turns a view's MotionEvent into one TouchEvent per pointer concerned, in scene coordinates.
	public boolean onTouch(MotionEvent event, int viewWidth, int viewHeight) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				dispatch(event, event.getActionIndex(), TouchEvent.ACTION_DOWN, viewWidth, viewHeight);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				dispatch(event, event.getActionIndex(), TouchEvent.ACTION_UP, viewWidth, viewHeight);
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++) {
					dispatch(event, i, TouchEvent.ACTION_MOVE, viewWidth, viewHeight);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				dispatch(event, event.getActionIndex(), TouchEvent.ACTION_CANCEL, viewWidth, viewHeight);
				break;
			default:
				break;
		}
		return true;
	}

	private void dispatch(MotionEvent event, int index, int action, int viewWidth, int viewHeight) {
		if (scene == null) {
			return;
		}
		Camera camera = getCamera();
		float x = camera.getXMin() + event.getX(index) * camera.getWidth() / viewWidth;
		float y = camera.getYMin() + event.getY(index) * camera.getHeight() / viewHeight;
		scene.onSceneTouchEvent(new TouchEvent(x, y, action, event.getPointerId(index)));
	}
}
