package com.ixvovo.util;

/**
 * An entity given by its text. Equal texts are equal entities, so adding one again replaces its
 * value in a result's map.
 */
public class StringEntity implements Entity {

	private String text;

	public StringEntity(String text) {
		this.text = text;
	}

	public boolean equals(Object o) {
		return o instanceof StringEntity && text.equals(((StringEntity) o).text);
	}

	public int hashCode() {
		return text.hashCode();
	}

	public String toString() {
		return text;
	}
}
