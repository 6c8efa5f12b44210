/*
 * Robolectric tests that drive the app through MainScreen's buttons, the boot and USB broadcasts
 * and the status-bar entry. They check the intents that get started, the stored preferences, the
 * notifications and the analytics hits that the Tracker stub writes to the log. Helpers do the
 * shared work: open clicks a button and builds the screen its intent names, broadcast sends to the
 * application and drains the main looper, and clickDialog presses a button on the newest
 * AlertDialog. Preferences and notifications are read from the same application the screens use,
 * so every assertion sees what the code under test wrote.
 */
package com.zennora.hotspot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HotspotTest {
    /**
     * Robolectric gives each test a fresh application, so preferences and notifications start
     * empty.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    SharedPreferences prefs() {
        return app.getSharedPreferences("PREFS_NAME", 0);
    }

    /**
     * Runs every task queued on the paused main looper. Without it, receivers and dialog click
     * handlers posted there would not run before the assertions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks MainScreen's button and starts the screen that its intent names. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(int button) throws Exception {
        // A fresh MainScreen on each call, so the next started intent read below is the one this
        // click produced.
        MainScreen main = Robolectric.setupActivity(MainScreen.class);
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The class comes from the intent's component rather than from the button, so the test
        // checks where MainScreen actually routes. The unchecked cast trusts the caller's T.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // The screen is built with the clicked intent so it sees the same data and extras. setup()
        // runs create, start and resume, which also prepares the options menu.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    String nextStarted(Activity activity) {
        // Throws NullPointerException when nothing was started, which fails the test.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    boolean sent(String hit) {
        // Matches the end of the message because the Tracker stub puts its tracking id in front of
        // each hit.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAV2"))
            if (item.msg.endsWith(hit)) return true;
        return false;
    }

    /** Sends the broadcast to the application and returns the activity that it started, if any. */
    Intent broadcast(String action) {
        // Cleared first so that an activity started earlier is not taken for one this broadcast
        // started. Null comes back when none was started.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(action));
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    Intent entryIntent() {
        // Reads the intent saved in the pending intent of the entry posted under Running_Start_ID.
        // It fails with NullPointerException when no such entry exists.
        return shadowOf(shadowOf(notifications).getNotification(AutoRebootReceiver.Running_Start_ID).contentIntent).getSavedIntent();
    }

    void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    void checkUpdate(Activity activity, String page) {
        // The options menu exists only once the activity is set up, which open does.
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals("Check update", menu.getItem(0).getTitle().toString());
        activity.onMenuItemSelected(0, menu.getItem(0));
        assertEquals(page, nextStarted(activity));
    }

    @Test
    public void launcherStartsMainScreenWhoseButtonsOpenEachScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(MainScreen.class.getName(), app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        MainScreen main = Robolectric.buildActivity(MainScreen.class, launcher).setup().get();
        int[] buttons = {R.id.btn_faq_wifi, R.id.btn_faq_bluetooth, R.id.btn_faq_data, R.id.btn_new_feature, R.id.btn_nice_apps, R.id.btn_show_ip};
        Class<?>[] screens = {FAQ_WIFI.class, FAQ_Bluetooth.class, FAQ_Data.class, NewFeatureConfirm.class, NiceApps.class, ShowIPIcon.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void statusBoxPostsTheEntryThatBootRepostsAndThatOpensMainScreen() {
        // With the flag unset, a boot must post nothing.
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(0, shadowOf(notifications).size());
        CheckBox box = Robolectric.setupActivity(MainScreen.class).findViewById(R.id.chk_show_on_status);
        // performClick toggles the box and fires MainScreen's listener, which stores the flag and
        // posts the entry.
        box.performClick();
        assertTrue(prefs().getBoolean("PREFS_SHOW_ON_STATUS", false));
        // A second MainScreen must restore the checked state from the stored flag.
        assertTrue(((CheckBox) Robolectric.setupActivity(MainScreen.class).findViewById(R.id.chk_show_on_status)).isChecked());
        assertEquals(MainScreen.class.getName(), entryIntent().getComponent().getClassName());
        box.performClick();
        assertFalse(prefs().getBoolean("PREFS_SHOW_ON_STATUS", true));
        assertEquals(0, shadowOf(notifications).size());

        // The flag is set directly, so the boot check does not depend on the box.
        prefs().edit().putBoolean("PREFS_SHOW_ON_STATUS", true).commit();
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertNotNull(shadowOf(notifications).getNotification(AutoRebootReceiver.Running_Start_ID));
    }

    @Test
    public void usbConnectOpensMainScreenOnlyAfterTheAgreementIsAccepted() throws Exception {
        // Before any agreement is stored, the USB broadcast starts nothing.
        assertNull(broadcast("android.intent.action.UMS_CONNECTED"));
        open(R.id.btn_new_feature);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainScreen.class.getName(), broadcast("android.intent.action.UMS_CONNECTED").getComponent().getClassName());

        // Clearing the preferences removes the acceptance, so the dialog appears again. Answering
        // it negatively must store pref_auto_Tethering as false.
        prefs().edit().clear().commit();
        open(R.id.btn_new_feature);
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prefs().getBoolean("pref_auto_Tethering", true));
        assertNull(broadcast("android.intent.action.UMS_CONNECTED"));
    }

    @Test
    public void faqScreensSendTheirViewAndCloseOnTheUpArrow() throws Exception {
        int[] buttons = {R.id.btn_faq_wifi, R.id.btn_faq_bluetooth, R.id.btn_faq_data};
        // Paired with buttons by index. Each string is the end of the hit logged under GAV2.
        String[] views = {"/screen_FAQ_Wifi", "/screen_FAQ_Bluetooth", "/screen_FAQ_DataPlan"};
        for (int i = 0; i < buttons.length; i++) {
            Activity faq = open(buttons[i]);
            assertTrue(views[i], sent("view " + views[i]));
            // Clicking android.R.id.home simulates the up arrow.
            shadowOf(faq).clickMenuItem(android.R.id.home);
            assertTrue(views[i], faq.isFinishing());
        }
    }

    @Test
    public void faqAdsShowUntilThePurchaseIsRecorded() throws Exception {
        // Runs twice: first with no purchase flag, expecting visible ads, then with
        // PREFS_HAS_BUY_IAP set, expecting the ad view gone. Each open builds a new screen, so the
        // flag is read again.
        for (boolean paid : new boolean[] {false, true}) {
            if (paid) prefs().edit().putBoolean("PREFS_HAS_BUY_IAP", true).commit();
            for (int button : new int[] {R.id.btn_faq_wifi, R.id.btn_faq_bluetooth})
                assertEquals(paid ? View.GONE : View.VISIBLE, open(button).findViewById(R.id.adView).getVisibility());
        }
    }

    @Test
    public void wifiProButtonOpensTheStoreAndSendsItsEvent() throws Exception {
        FAQ_WIFI faq = open(R.id.btn_faq_wifi);
        faq.findViewById(R.id.btn_wifi_pro).performClick();
        assertEquals("market://details?id=com.zennora.hotspot.Pro", nextStarted(faq));
        // The trailing 10 is the Long value, printed by the stub through string concatenation.
        assertTrue(sent("event FAQ按鈕/購買/購買WiFi Tethering Pro/10"));
    }

    @Test
    public void newFeaturesAsksForTheAgreementUntilAChoiceIsSaved() throws Exception {
        // Two entries are posted so the test can see that opening the screen cancels id 2 but
        // keeps id 1.
        notifications.notify(1, new Notification());
        notifications.notify(2, new Notification());
        NewFeatureConfirm screen = open(R.id.btn_new_feature);
        assertNull(shadowOf(notifications).getNotification(2));
        assertNotNull(shadowOf(notifications).getNotification(1));
        // Cancelling the dialog must save nothing.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertTrue(prefs().getAll().isEmpty());

        // Reset so that getLatestAlertDialog cannot return the dialog from the earlier open.
        ShadowAlertDialog.reset();
        open(R.id.btn_new_feature);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("pref_auto_Tethering", false));
        ShadowAlertDialog.reset();
        // Once a choice is saved, opening the screen again must show no dialog.
        screen = open(R.id.btn_new_feature);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        screen.findViewById(R.id.btn_USB_driver).performClick();
        assertEquals("http://goo.gl/GyhZ8", nextStarted(screen));
        checkUpdate(screen, "market://market.android.com/search?q=pub:\"Sample.Dev\"");
    }

    @Test
    public void showIpOpensThePageRemovesTheEntryAndFinishes() throws Exception {
        // Posted beforehand so the test can check that ShowIPIcon removes it. A size of 0 also
        // shows that nothing else was posted.
        notifications.notify(AutoRebootReceiver.Running_Start_ID, new Notification());
        ShowIPIcon screen = open(R.id.btn_show_ip);
        assertEquals("http://ip-lookup.example", nextStarted(screen));
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(screen.isFinishing());
        checkUpdate(screen, "market://market.android.com/search?q=pub:\"Example.Publisher\"");
    }

    @Test
    public void recommendedAppsListEachAppWithItsIconAndOpenItsLink() throws Exception {
        // The paused executor holds the AsyncTask work until runAll. idle() then delivers its
        // results on the main thread, so the list is filled before it is read.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        NiceApps screen = open(R.id.btn_nice_apps);
        executor.runAll();
        idle();
        ListView list = screen.getListView();
        String[] names = app.getResources().getStringArray(R.array.my_apps);
        String[] comments = app.getResources().getStringArray(R.array.my_apps_comment);
        String[] links = app.getResources().getStringArray(R.array.my_apps_link);
        // Drawable names in the same order as the my_apps array, so reordering that array fails
        // this test.
        String[] icons = {"com_apptosd_lite", "com_lockmyapps_lite", "com_usb"};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            // Each row is built through the adapter with no recycled view, so every row is
            // inflated fresh.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.app_name)).getText().toString());
            assertEquals(comments[i], ((TextView) row.findViewById(R.id.app_comment)).getText().toString());
            ImageView icon = row.findViewById(R.id.app_icon);
            assertEquals(app.getResources().getIdentifier(icons[i], "drawable", app.getPackageName()), shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Clicking a row must start the link at the same index.
            shadowOf(list).performItemClick(i);
            assertEquals(links[i], nextStarted(screen));
        }
    }

    @Test
    public void dialogsAndPublicCallsOfNewFeaturesAndShowIp() throws Exception {
        prefs().edit().putBoolean("PREFS_HAS_READ_CONFIRM", true).commit();
        NewFeatureConfirm features = open(R.id.btn_new_feature);
        ShowIPIcon showIp = open(R.id.btn_show_ip);
        // Cleared so that the intent ShowIPIcon started on opening is not read as the purchase
        // link.
        shadowOf(showIp).clearNextStartedActivities();
        for (Activity screen : new Activity[] {features, showIp}) {
            // Both screens are given the dialog ids defined on NewFeatureConfirm, so ShowIPIcon
            // must handle them too.
            screen.showDialog(NewFeatureConfirm.DIALOG_BUY_PRO);
            clickDialog(AlertDialog.BUTTON_POSITIVE);
            assertEquals("market://market.android.com/search?q=pname:com.zennora.hotspot.Pro", nextStarted(screen));
            screen.showDialog(NewFeatureConfirm.DIALOG_Uninstall);
            clickDialog(AlertDialog.BUTTON_POSITIVE);
            Intent uninstall = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
            assertEquals("package:com.zennora.hotspot", uninstall.getDataString());
        }
        // Each screen posts its own entry under Running_Start_ID, which replaces the previous one,
        // so entryIntent reads the entry just posted.
        features.show_status_icon();
        assertEquals("market://market.android.com/search?q=pname:com.LockMyApps.Lite", entryIntent().getDataString());
        showIp.show_status_icon();
        assertEquals(ShowIPIcon.class.getName(), entryIntent().getComponent().getClassName());

        // LinkifyText returns a group whose first child holds the text, and the URL in it must
        // become a URLSpan.
        TextView text = (TextView) features.LinkifyText("See http://example.com for help").getChildAt(0);
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals("http://example.com", links[0].getURL());
    }
}
