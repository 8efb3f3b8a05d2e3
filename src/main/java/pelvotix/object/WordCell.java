/*
 * A sprite cell that can carry one Text child and a row/column position in a grid. setTextWord
 * must be called before setText has any effect, and the position starts at (0,0) until set.
 */
package pelvotix.object;

import android.graphics.Point;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class WordCell extends AnimatedSprite {

    //cell chua ky tu
    private Text textWord;
    //vi tri cua text trong matrix
    private Point posInMatrix = new Point();

    public WordCell(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
                    VertexBufferObjectManager vertexBufferObjectManager) {

        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vertexBufferObjectManager);
    }

    public Text getTextWord() {
        return textWord;
    }

    public void setTextWord(Text textWord) {
        this.textWord = textWord;
        // The text becomes a child, so it moves and draws with the cell.
        this.attachChild(textWord);
    }

    public void setText(String mCharacter) {
        // Before setTextWord, the call does nothing.
        if (textWord != null) {
            textWord.setText(mCharacter);
        }
    }

    public Point getPosInMatrix() {
        return posInMatrix;
    }

    public void setPosInMatrix(Point posInMatrix) {
        // Keeps the caller's Point object itself, so later changes to it show here.
        this.posInMatrix = posInMatrix;
    }
}
