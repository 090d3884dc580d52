package com.dalmedex.nutsandbolts.entities;

import com.dalmedex.expressions.Evaluator;
import com.dalmedex.expressions.OnDemandMapContext;
import com.dalmedex.expressions.annotations.ExpressionMethod;
import com.dalmedex.expressions.exceptions.ExpressionException;
import com.dalmedex.expressions.util.ExpressionInterpreter;
import com.dalmedex.nutsandbolts.util.NutsAndBoltsAttributeNameConstants;

import java.util.HashMap;

import net.dirtt.icelib.main.EntityObject;
import net.dirtt.icelib.main.OptionObject;
import net.dirtt.icelib.main.TransformableEntity;
import net.dirtt.icelib.main.TransformableEntityFilter;
import net.dirtt.icelib.main.TypeObject;
import net.dirtt.icelib.main.TypeableEntity;

import org.apache.commons.jexl2.JexlEngine;

/**
 * 
 * Implementation of an IceLib Entity subclass for the NutsAndBolts model entity.
 * 
 */
public class NutsAndBolts extends TypeableEntity {

	private static final long serialVersionUID = -6639246412227376760L;
	private static final JexlEngine jexl;

	// Create this 'hashMap' to store the expression evaluators mapped by the usage name.
	private static HashMap<String, Evaluator> evaluators;

	static {
		jexl = new JexlEngine();
		jexl.setCache(512);
		jexl.setLenient(false);
		jexl.setSilent(false);
		// Filled once at class load and shared by every instance, so all instances see the same
		// usage names.
		evaluators = new HashMap<String, Evaluator>();
		initializeEvaluators(evaluators);
	}

	public NutsAndBolts(final String id, final TypeObject newType, final OptionObject newOption) {
		super(id, newType, newOption);
	}

	/**
	 * Initialize the map with the expression evaluators to be used for this entity.
	 * 
	 * @param evaluators HashMap containing pairs of usage name and related evaluator.
	 */
	protected static void initializeEvaluators(final HashMap<String, Evaluator> evaluators) {
		// Parent Length evaluator
		evaluators.put("P_LENGTH", new Evaluator() {
			@Override
			public <T extends Object> Object evaluate(final T entity) {
				// Every evaluator casts its argument, so it must only be given a NutsAndBolts
				// instance.
				return ((NutsAndBolts) entity).getParentLength();
			}
		});
		// Parent Height evaluator
		evaluators.put("P_HEIGHT", new Evaluator() {
			@Override
			public <T extends Object> Object evaluate(final T entity) {
				return ((NutsAndBolts) entity).getParentHeight();
			}
		});
		// Parent Depth evaluator
		evaluators.put("P_DEPTH", new Evaluator() {
			@Override
			public <T extends Object> Object evaluate(final T entity) {
				return ((NutsAndBolts) entity).getParentTransformDepth();
			}
		});
		// Parent Width evaluator
		evaluators.put("P_WIDTH", new Evaluator() {
			@Override
			public <T extends Object> Object evaluate(final T entity) {
				return ((NutsAndBolts) entity).getParentWidth();
			}
		});
		// Width evaluator
		evaluators.put("WIDTH", new Evaluator() {
			@Override
			public <T extends Object> Object evaluate(final T entity) {
				return ((NutsAndBolts) entity).getWidth();
			}
		});
		// Height evaluator
		evaluators.put("HEIGHT", new Evaluator() {
			@Override
			public <T extends Object> Object evaluate(final T entity) {
				return ((NutsAndBolts) entity).getHeight();
			}
		});
		// Length evaluator
		evaluators.put("LENGTH", new Evaluator() {
			@Override
			public <T extends Object> Object evaluate(final T entity) {
				return ((NutsAndBolts) entity).getLength();
			}
		});
	}

	public NutsAndBolts buildClone(final NutsAndBolts newObject) {
		super.buildClone(newObject);
		return newObject;
	}

	@Override
	public Object clone() {
		// The copy keeps the same id, type and option; any other state is left to the inherited
		// buildClone.
		return this.buildClone(new NutsAndBolts(this.getId(), this.currentType, this.currentOption));
	}

	public EntityObject frameClone(final EntityObject parentEntity) {
		return this.buildFrameClone(new NutsAndBolts(this.getId(), this.currentType, this.currentOption), parentEntity);
	}

	public EntityObject buildFrameClone(final NutsAndBolts newObject, final EntityObject parentEntity) {
		return super.buildFrameClone(newObject, parentEntity);
	}

