package com.ixvovo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixvovo.sentiment.DocumentSentiment;
import com.ixvovo.sentiment.EntitySentiment;
import com.ixvovo.sentiment.Sentiment;
import com.ixvovo.sentiment.SentimentType;
import com.ixvovo.util.StringEntity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import vaksent.VakSentServer;

public class VakSentClientTest {

	private static HttpServer server;

	@BeforeClass
	public static void startService() throws Exception {
		server = VakSentServer.start(0);
	}

	@AfterClass
	public static void stopService() {
		server.stop(0);
	}

	@Before
	public void pointAtService() {
		System.setProperty("ixvovo.hostname", "localhost:" + server.getAddress().getPort());
		System.setProperty("ixvovo.key", "test-key");
	}

	@After
	public void clearSettings() {
		System.clearProperty("ixvovo.hostname");
		System.clearProperty("ixvovo.key");
	}

	@Test
	public void getSentimentsReadsDocumentsSentencesEntitiesAndHolders() throws Exception {
		List<Sentiment> results = new VakSentClient().getSentiments(
				Arrays.asList("John and Bruce said that this is a great car.  But they hated it.", "Testing %", "a]]>b"));

		assertEquals(3, results.size());
		assertEquals("John and Bruce said that this is a great car. But they hated it.", results.get(0).getText().toString());
		List<Sentiment> sentences = new ArrayList<Sentiment>(((DocumentSentiment) results.get(0)).getSentenceSentiment().values());
		assertEquals(2, sentences.size());
		EntitySentiment first = (EntitySentiment) sentences.get(0);
		assertEquals("John and Bruce said that this is a great car.", first.getText().toString());
		assertEquals(SentimentType.positive, first.getSentimentType());
		assertEquals(SentimentType.positive, first.getEntitySentiment().get(new StringEntity("Bruce")).getSentimentType());
		assertEquals(SentimentType.positive, first.getHolderSentiment().get(new StringEntity("Bruce")).getSentimentType());
		assertEquals("But they hated it.", sentences.get(1).getText().toString());
		assertEquals(SentimentType.negative, sentences.get(1).getSentimentType());
		assertEquals("Testing %", results.get(1).getText().toString());
		assertEquals(SentimentType.neutral, results.get(1).getSentimentType());
		assertEquals("a]]>b", results.get(2).getText().toString());
	}

	@Test
	public void mainListsEachDocumentAndItsEntityMentions() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			VakSentClient.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String output = printed.toString();
		assertEquals(output, 7, output.split(">> The document is ", -1).length - 1);
		assertTrue(output, output.contains(">> The document is Testing %\n"));
		assertTrue(output, output.contains("Entity: Toyota and sentiment: negative in sentence No me gusta el nuevo %Toyota%.\n"
				+ "This is a negative mention.\n"));
	}

	@Test
	public void refusedKeyIsReported() {
		System.setProperty("ixvovo.key", "");
		try {
			new VakSentClient().getSentiments(Arrays.asList("A fine day."));
			fail();
		} catch (ClientException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("API key:"));
		}
	}

	@Test
	public void unreachableServiceIsReportedAndAnEmptyListSendsNothing() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("ixvovo.hostname", "localhost:" + socket.getLocalPort());
		}
		VakSentClient client = new VakSentClient();
		assertTrue(client.getSentiments(Collections.<String>emptyList()).isEmpty());
		try {
			client.getSentiments(Arrays.asList("A fine day."));
			fail();
		} catch (ClientException e) {
			assertEquals("Internet connectivity problem.  Unable to contact the server.", e.getMessage());
		}
	}
}
