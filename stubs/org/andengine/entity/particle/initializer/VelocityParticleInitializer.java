// Stand-in for AndEngine's VelocityParticleInitializer: gives each particle a random velocity in pixels per second.
package org.andengine.entity.particle.initializer;

import java.util.Random;

import org.andengine.entity.IEntity;

public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float minX, maxX, minY, maxY;

	public VelocityParticleInitializer(float minX, float maxX, float minY, float maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}

	public float[] pickVelocity(Random random) {
		return new float[] { minX + random.nextFloat() * (maxX - minX), minY + random.nextFloat() * (maxY - minY) };
	}
}
