// Stand-in for AndEngine: cuts tiled regions from an asset, which it opens, so missing art fails.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext, String pAssetPath, int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
		try {
			pContext.getAssets().open(pAssetPath).close();
		} catch (IOException e) {
			throw new UncheckedIOException("Missing asset: " + pAssetPath, e);
		}
		return new TiledTextureRegion(pBitmapTextureAtlas, pTileColumns, pTileRows);
	}
}
