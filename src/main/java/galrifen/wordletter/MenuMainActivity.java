/*
 * Main menu: shows the saved total score, opens the letter-word game (the tutorial first when
 * Preferences reports it not done), switches the language and opens external pages. onCreate loads
 * the font and hands the default preferences to Preferences before loadControl wires the buttons
 * to onClick. The word-length dialog turns the tapped number into the "wordLength" extra for
 * PLetterWordActivity. Choosing a language saves its index, then updateLanguage relabels the
 * buttons.
 */
package galrifen.wordletter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import pelvotix.framework.BaseActivity;
import pelvotix.object.LanguageConfig;
import pelvotix.object.Setting;

public class MenuMainActivity extends BaseActivity implements OnClickListener {

	Button btnLetPlay;
	Button btnLanguage;
	Button btnFacebookLike;
	Button btnMoreGame;
	TextView score_title;
	/**
	 * Loaded in onCreate and applied to the score title and the dialog prompt.
	 */
	private Typeface custom_font;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_main);
		// Has to happen before loadControl, which applies this font to score_title.
		custom_font = Typeface.createFromAsset(getAssets(), "meaning.ttf");

		// Runs before any click, so Preferences.GetLetterWordTutorial has settings to read.
		loadSharedPreferences();
		loadControl();
		loadData();
	}

	@Override
	protected void loadControl() {
		super.loadControl();
		btnLetPlay = (Button) findViewById(R.id.btnLetPlay);
		btnLanguage = (Button) findViewById(R.id.btnLanguageSetting);
		btnMoreGame = (Button) findViewById(R.id.btnMoreGame);
		btnFacebookLike = (Button) findViewById(R.id.btnFacebookLike);
		btnLetPlay.setOnClickListener(this);
		btnLanguage.setOnClickListener(this);
		btnMoreGame.setOnClickListener(this);
		btnFacebookLike.setOnClickListener(this);

		score_title = (TextView) findViewById(R.id.score_title);
		score_title.setTypeface(custom_font);
		// Reads the stored high score under CUM_KEY_HIGHSCORE and puts it after the label.
		score_title.setText("Total score :"
				+ Setting.load_score(Setting.CUM_KEY_HIGHSCORE,
						getBaseContext()));
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the score each time the menu comes back to the front, so a score saved while
		// another screen was open shows up here.
		score_title.setText("Total score :"
				+ Setting.load_score(Setting.CUM_KEY_HIGHSCORE,
						getBaseContext()));
	}
	@Override
	protected void loadData() {
		super.loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLetPlay:
			// Sets the static mode field shared with MenuPlayActivity to 1 before either branch.
			MenuPlayActivity.select_option = 1;
			// Goes straight to the length picker when mode 1's tutorial flag is true; otherwise
			// opens Tutorial.
			if (Preferences.GetLetterWordTutorial(1)) {
				showWordLengthDialog();
			} else {
				Intent intent = new Intent(this, Tutorial.class);
				startActivity(intent);
			}
			break;

		case R.id.btnLanguageSetting:

			showLanguageDialog();
			break;
		case R.id.btnMoreGame:
			goToPlayStoreForMoreGame();
			break;
		case R.id.btnFacebookLike:
			// Opens a fixed web page through startBrowser.
			startBrowser("https://www.facebook.com/examplepage?fref=ts");
			break;
		default:
			break;
		}
	}

	@Override
	public void updateLanguage() {
		super.updateLanguage();
		// Uses languageId as it stands after super.updateLanguage(). The like button keeps its
		// original text.
		btnLetPlay.setText(LanguageConfig.loadStringValue(R.array.btn_let_play,
				languageId, this));
		btnLanguage.setText(LanguageConfig.loadStringValue(
				R.array.btn_language, languageId, this));
		btnMoreGame.setText(LanguageConfig.loadStringValue(
				R.array.btn_more_game, languageId, this));
	}

	public void showLanguageDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setTitle("Language");
		dialog.setItems(getResources().getStringArray(R.array.language),
				new AlertDialog.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// Saves the tapped item's index as a string, so the second item saves "1".
						// It then relabels the buttons at once.
						Setting.save(Setting.KEY_LANGUAGE_ID,
								String.valueOf(which), MenuMainActivity.this);
						updateLanguage();

					}
				});
		dialog.create().show();

	}

	/**
	 * Custom dialog without a title, offering word lengths 3 to 10 plus an arrow button. It is
	 * dismissed after the game activity starts.
	 */
	public void showWordLengthDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_length_word);
		Button btnNext = (Button) dialog.findViewById(R.id.btnArrow);
		TextView text = (TextView) dialog
				.findViewById(R.id.textChooseLengthWord);
		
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
		
	
		OnClickListener customClick = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuMainActivity.this,
						PLetterWordActivity.class);
				Bundle bundle = new Bundle();
				// Parses the tapped view's own text as the length, so a view labelled "7" passes
				// 7. Each label must be plain digits, or parseInt throws.
				bundle.putInt("wordLength", Integer
						.parseInt(((TextView) v).getText().toString()));
				Toast.makeText(MenuMainActivity.this,
						((TextView) v).getText().toString(), Toast.LENGTH_LONG)
						.show();
				intent.putExtras(bundle);
				startActivity(intent);
				dialog.dismiss();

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

		btnNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuMainActivity.this,
						PLetterWordActivity.class);
				Bundle bundle = new Bundle();
				// The arrow skips the choice and always passes a length of 5.
				bundle.putInt("wordLength", 5);
				intent.putExtras(bundle);
				startActivity(intent);
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * Hands Preferences the default shared preferences together with a new editor for them.
	 */
	private void loadSharedPreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		Preferences.setUp(settings, editor);
	}

}
