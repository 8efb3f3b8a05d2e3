package pelvotix.object;

/**
 * A row of letterword: a word of the dictionary and whether it is solved.
 */
public class LetterWord {
	private String id = "";
	private String word = "";
	private String char_Count = "";
	private boolean status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getChar_Count() {
		return char_Count;
	}

	public void setChar_Count(String char_Count) {
		this.char_Count = char_Count;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
