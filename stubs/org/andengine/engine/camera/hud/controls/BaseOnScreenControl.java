/*
 * Stand-in for AndEngine's BaseOnScreenControl (the engine is not served by any registry here): a
 * HUD with a base and a knob. A touch that starts on the (scaled) base grabs the knob; the control
 * reports the knob's offset from the base's centre over its half size, -1..1 on each axis, every
 * pTimeBetweenUpdates seconds, and 0, 0 once the touch is released.
 */
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseOnScreenControl extends HUD {

    private static final int INVALID_POINTER_ID = -1;

    private final Sprite mControlBase;
    private final Sprite mControlKnob;
    private int mActivePointerID = INVALID_POINTER_ID;
    private float mControlValueX;
    private float mControlValueY;

    public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager, final IOnScreenControlListener pOnScreenControlListener) {
        this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
        this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
        this.attachChild(this.mControlBase);
        this.attachChild(this.mControlKnob);
        this.refreshControlKnobPosition();
        this.registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, pTimerHandler -> pOnScreenControlListener.onControlChange(this, this.mControlValueX, this.mControlValueY)));
    }

    public Sprite getControlBase() {
        return this.mControlBase;
    }

    public Sprite getControlKnob() {
        return this.mControlKnob;
    }

    /** Puts the knob's centre at the base's centre, moved by the current control values. */
    public void refreshControlKnobPosition() {
        final float halfWidth = this.mControlBase.getWidthScaled() / 2;
        final float halfHeight = this.mControlBase.getHeightScaled() / 2;
        final float knobCenterX = this.mControlBase.getScaledX() + halfWidth * (1 + this.mControlValueX);
        final float knobCenterY = this.mControlBase.getScaledY() + halfHeight * (1 + this.mControlValueY);
        this.mControlKnob.setPosition(knobCenterX - this.mControlKnob.getWidth() / 2, knobCenterY - this.mControlKnob.getHeight() / 2);
    }

    @Override
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        if (this.mActivePointerID == INVALID_POINTER_ID) {
            if (!pSceneTouchEvent.isActionDown() || !this.mControlBase.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                return false;
            }
            this.mActivePointerID = pSceneTouchEvent.getPointerID();
            this.onGrab();
        } else if (pSceneTouchEvent.getPointerID() != this.mActivePointerID) {
            return false;
        }
        if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
            this.mActivePointerID = INVALID_POINTER_ID;
            this.mControlValueX = 0;
            this.mControlValueY = 0;
            this.onRelease();
        } else {
            final float halfWidth = this.mControlBase.getWidthScaled() / 2;
            final float halfHeight = this.mControlBase.getHeightScaled() / 2;
            // Each axis is clamped on its own, so a touch past a corner gives 1, 1; AndEngine's
            // analog control keeps the knob within a circle.
            this.mControlValueX = Math.max(-1, Math.min(1, (pSceneTouchEvent.getX() - this.mControlBase.getScaledX() - halfWidth) / halfWidth));
            this.mControlValueY = Math.max(-1, Math.min(1, (pSceneTouchEvent.getY() - this.mControlBase.getScaledY() - halfHeight) / halfHeight));
        }
        this.refreshControlKnobPosition();
        return true;
    }

    protected void onGrab() {
    }

    protected void onRelease() {
    }

    public interface IOnScreenControlListener {

        void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
    }
}
