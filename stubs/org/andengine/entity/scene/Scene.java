/*
 * Stand-in for AndEngine's Scene (the engine is not served by any registry here): the root
 * entity, with a background and an optional child scene that are updated after its children. A
 * touch goes to its touch listener first and, when that does not take it, to the child scene.
 */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

    private IOnSceneTouchListener mOnSceneTouchListener;
    private ParallaxBackground mBackground;
    private Scene mChildScene;

    public Scene() {
        super(0, 0, 0, 0);
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        this.mOnSceneTouchListener = pOnSceneTouchListener;
    }

    public void setBackground(final ParallaxBackground pBackground) {
        this.mBackground = pBackground;
    }

    public ParallaxBackground getBackground() {
        return this.mBackground;
    }

    public void setChildScene(final Scene pChildScene) {
        this.mChildScene = pChildScene;
    }

    /**
     * The listener is asked before the child scene here; AndEngine offers the touch to the child
     * scene first.
     */
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        if (this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
            return true;
        }
        return this.mChildScene != null && this.mChildScene.onSceneTouchEvent(pSceneTouchEvent);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (this.mChildScene != null) {
            this.mChildScene.onUpdate(pSecondsElapsed);
        }
        if (this.mBackground != null) {
            this.mBackground.onUpdate(pSecondsElapsed);
        }
    }
}
