package com.ixvovo.sentence;

import java.util.List;

/**
 * A piece of text as a list of words; toString() gives the words joined by single spaces.
 */
public interface TextSegment {

	public List<String> getWords();

	/**
	 * @return the number of words
	 */
	public int size();
}
