/*
 * Picks one entry from a string-array resource by language index, returning an empty string when
 * the array is too short; the two-argument form reads that index from Setting.
 */
package pelvotix.object;

import android.content.Context;

public class LanguageConfig {

	public static String loadStringValue(int resourceArrayId ,  int languageId,  Context context){
		String result = "";
		String [] arrayStr = context.getResources().getStringArray(resourceArrayId);
		
		if(arrayStr.length > languageId) result = arrayStr[languageId];
		
		return result;
	}

	public static String loadStringValue(int resourceArrayId ,  Context context){
		// The stored language id defaults to "0", so when none is set the first entry is used.
		int languageId =  Integer.parseInt(Setting.load(Setting.KEY_LANGUAGE_ID, context));				
		String result = "";
		String [] arrayStr = context.getResources().getStringArray(resourceArrayId);
		
		if(arrayStr.length > languageId) result = arrayStr[languageId];
		
		return result;
	}

}
