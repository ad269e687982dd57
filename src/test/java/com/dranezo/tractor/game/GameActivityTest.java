/*
 * Robolectric tests of the game screen. Touches go through the window, and time passes on the main
 * looper. The checks read back the scene's entities, the HUD text, sound volumes, scene timers,
 * vibration, receivers and ads. Most tests launch a fresh GameActivity and wait past a spawn timer
 * to get a coin or bale. They then move it by hand into a collision and assert the score and
 * removal that follow one engine tick later.
 */
package com.dranezo.tractor.game;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dranezo.tractor.game.entity.CoinEntity;
import com.dranezo.tractor.game.entity.EnemyEntity;
import com.dranezo.tractor.game.entity.PlayerEntity;
import com.dranezo.tractor.game.entity.ProjectileEntity;
import com.dranezo_tractor_game_for_toddlers.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameActivityTest extends GameTestBase {

    /**
     * Takes the first PlayerEntity among the scene's direct children, so it throws if the scene
     * holds no tractor.
     */
    private static PlayerEntity player(final GameActivity game) {
        return children(game.getScene(), PlayerEntity.class).get(0);
    }

    /**
     * The score is the HUD's first Text, compared whole, as in "Score : 10".
     */
    private static String score(final GameActivity game) {
        return texts(game.getEngine().getCamera().getHUD()).get(0);
    }

    private static List<AnimatedSprite> explosions(final GameActivity game) {
        final List<AnimatedSprite> explosions = new ArrayList<>();
        for (final AnimatedSprite sprite : children(game.getScene(), AnimatedSprite.class)) {
            // Matches the exact class, so sprites of any AnimatedSprite subclass are left out and
            // only plain animated sprites count.
            if (sprite.getClass() == AnimatedSprite.class) {
                explosions.add(sprite);
            }
        }
        return explosions;
    }

    /**
     * The seconds of each TimerHandler, kept in the scene's registration order, so whole-list
     * checks also pin that order.
     */
    private static List<Float> timerIntervals(final Entity scene) {
        final List<Float> intervals = new ArrayList<>();
        for (final IUpdateHandler handler : scene.getUpdateHandlers()) {
            if (handler instanceof TimerHandler) {
                intervals.add(((TimerHandler) handler).getTimerSeconds());
            }
        }
        return intervals;
    }

    /**
     * Counts receivers registered on the application whose filter has the PHONE_STATE action,
     * whichever component registered them.
     */
    private static int phoneStateReceivers() {
        int count = 0;
        for (final ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            final IntentFilter filter = wrapper.getIntentFilter();
            count += filter.hasAction("android.intent.action.PHONE_STATE") ? 1 : 0;
        }
        return count;
    }

    /** Fires a corn at the first bale, put in its way; returns the bale. */
    private static EnemyEntity hitBaleWithCorn(final GameActivity game) {
        // Waiting 1.55 s passes the 1.5 s bale timer, so at least one bale exists.
        idle(1.55);
        final EnemyEntity bale = game.getEnemies().get(0);
        // A tap at x 600 lies on the right side, which fires a corn.
        tap(game, 600, 100);
        idle(0.02);
        final ProjectileEntity corn = children(game.getScene(), ProjectileEntity.class).get(0);
        // The bale is moved 20 px ahead of the corn and 10 px above it, so the next ticks overlap
        // them.
        bale.setPosition(corn.getX() + 20, corn.getY() - 10);
        idle(0.05);
        return bale;
    }

    @Test
    public void stickMovesTheTractorInsideTheScreen() {
        // Stick test: a finger down at (80, 400) and moved to (159, 400) is a 79 px push to the
        // right, which after 1 s has moved the tractor about 190 px, give or take 20.
        final GameActivity game = launch(GameActivity.class, null).get();
        final PlayerEntity player = player(game);
        final float startX = player.getX();
        touch(game, MotionEvent.ACTION_DOWN, 80, 400);
        touch(game, MotionEvent.ACTION_MOVE, 159, 400);
        idle(1);
        assertEquals(startX + 190, player.getX(), 20);
        // Pushing down-right for 3 s pins the tractor to the bottom-right corner of the 720x480
        // camera, its far edges on the screen edges.
        touch(game, MotionEvent.ACTION_MOVE, 159, 479);
        idle(3);
        assertEquals(720 - player.getWidth(), player.getX(), 0.01);
        assertEquals(480 - player.getHeight(), player.getY(), 0.01);
        // An offset of (-80, -80) from the stick's start drives it for 5 s into the top-left
        // corner at (0, 0).
        touch(game, MotionEvent.ACTION_MOVE, 0, 320);
        idle(5);
        assertEquals(0, player.getX(), 0.01);
        assertEquals(0, player.getY(), 0.01);

        touch(game, MotionEvent.ACTION_MOVE, 159, 400);
        touch(game, MotionEvent.ACTION_UP, 159, 400);
        // After lifting the finger the tractor comes to rest: it has not moved between 0.2 s and
        // 1.2 s after release.
        idle(0.2);
        final float releasedX = player.getX();
        idle(1);
        assertEquals(releasedX, player.getX(), 0.01);
    }

    @Test
    public void tapsHonkOnTheLeftAndFireAtMostFourCornsASecondOnTheRight() {
        final GameActivity game = launch(GameActivity.class, null).get();
        // A tap at x 100 on the left honks, played at volume 0.25, and fires no corn.
        tap(game, 100, 100);
        idle(0.05);
        assertEquals(Arrays.asList(0.25f), soundsPlayed(game));
        assertTrue(children(game.getScene(), ProjectileEntity.class).isEmpty());

        tap(game, 600, 100);
        // Both taps land in the same instant: the sound count reaches three with the honk, yet
        // only one corn flies, the second being inside the quarter second.
        tap(game, 600, 100);
        idle(0.05);
        assertEquals(1, children(game.getScene(), ProjectileEntity.class).size());
        assertEquals(3, soundsPlayed(game).size());
        // 0.3 s after the first shot, a further tap is allowed a second corn.
        idle(0.25);
        tap(game, 600, 100);
        idle(0.05);
        assertEquals(2, children(game.getScene(), ProjectileEntity.class).size());
    }

    @Test
    public void coinsScrollScoreOnceWhenTouchedAndGoOffTheLeftEdge() {
        final GameActivity game = launch(GameActivity.class, null).get();
        // 10.05 s passes the 10 s coin timer.
        idle(10.05);
        final CoinEntity coin = game.getCoins().get(0);
        final float spawnX = coin.getX();
        idle(0.2);
        assertTrue(coin.getX() < spawnX);
        // A coin on the tractor's position scores 20 once, plays at volume 0.5 and leaves both the
        // coin list and the scene; a further second adds nothing.
        coin.setPosition(player(game).getX(), player(game).getY());
        idle(0.05);
        assertEquals("Score : 20", score(game));
        assertTrue(soundsPlayed(game).contains(0.5f));
        assertFalse(game.getCoins().contains(coin));
        assertFalse(children(game.getScene(), CoinEntity.class).contains(coin));
        idle(1);
        assertEquals("Score : 20", score(game));

        // About 20.3 s in, the second coin has spawned.
        idle(9);
        final CoinEntity missed = game.getCoins().get(0);
        // At x = -width + 1 a single pixel remains on screen, and one tick of leftward scroll
        // takes the coin off the left edge, where it goes without score.
        missed.setPosition(-missed.getWidth() + 1, 0);
        idle(0.05);
        assertFalse(game.getCoins().contains(missed));
        assertFalse(children(game.getScene(), CoinEntity.class).contains(missed));
        assertEquals("Score : 20", score(game));
    }

    @Test
    public void baleThatTouchesTheTractorExplodesAndVibrates() {
        final GameActivity game = launch(GameActivity.class, null).get();
        // 1.55 s passes the 1.5 s bale timer.
        idle(1.55);
        final EnemyEntity bale = game.getEnemies().get(0);
        // A bale 10 px into the tractor is removed and leaves one explosion. The device vibrates
        // for 250 ms and the score stays 0. The explosion is gone 4.2 s later.
        bale.setPosition(player(game).getX() + 10, player(game).getY());
        idle(0.05);
        assertFalse(game.getEnemies().contains(bale));
        assertFalse(children(game.getScene(), EnemyEntity.class).contains(bale));
        final AnimatedSprite explosion = explosions(game).get(0);
        assertEquals(250, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("Score : 0", score(game));
        idle(4.2);
        assertFalse(explosions(game).contains(explosion));
    }

    @Test
    public void cornThatHitsABaleScoresOnceAndOneThatMissesGoesWithoutScore() {
        final GameActivity game = launch(GameActivity.class, null).get();
        final EnemyEntity bale = hitBaleWithCorn(game);
        assertEquals("Score : 10", score(game));
        assertFalse(game.getEnemies().contains(bale));
        // The bale also leaves the scene's update handlers, so each bale is registered there as
        // well as added as a child.
        assertFalse(game.getScene().getUpdateHandlers().contains(bale));
        assertTrue(children(game.getScene(), ProjectileEntity.class).isEmpty());
        assertEquals(1, explosions(game).size());
        idle(0.5);
        assertEquals("Score : 10", score(game));

        // Right after the bale spawned at 3 s, with every bale moved below the screen, the corn
        // has the screen to itself, flying at 150 px/s, until the next bale at 4.5 s.
        idle(0.95);
        for (final EnemyEntity other : game.getEnemies()) {
            other.setY(1000);
        }
        tap(game, 600, 100);
        idle(0.05);
        assertEquals(1, children(game.getScene(), ProjectileEntity.class).size());
        final ProjectileEntity corn = children(game.getScene(), ProjectileEntity.class).get(0);
        final float firedX = corn.getX();
        idle(1);
        // Over 1 s the corn gains 150 px, within 3 px.
        assertEquals(firedX + 150, corn.getX(), 3);
        // At x 700, 20 px from the right edge of 720, 0.2 s carries the corn off screen. It then
        // leaves the scene and its handlers with no score.
        corn.setX(700);
        idle(0.2);
        assertTrue(children(game.getScene(), ProjectileEntity.class).isEmpty());
        assertFalse(game.getScene().getUpdateHandlers().contains(corn));
        assertEquals("Score : 10", score(game));
    }

    @Test
    public void every45SecondsSpeedsRiseAndSpawnIntervalsShrink() {
        final GameActivity game = launch(GameActivity.class, null).get();
        // Timer order: two 45 s timers, the 10 s coin spawn, the 1.5 s bale spawn and the 120 s
        // interstitial timer.
        assertEquals(Arrays.asList(45f, 10f, 45f, 1.5f, 120f), timerIntervals(game.getScene()));
        idle(45.05);
        // After the first 45 s the speeds read 57 and 42, the coin interval drops 0.1 s to 9.9 and
        // the bale interval drops 0.1 s to 1.4.
        assertEquals(57, game.getCoinSpeed());
        assertEquals(42, game.getEnemySpeed());
        assertEquals(Arrays.asList(45f, 9.9f, 45f, 1.4f, 120f), timerIntervals(game.getScene()));
    }

    @Test
    public void bannerOnTopAndInterstitialEvery120Seconds() {
        final GameActivity game = launch(GameActivity.class, null).get();
        // The root view inside the content frame is a RelativeLayout whose second child is the
        // banner, aligned to the parent's top and asked for with child-directed treatment.
        final ViewGroup layout = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        final AdView banner = (AdView) layout.getChildAt(1);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertTrue(banner.getAdRequest().isChildDirected());

        // The interstitial is read from the private field by reflection.
        final InterstitialAd interstitial = ReflectionHelpers.getField(game, "mInterstitialAd");
        idle(119.9);
        assertEquals(0, interstitial.getTimesShown());
        // It is shown once between 119.9 s and 120.1 s. show() clears the loaded flag, so isLoaded
        // being true afterwards means the game has loaded the next ad.
        idle(0.2);
        assertEquals(1, interstitial.getTimesShown());
        assertTrue(interstitial.isLoaded());
    }

    @Test
    public void pauseStopsMusicReceiverAndAdTimerAndResumeBringsThemBack() {
        final ActivityController<GameActivity> controller = launch(GameActivity.class, null);
        final GameActivity game = controller.get();
        assertTrue(game.gameMusic.isPlaying());
        assertEquals(1, phoneStateReceivers());

        // Pausing stops the music, unregisters the phone-state receiver and removes only the 120 s
        // ad timer. Resuming brings all three back, and the timer list again ends with 120.
        controller.pause();
        assertFalse(game.gameMusic.isPlaying());
        assertEquals(0, phoneStateReceivers());
        assertFalse(timerIntervals(game.getScene()).contains(120f));

        controller.resume();
        assertTrue(game.gameMusic.isPlaying());
        assertEquals(1, phoneStateReceivers());
        assertEquals(Arrays.asList(45f, 10f, 45f, 1.5f, 120f), timerIntervals(game.getScene()));
    }

    @Test
    public void secondBackPressWithinTwoSecondsEndsTheGameWithTheScore() {
        final GameActivity game = launch(GameActivity.class, null).get();
        // A corn hit first, so the game ends with score 10.
        hitBaleWithCorn(game);
        game.onBackPressed();
        assertEquals(game.getString(R.string.press_again_to_quit), ShadowToast.getTextOfLatestToast());
        // After 2.1 s the earlier press has lapsed: the second press shows a second toast and
        // starts nothing.
        idle(2.1);
        game.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(game).getNextStartedActivity());

        // This press is within 2 s of the last one, so the game moves to GameOverActivity with the
        // score 10 as the "score" extra.
        game.onBackPressed();
        assertEquals(10, assertMovedTo(game, GameOverActivity.class).getIntExtra("score", -1));
    }
}
