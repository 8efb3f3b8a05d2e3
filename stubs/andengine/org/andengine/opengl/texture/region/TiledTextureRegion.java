// Stand-in for AndEngine: holds its texture and its columns and rows of tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(ITexture pTexture, int pTileColumns, int pTileRows) {
		this.mTexture = pTexture;
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	@Override
	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}
}
