package com.ixvovo.sentiment;

import com.ixvovo.sentence.Chunk;
import com.ixvovo.sentence.TextSegment;

import java.util.HashMap;
import java.util.Objects;

/**
 * The Sentiment class represents the sentiment value of a text. By default, the
 * sentiment value is zero and type is null. Usually, the sentiment type is set
 * to positive if the value is greater than 0.5 or negative otherwise.
 */
public class Sentiment {

	/**
	 * Defaults to zero, which getSentimentType reports as negative while type is null.
	 */
	private double sentimentValue = 0.0;
	private SentimentType type;
	private TextSegment text;
	/**
	 * Both relation maps stay null until set, and every reader checks for null before using them.
	 */
	private HashMap<Chunk, Boolean> associatedSentiment;
	private HashMap<Chunk, Boolean> associatedHolder;

	/**
	 * Empty constructor with default sentiment value set to zero and type to
	 * null.
	 * 
	 */
	public Sentiment() {
	}

	/**
	 * Overloaded constructor.
	 * 
	 * @param value
	 *            the sentiment value
	 */
	public Sentiment(double value) {
		sentimentValue = value;
	}

	/**
	 * Overloaded constructor.
	 * 
	 * @param type
	 *            the sentiment type
	 */
	public Sentiment(SentimentType type) {
		this.type = type;
		// Only positive and negative get a nonzero value (±2.0). Any other type, including null,
		// gives 0. The text stays null.
		if (type == SentimentType.positive) {
			sentimentValue = 2.0;
		} else if (type == SentimentType.negative) {
			sentimentValue = -2.0;
		} else {
			sentimentValue = 0;
		}
	}

	/**
	 * Overloaded constructor.
	 * 
	 * @param value
	 *            the sentiment value
	 * @param type
	 *            the sentiment type
	 */
	public Sentiment(double value, SentimentType type) {
		sentimentValue = value;
		this.type = type;
	}

	/**
	 * Overloaded constructor.
	 * 
	 * @param value
	 *            the sentiment value
	 * @param type
	 *            the sentiment type
	 * @param text
	 *            the corresponding text that was the source of the sentiment
	 * @see com.ixvovo.sentence.TextSegment
	 */
	public Sentiment(double value, SentimentType type, TextSegment text) {
		sentimentValue = value;
		this.type = type;
		this.text = text;
	}

	/**
	 * Retrieves the sentiment type.
	 * 
	 * @return the SentimentType instance
	 * @see com.ixvovo.sentiment.SentimentType
	 */
	public SentimentType getSentimentType() {
		if (type == null) {
			// With no type set the threshold is strict: 0.6 is positive, while 0.5 and 0.0 are
			// negative. This branch never yields neutral.
			return (sentimentValue > 0.5 ? SentimentType.positive : SentimentType.negative);
		} else {
			return type;
		}
	}

	/**
	 * Sets the sentiment type.
	 * 
	 * @param type
	 *            the SentimentType instance
	 * @see com.ixvovo.sentiment.SentimentType
	 */
	public void setSentimentType(SentimentType type) {
		this.type = type;
	}

	/**
	 * Retrieves the sentiment value.
	 * 
	 * @return the sentiment value
	 */
	public double getSentimentValue() {
		return sentimentValue;
	}

	/**
	 * Sets the sentiment value.
	 * 
	 * @param sentimentValue
	 *            the sentiment value
	 */
	public void setSentimentValue(double sentimentValue) {
		this.sentimentValue = sentimentValue;
	}

	/**
	 * Retrieves the corresponding text that was the source of the sentiment
	 * value.
	 * 
	 * @return the TextSegment instance
	 * @see com.ixvovo.sentence.TextSegment
	 */
	public TextSegment getText() {
		return text;
	}

	/**
	 * Sets the corresponding text that was the source of the sentiment value.
	 * 
	 * @param text
	 *            the TextSegment instance
	 * @see com.ixvovo.sentence.TextSegment
	 */
	public void setText(TextSegment text) {
		this.text = text;
	}

	/**
	 * Sets the associated sentiment phrase.
	 * 
	 * @param associatedSentiment
	 *            the map of associated sentiment phrases
	 */
	public void setSentimentRelations(HashMap<Chunk, Boolean> associatedSentiment) {
		// Keeps the caller's map itself, so later changes to it show in the output.
		this.associatedSentiment = associatedSentiment;
	}

	/**
	 * Sets the associated opinion holder phrase.
	 * 
	 * @param associatedHolder
	 *            the map of associated opinion holder phrases
	 */
	public void setHolderRelations(HashMap<Chunk, Boolean> associatedHolder) {
		this.associatedHolder = associatedHolder;
	}

	/**
	 * Retrieves the map of associated sentiment phrases.
	 * 
	 * @return a map of associated sentiment phrases
	 */
	public HashMap<Chunk, Boolean> getSentimentRelations() {
		return associatedSentiment;
	}

	/**
	 * Retrieves the map of associated opinion holder phrases.
	 * 
	 * @return a map of associated opinion holder phrases
	 */
	public HashMap<Chunk, Boolean> getHolderRelations() {
		return associatedHolder;
	}

	/**
	 * Retrieves the normalized sentiment value.
	 * 
	 * @return the normalized sentiment value.
	 */
	public double getSentimentValueNormalized() {
		// TODO: normalize the sentiment value
		return sentimentValue;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// With no text set, as the constructors without one leave it, the text is empty.
		return Objects.toString(getText(), "");
	}

	public String toXMLString() {
		return escapeXML(this.toString());
	}

	public String toWebString() {
		return escapeXML(this.toString());
	}

	public String escapeXML(String myString) {
		// Ampersands must be replaced first. Doing it later would turn the entities added by the
		// other lines into "&amp;lt;" and similar.
		myString = myString.replaceAll("&", "&amp;");
		myString = myString.replaceAll("<", "&lt;");
		myString = myString.replaceAll(">", "&gt;");
		myString = myString.replaceAll("'", "&apos;");
		myString = myString.replaceAll("\"", "&quot;");
		return myString;
	}

	public String escapeXMLBig(String myString) {
		// Wraps the whole string in CDATA instead of replacing characters with entities. Each "]]>"
		// is split across two sections, since it would end the section early.
		return new StringBuilder("<![CDATA[").append(myString.replaceAll("]]>", "]]]]><![CDATA[>")).append("]]>").toString();
	}
}
