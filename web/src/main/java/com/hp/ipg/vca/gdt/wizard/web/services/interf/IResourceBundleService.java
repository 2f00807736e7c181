/*
 * Synchronous GWT RPC contract for localisation: it reports the current, default and supported
 * GdtLocale values, switches the current one, hands out a MessageLookup, and stores an application
 * property given as a key and value.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtLocale;
import com.hp.ipg.vca.gdt.wizard.web.model.MessageLookup;

import java.util.List;

@RemoteServiceRelativePath("resourceBundleService.rpc")
public interface IResourceBundleService extends RemoteService {
	public GdtLocale getCurrentLanguage();
	public GdtLocale getDefaultLanguage();
	public MessageLookup getMessageLookupObject() ;
	public void setApplicationProperty( String inKey, String inValue );
	public List<GdtLocale> getSupportedLanguages();
	public GdtLocale setCurrentLanguage( GdtLocale inGdtLocale );
}
