/*
 * Drives the splash, main menu, play menu, language dialog and tutorial screens under Robolectric
 * and checks the stored settings and the intents that each tap starts. Taps go through
 * performClick and dialog items, and started screens are read back with getNextStartedActivity.
 * Tutorial flags and stored settings carry over between steps of one test, so several tests set or
 * read them in a set order; select_option is a static field that the menus write and Tutorial
 * reads.
 */
package galrifen.wordletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pelvotix.object.LanguageConfig;
import pelvotix.object.Setting;

/**
 * The launch, the menus and the tutorial, tapped as a player taps them.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * The application context, used to read and write the same stored settings that the screens
	 * use.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Runs the queued main-looper tasks, so work the splash posts, such as its hand-off to the
	 * next screen, has finished before the asserts.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads a TextView's current text; used after relabelling to see what the player would see.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Takes the next started intent off the queue, so each call sees only what was started after
	 * the previous call.
	 */
	private static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Clicks a button in the newest dialog and checks that the click also dismissed it.
	 */
	private static void tapLength(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		assertFalse(dialog.isShowing());
	}

	/**
	 * Compares by class name, since the intent only names its target component.
	 */
	private void assertStarts(Class<?> game, Intent intent) {
		assertEquals(game.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void launchSetsUpOnceThenOpensTheMainMenu() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle();
		// A first run stores language 0 and 500 hints, clears the first-run flag and copies a
		// non-empty database file into a WB folder.
		assertEquals("0", Setting.load(Setting.KEY_LANGUAGE_ID, context));
		assertEquals("500", Setting.load(Setting.KEY_HINTS_AMOUNT, context));
		assertFalse(Setting.checkFirstRun(context));
		File data = new File(Setting.load(Setting.KEY_DATA_PATH, context));
		assertEquals("wordbrainf_wordletter.mp3", data.getName());
		assertEquals("WB", data.getParentFile().getName());
		assertTrue(data.length() > 0);
		assertStarts(MenuMainActivity.class, started(splash));
		assertTrue(splash.isFinishing());

		// A later run keeps what the player has and goes straight on.
		Setting.save(Setting.KEY_HINTS_AMOUNT, "3", context);
		// With the hint count changed and the file deleted, a second launch must neither copy
		// again nor reset the hints, which shows that setup runs only once.
		data.delete();
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle();
		assertEquals("3", Setting.load(Setting.KEY_HINTS_AMOUNT, context));
		assertFalse(data.exists());
		assertStarts(MenuMainActivity.class, started(splash));
	}

	@Test
	public void aFirstRunWhoseCopyFailsIsDoneAgainOnTheNextStart() throws Exception {
		// A plain file where the WB folder goes: the copy throws.
		File folder = new File(Environment.getExternalStorageDirectory(), "WB");
		// A plain file named WB takes the place of the folder, so the copy fails and the first-run
		// flag must stay set.
		assertTrue(folder.createNewFile());
		Robolectric.buildActivity(SplashActivity.class).setup();
		idle();
		assertTrue(Setting.checkFirstRun(context));

		// Once the blocking file is gone, the next launch runs the setup again and finishes it.
		folder.delete();
		Robolectric.buildActivity(SplashActivity.class).setup();
		idle();
		assertFalse(Setting.checkFirstRun(context));
		assertTrue(new File(Setting.load(Setting.KEY_DATA_PATH, context)).length() > 0);
	}

	/**
	 * Starts the splash with a launcher intent aimed at one entry component, as the home screen
	 * would, and lets it finish its hand-off.
	 */
	private static Activity launch(ComponentName entry) {
		Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(
				Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(entry))
				.setup().get();
		idle();
		return splash;
	}

	@Test
	public void eachLauncherEntrySetsUpFirstThenOpensItsOwnScreen() {
		// The PlayEntry entry must still run first-run setup before it opens the grid game, whose
		// word has 4 letters.
		Intent grid = started(launch(new ComponentName(context, "galrifen.wordletter.PlayEntry")));
		assertTrue(new File(Setting.load(Setting.KEY_DATA_PATH, context)).length() > 0);
		assertEquals("500", Setting.load(Setting.KEY_HINTS_AMOUNT, context));
		assertStarts(PlayActivity.class, grid);
		PlayActivity game = Robolectric.buildActivity(PlayActivity.class, grid).setup().get();
		assertEquals(4, game.mBrainword.getWord().length());

		PackageManager packages = context.getPackageManager();
		Map<String, String> screens = new HashMap<>();
		// Launches each launcher entry of the package and maps its label to the screen it opens;
		// the maps must be equal, so an extra or missing entry fails the test.
		for (ResolveInfo entry : packages.queryIntentActivities(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName()), 0)) {
			screens.put(entry.loadLabel(packages).toString(), started(launch(new ComponentName(
					context, entry.activityInfo.name))).getComponent().getClassName());
		}
		Map<String, String> wanted = new HashMap<>();
		wanted.put(context.getString(R.string.app_name), MenuMainActivity.class.getName());
		wanted.put(context.getString(R.string.play_menu_name), MenuPlayActivity.class.getName());
		wanted.put(context.getString(R.string.grid_word_name), PlayActivity.class.getName());
		wanted.put(context.getString(R.string.sentence_board_name),
				PlaySentenceActivity.class.getName());
		assertEquals(wanted, screens);
	}

	@Test
	public void mainMenuShowsTheTotalScoreAgainOnResume() {
		ActivityController<MenuMainActivity> menu = Robolectric.buildActivity(
				MenuMainActivity.class).setup();
		assertEquals("Total score :0", text(menu.get(), R.id.score_title));
		// Each save_score adds to the stored total, so 5 then 4 gives 9; the menu must reload the
		// total on resume to show it.
		Setting.save_score(Setting.CUM_KEY_HIGHSCORE, 5, context);
		Setting.save_score(Setting.CUM_KEY_HIGHSCORE, 4, context);
		menu.pause().resume();
		assertEquals("Total score :9", text(menu.get(), R.id.score_title));
	}

	@Test
	public void languageDialogRelabelsTheMenuAndLaterScreens() {
		MenuMainActivity menu = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
		assertEquals("Let's play", text(menu, R.id.btnLetPlay));
		menu.findViewById(R.id.btnLanguageSetting).performClick();
		// Item 1 of the language dialog stores language 1, and the open menu relabels its buttons
		// at once; screens created later read the same stored id.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		assertEquals("1", Setting.load(Setting.KEY_LANGUAGE_ID, context));
		assertEquals("Jouons", text(menu, R.id.btnLetPlay));
		assertEquals("Langue", text(menu, R.id.btnLanguageSetting));
		assertEquals("Plus de jeux", text(menu, R.id.btnMoreGame));

		assertEquals("Jouons", text(Robolectric.buildActivity(MenuMainActivity.class)
				.setup().get(), R.id.btnLetPlay));
		assertEquals("Anagrammes", text(Robolectric.buildActivity(MenuPlayActivity.class)
				.setup().get(), R.id.btnPlayAnagrams));
		// Tutorial takes its mode from this static field; 3 is the crossword mode.
		MenuPlayActivity.select_option = 3;
		assertEquals("Mots croisés", text(Robolectric.buildActivity(Tutorial.class)
				.setup().get(), R.id.tut_title));
	}

	@Test
	public void moreGamesAndFacebookLikeOpenTheBrowser() {
		MenuMainActivity menu = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
		// Each of the two buttons starts a VIEW intent on a fixed URL.
		menu.findViewById(R.id.btnMoreGame).performClick();
		Intent store = started(menu);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store", store.getDataString());
		menu.findViewById(R.id.btnFacebookLike).performClick();
		Intent like = started(menu);
		assertEquals(Intent.ACTION_VIEW, like.getAction());
		assertEquals("https://www.facebook.com/examplepage?fref=ts", like.getDataString());
	}

	@Test
	public void letsPlayOpensTheTutorialFirstThenTheLengthDialog() {
		MenuMainActivity menu = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
		// While the letter-word tutorial flag is unset, Let's play opens the tutorial and sets
		// mode 1.
		menu.findViewById(R.id.btnLetPlay).performClick();
		assertStarts(Tutorial.class, started(menu));
		assertEquals(1, MenuPlayActivity.select_option);

		// With the flag set, the same button opens the length dialog instead of the tutorial.
		Preferences.setLetterWordTutorial(1, true);
		menu.findViewById(R.id.btnLetPlay).performClick();
		assertEquals("Choose the length of the word",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textChooseLengthWord))
						.getText().toString());
		tapLength(R.id.btnNumber7);
		Intent game = started(menu);
		assertStarts(PLetterWordActivity.class, game);
		assertEquals(7, game.getExtras().getInt("wordLength"));

		menu.findViewById(R.id.btnLetPlay).performClick();
		// The arrow button starts the game with length 5.
		tapLength(R.id.btnArrow);
		assertEquals(5, started(menu).getExtras().getInt("wordLength"));
	}

	@Test
	public void tutorialShowsItsModeAndPlayStartsTheGame() {
		// Index 0 is null because mode 1 goes through the length dialog and starts
		// PLetterWordActivity.
		Class<?>[] games = { null, PTimeActivity.class, PCrosswordActivity.class,
				PMissingLetterActivity.class, PAnagramActivity.class };
		int[] titles = { R.array.letter_word_title, R.array.letter_time_rush_title,
				R.array.letter_word_puzzle_title, R.array.letter_blank_word_title,
				R.array.letter_Anagrams_title };
		int[] texts = { R.array.letter_word_text, R.array.letter_time_rush_text,
				R.array.letter_word_puzzle_text, R.array.letter_blank_word_text,
				R.array.letter_Anagrams_text };
		// For each mode, the tutorial shows the language-0 title and text from its arrays; Play
		// sets that mode's flag, starts the game and finishes the tutorial.
		for (int mode = 1; mode <= 5; mode++) {
			MenuPlayActivity.select_option = mode;
			Tutorial tutorial = Robolectric.buildActivity(Tutorial.class).setup().get();
			assertEquals(LanguageConfig.loadStringValue(titles[mode - 1], 0, context),
					text(tutorial, R.id.tut_title));
			assertEquals(LanguageConfig.loadStringValue(texts[mode - 1], 0, context),
					text(tutorial, R.id.tut_text));
			tutorial.findViewById(R.id.tut_play).performClick();
			// Mode 1's flag is still unset before a length is chosen; the game starts only after
			// the dialog is tapped.
			if (mode == 1) {
				assertFalse(Preferences.GetLetterWordTutorial(1));
				tapLength(R.id.btnNumber4);
			}
			Intent game = started(tutorial);
			assertStarts(mode == 1 ? PLetterWordActivity.class : games[mode - 1], game);
			assertTrue(Preferences.GetLetterWordTutorial(mode));
			assertTrue(tutorial.isFinishing());
		}
	}

	@Test
	public void playMenuOpensEachTutorialFirstThenItsGame() {
		MenuPlayActivity menu = Robolectric.buildActivity(MenuPlayActivity.class).setup().get();
		int[] buttons = { R.id.btnPlayLetter, R.id.btnPlayTime, R.id.btnPlayCrossword,
				R.id.btnPlayBlank, R.id.btnPlayAnagrams };
		String[] labels = { "Letter word", "Time rush", "Crossword", "Blank word", "Anagrams" };
		Class<?>[] games = { null, PTimeActivity.class, PCrosswordActivity.class,
				PMissingLetterActivity.class, PAnagramActivity.class };
		// First pass, with all flags unset: each button shows its label, opens the tutorial and
		// records its mode.
		for (int mode = 1; mode <= 5; mode++) {
			assertEquals(labels[mode - 1], text(menu, buttons[mode - 1]));
			menu.findViewById(buttons[mode - 1]).performClick();
			assertStarts(Tutorial.class, started(menu));
			assertEquals(mode, MenuPlayActivity.select_option);
		}
		// Second pass, with each flag set: each button starts its game directly; Time rush passes
		// a word length of 6.
		for (int mode = 1; mode <= 5; mode++) {
			Preferences.setLetterWordTutorial(mode, true);
			menu.findViewById(buttons[mode - 1]).performClick();
			if (mode == 1) {
				tapLength(R.id.btnNumber10);
			}
			Intent game = started(menu);
			assertStarts(mode == 1 ? PLetterWordActivity.class : games[mode - 1], game);
			if (mode <= 2) {
				assertEquals(mode == 1 ? 10 : 6, game.getExtras().getInt("wordLength"));
			}
		}
	}

	@Test
	public void settingsRules() {
		// The score adds to the stored total; the hint count is a stored string.
		Setting.save_score(Setting.CUM_KEY_HIGHSCORE, 50, context);
		// 50 then 20 gives a stored total of 70.
		Setting.save_score(Setting.CUM_KEY_HIGHSCORE, 20, context);
		assertEquals(70, Setting.load_score(Setting.CUM_KEY_HIGHSCORE, context));
		// No splash runs in this test, so the hint count reads "0".
		assertEquals("0", Setting.load(Setting.KEY_HINTS_AMOUNT, context));

		// Each mode keeps its own tutorial flag.
		Robolectric.buildActivity(MenuPlayActivity.class).setup();
		// Only flag 3 is set; modes 2 and 4 stay false.
		Preferences.setLetterWordTutorial(3, true);
		assertTrue(Preferences.GetLetterWordTutorial(3));
		assertFalse(Preferences.GetLetterWordTutorial(2));
		assertFalse(Preferences.GetLetterWordTutorial(4));

		// A language past the array's end gives an empty text.
		assertEquals("", LanguageConfig.loadStringValue(R.array.btn_let_play, 2, context));
		// A stored id of 5 is also past the array's end, so the form that reads the stored
		// language id returns empty too.
		Setting.save(Setting.KEY_LANGUAGE_ID, "5", context);
		assertEquals("", LanguageConfig.loadStringValue(R.array.btn_let_play, context));
	}
}
