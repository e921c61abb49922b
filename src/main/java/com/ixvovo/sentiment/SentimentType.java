package com.ixvovo.sentiment;

import com.ixvovo.util.Label;

/**
 * The SentimentType class represents the sentiment type.
 * 
 * @see com.ixvovo.sentiment.Sentiment
 */
public class SentimentType {

	/**
	 * Fixed instances with a private constructor. equals is not overridden, so comparison by == or
	 * by equals is by identity.
	 */
	public static final SentimentType positive = new SentimentType(new Label( "positive"));
	public static final SentimentType negative = new SentimentType(new Label( "negative"));
	public static final SentimentType happy = new SentimentType(new Label( "happy"));
	public static final SentimentType sad = new SentimentType(new Label( "sad"));
	public static final SentimentType neutral = new SentimentType(new Label( "neutral"));
	public static final SentimentType question = new SentimentType(new Label( "question"));
	public static final SentimentType imperative = new SentimentType(new Label( "imperative"));
	private Label label;

	private SentimentType(Label label) {
		this.label = label;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return label.toString();
	}

	/**
	 * Retrieves the underlying Label of the SentimentType
	 * 
	 * @return the label of the SentimentType
	 */
	public Label getLabel() {
		return label;
	}

	/**
	 * Retrieves the SentimentType associated to the corresponding String
	 * 
	 * @return the SentimentType associated to the String (neutral if no such
	 *         instance found)
	 */
	public static SentimentType getSentimentType(String name) {
		// Case-sensitive and limited to two names. Any other string, including "neutral", "happy"
		// or null, returns neutral.
		if ("positive".equals(name))
			return SentimentType.positive;
		if ("negative".equals(name))
			return SentimentType.negative;
		return SentimentType.neutral;
	}
}
