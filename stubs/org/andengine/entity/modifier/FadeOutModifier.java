/*
 * Stand-in for AndEngine's FadeOutModifier (the engine is not served by any registry here): alpha
 * from 1 to 0.
 */
package org.andengine.entity.modifier;

public class FadeOutModifier extends AlphaModifier {

    public FadeOutModifier(final float pDuration) {
        super(pDuration, 1, 0);
    }
}
