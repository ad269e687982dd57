/*
 * Stand-in for AndEngine's FontFactory (the engine is not served by any registry here): a font
 * from a TrueType file in the assets.
 */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

public class FontFactory {

    /**
     * The texture arguments and managers are ignored here, unlike AndEngine.
     */
    public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth, final int pTextureHeight, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
        return new Font(Typeface.createFromAsset(pAssetManager, pAssetPath), pSize, pAntiAlias, pColor);
    }
}
