/*
 * A Spring web application context whose default configuration files are two XML files in the
 * directory named by the gdt.config.directory system property.
 */
package com.hp.ipg.vca.gdt.wizard.util;

import org.apache.log4j.Logger;
import org.springframework.web.context.support.XmlWebApplicationContext;

public final class PerHostXmlWebApplicationContext extends XmlWebApplicationContext {
	private final Logger _log = Logger.getLogger(getClass());

	private PerHostXmlWebApplicationContext() {
		super();
	}

	@Override
	protected String[] getDefaultConfigLocations() {
		// use the two xml files located inside the directory given by the gdt.config.directory property.
		final String directoryPath = System.getProperty("gdt.config.directory");
		_log.debug("gdt.config.directory=" + directoryPath);
		// With the property set to /opt/gdt and "/" as separator, the first entry is
		// file:/opt/gdt/applicationContext-model.xml.
		return new String[] { "file:" + directoryPath + System.getProperty("file.separator") + "applicationContext-model.xml",
				"file:" + directoryPath + System.getProperty("file.separator") + "applicationContext-services.xml" };
	}
}
