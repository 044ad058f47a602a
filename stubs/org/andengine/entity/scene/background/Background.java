// Stand-in for AndEngine's Background: a clear colour.
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background {
	private final Color color;

	public Background(float red, float green, float blue) {
		this(new Color(red, green, blue));
	}

	public Background(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}
}
