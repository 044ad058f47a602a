/*
 * Draws left, right and brake buttons for the on-screen control mode, and turns touch events into
 * three pressed flags that game code polls. Initialize loads the textures, and AddToScene then
 * builds the sprites inside one container entity. Only after that may HandleTouches, setVisibility
 * and Update run, since they use the sprites and the container. HelpText and GetMode describe the
 * current control mode from GameSettings.
 */
package com.garsalio.rushdrive;

import android.content.Context;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class OnScreenControls {
	private static Entity controllers;
	private static TextureRegion leftButtonTexture;
	private static TextureRegion rightButtonTexture;
	private static TextureRegion brakeButtonTexture;
	private static Sprite leftButtonObject;
	private static Sprite rightButtonObject;
	private static Sprite brakeButtonObject;
	private static VertexBufferObjectManager vObj;

	private static boolean leftButton = false;
	private static boolean rightButton = false;
	private static boolean brakeButton = false;

	private static final float maxScale = 1;
	private static final float minScale = 0.8f;

	static float steeringYPos = 0;

	public static void Initialize(TextureManager tManager, Context context,
			VertexBufferObjectManager vObject) {
		BitmapTextureAtlas leftButtonAtlas = new BitmapTextureAtlas(tManager, 128,
				128);
		leftButtonTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(leftButtonAtlas, context, "arytprexyd", 0, 0);
		leftButtonAtlas.load();

		BitmapTextureAtlas rightButtonAtlas = new BitmapTextureAtlas(tManager, 128,
				128);
		// The right button loads the same asset as the left; AddToScene rotates the left sprite by
		// 180 degrees so one image serves both directions.
		rightButtonTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rightButtonAtlas, context, "arytprexyd", 0, 0);
		rightButtonAtlas.load();

		BitmapTextureAtlas brakeButtonAtlas = new BitmapTextureAtlas(tManager, 128,
				128);
		brakeButtonTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(brakeButtonAtlas, context, "brypqbtzh", 0, 0);
		brakeButtonAtlas.load();

		vObj = vObject;
	}
	
	public static void Update(){
		if(controllers != null){
			// Moves the container to y = 520 minus MainActivity.yPositionFactor, replacing the
			// fixed 360 set in AddToScene.
			controllers.setPosition(0, 520 - MainActivity.yPositionFactor);
		}
	}

	public static void AddToScene(Scene scene) {
		controllers = new Entity();
		
		// Positions are relative to the container. Both arrows are 100 by 100 at y 120, with the
		// right one at x 380, and the 75 by 90 brake sits at x 10, y 0.
		leftButtonObject = new Sprite(0, 120, 100, 100, leftButtonTexture,
				vObj);
		leftButtonObject.setRotation(180);
		controllers.attachChild(leftButtonObject);

		rightButtonObject = new Sprite(380, 120,
				100, 100, rightButtonTexture, vObj);
		controllers.attachChild(rightButtonObject);

		brakeButtonObject = new Sprite(10, 0, 75, 90, brakeButtonTexture, vObj);
		brakeButtonObject.setColor(1, 1, 1, 0.7f);
		controllers.attachChild(brakeButtonObject);
		
		controllers.setPosition(0, 360);

		scene.attachChild(controllers);
	}

	public static void HandleTouches(TouchEvent touchEvent) {
		if (touchEvent.isActionDown()) {
			// A press outside the left arrow clears only the left flag; the right and brake flags
			// are cleared only by a release.
			if (leftButtonObject.contains(touchEvent.getX(), touchEvent.getY())) {
				leftButton = true;
				// Shrinking to minScale 0.8 shows the button as held, and maxScale 1 restores it.
				leftButtonObject.setScale(minScale);
			} else {
				leftButton = false;
				leftButtonObject.setScale(maxScale);
			}

			if (rightButtonObject.contains(touchEvent.getX(),
					touchEvent.getY())) {
				rightButton = true;
				rightButtonObject.setScale(minScale);
			}

			if (brakeButtonObject.contains(touchEvent.getX(),
					touchEvent.getY())) {
				brakeButton = true;
				brakeButtonObject.setScale(minScale);
			}
		}

		// Any release event clears all three flags and resets every button's scale, so one release
		// ends every press at once.
		if (touchEvent.isActionUp()) {
			brakeButton = false;
			leftButton = false;
			rightButton = false;

			brakeButtonObject.setScale(maxScale);
			rightButtonObject.setScale(maxScale);
			leftButtonObject.setScale(maxScale);
		}
	}

	public static void setVisibility(boolean visibility) {
		controllers.setVisible(visibility);
	}

	public static boolean isBrakePressed() {
		return brakeButton;
	}

	public static boolean isLeftPressed() {
		return leftButton;
	}

	public static boolean isRightPressed() {
		return rightButton;
	}
	
	public static String HelpText(){
		String outputText = "";
		// Modes 1, 2 and 3 are touch drag, tilt and on-screen buttons; any other value gives an
		// empty string, as GetMode also does.
		switch(GameSettings.PLAYER_CONTROLER_MODE){
		case 1:
			outputText = "1. Touch anywhere and move \nthe finger left or right to \nmove car in desired direction.\n";
			outputText += "\n2. Double tap anywhere to brake.";
			break;
		case 2:
			outputText = "1. Tilt the phone to move \nthe car left or right.\n";
			outputText += "\n2. Touch anywhere for brake.";
			break;
		case 3:
			outputText = "1. Use on screen buttons \nto move left or right.\n";
			outputText += "\n2. Use brake button \nto reduce speed.";
			break;
		}
		
		return outputText;
	}
	
	public static String GetMode(){
		String output = "";
		int mode = GameSettings.PLAYER_CONTROLER_MODE;
		if(mode == 1){
			output = "Touch";
		}
		else if(mode == 2){
			output = "Accelerometer";
		}
		else if(mode == 3){
			output = "Buttons";
		}
		
		return output;
	}
}
