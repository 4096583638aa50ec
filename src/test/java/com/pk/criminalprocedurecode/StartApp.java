/*
 * Resolves the launcher activity through the package manager, lets three seconds of main-looper
 * time pass, then builds whichever activity the splash started from that same intent.
 */
package com.pk.criminalprocedurecode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would, under Robolectric, and prints the screen that follows the
 * splash: its title, then the label of each entry. The README's start command runs it; the plain
 * test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Null if no activity in the package handles the launcher intent, which then fails on the
        // next line.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records startActivity, so the next screen is built by hand.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println(screen.getTitle());
        // If that layout has no R.id.recyclerView, findViewById gives null, texts returns an empty
        // list, and only the title prints.
        for (String label : Screens.texts(screen.findViewById(R.id.recyclerView))) {
            System.out.println("  " + label);
        }
    }
}
