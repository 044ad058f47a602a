// Stand-in for AndEngine's BaseGameActivity: builds the engine, loads the game once the render view is up, runs it while resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean gameLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
	}

	protected abstract void onSetContentView();

	// onCreateResources -> onCreateScene -> onPopulateScene -> the scene is set and the engine started.
	@Override
	public void onSurfaceCreated() {
		try {
			onCreateResources(this::createScene);
		} catch (Exception e) {
			throw unchecked(e);
		}
	}

	private void createScene() {
		try {
			onCreateScene(this::populateScene);
		} catch (Exception e) {
			throw unchecked(e);
		}
	}

	private void populateScene(final Scene scene) {
		try {
			onPopulateScene(scene, () -> {
				mEngine.setScene(scene);
				gameLoaded = true;
				mEngine.start();
			});
		} catch (Exception e) {
			throw unchecked(e);
		}
	}

	private static RuntimeException unchecked(Exception e) {
		return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}

	public boolean isGameLoaded() {
		return gameLoaded;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gameLoaded) {
			mEngine.start();
		}
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public boolean enableAccelerationSensor(final IAccelerationListener listener) {
		SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorManager.registerListener(new SensorEventListener() {
			private AccelerationData data = new AccelerationData(0, 0, 0);

			@Override
			public void onSensorChanged(SensorEvent event) {
				// These are the raw sensor axes, whereas AndEngine's acceleration data swaps the
				// axes to match the display rotation.
				data = new AccelerationData(event.values[0], event.values[1], event.values[2]);
				listener.onAccelerationChanged(data);
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
				listener.onAccelerationAccuracyChanged(data);
			}
		}, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		// This is always true, even without an accelerometer, whereas AndEngine returns false when
		// the device has none.
		return true;
	}
}
