// Stand-in for AndEngine: a texture; loading one made from a stream reads that stream.
package org.andengine.opengl.texture;

import java.io.IOException;

public interface ITexture {
	public void load() throws IOException;
}
