// Stand-in for AndEngine: an entity of the "anchor center" API. (x, y) is its centre in its
// parent's coordinates, y grows upward, and a child's coordinates start at the parent's
// bottom-left corner. Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private int mZIndex;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public Entity() {
		this(0, 0, 0, 0, null);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	@Override
	public void setScale(float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public void setColor(Color pColor) {
		this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
		this.mAlpha = pColor.getAlpha();
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setZIndex(int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void attachChild(IEntity pEntity) {
		Entity child = (Entity) pEntity;
		if (child.mParent != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		child.mParent = this;
		this.mChildren.add(child);
	}

	public boolean detachChild(IEntity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	@Override
	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public IEntity getChildByIndex(int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	/** Scene coordinates to this entity's own, whose (0, 0) is its bottom-left corner. */
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] point = (this.mParent == null) ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		// Only the position and a scale about the centre are undone here; AndEngine's version also
		// undoes rotation and skew and honours a changed anchor or scale centre.
		point[0] = (point[0] - this.mX) / this.mScaleX + this.mWidth / 2;
		point[1] = (point[1] - this.mY) / this.mScaleY + this.mHeight / 2;
		return point;
	}

	/** Whether the scene point lies in this entity's scaled rectangle. */
	public boolean contains(float pX, float pY) {
		float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	/** Called for a registered touch area that contains the touch; true consumes it. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/** Steps this entity's modifiers, dropping finished ones, then its children. */
	public void onUpdate(float pSecondsElapsed) {
		for (IEntityModifier entityModifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				this.mEntityModifiers.remove(entityModifier);
			}
		}
		for (Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
