/*
 * Stand-in written for this project: the validation library of package eu.maydu.gwt.validation
 * is not served by any package registry. It holds only the members the wizard client calls.
 */
package eu.maydu.gwt.validation.client.validators;

import com.google.gwt.user.client.ui.TextBoxBase;

import eu.maydu.gwt.validation.client.Validator;

/**
 * Passes when the length of the field's text lies between the minimum and maximum, both included.
 */
public class StringLengthValidator extends Validator {
	private final int _min;
	private final int _max;

	public StringLengthValidator(TextBoxBase field, int min, int max) {
		super(field);
		_min = min;
		_max = max;
	}

	@Override
	protected boolean isValid(String text) {
		int length = (text == null) ? 0 : text.length();
		return length >= _min && length <= _max;
	}
}
