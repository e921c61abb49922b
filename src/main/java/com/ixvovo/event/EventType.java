/*
 * Defines a fixed set of event kinds as shared constants, each carrying a label, and maps label
 * strings back to those constants. The constructor is private, so only the constants declared here
 * exist, and equals is not overridden, so comparing by reference works for any value obtained from
 * getEventType.
 */
package com.ixvovo.event;

import com.ixvovo.util.Label;

public class EventType {

	/**
	 * Several labels differ from the field names, e.g. partnership_formation is labelled
	 * partnership, closing_down close_down, ipo IPO and product_withdrawal prod_pull; getEventType
	 * must be given the label, not the field name.
	 */
	public static final EventType acquisition = new EventType(new Label("acquisition"));
	public static final EventType merger = new EventType(new Label("merger"));
	public static final EventType spin_off = new EventType(new Label("spin_off"));
	public static final EventType sale = new EventType(new Label("sale"));
	public static final EventType partnership_formation = new EventType(new Label("partnership"));
	public static final EventType expansion = new EventType(new Label("expansion"));
	public static final EventType renaming = new EventType(new Label("renaming"));
	public static final EventType closing_down = new EventType(new Label("close_down"));
	public static final EventType investment = new EventType(new Label("investment"));
	public static final EventType ipo = new EventType(new Label("IPO"));
	public static final EventType bankruptcy_declaration = new EventType(new Label("bankruptcy"));
	public static final EventType opening_facility = new EventType(new Label("facility"));
	public static final EventType talks = new EventType(new Label("talks"));
	public static final EventType strike_deal = new EventType(new Label("strike_deal"));
	public static final EventType win = new EventType(new Label("win"));
	public static final EventType loss = new EventType(new Label("loss"));
	public static final EventType product_launch = new EventType(new Label("prod_launch"));
	public static final EventType product_withdrawal = new EventType(new Label("prod_pull"));
	public static final EventType buy = new EventType(new Label("buy"));
	public static final EventType sell = new EventType(new Label("sell"));
	public static final EventType appointment = new EventType(new Label("appointment"));
	public static final EventType leaving = new EventType(new Label("leaving"));
	public static final EventType other = new EventType(new Label("other"));
	
	private Label label;
	
	private EventType(Label label) {
		this.label = label;
	}
	
	/**
	 * toString returns the label, and getEventType(t.toString()) gives back t for every constant.
	 */
	public String toString() {
		return label.toString();
	}
	
	public Label getLabel() {
		return label;
	}
	
	/**
	 * Matching is exact and case-sensitive, so ipo or an unknown name falls through to other; null
	 * also yields other, because each test calls equals on the literal.
	 */
	public static EventType getEventType (String event) {
		
		if ("acquisition".equals(event)) {
			return acquisition;
		} else if ("merger".equals(event)) {
			return merger;
		} else if ("spin_off".equals(event)) {
			return spin_off;
		} else if ("sale".equals(event)) {
			return sale;
		} else if ("partnership".equals(event)) {
			return partnership_formation;
		} else if ("expansion".equals(event)) {
			return expansion;
		} else if ("renaming".equals(event)) {
			return renaming;
		} else if ("close_down".equals(event)) {
			return closing_down;
		} else if ("investment".equals(event)) {
			return investment;
		} else if ("IPO".equals(event)) {
			return ipo;
		} else if ("bankruptcy".equals(event)) {
			return bankruptcy_declaration;
		} else if ("facility".equals(event)) {
			return opening_facility;
		} else if ("strike_deal".equals(event)) {
			return strike_deal;
		} else if ("talks".equals(event)) {
			return talks;
		} else if ("win".equals(event)) {
			return win;	
		} else if ("loss".equals(event)) {
			return loss;
		} else if ("buy".equals(event)) {
			return buy;
		} else if ("sell".equals(event)) {
			return sell;
		} else if ("prod_launch".equals(event)) {
			return product_launch;	
		} else if ("prod_pull".equals(event)) {
			return product_withdrawal;
		} else if ("appointment".equals(event)) {
			return appointment;
		} else if ("leaving".equals(event)) {
			return leaving;
		} else if ("other".equals(event)) {
			// This branch returns the same constant as the final fallback.
			return other;
		} else {
			return other;
		}
	}
	
}
