/*
 * A tiled sprite that carries a centred text child and a grid position. The three constructors
 * build the same sprite and text and differ only in text styling: a fixed scale of 0.7, a given
 * colour and scale, or a given scale alone.
 */
package pelvotix.object;

import android.graphics.Point;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class SpriteButton extends AnimatedSprite {
	/**
	 * This is the class which makes the button on the screen.
	 */
	Text textEntity;
	/**
	 * Starts at (0, 0) in each constructor; setPosInMatrix keeps the Point it is given, so later
	 * changes to that Point show up here.
	 */
	private Point posInMatrix ;
	
	public SpriteButton(final float pX, final float pY, float pWidth, float pHeight, Font mFont, String text,
			final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vertexBufferObjectManager);
		// The text is placed at half the width and half the height in the sprite's own
		// coordinates, which centres it on the sprite.
		textEntity = new Text(getWidth()/2, getHeight()/2, mFont, text , getVertexBufferObjectManager());
		textEntity.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
		textEntity.setScale(0.7f);
		posInMatrix = new Point();
		this.attachChild(textEntity);
	}
	
	public SpriteButton(final float pX, final float pY, float pWidth, float pHeight, Font mFont, String text,
			Color mColor , float scaleRate,
			final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vertexBufferObjectManager);
		textEntity = new Text(getWidth()/2, getHeight()/2, mFont, text , getVertexBufferObjectManager());
		textEntity.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
		textEntity.setColor(mColor);
		textEntity.setScale(scaleRate);
		posInMatrix = new Point();
		this.attachChild(textEntity);
	}
	
	public SpriteButton(final float pX, final float pY, float pWidth, float pHeight, Font mFont, String text,
			float scaleRate,
			final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vertexBufferObjectManager);
		textEntity = new Text(getWidth()/2, getHeight()/2, mFont, text , getVertexBufferObjectManager());
		textEntity.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
		textEntity.setScale(scaleRate);
		posInMatrix = new Point();
		this.attachChild(textEntity);
	}

	/**
	 * AndEngine sizes a Text from the string it was created with, so a new string longer than that
	 * one does not fit.
	 */
	public void setText(String text){

		textEntity.setText(text);
	}

	public String getText(){
		// The Text holds a CharSequence; toString turns it into a String.
		return textEntity.getText().toString();
	}

	public Point getPosInMatrix() {
		return posInMatrix;
	}

	public void setPosInMatrix(Point posInMatrix) {
		this.posInMatrix = posInMatrix;
	}

	public void setTextAlign(TextOptions textOptions){
		// Replaces the centre alignment set in the constructor.
		textEntity.setTextOptions(textOptions);
	}
}
