// Stand-in for AndEngine's TouchEvent: one pointer's action at a point in scene coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

	private final float x, y;
	/**
	 * The pointer ID is stored, but unlike AndEngine's TouchEvent, nothing here returns it.
	 */
	private final int action, pointerID;

	public TouchEvent(float x, float y, int action, int pointerID) {
		this.x = x;
		this.y = y;
		this.action = action;
		this.pointerID = pointerID;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getAction() {
		return action;
	}


	public boolean isActionDown() {
		return action == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return action == ACTION_UP;
	}

	public boolean isActionMove() {
		return action == ACTION_MOVE;
	}
}
