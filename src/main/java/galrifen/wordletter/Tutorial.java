/*
 * Shows the how-to-play screen for one of five game modes and then starts that mode's game. The
 * mode number is copied from MenuPlayActivity.select_option in onCreate. It picks the localized
 * title and body text from a matching pair of string arrays. When play is tapped, modes 2 to 5
 * record the mode through Preferences.setLetterWordTutorial, start their game activity and finish
 * this screen. Mode 1 first opens a dialog that asks for the word length. Preferences is set up
 * from the default SharedPreferences before anything else runs, so later Preferences calls have
 * storage to write to.
 */
package galrifen.wordletter;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import pelvotix.framework.BaseActivity;
import pelvotix.object.LanguageConfig;

public class Tutorial extends BaseActivity {
	ImageButton play;
	TextView tut_text;
	TextView tut_title;
	private Typeface custom_font;
	private Typeface custom_font2;
	/**
	 * Mode number from 1 to 5; onCreate overwrites it. Any other value leaves the layout's own
	 * text in place and makes the play button do nothing, since neither switch has a default case.
	 */
	int choice = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial);
		// Must come first so that Preferences has its SharedPreferences and editor before the play
		// handlers call setLetterWordTutorial.
		loadSharedPreferences();
		// Read once from a static field, so a later change to MenuPlayActivity.select_option does
		// not affect a screen that is already open.
		choice = MenuPlayActivity.select_option;
		// Both fonts load from the app's assets; custom_font is used again for the dialog's prompt
		// text.
		custom_font = Typeface.createFromAsset(getAssets(), "meaning.ttf");
		custom_font2 = Typeface.createFromAsset(getAssets(), "font.ttf");
		tut_text = (TextView) findViewById(R.id.tut_text);
		tut_title = (TextView) findViewById(R.id.tut_title);
		tut_text.setTypeface(custom_font);
		tut_title.setTypeface(custom_font);

		// Each mode has its own title array and text array; languageId is the inherited field that
		// picks which language's entry is loaded.
		switch (choice) {
		case 1:
			tut_text.setText(LanguageConfig.loadStringValue(
					R.array.letter_word_text, languageId, this));
			tut_title.setText(LanguageConfig.loadStringValue(
					R.array.letter_word_title, languageId, this));
			break;
		case 2:
			tut_text.setText(LanguageConfig.loadStringValue(
					R.array.letter_time_rush_text, languageId, this));
			tut_title.setText(LanguageConfig.loadStringValue(
					R.array.letter_time_rush_title, languageId, this));
			break;
		case 3:
			tut_text.setText(LanguageConfig.loadStringValue(
					R.array.letter_word_puzzle_text, languageId, this));
			tut_title.setText(LanguageConfig.loadStringValue(
					R.array.letter_word_puzzle_title, languageId, this));
			break;
		case 4:
			tut_text.setText(LanguageConfig.loadStringValue(
					R.array.letter_blank_word_text, languageId, this));
			tut_title.setText(LanguageConfig.loadStringValue(
					R.array.letter_blank_word_title, languageId, this));
			break;
		case 5:
			tut_text.setText(LanguageConfig.loadStringValue(
					R.array.letter_Anagrams_text, languageId, this));
			tut_title.setText(LanguageConfig.loadStringValue(
					R.array.letter_Anagrams_title, languageId, this));
			break;
		}
		play = (ImageButton) findViewById(R.id.tut_play);
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dispatches on the same choice value that chose the text, so the screen and the
				// game it launches always match.
				switch (choice) {
				case 1:
					showWordLengthDialog();
					break;
				case 2:
					Preferences.setLetterWordTutorial(2, true);
					Intent intent2 = new Intent(Tutorial.this,
							PTimeActivity.class);

					Bundle bundle2 = new Bundle();
					// The time mode always starts with a word length of 6 and offers no length
					// choice.
					bundle2.putInt("wordLength", 6);
					intent2.putExtras(bundle2);
					startActivity(intent2);
					// Finishing removes the tutorial from the back stack, so Back from the game
					// does not return here.
					finish();
					break;
				case 3:
					Preferences.setLetterWordTutorial(3, true);
					Intent intent3 = new Intent(Tutorial.this,
							PCrosswordActivity.class);
					startActivity(intent3);
					finish();
					break;
				case 4:
					Preferences.setLetterWordTutorial(4, true);
					Intent intent4 = new Intent(Tutorial.this,
							PMissingLetterActivity.class);
					startActivity(intent4);
					finish();
					break;
				case 5:
					Preferences.setLetterWordTutorial(5, true);
					Intent intent5 = new Intent(Tutorial.this,
							PAnagramActivity.class);
					startActivity(intent5);
					finish();
					break;
				}
			}

		});
	}

	/**
	 * Builds a title-less dialog with eight number labels, 3 to 10, and one arrow button. All
	 * number labels share one listener, which reads the tapped label's own text as the word
	 * length.
	 */
	public void showWordLengthDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_length_word);

		Button btnNext = (Button) dialog.findViewById(R.id.btnArrow);
		TextView text = (TextView) dialog
				.findViewById(R.id.textChooseLengthWord);
		// Only the prompt gets the custom font; the number labels keep the layout's font.
		text.setTypeface(custom_font);

		text.setText(LanguageConfig.loadStringValue(
				R.array.choose_length_word_arr, languageId, this));
		TextView btnNumber3 = (TextView) dialog.findViewById(R.id.btnNumber3);
		TextView btnNumber4 = (TextView) dialog.findViewById(R.id.btnNumber4);
		TextView btnNumber5 = (TextView) dialog.findViewById(R.id.btnNumber5);
		TextView btnNumber6 = (TextView) dialog.findViewById(R.id.btnNumber6);
		TextView btnNumber7 = (TextView) dialog.findViewById(R.id.btnNumber7);
		TextView btnNumber8 = (TextView) dialog.findViewById(R.id.btnNumber8);
		TextView btnNumber9 = (TextView) dialog.findViewById(R.id.btnNumber9);
		TextView btnNumber10 = (TextView) dialog.findViewById(R.id.btnNumber10);
		View.OnClickListener customClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Records mode 1 only when a length is actually chosen; the arrow button skips
				// this step.
				Preferences.setLetterWordTutorial(1, true);
				Intent intent = new Intent(Tutorial.this,
						PLetterWordActivity.class);
				Bundle bundle = new Bundle();
				// The length is parsed from the label text, so each label must hold plain digits.
				// For example, tapping the label "7" starts the game with wordLength 7.
				bundle.putInt("wordLength", Integer
						.parseInt(((TextView) v).getText().toString()));
				Toast.makeText(Tutorial.this, ((TextView) v).getText().toString(),
						Toast.LENGTH_LONG).show();
				intent.putExtras(bundle);

				startActivity(intent);
				// The dialog is dismissed before finish so it is not left showing over a finishing
				// activity.
				dialog.dismiss();
				finish();
			}
		};
		btnNumber3.setOnClickListener(customClick);
		btnNumber4.setOnClickListener(customClick);
		btnNumber5.setOnClickListener(customClick);
		btnNumber6.setOnClickListener(customClick);
		btnNumber7.setOnClickListener(customClick);
		btnNumber8.setOnClickListener(customClick);
		btnNumber9.setOnClickListener(customClick);
		btnNumber10.setOnClickListener(customClick);
		// The arrow button starts mode 1 with a fixed length of 5 instead of a tapped number.
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Tutorial.this,
						PLetterWordActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("wordLength", 5);
				intent.putExtras(bundle);

				startActivity(intent);
				// Unlike the number labels, this path neither records the tutorial flag nor
				// finishes the tutorial, so Back from the game returns here.
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/*
	 * Load data from the default SharedPreferences into the Preferences class
	 */
	private void loadSharedPreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		// The same editor instance is handed over for later writes, so Preferences keeps one
		// editor for this screen's lifetime.
		Preferences.setUp(settings, editor);
	}
}
