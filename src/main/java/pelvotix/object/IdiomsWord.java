package pelvotix.object;

/**
 * A row of anagrams: the letters to make words from.
 */
public class IdiomsWord {
	private String id = "";
	private String content = "";
	private String number = "";

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
