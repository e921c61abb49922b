/*
 * Extends the base intention with four role maps (objects, alternatives, holders and recipients),
 * each keyed by entity with a Boolean that is true when that entity is negated, plus an optional
 * matched Sequence. Callers fill the maps one entry at a time through the add methods, and the
 * getters hand out the same live maps, so changes made through them show up in every later
 * rendering. The three renderers each call getText().toString(), so the text must be set before
 * any of them is used. They walk the maps in HashMap order, which need not match the order in
 * which entries were added. toXMLString ends by calling the addPayload hook, which lets subclasses
 * append their own elements.
 */
package com.ixvovo.intention;

import com.ixvovo.util.Entity;
import com.ixvovo.util.sequence.Sequence;

import java.util.HashMap;

/**
 * Intention that also holds the objects (the topic) of the intention,
 * any alternatives to them, and the holders and recipients of the intention,
 * each marked as negated or not.
 */
public class EntityIntention extends Intention {

	private final static boolean noHolder = false;
	private final static boolean noRecipient = false;

	// lists of objects, alternatives, holders and recipients need to be mutable for incremental growth.
	// associating booleans that show they are negated or not (i.e. true = negated)
	protected HashMap<Entity,Boolean> objectsOfIntention = new HashMap<Entity, Boolean>();
	protected HashMap<Entity,Boolean> alternativesOfIntention = new HashMap<Entity, Boolean>();
	// can have zero or more holders/recipients
	protected HashMap<Entity,Boolean> holdersOfIntention = new HashMap<Entity, Boolean>();
	protected HashMap<Entity,Boolean> recipientsOfIntention = new HashMap<Entity, Boolean>();

	// Sequence that matched this intention (null if not available)
	private Sequence sequence;

	public EntityIntention() {
		super();
	}

	public EntityIntention(IntentionType intentionType) {
		super(intentionType);
	}

	/**
	 * HashMap.put replaces the flag when an equal entity is added again, so the last call wins and
	 * each entity appears once per role; equality follows Entity's equals and hashCode.
	 */
	public void addObjectOfIntention(Entity objectOfIntention, boolean isNegated) {
		this.objectsOfIntention.put(objectOfIntention, isNegated);
	}

	public void addAlternativeOfIntention(Entity alternativeOfIntention, boolean isNegated) {
		this.alternativesOfIntention.put(alternativeOfIntention, isNegated);
	}

	// allow for zero or more HolderOfIntention's
	public void addHolderOfIntention(Entity holderOfIntention, boolean isNegated) {
		this.holdersOfIntention.put(holderOfIntention, isNegated);
	}

	public void addRecipientOfIntention(Entity recipientOfIntention, boolean isNegated) {
		this.recipientsOfIntention.put(recipientOfIntention, isNegated);
	}

	/**
	 * Returns the stored map itself rather than a copy, so callers can add or remove entries
	 * directly.
	 */
	public HashMap<Entity, Boolean> getObjectsOfIntention() {
		return objectsOfIntention;
	}

	public HashMap<Entity, Boolean> getAlternativesOfIntention() {
		return alternativesOfIntention;
	}

	public HashMap<Entity, Boolean> getHoldersOfIntention() {
		return holdersOfIntention;
	}

	public HashMap<Entity, Boolean> getRecipientsOfIntention() {
		return recipientsOfIntention;
	}

