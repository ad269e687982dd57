package com.dranezo.tractor.game;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameOverActivityTest extends GameTestBase {

    @Test
    public void showsTheScoreAndATouchRestartsTheGame() {
        final GameOverActivity gameOver = launch(GameOverActivity.class, new Intent().putExtra("score", 30)).get();
        assertEquals(Arrays.asList("Game Over!", "Your score: 30", "Touch to restart..."), texts(gameOver.getEngine().getScene()));

        touch(gameOver, MotionEvent.ACTION_DOWN, 600, 400);
        final Intent started = shadowOf(gameOver).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, started.getFlags());
        assertTrue(gameOver.isFinishing());
    }

    @Test
    public void showsZeroWithoutAScore() {
        final GameOverActivity gameOver = launch(GameOverActivity.class, null).get();
        assertEquals("Your score: 0", texts(gameOver.getEngine().getScene()).get(1));
    }

    @Test
    public void secondBackPressWithinTwoSecondsGoesToTheMenu() {
        final GameOverActivity gameOver = launch(GameOverActivity.class, null).get();
        gameOver.onBackPressed();
        gameOver.onBackPressed();
        final Intent started = shadowOf(gameOver).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(gameOver.isFinishing());
    }
}
