// Stand-in for AndEngine: keeps the fonts it is asked to load.
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFont(Font pFont) {
		this.mFonts.add(pFont);
	}
}
