// Stand-in for AndEngine's Sprite: a rectangle showing a texture region, sized from it unless given.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
	private final TextureRegion textureRegion;

	public Sprite(float x, float y, TextureRegion region, VertexBufferObjectManager vbom) {
		this(x, y, region.getWidth(), region.getHeight(), region, vbom);
	}

	public Sprite(float x, float y, float width, float height, TextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, width, height);
		textureRegion = region;
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}
}
