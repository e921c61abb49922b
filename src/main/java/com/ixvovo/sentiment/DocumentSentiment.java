package com.ixvovo.sentiment;

import com.ixvovo.sentence.TextSegment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * DocumentSentiment extends EntitySentiment and keeps track of the sentiment
 * values per sentence of the document.
 * 
 * @see com.ixvovo.sentiment.EntitySentiment
 * @see com.ixvovo.sentence.TextSegment
 */
public class DocumentSentiment extends EntitySentiment {

	/**
	 * Insertion-ordered, so the sentence numbers printed by the output methods follow the order in
	 * which sentences were added.
	 */
	protected Map<TextSegment, Sentiment> sentenceSentiment;

	/**
	 * The empty constructor.
	 */
	public DocumentSentiment() {
		super();
		sentenceSentiment = Collections.synchronizedMap(new LinkedHashMap<TextSegment, Sentiment>());
	}

	/**
	 * Creates a DocumentSentiment with the specified value.
	 * 
	 * @param value the sentiment value
	 */
	public DocumentSentiment(double value) {
		super(value);
		sentenceSentiment = Collections.synchronizedMap(new LinkedHashMap<TextSegment, Sentiment>());
	}

	/**
	 * Creates a DocumentSentiment with the specified value and type.
	 * 
	 * @param value the sentiment value
	 * @param type the sentiment type
	 */
	public DocumentSentiment(double value, SentimentType type) {
		super(value, type);
		sentenceSentiment = Collections.synchronizedMap(new LinkedHashMap<TextSegment, Sentiment>());
	}

	/**
	 * Creates a DocumentSentiment with the specified value, type and text
	 * segment.
	 * 
	 * @param value the sentiment value
	 * @param type the sentiment type
	 * @param text the corresponding text segment
	 * @see com.ixvovo.sentence.TextSegment
	 */
	public DocumentSentiment(double value, SentimentType type, TextSegment text) {
		super(value, type, text);
		sentenceSentiment = Collections.synchronizedMap(new LinkedHashMap<TextSegment, Sentiment>());
	}

	/**
	 * Stores the sentiment for a single sentence of the document and associates
	 * it with the corresponding TextSegment instance.
	 * 
	 * @param textSegment
	 *            the TextSegment instance that represents a single sentence.
	 * @param sentiment
	 *            the Sentiment instance that stores the sentiment values
	 *            and relations for a single sentence.
	 */
	public void addSentenceSentiment(TextSegment textSegment, Sentiment sentiment) {
		// Adding a segment that is already a key replaces its sentiment but keeps its original
		// position and number.
		sentenceSentiment.put(textSegment, sentiment);
	}

	/**
	 * Retrieves the sentiment for each sentence. Each sentence is represented
	 * by a single TextSegment instance associated with a Sentiment instance.
	 * 
	 * @return a Map that associates each sentence with a sentiment.
	 */
	public Map<TextSegment, Sentiment> getSentenceSentiment() {
		// Returns the live map, not a copy, so changes made through it appear in every output
		// method.
		return sentenceSentiment;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixvovo.sentiment.EntitySentiment#toString()
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());
		int count = 0;
		// Numbering is 1-based and follows the key order.
		for (TextSegment textSegment : sentenceSentiment.keySet()) {
			count++;
			buffer.append("Sentence " + count + ": ");
			buffer.append(sentenceSentiment.get(textSegment).toString());
		}
		return buffer.toString();
	}

	/**
	 * Generates an XML string.
	 * 
	 * @return the XML formatted string
	 */
	public String toXMLString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.toXMLString());
		int count = 0;

		// The sentences element is always written, even when there are no sentences.
		buffer.append("<sentences>");
		for (TextSegment textSegment : sentenceSentiment.keySet()) {
			count++;
			buffer.append("<sentence>");
			buffer.append("<index>" + count + "</index>");
			buffer.append(sentenceSentiment.get(textSegment).toXMLString());
			buffer.append("</sentence>");
		}
		buffer.append("</sentences>");
		return buffer.toString();
	}

	public String toWebString() {
		StringBuffer buffer = new StringBuffer();
		// With zero or one sentence the document-level line is left out. With no sentences at all
		// the result is an empty string.
		if (sentenceSentiment.size() > 1) {
			buffer.append("Document: ");
			buffer.append(super.toWebString());
			buffer.append("<br/>");
		}
		int count = 0;
		for (TextSegment textSegment : sentenceSentiment.keySet()) {
			count++;
			buffer.append("Sentence " + count + ": ");
			buffer.append(sentenceSentiment.get(textSegment).toWebString());
			buffer.append("<br/>");
		}
		return buffer.toString();
	}
}
