/*
 * Holds attribute names that serve as keys for expression text stored on an entity.
 */
package com.dalmedex.nutsandbolts.util;

/**
 * 
 * Constants used for the names of the entity attributes.
 * 
 */
public class NutsAndBoltsAttributeNameConstants {
	/**
	 * An empty or absent value here keeps the inherited item quantity.
	 */
	public static final String NUTS_AND_BOLTS_QUANTITY_EXPRESSION = "NutsAndBoltsQuantityExpression";
	/**
	 * The evaluated count is cast from float to int, so a result of 2.9 gives 2.
	 */
	public static final String NUTS_AND_BOLTS_COUNT_EXPRESSION = "NutsAndBoltsCountExpression";
	public static final String NUTS_AND_BOLTS_LENGTH_EXPRESSION = "NutsAndBoltsLengthExpression";
	public static final String NUTS_AND_BOLTS_WIDTH_EXPRESSION = "NutsAndBoltsWidthExpression";
	public static final String NUTS_AND_BOLTS_HEIGHT_EXPRESSION = "NutsAndBoltsHeightExpression";
}
