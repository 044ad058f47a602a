/*
 * Keeps one lazily created analytics Tracker per TrackerName, so every caller asking for the same
 * name gets the same Tracker object for as long as this Application lives.
 */
package com.garsalio.rushdrive;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds one analytics Tracker per TrackerName for the life of the process.
 */
public class AnalyticsApplication extends Application {

	private static final String PROPERTY_ID = "UA-00000000-0";

	public enum TrackerName {
		APP_TRACKER
	}

	private final Map<TrackerName, Tracker> mTrackers = new EnumMap<TrackerName, Tracker>(TrackerName.class);

	/**
	 * Synchronized so two threads asking for a missing tracker at once cannot each build and store
	 * one; the first call creates it from the GoogleAnalytics instance for this context, and later
	 * calls return the stored one.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		}
		return mTrackers.get(trackerId);
	}
}
