// Stand-in for AndEngine's Box2D extension PhysicsWorld: a libgdx World stepped as an update handler.
package org.andengine.extension.physics.box2d;

import org.andengine.engine.handler.IUpdateHandler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicsWorld implements IUpdateHandler {
	static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	private final World world;
	private final PhysicsConnectorManager connectors = new PhysicsConnectorManager();

	public PhysicsWorld(Vector2 gravity, boolean allowSleep) {
		world = new World(gravity, allowSleep);
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		world.step(secondsElapsed, 8, 8);
		for (PhysicsConnector connector : connectors) {
			connector.update();
		}
	}

	/**
	 * Empty here; AndEngine's reset also resets the registered physics connectors.
	 */
	@Override
	public void reset() {
	}

	public void setContactListener(ContactListener listener) {
		world.setContactListener(listener);
	}

	public Body createBody(BodyDef def) {
		return world.createBody(def);
	}

	/** Destroys the body only: a connector still registered for it keeps reading it. */
	public void destroyBody(Body body) {
		world.destroyBody(body);
	}

	public void registerPhysicsConnector(PhysicsConnector connector) {
		connectors.add(connector);
	}

	public void unregisterPhysicsConnector(PhysicsConnector connector) {
		connectors.remove(connector);
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return connectors;
	}
}
