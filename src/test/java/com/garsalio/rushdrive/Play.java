package com.garsalio.rushdrive;

import android.view.MotionEvent;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the game and plays the host's part from the file named by -Dplay, one input a
 * line (wait SECONDS, tap X Y, down X Y, move X Y, up X Y, tilt X, back, pause, resume), printing
 * the game's status after each. With no file it waits through the splash and prints the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		PrintStream out = System.out;
		// Silences the game's own prints; status lines go to the saved stream.
		System.setOut(new PrintStream(OutputStream.nullOutputStream())); // the game's own prints
		Host host = new Host();
		String file = System.getProperty("play");
		// An unset or empty -Dplay runs a 4-second wait, enough to pass the splash.
		List<String> lines = file == null || file.isEmpty() ? Collections.singletonList("wait 4")
				: Files.readAllLines(Paths.get(file));
		for (String line : lines) {
			// A blank line splits into one empty word, which falls to default.
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "wait": host.seconds(Double.parseDouble(w[1])); break;
			case "tap": host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "down": host.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "move": host.touch(MotionEvent.ACTION_MOVE, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "up": host.touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "tilt": host.tilt(Float.parseFloat(w[1])); break;
			case "back": host.activity.onBackPressed(); break;
			case "pause": host.controller.pause(); break;
			case "resume": host.controller.resume(); break;
			// Unknown words and blank lines are skipped with no update and no status line.
			default: continue;
			}
			// One update after each input lets the game react before its status is printed.
			host.updates(1);
			out.println(Host.status());
		}
	}
}
