package com.ixvovo.sentence;

import com.ixvovo.util.Range;

/**
 * A phrase of a text segment, given by the range of its words.
 */
public class Chunk {

	private TextSegment textSegment;
	private Range range;

	public Chunk(TextSegment textSegment, Range range) {
		this.textSegment = textSegment;
		this.range = range;
	}

	public TextSegment getTextSegment() {
		return textSegment;
	}

	public Range getRange() {
		return range;
	}
}
