/*
 * Checks the exit question: No closes it and stays on the menu, the locked-car message that reuses
 * the popup has no working Yes, and Yes on the question ends the process with status 0.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	@Test
	public void exitAsksThenNoClosesAndYesEndsProcess() {
		Host host = new Host();
		host.updates(210);
		host.tap(Host.EXIT);
		host.updates(1);
		assertTrue(Host.texts().contains("Are you sure you want to close the game?"));
		host.tap(Host.NO);
		host.updates(1);
		assertFalse(Host.texts().toString().contains("Are you sure"));
		assertEquals(GameState.MainMenu, MainActivity.gameState);
		SecurityManager previous = System.getSecurityManager();
		// Every permission is allowed except exit, which throws with its status so the test
		// survives to check it; the old manager is put back in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// the locked-car message reuses the popup: the exit buttons are gone from it
			host.tap(Host.PLAY);
			host.updates(1);
			host.tap(Host.NEXT_CAR);
			host.tap(Host.START);
			host.updates(1);
			// Tapping where Yes was while the locked message is up must not exit; the message
			// stays.
			host.tap(Host.YES);
			assertTrue(Host.texts().toString().contains("This Vehicle is Locked!"));
			host.tap(Host.POPUP_OK);
			host.activity.onBackPressed();
			host.updates(1);
			host.tap(Host.EXIT);
			host.updates(1);
			host.tap(Host.YES);
			fail("the process did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
			// The question is still on screen when exit is called.
			assertTrue(Host.texts().contains("Are you sure you want to close the game?"));
		} finally {
			System.setSecurityManager(previous);
		}
	}
}
