package com.hp.ipg.vca.gdt.wizard.web.client;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtLocale;
import com.hp.ipg.vca.gdt.wizard.web.model.MessageLookup;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.GdtException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleServiceAsync;

import java.util.List;

public final class ClientResourceBundle {
	/**
	 * <h1>Summary</h1>
	 * The ClientResourceBundle serves as a repository for locale dependent, application data.  Use this for things like explicit
	 * content (i.e. button labels, pick list choices, dialog box captions/messages, etc.), as well things like tool tips 
	 * (customizable for each language/locale).
	 * <p/>
	 * The ClientResourceBundle is setup as a singleton, although its initialization must be treated differently than most. The 
	 * getInstance() method on the ClientResourceBundle object returns a ClientResourceBundle reference.  The catch is that the
	 * first time the getInstance() is called, it must have an appropriate CallBack (i.e. AsyncCallback<GdtLocale>) supplied.  Why? 
	 * The reason is that data needed to setup the singleton (i.e. used by the private constructor) will be gathered 
	 * asynchronously by a background service on the server (via RPC) as part of the initialization.  So with that in mind, it is 
	 * imperative that the getInstance() is called first with a valid AsyncCallback to an object that will do an appropriate amount
	 * of work upon completion; after which time, you can use the reference returned by getCurrentInstance().
	 * <p/>
	 * <b>Step 1:</b><br/>
	 * call the static ClientResourceBundle.getInstance(AsyncCallback<GdtLocale>) when the application (i.e. module) is initially loaded and
	 * before any of the client side code is run (i.e. client side listeners and event handlers are fired on widgets).<p/>
	 * <b>Step 2:</b><br/>
	 * call the static ClientResourceBundle.getCurrentInstance() at other appropriate times (i.e. client side code) after the object has been
	 * initialized.
	 * 
	 */
	
	
	//	singleton variable to hold the only instance of the ClientResourceBundle 
	private static ClientResourceBundle _bundle = null;
	//	declare an instance of the client side service, IResourceBundleService Async
	private static IResourceBundleServiceAsync _resourceBundleService = (IResourceBundleServiceAsync)GWT.create(IResourceBundleService.class);
	//	the client side reference to the MessageLookup data provided by the service operating in the webapp.
	private MessageLookup _looker;
	//	The exposed AsyncCallback supplied by the caller upon a call to the static getInstance(..) method
	private static AsyncCallback _exposedCallback;

	/**
	 * Private constructor for the ClientResourceBundle Object.  It starts the process of getting data ready (async) from the 
	 * server via RPC calls.  These utilize the _resourceBundleService, instance to the IResourceBundleService as asynchronous
	 * call.  The operation of these internal calls must coordinate (or funnel) the callbacks to be that of the externally supplied
	 * AsyncCallback supplied with the static getInstance() method.
	 */
	private ClientResourceBundle() {
		//	complete a cycle of calling to the server-side service to get the info to initialize the internal structures 
		//		(asynchronously) - these are needed for functions supported throughout the API as they access the
		//		MessageLookup data (via _looker reference).
		callForMessageLookupObject();
	}
	
	/**
	 * This is that static member that must be called. 
	 * @param callback an AsyncCallback notified with the current GdtLocale once the data is loaded
	 * @return the single instance of ClientResourceBundle 
	 */
	public static ClientResourceBundle getInstance(AsyncCallback<GdtLocale> callback) {
		// A single static callback is shared by every pending request; each getInstance or
		// setCurrentLanguage call replaces it, so later responses notify whoever called last.
		_exposedCallback = callback;
		// The first call creates the bundle, which fetches the MessageLookup and then the current
		// language. Later calls keep the existing lookup and fetch only the current language.
		if(_bundle == null) {
			//  "the prime" - will callForMessageLookupObject; then get the current language
			_bundle = new ClientResourceBundle();
		}
		else {
			//  "non-prime" - just get object, keeping current locale
			AsyncCallback workerCallback = _exposedCallback;
			_resourceBundleService.getCurrentLanguage(workerCallback);
		}
		// This returns before any data has arrived. The getters read _looker, so callers must wait
		// for the callback's onSuccess before using them.
		return _bundle;
	}

