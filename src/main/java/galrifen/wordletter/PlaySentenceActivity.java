/*
 * Runs a word-finding screen: it loads one unsolved word of a chosen length from the database,
 * lays out a square grid of letter cells, a row of empty answer slots, and hint and result
 * buttons, then lets the player drag across cells to spell a word. Each touch down or move over an
 * unpicked cell marks it and writes its letter into the next slot. On release the slots are
 * checked against the database and every cell and slot is reset. A correct word plays a zoom
 * animation that saves the word as solved and loads the next one. Hints reveal the stored word's
 * letters from the left.
 */
package galrifen.wordletter;

import android.graphics.Typeface;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.input.touch.controller.MultiTouchController;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

import pelvotix.database.DBInstance;
import pelvotix.object.GameHelper;
import pelvotix.object.LanguageConfig;
import pelvotix.object.LetterWord;
import pelvotix.object.SpriteButton;
import pelvotix.object.WordCell;

public class PlaySentenceActivity extends BaseGameActivity {

	/**
	 * Screen size in pixels, read from the display in onCreateEngineOptions; every position and
	 * size in the layout is a fraction of these two values, and positions are sprite centres.
	 */
	private static int CAMERA_WIDTH;
	private static int CAMERA_HEIGHT;
	private Scene mScene;

	MultiTouchController mtc;
	DBInstance db;

	/**
	 * Grid cells in row-major order: cell i sits in column i % cellAmountInLine and row i /
	 * cellAmountInLine, and takes the label wordArray.get(i).
	 */
	ArrayList<WordCell> cellArray = new ArrayList<WordCell>();
	ArrayList<String> wordArray = new ArrayList<String>();
	LetterWord mBrainword = new LetterWord();
	Text sentence;
	String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Only its length matters: AndEngine sizes a Text's buffer from its initial text, so this run
	 * of spaces sets how many characters sentence can hold.
	 */
	String maxStringLength = "                                                                                                                                      ";

	/**
	 * Cells per grid row and per grid column, so the grid holds its square; set from the word
	 * length in onCreateResources and kept for later words.
	 */
	int cellAmountInLine = 0;

	/**
	 * Index of the last slot revealed by a hint, or -1 for none; only button presses raise it, and
	 * it is reset to -1 for each new word.
	 */
	int hintPos = -1;

	private Font mFont;
	private Texture mFontTexture;

	ITextureRegion textureRegionBackground;
	TiledTextureRegion cellTextureRegion;

	ArrayList<SpriteButton> chooseTextSpriteView = new ArrayList<SpriteButton>();

	/**
	 * Cells picked in the current drag; it may run past the slot count, and letters beyond the
	 * last slot are dropped.
	 */
	int cellChooseAmount = 0;

	AnimatedSprite buttonHint;
	AnimatedSprite buttonGetHint;
	SpriteButton resultBoard;

	@Override
	public EngineOptions onCreateEngineOptions() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		CAMERA_WIDTH = metrics.widthPixels;
		CAMERA_HEIGHT = metrics.heightPixels;

		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		this.mtc = new MultiTouchController();
		// The camera matches the screen's pixel size, and RatioResolutionPolicy keeps the screen's
		// own aspect ratio.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_SENSOR, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera);

