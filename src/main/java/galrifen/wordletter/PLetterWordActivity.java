/*
 * Runs a word-building round. It takes a word of a requested length from the database, lays its
 * letters out as tappable cells, and lets the player drag across the cells to fill a row of answer
 * slots. The engine calls onCreateEngineOptions, onCreateResources, onCreateScene and
 * onPopulateScene in that order, so buildCell and buildButton can rely on the camera size, the
 * fonts, the first word and the scene already existing. Scene touches go to dealingTouchCell,
 * which on release either accepts the guess or rejects it. An accepted guess scores, slides the
 * result board and loads the next word of the same length. A rejected guess vibrates, and on the
 * fifth wrong guess in a row it shakes the board. Hints paid from a stored counter reveal the
 * target word's leading letters in the slots, and viewHintPos redraws them after each reset.
 */
package galrifen.wordletter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Vibrator;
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
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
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
import pelvotix.framework.CommonUtils;
import pelvotix.object.GameHelper;
import pelvotix.object.LetterWord;
import pelvotix.object.ScoreSprite;
import pelvotix.object.Setting;
import pelvotix.object.SpriteButton;
import pelvotix.object.WordCell;

public class PLetterWordActivity extends BaseGameActivity {

	/**
	 * Set from the display's pixel size in onCreateEngineOptions and used afterwards for every
	 * layout, font size and animation position; being static, the value is shared by all instances
	 * of the activity.
	 */
	private static int CAMERA_WIDTH;
	private static int CAMERA_HEIGHT;

	private Font mFont;
	private Texture mFontTexture;

	private Font mFontTop;
	private Texture mFontTextureTop;

	Vibrator vibrator;
	private Scene mScene;
	/**
	 * Tile index 0 marks a free cell, 1 a cell picked in the current gesture, and 2 a solved word.
	 */
	ArrayList<WordCell> cellArray = new ArrayList<WordCell>(); // include all
																// letters
	ArrayList<String> wordArray = new ArrayList<String>();
	SpriteButton buttonGetHint;
	LetterWord mBrainword = new LetterWord();
	/**
	 * Index of the last slot revealed by a hint; -1 means no hint has been bought for the current
	 * word, and viewNextWord sets it back to -1.
	 */
	int hintPos = -1;
	/**
	 * One slot per letter of the word shown when buildCell ran; tile 4 marks an empty slot, and
	 * the slot texts are read back to form the guess.
	 */
	ArrayList<WordCell> chooseTextSpriteView = new ArrayList<WordCell>();

	/**
	 * Counts the cells picked in the current gesture; it can grow past the slot count, but only
	 * indexes below that count are written.
	 */
	int cellChooseAmount = 0;

	SpriteButton buttonHint;

	MultiTouchController mtc;
	DBInstance db;

	ITextureRegion textureRegionBackground;

	ScoreSprite scoreSprite;
	SpriteButton resultBoard;
	/**
	 * Counts consecutive wrong guesses; a right guess resets it, and so does the shake shown on
	 * the fifth wrong guess.
	 */
	int wrongTime;

	/**
	 * Requested word length; it is also the divisor for the letter font size and the margins, and
	 * the point count passed to GameHelper.buildPointList.
	 */
	int wordLengthCell = 0;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera covers the display in raw pixels, so a 720 by 1280 screen gives a 720 by 1280
		// camera on a fixed-step engine running 60 updates a second.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		CAMERA_WIDTH = dm.widthPixels;
		CAMERA_HEIGHT = dm.heightPixels;

		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		mtc = new MultiTouchController();
		FixedStepEngine engine = new FixedStepEngine(new EngineOptions(true,
				ScreenOrientation.PORTRAIT_SENSOR, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera), 60);
		// The multi-touch controller is installed only when the device supports it; otherwise the
		// engine keeps its default touch handling.
		if (MultiTouch.isSupported(this)) {
			engine.setTouchController(mtc);
			engine.getEngineOptions().getTouchOptions().setNeedsMultiTouch(true);
		}

