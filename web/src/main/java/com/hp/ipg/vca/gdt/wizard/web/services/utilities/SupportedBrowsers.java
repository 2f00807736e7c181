/*
 * Reads the comma-separated message "supported.browsers" through the resource bundle's
 * MessageLookup once, during construction. It turns that message into a list of trimmed, non-empty
 * browser names. Later changes to the message are not picked up.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.utilities;

import com.hp.ipg.vca.gdt.wizard.web.model.MessageLookup;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

public class SupportedBrowsers {
	private static final String SPLIT_SEPARATOR = ",";
	private Logger _log = Logger.getLogger(getClass());
	private Properties _modelProperties = new Properties();
	private List<String> _supportedBrowsers = new ArrayList<String>();

	// services
	private MessageLookup _looker;

	public SupportedBrowsers(final IResourceBundleService resourceBundleService) {
		_looker = resourceBundleService.getMessageLookupObject();
		loadSupportedBrowsers();
	}

	/**
	 * Returns the internal list itself rather than a copy, so callers share the same instance.
	 */
	public final List<String> getSupportedBrowsers() {
		return _supportedBrowsers;
	}

	/**
	 * Splits on commas, trims each piece and drops blank ones. For example, " Firefox, ,Chrome "
	 * yields [Firefox, Chrome].
	 */
	private List<String> loadCSVStringToList(final String csv) {
		List<String> list = new ArrayList<String>();
		String[] split = csv.split(SPLIT_SEPARATOR);
		for (int i = 0; i < split.length; i++) {
			String trimmed = split[i].trim();
			if (!"".equals(trimmed)) {
				list.add(trimmed);
			}
		}

		return list;
	}

	private void loadSupportedBrowsers() {
		String str = _looker.getMessage("supported.browsers");
		_supportedBrowsers = loadCSVStringToList(str);
	}

}
