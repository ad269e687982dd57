/*
 * Stand-in for AndEngine's SimpleBaseGameActivity (the engine is not served by any registry here).
 * It creates the engine, a plain render view that takes the touches (nothing is drawn), the
 * resources and the scene, and runs the engine while the activity is resumed.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleBaseGameActivity extends Activity {

    protected Engine mEngine;
    protected View mRenderSurfaceView;

    public abstract EngineOptions onCreateEngineOptions();

    public abstract Engine onCreateEngine(EngineOptions pEngineOptions);

    protected abstract void onCreateResources();

    protected abstract Scene onCreateScene();

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
        this.mRenderSurfaceView = new View(this);
        this.mRenderSurfaceView.setOnTouchListener(this.mEngine);
        this.setContentView(this.mRenderSurfaceView);
        // Unlike AndEngine, which creates resources and the scene once the GL surface exists, this
        // stub creates both here in onCreate, before the first onResume.
        this.onCreateResources();
        this.mEngine.setScene(this.onCreateScene());
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.onResumeGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.onPauseGame();
    }

    public synchronized void onResumeGame() {
        this.mEngine.start();
    }

    public void onPauseGame() {
        this.mEngine.stop();
    }

    public Engine getEngine() {
        return this.mEngine;
    }

    public TextureManager getTextureManager() {
        return this.mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return this.mEngine.getFontManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mEngine.getVertexBufferObjectManager();
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        this.mEngine.runOnUpdateThread(pRunnable);
    }
}
