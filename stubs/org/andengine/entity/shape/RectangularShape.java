// Stand-in for AndEngine's RectangularShape: an entity with a size and a scale (kept, not applied).
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

public abstract class RectangularShape extends Entity {
	private float width, height;
	private float scaleX = 1;

	protected RectangularShape(float x, float y, float width, float height) {
		super(x, y);
		this.width = width;
		this.height = height;
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getScaleX() {
		return scaleX;
	}

	/**
	 * Only scaleX is kept here; AndEngine's setScale sets both the X and Y scale.
	 */
	public void setScale(float scale) {
		scaleX = scale;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	// Nothing is drawn, so the blend function has no effect.
	public void setBlendFunction(int source, int destination) {
	}

	// Scene coordinates: the unscaled, unrotated rectangle moved by the parents' positions.
	public boolean contains(float x, float y) {
		float left = getParentsX() + getX();
		float top = getParentsY() + getY();
		return x >= left && x < left + width && y >= top && y < top + height;
	}
}
