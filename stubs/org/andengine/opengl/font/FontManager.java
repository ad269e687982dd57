/*
 * Stand-in for AndEngine's FontManager (the engine is not served by any registry here). With no
 * GL context there are no font textures to manage, so it holds nothing.
 */
package org.andengine.opengl.font;

public class FontManager {
}
