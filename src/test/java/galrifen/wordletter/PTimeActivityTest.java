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
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelvotix.object.Setting;
import pelvotix.object.SpriteButton;

/**
 * Job 10: time rush, played by dragging through touching cells of its 5x5 grid.
 */
@RunWith(RobolectricTestRunner.class)
public class PTimeActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		GameTestSupport.installDatabase();
	}

	/** Indices of touching cells that spell the word (cell i is row i/5, column i%5). */
	private static ArrayList<Integer> path(PTimeActivity game, String word,
			ArrayList<Integer> done) {
		if (done.size() == word.length()) {
			return done;
		}
		for (int i = 0; i < 25; i++) {
			int last = done.isEmpty() ? i : done.get(done.size() - 1);
			String letter = word.substring(done.size(), done.size() + 1);
			if (!done.contains(i) && Math.abs(i / 5 - last / 5) <= 1 && Math.abs(i % 5 - last % 5) <= 1
					&& game.cellArray.get(i).getText().equals(letter)) {
				done.add(i);
				if (path(game, word, done) != null) {
					return done;
				}
				done.remove(done.size() - 1);
			}
		}
		return null;
	}

	private static SpriteButton[] cells(PTimeActivity game, ArrayList<Integer> path) {
		SpriteButton[] cells = new SpriteButton[path.size()];
		for (int i = 0; i < cells.length; i++) {
			cells[i] = game.cellArray.get(path.get(i));
		}
		return cells;
	}

	@Test
	public void groupWordScoresItsLengthOnceAndTimeUpOpensTheResult() {
		PTimeActivity game = start(PTimeActivity.class, null);
		String word = game.mainWord.getWord();
		drag(game, cells(game, path(game, word, new ArrayList<Integer>())));
		assertEquals(word.length(), game.scoreSprite.getCurrentScore());
		assertEquals(word.length(), Setting.load_score(Setting.CUM_KEY_HIGHSCORE, context));

		idle(Integer.parseInt(game.getString(R.string.time_in_time_mode)) + 0.5);
		assertTrue(!game.isFinishing());
		idle(1);
		Intent result = shadowOf(game).getNextStartedActivity();
		assertEquals(ActTimeModeResultActivity.class.getName(),
				result.getComponent().getClassName());
		assertEquals(word, result.getStringExtra("wordList"));
		assertEquals(game.mainWord.getGroupId(), result.getStringExtra("groupid"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void repeatedOrNonGroupWordsAreWrongAndFarCellsAreNotTaken() {
		PTimeActivity game = start(PTimeActivity.class, null);
		String word = game.mainWord.getWord();
		ArrayList<Integer> path = path(game, word, new ArrayList<Integer>());
		// A cell not touching the first is skipped, so the drag still spells the word.
		int far = (path.get(0) + 15) % 25;
		ArrayList<Integer> withFar = new ArrayList<Integer>(path);
		withFar.add(1, far);
		drag(game, cells(game, withFar));
		assertEquals(word.length(), game.scoreSprite.getCurrentScore());

		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		drag(game, cells(game, path));
		assertTrue(shadowOf(vibrator).isVibrating());
		idle(0.5);
		Collections.reverse(path);
		drag(game, cells(game, path));
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(word.length(), game.scoreSprite.getCurrentScore());
		assertEquals("", game.chooseTextSprite.getText().toString());
	}
}
