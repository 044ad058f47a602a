/*
 * Checks that Start with a locked car only shows the locked message, which OK closes, while Start
 * with the previous, unlocked car begins a run with the on-screen controls shown and the countdown
 * running to its end.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunStartTest {
	@Test
	public void lockedCarOpensPopupUnlockedCarStartsRun() throws Exception {
		Host host = new Host();
		host.updates(210);
		host.tap(Host.PLAY);
		host.updates(1);
		// Next selects a car that is locked here, so Start must leave the state at
		// VehicalSelection.
		host.tap(Host.NEXT_CAR);
		host.tap(Host.START);
		host.updates(1);
		assertEquals(GameState.VehicalSelection, MainActivity.gameState);
		assertTrue(Host.texts().toString().contains("This Vehicle is Locked!"));
		host.tap(Host.POPUP_OK);
		host.updates(1);
		assertFalse(Host.texts().toString().contains("Locked"));
		host.tap(Host.PREV_CAR);
		host.tap(Host.START);
		host.updates(1);
		assertEquals(GameState.Playing, MainActivity.gameState);
		assertTrue(Host.texts().contains("Get Ready 4"));
		// The controls layer is a private static field, read by reflection.
		IEntity controls = Host.field(OnScreenControls.class, "controllers");
		assertTrue(controls.isVisible());
		host.updates(30);
		assertTrue(Host.texts().contains("Get Ready 3"));
		// By 211 updates after Start the countdown has ended and the car has passed its start
		// speed of 5.
		host.updates(180);
		assertFalse(Host.texts().toString().contains("Get Ready"));
		assertTrue(MainActivity.carSpeed > 5);
	}
}
