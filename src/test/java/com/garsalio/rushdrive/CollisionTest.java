/*
 * Puts a traffic car on the player at the player's speed and checks a soft hit: life drops, the
 * life bar and crash sprite show it, sparks appear, life recovers once the car leaves, and a
 * collision at low life ends the run.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.ParticleSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollisionTest {
	@Test
	public void softHitDrainsLifeAndLifeZeroEndsTheRun() throws Exception {
		Host h = Drive.start(3);
		h.updates(201);
		ThePlayer p = MainActivity.player;
		TrafficVehical car = TrafficController.vehicals.get(0);
		car.setSpeed(MainActivity.carSpeed);
		car.setNewPosition(240, 560);
		for (int i = 0; i < 30 && p.life == 100; i++)
			h.updates(1);
		assertEquals(GameState.Playing, MainActivity.gameState);
		assertTrue(p.life < 100);
		assertTrue(p.lifeBar.isVisible());
		// The bar's width equals life and its green channel is life/100, so 60 life gives a
		// 60-pixel bar with green 0.6.
		assertEquals(p.life, p.lifeBar.getWidth(), 0);
		assertEquals(p.life / 100f, p.lifeBar.getColor().getGreen(), 1e-6);
		// The crash sprite's point at 64,64 is compared with the player's box and must lie inside
		// it, give or take 2 pixels.
		float cx = MainActivity.crashedSprite.getX() + 64 - p.getX();
		float cy = MainActivity.crashedSprite.getY() + 64 - p.getY();
		assertTrue(cx > -2 && cx < p.getWidth() + 2 && cy > -2 && cy < p.getHeight() + 2);
		// Scene child 2 holds the effects; sparks are counted as the children of every
		// ParticleSystem in it.
		IEntity effects = MainActivity.scene.getChildByIndex(2);
		int sparks = 0;
		for (int i = 0; i < effects.getChildCount(); i++)
			if (effects.getChildByIndex(i) instanceof ParticleSystem)
				sparks += effects.getChildByIndex(i).getChildCount();
		assertTrue(sparks > 0);

		car.setNewPosition(100, -500);
		int life = p.life;
		h.updates(5);
		assertTrue(p.life > life);
		// At life 2 a fresh collision is enough to end the run.
		p.life = 2;
		p.isCollided = true;
		h.updates(1);
		assertEquals(GameState.GameOver, MainActivity.gameState);
		assertTrue(MainActivity.crashedSprite.isVisible());
	}
}
