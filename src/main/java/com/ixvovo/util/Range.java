package com.ixvovo.util;

/**
 * A range of word positions; the end is inclusive.
 */
public class Range {

	private long start;
	private long end;

	public Range(long start, long end) {
		this.start = start;
		this.end = end;
	}

	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}
}
