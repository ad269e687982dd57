/*
 * Stand-in for AndEngine's Text (the engine is not served by any registry here): a text of at
 * most the given number of characters, sized by its font. Nothing is drawn.
 */
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {

    private final Font mFont;
    private final int mCharactersMaximum;
    private CharSequence mText;

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        this.mFont = pFont;
        this.mCharactersMaximum = pCharactersMaximum;
        this.setText(pText);
    }

    public CharSequence getText() {
        return this.mText;
    }

    public void setText(final CharSequence pText) {
        // Too long a text throws IllegalArgumentException here; AndEngine throws its own
        // OutOfCharactersException.
        if (pText.length() > this.mCharactersMaximum) {
            throw new IllegalArgumentException("'" + pText + "' has more than " + this.mCharactersMaximum + " characters");
        }
        this.mText = pText;
        this.mWidth = this.mFont.getPaint().measureText(pText.toString());
        this.mHeight = this.mFont.getLineHeight();
    }
}
