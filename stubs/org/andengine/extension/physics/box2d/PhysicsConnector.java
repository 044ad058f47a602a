// Stand-in for AndEngine's Box2D extension PhysicsConnector: keeps a shape's centre on its body.
package org.andengine.extension.physics.box2d;

import org.andengine.entity.IEntity;

import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsConnector {
	final IEntity shape;
	final Body body;
	private final boolean updatePosition;
	private final boolean updateRotation;

	public PhysicsConnector(IEntity shape, Body body, boolean updatePosition, boolean updateRotation) {
		this.shape = shape;
		this.body = body;
		this.updatePosition = updatePosition;
		this.updateRotation = updateRotation;
	}

	void update() {
		if (updatePosition) {
			float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
			// This always uses the default ratio, whereas AndEngine's connector can be given its
			// own pixel-to-metre ratio.
			shape.setPosition(body.getPosition().x * ratio - shape.getWidth() / 2,
					body.getPosition().y * ratio - shape.getHeight() / 2);
		}
		if (updateRotation) {
			shape.setRotation((float) Math.toDegrees(body.getAngle()));
		}
	}
}
