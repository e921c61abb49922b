/*
 * Records an event with the entities filling its roles (actors, experiencers, objects, prices,
 * locations), each flagged as negated or not, and renders it as plain text, XML or HTML. The text
 * and type come from the base class, and every rendering starts from the text, so it must be set
 * first. Each role is a hash map keyed by entity, so the order of entities in any output is not
 * defined.
 */
package com.ixvovo.event;

import com.ixvovo.util.Entity;

import java.util.HashMap;

public class EntityEvent extends Event{

	private static final boolean noHolder = false;
	
	private static final boolean noRecipient = false;
	
	/**
	 * Each role map sends an entity to true when that entity is negated in the role; adding the
	 * same entity again overwrites its flag, so an entity appears at most once per role but may
	 * sit in several roles.
	 */
	protected HashMap<Entity, Boolean> prices = new HashMap<Entity, Boolean>();
	protected HashMap<Entity, Boolean> locations = new HashMap<Entity, Boolean>();
	protected HashMap<Entity, Boolean> objects = new HashMap<Entity, Boolean>();
	protected HashMap<Entity, Boolean> topics = new HashMap<Entity, Boolean>();


	protected HashMap<Entity, Boolean> actors = new HashMap<Entity, Boolean>();


	protected HashMap<Entity, Boolean> experiencers = new HashMap<Entity, Boolean>();

	public void addObject(Entity e, boolean isNegated) {
		objects.put(e, isNegated);
	}

	public void addActor(Entity e, boolean isNegated) {
		actors.put(e, isNegated);
	}

	public void addExperiencer(Entity e, boolean isNegated) {
		experiencers.put(e, isNegated);
	}

	public void addPrice(Entity e, boolean isNegated) {
		prices.put(e, isNegated);
	}

	public void addLocation(Entity e, boolean isNegated) {
		locations.put(e, isNegated);
	}

	/**
	 * The getters return the live maps, so callers can add or remove entries directly.
	 */
	public HashMap<Entity, Boolean> getObjects() {
		return objects;
	}

	public HashMap<Entity, Boolean> getActors() {
		return actors;
	}

	public HashMap<Entity, Boolean> getExperiencers() {
		return experiencers;
	}

	/**
	 * Writes the text, then Event: and the type with a tab and (negated) if the event is negated,
	 * then one line per entity in the order actors, experiencers, objects, prices, locations. For
	 * example, a negated acquisition with one negated actor gives the text, Event:
	 * acquisition\t(negated), then Actor: name (negated).
	 */
	public String toString() {
		StringBuffer toStringBuff = new StringBuffer(getText().toString());
		toStringBuff.append('\n');
		toStringBuff.append("Event: " + getEventType());
		if (isNegated()) {
			toStringBuff.append("\t(");
			toStringBuff.append("negated");
			toStringBuff.append(")");
		}
		toStringBuff.append('\n');

		for (Entity e : actors.keySet()) {
			toStringBuff.append("Actor: " + e.toString());
			if (actors.get(e)) {
				toStringBuff.append(" (");
				toStringBuff.append("negated");
				toStringBuff.append(")");
			}
			toStringBuff.append('\n');
		}

		for (Entity e : experiencers.keySet()) {
			toStringBuff.append("Experiencer: " + e.toString());
			if (experiencers.get(e)) {
				toStringBuff.append(" (");
				toStringBuff.append("negated");
				toStringBuff.append(")");
			}
			toStringBuff.append('\n');
		}

		for (Entity e : objects.keySet()) {
			toStringBuff.append("Object: " + e.toString());
			if (objects.get(e)) {
				toStringBuff.append(" (");
				toStringBuff.append("negated");
				toStringBuff.append(")");
			}
			toStringBuff.append('\n');
		}

		for (Entity e : prices.keySet()) {
			toStringBuff.append("Price: " + e.toString());
			if (prices.get(e)) {
				toStringBuff.append(" (");
				toStringBuff.append("negated");
				toStringBuff.append(")");
			}
			toStringBuff.append('\n');
		}

		for (Entity e : locations.keySet()) {
			toStringBuff.append("Location: " + e.toString());
			if (locations.get(e)) {
				toStringBuff.append(" (");
				toStringBuff.append("negated");
				toStringBuff.append(")");
			}
			toStringBuff.append('\n');
		}

		return toStringBuff.toString();
	}

