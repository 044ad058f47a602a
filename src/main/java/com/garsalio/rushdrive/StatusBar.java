/*
 * Shows the score and speed readouts as two text nodes on the scene's text layer. addToScene
 * attaches them and records the layer's starting position, which adjustPostions later offsets by
 * the shared yPositionFactor. Every setSpeed call triggers that shift, and controlVisibility hides
 * both texts while the game is in vehicle selection.
 */
package com.garsalio.rushdrive;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Score and speed text live on the scene's TEXTS_LAYER, which is shifted as a whole with the camera
 * factor.
 */
public class StatusBar {
	
	Text scoreText;
	Text speedMeterText;
	Font font;
	VertexBufferObjectManager vObj;
	
	float initLayerX=0,initLayerY=0;
	
	public StatusBar(Font mFont, VertexBufferObjectManager vertexObject) {
		
		font=mFont;
		vObj=vertexObject;
		
		// The padded initial strings set how many characters each text can later display, so
		// longer scores or speeds need longer padding here.
		scoreText = new Text(10, 10, font, "Score :           ", vObj);
		speedMeterText = new Text(360, 10, font, "       ", vObj);
		
		
		
	}
	
	public void addToScene(Scene scene)
	{
		scene.getChildByIndex(MainActivity.TEXTS_LAYER).attachChild(scoreText);
		scene.getChildByIndex(MainActivity.TEXTS_LAYER).attachChild(speedMeterText);
		
		scoreText.setZIndex(61);
		speedMeterText.setZIndex(62);
		// Must run after the texts are attached and before adjustPostions, which measures its
		// shift from these values.
		initLayerX=scene.getChildByIndex(MainActivity.TEXTS_LAYER).getX();
		initLayerY=scene.getChildByIndex(MainActivity.TEXTS_LAYER).getY();
		
	}
	
	
	public void setScore(int score)
	{
		scoreText.setText("Score : "+score);
	}
	public void setSpeed(int speed)
	{
		speedMeterText.setText(speed+" mph");
		adjustPostions();
	}
	
	public void adjustPostions()
	{
		
		// Example: with initLayerY 0 and yPositionFactor 20, the whole layer, including both
		// texts, moves to y -20.
		MainActivity.scene.getChildByIndex(MainActivity.TEXTS_LAYER).setPosition(initLayerX, initLayerY-MainActivity.yPositionFactor);
		
	}
	
	public void controlVisibility()
	{
		boolean vis=true;
		
		if(MainActivity.gameState==GameState.VehicalSelection)
			vis=false;
		
		scoreText.setVisible(vis);
		speedMeterText.setVisible(vis);
	}
	
	
}
