/*
 * Tests NutsAndBolts under stub entity trees: it reads its nearest sized ancestor's sizes as
 * expression variables, works out its count and item quantity from attribute expressions, carries
 * those expressions through clones, refreshes option and child types only after a change, and lets
 * a subclass add variables. Each test builds a parent with sized, then attaches the entity with
 * place before reading results.
 */
package com.dalmedex.nutsandbolts.entities;

import static org.junit.Assert.assertEquals;

import com.dalmedex.expressions.Evaluator;
import com.dalmedex.nutsandbolts.util.NutsAndBoltsAttributeNameConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.dirtt.icelib.main.EntityObject;
import net.dirtt.icelib.main.OptionObject;
import net.dirtt.icelib.main.TransformableEntity;
import net.dirtt.icelib.main.TypeObject;

import org.junit.Test;

/**
 * 
 * Tests of NutsAndBolts placed under entities as the host does.
 * 
 */
public class NutsAndBoltsTest {

	/**
	 * Attribute keys under which setAttribute stores the count and quantity expressions.
	 */
	private static final String COUNT = NutsAndBoltsAttributeNameConstants.NUTS_AND_BOLTS_COUNT_EXPRESSION;
	private static final String QUANTITY = NutsAndBoltsAttributeNameConstants.NUTS_AND_BOLTS_QUANTITY_EXPRESSION;

	/**
	 * The stub filter accepts only TransformableEntity, so this is the kind of ancestor the size
	 * variables are read from.
	 */
	private static TransformableEntity sized(final float length, final float width, final float height,
			final float depth) {
		final TransformableEntity parent = new TransformableEntity("parent");
		parent.setSize(length, width, height, depth);
		return parent;
	}

	/**
	 * Sets the parent before storing the count expression; a null parent leaves the entity with no
	 * ancestor, and a null expression is stored as null. Generic so anonymous subclasses keep
	 * their own type.
	 */
	private static <T extends NutsAndBolts> T place(final T nutsAndBolts, final EntityObject parent,
			final String countExpression) {
		nutsAndBolts.setParent(parent);
		nutsAndBolts.setAttribute(COUNT, countExpression);
		return nutsAndBolts;
	}

	/**
	 * The fixed id "nb" is what the clone test expects back.
	 */
	private static NutsAndBolts place(final EntityObject parent, final String countExpression) {
		return place(new NutsAndBolts("nb", new TypeObject(), new OptionObject()), parent, countExpression);
	}

	@Test
	public void sizesComeFromTheNearestSizedParentOrAreZero() {
		// A plain EntityObject is rejected by the filter, so the sizes must come from the
		// grandparent; LENGTH, WIDTH and HEIGHT are expected to match the parent's values.
		final EntityObject between = new EntityObject("between");
		between.setParent(sized(2400, 600, 900, 30));
		final NutsAndBolts nutsAndBolts = place(between, null);
		final String[] names = {"P_LENGTH", "P_WIDTH", "P_HEIGHT", "P_DEPTH", "LENGTH", "WIDTH", "HEIGHT"};
		final float[] sizes = {2400, 600, 900, 30, 2400, 600, 900};
		for (int i = 0; i < names.length; i++) {
			nutsAndBolts.setAttribute(QUANTITY, names[i]);
			assertEquals(names[i], sizes[i], nutsAndBolts.getItemQuantity(), 0f);
		}
		// With no parent every size variable reads 0, so the sum is 0 + 5 = 5.
		assertEquals(5, place(null, "P_LENGTH + P_WIDTH + P_HEIGHT + P_DEPTH + LENGTH + 5").getCount());
	}

	@Test
	public void countTruncatesOrKeepsTheInheritedCount() {
		// 600 / 7 = 85.71..., truncated to 85.
		assertEquals(85, place(sized(2400, 600, 900, 30), "P_WIDTH / 7").getCount());
		// An absent, empty, unknown-variable or bad-syntax expression leaves the count at 1, the
		// own count the stub EntityObject gives.
		for (final String kept : Arrays.asList(null, "", "NOPE + 1", "P_WIDTH *")) {
			assertEquals(kept, 1, place(sized(2400, 600, 900, 30), kept).getCount());
		}
	}

	@Test
	public void quantityComesFromItsExpressionOrTheCount() {
		final NutsAndBolts nutsAndBolts = place(sized(2400, 600, 900, 30), "P_WIDTH / 100");
		// An empty quantity expression falls back to the count: 600 / 100 = 6.
		nutsAndBolts.setAttribute(QUANTITY, "");
		assertEquals(6f, nutsAndBolts.getItemQuantity(), 0f);
		// 2400 * 2 + 30 = 4830.
		nutsAndBolts.setAttribute(QUANTITY, "LENGTH * 2 + P_DEPTH");
		assertEquals(4830f, nutsAndBolts.getItemQuantity(), 0f);
	}

	@Test
	public void clonesKeepIdAndExpressionsAndFrameCloneReadsItsNewParent() {
		final NutsAndBolts nutsAndBolts = place(sized(2400, 600, 900, 30), "P_WIDTH / 100");
		// The clone keeps the parent, so its count is still 600 / 100 = 6.
		final NutsAndBolts clone = (NutsAndBolts) nutsAndBolts.clone();
		assertEquals("nb", clone.getId());
		assertEquals("P_WIDTH / 100", clone.getAttributeValueAsString(COUNT));
		assertEquals(6, clone.getCount());
		// The new parent has width 300, so the same expression gives 300 / 100 = 3.
		final NutsAndBolts frameClone = (NutsAndBolts) nutsAndBolts.frameClone(sized(1200, 300, 450, 15));
		assertEquals("nb", frameClone.getId());
		assertEquals(300f, frameClone.getParentWidth(), 0f);
		assertEquals(3, frameClone.getCount());
	}

	@Test
	public void solveRefreshesOptionAndChildTypesOnlyAfterAChange() {
		final List<String> calls = new ArrayList<String>();
		// place sets an attribute, which marks the entity modified, so the first solve must call
		// both hooks in this order and the second, with nothing set between, must call neither.
		final NutsAndBolts nutsAndBolts = place(new NutsAndBolts("nb", new TypeObject(), new OptionObject()) {
			@Override
			protected void modifyCurrentOption() {
				calls.add("modifyCurrentOption");
			}

			@Override
			protected void validateChildTypes() {
				calls.add("validateChildTypes");
			}
		}, null, "1");
		nutsAndBolts.solve();
		assertEquals(Arrays.asList("modifyCurrentOption", "validateChildTypes"), calls);
		nutsAndBolts.solve();
		assertEquals(2, calls.size());
	}

	@Test
	public void subclassEvaluatorsAddUsageNames() {
		final NutsAndBolts nutsAndBolts = place(new NutsAndBolts("nb", new TypeObject(), new OptionObject()) {
			@Override
			protected HashMap<String, Evaluator> getEvaluators() {
				// Copies the base map so the built-in size names stay readable beside HALF_WIDTH.
				final HashMap<String, Evaluator> evaluators = new HashMap<String, Evaluator>(super.getEvaluators());
				evaluators.put("HALF_WIDTH", new Evaluator() {
					@Override
					public <T extends Object> Object evaluate(final T entity) {
						return ((NutsAndBolts) entity).getParentWidth() / 2;
					}
				});
				return evaluators;
			}
		}, sized(2400, 600, 900, 30), "HALF_WIDTH / P_DEPTH");
		// HALF_WIDTH is 600 / 2 = 300, and 300 / 30 = 10.
		assertEquals(10, nutsAndBolts.getCount());
	}
}
