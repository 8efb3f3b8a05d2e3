// Stand-in for AndEngine: called by a TimerHandler when its period has passed.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(TimerHandler pTimerHandler);
}
