/*
 * Builds the game-over screen and handles input on it. The scene has a two-layer scrolling
 * background, a centred title, the score taken from the launching intent's "score" extra, and a
 * blinking restart prompt. A touch anywhere reopens GameActivity and closes this screen. Back must
 * be pressed twice within two seconds: the first press shows a toast and the second returns to
 * MenuActivity. The single toast is kept in mToast so that pause, exit and destroy can cancel it.
 */
package com.dranezo.tractor.game;

import android.content.Intent;
import android.widget.Toast;

import com.dranezo_tractor_game_for_toddlers.R;

import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class GameOverActivity extends BaseActivity {

	/**
	 * The toast now on screen, or null before the first one; showToastView cancels the old one
	 * before replacing it, so toasts never queue up.
	 */
	private Toast mToast = null;
	/**
	 * Time in milliseconds of the last unanswered back press; 0 means none, which always counts as
	 * older than two seconds.
	 */
	private long mLastBackPressTime = 0;

	@Override
	protected Scene onCreateScene() {

		final Scene mScene = new Scene();

		final IOnSceneTouchListener onSceneTouchListener = new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pEvent) {
				// REORDER_TO_FRONT brings a GameActivity already in the task forward instead of
				// stacking a new one; finish() drops this screen so back cannot return to it.
				Intent mIntent = new Intent(GameOverActivity.this, GameActivity.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(mIntent);
				finish();
				// Returning false reports the touch as not consumed.
				return false;
			}
		};

		mScene.setOnSceneTouchListener(onSceneTouchListener);

		// With no "score" extra the screen shows 0.
		int currentScore = getIntent().getIntExtra("score", 0);

		// BACKGROUND
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// The background value advances 5 per second, so the layer offsets grow by 5 × 30 = 150
		// and 5 × 31.5 = 157.5 per second and the two layers slide at slightly different speeds.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-30.0f, new Sprite(0, 0, gameBackgroundTextureRegion1, getVertexBufferObjectManager())));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-31.5f, new Sprite(0, 0, gameBackgroundTextureRegion2, getVertexBufferObjectManager())));
		mScene.setBackground(autoParallaxBackground);

		// TITLE + X POSITION
		final Text title = new Text(0, 0, this.pixelFontBig, getString(R.string.game_over), 11, this.getVertexBufferObjectManager());
		// Centres the text on x = 360: a title 200 wide gets x = 360 - 100 = 260.
		float titleX = 360.0f - title.getWidth() / 2;
		title.setPosition(titleX, 50);
		mScene.attachChild(title);

		// SCORE + X POSITION
		String score = getString(R.string.your_score) + " " + currentScore;
		// The character capacity is the string's own length, so the buffer fits this score text
		// exactly.
		final Text scoreText = new Text(0, 0, this.pixelFont, score, score.length(), this.getVertexBufferObjectManager());
		// titleX is reused to centre the score line the same way.
		titleX = 360.0f - scoreText.getWidth() / 2;
		scoreText.setPosition(titleX, 180);
		mScene.attachChild(scoreText);

		// LOOP TEXT "Touch to restart..."
		final LoopEntityModifier blinkModifier = new LoopEntityModifier(new SequenceEntityModifier(new FadeOutModifier(0.4f), new FadeInModifier(0.4f)));
		String start = getString(R.string.touch_to_restart);
		final Text playText = new Text(0, 0, this.pixelFont, start, start.length(), this.getVertexBufferObjectManager());
		// Fades out over 0.4 s and back in over 0.4 s, repeating without end: an 0.8 s blink.
		playText.registerEntityModifier(blinkModifier);

		float textX = 360.0f - playText.getWidth() / 2;
		playText.setPosition(textX, 330);
		mScene.attachChild(playText);

		return mScene;
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		if (this.mToast != null) {
			this.mToast.cancel();
		}
	}

	@Override
	public void onBackPressed() {
		// A press more than two seconds after the stored one, or with none stored, counts as the
		// first. Stored 10000: a press at 11500 fails 10000 < 9500 and exits, while one at 12500
		// passes 10000 < 10500 and shows the toast again.
		if (mLastBackPressTime < (System.currentTimeMillis() - 2000)) {
			showToastView(getString(R.string.press_again_to_quit), Toast.LENGTH_SHORT);
			mLastBackPressTime = System.currentTimeMillis();
		} else {
			// Clearing the time means the next back press after returning starts a fresh pair.
			mLastBackPressTime = 0;
			if (mToast != null) {
				mToast.cancel();
			}

			Intent mIntent = new Intent(this, MenuActivity.class);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(mIntent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		if (mToast != null) {
			mToast.cancel();
		}
		// System.gc() only asks the runtime for a collection; it does not force one.
		System.gc();
		super.onDestroy();
	}

	/**
	 * Cancelling first means rapid presses show one toast rather than a backlog.
	 */
	private void showToastView(CharSequence text, int duration) {
		if (mToast != null) {
			mToast.cancel();
		}
		mToast = Toast.makeText(this, text, duration);
		mToast.show();
	}
}
