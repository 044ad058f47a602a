/*
 * Builds and switches the game's menu scenes: splash, main menu, game over, vehicle selection and
 * a shared popup scene for exit confirmation, settings and locked-vehicle messages. Each update,
 * the game calls menuController, which reads MainActivity.gameState and attaches the matching
 * MenuScene as the main scene's child scene, so the game-state value picks what is shown. Clicks
 * from every menu reach the single onMenuItemClicked, which changes the game state, settings and
 * the player vehicle. The static isPopupVisible flag gates buttons while a popup is open.
 * LoadTextures must run before the splash countdown builds the vehicle screen, because that screen
 * uses the static regions and the context it stores.
 */
package com.garsalio.rushdrive;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class GameMenus implements MenuScene.IOnMenuItemClickListener
{
	/**
	 * Holds the vehicle's name text and its speed and handling bars as children 0, 1 and 2;
	 * adjustVehicalStates reads them by those indexes, so their attach order must not change.
	 */
	Entity carStates;
	Sprite lockIcon;
	Text lockStatus;
	Text controllerText;
	/**
	 * Shared gate: while true, Play, Exit, Settings and the locked-vehicle popup are ignored, and
	 * menuController stops clearing the main menu's child scene.
	 */
	public static boolean isPopupVisible = false;
	/**
	 * Set by ShowConfirmationPopup and consumed by the update handler registered in the
	 * constructor.
	 */
	private static boolean isConfirmationPopupVisible = false;
	private MenuScene splashScene;
	private MenuScene menuChildScene;
	private MenuScene gameOverMenu;
	private MenuScene vehicalScene;
	private MenuScene popupScene;
	VertexBufferObjectManager vObj;
	private Scene mainScene;
	float menuScale = 1.1f;
	IMenuItem btnPlay, btnMainMenu, btnPlayAgain, btnSettings, btnExit;
	Rectangle moveModeSelected, colorSelectedRect;

	// ========= BUTTONS =============
	private final int BTN_PLAY = 1;
	private final int BTN_EXIT = 5;
	private final int BTN_SETTINGS = 6;
	private final int BTN_PLAY_AGAIN = 2;
	private final int BTN_MAIN_MENU = 3;
	private final int BTN_START = 7;
	private final int BTN_EXIT_YES = 8;
	private final int BTN_EXIT_NO = 9;
	private final int BTN_POPUP_OK = 10;

	/**
	 * Color tiles take IDs from 100 upward (100 + color index), which stays clear of every fixed
	 * button ID here, the highest being 34.
	 */
	private final int BTN_NEXT_VEHICAL = 21;
	private final int BTN_PREV_VEHICAL = 22;

	private final int BTN_TOUCH = 31;
	private final int BTN_ACCELEROMETER = 32;
	private final int BTN_ONSCREEN_CONTROLS = 33;
	private final int BTN_SAVE_SETTINGS = 34;

	/**
	 * Counts down once per Splash call of menuController; at 60 the settings and vehicle screen
	 * are built, and at 0 the main menu takes over, so 140 calls pass before the build and 200
	 * before the switch.
	 */
	int splashTimer = 200;

	// TEXTURES==============
	private static Text highScoreText;
	private static TextureRegion btnStartTexture;

	private static TextureRegion btnYesTexture;
	private static TextureRegion btnNoTexture;

	// NAV BUTTONS
	private static BitmapTextureAtlas navLeftAtlas;
	private static BitmapTextureAtlas navRightAtlas;
	private static TextureRegion navLeftTexture;
	private static TextureRegion navRightTexture;

	private static TextureRegion btnOkTexture;

	// CONTROLS BUTTONS
	private static TextureRegion controlTouchTexture;
	private static TextureRegion controlAccelTexture;
	private static TextureRegion controlOnScreenTexture;

	// COLOR PICKER
	private static TextureRegion colorTileTexture;

	// LOCK ICON
	private static TextureRegion lockIconTexture;
	Camera mainCamera;
	/**
	 * Stored by LoadTextures and passed to GameSettings.Initialize when the splash countdown
	 * reaches 60.
	 */
	private static Context context;

	/**
	 * Builds the splash, main and game-over scenes at once; the vehicle screen waits for the
	 * splash countdown. buildMainMenu must run before buildVehicalSelectionScene, which centers
	 * Start using btnPlay's width.
	 */
	public GameMenus(Scene scene, VertexBufferObjectManager vObject,
			Camera cam)
	{
		mainCamera = cam;
		vObj = vObject;
		mainScene = scene;

		splashScene = new MenuScene(mainCamera);
		menuChildScene = new MenuScene(mainCamera);
		gameOverMenu = new MenuScene(mainCamera);
		vehicalScene = new MenuScene(mainCamera);
		popupScene = new MenuScene(mainCamera);

		buildSplash(vObject);
		System.out.println("++++ Before : " + GameSettings.HIGH_SCORES
				+ " +++++++++");

		buildMainMenu(vObject);
		buildGameOverMenu(vObject);

		scene.setChildScene(splashScene);

		// Lets ShowConfirmationPopup, which only sets a flag, have the popup built and attached
		// during the scene's own update pass.
		scene.registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void reset()
			{
			}

			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				// The flag is cleared first, so one request opens the popup only once.
				if (isConfirmationPopupVisible)
				{
					isConfirmationPopupVisible = false;
					buildExitConfirmationPopup(vObj);
					isPopupVisible = true;
					menuChildScene.setChildScene(popupScene);
				}
			}
		});

	}

	/**
	 * Reuses popupScene: old items and children are removed before the dimming rectangle, the
	 * wrapped message and the OK button are added.
	 */
	private void buildPopupWithMessage(String msg)
	{
		popupScene.clearMenuItems();
		popupScene.detachChildren();

		Rectangle bg = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, vObj);
		bg.setColor(0, 0, 0, 0.9f);
		popupScene.attachChild(bg);
		Text tmsg = new Text(50, 300, MainActivity.font, msg, vObj);

		TextOptions tMsgOptions = new TextOptions();
		// With a 380-pixel wrap width starting at x 50, lines wrap before x 430; CJK mode breaks
		// at any character instead of only at spaces.
		tMsgOptions.setAutoWrapWidth(380);
		tMsgOptions.setAutoWrap(AutoWrap.CJK);
		tmsg.setTextOptions(tMsgOptions);

		popupScene.attachChild(tmsg);

		IMenuItem btnOk = new ScaleMenuItemDecorator(new SpriteMenuItem(
				BTN_POPUP_OK, btnOkTexture, vObj), menuScale, 1);
		btnOk.setPosition(240f - btnOk.getWidth() / 2, 570);
		popupScene.addMenuItem(btnOk);

		popupScene.setOnMenuItemClickListener(this);
		popupScene.setBackgroundEnabled(false);
	}

	/**
	 * Fills popupScene with a dark overlay, a question and Yes/No buttons; No only clears
	 * isPopupVisible, and menuController then removes the popup on its next MainMenu call.
	 */
	private void buildExitConfirmationPopup(VertexBufferObjectManager vObject)
	{
		popupScene.clearMenuItems();
		popupScene.detachChildren();

		Rectangle bg = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, vObject);
		bg.setColor(0, 0, 0, 0.9f);
		popupScene.attachChild(bg);
		Text msg = new Text(50, 300, MainActivity.font,
				"Are you sure you want to \nclose the game?", vObject);
		popupScene.attachChild(msg);

		float tempPos = 60;
		IMenuItem btnYes = new ScaleMenuItemDecorator(new SpriteMenuItem(
				BTN_EXIT_YES, btnYesTexture, vObject), menuScale, 1);
		btnYes.setPosition(tempPos, 570);
		popupScene.addMenuItem(btnYes);

		// No goes 20 pixels right of Yes: if Yes is 160 wide, No starts at 60 + 20 + 160 = 240.
		tempPos += 20 + btnYes.getWidth();

		IMenuItem btnNo = new ScaleMenuItemDecorator(new SpriteMenuItem(
				BTN_EXIT_NO, btnNoTexture, vObject), menuScale, 1);
		btnNo.setPosition(tempPos, 570);
		popupScene.addMenuItem(btnNo);

		popupScene.setOnMenuItemClickListener(this);
		popupScene.setBackgroundEnabled(false);
	}

	/**
	 * Replaces popupScene with a new MenuScene on each call, so every opening gets fresh
	 * controller buttons and the selection highlight reflects the current mode.
	 */
	private void buildSettingsScene(VertexBufferObjectManager vObject)
	{
		popupScene = new MenuScene(mainCamera);

		Rectangle bg = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, vObject);
		bg.setColor(0, 0, 0, 0.9f);
		popupScene.attachChild(bg);

		// MOVEMENT MODE
		float tempPos = 30;
		float posY = 180;

		Text ctrMode = new Text(tempPos, posY, MainActivity.font,
				"Driving Controller: ", vObject);
		popupScene.attachChild(ctrMode);

		posY += 40;

		moveModeSelected = new Rectangle(0, 0, 128, 128, vObject);
		moveModeSelected.setColor(1f, 1f, 1f, 0.5f);
		// Mode 1 puts the highlight at x 30, mode 2 at 160 and mode 3 at 290, the same x values
		// the click handler sets.
		moveModeSelected.setPosition(
				(GameSettings.PLAYER_CONTROLER_MODE - 1) * 130 + tempPos,
				posY);

		IMenuItem btnTouch = new ScaleMenuItemDecorator(new SpriteMenuItem(
				BTN_TOUCH, controlTouchTexture, vObject), menuScale, 1);
		btnTouch.setPosition(tempPos, posY);
		popupScene.addMenuItem(btnTouch);

		tempPos += 130;

		IMenuItem btnAccelerometer = new ScaleMenuItemDecorator(
				new SpriteMenuItem(BTN_ACCELEROMETER, controlAccelTexture,
						vObject), menuScale, 1);
		btnAccelerometer.setPosition(tempPos, posY);
		popupScene.addMenuItem(btnAccelerometer);

		tempPos += 130;

		IMenuItem btnOnScreenController = new ScaleMenuItemDecorator(
				new SpriteMenuItem(BTN_ONSCREEN_CONTROLS,
						controlOnScreenTexture, vObject), menuScale, 1);
		btnOnScreenController.setPosition(tempPos, posY);
		popupScene.addMenuItem(btnOnScreenController);
		// ===================================
		// Placeholder text reserves capacity for the help text
		String s = "";
		for (int i = 0; i < 1024; i++)
		{
			s += " ";
		}

		posY += 160;
		// A Text's character capacity is fixed by the length of its initial string, so the 1024
		// spaces let later HelpText results up to that length fit.
		controllerText = new Text(40, posY, MainActivity.font, s, vObject);
		controllerText.setText(OnScreenControls.HelpText());
		popupScene.attachChild(controllerText);

		IMenuItem saveSettings = new ScaleMenuItemDecorator(new SpriteMenuItem(
				BTN_SAVE_SETTINGS, MainActivity.btnExitTexture, vObject),
				menuScale, 1);
		saveSettings.setPosition(240f - saveSettings.getWidth() / 2, 650);
		popupScene.addMenuItem(saveSettings);

		// Attached after the buttons so the translucent highlight draws on top of the selected
		// one.
		popupScene.attachChild(moveModeSelected);

		popupScene.setBackgroundEnabled(false);

	}

	/**
	 * Built once, during the splash countdown after GameSettings.Initialize, because the color
	 * highlight is placed from GameSettings.CAR_COLOR.
	 */
	private void buildVehicalSelectionScene(VertexBufferObjectManager vObject)
	{
		float tempHeight = 100f;

		SpriteMenuItem btnRight = new SpriteMenuItem(BTN_NEXT_VEHICAL,
				navRightTexture, vObject);
		btnRight.setPosition(420, tempHeight);
		vehicalScene.addMenuItem(btnRight);

		// Hidden at first; changePlayerShape shows it for locked vehicles, and the Start handler
		// uses its visibility as the lock state.
		lockIcon = new Sprite(176, 480, lockIconTexture, vObject);
		lockIcon.setColor(new Color(1, 1, 1, 0.4f));
		lockIcon.setVisible(false);
		// Additive blending (source alpha, one) lightens whatever lies under the icon.
		lockIcon.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		vehicalScene.attachChild(lockIcon);
		// The 20 spaces set the capacity; a status such as "4\nDays to\nunlock." has 17
		// characters.
		lockStatus = new Text(60, 490, MainActivity.font,
				"                    ", vObject);
		vehicalScene.attachChild(lockStatus);
		SpriteMenuItem btnLeft = new SpriteMenuItem(BTN_PREV_VEHICAL,
				navLeftTexture, vObject);
		btnLeft.setPosition(0, tempHeight);
		vehicalScene.addMenuItem(btnLeft);

		IMenuItem btnStart = new ScaleMenuItemDecorator(new SpriteMenuItem(
				BTN_START, btnStartTexture, vObject), menuScale, 1);
		// Centered using btnPlay's width.
		btnStart.setPosition(240f - btnPlay.getWidth() / 2, 700);
		vehicalScene.addMenuItem(btnStart);

		carStates = new Entity();
		vehicalScene.attachChild(carStates);
		float posy = 50;
		float posx = 60;

		Text tName = new Text(posx + 50, posy, MainActivity.font,
				"                                   ", vObject);
		carStates.attachChild(tName);

		posy += 70;

		Text txt = new Text(posx, posy, MainActivity.font, "Speed:", vObject);
		// Labels go on vehicalScene, not carStates, so carStates keeps exactly three indexed
		// children.
		vehicalScene.attachChild(txt);

		posy += 30;
		Rectangle speedBar = new Rectangle(posx, posy, 5, 20, vObject);
		speedBar.setColor(Color.RED);
		carStates.attachChild(speedBar);

		posy += 60;
		txt = new Text(posx, posy, MainActivity.font, "Handling:", vObject);
		vehicalScene.attachChild(txt);

		posy += 30;
		Rectangle handlingBar = new Rectangle(posx, posy, 5, 20, vObject);
		handlingBar.setColor(Color.RED);
		carStates.attachChild(handlingBar);

		posy += 60;
		txt = new Text(posx, posy, MainActivity.font, "Color:", vObject);
		vehicalScene.attachChild(txt);

		// 70 by 70, placed 3 pixels up and left of a tile, so it frames the selected tile.
		colorSelectedRect = new Rectangle(0, 0, 70, 70, vObject);
		colorSelectedRect.setColor(1, 1, 1, 0.5f);
		vehicalScene.attachChild(colorSelectedRect);
		posy = 330f;
		posx = 35f;
		int cCounter = 0;
		for (Color c : AllColors.getAllColors())
		{
			// The ID encodes the tile's index in AllColors, which onMenuItemClicked decodes back
			// with colorAt.
			IMenuItem colorTile = new ScaleMenuItemDecorator(new SpriteMenuItem(
					100 + cCounter, colorTileTexture, vObject), menuScale, 1);
			colorTile.setPosition(posx, posy);
			colorTile.setColor(c);
			vehicalScene.addMenuItem(colorTile);

			if (c.equals(GameSettings.CAR_COLOR))
			{
				colorSelectedRect.setPosition(posx - 3, posy - 3);
			}

			posx += 68;
			cCounter++;
			// Six tiles per row, 68 pixels apart: tile 6 wraps to x 35 and y 330 + 68 = 398.
			if (cCounter % 6 == 0)
			{
				posx = 35f;
				posy += 68;
			}
		}

		vehicalScene.setBackgroundEnabled(false);
	}

	/**
	 * The logo is a menu item with ID 0, so a tap only reaches the default branch and the button
	 * sound.
	 */
	private void buildSplash(VertexBufferObjectManager vObject)
	{
		SpriteMenuItem logo = new SpriteMenuItem(0,
				MainActivity.gameSplashTexture, vObject);
		// Keeps the aspect ratio at full camera width: a 512 by 256 image gives ratio 0.5, so the
		// height becomes half the camera width.
		float ratio = logo.getHeight() / logo.getWidth();
		float newWidth = MainActivity.CAMERA_WIDTH;
		float newHeight = ratio * newWidth;

		logo.setSize(newWidth, newHeight);

		// Centers the logo on the point (240, 400).
		logo.setPosition(240f - logo.getWidth() / 2, 400f - logo.getHeight()
				/ 2);
		splashScene.addMenuItem(logo);
		splashScene.setBackground(new Background(Color.BLACK));
		splashScene.buildAnimations();
		splashScene.setOnMenuItemClickListener(this);

	}

	private void buildMainMenu(VertexBufferObjectManager vObject)
	{
		float tempHeight = 200f;

		Rectangle hsBg = new Rectangle(80, tempHeight, 320, 40, vObject);
		hsBg.setColor(0, 0, 0, 0.5f);
		menuChildScene.attachChild(hsBg);
		// The placeholder's 31 characters set the capacity for later high-score strings.
		highScoreText = new Text(0, tempHeight + 5, MainActivity.font,
				"High Scores: XXXXXXXXXXXXXXXXXX", vObject);

		// Recenters the text around x 240 using its new width.
		updateHighScoresText("High Scores : " + GameSettings.HIGH_SCORES);
		btnPlay = new ScaleMenuItemDecorator(new SpriteMenuItem(BTN_PLAY,
				MainActivity.btnPlayTexture, vObject), menuScale, 1);
		float posX = 240f - btnPlay.getWidth() / 2;
		float posY = 300;
		btnPlay.setPosition(posX, posY);
		menuChildScene.addMenuItem(btnPlay);

		posY += 100;
		btnSettings = new ScaleMenuItemDecorator(new SpriteMenuItem(
				BTN_SETTINGS, MainActivity.btnSettingsTexture, vObject),
				menuScale, 1);
		btnSettings.setPosition(posX, posY);
		menuChildScene.addMenuItem(btnSettings);

		posY += 100;
		btnExit = new ScaleMenuItemDecorator(new SpriteMenuItem(BTN_EXIT,
				MainActivity.btnExitTexture, vObject), menuScale, 1);
		btnExit.setPosition(posX, posY);
		menuChildScene.addMenuItem(btnExit);

		menuChildScene.attachChild(highScoreText);

		menuChildScene.setBackground(new SpriteBackground(new Sprite(0, 0, MainActivity.CAMERA_WIDTH,
				MainActivity.CAMERA_HEIGHT, MainActivity.menuBgTexture, vObject)));

		menuChildScene.setOnMenuItemClickListener(this);
	}

	/**
	 * Both buttons are given the same position, and then buildAnimations is called.
	 */
	private void buildGameOverMenu(VertexBufferObjectManager vObject)
	{
		btnPlayAgain = new ScaleMenuItemDecorator(new SpriteMenuItem(
				BTN_PLAY_AGAIN, MainActivity.btnPlayAgainTexture, vObject),
				menuScale, 1);
		btnPlayAgain.setPosition(100, 100);
		gameOverMenu.addMenuItem(btnPlayAgain);

		btnMainMenu = new ScaleMenuItemDecorator(new SpriteMenuItem(
				BTN_MAIN_MENU, MainActivity.btnMainMenuTexture, vObject),
				menuScale, 1);
		btnMainMenu.setPosition(100, 100);
		gameOverMenu.addMenuItem(btnMainMenu);

		gameOverMenu.buildAnimations();

		gameOverMenu.setBackgroundEnabled(false);
	}

	/**
	 * Reapplies the state's scene on each call, so setting MainActivity.gameState is enough to
	 * switch menus.
	 */
	public void menuController()
	{
		switch (MainActivity.gameState)
		{
			case Splash:
				showSplash();
				if (splashTimer > 0)
				{
					if (splashTimer == 60)
					{
						// Settings are loaded and the vehicle screen is built here, in the middle
						// of the countdown, with the stored context.
						GameSettings.Initialize(context);
						buildVehicalSelectionScene(vObj);
					}

					splashTimer--;
				} else
				{
					// Countdown done: the player takes the saved color, the state moves to
					// MainMenu and background music starts.
					MainActivity.player.setColor(GameSettings.CAR_COLOR);
					MainActivity.gameState = GameState.MainMenu;
					GameSounds.PlayBGMusic(true);
				}
				break;
			case MainMenu:
				showMainMenu();
				// A popup opened over the main menu stays until isPopupVisible is cleared; the
				// next call then removes it, and any exception from clearing is ignored.
				if (!isPopupVisible)
				{
					try
					{
						menuChildScene.clearChildScene();
					} catch (Exception e)
					{
					}
				}
				break;
			case Playing:
				hideAllMenus();
				break;
			case GameOver:
				showGameOverMenu();
				break;
			case VehicalSelection:
				mainScene.setChildScene(vehicalScene);
				vehicalScene.setOnMenuItemClickListener(this);
				// Runs on every call, so the stat bars keep easing toward the current vehicle's
				// values.
				adjustVehicalStates();
				break;
			case Settings:
				mainScene.setChildScene(popupScene);
				popupScene.setOnMenuItemClickListener(this);
				break;
			default:
				hideAllMenus();
				break;
		}
	}

	/**
	 * Moves each bar a quarter of the way to its target per call. A speed bar of width 5 with
	 * maxSpeed 20 aims at 240 and becomes 5 + 235 / 4 = 63.75, then keeps closing in.
	 */
	private void adjustVehicalStates()
	{
		float factor = 4f;
		// ====NAME=====
		Text tName = (Text) carStates.getChildByIndex(0);
		tName.setText(VehicalData.At(MainActivity.playerVehical).name);
		// ======CAR SPEED EFFECT===
		Rectangle speedBar = (Rectangle) carStates.getChildByIndex(1);
		float expWidth = VehicalData.At(MainActivity.playerVehical).maxSpeed
				* 12;

		if (speedBar.getWidth() < expWidth)
		{
			float diffFactor = expWidth - speedBar.getWidth();
			diffFactor /= factor;
			speedBar.setWidth(speedBar.getWidth() + diffFactor);
		} else if (speedBar.getWidth() > expWidth)
		{
			float diffFactor = speedBar.getWidth() - expWidth;
			diffFactor /= factor;
			speedBar.setWidth(speedBar.getWidth() - diffFactor);
		}
		// =======CAR HANDLING EFFECT=====
		Rectangle handlingBar = (Rectangle) carStates.getChildByIndex(2);
		// Lower handling values give longer bars: handling 5 aims at (15 - 5) * 30 = 300.
		expWidth = (15f - VehicalData.At(MainActivity.playerVehical).handling) * 30;
		if (handlingBar.getWidth() < expWidth)
		{
			float diffFactor = expWidth - handlingBar.getWidth();
			diffFactor /= factor;
			handlingBar.setWidth(handlingBar.getWidth() + diffFactor);
		} else if (handlingBar.getWidth() > expWidth)
		{
			float diffFactor = handlingBar.getWidth() - expWidth;
			diffFactor /= factor;
			handlingBar.setWidth(handlingBar.getWidth() - diffFactor);
		}
	}

	void showSplash()
	{
		mainScene.setChildScene(splashScene);
	}

	void showMainMenu()
	{
		mainScene.setChildScene(menuChildScene);
		menuChildScene.setOnMenuItemClickListener(this);
	}

	void showGameOverMenu()
	{
		mainScene.setChildScene(gameOverMenu);
		gameOverMenu.setOnMenuItemClickListener(this);
	}

	void hideAllMenus()
	{
		mainScene.clearChildScene();
	}

	/**
	 * Only raises a flag; the constructor's update handler builds and shows the popup.
	 */
	public static void ShowConfirmationPopup()
	{
		isConfirmationPopupVisible = true;
	}

	/**
	 * Handles clicks from every scene here. The button sound plays first, then any color tile ID
	 * is checked, then the fixed button IDs.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY)
	{
		GameSounds.PlayButtonSound();
		// ====CHECK FOR COLOR CHANGE=======
		for (int i = 0; i < AllColors.totalColors(); i++)
		{
			// Tile IDs are the color index plus 100, so ID 103 selects color 3, saves it, recolors
			// the player and moves the highlight.
			int colorCode = i + 100;
			if (colorCode == pMenuItem.getID())
			{
				GameSettings.CAR_COLOR = AllColors.colorAt(i);
				MainActivity.player.setColor(GameSettings.CAR_COLOR);
				GameSettings.saveColor(i);
				colorSelectedRect.setPosition(pMenuItem.getX() - 3,
						pMenuItem.getY() - 3);
			}
		}
		switch (pMenuItem.getID())
		{
			case BTN_PLAY:
				// The state changes only with no popup open, but traffic and game resets and
				// hiding the on-screen controls run either way.
				if (!isPopupVisible)
				{
					MainActivity.gameState = GameState.VehicalSelection;
					MainActivity.yPositionFactor = 0;
				}
				OnScreenControls.setVisibility(false);
				TrafficController.Reset();
				MainActivity.Reset();
				break;
			case BTN_PLAY_AGAIN:
				TrafficController.Reset();
				MainActivity.Reset();
				MainActivity.gameState = GameState.Playing;
				break;
			case BTN_EXIT:
				if (!isPopupVisible)
				{
					// The same steps the update handler takes for ShowConfirmationPopup, plus
					// setting the listener.
					buildExitConfirmationPopup(vObj);
					isPopupVisible = true;
					menuChildScene.setChildScene(popupScene);
					popupScene.setOnMenuItemClickListener(this);
				}
				break;

			case BTN_EXIT_NO:
				// The popup stays attached until menuController's MainMenu branch sees the cleared
				// flag.
				isPopupVisible = false;
				break;
			case BTN_EXIT_YES:
				System.exit(0);
				break;
			case BTN_POPUP_OK:
				try
				{
					// The locked-vehicle popup is attached to vehicalScene, so OK removes it there
					// directly.
					vehicalScene.clearChildScene();
				} catch (Exception e)
				{
				}

				isPopupVisible = false;
				break;
			case BTN_MAIN_MENU:
				TrafficController.Reset();
				MainActivity.Reset();
				MainActivity.gameState = GameState.MainMenu;
				break;
			case BTN_SETTINGS:
				if (!isPopupVisible)
				{
					isPopupVisible = true;
					// Builds a new popupScene each time before attaching it, so any popup built
					// before is replaced.
					buildSettingsScene(vObj);
					menuChildScene.setChildScene(popupScene);
					popupScene.setOnMenuItemClickListener(this);
				}
				break;
				
			case BTN_NEXT_VEHICAL:
				changePlayerShape(MainActivity.playerVehical, 1);
				break;

			case BTN_PREV_VEHICAL:
				changePlayerShape(MainActivity.playerVehical, -1);
				break;
			case BTN_START:
				// An invisible lock icon means the vehicle is unlocked; only then does play start,
				// with on-screen controls shown for mode 3.
				if (!lockIcon.isVisible())
				{
					TrafficController.Reset();
					MainActivity.Reset();
					MainActivity.gameState = GameState.Playing;

					if (GameSettings.PLAYER_CONTROLER_MODE == 3)
					{
						OnScreenControls.setVisibility(true);
					}

				} else
				{
					if (!isPopupVisible)
					{
						// The remaining days are daysToUnlock minus CONTINUES_PLAY_COUNT: 7 - 3
						// gives 4.
						String msg = "This Vehicle is Locked!\n\nIt can be unlocked by playing \n"
								+ (VehicalData.At(MainActivity.playerVehical).daysToUnlock - GameSettings.CONTINUES_PLAY_COUNT)
								+ " more days continuesly.";
						buildPopupWithMessage(msg);
						isPopupVisible = true;
						vehicalScene.setChildScene(popupScene);
						popupScene.setOnMenuItemClickListener(this);
					}
				}
				break;

			case BTN_TOUCH:
				GameSettings.PLAYER_CONTROLER_MODE = 1;
				GameSettings
						.saveControlMode(1);
				controllerText.setText(OnScreenControls.HelpText());
				// Each mode button saves the mode, reloads the help text and moves the highlight
				// to the x that buildSettingsScene computes for that mode.
				moveModeSelected.setX(30);
				break;
			case BTN_ACCELEROMETER:
				GameSettings.PLAYER_CONTROLER_MODE = 2;
				GameSettings
						.saveControlMode(2);
				controllerText.setText(OnScreenControls.HelpText());

				moveModeSelected.setX(160);
				break;
			case BTN_ONSCREEN_CONTROLS:
				GameSettings.PLAYER_CONTROLER_MODE = 3;
				GameSettings.saveControlMode(3);
				controllerText.setText(OnScreenControls.HelpText());
				moveModeSelected.setX(290);
				break;

			case BTN_SAVE_SETTINGS:
				// Only clears the flag; the settings popup hangs on menuChildScene and is removed
				// by menuController's MainMenu branch.
				isPopupVisible = false;
				break;

			default:
				break;
		}

		return false;
	}

	/**
	 * Steps from tIndex by step (+1 or -1), wrapping at both ends, until a selectable vehicle is
	 * found. Stepping -1 from 0 goes to maxVehicals() - 1.
	 */
	void changePlayerShape(int tIndex, int step)
	{
		int count = 0;
		int textureIndex = tIndex;
		boolean found = true;
		while (true)
		{
			textureIndex += step;
			if (textureIndex >= VehicalTextures.maxVehicals())
			{
				textureIndex = 0;
			}

			if (textureIndex < 0)
			{
				textureIndex = VehicalTextures.maxVehicals() - 1;
			}
			if (VehicalData.At(textureIndex).selectable)
			{
				break;
			}

			// Gives up after more than a full lap: with 5 vehicles and none selectable, 7
			// candidates are checked before found becomes false.
			if (count > VehicalTextures.maxVehicals())
			{
				found = false;
				break;
			}
			count++;
		}
		// ====IF FOUNT ============
		if (found)
		{

			if (textureIndex >= VehicalTextures.maxVehicals())
			{
				textureIndex = 0;
			}

			if (textureIndex < 0)
			{
				textureIndex = VehicalTextures.maxVehicals() - 1;
			}

			// Any selectable vehicle becomes current, even a locked one; the lock icon then blocks
			// Start.
			MainActivity.playerVehical = textureIndex;
			if (GameSettings
					.isUnlocked(VehicalData.At(textureIndex).vehicalID))
			{
				lockIcon.setVisible(false);

			} else
			{
				lockIcon.setVisible(true);
			}
			// ====CHANGE PLAYERS SHAPE======
			MainActivity.physicsWorld.unregisterPhysicsConnector(MainActivity.physicsWorld
					.getPhysicsConnectorManager().findPhysicsConnectorByShape(MainActivity.player));
			// The physics connector was looked up by the old player sprite just above, so that
			// lookup must come before the player reference is replaced; the old body is then
			// destroyed and the sprite detached.
			MainActivity.physicsWorld
					.destroyBody(MainActivity.player.playerBody);
			MainActivity.player.detachSelf();
			// The new player starts at (400, 560) with the body texture, and the parts texture is
			// attached as a child sprite at its origin.
			MainActivity.player = new ThePlayer(
					400,
					560,
					VehicalTextures
							.GetVehicalBodyTexture(textureIndex), vObj);
			MainActivity.player
					.attachChild(new Sprite(
							0,
							0,
							VehicalTextures
									.GetVehicalPartsTexture(textureIndex),
							vObj));

			// The player goes into the vehicles layer of the main scene.
			MainActivity.scene.getChildByIndex(MainActivity.VEHICALS_LAYER)
					.attachChild(MainActivity.player);

			// ====SHOW LOCK STATUS==

			int days = VehicalData.At(MainActivity.playerVehical).daysToUnlock
						- GameSettings.CONTINUES_PLAY_COUNT;
			// Text shows only for a locked vehicle with days still left; otherwise the status is
			// emptied.
			if (days > 0 && lockIcon.isVisible())
			{
				lockStatus.setText(days + "\nDays to\nunlock.");
			} else
			{
				lockStatus.setText("");
			}

		}
	}

	/**
	 * Loads each region into its own atlas and loads it at once; only the two navigation atlases
	 * are kept in fields, and the rest are reached only through their regions.
	 */
	public static void LoadTextures(TextureManager tManager, Context pContext)
	{
		// Kept for GameSettings.Initialize during the splash countdown, so this must run before
		// that point.
		context = pContext;

		BitmapTextureAtlas tmpAtlas;

		navLeftAtlas = new BitmapTextureAtlas(tManager, 128, 128);
		navLeftTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(navLeftAtlas, pContext, "nuimrp", 0, 0);
		navLeftAtlas.load();

		navRightAtlas = new BitmapTextureAtlas(tManager, 128, 128);
		navRightTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(navRightAtlas, pContext, "nitxpogq", 0, 0);
		navRightAtlas.load();

		tmpAtlas = new BitmapTextureAtlas(tManager, 128, 128);
		controlTouchTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tmpAtlas, pContext, "colqgmt", 0, 0);
		tmpAtlas.load();

		tmpAtlas = new BitmapTextureAtlas(tManager, 128, 128);
		controlAccelTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tmpAtlas, pContext, "coatvoer", 0, 0);
		tmpAtlas.load();

		tmpAtlas = new BitmapTextureAtlas(tManager, 128, 128);
		controlOnScreenTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tmpAtlas, pContext, "coospyqxv", 0, 0);
		tmpAtlas.load();

		tmpAtlas = new BitmapTextureAtlas(tManager, 256, 128);
		btnStartTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tmpAtlas, pContext, "btwmnaq", 0, 0);
		tmpAtlas.load();

		tmpAtlas = new BitmapTextureAtlas(tManager, 256, 128);
		btnYesTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tmpAtlas, pContext, "btyxvpsgl", 0, 0);
		tmpAtlas.load();

		tmpAtlas = new BitmapTextureAtlas(tManager, 256, 128);
		btnNoTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tmpAtlas, pContext, "bpaglxt", 0, 0);
		tmpAtlas.load();

		tmpAtlas = new BitmapTextureAtlas(tManager, 256, 128);
		btnOkTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tmpAtlas, pContext, "bozpfjur", 0, 0);
		tmpAtlas.load();

		tmpAtlas = new BitmapTextureAtlas(tManager, 64, 64);
		colorTileTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tmpAtlas, pContext, "ctlwcdtb", 0, 0);
		tmpAtlas.load();

		tmpAtlas = new BitmapTextureAtlas(tManager, 128, 128);
		lockIconTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tmpAtlas, pContext, "lotxpqdfbx", 0, 0);
		tmpAtlas.load();

	}

	/**
	 * Needs highScoreText, which buildMainMenu creates in the constructor; the new text must fit
	 * its 31-character capacity.
	 */
	public static void updateHighScoresText(String newText)
	{
		highScoreText.setText(newText);
		// Keeps the text centered on x 240: a 200-wide text starts at x 140.
		highScoreText.setPosition(
				240f - highScoreText.getWidth() / 2, highScoreText.getY());
	}
}
