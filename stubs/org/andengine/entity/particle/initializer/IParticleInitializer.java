// Stand-in for AndEngine's IParticleInitializer: a marker; the particle system applies the ones it knows.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public interface IParticleInitializer<T extends IEntity> {
}
