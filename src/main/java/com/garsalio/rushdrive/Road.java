/*
 * Builds and scrolls an endless vertical road of four 480-pixel tiles, decorates each tile with
 * side buildings and dirt, and now and then splices a two-tile bridge with its own collision
 * bodies into the stream. LoadTextures fills the shared static texture regions and must run before
 * the constructor, which reads them to build tiles, decoration sprites, bridges, icons and the
 * warning text. Each frame Move shifts every tile down, wraps tiles that pass the bottom back to
 * the top, counts down the bridge timer, attaches bridge halves when it expires, refreshes the
 * chosen bridge's colliders and blinks the warning.
 */
package com.garsalio.rushdrive;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One instance owns the tile sprites, decoration pools and bridge set; the static textures and
 * warning text are shared by every instance.
 */
public class Road
{
	/**
	 * Filled only by LoadTextures, so they stay null until it has run.
	 */
	static TextureRegion bridgeStartTexture, bridgeEndTexture, bridge2StartTexture, bridge2EndTexture, bridge3StartTexture, bridge3EndTexture;
    static TextureRegion building1Texture, building2Texture, dirt1Texture;
    static TextureRegion bridgeIconTexture, bridgeIcon2Texture, bridgeIcon3Texture;
 
    /**
     * Bridges and bridgeIcons are appended together in the createBridge methods, so the same index
     * names a bridge and its icon.
     */
    List<RoadBridge> bridges = new ArrayList<RoadBridge>();
    List<Sprite> bridgeIcons = new ArrayList<Sprite>();
    /**
     * Index of the bridge that will be placed next; it also selects which colliders
     * updateBridgeColliders refreshes and which icon blinks.
     */
    int bridgeIndex = 0;
    /**
     * Set once bridgeTimer goes negative and cleared when a bridge is attached to a wrapped tile.
     */
    boolean bridge = false;
    static Text bridgeNotification;
    
	List<Sprite> buildings = new ArrayList<Sprite>(); 
    List<Sprite> sideBGs = new ArrayList<Sprite>(); 
    
	List<Sprite> roadParts = new ArrayList<Sprite>();
	/**
	 * Ordered by starting y (road4 -960, road3 -480, road 0, road2 480), so the next entry in
	 * cyclic order is the tile one step further down; Move relies on this when it places a
	 * bridge's start half.
	 */
	List<Sprite> roadProcessingParts = new ArrayList<Sprite>();
	
	Sprite road, road2, road3, road4;
	Sprite tree1, tree2, tree3;
	
	/**
	 * Counts Move calls during play, not time; the first bridge comes after 3000 calls, later ones
	 * after a random 2000 to 4999.
	 */
	int bridgeTimer = 3000;
	
	/**
	 * Also used as the tile height, since every tile is a 480 by 480 square.
	 */
	private int CAMERA_WIDTH = 480;
	Random rand = new Random();
	
	/**
	 * Each region gets its own atlas sized to fit it and is loaded at once, so the regions are
	 * ready to draw when the constructor builds sprites from them.
	 */
	public static void LoadTextures(TextureManager pTextureManager, Context context) {
		
		BitmapTextureAtlas bridgeStartTextureAtlas = new BitmapTextureAtlas(pTextureManager, 512, 512);
		bridgeStartTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bridgeStartTextureAtlas, context,
				"yviopxmt", 0, 0);
		bridgeStartTextureAtlas.load();
		
