/*
 * Stand-in for AndEngine's ITiledTextureRegion (the engine is not served by any registry here): a
 * region cut into equal tiles; its width and height are a tile's.
 */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {

    int getTileCount();
}
