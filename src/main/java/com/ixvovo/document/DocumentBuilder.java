package com.ixvovo.document;

import com.ixvovo.sentence.SimpleTextSegment;
import com.ixvovo.sentence.TextSegment;

import java.util.Arrays;

/**
 * Builds the TextSegment of a text.
 */
public class DocumentBuilder {

	/**
	 * @return the text split into words on white space
	 */
	public static TextSegment getInstance(String text) {
		return new SimpleTextSegment(Arrays.asList(text.trim().split("\\s+")));
	}
}
