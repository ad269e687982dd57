/*
 * Stand-in for AndEngine's SequenceEntityModifier (the engine is not served by any registry
 * here): runs its modifiers one after the other.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class SequenceEntityModifier implements IEntityModifier {

    private final IEntityModifier[] mEntityModifiers;
    private int mCurrentIndex;

    /**
     * An empty list is accepted here and counts as finished at once, since 0 equals the length.
     * AndEngine's sequence modifier throws IllegalArgumentException for it.
     */
    public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
        this.mEntityModifiers = pEntityModifiers;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
        float secondsUsed = 0;
        while (secondsUsed < pSecondsElapsed && !this.isFinished()) {
            secondsUsed += this.mEntityModifiers[this.mCurrentIndex].onUpdate(pSecondsElapsed - secondsUsed, pEntity);
            if (this.mEntityModifiers[this.mCurrentIndex].isFinished()) {
                this.mCurrentIndex++;
            }
        }
        return secondsUsed;
    }

    @Override
    public boolean isFinished() {
        return this.mCurrentIndex == this.mEntityModifiers.length;
    }

    @Override
    public void reset() {
        this.mCurrentIndex = 0;
        for (final IEntityModifier entityModifier : this.mEntityModifiers) {
            entityModifier.reset();
        }
    }
}
