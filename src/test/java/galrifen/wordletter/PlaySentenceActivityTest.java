/*
 * Tests the sentence board, which lays out a grid from a word of the database. It reuses
 * PlayActivityTest.hidden to drag the current word. After a correct drag, the result board must
 * grow to show the first great-job message, then shrink back. By then a new word list, board, slot
 * list and 5-letter word must be in place, and the old word must be marked Status = 1. A dragged
 * 3-letter word inside the 4-letter one must show no result.
 */
package galrifen.wordletter;

import static galrifen.wordletter.GameTestSupport.drag;
import static galrifen.wordletter.GameTestSupport.idle;
import static galrifen.wordletter.GameTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelvotix.object.SpriteButton;
import pelvotix.object.WordCell;

/**
 * The sentence board, a grid laid out from a word of the database.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaySentenceActivityTest {

	@Before
	public void setUp() throws Exception {
		GameTestSupport.installDatabase();
	}

	@Test
	public void hiddenWordPlaysGreatJobAndLaysOutTheNextWord() {
		PlaySentenceActivity game = start(PlaySentenceActivity.class, 5);
		String word = game.mBrainword.getWord();
		assertEquals(5, word.length());
		// References to the old lists are kept so that later assertions can require new list
		// objects rather than refilled ones.
		ArrayList<String> board = game.wordArray;
		ArrayList<SpriteButton> slots = game.chooseTextSpriteView;
		drag(game, PlayActivityTest.hidden(game.cellArray, word));
		// One second after the drag, the result board is at full scale with the first great-job
		// message; 0.7 s later it is back to scale 0.
		idle(1.0);
		assertEquals(1f, game.resultBoard.getScaleX(), 0.01f);
		assertEquals(RuntimeEnvironment.getApplication().getResources()
				.getStringArray(R.array.message_great_job)[0], game.resultBoard.getText());
		idle(0.7);
		assertEquals(0f, game.resultBoard.getScaleX(), 0.01f);
		assertNotSame(board, game.wordArray);
		// The new wordArray must match the labels shown on the cells, in order.
		assertEquals(game.wordArray, PlayActivityTest.letters(game.cellArray));
		String next = game.mBrainword.getWord();
		assertEquals(5, next.length());
		assertNotEquals(word, next);
		assertEquals(1, GameTestSupport.count("SELECT * FROM letterword WHERE Word = ? AND Status = 1", word));
		PlayActivityTest.hidden(game.cellArray, next);
		assertNotSame(slots, game.chooseTextSpriteView);
		assertEquals(5, game.chooseTextSpriteView.size());
	}

	@Test
	public void withoutExtrasAFourLetterWordAndAShorterWordPlaysNothing() {
		// RICE is the only 4-letter word left; ICE, inside it, is a 3-letter dictionary word.
		GameTestSupport.execute("UPDATE letterword SET Status = 1 WHERE Char_Count = 4 AND Word <> ?",
				"RICE");
		PlaySentenceActivity game = start(PlaySentenceActivity.class, null);
		assertEquals("RICE", game.mBrainword.getWord());
		WordCell[] rice = PlayActivityTest.hidden(game.cellArray, "RICE");
		// Cells 1 to 3 spell ICE; after both drags and one second, the result board must still be
		// at scale 0.
		drag(game, rice[1], rice[2], rice[3]);
		drag(game, rice[1], rice[2], rice[3]);
		idle(1.0);
		assertEquals(0f, game.resultBoard.getScaleX(), 0.01f);
	}
}