	/**
	 * Produces plain text: the text, then "Intention: " with the type (printed as "null" when
	 * unset), then one line per entity, grouped as objects, alternatives, holders and recipients.
	 * For example, objects {phone=false, price=true} add "Object: phone" and "Object: price
	 * (negated)", each on its own line, in HashMap order.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(this.getText().toString());

		buffer.append('\n');
		buffer.append("Intention: " + getIntentionType());

		if (isNegated()) {
			buffer.append("\t(");
			buffer.append("negated");
			buffer.append(")");
		}

		buffer.append('\n');

		for (Entity s : objectsOfIntention.keySet()) {
			buffer.append("Object: " + s.toString());
			if (objectsOfIntention.get(s)) {
				buffer.append(" (");
				buffer.append("negated");
				buffer.append(")");
			}
			buffer.append('\n');
		}

		for (Entity s : alternativesOfIntention.keySet()) {
			buffer.append("Alternative: " + s.toString());
			if (alternativesOfIntention.get(s)) {
				buffer.append(" (");
				buffer.append("negated");
				buffer.append(")");
			}
			buffer.append('\n');
		}

		for (Entity s : holdersOfIntention.keySet()) {
			buffer.append("Holder: " + s.toString());
			if (holdersOfIntention.get(s)) {
				buffer.append(" (");
				buffer.append("negated");
				buffer.append(")");
			}
			buffer.append('\n');
		}

		for (Entity s : recipientsOfIntention.keySet()) {
			buffer.append("Recipient: " + s.toString());
			if (recipientsOfIntention.get(s)) {
				buffer.append(" (");
				buffer.append("negated");
				buffer.append(")");
			}
			buffer.append('\n');
		}

		return buffer.toString();
	}
	/**
	 * Wraps the text in a CDATA section but escapes each entity value character by character. A
	 * null type is written as "other" here, while the other two renderers print it as "null".
	 * Polarity is "negative" when the flag is true and "positive" otherwise.
	 */
	public String toXMLString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("<text>");
		buffer.append(escapeXMLBig(this.getText().toString()));
		buffer.append("</text>");

		buffer.append("<intention>");
		buffer.append(getIntentionType() == null ? "other" : getIntentionType());
		buffer.append("</intention>");

		buffer.append("<polarity>");
		if (isNegated()) {
			buffer.append("negative");
		} else {
			buffer.append("positive");
		}
		buffer.append("</polarity>");

		// A role section is left out entirely when its map is empty, so readers of this XML must
		// treat a missing element as an empty list rather than expect an empty wrapper.
		if (objectsOfIntention != null && objectsOfIntention.size() > 0) {
			buffer.append("<objects>");
			for (Entity s : objectsOfIntention.keySet()) {
				buffer.append("<object>");
				buffer.append("<value>");
				buffer.append(escapeXML(s.toString()));
				buffer.append("</value>");
				buffer.append("<polarity>");
				if (objectsOfIntention.get(s)) {
					buffer.append("negative");
				} else {
					buffer.append("positive");
				}
				buffer.append("</polarity>");
				buffer.append("</object>");
			}
			buffer.append("</objects>");
		}
		
		if (alternativesOfIntention != null && alternativesOfIntention.size() > 0) {
			buffer.append("<alternatives>");
			for (Entity a : alternativesOfIntention.keySet()) {
				buffer.append("<alternative>");
				buffer.append("<value>");
				buffer.append(escapeXML(a.toString()));
				buffer.append("</value>");
				buffer.append("<polarity>");
				if (alternativesOfIntention.get(a)) {
					buffer.append("negative");
				} else {
					buffer.append("positive");
				}
				buffer.append("</polarity>");
				buffer.append("</alternative>");
			}
			buffer.append("</alternatives>");
		}
		
		if (holdersOfIntention != null && holdersOfIntention.size() > 0) {
			buffer.append("<holders>");
			for (Entity h : holdersOfIntention.keySet()) {
				buffer.append("<holder>");
			buffer.append("<value>");
			buffer.append(escapeXML(h.toString()));
			buffer.append("</value>"); 
			buffer.append("<polarity>");
			if (holdersOfIntention.get(h)) {
				buffer.append("negative");
			} else {
				buffer.append("positive");
			}
			buffer.append("</polarity>");
			buffer.append("</holder>");
			}
			buffer.append("</holders>");
		}
		
		if (recipientsOfIntention != null && recipientsOfIntention.size() > 0) {
			buffer.append("<recipients>");
			for (Entity r : recipientsOfIntention.keySet()) {
				buffer.append("<recipient>");
				buffer.append("<value>");
				buffer.append(escapeXML(r.toString()));
				buffer.append("</value>");
				buffer.append("<polarity>");
				if (recipientsOfIntention.get(r)) {
					buffer.append("negative");
				} else {
					buffer.append("positive");
				}
				buffer.append("</polarity>");
				buffer.append("</recipient>");
			}
			buffer.append("</recipients>");
		}

		// Runs last, so anything a subclass appends comes after the recipients section.
		addPayload(buffer);
		
