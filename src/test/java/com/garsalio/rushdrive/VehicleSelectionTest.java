/*
 * Checks that Play opens vehicle selection showing the Mercedes, that the road keeps scrolling
 * there, and that the speed and handling bars grow over several updates until they reach their
 * full widths.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import org.andengine.entity.primitive.Rectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VehicleSelectionTest {
	@Test
	public void playOpensVehicleSelection() {
		Host host = new Host();
		host.updates(210);
		host.tap(Host.PLAY);
		host.updates(1);
		assertEquals(GameState.VehicalSelection, MainActivity.gameState);
		assertTrue(Host.texts().contains("Mercedes"));
		Rectangle speed = (Rectangle) host.activity.menus.carStates.getChildByIndex(1);
		Rectangle handling = (Rectangle) host.activity.menus.carStates.getChildByIndex(2);
		float y = host.activity.road.road.getY(), w = speed.getWidth();
		host.updates(2);
		// Two updates must move the road 10 pixels down, 5 per update.
		assertEquals(y + 10, host.activity.road.road.getY(), 0.01f);
		assertTrue(speed.getWidth() > w && speed.getWidth() < 240);
		host.updates(60);
		// The expected full widths are 20 × 12 = 240 pixels for speed and (15 - 12) × 30 = 90 for
		// handling.
		assertEquals(20 * 12, speed.getWidth(), 0.5f);
		assertEquals((15 - 12) * 30, handling.getWidth(), 0.5f);
	}
}
