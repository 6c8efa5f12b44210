/*
 * Stand-in for the Millennial Media ad SDK's banner view (not served): no ad service is reached.
 * It stays blank until an ad is asked for, then shows a plain grey banner.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MMAdView extends View {
    public MMAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
    }

    /** The request carries no targeting, so nothing is kept. */
    public void setMMRequest(MMRequest request) {
    }

    /**
     * Shows at once, while the SDK loads ads asynchronously.
     */
    public void getAd() {
        setBackgroundColor(Color.GRAY);
        setVisibility(VISIBLE);
    }
}
