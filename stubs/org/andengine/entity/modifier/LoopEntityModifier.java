/*
 * Stand-in for AndEngine's LoopEntityModifier (the engine is not served by any registry here):
 * runs its modifier again and again, forever.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {

    private final IEntityModifier mEntityModifier;

    public LoopEntityModifier(final IEntityModifier pEntityModifier) {
        this.mEntityModifier = pEntityModifier;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
        float secondsUsed = 0;
        while (secondsUsed < pSecondsElapsed) {
            secondsUsed += this.mEntityModifier.onUpdate(pSecondsElapsed - secondsUsed, pEntity);
            if (this.mEntityModifier.isFinished()) {
                this.mEntityModifier.reset();
            }
        }
        return pSecondsElapsed;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void reset() {
        this.mEntityModifier.reset();
    }
}
