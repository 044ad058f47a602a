// Stand-in for AndEngine's TextOptions: keeps the wrap settings (no layout is done).
package org.andengine.entity.text;

public class TextOptions {
	private AutoWrap autoWrap = AutoWrap.NONE;
	private float autoWrapWidth;

	public AutoWrap getAutoWrap() {
		return autoWrap;
	}

	public void setAutoWrap(AutoWrap autoWrap) {
		this.autoWrap = autoWrap;
	}

	public float getAutoWrapWidth() {
		return autoWrapWidth;
	}

	public void setAutoWrapWidth(float autoWrapWidth) {
		this.autoWrapWidth = autoWrapWidth;
	}
}
