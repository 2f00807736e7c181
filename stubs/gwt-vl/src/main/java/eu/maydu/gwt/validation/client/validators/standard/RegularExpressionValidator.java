/*
 * Stand-in written for this project: the validation library of package eu.maydu.gwt.validation
 * is not served by any package registry. It holds only the members the wizard client calls.
 */
package eu.maydu.gwt.validation.client.validators.standard;

import com.google.gwt.user.client.ui.TextBoxBase;

import eu.maydu.gwt.validation.client.Validator;

/**
 * Passes when the whole text of the field matches the regular expression (the empty text too
 * goes through the expression).
 */
public class RegularExpressionValidator extends Validator {
	private final String _regex;

	/**
	 * @param messageKey key of the failure message; this stand-in shows no messages
	 */
	public RegularExpressionValidator(TextBoxBase field, String regex, String messageKey) {
		super(field);
		_regex = regex;
	}

	@Override
	protected boolean isValid(String text) {
		return text != null && text.matches(_regex);
	}
}
