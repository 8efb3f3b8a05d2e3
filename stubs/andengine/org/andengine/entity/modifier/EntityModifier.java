// Stand-in for AndEngine: a modifier that runs for a duration, sets its value from the share of
// that duration passed, and tells its listener when it starts and finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	public EntityModifier(float pDuration, IEntityModifierListener pListener) {
		this.mDuration = pDuration;
		this.mListener = pListener;
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentageDone);

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		float secondsLeft = this.mDuration - this.mSecondsElapsed;
		float secondsUsed = Math.min(pSecondsElapsed, secondsLeft);
		this.mSecondsElapsed = (pSecondsElapsed >= secondsLeft) ? this.mDuration : this.mSecondsElapsed + pSecondsElapsed;
		this.onSetValue(pItem, (this.mDuration == 0) ? 1 : this.mSecondsElapsed / this.mDuration);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pItem);
			}
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}
}
