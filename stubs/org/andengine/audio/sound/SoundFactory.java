// Stand-in for AndEngine's SoundFactory: checks the asset opens (a missing one throws IOException).
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath) throws IOException {
		context.getAssets().open(assetPath).close();
		return new Sound();
	}
}