		FixedStepEngine engine = new FixedStepEngine(engineOptions, 60);
		// Multi-touch is requested on the options only where the device supports it.
		if (MultiTouch.isSupported(this)) {
			engine.setTouchController(this.mtc);
			engine.getEngineOptions().getTouchOptions()
					.setNeedsMultiTouch(true);
		}

		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engine.getEngineOptions();
	}

	public int wordLength = 0;

	@Override
	public void onCreateResources(
			final OnCreateResourcesCallback pOnCreateResourcesCallback) {
		db = DBInstance.getInstance(this);
		// As in PlayActivity: the "wordLength" extra, and a 4-letter word without extras.
		mBrainword = db.getOneWordByLength(getIntent().getExtras() != null
				? getIntent().getExtras().getInt("wordLength") : 4);
		// As in viewNextWord: with no word of this length left, the activity closes.
		if (mBrainword.getWord().length() == 0) {
			this.finish();
			return;
		}

		// Char_Count is a numeric string; the parsed length drives the font size, the grid width
		// and the slot count.
		wordLength = Integer.parseInt(mBrainword.getChar_Count());
		// The grid side is the word length minus two, clamped to 2..6: a 4-letter word gives a 2x2
		// grid, 7 letters give 5x5, and 10 or more give 6x6.
		cellAmountInLine = wordLength - 2;
		if (cellAmountInLine > 6) {
			cellAmountInLine = 6;
		} else if (cellAmountInLine < 2) {
			cellAmountInLine = 2;
		}

		// buildCell reads one label per grid cell, so this list must hold at least
		// cellAmountInLine squared entries.
		wordArray = GameHelper.createGameBoardPositionOneWord(cellAmountInLine,
				mBrainword.getWord());

		// If opening or loading the background fails, the error is only logged and
		// textureRegionBackground stays unset.
		try {
			ITexture textureBackground = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getResources().openRawResource(
									R.drawable.main_bg);
						}
					});

			textureBackground.load();
			textureRegionBackground = TextureRegionFactory
					.extractFromTexture(textureBackground);
		} catch (IOException e) {
			Debug.e(e);
		}

		final BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(
				getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// cell.png is split into two side-by-side tiles: tile 0 draws an unpicked cell and tile 1
		// a picked one. The answer slots reuse the same region.
		cellTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, this, "cell.png",
						0, 0, 2, 1);

		mBitmapTextureAtlas.load();

		this.mFontTexture = new BitmapTextureAtlas(mEngine.getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Font size shrinks with word length: on a 720-pixel-wide screen a 5-letter word gives 720
		// / 15 = 48 pixels, by integer division.
		this.mFont = new Font(this.mEngine.getFontManager(), this.mFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
				CAMERA_WIDTH / (wordLength * 3), true, Color.WHITE);

		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		// The background is centred on the screen and stretched to its full size.
		Sprite spriteBg = new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
				CAMERA_WIDTH, CAMERA_HEIGHT, textureRegionBackground,
				this.getVertexBufferObjectManager());

		this.mScene.attachChild(spriteBg);

		this.mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(final Scene pScene,
					final TouchEvent pSceneTouchEvent) {

				float x = pSceneTouchEvent.getX();
				float y = pSceneTouchEvent.getY();

				// Cells are hit-tested here in scene coordinates rather than as registered touch
				// areas, so one drag can pass over many cells; returning false leaves the event
				// unconsumed.
				if (pScene == PlaySentenceActivity.this.mScene) {

					dealingTouchCell(x, y, pSceneTouchEvent);
				}
				return false;
			}
		});

		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}

	/**
	 * Blanks every slot, then redraws any revealed hint letters so that hints survive each reset.
	 */
	public void clearChooseText() {
		for (int i = 0; i < chooseTextSpriteView.size(); i++) {
			chooseTextSpriteView.get(i).setText(" ");
		}

		viewHintPos();
	}

	/**
	 * Picks the cells under the finger while it is down or moving, and settles the attempt on
	 * release.
	 */
	public void dealingTouchCell(float x, float y, TouchEvent touchEvent) {
		if (touchEvent.getAction() == TouchEvent.ACTION_DOWN
				|| touchEvent.getAction() == TouchEvent.ACTION_MOVE) {

			for (int i = 0; i < cellArray.size(); i++) {
				WordCell tempCell = cellArray.get(i);
				// Tile index 0 marks a cell not yet picked in this drag, so passing over the same
				// cell again adds nothing.
				if (tempCell.contains(x, y)
						&& tempCell.getCurrentTileIndex() == 0) {
					tempCell.setCurrentTileIndex(1);

					if (cellChooseAmount < chooseTextSpriteView.size()) {
						chooseTextSpriteView.get(cellChooseAmount).setText(
								tempCell.getTextWord().getText().toString());
					}
					cellChooseAmount++;
				}
			}
		} else if (touchEvent.getAction() == TouchEvent.ACTION_UP) {
			// The slots are checked before the reset below blanks them. A correct word only starts
			// the animation; the next word loads when the animation ends.
			if (checkWord()) {
				rightWordAnimation();
			} else {
				wrongWordAnimation();
			}
			// Every cell returns to tile 0 and the counter to zero, so the next drag fills slots
			// from the first one again.
			for (int i = 0; i < cellArray.size(); i++) {
				WordCell tempCell = cellArray.get(i);
				tempCell.setCurrentTileIndex(0);
			}

			cellChooseAmount = 0;
			clearChooseText();
		}
	}

	/**
	 * Zooms the result board from 10x down to full size over 0.5 s, holds it for 1 s with alpha
	 * unchanged, and shrinks it to nothing in 0.1 s. Only then does it load the next word.
	 */
	public void rightWordAnimation() {
		resultBoard
				.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.5f, 10f, 1f), new AlphaModifier(1f,
								1f, 1f), new ScaleModifier(0.1f, 1f, 0f,
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										viewNextWord();
									}
								})));
	}

	/**
	 * Marks mBrainword solved and rebuilds the board from the next unsolved word of its length, or
	 * closes the activity when none is left. Only the first wordArray.size() cells are
	 * relabelled, so that size must not exceed cellArray's. Slots are detached and recreated, one
	 * per letter.
	 */
	public void viewNextWord() {
		// Hints belong to one word, so they are cleared before the next word is loaded.
		hintPos = -1;
		mBrainword.setStatus(true);
		db.saveWord(mBrainword);
		// The next word is requested at the length of the word just saved as solved.
		mBrainword = db.getOneWordByLength(mBrainword.getWord().length());
		if (mBrainword.getWord().length() == 0) {
			this.finish();
			return;
		}
		wordArray.clear();
		wordArray = GameHelper.createGameBoardPositionOneWord(cellAmountInLine,
				mBrainword.getWord());

		for (int i = 0; i < wordArray.size(); i++) {
			cellArray.get(i).setText(wordArray.get(i));
		}

		for (int i = 0; i < chooseTextSpriteView.size(); i++) {
			mScene.detachChild(chooseTextSpriteView.get(i));
		}

		chooseTextSpriteView.clear();
		chooseTextSpriteView = new ArrayList<SpriteButton>();

		// The slot layout repeats buildCell's formulas with the new word's length; the grid size
		// cellAmountInLine is not recomputed.
		wordLength = mBrainword.getWord().length();
		float defaultMargin = CAMERA_WIDTH / 15;
		float cellWidth = (CAMERA_WIDTH - defaultMargin * (wordLength - 1))
				/ cellAmountInLine;

		float textmarginLeft = (CAMERA_WIDTH - ((cellWidth) * wordLength / 2 + defaultMargin / 2
				* (wordLength - 1))) / 2;

		float textmarginTop = CAMERA_HEIGHT * 0.8f;

		for (int i = 0; i < wordLength; i++) {
			SpriteButton chooseText = new SpriteButton(textmarginLeft + cellWidth
					/ 4 + i * (cellWidth / 2 + defaultMargin / 2),
					textmarginTop, cellWidth / 2, cellWidth / 2, mFont,
					"   ", cellTextureRegion,
					this.getVertexBufferObjectManager());

			chooseTextSpriteView.add(chooseText);
			mScene.attachChild(chooseText);
		}
	}

	public void wrongWordAnimation() {

	}

	/**
	 * Writes the stored word's first hintPos + 1 letters into the leftmost slots, overwriting any
	 * picked letters there. With hintPos at 2 and the word WORD, slots 0 to 2 show W, O and R.
	 */
	public void viewHintPos() {
		if (hintPos == -1) {
			return;
		}

		// A hintPos beyond the slot list is ignored rather than indexed.
		if (hintPos < chooseTextSpriteView.size()) {
			for (int i = 0; i <= hintPos; i++) {
				chooseTextSpriteView.get(i).setText(
						mBrainword.getWord().subSequence(i, i + 1).toString());
			}
		}

	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) {

		// The scene already exists here because onCreateScene ran first. buildButton attaches the
		// result board after the grid, so the board draws over the cells.
		buildCell();
		buildButton();

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * A match needs the joined slot texts, spaces left out, to be exactly wordLength letters long
	 * and to exist in db.
	 */
	public boolean checkWord() {
		String checkWord = "";

		for (int i = 0; i < chooseTextSpriteView.size(); i++) {
			checkWord += chooseTextSpriteView.get(i).getText().toString();
		}

		// Each slot holds one letter or a blank. For wordLength 4, slots C, A, T and a blank give
		// CAT, of length 3, so the check fails without asking db.
		if (checkWord.replace(" ", "").length() == wordLength
				&& db.checkLetterWordExist(checkWord)) {
			return true;
		} else {
			return false;
		}
	}

	// Builds the letter grid, the answer slots and the sentence line
	public void buildCell() {

		// Worked example for a 720-pixel width and a 5-letter word: the margin is 720 / 15 = 48,
		// and each cell is (720 - 48 * 4) / 3 = 176 wide in the 3x3 grid.
		float defaultMargin = (CAMERA_WIDTH / 15);
		float defaultMarginTop = (CAMERA_HEIGHT / 3);
		float cellWidth = (CAMERA_WIDTH - defaultMargin * (wordLength - 1))
				/ cellAmountInLine;

		// In that example column c is centred at 88 + 48 + c * 224, giving 136, 360 and 584.
		// Because y is subtracted from CAMERA_HEIGHT, rows start a third of the height plus half a
		// cell below the top edge and step down by 224.
		for (int i = 0; i < cellAmountInLine * cellAmountInLine; i++) {
			WordCell cellSprite = new WordCell(cellWidth / 2 + defaultMargin
					+ (i % cellAmountInLine)
					* (cellWidth + (defaultMargin)), CAMERA_HEIGHT
					- (cellWidth / 2 + defaultMarginTop
							+ (i / cellAmountInLine)
							* (cellWidth + (defaultMargin))), cellWidth,
					cellWidth, cellTextureRegion,
					this.getVertexBufferObjectManager());
			Text wordTemp = new Text(cellWidth / 2, cellWidth / 2, this.mFont,
					wordArray.get(i), this.getVertexBufferObjectManager());
			cellSprite.setTextWord(wordTemp);
			cellArray.add(cellSprite);
			cellSprite.setCurrentTileIndex(0);
			this.mScene.attachChild(cellSprite);
		}

		// Slots are half a cell wide with half a margin between them. In the example the row spans
		// 5 * 88 + 4 * 24 = 536, leaving 92 on each side, so slot i is centred at 136 + 112 * i.
		float textmarginLeft = (CAMERA_WIDTH - ((cellWidth) * wordLength / 2 + defaultMargin / 2
				* (wordLength - 1))) / 2;

		float textmarginTop = CAMERA_HEIGHT * 0.8f;

		for (int i = 0; i < wordLength; i++) {
			SpriteButton chooseText = new SpriteButton(textmarginLeft + cellWidth
					/ 4 + i * (cellWidth / 2 + defaultMargin / 2),
					textmarginTop, cellWidth / 2, cellWidth / 2, mFont,
					"   ", cellTextureRegion,
					this.getVertexBufferObjectManager());

			chooseTextSpriteView.add(chooseText);
			this.mScene.attachChild(chooseText);
		}

		// The sentence line sits near the top edge, centred horizontally, with its text
		// left-aligned and tinted green.
		sentence = new Text(CAMERA_WIDTH / 2, CAMERA_HEIGHT * 0.95f, this.mFont,
				maxStringLength, this.getVertexBufferObjectManager());
		sentence.setTextOptions(new TextOptions(HorizontalAlign.LEFT));
		sentence.setColor(new Color(0, 166 / 255f, 81 / 255f));
		this.mScene.attachChild(sentence);

	}

	public void buildButton() {
		// Buttons are 30% of the screen width, and their height is a third of that; all three
		// buttons share one single-tile texture loaded into its own atlas.
		float buttonWidth = CAMERA_WIDTH * 0.3f;
		final BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(
				getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		TiledTextureRegion buttonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, this,
						"btn_blue.jpg", 0, 0, 1, 1);

		mBitmapTextureAtlas.load();

		// The hint button's centre is its half-width plus 5% of the screen width in from the right
		// edge; buttonGetHint mirrors it on the left.
		buttonHint = new SpriteButton(CAMERA_WIDTH
				- (buttonWidth / 2 + CAMERA_WIDTH * 0.05f), 0.05f
				* CAMERA_HEIGHT, buttonWidth, buttonWidth / 3, mFont,
				"Use Hint(s)", 1f, buttonTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// Each release reveals one more slot, up to the last: with 4 slots hintPos
					// goes -1, 0, 1, 2, 3 and then stays at 3, though viewHintPos still redraws.
					if (hintPos < chooseTextSpriteView.size() - 1) {
						hintPos++;
					}
					viewHintPos();
					break;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		buttonGetHint = new SpriteButton(CAMERA_WIDTH * 0.05f + buttonWidth / 2,
				0.05f * CAMERA_HEIGHT, buttonWidth, buttonWidth / 3, mFont,
				"Get Hint", 1f, buttonTextureRegion,
				this.getVertexBufferObjectManager());

		// The result board shows the message loaded from message_great_job in the middle of the
		// screen; z-index 99 ranks it above the other children when the scene is sorted.
		resultBoard = new SpriteButton(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
				CAMERA_WIDTH * 0.5f, CAMERA_WIDTH * 0.15f, mFont,
				LanguageConfig.loadStringValue(R.array.message_great_job, this),
				new Color(57 / 255f, 134 / 255f, 153 / 255f), 1f, buttonTextureRegion,
				this.getVertexBufferObjectManager());
		resultBoard.setZIndex(99);

		// Scale 0 hides the board until rightWordAnimation zooms it in.
		resultBoard.setScale(0);

		// Only buttonHint is registered as a touch area here, so its onAreaTouched is the only
		// button handler that runs.
		this.mScene.registerTouchArea(buttonHint);

		this.mScene.attachChild(buttonHint);
		this.mScene.attachChild(buttonGetHint);
		this.mScene.attachChild(resultBoard);

	}

}
