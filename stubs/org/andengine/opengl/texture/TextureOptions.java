/*
 * Stand-in for AndEngine's TextureOptions (the engine is not served by any registry here). Nothing
 * is drawn, so there is no filtering or wrapping to choose.
 */
package org.andengine.opengl.texture;

public class TextureOptions {

    public static final TextureOptions DEFAULT = new TextureOptions();

    private TextureOptions() {
    }
}
