/*
 * Start menu that sets up an interstitial ad and builds a "get ready" scene. The scene uses the
 * same two-layer scrolling background as the game-over screen and has a blinking prompt; a touch
 * anywhere opens GameActivity and finishes the menu. onCreate initialises Mobile Ads and loads a
 * child-directed interstitial, and the close listener reloads it so one is usually ready. A second
 * back press within two seconds exits the app. If an ad has loaded, it is shown first and the
 * activity finishes only when the ad closes.
 */
package com.dranezo.tractor.game;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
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

public class MenuActivity extends BaseActivity {

	private Toast mToast = null;
	private long mLastBackPressTime = 0;
	/**
	 * Created and first loaded in onCreate, and shown only from onBackPressed.
	 */
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialisation with the app id comes before the ad object is created or loaded.
		MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		// Each close requests a fresh ad; this listener stays in place until onBackPressed
		// replaces it.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		// The first load starts here, so an ad may be ready by the time the user backs out.
		requestNewInterstitial();

	}

	@Override
	public Scene onCreateScene() {

		final Scene mScene = new Scene();

		final IOnSceneTouchListener onSceneTouchListener = new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pEvent) {
				// REORDER_TO_FRONT reuses a GameActivity already in the task; finish() takes the
				// menu off the back stack.
				Intent mIntent = new Intent(MenuActivity.this, GameActivity.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(mIntent);
				finish();
				return false;
			}
		};

		mScene.setOnSceneTouchListener(onSceneTouchListener);

		// BACKGROUND
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-30.0f, new Sprite(0, 0, gameBackgroundTextureRegion1, getVertexBufferObjectManager())));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-31.5f, new Sprite(0, 0, gameBackgroundTextureRegion2, getVertexBufferObjectManager())));
		mScene.setBackground(autoParallaxBackground);

		// TITLE + X POSITION
		final Text title = new Text(0, 0, this.pixelFontBig, getString(R.string.get_ready), 11, this.getVertexBufferObjectManager());
		// Centres the title on x = 360 by subtracting half its width.
		float titleX = 360.0f - title.getWidth() / 2;
		title.setPosition(titleX, 50);
		mScene.attachChild(title);

		// LOOP TEXT "Touch to begin!"
		final LoopEntityModifier blinkModifier = new LoopEntityModifier(new SequenceEntityModifier(new FadeOutModifier(0.4f), new FadeInModifier(0.4f)));
		String start = getString(R.string.touch_to_begin);
		final Text playText = new Text(0, 0, this.pixelFont, start, start.length(), this.getVertexBufferObjectManager());
		playText.registerEntityModifier(blinkModifier);
		float textX = 360.0f - playText.getWidth() / 2;
		// Centres the prompt on y = 240, then moves it 60 lower: a height of 40 gives 240 - 20 +
		// 60 = 280.
		float textY = 240.0f - playText.getHeight() / 2 + 60;
		playText.setPosition(textX, textY);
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
		// Same two-second double-press rule as on the game-over screen: the first press only
		// warns, and a second press within 2000 ms exits.
		if (mLastBackPressTime < (System.currentTimeMillis() - 2000)) {
			showToastView(getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT);
			mLastBackPressTime = System.currentTimeMillis();
		} else {
			mLastBackPressTime = 0;
			if (mToast != null) {
				mToast.cancel();
			}
			// When an ad is ready, its listener is swapped so that closing it finishes the menu
			// instead of loading another ad. Otherwise the menu finishes at once.
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						finish();
					}
				});
				mInterstitialAd.show();
			} else {
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Engine teardown is best-effort; any exception is swallowed so the toast cancel and
		// super.onDestroy() still run.
		try {
			mEngine.clearDrawHandlers();
			mEngine.clearUpdateHandlers();
			mEngine.getMusicManager().releaseAll();
			mEngine.getSoundManager().releaseAll();
		} catch (Exception e) {
			// Ignored
		}
		if (mToast != null) {
			mToast.cancel();
		}
		System.gc();
		super.onDestroy();
	}

	private void showToastView(CharSequence text, int duration) {
		if (mToast != null) {
			mToast.cancel();
		}
		mToast = Toast.makeText(this, text, duration);
		mToast.show();
	}

	private void requestNewInterstitial() {
		// tagForChildDirectedTreatment(true) marks each request as directed at children.
		final AdRequest mAdRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
		mInterstitialAd.loadAd(mAdRequest);
	}
}
