/*
 * Runs a portrait word-building game: a phrase from the database is laid out as rows of letter
 * tiles, the player taps tiles to spell an answer, and Submit checks it against the database word
 * list. The engine lifecycle drives setup in order: onCreateEngineOptions sizes the camera from
 * the display, onCreateResources loads the phrase, background and fonts, onCreateScene adds the
 * background, and onPopulateScene builds the tiles, score, answer text, found-words board and
 * buttons. Tile touches and BackSpace share textAnswer, and addedCellArray acts as a stack of the
 * tiles in use. Submit goes through checkWord to the right or wrong animation, and both of those
 * show every tile again.
 */
package galrifen.wordletter;

import android.content.Context;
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
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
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
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

import pelvotix.database.DBInstance;
import pelvotix.object.GameHelper;
import pelvotix.object.IdiomsWord;
import pelvotix.object.ScoreSprite;
import pelvotix.object.Setting;
import pelvotix.object.SpriteButton;
import pelvotix.object.WordCell;

public class PAnagramActivity extends BaseGameActivity{
	//store the width and Height of the screen
	private static int CAMERA_WIDTH;
	private static int CAMERA_HEIGHT ;
	//Object to handle the background texture
	ITextureRegion textureRegionBackground;
	//Object used to handle the scene
	private Scene mScene;
	private Texture mFontTexture;
	private Font mFont;
	private Texture mFontTextureTop;
	private Font mFontTop;
	
	/**
	 * cellArray holds every letter tile; addedCellArray holds the tiles now in the answer in tap
	 * order, and BackSpace pops from its end; madeWord holds accepted words in the order they were
	 * accepted.
	 */
	ArrayList<WordCell> cellArray = new ArrayList<WordCell>() ;
	ArrayList<WordCell> addedCellArray = new ArrayList<WordCell>() ;
	ArrayList<String> madeWord = new ArrayList<String>();
	
