package com.ixvovo.api;

import com.ixvovo.document.DocumentBuilder;
import com.ixvovo.sentence.TextSegment;
import com.ixvovo.sentiment.DocumentSentiment;
import com.ixvovo.sentiment.EntitySentiment;
import com.ixvovo.sentiment.Sentiment;
import com.ixvovo.sentiment.SentimentType;
import com.ixvovo.util.Entity;
import com.ixvovo.util.StringEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* VakSentClient Example
* 
* Vaksentclient takes in a list of strings, converts them into XML format and queries the vaksent server.
* Vaksent server give you sentiments in relation to the querying document.
* Once the server has evaluated the document, in delivers sentiments in the form of Sentiments, Sentence Sentiments, and Entity Sentiments.
* 
* Each document returns a DocumentSentiment.
* DocumentSentiments will return a Category (positive, negative or neutral) to indicate 
* the sentiment of the document.
*/

public class VakSentClient extends Client {

	/**
	 * The address is built once per instance, from the hostname returned when the field is
	 * initialised.
	 */
	String url = "http://" + getServerHostname() + "/apis/vaksent/";

	public VakSentClient() {
	}

	/**
	 * Accepts a list of documents and returns their corresponding sentiments 
	 * 	 
	 * @param documents list of documents
	 * @return ArrayList<Sentiment> containing one DocumentSentiment per document
	 * @exception ClientException
	 */
	public ArrayList<Sentiment> getSentiments(List<String> documents)
			throws ClientException {
		// A null entity leaves the "object" parameter out of the query.
		return getSentimentsForEntity(documents, null);
	}

