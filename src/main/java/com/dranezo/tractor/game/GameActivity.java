/*
 * Runs the playable scene: a tractor steered by an on-screen stick, coins and enemies spawned on
 * timers that speed up over time, a score HUD, and ads. onCreate puts the engine's render view in
 * a layout with a banner on top. onCreateScene then builds the scene and registers this activity
 * on the camera, so onUpdate moves the player every frame. It also wires the spawn timers, the
 * stick and the HUD. Spawned coins and enemies are kept in lists and registered as scene update
 * handlers. The entities receive this activity, and public getters expose the lists, speeds and
 * updateScore to them. Pause stops audio, unregisters the phone-state receiver and removes the ad
 * timer; resume restores them.
 */
package com.dranezo.tractor.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.dranezo.tractor.game.entity.CoinEntity;
import com.dranezo.tractor.game.entity.EnemyEntity;
import com.dranezo.tractor.game.entity.PlayerEntity;
import com.dranezo_tractor_game_for_toddlers.R;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.music.exception.MusicException;
import org.andengine.audio.sound.exception.SoundException;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class GameActivity extends BaseActivity implements IUpdateHandler {
    // ===========================================================
    // Fields
    // ===========================================================

    private int coinSpeed = 55;
    /**
     * Spawn intervals in seconds (a coin every 10 s, an enemy every 1.5 s) and the speeds new
     * entities read through the getters. The 45-second timers in onCreateScene change all four.
     */
    private float coinRate = 10;
    private int enemySpeed = 40;
    private float enemyRate = 1.5f;
    /**
     * Holds the one toast shown so far, so a new toast, pause, back-to-quit or destroy can cancel
     * it.
     */
    private Toast mToast = null;

    private Scene mScene;
    private PlayerEntity mPlayer;
    private ArrayList<CoinEntity> coins;
    private ArrayList<EnemyEntity> enemies;

    private int currentScore;
    private Text scoreText;

    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Time in milliseconds of the back press that showed the quit toast; 0 means no press is
     * pending.
     */
    private long mLastBackPressTime = 0;
    private InterstitialAd mInterstitialAd;
    /**
     * The repeating interstitial timer. It is non-null only between onResumeGame and onPauseGame.
     */
    private TimerHandler mTimerHandler;

    // ===========================================================
    // Methods / Events for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because it creates the engine and mRenderSurfaceView, which are placed
        // into the layout built below.
        super.onCreate(savedInstanceState);

        // Banner Ad
        RelativeLayout mRelativeLayout = new RelativeLayout(this);
        mRelativeLayout.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams mRelativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRelativeLayout.setLayoutParams(mRelativeLayoutParams);
        setContentView(mRelativeLayout);

        RelativeLayout.LayoutParams mSurfaceViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The game view fills the layout, and the banner is added after it so it is drawn over the
        // game at the top.
        mRelativeLayout.addView(this.mRenderSurfaceView, mSurfaceViewParams);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        RelativeLayout.LayoutParams mAdViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAdViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mAdViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRelativeLayout.addView(mAdView, mAdViewParams);
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        // Each ad request, here and in requestNewInterstitial, is tagged for child-directed
        // treatment.
        AdRequest mAdRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        mAdView.loadAd(mAdRequest);

        // Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // After each closed interstitial a fresh one is loaded, so the next 120-second tick has
        // one ready to show.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    @Override
    protected Scene onCreateScene() {
        // The score and entity lists are reset each time a scene is built.
        currentScore = 0;
        coins = new ArrayList<CoinEntity>();
        enemies = new ArrayList<EnemyEntity>();

        try {
            gameMusic.play();
        } catch (MusicException e) {
        }

        mScene = new Scene();
        mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

            @Override
            public boolean onSceneTouchEvent(Scene pScene, TouchEvent pEvent) {
                // The middle of the screen splits it. An up on the left half honks and an up on the
                // right half fires. Acting only on action-up gives one response per tap. Returning
                // false lets the touch still reach the on-screen control.
                if ((pEvent.getX() < CAMERA_WIDTH / 2) && pEvent.isActionUp()) {
                    try {
                        playerSound.play();
                    } catch (Exception e) {
                    }
                }
                // A tap that ends exactly at x = 360 (CAMERA_WIDTH / 2) matches neither test, so
                // it does nothing.
                if ((pEvent.getX() > CAMERA_WIDTH / 2) && pEvent.isActionUp()) {
                    mPlayer.fire(GameActivity.this, mScene);
                    try {
                        projectileSound.play();
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        });
        // Registering on the camera makes onUpdate run every frame to move the player; reset() is
        // this handler's reset hook.
        mCamera.registerUpdateHandler(this);

        // Black clear colour, and the parallax value grows by 5 per second. Each layer shifts by
        // that value times its factor: after one second the layers have moved 150 and 157.5 units.
        AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-30f, new Sprite(0, 0, this.gameBackgroundTextureRegion1, this.getVertexBufferObjectManager())));
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-31.5f, new Sprite(0, 0, this.gameBackgroundTextureRegion2, this.getVertexBufferObjectManager())));
        mScene.setBackground(autoParallaxBackground);

        // One frame's height is centred vertically: (480 - h) / 2. The x coordinate is then set to
        // 150 after construction.
        final float centerY = (CAMERA_HEIGHT - this.playerTextureRegion.getHeight()) / 2;
        mPlayer = new PlayerEntity(0, centerY, this.playerTextureRegion, this.getVertexBufferObjectManager());
        mPlayer.registerEntityModifier(new FadeInModifier(2));
        mPlayer.setX(150);
        mScene.attachChild(mPlayer);

        final TimerHandler coinSpawnTimer = new TimerHandler(coinRate, true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                spawnCoin();
            }
        });
        // Every 45 s, while coinRate is above 1, coins get 2 faster and spawn 0.1 s sooner, for
        // example 10 s and 55 becoming 9.9 s and 57. Reaching 1 s takes roughly 90 steps. After
        // that the speed stops rising and the same interval is written back on each tick.
        mScene.registerUpdateHandler(new TimerHandler(45, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (coinRate > 1) {
                    coinSpeed = coinSpeed + 2;
                    coinRate = (float) (coinRate - 0.1);
                }
                coinSpawnTimer.setTimerSeconds(coinRate);
            }
        }));
        mScene.registerUpdateHandler(coinSpawnTimer);

        final TimerHandler enemySpawnTimer = new TimerHandler(enemyRate, true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                spawnEnemy();
            }
        });
        // The same ramp for enemies starts at 1.5 s and 40. It reaches the 1-second floor after
        // about five steps, near 3.75 minutes, with the speed near 50.
        mScene.registerUpdateHandler(new TimerHandler(45, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (enemyRate > 1) {
                    enemySpeed = enemySpeed + 2;
                    enemyRate = (float) (enemyRate - 0.1);
                }
                enemySpawnTimer.setTimerSeconds(enemyRate);
            }
        }));
        mScene.registerUpdateHandler(enemySpawnTimer);

        // The stick sits at the bottom-left. The knob reports every 0.1 s, and a touch of at most
        // 200 ms counts as a click.
        final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(0, CAMERA_HEIGHT - this.screenControlBaseTextureRegion.getHeight(), this.mCamera, this.screenControlBaseTextureRegion, this.screenControlKnobTextureRegion, 0.1f, 200, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
            @Override
            public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
                // The stick reports each axis from -1 to 1, and the values go to the player
                // unchanged as its velocity.
                mPlayer.setVelocity(pValueX, pValueY);
            }

            @Override
            public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
            }
        });
        // Standard alpha blending, so the 0.5 alpha below draws the base half transparent.
        analogOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        analogOnScreenControl.getControlBase().setAlpha(0.5f);
        // Scaling about (0, 128), the base's bottom-left corner for a 128-high image, makes it
        // grow up and right while staying in the screen's bottom-left corner.
        analogOnScreenControl.getControlBase().setScaleCenter(0, 128);
        analogOnScreenControl.getControlBase().setScale(1.25f);
        analogOnScreenControl.getControlKnob().setScale(1.25f);
        // Moves the knob to match the rescaled base.
        analogOnScreenControl.refreshControlKnobPosition();
        mScene.setChildScene(analogOnScreenControl);

        HUD hud = new HUD();
        // Must come before updateScore, which writes into the scoreText created here.
        setScoreHUD(hud);
        mCamera.setHUD(hud);
        updateScore(0);

        return this.mScene;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        // pSecondsElapsed is the time since the previous frame, so movement follows time rather
        // than frame count.
        mPlayer.move(pSecondsElapsed);
    }

    @Override
    public void reset() {
        mPlayer.setVelocity(0f, 0f);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public void onPauseGame() {
        // If one sound's stop throws, the sounds after it are not stopped.
        super.onPauseGame();

        try {
            if (gameMusic.isPlaying())
                gameMusic.pause();
        } catch (MusicException e) {
        }

        try {
            playerSound.stop();
            coinSound.stop();
            projectileSound.stop();
        } catch (SoundException e) {
        }

        if (mToast != null) {
            mToast.cancel();
        }

        // Undoes what onResumeGame set up: the receiver it registered and the ad timer it created.
        registerPhoneCallListener(false);
        showInterstitialAd(false);
    }

    @Override
    public void onResumeGame() {
        // The superclass guard skips the engine resume while mEngine is still null.
        super.onResumeGame();

        try {
            if (!gameMusic.isPlaying())
                gameMusic.resume();
        } catch (MusicException e) {
        }

        // Each resume registers a new receiver and creates a new 120-second ad timer; the next
        // pause removes both.
        registerPhoneCallListener(true);
        showInterstitialAd(true);
    }

    @Override
    public void onBackPressed() {
        // The first press shows the toast. Another press within 2 s quits. Example: a press at
        // 10000 ms stores 10000. A press at 11500 fails 10000 < 9500 and quits, while a press at
        // 13000 passes 10000 < 11000 and shows the toast again.
        if (mLastBackPressTime < System.currentTimeMillis() - 2000) {
            showToastView(getString(R.string.press_again_to_quit), Toast.LENGTH_SHORT);
            mLastBackPressTime = System.currentTimeMillis();
        } else {
            mLastBackPressTime = 0;
            if (mToast != null) {
                mToast.cancel();
            }
            // Hands the final score to GameOverActivity under the "score" key. REORDER_TO_FRONT
            // brings an existing instance forward instead of stacking a new one, and finish()
            // removes this game from the back stack.
            Intent mIntent = new Intent(GameActivity.this, GameOverActivity.class);
            mIntent.putExtra("score", currentScore);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mIntent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // BaseActivity.onDestroy repeats this cleanup when super.onDestroy runs below.
        try {
            mEngine.clearDrawHandlers();
            mEngine.clearUpdateHandlers();
            mEngine.getMusicManager().releaseAll();
            mEngine.getSoundManager().releaseAll();
        } catch (final Exception e) {
        }

        if (mToast != null) {
            mToast.cancel();
        }
        System.gc();

        super.onDestroy();
    }

    protected void setScoreHUD(HUD hud) {
        // Placeholder text; updateScore replaces it right after the HUD is set up
        String score = "2130903075 " + String.valueOf(currentScore);
        // The text is created with room for 20 characters. "Score : " uses 8 of them, leaving 12
        // for the digits.
        scoreText = new Text(10, 0, this.pixelFont, score, 20, this.getVertexBufferObjectManager());
        // Overrides the constructor's position. The text's left edge sits at the horizontal
        // middle, 60 units above the bottom.
        scoreText.setPosition(CAMERA_WIDTH / 2, CAMERA_HEIGHT - 60);
        hud.attachChild(scoreText);
    }

    public void updateScore(int scoreToAdd) {
        // Adds to the running total and rewrites the whole label; for example, 3 plus 2 shows
        // "Score : 5".
        this.currentScore += scoreToAdd;
        scoreText.setText("Score : " + currentScore);
    }

    public Scene getScene() {
        return this.mScene;
    }

    private void spawnCoin() {
        final CoinEntity coin = new CoinEntity(0, 0, this.coinTextureRegion, this.getVertexBufferObjectManager(), this, mPlayer);
        // The list lets entities find live coins through getCoins. Registering on the scene makes
        // the coin's own onUpdate run every frame.
        this.coins.add(coin);
        this.mScene.registerUpdateHandler(coin);
        // The attach is posted to the update thread so the scene's child list is changed at a
        // point between frame passes.
        this.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                mScene.attachChild(coin);
            }
        });
    }

    public ArrayList<CoinEntity> getCoins() {
        return this.coins;
    }

    public int getCoinSpeed() {
        return this.coinSpeed;
    }

    public ArrayList<EnemyEntity> getEnemies() {
        return enemies;
    }

    public int getEnemySpeed() {
        return enemySpeed;
    }

    protected void spawnEnemy() {
        // Same path as spawnCoin: listed for getEnemies, updated each frame, and attached on the
        // update thread.
        final EnemyEntity enemy = new EnemyEntity(0, 0, this.enemyTextureRegion, this.getVertexBufferObjectManager(), this, mPlayer);
        this.enemies.add(enemy);
        this.mScene.registerUpdateHandler(enemy);
        this.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                mScene.attachChild(enemy);
            }
        });
    }

    /**
     * true creates and registers a new PHONE_STATE receiver. false unregisters the last one
     * created, so each false call must follow a true call.
     */
    private void registerPhoneCallListener(Boolean register) {
        if (register) {
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("android.intent.action.PHONE_STATE");
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle mBundle = intent.getExtras();
                    if (mBundle != null) {
                        String mState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                        if (mState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                        }
                    }
                }
            };
            registerReceiver(mBroadcastReceiver, mIntentFilter);
        } else {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    private void showToastView(CharSequence text, int duration) {
        // Cancels the previous toast so only one is shown at a time.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, text, duration);
        mToast.show();
    }

    private void requestNewInterstitial() {
        AdRequest mAdRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        // The result is checked later through isLoaded in the ad timer.
        mInterstitialAd.loadAd(mAdRequest);
    }

    private void showInterstitialAd(Boolean show) {
        if (show) {
            // Every 120 s of scene time, the ad is shown if one is loaded; otherwise a new one is
            // requested. This timer runs only while the scene is updating.
            mTimerHandler = new TimerHandler(120, true, new ITimerCallback() {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    // Posts the check to the UI thread because it runs from the engine's update
                    // thread.
                    GameActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                requestNewInterstitial();
                            }
                        }
                    });
                }
            });
            mScene.registerUpdateHandler(mTimerHandler);
        } else {
            // Removes the timer created by the last show call and clears the field, so the next
            // resume starts a fresh 120-second count.
            mScene.unregisterUpdateHandler(mTimerHandler);
            mTimerHandler = null;
        }
    }
}
