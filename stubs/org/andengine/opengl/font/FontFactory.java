// Stand-in for AndEngine's FontFactory: checks the font asset opens and keeps its size.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.TextureManager;

public class FontFactory {
	public static Font createFromAsset(FontManager fontManager, TextureManager textureManager, int textureWidth,
			int textureHeight, AssetManager assets, String assetPath, float size, boolean antiAlias, int color) {
		try {
			assets.open(assetPath).close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot open font asset " + assetPath, e);
		}
		return new Font(size);
	}
}
