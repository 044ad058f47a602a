// Stand-in for AndEngine's Entity: a plain tree node (width and height 0); an update runs its handlers, then its children.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	private float x, y, rotation;
	private boolean visible = true;
	private int zIndex;
	private Color color = Color.WHITE;
	private IEntity parent;
	private final List<IEntity> children = new ArrayList<IEntity>();
	private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		setPosition(x, getY());
	}

	public void setY(float y) {
		setPosition(getX(), y);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getWidth() {
		return 0;
	}

	public float getHeight() {
		return 0;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getZIndex() {
		return zIndex;
	}

	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void setColor(float red, float green, float blue) {
		setColor(red, green, blue, getColor().getAlpha());
	}

	public void setColor(float red, float green, float blue, float alpha) {
		setColor(new Color(red, green, blue, alpha));
	}

	public IEntity getParent() {
		return parent;
	}

	public void setParent(IEntity parent) {
		this.parent = parent;
	}

	public void attachChild(IEntity child) {
		if (child.getParent() != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		children.add(child);
		child.setParent(this);
	}

	public boolean detachChild(IEntity child) {
		if (!children.remove(child)) {
			return false;
		}
		child.setParent(null);
		return true;
	}

	public void detachChildren() {
		for (IEntity child : children) {
			child.setParent(null);
		}
		children.clear();
	}

	public boolean detachSelf() {
		return parent != null && parent.detachChild(this);
	}

	public IEntity getChildByIndex(int index) {
		return children.get(index);
	}

	public int getChildCount() {
		return children.size();
	}

	public void sortChildren() {
		children.sort(Comparator.comparingInt(IEntity::getZIndex));
	}

	public void registerUpdateHandler(IUpdateHandler handler) {
		updateHandlers.add(handler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler handler) {
		return updateHandlers.remove(handler);
	}

	// Copies: a handler may unregister itself and a child may be detached during the update.
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (IEntity child : new ArrayList<IEntity>(children)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	// Sum of the parents' positions: where this entity's coordinates start in the scene.
	protected float getParentsX() {
		// Only the parents' positions are summed in this stub; AndEngine's scene coordinates also
		// apply each parent's rotation and scale.
		float sum = 0;
		for (IEntity p = parent; p != null; p = p.getParent()) {
			sum += p.getX();
		}
		return sum;
	}

	protected float getParentsY() {
		float sum = 0;
		for (IEntity p = parent; p != null; p = p.getParent()) {
			sum += p.getY();
		}
		return sum;
	}
}
