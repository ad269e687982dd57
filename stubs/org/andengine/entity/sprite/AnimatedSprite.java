/*
 * Stand-in for AndEngine's AnimatedSprite (the engine is not served by any registry here): steps
 * through the tiles of its tiled region, one every frame duration, looping forever or the given
 * number of extra times, and tells its listener.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

    public static final int LOOP_CONTINUOUS = -1;

    private final int mTileCount;
    private int mCurrentTileIndex;
    private long mFrameDuration;
    private int mInitialLoopCount;
    private int mRemainingLoopCount;
    private float mSecondsInFrame;
    private boolean mAnimationRunning;
    private IAnimationListener mAnimationListener;

    public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        this.mTileCount = pTiledTextureRegion.getTileCount();
    }

    public void animate(final long pFrameDurationEach) {
        this.animate(pFrameDurationEach, LOOP_CONTINUOUS, null);
    }

    public void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
        this.mFrameDuration = pFrameDurationEach;
        this.mInitialLoopCount = pLoopCount;
        this.mRemainingLoopCount = pLoopCount;
        this.mAnimationListener = pAnimationListener;
        this.mCurrentTileIndex = 0;
        this.mSecondsInFrame = 0;
        this.mAnimationRunning = true;
        // Fires the start callback at once; AndEngine fires it on the first update of the running
        // animation.
        if (pAnimationListener != null) {
            pAnimationListener.onAnimationStarted(this, pLoopCount);
        }
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        this.mSecondsInFrame += pSecondsElapsed;
        while (this.mAnimationRunning && this.mSecondsInFrame * 1000 >= this.mFrameDuration) {
            this.mSecondsInFrame -= this.mFrameDuration / 1000f;
            final int oldTileIndex = this.mCurrentTileIndex;
            if (oldTileIndex + 1 < this.mTileCount) {
                this.mCurrentTileIndex++;
            } else if (this.mRemainingLoopCount == 0) {
                this.mAnimationRunning = false;
                if (this.mAnimationListener != null) {
                    this.mAnimationListener.onAnimationFinished(this);
                }
                return;
            } else {
                if (this.mRemainingLoopCount > 0) {
                    this.mRemainingLoopCount--;
                }
                this.mCurrentTileIndex = 0;
                if (this.mAnimationListener != null) {
                    this.mAnimationListener.onAnimationLoopFinished(this, this.mRemainingLoopCount, this.mInitialLoopCount);
                }
            }
            if (this.mAnimationListener != null) {
                this.mAnimationListener.onAnimationFrameChanged(this, oldTileIndex, this.mCurrentTileIndex);
            }
        }
    }

    public interface IAnimationListener {

        void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

        void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

        void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

        void onAnimationFinished(AnimatedSprite pAnimatedSprite);
    }
}
