/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (the engine is not served by
 * any registry here): regions the size of the PNG in the assets, read from its header.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

    private static String sAssetBasePath = "";

    /**
     * AndEngine rejects a base path that is neither empty nor ends with a slash; this stub stores
     * any string, so a missing slash only shows up later, when an asset is not found.
     */
    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static ITextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
        final AssetSource source = new AssetSource(pContext, sAssetBasePath + pAssetPath);
        pBitmapTextureAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
        return new TiledTextureRegion(source.getTextureWidth(), source.getTextureHeight(), 1, 1);
    }

    public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
        final AssetSource source = new AssetSource(pContext, sAssetBasePath + pAssetPath);
        pBuildableBitmapTextureAtlas.addTextureAtlasSource(source);
        return new TiledTextureRegion(source.getTextureWidth(), source.getTextureHeight(), pTileColumns, pTileRows);
    }

    private static class AssetSource implements IBitmapTextureAtlasSource {

        private final BitmapFactory.Options mOptions = new BitmapFactory.Options();

        AssetSource(final Context pContext, final String pAssetPath) {
            this.mOptions.inJustDecodeBounds = true;
            try (InputStream in = pContext.getAssets().open(pAssetPath)) {
                BitmapFactory.decodeStream(in, null, this.mOptions);
            } catch (final IOException e) {
                throw new IllegalArgumentException("Failed loading asset " + pAssetPath, e);
            }
        }

        @Override
        public int getTextureWidth() {
            return this.mOptions.outWidth;
        }

        @Override
        public int getTextureHeight() {
            return this.mOptions.outHeight;
        }
    }
}
