/*
 * Opens vehicle selection and steps through the cars: the list starts at vehicle 3, one step
 * forward gives 4, and two steps back from 4 land on 7. Locked cars show the lock icon, the days
 * left and the car's name. One step forward from 7 wraps to 3, unlocked, with its own texture back
 * on the player.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VehicleBrowsingTest {
	@Test
	public void browsingSkipsWrapsAndShowsLocks() {
		Host host = new Host();
		host.updates(210);
		host.tap(Host.PLAY);
		host.updates(1);
		assertEquals(3, MainActivity.playerVehical);
		// Counted before browsing so that the last check shows that changing cars leaves the
		// number of physics connectors unchanged.
		int connectors = MainActivity.physicsWorld.getPhysicsConnectorManager().size();
		host.tap(Host.NEXT_CAR);
		host.updates(1);
		assertEquals(4, MainActivity.playerVehical);
		assertTrue(host.activity.menus.lockIcon.isVisible());
		assertTrue(Host.texts().contains("2 Days to unlock."));
		assertTrue(Host.texts().contains("Honda Civic EX-L"));
		host.tap(Host.PREV_CAR);
		host.tap(Host.PREV_CAR);
		host.updates(1);
		assertEquals(7, MainActivity.playerVehical);
		assertTrue(Host.texts().contains("14 Days to unlock."));
		host.tap(Host.NEXT_CAR);
		host.updates(1);
		assertEquals(3, MainActivity.playerVehical);
		assertFalse(host.activity.menus.lockIcon.isVisible());
		assertFalse(Host.texts().toString().contains("unlock"));
		assertSame(MainActivity.player.getTextureRegion(), VehicalTextures.GetVehicalBodyTexture(3));
		assertEquals(connectors, MainActivity.physicsWorld.getPhysicsConnectorManager().size());
	}
}
