/*
 * Stand-in for AndEngine's IBitmapTextureAtlasSource (the engine is not served by any registry
 * here): an image to be placed in a texture atlas.
 */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {

    int getTextureWidth();

    int getTextureHeight();
}
