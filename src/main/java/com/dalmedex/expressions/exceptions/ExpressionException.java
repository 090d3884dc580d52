package com.dalmedex.expressions.exceptions;

/**
 * 
 * Thrown when an expression cannot be evaluated.
 * 
 */
public class ExpressionException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExpressionException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
