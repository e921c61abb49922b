/*
 * Base for events: holds the text segment, type and negation flag, and supplies the plain, XML and
 * HTML renderings plus two escaping helpers that subclasses build on.
 */
package com.ixvovo.event;

import com.ixvovo.sentence.TextSegment;

public class Event {

	protected EventType type;
	protected TextSegment text;

	protected boolean isNegated = false;

	public EventType getEventType() {

		return type;
	}

	public void setEventType(EventType type) {

		this.type = type;
	}

	public TextSegment getText() {
		return text;
	}

	public void setText(TextSegment text) {
		this.text = text;
	}

	public boolean isNegated() {
		return isNegated;
	}

	public void setNegated(boolean negated) {
		this.isNegated = negated;
	}

	public String toString() {
		return getText().toString();
	}

	public String toXMLString() {
		return escapeXML(toString());
	}

	public String toWebString() {
		return toString();
	}

	public String escapeXML(String myString) {
		// The ampersand must be replaced first. Otherwise the ampersands added by later
		// replacements would be escaped again, e.g. "<" would become "&amp;lt;".
		myString = myString.replaceAll("&", "&amp;");
		myString = myString.replaceAll("<", "&lt;");
		myString = myString.replaceAll(">", "&gt;");
		myString = myString.replaceAll("'", "&apos;");
		myString = myString.replaceAll("\"", "&quot;");

		return myString;
	}

	/**
	 * Each ]]> inside the text is split across two sections so it cannot end the first one early;
	 * for example a]]>b becomes <![CDATA[a]]]]><![CDATA[>b]]>.
	 */
	public String escapeXMLBig(String myString) {
		StringBuilder sb = new StringBuilder();
		sb.append("<![CDATA[");
		sb.append(myString.replaceAll("]]>", "]]]]><![CDATA[>"));
		sb.append("]]>");
		return sb.toString();
	}

}
