/*
 * Stand-in for AndEngine's ScreenOrientation (the engine is not served by any registry here). The
 * manifest sets the activities' orientation.
 */
package org.andengine.engine.options;

public enum ScreenOrientation {
    LANDSCAPE_SENSOR
}
