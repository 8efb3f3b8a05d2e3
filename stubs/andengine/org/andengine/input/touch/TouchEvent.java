// Stand-in for AndEngine: a touch in scene coordinates; the actions are MotionEvent's.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;

	private final float mX;
	private final float mY;
	private final int mAction;

	/**
	 * No pointer id is kept, unlike AndEngine's touch events.
	 */
	public TouchEvent(float pX, float pY, int pAction) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public int getAction() {
		return this.mAction;
	}
}
