// Stand-in for AndEngine: makes a region of a whole texture (one tile).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegionFactory {
	public static ITextureRegion extractFromTexture(ITexture pTexture) {
		return new TiledTextureRegion(pTexture, 1, 1);
	}
}
