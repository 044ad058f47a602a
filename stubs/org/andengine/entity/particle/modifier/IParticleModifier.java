// Stand-in for AndEngine's IParticleModifier: a marker; modifiers are kept, not applied.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public interface IParticleModifier<T extends IEntity> {
}
