/*
 * Checks that on vehicle selection tapping colour tile 8 paints the car with palette colour 8,
 * moves the highlight frame onto that tile and stores the index under car_color.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import org.andengine.entity.primitive.Rectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorTilesTest {
	@Test
	public void tappedTileColoursCarAndIsStored() {
		Host host = new Host();
		host.updates(210);
		host.tap(Host.PLAY);
		host.updates(1);
		Rectangle frame = host.activity.menus.colorSelectedRect;
		// Before any tap the frame sits on tile 0, at 35-3 and 330-3.
		assertEquals(32, frame.getX(), 0.01f);
		assertEquals(327, frame.getY(), 0.01f);
		host.tap(Host.colorTile(8));
		host.updates(1);
		assertEquals(AllColors.colorAt(8), MainActivity.player.getColor());
		// Tile 8 is column 2, row 1 of the six-wide grid on a 68 pitch, so the frame goes to
		// 35+136-3 = 168 and 330+68-3 = 395.
		assertEquals(35 + 2 * 68 - 3, frame.getX(), 0.01f);
		assertEquals(330 + 68 - 3, frame.getY(), 0.01f);
		assertEquals("8", new DatabaseHandler(RuntimeEnvironment.getApplication()).getValue("car_color"));
	}
}
