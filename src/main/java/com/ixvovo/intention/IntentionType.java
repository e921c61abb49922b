/*
 * Provides a fixed set of intention types as static constants, each wrapping a Label with its
 * lowercase name. The constructor is private, so these constants are the only instances, and code
 * can compare types by reference. getIntentionType turns a name into its constant, and toString
 * gives back the label text that the intention renderers print.
 */
package com.ixvovo.intention;

import com.ixvovo.util.Label;

public class IntentionType {

	/**
	 * The label is set once in the constructor, and no method in this class changes it afterwards.
	 */
	private Label label;

	public final static IntentionType purchase = new IntentionType(new Label("purchase"));
	
	public final static IntentionType sell = new IntentionType(new Label("sell"));

	public final static IntentionType suggest = new IntentionType(new Label("suggest"));

	public final static IntentionType compare = new IntentionType(new Label("compare"));
	
	public final static IntentionType complain = new IntentionType(new Label("complain"));

	public final static IntentionType accuse = new IntentionType(new Label("accuse"));
	
	public final static IntentionType quit = new IntentionType(new Label("quit"));

	public final static IntentionType express = new IntentionType(new Label("express"));

	public final static IntentionType inquire = new IntentionType(new Label("inquire"));
	
	public final static IntentionType direct = new IntentionType(new Label("direct"));
	
	public final static IntentionType opine = new IntentionType(new Label("opine"));
	
	public final static IntentionType praise = new IntentionType(new Label("praise"));
	
	public final static IntentionType criticise = new IntentionType(new Label("criticise"));
	
	public final static IntentionType thank = new IntentionType(new Label("thank"));
	
	public final static IntentionType apologize = new IntentionType(new Label("apologize"));
	
	public final static IntentionType empathize = new IntentionType(new Label("empathize"));
	
	public final static IntentionType wish = new IntentionType(new Label("wish"));

	public final static IntentionType meet = new IntentionType(new Label("meet"));
	
	public final static IntentionType other = new IntentionType(new Label("other"));
	
	
	/**
	 * Private, so no code outside this class can create a type beyond the listed constants.
	 */
	private IntentionType(Label label) {
		this.label = label;
	}

	/**
	 * Delegates to the label, so the rendered name is whatever Label's toString produces for the
	 * given name.
	 */
	public String toString() {
		return label.toString();
	}
	
	public Label getLabel() {
		return label; 
	}
			
	/**
	 * Matches exact, case-sensitive names: "Purchase" or " purchase" falls through to other. Each
	 * branch calls equals on the literal, so a null argument also returns other instead of
	 * throwing. A new constant needs its own branch here, or its name will map to other.
	 */
	public static IntentionType getIntentionType(String intentionType) {
		if("purchase".equals(intentionType))
			return purchase; 
		else if("sell".equals(intentionType))
			return sell;
		else if("suggest".equals(intentionType))
			return suggest;
		else if("compare".equals(intentionType))
			return compare;
		else if("complain".equals(intentionType))
			return complain;
		else if("accuse".equals(intentionType))
			return accuse;
		else if("quit".equals(intentionType))
			return quit;
		else if("express".equals(intentionType))
			return express;
		else if("inquire".equals(intentionType))
			return inquire;
		else if("direct".equals(intentionType))
			return direct;
		else if("opine".equals(intentionType))
			return opine;
		else if("praise".equals(intentionType))
			return praise;
		else if("criticise".equals(intentionType))
			return criticise;
		else if("thank".equals(intentionType))
			return thank;
		else if("apologize".equals(intentionType))
			return apologize;
		else if("empathize".equals(intentionType))
			return empathize;
		else if("wish".equals(intentionType))
			return wish;
		else if("meet".equals(intentionType))
			return meet;
		else if("other".equals(intentionType))
			return other;
		else
			return other;
	}

}
