/*
 * Stand-in for AndEngine's TimerHandler (the engine is not served by any registry here): calls
 * its callback each time timerSeconds have passed, once or, with auto-reset, again and again.
 */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {

    private float mTimerSeconds;
    private float mSecondsPassed;
    private boolean mTimerCallbackTriggered;
    private final boolean mAutoReset;
    private final ITimerCallback mTimerCallback;

    public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
        this.mTimerSeconds = pTimerSeconds;
        this.mAutoReset = pAutoReset;
        this.mTimerCallback = pTimerCallback;
    }

    public float getTimerSeconds() {
        return this.mTimerSeconds;
    }

    public void setTimerSeconds(final float pTimerSeconds) {
        this.mTimerSeconds = pTimerSeconds;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        this.mSecondsPassed += pSecondsElapsed;
        while (!this.mTimerCallbackTriggered && this.mSecondsPassed >= this.mTimerSeconds) {
            this.mSecondsPassed -= this.mTimerSeconds;
            this.mTimerCallbackTriggered = !this.mAutoReset;
            this.mTimerCallback.onTimePassed(this);
        }
    }

    @Override
    public void reset() {
        this.mSecondsPassed = 0;
        this.mTimerCallbackTriggered = false;
    }
}
