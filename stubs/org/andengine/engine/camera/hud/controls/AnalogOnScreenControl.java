/*
 * Stand-in for AndEngine's AnalogOnScreenControl (the engine is not served by any registry here):
 * an on-screen stick that also reports a click, a touch on the base released within
 * pOnControlClickMaximumMilliseconds.
 */
package org.andengine.engine.camera.hud.controls;

import android.os.SystemClock;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * AndEngine's analog control keeps the knob inside a circle, but this stub adds no limit of its
 * own, so a corner touch can report -1 or 1 on both axes together.
 */
public class AnalogOnScreenControl extends BaseOnScreenControl {

    private final long mOnControlClickMaximumMilliseconds;
    private final IAnalogOnScreenControlListener mAnalogOnScreenControlListener;
    private long mGrabMilliseconds;

    public AnalogOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final long pOnControlClickMaximumMilliseconds, final VertexBufferObjectManager pVertexBufferObjectManager, final IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
        super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates, pVertexBufferObjectManager, pAnalogOnScreenControlListener);
        this.mOnControlClickMaximumMilliseconds = pOnControlClickMaximumMilliseconds;
        this.mAnalogOnScreenControlListener = pAnalogOnScreenControlListener;
    }

    @Override
    protected void onGrab() {
        this.mGrabMilliseconds = SystemClock.uptimeMillis();
    }

    @Override
    protected void onRelease() {
        if (SystemClock.uptimeMillis() - this.mGrabMilliseconds <= this.mOnControlClickMaximumMilliseconds) {
            this.mAnalogOnScreenControlListener.onControlClick(this);
        }
    }

    public interface IAnalogOnScreenControlListener extends IOnScreenControlListener {

        void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
    }
}
