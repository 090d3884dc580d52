package com.dalmedex.expressions;

import java.util.Map;

import org.apache.commons.jexl2.MapContext;

/**
 * 
 * JEXL context whose variables are worked out only when an expression reads them, by the evaluator mapped under
 * the variable's usage name, given the entity.
 * 
 */
public class OnDemandMapContext extends MapContext {

	private final Object entity;
	private final Map<String, Evaluator> evaluators;

	public OnDemandMapContext(final Object entity, final Map<String, Evaluator> evaluators) {
		this.entity = entity;
		this.evaluators = evaluators;
	}

	@Override
	public Object get(final String name) {
		final Evaluator evaluator = this.evaluators.get(name);
		return (evaluator != null) ? evaluator.evaluate(this.entity) : super.get(name);
	}

	@Override
	public boolean has(final String name) {
		return this.evaluators.containsKey(name) || super.has(name);
	}
}
