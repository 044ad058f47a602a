/*
 * Runs a portrait car-dodging game on AndEngine with Box2D physics, ads and analytics. Resource
 * loading fills static textures and a font, and onCreateScene builds four layer entities, the
 * road, the player car, traffic, status bar, menus and texts. It then registers a per-frame
 * handler that runs adHandler, OnScreenControls.Update and GameLoop. GameLoop drives everything
 * from the static gameState: outside Playing it halts traffic and player; in Playing it runs a
 * countdown, then steering, speed, score and traffic. Steering comes from touch drags, tilt or
 * on-screen buttons depending on GameSettings.PLAYER_CONTROLER_MODE, and physics contacts
 * involving the player can end the run through gameOver.
 */
package com.garsalio.rushdrive;

import android.opengl.GLES20;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.LayoutGameActivity;

public class MainActivity extends LayoutGameActivity implements IAccelerationListener {
	
	/**
	 * Created in onCreateEngineOptions and re-centred vertically every frame by cameraController.
	 */
	public static Camera mCamera;
	/**
	 * The fixed 480x800 virtual screen that FillResolutionPolicy stretches to the device.
	 */
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
	
	private BitmapTextureAtlas btnPlayAtlas;
	private  BitmapTextureAtlas menuBgAtlas;
	private  BitmapTextureAtlas btnPlayAgainAtlas;
	private  BitmapTextureAtlas btnMainMenuAtlas;
	private  BitmapTextureAtlas btnSettingsAtlas;
	private  BitmapTextureAtlas btnExitAtlas;
	private BitmapTextureAtlas roadPointerAtlas;
	private  BitmapTextureAtlas gameSplashAtlas;
	public static TextureRegion btnPlayTexture;
	public static TextureRegion menuBgTexture;
	public static TextureRegion btnPlayAgainTexture;
	public static TextureRegion btnMainMenuTexture;
	public static TextureRegion btnSettingsTexture;
	public static TextureRegion btnExitTexture;
	public static TextureRegion gameSplashTexture;
	public static TextureRegion roadPointerTexture;
	
	private BitmapTextureAtlas roadTextureAtlas;
	private TextureRegion roadTexture;
	private BitmapTextureAtlas carCrashAtlas;
	public static TextureRegion carCrashTexture;
	private BitmapTextureAtlas sideObjectAtlas;
	public static TextureRegion sideObjectTexture;
	
	
	public static final TextureOptions DEFAULT_TEXTURE_OPTIONS = TextureOptions.NEAREST;
	/**
	 * Reset sets this to 0; GameLoop raises it while carSpeed exceeds 10, and gameOver hands it to
	 * GameSettings.setHighScore.
	 */
	public static int SCORE =0;
	
	/**
	 * cameraY is the camera's starting centre Y, captured in onCreateScene (400 for an 800-high
	 * camera). carSpeed starts at 5, the floor GameLoop clamps to and the value Reset restores.
	 */
	public static float cameraY = 0 ,carSpeed=5;
	/**
	 * GameLoop compares the two each frame and copies gameState into prevGameState after sending
	 * one analytics name per change.
	 */
	public static GameState gameState = GameState.Splash, prevGameState = gameState;
	/**
	 * Set to (carSpeed-5)*6 and subtracted from cameraY, so the camera shifts up as speed rises:
	 * carSpeed 10 gives 30, a centre Y of 370.
	 */
	public static float yPositionFactor = 0 ;
	
	/**
	 * Countdown in frames before driving starts; Reset restores 200 and GameLoop lowers it by one
	 * per Playing frame.
	 */
	static int startTimer = 200;
	public static int playerVehical = 0;
	/**
	 * Frame counter for the running game, starting at 1; its remainders pace scoring (every 5th
	 * frame) and extra traffic (every 3000th).
	 */
	public static long gamePlayTimer = 1;
	
	
	static Scene scene;
	public static PhysicsWorld physicsWorld;
	GameMenus menus;
	Road  road;
	public static ThePlayer player;
	public static Sprite crashedSprite;
	/**
	 * readyText shows the countdown and is attached straight to the scene; infoText sits in
	 * TEXTS_LAYER and is hidden once the countdown reaches 5.
	 */
	Text readyText , infoText;
	 
