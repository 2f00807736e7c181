/*
 * Stand-in written for this project: the validation library of package eu.maydu.gwt.validation
 * is not served by any package registry. It holds only the members the wizard client calls.
 */
package eu.maydu.gwt.validation.client;

import com.google.gwt.user.client.ui.TextBoxBase;

import eu.maydu.gwt.validation.client.actions.StyleAction;

import java.util.ArrayList;
import java.util.List;

/**
 * A rule on the text of one text field. The actions added for failure are applied to the field
 * while its validation fails and reset when it passes.
 */
public abstract class Validator {
	private final TextBoxBase _field;
	private final List<StyleAction> _failureActions = new ArrayList<StyleAction>();

	protected Validator(TextBoxBase field) {
		_field = field;
	}

	public Validator addActionForFailure(StyleAction action) {
		_failureActions.add(action);
		return this;
	}

	/**
	 * @return true when the given text of the field passes this rule
	 */
	protected abstract boolean isValid(String text);

	final boolean isFieldValid() {
		return isValid(_field.getText());
	}

	final void applyActions(boolean valid) {
		for (StyleAction action : _failureActions) {
			if (valid) {
				action.reset(_field);
			}
			else {
				action.invoke(_field);
			}
		}
	}
}
