/*
 * Runs a word-puzzle screen on AndEngine. It takes a not-yet-solved word of the requested length
 * from the database, fills a square grid of cells with strings built from that word, and lets the
 * player drag across cells to copy their letters into a row of answer slots. The BaseGameActivity
 * lifecycle drives the setup, in this order: engine options, then resources, then the empty scene,
 * then population; buildCell and buildButton depend on the fonts, board strings and scene made in
 * the earlier steps. When the finger is released, the spelled word is checked; a match adds to the
 * score, plays the result-board animation and then loads the next word.
 */
package galrifen.wordletter;

import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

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
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

import pelvotix.database.DBInstance;
import pelvotix.object.GameHelper;
import pelvotix.object.LetterWord;
import pelvotix.object.SpriteButton;
import pelvotix.object.WordCell;

public class PlayActivity extends BaseGameActivity {

	// ===========================================================
	// Fields
	// ===========================================================

	private static int CAMERA_WIDTH;
	/**
	 * Both camera sizes stay zero until onCreateEngineOptions copies the display's pixel size into
	 * them. Every later position and font size is derived from them.
	 */
	private static int CAMERA_HEIGHT;
	
	/**
	 * mFont, sized from the word length, draws the grid letters and answer slots; mFontTop draws
	 * the score and button labels.
	 */
	private Font mFont, mFontTop;
	private Texture mFontTexture, mFontTextureTop;
	
	/**
	 * Holds cellAmountInLine squared cells in row-major order: index i sits in column i % n and
	 * row i / n.
	 */
	ArrayList<WordCell> cellArray = new ArrayList<WordCell>();
	/**
	 * Parallel to cellArray, with one board string per cell index. viewNextWord writes it into the
	 * existing cells by index.
	 */
	ArrayList<String> wordArray = new ArrayList<String>();
	LetterWord mBrainword = new LetterWord();
	ITextureRegion textureRegionBackground;
	String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private Scene mScene;
	

	/**
	 * Side length of the square grid: word length minus two, clamped to the range 2..6.
	 */
	int cellAmountInLine = 0;
	/**
	 * -1 means no hint is shown; otherwise it is the index of the last answer slot revealed by
	 * hints.
	 */
	int hintPos = -1;
	Text scoreTextSprite;
	/**
	 * One Text per letter of the current word, filled left to right as cells are entered.
	 */
	ArrayList<Text> chooseTextSpriteView = new ArrayList<Text>();
	AnimatedSprite buttonHint, getHint;
	

	

	MultiTouchController mtc;
	
	/**
	 * Counts the cells entered during the current drag. It can exceed the slot count, in which
	 * case dealingTouchCell stops writing letters.
	 */
	int cellChooseAmount = 0;
	SpriteButton resultBoard;

	DBInstance db;
	int wordLengthCell = 0;
	

	 

	@Override
	public EngineOptions onCreateEngineOptions() {

		// The camera covers exactly the display's pixel size, so the ratio policy keeps the
		// device's own aspect ratio.
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		CAMERA_WIDTH = displayMetrics.widthPixels;
		CAMERA_HEIGHT = displayMetrics.heightPixels;
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		mtc = new MultiTouchController();

		final FixedStepEngine engine = new FixedStepEngine(new EngineOptions(true,
				ScreenOrientation.PORTRAIT_SENSOR,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera),60);
	

	

		// The multi-touch controller is installed only where the device supports it.
		if (MultiTouch.isSupported(this)) {
			engine.setTouchController(mtc);
			engine.getEngineOptions().getTouchOptions()
					.setNeedsMultiTouch(true);
		}

		// The flags are set on the options object the engine was built with, and that same object
		// is returned.
		engine.getEngineOptions().getAudioOptions().setNeedsSound(true);
		engine.getEngineOptions().getAudioOptions().setNeedsMusic(true);
		return engine.getEngineOptions();
	}
	
	
	

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// Launching without extras defaults to four letters. If the extras lack the key, getInt
		// yields 0, and the clamp then gives a 2x2 grid.
		if(getIntent().getExtras()!=null){
			wordLengthCell = getIntent().getExtras().getInt("wordLength");
		}else{
			wordLengthCell = 4;
		}
		// Worked numbers: 7 letters gives 5 per line (25 cells); 10 gives 8, clamped to 6; 3 gives
		// 1, raised to 2.
		cellAmountInLine = wordLengthCell - 2;
		if(cellAmountInLine>6) cellAmountInLine = 6;
		else if(cellAmountInLine <2) cellAmountInLine = 2;
		
