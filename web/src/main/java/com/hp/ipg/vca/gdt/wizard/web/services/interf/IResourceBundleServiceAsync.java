/*
 * Asynchronous twin of IResourceBundleService for GWT client code; each call delivers its
 * GdtLocale, locale list or MessageLookup to a typed callback rather than returning it.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtLocale;
import com.hp.ipg.vca.gdt.wizard.web.model.MessageLookup;

import java.util.List;

public interface IResourceBundleServiceAsync {
	public void getCurrentLanguage( AsyncCallback<GdtLocale> inCallback );
	public void getDefaultLanguage( AsyncCallback<GdtLocale> inCallback );
	public void getMessageLookupObject( AsyncCallback<MessageLookup> inCallback );
	/**
	 * The callback is left raw; the synchronous setter returns void, so no result value is
	 * expected.
	 */
	public void setApplicationProperty( String inKey, String inValue, AsyncCallback inCallback );
	public void getSupportedLanguages( AsyncCallback<List<GdtLocale>> inCallback );
	public void setCurrentLanguage( GdtLocale inLocale, AsyncCallback<GdtLocale> inCallback );
}
