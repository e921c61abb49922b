package com.ixvovo.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvovo.document.DocumentBuilder;
import com.ixvovo.util.StringEntity;

import org.junit.Test;

public class DocumentEventTest {

	private static final String FIRST = "Acme lists its shares in London at 10 dollars";

	@Test
	public void rendersSentenceEventsInTheThreeForms() {
		EntityEvent ipo = new EntityEvent();
		ipo.setEventType(EventType.ipo);
		ipo.setText(DocumentBuilder.getInstance(FIRST));
		ipo.addActor(new StringEntity("Acme"), false);
		ipo.addExperiencer(new StringEntity("investors"), true);
		ipo.addObject(new StringEntity("shares"), false);
		ipo.addPrice(new StringEntity("10 dollars"), false);
		ipo.addLocation(new StringEntity("London"), true);
		EntityEvent untyped = new EntityEvent();
		untyped.setText(DocumentBuilder.getInstance("No deal"));
		untyped.setNegated(true);
		DocumentEvent document = new DocumentEvent();
		document.setText(DocumentBuilder.getInstance(FIRST + ". No deal"));
		document.addSentenceEvent(ipo.getText(), ipo);
		document.addSentenceEvent(untyped.getText(), untyped);

		String text = document.toString();
		assertTrue(text, text.contains("Sentence 1: " + FIRST + "\nEvent: IPO\nActor: Acme\nExperiencer: investors (negated)\n"
				+ "Object: shares\nPrice: 10 dollars\nLocation: London (negated)\n"));
		assertTrue(text, text.endsWith("Sentence 2: No deal\nEvent: null\t(negated)\n"));

		String xml = document.toXMLString();
		assertTrue(xml, xml.contains("<sentence><index>1</index><text><![CDATA[" + FIRST + "]]></text>"
				+ "<event>IPO</event><polarity>positive</polarity>"
				+ "<actors><actor><value>Acme</value><polarity>positive</polarity></actor></actors>"
				+ "<experiencers><experiencer><value>investors</value><polarity>negative</polarity></experiencer></experiencers>"
				+ "<objects><object><value>shares</value><polarity>positive</polarity></object></objects>"
				+ "<prices><price><value>10 dollars</value><polarity>positive</polarity></price></prices>"
				+ "<locations><location><value>London</value><polarity>negative</polarity></location></locations></sentence>"));
		assertTrue(xml, xml.endsWith("<index>2</index><text><![CDATA[No deal]]></text>"
				+ "<event>other</event><polarity>negative</polarity></sentence></sentences>"));

		String web = document.toWebString();
		assertTrue(web, web.startsWith("Document: "));
		assertTrue(web, web.contains(FIRST + " = [ <font color='blue'> the event is IPO</font> ]<br/>"
				+ "<br/><table><th>Actors</th><th>Negated?</th><tr><td>Acme</td><td>false</td></tr></table>"
				+ "<br/><table><th>Experiencers</th><th>Negated?</th><tr><td>investors</td><td>true</td></tr></table>"));
		assertTrue(web, web.endsWith("Sentence 2: No deal = [ <font color='blue'> the event is null (negated)</font> ]<br/><br/>"));
	}

	@Test
	public void eventTypeMatchesLabelsNotFieldNames() {
		assertEquals(EventType.ipo, EventType.getEventType("IPO"));
		assertEquals(EventType.other, EventType.getEventType("ipo"));
		assertEquals(EventType.partnership_formation, EventType.getEventType("partnership"));
	}
}
