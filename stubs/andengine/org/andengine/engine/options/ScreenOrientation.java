// Stand-in for AndEngine: the orientation an EngineOptions asks for.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_SENSOR
}
