// Stand-in for AndEngine: the root entity; a touch goes to each registered touch area that
// contains it, in area-local coordinates, and unless one consumes it, to the scene's listener.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
	private IOnSceneTouchListener mOnSceneTouchListener;

	public void registerTouchArea(Entity pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		for (Entity touchArea : new ArrayList<Entity>(this.mTouchAreas)) {
			if (touchArea.contains(x, y)) {
				float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
				if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
