// Stand-in for AndEngine: holds the width/height ratio the game view keeps.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}
}
