// Stand-in for AndEngine's AlphaParticleModifier: kept, without effect (nothing is drawn).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	public AlphaParticleModifier(float fromTime, float toTime, float fromAlpha, float toAlpha) {
	}
}
