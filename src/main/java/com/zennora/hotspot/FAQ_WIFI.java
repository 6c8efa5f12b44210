/*
 * Shows the Wi-Fi help screen from the faq_wifi layout, with an up button that finishes the
 * activity. onCreate records a screen view and wires btn_wifi_pro to log an analytics event and
 * open a market listing. It then requests a banner into adView and hides it when the
 * PREFS_HAS_BUY_IAP preference is true. The tracker field is shared between onCreate and the
 * button's click listener.
 */
package com.zennora.hotspot;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;

public class FAQ_WIFI extends SherlockActivity {
	WebView  webview_faq;
    private GoogleAnalytics mGaInstance;
    private Tracker mGaTracker;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
        case android.R.id.home:
            // app icon on ActionBar pressed
        	finish();
            // Handles the up button by closing the screen; false keeps the press from reaching the
            // superclass.
            return false;
		default:
			break;
    	}
    	
    	return super.onOptionsItemSelected(item);
    }

    public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq_wifi);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
        mGaInstance = GoogleAnalytics.getInstance(this);
        mGaTracker = mGaInstance.getTracker("UA-00000000-0");

        // The screen views in this app.
        mGaTracker.sendView("/screen_FAQ_Wifi");
        
		Button btn_wifi_pro = (Button) findViewById(R.id.btn_wifi_pro);
		btn_wifi_pro.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
			    // Example of an event.
				mGaTracker.sendEvent("FAQ按鈕", "購買", "購買WiFi Tethering Pro", 10L);
				Intent i = new Intent(Intent.ACTION_VIEW);
        		// A market: URI is handled by an installed store app, which identifies the listing
        		// by its package id.
        		i.setData(Uri.parse("market://details?id=com.zennora.hotspot.Pro"));
        		startActivity(i);				

			}
		});

		//load Ad---------------------------------------------------------------
	    MMAdView adViewFromXml = (MMAdView)findViewById(R.id.adView);
        MMRequest request = new MMRequest();
        adViewFromXml.setMMRequest(request);
        adViewFromXml.getAd();

		//Hide Ad---------------------------------------------------------------

    	SharedPreferences settings = getSharedPreferences("PREFS_NAME", 0);
		boolean pref_has_buy_iap = settings.getBoolean("PREFS_HAS_BUY_IAP", false);
		
		// Hides the banner only after the request has been made; a missing flag reads as false and
		// the banner stays.
		if(pref_has_buy_iap) {
	    	adViewFromXml.setVisibility(View.GONE);
		}
        
		//---------------------------------------------------------------
        
    }
	
}
