/*
 * A coin that flies leftwards across the screen and can be collected by the player. It spawns just
 * past the right edge at a random height and plays its tile animation. Each frame it moves left at
 * the activity's coin speed. Touching the player collects it for a sound and 20 points, and
 * leaving the screen removes it with neither. The collidable flag makes a removal count only once.
 */
package com.dranezo.tractor.game.entity;

import com.dranezo.tractor.game.BaseActivity;
import com.dranezo.tractor.game.GameActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CoinEntity extends AnimatedSprite {

	private PlayerEntity mPlayer;
	private GameActivity mActivity;
	/**
	 * True until the first remove(); after that no sound or score can be granted again.
	 */
	private Boolean collidable = true;

	public CoinEntity(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final GameActivity pActivity,
			final PlayerEntity pPlayer) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mActivity = pActivity;
		this.mPlayer = pPlayer;

		// Spawn just right of the screen at a random height
		float posY = (int) (Math.random() * (BaseActivity.CAMERA_HEIGHT - pTiledTextureRegion.getHeight()));
		// posY lies between 0 and CAMERA_HEIGHT minus the texture height, truncated to whole
		// pixels, so the whole coin stays within the screen height.
		this.setX(719.0f);
		this.setY(posY);
		// Each tile is shown for 4 ms, looping.
		this.animate(4);
	}

	@Override
	public void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// Speed is in pixels per second: at 200 px/s and 0.016 s elapsed the coin moves 3.2 px.
		final float newX = this.getX() - mActivity.getCoinSpeed() * pSecondsElapsed;
		// Once x drops below minus the coin's width, the coin is fully off the left edge and is
		// removed silently.
		if (newX < -this.getWidth()) {
			remove(false, false);
		} else {
			this.setPosition(newX, this.getY());
			if (!collidable) {
				mActivity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mActivity.getScene().detachChild(CoinEntity.this);
						mActivity.getCoins().remove(CoinEntity.this);
					}
				});
			}
			// Only a coin that has not yet been collected is tested against the player.
			if (this.collidable) {
				if (this.collidesWith(mPlayer)) {
					remove(true, true);
				}
			}
		}
	}

	public Boolean isCollidable() {
		return collidable;
	}

	/**
	 * Detaching from the scene and from the coin list is queued on the update thread. The sound
	 * and score are applied right away, at most once per coin.
	 */
	public void remove(final Boolean playSound, final Boolean updateScore) {
		if (this.collidable) {
			this.collidable = false;
			mActivity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					mActivity.getScene().detachChild(CoinEntity.this);
					mActivity.getCoins().remove(CoinEntity.this);
				}
			});
			if (playSound) {
				try {
					mActivity.coinSound.play();
				} catch (Exception e) {
					// Ignored
				}
			}
			if (updateScore) {
				mActivity.updateScore(20);
			}
		}
	}
}
