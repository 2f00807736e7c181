/*
 * Stand-in written for this project: the validation library of package eu.maydu.gwt.validation
 * is not served by any package registry. It holds only the members the wizard client calls.
 */
package eu.maydu.gwt.validation.client;

/**
 * Holds validators by field name and validates the fields by name.
 */
public interface ValidationProcessor {
	void addValidators(String name, Validator... validators);

	void removeValidators(String... names);

	/**
	 * @return true when every validator of the named field passes (a name without validators
	 *         passes)
	 */
	boolean validate(String name);

	/** Resets the failure actions of every field. */
	void reset();

	/** Resets the failure actions of the named fields. */
	void reset(String... names);
}
