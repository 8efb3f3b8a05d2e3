/*
 * Tests the grid word game. hidden finds, through GameTestSupport.trace, the touching cells of
 * cellArray that spell a word and fails the test if the board does not hide it.
 * PlaySentenceActivityTest reuses letters and hidden. The checks cover the score text after a
 * solved word, a next word of the same length hidden on the board, hints revealing leading
 * letters, and that three word activities close when no word of the length is left. With no extra,
 * a shorter word dragged inside the 4-letter word must not score.
 */
package galrifen.wordletter;

import static galrifen.wordletter.GameTestSupport.drag;
import static galrifen.wordletter.GameTestSupport.idle;
import static galrifen.wordletter.GameTestSupport.start;
import static galrifen.wordletter.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelvotix.object.SpriteButton;
import pelvotix.object.WordCell;

/**
 * The grid word game, played by dragging along the cells that hide the word.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

	@Before
	public void setUp() throws Exception {
		GameTestSupport.installDatabase();
	}

	/**
	 * Reads each cell's label in cellArray order, the form that trace searches.
	 */
	static ArrayList<String> letters(List<WordCell> cells) {
		ArrayList<String> board = new ArrayList<String>();
		for (WordCell cell : cells) {
			board.add(cell.getTextWord().getText().toString());
		}
		return board;
	}

	/** The cells that hide word along touching cells. */
	static WordCell[] hidden(List<WordCell> cells, String word) {
		// The trace result may come back empty of a path, which the assertion reports by naming
		// the word.
		int[] path = GameTestSupport.trace(letters(cells), word);
		assertNotNull("the board hides " + word, path);
		WordCell[] result = new WordCell[path.length];
		for (int i = 0; i < path.length; i++) {
			result[i] = cells.get(path[i]);
		}
		return result;
	}

	private static String slots(PlayActivity game) {
		String text = "";
		for (Text slot : game.chooseTextSpriteView) {
			text += slot.getText();
		}
		return text;
	}

	@Test
	public void hiddenWordScoresAndShowsTheNextWord() {
		PlayActivity game = start(PlayActivity.class, 5);
		String word = game.mBrainword.getWord();
		assertEquals(5, word.length());
		assertEquals(9, game.cellArray.size());
		drag(game, hidden(game.cellArray, word));
		// The score label must read Score:300 after one 5-letter word.
		assertEquals("Score:300", game.scoreTextSprite.getText().toString());
		// 1.7 s later a new 5-letter word is shown; it is hidden on the board, and the five slots
		// are blank.
		idle(1.7);
		String next = game.mBrainword.getWord();
		assertEquals(5, next.length());
		assertNotEquals(word, next);
		hidden(game.cellArray, next);
		assertEquals("     ", slots(game));
	}

	@Test
	public void hintRevealsLeadingLetters() {
		PlayActivity game = start(PlayActivity.class, 5);
		// The button is a local of buildButton: it is found on the scene by its label.
		Scene scene = game.getEngine().getScene();
		Entity hint = null;
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity child = scene.getChildByIndex(i);
			if (child instanceof SpriteButton && ((SpriteButton) child).getText().equals("Use Hint(s)")) {
				hint = (Entity) child;
			}
		}
		// Two taps reveal the first two letters; the other three slots stay blank.
		tap(game, hint);
		tap(game, hint);
		assertEquals(game.mBrainword.getWord().substring(0, 2) + "   ", slots(game));
	}

	@Test
	public void withNoWordOfTheLengthLeftTheWordScreensClose() {
		// With every 5-letter word marked used, each of the three activities must be finishing
		// right after start.
		GameTestSupport.execute("UPDATE letterword SET Status = 1 WHERE Char_Count = 5");
		assertTrue(start(PlayActivity.class, 5).isFinishing());
		assertTrue(start(PlaySentenceActivity.class, 5).isFinishing());
		assertTrue(start(PLetterWordActivity.class, 5).isFinishing());
	}

	@Test
	public void withoutExtrasAFourLetterWordAndAShorterWordDoesNotScore() {
		// RICE is the only 4-letter word left; ICE, inside it, is a 3-letter dictionary word.
		GameTestSupport.execute("UPDATE letterword SET Status = 1 WHERE Char_Count = 4 AND Word <> ?",
				"RICE");
		// With no extra, the game picks a 4-letter word; RICE is the only one left.
		PlayActivity game = start(PlayActivity.class, null);
		assertEquals("RICE", game.mBrainword.getWord());
		WordCell[] rice = hidden(game.cellArray, "RICE");
		// Cells 1 to 3 of RICE spell ICE. The test drags ICE twice, and neither drag may score.
		drag(game, rice[1], rice[2], rice[3]);
		drag(game, rice[1], rice[2], rice[3]);
		assertEquals("score:0", game.scoreTextSprite.getText().toString().trim());
	}
}
