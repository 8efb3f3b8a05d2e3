/*
 * Runs a timed word-search round on AndEngine. It loads one word group's letters from the database
 * and lays them out as a 5x5 grid of touch cells. The player drags across neighbouring cells to
 * spell a word, which is checked when the finger lifts. The engine calls the lifecycle methods in
 * order: engine options, resources, scene, then populate. The letters and fonts must therefore
 * exist before buildCell runs. A one-second timer counts the clock down and, once it passes zero,
 * sends the found words to the result activity and finishes.
 */
package galrifen.wordletter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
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
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

import pelvotix.database.DBInstance;
import pelvotix.object.GameHelper;
import pelvotix.object.ScoreSprite;
import pelvotix.object.Setting;
import pelvotix.object.SpriteButton;
import pelvotix.object.TimeWord;

public class PTimeActivity extends BaseGameActivity {

	// ===========================================================
	// Screen size
	// ===========================================================
	private static int CAMERA_WIDTH;
	/**
	 * Set from the device's pixel metrics in onCreateEngineOptions. The camera uses the same size,
	 * so every layout value in this class is in screen pixels.
	 */
	private static int CAMERA_HEIGHT;


	// ===========================================================
	// Fields
	// ===========================================================
	private Scene mScene;
	private Font mFont;
	private Texture mFontTexture;
	private Texture mFontTextureTop;
	private Font mFontTop;
	MultiTouchController mtc;

	/**
	 * Grid cells in row-major order: the cell at row i, column j sits at index i*5+j, the same
	 * index as its letter in wordArray.
	 */
	ArrayList<SpriteButton> cellArray=new ArrayList<SpriteButton>();
	Text chooseTextSprite;
	/**
	 * The last cell added to the current drag. Null means no drag is in progress.
	 */
	SpriteButton cellTouchedSprite;
	ScoreSprite scoreSprite;
	ITextureRegion textureRegionBackground;
	SpriteButton resultBoard;
	Text timeTextSprite;
	DBInstance db;
	ArrayList<String> wordArray=new ArrayList<String>();
	TimeWord mainWord;
	/**
	 * Once true, the timer callback does nothing. It is set after the result screen has been
	 * started, so the handover happens only once.
	 */
	boolean isStopUpdate;
	int score=0;
	int cellAmountInLine=0;
	/**
	 * Words accepted this round. checkWord rejects repeats case-insensitively, and the timer joins
	 * the list with ";;" for the result screen.
	 */
	ArrayList<String> doneWordArray=new ArrayList<String>();
	/**
	 * Counts consecutive wrong submissions. A right word resets it, and wrongWordAnimation resets
	 * it after the shake.
	 */
	int wrongTime;
	int hintPos=-1;
	Sound soundRush;
	Vibrator vibrator;
	String maxStringLength="                                                                                                                                      ";

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// calculate size of screen by actual device screen.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		CAMERA_WIDTH = dm.widthPixels;
		CAMERA_HEIGHT = dm.heightPixels;

		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The controller is installed only when the device reports multitouch support.
		mtc=new MultiTouchController();


