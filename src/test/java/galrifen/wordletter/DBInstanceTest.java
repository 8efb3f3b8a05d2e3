/*
 * Runs DBInstance's word queries against a fresh copy of the shipped database and checks them with
 * raw SQL from GameTestSupport.count and execute. It covers length filters where 0 means any
 * length, skipping solved rows, insert-or-update on save, dictionary lookups that ignore case and
 * spaces, and how time-rush and blank-word rows are grouped.
 */
package galrifen.wordletter;

import static galrifen.wordletter.GameTestSupport.count;
import static galrifen.wordletter.GameTestSupport.execute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelvotix.database.DBInstance;
import pelvotix.object.BlankWord;
import pelvotix.object.LetterWord;
import pelvotix.object.TimeWord;

/**
 * The queries of the word database, on the shipped file.
 */
@RunWith(RobolectricTestRunner.class)
public class DBInstanceTest {

	private DBInstance db;

	@Before
	public void setUp() throws Exception {
		GameTestSupport.installDatabase();
		// Taken after installDatabase clears the shared instance, so this instance opens the newly
		// copied file and not an earlier one.
		db = DBInstance.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void wordsByLengthWithZeroForAnyLength() {
		ArrayList<LetterWord> words = db.getWordsByLength(5);
		// Checked against a raw count so the test holds for whatever the shipped file contains; 0
		// returns the whole table.
		assertEquals(count("SELECT * FROM letterword WHERE Char_Count = ?", "5"), words.size());
		for (LetterWord word : words) {
			assertEquals(5, word.getWord().length());
		}
		assertEquals(count("SELECT * FROM letterword"), db.getWordsByLength(0).size());
	}

	@Test
	public void oneWordSkipsSolvedWordsAndSavingUpdatesOrInserts() {
		// Marks every other 3-letter word solved, so TEA is the only unsolved 3-letter word left.
		execute("UPDATE letterword SET Status = 1 WHERE Char_Count = 3 AND Word <> ?", "TEA");
		int rows = count("SELECT * FROM letterword");
		LetterWord tea = db.getOneWordByLength(3);
		assertEquals("TEA", tea.getWord());
		tea.setStatus(true);
		db.saveWord(tea);
		// Once nothing unsolved remains, an empty LetterWord comes back rather than null, so both
		// its word and its id are "".
		assertEquals("", db.getOneWordByLength(3).getWord());
		assertEquals("", db.getOneWordByLength(3).getId());

		LetterWord zebra = new LetterWord();
		zebra.setWord("ZEBRA");
		zebra.setChar_Count("5");
		// A LetterWord with no id is inserted as a new unsolved row; saving it again updates that
		// row instead of adding a second, so the table grows by exactly one.
		db.saveWord(zebra);
		assertEquals(1, count("SELECT * FROM letterword WHERE Word = ? AND Status = 0", "ZEBRA"));
		zebra.setStatus(true);
		db.saveWord(zebra);
		assertEquals(1, count("SELECT * FROM letterword WHERE Word = ? AND Status = 1", "ZEBRA"));
		assertEquals(rows + 1, count("SELECT * FROM letterword"));
	}

	@Test
	public void dictionaryCheckTakesEitherCaseAndSpaces() {
		assertTrue(db.checkLetterWordExist("CAT"));
		assertTrue(db.checkLetterWordExist("cat"));
		assertTrue(db.checkLetterWordExist(" c A t "));
		assertFalse(db.checkLetterWordExist("CATS"));
	}

	@Test
	public void timeAndBlankGroups() {
		execute("UPDATE timemode SET Status = 1 WHERE Word = ?", "CAT");
		ArrayList<TimeWord> words = db.getTimeWordList("1");
		// CAT is marked solved, so group 1's list holds every other row of the group and no CAT.
		assertEquals(count("SELECT * FROM timemode WHERE Group_id = ?", "1") - 1, words.size());
		for (TimeWord word : words) {
			assertEquals("1", word.getGroupId());
			assertFalse(word.getWord().equals("CAT"));
		}
		// The group's letter string equals the first row's char list and differs from group 2's.
		assertEquals(words.get(0).getCharList(), db.getTimeWordListString("1"));
		assertFalse(words.get(0).getCharList().equals(db.getTimeWordListString("2")));

		// A second group of 4 letters, with a 3-letter word too: each list is one group's 4-letter
		// words.
		execute("INSERT INTO missingword (Group_id, Word_length, Missing_letter, Word_with_blank, Word)"
				+ " VALUES (9, 4, 1, ?, ?), (9, 3, 1, ?, ?)", "CO_T", "COAT", "CO_", "COW");
		// Repeated ten times so that several picks are checked; each must be the rows of one
		// pattern, all 4 letters long, never group 9's 3-letter COW.
		for (int i = 0; i < 10; i++) {
			ArrayList<BlankWord> blanks = db.getBlankListWord(4);
			String pattern = blanks.get(0).getWordWithBlank();
			// Every row with the same pattern and length must come back, as counted by raw SQL.
			assertEquals(count("SELECT * FROM missingword WHERE Word_length = 4 AND Word_with_blank = ?",
					pattern), blanks.size());
			for (BlankWord blank : blanks) {
				assertEquals(pattern, blank.getWordWithBlank());
				assertEquals(4, blank.getWord().length());
			}
		}
		// Length 0: a group of any length, with all its words.
		ArrayList<BlankWord> any = db.getBlankListWord(0);
		// The subquery finds the group of the first returned word; length 0 must return that whole
		// group, whatever its word length.
		assertEquals(count("SELECT * FROM missingword WHERE Group_id = "
				+ "(SELECT Group_id FROM missingword WHERE Word = ?)", any.get(0).getWord()), any.size());
	}
}
