// Stand-in for AndEngine's MenuScene: its attached IMenuItems are clicked by a press and a release inside one.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private IOnMenuItemClickListener onMenuItemClickListener;
	private IMenuItem selected;

	public MenuScene(Camera camera) {
		super(camera);
	}

	public void addMenuItem(IMenuItem item) {
		attachChild(item);
	}

	public void setOnMenuItemClickListener(IOnMenuItemClickListener listener) {
		onMenuItemClickListener = listener;
	}

	// Lays the items out in one column centred on the camera.
	public void buildAnimations() {
		float total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildByIndex(i) instanceof IMenuItem) {
				total += getChildByIndex(i).getHeight();
			}
		}
		float y = (camera.getHeight() - total) / 2;
		for (int i = 0; i < getChildCount(); i++) {
			IEntity item = getChildByIndex(i);
			if (item instanceof IMenuItem) {
				item.setPosition((camera.getWidth() - item.getWidth()) / 2, y);
				y += item.getHeight();
			}
		}
	}

	// Items are hit-tested in camera coordinates, the last attached first.
	@Override
	protected boolean onOwnTouchEvent(TouchEvent event) {
		float x = event.getX() - camera.getXMin();
		float y = event.getY() - camera.getYMin();
		IMenuItem hit = null;
		for (int i = getChildCount() - 1; i >= 0 && hit == null; i--) {
			IEntity child = getChildByIndex(i);
			if (child instanceof IMenuItem && ((IMenuItem) child).contains(x, y)) {
				hit = (IMenuItem) child;
			}
		}
		IMenuItem previous = selected;
		if (event.isActionDown()) {
			unselect();
			if (hit != null) {
				selected = hit;
				hit.onSelected();
				return true;
			}
		} else if (event.isActionMove() && previous != null && previous == hit) {
			return true;
		} else {
			unselect();
			if (event.isActionUp() && previous != null && previous == hit) {
				if (onMenuItemClickListener != null) {
					onMenuItemClickListener.onMenuItemClicked(this, hit, x - hit.getX(), y - hit.getY());
				}
				return true;
			}
		}
		return false;
	}

	private void unselect() {
		if (selected != null) {
			selected.onUnselected();
			selected = null;
		}
	}
}
