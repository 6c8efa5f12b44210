/*
 * Stand-in for Google Analytics v2's tracker (not served): each hit goes to the log under the tag
 * "GAV2" instead of an analytics server.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void sendView(String appScreen) {
        Log.i("GAV2", trackingId + " view " + appScreen);
    }

    public void sendEvent(String category, String action, String label, Long value) {
        Log.i("GAV2", trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
    }
}
