package com.ixvovo.sentiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvovo.document.DocumentBuilder;
import com.ixvovo.sentence.Chunk;
import com.ixvovo.sentence.TextSegment;
import com.ixvovo.util.Range;
import com.ixvovo.util.StringEntity;

import java.util.HashMap;

import org.junit.Test;

public class DocumentSentimentTest {

	private static final String FIRST = "John said the new car is not bad at all";

	private DocumentSentiment document() {
		TextSegment first = DocumentBuilder.getInstance(" John said the  new car is not bad at all ");
		EntitySentiment sentence1 = new EntitySentiment(3.0, SentimentType.positive, first);
		Sentiment car = new Sentiment(3.5, SentimentType.positive);
		HashMap<Chunk, Boolean> phrases = new HashMap<Chunk, Boolean>();
		phrases.put(new Chunk(first, new Range(6, 7)), true);
		car.setSentimentRelations(phrases);
		HashMap<Chunk, Boolean> holders = new HashMap<Chunk, Boolean>();
		holders.put(new Chunk(first, new Range(0, 0)), false);
		car.setHolderRelations(holders);
		sentence1.addEntitySentiment(new StringEntity("car"), car);
		sentence1.addEntitySentiment(new StringEntity("AT&T"), new Sentiment(SentimentType.neutral));
		Sentiment john = new Sentiment(SentimentType.positive);
		HashMap<Chunk, Boolean> outOfBounds = new HashMap<Chunk, Boolean>();
		outOfBounds.put(new Chunk(first, new Range(5, 10)), false);
		john.setSentimentRelations(outOfBounds);
		sentence1.addHolderSentiment(new StringEntity("John"), john);

		TextSegment second = DocumentBuilder.getInstance("They hated it");
		DocumentSentiment document = new DocumentSentiment(0, SentimentType.neutral,
				DocumentBuilder.getInstance(FIRST + ". They hated it"));
		document.addSentenceSentiment(first, sentence1);
		document.addSentenceSentiment(second, new EntitySentiment(-1.0, null, second));
		return document;
	}

	@Test
	public void rendersSentencesEntitiesAndHoldersInTheThreeForms() {
		DocumentSentiment document = document();

		String text = document.toString();
		assertTrue(text, text.startsWith(FIRST + ". They hated it\nSentiment: neutral\nSentence 1: " + FIRST));
		assertTrue(text, text.contains("Entity: car\tpositive\tHolder:[ John ]\t/Sentiment: not bad:negated /\n"));
		assertTrue(text, text.contains("Holder: John\tpositive\t/Sentiment: " + FIRST + " /\n"));
		assertTrue(text, text.endsWith("Sentence 2: They hated it\nSentiment: negative\n"));

		String xml = document.toXMLString();
		assertTrue(xml, xml.contains("<sentences><sentence><index>1</index><text><![CDATA[" + FIRST
				+ "]]></text><sentiment>positive</sentiment><entities>"));
		assertTrue(xml, xml.contains("<record><entity>car</entity><polarity>positive</polarity><intensity>strong</intensity>"
				+ "<holders><holder>John</holder></holders><sentiments><sentiment><negated>not bad</negated></sentiment></sentiments></record>"));
		assertTrue(xml, xml.contains("<record><entity>AT&amp;T</entity><polarity>neutral</polarity><intensity>zero</intensity>"
				+ "<holders></holders><sentiments></sentiments></record>"));
		assertTrue(xml, xml.contains("</entities><holders><record><holder>John</holder><polarity>positive</polarity><intensity>weak</intensity>"
				+ "<sentiments><sentiment>" + FIRST + "</sentiment></sentiments></record></holders></sentence>"));
		assertTrue(xml, xml.endsWith("<sentence><index>2</index><text><![CDATA[They hated it]]></text>"
				+ "<sentiment>negative</sentiment></sentence></sentences>"));

		String web = document.toWebString();
		assertTrue(web, web.startsWith("Document: " + FIRST + ". They hated it = [ <font color='blue'>neutral</font> ]<br/><br/>Sentence 1: "));
		assertTrue(web, web.contains("<tr><td>car</td><td>positive</td><td>strong</td><td>John </td><td>not bad:negated </td></tr>"));
		assertTrue(web, web.contains("<tr><td>John</td><td>positive</td><td>weak</td><td>" + FIRST + " </td></tr>"));
		assertTrue(web, web.endsWith("Sentence 2: They hated it = [ <font color='blue'>negative</font> ]<br/><br/>"));
	}

	@Test
	public void rendersCdataEndAndMissingText() {
		String xml = new EntitySentiment(0, SentimentType.neutral, DocumentBuilder.getInstance("a]]>b")).toXMLString();
		assertTrue(xml, xml.startsWith("<text><![CDATA[a]]]]><![CDATA[>b]]></text>"));
		assertEquals("", new Sentiment(SentimentType.positive).toXMLString());
		assertEquals("\nSentiment: negative\n", new EntitySentiment(-1.0).toString());
	}

	@Test
	public void sentimentTypeRules() {
		assertEquals(SentimentType.positive, SentimentType.getSentimentType("positive"));
		assertEquals(SentimentType.negative, SentimentType.getSentimentType("negative"));
		assertEquals(SentimentType.neutral, SentimentType.getSentimentType("Positive"));
		assertEquals(SentimentType.positive, new Sentiment(0.6).getSentimentType());
		assertEquals(SentimentType.negative, new Sentiment(0.5).getSentimentType());
	}
}
