/*
 * Shows a static help screen from the faq_bluetooth layout, with an action-bar up button that
 * closes it. onCreate records a screen view with the analytics tracker and requests a banner into
 * the layout's adView. It then hides that banner when the PREFS_HAS_BUY_IAP preference is true.
 */
package com.zennora.hotspot;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;

public class FAQ_Bluetooth extends SherlockActivity {
	WebView  webview_faq;
    private GoogleAnalytics mGaInstance;
    private Tracker mGaTracker;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
        case android.R.id.home:
            // app icon on ActionBar pressed
        	finish();
            // Returns false right after finish(), so the home press never reaches the superclass
            // handler.
            return false;
		default:
			break;
    	}
    	
    	return super.onOptionsItemSelected(item);
    }

    public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq_bluetooth);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
        mGaInstance = GoogleAnalytics.getInstance(this);
        mGaTracker = mGaInstance.getTracker("UA-00000000-0");

        // The screen views in this app.
        mGaTracker.sendView("/screen_FAQ_Bluetooth");

		//load Ad---------------------------------------------------------------
	    MMAdView adViewFromXml = (MMAdView)findViewById(R.id.adView);
        MMRequest request = new MMRequest();
        adViewFromXml.setMMRequest(request);
        // The ad is requested before the purchase flag is read, so a request still goes out even
        // when the banner ends up hidden.
        adViewFromXml.getAd();

		//Hide Ad---------------------------------------------------------------
    	SharedPreferences settings = getSharedPreferences("PREFS_NAME", 0);
		// A missing key reads as false, which leaves the banner visible.
		boolean pref_has_buy_iap = settings.getBoolean("PREFS_HAS_BUY_IAP", false);
		
		if(pref_has_buy_iap) {
	    	adViewFromXml.setVisibility(View.GONE);
		}
        
		//---------------------------------------------------------------
        
    }
	
}
