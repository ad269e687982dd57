package com.dranezo.tractor.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the activities under Robolectric: touches through the render view, time through the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    @Before
    public void setUpHost() {
        // The host has no media decoder: each data source plays as an hour-long piece.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // The host's clock starts near 0, where no device clock stands; the back-press and
        // shot timings count from 0 as "never".
        SystemClock.setCurrentTimeMillis(10_000);
    }

    /**
     * setup() drives the activity through create, start, resume and visible before returning.
     */
    static <T extends Activity> ActivityController<T> launch(final Class<T> activityClass, final Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup();
    }

    static void idle(final double seconds) {
        // Advances the main looper's clock, running engine ticks and timers as they fall due;
        // rounded to whole milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    /** A touch at camera coordinates (720x480), sent to the window as a finger would. */
    static void touch(final Activity activity, final int action, final float x, final float y) {
        final View window = activity.getWindow().getDecorView();
        final long now = SystemClock.uptimeMillis();
        // Scales camera units to the decor view's size; down and event times are both now.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * window.getWidth() / 720, y * window.getHeight() / 480, 0));
    }

    static void tap(final Activity activity, final float x, final float y) {
        // Down and up at the same instant, with no looper time between.
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_UP, x, y);
    }

    /** Asserts that the activity moved to the given one, reusing a running one, and finished. */
    static Intent assertMovedTo(final Activity from, final Class<? extends Activity> to) {
        // Takes the next started intent off Robolectric's queue, so each start can be asserted
        // once.
        final Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), started.getComponent().getClassName());
        // The flags must be exactly this one.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, started.getFlags());
        assertTrue(from.isFinishing());
        return started;
    }

    /**
     * Direct children only, in index order.
     */
    static <T> List<T> children(final Entity parent, final Class<T> type) {
        final List<T> children = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildByIndex(i))) {
                children.add(type.cast(parent.getChildByIndex(i)));
            }
        }
        return children;
    }

    static List<String> texts(final Entity parent) {
        final List<String> texts = new ArrayList<>();
        for (final Text text : children(parent, Text.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Volumes of the sounds played so far. */
    static List<Float> soundsPlayed(final SimpleBaseGameActivity activity) {
        // Reads a private field of ShadowSoundPool by name; left volume only.
        final List<ShadowSoundPool.Playback> playbacks = ReflectionHelpers.getField(shadowOf(activity.getEngine().getSoundManager().getSoundPool()), "playedSounds");
        final List<Float> volumes = new ArrayList<>();
        for (final ShadowSoundPool.Playback playback : playbacks) {
            volumes.add(playback.leftVolume);
        }
        return volumes;
    }
}
