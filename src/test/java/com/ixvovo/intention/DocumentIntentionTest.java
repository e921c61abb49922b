package com.ixvovo.intention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvovo.document.DocumentBuilder;
import com.ixvovo.util.StringEntity;

import org.junit.Test;

public class DocumentIntentionTest {

	private static final String FIRST = "I want to buy Bob a Toyota not a Honda";

	@Test
	public void rendersSentenceIntentionsInTheThreeForms() {
		EntityIntention purchase = new EntityIntention(IntentionType.purchase);
		purchase.setText(DocumentBuilder.getInstance(FIRST));
		purchase.addObjectOfIntention(new StringEntity("Toyota"), false);
		purchase.addAlternativeOfIntention(new StringEntity("Honda"), true);
		purchase.addHolderOfIntention(new StringEntity("I"), false);
		purchase.addRecipientOfIntention(new StringEntity("Bob"), true);
		EntityIntention untyped = new EntityIntention();
		untyped.setText(DocumentBuilder.getInstance("Not <now>"));
		untyped.setNegated(true);
		DocumentIntention document = new DocumentIntention();
		document.setText(DocumentBuilder.getInstance(FIRST + ". Not <now>"));
		document.setIntentionType(IntentionType.purchase);
		document.addSentenceIntention(purchase.getText(), purchase);
		document.addSentenceIntention(untyped.getText(), untyped);

		String text = document.toString();
		assertTrue(text, text.contains("Sentence 1: " + FIRST
				+ "\nIntention: purchase\nObject: Toyota\nAlternative: Honda (negated)\nHolder: I\nRecipient: Bob (negated)\n"));
		assertTrue(text, text.endsWith("Sentence 2: Not <now>\nIntention: null\t(negated)\n"));

		String xml = document.toXMLString();
		assertTrue(xml, xml.contains("<sentence><index>1</index><text><![CDATA[" + FIRST + "]]></text>"
				+ "<intention>purchase</intention><polarity>positive</polarity>"
				+ "<objects><object><value>Toyota</value><polarity>positive</polarity></object></objects>"
				+ "<alternatives><alternative><value>Honda</value><polarity>negative</polarity></alternative></alternatives>"
				+ "<holders><holder><value>I</value><polarity>positive</polarity></holder></holders>"
				+ "<recipients><recipient><value>Bob</value><polarity>negative</polarity></recipient></recipients></sentence>"));
		assertTrue(xml, xml.endsWith("<index>2</index><text><![CDATA[Not <now>]]></text>"
				+ "<intention>other</intention><polarity>negative</polarity></sentence></sentences>"));

		String web = document.toWebString();
		assertTrue(web, web.startsWith("Document: "));
		assertTrue(web, web.contains("<tr><td>Toyota</td><td>purchase </td></tr>"));
		assertTrue(web, web.contains("<tr><td>Honda</td><td>purchase (negated)</td></tr>"));
		assertTrue(web, web.contains("<th>Recipients</th><th>Negated?</th><tr><td>Bob</td><td>true</td></tr>"));
		assertTrue(web, web.endsWith("Sentence 2: Not &lt;now&gt; = [ <font color='blue'> the intention is to null (negated)</font> ]<br/><br/>"));
	}

	@Test
	public void cdataEndInTextIsSplitAcrossSections() {
		EntityIntention intention = new EntityIntention();
		intention.setText(DocumentBuilder.getInstance("a]]>b"));
		String xml = intention.toXMLString();
		assertTrue(xml, xml.startsWith("<text><![CDATA[a]]]]><![CDATA[>b]]></text>"));
	}

	@Test
	public void intentionTypeMatchesExactNames() {
		assertEquals(IntentionType.praise, IntentionType.getIntentionType("praise"));
		assertEquals(IntentionType.other, IntentionType.getIntentionType("Purchase"));
	}
}
