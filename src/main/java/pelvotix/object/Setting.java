/*
 * Reads and writes app settings in the default SharedPreferences, and commit applies each write
 * straight away. When a key is absent, string values fall back to "0", booleans to false and ints
 * to 0.
 */
package pelvotix.object;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Setting {
	/**
	 * Preference keys passed to save and load. A key must be read with the same type it was
	 * written with, or SharedPreferences throws ClassCastException.
	 */
	public static String KEY_LANGUAGE_ID = "language id";
	public static String KEY_HIGHSCORE = "highscore";
	public static String CUM_KEY_HIGHSCORE = "cum highscore";
	public static String KEY_HIGHSCORE_TEMP = "highscore temp";
	public static String KEY_USER_NAME_GLOBAL = "username global";

	public static String KEY_MAX_WORD_ID = "max word id";
	public static String KEY_DATA_PATH = "max word id";

	public static String KEY_HINTS_AMOUNT = "hint amount";
	public static String KEY_DATA_VERSION = "data version";
	
	public static String FIRST_HINTS = "100";
	
	/////////////////
	// CHECK FIRST RUN
	/////////////////
	public static boolean checkFirstRun(Context context){
		// Reports true until updateFirstRun stores false.
		return  (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isFirstRun", true));
	}
	
	/////////////////
	// UPDATE FIRST RUN
	/////////////////
	public static void updateFirstRun(boolean isFirstRun , Context context)
	{
		SharedPreferences pre=PreferenceManager.getDefaultSharedPreferences(context);    
		SharedPreferences.Editor edit=pre.edit();
		edit.putBoolean("isFirstRun", isFirstRun);
		// commit finishes the write before returning.
		edit.commit();
	}
	
	/////////////////
	// GENERAL SAVE AND LOAD
	/////////////////
	public static void save(String key, String value, Context context)
	{
		SharedPreferences pre=PreferenceManager.getDefaultSharedPreferences(context);    
		SharedPreferences.Editor edit=pre.edit();
		edit.putString(key, value);
		edit.commit();
	}

	public static String load(String key, Context context)
	{
		SharedPreferences pre=PreferenceManager.getDefaultSharedPreferences(context);    
		// Every absent string key reads as "0", so callers that parse it as a number get 0.
		return pre.getString(key, "0");
	}
	
	/////////////////
	// BOOLEAN SAVE AND LOAD
	/////////////////
	public static void saveBooleanData(String key, boolean value, Context context)
	{
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pre.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	public static boolean loadBooleanData(String key, Context context)
	{
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
		return pre.getBoolean(key, false);
	}
	
	/////////////////
	// INT DATA SAVE AND LOAD
	/////////////////

	public static void save_score(String key, int value, Context context)
	{
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pre.edit();
		// Adds value to the stored total instead of replacing it: with 40 stored, saving 15 leaves
		// 55, and a negative value lowers the total.
		edit.putInt(key, load_score(key, context) + value);
		edit.commit();
	}

	public static int load_score(String key, Context context)
	{
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
		return pre.getInt(key, 0);
	}
}
