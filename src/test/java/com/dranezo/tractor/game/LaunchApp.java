package com.dranezo.tractor.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, as a launcher does it, with Robolectric as the Android host: resolves the
 * manifest's MAIN/LAUNCHER activity, opens it, lets the engine run for a moment and prints the
 * texts its scene shows. Run it with `mvn -q test -Dtest=LaunchApp`.
 */
public class LaunchApp extends GameTestBase {

    @Test
    public void launch() throws Exception {
        final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity the manifest declares for MAIN/LAUNCHER; throws if there is none.
        final ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        final Class<? extends Activity> activityClass = Class.forName(resolved.activityInfo.name).asSubclass(Activity.class);
        // The launcher activity must be an AndEngine game activity, or this cast throws.
        final SimpleBaseGameActivity activity = (SimpleBaseGameActivity) launch(activityClass, launcher).get();
        // One second of engine ticks before the texts are read.
        idle(1);
        System.out.println("Started " + activityClass.getSimpleName() + "; its screen shows:");
        for (final String text : texts(activity.getEngine().getScene())) {
            System.out.println("  " + text);
        }
    }
}
