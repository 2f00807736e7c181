/*
 * Stand-in written for this project: the validation library of package eu.maydu.gwt.validation
 * is not served by any package registry. It holds only the members the wizard client calls.
 */
package eu.maydu.gwt.validation.client.validators.standard;

import com.google.gwt.user.client.ui.TextBoxBase;

import eu.maydu.gwt.validation.client.Validator;

/**
 * Passes when the field holds more than blanks.
 */
public class NotEmptyValidator extends Validator {
	public NotEmptyValidator(TextBoxBase field) {
		super(field);
	}

	@Override
	protected boolean isValid(String text) {
		return text != null && text.trim().length() > 0;
	}
}
