/*
 * Keeps one shared connection to a SQLite file whose path comes from Setting.KEY_DATA_PATH and
 * serves the word games' reads and writes. Each lookup method calls open(), which replaces the
 * connection, then runs raw SQL and copies rows into LetterWord, CrossWord, IdiomsWord, BlankWord
 * or TimeWord objects. It then calls close(), so every method works through the single db field
 * and each cursor is closed before its method returns. Several lookups filter with "column=n OR
 * n=0", so an argument of 0 matches any value, and pick rows with ORDER BY RANDOM(). saveWord
 * chooses between insert and update by whether the word's id is empty.
 */
package pelvotix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import pelvotix.object.BlankWord;
import pelvotix.object.CrossWord;
import pelvotix.object.IdiomsWord;
import pelvotix.object.LetterWord;
import pelvotix.object.Setting;
import pelvotix.object.TimeWord;

public class DBInstance {

	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static DBInstance instance;
	/**
	 * Table names are public static but not final, so any code can change which table later
	 * queries read.
	 */
	public static String TABLE_WORD_NAME = "letterword", TABLE_TIME_NAME = "timemode",
			TABLE_CROSSWORD_NAME = "crossword",
			TABLE_MISSING_NAME = "missingword",
			TABLE_IDIOMS_NAME = "anagrams";

	/**
	 * STATUS and WORD are used for both the letterword and missingword tables. Status is compared
	 * as the string "1", so any other value counts as false.
	 */
	public final String STATUS = "Status", ID = "S_No", WORD = "Word",
			CHARCOUNT = "Char_Count";
	public final String CR_ID = "id", CR_HINT = "Hint", CR_LEVEL = "Level",
			CR_ANSWER = "Answer", CR_CATEGORY = "Category",
			CR_ANSWERCAP = "Answer_Cap";
	public final String IDIOMS_ID ="id",IDIOMS_IDIOMS = "Idiom",IDIOMS_NUMBER = "number";

	public final String TIME_ID = "id",TIME_GROUP_ID ="Group_id",
			TIME_CHARLIST ="Char_list",TIME_WORD ="Word",TIME_STATUS ="Status";

	public final String BLANK_ID = "id",BLANK_GROUP_ID ="Group_id",
			BLANK_WORD_LENGTH ="Word_length",BLANK_MISSING_LETTER_AMOUNT ="Missing_letter",
			BLANK_WORD_WITH_BLANK ="Word_with_blank",BLANK_WORD="Word";
	private Context context;
	private SQLiteDatabase db;

	/**
	 * A failed open is swallowed here and leaves db null. Each later open() tries again with the
	 * path loaded at that moment.
	 */
	private DBInstance(Context ctx) {
		this.context = ctx;
		try {
			db = SQLiteDatabase.openDatabase(
					Setting.load(Setting.KEY_DATA_PATH, context), null,
					SQLiteDatabase.OPEN_READWRITE);

		} catch (Exception e) {

		}
	}

	/**
	 * Only the first context is kept; contexts passed on later calls are ignored. The check is not
	 * synchronized, so it assumes calls come from a single thread.
	 */
	public static DBInstance getInstance(Context ctx) {
		if (instance == null) {
			instance = new DBInstance(ctx);
		}
		return instance;
	}

	/**
	 * Each call opens a new connection on the stored path and then closes the previous one if it
	 * is still open; an exception is ignored and leaves the previous connection in place.
	 */
	public void open() {
		try {
			SQLiteDatabase previous = db;
			db = SQLiteDatabase.openDatabase(
					Setting.load(Setting.KEY_DATA_PATH, context), null,
					SQLiteDatabase.OPEN_READWRITE);
			if (previous != null && previous.isOpen()) previous.close();

		} catch (Exception e) {

		}
	}

	/**
	 * Needs db to be non-null, which holds only after at least one successful open.
	 */
	public void close() {
		db.close();
	}

