/*
 * Runs a single-screen word puzzle on AndEngine. It loads a crossword entry with an answer and a
 * hint from the database, then shows one letter cell per answer letter and a row of empty answer
 * slots. The player drags across cells to spell the answer. The engine lifecycle calls
 * onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene in that order, so
 * camera size, fonts and textures exist before buildCell and buildButton lay out the views.
 * Touches go through dealingTouchCell, which fills slots while the finger moves and, on release,
 * either judges the word or clears it. A right answer scores, animates a board and calls
 * viewNextWord to rebuild slots and cells, while the hint buttons spend or add a stored hint count
 * and reveal answer letters from the left.
 */
package galrifen.wordletter;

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
import pelvotix.object.CrossWord;
import pelvotix.object.GameHelper;
import pelvotix.object.ScoreSprite;
import pelvotix.object.Setting;
import pelvotix.object.SpriteButton;
import pelvotix.object.WordCell;

/**
 * The slot list, the cell list, wordArray and hintPos together describe the current word;
 * viewNextWord replaces them together, and touch handlers and modifier callbacks read and change
 * them.
 */
public class PCrosswordActivity extends BaseGameActivity {
	
	/**
	 * Set from the display's pixel size in onCreateEngineOptions; font sizes and every layout
	 * position below are fractions of these, so they must be set before resources and the scene
	 * are built.
	 */
	private static int CAMERA_WIDTH;
	private static int CAMERA_HEIGHT;

	DBInstance db;
	
	/**
	 * One letter cell per entry of wordArray, in the same order; clearChooseText relies on the two
	 * lists having equal size.
	 */
	ArrayList<WordCell> cellArray = new ArrayList<WordCell>();
	/**
	 * Built from the answer by CommonUtils.getRandomList; each entry becomes the text of one
	 * letter cell.
	 */
	ArrayList<String> wordArray = new ArrayList<String>();
	CrossWord mCrossword = new CrossWord();
	
	String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	int cellAmountInLine = 0;
	TiledTextureRegion cellTextureRegion;
	
	/**
	 * -1 means no letter has been revealed; otherwise it is the index of the last slot revealed by
	 * a hint, so slots 0 to hintPos show answer letters.
	 */
	int hintPos = -1;
	String wordChooseTemp = "";
	int blankLetterIndex = 0;
	Text hintTextSprite;
	/**
	 * This blank string fixes how many characters hintTextSprite can hold, because an AndEngine
	 * Text takes its capacity from its first text; setText needs every later hint to fit within
	 * it.
	 */
	String maxStringLength = "                                                                                                                                      ";
	private Font mFont;
	private Font mFontTop;
	SpriteButton buttonHint;
	SpriteButton buttonGetHint;
	SpriteButton resultBoard;
	ScoreSprite scoreSprite;
	/**
	 * One slot per answer letter, left to right; their joined text is what checkWord compares with
	 * the answer.
	 */
	ArrayList<SpriteButton> chooseTextSpriteView = new ArrayList<SpriteButton>();
	/**
	 * Number of cells picked in the current gesture, which is also the index of the next slot to
	 * fill.
	 */
	int cellChooseAmount = 0;
	int wordLengthCell = 0;
	private Scene mScene;
	private Texture mFontTexture;
	private Texture mFontTextureTop;
	ITextureRegion textureRegionBackground;
	/**
	 * Wrong answers since the last right answer or the last warning board; wrongWordAnimation
	 * shows the board once this has reached 4.
	 */
	int wrongTime;
	Vibrator vibrator;
	MultiTouchController mtc;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		// The camera covers the whole display in pixels, for example 1080 by 1920, so scene
		// coordinates equal screen pixels.
		DisplayMetrics displaymetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    
	    CAMERA_WIDTH = displaymetrics.widthPixels;
	    CAMERA_HEIGHT = displaymetrics.heightPixels;

