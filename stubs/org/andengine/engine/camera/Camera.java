/*
 * Stand-in for AndEngine's Camera (the engine is not served by any registry here): the world
 * rectangle the view shows, its update handlers and its HUD, updated after the scene each tick.
 */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;

public class Camera {

    private final float mXMin;
    private final float mYMin;
    private final float mWidth;
    private final float mHeight;
    private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
    private HUD mHUD;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        this.mXMin = pX;
        this.mYMin = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public float getXMin() {
        return this.mXMin;
    }

    public float getYMin() {
        return this.mYMin;
    }

    public float getWidth() {
        return this.mWidth;
    }

    public float getHeight() {
        return this.mHeight;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    public void setHUD(final HUD pHUD) {
        this.mHUD = pHUD;
    }

    public HUD getHUD() {
        return this.mHUD;
    }

    public void onUpdate(final float pSecondsElapsed) {
        this.mUpdateHandlers.onUpdate(pSecondsElapsed);
        if (this.mHUD != null) {
            this.mHUD.onUpdate(pSecondsElapsed);
        }
    }
}
