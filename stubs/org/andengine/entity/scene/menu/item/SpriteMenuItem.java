// Stand-in for AndEngine's SpriteMenuItem: a sprite at (0, 0) that is a menu item.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteMenuItem extends Sprite implements IMenuItem {
	private final int id;

	public SpriteMenuItem(int id, TextureRegion region, VertexBufferObjectManager vbom) {
		super(0, 0, region, vbom);
		this.id = id;
	}

	public int getID() {
		return id;
	}

	public void onSelected() {
	}

	public void onUnselected() {
	}
}
