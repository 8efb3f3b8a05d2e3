// Stand-in for AndEngine: a texture read from a stream; load reads it, so missing art fails.
package org.andengine.opengl.texture.bitmap;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture extends Texture {
	private final IInputStreamOpener mInputStreamOpener;

	public BitmapTexture(TextureManager pTextureManager, IInputStreamOpener pInputStreamOpener) {
		super(pTextureManager);
		this.mInputStreamOpener = pInputStreamOpener;
	}

	@Override
	public void load() throws IOException {
		// Bytes are read and dropped here; AndEngine decodes the stream into a bitmap.
		InputStream in = this.mInputStreamOpener.open();
		try {
			byte[] buffer = new byte[8192];
			while (in.read(buffer) != -1) {
			}
		} finally {
			in.close();
		}
		this.mTextureManager.loadTexture(this);
	}
}
