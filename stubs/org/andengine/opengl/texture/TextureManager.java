/*
 * Stand-in for AndEngine's TextureManager (the engine is not served by any registry here). With
 * no GL context there are no textures to manage, so it holds nothing.
 */
package org.andengine.opengl.texture;

public class TextureManager {
}
