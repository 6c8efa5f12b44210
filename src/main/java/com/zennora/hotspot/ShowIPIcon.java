/*
 * Acts as the landing screen for a status-bar notification. When launched, it opens a fixed IP
 * lookup page in the browser, removes its own notification and finishes at once. show_status_icon
 * posts that notification, and tapping the notification relaunches this activity, which completes
 * the cycle. The notification is posted and cancelled under the shared Running_Start_ID.
 * Separately, an options menu item opens a market publisher search, and two dialog ids offer a Pro
 * purchase link or an uninstall prompt.
 */
package com.zennora.hotspot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;

public class ShowIPIcon extends Activity {

	CheckBox chk_auto_enter_Tethering_frame;
	/**
	 * Key that both show_status_icon and onCreate use; if the two disagree, the cancel in onCreate
	 * would leave the icon in the status bar.
	 */
	public static final int Running_Start_ID = 1;
	NotificationManager mNotificationManager = null;

	Context context;

	public static final int DIALOG_BUY_PRO = 1;
	static final int DIALOG_Uninstall = 10;

	static final String ad_0 = "market://market.android.com/search?q=pname:com.apptosd.lite";
	static final String ad_1 = "market://market.android.com/search?q=pname:com.LockMyApps.Lite";
	static final String ad_2 = "market://market.android.com/search?q=pname:com.USB";

	Button btn_ad_0;

	// Menu options
	private static final int MENU_CHECK_UPDATE = Menu.FIRST;

	/**
	 * Returning true is what makes the single-item menu appear.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.add(0, MENU_CHECK_UPDATE, 0, R.string.menu_check_update).setIcon(
				android.R.drawable.ic_menu_search);

		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		// Only MENU_CHECK_UPDATE is handled here; every item, handled or not, still reaches the
		// superclass call below.
		switch (item.getItemId()) {
		case MENU_CHECK_UPDATE:
			Intent myintent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://market.android.com/search?q=pub:\"Example.Publisher\""));
			startActivity(myintent);
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Uses the legacy Notification constructor and setLatestEventInfo, stamped with the current
	 * time, to build an entry whose tap reopens this activity.
	 */
	public void show_status_icon() {

		// Уведомление или NOTIFICATION – это всплывающее/системное сообщение
		// (как правило записанное в строке состояния), и показываемое
		// пользователю
		// для оповещения о некоторых событиях.

		String ns = Context.NOTIFICATION_SERVICE;
		mNotificationManager = (NotificationManager) getSystemService(ns);

		int icon = R.drawable.icon;
		CharSequence tickerText = getString(R.string.msg_wifi_widget);
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);
		// With this flag, posting again under the same id updates the entry without replaying its
		// sound, vibration or ticker.
		notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

		Context context = getApplicationContext();
		CharSequence contentTitle = getString(R.string.msg_wifi_widget_title);
		CharSequence contentText = getString(R.string.msg_click_here);

		// ShowIPIcon opens the IP page and cancels this entry.
		Intent notificationIntent = new Intent(this, ShowIPIcon.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with no flags means repeated calls for an equal intent reuse the matching
		// PendingIntent.
		PendingIntent contentIntent = PendingIntent
				.getActivity(this, 0, notificationIntent, 0);

		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		// Any entry already posted under this id is replaced rather than duplicated.
		mNotificationManager.notify(Running_Start_ID, notification);

	}

	/**
	 * The layout is set, but finish() runs at the end of onCreate, so the screen is never meant to
	 * stay open.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Open the IP page in the browser
		Intent ipintent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://ip-lookup.example"));
		// The browser starts in its own task, so it stays open after this activity finishes.
		ipintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(ipintent);
		// Remove the status icon and finish the activity
		String ns = Context.NOTIFICATION_SERVICE;
		mNotificationManager = (NotificationManager) getSystemService(ns);
		// Cancelling an id that has no posted notification does nothing, so a launch that did not
		// come from the icon is harmless.
		mNotificationManager.cancel(Running_Start_ID);
		finish();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids other than the two cases return null, which the framework treats as no dialog.
		Dialog dialog = null;

		switch (id) {
		case DIALOG_BUY_PRO:

			YesNoListener listenerYesNo = new YesNoListener();
			dialog = new AlertDialog.Builder(this).setIcon(
					android.R.drawable.arrow_up_float).setTitle(
					R.string.dialog_support_us).setPositiveButton(
					R.string.dialog_buy_pro, listenerYesNo)
					.create();
			break;

		case DIALOG_Uninstall:

			// Uninstall theme
			YesNoListenerUninstall listener_uninstall = new YesNoListenerUninstall();
			dialog = new AlertDialog.Builder(this).setIcon(
					android.R.drawable.arrow_up_float)
					.setTitle(R.string.dialog_uninstall_title)
					.setPositiveButton(R.string.dialog_uninstall_btn,
							listener_uninstall).create();
			break;

		}// switch (id)
		return dialog;

	}// protected Dialog onCreateDialog(int id)

	// Dialog listener for buy Pro
	private class YesNoListener implements DialogInterface.OnClickListener {
		/**
		 * whichButton is ignored because the only button registered is the positive one.
		 */
		public void onClick(DialogInterface dialog, int whichButton) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://market.android.com/search?q=pname:com.zennora.hotspot.Pro")));

		}
	}

	// Dialog listener for confirming uninstall
	private class YesNoListenerUninstall implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int whichButton) {
			// Need to prepend "package:" to our package name
			Uri packageURI = Uri.parse("package:com.zennora.hotspot");
			Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
			startActivity(uninstallIntent);
		}
	}

}// ShowIPIcon extends Activity
