// Stand-in for AndEngine: keeps the textures it is asked to load.
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<ITexture> mTextures = new ArrayList<ITexture>();

	public void loadTexture(ITexture pTexture) {
		this.mTextures.add(pTexture);
	}
}
