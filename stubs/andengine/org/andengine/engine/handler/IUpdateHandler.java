// Stand-in for AndEngine: something the engine runs on every step.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);
}
