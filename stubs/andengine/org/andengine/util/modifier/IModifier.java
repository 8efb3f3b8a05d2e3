// Stand-in for AndEngine: something that changes an item over time as the engine steps.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances by up to the given seconds and returns the seconds used. */
	public float onUpdate(float pSecondsElapsed, T pItem);

	public boolean isFinished();
}
