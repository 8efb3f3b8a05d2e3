// Stand-in for AndEngine: a sprite showing one tile of a tiled region; the tile index stays
// within the region's tile count.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pCurrentTileIndex) {
		int tileCount = ((ITiledTextureRegion) this.getTextureRegion()).getTileCount();
		if (pCurrentTileIndex < 0 || pCurrentTileIndex >= tileCount) {
			throw new IndexOutOfBoundsException("Tile " + pCurrentTileIndex + " of " + tileCount);
		}
		this.mCurrentTileIndex = pCurrentTileIndex;
	}
}
