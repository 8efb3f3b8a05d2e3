/*
 * Shows a loading dialog, then posts work to its own handler so that the work runs after onCreate
 * returns. On first run that work seeds the language, hints and high-score settings and copies the
 * bundled data file to external storage. It then sends message 0. Handling that message closes the
 * dialog, opens the menu or a screen named in the launcher entry's meta-data, and finishes the
 * splash so that Back does not return to it.
 */
package galrifen.wordletter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;

import pelvotix.framework.FileUtils;
import pelvotix.object.Setting;

public class SplashActivity extends Activity {
	protected ProgressDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		showProgressBar();

		Runnable r = new Runnable() {
			@Override
			public void run() {
				if (Setting.checkFirstRun(SplashActivity.this)) {
					Setting.save(Setting.KEY_LANGUAGE_ID, "0",
							SplashActivity.this);
					Setting.save(Setting.KEY_HINTS_AMOUNT, "500",
							SplashActivity.this);
					Setting.save(Setting.KEY_HIGHSCORE, "0",
							SplashActivity.this);
					prepareData(SplashActivity.this);
					// The first-run flag is cleared only once prepareData has saved the data path,
					// so a copy that failed is tried again on the next start.
					if (!Setting.load(Setting.KEY_DATA_PATH, SplashActivity.this).equals("0"))
						Setting.updateFirstRun(false, SplashActivity.this);
				}

				handler.sendEmptyMessage(0);
			}
		};

		handler.post(r);
	}

	/**
	 * Copies the raw resource to WB/wordbrainf_wordletter.mp3 under external storage and records
	 * that path. If the copy throws, the path is not saved and the error is only printed.
	 */
	public void prepareData(Context con) {
		try {

			FileUtils.copyFileToPath(R.raw.wordbrainf_wordletter,
					Environment.getExternalStorageDirectory() + File.separator
							+ "WB", "wordbrainf_wordletter.mp3", this);

			Setting.save(Setting.KEY_DATA_PATH,
					Environment.getExternalStorageDirectory() + File.separator
							+ "WB" + File.separator + "wordbrainf_wordletter.mp3",
					this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created during construction on the main thread, this handler runs both the posted setup and
	 * the message that follows on that thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			closeProgressBar();
			Intent intent = new Intent(SplashActivity.this,
					MenuMainActivity.class);
			// A launcher entry made as an alias of the splash names its own screen.
			try {
				Bundle meta = getPackageManager().getActivityInfo(getComponentName(),
						PackageManager.GET_META_DATA).metaData;
				if (meta != null && meta.getString("screen") != null) {
					intent.setClassName(SplashActivity.this, meta.getString("screen"));
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			startActivity(intent);
			SplashActivity.this.finish();
		}
	};

	public void showProgressBar() {
		// A new dialog is made only when none is showing, so repeated calls don't stack dialogs.
		if (dialog == null || !dialog.isShowing()) {
			dialog = ProgressDialog.show(SplashActivity.this, "", "Loading...");
		}
	}

	public void showProgressBar(Context con) {
		if (dialog == null || !dialog.isShowing()) {
			dialog = ProgressDialog.show(SplashActivity.this, "", "Loading...");
		}
	}

	public void showProgressBar(Context con, String titleLoading) {
		if (dialog == null || !dialog.isShowing()) {
			dialog = ProgressDialog.show(con, "", titleLoading);
		}
	}

	public void closeProgressBar() {
		// Dismissing keeps the reference, and the isShowing check in showProgressBar then lets a
		// new dialog replace it.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
