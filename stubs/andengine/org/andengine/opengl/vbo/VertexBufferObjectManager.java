// Stand-in for AndEngine: the engine's vertex buffer manager, handed to entities; it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