		return(buffer.toString());
	}

	/**
	 * Hook for subclasses; the base class appends nothing.
	 */
	protected void addPayload(StringBuffer buffer) {
		// do nothing
		return;
	}

	/**
	 * Builds an HTML fragment. The text is escaped with escapeXML rather than wrapped in CDATA,
	 * because it is shown in a page rather than carried as data. Each non-empty role gets its own
	 * table, headed by a line break.
	 */
	public String toWebString() {
		StringBuffer buffer = new StringBuffer(escapeXML(this.getText().toString()));

		// add in main intention
		buffer.append(" = [ <font color='blue'> the intention is to ");
		buffer.append(getIntentionType());
		if (isNegated()) {
			buffer.append(" (");
			buffer.append("negated");
			buffer.append(")");
		}
		buffer.append("</font> ]");
		buffer.append("<br/>");

		if (objectsOfIntention != null && objectsOfIntention.size() > 0) {
			buffer.append("<br/>");
			// Add in objects
			buffer.append("<table>");
			buffer.append("<th>Object of Intention</th><th>Intention</th>");
			for (Entity s : objectsOfIntention.keySet()) {
				buffer.append("<tr>");
				buffer.append("<td>");
				buffer.append(escapeXML(s.toString()));
				buffer.append("</td>");
				buffer.append("<td>");
				// The object and alternative rows repeat the overall intention type, followed by
				// "(negated)" only when that entity's flag is true; a row for a non-negated
				// "phone" under purchase reads "phone" and "purchase ".
				buffer.append(getIntentionType());
				buffer.append(' ');
				buffer.append((objectsOfIntention.get(s) ? "(negated)" : ""));
				buffer.append("</td>");
				buffer.append("</tr>");

			}
			buffer.append("</table>");
		}

		if (alternativesOfIntention != null && alternativesOfIntention.size() > 0) {
			buffer.append("<br/>");
			// Add in alternatives
			buffer.append("<table>");
			buffer.append("<th>Alternative Object of Intention</th><th>Intention</th>");
			for (Entity a : alternativesOfIntention.keySet()) {
				buffer.append("<tr>");
				buffer.append("<td>");
				buffer.append(escapeXML(a.toString()));
				buffer.append("</td>");
				buffer.append("<td>");
				buffer.append(getIntentionType());
				buffer.append(' ');
				buffer.append((alternativesOfIntention.get(a) ? "(negated)" : ""));
				buffer.append("</td>");
				buffer.append("</tr>");

			}
			buffer.append("</table>");
		}

		if (holdersOfIntention != null && holdersOfIntention.size() > 0) {
			buffer.append("<br/>");
			// Add in holders

			buffer.append("<table>");
			buffer.append("<th>Holders</th><th>Negated?</th>");
			for (Entity h : holdersOfIntention.keySet()) {
				buffer.append("<tr>");
				buffer.append("<td>");
				buffer.append(escapeXML(h.toString()));
				buffer.append("</td>");
				buffer.append("<td>");
				// Holder and recipient rows print the raw Boolean, so this column shows "true" or
				// "false" instead of the "(negated)" marker used in the object and alternative
				// tables.
				buffer.append(holdersOfIntention.get(h));
				buffer.append("</td>");
				buffer.append("</tr>");
			}
			buffer.append("</table>");
		}

		if (recipientsOfIntention != null && recipientsOfIntention.size() > 0) {
			buffer.append("<br/>");
			//Add in recipients
			buffer.append("<table>");
			buffer.append("<th>Recipients</th><th>Negated?</th>");
			for (Entity r : recipientsOfIntention.keySet()) {
				buffer.append("<tr>");
				buffer.append("<td>");
				buffer.append(escapeXML(r.toString()));
				buffer.append("</td>");
				buffer.append("<td>");
				buffer.append(recipientsOfIntention.get(r));
				buffer.append("</td>");
				buffer.append("</tr>");
			}
			buffer.append("</table>");
		}
		return buffer.toString();
	}

	/**
	 * Stores the reference as given; null means no sequence is available, and none of the
	 * renderers here reads it.
	 */
	public void setSequence(Sequence lastMatchedSequence) {
		this.sequence = lastMatchedSequence;

	}
	public Sequence getSequence() {
		return sequence;
	}
}
