// Stand-in for AndEngine's MenuScene: its added IMenuItems are clicked by a press and a release inside one.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private IOnMenuItemClickListener onMenuItemClickListener;
	private IMenuItem selected;
	private final List<IMenuItem> menuItems = new ArrayList<>();

	public MenuScene(Camera camera) {
		super(camera);
	}

	public void addMenuItem(IMenuItem item) {
		menuItems.add(item);
		attachChild(item);
	}

	// An added item takes touches until it is cleared here, whether it is still attached or not.
	public void clearMenuItems() {
		for (IMenuItem item : menuItems) {
			detachChild(item);
		}
		menuItems.clear();
	}

	public void setOnMenuItemClickListener(IOnMenuItemClickListener listener) {
		onMenuItemClickListener = listener;
	}

	// Lays the items out in one column centred on the camera.
	public void buildAnimations() {
		float total = 0;
		for (IMenuItem item : menuItems) {
			total += item.getHeight();
		}
		float y = (camera.getHeight() - total) / 2;
		for (IMenuItem item : menuItems) {
			item.setPosition((camera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight();
		}
	}

	// Items are hit-tested in camera coordinates, the last added first.
	@Override
	protected boolean onOwnTouchEvent(TouchEvent event) {
		float x = event.getX() - camera.getXMin();
		float y = event.getY() - camera.getYMin();
		IMenuItem hit = null;
		for (int i = menuItems.size() - 1; i >= 0 && hit == null; i--) {
			if (menuItems.get(i).contains(x, y)) {
				hit = menuItems.get(i);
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
				// The listener's result is ignored and true is returned; AndEngine's MenuScene
				// returns what the listener returns.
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
