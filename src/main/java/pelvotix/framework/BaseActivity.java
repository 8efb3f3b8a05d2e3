package pelvotix.framework;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import pelvotix.object.Setting;

/**
 * Base of the menu screens: holds the saved language id and the hooks the screens fill in.
 */
public class BaseActivity extends Activity {

	protected int languageId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read here, so a subclass has it right after setContentView; its controls come later.
		languageId = Integer.parseInt(Setting.load(Setting.KEY_LANGUAGE_ID, this));
	}

	protected void loadControl() {
	}

	/**
	 * Runs after loadControl, so the controls exist when the texts are set.
	 */
	protected void loadData() {
		updateLanguage();
	}

	/**
	 * Reads the saved language again; subclasses then relabel their controls.
	 */
	public void updateLanguage() {
		languageId = Integer.parseInt(Setting.load(Setting.KEY_LANGUAGE_ID, this));
	}

	public void goToPlayStoreForMoreGame() {
		startBrowser("https://play.google.com/store");
	}

	public void startBrowser(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
