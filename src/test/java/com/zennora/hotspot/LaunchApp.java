/*
 * Resolves the app's MAIN/LAUNCHER activity through the package manager, starts it with an
 * explicit copy of that intent, and walks the window's views depth first, printing every visible
 * TextView that has text.
 */
package com.zennora.hotspot;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher's part, run by hand (see README): finds the MAIN/LAUNCHER activity, starts it and
 * prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.zennora.hotspot");
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo;
        // Makes the intent explicit, as a launcher's is, so the activity's getIntent carries the
        // component.
        launcher.setClassName(info.packageName, info.name);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("== " + screen.getTitle() + " (" + info.name + ")");
        print(screen.getWindow().getDecorView());
    }

    static void print(View view) {
        // Returning here also skips the children, so a hidden container hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and other TextView subclasses print too, labelled by their simple class name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
