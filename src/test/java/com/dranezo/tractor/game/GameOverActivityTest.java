/*
 * Tests the game-over screen: the score text taken from the intent, 0 with no intent, restart on
 * touch, and the menu after a double back press.
 */
package com.dranezo.tractor.game;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class GameOverActivityTest extends GameTestBase {

    @Test
    public void showsTheScoreAndATouchRestartsTheGame() {
        final GameOverActivity gameOver = launch(GameOverActivity.class, new Intent().putExtra("score", 30)).get();
        assertEquals(Arrays.asList("Game Over!", "Your score: 30", "Touch to restart..."), texts(gameOver.getEngine().getScene()));

        // A touch anywhere, here at (600, 400), restarts the game.
        touch(gameOver, MotionEvent.ACTION_DOWN, 600, 400);
        assertMovedTo(gameOver, GameActivity.class);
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
        // Two presses in the same instant fall within the two seconds and go to the menu.
        gameOver.onBackPressed();
        assertMovedTo(gameOver, MenuActivity.class);
    }
}
