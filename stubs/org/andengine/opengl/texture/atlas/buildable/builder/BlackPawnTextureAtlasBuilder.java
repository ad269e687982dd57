/*
 * Stand-in for AndEngine's BlackPawnTextureAtlasBuilder (the engine is not served by any registry
 * here): places the sources side by side, each with the padding around it and the spacing
 * between them, inside the atlas's border; fails when they do not fit.
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, T> {

    private final int mTextureAtlasBorderSpacing;
    private final int mTextureAtlasSourceSpacing;
    private final int mTextureAtlasSourcePadding;

    public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
        this.mTextureAtlasBorderSpacing = pTextureAtlasBorderSpacing;
        this.mTextureAtlasSourceSpacing = pTextureAtlasSourceSpacing;
        this.mTextureAtlasSourcePadding = pTextureAtlasSourcePadding;
    }

    @Override
    public void build(final T pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
        // Sources go in one row here. AndEngine packs them in two dimensions, so a set it fits can
        // fail here.
        int x = this.mTextureAtlasBorderSpacing;
        for (final S source : pSources) {
            final int width = source.getTextureWidth() + 2 * this.mTextureAtlasSourcePadding;
            final int height = source.getTextureHeight() + 2 * this.mTextureAtlasSourcePadding;
            if (x + width + this.mTextureAtlasBorderSpacing > pTextureAtlas.getWidth() || height + 2 * this.mTextureAtlasBorderSpacing > pTextureAtlas.getHeight()) {
                throw new TextureAtlasBuilderException("Sources do not fit the " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas");
            }
            x += width + this.mTextureAtlasSourceSpacing;
        }
    }
}
