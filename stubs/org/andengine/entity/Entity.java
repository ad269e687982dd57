/*
 * Stand-in for AndEngine's Entity (the engine is not served by any registry here): position,
 * size, scale, alpha, children, update handlers and entity modifiers of a thing in a scene. Each
 * update runs its modifiers, its update handlers, then its children. Nothing is drawn.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IUpdateHandler {

    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    private float mAlpha = 1;
    private float mScale = 1;
    private float mScaleCenterX;
    private float mScaleCenterY;
    private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
    private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

    public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
        this.mX = pX;
        this.mY = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
        this.mScaleCenterX = pWidth / 2;
        this.mScaleCenterY = pHeight / 2;
    }

    public float getX() {
        return this.mX;
    }

    public void setX(final float pX) {
        this.mX = pX;
    }

    public float getY() {
        return this.mY;
    }

    public void setY(final float pY) {
        this.mY = pY;
    }

    public void setPosition(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    public float getWidth() {
        return this.mWidth;
    }

    public float getHeight() {
        return this.mHeight;
    }

    public float getAlpha() {
        return this.mAlpha;
    }

    public void setAlpha(final float pAlpha) {
        this.mAlpha = pAlpha;
    }

    public void setScale(final float pScale) {
        this.mScale = pScale;
    }

    public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
        this.mScaleCenterX = pScaleCenterX;
        this.mScaleCenterY = pScaleCenterY;
    }

    /** Left edge once scaled around the scale center. */
    public float getScaledX() {
        return this.mX + this.mScaleCenterX * (1 - this.mScale);
    }

    public float getScaledY() {
        return this.mY + this.mScaleCenterY * (1 - this.mScale);
    }

    public float getWidthScaled() {
        return this.mWidth * this.mScale;
    }

    public float getHeightScaled() {
        return this.mHeight * this.mScale;
    }

    public boolean contains(final float pX, final float pY) {
        return pX >= this.getScaledX() && pX < this.getScaledX() + this.getWidthScaled() && pY >= this.getScaledY() && pY < this.getScaledY() + this.getHeightScaled();
    }

    /** Whether the two scaled rectangles overlap. */
    public boolean collidesWith(final Entity pOtherEntity) {
        return this.getScaledX() < pOtherEntity.getScaledX() + pOtherEntity.getWidthScaled() && pOtherEntity.getScaledX() < this.getScaledX() + this.getWidthScaled()
                && this.getScaledY() < pOtherEntity.getScaledY() + pOtherEntity.getHeightScaled() && pOtherEntity.getScaledY() < this.getScaledY() + this.getHeightScaled();
    }

    /**
     * No parent is tracked, so the same entity can be attached to several parents or twice to one.
     * AndEngine's attachChild throws IllegalStateException when the entity already has a parent.
     */
    public void attachChild(final Entity pEntity) {
        this.mChildren.add(pEntity);
    }

    public boolean detachChild(final Entity pEntity) {
        return this.mChildren.remove(pEntity);
    }

    public int getChildCount() {
        return this.mChildren.size();
    }

    public Entity getChildByIndex(final int pIndex) {
        return this.mChildren.get(pIndex);
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        return this.mUpdateHandlers.remove(pUpdateHandler);
    }

    public UpdateHandlerList getUpdateHandlers() {
        return this.mUpdateHandlers;
    }

    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        this.mEntityModifiers.add(pEntityModifier);
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        this.onManagedUpdate(pSecondsElapsed);
    }

    /**
     * Does nothing in this stub. AndEngine's Entity.reset restores the initial position, scale,
     * colour and alpha, and also resets its modifiers and children.
     */
    @Override
    public void reset() {
    }

    protected void onManagedUpdate(final float pSecondsElapsed) {
        for (final IEntityModifier entityModifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
            entityModifier.onUpdate(pSecondsElapsed, this);
            if (entityModifier.isFinished()) {
                this.mEntityModifiers.remove(entityModifier);
            }
        }
        this.mUpdateHandlers.onUpdate(pSecondsElapsed);
        for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }
}
