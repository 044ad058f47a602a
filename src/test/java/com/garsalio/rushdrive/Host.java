package com.garsalio.rushdrive;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Plays the host's part for MainActivity under Robolectric: its clock, touches, sensor and keys. */
public class Host {
	// Screen points (480x800 view) of the game's buttons, worked out from where the game puts them.
	public static final float[] PLAY = { 240, 340 }, SETTINGS = { 240, 440 }, EXIT = { 240, 540 };
	public static final float[] NEXT_CAR = { 450, 130 }, PREV_CAR = { 30, 130 }, START = { 240, 740 };
	public static final float[] PLAY_AGAIN = { 240, 360 }, MAIN_MENU = { 240, 440 };
	public static final float[] POPUP_OK = { 240, 610 }, YES = { 140, 610 }, NO = { 320, 610 };
	public static final float[] TOUCH_MODE = { 94, 284 }, TILT_MODE = { 224, 284 }, BUTTONS_MODE = { 354, 284 };
	public static final float[] SETTINGS_CLOSE = { 240, 690 };
	public static final float[] BRAKE = { 47, 565 }, LEFT = { 50, 690 }, RIGHT = { 430, 690 };

	/** The screen point of colour tile i (six a row). */
	public static float[] colorTile(int i) {
		// Tiles are 68 px apart from (67, 362): tile 8 is at (203, 430).
		return new float[] { 67 + 68 * (i % 6), 362 + 68 * (i / 6) };
	}

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final View view;
	private final SensorManager sensors;
	private long downTime;

	public Host() {
		controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before start() and resume() run.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller.start().postCreate(null).resume().visible();
		// Runs the work posted during startup so the view looked up below exists.
		shadowOf(Looper.getMainLooper()).idle();
		// Every touch is dispatched to the content view's first child.
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Lets the host's clock run for this many engine updates (60 a second). */
	public void updates(int count) {
		// Rounds up so a count never gives less time: 1 update is 17 ms, 60 are 1000 ms, 210 are
		// 3500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((count * 1000L + 59) / 60));
	}

	public void seconds(double seconds) {
		// Truncated to whole milliseconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public void touch(int action, float x, float y) {
		// uptimeMillis follows the clock that updates() and seconds() advance.
		long now = SystemClock.uptimeMillis();
		// Each event of a gesture carries the down time of its ACTION_DOWN.
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// Recycling returns the event to MotionEvent's pool once it has been dispatched.
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// No time passes between down and up.
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(float[] point) {
		tap(point[0], point[1]);
	}

	/** A field of the game's, private ones included (a static one when owner is a Class). */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
		// A Class owner means a static field, read with a null instance.
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		// getDeclaredField finds only fields declared on that class, not inherited ones.
		java.lang.reflect.Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner instanceof Class ? null : owner);
	}

	public void tilt(float x) {
		// x is the sideways reading; z of 9.81 is one g.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, 0, 9.81f }).build());
	}

	/** The texts of every visible Text in the main scene and the child scenes shown over it. */
	public static List<String> texts() {
		List<String> texts = new ArrayList<String>();
		// Walks each child scene shown over the one before.
		for (Scene s = MainActivity.scene; s != null; s = s.getChildScene())
			collect(s, texts);
		return texts;
	}

	private static void collect(IEntity entity, List<String> texts) {
		// A hidden entity hides its children too, so their texts are skipped.
		if (!entity.isVisible())
			return;
		if (entity instanceof Text) {
			// Runs of whitespace, line breaks included, become single spaces, so multi-line texts
			// compare as one line.
			String text = ((Text) entity).getText().toString().replaceAll("\\s+", " ").trim();
			if (!text.isEmpty())
				texts.add(text);
		}
		for (int i = 0; i < entity.getChildCount(); i++)
			collect(entity.getChildByIndex(i), texts);
	}

	/** One line: the state, score, shown speed, life and the visible texts. */
	public static String status() {
		// Speed is shown the game's way, as speed × 6 truncated.
		return MainActivity.gameState + " score=" + MainActivity.SCORE + " speed=" + (int) (MainActivity.carSpeed * 6)
				+ " life=" + MainActivity.player.life + " texts=" + texts();
	}
}
