// Stand-in for AndEngine's IMenuItem: an entity with an id that a MenuScene hit-tests and selects.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;

public interface IMenuItem extends IEntity {
	int getID();

	void onSelected();

	void onUnselected();

	boolean contains(float x, float y);

	float getScaleX();

	void setScale(float scale);
}
