// Stand-in for AndEngine: the steps a game activity goes through, each ended by its callback.
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * Only creation steps here; AndEngine's also declares pause, resume and destroy hooks.
 */
public interface IGameInterface {
	public EngineOptions onCreateEngineOptions();

	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback);

	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback);

	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback);

	public static interface OnCreateResourcesCallback {
		public void onCreateResourcesFinished();
	}

	public static interface OnCreateSceneCallback {
		public void onCreateSceneFinished(Scene pScene);
	}

	public static interface OnPopulateSceneCallback {
		public void onPopulateSceneFinished();
	}
}
