/*
 * Stand-in for AndEngine's HUD (the engine is not served by any registry here): a scene that the
 * camera shows over the game scene.
 */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
