// Stand-in for AndEngine's BlendFunctionParticleInitializer: kept, without effect (nothing is drawn).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class BlendFunctionParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	public BlendFunctionParticleInitializer(int source, int destination) {
	}
}