		db = DBInstance.getInstance(this);
		mBrainword = db.getOneWordByLength(wordLengthCell);
		// As in viewNextWord: with no word of this length left, the activity closes.
		if(mBrainword.getWord().length() == 0){
			this.finish();
			return;
		}
		// This runs after the grid size is fixed, so it changes only the font size and the margins
		// in buildCell.
		if(mBrainword.getWord().length()<4){
			wordLengthCell = 2;
		}
		
		
		// The board strings must exist before onPopulateScene, because buildCell reads one entry
		// per cell.
		wordArray = GameHelper.createGameBoardPositionOneWord(cellAmountInLine,
				mBrainword.getWord());
		
		
		// If opening the raw background fails, the error is only logged and
		// textureRegionBackground stays null.
		try {
			final ITexture mTextureBackground = new BitmapTexture(
					getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getResources().openRawResource(
									R.drawable.main_bg);
						}
					});
			mTextureBackground.load();
			textureRegionBackground = TextureRegionFactory.extractFromTexture(mTextureBackground);

		} catch (IOException e) {
			Debug.e(e);
		}
		

		
		mFontTexture = new BitmapTextureAtlas(mEngine.getTextureManager(),1024, 1024,  TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontTextureTop = new BitmapTextureAtlas(mEngine.getTextureManager(),1024, 1024,  TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// Integer division sets the pixel sizes: on a 1080-wide screen with wordLengthCell 6,
		// mFont is 60 and mFontTop is 72.
		mFont = new Font(mEngine.getFontManager(), mFontTexture,Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), CAMERA_WIDTH/(wordLengthCell*3), true, Color.WHITE);
		mFontTop = new Font(mEngine.getFontManager(), mFontTextureTop,Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), CAMERA_WIDTH/15, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getTextureManager().loadTexture(mFontTextureTop);
		mEngine.getFontManager().loadFont(mFont);
		mEngine.getFontManager().loadFont(mFontTop);

		
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		
		mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		// Positions are entity centres measured from the bottom-left, so this sprite centred on
		// the screen fills it.
		final Sprite spriteBg = new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
				CAMERA_WIDTH, CAMERA_HEIGHT, textureRegionBackground,
				this.getVertexBufferObjectManager());
		mScene.attachChild(spriteBg);
		
		// Every scene event goes to dealingTouchCell. Returning false leaves the event unconsumed.
		this.mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(final Scene pScene,final TouchEvent pSceneTouchEvent) {
				final float touchX = pSceneTouchEvent.getX();
				final float touchY = pSceneTouchEvent.getY();
				if(pScene == mScene){
					dealingTouchCell(touchX,touchY,pSceneTouchEvent);
				}
				
				return false;
			}
		});
		

		
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);

	}

	/**
	 * The hint is applied again after blanking, so letters revealed by hints survive each reset.
	 */
	public void clearChooseText(){
		for(int i=0; i<chooseTextSpriteView.size();i++){
			chooseTextSpriteView.get(i).setText(" ");
		}
		viewHintPos();
	}
	public void dealingTouchCell(float touchX,float touchY,TouchEvent touchEvent){
		// Down and move both select, so a drag collects every cell it crosses. Tile 0 marks a cell
		// as unchosen, and switching it to tile 1 stops the same cell being added twice in one
		// drag.
		if ((touchEvent.getAction() == MotionEvent.ACTION_DOWN) || (touchEvent.getAction() == MotionEvent.ACTION_MOVE)) {
			for (int i = 0; i < cellArray.size(); i++) {

				WordCell tempCell = cellArray.get(i);
				if (tempCell.contains(touchX, touchY)) {
					if (tempCell.getCurrentTileIndex() == 0) {
						tempCell.setCurrentTileIndex(1);
						if (cellChooseAmount < chooseTextSpriteView.size()) {
							chooseTextSpriteView.get(cellChooseAmount).setText(
									tempCell.getTextWord().getText().toString());
						}
						cellChooseAmount++;

					}
				}
			}
		} else if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
			// The check must run before the reset below, which blanks the slots the check reads.
			if (checkWord()) {
				rightWordAnimation();
			}else{
				wrongWordAnimation();
			}
			for (int i = 0; i < cellArray.size(); i++) {

				WordCell tempCell = cellArray.get(i);
				tempCell.setCurrentTileIndex(0);
			}
			cellChooseAmount = 0;
			clearChooseText();
		}
	}

	/**
	 * The board grows from 10x to 1x in half a second. The alpha step from 1 to 1 acts as a
	 * one-second pause, then the board shrinks to 0 in 0.1s. The next word loads only after that
	 * last step, once the board is hidden.
	 */
	public void rightWordAnimation(){
		updateScore();
		resultBoard.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.5f, 10, 1), new AlphaModifier(1,
						1, 1), new ScaleModifier(0.1f, 1, 0,
								new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							final IModifier<IEntity> pModifier,
							final IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							final IModifier<IEntity> pModifier,
							final IEntity pItem) {
						viewNextWord();
					}
				})));

	}
	
	public void updateScore(){
		// The text is parsed after stripping spaces and splitting at the colon: "score:0
		// " yields 0, and a 5-letter word then adds (5-2)*100 = 300.
		int score = Integer.parseInt(scoreTextSprite.getText().toString().replace(" ","").split(":")[1]) +(mBrainword.getWord().length() -2)*100;
		scoreTextSprite.setText("Score:"+String.valueOf(score));
	}
	public void viewNextWord(){
		// The solved word is marked and saved before the next one is fetched. The fetch uses the
		// word's actual length, not wordLengthCell, which may have been lowered to 2.
		hintPos = -1;
		mBrainword.setStatus(true);
		db.saveWord(mBrainword);
		mBrainword = db.getOneWordByLength(mBrainword.getWord().length());
		
		if(mBrainword.getWord().length() >0){
			wordArray.clear();
			wordArray = GameHelper.createGameBoardPositionOneWord(cellAmountInLine,mBrainword.getWord());
			// The existing cells and slots are reused, since the grid size and word length do not
			// change.
			for (int i = 0; i < wordArray.size(); i++) {
				cellArray.get(i).setText(wordArray.get(i));
			}
			for(int i=0; i<chooseTextSpriteView.size();i++){
				chooseTextSpriteView.get(i).setText(" ");
			}
			
		}else{
			this.finish();
		}
		
		
	}
	/**
	 * A wrong word gets no feedback beyond the reset in dealingTouchCell.
	 */
	public void wrongWordAnimation() {

	}
	
	/**
	 * Reveals letters 0 through hintPos. For example, hintPos 1 shows the first two letters of the
	 * word.
	 */
	public void viewHintPos(){
		if(hintPos==-1 || hintPos >= chooseTextSpriteView.size()) return;
		for(int i=0; i<=hintPos;i++){
			chooseTextSpriteView.get(i).setText(mBrainword.getWord().subSequence(i, i+1));
		}
	}
	

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {

		// buildButton comes last, so the result board is attached after the cells and drawn above
		// them.
		buildCell();
		buildButton();
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	/**
	 * When every slot holds a letter the joined string has no spaces, and that exact string is
	 * sent to the database lookup.
	 */
	public boolean checkWord() {

		String checkWord = "";
		for (int i = 0; i < chooseTextSpriteView.size(); i++) {
			// Empty slots hold spaces, which the length test below leaves out, so a shorter
			// word does not pass.
			checkWord += chooseTextSpriteView.get(i).getText().toString();
		}
		if (checkWord.replace(" ", "").length() == mBrainword.getWord().length()
				&& db.checkLetterWordExist(checkWord)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Worked layout for width 1080, wordLengthCell 6, grid 4: margin 36, cellWidth (1080-5*36)/4 =
	 * 225, so cell 5 (column 1, row 1) is centred at x = 112.5+36+261 = 409.5.
	 */
	public void buildCell() {
		// ========== Init size of cell =========//
		float defaultMargin = CAMERA_WIDTH / (wordLengthCell * 5);
		float defaultMarginTop = CAMERA_HEIGHT / 3;
		float cellWidth = (CAMERA_WIDTH - (cellAmountInLine + 1)
				* defaultMargin)
				/ cellAmountInLine;
		WordCell cellSprite;
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(
				getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// cell.png is split into two tiles: tile 0 for an unchosen cell and tile 1 for a chosen
		// one. Tile 1 also backs the answer slots.
		TiledTextureRegion cellTextureRegion = 
				BitmapTextureAtlasTextureRegionFactory
						  .createTiledFromAsset(mBitmapTextureAtlas, this, "cell.png", 0, 0, 2, 1);
		mBitmapTextureAtlas.load();
		// ======== add cell array ==========//
		for (int i = 0; i < cellAmountInLine * cellAmountInLine; i++) {

			cellSprite = new WordCell(cellWidth
					/ 2
					+ defaultMargin
					+ (i % cellAmountInLine) * (cellWidth + defaultMargin),
					CAMERA_HEIGHT
							- (cellWidth
									/ 2
									+ defaultMarginTop
									+ (i / cellAmountInLine)
									* (cellWidth + defaultMargin)), cellWidth,
					cellWidth, cellTextureRegion,  this.getVertexBufferObjectManager());

			// wordArray must hold at least cellAmountInLine squared entries, or get(i) throws.
			Text wordTemp = new Text(cellWidth / 2, cellWidth / 2, mFont,
					wordArray.get(i), this.getVertexBufferObjectManager());
			cellSprite.setTextWord(wordTemp);
			cellArray.add(cellSprite);

		}

		for (int i = 0; i < cellAmountInLine * cellAmountInLine; i++) {
			cellSprite = cellArray.get(i);
			cellSprite.setCurrentTileIndex(0);
			mScene.attachChild(cellSprite);

		}

		float textmarginTop = CAMERA_HEIGHT * 0.8f;

		// Slot width follows the word length: with width 1080, 6 letters and margin 36,
		// (1080-7*36)/6 = 138.
		int textChooseCellWidth = (int) (CAMERA_WIDTH - (mBrainword
				.getWord().length() + 1) * defaultMargin) / mBrainword
				.getWord().length();
		// set choose image array
		for (int i = 0; i < mBrainword.getWord().length(); i++) {

			AnimatedSprite spriteTemp = new AnimatedSprite(textChooseCellWidth/2 + defaultMargin
					+ (i) * (textChooseCellWidth + defaultMargin), textmarginTop,
					textChooseCellWidth, textChooseCellWidth, cellTextureRegion,
					this.getVertexBufferObjectManager());
			spriteTemp.setCurrentTileIndex(1);
			mScene.attachChild(spriteTemp);

		}

		for (int i = 0; i < mBrainword.getWord().length(); i++) {

			// Each slot text shares its centre with the slot sprite above. The two-space initial
			// text sets the text's starting character capacity.
			Text wordTemp = new Text(textChooseCellWidth / 2 + defaultMargin
					+ (i) * (textChooseCellWidth + defaultMargin), textmarginTop,
					mFont, "  ", this.getVertexBufferObjectManager());

			wordTemp.setSize(cellWidth / 2, cellWidth / 2);
			chooseTextSpriteView.add(wordTemp);
			mScene.attachChild(wordTemp);

		}

		// The trailing spaces give the score Text room for longer values, such as "Score:"
		// followed by many digits.
		scoreTextSprite = new Text(CAMERA_WIDTH/2, CAMERA_HEIGHT*(0.97f), mFontTop, "score:0             ", this.getVertexBufferObjectManager());
		scoreTextSprite.setTextOptions(new TextOptions(HorizontalAlign.LEFT));
		scoreTextSprite.setColor(new Color(0.0f, 166 / 255f, 81 / 255f));
		mScene.attachChild(scoreTextSprite);
		
		
	}

	/**
	 * Only the "Use Hint(s)" button is registered as a touch area, so it is the only one whose
	 * onAreaTouched runs. "Get Hint" is only drawn.
	 */
	public void buildButton(){
		// ========== Init Button Image Hint =========//
		float buttonWidth = CAMERA_WIDTH * 0.3f; 
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(
				getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion buttonTextureRegion = 
				BitmapTextureAtlasTextureRegionFactory
						  .createTiledFromAsset(mBitmapTextureAtlas, this, "btn_blue.jpg", 0, 0, 1, 1);

		mBitmapTextureAtlas.load();
		SpriteButton buttonHint = new SpriteButton(CAMERA_WIDTH - (buttonWidth/2+CAMERA_WIDTH*0.05f), CAMERA_HEIGHT*0.05f, buttonWidth, buttonWidth/3,mFontTop,"Use Hint(s)", buttonTextureRegion, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Each release reveals one more letter of the current word
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP){
					// hintPos stops at the last slot index: for 4 letters, releases move it from
					// -1 through 0, 1, 2, 3 and then it stays at 3.
					if(hintPos < chooseTextSpriteView.size()-1)
						hintPos +=1;
					viewHintPos();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			
		};

		SpriteButton buttonGetHint = new SpriteButton(buttonWidth/2+CAMERA_WIDTH*0.05f, CAMERA_HEIGHT*0.05f, buttonWidth, buttonWidth/3,mFontTop,"Get Hint", buttonTextureRegion, this.getVertexBufferObjectManager());

		// resultBoard starts at scale 0, so it stays invisible until rightWordAnimation scales it
		// up.
		resultBoard = new SpriteButton(CAMERA_WIDTH/2, CAMERA_HEIGHT/2, CAMERA_WIDTH*0.5f, CAMERA_WIDTH*0.15f,mFontTop,"Great Job",new Color(255, 255, 255),1,buttonTextureRegion,  this.getVertexBufferObjectManager());
		resultBoard.setZIndex(99);
		resultBoard.setScale(0);
		
		mScene.registerTouchArea(buttonHint);
		mScene.attachChild(buttonHint);
		mScene.attachChild(buttonGetHint);
		mScene.attachChild(resultBoard);
		
	}
	

}
