package com.ixvovo.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Base of the service clients: the API key, the service's address, and the XML sent and received.
 * The key is the system property "ixvovo.key"; the host and port, "ixvovo.hostname".
 */
public abstract class Client {

	private static final String VERSION = "1.0";

	protected String key = System.getProperty("ixvovo.key", "");

	public String getServerHostname() {
		return System.getProperty("ixvovo.hostname", "localhost:8080");
	}

	public String getVersionDetails() {
		return VERSION;
	}

	/**
	 * Wraps each document in a CDATA section of a documents element, URL-encoded in UTF-8 for a
	 * form field.
	 */
	protected String convertToXML(List<String> documents) {
		StringBuilder xml = new StringBuilder("<documents>");
		for (String document : documents) {
			xml.append("<document><![CDATA[").append(document.replace("]]>", "]]]]><![CDATA[>"))
					.append("]]></document>");
		}
		xml.append("</documents>");
		return URLEncoder.encode(xml.toString(), StandardCharsets.UTF_8);
	}

	/**
	 * Posts the query as a form and parses the answer.
	 * 
	 * @return the answer, or null when the service can't be reached or its answer can't be read
	 */
	protected Document parseXmlFile(URL url, String query) {
		try {
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(query.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = connection.getInputStream()) {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			}
		} catch (IOException | ParserConfigurationException | SAXException e) {
			return null;
		}
	}

	/**
	 * Prints a notice when the service answers with another version than this client's.
	 */
	protected void performVersioningChecks(Document document) {
		String version = document.getDocumentElement().getAttribute("version");
		if (!getVersionDetails().equals(version)) {
			System.err.println("Notice: the service answers with API version " + version + ", this client uses "
					+ getVersionDetails() + ".");
		}
	}
}
