/*
 * Shows the data-plan help screen from the faq_data layout and records one screen view with the
 * analytics tracker when created. Pressing the action-bar up button finishes the activity. This
 * screen loads no banner and reads no preferences.
 */
package com.zennora.hotspot;

import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class FAQ_Data extends SherlockActivity {
	WebView  webview_faq;
    private GoogleAnalytics mGaInstance;
    private Tracker mGaTracker;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
        case android.R.id.home:
            // app icon on ActionBar pressed
        	finish();
            // finish() alone closes the screen; returning false skips the superclass handler.
            return false;
		default:
			break;
    	}
    	
    	return super.onOptionsItemSelected(item);
    }

    public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq_data);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
        mGaInstance = GoogleAnalytics.getInstance(this);
        mGaTracker = mGaInstance.getTracker("UA-00000000-0");

        // The screen views in this app.
        mGaTracker.sendView("/screen_FAQ_DataPlan");
        
        
    }
	
}
