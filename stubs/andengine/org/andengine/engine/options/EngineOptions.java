// Stand-in for AndEngine: holds the options an engine is made from.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final RatioResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final AudioOptions mAudioOptions = new AudioOptions();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		this.mFullscreen = pFullscreen;
		this.mScreenOrientation = pScreenOrientation;
		this.mResolutionPolicy = pResolutionPolicy;
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	public AudioOptions getAudioOptions() {
		return this.mAudioOptions;
	}

	public static class TouchOptions {
		private boolean mNeedsMultiTouch;

		public TouchOptions setNeedsMultiTouch(boolean pNeedsMultiTouch) {
			this.mNeedsMultiTouch = pNeedsMultiTouch;
			return this;
		}
	}

	public static class AudioOptions {
		private boolean mNeedsSound;
		private boolean mNeedsMusic;

		public AudioOptions setNeedsSound(boolean pNeedsSound) {
			this.mNeedsSound = pNeedsSound;
			return this;
		}

		public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
			this.mNeedsMusic = pNeedsMusic;
			return this;
		}
	}
}