	/**
	 * Accepts a list of documents and an optional entity and returns the sentiment 
	 * of each document together with its sentences, entities and holders
	 * @param documents list of documents
	 * @param entity the entity to query for, or null
	 * @return ArrayList<Sentiment> containing the sentiment for the text
	 *         and each text's corresponding entities
	 * @exception ClientException
	 */
	private ArrayList<Sentiment> getSentimentsForEntity(List<String> documents,
			String entity) throws ClientException {

		// Create a list to hold the results of the method
		ArrayList<Sentiment> resultSentimentList = new ArrayList<Sentiment>();

		// A null or empty list sends no request and returns an empty list.
		if (documents != null && documents.size() != 0) {
			StringBuilder sb = new StringBuilder();

			// Generate the XML version of the query text
			String convertedText = convertToXML(documents);
			// Parameters go in this order: key, version, the XML form of the documents, then
			// "object" only when an entity is given. For example:
			// key=K&v=V&text=<xml>&object=Toyota.
			sb.append("key=" + key + "&v=" + getVersionDetails() + "&text="
					+ convertedText);
			if (entity != null) {
				sb.append("&object=" + entity);
			}
			String queryText = sb.toString();

			// A malformed address or a non-numeric status code is only printed. In both cases
			// nothing has been added yet, so the caller gets an empty list rather than an
			// exception.
			try {
                                // Create a new instance of URL class
				URL urlAddress = new URL(url);
                                // Forward the query
				Document XMLDocument = parseXmlFile(urlAddress, queryText);
                                
                                // We start checking to see if the return document is valid.
				if (XMLDocument != null) {
					// Check the version information returned by the server.
					performVersioningChecks(XMLDocument);
                                        
					// The first child of the root holds the status code.
					int statusCode = Integer.parseInt(XMLDocument
							.getChildNodes().item(0).getChildNodes().item(0)
							.getTextContent());
					// If the status code is 0, it means the request was executed successfully.
					// Otherwise, the second child of the root holds the error message.
					if (statusCode == 0) {
                                                // Node holding the list of documents
						Node documentsNode = XMLDocument.getChildNodes().item(0)
								.getChildNodes().item(1).getChildNodes()
								.item(0);
						
						// Each child of the documents node is one document. Its fields are read by
						// position: the second child holds the text and the third holds the
						// overall sentiment.
						for (int i = 0; i < documentsNode.getChildNodes()
								.getLength(); i++) {
							// parse documents and the corresponding sentiment
							Element document = (Element) documentsNode
									.getChildNodes().item(i);
							String text = document.getChildNodes().item(1)
									.getTextContent();
							String overallSentiment = document.getChildNodes()
									.item(2).getTextContent();
							
                                                        // We create new a DocumentSentiment to store the 
                                                        // document and its corresponding sentiment.
                                                        DocumentSentiment ds = new DocumentSentiment();
                                                        ds.setText(DocumentBuilder.getInstance(text));
							ds.setSentimentType(SentimentType
									.getSentimentType(overallSentiment));
                                                        resultSentimentList.add(ds);
                                                
							// Parse the sentences of a document and the 
                                                        // corresponding sentiment
							NodeList sentenceSentiments = document
									.getElementsByTagName("sentence");
							// getElementsByTagName searches all descendants, so a "sentence"
							// element at any depth below this document is included, not only
							// direct children.
							for (int j = 0; j < sentenceSentiments.getLength(); j++) {
								Node eachSentence = sentenceSentiments.item(j);
								String eachText = eachSentence.getChildNodes()
										.item(1).getTextContent();
								String eachSentiment = eachSentence
										.getChildNodes().item(2)
										.getTextContent();

								// We add the sentence sentiment values 
                                                                // into the EntitySentiment
								EntitySentiment es = new EntitySentiment();
								// The same TextSegment instance serves as the map key in the
								// document sentiment and as the text of the sentence's
								// EntitySentiment.
								TextSegment ts = DocumentBuilder.getInstance(eachText);
								es.setText(ts);
								es.setSentimentType(SentimentType
										.getSentimentType(eachSentiment));
								// Each sentence sentiment is stored as an EntitySentiment, so its
								// entity and holder sentiments can be added after it is
								// registered.
								ds.addSentenceSentiment(ts,es);

								// check to see if entities are included in the result
								if (eachSentence.getChildNodes().getLength() > 3
										&& "entities".equals(eachSentence
												.getChildNodes().item(3)
												.getNodeName())) {
									// Entities are optional and are read only when the fourth
									// child of the sentence is named "entities". Each entity child
									// gives its text first and its sentiment second.
									Node entities = eachSentence
											.getChildNodes().item(3);
									// parse entities and the corresponding sentiment
									for (int k = 0; k < entities
											.getChildNodes().getLength(); k++) {
										Node entityNode = entities
												.getChildNodes().item(k);
										String entityText = entityNode
												.getChildNodes().item(0)
												.getTextContent();
										String entitySentiment = entityNode
												.getChildNodes().item(1)
												.getTextContent();
										es.addEntitySentiment(
												new StringEntity(entityText), 
												new Sentiment(SentimentType
														.getSentimentType(entitySentiment)));
									}
								}
								// Holders are read only from the fifth child. They are picked up
								// only when an "entities" element sits at the fourth position
								// ahead of them.
								if (eachSentence.getChildNodes().getLength() > 4
										&& "holders".equals(eachSentence
												.getChildNodes().item(4)
												.getNodeName())) {
									Node holders = eachSentence
											.getChildNodes().item(4);
									// parse holders and the corresponding sentiment
									for (int k = 0; k < holders.getChildNodes()
											.getLength(); k++) {
										Node entityNode = holders
												.getChildNodes().item(k);
										String entityText = entityNode
												.getChildNodes().item(0)
												.getTextContent();
										String entitySentiment = entityNode
												.getChildNodes().item(1)
												.getTextContent();
										es.addHolderSentiment(
												new StringEntity(entityText), 
												new Sentiment(SentimentType
														.getSentimentType(entitySentiment)));
									}
								}
							}
						}
					} else {
						// On a non-zero status, the second child of the root is read as the error
						// message rather than as the documents node.
						String errorMessage = XMLDocument.getChildNodes()
								.item(0).getChildNodes().item(1).getTextContent();
						// Status code 4 reports a problem with the API key
						if(statusCode == 4){
							// The key value itself is placed in the exception text.
							throw new ClientException("API key: " + key +".  "+ errorMessage);
						}
						throw new ClientException(errorMessage);
					}
				} else {
					// A null parsed document is reported as a connection failure.
					throw new ClientException(
							"Internet connectivity problem.  Unable to contact the server.");
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		return resultSentimentList;
	}


	/**
	 * Sends a batch of mixed-language documents without an entity, then prints each entity
	 * sentiment found per sentence.
	 */
	public static void main(String[] args) {

		// Create an instance of the client class
		VakSentClient client = new VakSentClient();
		// Let's test with some simple examples
		
		try {
			//EXAMPLE 1
                        ArrayList<String> query = new ArrayList<String>();
			//Please note that this API classifies a DOCUMENT as positive, negative or neutral
                        
                        query.add("John and not   Bruce said that this is not a bad car.  But they both hated it.");
			query.add("I deny that it can never be said that this is not a beautiful car.");
			query.add("The market thinks that Apple and not HTC is going to win.");
			query.add("The prime minister regrets that his country, though not its parliament, is poor.");
			query.add("\u00e6\u02c6\u2018\u00e4\u00b8\ufffd\u00e5\u2013\u0153\u00e6\u00ad\u00a1\u00e6\u2013\u00b0\u00e7\u0161\u201e\u00e8\u00b1\ufffd\u00e7\u201d\u00b0.");
			query.add("No me gusta el nuevo %Toyota%.");
                        query.add("Testing %");

                        // calls the client to the server and stores
                        // the result into the arraylist 'results'
			System.out.println("EXAMPLE1 - NO ENTITIES");
			ArrayList<Sentiment> results = client.getSentiments(query);
                        System.out.println(results);
                        for (Sentiment sDoc: results){
                                
                                // getSentiments only ever adds DocumentSentiment objects to its
                                // result, so this cast holds for every element.
                                DocumentSentiment doc = (DocumentSentiment)sDoc;
                                System.out.println(">> The document is "+sDoc.getText());
                                
                                Map<TextSegment,Sentiment> sentenceSentimentMap = doc.getSentenceSentiment();
                                for (TextSegment t: sentenceSentimentMap.keySet()){
                                        
                                        // Sentence values are added as EntitySentiment objects by
                                        // getSentimentsForEntity, which is what this cast relies
                                        // on.
                                        HashMap<Entity,Sentiment> entitySentimentMap = ((EntitySentiment)sentenceSentimentMap.get(t)).getEntitySentiment();
                                        for (Entity entity: entitySentimentMap.keySet()) {
                                                System.out.println("Entity: "+entity+" and sentiment: "+entitySentimentMap.get(entity).getSentimentType()+" in sentence "+t);
                                                if (SentimentType.positive.equals(entitySentimentMap.get(entity).getSentimentType())) {
                                                        System.out.println("This is a positive mention.");
                                                }
                                                if (SentimentType.negative.equals(entitySentimentMap.get(entity).getSentimentType())) {
                                                        System.out.println("This is a negative mention.");
                                                }
                                                if (SentimentType.neutral.equals(entitySentimentMap.get(entity).getSentimentType())) {
                                                        System.out.println("This is a neutral mention.");
                                                }
                                        }
                                }
                        }

		} catch (ClientException e) {
			System.err.println("Error: " + e.getMessage());
		}

	}
}
