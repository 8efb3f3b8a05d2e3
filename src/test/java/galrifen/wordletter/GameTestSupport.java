package galrifen.wordletter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pelvotix.database.DBInstance;
import pelvotix.object.Setting;
import pelvotix.object.WordCell;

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

	/** Runs SQL on the copied database, its values as parameters. */
	static void execute(String sql, Object... values) {
		SQLiteDatabase db = database();
		db.execSQL(sql, values);
		db.close();
	}

	static int count(String sql, String... values) {
		SQLiteDatabase db = database();
		int count = db.rawQuery(sql, values).getCount();
		db.close();
		return count;
	}

	private static SQLiteDatabase database() {
		return SQLiteDatabase.openDatabase(Setting.load(Setting.KEY_DATA_PATH,
				RuntimeEnvironment.getApplication()), null, SQLiteDatabase.OPEN_READWRITE);
	}

	/** The ring's cells that spell the word, each cell once. */
	static WordCell[] ring(List<WordCell> cells, String word) {
		ArrayList<WordCell> free = new ArrayList<WordCell>(cells);
		WordCell[] path = new WordCell[word.length()];
		for (int i = 0; i < word.length(); i++) {
			for (WordCell cell : free) {
				if (cell.getTextWord().getText().toString().equals(word.substring(i, i + 1))) {
					path[i] = cell;
					free.remove(cell);
					break;
				}
			}
		}
		return path;
	}

	/** Cell indices spelling word along touching cells of the square board, each cell once. */
	static int[] trace(List<String> board, String word) {
		int[] path = new int[word.length()];
		for (int cell = 0; cell < board.size(); cell++) {
			if (trace(board, word, path, 0, cell)) return path;
		}
		return null;
	}

	private static boolean trace(List<String> board, String word, int[] path, int k, int cell) {
		int side = (int) Math.sqrt(board.size());
		if (!board.get(cell).equals(word.substring(k, k + 1))) return false;
		for (int j = 0; j < k; j++) {
			if (path[j] == cell) return false;
		}
		if (k > 0 && (Math.abs(cell / side - path[k - 1] / side) > 1
				|| Math.abs(cell % side - path[k - 1] % side) > 1)) return false;
		path[k] = cell;
		for (int next = 0; k + 1 < word.length() && next < board.size(); next++) {
			if (trace(board, word, path, k + 1, next)) return true;
		}
		return k + 1 == word.length();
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
