package net.dirtt.icelib.main;

/**
 * 
 * Plain stand-in for the host's filter that accepts entities with a size.
 * 
 */
public class TransformableEntityFilter {

	public boolean accept(final EntityObject entity) {
		return entity instanceof TransformableEntity;
	}
}
