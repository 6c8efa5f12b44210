/*
 * Shows the launcher screen, sends each button click to the screen at the same index in a parallel
 * class array, and keeps a status-bar checkbox in step with a stored flag. When the flag changes,
 * the entry is posted through AutoRebootReceiver or cancelled.
 */
package com.zennora.hotspot;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Launcher screen: one button per screen, and the box that turns the status-bar entry on and off.
 */
public class MainScreen extends Activity implements View.OnClickListener
{
	/**
	 * Index i here must match index i in screens, because onClick relies on that pairing, so both
	 * arrays have to change together.
	 */
	static final int[] buttons = {R.id.btn_faq_wifi, R.id.btn_faq_bluetooth, R.id.btn_faq_data,
			R.id.btn_new_feature, R.id.btn_nice_apps, R.id.btn_show_ip};
	static final Class<?>[] screens = {FAQ_WIFI.class, FAQ_Bluetooth.class, FAQ_Data.class,
			NewFeatureConfirm.class, NiceApps.class, ShowIPIcon.class};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		for (int id : buttons)
			findViewById(id).setOnClickListener(this);

		// Mode 0 is MODE_PRIVATE.
		final SharedPreferences settings = getSharedPreferences("PREFS_NAME", 0);
		CheckBox chk_show_on_status = (CheckBox) findViewById(R.id.chk_show_on_status);
		// The box is set before the listener is attached, so restoring the saved state does not
		// post or cancel the entry.
		chk_show_on_status.setChecked(settings.getBoolean("PREFS_SHOW_ON_STATUS", false));
		chk_show_on_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton box, boolean isChecked) {
				// commit() writes synchronously, so the flag is stored before the entry is shown
				// or cancelled.
				settings.edit().putBoolean("PREFS_SHOW_ON_STATUS", isChecked).commit();
				if (isChecked)
					new AutoRebootReceiver().show_status_icon(MainScreen.this);
				else
					((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(AutoRebootReceiver.Running_Start_ID);
			}
		});
	}

	public void onClick(View v) {
		// A view whose id is not in buttons starts nothing.
		for (int i = 0; i < buttons.length; i++)
			if (v.getId() == buttons[i])
				startActivity(new Intent(this, screens[i]));
	}
}
