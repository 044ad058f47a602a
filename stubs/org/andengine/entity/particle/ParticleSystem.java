// Stand-in for AndEngine's ParticleSystem: on update makes rate x elapsed particles (up to a maximum) at its emitter and moves them by their velocity.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;

public class ParticleSystem<T extends IEntity> extends Entity {
	private final IEntityFactory<T> factory;
	private final PointParticleEmitter emitter;
	private final float rateMin, rateMax;
	private final int maxParticles;
	private final List<IParticleInitializer<T>> initializers = new ArrayList<IParticleInitializer<T>>();
	private final List<IParticleModifier<T>> modifiers = new ArrayList<IParticleModifier<T>>();
	private final List<T> particles = new ArrayList<T>();
	private final List<float[]> velocities = new ArrayList<float[]>();
	private final Random random = new Random();
	private float pending;

	public ParticleSystem(IEntityFactory<T> factory, PointParticleEmitter emitter, float rateMin, float rateMax, int maxParticles) {
		this.factory = factory;
		this.emitter = emitter;
		this.rateMin = rateMin;
		this.rateMax = rateMax;
		this.maxParticles = maxParticles;
	}

	public void addParticleInitializer(IParticleInitializer<T> initializer) {
		initializers.add(initializer);
	}

	/**
	 * Modifiers are only stored here and no update applies them; AndEngine's ParticleSystem runs
	 * each one on its particles on every update.
	 */
	public void addParticleModifier(IParticleModifier<T> modifier) {
		modifiers.add(modifier);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		pending += pSecondsElapsed * (rateMin + random.nextFloat() * (rateMax - rateMin));
		for (; pending >= 1 && particles.size() < maxParticles; pending--) {
			T particle = factory.create(emitter.getX(), emitter.getY());
			float[] velocity = { 0, 0 };
			// Only velocity initializers take effect here; AndEngine calls every initializer on
			// each new particle.
			for (IParticleInitializer<T> initializer : initializers) {
				if (initializer instanceof VelocityParticleInitializer) {
					velocity = ((VelocityParticleInitializer<T>) initializer).pickVelocity(random);
				}
			}
			particles.add(particle);
			velocities.add(velocity);
			attachChild(particle);
		}
		if (particles.size() >= maxParticles) {
			pending = 0;
		}
		for (int i = 0; i < particles.size(); i++) {
			T particle = particles.get(i);
			float[] velocity = velocities.get(i);
			particle.setPosition(particle.getX() + velocity[0] * pSecondsElapsed, particle.getY() + velocity[1] * pSecondsElapsed);
		}
		super.onUpdate(pSecondsElapsed);
	}
}
