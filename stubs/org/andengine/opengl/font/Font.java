// Stand-in for AndEngine's Font: only its metrics, a character advance of 0.6 x size and a line height of size.
package org.andengine.opengl.font;

public class Font {
	private final float size;

	public Font(float size) {
		this.size = size;
	}

	public float getSize() {
		return size;
	}

	public float getAdvance() {
		return size * 0.6f;
	}

	public float getLineHeight() {
		return size;
	}

	// Nothing to upload: there is no GL.
	public void load() {
	}
}
