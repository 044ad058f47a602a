// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: a region with the asset image's real size.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath, int x, int y) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The path is opened as given, whereas AndEngine prefixes it with the base path set by
		// setAssetBasePath.
		try (InputStream in = context.getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot open asset " + assetPath, e);
		}
		int width = options.outWidth, height = options.outHeight;
		if (x + width > atlas.getWidth() || y + height > atlas.getHeight()) {
			throw new IllegalArgumentException("Asset " + assetPath + " (" + width + "x" + height + " at " + x + "," + y
					+ ") does not fit its " + atlas.getWidth() + "x" + atlas.getHeight() + " atlas");
		}
		return new TextureRegion(atlas, x, y, width, height);
	}
}
