// Stand-in for AndEngine: logs through android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	private static final String TAG = "AndEngine";

	/**
	 * Always logs, skipping AndEngine's debug-level filtering.
	 */
	public static void d(String pMessage) {
		Log.d(TAG, pMessage);
	}

	public static void e(Throwable pThrowable) {
		Log.e(TAG, "", pThrowable);
	}
}
