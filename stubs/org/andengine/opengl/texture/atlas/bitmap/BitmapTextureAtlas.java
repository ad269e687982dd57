/*
 * Stand-in for AndEngine's BitmapTextureAtlas (the engine is not served by any registry here):
 * the space that images are placed in; a source must fit inside it. Nothing is drawn, so
 * nothing is loaded.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas {

    private final int mWidth;
    private final int mHeight;

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public int getHeight() {
        return this.mHeight;
    }

    /**
     * Only the bounds check is kept. The source is not stored, unlike AndEngine, since nothing is
     * ever loaded.
     */
    public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pX, final int pY) {
        if (pX < 0 || pY < 0 || pX + pSource.getTextureWidth() > this.mWidth || pY + pSource.getTextureHeight() > this.mHeight) {
            throw new IllegalArgumentException("A source of " + pSource.getTextureWidth() + "x" + pSource.getTextureHeight() + " at " + pX + "," + pY + " exceeds the " + this.mWidth + "x" + this.mHeight + " atlas");
        }
    }

    public void load() {
        // No GL texture to upload: nothing is drawn.
    }
}