	@Override
	public void solve() {
		// Option and child types are refreshed only after a change, and before the inherited solve
		// runs, so that solve works on the updated state.
		if (this.isModified()) {
			this.modifyCurrentOption();
			this.validateChildTypes();
		}

		super.solve();
	}

	/**
	 * Get the parent TransformableEntity to this entity.
	 * 
	 * @return TransformableEntity
	 */
	private TransformableEntity getParentTransformableEntity() {
		// May return null; the dimension getters fall back to 0 in that case.
		return (TransformableEntity) this.getParent(new TransformableEntityFilter());
	}

	@ExpressionMethod(usageName = "P_LENGTH")
	public float getParentLength() {
		// Stays 0 when there is no transformable parent, so expressions get 0 instead of failing.
		float length = 0f;

		final TransformableEntity parentTransformableEntity = this.getParentTransformableEntity();
		if (parentTransformableEntity != null) {
			length = parentTransformableEntity.getLength();
		}

		return length;
	}

	@ExpressionMethod(usageName = "P_HEIGHT")
	public float getParentHeight() {
		float height = 0f;

		final TransformableEntity parentTransformableEntity = this.getParentTransformableEntity();
		if (parentTransformableEntity != null) {
			height = parentTransformableEntity.getHeight();
		}

		return height;
	}

	@ExpressionMethod(usageName = "P_DEPTH")
	public float getParentTransformDepth() {
		float depth = 0f;

		final TransformableEntity parentTransformableEntity = this.getParentTransformableEntity();
		if (parentTransformableEntity != null) {
			depth = parentTransformableEntity.getTransformDepth();
		}

		return depth;
	}

	@ExpressionMethod(usageName = "P_WIDTH")
	public float getParentWidth() {
		float width = 0f;

		final TransformableEntity parentTransformableEntity = this.getParentTransformableEntity();
		if (parentTransformableEntity != null) {
			width = parentTransformableEntity.getWidth();
		}

		return width;
	}

	/**
	 * This entity has no size of its own: WIDTH, HEIGHT and LENGTH return the parent's values, the
	 * same as P_WIDTH, P_HEIGHT and P_LENGTH.
	 */
	@ExpressionMethod(usageName = "WIDTH")
	public float getWidth() {
		return this.getParentWidth();
	}

	@ExpressionMethod(usageName = "HEIGHT")
	public float getHeight() {
		return this.getParentHeight();
	}

	@ExpressionMethod(usageName = "LENGTH")
	public float getLength() {
		return this.getParentLength();
	}

	public int getCount() {
		return this.getEntityExtendedCount();
	}

	@Override
	public int getEntityOwnCount() {
		// The cast truncates toward zero, so an expression yielding 2.9 gives a count of 2.
		return (int) this.getValueFromKey(NutsAndBoltsAttributeNameConstants.NUTS_AND_BOLTS_COUNT_EXPRESSION,
				super.getEntityOwnCount());
	}

	@Override
	public float getItemQuantity() {
		// An absent or empty quantity expression keeps the inherited quantity.
		return this.getValueFromKey(NutsAndBoltsAttributeNameConstants.NUTS_AND_BOLTS_QUANTITY_EXPRESSION,
				super.getItemQuantity());
	}

	/**
	 * Get the value from a JEXL expression stored in the entities attribute with the <b>key</b> attribute name if it
	 * exists or default to the given <b>defaultValue</b>.
	 * 
	 * @param key String attribute name whose string value has a JEXL expression.
	 * @param defaultValue float default value to use if attribute does not have a JEXL expression.
	 * @return float containing the value derived from the entities JEXL or the default value if not.
	 */
	private float getValueFromKey(final String key, final float defaultValue) {
		// Starts as the inherited value, which is kept when the attribute is absent or empty, or
		// when evaluation throws an ExpressionException.
		float result = defaultValue;
		final String expressionValue = this.getAttributeValueAsString(key);
		if ((expressionValue != null) && !expressionValue.isEmpty()) {
			try {
				// The result goes through toString and Float.valueOf, so any result whose text is
				// a number works; an integer result of 3 becomes 3.0f.
				result = Float.valueOf(ExpressionInterpreter.getInstance()
						.evaluateExpression(expressionValue, this, new OnDemandMapContext(this, this.getEvaluators()))
						.toString());
			} catch (final ExpressionException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Get the evaluators mapped by the usage name for this entity.
	 * 
	 * @return HashMap<String, Evaluator>
	 */
	protected HashMap<String, Evaluator> getEvaluators() {
		// Subclasses can override this to supply their own usage names.
		return evaluators;
	}
}
