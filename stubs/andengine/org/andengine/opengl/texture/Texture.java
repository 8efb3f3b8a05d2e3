// Stand-in for AndEngine: a texture of a texture manager, which keeps it once loaded.
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {
	protected final TextureManager mTextureManager;

	public Texture(TextureManager pTextureManager) {
		this.mTextureManager = pTextureManager;
	}
}