	//Database
	DBInstance db;
	IdiomsWord mIdioms = new IdiomsWord();
	MultiTouchController mtc;
	SpriteButton resultBoard;
	Text textAnswer;
	Rectangle madeWordBoard ;
	ArrayList<SpriteButton> madeWordBoardItemList ;
	int cellAmountInLine = 0;
	int hintPos = -1;
	Vibrator vibrator;
	ScoreSprite scoreSprite;
	String wordChooseTemp = "";
	int blankLetterIndex = 0;
	/**
	 * Text objects and labels built with this run of spaces get a character capacity equal to its
	 * length, because AndEngine sizes a Text buffer from its initial text; later setText calls
	 * must fit within it.
	 */
	String maxStringLength = "                                                                                                                                      ";
	/**
	 * Counts wrong submissions since the last right word or the last "You are guessing" warning.
	 */
	int wrongTime;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		CAMERA_WIDTH = displayMetrics.widthPixels;
		CAMERA_HEIGHT = displayMetrics.heightPixels;
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		mtc = new MultiTouchController();
		// Steps the engine at a fixed 60 updates per second, and the ratio policy keeps the
		// display's aspect ratio.
		final FixedStepEngine engine = new FixedStepEngine(new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR, 
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera), 60);
		// The multi-touch controller and flag are set only on devices that report multi-touch
		// support.
		if(MultiTouch.isSupported(this)) {
			engine.setTouchController(mtc);
			engine.getEngineOptions().getTouchOptions().setNeedsMultiTouch(true);
		}
		engine.getEngineOptions().getAudioOptions().setNeedsSound(true);
		engine.getEngineOptions().getAudioOptions().setNeedsMusic(true);
		return engine.getEngineOptions();
	}
	
	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
		wrongTime = 0;
		db = DBInstance.getInstance(this);
		// Phrase number 1 is the only source of tile letters in this activity.
		mIdioms = db.getIdiomsWordByNumber(1);
		
		try {		
			final ITexture textureBackground = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						public InputStream open() throws IOException {
							return getResources().openRawResource(R.drawable.main_bg);
						}
					});
			textureBackground.load();
			textureRegionBackground = TextureRegionFactory
					.extractFromTexture(textureBackground);

		} catch (final IOException e) {
			Debug.e(e);
		}

		// Two atlases back two fonts: mFont at CAMERA_WIDTH/10 px for tile letters and found-word
		// labels, which draw it at half scale, and mFontTop, sized by GameHelper, for the score,
		// answer and buttons.
		mFontTexture = new BitmapTextureAtlas(mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontTextureTop = new BitmapTextureAtlas(mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont = new Font(mEngine.getFontManager(), mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 
				CAMERA_WIDTH/10, true, Color.WHITE);
		mFontTop = new Font(mEngine.getFontManager(), mFontTextureTop, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 
				GameHelper.getHintSize(CAMERA_WIDTH), true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getTextureManager().loadTexture(mFontTextureTop);
		mEngine.getFontManager().loadFont(mFont);
		mEngine.getFontManager().loadFont(mFontTop);

		// Signals completion only after the textures and fonts are loaded, since the scene
		// building in onPopulateScene uses them.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();
		// AndEngine places entities by their centre with y pointing up, so a sprite centred at
		// half width and height at full size covers the screen.
		Sprite spriteBg = new Sprite (
				CAMERA_WIDTH/2, CAMERA_HEIGHT/2, 
				CAMERA_WIDTH, CAMERA_HEIGHT, textureRegionBackground, getVertexBufferObjectManager());
		mScene.attachChild(spriteBg);
		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
		// wrongWordAnimation vibrates through this service.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public void rightWordAnimation() {
		// Scores before the answer is cleared below, because updateScore reads the answer's
		// length.
		updateScore();
		wrongTime = 0;
		resultBoard.setText("Great work");
		// Slides the board along mid-height from just off the left edge to just off the right over
		// 2 seconds, so it ends out of view.
		resultBoard.registerEntityModifier(
				new MoveModifier(2, 
						-resultBoard.getWidth(), CAMERA_HEIGHT/2,
						CAMERA_WIDTH + resultBoard.getWidth(), CAMERA_HEIGHT/2));
		textAnswer.setText("");
		for(int i=0; i<cellArray.size(); i++){
			cellArray.get(i).setVisible(true);
		}
	}
	
	public void wrongWordAnimation() {
		vibrator.vibrate(200);
		textAnswer.setText("");
		// The counter runs 0 to 4, so only the fifth wrong submission in a row finds 4 here, shows
		// the warning and resets to 0.
		if(wrongTime>=4){
			resultBoard.setText("You are guessing");
			resultBoard.registerEntityModifier
			(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					// After the shake the board is parked with its centre one height below y = 0,
					// which with y up puts it below the bottom edge.
					resultBoard.setPosition(CAMERA_WIDTH/2, -resultBoard.getHeight());
				}
			},								
			
			new MoveModifier(0.1f, CAMERA_WIDTH/2, CAMERA_HEIGHT/2, CAMERA_WIDTH/2 + 10, CAMERA_HEIGHT/2),
			new MoveModifier(0.1f, CAMERA_WIDTH/2 + 10, CAMERA_HEIGHT/2, CAMERA_WIDTH/2 , CAMERA_HEIGHT/2),
			new MoveModifier(0.1f, CAMERA_WIDTH/2 , CAMERA_HEIGHT/2, CAMERA_WIDTH/2 - 10, CAMERA_HEIGHT/2),
			new MoveModifier(0.1f, CAMERA_WIDTH/2 - 10, CAMERA_HEIGHT/2, CAMERA_WIDTH/2 , CAMERA_HEIGHT/2),
			new MoveModifier(0.1f, CAMERA_WIDTH/2 , CAMERA_HEIGHT/2, CAMERA_WIDTH/2 + 10, CAMERA_HEIGHT/2),
			new MoveModifier(0.1f, CAMERA_WIDTH/2 + 10, CAMERA_HEIGHT/2, CAMERA_WIDTH/2 , CAMERA_HEIGHT/2),
			new MoveModifier(0.1f, CAMERA_WIDTH/2 , CAMERA_HEIGHT/2, CAMERA_WIDTH/2 - 10, CAMERA_HEIGHT/2),
			new MoveModifier(0.1f, CAMERA_WIDTH/2 - 10, CAMERA_HEIGHT/2, CAMERA_WIDTH/2 , CAMERA_HEIGHT/2)
			));
			wrongTime = 0;
		} else{
			wrongTime++;
		}
		for(int i=0; i<cellArray.size(); i++){
			cellArray.get(i).setVisible(true);
		}
	}
	
	public void updateScore() {
		// One point per answer character, so "CAT" adds 3.
		int plusScore = textAnswer.getText().length();
		scoreSprite.plusScore(plusScore);
		Setting.save_score(Setting.CUM_KEY_HIGHSCORE, plusScore, getBaseContext());
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// Order matters: buildButton places its buttons relative to scoreSprite, and the button
		// handlers use textAnswer; buildCell creates both.
		buildCell();
		buildButton();
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@SuppressWarnings("unused")
	public boolean checkWord(){
		boolean checkResult = false;
		boolean isMade = false;
		// Exact, case-sensitive scan that stops at the first match.
		for(int i=0; i < madeWord.size() && isMade==false ; i++){
			if(textAnswer.getText().toString().equals(madeWord.get(i))){
				isMade = true;
			}
		}
		if(isMade==true){
			// A word already found pulses the board from scale 1 to 0.5 and back twice over 2 s,
			// and checkResult stays false, so the Submit handler plays the wrong animation.
			madeWordBoard.registerEntityModifier(
					new SequenceEntityModifier(
							new ScaleModifier(0.5f, 1, 0.5f),
							new ScaleModifier(0.5f, 0.5f, 1),
							new ScaleModifier(0.5f, 1, 0.5f),
							new ScaleModifier(0.5f, 0.5f, 1)));
		} else{
			// Answers of a single character are never looked up, so they always count as wrong.
			if(textAnswer.getText().toString().length()>1){
				if(db.checkLetterWordExist(textAnswer.getText().toString().toUpperCase())){
					checkResult=true;
					madeWord.add(textAnswer.getText().toString());
					// Both branches fill labels newest first, label k getting madeWord[size-1-k],
					// up to 16 labels; with [A, B, C] labels 0, 1, 2 read C, B, A, and from 16
					// words on only the latest 16 show.
					if(madeWord.size()>=madeWordBoardItemList.size()){
						for(int i=1; i<= madeWordBoardItemList.size(); i++){
							madeWordBoardItemList.get(i-1).setText(madeWord.get(madeWord.size()-i));
						}
					} else{
						for(int i=1; i<=madeWord.size() ; i++){
							madeWordBoardItemList.get(i-1).setText(madeWord.get(madeWord.size()-i));
						}
					}
				}
			}
		}
		return checkResult;
	}
	
	@SuppressWarnings("static-access")
	public void buildCell(){
		// Cell ********************************************************************************************************************
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas
				(getTextureManager(), 2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		//this allow to load 5 different images in the PNG
		TiledTextureRegion cellTextureRegion = BitmapTextureAtlasTextureRegionFactory.
				createTiledFromAsset(mBitmapTextureAtlas, this, "cell_5.png", 0, 0, 5, 1);
		mBitmapTextureAtlas.load();
		
		BitmapTextureAtlas mBitmapTextureAtlasTrans = new BitmapTextureAtlas
				(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		//this allow to load 2 different images in the PNG
		TiledTextureRegion cellTextureRegionTrans = BitmapTextureAtlasTextureRegionFactory.
				createTiledFromAsset(mBitmapTextureAtlasTrans, this, "trans.png", 0, 0, 2, 1);
		mBitmapTextureAtlasTrans.load();
		
		scoreSprite = new  ScoreSprite(CAMERA_WIDTH/2,CAMERA_HEIGHT*0.94f, CAMERA_WIDTH, CAMERA_HEIGHT*.12f,
				mFontTop, this, getVertexBufferObjectManager()); 
		scoreSprite.setScore(0);
		mScene.attachChild(scoreSprite);
		
		// The answer line sits below the score strip, a further tenth of the screen width down.
		textAnswer = new Text(CAMERA_WIDTH/2, scoreSprite.getY() - 
				scoreSprite.getHeight() - CAMERA_WIDTH*.1f, 
				mFontTop, maxStringLength, this.getVertexBufferObjectManager());
		textAnswer.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
		textAnswer.setColor(new Color(0, 166 / 255f, 81 / 255f));
		// "__" marks an empty answer: Submit and BackSpace ignore it, and the first tile tap
		// strips it.
		textAnswer.setText("__");
		mScene.attachChild(textAnswer);
		
		
		String content = mIdioms.getContent();
		// Splits on single spaces and pairs the words into rows joined by "@"; "ab cde f" gives
		// the row "ab@cde" and a leftover "f@", with maxLength 6.
		String[] rowContent = content.split(" ");
		ArrayList<String> arrStrTemp = new ArrayList<String>();
		String strPerRow = "";
		int maxLength = 0;
		// two words per row, separated by "@"
		for(int i=0; i<rowContent.length ; i++){
			if(i%2!=0){
				strPerRow = strPerRow + rowContent[i];
				if(maxLength==0)
					maxLength = strPerRow.length();
				else if(maxLength<strPerRow.length())
					maxLength = strPerRow.length();
				arrStrTemp.add(strPerRow);
				strPerRow = "";
			}else{
				strPerRow = strPerRow + rowContent[i]+"@";
			}
		}
		if(strPerRow!=""){
			if(maxLength<strPerRow.length())
				maxLength = strPerRow.length();
			arrStrTemp.add(strPerRow);
		}
		String[] keyrow = new String[arrStrTemp.size()];
		for(int i=0; i<arrStrTemp.size(); i++){
			keyrow[i] = arrStrTemp.get(i);
		}
		
		// Each row spans (cellSize + margin) × its length, which is 1.05 × cellSize × length, so
		// the longest row takes 94.5% of the width; with a width of 1000 and maxLength 6, cellSize
		// is 150, the margin 7.5 and that row's marginLeft 27.5.
		float cellSize = CAMERA_WIDTH*.9f / maxLength;
		final float marginWidth = cellSize * 5f / 100;

		float finalY =CAMERA_HEIGHT;
		for (int i = 0; i < keyrow.length; i++) {
			// Cell Space Same Line
			float marginLeft = (CAMERA_WIDTH
					- ((marginWidth + cellSize) * keyrow[i].length()))
					/ 2;
			for (int j = 0; j < keyrow[i].length(); j++) {
				// An "@" still uses up its slot, since j advances, but makes no tile, which leaves
				// a gap between the two words of a row.
				if (!String.valueOf(keyrow[i].charAt(j)).equals("@")) {
					// x is the centre of slot j; row i steps down by one cell plus margin,
					// starting half a cell below the answer text.
					final WordCell cellSprite = new WordCell(marginLeft
							+ (marginWidth + cellSize) * j + cellSize / 2f,
							textAnswer.getY() - textAnswer.getHeight()-
							cellSize/2 - i * (marginWidth + cellSize),
							cellSize, cellSize, cellTextureRegion,
							this.getVertexBufferObjectManager()) {
						@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							// A hidden cell is already in the answer, so it takes no touch.
							if (!this.isVisible()) return false;
							// Frame 1 shows the press, and the release puts frame 0 back.
							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
								this.setCurrentTileIndex(1);
							}else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
								// The first letter replaces the placeholder; replace removes every
								// underscore in the text.
								if(textAnswer.getText().toString().contains("_")){
									textAnswer.setText(textAnswer.getText().toString().replace("_", ""));
								}
								textAnswer.setText(textAnswer.getText() + 
										this.getTextWord().getText().toString());
								this.setCurrentTileIndex(0);
								this.setVisible(false);
								// Pushing the tile lets BackSpace restore tiles in reverse tap
								// order.
								addedCellArray.add(this);
							}
								return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
										pTouchAreaLocalY);
						}
					};
					// The letter is drawn upper-case at the cell's centre in its local
					// coordinates, at half the font size, and the touch handler reads it back
					// through getTextWord.
					Text wordTemp = new Text(cellSize/2, cellSize/2, mFont, 
						String.valueOf(keyrow[i].charAt(j)).toUpperCase(), this.getVertexBufferObjectManager());
					wordTemp.setScale(0.5f);
					wordTemp.setColor(Color.BLACK);
					cellSprite.setTextWord(wordTemp);
					
					cellArray.add(cellSprite);
					cellSprite.setCurrentTileIndex(0);
					// Registering the touch area is what makes the scene deliver touches to
					// onAreaTouched.
					mScene.registerTouchArea(cellSprite);
					mScene.attachChild(cellSprite);
					
					// Tracks the lowest tile centre so the found-words board can take the space
					// beneath the tiles; if no tile is made it stays at the screen height.
					if(finalY>cellSprite.getY())
						finalY = cellSprite.getY();
				}
			}
		}
		
		// Takes 95% of the space between the lowest tile's bottom edge and the screen bottom; with
		// the centre at h/2 + 0.025h, the board's bottom edge sits 2.5% of its height above the
		// screen edge.
		float madeBoardHeight = (finalY-cellSize/2)*0.95f;
		
		madeWordBoard = new Rectangle(CAMERA_WIDTH/2, 
				madeBoardHeight/2 + madeBoardHeight*0.025f, CAMERA_WIDTH*0.95f ,
				madeBoardHeight, this.getVertexBufferObjectManager());
		madeWordBoard.setAlpha(0.5f);
		madeWordBoard.setColor(0.04804f, 0.6274f, 0.4784f);
		mScene.attachChild(madeWordBoard);
		madeWordBoardItemList = new ArrayList<SpriteButton>();
		// Builds 16 labels in board-local coordinates, with i as the column and j as the row; list
		// index i*4+j runs down the first column, so label 0 at the top left holds the newest
		// word.
		for(int i=0; i<4; i++){
			for(int j=0; j<4; j++){
				SpriteButton item = new SpriteButton(
						(madeWordBoard.getWidth()/8)+ (madeWordBoard.getWidth()*i)/4, 
						(madeWordBoard.getHeight() -madeWordBoard.getHeight()/8) - (madeWordBoard.getHeight()*j)/4, 
						madeWordBoard.getWidth()/4, madeWordBoard.getHeight()/4 , mFont, maxStringLength, 
						Color.BLACK, 0.5f, cellTextureRegionTrans, this.getVertexBufferObjectManager());
				item.setTextAlign(new TextOptions(HorizontalAlign.CENTER));
				madeWordBoardItemList.add(item);
				madeWordBoard.attachChild(item);
			}
		}
		
	}

	public void buildButton() {
		// Buttons are 30% of the screen width and a third as tall as they are wide.
		float buttonWidth = CAMERA_WIDTH *0.3f;
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas
				(getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion buttonTextureRegion = BitmapTextureAtlasTextureRegionFactory.
				createTiledFromAsset(mBitmapTextureAtlas, this, "btn_blue.jpg", 0, 0, 1, 1);
		mBitmapTextureAtlas.load();
		
		SpriteButton buttonSubmit = new SpriteButton(CAMERA_WIDTH/4, 
				scoreSprite.getY() - scoreSprite.getHeight()* 0.7f, buttonWidth, buttonWidth/3, mFontTop, 
				"Submit", 0.6f, buttonTextureRegion, getVertexBufferObjectManager()){
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Acts only on release, and only when the answer holds letters rather than the
				// placeholder.
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					if(textAnswer.getText().toString().length()>0 && 
							!textAnswer.getText().toString().equals("__")){
						if(checkWord()==true)
							rightWordAnimation();
						else
							wrongWordAnimation();
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		SpriteButton buttonBackSpace = new SpriteButton(CAMERA_WIDTH*3/4, 
				scoreSprite.getY() - scoreSprite.getHeight()* 0.7f, buttonWidth, buttonWidth/3, mFontTop, 
				"BackSpace", 0.6f, buttonTextureRegion, getVertexBufferObjectManager()){
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					int wordLength = textAnswer.getText().toString().length();
					// Drops the last character and shows the most recently used tile again, so the
					// answer and addedCellArray stay in step.
					if(wordLength>=1 &&
							!textAnswer.getText().toString().equals("__")){
						textAnswer.setText(textAnswer.getText().toString().
								subSequence(0, wordLength-1));
						if(addedCellArray.size()>0){
							addedCellArray.get(addedCellArray.size()-1).setVisible(true);
							addedCellArray.remove(addedCellArray.size()-1);
						}
					}
				} 
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		// The result board starts with its centre one height below y = 0, out of view, and is
		// never registered for touch; only the two animations move it.
		resultBoard = new SpriteButton(CAMERA_WIDTH/2, -CAMERA_WIDTH*0.15f, CAMERA_WIDTH*0.5f, CAMERA_WIDTH*0.15f, mFontTop, 
				maxStringLength, new Color(255, 255, 255), 1, buttonTextureRegion, getVertexBufferObjectManager());
		
		mScene.registerTouchArea(buttonSubmit);
		mScene.registerTouchArea(buttonBackSpace);
		mScene.attachChild(buttonSubmit);
		mScene.attachChild(buttonBackSpace);
		
		mScene.attachChild(resultBoard);
	}
	
}
