/*
 * Holds one missing-letter puzzle row in plain fields filled through setters. Only the full word
 * and its blanked pattern can be read back; the id, group, counts and status are stored but have
 * no getters here.
 */
package pelvotix.object;

/**
 * A row of missingword: a word and its pattern with blanks.
 */
public class BlankWord {
	private String id = "";
	private String groupId = "";
	private int missingLetterNum;
	/**
	 * Starts as an empty string, so a BlankWord that was never filled returns "" from getWord
	 * rather than null.
	 */
	private String word = "";
	private int wordLength;
	private String wordWithBlank = "";
	private boolean status;

	public void setId(String id) {
		this.id = id;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setMissingLetterNum(int missingLetterNum) {
		this.missingLetterNum = missingLetterNum;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public void setWordLength(int wordLength) {
		this.wordLength = wordLength;
	}

	public String getWordWithBlank() {
		return wordWithBlank;
	}

	public void setWordWithBlank(String wordWithBlank) {
		this.wordWithBlank = wordWithBlank;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
