/*
 * Stand-in for AndEngine's ParallaxBackground (the engine is not served by any registry here):
 * a background colour and layers that would be drawn shifted by the parallax value times their
 * factor. Nothing is drawn.
 */
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

import java.util.ArrayList;

public class ParallaxBackground implements IUpdateHandler {

    private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
    protected float mParallaxValue;

    /**
     * The colour is dropped in this stub, unlike AndEngine, which keeps it as the background
     * colour.
     */
    public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
    }

    public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
        this.mParallaxEntities.add(pParallaxEntity);
    }

    public float getParallaxValue() {
        return this.mParallaxValue;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
    }

    @Override
    public void reset() {
    }

    public static class ParallaxEntity {

        final float mParallaxFactor;
        final Entity mEntity;

        public ParallaxEntity(final float pParallaxFactor, final Entity pEntity) {
            this.mParallaxFactor = pParallaxFactor;
            this.mEntity = pEntity;
        }
    }
}
