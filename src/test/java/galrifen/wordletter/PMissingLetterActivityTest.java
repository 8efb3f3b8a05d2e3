/*
 * Tests the missing-letter game, where a group of words shares one blank pattern and the blanks
 * are filled by tapping keys of a keyboard. fill reads the first word of blankWordList and the
 * positions in blankLetterPosList to choose the keys. The tests check the score, the made-word
 * board and the remaining-word count. They also check that a group is replayed with its own
 * blanks, that lengths move from 3 up to 10 and then back to 3, and that hints reveal blanks only
 * while hints remain.
 */
package galrifen.wordletter;

import static galrifen.wordletter.GameTestSupport.idle;
import static galrifen.wordletter.GameTestSupport.start;
import static galrifen.wordletter.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelvotix.object.Setting;
import pelvotix.object.SpriteButton;
import pelvotix.object.WordCell;

/**
 * The blank word, a word with blanks filled from a keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class PMissingLetterActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		GameTestSupport.installDatabase();
	}

	/**
	 * Joins each slot's text untrimmed; blanks show as underscores, as in B__T.
	 */
	private static String slots(PMissingLetterActivity game) {
		String text = "";
		for (SpriteButton slot : game.chooseTextSpriteView) {
			text += slot.getText();
		}
		return text;
	}

	/** Taps the keys of the first word left in the group, blank by blank, and returns the word. */
	private static String fill(PMissingLetterActivity game) {
		// The positions are strings and are parsed for each blank. Every key whose label equals
		// the blank's letter is tapped, so a keyboard with one key per letter taps exactly one key
		// per blank.
		String word = game.blankWordList.get(0).getWord();
		for (String pos : game.blankLetterPosList) {
			String letter = word.substring(Integer.parseInt(pos), Integer.parseInt(pos) + 1);
			for (WordCell key : game.cellArray) {
				if (key.getTextWord().getText().toString().equals(letter)) {
					tap(game, key);
				}
			}
		}
		return word;
	}

	@Test
	public void aWordOfTheGroupScoresJoinsTheBoardAndLowersTheCount() {
		// With language id 1 saved before start, the keyboard must have 26 keys starting at A.
		Setting.save(Setting.KEY_LANGUAGE_ID, "1", context);
		PMissingLetterActivity game = start(PMissingLetterActivity.class, null);
		assertEquals("A", game.cellArray.get(0).getTextWord().getText());
		assertEquals(26, game.cellArray.size());
		String pattern = slots(game);
		assertEquals(3, pattern.length());
		String word = fill(game);
		assertEquals(3, game.scoreSprite.getCurrentScore());
		assertEquals(3, Setting.load_score(Setting.CUM_KEY_HIGHSCORE, context));
		assertEquals(word, game.madeWordBoardItemList.get(0).getText());
		// Making one word leaves two in the group.
		assertEquals("2 words", game.remainTextSprite.getText());
		idle(1.2);
		// 1.2 s later the next word of the group shows the same blank pattern.
		assertEquals(pattern, slots(game));
	}

	@Test
	public void theNextWordOfTheGroupFillsItsOwnBlanks() {
		// Removing CUT and giving COT the pattern CO_ means the group's next word has different
		// blank positions, so fill must read blankLetterPosList afresh.
		GameTestSupport.execute("DELETE FROM missingword WHERE Word = ?", "CUT");
		GameTestSupport.execute("UPDATE missingword SET Word_with_blank = ? WHERE Word = ?", "CO_", "COT");
		PMissingLetterActivity game = start(PMissingLetterActivity.class, null);
		fill(game);
		idle(1.2);
		fill(game);
		assertEquals(6, game.scoreSprite.getCurrentScore());
	}

	@Test
	public void aUsedUpGroupStartsTheNextLengthAndTenWrapsToThree() {
		PMissingLetterActivity game = start(PMissingLetterActivity.class, null);
		int score = 0;
		// Makes every word of each group from length 3 to 10; each group adds words × length, e.g.
		// 3 words of length 3 add 9.
		for (int length = 3; length <= 10; length++) {
			assertEquals(length, slots(game).length());
			int words = game.blankWordList.size();
			assertEquals(words + " words", game.remainTextSprite.getText().toString().trim());
			for (int i = 0; i < words; i++) {
				fill(game);
				idle(1.2);
			}
			score += words * length;
		}
		// After the length-10 group, play returns to length 3 and the board's first item reads -.
		assertEquals(3, slots(game).length());
		assertEquals(score, game.scoreSprite.getCurrentScore());
		assertEquals("-", game.madeWordBoardItemList.get(0).getText());
	}

	@Test
	public void hintsShowTheNextBlanksLetterAndGetHintAddsTen() {
		PMissingLetterActivity game = start(PMissingLetterActivity.class, null);
		for (int i = 0; i < 3; i++) {
			fill(game);
			idle(1.2);
		}
		String word = game.blankWordList.get(0).getWord();
		// Three fills use up the opening 3-letter group, so the 4-letter pattern B__T is shown.
		assertEquals("B__T", slots(game));
		// With no hint left the button spends nothing and shows nothing.
		Setting.save(Setting.KEY_HINTS_AMOUNT, "0", context);
		tap(game, game.buttonHint);
		assertEquals("0", Setting.load(Setting.KEY_HINTS_AMOUNT, context));
		assertEquals("B__T", slots(game));

		tap(game, game.buttonGetHint);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(game).getNextStartedActivity().getAction());
		// Get Hint adds ten to the 0 just saved.
		assertEquals("10", Setting.load(Setting.KEY_HINTS_AMOUNT, context));

		// Each hint fills the next blank in order: position 1, then position 2, leaving 10 − 2 = 8
		// hints.
		tap(game, game.buttonHint);
		assertEquals("B" + word.charAt(1) + "_T", slots(game));
		tap(game, game.buttonHint);
		assertEquals(word, slots(game));
		assertEquals("8", Setting.load(Setting.KEY_HINTS_AMOUNT, context));
	}
}
