// Stand-in for AndEngine: hears the scene's touches that no touch area consumed.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
