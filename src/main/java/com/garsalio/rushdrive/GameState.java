package com.garsalio.rushdrive;

/**
 * Lists the screens or phases the game can be in.
 */
public enum GameState {
	MainMenu,
	Pause,
	Playing,
	GameOver,
	Splash,
	VehicalSelection,
	Settings
}
