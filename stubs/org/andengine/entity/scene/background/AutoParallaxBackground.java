/*
 * Stand-in for AndEngine's AutoParallaxBackground (the engine is not served by any registry
 * here): a parallax background whose value grows by the given amount each second.
 */
package org.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {

    private final float mParallaxChangePerSecond;

    public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
        super(pRed, pGreen, pBlue);
        this.mParallaxChangePerSecond = pParallaxChangePerSecond;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        this.mParallaxValue += this.mParallaxChangePerSecond * pSecondsElapsed;
    }
}
