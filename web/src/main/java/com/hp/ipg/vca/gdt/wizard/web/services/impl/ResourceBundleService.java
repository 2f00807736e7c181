/*
 * Serves IResourceBundleService language and message calls as a GWT remote servlet that is also
 * registered as a Spring service. Every method forwards to the ResourceBundleServiceImpl obtained
 * in the constructor and applies the same error rule. A ResourceBundleServiceException passes
 * through unchanged. Any other Throwable has its stack trace printed and is handed to
 * ThrowGdtException.throwit, wrapped in a new ResourceBundleServiceException whose message
 * includes the original's text.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtLocale;
import com.hp.ipg.vca.gdt.wizard.web.model.MessageLookup;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.ResourceBundleServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * The Class ResourceBundleService.
 */
@Service
public class ResourceBundleService extends RemoteServiceServlet implements IResourceBundleService {

	private static final long serialVersionUID = 7766828284139190160L;
	
	/** The _implementation. */
	private ResourceBundleServiceImpl _implementation;
	
	
	/** The _log. */
	private final Logger _log = Logger.getLogger(getClass());
	

	/**
	 * Instantiates a new resource bundle service.
	 */
	public ResourceBundleService() {
		super();
		// Obtained once per servlet instance from ResourceBundleServiceImpl.getInstance(), and
		// every method below works on that one object.
		_implementation = ResourceBundleServiceImpl.getInstance();
	}

	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService#getCurrentLanguage()
	 */
	@Override
	public GdtLocale getCurrentLanguage() {
		_log.debug(">>>>>>> enter ResourceBundleService getCurrentLanguage");
		GdtLocale retval = null;
		try {
			retval = _implementation.getCurrentLanguage();
		} catch (ResourceBundleServiceException e) {
			// This exception is rethrown as is so the Throwable clause does not wrap it a second
			// time. It compiles without a throws clause, so the type is unchecked.
			throw e;
		} catch (Throwable e) {
			// Catching Throwable also captures Errors, and they reach the client as a wrapped
			// ResourceBundleServiceException carrying the original as cause.
			e.printStackTrace();
			ThrowGdtException.throwit(new ResourceBundleServiceException("Unexpected exception, throw to client: " + ThrowGdtException.getMessage(e), e));
		}
		_log.debug("<<<<<< exit ResourceBundleService getCurrentLanguage " + retval.toString());
		return retval;
	}

	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService#getDefaultLanguage()
	 */
	@Override
	public GdtLocale getDefaultLanguage() {
		_log.debug(">>>>>>> enter ResourceBundleService getDefaultLanguage");
		GdtLocale retval = null;
		try {
			retval = _implementation.getDefaultLanguage();
		} catch (ResourceBundleServiceException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			ThrowGdtException.throwit(new ResourceBundleServiceException("Unexpected exception, throw to client: " + ThrowGdtException.getMessage(e), e));
		}
		_log.debug("<<<<<< exit ResourceBundleService getDefaultLanguage " + retval.toString());
		return retval;
	}

	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService#getMessageLookupObject()
	 */
	@Override
	public MessageLookup getMessageLookupObject() {
		MessageLookup retval = null;
		try {
			// Unlike the other methods here, this call writes no entry or exit log lines.
			retval = _implementation.getMessageLookupObject();
		} catch (ResourceBundleServiceException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			ThrowGdtException.throwit(new ResourceBundleServiceException("Unexpected exception, throw to client: " + ThrowGdtException.getMessage(e), e));
		}
		return retval;  
	}

	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService#getSupportedLanguages()
	 */
	@Override
	public List<GdtLocale> getSupportedLanguages() {
		_log.debug(">>>>>>> enter ResourceBundleService getSupportedLanguages");
		List<GdtLocale> retval = null;
		try {
			retval = _implementation.getSupportedLanguages();
		} catch (ResourceBundleServiceException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			ThrowGdtException.throwit(new ResourceBundleServiceException("Unexpected exception, throw to client: " + ThrowGdtException.getMessage(e), e));
		}
		_log.debug("<<<<<< exit ResourceBundleService getSupportedLanguages");
		return retval;
	}

	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService#setApplicationProperty(java.lang.String, java.lang.String)
	 */
	@Override
	public void setApplicationProperty(String key, String value) {
		_log.debug(">>>>>>> enter ResourceBundleService setApplicationProperty " + key + "=" + value);
		try {
			// The key and value pass through unchanged, and both are written to the debug log as
			// given.
			_implementation.setApplicationProperty(key,value);
		} catch (ResourceBundleServiceException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			ThrowGdtException.throwit(new ResourceBundleServiceException("Unexpected exception, throw to client: " + ThrowGdtException.getMessage(e), e));
		}
		_log.debug("<<<<<< exit ResourceBundleService setApplicationProperty " + key + "=" + value);
	}

	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService#setCurrentLanguage(com.hp.ipg.vca.gdt.wizard.web.model.GdtLocale)
	 */
	@Override
	public GdtLocale setCurrentLanguage(GdtLocale gdtLocale) {
		// gdtLocale.toString() is evaluated before the try block, so a null locale fails here
		// outside the exception wrapping below.
		_log.debug(">>>>>>> enter ResourceBundleService setCurrentLanguage " + gdtLocale.toString());
		GdtLocale retval = null;
		try {
			retval = _implementation.setCurrentLanguage(gdtLocale);
		} catch (ResourceBundleServiceException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			ThrowGdtException.throwit(new ResourceBundleServiceException("Unexpected exception, throw to client: " + ThrowGdtException.getMessage(e), e));
		}
		_log.debug("<<<<<< exit ResourceBundleService setCurrentLanguage " + gdtLocale.toString());
		return retval;
	}
}
