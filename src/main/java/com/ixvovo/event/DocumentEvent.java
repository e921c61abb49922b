/*
 * Extends an entity event with an ordered map from sentence segments to their own events, and
 * renders the document event followed by numbered sentence events as text, XML or HTML. Sentence
 * numbers in every output follow the order in which sentences were added.
 */
package com.ixvovo.event;

import com.ixvovo.sentence.TextSegment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentEvent extends EntityEvent {

	/**
	 * The linked map keeps insertion order, which fixes the numbering; adding an existing segment
	 * again replaces its event but keeps its first position.
	 */
	protected Map<TextSegment, Event> sentenceEvent = Collections
			.synchronizedMap(new LinkedHashMap<TextSegment, Event>());

	public void addSentenceEvent(final TextSegment textSegment,
			final Event event) {
		sentenceEvent.put(textSegment, event);
	}

	/**
	 * Returns the live map, so changes made through it show up in later output.
	 */
	public Map<TextSegment, Event> getSentenceEvent() {
		return sentenceEvent;
	}

	public String toString() {
		StringBuffer toStringBuff = new StringBuffer(super.toString());
		int count = 0;
		for (TextSegment textSegment : sentenceEvent.keySet()) {
			count++;
			toStringBuff.append("Sentence " + count + ": ");
			toStringBuff.append(sentenceEvent.get(textSegment).toString());
		}
		return toStringBuff.toString();
	}

	public String toXMLString() {
		StringBuffer toXMLStringBuff = new StringBuffer();
		toXMLStringBuff.append(super.toXMLString());
		int count = 0;
		toXMLStringBuff.append("<sentences>");
		for (TextSegment textSegment : sentenceEvent.keySet()) {
			count++;
			toXMLStringBuff.append("<sentence>");
			toXMLStringBuff.append("<index>" + count + "</index>");
			toXMLStringBuff.append(sentenceEvent.get(textSegment).toXMLString());
			toXMLStringBuff.append("</sentence>");
		}
		toXMLStringBuff.append("</sentences>");
		return toXMLStringBuff.toString();
	}

	public String toWebString() {
		StringBuffer toWebStringBuff = new StringBuffer();
		// The document header appears only with two or more sentences: two give Document:
		// ...<br/>Sentence 1: ...<br/>Sentence 2: ...<br/>, while one gives just its own line.
		if (sentenceEvent.size() > 1) {
			toWebStringBuff.append("Document: ");
			toWebStringBuff.append(super.toWebString());
			toWebStringBuff.append("<br/>");
		}
		int count = 0;
		for (TextSegment textSegment : sentenceEvent.keySet()) {
			count++;
			toWebStringBuff.append("Sentence " + count + ": ");
			toWebStringBuff.append(sentenceEvent.get(textSegment).toWebString());
			toWebStringBuff.append("<br/>");
		}
		return toWebStringBuff.toString();
	}

}