		engine.getEngineOptions().getAudioOptions().setNeedsSound(true);
		engine.getEngineOptions().getAudioOptions().setNeedsMusic(true);
		return engine.getEngineOptions();
	}

	public void onCreateResources(
			final OnCreateResourcesCallback pOnCreateResourcesCallback) {
		wrongTime = 0;
		// Without extras the round uses 4-letter words; with extras, the value stored under
		// "wordLength" is used as it is.
		if (getIntent().getExtras() != null) {
			wordLengthCell = getIntent().getExtras().getInt("wordLength");
		} else {
			wordLengthCell = 4;
		}
		db = DBInstance.getInstance(this);
		/* Pick a word of the requested length */
		mBrainword = db.getOneWordByLength(wordLengthCell);
		// As in viewNextWord: with no word of this length left, the activity closes.
		if (mBrainword.getWord().length() == 0) {
			// Returning here skips the resource loading and the finished callback.
			this.finish();
			return;
		}
		// The list returned for the word sets how many letter cells buildCell makes, and its
		// entries become their labels.
		wordArray = CommonUtils.getRandomList(mBrainword.getWord());

		// If opening the raw resource fails, the error is only logged and textureRegionBackground
		// stays null when onCreateScene uses it.
		try {
			final ITexture textureBackground = new BitmapTexture(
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

		this.mFontTexture = new BitmapTextureAtlas(this.mEngine
				.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mFontTextureTop = new BitmapTextureAtlas(this.mEngine
				.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The size is integer division of the width by three times the word length, e.g. 720 / (4
		// * 3) = 60 pixels.
		this.mFont = new Font(this.mEngine.getFontManager(), mFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
				CAMERA_WIDTH / (wordLengthCell * 3), true, Color.WHITE);

		// Every cell, slot, score and button text built below uses this font, sized by
		// GameHelper.getHintSize.
		this.mFontTop = new Font(this.mEngine.getFontManager(), mFontTextureTop,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), GameHelper
						.getHintSize(CAMERA_WIDTH), true, Color.WHITE);

		// Textures and fonts are loaded before the finished callback, so the scene steps can draw
		// text at once.
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getTextureManager().loadTexture(this.mFontTextureTop);

		this.mEngine.getFontManager().loadFont(this.mFont);
		this.mEngine.getFontManager().loadFont(this.mFontTop);

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		// The background is centred and stretched to the camera, and it is attached first so later
		// children draw over it.
		final Sprite spriteBg = new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
				CAMERA_WIDTH, CAMERA_HEIGHT, textureRegionBackground,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(spriteBg);
		// The listener returns false, so the touch is not marked as consumed; the buttons get
		// touches through the areas registered in buildButton.
		mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				float touchX = pSceneTouchEvent.getX();
				float touchY = pSceneTouchEvent.getY();
				if (pScene == mScene) {
					dealingTouchCell(touchX, touchY,
							pSceneTouchEvent);
				}
				return false;
			}
		});

		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);

		// The vibrator is fetched here and used by wrongWordAnimation.
		vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Empties every slot and frees every letter cell, then writes the hint letters back, so a
	 * bought hint is not lost after a too-short drag.
	 */
	public void clearChooseText() {
		for (int i = 0; i < chooseTextSpriteView.size(); i++) {
			chooseTextSpriteView.get(i).setText(" ");
			chooseTextSpriteView.get(i).setCurrentTileIndex(4);

		}
		for (int i = 0; i < cellArray.size(); i++) {
			cellArray.get(i).setCurrentTileIndex(0);
		}
		viewHintPos();
	}

	public void dealingTouchCell(float touchX,
			float touchY, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
				|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
			// A new press starts a fresh guess: every cell is freed, every slot is emptied and the
			// count is zeroed; hint letters are not redrawn here.
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				for (int i = 0; i < cellArray.size(); i++) {
					WordCell tempCell = cellArray.get(i);
					tempCell.setCurrentTileIndex(0);
				}
				for (int i = 0; i < chooseTextSpriteView.size(); i++) {
					chooseTextSpriteView.get(i).setCurrentTileIndex(4);
					chooseTextSpriteView.get(i).setText(" ");
				}
				cellChooseAmount = 0;
			}
			WordCell tempCell;
			// Cells under the finger are checked on the press and on each move, and the tile-0
			// test lets each cell add its letter at most once per gesture, in the order the finger
			// reaches it. For example, dragging over cells labelled t, a and r fills slots 0, 1
			// and 2 and leaves cellChooseAmount at 3.
			for (int i = 0; i < cellArray.size(); i++) {
				tempCell = cellArray.get(i);
				if (tempCell.contains(touchX, touchY)) {
					// touched
					if (tempCell.getCurrentTileIndex() == 0) {
						// not yet touch, then fill in the text
						tempCell.setCurrentTileIndex(1);
						if (cellChooseAmount < chooseTextSpriteView.size()) {
							chooseTextSpriteView.get(cellChooseAmount).setText(
									tempCell.getTextWord().getText().toString());
						}
						cellChooseAmount++;
					}
				}
			}
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			// Empty slots hold " ", so stripping spaces from the joined text counts only the
			// filled letters.
			String checkWord = "";
			for (int i = 0; i < chooseTextSpriteView.size(); i++) {
				checkWord += chooseTextSpriteView.get(i).getTextWord().getText()
						.toString();
			}
			// For the word "star", "sta " strips to 3 letters and the choice is cleared, while
			// "rats" has 4 letters and goes to checkWord.
			if (checkWord.replace(" ", "").length() == mBrainword.getWord()
					.length()) {
				/* Check the word, otherwise clear the choice */
				if (checkWord()) {
					// =======Right answer
					rightWordAnimation();
				} else {
					// =======Wrong answer
					wrongWordAnimation();
				}

			} else {
				clearChooseText();
			}
			// Zeroed on every release, whatever the outcome.
			cellChooseAmount = 0;
		}
	}

	/**
	 * Marks every cell solved with tile 2 and puts the points gained on the board. The board then
	 * moves vertically in one second from just beyond one screen edge to just beyond the other,
	 * and the next word loads only when that move finishes.
	 */
	public void rightWordAnimation() {
		updateScore();
		for (int i = 0; i < cellArray.size(); i++) {
			cellArray.get(i).setCurrentTileIndex(2);
		}
		wrongTime = 0;
		resultBoard.setText(String.valueOf(mBrainword.getWord().length()));
		resultBoard.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1, CAMERA_WIDTH / 2,
						-resultBoard.getHeight(), CAMERA_WIDTH / 2,
						CAMERA_HEIGHT + resultBoard.getHeight(),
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
	 * The points equal the letter count, so a five-letter word adds 5; the same amount goes to
	 * Setting.save_score under CUM_KEY_HIGHSCORE.
	 */
	public void updateScore() {
		int plusScore = mBrainword.getWord().length();
		scoreSprite.plusScore(plusScore);
		Setting.save_score(Setting.CUM_KEY_HIGHSCORE, plusScore,
				getBaseContext());
	}

	/**
	 * Saves the solved word with its status set to true, then asks the database for another word.
	 */
	public void viewNextWord() {
		hintPos = -1;
		mBrainword.setStatus(true);
		db.saveWord(mBrainword);

		// The length comes from the solved word, so the new word fits the cells and slots that
		// already exist.
		mBrainword = db.getOneWordByLength(mBrainword.getWord().length());
		if (mBrainword.getWord().length() > 0) {
			/* Clear all cell */
			wordArray.clear();
			/* Get random cell */
			wordArray = CommonUtils.getRandomList(mBrainword.getWord());

			// Only labels and tiles change, and the sprites from buildCell are reused, so the new
			// list must not be longer than cellArray.
			for (int i = 0; i < wordArray.size(); i++) {
				cellArray.get(i).setText(wordArray.get(i));
				cellArray.get(i).setCurrentTileIndex(0);
			}
			for (int i = 0; i < chooseTextSpriteView.size(); i++) {
				chooseTextSpriteView.get(i).setText(" ");
				chooseTextSpriteView.get(i).setCurrentTileIndex(4);
			}

		} else {
			// The lookup returned an empty word, so the round ends and the activity closes.
			this.finish();
		}

	}

	/**
	 * Frees the cells and empties the slots, mirroring the reset in viewNextWord.
	 */
	public void wrongWordAnimation() {
		for (int i = 0; i < wordArray.size(); i++) {
			cellArray.get(i).setCurrentTileIndex(0);
		}
		for (int i = 0; i < chooseTextSpriteView.size(); i++) {
			chooseTextSpriteView.get(i).setText(" ");
			chooseTextSpriteView.get(i).setCurrentTileIndex(4);
		}
		// Hint letters bought earlier are shown again, as in clearChooseText.
		viewHintPos();

		// Vibrates for 200 milliseconds on every wrong guess.
		vibrator.vibrate(200);
		// Four wrong guesses raise wrongTime to 4, so the fifth wrong guess in a row shows the
		// board and restarts the count.
		if (wrongTime >= 4) {
			resultBoard.setText("You are guessing");
			// The listener covers the whole sequence: eight 0.1-second moves of 10 pixels either
			// side of the screen centre make a 0.8-second shake. After that the board is moved
			// back off screen to -CAMERA_HEIGHT.
			resultBoard.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							resultBoard.setPosition(CAMERA_WIDTH / 2,
									-CAMERA_HEIGHT);
						}
					}, new MoveModifier(0.1F, CAMERA_WIDTH / 2,
							CAMERA_HEIGHT / 2, CAMERA_WIDTH / 2 + 10,
							CAMERA_HEIGHT / 2), new MoveModifier(0.1F,
							CAMERA_WIDTH / 2 + 10, CAMERA_HEIGHT / 2,
							CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2),
					new MoveModifier(0.1F, CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
							CAMERA_WIDTH / 2 - 10, CAMERA_HEIGHT / 2),
					new MoveModifier(0.1F, CAMERA_WIDTH / 2 - 10, CAMERA_HEIGHT
							/ 2, CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2),
					new MoveModifier(0.1F, CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
							CAMERA_WIDTH / 2 + 10, CAMERA_HEIGHT / 2),
					new MoveModifier(0.1F, CAMERA_WIDTH / 2 + 10, CAMERA_HEIGHT
							/ 2, CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2),
					new MoveModifier(0.1F, CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
							CAMERA_WIDTH / 2 - 10, CAMERA_HEIGHT / 2),
					new MoveModifier(0.1F, CAMERA_WIDTH / 2 - 10, CAMERA_HEIGHT
							/ 2, CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2)));
			wrongTime = 0;
		} else {
			wrongTime++;
		}
	}

	/**
	 * Writes the first hintPos + 1 letters of the target word into the first slots; for example,
	 * hintPos 1 with "star" puts "s" and "t" into slots 0 and 1. A hintPos of -1, or one beyond
	 * the slots, writes nothing.
	 */
	public void viewHintPos() {
		if (hintPos != -1 && hintPos < chooseTextSpriteView.size()) {
			for (int i = 0; i <= hintPos; i++) {
				chooseTextSpriteView.get(i).setText(
						mBrainword.getWord().subSequence(i, i + 1).toString());
			}
		}
	}

	/**
	 * Cells, slots and the score bar are built before the buttons, so the buttons and result board
	 * are attached later and draw above them.
	 */
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) {
		buildCell();
		buildButton();
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Resets the slot tiles to 0 before reading them, then joins their letters.
	 */
	public boolean checkWord() {
		/* Reset the tiles of the chosen cells */
		for (int i = 0; i < chooseTextSpriteView.size(); i++) {
			chooseTextSpriteView.get(i).setCurrentTileIndex(0);
		}

		/* Collect the chosen letters and look the word up */
		String checkWord = "";
		for (int i = 0; i < chooseTextSpriteView.size(); i++) {
			checkWord += chooseTextSpriteView.get(i).getTextWord().getText()
					.toString();
		}
		checkWord = checkWord.replace(" ", "");
		// The target word is compared only by length; acceptance rests on db.checkLetterWordExist,
		// so with target "star" the guess "rats" passes if the database answers true for it.
		if ((checkWord.length() == mBrainword.getWord().length())
				&& db.checkLetterWordExist(checkWord)) {
			return true;
		}
		return false;
	}

	public void buildCell() {
		// Integer division: a 720-pixel width with 4 letters gives 720 / 40 = 18.
		float defaultMargin = CAMERA_WIDTH / (wordLengthCell * 10);
		final BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 2048, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final TiledTextureRegion cellTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, this,
						"cell_5.png", 0, 0, 5, 1);
		mBitmapTextureAtlas.load();
		
		float textmarginTop = CAMERA_HEIGHT * 0.80f;
		// The slots share the width left after the gaps, e.g. (720 - 5 * 18) / 4 = 157 pixels per
		// square slot.
		int textChooseCellWidth = (int) (CAMERA_WIDTH - (mBrainword.getWord()
				.length() + 1)
				* defaultMargin)
				/ mBrainword.getWord().length();
		for (int i = 0; i < mBrainword.getWord().length(); i++) {
			// Slot centres step by width plus margin: with the numbers above, x = 78 + 18 + i *
			// 175 gives 96, 271, 446 and 621.
			final WordCell chooseCell = new WordCell(
					textChooseCellWidth
							/ 2
							+ defaultMargin
							+ i
							* (textChooseCellWidth + defaultMargin),
							textmarginTop, textChooseCellWidth,
							textChooseCellWidth, cellTextureRegion,
							this.getVertexBufferObjectManager());
			// The text is placed at the slot's centre in the slot's own coordinates and scaled to
			// 80%.
			Text wordTemp = new Text(textChooseCellWidth / 2,
					textChooseCellWidth / 2, mFontTop, " ",
					this.getVertexBufferObjectManager());
			wordTemp.setColor(Color.BLACK);
			wordTemp.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
			chooseCell.setTextWord(wordTemp);
			wordTemp.setScale(0.8f);
			chooseTextSpriteView.add(chooseCell);
			chooseCell.setCurrentTileIndex(4);
			this.mScene.attachChild(chooseCell);
		}
		
		// Integer division again: 720 / 3 = 240, and each letter cell is 2 * 240 / 5 = 96 pixels
		// wide.
		float r = CAMERA_WIDTH / 3;
		float cellWidth = 2.0f * r / 5.0f;
		// The centre sits a radius and a cell width away from the slot row's edge; with a
		// 1280-pixel height, 1024 - 78.5 - 240 - 96 truncates to 609.
		final Point center = new Point(CAMERA_WIDTH / 2,
				(int) (chooseTextSpriteView.get(0).getY()
						- chooseTextSpriteView.get(0).getHeight() / 2 - r
						- cellWidth));


		/* Letter cells placed around the center point */
		final ArrayList<Point> listPoint = new ArrayList<Point>(
				GameHelper.buildPointList(center, wordLengthCell, (int) r));
		WordCell cellSprite;
		
		for (int i = 0; i < wordArray.size(); i++) {
			cellSprite = new WordCell(listPoint.get(i).x, listPoint.get(i).y,
					cellWidth, cellWidth, cellTextureRegion,
					this.getVertexBufferObjectManager());
			Text wordTemp = new Text(cellWidth / 2, cellWidth / 2,
									 mFontTop, wordArray.get(i),
									 this.getVertexBufferObjectManager());
			wordTemp.setColor(Color.BLACK);
			wordTemp.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
			cellSprite.setTextWord(wordTemp);
			wordTemp.setScale(0.8f);

			cellArray.add(cellSprite);
			cellSprite.setCurrentTileIndex(0);
			this.mScene.attachChild(cellSprite);
		}


		// Full-width score bar at 94% of the height and 12% tall; it starts from 0 each time the
		// scene is built.
		scoreSprite = new ScoreSprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT * 0.94f,
				CAMERA_WIDTH, CAMERA_HEIGHT * 0.12f, mFontTop,
				PLetterWordActivity.this, this.getVertexBufferObjectManager());
		scoreSprite.setScore(0);
		this.mScene.attachChild(scoreSprite);
	}

	public void buildButton() {
		// The buttons are 30% of the width and a third as tall: 216 by 72 on a 720-pixel screen,
		// centred at x 612 and 108, at y 36.
		float buttonWidth = CAMERA_WIDTH * 0.3f;

		final BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final TiledTextureRegion buttonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, this,
						"btn_blue.jpg", 0, 0, 1, 1);
		mBitmapTextureAtlas.load();
		buttonHint = new SpriteButton(CAMERA_WIDTH - buttonWidth / 2,
				buttonWidth / 6, buttonWidth, buttonWidth / 3, mFontTop,
				GameHelper.getHintContent(this),
				buttonTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// The hint count is stored as a string. A hint is only spent when at least one
					// is left and a letter is left to show.
					int hintAmount = Integer.parseInt(Setting.load(
							Setting.KEY_HINTS_AMOUNT, PLetterWordActivity.this));
					// For example, with 3 hints, hintPos -1 and 4 slots, one hint is spent,
					// hintPos becomes 0 and slot 0 shows the first letter; hintPos never passes 3.
					if (hintAmount >= 1 && hintPos < chooseTextSpriteView.size() - 1) {
						hintAmount--;
						Setting.save(Setting.KEY_HINTS_AMOUNT, String
								.valueOf(hintAmount), PLetterWordActivity.this);
						buttonHint.setText(GameHelper
								.getHintContent(PLetterWordActivity.this));

						// The test above keeps hintPos from passing the last slot.
						hintPos++;
						viewHintPos();
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		buttonGetHint = new SpriteButton(buttonWidth / 2, buttonWidth / 6,
				buttonWidth, buttonWidth / 3, mFontTop,
				GameHelper.getGetHintContent(), buttonTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// Opens a share chooser with plain text, a subject and a message.
					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(
							android.content.Intent.EXTRA_EMAIL,
							new String[] { "player@mail.example" });
					sharingIntent
							.putExtra(
									android.content.Intent.EXTRA_SUBJECT,
									PLetterWordActivity.this
											.getString(R.string.app_name));
					sharingIntent
							.putExtra(android.content.Intent.EXTRA_TEXT,
									"Enjoy this game in https://play.google.com/store");
					PLetterWordActivity.this.startActivity(Intent.createChooser(
							sharingIntent, ""));

					// Ten hints are added as soon as the chooser is started, without waiting on
					// what the user does in it; Integer.parseInt throws if the stored count is not
					// a number.
					int hintAmount = Integer.parseInt(Setting.load(
							Setting.KEY_HINTS_AMOUNT, PLetterWordActivity.this));
					hintAmount += 10;
					Setting.save(Setting.KEY_HINTS_AMOUNT, String
							.valueOf(hintAmount), PLetterWordActivity.this);
					buttonHint.setText(GameHelper
							.getHintContent(PLetterWordActivity.this));
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// The board waits off screen at -CAMERA_HEIGHT until an animation moves it, and it is not
		// registered as a touch area.
		resultBoard = new SpriteButton(CAMERA_WIDTH / 2, -CAMERA_HEIGHT,
				CAMERA_WIDTH * 0.80f, CAMERA_WIDTH * 0.15f, mFontTop,
				"         Great Job         ", new Color(255, 255, 255), 1,
				buttonTextureRegion,
				this.getVertexBufferObjectManager());

		// Only these two buttons receive area touches; letter cells are hit-tested by hand in
		// dealingTouchCell.
		mScene.registerTouchArea(buttonHint);
		mScene.registerTouchArea(buttonGetHint);
		mScene.attachChild(buttonHint);
		mScene.attachChild(buttonGetHint);
		mScene.attachChild(resultBoard);
	}
}
