/*
 * Opens the time-rush result screen for group 1 with a list of found words and checks what it
 * shows: the 25-letter grid read row by row, the found/total count and which list entries are
 * drawn red. Tearing the screen down must start a new rush.
 */
package galrifen.wordletter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The time rush result, for group 1 of the word database (its grid and six words).
 */
@RunWith(RobolectricTestRunner.class)
public class ActTimeModeResultActivityTest {

	@Before
	public void setUp() throws Exception {
		// Copies the shipped word database before each test, so group 1's letters and its six
		// words are in place.
		GameTestSupport.installDatabase();
	}

	/**
	 * Builds the result screen through the full create, start and resume cycle, with the given
	 * word list and group 1 passed as extras.
	 */
	private static ActivityController<ActTimeModeResultActivity> result(String wordList) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(),
				ActTimeModeResultActivity.class);
		intent.putExtra("wordList", wordList);
		intent.putExtra("groupid", "1");
		return Robolectric.buildActivity(ActTimeModeResultActivity.class, intent).setup();
	}

	@Test
	public void showsTheGridTheCountAndTheFoundWordsInRedThenStartsANewRush() {
		// The empty entry between the two separators is not counted as a found word, so the total
		// reads 2, not 3.
		ActivityController<ActTimeModeResultActivity> controller = result("CAT;;DOG");
		ActTimeModeResultActivity screen = controller.get();
		String letters = "";
		// Concatenates each cell's text row by row, left to right; the 25 letters must match group
		// 1's stored letter string in that order.
		for (int i = 0; i < screen.grid.getChildCount(); i++) {
			LinearLayout row = (LinearLayout) screen.grid.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				letters += ((TextView) row.getChildAt(j)).getText();
			}
		}
		assertEquals("SARSSTHTAUDNALCOITOATGART", letters);
		assertEquals("Total word created  \n 2 / 6", screen.total_q.getText().toString());
		String red = "";
		// Builds every adapter item view and collects the words drawn in red; only the two found
		// words may be red, in list order.
		for (int i = 0; i < screen.listWord.getAdapter().getCount(); i++) {
			View item = screen.listWord.getAdapter().getView(i, null, screen.listWord);
			TextView word = (TextView) item.findViewById(R.id.textWord);
			if (word.getCurrentTextColor() == Color.RED) {
				red += word.getText() + " ";
			}
		}
		assertEquals("CAT DOG ", red);

		// Destroying the screen is what starts the next rush, which is read back as the next
		// started activity.
		controller.pause().stop().destroy();
		assertEquals(PTimeActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noWordFoundShowsZero() {
		// An empty word list still shows the group's total of 6 words.
		assertEquals("Total word created  \n 0 / 6", result("").get().total_q.getText().toString());
	}
}
