/*
 * Loads the body and parts images for each vehicle and registers that vehicle's stats right after,
 * so position i here and in VehicalData describe the same car. LoadTextures must run once before
 * any lookup, since the getters and maxVehicals read only the list it fills. Traffic cars fetch
 * both textures and stats by that shared index.
 */
package com.garsalio.rushdrive;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public class VehicalTextures {

	private static List<VehicalTexture> allVechicalTextures = new ArrayList<VehicalTexture>();
	
	public static void LoadTextures(TextureManager tManager, Context pContext)
	{
		// Each pair loads an asset base name, then adds id, name, max speed, handling, collider
		// offsets x and y, days to unlock and the selectable flag.
		LoadVehicalTexture("xaqertxyt",tManager, pContext);
		// The first three entries are not selectable and have no unlock delay; the selectable ones
		// unlock after 0, 3, 5, 10 and 15 days.
		VehicalData.Add("pc_up","PIC up", 18,12,8,8, 0, false);
		
		LoadVehicalTexture("tyowpohglzr",tManager, pContext);
		VehicalData.Add("pc_up2","picup2", 18,12,8,8, 0, false);
		
		LoadVehicalTexture("towtywgp",tManager, pContext);
		VehicalData.Add("trk","Truck", 13,12,8,10,0, false);
		
		LoadVehicalTexture("bxtooxw",tManager, pContext);
		VehicalData.Add("mrcd","Mercedes", 20,12,5,10, 0, true);
		
		LoadVehicalTexture("xhtlzapgt",tManager, pContext);
		VehicalData.Add("hcexl","Honda Civic EX-L", 22,9,5,10, 3, true);
		
		LoadVehicalTexture("ptvbxwpghxc",tManager, pContext);
		VehicalData.Add("prc_cm","Porsche Cayman", 27,8,4,2, 5, true);
		
		LoadVehicalTexture("lyuixbvpw",tManager, pContext);
		VehicalData.Add("lmg","Lamborghini", 30,6,6,0, 10, true);
		
		LoadVehicalTexture("povbvbxtyvb",tManager, pContext);
		VehicalData.Add("prc_9g","Porsche 911 GT3", 28,7,5,0, 15, true);
	}
	
	private static void LoadVehicalTexture(String name, TextureManager tManager, Context pContext)
	{
		VehicalTexture vTexture = new VehicalTexture();
		
		// Each image gets its own 128 by 256 atlas with the region at the origin, so the asset
		// must fit that size; load() hands the atlas to the texture manager.
		vTexture.vehicalBodyAtlas = new BitmapTextureAtlas(tManager, 128, 256);
		// Body and parts assets are the base name plus "bd" or "pt".
		vTexture.vehicalBodyTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(vTexture.vehicalBodyAtlas, pContext, name+"bd", 0, 0);
		vTexture.vehicalBodyAtlas.load();

		vTexture.vehicalPartsAtlas = new BitmapTextureAtlas(tManager, 128, 256);
		vTexture.vehicalPartsTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(vTexture.vehicalPartsAtlas, pContext, name+"pt", 0, 0);
		vTexture.vehicalPartsAtlas.load();
		
		allVechicalTextures.add(vTexture);
	}
	
	public static TextureRegion GetVehicalBodyTexture(int index)
	{
		// An index larger than the list size falls back to the last loaded vehicle; any other
		// index goes straight to get.
		return  allVechicalTextures.size()<index? allVechicalTextures.get(allVechicalTextures.size()-1).vehicalBodyTexture : allVechicalTextures.get(index).vehicalBodyTexture;
	}
	
	public static TextureRegion GetVehicalPartsTexture(int index)
	{
		return  allVechicalTextures.size()<index? allVechicalTextures.get(allVechicalTextures.size()-1).vehicalPartsTexture : allVechicalTextures.get(index).vehicalPartsTexture;
	}
	
	public static int maxVehicals()
	{
		return allVechicalTextures.size();
	}
	
	
	private static class VehicalTexture
	{
		public BitmapTextureAtlas vehicalBodyAtlas;
		public TextureRegion vehicalBodyTexture;
		
		public BitmapTextureAtlas vehicalPartsAtlas;
		public TextureRegion vehicalPartsTexture;
	}
}
