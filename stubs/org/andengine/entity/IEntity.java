// Stand-in for AndEngine's IEntity: a node of the scene tree with a position, colour and update handlers.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.color.Color;

public interface IEntity {
	float getX();

	float getY();

	void setX(float x);

	void setY(float y);

	void setPosition(float x, float y);

	float getWidth();

	float getHeight();

	float getRotation();

	void setRotation(float rotation);

	boolean isVisible();

	void setVisible(boolean visible);

	int getZIndex();

	void setZIndex(int zIndex);

	Color getColor();

	void setColor(Color color);

	void setColor(float red, float green, float blue);

	void setColor(float red, float green, float blue, float alpha);

	IEntity getParent();

	void setParent(IEntity parent);

	void attachChild(IEntity child);

	boolean detachChild(IEntity child);

	void detachChildren();

	boolean detachSelf();

	IEntity getChildByIndex(int index);

	int getChildCount();

	void sortChildren();

	void registerUpdateHandler(IUpdateHandler handler);

	boolean unregisterUpdateHandler(IUpdateHandler handler);

	void onUpdate(float pSecondsElapsed);
}
