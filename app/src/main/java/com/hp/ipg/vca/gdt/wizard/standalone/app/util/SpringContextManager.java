/*
 * Lazily builds one shared Spring context from applicationContext-launcher.xml, read from the
 * directory named by the gdt.config.directory system property, and hands out typed beans from it
 * by fixed bean names. Every getter goes through getSpringApplicationContext, so the first call to
 * any getter loads the context and later calls reuse the cached one. The property must be set
 * before that first call.
 */
package com.hp.ipg.vca.gdt.wizard.standalone.app.util;

import com.hp.ipg.vca.gdt.wizard.web.services.impl.sharedfolder.SharedNetworkFolderService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;

import org.apache.log4j.Logger;
import org.mortbay.jetty.Server;
import org.springframework.context.support.AbstractApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class SpringContextManager {

	//Initialize log4j
	private static Logger _log = Logger.getLogger(SpringContextManager.class);
	private static AbstractApplicationContext _springAppContext;
	
	/**
	 * Private constructor, so the class is used only through its static accessors.
	 */
	private SpringContextManager() {
	}

	public static AbstractApplicationContext getSpringApplicationContext() {
		_log.debug("start getSpringAppContext = " + _springAppContext);
		// If the config property is unset, string concatenation puts the text "null" into the path
		// instead of failing here.
		if (_springAppContext == null) {
			_log.debug("Create springAppContext");
			//Get AppLauncher Application Context
			_springAppContext = new FileSystemXmlApplicationContext("file:"
				+ System.getProperty("gdt.config.directory")
				+ System.getProperty("file.separator")
				+ "applicationContext-launcher.xml");
		}
		_log.debug("return getSpringAppContext = " + _springAppContext);
		return _springAppContext;
	}

	/**
	 * @return IResourceBundleService
	 */
	public static IResourceBundleService getResourceBundleService() {
		return (IResourceBundleService) getSpringApplicationContext()
				.getBean("resourceBundleService");
	}

	/**
	 * @return Server
	 */
	public static Server getJettyServer() {
		// A bean registered under this name with a different type makes the cast throw
		// ClassCastException.
		return (Server) getSpringApplicationContext().getBean("jettyServer");
	}

	/**
	 * @return IPrinterService
	 */
	public static IPrinterService getPrinterService() {
		return (IPrinterService) getSpringApplicationContext().getBean(
				"printerService");
	}

	/**
	 * @return SharedNetworkFolderService
	 */
	public static SharedNetworkFolderService getSharedNetworkFolderService() {
		return (SharedNetworkFolderService) getSpringApplicationContext()
				.getBean("sharedNetworkFolderService");

	}

}
