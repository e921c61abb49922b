package com.ixvovo.util;

/**
 * The name of a sentiment, intention or event type.
 */
public class Label {

	private String label;

	public Label(String label) {
		this.label = label;
	}

	public String toString() {
		return label;
	}
}
