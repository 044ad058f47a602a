// Stand-in for AndEngine's SpriteBackground: a sprite behind the scene, over black.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class SpriteBackground extends Background {
	private final Sprite sprite;

	public SpriteBackground(Sprite sprite) {
		super(Color.BLACK);
		this.sprite = sprite;
	}

	public Sprite getSprite() {
		return sprite;
	}
}
