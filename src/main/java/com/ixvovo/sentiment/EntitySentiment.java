/*
 * Holds the overall sentiment of a text plus two per-entity maps, one for entities the sentiment
 * is about and one for opinion holders, both filled through the add methods. It renders them as
 * plain text, as an XML fragment and as HTML tables. Each renderer writes the overall text and
 * type first, then walks the target map and then the holder map. For each entry it writes the
 * polarity, an intensity bucket taken from the size of the value, and the chunks in the nested
 * Sentiment's relation maps, each cut down to its word range by the private segment helper. Both
 * maps are HashMaps, so entries come out in no fixed order.
 */
package com.ixvovo.sentiment;

import com.ixvovo.sentence.Chunk;
import com.ixvovo.sentence.SimpleTextSegment;
import com.ixvovo.sentence.TextSegment;
import com.ixvovo.util.Entity;
import com.ixvovo.util.Range;

import java.util.HashMap;
import java.util.Objects;

/**
 * EntitySentiment extends Sentiment and keeps track of the sentiment values
 * associated to entities.
 * 
 * @see com.ixvovo.sentiment.Sentiment
 * @see com.ixvovo.util.Entity
 */
public class EntitySentiment extends Sentiment {

	/**
	 * Keyed by Entity equality, so adding an equal entity again replaces its earlier Sentiment
	 * rather than adding a second row.
	 */
	protected HashMap<Entity, Sentiment> entitySentiment;
	/**
	 * Kept apart from the target map, so the same entity can appear in both and is then rendered
	 * once in each section.
	 */
	protected HashMap<Entity, Sentiment> holderSentiment;

	/**
	 * The empty constructor.
	 */
	public EntitySentiment() {
		// Every constructor creates both maps empty, so the renderers can iterate them even when
		// nothing has been added.
		super();
		entitySentiment = new HashMap<Entity, Sentiment>();
		holderSentiment = new HashMap<Entity, Sentiment>();
	}

	/**
	 * Creates an EntitySentiment that stores the sentiment value specified.
	 * 
	 * @param value
	 *            the sentiment value
	 */
	public EntitySentiment(double value) {
		super(value);
		entitySentiment = new HashMap<Entity, Sentiment>();
		holderSentiment = new HashMap<Entity, Sentiment>();
	}

	/**
	 * Creates an EntitySentiment that stores the sentiment value and type
	 * specified.
	 * 
	 * @param value
	 *            the sentiment value
	 * @param type
	 *            the sentiment type
	 */
	public EntitySentiment(double value, SentimentType type) {
		super(value, type);
		entitySentiment = new HashMap<Entity, Sentiment>();
		holderSentiment = new HashMap<Entity, Sentiment>();
	}

	/**
	 * Creates an EntitySentiment that stores the sentiment value, type and
	 * corresponding text segment specified.
	 * 
	 * @param value
	 *            the sentiment value
	 * @param type
	 *            the sentiment type
	 * @param text
	 *            the corresponding text that was the source of the sentiment
	 * @see com.ixvovo.sentence.TextSegment
	 */
	public EntitySentiment(double value, SentimentType type, TextSegment text) {
		super(value, type, text);
		entitySentiment = new HashMap<Entity, Sentiment>();
		holderSentiment = new HashMap<Entity, Sentiment>();
	}

	/**
	 * Stores the sentiment for a single entity of the text and associates it
	 * with the corresponding Entity instance.
	 * 
	 * @param entity
	 *            the Entity instance.
	 * @param sentiment
	 *            the Sentiment instance that stores the sentiment values and
	 *            relations for a single entity.
	 */
	public void addEntitySentiment(Entity entity, Sentiment sentiment) {
		// Stores the caller's Sentiment by reference, so later changes to it show up in every
		// rendering.
		entitySentiment.put(entity, sentiment);
	}

	/**
	 * Works like addEntitySentiment but fills the holder map, which the renderers print in a
	 * separate section without a holder column.
	 */
	public void addHolderSentiment(Entity entity, Sentiment sentiment) {
		holderSentiment.put(entity, sentiment);
	}

	/**
	 * Retrieves the sentiment for each entity. Each entity is represented by a
	 * single Entity instance associated with a Sentiment instance.
	 * 
	 * @return a HashMap that associates each entity with a sentiment.
	 */
	public HashMap<Entity, Sentiment> getEntitySentiment() {
		// Returns the live map, so entries a caller adds or removes here change what the renderers
		// print.
		return entitySentiment;
	}

