/*
 * Reacts to a broadcast by reading the shared "PREFS_NAME" preferences. Only when
 * PREFS_SHOW_ON_STATUS is true does it post an ongoing status-bar notification that opens
 * MainScreen when tapped. onReceive makes the decision, and show_status_icon builds and posts the
 * notification under Running_Start_ID.
 */
package com.zennora.hotspot;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class AutoRebootReceiver extends BroadcastReceiver {
    public final static String TAG = "AutoRebootReceiver";
    /**
     * Notification id; posting again with the same id replaces the earlier notification instead of
     * adding a second one.
     */
    public final static int Running_Start_ID = 1;
    Context context;
	NotificationManager mNotificationManager = null;
	public void show_status_icon(Context mcontext) {
		mNotificationManager = (NotificationManager) mcontext.getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = R.drawable.icon;
        CharSequence tickerText = mcontext.getString(R.string.msg_slide_from_status_bar);
        long when = System.currentTimeMillis();
        Notification notification = new Notification(icon, tickerText, when);
		// FLAG_ONGOING_EVENT keeps the notification from being removed by the user's clear-all
		// action.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;

        CharSequence contentTitle = mcontext.getString(R.string.msg_click_here);
        CharSequence contentText = mcontext.getString(R.string.msg_slide_from_status_bar_body);
		
        //when click issue this intent!
		Intent notificationIntent = new Intent(mcontext, com.zennora.hotspot.MainScreen.class);
        // A receiver context has no activity task of its own, so starting an activity from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        notificationIntent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        
        PendingIntent contentIntent = PendingIntent.getActivity(mcontext, 0, notificationIntent, 0);
        
        notification.setLatestEventInfo(mcontext, contentTitle, contentText, contentIntent);
        mNotificationManager.notify(Running_Start_ID,notification);
	}
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Wifi","Enable");
        // 讀取相關 preference
		String PREFS_NAME="PREFS_NAME";
    	SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		// A missing key reads as false, so nothing is shown until the preference has been stored
		// as true.
		boolean pref_show_on_status_bar = settings.getBoolean("PREFS_SHOW_ON_STATUS", false);
		if(pref_show_on_status_bar == true) {
			show_status_icon(context);
		}

        Log.e("Wifi","Enable");
    }
}
