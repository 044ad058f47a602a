// Stand-in for AndEngine's TextureRegion: a rectangle of an atlas (only its size matters here).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {
	private final BitmapTextureAtlas texture;
	private final float width, height;

	public TextureRegion(BitmapTextureAtlas texture, float x, float y, float width, float height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
	}


	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
