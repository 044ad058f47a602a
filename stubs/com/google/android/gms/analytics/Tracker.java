// Stand-in for Google Play services' analytics Tracker: keeps the hits it is sent instead of sending them.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final List<Map<String, String>> hits = new ArrayList<>();
	private String screenName;

	Tracker() {
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/** Keeps a copy of the hit with the current screen name under "&cd". */
	public void send(Map<String, String> hit) {
		Map<String, String> kept = new HashMap<>(hit);
		kept.put("&cd", screenName);
		hits.add(kept);
	}

	/** The hits sent so far, oldest first. */
	public List<Map<String, String>> getHits() {
		return Collections.unmodifiableList(hits);
	}
}
