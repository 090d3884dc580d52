package example;

import com.dalmedex.nutsandbolts.entities.NutsAndBolts;
import com.dalmedex.nutsandbolts.util.NutsAndBoltsAttributeNameConstants;

import net.dirtt.icelib.main.OptionObject;
import net.dirtt.icelib.main.TransformableEntity;
import net.dirtt.icelib.main.TypeObject;

/**
 * 
 * Plays the host: puts a NutsAndBolts under a sized parent, sets its expressions, solves it and prints what it
 * works out. Arguments: LENGTH WIDTH HEIGHT DEPTH COUNT_EXPRESSION QUANTITY_EXPRESSION.
 * 
 */
public final class NutsAndBoltsExample {

	public static void main(final String[] args) {
		final TransformableEntity parent = new TransformableEntity("parent");
		parent.setSize(Float.parseFloat(args[0]), Float.parseFloat(args[1]), Float.parseFloat(args[2]),
				Float.parseFloat(args[3]));
		final NutsAndBolts nutsAndBolts = new NutsAndBolts("nutsAndBolts", new TypeObject(), new OptionObject());
		nutsAndBolts.setParent(parent);
		nutsAndBolts.setAttribute(NutsAndBoltsAttributeNameConstants.NUTS_AND_BOLTS_COUNT_EXPRESSION, args[4]);
		nutsAndBolts.setAttribute(NutsAndBoltsAttributeNameConstants.NUTS_AND_BOLTS_QUANTITY_EXPRESSION, args[5]);
		nutsAndBolts.solve();
		System.out.println("P_LENGTH=" + nutsAndBolts.getParentLength() + " P_WIDTH=" + nutsAndBolts.getParentWidth()
				+ " P_HEIGHT=" + nutsAndBolts.getParentHeight() + " P_DEPTH=" + nutsAndBolts.getParentTransformDepth());
		System.out.println("count=" + nutsAndBolts.getCount());
		System.out.println("quantity=" + nutsAndBolts.getItemQuantity());
	}
}
