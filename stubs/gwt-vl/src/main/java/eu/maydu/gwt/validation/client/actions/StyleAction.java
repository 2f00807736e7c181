/*
 * Stand-in written for this project: the validation library of package eu.maydu.gwt.validation
 * is not served by any package registry. It holds only the members the wizard client calls.
 */
package eu.maydu.gwt.validation.client.actions;

import com.google.gwt.user.client.ui.UIObject;

/**
 * Adds a style name to a field whose validation fails and removes it again on reset.
 */
public class StyleAction {
	private final String _styleName;

	public StyleAction(String styleName) {
		_styleName = styleName;
	}

	public void invoke(UIObject field) {
		field.addStyleName(_styleName);
	}

	public void reset(UIObject field) {
		field.removeStyleName(_styleName);
	}
}
