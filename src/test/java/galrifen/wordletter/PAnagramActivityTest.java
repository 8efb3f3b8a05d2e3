/*
 * Drives the anagram game through its public fields. setUp gives number 2 to every anagrams row
 * except PIECE OF CAKE, so each test's game opens on that idiom. The tests then enter letters with
 * type and hit labelled buttons with press. They check the answer text, the hiding and reshowing
 * of used cells, the score and saved high score, the made-word board, and vibration on rejected
 * answers.
 */
package galrifen.wordletter;

import static galrifen.wordletter.GameTestSupport.idle;
import static galrifen.wordletter.GameTestSupport.start;
import static galrifen.wordletter.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelvotix.object.Setting;
import pelvotix.object.SpriteButton;
import pelvotix.object.WordCell;

/**
 * Anagrams, played by tapping the letters of "PIECE OF CAKE" (the only row left with
 * number 1) and the Submit and BackSpace buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class PAnagramActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		GameTestSupport.installDatabase();
		// Each test installs the database afresh, so this renumbering lasts for one test only; the
		// first test's first assertion confirms the game loaded the idiom.
		GameTestSupport.execute("UPDATE anagrams SET number = 2 WHERE Idiom <> ?", "PIECE OF CAKE");
	}

	/** Taps a shown cell for each letter and returns the last one. */
	private static WordCell type(PAnagramActivity game, String word) {
		// For each letter it takes the first visible cell showing that letter. Visibility matters
		// because a tapped cell is hidden, so typing PIE uses three distinct cells. If no visible
		// cell matches, last still holds the previous letter's cell and that cell is tapped again;
		// for a first letter, that cell is null.
		WordCell last = null;
		for (int i = 0; i < word.length(); i++) {
			for (WordCell cell : game.cellArray) {
				String letter = cell.getTextWord().getText().toString();
				if (cell.isVisible() && letter.equals(word.substring(i, i + 1))) {
					last = cell;
					break;
				}
			}
			tap(game, last);
		}
		return last;
	}

	private static void press(PAnagramActivity game, String label) {
		Scene scene = game.getEngine().getScene();
		// Every scene child that is a SpriteButton with exactly this label is tapped; a label that
		// no button has taps nothing.
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity child = scene.getChildByIndex(i);
			if (child instanceof SpriteButton && ((SpriteButton) child).getText().equals(label)) {
				tap(game, (SpriteButton) child);
			}
		}
	}

	@Test
	public void tappedDictionaryWordScoresAndJoinsTheBoard() {
		PAnagramActivity game = start(PAnagramActivity.class, null);
		assertEquals("PIECE OF CAKE", game.mIdioms.getContent());
		WordCell e = type(game, "PIE");
		assertFalse(e.isVisible());
		assertEquals("PIE", game.textAnswer.getText().toString());
		press(game, "Submit");
		// PIE gives 3, and the same value is saved as the cumulative high score.
		assertEquals(3, game.scoreSprite.getCurrentScore());
		assertEquals(3, Setting.load_score(Setting.CUM_KEY_HIGHSCORE, context));
		assertEquals("PIE", game.madeWordBoardItemList.get(0).getText());
		assertEquals("", game.textAnswer.getText().toString());
		// Submitting clears the answer and shows the used cells again.
		assertTrue(e.isVisible());
	}

	@Test
	public void backSpaceRemovesTheLastLetterAndShowsItsCell() {
		PAnagramActivity game = start(PAnagramActivity.class, null);
		WordCell a = type(game, "CA");
		// The used cell is hidden: a tap on it adds nothing.
		tap(game, a);
		assertEquals("CA", game.textAnswer.getText().toString());
		press(game, "BackSpace");
		assertEquals("C", game.textAnswer.getText().toString());
		assertTrue(a.isVisible());
	}

	@Test
	public void repeatNonWordAndOneLetterAreWrong() {
		PAnagramActivity game = start(PAnagramActivity.class, null);
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		type(game, "CAKE");
		press(game, "Submit");
		// After CAKE is accepted, the test expects each of these to be rejected: CAKE as a repeat,
		// EPIC as a non-word, P as one letter. Each must vibrate and clear the answer.
		for (String wrong : new String[] { "CAKE", "EPIC", "P" }) {
			idle(0.5);
			type(game, wrong);
			press(game, "Submit");
			assertTrue(wrong, shadowOf(vibrator).isVibrating());
			assertEquals("", game.textAnswer.getText().toString());
		}
		// Only the first CAKE counted: 4 points and one made word.
		assertEquals(4, game.scoreSprite.getCurrentScore());
		assertEquals(1, game.madeWord.size());
	}
}
