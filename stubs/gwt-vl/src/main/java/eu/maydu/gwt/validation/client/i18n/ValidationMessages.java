/*
 * Stand-in written for this project: the validation library of package eu.maydu.gwt.validation
 * is not served by any package registry. It holds only the members the wizard client calls.
 */
package eu.maydu.gwt.validation.client.i18n;

/**
 * Message texts of the validators, looked up by key; subclasses supply the texts.
 */
public class ValidationMessages {
	public String getDescriptionMessage(String key) {
		return key;
	}

	public String getCustomMessage(String key, Object... args) {
		return key;
	}
}
