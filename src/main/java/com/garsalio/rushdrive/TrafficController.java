/*
 * Spawns, moves and recycles the traffic cars, and keeps one pointer sprite per car that blinks at
 * the screen edge as that car approaches. The static lists vehicals and pointers run in parallel:
 * index i of one belongs to index i of the other, so every add and removal touches both at the
 * same position. The constructor stores the scene that the static Reset needs, so it must run
 * first. Cars from addVehical(int) stay detached until addTrafficToScene runs, while the
 * two-argument overload attaches them at once. processTraffic is the per-frame step.
 */
package com.garsalio.rushdrive;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TrafficController {
	
	static List<TrafficVehical> vehicals = new ArrayList<TrafficVehical>();
	static List<Sprite> pointers = new ArrayList<Sprite>();
	
	private static Scene mainScene;
	
	
	private VertexBufferObjectManager vObj;
	private Random random;
	
	public TrafficController(VertexBufferObjectManager vertexObject,ThePlayer playerObj,Scene scene) {
		
		vObj=vertexObject;
		mainScene=scene;
		random = new Random();
		
	}
	
	public void addVehical(int vehicalIndex)
	{
		Random rand = new Random();
		// Lanes 1 to 4 give x 100, 200, 300 or 400; y starts between -599 and -300.
		float tLane=rand.nextInt(4)+1;
		TrafficVehical vehical = new TrafficVehical(100.0f*tLane, -rand.nextInt(300) - 300, VehicalTextures.GetVehicalBodyTexture(vehicalIndex), vObj);
		vehical.maxSpeed=VehicalData.At(vehicalIndex).maxSpeed;
		
		// Speed ranges from 8 to maxSpeed - 2: a maxSpeed of 18 gives nextInt(9) + 8, so 8 to 16.
		// The clamp keeps nextInt's bound positive for slow vehicles.
		int maxSpeed=vehical.maxSpeed-9;
		if(maxSpeed<=0)
			maxSpeed=1;
		vehical.setSpeed(rand.nextInt(maxSpeed) + 8);
		vehicals.add(vehical);
		
		Sprite carParts = new Sprite(0,0,VehicalTextures.GetVehicalPartsTexture(vehicalIndex), vObj);
		vehical.attachChild(carParts);
		
		pointers.add(new Sprite(vehical.getX(), 0, MainActivity.roadPointerTexture, vObj));
	}
	
	public void addVehical(int vehicalIndex,Scene scene)
	{
		Random rand = new Random();
		float tLane=rand.nextInt(4)+1;
		TrafficVehical vehical = new TrafficVehical(100.0f*tLane, -rand.nextInt(300) - 300, VehicalTextures.GetVehicalBodyTexture(vehicalIndex), vObj);
		vehical.maxSpeed=VehicalData.At(vehicalIndex).maxSpeed;
		
		int maxSpeed=vehical.maxSpeed-9;
		if(maxSpeed<=0)
			maxSpeed=1;
		
		vehical.setSpeed(rand.nextInt(maxSpeed) + 8);
		vehicals.add(vehical);
		
		Sprite carParts = new Sprite(0,0,VehicalTextures.GetVehicalPartsTexture(vehicalIndex), vObj);
		vehical.attachChild(carParts);
		
		Sprite pointer = new Sprite(vehical.getX(), 0, MainActivity.roadPointerTexture, vObj);
		
		pointers.add(pointer);
		
		scene.getChildByIndex(MainActivity.VEHICALS_LAYER).attachChild(vehical);
		scene.getChildByIndex(MainActivity.VEHICALS_LAYER).attachChild(pointer);
		
		pointer.setVisible(false);
		
		vehical.setZIndex(1);
	}
	
	public void addTrafficToScene(Scene scene)
	{
		int counter=0;
		for(TrafficVehical v : vehicals)
		{
			scene.getChildByIndex(MainActivity.VEHICALS_LAYER).attachChild(v);
			scene.getChildByIndex(MainActivity.VEHICALS_LAYER).attachChild(pointers.get(counter));
			pointers.get(counter).setVisible(false);
			v.setZIndex(1);
			counter++;
		}
	}
	
	public void processTraffic()
	{
		
		int counter=0;
		for(TrafficVehical v : vehicals)
		{
			
			// About 29 calls in 100 nudge the speed by an amount between +0.05 and -0.04.
			if(random.nextInt(100)>70)
			{
				float speedVar = 0.05f-random.nextInt(10) / 100.0f;
				v.setSpeed(v.getSpeed() + speedVar);
			}

			v.Move();
			
			pointers.get(counter).setPosition(v.getX(), 30-MainActivity.yPositionFactor);
			
			// A car above y -300 that is closing in (positive exact speed) gets a pointer blinking
			// every 250 ms at the top. A car below 800 moving the other way gets one rotated 180
			// at y 50. Both placements replace the y set just above.
			if(v.getY()<-300 && v.getExactSpeed()>0)
			{
				
				long timeTick=System.currentTimeMillis();
				pointers.get(counter).setVisible(timeTick%500<250);
				pointers.get(counter).setRotation(0);
				pointers.get(counter).setPosition(pointers.get(counter).getX(),0);
				
			}
			else if(v.getY()>800 && v.getExactSpeed()<0)
			{
				long timeTick=System.currentTimeMillis();
				pointers.get(counter).setVisible(timeTick%500<250);
				pointers.get(counter).setRotation(180);
				pointers.get(counter).setPosition(pointers.get(counter).getX(),50);
			}
			else
				pointers.get(counter).setVisible(false);
			
			// Incremented before the lane check, so the continue below cannot shift pointer
			// indices out of step.
			counter++;
			
			// A car pushed sideways outside x 25 to 400 is respawned near y -700 and skips
			// avoidance this frame.
			if(v.getX()<25 || v.getX()>400 )
			{
				v.goAtPosition(-700);
				continue;
			}
			
			// Every other car is compared, so the cost grows with the square of the traffic count.
			for(TrafficVehical v2 : vehicals)
			{
				if(!v2.equals(v))
				{
					float xDist=v.getX()-v2.getX();
					
					if(Math.abs(xDist)< 80)
					{
						float yDist = v.getY()-v2.getY();
						// Here v2 is up to 400 pixels above v in nearly the same column, and the
						// push grows as the gap shrinks: a gap of 50 gives factor 2 and x speed
						// 18, while a gap of 400 gives 2.25. Near the right side the push goes
						// left instead, and when several cars qualify the last one decides.
						if(yDist<400 && yDist>0)
						{
							float yFactor=100.0f/yDist;
							
							if(v2.getX()>300 && yFactor>0)
								yFactor=-yFactor;
							
							v.carBody.setLinearVelocity(9*yFactor,v.carBody.getLinearVelocity().y );
						}
					}
				}
			}
		}
	}
	
	public void TransferSpeed(float speed)
	{
		for(TrafficVehical v : vehicals)
		{
			// Vertical velocity becomes the negative of the car's own speed plus the given speed,
			// and x is cleared.
			v.carBody.setLinearVelocity(0, (v.getSpeed()+speed)*-1.0f);
		}
	}
	
	public void Stop()
	{
		for(TrafficVehical v : vehicals)
		{
			v.carBody.setLinearVelocity(0, 0);
			v.carBody.setAngularVelocity(0);
		}
	}
	
	public static void Reset()
	{
		// keep only the last three vehicles
		int removeCount=vehicals.size()-3;
		for(int i=0;i<removeCount;i++)
		{
			MainActivity.physicsWorld.unregisterPhysicsConnector(MainActivity.physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(vehicals.get(0)));
			MainActivity.physicsWorld.destroyBody(vehicals.get(0).carBody);
			mainScene.getChildByIndex(MainActivity.VEHICALS_LAYER).detachChild(vehicals.get(0));
			mainScene.getChildByIndex(MainActivity.VEHICALS_LAYER).detachChild(pointers.get(0));
			vehicals.remove(0);
			pointers.remove(0);
		}
		
		for(TrafficVehical v : vehicals)
		{
			Random rand = new Random();
			// The remaining cars move to x 110, 220 or 330 at y 0 to -499, with speed 2 to 6.
			float tLane=rand.nextInt(3)+1;
			v.setNewPosition(110.0f*tLane, -rand.nextInt(500));
			v.setSpeed(rand.nextInt(5) + 2);
			v.setZIndex(1);
		}
	}
}
