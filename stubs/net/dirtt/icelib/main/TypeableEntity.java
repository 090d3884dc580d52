package net.dirtt.icelib.main;

/**
 * 
 * Plain stand-in for the host's entity that has a catalog type and option.
 * 
 */
public class TypeableEntity extends TransformableEntity {

	protected TypeObject currentType;
	protected OptionObject currentOption;

	public TypeableEntity(final String id, final TypeObject newType, final OptionObject newOption) {
		super(id);
		this.currentType = newType;
		this.currentOption = newOption;
	}

	protected void modifyCurrentOption() {
		// The host's work on the catalog option; not rebuilt in this stand-in.
	}

	protected void validateChildTypes() {
		// The host's work on the child types; not rebuilt in this stand-in.
	}
}