	/**
	 * The text goes into a CDATA section while entity values use entity escaping; a role's wrapper
	 * element is written only when its map has entries, so an event with no roles yields only
	 * text, event and polarity.
	 */
	public String toXMLString() {
		StringBuffer toXMLStringBuff = new StringBuffer();
		toXMLStringBuff.append("<text>");
		toXMLStringBuff.append(escapeXMLBig(getText().toString()));
		toXMLStringBuff.append("</text>");
		toXMLStringBuff.append("<event>");
		// A missing type is written as other, the same fallback getEventType uses for unknown
		// names.
		toXMLStringBuff
				.append(((null == getEventType()) ? "other" : getEventType()));
		toXMLStringBuff.append("</event>");
		// Polarity is negative for a negated event and positive otherwise; each entity's polarity
		// below follows the same rule from its stored flag.
		toXMLStringBuff.append("<polarity>");
		if (isNegated()) {
			toXMLStringBuff.append("negative");
		} else {
			toXMLStringBuff.append("positive");
		}
		toXMLStringBuff.append("</polarity>");
		
		// Every role block has the same shape: a wrapper element, then for each entity a value and
		// a polarity.
		if (this.actors!=null&&actors.size()>0){
		toXMLStringBuff.append("<actors>");
		for (Entity e : actors.keySet()) {
			toXMLStringBuff.append("<actor>");
			toXMLStringBuff.append("<value>");
			toXMLStringBuff.append(escapeXML(e.toString()));
			toXMLStringBuff.append("</value>");
			toXMLStringBuff.append("<polarity>");
			if (actors.get(e)) {
				toXMLStringBuff.append("negative");
			} else {
				toXMLStringBuff.append("positive");
			}
			toXMLStringBuff.append("</polarity>");
			toXMLStringBuff.append("</actor>");
		}
		toXMLStringBuff.append("</actors>");
		}
		if (this.experiencers!=null&&experiencers.size()>0){
		toXMLStringBuff.append("<experiencers>");
		for (Entity e : experiencers.keySet()) {
			toXMLStringBuff.append("<experiencer>");
			toXMLStringBuff.append("<value>");
			toXMLStringBuff.append(escapeXML(e.toString()));
			toXMLStringBuff.append("</value>");
			toXMLStringBuff.append("<polarity>");
			if (experiencers.get(e)) {
				toXMLStringBuff.append("negative");
			} else {
				toXMLStringBuff.append("positive");
			}
			toXMLStringBuff.append("</polarity>");
			toXMLStringBuff.append("</experiencer>");
		}
		toXMLStringBuff.append("</experiencers>");
		}

		if (this.objects!=null&&objects.size()>0){
		toXMLStringBuff.append("<objects>");
		for (Entity e : objects.keySet()) {
			toXMLStringBuff.append("<object>");
			toXMLStringBuff.append("<value>");
			toXMLStringBuff.append(escapeXML(e.toString()));
			toXMLStringBuff.append("</value>");
			toXMLStringBuff.append("<polarity>");
			if (objects.get(e)) {
				toXMLStringBuff.append("negative");
			} else {
				toXMLStringBuff.append("positive");
			}
			toXMLStringBuff.append("</polarity>");
			toXMLStringBuff.append("</object>");
		}
		toXMLStringBuff.append("</objects>");
		}
		if (this.prices!=null&&prices.size()>0){
		toXMLStringBuff.append("<prices>");
		for (Entity e : prices.keySet()) {
			toXMLStringBuff.append("<price>");
			toXMLStringBuff.append("<value>");
			toXMLStringBuff.append(escapeXML(e.toString()));
			toXMLStringBuff.append("</value>");
			toXMLStringBuff.append("<polarity>");
			if (prices.get(e)) {
				toXMLStringBuff.append("negative");
			} else {
				toXMLStringBuff.append("positive");
			}
			toXMLStringBuff.append("</polarity>");
			toXMLStringBuff.append("</price>");
		}
		toXMLStringBuff.append("</prices>");
		}
		if (this.locations!=null&&locations.size()>0){
		toXMLStringBuff.append("<locations>");
		for (Entity e : locations.keySet()) {
			toXMLStringBuff.append("<location>");
			toXMLStringBuff.append("<value>");
			toXMLStringBuff.append(escapeXML(e.toString()));
			toXMLStringBuff.append("</value>");
			toXMLStringBuff.append("<polarity>");
			if (locations.get(e)) {
				toXMLStringBuff.append("negative");
			} else {
				toXMLStringBuff.append("positive");
			}
			toXMLStringBuff.append("</polarity>");
			toXMLStringBuff.append("</location>");
		}
		toXMLStringBuff.append("</locations>");
		}
		return toXMLStringBuff.toString();
	}

