package com.dalmedex.expressions;

/**
 * 
 * Works out the value of one expression variable for an entity.
 * 
 */
public interface Evaluator {
	<T extends Object> Object evaluate(final T entity);
}