		BitmapTextureAtlas bridgeEndTextureAtlas = new BitmapTextureAtlas(pTextureManager, 512, 512);
		bridgeEndTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bridgeEndTextureAtlas, context,
				"ypomcrq", 0, 0);
		bridgeEndTextureAtlas.load();

		BitmapTextureAtlas bridge2StartTextureAtlas = new BitmapTextureAtlas(pTextureManager, 512, 512);
		bridge2StartTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bridge2StartTextureAtlas, context,
				"vuuwop1x", 0, 0);
		bridge2StartTextureAtlas.load();
		
		BitmapTextureAtlas bridge2EndTextureAtlas = new BitmapTextureAtlas(pTextureManager, 512, 512);
		bridge2EndTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bridge2EndTextureAtlas, context,
				"byuinzdg", 0, 0);
		bridge2EndTextureAtlas.load();
		
		BitmapTextureAtlas bridge3StartTextureAtlas = new BitmapTextureAtlas(pTextureManager, 512, 512);
		bridge3StartTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bridge3StartTextureAtlas, context,
				"yropqlkzx", 0, 0);
		bridge3StartTextureAtlas.load();
		
		BitmapTextureAtlas bridge3EndTextureAtlas = new BitmapTextureAtlas(pTextureManager, 512, 512);
		bridge3EndTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bridge3EndTextureAtlas, context,
				"btpiogdas", 0, 0);
		bridge3EndTextureAtlas.load();
		
		BitmapTextureAtlas buildingTextureAtlas1 = new BitmapTextureAtlas(pTextureManager, 64, 256);
		building1Texture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildingTextureAtlas1, context,
				"bipqlkgs", 0, 0);
		buildingTextureAtlas1.load();
		

		BitmapTextureAtlas buildingTextureAtlas2 = new BitmapTextureAtlas(pTextureManager, 64, 126);
		building2Texture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildingTextureAtlas2, context,
				"biodjqs", 0, 0);
		buildingTextureAtlas2.load();
		
		BitmapTextureAtlas dirtTextureAtlas1 = new BitmapTextureAtlas(pTextureManager, 64, 512);
		dirt1Texture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dirtTextureAtlas1, context,
				"dyumiwep", 0, 0);
		dirtTextureAtlas1.load();
		
		
		BitmapTextureAtlas bridgeIconTextureAtlas = new BitmapTextureAtlas(pTextureManager, 128, 128);
		bridgeIconTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bridgeIconTextureAtlas, context,
				"brmpqavh", 0, 0);
		bridgeIconTextureAtlas.load();
		
		BitmapTextureAtlas bridgeIcon2TextureAtlas = new BitmapTextureAtlas(pTextureManager, 128, 128);
		bridgeIcon2Texture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bridgeIcon2TextureAtlas, context,
				"bguxcmpgh", 0, 0);
		bridgeIcon2TextureAtlas.load();
		
		BitmapTextureAtlas bridgeIcon3TextureAtlas = new BitmapTextureAtlas(pTextureManager, 128, 128);
		bridgeIcon3Texture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bridgeIcon3TextureAtlas, context,
				"gumaqptu", 0, 0);
		bridgeIcon3TextureAtlas.load();
    }

	/**
	 * Stacks four tiles from y -960 to 480, covering 1920 pixels, which is the distance Move wraps
	 * a tile by.
	 */
	public Road(TextureRegion roadTile, Scene scene, VertexBufferObjectManager vObj)
	{
		float x = 0;
		float y = 0;
		road = new Sprite(x, y, CAMERA_WIDTH,CAMERA_WIDTH, roadTile, vObj);
		// Create collision on road side - both sides!
    	final Body roadBody = PhysicsFactory.createBoxBody(MainActivity.physicsWorld, x, 400, 55, 1600, BodyType.StaticBody, MainActivity.FIXTURE_DEF);
    	roadBody.setUserData(3);
    	MainActivity.physicsWorld.registerPhysicsConnector(new PhysicsConnector(road,roadBody,false,false));
    	final Body roadBody2 = PhysicsFactory.createBoxBody(MainActivity.physicsWorld, CAMERA_WIDTH, 400, 55, 1600, BodyType.StaticBody, MainActivity.FIXTURE_DEF);
    	roadBody2.setUserData(3);
    	MainActivity.physicsWorld.registerPhysicsConnector(new PhysicsConnector(road,roadBody2,false,false));
    	scene.getChildByIndex(MainActivity.BACKGROUND_LAYER).attachChild(road);
		y += CAMERA_WIDTH;	
		road2 = new Sprite(x, y, CAMERA_WIDTH,CAMERA_WIDTH, roadTile, vObj);
		scene.getChildByIndex(MainActivity.BACKGROUND_LAYER).attachChild(road2);
		y = -CAMERA_WIDTH;
		road3 = new Sprite(x, y, CAMERA_WIDTH,CAMERA_WIDTH, roadTile, vObj);
		scene.getChildByIndex(MainActivity.BACKGROUND_LAYER).attachChild(road3);
		y = -CAMERA_WIDTH * 2;
		road4 = new Sprite(x, y, CAMERA_WIDTH,CAMERA_WIDTH, roadTile, vObj);
		scene.getChildByIndex(MainActivity.BACKGROUND_LAYER).attachChild(road4);
		
		// Trees give road, road2 and road3 children, so Move skips adding side objects to them
		// until they first wrap and are cleared; road4 starts bare and is decorated on the first
		// Move.
		tree1 = new Sprite(0, 0, MainActivity.sideObjectTexture, vObj);
		road.attachChild(tree1);
		tree2 = new Sprite(0, 0, MainActivity.sideObjectTexture, vObj);
		road2.attachChild(tree2);
		tree3 = new Sprite(0, 0, MainActivity.sideObjectTexture, vObj);
		road3.attachChild(tree3);
		
		// Eight pooled buildings; PlaceSideObjects gives each tile its own pair, indices offset
		// and offset+1.
		buildings.add(new Sprite(0, 0, building1Texture, vObj));
		buildings.add(new Sprite(0, 0, building2Texture, vObj));
		buildings.add(new Sprite(0, 0, building2Texture, vObj));
		buildings.add(new Sprite(0, 0, building1Texture, vObj));
		buildings.add(new Sprite(0, 0, building2Texture, vObj));
		buildings.add(new Sprite(0, 0, building1Texture, vObj));
		buildings.add(new Sprite(0, 0, building2Texture, vObj));
		buildings.add(new Sprite(0, 0, building1Texture, vObj));
		sideBGs.add(new Sprite(0, 0, dirt1Texture, vObj));
		
		// Add bridges
		createBridge1(vObj);
		createBridge2(vObj);
		createBridge3(vObj);
		
		roadProcessingParts.add(road4); 
		roadProcessingParts.add(road3);
		roadProcessingParts.add(road);
		roadProcessingParts.add(road2);
		roadParts.add(road); 
		roadParts.add(road2);
		roadParts.add(road3);
		roadParts.add(road4);
		
		// Bridge warning text
		bridgeNotification = new Text(130, 140, MainActivity.font, "         ", vObj);
        scene.getChildByIndex(MainActivity.EFFECTS_LAYER).attachChild(bridgeNotification);
		
       bridgeNotification.setVisible(false);
       
	}
	
	/**
	 * Expected once per frame with the scroll distance in pixels; tiles move down as y grows.
	 */
	public void Move(float speed)
	{
		if (MainActivity.gameState == GameState.Playing)
			bridgeTimer--;
		
		if (bridgeTimer < 0)
			bridge = true;
    	float y = CAMERA_WIDTH * 2;
    	// Walks from the lowest tile up, so index i also selects the building pair passed to
    	// PlaceSideObjects.
    	int i = roadProcessingParts.size() - 1;
    	for (; i >= 0; i--)
		{
    		Sprite roadPart = roadProcessingParts.get(i); 
			roadPart.setPosition(roadPart.getX(), roadPart.getY() + speed);	
			// A tile past y 960 has left the visible stack and is cleared of all children before
			// reuse.
			if (roadPart.getY() > y) {
				roadPart.detachChildren();
				int currentIndex = roadProcessingParts.indexOf(roadPart);
				int nextIndex = currentIndex + 1;
				nextIndex = nextIndex % roadProcessingParts.size();
				Sprite nextRoadPart = roadProcessingParts.get(nextIndex);
				// With 480-pixel tiles this gives y - 1920, keeping the overshoot: a tile at 965
				// moves to -955, just above the topmost tile, so the stack stays seamless.
				roadPart.setPosition(roadPart.getX(), -(nextRoadPart.getHeight() * 2) - (y - roadPart.getY()));
				
				// Only a wrap of list entry 0 or 1 places a bridge: the end half goes on the tile
				// that just wrapped, the start half on the tile below it, and the timer is
				// rearmed.
				if (bridge && i < 2){
					bridge = false;
					roadPart.attachChild(bridges.get(bridgeIndex).bridgeEnd);
					roadProcessingParts.get(nextIndex).attachChild(bridges.get(bridgeIndex).bridgeStart);
					bridgeTimer = rand.nextInt(3000) + 2000;
				}
				
				
			}
			
			// Any tile that has no children, whether just cleared or still bare, gets a building,
			// and tile 0 may also get dirt.
			if (roadPart.getChildCount() <= 0)
				PlaceSideObjects(roadPart, 2, i*2);
		}
    	
    	updateBridgeColliders();
    	
    	// True only when the timer equals 201, so the bridge is chosen once per countdown;
    	// nextInt(10) % 3 gives index 0 for 0, 3, 6 and 9, so 0 comes up 4 times in 10 and the
    	// others 3 each.
    	if (bridgeTimer < 202 && bridgeTimer > 200) {
    		bridgeIndex = rand.nextInt(10);
    		bridgeIndex = bridgeIndex % bridges.size();
    	}
    	
		if (bridgeTimer < 200 && MainActivity.gameState == GameState.Playing)
		{
			// A 500 ms cycle: visible for the first 250 ms, hidden for the rest. The timer keeps
			// falling below zero until a bridge is placed, so the warning blinks until then.
			boolean vis = System.currentTimeMillis() % 500 < 250;
			bridgeNotification.setVisible(vis);
			
			// Only the chosen bridge's icon blinks; the others are forced hidden.
			for(int j = 0; j < bridgeIcons.size(); j++){
				if (j == bridgeIndex)
					bridgeIcons.get(j).setVisible(vis);				
				else
					bridgeIcons.get(j).setVisible(false);
			}
			
			
			
		}
		else
		{
			bridgeNotification.setVisible(false);
			for(int j = 0; j < bridgeIcons.size(); j++){
				bridgeIcons.get(j).setVisible(false);
			}
		}
    	
		
    	
	}
	
	/**
	 * Moves the four tiles by name rather than through the list; the else-if chain wraps at most
	 * one tile per call, and each tile uses a fixed building offset 0, 2, 4 or 6.
	 */
	public void Move_old(float speed){
		
		
    	float y = CAMERA_WIDTH * 2;
		road.setPosition(road.getX(), road.getY() + speed);
		road2.setPosition(road2.getX(), road2.getY() + speed);
		road3.setPosition(road3.getX(), road3.getY() + speed);
		road4.setPosition(road4.getX(), road4.getY() + speed);
		
		if (road.getY() > y) {
			road.setPosition(road.getX(), -(CAMERA_WIDTH * 2) - (y - road.getY()));
			tree1.setPosition(0, rand.nextInt(CAMERA_WIDTH));
			PlaceSideObjects(road, 2, 0);

		}
		else if (road2.getY() > y) {
			road2.setPosition(road2.getX(), -(CAMERA_WIDTH * 2) - (y - road2.getY()));
			tree2.setPosition(0, rand.nextInt(CAMERA_WIDTH));
			PlaceSideObjects(road2, 2, 2);
		}
		else if (road3.getY() > y) {
			road3.setPosition(road3.getX(), -(CAMERA_WIDTH * 2) - (y - road3.getY()));
			tree3.setPosition(0, rand.nextInt(CAMERA_WIDTH));
			PlaceSideObjects(road3, 2, 4);

		}
		else if (road4.getY() > y) {
			road4.setPosition(road4.getX(), -(CAMERA_WIDTH * 2) - (y - road4.getY()));
			PlaceSideObjects(road4, 2, 6);

		}
	}


	/**
	 * buildingRange and offset select buildings[offset .. offset+buildingRange-1]; the tiles use
	 * disjoint ranges, so no building is placed on two tiles at once.
	 */
	public void PlaceSideObjects(Sprite roadChunk, int buildingRange, int offset){
		Random rand = new Random();
		// Show dirt & chance
		if (rand.nextInt(5) < 2) {
			if (offset == 0) {
				roadChunk.attachChild(sideBGs.get(0));
			}
		}
		// Place building
		Sprite sideBuilding = buildings.get(rand.nextInt(buildingRange) + offset);
		// Half the time the building goes on the left edge at a random height that keeps it inside
		// the tile; otherwise it goes against the right edge, aligned to the tile bottom, and is
		// mirrored by a negative x scale.
		if (rand.nextInt(10) < 5){
			sideBuilding.setPosition(0, rand.nextInt((int)(roadChunk.getHeight() - sideBuilding.getHeight())));
			sideBuilding.setScaleX(1);
		}
		else {
			sideBuilding.setPosition(roadChunk.getWidth() - sideBuilding.getWidth(), (int)(roadChunk.getHeight() - sideBuilding.getHeight()));
			sideBuilding.setScaleX(-1);
		}
		roadChunk.attachChild(sideBuilding);
		
	}
	
	/**
	 * Refreshes only the bridge at bridgeIndex.
	 */
	void updateBridgeColliders() {
		bridges.get(bridgeIndex).updateColliders();
	}
	
	/**
	 * Bridge 0 has walls on both sides: two bodies on the start sprite and two on the end sprite.
	 */
	void createBridge1(VertexBufferObjectManager vObject) {
		
    	
		int index = bridges.size();
		
		Sprite roadBridge_start = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_WIDTH, bridgeStartTexture, vObject);
		Sprite roadBridge_end = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_WIDTH, bridgeEndTexture, vObject);
		bridges.add(new RoadBridge(roadBridge_start, roadBridge_end));

		// Quadrilaterals in pixels, 100 wide; on the left piece the edge at x 100 rises to 290 and
		// the edge at x 0 to 418, and the right piece mirrors that. The top pieces flip the slope
		// vertically.
		Vector2[] bridgeBottomLeftStartEdge = {
			    new Vector2(0, 0),
			    new Vector2(100, 0),
			    new Vector2(100, 290),
			    new Vector2(0, 418)};
		
		Vector2[] bridgeBottomRightStartEdge = {
			    new Vector2(0, 0),
			    new Vector2(100, 0),
			    new Vector2(100, 418),
			    new Vector2(0, 290)};
		
		Vector2[] bridgeTopLeftStartEdge = {
			    new Vector2(0, 0),
			    new Vector2(100, 132),
			    new Vector2(100, 427),
			    new Vector2(0, 427)};
		
		Vector2[] bridgeTopRightStartEdge = {
			    new Vector2(0, 132),
			    new Vector2(100, 0),
			    new Vector2(100, 427),
			    new Vector2(0, 427)};
		
		// Pixel vertices are divided by 32 before body creation, so 418 becomes 13.0625.
		float mc = 32f;
		
		for (Vector2 v : bridgeBottomLeftStartEdge){
			v.x = v.x / mc;
			v.y = v.y / mc;
		}
		
		for (Vector2 v : bridgeBottomRightStartEdge){
			v.x = v.x / mc;
			v.y = v.y / mc;
		}
		
		for (Vector2 v : bridgeTopLeftStartEdge){
			v.x = v.x / mc;
			v.y = v.y / mc;
		}
		
		for (Vector2 v : bridgeTopRightStartEdge){
			v.x = v.x / mc;
			v.y = v.y / mc;
		}
		
		// Create collision on bridge
    	final Body bridgeBottomLeftBody = PhysicsFactory.createPolygonBody(MainActivity.physicsWorld, roadBridge_start, bridgeBottomLeftStartEdge, BodyType.KinematicBody, MainActivity.FIXTURE_DEF);
    	final Body bridgeBottomRightBody = PhysicsFactory.createPolygonBody(MainActivity.physicsWorld, roadBridge_start, bridgeBottomRightStartEdge, BodyType.KinematicBody, MainActivity.FIXTURE_DEF);
    	final Body bridgeTopLeftBody = PhysicsFactory.createPolygonBody(MainActivity.physicsWorld, roadBridge_end, bridgeTopLeftStartEdge, BodyType.KinematicBody, MainActivity.FIXTURE_DEF);
    	final Body bridgeTopRightBody = PhysicsFactory.createPolygonBody(MainActivity.physicsWorld, roadBridge_end, bridgeTopRightStartEdge, BodyType.KinematicBody, MainActivity.FIXTURE_DEF);
    	
    	bridgeBottomLeftBody.setUserData(3);
    	bridgeBottomRightBody.setUserData(3);
    	bridgeTopLeftBody.setUserData(3);
    	bridgeTopRightBody.setUserData(3);
    	
    	// setTransform takes world units; each body is moved to its own far-off spot, well away
    	// from the 480-pixel road.
    	bridgeBottomLeftBody.setTransform(-100, 0 ,0);
    	bridgeTopLeftBody.setTransform(-300, 0 ,0);
    	bridgeTopRightBody.setTransform(500, 0 ,0);
    	bridgeBottomRightBody.setTransform(1000, 0 ,0);
    	
    	// Argument order is bottom-left, bottom-right, top-left, top-right.
    	bridges.get(index).AddBodies(bridgeBottomLeftBody, bridgeBottomRightBody, bridgeTopLeftBody, bridgeTopRightBody);
    	bridges.get(index).setOffsets(35, 135, 50);
    	
    	// Add an icon
		bridgeIcons.add(new Sprite(176, 170, bridgeIconTexture, vObject));
        bridgeIcons.get(index).setVisible(false);
        MainActivity.scene.getChildByIndex(MainActivity.EFFECTS_LAYER).attachChild(bridgeIcons.get(index));
		
	}
	
	/**
	 * Bridge 1 has only right-side walls, so the left slots get null.
	 */
	void createBridge2(VertexBufferObjectManager vObject) {
    	
		int index = bridges.size();
		
		Sprite roadBridge_start = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_WIDTH, bridge2StartTexture, vObject);
		Sprite roadBridge_end = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_WIDTH, bridge2EndTexture, vObject);
		bridges.add(new RoadBridge(roadBridge_start, roadBridge_end));

		// 210 pixels wide; the inner edge at x 0 stops at 250 while the outer edge reaches 448,
		// and the top piece mirrors that.
		Vector2[] bridgeBottomRightStartEdge = {
			    new Vector2(0, 0),
			    new Vector2(210, 0),
			    new Vector2(210, 448),
			    new Vector2(0, 250)};
		
		Vector2[] bridgeTopRightStartEdge = {
			    new Vector2(0, 206),
			    new Vector2(210, 0),
			    new Vector2(210, 454),
			    new Vector2(0, 454)};
		
		float mc = 32f;
		
		for (Vector2 v : bridgeBottomRightStartEdge){
			v.x = v.x / mc;
			v.y = v.y / mc;
		}
		
		for (Vector2 v : bridgeTopRightStartEdge){
			v.x = v.x / mc;
			v.y = v.y / mc;
		}
		
    	
		// Create collision on bridge
    	final Body bridgeBottomRightBody = PhysicsFactory.createPolygonBody(MainActivity.physicsWorld, roadBridge_start, bridgeBottomRightStartEdge, BodyType.KinematicBody, MainActivity.FIXTURE_DEF);
    	final Body bridgeTopRightBody = PhysicsFactory.createPolygonBody(MainActivity.physicsWorld, roadBridge_end, bridgeTopRightStartEdge, BodyType.KinematicBody, MainActivity.FIXTURE_DEF);
    	
    	bridgeBottomRightBody.setUserData(3);
    	bridgeTopRightBody.setUserData(3);
    	
    	// Parked at separate far-off world positions, as in createBridge1.
    	bridgeTopRightBody.setTransform(1200, 0 ,0);
    	bridgeBottomRightBody.setTransform(1300, 0 ,0);
    	
    	// Pass bodies to bridge
    	bridges.get(index).AddBodies(null, bridgeBottomRightBody, null, bridgeTopRightBody);
    	bridges.get(index).setOffsets(35, 225, 40);
    	
    	// Add an icon
    	bridgeIcons.add(new Sprite(176, 170, bridgeIcon2Texture, vObject));
		bridgeIcons.get(index).setVisible(false);
        MainActivity.scene.getChildByIndex(MainActivity.EFFECTS_LAYER).attachChild(bridgeIcons.get(index));

	}
	