	/**
	 * Call this method where getInstance cannot be used because an AsyncCallback cannot be supplied.
	 * @return the already initialized instance of ClientResourceBundle
	 */
	public static ClientResourceBundle getCurrentInstance() {
		//	check - if null - then throw exception - cannot use this until "primed" by 
		//		first using public static ClientResourceBundle getInstance()
		if(_bundle == null) {
			// Thrown only until getInstance has run once; after that the bundle exists even if its
			// lookup data has not arrived yet.
			throw new GdtException("The ClientResourceBundle is unitialized. Use the getInstance with the AsyncCallback parameter.");
		}
		else {
			return _bundle;
		}
	}
	

	//	the following, element operations, for the instance, access current GdtLocale info which is encapsulated in _looker; there is synchronous access to pick list of
	//		supported languages, the currently selected one and the messages themselves; these queries to the MessageLookup operate on the client side.
	public GdtLocale getDefaultLanguage() {
		// _looker stays null until the first MessageLookup response arrives, so every getter here
		// throws NullPointerException before that.
		return _looker.getDefaultLanguage();
	}

	public GdtLocale getCurrentLanguage() {
		return _looker.getCurrentLanguage();
	}
	
	public List<GdtLocale> getSupportedLanguages() {
		return _looker.getSupportedLanguages();
	}

	public void setCurrentLanguage(GdtLocale localeObject, AsyncCallback<GdtLocale> callback) {
		// The callback is replaced before the null check, so even a rejected call changes which
		// caller receives later notifications.
		_exposedCallback = callback;
		if(localeObject == null)
			throw new NullPointerException();
		//	need to build a guy to issue on behalf of the caller so we can rebuild the Message Lookup object (right away) 
		//		and keep _looker pointing at current instance (along with current GDTLocale info)
		AsyncCallback workerCallback = new AsyncCallback<GdtLocale>() {
			@Override
			public void onFailure(Throwable exception) {
				Log.error("ResourceBundleService: getCurrntLanguage; failed", exception);
				//	notify caller
				_exposedCallback.onFailure(exception);
			}
			// The returned locale is not used. The lookup is reloaded, and the caller is notified
			// only after that reload and the following getCurrentLanguage call both complete.
			@Override
			public void onSuccess(GdtLocale localeObject) {
				//	simply get the new messageLookup object
				callForMessageLookupObject();
			}
		};
		//	issue the call to the remote service
		_resourceBundleService.setCurrentLanguage(localeObject, workerCallback);
	}
	
	
	public String getMessage(String tag) {
		return _looker.getMessage(tag);
	}
	
	/**
	 * This is a two-step chain: fetch the MessageLookup, store it, then fetch the current language
	 * and pass it to the stored callback. The callbacks run after this method returns, so the lock
	 * does not cover them.
	 */
	private synchronized void callForMessageLookupObject() {
		//	at this point, any of these async calls should be made from the one single user,
		//		as they are coordinated with the public static getInstance..
		//	create a temporary AsyncCallback for use by getMessageObject
		AsyncCallback workerCallback = new AsyncCallback<MessageLookup>() {
			@Override
			public void onFailure(Throwable exception) {
				Log.error("ResourceBundleService: getCurrntLanguage; failed (no change in current language)", exception);
					//	notify caller
				_exposedCallback.onFailure(exception);
			}
			@Override
			public void onSuccess(MessageLookup result) {
				//	the returned result is a MessageLookup Object that is ready for synchronous operations
				_looker = result;
				//	the _looker object is set - so now access current locale on server and pass it to the caller
				AsyncCallback simpleCallback = _exposedCallback;
				//	get the current Locale and load it up (the value returned is the GdtLocale wrapped loaded with content)
				_resourceBundleService.getCurrentLanguage(simpleCallback);
			}
		};
		//	do the remote call
		_resourceBundleService.getMessageLookupObject(workerCallback);
	}
	
	
	/**
	 * This runs the same set-then-reload chain as setCurrentLanguage but keeps the callback that
	 * is already stored.
	 */
	private synchronized void callToChangeCurrentLanguage (GdtLocale localeObject) {
		//	create a temporary AsyncCallback for use by setCurrentLanguage
		AsyncCallback<GdtLocale> workerCallback = new AsyncCallback<GdtLocale>() {
			@Override
			public void onFailure(Throwable exception) {
				Log.error("ResourceBundleService: getCurrntLanguage; failed (no change in current language)", exception);
					//	notify caller
				_exposedCallback.onFailure(exception);
			}
			@Override
			public void onSuccess(GdtLocale localeObject) {
				//	simple action - just load up the Message Lookup Object, do not work with the result!
				callForMessageLookupObject();
			}
		};
		//	do the remote call - the current language may have changed
		_resourceBundleService.setCurrentLanguage(localeObject, workerCallback);
	}
	
}
