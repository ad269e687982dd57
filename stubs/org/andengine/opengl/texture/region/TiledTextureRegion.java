/*
 * Stand-in for AndEngine's TiledTextureRegion (the engine is not served by any registry here): an
 * image of the given size cut into columns x rows tiles.
 */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITiledTextureRegion {

    private final float mTileWidth;
    private final float mTileHeight;
    private final int mTileCount;

    public TiledTextureRegion(final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
        this.mTileWidth = pWidth / pTileColumns;
        this.mTileHeight = pHeight / pTileRows;
        this.mTileCount = pTileColumns * pTileRows;
    }

    @Override
    public float getWidth() {
        return this.mTileWidth;
    }

    @Override
    public float getHeight() {
        return this.mTileHeight;
    }

    @Override
    public int getTileCount() {
        return this.mTileCount;
    }
}
