/*
 * Checks that colour and vehicle texture lookups past the end fall back: colour index totalColors
 * gives colour 0, and vehicle indexes past the last give the last vehicle's textures.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import org.andengine.opengl.texture.TextureManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexFallbackTest {
	@Test
	public void indexesPastTheEndFallBack() {
		// Both tables are static and filled only when an earlier test has not done it.
		if (AllColors.totalColors() == 0)
			AllColors.Initialize();
		assertEquals(AllColors.colorAt(0), AllColors.colorAt(AllColors.totalColors()));
		// The last colour differs from colour 0, so the first check does not pass only because all
		// colours match.
		assertNotEquals(AllColors.colorAt(0), AllColors.colorAt(AllColors.totalColors() - 1));
		if (VehicalTextures.maxVehicals() == 0)
			VehicalTextures.LoadTextures(new TextureManager(), RuntimeEnvironment.getApplication());
		int last = VehicalTextures.maxVehicals() - 1;
		assertSame(VehicalTextures.GetVehicalBodyTexture(last), VehicalTextures.GetVehicalBodyTexture(last + 2));
		assertSame(VehicalTextures.GetVehicalPartsTexture(last), VehicalTextures.GetVehicalPartsTexture(last + 2));
		// Car 0's body texture differs, so the vehicle fallback lands on the last entry, not the
		// first.
		assertNotSame(VehicalTextures.GetVehicalBodyTexture(0), VehicalTextures.GetVehicalBodyTexture(last + 2));
	}
}
