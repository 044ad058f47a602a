/*
 * Plays one ghosted run in button mode and checks the driving loop step by step: countdown,
 * acceleration and the speed cap, the mph display, scoring by play time, a fourth traffic car,
 * traffic following its bodies and steering, the off-screen pointer, the bridge warning and
 * placement, road tiles, and what returning to the menu keeps.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.garsalio.rushdrive")
public class DrivingTest {
	@Test
	public void drives() throws Exception {
		Host h = Drive.start(3);
		Drive.ghost();
		h.updates(10);
		// The countdown shows 3, 2 and 1 about 70 updates apart and is gone by update 198, when
		// the speed starts at 5.
		assertTrue(Host.texts().contains("Get Ready 3"));
		h.updates(70);
		assertTrue(Host.texts().contains("Get Ready 2"));
		h.updates(70);
		assertTrue(Host.texts().contains("Get Ready 1"));
		h.updates(48);
		assertFalse(Host.texts().toString().contains("Get Ready"));
		assertEquals(5, MainActivity.carSpeed, 0);

		h.updates(60);
		float speed = MainActivity.carSpeed;
		assertTrue(speed > 5.5 && speed < 10);
		assertEquals(0, MainActivity.SCORE);
		// Shown speed is carSpeed times 6, cut to a whole number; after 60 updates of acceleration
		// it lies between 5.5 and 10, and the score is still 0.
		assertTrue(Host.texts().contains((int) (speed * 6) + " mph"));
		// A speed above the cap is pulled back to 20 on the next update, shown as 120 mph.
		MainActivity.carSpeed = 30;
		h.updates(1);
		assertEquals(20, MainActivity.carSpeed, 0);
		assertTrue(Host.texts().contains("120 mph"));

		// With the play timer at 2990 and speed 9 the score stays at 100; at 2995 and speed 12.7
		// it rises by 2 to 102.
		MainActivity.gamePlayTimer = 2990;
		MainActivity.SCORE = 100;
		MainActivity.carSpeed = 9;
		h.updates(1);
		assertEquals(100, MainActivity.SCORE);
		MainActivity.gamePlayTimer = 2995;
		MainActivity.carSpeed = 12.7f;
		h.updates(1);
		assertEquals(102, MainActivity.SCORE);
		assertTrue(Host.texts().contains("Score : 102"));

		// Copy of the traffic list before the fourth car arrives, kept to compare order after the
		// run.
		List<TrafficVehical> cars = new ArrayList<TrafficVehical>(TrafficController.vehicals);
		h.updates(5);
		// Shortly after the timer passes 3000 a fourth traffic car exists, attached to scene layer
		// 1.
		assertEquals(4, TrafficController.vehicals.size());
		TrafficVehical added = TrafficController.vehicals.get(3);
		assertSame(MainActivity.scene.getChildByIndex(1), added.getParent());
		TrafficVehical car = cars.get(0);
		float y = car.getY();
		h.updates(1);
		assertNotEquals(y, car.getY(), 0.01);
		// Each sprite follows its body: y is the body's y in metres times 32, less half the sprite
		// height.
		assertEquals(car.carBody.getPosition().y * 32 - car.getHeight() / 2, car.getY(), 0.01);
		// A car moved to y 1600, below the 800-high screen, is back above 1500 within 3 updates.
		car.setNewPosition(200, 1600);
		h.updates(3);
		assertTrue(car.getY() < 1500);
		// With car 2 put at the same x, 250 pixels above, car 0 starts moving right, and its
		// sprite with it.
		car.setNewPosition(200, 250);
		TrafficController.vehicals.get(2).setNewPosition(200, 0);
		h.updates(2);
		float x = car.getX();
		h.updates(1);
		assertTrue(car.carBody.getLinearVelocity().x > 0 && car.getX() > x);
		// The other cars go to y 800 and car 0 to -500 at speed 8, so pointer 0 must be seen both
		// shown and hidden within 35 updates.
		for (int i = 1; i < 4; i++)
			TrafficController.vehicals.get(i).setNewPosition(100 * i, 800);
		car.setNewPosition(200, -500);
		car.setSpeed(8);
		Sprite pointer = TrafficController.pointers.get(0);
		boolean on = false, off = false;
		for (int i = 0; i < 35; i++) {
			h.updates(1);
			on |= pointer.isVisible();
			off |= !pointer.isVisible();
		}
		assertTrue(on && off);

		Road road = Host.field(h.activity, "road");
		// With the bridge timer at 230 the warning is still hidden 20 updates later; in the next
		// 40 it blinks, and only the icon at bridgeIndex shows, and only while the warning does.
		road.bridgeTimer = 230;
		h.updates(20);
		assertFalse(Road.bridgeNotification.isVisible());
		on = off = false;
		for (int i = 0; i < 40; i++) {
			h.updates(1);
			boolean vis = Road.bridgeNotification.isVisible();
			on |= vis;
			off |= !vis;
			for (int j = 0; j < road.bridgeIcons.size(); j++)
				assertEquals(j == road.bridgeIndex && vis, road.bridgeIcons.get(j).isVisible());
		}
		assertTrue(on && off);
		RoadBridge bridge = road.bridges.get(road.bridgeIndex);
		// Waits up to 800 updates for the chosen bridge's start piece to be attached; by then the
		// timer has passed 1900.
		for (int i = 0; i < 800 && bridge.bridgeStart.getParent() == null; i++)
			h.updates(1);
		Sprite start = (Sprite) bridge.bridgeStart.getParent();
		assertNotNull(start);
		assertNotNull(bridge.bridgeEnd.getParent());
		assertTrue(road.bridgeTimer > 1900);
		// Whichever start body exists sits at the start sprite's y (metres times 32), with x
		// between 0 and 15 metres.
		Body body = bridge.startBody1 != null ? bridge.startBody1 : bridge.startBody2;
		assertEquals(start.getY(), body.getPosition().y * 32, 0.01);
		assertTrue(body.getPosition().x > 0 && body.getPosition().x < 15);

		// Sorted, the four road part y values are exactly 480 apart, so the tiles meet with no gap
		// or overlap.
		float[] ys = new float[4];
		for (int i = 0; i < 4; i++)
			ys[i] = road.roadParts.get(i).getY();
		Arrays.sort(ys);
		for (int i = 1; i < 4; i++)
			assertEquals(480, ys[i] - ys[i - 1], 0.01);

		// Returning to the menu and pressing play drops the first car from the list and the scene,
		// while the others, the added one included, keep their order.
		h.activity.onBackPressed();
		h.updates(1);
		h.tap(Host.PLAY);
		assertEquals(cars.subList(1, 3), TrafficController.vehicals.subList(0, 2));
		assertSame(added, TrafficController.vehicals.get(2));
		assertNull(cars.get(0).getParent());
	}
}
