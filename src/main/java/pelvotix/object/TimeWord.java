/*
 * Holds one time-rush row: its group id, the group's letter string and one word, plus a completion
 * flag that can be set but has no getter here. All string fields start empty.
 */
package pelvotix.object;

/**
 * A row of timemode: one word of a group and the group's 25 letters.
 */
public class TimeWord {
	private String id = "";
	private String groupId = "";
	private String charList = "";
	private String word = "";
	private boolean complete;

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getCharList() {
		return charList;
	}

	public void setCharList(String charList) {
		this.charList = charList;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}
}
