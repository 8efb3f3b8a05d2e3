/*
 * Gives static access to one SharedPreferences file and its editor, holding an ads flag and one
 * tutorial flag per game mode. setUp must run before any getter or setter, since both fields start
 * null. Each setter commits at once.
 */
package galrifen.wordletter;

import android.content.SharedPreferences;

public class Preferences

{
	private static SharedPreferences settings = null;
	private static SharedPreferences.Editor editor = null;

	public static void setUp(SharedPreferences settings,
			SharedPreferences.Editor editor) {
		Preferences.settings = settings;
		Preferences.editor = editor;
	}

	public static final String PREFS_NAME = "wordgame_option";
	public static final String CheckAboutAds = "checkads";

	public static final String letter_word_tutorial = "letter_word_tutorial";

	public static boolean GetAdsDetail() {
		return settings.getBoolean(CheckAboutAds, false);
	}

	public static void setAdsDetail(Boolean checkAds) {
		editor.putBoolean(CheckAboutAds, checkAds);
		editor.commit();
	}

	/**
	 * The key is "gameoptions" plus the mode, so mode 3 reads "gameoptions3". It defaults to
	 * false.
	 */
	public static boolean GetLetterWordTutorial(final int mode) {
		return settings.getBoolean(("gameoptions" + mode),
				false);
	}

	public static void setLetterWordTutorial(final int mode,
			Boolean seen) {
		editor.putBoolean(("gameoptions" + mode), seen);
		editor.commit();
	}

}
