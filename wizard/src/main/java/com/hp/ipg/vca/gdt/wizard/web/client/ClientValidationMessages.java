package com.hp.ipg.vca.gdt.wizard.web.client;

import eu.maydu.gwt.validation.client.i18n.ValidationMessages;

@SuppressWarnings("serial")
public class ClientValidationMessages extends ValidationMessages {
	
	private ClientResourceBundle _clientResourceBundle;

	public ClientValidationMessages() {
		// The bundle is captured once here; this throws GdtException if
		// ClientResourceBundle.getInstance has not been called yet.
		_clientResourceBundle = ClientResourceBundle.getCurrentInstance();
	}
	
	
	/**
	 * Returns the localized message stored under the given key.
	 */
	@Override
	public final String getDescriptionMessage(String format) {
		return _clientResourceBundle.getMessage(format);
	}
	
	/** Returns the localized message stored under the given key; the arguments are ignored.
	 */
	
	@Override
	public final String getCustomMessage(String formatString, Object... args) {
		// The arguments are never substituted into the text; the stored message is returned
		// unchanged.
		return _clientResourceBundle.getMessage(formatString);
	}
	
	/**Returns the regular expression stored under the given key, trimmed.*/
	public String getRegEx(String regexName) {
		// Trimming keeps whitespace around the stored value out of the pattern.
		return _clientResourceBundle.getMessage(regexName).trim();
	}

}