	// -----------------------Get word by length -------------------------------
	public ArrayList<LetterWord> getWordsByLength(int wordLength) {
		open();
		ArrayList<LetterWord> rs = new ArrayList<LetterWord>();
		Log.d("BrainWord database debug", "SELECT * FROM " + TABLE_WORD_NAME
					+ " WHERE (" + CHARCOUNT + "=" + String.valueOf(wordLength)
					+ " OR " + String.valueOf(wordLength) + "=0)"
					+ " ORDER BY RANDOM()");
		// The length is put straight into the SQL. With wordLength 5 the filter is "Char_Count=5
		// OR 5=0", which keeps only 5-letter rows; with 0 it becomes "Char_Count=0 OR 0=0", which
		// keeps every row.
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_WORD_NAME
				+ " WHERE (" + CHARCOUNT + "=" + String.valueOf(wordLength)
				+ " OR " + String.valueOf(wordLength) + "=0)"
				+ " ORDER BY RANDOM()", null);
		if (cursor.getCount() > 0) {
			// A new cursor sits before the first row, so moveToNext visits every row starting with
			// the first.
			while (cursor.moveToNext()) {
				LetterWord temp = new LetterWord();
				temp.setId(cursor.getString(cursor.getColumnIndex(ID)));
				// Words are uppercased on load, so callers always compare uppercase text.
				temp.setWord(cursor.getString(cursor.getColumnIndex(WORD))
						.toUpperCase());
				temp.setChar_Count(cursor.getString(cursor
						.getColumnIndex(CHARCOUNT)));
				if (cursor.getString(cursor.getColumnIndex(STATUS))
						.equals("1")) {
					temp.setStatus(true);
				} else {
					temp.setStatus(false);
				}
				rs.add(temp);
			}
		}
		cursor.close();
		close();
		return rs;
	}

	// -----------------------Get One word by length -------------------------------
	public LetterWord getOneWordByLength(int wordLength) {
		open();
		Log.d("BrainWord database debug", "SELECT * FROM " + TABLE_WORD_NAME
					+ " WHERE (" + CHARCOUNT + "=" + String.valueOf(wordLength)
					+ " OR " + String.valueOf(wordLength) + "=0)"
					+ " AND "
					+ STATUS + "=0"
					+ " ORDER BY RANDOM() LIMIT 0,1");
		// Keeps only rows with Status 0 and returns at most one. The executed query has no ORDER
		// BY, so which matching row comes back is left to SQLite.
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_WORD_NAME
				+ " WHERE (" + CHARCOUNT + "=" + String.valueOf(wordLength)
				+ " OR " + String.valueOf(wordLength) + "=0)"
				+ " AND " + STATUS + "=0 "
				+ " LIMIT 0,1", null);
		// If nothing matches, a blank LetterWord is still returned, with none of its setters
		// called.
		LetterWord temp = new LetterWord();

		if (cursor.moveToFirst()) {
			temp.setId(cursor.getString(cursor.getColumnIndex(ID)));
			temp.setWord(cursor.getString(cursor.getColumnIndex(WORD))
					.toUpperCase());
			temp.setChar_Count(cursor.getString(cursor.getColumnIndex(CHARCOUNT)));
			if (cursor.getString(cursor.getColumnIndex(STATUS))
					.equals("1")) {
				temp.setStatus(true);
			} else {
				temp.setStatus(false);
			}
		}

		cursor.close();
		close();
		return temp;
	}

	// -----------------------Get Crossword by level -------------------------------
	public CrossWord getCrosswordByLevel(int level) {
		open();
		Log.d("BrainWord database debug", "SELECT * FROM " + TABLE_CROSSWORD_NAME
					+ " WHERE (" + CR_LEVEL + "=" + String.valueOf(level)
					+ " OR " + String.valueOf(level) + "=0)"
					+ " ORDER BY RANDOM() LIMIT 0,1");
		// Same "n OR n=0" filter as the word queries: level 0 takes one random crossword from any
		// level.
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CROSSWORD_NAME
				+ " WHERE (" + CR_LEVEL + "=" + String.valueOf(level)
				+ " OR " + String.valueOf(level) + "=0)"
				+ " ORDER BY RANDOM() LIMIT 0,1", null);
		CrossWord temp = new CrossWord();
		if (cursor.moveToFirst()) {
			temp.setId(cursor.getString(cursor.getColumnIndex(CR_ID)));
			temp.setAnswer(cursor.getString(cursor.getColumnIndex(CR_ANSWER)));
			temp.setAnswerInCap(cursor.getString(cursor.getColumnIndex(CR_ANSWERCAP)));
			temp.setCategory(cursor.getString(cursor.getColumnIndex(CR_CATEGORY)));
			temp.setHint(cursor.getString(cursor.getColumnIndex(CR_HINT)));
			temp.setLevel(cursor.getString(cursor.getColumnIndex(CR_LEVEL)));
		}
		cursor.close();
		close();
		return temp;
	}

	// -----------------------Get Idioms by number of words-------------------------------
	public IdiomsWord getIdiomsWordByNumber(int number) {
		open();
		Log.d("BrainWord database debug", "SELECT * FROM " + TABLE_IDIOMS_NAME
					+ " WHERE (" + IDIOMS_NUMBER + "=" + String.valueOf(number)
					+ " OR " + String.valueOf(number) + "=0)"
					+ " ORDER BY RANDOM() LIMIT 0,1");
		// Number 0 takes one random row from any number of words; a miss returns an IdiomsWord
		// with no fields set.
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_IDIOMS_NAME
				+ " WHERE (" + IDIOMS_NUMBER + "=" + String.valueOf(number)
				+ " OR " + String.valueOf(number) + "=0)"
				+ " ORDER BY RANDOM() LIMIT 0,1", null);
		IdiomsWord temp = new IdiomsWord();
		if (cursor.moveToFirst()) {
			temp.setId(cursor.getString(cursor.getColumnIndex(IDIOMS_ID)));
			temp.setContent(cursor.getString(cursor.getColumnIndex(IDIOMS_IDIOMS)));
			temp.setNumber(cursor.getString(cursor.getColumnIndex(IDIOMS_NUMBER)));
		}
		cursor.close();
		close();
		return temp;
	}

	// -----------------------Get Blank Word by Word Length -------------------------------
	public ArrayList<BlankWord> getBlankListWord(int wordLength) {
		open();
		// Picks one random group among rows of the wanted length, with 0 matching any length, then
		// returns every word of that group with that length, or of any length for 0.
		Cursor cs = db.rawQuery("SELECT " + BLANK_GROUP_ID + " FROM " + TABLE_MISSING_NAME
				+ " WHERE (" + BLANK_WORD_LENGTH + "=" + String.valueOf(wordLength)
				+ " OR " + String.valueOf(wordLength) + "=0)"
				+ " ORDER BY RANDOM() "
				+ " LIMIT 0,1", null);
		// The first query's result is not checked. With no row of the wanted length, reading the
		// group id fails instead of returning an empty list.
		cs.moveToFirst();
		String groupId = cs.getString(cs.getColumnIndex(BLANK_GROUP_ID));
		cs.close();

		ArrayList<BlankWord> rs = new ArrayList<BlankWord>();
		Log.d("BrainWord database debug", "SELECT * FROM " + TABLE_MISSING_NAME
				+ " WHERE (" + BLANK_WORD_LENGTH + "=" + String.valueOf(wordLength)
				+ " OR " + String.valueOf(wordLength) + "=0)"
				+ " AND " + BLANK_GROUP_ID +"=" +groupId
				+ " ORDER BY RANDOM()");
		// The group id is put into the SQL unquoted. For example, group 4 with length 5 yields
		// "(Word_length=5 OR 5=0) AND Group_id=4", the words of that group in random order.
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MISSING_NAME
				+ " WHERE (" + BLANK_WORD_LENGTH + "=" + String.valueOf(wordLength)
				+ " OR " + String.valueOf(wordLength) + "=0)"
				+ " AND " + BLANK_GROUP_ID +"=" +groupId
				+ " ORDER BY RANDOM()", null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				BlankWord temp = new BlankWord();
				temp.setId(cursor.getString(cursor.getColumnIndex(BLANK_ID)));
				temp.setGroupId(cursor.getString(cursor.getColumnIndex(BLANK_GROUP_ID)));
				// Missing_letter and Word_length are parsed as ints, so any non-numeric value in
				// those columns throws NumberFormatException.
				temp.setMissingLetterNum(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(BLANK_MISSING_LETTER_AMOUNT))));
				temp.setWord(cursor.getString(cursor.getColumnIndex(BLANK_WORD))
						.toUpperCase());
				temp.setWordLength(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(BLANK_WORD_LENGTH))));
				temp.setWordWithBlank(cursor.getString(cursor
						.getColumnIndex(BLANK_WORD_WITH_BLANK)).toUpperCase());
				if (cursor.getString(cursor.getColumnIndex(STATUS))
						.equals("1")) {
					temp.setStatus(true);
				} else {
					temp.setStatus(false);
				}
				rs.add(temp);
			}
		}
		cursor.close();
		close();
		return rs;
	}

	// ----------------------- Check Word Letter has already exist or not   ----------------------
	public boolean checkLetterWordExist(String word) {
		// return true if the word is found in the table
		boolean result = true;

		// Open the Database
		word = word.replace(" ", "");
		// Spaces are removed first, so "ap ple" is looked up as "apple" and, if that misses, as
		// "APPLE".
		open();
		String query = "SELECT * FROM " + TABLE_WORD_NAME + " WHERE " + WORD
				+ "=?";
		Cursor cursorDone = db.rawQuery(query, new String[] { word });
		// On a match the connection is closed right away; the cursor is closed after the branch.
		if (cursorDone.getCount() > 0)
			close();
		else {
			cursorDone.close();
			// step 1: capitalize all letter
			query = "SELECT * FROM " + TABLE_WORD_NAME + " WHERE " + WORD
					+ "=?";
			// The second attempt matches the stored uppercase form; result becomes false only when
			// both attempts return no rows.
			cursorDone = db.rawQuery(query, new String[] { word.toUpperCase() });
			if (cursorDone.getCount() > 0)
				close();
			else {
				result = false;
				close();

			}
		}
		// The cursor of the last query is closed too, the database being closed already.
		cursorDone.close();

		return result;
	}

	// ----------------------- Check Word Letter has already exist in TimeMode     ----------------------

	public boolean checkLetterWordTimeMode(String word,String group_id) {
		// return true if the word is found in the group
		boolean result = true;

		// Open the Database
		word = word.replace(" ", "");
		open();
		String query = "SELECT * FROM " + TABLE_TIME_NAME + " WHERE " + TIME_WORD
				+ "=?"+" AND "+TIME_GROUP_ID+" = "+group_id;
		Log.d("Check databse", query);
		Cursor cursorDone = db.rawQuery(query, new String[] { word });
		if (cursorDone.getCount() > 0)
			close();
		else {
			cursorDone.close();
			// step 1: lower-case all letters
			query = "SELECT * FROM " + TABLE_TIME_NAME + " WHERE " + TIME_WORD
					+ "=?" +" AND "+TIME_GROUP_ID+" = "+group_id ;
			// The second attempt lowercases the word, unlike checkLetterWordExist, which
			// uppercases it.
			cursorDone = db.rawQuery(query, new String[] { word.toLowerCase() });
			if (cursorDone.getCount() > 0)
				close();
			else {
				result = false;
				close();

			}
		}
		// The cursor of the last query is closed too, the database being closed already.
		cursorDone.close();

		return result;
	}

	// ----------------------- Get Time Word - Not Solved   ----------------------
	public TimeWord getTimeWord() {
		open();
		TimeWord result =new TimeWord();
		// Takes one random row with Status 0; with none, the returned TimeWord has no fields set.
		String query = "SELECT * FROM " + TABLE_TIME_NAME + " WHERE "+TIME_STATUS+" = 0 "
				+ " ORDER BY RANDOM() LIMIT 0,1";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
				result.setId(cursor.getString(cursor.getColumnIndex(TIME_ID)));
				result.setCharList(cursor.getString(cursor.getColumnIndex(TIME_CHARLIST)));
				result.setGroupId(cursor.getString(cursor.getColumnIndex(TIME_GROUP_ID)));
				result.setWord(cursor.getString(cursor.getColumnIndex(TIME_WORD)));
				// Any Status other than the string "0" marks the word complete.
				if (cursor.getString(cursor.getColumnIndex(TIME_STATUS)).equals("0")) {
					result.setComplete(false);
				} else {
					result.setComplete(true);
				}
			}
		cursor.close();
		close();
		return result;
	}

	// ----------------------- Get Time Word -List  ----------------------
	public ArrayList<TimeWord> getTimeWordList(String groupid) {
		Log.d("BrainWord database debug", "SELECT * FROM " + TABLE_TIME_NAME
					+ " WHERE "+TIME_STATUS +" = 0 "
					+ " AND "+TIME_GROUP_ID+ " = " + groupid);
		open();
		ArrayList<TimeWord> result = new ArrayList<TimeWord>();
		// Lists every Status 0 word of one group in the order SQLite returns them; groupid is
		// pasted in unquoted.
		String query = "SELECT * FROM " + TABLE_TIME_NAME + " WHERE "+TIME_STATUS +" = 0 "
				+ " AND "+TIME_GROUP_ID+ " = " + groupid;
		Cursor cursor = db.rawQuery(query, null);
		while (cursor.moveToNext()) {
			TimeWord temp = new TimeWord();
			temp.setId(cursor.getString(cursor.getColumnIndex(TIME_ID)));
			temp.setCharList(cursor.getString(cursor.getColumnIndex(TIME_CHARLIST)));
			temp.setGroupId(cursor.getString(cursor.getColumnIndex(TIME_GROUP_ID)));
			temp.setWord(cursor.getString(cursor.getColumnIndex(TIME_WORD)));
			if (cursor.getString(cursor.getColumnIndex(TIME_STATUS)).equals("0")) {
				temp.setComplete(false);
			} else {
				temp.setComplete(true);
			}
			result.add(temp);
		}
		cursor.close();
		close();
		return result;
	}

	/**
	 * Returns the character list of the first Status 0 row in the group, or null when the group
	 * has none left.
	 */
	public String getTimeWordListString(String groupid) {
		Log.d("BrainWord database debug", "SELECT * FROM " + TABLE_TIME_NAME
				+ " WHERE "+TIME_STATUS +" = 0 "
				+ " AND "+TIME_GROUP_ID+ " = " + groupid);
		open();
		String charList = null;
		String query = "SELECT * FROM " + TABLE_TIME_NAME + " WHERE "+TIME_STATUS +" = 0 "
				+ " AND "+TIME_GROUP_ID+ " = " + groupid;
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToNext()) {
			charList = cursor.getString(cursor.getColumnIndex(TIME_CHARLIST));
		}
		cursor.close();
		close();
		return charList;
	}

	// ----------------------- Get Max Length Word ----------------------
	public String getMaxWordLength() {
		// Stays "0" when the table is empty; otherwise it holds the Char_Count of the first row in
		// descending order.
		String result = "0";
		open();
		String query = "SELECT " + CHARCOUNT + " FROM " + TABLE_WORD_NAME
				+ " ORDER BY " + CHARCOUNT + " DESC LIMIT 0,1";
		Cursor cursorDone = db.rawQuery(query, null);
		if (cursorDone.getCount() > 0) {
			cursorDone.moveToFirst();
			result = cursorDone.getString(cursorDone.getColumnIndex(CHARCOUNT));
		}
		cursorDone.close();
		close();
		return result;
	}

	// ----------------------- Get list of distinct Word Lengths ----------------------
	public String[] getWordLengthList() {

		// Open the Database
		open();
		String query = "SELECT DISTINCT " + CHARCOUNT + " FROM " + TABLE_WORD_NAME
				+ " ORDER BY " + CHARCOUNT + " ASC";
		Cursor cursorDone = db.rawQuery(query, null);
		// Sized from the row count before the loop, so every slot is filled once, in ascending
		// Char_Count order.
		String[] result = new String[cursorDone.getCount()];
		int count = 0;
		while (cursorDone.moveToNext()) {
			result[count] = cursorDone.getString(cursorDone
					.getColumnIndex(CHARCOUNT));
			count++;
		}
		cursorDone.close();
		close();
		return result;
	}

	// ----------------------- Save Word Letter  ----------------------
	public void saveWord(LetterWord word) {
		// One connection covers both branches, because insertWord and updateWord use db without
		// opening it themselves.
		open();

		// An empty id marks a word that has never been stored.
		if (word.getId().equals(""))
			insertWord(word);
		else
			updateWord(word);
		close();
	}

	// ----------------------- Update word Letter  ----------------------
	private void updateWord(LetterWord word) {
		ContentValues values = new ContentValues();
		// The id is written back with the same value used in the WHERE clause, so the row keeps
		// its key.
		values.put(ID, word.getId());
		values.put(WORD, word.getWord());
		values.put(CHARCOUNT, word.getChar_Count());
		if (word.isStatus()) {
			values.put(STATUS, "1");
		} else {
			values.put(STATUS, "0");
		}
		// Which row to update, based on the ID
		int rowEffect = db.update(TABLE_WORD_NAME, values, ID + " = ?",
				new String[] { word.getId() });
		// Logs how many rows changed; 0 means no row had that id, and nothing is inserted in that
		// case.
		Log.d("row effect", String.valueOf(rowEffect));
	}

	// ----------------------- Insert  Word Letter  ----------------------
	public void insertWord(LetterWord word) {
		// Public but does not call open(), so a caller must already hold an open connection, as
		// saveWord does. No id is put, so SQLite assigns one.
		ContentValues values = new ContentValues();
		values.put(WORD, word.getWord());
		values.put(CHARCOUNT, word.getChar_Count());
		if (word.isStatus()) {
			values.put(STATUS, "1");
		} else {
			values.put(STATUS, "0");
		}
		// insertOrThrow throws on failure instead of returning -1. The new row id, for example 42,
		// is stored on the word as "42", so a later saveWord updates that row instead of inserting
		// again.
		int newID = (int) db.insertOrThrow(TABLE_WORD_NAME, null, values);
		word.setId(String.valueOf(newID));

	}

}
