package com.ixvovo.intention;

import com.ixvovo.sentence.TextSegment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * DocumentIntention extends the EntityIntention class and is able to hold any number 
 * of sentence intentions to reflect the intention associated with a whole 
 * Document.
 */
public class DocumentIntention extends EntityIntention {

	// keep a mapping of the member Sentence (each a TextSegment)
	// to their individual Intention
	protected Map<TextSegment, Intention> sentenceIntention = Collections.synchronizedMap(new LinkedHashMap<TextSegment, Intention>());

	/**
	 * Putting a segment that is already present replaces its intention but keeps its original
	 * position, because a LinkedHashMap keeps insertion order.
	 */
	public void addSentenceIntention(TextSegment textSegment, Intention intention) {
		this.sentenceIntention.put(textSegment, intention);
	}
	
	/**
	 * Returns the live map, not a copy, so changes made through it show up in this document's
	 * output.
	 */
	public Map<TextSegment, Intention> getSentenceIntention() {
		return sentenceIntention;
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());

		// Sentence numbers start at 1 and follow the order in which segments were first added.
		int i = 0;
		for (TextSegment s : sentenceIntention.keySet()) {
			i++;
			buffer.append("Sentence " + i + ": ");
			buffer.append(this.sentenceIntention.get(s).toString());
		}
		return buffer.toString();
	}

	public String toXMLString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.toXMLString());
		
		int i = 0;
		buffer.append("<sentences>");
		for (TextSegment s : sentenceIntention.keySet()) {
			i++;
			buffer.append("<sentence>");
			buffer.append("<index>" + i + "</index>");
			buffer.append(this.sentenceIntention.get(s).toXMLString());
			buffer.append("</sentence>");
		}
		buffer.append("</sentences>");
		
		return buffer.toString();
	}
	

	public String toWebString() {
		StringBuffer buffer = new StringBuffer();

		// The document-level summary is written only when there are two or more sentences. With
		// one sentence, the sentence line carries the same information.
		if (sentenceIntention.size() > 1) {
			buffer.append("Document: ");
			buffer.append(super.toWebString());
			buffer.append("<br/>");
		}
		
		int i = 0;
		for (TextSegment s : sentenceIntention.keySet()) {
			i++;
			buffer.append("Sentence " + i + ": ");
			buffer.append(this.sentenceIntention.get(s).toWebString());
			buffer.append("<br/>");
		}

		return buffer.toString();
	}

}
