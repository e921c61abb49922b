package com.ixvovo.sentence;

import java.util.List;

/**
 * A TextSegment that holds its list of words.
 */
public class SimpleTextSegment implements TextSegment {

	private List<String> words;

	public SimpleTextSegment(List<String> words) {
		this.words = words;
	}

	public List<String> getWords() {
		return words;
	}

	public int size() {
		return words.size();
	}

	public String toString() {
		return String.join(" ", words);
	}
}
