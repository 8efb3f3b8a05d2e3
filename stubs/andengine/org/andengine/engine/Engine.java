// Stand-in for AndEngine: holds the scene, managers and update handlers; while started it steps
// 1/60 s at a time on the main looper, and it hands the touches of its view to the scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.MultiTouchController;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {
	private static final int STEPS_PER_SECOND = 60;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private MultiTouchController mTouchController;
	private Scene mScene;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mStartTime;
	private long mSteps;
	// Step k runs at start + k/60 s, so the game keeps the looper's clock.
	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			onUpdate(1f / STEPS_PER_SECOND);
			mSteps++;
			mHandler.postAtTime(this, mStartTime + (mSteps + 1) * 1000 / STEPS_PER_SECOND);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	/**
	 * The controller is only stored: onTouch below hands touches straight to the scene, whereas
	 * AndEngine's Engine passes motion events to its touch controller.
	 */
	public void setTouchController(MultiTouchController pTouchController) {
		this.mTouchController = pTouchController;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(Scene pScene) {
		this.mScene = pScene;
	}

	public void start() {
		this.mHandler.removeCallbacks(this.mStep);
		this.mStartTime = SystemClock.uptimeMillis();
		this.mSteps = 0;
		this.mHandler.postAtTime(this.mStep, this.mStartTime + 1000 / STEPS_PER_SECOND);
	}

	public void stop() {
		this.mHandler.removeCallbacks(this.mStep);
	}

	/** One step: the update handlers, then the modifiers of the scene's entities. */
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** View pixels become scene coordinates through the camera, with y growing upward. */
	@Override
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		if (this.mScene != null) {
			Camera camera = this.mEngineOptions.getCamera();
			int index = pMotionEvent.getActionIndex();
			float x = camera.getXMin() + pMotionEvent.getX(index) * camera.getWidth() / pView.getWidth();
			float y = camera.getYMin() + camera.getHeight() - pMotionEvent.getY(index) * camera.getHeight() / pView.getHeight();
			this.mScene.onSceneTouchEvent(new TouchEvent(x, y, pMotionEvent.getActionMasked()));
		}
		return true;
	}
}
