/*
 * An obstacle that flies leftwards across the screen and is destroyed by hitting the player. It
 * spawns just past the right edge at a random height and moves left each frame at the activity's
 * enemy speed. Scene and list changes are queued with runOnUpdateThread. Leaving the screen queues
 * the enemy's removal from the scene and the list. Hitting the player removes it, vibrates the
 * device for 250 ms and leaves an explosion at its spot. ProjectileEntity also calls remove(), and
 * the collidable flag makes that work happen once.
 */
package com.dranezo.tractor.game.entity;

import android.content.Context;
import android.os.Vibrator;

import com.dranezo.tractor.game.BaseActivity;
import com.dranezo.tractor.game.GameActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EnemyEntity extends Sprite {

	private PlayerEntity mPlayer;
	private GameActivity mActivity;
	/**
	 * Cleared by the first remove(); projectiles check it through isCollidable() to skip enemies
	 * that are already destroyed.
	 */
	private Boolean collidable = true;

	public EnemyEntity(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final GameActivity pActivity, final PlayerEntity pPlayer) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.mActivity = pActivity;
		this.mPlayer = pPlayer;

		// Spawn just right of the screen at a random height
		float posY = (int) (Math.random() * (BaseActivity.CAMERA_HEIGHT - pTextureRegion.getHeight()));
		// Same spawn rule as coins: just past the right edge, at a height that keeps the full
		// texture on screen.
		this.setX(719.0f);
		this.setY(posY);
	}

	@Override
	public void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// Speed is in pixels per second, scaled by the frame's elapsed seconds.
		final float newX = this.getX() - this.mActivity.getEnemySpeed() * pSecondsElapsed;
		if (newX < -this.getWidth()) {
			// An enemy that leaves the screen is detached without an explosion or vibration.
			mActivity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					mActivity.getScene().detachChild(EnemyEntity.this);
					mActivity.getEnemies().remove(EnemyEntity.this);
				}
			});
		} else {
			if (!collidable) {
				mActivity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mActivity.getScene().detachChild(EnemyEntity.this);
						mActivity.getEnemies().remove(EnemyEntity.this);
					}
				});
			}
			this.setPosition(newX, this.getY());
			if (this.collidable) {
				// Only a collidable enemy can hit the player, so one enemy vibrates the device at
				// most once.
				if (this.collidesWith(mPlayer)) {
					remove();
					Vibrator mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
					mVibrator.vibrate(250);
				}
			}
		}
	}

	public Boolean isCollidable() {
		return collidable;
	}

	/**
	 * Spawns a one-off explosion sprite at the given position.
	 */
	public void addExplosion(final float pPosX, final float pPosY) {
		final AnimatedSprite explosion = new AnimatedSprite(pPosX, pPosY, mActivity.getExplosionTextureRegion(), this.getVertexBufferObjectManager());
		// Frames last 64 ms with a loop count of 0, so the animation plays through once.
		// onAnimationFinished then queues the explosion's detach so it does not stay in the scene.
		explosion.animate(64, 0, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				mActivity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mActivity.getScene().detachChild(explosion);
					}
				});
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			}

		});
		mActivity.getScene().attachChild(explosion);
	}

	/**
	 * Queues the enemy's detach and list removal, then an explosion at its last position. The
	 * collidable guard stops repeated calls from the player and projectile paths from adding extra
	 * explosions.
	 */
	public void remove() {
		if (collidable) {
			collidable = false;
			this.mActivity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					mActivity.getScene().detachChild(EnemyEntity.this);
					mActivity.getEnemies().remove(EnemyEntity.this);
					mActivity.getScene().unregisterUpdateHandler(EnemyEntity.this);
					addExplosion(EnemyEntity.this.getX(), EnemyEntity.this.getY());
				}
			});
		}
	}
}
