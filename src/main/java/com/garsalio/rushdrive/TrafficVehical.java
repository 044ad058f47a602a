/*
 * Represents a traffic car whose Box2D body moves only vertically, at a speed relative to the
 * player's car, and wraps from one end of the road to the other. Move is the per-frame step: it
 * sets velocity, respawns cars that leave the -700 to 1500 band through goAtPosition, and updates
 * the speed cap that goAtPosition draws from.
 */
package com.garsalio.rushdrive;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TrafficVehical extends Sprite {


	private float speed=15;
	public int maxSpeed=15;
	/**
	 * Upper bound used by goAtPosition. It starts at this class's default of 15, because the
	 * controller assigns maxSpeed only after construction, and Move recomputes it.
	 */
	private int maxControledSpeed;
	
	FixtureDef carFixture = PhysicsFactory.createFixtureDef(10, 0f, 1);
	public Body carBody;

	
	public TrafficVehical(float pX, float pY, TextureRegion pTextureRegion,	VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		carBody=PhysicsFactory.createBoxBody(MainActivity.physicsWorld, this, BodyDef.BodyType.DynamicBody, carFixture, 32);
		carBody.setUserData(2);
		
		
		// Position only; the sprite's rotation is not taken from the body.
		MainActivity.physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, carBody, true, false));
		
		Random rand = new Random();
		
		setColor(AllColors.colorAt(rand.nextInt(AllColors.totalColors())));
		
		maxControledSpeed=maxSpeed;

	}

	public void setSpeed(float newSpeed)
	{
		speed=newSpeed;
	}
	public float getSpeed()
	{
		return speed;
	}
	public float getExactSpeed()
	{
		// Same value that Move uses as vertical velocity: player speed 20 and own speed 12 give
		// 12.
		return (MainActivity.carSpeed-speed)*1.5f;
	}
	
	public void Move()
	{
		// Beyond -700 the car just drifts at 1 until the wrap below catches it.
		if (getY() > -700)
			carBody.setLinearVelocity(0,(MainActivity.carSpeed - speed) * 1.5f);
		else
			carBody.setLinearVelocity(0,1);

		
		// Leaving past 1500 respawns the car at -700 to -401, while leaving past -700 respawns it
		// at 1498 with no random offset.
		if (getY() > 1500)
			goAtPosition(-700);
		else if (getY() < -700)
			goAtPosition(1498);
		
		carBody.setTransform(carBody.getPosition(), 0);
		
		// While the timer is below 5000, a car that could match the player is capped at carSpeed -
		// 1, so respawn speeds top out at carSpeed - 3: carSpeed 20 gives 8 to 17.
		if(MainActivity.gamePlayTimer<5000 && maxSpeed>=MainActivity.carSpeed)
			maxControledSpeed=(int) (MainActivity.carSpeed-1);
		else
			maxControledSpeed=maxSpeed;
		
	}

	public void goAtPosition(float y) {
	
		
		Random rand = new Random();
		float tLane=rand.nextInt(4)+1;
		
		carBody.setAngularVelocity(0);
		
		float randFactor=0;
		if(y<0)
			randFactor=rand.nextInt(300);
		setNewPosition(100.0f * tLane, y+randFactor);
		
		
		int maxS=maxControledSpeed-9;
		if(maxS<=0)
			maxS=1;
		
		setSpeed(rand.nextInt(maxS) + 8);
		
		
		
		
		setColor(AllColors.colorAt(rand.nextInt(AllColors.totalColors())));
	}


	public void setNewPosition(float x, float y) {
		// Pixels are divided by 32 into physics units, and the angle is reset to 0.
		carBody.setTransform(x/32.0f, y/32.0f, 0);
	}

}