		// The engine runs 60 fixed steps per second. Sound and music are switched on in its
		// options before they are returned.
		FixedStepEngine engine = new FixedStepEngine(new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera),60);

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
		SoundFactory.setAssetBasePath("sfx/");
		MusicFactory.setAssetBasePath("sfx/");

		try {   
			// If the load throws, the trace is printed and resource loading carries on.
			soundRush=SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), PTimeActivity.this, "timer_sound.wav");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		isStopUpdate=false;
		wrongTime=0;
		// buildCell reads wordArray.get(i*5+j) for a 5x5 grid, so the group's character list needs
		// at least 25 characters or the layout fails.
		cellAmountInLine=5;
		db=DBInstance.getInstance(this);
		mainWord=db.getTimeWord();
		wordArray=new ArrayList<String>();
		String charList=mainWord.getCharList();
		// Splits the list into one-letter uppercase strings, so "abc" gives "A", "B" and "C".
		for(int i=0;i<charList.length();i++){
			wordArray.add(charList.substring(i, i+1).toUpperCase());
		}

		try {

			// Loads the background from a raw resource. On IOException the error is logged and
			// textureRegionBackground stays null.
			ITexture textureBackground = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getResources().openRawResource(R.drawable.main_bg);
				}
			});
			textureBackground.load();
			textureRegionBackground=TextureRegionFactory.extractFromTexture(textureBackground);
		} catch (IOException e) {
			Debug.e(e);
		}

		// font in cell
		mFontTexture = new BitmapTextureAtlas(mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont=new Font(mEngine.getFontManager(), mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 40, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(mFont);

		// font at top
		mFontTextureTop = new BitmapTextureAtlas(mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The top font is sized by GameHelper.getHintSize from the screen width, while the cell
		// font is fixed at 40.
		mFontTop=new Font(mEngine.getFontManager(), mFontTextureTop, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), GameHelper.getHintSize(CAMERA_WIDTH), true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(mFontTextureTop);
		mEngine.getFontManager().loadFont(mFontTop);
		// Signals the engine only after every texture and font above has been loaded.
		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {

		mEngine.registerUpdateHandler(new FPSLogger());  
		this.mScene = new Scene();

		// AndEngine positions sprites by their centre, so a sprite at half width and half height,
		// sized to the screen, covers it exactly.
		Sprite spriteBg=new Sprite(CAMERA_WIDTH/2, CAMERA_HEIGHT/2, 
				CAMERA_WIDTH, CAMERA_HEIGHT, textureRegionBackground, this.getVertexBufferObjectManager());
		this.mScene.attachChild(spriteBg);

		mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {

				final float pX = pSceneTouchEvent.getX();
				final float pY = pSceneTouchEvent.getY();

				// Only touches on this scene go on to cell handling. Returning false leaves the
				// event unconsumed.
				if(pScene==mScene){
					dealingTouchCell(pX, pY, pSceneTouchEvent);
				} 
				return false;

			}
		});

		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// Both methods attach to mScene. buildCell also creates timeTextSprite, which the timer
		// below reads.
		buildCell();
		buildButton();

		// countdown timer, opens the result screen when time is up
		mEngine.registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if(!isStopUpdate){
					// Reads the seconds back from the shown text, which must look like "Time:NN".
					// For example, "Time:10" becomes 10, is decremented to 9, and is shown as
					// "Time:09".
					int second=Integer.parseInt(timeTextSprite.getText().toString().split(":")[1]);
					second--;
					if(second<0){
						// Joins the found words with ";;", so ["CAT", "ACT"] becomes "CAT;;ACT".
						// An empty list gives "".
						String content="";
						for(int i=0;i<doneWordArray.size();i++){
							if(i==0){
								content=doneWordArray.get(i);
							} else {
								content+=";;"+doneWordArray.get(i);
							}
						}

						Bundle bundle=new Bundle();
						bundle.putString("wordList", content);
						bundle.putString("groupid", mainWord.getGroupId());
						Intent intent=new Intent(PTimeActivity.this, ActTimeModeResultActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
						isStopUpdate=true;
						return;
					}
					String timeText;
					// Below ten seconds the value is zero-padded and the timer sound plays on each
					// tick, from 9 down to 0.
					if(second<10){
						timeText="0"+String.valueOf(second);
						soundRush.play();
					} else {
						timeText=String.valueOf(second);
					}
					timeTextSprite.setText("Time:"+timeText);

				}
			}
		}));

		pOnPopulateSceneCallback.onPopulateSceneFinished();
		// Used by wrongWordAnimation, which runs only after a touch has ended.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void clearChooseText(){
		chooseTextSprite.setText("");
	}

	public void dealingTouchCell(final float pX, final float pY, TouchEvent pSceneTouchEvent){
		// Down and move events extend the selection. A scale of 1.2 marks a cell already in this
		// drag, so passing back over it adds nothing. Tile 1 is the selected frame.
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
				|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE){
			for(int i=0;i<cellArray.size();i++){
				if(cellArray.get(i).contains(pX, pY)){
					SpriteButton temp=cellArray.get(i);
					if(cellTouchedSprite==null){
						cellTouchedSprite=temp;
						temp.setScale(1.2f);
						temp.setCurrentTileIndex(1);
						chooseTextSprite.setText(temp.getText());
					} else if(GameHelper.checkNeighbour(cellTouchedSprite.getPosInMatrix(), temp.getPosInMatrix()) && temp.getScaleX()==1.0f && temp.getScaleY()==1.0f) {
						cellTouchedSprite=temp;
						temp.setScale(1.2f);

						temp.setCurrentTileIndex(1);
						chooseTextSprite.setText(chooseTextSprite.getText()+temp.getText());
					}
				}
			}
		} else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			for(int i=0;i<cellArray.size();i++){
				cellArray.get(i).setScale(1.0f);
			}
			if(cellTouchedSprite!=null){
				if(checkWord()){
					rightWordAnimation();
					// Added after rightWordAnimation, because updateScore reads the chosen text,
					// which is cleared just below.
					doneWordArray.add(chooseTextSprite.getText().toString());

				} else {
					// if this word are false
					wrongWordAnimation();
				}
				chooseTextSprite.setText("");
				cellTouchedSprite=null;
			}
		}

	}

	public void rightWordAnimation(){
		// Cells still on the selected tile switch to tile 2 to show a right word.
		for(int i=0;i<cellArray.size();i++){
			if(cellArray.get(i).getCurrentTileIndex()==1){
				cellArray.get(i).setCurrentTileIndex(2);
			}
		}
		updateScore();
		// The board moves from minus its height to minus twice its height, below the bottom edge,
		// so it stays off screen. The move serves as a half-second delay, after which every cell
		// returns to tile 0.
		resultBoard.registerEntityModifier(new MoveModifier(0.5f, CAMERA_WIDTH/2, -resultBoard.getHeight(),
				CAMERA_WIDTH/2, -resultBoard.getHeight()*2, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				for(int i=0;i<cellArray.size();i++){
					cellArray.get(i).setCurrentTileIndex(0);
				}
			}
		}
				));
		wrongTime=0;
	}

	public void wrongWordAnimation(){
		// Selected cells switch to tile 3 to show a wrong word, and the phone vibrates for 200 ms.
		for(int i=0;i<cellArray.size();i++){
			if(cellArray.get(i).getCurrentTileIndex()==1){
				cellArray.get(i).setCurrentTileIndex(3);
			}
		}
		vibrator.vibrate(200);

		// The counter goes from 0 to 4 over four wrong words, so the fifth wrong word in a row
		// shows the "guessing" message and starts the count again.
		if(wrongTime>=4){
			resultBoard.setText("You are guessing");
			// Eight 0.1-second moves shake the board 10 px either side of the screen centre, 0.8
			// seconds in all. The first move starts at the centre, which brings the board on
			// screen. When the sequence ends, the board is parked at minus the screen height and
			// the cells are reset.
			resultBoard.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					resultBoard.setPosition(CAMERA_WIDTH/2, -CAMERA_HEIGHT);
					for(int i=0;i<cellArray.size();i++){
						cellArray.get(i).setCurrentTileIndex(0);
					}

				}
			}, new MoveModifier(0.1f, CAMERA_WIDTH/2, CAMERA_HEIGHT/2, CAMERA_WIDTH/2+10, CAMERA_HEIGHT/2),
			new MoveModifier(0.1f, CAMERA_WIDTH/2+10, CAMERA_HEIGHT/2, CAMERA_WIDTH/2, CAMERA_HEIGHT/2),
			new MoveModifier(0.1f, CAMERA_WIDTH/2, CAMERA_HEIGHT/2, CAMERA_WIDTH/2-10, CAMERA_HEIGHT/2),
			new MoveModifier(0.1f, CAMERA_WIDTH/2-10, CAMERA_HEIGHT/2, CAMERA_WIDTH/2, CAMERA_HEIGHT/2),
			new MoveModifier(0.1f, CAMERA_WIDTH/2, CAMERA_HEIGHT/2, CAMERA_WIDTH/2+10, CAMERA_HEIGHT/2),
			new MoveModifier(0.1f, CAMERA_WIDTH/2+10, CAMERA_HEIGHT/2, CAMERA_WIDTH/2, CAMERA_HEIGHT/2),
			new MoveModifier(0.1f, CAMERA_WIDTH/2, CAMERA_HEIGHT/2, CAMERA_WIDTH/2-10, CAMERA_HEIGHT/2),
			new MoveModifier(0.1f, CAMERA_WIDTH/2-10, CAMERA_HEIGHT/2, CAMERA_WIDTH/2, CAMERA_HEIGHT/2)));
			wrongTime=0;
		} else {
			wrongTime=wrongTime+1;
			// A plain miss gets the same off-screen half-second delay as a right word before the
			// tiles reset.
			resultBoard.registerEntityModifier(new MoveModifier(0.5f, CAMERA_WIDTH/2, -resultBoard.getHeight(),
					CAMERA_WIDTH/2, -resultBoard.getHeight()*2, new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					for(int i=0;i<cellArray.size();i++){
						cellArray.get(i).setCurrentTileIndex(0);
					}
				}
			}
					));
		}
	}

	public void updateScore(){
		// Points equal the letter count of the chosen word, so "CAT" scores 3. This must run
		// before the chosen text is cleared.
		int plusScore=chooseTextSprite.getText().toString().length();
		scoreSprite.plusScore(plusScore);
		resultBoard.setText(String.valueOf(plusScore));
		// Stores the points just earned under CUM_KEY_HIGHSCORE through Setting.save_score.
		Setting.save_score(Setting.CUM_KEY_HIGHSCORE, plusScore, getBaseContext());

	}

	public boolean checkWord(){
		// check in already done array or not
		for(int i=0;i<doneWordArray.size();i++){
			if(chooseTextSprite.getText().toString().toUpperCase().equals(doneWordArray.get(i).toUpperCase())){
				return false;
			}
		}
		// The database decides whether the word belongs to the current group.
		return db.checkLetterWordTimeMode(chooseTextSprite.getText().toString(), mainWord.getGroupId());
	}

	public void buildCell(){
		// CAMERA_WIDTH/20 is integer division. On a 720-pixel screen the margin is 36, and
		// cellWidth is (720 - 6*36)/5 = 100.8, giving five cells and six margins per row.
		float defaultMargin=CAMERA_WIDTH/20;
		float cellWidth=(CAMERA_WIDTH-(cellAmountInLine+1)*defaultMargin)/cellAmountInLine;
		timeTextSprite=new Text(CAMERA_WIDTH*0.11f, CAMERA_HEIGHT*0.97f, mFontTop, "Time:"+ getString(R.string.time_in_time_mode), this.getVertexBufferObjectManager());
		timeTextSprite.setTextOptions(new TextOptions(HorizontalAlign.LEFT));
		timeTextSprite.setScale(0.8f);
		timeTextSprite.setColor(Color.BLACK);

		scoreSprite=new ScoreSprite(CAMERA_WIDTH/2, CAMERA_HEIGHT*0.94f, CAMERA_WIDTH, CAMERA_HEIGHT*0.12f, mFontTop, this, this.getVertexBufferObjectManager());
		scoreSprite.setScore(0);
		// AndEngine reserves text capacity from the initial string, so 25 spaces leave room for 25
		// letters, one per grid cell.
		chooseTextSprite=new Text(CAMERA_WIDTH/2, scoreSprite.getY()-scoreSprite.getHeight(), mFont, "                         ", this.getVertexBufferObjectManager());
		chooseTextSprite.setSize(CAMERA_WIDTH, cellWidth);
		chooseTextSprite.setText("");
		chooseTextSprite.setColor(new Color(0, 166, 81));
		mScene.attachChild(timeTextSprite);
		mScene.attachChild(scoreSprite);
		mScene.attachChild(chooseTextSprite);
		// The gap from the top of the screen to two text heights below the chosen-word line. Row 0
		// of the grid starts beneath it.
		float defaultMarginTop=CAMERA_HEIGHT-(chooseTextSprite.getY()-chooseTextSprite.getHeight()*2);

		// add texture region
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 2048,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Cuts cell_5.png into five frames in one row. The shown code uses frame 0 for normal, 1
		// for selected, 2 for right and 3 for wrong.
		TiledTextureRegion cellTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this, "cell_5.png", 0, 0,5, 1);
		mBitmapTextureAtlas.load();

		for(int i=0;i<cellAmountInLine;i++){
			for(int j=0;j<cellAmountInLine;j++){

				// The x position steps right by column j. The y position is measured down from the
				// top, so row 0 is the top row.
				SpriteButton cellSprite=new SpriteButton(defaultMargin+cellWidth/2+(j*(cellWidth+defaultMargin)), CAMERA_HEIGHT-
						(defaultMarginTop+cellWidth/2+(i*(cellWidth+defaultMargin))),cellWidth , cellWidth, mFont, 
						wordArray.get(i*cellAmountInLine+j),Color.BLACK, 1,cellTextureRegion, this.getVertexBufferObjectManager());
				// Stores the (row, column) pair that checkNeighbour compares during a drag.
				cellSprite.setPosInMatrix(new Point(i, j));
				cellSprite.setCurrentTileIndex(0);
				cellArray.add(cellSprite);
				mScene.attachChild(cellSprite);
			}
		}

	}

	public void buildButton(){

		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512,512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion buttonTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this, "btn_blue.jpg", 0, 0,1, 1);
		mBitmapTextureAtlas.load();
		// Starts at minus 20% of the screen width, below the bottom edge and out of view, and
		// spans 80% of the width.
		resultBoard=new SpriteButton(CAMERA_WIDTH/2, -CAMERA_WIDTH*0.2f, CAMERA_WIDTH*0.8f, CAMERA_WIDTH*0.2f, 
				mFont, maxStringLength, Color.RED, 1, buttonTextureRegion, this.getVertexBufferObjectManager());

		mScene.attachChild(resultBoard);
		// Attached after the cells, so it draws above them when it is shown.
		resultBoard.setZIndex(3);

	}
}