	    // Create camera
		final Camera camera = new Camera(0,0,CAMERA_WIDTH, CAMERA_HEIGHT);
		this.mtc  = new MultiTouchController();
		// Create engine option
	    final EngineOptions engineOptions = new EngineOptions(true,ScreenOrientation.PORTRAIT_SENSOR,new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),camera);
	    // Fixed step of 60 updates per second; what is returned is this engine's options, after
	    // the multi-touch and audio flags are set on them.
	    FixedStepEngine engine = new FixedStepEngine(engineOptions,60);
	    if(MultiTouch.isSupported(this)) {
		   engine.setTouchController(this.mtc);
		   engine.getEngineOptions().getTouchOptions().setNeedsMultiTouch(true);
	    } 
		engine.getEngineOptions().getAudioOptions().setNeedsSound(true);
		engine.getEngineOptions().getAudioOptions().setNeedsMusic(true);
		return engine.getEngineOptions();
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		
		// Resources are built for the level 1 entry. wordLengthCell and wordArray must be ready
		// here because the font size below and buildCell read them.
		wrongTime = 0;
		db = DBInstance.getInstance(this);
		mCrossword = db.getCrosswordByLevel(1);
		wordLengthCell = mCrossword.getAnswerInCap().length();
		cellAmountInLine = 4;
		wordArray = CommonUtils.getRandomList(mCrossword.getAnswerInCap());
		try {
			ITexture textureBackground = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getResources().openRawResource(
									R.drawable.main_bg);
						}
					});
			// If the raw resource fails to open, the IOException is only logged and
			// textureRegionBackground stays null, and onCreateScene then hands that null to the
			// background sprite.
			textureBackground.load();
			textureRegionBackground = TextureRegionFactory
					.extractFromTexture(textureBackground);
		} catch (IOException e) {
			Debug.e(e);
		}
		/**
		 * Build cell
		 * */
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Five tiles in one row. The code uses tile 0 for a free cell, 1 for a picked cell, 2 for
		// cells after a right answer, and 4 for an answer slot.
		cellTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this, "cell_5.png", 0, 0, 5, 1);
		mBitmapTextureAtlas.load();
		mFontTexture = new BitmapTextureAtlas(this.mEngine.getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontTextureTop = new BitmapTextureAtlas(this.mEngine
				.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The size shrinks as the answer grows: a 1080-pixel-wide screen and a 6-letter answer
		// give 1080 / 18 = 60.
		this.mFont = new Font(this.mEngine.getFontManager(), mFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
				CAMERA_WIDTH / (wordLengthCell * 3), true, Color.WHITE);
		// mFontTop draws the slots, cell letters, score, hint text and buttons.
		mFontTop = new Font(this.mEngine.getFontManager(), mFontTextureTop,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
				GameHelper.getHintSize(CAMERA_WIDTH), true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(mFontTexture);
		this.mEngine.getTextureManager().loadTexture(mFontTextureTop);
		this.mEngine.getFontManager().loadFont(mFont);
		this.mEngine.getFontManager().loadFont(mFontTop);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
		
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		mEngine.registerUpdateHandler(new FPSLogger());
		
		mScene = new Scene();
		
		// Sized to the camera and centred on it, so it fills the screen.
		Sprite spriteBg = new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
				CAMERA_WIDTH, CAMERA_HEIGHT, textureRegionBackground,
				getVertexBufferObjectManager());
		mScene.attachChild(spriteBg);
        mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				final float touchX = pSceneTouchEvent.getX();
				final float touchY = pSceneTouchEvent.getY();
				// Dealing with scene touch area
				if (pScene == mScene){
					dealingTouchCell(touchX, touchY,pSceneTouchEvent);
				}
				// Returning false leaves the event unconsumed.
				return false;
			}
		});
		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
		// The vibrator is fetched after the scene is handed back; wrongWordAnimation uses it, so
		// it has to be set before the first release.
		this.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	}
	
	/**
	 * Resets every slot to a blank slot tile and every cell to free, then puts back any hint
	 * letters through viewHintPos. It is used when a release picked too few letters. The cell loop
	 * is bounded by wordArray.size(), which equals cellArray.size() because each cell is built
	 * from one wordArray entry.
	 */
	public void clearChooseText(){
		for (int i = 0; i < chooseTextSpriteView.size(); i++)
		{
			chooseTextSpriteView.get(i).setText(" ");
			chooseTextSpriteView.get(i).setCurrentTileIndex(4);
		}
		
		for (int i = 0; i < wordArray.size(); i++){
			cellArray.get(i).setCurrentTileIndex(0);
		}
		
		viewHintPos();
	}
	
	/**
	 * Handles one scene touch. A press clears all cells and slots, hint letters included, and
	 * restarts the count. A press or a drag then marks each free cell under the finger as picked
	 * and writes its letter into the next slot. Checking for tile 0 keeps one cell from being
	 * added twice while the finger stays on it. A release judges or clears the word.
	 */
	public void dealingTouchCell(float touchX,float touchY, TouchEvent pSceneTouchEvent){
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN || pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE){

			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
				for (int i = 0; i < cellArray.size(); i++)
				{
					WordCell tempCell = cellArray.get(i);
					tempCell.setCurrentTileIndex(0);
				}
				for (int i = 0; i < chooseTextSpriteView.size(); i++){
					chooseTextSpriteView.get(i).setCurrentTileIndex(4);
					chooseTextSpriteView.get(i).setText(" ");
				}
				cellChooseAmount = 0;
			}
			
			for (int i = 0; i < cellArray.size(); i++)
			{
				WordCell tempCell = cellArray.get(i);
				if (tempCell.contains(touchX, touchY) && tempCell.getCurrentTileIndex() == 0) {
					tempCell.setCurrentTileIndex(1);
					// Extra letters past the last slot are not shown but still counted. The count
					// is reset on release and on a new press.
					if (cellChooseAmount < chooseTextSpriteView.size()){
						chooseTextSpriteView.get(cellChooseAmount).setText(tempCell.getTextWord().getText().toString());
					}
					cellChooseAmount++;
				}
			}
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
			// Check the answer once enough letters are chosen,
			// otherwise reset the selection
			
			String checkWord = "";
			for (int i = 0; i < chooseTextSpriteView.size(); i++){
				checkWord += chooseTextSpriteView.get(i).getText().toString();
			}
			
			// Spaces are stripped so blank slots do not count. With answer CAT and slots C, A and
			// a blank, the joined text CA has length 2, not 3, so the selection is cleared instead
			// of judged.
			if (checkWord.replace(" ", "").length() == mCrossword.getAnswerInCap().length()){
				if (checkWord()){
					rightWordAnimation();
				} else {
					wrongWordAnimation();
				}
				
			} else {
				clearChooseText();
			}
			cellChooseAmount = 0;
		}
	}
	
	/**
	 * Scores the word, paints all cells with tile 2, resets the wrong count, and slides
	 * resultBoard, showing the points gained, across the screen in one second. Only when that move
	 * finishes does viewNextWord replace the word, so the solved cells stay visible during the
	 * move.
	 */
	public void rightWordAnimation(){
		this.updateScore();
		for (int i = 0; i < cellArray.size(); i++)
		{
			cellArray.get(i).setCurrentTileIndex(2);
		}

		wrongTime = 0;
		resultBoard.setText(String.valueOf(mCrossword.getAnswerInCap().length()));
		resultBoard.setScale(1);
		resultBoard.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1f, CAMERA_WIDTH / 2, -resultBoard.getHeight(), CAMERA_WIDTH / 2, CAMERA_HEIGHT + resultBoard.getHeight(),new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}
					
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						viewNextWord();
					}
				})));
	}
	
	/**
	 * Adds one point per answer letter, for example 5 for a five-letter answer, to the shown
	 * score, and passes the same amount to Setting.save_score under the high score key.
	 */
	public void updateScore(){
		int plusScore = mCrossword.getAnswerInCap().length();
		scoreSprite.plusScore(plusScore);
		Setting.save_score(Setting.CUM_KEY_HIGHSCORE, plusScore, getBaseContext());
	}
	
	/**
	 * Fetches the level 1 entry again. If its answer is non-empty, it detaches and replaces the
	 * slots and cells, using the same layout as buildCell. hintPos is reset first so no hint
	 * letters carry over. With an empty answer nothing is rebuilt and the previous views stay on
	 * screen.
	 */
	public void viewNextWord(){
		hintPos = -1;
		mCrossword = db.getCrosswordByLevel(1);
		if (mCrossword.getAnswerInCap().length() > 0){
			wordLengthCell = mCrossword.getAnswerInCap().length();
			// Clean old text choose
			for (int i = 0; i < chooseTextSpriteView.size(); i++){
				chooseTextSpriteView.get(i).detachSelf();
			}
			chooseTextSpriteView = new ArrayList<SpriteButton>();
			
			/**
			 * Build text to choose
			 * */
			int textChooseCellWidth = (int) (0.8 * CAMERA_WIDTH/mCrossword.getAnswerInCap().length());
			float defaultCellMargin = textChooseCellWidth * 0.2f;
			float textmarginLeft = (CAMERA_WIDTH
					- (textChooseCellWidth + defaultCellMargin)
					* (mCrossword.getAnswerInCap().length() - 1)) / 2f;
			
			for (int i=0;i< mCrossword.getAnswerInCap().length();i++){

				// Each slot's y is the hint text's centre minus 0.6 of its height minus half a
				// slot, which sets the slot row off from the hint line.
				SpriteButton btnSprite = new SpriteButton(
						textmarginLeft + i
								* (textChooseCellWidth + defaultCellMargin),
						hintTextSprite.getY() - hintTextSprite.getHeight()
								* 0.6f - textChooseCellWidth / 2,
						textChooseCellWidth, textChooseCellWidth, mFontTop, " ",
						Color.BLACK, 0.9f, cellTextureRegion,
						getVertexBufferObjectManager());
				btnSprite.setCurrentTileIndex(4);
				chooseTextSpriteView.add(btnSprite);
				mScene.attachChild(btnSprite);
			}
			
			hintTextSprite.setText("Hint: " + mCrossword.getHint());
			// Build cell
			
			for (int i = 0; i < cellArray.size(); i++){
				cellArray.get(i).detachSelf();
			}
			
			cellArray = new ArrayList<WordCell>();
			
			wordArray = CommonUtils.getRandomList(mCrossword.getAnswerInCap());
			
			// CAMERA_WIDTH / 3 is integer division before the float conversion: a width of 1080
			// gives r = 360 and a cell width of 144.
			float r = CAMERA_WIDTH / 3;
			float cellWidth = 2 * r / 5f;

			// The centre is offset from the first slot by half its height, the margin, r and one
			// cell width. GameHelper.buildPointList must return at least wordArray.size() points,
			// one per cell.
			Point centerPoint = new Point(
					CAMERA_WIDTH / 2,
					(int) (chooseTextSpriteView.get(0).getY()
							- chooseTextSpriteView.get(0).getHeight() / 2f
							- defaultCellMargin - r - cellWidth));

			ArrayList<Point> listPoint = new ArrayList<Point>(
					GameHelper.buildPointList(centerPoint, wordLengthCell,
							(int) r));
			
			for (int i = 0; i < wordArray.size(); i++) {

				WordCell cellSprite = new WordCell(listPoint.get(i).x,
						listPoint.get(i).y, cellWidth, cellWidth,
						cellTextureRegion, getVertexBufferObjectManager());
				// The letter is placed at half the cell width on both axes and drawn at 0.8 scale.
				Text wordTemp = new Text(cellWidth / 2, cellWidth / 2,
						mFontTop, wordArray.get(i),
						getVertexBufferObjectManager());
				wordTemp.setColor(Color.BLACK);
				wordTemp.setTextOptions(new TextOptions(HorizontalAlign.CENTER));

				cellSprite.setTextWord(wordTemp);
				wordTemp.setScale(0.8f);
				cellArray.add(cellSprite);
				cellSprite.setCurrentTileIndex(0);
				mScene.attachChild(cellSprite);
			}
		
		}
	
	}
	
	/**
	 * Resets cells and slots, vibrates for 200 ms, and counts the miss. Starting from 0, misses
	 * one to four raise wrongTime to 4; the fifth finds it at 4, shows the warning board and sets
	 * it back to 0.
	 */
	public void wrongWordAnimation(){
			
		for (int i = 0; i < cellArray.size(); i++)
		{
			cellArray.get(i).setCurrentTileIndex(0);
		}
		
		for (int i = 0; i < chooseTextSpriteView.size(); i++){
			chooseTextSpriteView.get(i).setText(" ");
			chooseTextSpriteView.get(i).setCurrentTileIndex(4);
		}
		// Hint letters bought earlier are shown again, as in clearChooseText.
		viewHintPos();
		vibrator.vibrate(200);
		if (wrongTime >= 4) {
			resultBoard.setText("You are guessing");
			resultBoard.setScale(1);
			resultBoard
					.registerEntityModifier(new SequenceEntityModifier(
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
									resultBoard.setPosition(CAMERA_WIDTH / 2,
											-CAMERA_HEIGHT);
								}
							}, new MoveModifier(0.1f, CAMERA_WIDTH / 2,
									CAMERA_HEIGHT / 2, CAMERA_WIDTH / 2 + 10,
									CAMERA_HEIGHT / 2), new MoveModifier(0.1f,
									CAMERA_WIDTH / 2 + 10, CAMERA_HEIGHT / 2,
									CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2),
							new MoveModifier(0.1f, CAMERA_WIDTH / 2,
									CAMERA_HEIGHT / 2, CAMERA_WIDTH / 2 - 10,
									CAMERA_HEIGHT / 2), new MoveModifier(0.1f,
									CAMERA_WIDTH / 2 - 10, CAMERA_HEIGHT / 2,
									CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2),
							new MoveModifier(0.1f, CAMERA_WIDTH / 2,
									CAMERA_HEIGHT / 2, CAMERA_WIDTH / 2 + 10,
									CAMERA_HEIGHT / 2), new MoveModifier(0.1f,
									CAMERA_WIDTH / 2 + 10, CAMERA_HEIGHT / 2,
									CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2),
							new MoveModifier(0.1f, CAMERA_WIDTH / 2,
									CAMERA_HEIGHT / 2, CAMERA_WIDTH / 2 - 10,
									CAMERA_HEIGHT / 2), new MoveModifier(0.1f,
									CAMERA_WIDTH / 2 - 10, CAMERA_HEIGHT / 2,
									CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2)));
			wrongTime = 0;
		} else {
			wrongTime++;
		}
	}
	
	/**
	 * Writes answer letters into slots 0 to hintPos, and does nothing if no hint is spent or
	 * hintPos is past the slots. subSequence(i, i + 1) stays in range because the slot count
	 * equals the answer length.
	 */
	public void viewHintPos(){
		if (hintPos == -1 || hintPos >= chooseTextSpriteView.size()) return;
		
		for (int i = 0; i <= hintPos; i++){
			chooseTextSpriteView.get(i).setText(String.valueOf(mCrossword.getAnswerInCap().subSequence(i, i+1)));
		}
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// buildCell must run first because it creates hintTextSprite, the slots and the cells;
		// buildButton then adds the buttons and the resultBoard that the answer animations use.
		buildCell();
		buildButton();
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	/**
	 * Joins the slot texts without trimming and needs exact equality with the answer, so every
	 * slot must hold exactly its letter; a leftover blank makes the match fail.
	 */
	public boolean checkWord(){
		
		String checkWord = "";
		for (int i = 0; i < chooseTextSpriteView.size();i++){
			checkWord += chooseTextSpriteView.get(i).getText().toString();
		}
		
		if (checkWord.equals(mCrossword.getAnswerInCap())) return true;
		
		return false;
	}
	
	/**
	 * Builds the first word's views: a score bar near the top, the hint text below it, one blank
	 * slot per answer letter, then the letter cells. The slot and cell arithmetic repeats
	 * viewNextWord's. Reading slot 0 for the cell centre requires a non-empty answer.
	 */
	public void buildCell(){
		
		int textChooseCellWidth = (int) (0.8 * CAMERA_WIDTH/mCrossword.getAnswerInCap().length());
		float defaultCellMargin = textChooseCellWidth * 0.2f;
		float textmarginLeft = (CAMERA_WIDTH - (textChooseCellWidth + defaultCellMargin)*(mCrossword.getAnswerInCap().length() - 1))/2f;
		// Full-width score bar, 12 percent of the screen height tall, centred at 94 percent of the
		// height.
		scoreSprite = new ScoreSprite(CAMERA_WIDTH/ 2,CAMERA_HEIGHT * 0.94f,CAMERA_WIDTH,CAMERA_HEIGHT * 0.12f,mFontTop,this,getVertexBufferObjectManager());
		scoreSprite.setScore(0);
		mScene.attachChild(scoreSprite);
		hintTextSprite = new Text(CAMERA_WIDTH/2,scoreSprite.getY() - scoreSprite.getHeight() * 0.55f,mFontTop,maxStringLength,this.getVertexBufferObjectManager());
		hintTextSprite.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
		hintTextSprite.setColor(new Color(0f, 166f / 255f, 81f / 255f));
		hintTextSprite.setScale(0.5f);
		
		hintTextSprite.setText("Hint: "+mCrossword.getHint());
		
		mScene.attachChild(hintTextSprite);
		/**
		 * Build text to choose
		 * */
		

		for (int i=0;i< mCrossword.getAnswerInCap().length();i++){

			// The placeholder here is two spaces and in viewNextWord one space; both vanish when
			// spaces are stripped on release.
			SpriteButton btnSprite = new SpriteButton(
					textmarginLeft + i
							* (textChooseCellWidth + defaultCellMargin),
					hintTextSprite.getY() - hintTextSprite.getHeight() * 0.6f
							- textChooseCellWidth / 2, textChooseCellWidth,
					textChooseCellWidth, mFontTop, "  ", Color.BLACK, 0.9f,
					cellTextureRegion, getVertexBufferObjectManager());
			chooseTextSpriteView.add(btnSprite);
			btnSprite.setCurrentTileIndex(4);
			mScene.attachChild(btnSprite);
		}

		float r = CAMERA_WIDTH / 3;
		float cellWidth = 2 * r / 5f;

		Point centerPoint = new Point(
				CAMERA_WIDTH / 2,
				(int) (chooseTextSpriteView.get(0).getY() - chooseTextSpriteView
						.get(0).getHeight() / 2f
						- defaultCellMargin - r - cellWidth));

		ArrayList<Point> listPoint = new ArrayList<Point>(
				GameHelper.buildPointList(centerPoint, wordLengthCell, (int) r));
				
		for (int i=0;i< wordArray.size();i++){
			
			WordCell cellSprite = new WordCell(listPoint.get(i).x,listPoint.get(i).y,cellWidth,cellWidth,cellTextureRegion,this.getVertexBufferObjectManager());
			Text wordTemp = new Text(cellWidth/2,cellWidth/2,mFontTop,wordArray.get(i),this.getVertexBufferObjectManager());
			wordTemp.setColor(Color.BLACK);
			wordTemp.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
				
			cellSprite.setTextWord(wordTemp);
			wordTemp.setScale(0.8f);
			cellArray.add(cellSprite);
			cellSprite.setCurrentTileIndex(0);
			mScene.attachChild(cellSprite);
			
		}
	}
	
	/**
	 * Loads the button texture and builds the two bottom buttons and the hidden result board; only
	 * the two buttons are registered as touch areas.
	 */
	public void buildButton(){
		float buttonWidth = CAMERA_WIDTH * 0.3f;
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion buttonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this, "btn_blue.jpg", 0, 0, 1, 1);
		mBitmapTextureAtlas.load();

		// Right-hand button: x = width minus half the button width puts its right edge at the
		// screen edge, and y = buttonWidth / 6, half its height, puts its bottom edge at y = 0.
		buttonHint = new SpriteButton(CAMERA_WIDTH - buttonWidth/2,buttonWidth/6,buttonWidth,buttonWidth/3,mFontTop,GameHelper.getHintContent(this),buttonTextureRegion,this.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					// The stored count is a string that is parsed on each release; after saving,
					// the label is refreshed from GameHelper.
					int hintAmount = Integer.parseInt(Setting.load(Setting.KEY_HINTS_AMOUNT, PCrosswordActivity.this));
					if (hintAmount >= 1 && hintPos < chooseTextSpriteView.size() -1){
						hintAmount--;
						Setting.save(Setting.KEY_HINTS_AMOUNT, String.valueOf(hintAmount), PCrosswordActivity.this);
						buttonHint.setText(GameHelper.getHintContent(PCrosswordActivity.this));
						// A hint is spent only while a letter is left to show, so hintPos stops at
						// the last slot and viewHintPos never indexes past the slots.
						hintPos++;
						viewHintPos();
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		
		// Left-hand button, the mirror of buttonHint, centred at half the button width.
		buttonGetHint = new SpriteButton(buttonWidth/2,buttonWidth/6,buttonWidth,buttonWidth/3,mFontTop,GameHelper.getGetHintContent(),buttonTextureRegion,this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
			  // On release it opens a share chooser with a plain-text message. It raises the
			  // stored hint count by 10 right after starting the chooser, without waiting for any
			  // result.
			  if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
		      Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		      sharingIntent.setType("text/plain");
		      sharingIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
		      sharingIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
		      sharingIntent.putExtra(Intent.EXTRA_TEXT, "Enjoy this game in https://play.google.com/store");
		      startActivity(Intent.createChooser(sharingIntent, ""));
		      int hintAmount = Integer.parseInt(Setting.load(Setting.KEY_HINTS_AMOUNT, PCrosswordActivity.this));
		      hintAmount+=10;
		      Setting.save(Setting.KEY_HINTS_AMOUNT, String.valueOf(hintAmount), PCrosswordActivity.this);
		      buttonHint.setText(GameHelper.getHintContent(PCrosswordActivity.this));
			  }
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		// Starts at scale 0, so it stays invisible until rightWordAnimation or wrongWordAnimation
		// sets its scale to 1.
		resultBoard = new SpriteButton(CAMERA_WIDTH/2, CAMERA_HEIGHT/2, CAMERA_WIDTH * 0.5f,CAMERA_WIDTH * 0.15f, mFontTop, "   Great Job    ",new Color(255 , 255, 255),1f,buttonTextureRegion, this.getVertexBufferObjectManager());
		resultBoard.setZIndex(99);
		resultBoard.setScale(0);
		mScene.registerTouchArea(buttonHint);
		mScene.registerTouchArea(buttonGetHint);
		mScene.attachChild(buttonHint);
		mScene.attachChild(buttonGetHint);
		mScene.attachChild(resultBoard);
	}
}
