package galrifen.wordletter;

import android.content.SharedPreferences;

/**
 * Static access to shared settings. setUp must run before any getter or setter, or the null fields
 * throw NullPointerException.
 */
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

	public static void setAdsDetail(Boolean boolcheckAdsD) {
		editor.putBoolean(CheckAboutAds, boolcheckAdsD);
		editor.commit();
	}

	/**
	 * The key is "gameoptions" plus the index, so index 3 reads "gameoptions3". It defaults to
	 * false.
	 */
	public static boolean GetLetterWordTutorial(final int indexQuestion) {
		return settings.getBoolean(("gameoptions" + indexQuestion),
				false);
	}

	public static void setLetterWordTutorial(final int indexQuestion,
			Boolean boolcheckAdsD) {
		editor.putBoolean(("gameoptions" + indexQuestion), boolcheckAdsD);
		editor.commit();
	}

}
