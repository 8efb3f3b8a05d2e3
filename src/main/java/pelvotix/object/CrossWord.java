/*
 * Holds one crossword row as string fields that start empty. Only the hint and the capitalised
 * answer can be read back; the other setters just store their values.
 */
package pelvotix.object;

/**
 * A row of crossword: a clue and its answer.
 */
public class CrossWord {
	private String id = "";
	private String hint = "";
	private String answer = "";
	/**
	 * Set on its own through setAnswerInCap; nothing here derives it from answer.
	 */
	private String answerInCap = "";
	private String category = "";
	private String level = "";

	public void setId(String id) {
		this.id = id;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAnswerInCap() {
		return answerInCap;
	}

	public void setAnswerInCap(String answerInCap) {
		this.answerInCap = answerInCap;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
