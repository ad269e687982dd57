/*
 * Stand-in for AndEngine's TouchEvent (the engine is not served by any registry here): one
 * pointer's touch, in camera units.
 */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;

    private final float mX;
    private final float mY;
    private final int mAction;
    private final int mPointerID;

    public TouchEvent(final float pX, final float pY, final int pAction, final int pPointerID) {
        this.mX = pX;
        this.mY = pY;
        this.mAction = pAction;
        this.mPointerID = pPointerID;
    }

    public float getX() {
        return this.mX;
    }

    public float getY() {
        return this.mY;
    }

    public int getPointerID() {
        return this.mPointerID;
    }

    public boolean isActionDown() {
        return this.mAction == ACTION_DOWN;
    }

    public boolean isActionUp() {
        return this.mAction == ACTION_UP;
    }

    /**
     * Cancel is matched against the MotionEvent constant, and this stub declares no ACTION_CANCEL
     * or ACTION_MOVE of its own, unlike AndEngine's TouchEvent.
     */
    public boolean isActionCancel() {
        return this.mAction == MotionEvent.ACTION_CANCEL;
    }
}
