/*
 * Stand-in for Google Analytics v2 (not served): no analytics server is reached. It hands out
 * trackers whose hits are written to the log.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics instance = new GoogleAnalytics();

    /**
     * Ignores the context, which the library uses for setup.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return instance;
    }

    public Tracker getTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
