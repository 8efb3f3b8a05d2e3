/*
 * Tests the timed mode on a 5×5 grid. path turns the 25 cell labels into a list and asks
 * GameTestSupport.trace for the indices of touching cells that spell a word; cells maps those
 * indices to buttons for drag. The tests check that the group word scores its length once, and
 * that a drag skips a cell not touching the last one. They also check that repeated and reversed
 * words vibrate without scoring, and that when time runs out the result activity opens with the
 * made words and the group id.
 */
package galrifen.wordletter;

import static galrifen.wordletter.GameTestSupport.drag;
import static galrifen.wordletter.GameTestSupport.idle;
import static galrifen.wordletter.GameTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelvotix.object.Setting;
import pelvotix.object.SpriteButton;

/**
 * Time rush, played by dragging through touching cells of its 5x5 grid.
 */
@RunWith(RobolectricTestRunner.class)
public class PTimeActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		GameTestSupport.installDatabase();
	}

	/** The touching cells of the grid that spell the word, in order. */
	private static SpriteButton[] cells(PTimeActivity game, int[] path) {
		SpriteButton[] cells = new SpriteButton[path.length];
		for (int i = 0; i < cells.length; i++) {
			// Each index is a position in cellArray.
			cells[i] = game.cellArray.get(path[i]);
		}
		return cells;
	}

	private static int[] path(PTimeActivity game, String word) {
		ArrayList<String> board = new ArrayList<String>();
		for (SpriteButton cell : game.cellArray) {
			board.add(cell.getText());
		}
		return GameTestSupport.trace(board, word);
	}

	@Test
	public void groupWordScoresItsLengthOnceAndTimeUpOpensTheResult() {
		PTimeActivity game = start(PTimeActivity.class, null);
		String word = game.mainWord.getWord();
		drag(game, cells(game, path(game, word)));
		assertEquals(word.length(), game.scoreSprite.getCurrentScore());
		assertEquals(word.length(), Setting.load_score(Setting.CUM_KEY_HIGHSCORE, context));

		// The time limit comes from a string resource. Half a second past it the game must still
		// be running; one second later it must have started ActTimeModeResultActivity and be
		// finishing.
		idle(Integer.parseInt(game.getString(R.string.time_in_time_mode)) + 0.5);
		assertTrue(!game.isFinishing());
		idle(1);
		Intent result = shadowOf(game).getNextStartedActivity();
		assertEquals(ActTimeModeResultActivity.class.getName(),
				result.getComponent().getClassName());
		// The made word is passed as wordList and the group id as groupid.
		assertEquals(word, result.getStringExtra("wordList"));
		assertEquals(game.mainWord.getGroupId(), result.getStringExtra("groupid"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void repeatedOrNonGroupWordsAreWrongAndFarCellsAreNotTaken() {
		PTimeActivity game = start(PTimeActivity.class, null);
		String word = game.mainWord.getWord();
		int[] path = path(game, word);
		// A cell not touching the first is skipped, so the drag still spells the word.
		SpriteButton[] withFar = new SpriteButton[path.length + 1];
		withFar[0] = game.cellArray.get(path[0]);
		// If cellArray holds five cells per row, adding 15 moves three rows down, wrapping by %
		// 25, so the row gap is always 2 or 3 and never a touching row. For example, index 12 in
		// row 2 gives 2 in row 0.
		withFar[1] = game.cellArray.get((path[0] + 15) % 25);
		System.arraycopy(cells(game, path), 1, withFar, 2, path.length - 1);
		drag(game, withFar);
		assertEquals(word.length(), game.scoreSprite.getCurrentScore());

		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Dragging the same word again is a repeat and must vibrate.
		drag(game, cells(game, path));
		assertTrue(shadowOf(vibrator).isVibrating());
		idle(0.5);
		SpriteButton[] backwards = cells(game, path);
		Collections.reverse(Arrays.asList(backwards));
		// The reversed path spells the word backwards, which the test expects to be rejected as
		// well.
		drag(game, backwards);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(word.length(), game.scoreSprite.getCurrentScore());
		// Both rejections leave the score at one word and the chosen-text line empty.
		assertEquals("", game.chooseTextSprite.getText().toString());
	}
}
