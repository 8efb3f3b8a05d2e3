// Stand-in for AndEngine: an entity holding a text, sized from its font (0.6 of the font size a
// character, one font size high); nothing is drawn.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private final Font mFont;
	private CharSequence mText;
	private TextOptions mTextOptions;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		this.mFont = pFont;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(CharSequence pText) {
		this.mText = pText;
		this.setSize(pText.length() * this.mFont.getSize() * 0.6f, this.mFont.getSize());
	}

	public void setTextOptions(TextOptions pTextOptions) {
		this.mTextOptions = pTextOptions;
	}
}
