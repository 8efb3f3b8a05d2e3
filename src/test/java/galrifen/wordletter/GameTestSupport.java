package galrifen.wordletter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pelvotix.database.DBInstance;

/**
 * Starts the game screens as the app does and plays them by touches on their content view.
 */
class GameTestSupport {

	/** The first run copies the word database; the shared DBInstance then opens the new copy. */
	static void installDatabase() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		idle(0);
		Field instance = DBInstance.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	static <T extends Activity> T start(Class<T> screen, Integer wordLength) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (wordLength != null) {
			intent.putExtra("wordLength", wordLength.intValue());
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Presses the first entity, moves across the others and lifts on the last. */
	static void drag(Activity screen, Entity... path) {
		touch(screen, MotionEvent.ACTION_DOWN, path[0]);
		for (Entity entity : path) {
			touch(screen, MotionEvent.ACTION_MOVE, entity);
		}
		touch(screen, MotionEvent.ACTION_UP, path[path.length - 1]);
	}

	static void tap(Activity screen, Entity entity) {
		touch(screen, MotionEvent.ACTION_DOWN, entity);
		touch(screen, MotionEvent.ACTION_UP, entity);
	}

	/** Scene y grows upward from the bottom of the view. */
	private static void touch(Activity screen, int action, Entity entity) {
		View view = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, entity.getX(),
				view.getHeight() - entity.getY(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
