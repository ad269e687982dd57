/*
 * Stand-in for AndEngine's FillResolutionPolicy (the engine is not served by any registry here):
 * the camera is stretched over the whole render view, as the engine maps touches.
 */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
