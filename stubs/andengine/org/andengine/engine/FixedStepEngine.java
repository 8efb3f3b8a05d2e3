// Stand-in for AndEngine: an engine that steps a fixed number of times per second.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class FixedStepEngine extends Engine {
	private final int mStepsPerSecond;

	public FixedStepEngine(EngineOptions pEngineOptions, int pStepsPerSecond) {
		super(pEngineOptions);
		this.mStepsPerSecond = pStepsPerSecond;
	}
}
