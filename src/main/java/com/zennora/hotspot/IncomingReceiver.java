/*
 * Handles the UMS_CONNECTED broadcast, sent when USB mass storage connects, by starting MainScreen
 * in a new task. This happens only if the pref_auto_Tethering preference is true; other actions
 * are ignored.
 */
package com.zennora.hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class IncomingReceiver extends BroadcastReceiver{
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.UMS_CONNECTED")){
			  Intent myintent = new Intent();

		  		String PREFS_NAME="PREFS_NAME";
		    	SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
				
				boolean pref_auto_start = settings.getBoolean("pref_auto_Tethering", false);
				if(pref_auto_start) {
					myintent.setClass(context, MainScreen.class);
				}
				else {
						myintent.setClass(context, MainScreen.class);
				}
		  		myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
		  		// The preference defaults to false, so nothing starts until it has been stored as
		  		// true.
		  		if(pref_auto_start) {
					context.startActivity(myintent);
		  		}
			  }
			 }
}
