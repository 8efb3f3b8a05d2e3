/*
 * Runs a missing-letter word game screen on AndEngine. Each puzzle is a word from the database
 * with some letters shown as '_', and the player fills them by tapping an on-screen keyboard.
 * Setup follows the engine's callback order of engine options, resources, scene and populate, and
 * the layout builders need the word list loaded during resource creation. The steps share state:
 * blankLetterPosList and blankLetterIndex say which blank the next key fills, blankWordList holds
 * the unsolved words of the current length, and chooseTextSpriteView holds one display cell per
 * letter. When the last blank is filled, the word is checked. A match adds to the score, slides
 * the result banner and then loads the next word, or the next word length once the current length
 * has no words left.
 */
package galrifen.wordletter;

import android.content.Intent;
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
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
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
import pelvotix.object.BlankWord;
import pelvotix.object.GameHelper;
import pelvotix.object.LanguageConfig;
import pelvotix.object.ScoreSprite;
import pelvotix.object.Setting;
import pelvotix.object.SpriteButton;
import pelvotix.object.WordCell;

public class PMissingLetterActivity extends BaseGameActivity {
	/**
	 * Set from the display size in onCreateEngineOptions; every layout value below is a fraction
	 * of these two.
	 */
	private static int CAMERA_WIDTH ;
	private static int CAMERA_HEIGHT;
	private Scene mScene;
	TiledTextureRegion cellTextureRegion;
	/**
	 * Keyboard keys built in buildCell. Tile 0 is idle, tile 1 marks a key pressed during the
	 * current word, and tile 2 marks the keys of a solved word until the next word appears.
	 */
	ArrayList<WordCell> cellArray = new ArrayList<WordCell>();
	/**
	 * One display cell per letter of the current word, indexed by letter position; the whole list
	 * is replaced when the word length changes.
	 */
	ArrayList<SpriteButton> chooseTextSpriteView = new ArrayList<SpriteButton>();
	DBInstance db;
	/**
	 * Unsolved words of length wordLengthCell; the shown pattern, the hints and the reset after a
	 * wrong answer all use the first entry, and solved entries are removed.
	 */
	ArrayList<BlankWord> blankWordList = new ArrayList<BlankWord>();
	/**
	 * Solved words in the order they were solved; the board shows them newest first.
	 */
	ArrayList<String> madeWord = new ArrayList<String>();
	ITextureRegion textureRegionBackground;
	String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	
	Rectangle madeWordBoard;
	ArrayList<SpriteButton> madeWordBoardItemList;
	/**
	 * Index into blankLetterPosList of the last blank revealed by a hint; -1 means no hint has
	 * been used on this word.
	 */
	int hintPos = -1;
	/**
	 * Index into blankLetterPosList of the blank that the next key release fills.
	 */
	int blankLetterIndex = 0 ;
	/**
	 * Letter positions of the '_' characters in the current pattern, kept as decimal strings and
	 * parsed where used; for the pattern "C_T_" it holds "1" and "3".
	 */
	ArrayList<String> blankLetterPosList = new ArrayList<String>();
	private Font mFont, mFontTop;
	private Texture mFontTexture,mFontTextureTop;
	SpriteButton buttonHint;
	SpriteButton buttonGetHint;
	ScoreSprite scoreSprite;
	Text remainTextSprite;
	SpriteButton resultBoard;
	String maxStringLength = "                                                                                                                                      ";
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera covers the display's full pixel size, so one scene unit is one pixel, and the
		// engine steps at a fixed 60 updates per second.
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        CAMERA_WIDTH = dm.widthPixels;
        CAMERA_HEIGHT = dm.heightPixels;
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The controller is created on every launch but is only installed when the device supports
		// multi-touch.
		mtc = new MultiTouchController();
		FixedStepEngine engine = new FixedStepEngine(new EngineOptions(true,
				ScreenOrientation.PORTRAIT_SENSOR, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera), 60);
		if (MultiTouch.isSupported(this)) {
			engine.setTouchController(mtc);
			engine.getEngineOptions().getTouchOptions()
					.setNeedsMultiTouch(true);
		}
		engine.getEngineOptions().getAudioOptions().setNeedsSound(true);
		engine.getEngineOptions().getAudioOptions().setNeedsMusic(true);
		return engine.getEngineOptions();
	}

	
	int cellChooseAmount = 0;
	int wordLengthCell = 0;
	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// Play starts with three-letter words; both the first word query and the letter font size
		// depend on this value.
		wordLengthCell = 3;
		db = DBInstance.getInstance(this);
		blankWordList = db.getBlankListWord(wordLengthCell);
		
		ITexture textureBackground;
		try {
			textureBackground = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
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
				this.getTextureManager(), 2048, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// cell_5.png is cut into five tiles in one row; tile 4 styles the letter display cells and
		// tiles 0 to 2 the keyboard key states.
		this.cellTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				mBitmapTextureAtlas, this, "cell_5.png", 0, 0, 5, 1); 
		mBitmapTextureAtlas.load();
		
        mFontTexture = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mFontTextureTop = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Letter font size is CAMERA_WIDTH / (3 * starting length): 720 / 9 = 80 on a
        // 720-pixel-wide screen. The font is not rebuilt when the length later grows.
        mFont = new Font(this.mEngine.getFontManager(), mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), CAMERA_WIDTH/(wordLengthCell*3), true, Color.WHITE);
        mFontTop = new Font(this.mEngine.getFontManager(), mFontTextureTop, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), GameHelper.getHintSize(CAMERA_WIDTH), true, Color.WHITE);
        
        mEngine.getTextureManager().loadTexture(this.mFontTexture);
        mEngine.getTextureManager().loadTexture(this.mFontTextureTop);
        mEngine.getFontManager().loadFont(this.mFont);
        mEngine.getFontManager().loadFont(this.mFontTop);
        // Reported finished only after every texture and font above has been loaded.
        pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		Sprite spriteBg = new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
				CAMERA_WIDTH, CAMERA_HEIGHT, textureRegionBackground,
				getVertexBufferObjectManager());
		mScene.attachChild(spriteBg);
		mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(final Scene pScene,
					final TouchEvent pSceneTouchEvent) {
			    final float x = pSceneTouchEvent.getX();
				final float y = pSceneTouchEvent.getY();
				
				// Only touches on the game scene itself reach the keyboard handler; returning
				// false leaves the event unconsumed.
				if (pScene == mScene) {
					dealingTouchCell(x,  y, pSceneTouchEvent);
				}
			    return false;
			}
		});
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}
	
	/**
	 * Hit-tests every key by hand, because keys are never registered as touch areas. On press, the
	 * key under the finger grows and shows tile 1. On release, the key under the finger writes its
	 * letter into the blank at blankLetterIndex. For "C_T_", the first release fills position 1
	 * and the second fills position 3 and triggers the check.
	 */
	public void dealingTouchCell(float x, float y, TouchEvent pSceneTouchEvent){
			if(pSceneTouchEvent.getAction()== MotionEvent.ACTION_DOWN){
				for(int i = 0;i <cellArray.size(); i++){
					WordCell tempCell = cellArray.get(i);
					if(tempCell.contains(x, y)){
						tempCell.setScale(1.2f);
						tempCell.setCurrentTileIndex(1);
						
					}
				}
			}else if(pSceneTouchEvent.getAction()== MotionEvent.ACTION_UP){
				for(int i =0;i <cellArray.size(); i++){
					// Scale is reset on every key, so a finger that slid off its key before
					// release does not leave that key enlarged.
					cellArray.get(i).setScale(1.0f);
					WordCell tempCell = cellArray.get(i);
					if(tempCell.contains(x, y)){
						int blankIndex = Integer.parseInt(blankLetterPosList.get(blankLetterIndex));
						chooseTextSpriteView.get(blankIndex).setText(tempCell.getTextWord().getText().toString());
						
						if(blankLetterIndex == blankLetterPosList.size()-1){
							// Reset before the check so that, right or wrong, the next input
							// starts at the first blank.
							blankLetterIndex = 0;
							if(checkWord()){
								rightWordAnimation();
							}else{
								wrongWordAnimation();
							}
						}else{
							blankLetterIndex++;
						}
					}
				}
			}
	}
	/**
	 * Runs after checkWord has removed the solved word, so the count shown is the words left in
	 * this length. The gain equals the word length, e.g. 4 points for a four-letter word, and that
	 * amount is passed to Setting.save_score under the cumulative high-score key.
	 */
	public void updateScore(){
		int plusScore = wordLengthCell;
		scoreSprite.plusScore(plusScore);
		if(blankWordList.size() == 1){
			remainTextSprite.setText(""+ blankWordList.size()+" word");
		}else{
			remainTextSprite.setText(""+ blankWordList.size()+" words");
		}
		Setting.save_score(Setting.CUM_KEY_HIGHSCORE,plusScore,getBaseContext());
	}
	/**
	 * Keys pressed for the solved word switch from tile 1 to tile 2 and the score updates.
	 * resultBoard then slides for one second from y = -height to CAMERA_HEIGHT + height. The next
	 * word only appears when that move finishes, and at that point all keys return to tile 0.
	 */
	public void rightWordAnimation(){
		for(int i = 0; i < cellArray.size(); i++){
			if(cellArray.get(i).getCurrentTileIndex()==1){
				cellArray.get(i).setCurrentTileIndex(2);
			}
		}
		updateScore();
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(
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
						for(int i = 0; i < cellArray.size(); i++){
								cellArray.get(i).setCurrentTileIndex(0);
						}

					}

				}, new MoveModifier(1, CAMERA_WIDTH/2,
						-resultBoard.getHeight(), CAMERA_WIDTH/2,
						CAMERA_HEIGHT+resultBoard.getHeight()));

		resultBoard.registerEntityModifier(sequenceEntityModifier);
	}
	
	public void wrongWordAnimation(){
		// Puts the '_' pattern of the first remaining word back into every display cell and clears
		// the key states, so the player retypes every blank.
		String wordWithBlank =  blankWordList.get(0).getWordWithBlank();
		for (int i = 0; i < wordWithBlank.length(); i++) {
			chooseTextSpriteView.get(i).setText(wordWithBlank.substring(i, i+1));
			chooseTextSpriteView.get(i).setCurrentTileIndex(4);
		}
		for (int i = 0; i < cellArray.size(); i++) {
			cellArray.get(i).setCurrentTileIndex(0);
		}
		
	}

	/**
	 * Shows the first remaining word of the length group. When the group is empty, the length
	 * rises by one up to 10 and then wraps to 3 (3, 4, ..., 10, 3). A new group is then queried
	 * and the display cells are rebuilt for the new length.
	 */
	public void viewNextWord() {
		hintPos =-1;
		// If words of this length remain, only the letters and the blank positions change and the
		// existing cells are reused.
		if(blankWordList.size() > 0){
			String word_with_blank = blankWordList.get(0).getWordWithBlank();
			// Cleared first so that positions from the previous pattern do not carry over.
			blankLetterPosList.clear();
			for (int i = 0; i < word_with_blank.length(); i++) {
				if (word_with_blank.substring(i, i + 1).equals("_")){
					blankLetterPosList.add(String.valueOf(i));
				}
				chooseTextSpriteView.get(i).setText(
						word_with_blank.substring(i, i + 1));
			}
		}else{
			blankWordList.clear();
			blankLetterPosList.clear();
			if (wordLengthCell < 10) {
				wordLengthCell++;
			} else {
				wordLengthCell = 3;
			}
			blankWordList = db.getBlankListWord(wordLengthCell);
			for (int i = 0; i < chooseTextSpriteView.size(); i++) {
				// Old display cells are detached from the scene before the list is replaced,
				// because the number of cells changes with the length.
				chooseTextSpriteView.get(i).detachSelf();
			}
			chooseTextSpriteView = new ArrayList<SpriteButton>();
			float textmarginTop = CAMERA_HEIGHT * 0.8f;// 80% of camera height
			// Cells take 80% of the width and the gaps the other 20%, split into length + 1 gaps.
			// For width 720 and length 4: each cell is 144 wide, each gap 28.8, and the centres
			// sit at 100.8, 273.6, 446.4 and 619.2, which leaves a 28.8 gap at each edge.
			int textChooseCellWidth = (int) (CAMERA_WIDTH * 0.8 / wordLengthCell);
			float defaultCellMargin = CAMERA_WIDTH * 0.2f
					/ (wordLengthCell + 1);
			String word_with_blank = blankWordList.get(0).getWordWithBlank();
			for (int i = 0; i < wordLengthCell; i++) {
				if (word_with_blank.substring(i, i + 1).equals("_")){
					blankLetterPosList.add(String.valueOf(i));
				}
				SpriteButton sprite = new SpriteButton(
						textChooseCellWidth / 2 + defaultCellMargin
								+ i
								* (textChooseCellWidth + defaultCellMargin),
						textmarginTop,
						textChooseCellWidth,
						textChooseCellWidth,
						mFont,
						word_with_blank.substring(i, i + 1),
						Color.WHITE,
						0.9f,
						cellTextureRegion,this.getVertexBufferObjectManager());
				sprite.setCurrentTileIndex(4);
				mScene.attachChild(sprite);
				chooseTextSpriteView.add(sprite);
			}
			// Set after the new query, so the number is the size of the new group.
			remainTextSprite.setText(""+ blankWordList.size()+" words");
			// The board of solved words restarts for each length, and each of its entries is reset
			// to '-'.
			madeWord = new ArrayList<String>();
			for(int i =0;i< madeWordBoardItemList.size(); i++){
				madeWordBoardItemList.get(i).setText("-");
			}
		}
	}
	
	public void viewHintPos(){
		// The blanks up to hintPos show the letters of the first word left in the group.
		if(hintPos == -1 || blankWordList.isEmpty()) return;
		for (int i = 0; i <= hintPos; i++) {
			// Each revealed letter comes from the full word at the same position. For the word
			// "APPLE" with the pattern "A__LE", the blanks are 1 and 2, and hintPos 0 writes 'P'
			// at position 1.
			int blankIndex = Integer.parseInt(blankLetterPosList.get(i));
			chooseTextSpriteView.get(blankIndex).setText(blankWordList.get(0).getWord().substring(blankIndex, blankIndex + 1));
		}
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// Runs after onCreateScene, so mScene exists; buildCell reads the first entry of the word
		// list loaded in onCreateResources.
		this.buildCell();
		this.buildButton();
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Joins the display cells' text in upper case and returns false while any '_' remains.
	 * Otherwise the guess may match any remaining word of the group, not only the one shown. The
	 * first match is removed from blankWordList and appended to madeWord.
	 */
	public boolean checkWord() {
		String checkWord = "";
		for (int i = 0; i < chooseTextSpriteView.size(); i++) {
			checkWord += chooseTextSpriteView.get(i).getText()
					.toString().toUpperCase();
		}
		if(!checkWord.contains("_"))
		{
			for (int i = 0; i < blankWordList.size(); i++) {
				if (checkWord.equals(blankWordList.get(i).getWord().toUpperCase())) {
					blankWordList.remove(blankWordList.get(i));
					madeWord.add(checkWord);
					// Newest words go first: item j-1 gets madeWord[size - j]. With the solved
					// words CAT, DOG and SUN, the first three items read SUN, DOG, CAT; once more
					// than 16 words exist, only the newest 16 are shown.
					if(madeWord.size() >= madeWordBoardItemList.size()){
						for(int j = 1; j<= madeWordBoardItemList.size(); j++){
							madeWordBoardItemList.get(j-1).setText(madeWord.get(madeWord.size()-j));
						}
					}else{
						for(int j = 1; j<=madeWord.size(); j++){
							madeWordBoardItemList.get(j-1).setText(madeWord.get(madeWord.size()-j));
						}
					}
					// Returning right after the removal keeps the loop from reading past the
					// shortened list.
					return true;
				}
			}
		}
		return false;
	}
	MultiTouchController mtc;
	
	/**
	 * Builds the first layout from top to bottom: score bar, remaining-word count, letter display
	 * cells, keyboard rows, and then the board of solved words in the space between the keyboard
	 * and the buttons. Each element is placed relative to the one above it, so moving one element
	 * shifts everything below it.
	 */
	public void buildCell() {
		final BitmapTextureAtlas mBitmapTextureAtlasTrans = new BitmapTextureAtlas(
				this.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion cellTextureRegionTrans = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				mBitmapTextureAtlasTrans, this, "trans.png", 0, 0, 2, 1); 
		mBitmapTextureAtlasTrans.load();
		int textChooseCellWidth = (int) (CAMERA_WIDTH * 0.8 / wordLengthCell);
		float defaultCellMargin = CAMERA_WIDTH * 0.2f
				/ (wordLengthCell + 1);
		// Centred at 94% of the height with a height of 12%, so the bar reaches the top edge.
		scoreSprite = new ScoreSprite(CAMERA_WIDTH/2, CAMERA_HEIGHT*0.94f, CAMERA_WIDTH, 
				CAMERA_HEIGHT*0.12f, mFontTop, this, getVertexBufferObjectManager());
		scoreSprite.setScore(0);
		mScene.attachChild(scoreSprite);
		
		String remainWord = ""+blankWordList.size();
		// An AndEngine Text takes its character capacity from its initial string, so the count is
		// padded with spaces to leave room for longer text later.
		remainTextSprite = new Text(CAMERA_WIDTH/2, scoreSprite.getY()-scoreSprite.getHeight()*0.55f, mFontTop,"  "+remainWord+" words   ", 
				getVertexBufferObjectManager());
		remainTextSprite.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
		remainTextSprite.setColor(new Color(0,166,81));
		remainTextSprite.setScale(0.7f);
		mScene.attachChild(remainTextSprite);
		
		// Display cells sit just below the remaining-word text and use the same width and gap
		// formula as viewNextWord.
		float textmarginTop = remainTextSprite.getY()-remainTextSprite.getHeight()*0.6f - textChooseCellWidth*0.55f;
		String word_with_blank =blankWordList.get(0).getWordWithBlank();
		
		for (int i = 0; i < wordLengthCell; i++) { 
			if (word_with_blank.substring(i, i + 1).equals("_")){
				blankLetterPosList.add(String.valueOf(i));
			}
			SpriteButton sprite = new SpriteButton(		
					textChooseCellWidth / 2 + defaultCellMargin
							+ i
							* (textChooseCellWidth + defaultCellMargin),
					textmarginTop,
					textChooseCellWidth,
					textChooseCellWidth,
					mFont,
					word_with_blank.substring(i, i + 1),
					Color.BLACK,
					0.9f,
					cellTextureRegion,this.getVertexBufferObjectManager());
			sprite.setCurrentTileIndex(4);
			mScene.attachChild(sprite);
			chooseTextSpriteView.add(sprite);
		}
		
		// keyboard rows, separated by '_'
		String[] keyrow = LanguageConfig
				.loadStringValue(
						R.array.keyboard_letter,
						Integer.parseInt(Setting.load(Setting.KEY_LANGUAGE_ID,
								this)), this).split("_");
		// Key size comes from the first row: with width 720 and a 10-letter first row, keys are
		// 64.8 wide with a 3.24 gap.
		float keySize = CAMERA_WIDTH * 0.9f / keyrow[0].length();
		float margin = keySize * 0.05f;
		float topPosOfBoard = CAMERA_HEIGHT;
		for (int i = 0; i < keyrow.length; i++) {
			// Centres each row. The span from the first key centre to the last is (keySize +
			// margin) * (n - 1), and the rest of the width is split evenly: (720 - 68.04 * 9) / 2
			// = 53.82, so the centres run from 53.82 to 666.18.
			float marginLeft = (CAMERA_WIDTH - (keySize+margin) * (keyrow[i].length()-1)) / 2;
			for (int j = 0; j < keyrow[i].length(); j++) {
				// Rows stack downward from below the display cells, one key pitch per row.
				WordCell cellSprite = new WordCell( j * (keySize + margin)
						+ marginLeft, chooseTextSpriteView.get(0).getY() - keySize - chooseTextSpriteView.get(0).getHeight()*0.5f - i
						* (keySize + margin), keySize, 
						keySize, cellTextureRegion,this.getVertexBufferObjectManager());
				
				Text wordTemp =  new Text(keySize/2,keySize/2, 
					        mFontTop,String.valueOf(keyrow[i].charAt(j)).toUpperCase(), getVertexBufferObjectManager());
				wordTemp.setScale(0.7f);
				wordTemp.setColor(Color.BLACK);
				cellSprite.setTextWord(wordTemp);
				cellArray.add(cellSprite);
				cellSprite.setCurrentTileIndex(0);
				mScene.attachChild(cellSprite);
				
				// Ends as the smallest key centre y, which is the lowest keyboard row.
				if(topPosOfBoard > cellSprite.getY()){
					topPosOfBoard = cellSprite.getY();
				}
			}
		}
		// Fits the board between the button strip, which runs from 0 to 0.1 of the width, and the
		// bottom of the lowest key row. With the lowest key bottom at 400 and width 720, the
		// height is 400 * 0.95 - 72 = 308. The bottom edge is then 0.025 * 308 + 72 = 79.7 and the
		// top edge is 387.7.
		float madeBoardHeight = ((topPosOfBoard - keySize/2)*0.95f) - CAMERA_WIDTH*0.1f;
		madeWordBoard = new Rectangle(CAMERA_WIDTH / 2, madeBoardHeight/2f + 0.025f*madeBoardHeight +  CAMERA_WIDTH*0.1f, CAMERA_WIDTH*0.95f,
				madeBoardHeight, this.getVertexBufferObjectManager());
		madeWordBoard.setAlpha(0.5f);
		madeWordBoard.setColor(0.04804f,0.6274f,0.4784f);
		mScene.attachChild(madeWordBoard);
		
		madeWordBoardItemList = new ArrayList<SpriteButton>();
		// A 4 by 4 grid in board-local coordinates, filled column by column: items 0 to 3 form the
		// left column from top to bottom, so the newest words appear at the top left and run
		// downward.
		for(int i = 0; i< 4; i++){
			for(int j=0; j< 4; j++){
				SpriteButton item = new SpriteButton(madeWordBoard.getWidth()/8f+
						madeWordBoard.getWidth()*i/4f,
						madeWordBoard.getHeight() - madeWordBoard.getHeight()/8f - madeWordBoard.getHeight()*j/4f, 
						madeWordBoard.getWidth()/4f, madeWordBoard.getHeight()/4f, mFont, maxStringLength, Color.BLACK, 0.5f, cellTextureRegionTrans,
						this.getVertexBufferObjectManager());
				  item.setTextAlign(new TextOptions(HorizontalAlign.CENTER));
				madeWordBoardItemList.add(item);
				madeWordBoard.attachChild(item);
			}
		}
		
	}

	public void buildButton() {
		// Both buttons are 0.3 of the width wide and 0.1 of the width high. Their centres at
		// buttonWidth / 6 put their lower edges at y = 0, with the hint button on the right and
		// the get-hint button on the left.
		float buttonWidth = CAMERA_WIDTH *0.3f;
		final BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion buttonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				mBitmapTextureAtlas, this, "btn_blue.jpg", 0, 0, 1, 1); 
		mBitmapTextureAtlas.load();
		
		buttonHint =  new SpriteButton(CAMERA_WIDTH-buttonWidth/2, buttonWidth/6, buttonWidth, buttonWidth/3, 
				mFontTop, GameHelper.getHintContent(this), buttonTextureRegion, this.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A hint is spent only on release, only when at least one is stored and only while
				// a blank is left to show. hintPos stops at the last blank; with 2 blanks it goes
				// -1, 0, 1 and then stays at 1.
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP){
					// The hint count is stored as a string setting and is parsed on every release.
					int hintAmount = Integer.parseInt(Setting.load(Setting.KEY_HINTS_AMOUNT, PMissingLetterActivity.this));
					if(hintAmount>=1 && hintPos < blankLetterPosList.size()-1){
						hintAmount -=1; 
						Setting.save(Setting.KEY_HINTS_AMOUNT,String.valueOf(hintAmount), PMissingLetterActivity.this);
						buttonHint.setText(GameHelper.getHintContent(PMissingLetterActivity.this));
						hintPos++;
						viewHintPos();
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		buttonGetHint =  new SpriteButton(buttonWidth/2, buttonWidth/6, buttonWidth, buttonWidth/3, 
				mFontTop, GameHelper.getGetHintContent(), buttonTextureRegion, this.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// On release, opens a share chooser with a plain-text message and then adds 10
				// hints. The count is raised right after the chooser starts, without waiting on
				// what the user does in it.
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP){
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@wordgame.example"});
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, PMissingLetterActivity.this.getString(R.string.app_name));
				sharingIntent.putExtra(Intent.EXTRA_TEXT,"Enjoy this game in https://play.google.com/store");
				PMissingLetterActivity.this.startActivity(Intent.createChooser(sharingIntent, ""));
				int hintAmount = Integer.parseInt(Setting.load(Setting.KEY_HINTS_AMOUNT, PMissingLetterActivity.this));
				hintAmount += 10 ;
				Setting.save(Setting.KEY_HINTS_AMOUNT,String.valueOf(hintAmount), PMissingLetterActivity.this);
				buttonHint.setText(GameHelper.getHintContent(PMissingLetterActivity.this));
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		// The result banner starts centred at minus its own height, outside the visible area,
		// until rightWordAnimation slides it across.
		resultBoard = new SpriteButton(CAMERA_WIDTH/2, -CAMERA_WIDTH*0.15f, CAMERA_WIDTH*0.8f, CAMERA_WIDTH*0.15f, 
				mFontTop, "Great Job", new Color(255,255,255), 1f, buttonTextureRegion, this.getVertexBufferObjectManager());
		// Only these two buttons are registered as touch areas, so only they receive
		// onAreaTouched; the banner is attached without one.
		mScene.registerTouchArea(buttonHint);
		mScene.registerTouchArea(buttonGetHint);
		
		mScene.attachChild(buttonHint);
		mScene.attachChild(buttonGetHint);
		mScene.attachChild(resultBoard);
	}

}
