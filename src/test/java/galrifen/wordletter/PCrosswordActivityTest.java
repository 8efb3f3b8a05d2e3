/*
 * Exercises the crossword game by dragging across the cells that ring returns for the current
 * clue's capitalised answer. The tests check several things: the hint line; a score and saved high
 * score equal to the answer's length; and the result board's scale and text after set idle times.
 * They also check the switch to a new clue with a ring sized to it, vibration and the guessing
 * message after five wrong drags, and spending and buying hints through the hints setting.
 * onlyClue edits the Level column so that one chosen answer is the only level-1 clue.
 */
package galrifen.wordletter;

import static galrifen.wordletter.GameTestSupport.drag;
import static galrifen.wordletter.GameTestSupport.idle;
import static galrifen.wordletter.GameTestSupport.ring;
import static galrifen.wordletter.GameTestSupport.start;
import static galrifen.wordletter.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelvotix.object.CrossWord;
import pelvotix.object.Setting;
import pelvotix.object.SpriteButton;
import pelvotix.object.WordCell;

/**
 * The crossword, a clue answered by dragging across the ring of the answer's letters.
 */
@RunWith(RobolectricTestRunner.class)
public class PCrosswordActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		GameTestSupport.installDatabase();
	}

	/**
	 * Joins the trimmed text of every answer slot, so slots that show only whitespace add nothing
	 * and an empty row gives the empty string.
	 */
	private static String slots(PCrosswordActivity game) {
		String text = "";
		for (SpriteButton slot : game.chooseTextSpriteView) {
			text += slot.getText().trim();
		}
		return text;
	}

	/** Leaves only the clue with this answer at level 1. */
	private void onlyClue(String answer) {
		// The CASE sets Level 1 on rows whose Answer_Cap equals answer and 2 on all others; an
		// answer that matches no row leaves no row at level 1.
		GameTestSupport.execute(
				"UPDATE crossword SET Level = CASE WHEN Answer_Cap = ? THEN 1 ELSE 2 END", answer);
	}

	@Test
	public void rightAnswerScoresItsLengthAndShowsTheNextClue() {
		PCrosswordActivity game = start(PCrosswordActivity.class, null);
		CrossWord clue = game.mCrossword;
		String answer = clue.getAnswerInCap();
		assertEquals("Hint: " + clue.getHint(), game.hintTextSprite.getText());
		drag(game, ring(game.cellArray, answer));
		assertEquals(answer.length(), game.scoreSprite.getCurrentScore());
		assertEquals(answer.length(), Setting.load_score(Setting.CUM_KEY_HIGHSCORE, context));
		// 0.5 s after the right drag, the result board is at full scale and shows the points.
		idle(0.5);
		assertEquals(1f, game.resultBoard.getScaleX(), 0.01f);
		assertEquals(String.valueOf(answer.length()), game.resultBoard.getText());
		// After a further 0.7 s, a different clue with its own hint, slots and ring is in place.
		idle(0.7);
		CrossWord next = game.mCrossword;
		assertNotSame(clue, next);
		assertEquals("Hint: " + next.getHint(), game.hintTextSprite.getText());
		assertEquals(next.getAnswerInCap().length(), game.chooseTextSpriteView.size());
		// ring must find one cell per letter, so the ring was rebuilt for the next answer's
		// length.
		assertEquals(next.getAnswerInCap().length(), ring(game.cellArray, next.getAnswerInCap()).length);
	}

	@Test
	public void aLongerNextAnswerGetsAFullRingAndScores() {
		onlyClue("CAT");
		PCrosswordActivity game = start(PCrosswordActivity.class, null);
		// The running game already holds CAT; the clue after it can only be KALEIDOSCOPE, so the
		// 3-letter ring must grow to 12 cells.
		onlyClue("KALEIDOSCOPE");
		drag(game, ring(game.cellArray, "CAT"));
		idle(1.2);
		assertEquals(12, game.cellArray.size());
		drag(game, ring(game.cellArray, "KALEIDOSCOPE"));
		// CAT scores 3 and KALEIDOSCOPE 12, so 15 in all.
		assertEquals(3 + 12, game.scoreSprite.getCurrentScore());
	}

	@Test
	public void wrongAnswersVibrateAndTheFifthSaysYouAreGuessing() {
		PCrosswordActivity game = start(PCrosswordActivity.class, null);
		// Reversal keeps every letter of the ring, so ring still finds a cell for each one.
		String wrong = new StringBuilder(game.mCrossword.getAnswerInCap()).reverse().toString();
		for (int i = 1; i <= 5; i++) {
			drag(game, ring(game.cellArray, wrong));
			// After each wrong drag the slots are empty again.
			assertEquals("", slots(game));
		}
		assertTrue(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE))
				.isVibrating());
		assertEquals("You are guessing", game.resultBoard.getText());
		assertEquals(1f, game.resultBoard.getScaleX(), 0.01f);
		assertEquals(0, game.scoreSprite.getCurrentScore());
	}

	@Test
	public void hintsRevealLeadingLettersAndGetHintAddsTen() {
		PCrosswordActivity game = start(PCrosswordActivity.class, null);
		String answer = game.mCrossword.getAnswerInCap();
		tap(game, game.buttonHint);
		tap(game, game.buttonHint);
		// Two taps take 500 down to 498 and reveal the first two letters.
		assertEquals("498", Setting.load(Setting.KEY_HINTS_AMOUNT, context));
		assertEquals(answer.substring(0, 2), slots(game));

		tap(game, game.buttonGetHint);
		// Get Hint starts a chooser intent and adds ten: 498 + 10 = 508, which the button also
		// shows with padding.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(game).getNextStartedActivity().getAction());
		assertEquals("508", Setting.load(Setting.KEY_HINTS_AMOUNT, context));
		assertEquals("  508 Hint(s)  ", game.buttonHint.getText());

		// With the saved count forced to 0, the next tap must neither go below 0 nor reveal a
		// third letter.
		Setting.save(Setting.KEY_HINTS_AMOUNT, "0", context);
		tap(game, game.buttonHint);
		assertEquals("0", Setting.load(Setting.KEY_HINTS_AMOUNT, context));
		assertEquals(answer.substring(0, 2), slots(game));
	}
}
