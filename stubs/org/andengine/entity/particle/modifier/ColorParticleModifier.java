// Stand-in for AndEngine's ColorParticleModifier: kept, without effect (nothing is drawn).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ColorParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	public ColorParticleModifier(float fromTime, float toTime, float fromRed, float toRed, float fromGreen, float toGreen,
			float fromBlue, float toBlue) {
	}
}
