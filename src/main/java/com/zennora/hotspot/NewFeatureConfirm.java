/*
 * Presents the new_feature screen and, until answered, an agreement dialog whose answer sets
 * whether MainScreen auto-starts on USB connect. onCreate builds the layout, runs check_eula,
 * wires the USB-driver button to open a web page and cancels notification id 2. check_eula writes
 * pref_auto_Tethering and PREFS_HAS_READ_CONFIRM into the shared PREFS_NAME preferences that the
 * receivers also read. The options menu opens a store search, and onCreateDialog builds a buy
 * dialog or an uninstall dialog by id.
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
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

public class NewFeatureConfirm extends Activity
{
	NotificationManager mNotificationManager = null;

	/**
	 * Dialog ids matched in onCreateDialog; any other id makes it return null.
	 */
	final static int DIALOG_Uninstall = 10;
	public static final int DIALOG_BUY_PRO = 1;
	Button btn_ad_0;
	
	/**
	 * Same id as the receiver's notification, so show_status_icon replaces that ongoing
	 * notification instead of adding a second.
	 */
	public final static int Running_Start_ID = 1;
	SharedPreferences settings;
	Context context;
	CheckBox chk_auto_enter_Tethering_frame;

    final static	String ad_0="market://market.android.com/search?q=pname:com.apptosd.lite";
    final static	String ad_1="market://market.android.com/search?q=pname:com.LockMyApps.Lite";
    final static	String ad_2="market://market.android.com/search?q=pname:com.USB";

	public void check_eula()
	{
		settings = getSharedPreferences("PREFS_NAME", 0);
		boolean pref_has_read_confirm = settings.getBoolean("PREFS_HAS_READ_CONFIRM", false);

		// The dialog appears only while PREFS_HAS_READ_CONFIRM is false; either button sets it to
		// true, so once answered it is not shown again.
		if(!pref_has_read_confirm)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.eula_title);
			// Back or a tap outside dismisses without writing anything, so the flag stays false
			// and the dialog returns on the next onCreate.
			builder.setCancelable(true);
			builder.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					SharedPreferences settings = getSharedPreferences("PREFS_NAME", 0);
					SharedPreferences.Editor editor = settings.edit();
					//---------------------------------------------------------
					editor.putBoolean("pref_auto_Tethering", true);
					editor.putBoolean("PREFS_HAS_READ_CONFIRM", true);
					editor.commit();


				}
			});

			builder.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					SharedPreferences settings = getSharedPreferences("PREFS_NAME", 0);
					SharedPreferences.Editor editor = settings.edit();
					// Refusing stores auto start as off but still marks the agreement as read, so
					// the dialog does not come back.
					editor.putBoolean("pref_auto_Tethering", false);
					editor.putBoolean("PREFS_HAS_READ_CONFIRM", true);
					editor.commit();
				}
			});

			builder.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
				}
		
			});

			builder.setMessage(R.string.eula_content);
			builder.create().show();
		}
	}

	/**
	 * Wraps message in a scrolling TextView whose web URLs, emails, phone numbers and map
	 * addresses become links. LinkMovementMethod is what makes those spans respond to taps.
	 * Padding values are raw pixels.
	 */
	public ScrollView LinkifyText(String message)
	{
		ScrollView svMessage = new ScrollView (this);
		TextView tvMessage = new TextView(this);
        SpannableString spanText = new SpannableString(message);
        Linkify.addLinks(spanText, Linkify.ALL);
        tvMessage.setText(spanText);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        svMessage.setPadding(14, 2, 10, 12);
        svMessage.addView(tvMessage);
    	return svMessage;
	}

	/**
	 * Menu.FIRST is 1, so the single menu item gets id 1.
	 */
	private final static int MENU_CHECK_UPDATE = Menu.FIRST;
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_CHECK_UPDATE, 0, R.string.menu_check_update).setIcon(android.R.drawable.ic_menu_search);
		return(true);
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		switch (item.getItemId())
		{
		case MENU_CHECK_UPDATE:
		{
			// Escaped quotes keep the publisher name as one quoted search term in the market URI.
			Intent myintent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://market.android.com/search?q=pub:\"Sample.Dev\""));
			startActivity(myintent);
		}
		break;
		default:
			break;
		}

		return super.onMenuItemSelected(featureId, item);
    }

    public void show_status_icon() {
        String ns = Context.NOTIFICATION_SERVICE;
        mNotificationManager = (NotificationManager) getSystemService(ns);
        int icon = R.drawable.icon;
        CharSequence tickerText = getString(R.string.msg_wifi_widget);
        long when = System.currentTimeMillis();
        Notification notification = new Notification(icon, tickerText, when);
		// FLAG_ONLY_ALERT_ONCE plays sound or vibration only on the first post, not when the same
		// id is updated.
		notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        Context context = getApplicationContext();
        CharSequence contentTitle = getString(R.string.msg_wifi_widget_title);
        CharSequence contentText = getString(R.string.msg_click_here);
        Intent notificationIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://market.android.com/search?q=pname:com.LockMyApps.Lite"));
        notificationIntent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
        mNotificationManager.notify(Running_Start_ID, notification);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_feature);
	   	// Runs before the buttons are wired; the dialog is shown over this screen.
	   	check_eula();
		Button btn_USB_driver = (Button) findViewById(R.id.btn_USB_driver);
		btn_USB_driver.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent myintent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://goo.gl/GyhZ8"));
				startActivity(myintent);
			}
		});

          // 取得NotificationManager物件
        String ns = Context.NOTIFICATION_SERVICE;
        mNotificationManager = (NotificationManager) getSystemService(ns);
        // Clears a notification posted under id 2; a notification under Running_Start_ID (1) is
        // left in place.
        mNotificationManager.cancel(2);

	}
    /**
     * Each case's positive button either opens a store page or starts the uninstall screen; an
     * unknown id leaves dialog null.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch(id) {
        case DIALOG_BUY_PRO:
            dialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.arrow_up_float)
                .setTitle(R.string.dialog_support_us)
                .setPositiveButton(R.string.dialog_buy_pro, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                		startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://market.android.com/search?q=pname:com.zennora.hotspot.Pro")));
                    }
                })

                .create();
            break;
        case DIALOG_Uninstall:
            dialog = new AlertDialog.Builder(this)
            .setIcon(android.R.drawable.arrow_up_float)
            .setTitle(R.string.dialog_uninstall_title)
            .setPositiveButton(R.string.dialog_uninstall_btn, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // ACTION_DELETE with a package: URI asks the system to show its uninstall
                    // prompt for that package, which the user must still confirm.
                    Uri packageURI = Uri.parse("package:com.zennora.hotspot");
                	Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                	startActivity(uninstallIntent);
                }
            })
            .create();
        	break;
        }
     
        return dialog;
    }
}
