/*
 * Stand-in for AndEngine's AlphaModifier (the engine is not served by any registry here): moves
 * the entity's alpha linearly from one value to another over the duration.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier implements IEntityModifier {

    private final float mDuration;
    private final float mFromAlpha;
    private final float mToAlpha;
    private float mSecondsElapsed;

    public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
        this.mDuration = pDuration;
        this.mFromAlpha = pFromAlpha;
        this.mToAlpha = pToAlpha;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
        final float secondsUsed = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
        this.mSecondsElapsed += secondsUsed;
        pEntity.setAlpha(this.mFromAlpha + (this.mToAlpha - this.mFromAlpha) * this.mSecondsElapsed / this.mDuration);
        return secondsUsed;
    }

    @Override
    public boolean isFinished() {
        return this.mSecondsElapsed >= this.mDuration;
    }

    @Override
    public void reset() {
        this.mSecondsElapsed = 0;
    }
}
