package pelvotix.framework;

import java.util.ArrayList;
import java.util.Collections;

public class CommonUtils {

	/**
	 * The letters of the word, one an item, in random order.
	 */
	public static ArrayList<String> getRandomList(String word) {
		ArrayList<String> result = new ArrayList<String>();
		for (int i = 0; i < word.length(); i++) {
			result.add(word.substring(i, i + 1));
		}
		Collections.shuffle(result);
		return result;
	}
}
