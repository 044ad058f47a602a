// Stand-in for AndEngine's Box2D extension PhysicsFactory: fixture defs and box/polygon bodies in pixels.
package org.andengine.extension.physics.box2d;

import org.andengine.entity.IEntity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public final class PhysicsFactory {
	private PhysicsFactory() {
	}

	public static FixtureDef createFixtureDef(float density, float elasticity, float friction) {
		FixtureDef def = new FixtureDef();
		def.density = density;
		def.restitution = elasticity;
		def.friction = friction;
		return def;
	}

	public static Body createBoxBody(PhysicsWorld world, float centerX, float centerY, float width,
			float height, BodyType type, FixtureDef fixtureDef) {
		return createBoxBody(world, centerX, centerY, width, height, type, fixtureDef,
				PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
	}

	public static Body createBoxBody(PhysicsWorld world, float centerX, float centerY, float width,
			float height, BodyType type, FixtureDef fixtureDef, float pixelToMeterRatio) {
		PolygonShape box = new PolygonShape();
		box.setAsBox(width / 2 / pixelToMeterRatio, height / 2 / pixelToMeterRatio);
		return createBody(world, centerX / pixelToMeterRatio, centerY / pixelToMeterRatio, type, fixtureDef, box);
	}

	public static Body createBoxBody(PhysicsWorld world, IEntity shape, BodyType type, FixtureDef fixtureDef,
			float pixelToMeterRatio) {
		// The box gets the shape's local position and no angle, whereas AndEngine's box body also
		// takes the shape's rotation.
		return createBoxBody(world, shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2,
				shape.getWidth(), shape.getHeight(), type, fixtureDef, pixelToMeterRatio);
	}

	/** The vertices are in metres, relative to the shape's centre. */
	public static Body createPolygonBody(PhysicsWorld world, IEntity shape, Vector2[] vertices, BodyType type,
			FixtureDef fixtureDef) {
		float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		PolygonShape polygon = new PolygonShape();
		polygon.set(vertices);
		// The polygon body gets no angle either, whereas AndEngine sets it from the shape's
		// rotation.
		return createBody(world, (shape.getX() + shape.getWidth() / 2) / ratio,
				(shape.getY() + shape.getHeight() / 2) / ratio, type, fixtureDef, polygon);
	}

	private static Body createBody(PhysicsWorld world, float x, float y, BodyType type, FixtureDef fixtureDef,
			PolygonShape shape) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = type;
		bodyDef.position.set(x, y);
		Body body = world.createBody(bodyDef);
		fixtureDef.shape = shape;
		body.createFixture(fixtureDef);
		fixtureDef.shape = null;
		shape.dispose();
		return body;
	}
}
