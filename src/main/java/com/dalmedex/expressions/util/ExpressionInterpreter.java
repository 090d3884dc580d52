package com.dalmedex.expressions.util;

import com.dalmedex.expressions.exceptions.ExpressionException;

import org.apache.commons.jexl2.JexlContext;
import org.apache.commons.jexl2.JexlEngine;
import org.apache.commons.jexl2.JexlException;

/**
 * 
 * Evaluates JEXL expressions with one shared engine.
 * 
 */
public final class ExpressionInterpreter {

	private static final ExpressionInterpreter INSTANCE = new ExpressionInterpreter();

	private final JexlEngine jexl;

	private ExpressionInterpreter() {
		this.jexl = new JexlEngine();
		this.jexl.setCache(512);
		this.jexl.setLenient(false);
		this.jexl.setSilent(false);
	}

	public static ExpressionInterpreter getInstance() {
		return INSTANCE;
	}

	/**
	 * Evaluate the expression in the given context.
	 * 
	 * @param expression String JEXL expression.
	 * @param entity Object the expression is evaluated for, named in the error message.
	 * @param context JexlContext giving the expression's variables.
	 * @return Object the expression's result.
	 * @throws ExpressionException if the expression has bad syntax or cannot be evaluated.
	 */
	public Object evaluateExpression(final String expression, final Object entity, final JexlContext context)
			throws ExpressionException {
		try {
			return this.jexl.createExpression(expression).evaluate(context);
		} catch (final JexlException e) {
			throw new ExpressionException("Cannot evaluate '" + expression + "' for " + entity, e);
		}
	}
}
