package net.dirtt.icelib.main;

import java.util.HashMap;

/**
 * 
 * Plain stand-in for the host design program's entity library, which is not rebuilt here: an entity with an id, a
 * parent, string attributes, a modified mark and a count.
 * 
 */
public class EntityObject {

	private final String id;
	private final HashMap<String, String> attributes = new HashMap<String, String>();
	private EntityObject parent;
	private boolean modified;

	public EntityObject(final String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setParent(final EntityObject parent) {
		this.parent = parent;
	}

	/**
	 * Get the nearest ancestor that the filter accepts.
	 * 
	 * @param filter TransformableEntityFilter
	 * @return EntityObject or null if no ancestor is accepted.
	 */
	public EntityObject getParent(final TransformableEntityFilter filter) {
		EntityObject ancestor = this.parent;
		while ((ancestor != null) && !filter.accept(ancestor)) {
			ancestor = ancestor.parent;
		}
		return ancestor;
	}

	public void setAttribute(final String key, final String value) {
		this.attributes.put(key, value);
		this.modified = true;
	}

	public String getAttributeValueAsString(final String key) {
		return this.attributes.get(key);
	}

	public boolean isModified() {
		return this.modified;
	}

	public void solve() {
		this.modified = false;
	}

	public int getEntityOwnCount() {
		return 1;
	}

	public int getEntityExtendedCount() {
		final int ownCount = this.getEntityOwnCount();
		return (this.parent == null) ? ownCount : ownCount * this.parent.getEntityExtendedCount();
	}

	public float getItemQuantity() {
		return this.getEntityExtendedCount();
	}

	public EntityObject buildClone(final EntityObject newObject) {
		newObject.parent = this.parent;
		newObject.attributes.putAll(this.attributes);
		return newObject;
	}

	public EntityObject buildFrameClone(final EntityObject newObject, final EntityObject parentEntity) {
		this.buildClone(newObject);
		newObject.setParent(parentEntity);
		return newObject;
	}
}
