/*
 * Stand-in for AndEngine's Font (the engine is not served by any registry here): the typeface,
 * size and colour that texts are measured with. Nothing is drawn, so nothing is loaded.
 */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {

    private final Paint mPaint = new Paint();

    public Font(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
        this.mPaint.setTypeface(pTypeface);
        this.mPaint.setTextSize(pSize);
        this.mPaint.setAntiAlias(pAntiAlias);
        this.mPaint.setColor(pColor);
    }

    public Paint getPaint() {
        return this.mPaint;
    }

    public float getLineHeight() {
        final Paint.FontMetrics fontMetrics = this.mPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    public void load() {
        // No glyph texture to fill: nothing is drawn.
    }
}