	/**
	 * Shows the escaped text and the event type in blue, then one table each for actors,
	 * experiencers and objects, skipping empty ones; the second column prints the raw true or
	 * false flag.
	 */
	public String toWebString() {
		StringBuffer toWebStringBuff = new StringBuffer(
				escapeXML(getText().toString()));
		toWebStringBuff.append(" = [ <font color='blue'> the event is ");
		// A null type is appended as the word null here, unlike the XML form, which writes other.
		toWebStringBuff.append(getEventType());
		if (isNegated()) {
			toWebStringBuff.append(" (");
			toWebStringBuff.append("negated");
			toWebStringBuff.append(")");
		}
		toWebStringBuff.append("</font> ]<br/>");

		if (this.actors!=null&&actors.size()>0){
		toWebStringBuff.append("<br/><table>");
		toWebStringBuff
				.append("<th>Actors</th><th>Negated?</th>");
		for (Entity e : actors.keySet()) {
			toWebStringBuff.append("<tr>");
			toWebStringBuff.append("<td>");
			toWebStringBuff.append(escapeXML(e.toString()));
			toWebStringBuff.append("</td>");
			toWebStringBuff.append("<td>");
			toWebStringBuff.append(actors.get(e));
			toWebStringBuff.append("</td>");
			toWebStringBuff.append("</tr>");
		}
		toWebStringBuff.append("</table>");
		}
		if (this.experiencers!=null&&experiencers.size()>0){
		toWebStringBuff.append("<br/><table>");
		toWebStringBuff
				.append("<th>Experiencers</th><th>Negated?</th>");
		for (Entity e : experiencers.keySet()) {
			toWebStringBuff.append("<tr>");
			toWebStringBuff.append("<td>");
			toWebStringBuff.append(escapeXML(e.toString()));
			toWebStringBuff.append("</td>");
			toWebStringBuff.append("<td>");
			toWebStringBuff.append(experiencers.get(e));
			toWebStringBuff.append("</td>");
			toWebStringBuff.append("</tr>");
		}
		toWebStringBuff.append("</table>");
		}
		if (this.objects!=null&&objects.size()>0){
		toWebStringBuff.append("<br/><table>");
		toWebStringBuff
				.append("<th>Objects</th><th>Negated?</th>");
		for (Entity e : objects.keySet()) {
			toWebStringBuff.append("<tr>");
			toWebStringBuff.append("<td>");
			toWebStringBuff.append(escapeXML(e.toString()));
			toWebStringBuff.append("</td>");
			toWebStringBuff.append("<td>");
			toWebStringBuff.append(objects.get(e));
			toWebStringBuff.append("</td>");
			toWebStringBuff.append("</tr>");
		}
		toWebStringBuff.append("</table>");
		}
		return toWebStringBuff.toString();
	}
}
