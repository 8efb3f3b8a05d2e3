// Stand-in for AndEngine: runs its modifiers one after another; its listener hears when the first
// starts and the last finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifierListener mListener;
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;
	private boolean mStarted;

	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	/**
	 * An empty list is accepted here and counts as finished at once, so the listener never hears
	 * of it; AndEngine's sequence modifier rejects an empty list.
	 */
	public SequenceEntityModifier(IEntityModifierListener pListener, IEntityModifier... pEntityModifiers) {
		this.mListener = pListener;
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (this.isFinished()) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		float secondsUsed = 0;
		while (this.mCurrentIndex < this.mEntityModifiers.length) {
			IEntityModifier entityModifier = this.mEntityModifiers[this.mCurrentIndex];
			secondsUsed += entityModifier.onUpdate(pSecondsElapsed - secondsUsed, pItem);
			if (!entityModifier.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
		}
		if (this.isFinished() && this.mListener != null) {
			this.mListener.onModifierFinished(this, pItem);
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return this.mCurrentIndex == this.mEntityModifiers.length;
	}
}