	/**
	 * Where a mode-1 drag began; steering and slowing are measured from this point.
	 */
	private float touchStartX=0, touchStartY=0;
	float carLanes = 1;
	/**
	 * Double-tap window in frames: set to 15 on each mode-1 touch down and decremented once per
	 * GameLoop, so a second tap within 15 frames brakes.
	 */
	int touchTimer = 0;
	
	public static Font font;
	
	/**
	 * Shared fixture definition with density 10, elasticity 0 and friction 0.
	 */
	public static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(10, 0f, 0f);
	
	StatusBar statusBar;
	
	TrafficController trafficController;
	
	
	/**
	 * Loaded at the end of onCreateResources and used for every explosion particle.
	 */
	TextureRegion particleTexture;
	
	@Override
	protected void onSetContentView() {
		// Builds the render surface in code, bound to the engine and this activity as renderer,
		// and makes it the whole content view.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		
		
		// The interstitial is only created here; adHandler later loads and shows it on the UI
		// thread.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		 // Needs the application class to be AnalyticsApplication; mTracker must be set before
		 // sendAnalyticsName runs, which onCreateScene does.
		 AnalyticsApplication application = (AnalyticsApplication) getApplication();
		 mTracker = application.getTracker(AnalyticsApplication.TrackerName.APP_TRACKER);
		
		setContentView(mRenderSurfaceView);		
	}
	
	

	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full screen, locked to portrait, using the camera created just above.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, 
				new FillResolutionPolicy(), mCamera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);	
		// keep screen on
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		
		// Lets several fingers be tracked at once; touch events go on to
		// OnScreenControls.HandleTouches while playing.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		
	
		return engineOptions;
	}
	
	/**
	 * Called once per engine update from the handler in onCreateScene. All timers and speed
	 * changes here count frames, not seconds, so pacing follows the frame rate.
	 */
	public void GameLoop() {
		
		/*UPDATE CAMERA */
		cameraController();
		/*STATUS BAR SCREEN */
		statusBar.controlVisibility();
		
		
		// Runs only on the first frame after a state change; entering Playing adds the chosen
		// car's name, and every name ends with the control mode.
		if (prevGameState != gameState){
			String playCar = "";
			if (gameState == GameState.Playing)
				playCar = " : "+VehicalData.At(playerVehical).name;
			
			sendAnalyticsName(gameState.toString() +playCar+ " : " + OnScreenControls.GetMode() );
			prevGameState = gameState;
		}
		
		if (touchTimer > 0)
			touchTimer--;
		menus.menuController();
		// ROAD MOVEMENT
		if( gameState == GameState.VehicalSelection){
			// On the vehicle selection screen the road keeps scrolling at the base speed 5 as a
			// moving backdrop.
			road.Move(5);
		}
		
		// Every frame outside Playing, traffic and the player are stopped again.
		if (gameState != GameState.Playing){
			trafficController.Stop();
			player.Stop();
		}
		else {
			
			// Countdown example: startTimer/66 + 1 shows 4 for 200 to 198, 3 for 197 to 132, 2 for
			// 131 to 66 and 1 for 65 to 1; at 5 and below both texts are hidden.
			if (startTimer > 0){
				
				if ( startTimer > 5 )
					readyText.setVisible(true);
				else {
					readyText.setVisible(false);
					infoText.setVisible(false);
				}
				
				int exactTimer = startTimer / 66;
				readyText.setText("Get Ready \n        " + (exactTimer+1));
				startTimer -- ;
			}
			else {
				// Speed 5 gives a camera offset of 0; speed 15 gives 60.
				yPositionFactor = (carSpeed-5) * 6;
				
				
				// Mode 3 buttons: left and right change carRotation by 2 per held frame. The brake
				// sound starts only on the frame the button goes down, tracked by isBrakePressed.
				if (GameSettings.PLAYER_CONTROLER_MODE == 3 ){
					if (OnScreenControls.isLeftPressed())
						player.carRotation-=2;
					if (OnScreenControls.isRightPressed())
						player.carRotation+=2;
					
					if (OnScreenControls.isBrakePressed()){
						if (!isBrakePressed)
							GameSounds.PlayBrakeSound();
						isBrakePressed = true;

					}
					else {
						isBrakePressed = false;
						GameSounds.StopBrakeSound();
					}
				}
				
				// The player updates rotation and life first; life at or below 0 ends the run
				// before the road moves.
				player.RotationFactor();
				player.LifeFactor();
				if (player.life <=0)
					gameOver();
				
				
				road.Move(carSpeed);
				// Speed closes 1/600 of its gap to the car's maxSpeed each frame, then is clamped
				// to [5, maxSpeed]; with maxSpeed 20 and speed 5 the first step adds 0.025.
				float maxSpeed = VehicalData.At(playerVehical).maxSpeed;
				if (carSpeed < maxSpeed)
					carSpeed += (maxSpeed-carSpeed)/600;
				
				if (carSpeed > maxSpeed)
					carSpeed = maxSpeed;
				else if (carSpeed < 5)
					carSpeed = 5;
				
				// Braking is applied after the clamp and takes 0.2 per frame; the next frame's
				// clamp lifts any dip below 5 back to 5.
				if (isBrakePressed && carSpeed > 5){
					carSpeed-= 0.2;
				}
				
				// Every 5th frame adds the speed above 10; the compound assignment truncates, so
				// SCORE 100 at speed 12.7 becomes 102.
				if (carSpeed > 10 && (gamePlayTimer%5) == 0)
					SCORE += carSpeed-10;
				
				// Every 3000 frames one more vehicle of a random index in [0, maxVehicals) joins
				// the traffic.
				if ( (gamePlayTimer%3000 )== 0 ){
					Random rand = new Random();
					int vehicalIndex = rand.nextInt(VehicalTextures.maxVehicals());
					trafficController.addVehical(vehicalIndex,scene);
				}
				
				gamePlayTimer++;
				
				statusBar.setScore(SCORE);
				// The displayed speed is carSpeed times 6, so the base speed 5 reads as 30.
				statusBar.setSpeed((int)(carSpeed*6));
				
				trafficController.processTraffic();
	
				
			}	
		
		}
		
	}
	
	
	/**
	 * Keeps the camera's X and moves only its centre Y, to cameraY minus the speed offset.
	 */
	void cameraController(){
		mCamera.setCenter(mCamera.getCenterX(), (cameraY-yPositionFactor));
	}
	
	/*
	 * On Back Button Pressed  Event
	 */
	@Override
    public void onBackPressed() {
        // On the main menu, Back hides an open popup or else asks for confirmation; in any other
        // state it stops traffic and returns to the main menu.
        switch (gameState)
        {
            case MainMenu:
            	if (GameMenus.isPopupVisible)
            		GameMenus.isPopupVisible = false;
            	else
            		GameMenus.ShowConfirmationPopup();
                break;
            default:
            	trafficController.Stop(); 
            	gameState = GameState.MainMenu;
                break;
        }
    }
	
	
	/**
	 * Restores all per-run values before a new run. It uses player and crashedSprite, so it must
	 * not run before onCreateScene has created them.
	 */
	public static void Reset(){
		player.setNewPosition(7.5f,  0);
		player.life = 100;
		player.isCollided = false;
		gamePlayTimer = 1;
		SCORE = 0;
		carSpeed = 5;
		startTimer = 200;
		crashedSprite.setVisible(false);
		player.autoRotation = true;
		isBrakePressed = false;
		GameSounds.StopBrakeSound();
	}
	
	
	/** Engine */ /** Resources */ /** Scene */
	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// Each texture gets its own atlas and is placed at 0,0, so each atlas must be at least as
		// large as its image.
		AllColors.Initialize();
		// This activity receives acceleration updates; onAccelerationChanged only acts in mode 2
		// while playing.
		this.enableAccelerationSensor(this);
		
		
		VehicalTextures.LoadTextures( getTextureManager(),  this);
		GameMenus.LoadTextures( getTextureManager(),  this);
		
		
		gameSplashAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 1024, DEFAULT_TEXTURE_OPTIONS);
		gameSplashTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSplashAtlas, this, "vbyhgn" , 0,0);
		gameSplashAtlas.load();
		
	
		// Unlike the splash atlas, the road atlas uses the library's default texture options
		// rather than NEAREST.
		roadTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 512, 512);
		roadTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(roadTextureAtlas, this,"xvfslhg",0,0);
	
	
		roadTextureAtlas.load();
		
		
		menuBgAtlas  = new BitmapTextureAtlas(this.getTextureManager(),
				1024, 1024);
		menuBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBgAtlas, this, "bumzbty" , 0,0);
		menuBgAtlas.load();
		
		
		btnPlayAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 256);
		btnPlayTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnPlayAtlas, this, "xywlwi" , 0,0);
		btnPlayAtlas.load();
		
		
		btnPlayAgainAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 256);
		btnPlayAgainTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnPlayAgainAtlas, this, "xiwylyp" , 0,0);
		btnPlayAgainAtlas.load();
		
		
		btnMainMenuAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 256);
		btnMainMenuTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnMainMenuAtlas, this, "uobtmop" , 0,0);
		btnMainMenuAtlas.load();
		
		
		btnSettingsAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 256);
		btnSettingsTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnSettingsAtlas, this, "yzbtal" , 0,0);
		btnSettingsAtlas.load();
		
		
		btnExitAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 256);
		btnExitTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnExitAtlas, this, "exyowx" , 0,0);
		btnExitAtlas.load();
		
		
		roadPointerAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64, 64);
		roadPointerTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(roadPointerAtlas, this, "puixyun" , 0,0);
		roadPointerAtlas.load();
		
	
		carCrashAtlas = new BitmapTextureAtlas(getTextureManager(), 128, 128);
		carCrashTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(carCrashAtlas, this,"tmypoazd",0,0);
		carCrashAtlas.load();
		
		sideObjectAtlas = new BitmapTextureAtlas(getTextureManager(), 32, 32);
		sideObjectTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sideObjectAtlas, this,"ymouw",0,0);
		sideObjectAtlas.load();
		
		
		OnScreenControls.Initialize(getTextureManager(), this, getVertexBufferObjectManager());
		Road.LoadTextures(getTextureManager(), this);
		
		// The font gets a 256x256 glyph texture at size 24 with antialiasing.
		font = FontFactory.createFromAsset(getFontManager(), getTextureManager(), 256, 256, getAssets(), "fonts/SHOWG.TTF", 24f, true, -1);
		font.load();
		
		
		GameSounds.Initialize(getMusicManager(), getSoundManager(), this);
		
		// The engine is told resources are ready before the particle texture loads; that texture
		// still loads before this method returns.
		pOnCreateResourcesCallback.onCreateResourcesFinished(); 
		
		final BitmapTextureAtlas particleAtlas  = new BitmapTextureAtlas(this.getTextureManager(),
				8, 8);
		particleTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(particleAtlas, this, "pargqal" , 0,0);
		particleAtlas.load();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		// Logs the frame rate.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		scene = new Scene();
		scene.setBackground(new Background(0.09804f, 0.6274f, 0.8784f));
		
		// These four empty entities are the layers that BACKGROUND_LAYER to TEXTS_LAYER index, so
		// they must be attached first and in this order. The getChildByIndex calls below rely on it.
		scene.attachChild(new  Entity());
		scene.attachChild(new  Entity());
		scene.attachChild(new  Entity());
		scene.attachChild(new  Entity());
		
		// The camera spans 0 to 800, so this captures 400, the base Y for cameraController.
		cameraY = mCamera.getCenterY();
		
		// Zero gravity for a top-down view; the false argument disables body sleeping.
		physicsWorld = new PhysicsWorld(new Vector2(0.0f, 0.0f), false);
		 
		road = new Road(roadTexture, scene, this.getVertexBufferObjectManager());
	
		// Advances playerVehical, wrapping at maxVehicals, until a selectable vehicle is found.
		// count grows only on unselectable entries, so if none is selectable the loop ends after
		// roughly maxVehicals+2 steps.
		int count=0;
		while (!VehicalData.At(playerVehical).selectable){
			playerVehical++;
			if (playerVehical>=VehicalTextures.maxVehicals()) playerVehical = 0;
			if (VehicalData.At(playerVehical).selectable){
				
			}
			else if (count > VehicalTextures.maxVehicals()) {
				break;
			}
			else
				count++;
		}
		
		// The player starts at X 240, half the 480 screen width, and goes into VEHICALS_LAYER with
		// its parts sprite as a child so both move together.
		player = new ThePlayer(240 , 560, VehicalTextures.GetVehicalBodyTexture(playerVehical), this.getVertexBufferObjectManager());
		Sprite carPartsSprite = new Sprite(0,0, VehicalTextures.GetVehicalPartsTexture(playerVehical), this.getVertexBufferObjectManager());
		player.attachChild(carPartsSprite);
		scene.getChildByIndex(VEHICALS_LAYER).attachChild(player);
	
		// Starts with three traffic vehicles of indices 0, 1 and 1, then attaches them to the
		// scene.
		trafficController = new TrafficController(this.getVertexBufferObjectManager(), player,  scene);
		trafficController.addVehical(0);
		trafficController.addVehical(1);
		trafficController.addVehical(1);
		
		trafficController.addTrafficToScene(scene);
		
		statusBar = new StatusBar(font, this.getVertexBufferObjectManager());
		statusBar.addToScene(scene);
		
		menus = new GameMenus(scene, this.getVertexBufferObjectManager(), mCamera);
		
		
		
		// effects and vehicals
		crashedSprite = new Sprite(0,0, carCrashTexture, this.getVertexBufferObjectManager());
		// Hidden until gameOver; contacts keep moving it to the latest crash point.
		scene.getChildByIndex(EFFECTS_LAYER).attachChild(crashedSprite);
		crashedSprite.setVisible(false);
		crashedSprite.setZIndex(999);
		
		// The on-screen controls start hidden.
		OnScreenControls.AddToScene(scene);
		OnScreenControls.setVisibility(false);
		readyText = new Text(150, 200, font, "Get Ready \n     3         ", this.getVertexBufferObjectManager());
		readyText.setVisible(false);
		// Attached after the four layer entities, so it is drawn above them.
		scene.attachChild(readyText);
		
		
		 // Created empty with room for 1024 characters so longer text can be set later.
		 infoText = new Text(20, 50, font, "", 1024, this.getVertexBufferObjectManager());
		 scene.getChildByIndex(TEXTS_LAYER).attachChild(infoText);
		 
		 
		// Per-frame order: ad timers, then on-screen control state, then GameLoop, which reads
		// that state.
		scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				 adHandler();
				OnScreenControls.Update();
				GameLoop();
			}
		});
		
		
		// control all touch events
		scene.setOnSceneTouchListener( new IOnSceneTouchListener()
		{
			@Override
			public boolean onSceneTouchEvent(final Scene scene, final TouchEvent pSceneTouchEvent)
			{		
				System.out.print("touch ");
				// Touches steer only while Playing; the control mode decides how.
				if (gameState == GameState.Playing){
					
					OnScreenControls.HandleTouches(pSceneTouchEvent);
					
					// Mode 2 steers by tilt, so any touch down brakes and any touch up releases.
					if (GameSettings.PLAYER_CONTROLER_MODE == 2){
						if (pSceneTouchEvent.isActionDown()){
							isBrakePressed = true;
							GameSounds.PlayBrakeSound();
						}
						else if (pSceneTouchEvent.isActionUp()){
							isBrakePressed = false;
							GameSounds.StopBrakeSound();
						}
					}
					
					// Mode 1 steers by dragging and brakes on a quick second tap.
					if (GameSettings.PLAYER_CONTROLER_MODE == 1){
						switch( pSceneTouchEvent.getAction() ) {
						case TouchEvent.ACTION_DOWN: 
							player.autoRotation = false;
							touchStartX = pSceneTouchEvent.getX();
							touchStartY = pSceneTouchEvent.getY();
			
							// a second tap shortly after the previous one brakes
							if (touchTimer > 0){
								isBrakePressed = true;
								GameSounds.PlayBrakeSound();
							}
							touchTimer = 15;
							
							
							
							break;
						case TouchEvent.ACTION_MOVE :
							System.out.print("move ");
							// Horizontal drag divided by the car's handling; a 60-pixel drag with
							// handling 20 gives a rotation of 3.
							player.carRotation = (pSceneTouchEvent.getX()-touchStartX) / VehicalData.At(playerVehical).handling;
							
							// Slowing applies only once the finger is more than 150 pixels past
							// the start in this direction. speedReducer = (150+yDiff)/200: yDiff
							// -200 gives -0.25, and -250 or beyond gives -0.5. It applies per move
							// event, not per frame.
							float yDiff = touchStartY - pSceneTouchEvent.getY();
							if (yDiff < -150){
								if (carSpeed > 5){
									float speedReducer = (150+yDiff)/200;
									if (speedReducer<-0.5) speedReducer = -0.5f;
									carSpeed +=speedReducer;
								}
							}
							
							
							
							break;
							
						// Lifting the finger hands rotation back to the automatic mode and
						// releases any brake.
						case TouchEvent.ACTION_UP : 
							player.autoRotation = true;
							isBrakePressed = false;
							GameSounds.StopBrakeSound();
				
							break;
						case TouchEvent.ACTION_CANCEL :
							break;
						}
					}
					
				}
				// A finger lifted after the run has ended still lets go of the on-screen buttons.
				else if (pSceneTouchEvent.isActionUp())
					OnScreenControls.HandleTouches(pSceneTouchEvent);

				// Reports the event as not handled.
				return false;
			}
		});
		
		// PHYSIC WORLD
		scene.registerUpdateHandler(physicsWorld);

		// collision handling
		physicsWorld.setContactListener(new ContactListener()
		{			
			public void preSolve(Contact contact, Manifold oldManifold) {
			}
			
			
			public void postSolve(Contact contact, ContactImpulse impulse) {}
			
			
			// Any contact ending clears the player's collided flag.
			public void endContact(Contact contact) {
				player.isCollided = false;
			}

					
			// Each body's user data is read as an integer, and only contacts where either body
			// reads 1 are handled. Null or non-numeric user data throws, and the catch below
			// ignores that contact.
			public void beginContact(Contact contact) {
				try{
					int collideA = Integer.parseInt(contact.getFixtureA().getBody().getUserData().toString());
					int collideB = Integer.parseInt(contact.getFixtureB().getBody().getUserData().toString());
					
					
					if (collideA == 1 || collideB == 1 ){
							
					
						Body colA = contact.getFixtureA().getBody();
						Body colB = contact.getFixtureB().getBody();
						
						// The run ends when life is at most 2, the two bodies' Y velocities differ
						// by more than 8, or either body is kinematic or static.
						if (player.life <= 2 
								|| Math.abs(colA.getLinearVelocity().y - colB.getLinearVelocity().y ) > 8 ||
								colA.getType() == BodyDef.BodyType.KinematicBody || colB.getType() == BodyDef.BodyType.KinematicBody ||
								colA.getType() == BodyDef.BodyType.StaticBody || colB.getType() == BodyDef.BodyType.StaticBody )
							gameOver();
							
						
						// Contact points are in metres and multiplied by 32 to get pixels;
						// subtracting 64 centres the 128x128 crash sprite, so a contact at (7.5,
						// 10) puts it at (176, 256).
						crashedSprite.setPosition(contact.getWorldManifold().getPoints()[0].x * 32f - 64, contact.getWorldManifold().getPoints()[0].y * 32f - 64);
						createExplosion(contact.getWorldManifold().getPoints()[0].x * 32f, contact.getWorldManifold().getPoints()[0].y * 32f,  scene.getChildByIndex(EFFECTS_LAYER));
						player.isCollided = true;
						
					}

				} catch (Exception e){}
			}
		});
		
		
		// Reports the activity start and a first screen name, then fills in the stored high score.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		sendAnalyticsName("Start Game");
		GameMenus.updateHighScoresText("High Score : " + GameSettings.HIGH_SCORES);
		
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		
		// Nothing is added here; the whole scene is built in onCreateScene.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	
	@Override
	protected int getLayoutID() {
		// Layout resource for this activity.
		return R.layout.activity_main;
	}
	
	
	/**
	 * These indices only work because onCreateScene attaches four empty entities first, in this
	 * order.
	 */
	public static final int BACKGROUND_LAYER = 0;
	public static final int VEHICALS_LAYER = 1;
	public static final int EFFECTS_LAYER = 2;
	public static final int TEXTS_LAYER = 3;
	
	
	/**
	 * Shared by the touch handler, the mode-3 buttons, GameLoop's slowdown and Reset.
	 */
	static boolean isBrakePressed = false;
	@Override
	protected int getRenderSurfaceViewID() {
		 return R.id.gameView;
	}
	 


	private Tracker mTracker;
	
	/**
	 * Logs the name, then sends it to the tracker as a screen view.
	 */
	private void sendAnalyticsName(String name){
        Log.i("GOOGLE_ANALYTICS" , "Sending" + name);
        // Set the screen name on the tracker
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	private InterstitialAd mInterstitialAd;
	/**
	 * First ad load after 7200 frames, then every 6000. A loaded ad is checked first after 60
	 * frames, then every 100.
	 */
	private int adRequestTimer = 60*60*2;
	private int adCheckTimer = 60;
	/**
	 * Both counters stop at -1 during Playing, so any pending load or show fires on the first
	 * frame outside it.
	 */
	private void adHandler(){
		
		if (adCheckTimer >=0)
			adCheckTimer--;
		
		if (adCheckTimer <0 && gameState != GameState.Playing ){
			 // Ad calls are posted to the UI thread because this runs from the engine's update
			 // handler.
			 this.runOnUiThread(new Runnable() {
	         @Override
	         public void run() {
	                if (mInterstitialAd.isLoaded()){
	                	 mInterstitialAd.show();
	                }
	         }
	    });
			adCheckTimer= 100;
		}
		
		if (adRequestTimer >=0)
			adRequestTimer--;
		if (adRequestTimer < 0 && gameState != GameState.Playing){
			
			 this.runOnUiThread(new Runnable() {
	         @Override
	         public void run() {
	        	 AdRequest adRequest = new AdRequest.Builder().build();
				  mInterstitialAd.loadAd(adRequest);
	         }
	    });
			adRequestTimer = 60*100;
		}
	}
	
	
	
	

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
		
	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		// Only in mode 2 while playing: tilt sets rotation to X times 5, so 1.2 gives 6.
		if (GameSettings.PLAYER_CONTROLER_MODE == 2 && gameState == GameState.Playing)
			player.carRotation =( pAccelerationData.getX() )* 5;
	}
	
	
	
	/**
	 * Spawns a particle burst at the given pixel point inside target and removes it after
	 * mTimePart seconds. Particles spawn at 500 per second up to 10 at once, move at X speed -80
	 * to 80 and Y speed carSpeed+150 to carSpeed+400, fade from opaque over 1.2 s, and darken from
	 * white to black over 0.5 s, with additive blending.
	 */
	private void createExplosion(float posX, float posY, IEntity target){
		
		final int mNumPart = 10;
		final int mTimePart = 2;
		 
        
        // setup the particle emitter
        final PointParticleEmitter particleEmitter = new PointParticleEmitter (posX, posY);
     
        // create the particle system
        final IEntityFactory<Sprite> recFact = new IEntityFactory<Sprite>() {

			@Override
			public Sprite create(float pX, float pY) {
				// Each particle is a 20x20 sprite at the explosion point.
				return new Sprite(posX, posY, 20, 20, particleTexture, getVertexBufferObjectManager());
			}
        };
        
        final ParticleSystem<Sprite> particleSystem = new ParticleSystem<Sprite>(recFact, particleEmitter, 500, 500, mNumPart);
     
        // add particle initializers
        particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-80, 80, carSpeed+150, carSpeed+400));
     
        // add particle modifiers
        particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 0.6f*mTimePart, 1, 0));
        particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0, mTimePart/4f, 1, 1, 1, 0, 0, 0));
        particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
        
        target.attachChild(particleSystem);
		
		
		
		// Fires once after 2 seconds: detaches the particle system, re-sorts the layer's children,
		// then unregisters itself.
		target.registerUpdateHandler(new TimerHandler(mTimePart, new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							particleSystem.detachSelf();
							target.sortChildren();
							target.unregisterUpdateHandler(pTimerHandler);
						}
		}));		
		
	}
	
	
	/**
	 * Ends the run: shows the crash sprite, switches to GameOver, stops player and traffic, plays
	 * the crash sound and offers SCORE as a high score.
	 */
	private void gameOver(){
		crashedSprite.setVisible(true);
		gameState = GameState.GameOver;
		player.Stop();
		GameSounds.PlayCrashSound();
		GameSettings.setHighScore(SCORE);
		trafficController.Stop();
	}
	
	
	@Override
    protected void onPause() {
        super.onPause();
        // Background music is paused only once the game has loaded.
        if (this.isGameLoaded()) {
        	GameSounds.PlayBGMusic(false);
            
        }
    }
    

    @Override
    protected synchronized void onResume() {
        super.onResume();
        // Requests garbage collection, then resumes music if the game has loaded.
        System.gc();
        if (this.isGameLoaded()) {
        	GameSounds.PlayBGMusic(true);
            
        }
        
    }
}