	public HashMap<Entity, Sentiment> getHolderSentiment() {
		return holderSentiment;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixvovo.sentiment.Sentiment#toString()
	 */
	@Override
	public String toString() {
		// The constructors that take no text leave it null, and it is printed as empty.
		StringBuffer buffer = new StringBuffer(Objects.toString(getText(), ""));

		// The overall type comes from Sentiment.getSentimentType, which falls back to positive
		// above 0.5 and negative otherwise when no type was set.
		buffer.append('\n');
		buffer.append("Sentiment: " + getSentimentType());
		buffer.append('\n');
		for (Entity entity : entitySentiment.keySet()) {
			buffer.append("Entity: " + entity.toString());
			buffer.append('\t');
			buffer.append(entitySentiment.get(entity).getSentimentType());
			buffer.append('\t');
			// In holder relations only chunks flagged false are printed, but every chunk adds a
			// space, so {A:false, B:true} prints "Holder:[ A  ]".
			if (entitySentiment.get(entity).getHolderRelations() != null && entitySentiment.get(entity).getHolderRelations().size() > 0) {
				buffer.append("Holder:").append('[').append(' ');
				for (Chunk chunk : entitySentiment.get(entity).getHolderRelations().keySet()) {
					if (!entitySentiment.get(entity).getHolderRelations().get(chunk)) {
						buffer.append(segment(chunk.getTextSegment(), chunk.getRange()));
					}
					buffer.append(' ');
				}
				buffer.append(']');
			}

			buffer.append('\t');
			// Every sentiment chunk is printed, and a true flag marks it as negated, e.g.
			// {good:false, bad:true} prints "/Sentiment: good bad:negated /".
			if (entitySentiment.get(entity).getSentimentRelations() != null && entitySentiment.get(entity).getSentimentRelations().size() > 0) {
				buffer.append("/Sentiment:").append(' ');
				for (Chunk chunk : entitySentiment.get(entity).getSentimentRelations().keySet()) {
					buffer.append(segment(chunk.getTextSegment(), chunk.getRange()));
					if (entitySentiment.get(entity).getSentimentRelations().get(chunk)) {
						buffer.append(':');
						buffer.append("negated");
					}
					buffer.append(' ');
				}
				buffer.append('/');
			}
			buffer.append('\n');
		}
		// Holder rows print their sentiment relations but no holder relations.
		for (Entity entity : holderSentiment.keySet()) {
			buffer.append("Holder: " + entity.toString());
			buffer.append('\t');
			buffer.append(holderSentiment.get(entity).getSentimentType());
			buffer.append('\t');
			if (holderSentiment.get(entity).getSentimentRelations() != null && holderSentiment.get(entity).getSentimentRelations().size() > 0) {
				buffer.append("/Sentiment:").append(' ');
				for (Chunk chunk : holderSentiment.get(entity).getSentimentRelations().keySet()) {
					buffer.append(segment(chunk.getTextSegment(), chunk.getRange()));
					if (holderSentiment.get(entity).getSentimentRelations().get(chunk)) {
						buffer.append(':');
						buffer.append("negated");
					}
					buffer.append(' ');
				}
				buffer.append('/');
			}
			buffer.append('\n');
		}
		return buffer.toString();
	}

	public String toXMLString() {
		// The result has no single root element, and DocumentSentiment.toXMLString appends its
		// sentences element right after it.
		StringBuffer buffer = new StringBuffer();
		buffer.append("<text>");
		// The text is wrapped in CDATA by escapeXMLBig, while entity names and chunks below are
		// entity-escaped by escapeXML.
		buffer.append(escapeXMLBig(Objects.toString(getText(), "")));
		buffer.append("</text>");
		buffer.append("<sentiment>");
		buffer.append(getSentimentType());
		buffer.append("</sentiment>");
		if (entitySentiment != null && entitySentiment.size() > 0) {
			buffer.append("<entities>");
			for (Entity entity : entitySentiment.keySet()) {
				buffer.append("<record>");
				buffer.append("<entity>");
				buffer.append(escapeXML(entity.toString()));
				buffer.append("</entity><polarity>");
				buffer.append(entitySentiment.get(entity).getSentimentType());
				buffer.append("</polarity><intensity>");
				// Intensity is "zero" for a neutral type whatever the value; otherwise it is
				// "strong" when the absolute value exceeds 3, so -3.5 gives strong and exactly 3
				// gives weak.
				if (entitySentiment.get(entity).getSentimentType().equals(SentimentType.neutral))
					buffer.append("zero");
				else
					buffer.append((Math.abs(entitySentiment.get(entity).getSentimentValue()) > 3) ? "strong" : "weak");
				buffer.append("</intensity><holders>");
				// The holders element is always written, and it stays empty when there are no
				// relations or every holder chunk is flagged true.
				if (entitySentiment.get(entity).getHolderRelations() != null && entitySentiment.get(entity).getHolderRelations().size() > 0) {
					for (Chunk chunk : entitySentiment.get(entity).getHolderRelations().keySet()) {
						if (!entitySentiment.get(entity).getHolderRelations().get(chunk)) {
							buffer.append("<holder>").append(escapeXML(segment(chunk.getTextSegment(), chunk.getRange()).toString()))
									.append("</holder>");
						}
					}
				}
				buffer.append("</holders><sentiments>");
				if (entitySentiment.get(entity).getSentimentRelations() != null && entitySentiment.get(entity).getSentimentRelations().size() > 0) {
					for (Chunk chunk : entitySentiment.get(entity).getSentimentRelations().keySet()) {
						// A negated chunk is nested as a negated element inside its sentiment
						// element, so readers must look one level deeper for it.
						if (entitySentiment.get(entity).getSentimentRelations().get(chunk)) {
							buffer.append("<sentiment>");
							buffer.append("<negated>");
							buffer.append(escapeXML(segment(chunk.getTextSegment(), chunk.getRange()).toString()));
							buffer.append("</negated>");
							buffer.append("</sentiment>");
						} else {
							buffer.append("<sentiment>");
							buffer.append(escapeXML(segment(chunk.getTextSegment(), chunk.getRange()).toString()));
							buffer.append("</sentiment>");
						}
					}
				}
				buffer.append("</sentiments>");
				buffer.append("</record>");
			}
			buffer.append("</entities>");
		}

		// Holder records mirror entity records but have no holders element.
		if (holderSentiment != null && holderSentiment.size() > 0) {
			buffer.append("<holders>");
			for (Entity entity : holderSentiment.keySet()) {
				buffer.append("<record>");
				buffer.append("<holder>");
				buffer.append(escapeXML(entity.toString()));
				buffer.append("</holder><polarity>");
				buffer.append(holderSentiment.get(entity).getSentimentType());
				buffer.append("</polarity><intensity>");
				if (holderSentiment.get(entity).getSentimentType().equals(SentimentType.neutral))
					buffer.append("zero");
				else
					buffer.append((Math.abs(holderSentiment.get(entity).getSentimentValue()) > 3) ? "strong" : "weak");
				buffer.append("</intensity><sentiments>");
				if (holderSentiment.get(entity).getSentimentRelations() != null && holderSentiment.get(entity).getSentimentRelations().size() > 0) {
					for (Chunk chunk : holderSentiment.get(entity).getSentimentRelations().keySet()) {
						if (holderSentiment.get(entity).getSentimentRelations().get(chunk)) {
							buffer.append("<sentiment>");
							buffer.append("<negated>");
							buffer.append(escapeXML(segment(chunk.getTextSegment(), chunk.getRange()).toString()));
							buffer.append("</negated>");
							buffer.append("</sentiment>");
						} else {
							buffer.append("<sentiment>");
							buffer.append(escapeXML(segment(chunk.getTextSegment(), chunk.getRange()).toString()));
							buffer.append("</sentiment>");
						}
					}
				}
				buffer.append("</sentiments>");
				buffer.append("</record>");
			}
			buffer.append("</holders>");
		}
		return buffer.toString();
	}

	public String toWebString() {
		// Unlike the XML output, the text is entity-escaped, because this string is HTML that a
		// page shows directly.
		StringBuffer buffer = new StringBuffer(escapeXML(Objects.toString(getText(), "")));
		buffer.append(" = [ <font color='blue'>");
		buffer.append(getSentimentType());
		buffer.append("</font> ]");
		buffer.append("<br/>");
		if (entitySentiment != null && entitySentiment.size() > 0) {
			buffer.append("<br/>");
			buffer.append("Entity-Level Sentiment Breakdown:");
			buffer.append("<br/>").append("<br/>");
			buffer.append("<table>");
			// The order of these headers must match the order of the td cells written below:
			// object, polarity, intensity, holder, phrases.
			buffer.append("<th>Object</th><th>Polarity</th><th>Intensity</th><th>Holder</th><th>Sentiment Phrases</th>");
			for (Entity entity : entitySentiment.keySet()) {
				buffer.append("<tr>").append("<td>");
				buffer.append(escapeXML(entity.toString()));
				buffer.append("</td><td>");
				buffer.append(entitySentiment.get(entity).getSentimentType());
				buffer.append("</td><td>");
				// Uses the same buckets as the XML output: zero for neutral, strong above an
				// absolute value of 3, weak otherwise.
				if (entitySentiment.get(entity).getSentimentType().equals(SentimentType.neutral))
					buffer.append("zero");
				else
					buffer.append((Math.abs(entitySentiment.get(entity).getSentimentValue()) > 3) ? "strong" : "weak");
				buffer.append("</td><td>");
				// As in toString, only holder chunks flagged false are shown, while a true flag
				// still adds a space.
				if (entitySentiment.get(entity).getHolderRelations() != null && entitySentiment.get(entity).getHolderRelations().size() > 0) {
					for (Chunk chunk : entitySentiment.get(entity).getHolderRelations().keySet()) {
						if (!entitySentiment.get(entity).getHolderRelations().get(chunk)) {
							buffer.append(escapeXML(segment(chunk.getTextSegment(), chunk.getRange()).toString()));
						}
						buffer.append(' ');
					}
				}
				buffer.append("</td><td>");
				// Negated chunks carry a ":negated" suffix in the cell instead of a separate
				// element.
				if (entitySentiment.get(entity).getSentimentRelations() != null && entitySentiment.get(entity).getSentimentRelations().size() > 0) {
					for (Chunk chunk : entitySentiment.get(entity).getSentimentRelations().keySet()) {
						buffer.append(escapeXML(segment(chunk.getTextSegment(), chunk.getRange()).toString()));
						if (entitySentiment.get(entity).getSentimentRelations().get(chunk)) {
							buffer.append(':');
							buffer.append("negated");
						}
						buffer.append(' ');
					}
				}
				buffer.append("</td>");
				buffer.append("</tr>");
			}
			buffer.append("</table>");
		}
		if (holderSentiment != null && holderSentiment.size() > 0) {
			buffer.append("<br/>");
			buffer.append("Opinion-Holder-Level Sentiment Breakdown:");
			buffer.append("<br/>").append("<br/>");
			buffer.append("<table>");
			// Four columns here, since holder rows have no holder column; the cells below follow
			// this order.
			buffer.append("<th>Holder</th><th>Polarity</th><th>Intensity</th><th>Sentiment Phrases</th>");
			for (Entity entity : holderSentiment.keySet()) {
				buffer.append("<tr>").append("<td>");
				buffer.append(escapeXML(entity.toString()));
				buffer.append("</td><td>");
				buffer.append(holderSentiment.get(entity).getSentimentType());
				buffer.append("</td><td>");
				if (holderSentiment.get(entity).getSentimentType().equals(SentimentType.neutral))
					buffer.append("zero");
				else
					buffer.append((Math.abs(holderSentiment.get(entity).getSentimentValue()) > 3) ? "strong" : "weak");
				buffer.append("</td><td>");
				// Only the sentiment relations of the holder's Sentiment are shown; any holder
				// relations it has are not.
				if (holderSentiment.get(entity).getSentimentRelations() != null && holderSentiment.get(entity).getSentimentRelations().size() > 0) {
					for (Chunk chunk : holderSentiment.get(entity).getSentimentRelations().keySet()) {
						buffer.append(escapeXML(segment(chunk.getTextSegment(), chunk.getRange()).toString()));
						if (holderSentiment.get(entity).getSentimentRelations().get(chunk)) {
							buffer.append(':');
							buffer.append("negated");
						}
						buffer.append(' ');
					}
				}
				buffer.append("</td>");
				buffer.append("</tr>");
			}
			buffer.append("</table>");
		}
		return buffer.toString();
	}

	// Range end is inclusive; falls back to the whole segment when out of bounds.
	private TextSegment segment(TextSegment textSegment, Range range) {
		// For a five-word segment, range 1..2 yields words 1 and 2 via subList(1, 3), while range
		// 3..5 fails the check because 5 is not below 5, so the whole segment is returned.
		if (range.getStart() >= 0 && range.getEnd() < textSegment.size())
			return new SimpleTextSegment(textSegment.getWords().subList((int) range.getStart(), (int) range.getEnd() + 1));
		return textSegment;
	}

}
