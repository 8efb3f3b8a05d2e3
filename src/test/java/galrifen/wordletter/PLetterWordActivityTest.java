/*
 * Tests the letter-word game. Each test starts it with the extra that start receives, here a word
 * length, and drags across the cells that ring finds for the current word. The checks cover
 * scoring and the saved high score, the next word of the same length, and Status = 1 marking the
 * solved word in letterword. They also cover vibration and the guessing message after five wrong
 * drags, hint spending and buying, and the activity finishing once no word of that length is left.
 */
package galrifen.wordletter;

import static galrifen.wordletter.GameTestSupport.drag;
import static galrifen.wordletter.GameTestSupport.execute;
import static galrifen.wordletter.GameTestSupport.idle;
import static galrifen.wordletter.GameTestSupport.ring;
import static galrifen.wordletter.GameTestSupport.start;
import static galrifen.wordletter.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelvotix.object.Setting;
import pelvotix.object.WordCell;

/**
 * The letter-word game, played by dragging across its ring of letters.
 */
@RunWith(RobolectricTestRunner.class)
public class PLetterWordActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		GameTestSupport.installDatabase();
	}

	/**
	 * Joins each slot's text untrimmed, so every unfilled slot counts as one space; an empty
	 * 4-letter row reads as four spaces.
	 */
	private static String slots(PLetterWordActivity game) {
		String text = "";
		for (WordCell slot : game.chooseTextSpriteView) {
			text += slot.getTextWord().getText();
		}
		return text;
	}

	@Test
	public void rightWordScoresAndShowsTheNextWord() {
		// The 3 passed to start must yield a 3-letter word.
		PLetterWordActivity game = start(PLetterWordActivity.class, 3);
		String word = game.mBrainword.getWord();
		assertEquals(3, word.length());
		drag(game, ring(game.cellArray, word));
		assertEquals(3, game.scoreSprite.getCurrentScore());
		assertEquals(3, Setting.load_score(Setting.CUM_KEY_HIGHSCORE, context));
		// 1.2 s after the right drag, a different 3-letter word is shown.
		idle(1.2);
		String next = game.mBrainword.getWord();
		assertEquals(3, next.length());
		assertTrue(!next.equals(word));
		// The solved word must now be stored with Status = 1.
		assertEquals(1, GameTestSupport.count("SELECT * FROM letterword WHERE Word = ? AND Status = 1", word));
	}

	@Test
	public void wrongWordsVibrateAndTheFifthSaysYouAreGuessing() {
		PLetterWordActivity game = start(PLetterWordActivity.class, 4);
		String wrong = new StringBuilder(game.mBrainword.getWord()).reverse().toString();
		for (int i = 1; i <= 5; i++) {
			drag(game, ring(game.cellArray, wrong));
			// A wrong full-length drag leaves all four slots blank again.
			assertEquals("    ", slots(game));
		}
		assertTrue(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE))
				.isVibrating());
		assertEquals("You are guessing", game.resultBoard.getText());
		assertEquals(0, game.scoreSprite.getCurrentScore());
		// A drag that fills only part of the row is cleared without a verdict.
		drag(game, ring(game.cellArray, wrong.substring(0, 2)));
		assertEquals("    ", slots(game));
	}

	@Test
	public void hintsRevealLeadingLettersAndGetHintAddsTen() {
		PLetterWordActivity game = start(PLetterWordActivity.class, 5);
		String word = game.mBrainword.getWord();
		tap(game, game.buttonHint);
		tap(game, game.buttonHint);
		assertEquals("498", Setting.load(Setting.KEY_HINTS_AMOUNT, context));
		// For a 5-letter word, two hints show the first two letters followed by three blank slots.
		assertEquals(word.substring(0, 2) + "   ", slots(game));
		assertEquals("  498 Hint(s)  ", game.buttonHint.getText());

		tap(game, game.buttonGetHint);
		// Get Hint must start a chooser and raise the saved hints from 498 to 508.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("508", Setting.load(Setting.KEY_HINTS_AMOUNT, context));

		// With no hint left the button spends nothing and reveals nothing more.
		Setting.save(Setting.KEY_HINTS_AMOUNT, "0", context);
		tap(game, game.buttonHint);
		assertEquals("0", Setting.load(Setting.KEY_HINTS_AMOUNT, context));
		assertEquals(word.substring(0, 2) + "   ", slots(game));
	}

	@Test
	public void theGameFinishesWhenNoWordOfThatLengthIsLeft() {
		PLetterWordActivity game = start(PLetterWordActivity.class, 6);
		String word = game.mBrainword.getWord();
		// Every other 6-letter word gets Status = 1, so solving this one leaves no 6-letter word
		// and the activity must be finishing 1.2 s later.
		execute("UPDATE letterword SET Status = 1 WHERE Char_Count = 6 AND Word <> ?", word);
		drag(game, ring(game.cellArray, word));
		idle(1.2);
		assertTrue(game.isFinishing());
	}

}
