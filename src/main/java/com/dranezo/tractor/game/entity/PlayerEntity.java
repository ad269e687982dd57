/*
 * The player's sprite, which moves and fires. The caller sets direction factors with setVelocity
 * and calls move() each frame with the elapsed time. move() scales the factors by a fixed 200 px/s
 * and keeps the sprite inside the camera. fire() spawns a projectile at the sprite's right edge,
 * at most one every 250 ms.
 */
package com.dranezo.tractor.game.entity;

import com.dranezo.tractor.game.BaseActivity;
import com.dranezo.tractor.game.GameActivity;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PlayerEntity extends AnimatedSprite {

	/**
	 * Speed in pixels per second; the direction factors are multiplied by it.
	 */
	private final int velocity;
	private float mVelocityX;
	private float mVelocityY;
	private long lastShoot;

	public PlayerEntity(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);

		this.velocity = 200; // Per 1 second
		this.mVelocityX = 0;
		this.mVelocityY = 0;
		this.lastShoot = 0;

		this.animate(10);
	}

	/**
	 * Factors scale the base speed: (1, 0) moves right at 200 px/s, and (0.5, -0.5) moves
	 * diagonally at 100 px/s on each axis.
	 */
	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}

	public void move(final float pSecondsElapsed) {
		// A factor of 0.5 over 0.1 s gives 0.5 × 200 × 0.1 = 10 px.
		float velocityX = this.mVelocityX * velocity;
		float velocityY = this.mVelocityY * velocity;

		// MOVEMENT * TIME
		float newX = this.getX() + velocityX * pSecondsElapsed;
		float newY = this.getY() + velocityY * pSecondsElapsed;

		// Clamping x to [0, maxX] and y to [0, maxY] keeps the whole sprite on the camera.
		float maxX = BaseActivity.CAMERA_WIDTH - getWidth();
		float maxY = BaseActivity.CAMERA_HEIGHT - getHeight();

		if (newX < 0)
			newX = 0;
		if (newX > maxX)
			newX = maxX;

		if (newY < 0)
			newY = 0;
		if (newY > maxY)
			newY = maxY;

		this.setPosition(newX, newY);
	}

	public void fire(final GameActivity activity, final Scene scene) {

		long time = System.currentTimeMillis();
		// lastShoot of 0 means no shot yet, so the first fire always goes through.
		if (lastShoot > 0 && time - lastShoot < 250) {
			// Too many shots (4 per 1 second) -> ignored
			return;
		}

		// The projectile starts at the sprite's right edge, 3 px above its vertical centre.
		float posX = this.getX() + this.getWidth();
		float posY = this.getY() + this.getHeight() / 2 - 3.0f;
		final ProjectileEntity projectile = new ProjectileEntity(posX, posY, activity.getProjectileTextureRegion(), this.getVertexBufferObjectManager(), activity);

		// Updated as a child of the scene only, so it moves once per frame.
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				scene.attachChild(projectile);
			}
		});

		// The time is recorded only for a shot that was actually fired, so ignored presses do not
		// extend the cooldown.
		lastShoot = time;
	}
}
