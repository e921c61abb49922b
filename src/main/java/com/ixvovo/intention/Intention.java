package com.ixvovo.intention;

import com.ixvovo.sentence.TextSegment;

/**
 * Intention expressed by a piece of text: the intention type, the text
 * segment it was found in, and whether it is negated.
 */
public class Intention {

	protected IntentionType type;
	protected TextSegment text;
	protected boolean isNegated = false;
	
	public Intention() {
		super();

	}
	public Intention(IntentionType t) {
		super();
		type = t;
	}
	public IntentionType getIntentionType() {
		return type;
	}
	public void setIntentionType(IntentionType t) {
		type = t;
	}
	public TextSegment getText() {
		return text;
	}
	public void setText(TextSegment t) {
		text = t;
	}

	public boolean isNegated() {
		return this.isNegated;
	}

	public void setNegated(boolean isNegated) {
		this.isNegated = isNegated;
	}

	
	/**
	 * Requires setText to have been called first; a null text throws here.
	 */
	public String toString() {
		return getText().toString();
	}
	
	public String toXMLString() {
		return escapeXML(this.toString());
	}
	
	public String toWebString() {
		return toString();
	}
	
	/**
	 * "&" must be replaced first. Otherwise the "&" inside entities added by later steps would be
	 * escaped again, for example "<" would become "&amp;lt;". replaceAll takes patterns, but none
	 * of these characters is special there and no replacement holds "$" or "\".
	 */
	public String escapeXML(String myString) {
		myString = myString.replaceAll("&", "&amp;");
		myString = myString.replaceAll("<", "&lt;");
		myString = myString.replaceAll(">", "&gt;");
		myString = myString.replaceAll("\'", "&apos;");
		myString = myString.replaceAll("\"", "&quot;");
		return(myString);
	}

	/**
	 * Keeps markup in the text literal by placing it inside a CDATA section instead of escaping
	 * characters one by one. Each "]]>" is split across two sections, since it would end one.
	 */
	public String escapeXMLBig(String myString) {
		myString = myString.replaceAll("]]>", "]]]]><![CDATA[>");
		myString = "<![CDATA[" + myString + "]]>";
		return(myString);
	}

}
