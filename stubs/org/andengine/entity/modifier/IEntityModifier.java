/*
 * Stand-in for AndEngine's IEntityModifier (the engine is not served by any registry here): a
 * change to an entity over time, updated by the entity each tick until finished.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {

    /** Returns the seconds of pSecondsElapsed that it used. */
    float onUpdate(float pSecondsElapsed, Entity pEntity);

    boolean isFinished();

    void reset();
}
