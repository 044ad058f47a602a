/*
 * Represents the player's car: a sprite tied to a dynamic Box2D body whose sideways motion comes
 * from carRotation and whose y is pinned to the value it started at. The constructor sizes the
 * body from the selected vehicle's collider offsets and attaches a hidden life bar to the effects
 * layer. Each frame, RotationFactor steers the body and eases the rotation back toward zero, while
 * LifeFactor drains or restores life and redraws the bar.
 */
package com.garsalio.rushdrive;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ThePlayer extends Sprite{
	
	public float carRotation=0;
	public boolean autoRotation=true;
	
	float initY=0;
	
	
	FixtureDef playerFix = PhysicsFactory.createFixtureDef(10, 0f, 1);
	Body playerBody;
	
	public int life=100;
	public boolean isCollided=false;
	Rectangle lifeBar;
	
	public ThePlayer(float pX, float pY, TextureRegion pTextureRegion,VertexBufferObjectManager vObj) {
		super(pX, pY, pTextureRegion, vObj);
		
		float xDiff=VehicalData.At(MainActivity.playerVehical).colliderOffsetX ;
		float yDiff=VehicalData.At(MainActivity.playerVehical).colliderOffsetY;
		
		// The body is built at pixel x 240 with the sprite size shrunk by the collider offsets, at
		// 32 pixels per physics unit.
		playerBody=PhysicsFactory.createBoxBody(MainActivity.physicsWorld, 240, pY, this.getWidth()-xDiff, this.getHeight()-yDiff, BodyDef.BodyType.DynamicBody, playerFix, 32f);
		
		playerBody.setUserData(1);
		// The connector copies both the body's position and its rotation onto this sprite.
		MainActivity.physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, playerBody, true, true));
		
		// 7.5 physics units equals the 240 pixel x the body was created at; the angle starts at 0.
		setNewPosition(7.5f, 0);
		
		lifeBar = new Rectangle(0, -30, life, 10, vObj);
		lifeBar.setVisible(false);
		
		
		setColor(GameSettings.CAR_COLOR);
		
		// Read after the transform so that later frames can pin the body back to this y.
		initY=playerBody.getPosition().y;
		
		MainActivity.scene.getChildByIndex(MainActivity.EFFECTS_LAYER).attachChild(lifeBar);
		
	}
	
	public void RotationFactor()
	{
	
		// degrees to radians
		float newXFromRotation=(float) Math.sin(carRotation*0.017453292519943295)*20.0f;
		
		// Example: carRotation 30 gives sin 0.5 and a sideways speed of 10; vertical speed is
		// always 0.
		playerBody.setLinearVelocity(newXFromRotation, 0);
		playerBody.setFixedRotation(true);
		
		if(playerBody.getPosition().y!=initY)
		{
			playerBody.setTransform(playerBody.getPosition().x,initY,carRotation);

		}
		setRotation(carRotation);
		// This second transform replaces the angle set just above with carRotation divided by 64.
		setNewPosition(playerBody.getPosition().x,carRotation);
		
		
		// Each call keeps 90% of the rotation, so 30 becomes 27 and then 24.3, easing the car back
		// to straight.
		if(carRotation!=0 && autoRotation)
		carRotation*=0.9f;
	}

	
	public void setNewPosition(float x, float angle)
	{
		// Only x and angle change; y is kept from the body's current position.
		playerBody.setTransform(new Vector2(x, playerBody.getPosition().y), angle/64.0f);
	}
	
	public void Stop()
	{
		playerBody.setLinearVelocity(0, 0);
	}
	
	public void LifeFactor()
	{

		
		if(isCollided)
		{
			// A collision costs 2 per call while recovery gives only 1, so damage outpaces
			// healing.
			life-=2;
		}
		else if(!isCollided && life<100)
		{
			life++;
		}
		
		
		if(life<100 && life>0)
		{
			lifeBar.setVisible(true);
			// The colour moves from yellow toward red as life falls (life 50 gives green 0.5), and
			// the width in pixels equals life; the bar shows only while life is strictly between 0
			// and 100.
			lifeBar.setColor(1, life/100.0f, 0);
			lifeBar.setWidth(life);
			lifeBar.setPosition(getX(), getY()-30);
		}
		else
			lifeBar.setVisible(false);
	}
}
