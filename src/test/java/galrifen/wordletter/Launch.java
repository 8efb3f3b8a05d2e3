package galrifen.wordletter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelvotix.object.Setting;

/**
 * The start command (see README): does the launcher's part, starting SplashActivity, lets the
 * first run finish and prints the screen it lands on. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Activity menu = Robolectric.buildActivity(MenuMainActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
		System.out.println("Screen: " + menu.getClass().getSimpleName());
		print(menu.findViewById(android.R.id.content));
		System.out.println("Database: " + Setting.load(Setting.KEY_DATA_PATH, menu));
	}

	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
