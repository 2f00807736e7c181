/*
 * Stand-in written for this project: the validation library of package eu.maydu.gwt.validation
 * is not served by any package registry. It holds only the members the wizard client calls.
 */
package eu.maydu.gwt.validation.client.validators.strings;

import com.google.gwt.user.client.ui.TextBoxBase;

import eu.maydu.gwt.validation.client.Validator;

/**
 * Passes when the field holds one address of the form local@domain.tld, without blanks.
 */
public class EmailValidator extends Validator {
	private static final String ADDRESS = "[^\\s@]+@[^\\s@.]+(\\.[^\\s@.]+)+";

	public EmailValidator(TextBoxBase field) {
		super(field);
	}

	@Override
	protected boolean isValid(String text) {
		return text != null && text.matches(ADDRESS);
	}
}
