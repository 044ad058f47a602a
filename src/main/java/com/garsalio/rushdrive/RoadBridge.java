/*
 * Positions the physics bodies at both ends of a bridge so they match the road chunks that the
 * bridge sprites sit on. AddBodies stores up to four bodies and records each one's starting x.
 * setOffsets supplies pixel insets, and updateColliders then moves each pair using the parent
 * chunk's y and width. resetPositions and both failure paths fall back to the recorded x, and any
 * body may be null and is then skipped.
 */
package com.garsalio.rushdrive;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.Sprite;

public class RoadBridge {
	
	Sprite bridgeStart,bridgeEnd;
	
	Body startBody1,startBody2,endBody1,endBody2;
	/**
	 * Pixel insets: left from the chunk's left edge, right back from its width, top added to the
	 * chunk y for the right end body; all stay 0 until setOffsets runs.
	 */
	float leftOffset=0,rightOffset=0,topOffset=0;
	
	/**
	 * Starting x of each body in physics units, captured once by AddBodies and reused by
	 * resetPositions and the catch blocks.
	 */
	float initS1X=0,initS2X=0,initE1X=0,initE2X=0;
	
	public RoadBridge(Sprite start, Sprite end)
	{
		bridgeStart=start;
		bridgeEnd=end;
	}
	public void AddBodies(Body startBodyLeft, Body startBodyRight, Body endBodyLeft, Body endBodyRight)
	{
		startBody1=startBodyLeft;
		startBody2=startBodyRight;
		endBody1=endBodyLeft;
		endBody2=endBodyRight;
		
		if(startBody1!=null)
		{
			initS1X=startBody1.getPosition().x;
		}
		if(startBody2!=null)
		{
			initS2X=startBody2.getPosition().x;	
		}
		if(endBody1!=null)
		{
			initE1X=endBody1.getPosition().x;	
		}
		if(endBody2!=null)
		{
			initE2X=endBody2.getPosition().x;	
		}
		
	}
	public void setOffsets(float l,float r, float t)
	{
		leftOffset=l;
		rightOffset=r;
		topOffset=t;
	}
	
	public void resetPositions()
	{
		if(startBody1!=null)
		{
			startBody1.setTransform(initS1X, 0, 0);	
		}
		if(startBody2!=null)
		{
			startBody2.setTransform(initS2X, 0, 0);		
		}
		if(endBody1!=null)
		{
			endBody1.setTransform(initE1X, 0, 0);
		}
		if(endBody2!=null)
		{
			endBody2.setTransform(initE2X, 0, 0);
		}
	}
	
	void updateColliders()
	{
		try {
			Sprite roadChunk =(Sprite) bridgeStart.getParent();
			if(startBody1!=null)
			{
				startBody1.setTransform(leftOffset/32.0f, roadChunk.getY()/32.0f, 0);	
			}
			if(startBody2!=null)
			{
				// Pixels are divided by 32 to get physics units: a chunk width of 480 and
				// rightOffset 40 place this body at 440/32 = 13.75.
				startBody2.setTransform((roadChunk.getWidth()-rightOffset)/32.0f, roadChunk.getY()/32.0f,0);
			}	
		} catch (Exception e) {
			// If the start sprite has no parent, or its parent is not a Sprite, the cast or the
			// getY call throws and both start bodies return to their recorded x at y 0.
			if(startBody1!=null)
			{
				startBody1.setTransform(initS1X, 0,0);	
			}
			if(startBody2!=null)
			{
				startBody2.setTransform(initS2X, 0,0);	
			}
		}
		
		try {
			Sprite roadChunk =(Sprite) bridgeEnd.getParent();
			if(endBody1!=null)
			{
				// The left end body drops a fixed 50 pixels below the chunk's y, while the right
				// one uses topOffset instead.
				endBody1.setTransform(leftOffset/32.0f, (roadChunk.getY()+50)/32.0f,0);	
			}
			if(endBody2!=null)
			{
				endBody2.setTransform((roadChunk.getWidth()-rightOffset)/32.0f, (roadChunk.getY()+topOffset)/32.0f,0);
			}	
		} catch (Exception e) {
			if(endBody1!=null)
			{
				endBody1.setTransform(initE1X, 0,0);	
			}
			if(endBody2!=null)
			{
				endBody2.setTransform(initE2X, 0,0);	
			}
		}
	}
}
