// Stand-in for AndEngine's ScaleMenuItemDecorator: the attached item; delegates to the wrapped one and scales it while selected.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.util.color.Color;

/**
 * Only the overridden getters, position, size and colour reach the wrapped item, and other Entity
 * calls act on this decorator, whereas AndEngine's BaseMenuItemDecorator forwards every IEntity
 * call.
 */
public class ScaleMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem item;
	private final float selectedScale, unselectedScale;

	public ScaleMenuItemDecorator(IMenuItem item, float selectedScale, float unselectedScale) {
		this.item = item;
		this.selectedScale = selectedScale;
		this.unselectedScale = unselectedScale;
		item.setScale(unselectedScale);
	}

	public int getID() {
		return item.getID();
	}

	public void onSelected() {
		item.onSelected();
		item.setScale(selectedScale);
	}

	public void onUnselected() {
		item.onUnselected();
		item.setScale(unselectedScale);
	}

	// The wrapped item has no parent: move the point by this decorator's parents instead.
	public boolean contains(float x, float y) {
		return item.contains(x - getParentsX(), y - getParentsY());
	}

	public float getScaleX() {
		return item.getScaleX();
	}

	public void setScale(float scale) {
		item.setScale(scale);
	}

	@Override
	public float getX() {
		return item.getX();
	}

	@Override
	public float getY() {
		return item.getY();
	}

	@Override
	public void setPosition(float x, float y) {
		item.setPosition(x, y);
	}

	@Override
	public float getWidth() {
		return item.getWidth();
	}

	@Override
	public float getHeight() {
		return item.getHeight();
	}

	@Override
	public Color getColor() {
		return item.getColor();
	}

	@Override
	public void setColor(Color color) {
		item.setColor(color);
	}
}
