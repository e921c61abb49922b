/*
 * Stand-in for the remote vaksent sentiment service, which can't be had here. It answers
 * POST /apis/vaksent/ in the form VakSentClient reads: the VADER analyzer gives the sentiment of
 * each document and sentence, and word rules pick out the entities and opinion holders. It keeps
 * no accounts: any non-empty key is taken.
 */
package vaksent;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.ixvovo.document.DocumentBuilder;
import com.ixvovo.sentence.TextSegment;
import com.ixvovo.sentiment.DocumentSentiment;
import com.ixvovo.sentiment.EntitySentiment;
import com.ixvovo.sentiment.Sentiment;
import com.ixvovo.sentiment.SentimentType;
import com.ixvovo.util.StringEntity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vader.sentiment.analyzer.SentimentAnalyzer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class VakSentServer {

	private static final String VERSION = "1.0";
	private static final List<String> REPORTING_VERBS = Arrays.asList("said", "says", "thinks", "regrets", "deny", "denies");

	/**
	 * Starts the service on the port given as the first argument, 8080 by default.
	 */
	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stand-in vaksent service on localhost:" + server.getAddress().getPort());
	}

	/**
	 * Starts the service on localhost; port 0 takes a free port.
	 */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/apis/vaksent/", VakSentServer::handle);
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] pair = field.split("=", 2);
			form.put(pair[0], pair.length > 1 ? URLDecoder.decode(pair[1], UTF_8) : "");
		}
		String body;
		if (form.getOrDefault("key", "").isEmpty()) {
			body = "<status>4</status><message>No API key was given.</message>";
		} else {
			try {
				body = answer(form.get("text"));
			} catch (Exception e) {
				body = "<status>1</status><message>The documents can't be read.</message>";
			}
		}
		byte[] response = ("<response version=\"" + VERSION + "\">" + body + "</response>").getBytes(UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, response.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(response);
		}
	}

	private static String answer(String text) throws Exception {
		NodeList documents = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(text))).getElementsByTagName("document");
		StringBuilder answer = new StringBuilder("<status>0</status><result><documents>");
		for (int i = 0; i < documents.getLength(); i++) {
			String documentText = documents.item(i).getTextContent();
			DocumentSentiment document = new DocumentSentiment();
			document.setText(DocumentBuilder.getInstance(documentText));
			document.setSentimentType(sentimentOf(documentText));
			for (String sentenceText : documentText.trim().split("(?<=[.!?])\\s+")) {
				TextSegment segment = DocumentBuilder.getInstance(sentenceText);
				EntitySentiment sentence = new EntitySentiment();
				sentence.setText(segment);
				sentence.setSentimentType(sentimentOf(sentenceText));
				List<String> words = segment.getWords();
				for (int w = 0; w < words.size(); w++) {
					String word = words.get(w).replaceAll("\\P{L}", "");
					if (word.isEmpty() || !Character.isUpperCase(word.charAt(0))) {
						continue;
					}
					if (w > 0) {
						sentence.addEntitySentiment(new StringEntity(word), new Sentiment(sentence.getSentimentType()));
					}
					if (w + 1 < words.size() && REPORTING_VERBS.contains(words.get(w + 1).replaceAll("\\P{L}", "").toLowerCase())) {
						sentence.addHolderSentiment(new StringEntity(word), new Sentiment(sentence.getSentimentType()));
					}
				}
				document.addSentenceSentiment(segment, sentence);
			}
			answer.append("<document><index>" + (i + 1) + "</index>" + document.toXMLString() + "</document>");
		}
		return answer.append("</documents></result>").toString();
	}

	/**
	 * VADER's compound score: 0.05 and above is positive, -0.05 and below negative.
	 */
	private static SentimentType sentimentOf(String text) throws IOException {
		SentimentAnalyzer analyzer = new SentimentAnalyzer(text);
		analyzer.analyze();
		float compound = analyzer.getPolarity().get("compound");
		return compound >= 0.05 ? SentimentType.positive : compound <= -0.05 ? SentimentType.negative : SentimentType.neutral;
	}
}
