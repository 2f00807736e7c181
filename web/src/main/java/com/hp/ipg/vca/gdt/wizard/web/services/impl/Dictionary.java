package com.hp.ipg.vca.gdt.wizard.web.services.impl;

import com.hp.ipg.vca.gdt.wizard.web.model.MessageLookup;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;

/**
 * Static access to messages from the resource bundle.
 */
public class Dictionary {
	/**
	 * Internal copy of the object.
	 */
	private static IResourceBundleService _resourceBundle = new ResourceBundleService();

	/**
	 * Internal copy of the message lookup object.
	 */
	private static MessageLookup _lookup = _resourceBundle
			.getMessageLookupObject();

	/**
	 * get a message from the resource bundle lookup service
	 * @param key message key
	 * @return the message for the key
	 */
	public static String getMessage(String key) {
		return _lookup.getMessage(key);
	}

}
