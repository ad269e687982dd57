/*
 * A shot that flies right at 150 px/s and destroys the first collidable enemy it overlaps, for 10
 * points. It is removed without score once it passes the right edge of the screen.
 */
package com.dranezo.tractor.game.entity;

import com.dranezo.tractor.game.BaseActivity;
import com.dranezo.tractor.game.GameActivity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ProjectileEntity extends Sprite implements IUpdateHandler {

	/**
	 * Cleared by remove(), so the projectile scores and detaches once at most.
	 */
	private boolean collidable;
	private final int velocity;
	private GameActivity mActivity;

	public ProjectileEntity(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, GameActivity pActivity) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.velocity = 150;
		this.collidable = true;
		this.mActivity = pActivity;
	}

	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// At 150 px/s and 0.02 s elapsed the shot moves 3 px.
		float newX = getX() + this.velocity * pSecondsElapsed;

		// Removed once its left edge passes the right edge of the screen, with no score.
		if (newX > BaseActivity.CAMERA_WIDTH) {
			remove(false);
		} else {
			setPosition(newX, getY());
			// After a hit, collidable is false, so the rest of the loop skips every other enemy
			// and one shot destroys one enemy.
			for (EnemyEntity enemy : this.mActivity.getEnemies()) {
				if (this.collidable && enemy.isCollidable() && collidesWith(enemy)) {
					remove(true);
					enemy.remove();
				}
			}
		}
	}

	/**
	 * The detach from the scene is queued; the 10 points are added right away when updateScore is
	 * true.
	 */
	public void remove(Boolean updateScore) {
		if (this.collidable) {
			this.collidable = false;
			this.mActivity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					mActivity.getScene().detachChild(ProjectileEntity.this);
				}
			});
			if (updateScore) {
				this.mActivity.updateScore(10);
			}
		}
	}
}
