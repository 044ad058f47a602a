/*
 * Checks that the interstitial ad is shown only outside a run: once after the menu has been up for
 * a while, never during play even with an ad loaded, and again once back leaves the run.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	@Test
	public void adsComeOutsideRunsOnly() throws Exception {
		Host h = new Host();
		InterstitialAd ad = Host.field(h.activity, "mInterstitialAd");
		// 7150 updates pass with no ad loaded or shown; the next 150 bring the first show.
		h.updates(7150);
		assertFalse(ad.isLoaded());
		assertEquals(0, ad.getShownCount());
		h.updates(150);
		assertEquals(1, ad.getShownCount());
		h.updates(5800);
		assertFalse(ad.isLoaded());
		assertEquals(1, ad.getShownCount());

		h.tap(Host.PLAY);
		h.updates(2);
		h.tap(Host.START);
		// Ghosting the player keeps random traffic from ending the run during the updates spent
		// playing.
		Drive.ghost();
		h.updates(300);
		assertFalse(ad.isLoaded());
		// An ad loaded mid-run must still wait: the count stays at 1 until back returns to the
		// menu.
		ad.loadAd(new AdRequest.Builder().build());
		h.updates(150);
		assertEquals(1, ad.getShownCount());
		h.activity.onBackPressed();
		h.updates(50);
		assertEquals(2, ad.getShownCount());
		assertTrue(ad.isLoaded());
	}
}
