/*
 * Shows a score as a row of digit tiles centred in a transparent rectangle, with a fixed "Score"
 * label. The label is attached first and stays child 0. setScore and plusScore detach every later
 * child and build one SpriteButton per digit, and all of them share a texture that the constructor
 * loads once from an asset. plusScore also adds to the running total that getCurrentScore reports,
 * while setScore only redraws.
 */
package pelvotix.object;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class ScoreSprite extends Rectangle {


	Text text;
	int currentScore ;
	TiledTextureRegion mainTexture;
	Font mainFont;
	
	public ScoreSprite(float pX, float pY, float pWidth, float pHeight ,
			Font mFont,  BaseGameActivity ctx ,
			VertexBufferObjectManager pVertexBufferObjectManager) {

		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);

		this.setColor(Color.TRANSPARENT);
		currentScore = 0;
		
		text = new Text(pWidth / 2, pHeight * 3/4, mFont, "Score" , pVertexBufferObjectManager);
		text.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
		text.setColor(Color.BLACK);
		attachChild(text);

		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(ctx.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// One 1 by 1 tile region at the atlas origin; the atlas is loaded right after this so the
		// digit tiles can draw with it.
		mainTexture =
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, ctx, "cell_score.png", 0, 0, 1 , 1);

		mBitmapTextureAtlas.load();

		mainFont = mFont;
	}

	public void setScore(int score){
		if(getChildCount() > 1){
			// detach from the end so that removing a child does not skip the next one
			for(int i = getChildCount() - 1 ; i >= 1 ; i--){
				getChildByIndex(i).detachSelf();
			}
		}
		String scoreStr = String.valueOf(score);
        // Each tile's width is a third of the height, with a gap of a tenth of a tile, and
        // marginLeft is half the width left over. For width 300, height 90 and score 125: tile 30,
        // gap 3, margin (300 - 90 - 6) / 2 = 102, so the tile centres are 117, 150 and 183,
        // symmetric about 150.
        float cellScoreWidth = getHeight()/3;
        float defaultMargin = (cellScoreWidth*1)/10;
        float marginLeft = getWidth() - (cellScoreWidth*scoreStr.length()) - (scoreStr.length()-1)*defaultMargin;
        marginLeft = marginLeft / 2;
        
		for(int i = 0 ; i < scoreStr.length() ;  i++){
			SpriteButton temp = 
					new SpriteButton(marginLeft + cellScoreWidth/2 + i*(cellScoreWidth + defaultMargin ), 
							getHeight()*35/100
							, cellScoreWidth, cellScoreWidth, mainFont, scoreStr.substring(i, i+ 1),
							Color.WHITE ,0.9f ,  mainTexture, text.getVertexBufferObjectManager());
			attachChild(temp);
		}
	}
	
	public void plusScore(int score){
		if(getChildCount() > 1){
			// detach from the end so that removing a child does not skip the next one
			for(int i = getChildCount() - 1 ; i >= 1 ; i--){
				getChildByIndex(i).detachSelf();
			}
		}
		
		// Digits are drawn from the new total; a negative total shows its minus sign as a tile
		// too.
		String scoreStr = String.valueOf(currentScore + score);
		currentScore += score;
		
        float cellScoreWidth = getHeight()/3;
        float defaultMargin = (cellScoreWidth*1)/10;
        float marginLeft = getWidth() - (cellScoreWidth*scoreStr.length()) - (scoreStr.length()-1)*defaultMargin;
        marginLeft = marginLeft / 2;
        
		for(int i = 0 ; i < scoreStr.length() ;  i++){
			SpriteButton temp = 
					new SpriteButton(marginLeft + cellScoreWidth/2 + i*(cellScoreWidth + defaultMargin ), 
							getHeight()*35/100
							, cellScoreWidth, cellScoreWidth, mainFont, scoreStr.substring(i, i+ 1),
							Color.WHITE ,0.9f ,  mainTexture, text.getVertexBufferObjectManager());
			attachChild(temp);
		}
	}
	
	public int getCurrentScore() {
		return currentScore;
	}
}
