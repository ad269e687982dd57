/*
 * Stand-in for AndEngine's Engine (the engine is not served by any registry here). It renders
 * nothing; it ticks on the main looper, each tick with the seconds really elapsed: first what
 * runOnUpdateThread queued, then the scene, and the camera with its HUD.
 * It turns the render view's touches into scene touch events in camera units.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener, Runnable {

    private final EngineOptions mEngineOptions;
    private final long mMillisecondsPerFrame;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final MusicManager mMusicManager;
    private final SoundManager mSoundManager;
    private Scene mScene;
    private boolean mRunning;
    private long mLastTickMilliseconds;

    protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
        this.mEngineOptions = pEngineOptions;
        this.mMillisecondsPerFrame = 1000 / pFramesPerSecond;
        this.mMusicManager = pEngineOptions.getAudioOptions().needsMusic() ? new MusicManager() : null;
        this.mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
    }

    public void start() {
        if (!this.mRunning) {
            this.mRunning = true;
            this.mLastTickMilliseconds = SystemClock.uptimeMillis();
            this.mHandler.postDelayed(this, this.mMillisecondsPerFrame);
        }
    }

    public void stop() {
        this.mRunning = false;
        this.mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        final long now = SystemClock.uptimeMillis();
        this.onUpdate((now - this.mLastTickMilliseconds) / 1000f);
        this.mLastTickMilliseconds = now;
        if (this.mRunning) {
            this.mHandler.postDelayed(this, this.mMillisecondsPerFrame);
        }
    }

    private void onUpdate(final float pSecondsElapsed) {
        final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
        this.mUpdateThreadRunnables.clear();
        for (final Runnable runnable : runnables) {
            runnable.run();
        }
        if (this.mScene != null) {
            this.mScene.onUpdate(pSecondsElapsed);
        }
        this.getCamera().onUpdate(pSecondsElapsed);
    }

    @Override
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        if (this.mScene == null) {
            return false;
        }
        final Camera camera = this.getCamera();
        final int action = pMotionEvent.getActionMasked();
        for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
            final boolean pointerActs = action == MotionEvent.ACTION_MOVE || i == pMotionEvent.getActionIndex();
            if (!pointerActs || (pMotionEvent.getPointerId(i) != 0 && !this.mEngineOptions.getTouchOptions().needsMultiTouch())) {
                continue;
            }
            final int touchAction = action == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN : action == MotionEvent.ACTION_POINTER_UP ? TouchEvent.ACTION_UP : action;
            // FillResolutionPolicy: the camera is stretched over the whole view.
            final float x = camera.getXMin() + pMotionEvent.getX(i) * camera.getWidth() / pView.getWidth();
            final float y = camera.getYMin() + pMotionEvent.getY(i) * camera.getHeight() / pView.getHeight();
            this.mScene.onSceneTouchEvent(new TouchEvent(x, y, touchAction, pMotionEvent.getPointerId(i)));
        }
        return true;
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        this.mUpdateThreadRunnables.add(pRunnable);
    }

    /**
     * AndEngine's Engine keeps its own update handlers and draw handlers, which these two methods
     * empty. Here there are no such lists, so both calls do nothing.
     */
    public void clearUpdateHandlers() {
        // The scene and the camera hold the update handlers; none is registered on the engine.
    }

    public void clearDrawHandlers() {
        // Nothing is drawn, so there are no draw handlers.
    }

    public void setScene(final Scene pScene) {
        this.mScene = pScene;
    }

    public Scene getScene() {
        return this.mScene;
    }

    public Camera getCamera() {
        return this.mEngineOptions.getCamera();
    }

    public MusicManager getMusicManager() {
        return this.mMusicManager;
    }

    public SoundManager getSoundManager() {
        return this.mSoundManager;
    }

    public TextureManager getTextureManager() {
        return this.mTextureManager;
    }

    public FontManager getFontManager() {
        return this.mFontManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mVertexBufferObjectManager;
    }
}
