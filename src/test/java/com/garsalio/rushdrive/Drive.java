package com.garsalio.rushdrive;

import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;

/** Launches the game, sets a control mode and starts a run with the first car (the countdown begins). */
final class Drive {
	static Host start(int mode) {
		Host host = new Host();
		host.updates(210);
		// Sets the mode for the run started below without writing it to the database.
		GameSettings.PLAYER_CONTROLER_MODE = mode;
		host.tap(Host.PLAY);
		host.updates(2);
		host.tap(Host.START);
		return host;
	}

	/** Keeps the player's body out of every contact, so random traffic cannot end the run. */
	static void ghost() {
		for (Fixture f : MainActivity.player.playerBody.getFixtureList()) {
			Filter filter = f.getFilterData();
			// maskBits 0 lets the fixtures collide with no category at all.
			filter.maskBits = 0;
			f.setFilterData(filter);
		}
	}
}
