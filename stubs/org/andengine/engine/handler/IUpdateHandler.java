/*
 * Stand-in for AndEngine's IUpdateHandler (the engine is not served by any registry here): called
 * once each engine tick with the seconds elapsed since the last one.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {

    void onUpdate(float pSecondsElapsed);

    void reset();
}
