// Stand-in for AndEngine: logs the engine's steps per second once a second.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.debug.Debug;

public class FPSLogger implements IUpdateHandler {
	private float mSecondsElapsed;
	private int mFrames;

	@Override
	public void onUpdate(float pSecondsElapsed) {
		this.mSecondsElapsed += pSecondsElapsed;
		this.mFrames++;
		if (this.mSecondsElapsed >= 1) {
			Debug.d("FPS: " + this.mFrames / this.mSecondsElapsed);
			this.mSecondsElapsed = 0;
			this.mFrames = 0;
		}
	}
}
