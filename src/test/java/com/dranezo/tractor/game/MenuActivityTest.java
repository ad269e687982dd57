/*
 * Tests the menu screen. The first launch loads every texture, font, music and sound, and the
 * tests check what was loaded. The blinking prompt is checked over time. A touch starts the game,
 * and a double back press exits through the interstitial.
 */
package com.dranezo.tractor.game;

import android.view.MotionEvent;

import com.dranezo_tractor_game_for_toddlers.R;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MenuActivityTest extends GameTestBase {

    @Test
    public void startLoadsEverythingAndShowsTheBlinkingMenu() {
        final MenuActivity menu = launch(MenuActivity.class, null).get();
        // Tile counts of the animated texture regions: 64 explosion frames, 10 tractor frames and
        // 4 coin frames.
        assertEquals(64, menu.explosionTextureRegion.getTileCount());
        assertEquals(10, menu.playerTextureRegion.getTileCount());
        assertEquals(4, menu.coinTextureRegion.getTileCount());
        assertNotNull(menu.pixelFontBig);
        assertNotNull(menu.gameMusic);
        assertNotNull(menu.playerSound);
        assertNotNull(menu.coinSound);
        assertNotNull(menu.projectileSound);

        final Scene scene = menu.getEngine().getScene();
        assertEquals(Arrays.asList("Get Ready!", "Touch to begin!"), texts(scene));
        final Text touchToBegin = children(scene, Text.class).get(1);
        // The prompt's alpha is near 0 at 0.4 s and back near 1 at 0.8 s, so it fades out and in
        // about every 0.8 s, within 0.1.
        idle(0.4);
        assertEquals(0, touchToBegin.getAlpha(), 0.1);
        idle(0.4);
        assertEquals(1, touchToBegin.getAlpha(), 0.1);
        // A positive parallax value after 0.8 s shows the background scrolls.
        assertTrue(scene.getBackground().getParallaxValue() > 0);
    }

    @Test
    public void touchStartsTheGame() {
        final MenuActivity menu = launch(MenuActivity.class, null).get();
        touch(menu, MotionEvent.ACTION_DOWN, 300, 200);
        assertMovedTo(menu, GameActivity.class);
    }

    @Test
    public void secondBackPressWithinTwoSecondsExitsThroughTheInterstitial() {
        final MenuActivity menu = launch(MenuActivity.class, null).get();
        final InterstitialAd interstitial = ReflectionHelpers.getField(menu, "mInterstitialAd");
        menu.onBackPressed();
        assertEquals(menu.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        // After 2.1 s the earlier press has lapsed, so the second press only shows a toast again
        // and the menu keeps running.
        idle(2.1);
        menu.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(menu.isFinishing());

        // A press within 2 s shows the interstitial once. Closing the ad finishes the menu.
        menu.onBackPressed();
        assertEquals(1, interstitial.getTimesShown());
        assertTrue(menu.isFinishing());
    }
}
