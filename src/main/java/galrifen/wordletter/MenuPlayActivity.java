/*
 * Game-mode menu with five buttons, all sent to one onClick. Each button stores its mode number in
 * the static select_option. If Preferences reports that mode's tutorial as done, it starts that
 * game; otherwise it opens Tutorial. The letter-word mode first shows a dialog that turns the
 * tapped number into the "wordLength" extra. onCreate sets up the font and preferences before
 * loadControl, which finds the buttons, wires them and then sets their labels.
 */
package galrifen.wordletter;

import android.app.Dialog;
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

public class MenuPlayActivity extends BaseActivity implements OnClickListener {

	Button btnPlayLetter;
	Button btnPlayTime;
	Button btnPlayCrossword;
	Button btnPlayBlank;
	Button btnPlayAnagrams;
	private Typeface custom_font;
	/**
	 * Static, starting at 1, and also written from MenuMainActivity. Values: 1 letter word, 2
	 * time, 3 crossword, 4 blank, 5 anagrams.
	 */
	static int select_option = 1;//Selected game mode
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_play);
		custom_font = Typeface.createFromAsset(getAssets(), "meaning.ttf");
		// Must come before loadControl, since clicks query Preferences.
		loadSharedPreferences();
		loadControl();
		loadData();
	}

	@Override
	protected  void loadControl() {
		super.loadControl();
		btnPlayLetter = (Button) findViewById(R.id.btnPlayLetter);
		btnPlayTime = (Button) findViewById(R.id.btnPlayTime);
		btnPlayCrossword = (Button) findViewById(R.id.btnPlayCrossword);
		btnPlayBlank = (Button) findViewById(R.id.btnPlayBlank);
		btnPlayAnagrams = (Button) findViewById(R.id.btnPlayAnagrams);

		btnPlayLetter.setOnClickListener(this);
		btnPlayTime.setOnClickListener(this);
		btnPlayCrossword.setOnClickListener(this);
		btnPlayAnagrams.setOnClickListener(this);
		btnPlayBlank.setOnClickListener(this);
		// Called after every button is found, because updateLanguage writes to all five.
		updateLanguage();
	}

	
	@Override
	protected void loadData() {
		super.loadData();
	}
	
	@Override
	public void updateLanguage() {
		// Each label is picked from its string array by languageId.
		super.updateLanguage();
		btnPlayLetter.setText(LanguageConfig.loadStringValue(
				R.array.btn_letter_word, languageId, this));
		btnPlayTime.setText(LanguageConfig.loadStringValue(
				R.array.btn_time_rush, languageId, this));
		btnPlayBlank.setText(LanguageConfig.loadStringValue(
				R.array.btn_blank_word, languageId, this));
		btnPlayCrossword.setText(LanguageConfig.loadStringValue(
				R.array.btn_crossword, languageId, this));
		btnPlayAnagrams.setText(LanguageConfig.loadStringValue(
				R.array.btn_anagrams, languageId, this));
	}
	
	@Override
	public void onClick(View v) {
		// Each case stores its mode number first, then checks the tutorial flag for that same
		// number, so a mode's tutorial appears until its own flag is true.
		switch (v.getId()) {
			case R.id.btnPlayLetter:
				select_option = 1;
				if(Preferences.GetLetterWordTutorial(1)){
					showWordLengthDialog();
				}else {
					Intent intent = new Intent(this, Tutorial.class);
					startActivity(intent);
				}
				break;
			case R.id.btnPlayTime:
				select_option = 2;
				if(Preferences.GetLetterWordTutorial(2)) {
					Intent intent_t = new Intent(MenuPlayActivity.this,PTimeActivity.class);
					Bundle b_tmp = new Bundle();
					// The timed mode always starts with a word length of 6.
					b_tmp.putInt("wordLength", 6);
					intent_t.putExtras(b_tmp);
					startActivity(intent_t);
				} else {
					Intent intent = new Intent(this, Tutorial.class);
					startActivity(intent);
				}
				break;
			case R.id.btnPlayCrossword:
				select_option = 3;
				if(Preferences.GetLetterWordTutorial(3)) {
					Intent intent_c = new Intent(MenuPlayActivity.this,PCrosswordActivity.class);
					startActivity(intent_c);
				} else {
					Intent intent = new Intent(this, Tutorial.class);
					startActivity(intent);
				}
				break;
			case R.id.btnPlayAnagrams:
				// Anagrams uses mode 5 and the blank-word mode uses 4, even though their cases
				// come in the other order.
				select_option = 5;
				if(Preferences.GetLetterWordTutorial(5)) {
					Intent intent_c = new Intent(MenuPlayActivity.this,PAnagramActivity.class);
					startActivity(intent_c);
				} else {
					Intent intent = new Intent(this, Tutorial.class);
					startActivity(intent);
				}
				break;
			case R.id.btnPlayBlank:
				select_option = 4;
				if(Preferences.GetLetterWordTutorial(4)) {
					Intent intent_m = new Intent(MenuPlayActivity.this,PMissingLetterActivity.class);
					startActivity(intent_m);
				} else {
					Intent intent = new Intent(this, Tutorial.class);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Titleless dialog offering lengths 3 to 10. The arrow button gives a fixed length, and the
	 * dialog closes once PLetterWordActivity starts.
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
				Intent intent = new Intent(MenuPlayActivity.this,
						PLetterWordActivity.class);
				Bundle bundle = new Bundle();
				// Uses the tapped view's text as the length: tapping "9" passes 9 and shows "9" in
				// a toast. A label that is not plain digits makes parseInt throw.
				bundle.putInt("wordLength", Integer
						.parseInt(((TextView) v).getText().toString()));
				Toast.makeText(MenuPlayActivity.this,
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
				Intent intent = new Intent(MenuPlayActivity.this,
						PLetterWordActivity.class);
				Bundle bundle = new Bundle();
				// The arrow always passes 5, whatever number is on screen.
				bundle.putInt("wordLength", 5);
				intent.putExtras(bundle);
				startActivity(intent);
				dialog.dismiss();

			}
		});

		dialog.show();
	}
	
	/**
	 * Gives Preferences the default shared preferences and a new editor before any tutorial flag
	 * is read.
	 */
	private void loadSharedPreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		Preferences.setUp(settings, editor);
	}

}
