// Stand-in for Google Play services' InterstitialAd: a request loads an ad at once, show() uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded;
	private int shownCount;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * No ad unit id is needed here, while the real class throws IllegalStateException when loadAd
	 * runs before one is set.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			shownCount++;
		}
	}

	/** How many ads have been shown. */
	public int getShownCount() {
		return shownCount;
	}
}
