/*
 * Holds four plain float sizes, all zero until setSize sets them together.
 */
package net.dirtt.icelib.main;

/**
 * 
 * Plain stand-in for the host's entity that has a size.
 * 
 */
public class TransformableEntity extends EntityObject {

	private float length;
	private float width;
	private float height;
	private float depth;

	public TransformableEntity(final String id) {
		super(id);
	}

	public float getLength() {
		return this.length;
	}

	public float getWidth() {
		return this.width;
	}

	public float getHeight() {
		return this.height;
	}

	public float getTransformDepth() {
		return this.depth;
	}

	public void setSize(final float length, final float width, final float height, final float depth) {
		this.length = length;
		this.width = width;
		this.height = height;
		this.depth = depth;
	}
}