/**
 * Bridge 2 mirrors bridge 1 with left-side walls only, passing null for the right slots.
 */
void createBridge3(VertexBufferObjectManager vObject) {
    	
	int index = bridges.size();
	
	Sprite roadBridge_start = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_WIDTH, bridge3StartTexture, vObject);
	Sprite roadBridge_end = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_WIDTH, bridge3EndTexture, vObject);
	bridges.add(new RoadBridge(roadBridge_start, roadBridge_end));

	// 210 pixels wide; the outer edge at x 0 reaches 435 while the inner edge at x 210 stops at
	// 240, and the top piece mirrors that.
	Vector2[] bridgeBottomLeftStartEdge = {
		    new Vector2(0, 0),
		    new Vector2(210, 0),
		    new Vector2(210, 240),
		    new Vector2(0, 435)};
	
	Vector2[] bridgeTopLeftStartEdge = {
		    new Vector2(0, 0),
		    new Vector2(210, 195),
		    new Vector2(210, 440),
		    new Vector2(0, 440)};
	
	float mc = 32f;
	
	for (Vector2 v : bridgeBottomLeftStartEdge){
		v.x = v.x / mc;
		v.y = v.y / mc;
	}
	
	for (Vector2 v : bridgeTopLeftStartEdge){
		v.x = v.x / mc;
		v.y = v.y / mc;
	}
	
	// Create collision on bridge
	final Body bridgeBottomLeftBody = PhysicsFactory.createPolygonBody(MainActivity.physicsWorld, roadBridge_start, bridgeBottomLeftStartEdge, BodyType.KinematicBody, MainActivity.FIXTURE_DEF);
	final Body bridgeTopLeftBody = PhysicsFactory.createPolygonBody(MainActivity.physicsWorld, roadBridge_end, bridgeTopLeftStartEdge, BodyType.KinematicBody, MainActivity.FIXTURE_DEF);
	
	bridgeBottomLeftBody.setUserData(3);
	bridgeTopLeftBody.setUserData(3);
	
	// Parked at negative world x, on the side opposite bridge 1's bodies.
	bridgeBottomLeftBody.setTransform(-500, 0 ,0);
	bridgeTopLeftBody.setTransform(-1000, 0 ,0);
	
	// Pass bodies to bridge
	bridges.get(index).AddBodies(bridgeBottomLeftBody, null, bridgeTopLeftBody, null);
	bridges.get(index).setOffsets(30, 135, 63);
	
	// Add an icon
	bridgeIcons.add(new Sprite(176, 170, bridgeIcon3Texture, vObject));
	bridgeIcons.get(index).setVisible(false);
    MainActivity.scene.getChildByIndex(MainActivity.EFFECTS_LAYER).attachChild(bridgeIcons.get(index));

}

	
}
