/*
 * Builds a single shared localisation service that gathers runtime facts and message text into one
 * key/value lookup for the client. The private constructor records system properties, host
 * details, a scan folder, the readme location and diagnostic settings into _applicationProperty,
 * then works out the supported locales from ResourceKeys and loads four property files from the
 * configured directory. getMessage decides one value per key from these sources, and
 * createMessageLookupObject applies it across every key to build a MessageLookup. That result is
 * cached in _lookupObject. Every method that changes a source sets the cache back to null, so the
 * next getMessageLookupObject call rebuilds it. setCurrentLanguage swaps only the language bundle;
 * the base, utility and language-choice bundles stay as loaded at construction.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtLocale;
import com.hp.ipg.vca.gdt.wizard.web.model.MessageLookup;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.RBKeyNotAllowedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.RBUnsupportedLangaugeException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.ResourceBundleServiceException;
import com.hp.ipg.vca.gdt.wizard.web.model.util.ResourceKeys;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.host.HostService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IHostService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.PropertyResourceBundle;

import org.apache.log4j.Logger;

/*
 * This class loads the resource bundle files found in the directory given by
 * the "gdt.config.directory" system property. If a required file is not
 * found the service will throw an exception.
 *
 * When this class is loaded it loads a resource bundle file that matches the
 * current language. This file contains all the language strings.
 *
 * This class will also load a resource file containing utility strings and a
 * resource file containing strings for the language choice drop down list box.
 *
 * The import function of this class will return the MessageLookup data structure
 * which contains all the language information.
 *
 * For language switching setCurrentLanguage must be used. This will also
 * reload the resource bundle for the new language.
 */

public class ResourceBundleServiceImpl extends RemoteServiceServlet implements IResourceBundleService {


  // -----------------------------------------------
  //Class Data
  // -----------------------------------------------
  private static final long serialVersionUID = -5047356254436730934L;
  /**
   * Sole instance, created lazily by getInstance; the constructor is private, so getInstance is
   * the only way to create one in this code.
   */
  private static   ResourceBundleServiceImpl _instance = null;
  

  /**
   * Synchronized so that two threads making the first call at the same moment cannot each build an
   * instance, which would read all the resource files twice.
   */
  public static synchronized ResourceBundleServiceImpl getInstance() {
    if (_instance == null ) { _instance = new ResourceBundleServiceImpl(); }
    return _instance;
  }
  

  // -----------------------------------------------
  // Members
  // -----------------------------------------------

  // application specific properties
  private Map<String, String>           _applicationProperty = new HashMap<String, String>();
  /**
   * English (en_US) bundle whose keys define the full key set of the lookup;
   * createMessageLookupObject takes only its keys, and getMessage never reads its values.
   */
  private PropertyResourceBundle        _baseLanguageResources;
  /**
   * Locale used to pick the language bundle file; loadResourceBundleWithLanguage reads it, so it
   * must be set before that loader runs.
   */
  private GdtLocale                       _currentLocale;
  /**
   * Bundle from languages.properties with the entries for the language drop-down; its values are
   * re-decoded as UTF-8 in getMessage.
   */
  private PropertyResourceBundle        _languageChoices;
  /**
   * Bundle for the current language; any key it holds overrides every other source in getMessage,
   * and setCurrentLanguage replaces it.
   */
  private PropertyResourceBundle        _languageResources;
  // logger for this class
  private final Logger                  _log                   = Logger.getLogger(this.getClass());
  // convenance copy of all resources
  private MessageLookup                 _lookupObject;

  // current file system path for resources
  private String                        _resourcePath          = "";

  // locales (GdtLocale objects)
  private List<GdtLocale>                 _supportedLocales      = null;

  // static lookup resource strings
  private PropertyResourceBundle        _utilityResources;
  /**
   * Name-service helper for host IP, host names, domain and desktop folder; it must be created
   * before the constructor asks for those values.
   */
  private IHostService _hostService;

  /**
   * Constructor loads the resource bundle for the current locale.
   */
  private ResourceBundleServiceImpl() {

    // Steps run in dependency order: the host service is needed by the host lookups, _resourcePath
    // by every loader, and _currentLocale by the language loader.
    _log.debug("ResourceBundleServiceImpl constructor");

    // create data structures
    _applicationProperty = new HashMap<String, String>();
    // Created here because getHostName, getDomanName and getFullyQualifiedHostname below all call
    // it.
    _hostService = new HostService();

    // add system properties to properties key=value
    _resourcePath = addApplicationSystemProperty("gdt.config.directory");

    // add supported properties form system properties
    String gdtHomePath = System.getProperty("user.dir");
    // Ensures a trailing separator, e.g. user.dir "/opt/app" with separator "/" becomes
    // "/opt/app/", and "/opt/app/" stays unchanged.
    if (gdtHomePath.endsWith(System.getProperty("file.separator")) == false) {
      gdtHomePath += System.getProperty("file.separator");
    }
    // Stored under its own key in addition to the raw user.dir entry added below, so the lookup
    // holds both forms.
    addApplicationProperty("gdt.home.directory", gdtHomePath);

    // Language and country come from the JVM system properties and later form _currentLocale;
    // addApplicationSystemProperty returns null if a property is unset.
    String language = addApplicationSystemProperty("user.language");
    String country = addApplicationSystemProperty("user.country");
    String variant = "";
    // With no user.variant property, the empty string is stored instead, so both the lookup and
    // the GdtLocale get "" rather than null.
    if (System.getProperty("user.variant") != null) {
      variant = addApplicationSystemProperty("user.variant");
    } else {
      variant = addApplicationProperty("user.variant", "");
    }
    // These entries only feed the lookup map; a property that is undefined is stored with a null
    // value and logged as a warning.
    addApplicationSystemProperty("os.name");
    addApplicationSystemProperty("os.arch");
    addApplicationSystemProperty("os.version");
    addApplicationSystemProperty("java.version");
    addApplicationSystemProperty("user.name");
    addApplicationSystemProperty("user.home");
    addApplicationSystemProperty("user.dir");
    addApplicationSystemProperty("file.separator");
    addApplicationSystemProperty("path.separator");
    addApplicationSystemProperty("line.separator");
    addApplicationSystemProperty("host.application.port");

    // get the host name and add to properties
    // use the name service of the host service,
    //   not the system property.
    addApplicationProperty("host.ip", _hostService.getHostIP());
    // The short name is fetched first because getFullyQualifiedHostname falls back to it when the
    // host service fails.
    String hostName = getHostName();
    addApplicationProperty("host.hostname", hostName);
    addApplicationProperty("host.domain", getDomanName());
    addApplicationProperty("host.hostname.full", getFullyQualifiedHostname(hostName));
    addApplicationProperty("host.desktop", _hostService.getDesktopDirectory());
    addApplicationProperty("scan.dir",
        getDefaultScanDirectory());
    // Adds a fixed entry whose key and value are both web addresses; it reaches the lookup like
    // any other application property.
    addApplicationProperty("http://hp.com", "http://www.vendor.example");

    // URL for readme file
    addApplicationProperty("application.resources.readme.file.url",
        getReadmeFileURL());

    // Diagnostic settings default to off and empty strings; they change only when the environment
    // was read and the diagnostic key check passes.
    boolean gdtDialogDiagnosticIsOn = false;
    String diagnosticLanguage = "";
    String DiagnosticCountry = "";
    // Spawns a shell command to list the environment; a null result means it failed, and the
    // diagnostic block is skipped.
    Properties environmentVariables = getEnvironmentVariables();
    if (environmentVariables != null) {
      if (isDialogMessageDiagnosticOn(environmentVariables)) {
        gdtDialogDiagnosticIsOn = true;
        diagnosticLanguage = getDialogDiagnosticLanguage(environmentVariables);
        DiagnosticCountry = getDialogDiagnosticCountry(environmentVariables);
      }
    }
    // Stored as the text "true" or "false" because the property map holds only strings.
    addApplicationProperty("application.is.dialog.diagnostic.on",
        gdtDialogDiagnosticIsOn + "");
    addApplicationProperty("application.dialog.diagnostic.LANGUAGE",
        diagnosticLanguage);
    addApplicationProperty("application.dialog.diagnostic.COUNTRY",
        DiagnosticCountry);

    // create GdtLocale object
    _currentLocale = new GdtLocale(language, country, variant);

    // get supported locales
    _supportedLocales = getRequiredLocales();

    // load up the message data from the resource bundles
    _baseLanguageResources = loadBaseResourceBundle(); // first BASE language
    // Loaded after the base bundle and after _currentLocale is set, since the file name is built
    // from the current language and country.
    _languageResources = loadResourceBundleWithLanguage(); // second with
    // selected language
    _utilityResources = loadUtilityResourceBundle(); // third some utility
    // strings for language
    _languageChoices = loadLanguageChoicesResourceBundle(); // last

  }

  /**
   * Reads the diagnostic country from the environment listing; a missing entry yields "" so
   * callers never get null.
   */
  private String getDialogDiagnosticCountry(Properties environmentVariables) {
    String country = "";
    try {
      country = environmentVariables.getProperty("GdtDiagCountry");
      _log.debug("Diagnostic country=" + country);
      if (country == null) { country = ""; }

    } catch (Exception e1) {
      _log.debug("Diagnostic country property not found. Using current environment country.");
    }
    if (country ==  null) { country = ""; }
    return country;
  }

  /**
   * Same pattern as the country lookup: a missing GdtDiagLanguage entry gives "".
   */
  private String getDialogDiagnosticLanguage(Properties environmentVariables) {
    String language = "";
    try {
      language = environmentVariables.getProperty("GdtDiagLanguage");
      _log.debug("Diagnostic language =" + language);
    } catch (Exception e1) {
      _log.debug("Diagnostic language property not found. Using current environment language.");
    }
    if (language ==  null) { language = ""; }
    return language;
  }

  /**
   * Diagnostics are on only when a GdtDiagKey entry exists and its value contains the fixed digit
   * sequence below; a missing key returns false at once.
   */
  private boolean isDialogMessageDiagnosticOn(Properties environmentVariables) {
    String gdtDialogDiagKey = "";
    try {
      gdtDialogDiagKey = environmentVariables.getProperty("GdtDiagKey");
      _log.debug("Diagnostic Key=" + gdtDialogDiagKey);
    } catch (Exception e) {
      _log.debug("Diagnostic mode property not found.");
    }

    boolean gdtDialogDiagnosticIsOn = false;
    if (gdtDialogDiagKey ==  null) { return false; }

    // if found key, check if it is correct
    if (gdtDialogDiagKey.contains("1492")) {
      _log.debug("Dialog Diagnostic is on");
      gdtDialogDiagnosticIsOn = true;
    }
    return gdtDialogDiagnosticIsOn;
  }

  // Returns null if the environment could not be read completely
  private Properties getEnvironmentVariables() {
    // Runs "cmd.exe /c set" when os.name contains "windows" and "env" otherwise, then parses the
    // command's standard output line by line.
    Properties env = null;
    try {
      String osName = null;
      Process p = null;
      Properties readEnv = new Properties();
      Runtime r = Runtime.getRuntime();
      osName = System.getProperty("os.name").toLowerCase();
      if (osName.contains("windows")){
        p = r.exec( "cmd.exe /c set" );
      } else {
        p = r.exec( "env" );
      }
      BufferedReader br = new BufferedReader
      ( new InputStreamReader( p.getInputStream() ) );
      String line;
      while( (line = br.readLine()) != null ) {
        // Each line is split at its first '=', so "A=b=c" gives key "A" and value "b=c". A line
        // with no '=', such as a continuation of a multi-line value, is skipped.
        int idx = line.indexOf( '=' );
        if (idx < 0) { continue; }
        String key = line.substring( 0, idx );
        String value = line.substring( idx+1 );
        readEnv.setProperty( key, value );
      }
      // Assigned only after the whole output has been read, so any Throwable along the way leaves
      // env null instead of a partial listing.
      env = readEnv;
    } catch( Throwable t ) {
      _log.warn("Unable to read environmental variables.");
    }

    return env;
  }

  /**
   * Falls back to "Unknown" when the host service throws.
   */
  private String getHostName() {
    // use the name service of the host service
    // not the system property.
    String hostname = "";
    try {
      hostname  = _hostService.getHostName();
    } catch (Exception e) {
      hostname  = "Unknown";
    }

    return hostname;
  }


  /**
   * Domain name from the host service, or "Unknown" when the lookup throws.
   */
  private String getDomanName() {
    // use the name service of the host service
    // not the system property.
    String hostDomain = "";
    try {
      hostDomain  = _hostService.getHostDomain();
    } catch (Exception e) {
      hostDomain  = "Unknown";
    }

    return hostDomain;
  }

  /**
   * When the fully qualified lookup throws, the short hostname passed in is used, e.g. "buildbox"
   * instead of "buildbox.example.org".
   */
  private String getFullyQualifiedHostname(String hostname) {
    // use the name service of the host service
    // not the system property.
    String fullHostName = "";
    try {
      fullHostName = _hostService.getFullyQualifiedHostName();
    } catch (Exception e) {
      fullHostName = hostname;
    }

    return fullHostName;
  }

  /**
   * Non-Windows hosts use a fixed subfolder under user.home; Windows hosts use the same subfolder
   * name at the root of drive C:. Either way the result ends with a separator.
   */
  private String getDefaultScanDirectory() {
    // get users home directory
    String defaultWindowsScanDirectory = System.getProperty("user.home") +
        System.getProperty("file.separator") + "HpScans";
    // If Windows use the C: drive and look for 'HpScans' directory
    String osName = System.getProperty("os.name").toLowerCase();
    // The Windows path is built with a trailing separator already, so the check below appends
    // nothing in that case.
    if ( osName.contains("windows") ) {
      defaultWindowsScanDirectory = "C:"  + System.getProperty("file.separator") + "HpScans" +
          System.getProperty("file.separator");
    }

    // Adds the trailing separator to the home-based path, e.g. "/home/u" + "/" + subfolder becomes
    // ".../subfolder/".
    if (defaultWindowsScanDirectory.endsWith(System.getProperty("file.separator"))
        == false) {
      defaultWindowsScanDirectory += System.getProperty("file.separator");
    }
    return defaultWindowsScanDirectory;
  }

  /*
   *  Return the file name for the html docs readme file.
   */
  private String getReadmeFileURL() {
    // get start path
    File docsDirectory = null;
    // The docs folder is found relative to the working directory: from "/opt/app/bin" it is
    // "/opt/app/docs", from "/opt/app" it is "/opt/app/target/docs".
    File startPath = new File(System.getProperty("user.dir"));
    _log.debug("Starting path = " + startPath.getPath());
    // A plain suffix test, so any working directory whose path ends in the letters "bin" takes
    // this branch.
    if ( startPath.getAbsolutePath().endsWith("bin") ) {
      // started from a bin directory: use the sibling docs directory
      docsDirectory = new File(startPath.getParent()
          + System.getProperty("file.separator") + "docs");
    } else {
      // otherwise look under target/docs
      docsDirectory = new File(startPath.getPath()
          + System.getProperty("file.separator") + "target"
          + System.getProperty("file.separator") + "docs");
    }

    // When the directory or file is missing, the plain file path is returned instead of a URL, so
    // the stored value is not always a URL.
    _log.debug("Docs path = " + docsDirectory.getPath());

    // now get the readme file
    if (docsDirectory.exists() == false) {
      // Can't find the path to the readme.html file
      _log.debug("Can't find the docs directory at " + docsDirectory.getPath());
      // Returns the expected docs directory path itself when that directory does not exist.
      return docsDirectory.getPath();
    }

    File readMeFile = new File(docsDirectory.getPath()
        + System.getProperty("file.separator") + "README.html");
    // Returns the expected README.html path when the docs directory exists but the file does not.
    if (readMeFile.exists() == false) {
      // Can't find the path to the readme.html file
      _log.debug("Can't find the readme file at " + readMeFile.getPath());
      return readMeFile.getPath();
    }

    URL readMeFileURL = null;
    try {
      readMeFileURL = new URL("file://" + readMeFile.getPath());
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }

    return readMeFileURL.toExternalForm();
  }

  /**
   * If no locale is set, one is built from the JVM default locale; callers always get a new
   * GdtLocale, so changing it does not affect _currentLocale.
   */
  @Override
  public final GdtLocale getCurrentLanguage() {
    if (_currentLocale == null) {
      Locale locale = Locale.getDefault();
      _currentLocale = new GdtLocale(locale.getDisplayLanguage(), locale.getCountry(),
          locale.getVariant());
    }
    return new GdtLocale(_currentLocale.getLanguage(), _currentLocale.getCountry(),
        _currentLocale.getVariant());
  }

  /**
   * Taken from the JVM default Locale, not from the user.language and user.country values copied
   * into the property map at startup.
   */
  @Override
public final GdtLocale getDefaultLanguage() {

    _log.debug("GetDefaultLanguage()");

    Locale locale = Locale.getDefault();

    return new GdtLocale(locale.getLanguage(), locale.getCountry(),
        locale.getVariant());

  }
  /**
   * Built on first use and cached; setApplicationProperty, setCurrentLanguage and the add methods
   * clear the cache, so the next call rebuilds it from the current sources.
   */
  @Override
  public final MessageLookup getMessageLookupObject() {
    if (_lookupObject == null) {

      _log.debug(">>>>>>> enter ResourceBundleService getMessageLookupObject create object");
      _lookupObject = createMessageLookupObject();
      _log.debug("<<<<<<< exit ResourceBundleService getMessageLookupObject create object");
    }
    return _lookupObject;
  }

  /**
   * Returns the field itself, so callers share the list built once at construction.
   */
  @Override
  public List<GdtLocale> getSupportedLanguages() {

    _log.debug("GetSupportedLanguages()");

    return _supportedLocales;
  }

  /**
   * Rejects keys found in the current language bundle or the utility bundle by passing an
   * exception to ThrowGdtException.throwit; keys that exist only in the base or language-choice
   * bundles are not checked here.
   */
  @Override
  public void setApplicationProperty(String key, String value) {
    // make sure not a resource bundle value
    if (_languageResources.containsKey(key)) {
      // not allowed to modify this
      ThrowGdtException.throwit(new RBKeyNotAllowedException(
          key + " is a language resource key. You can not change this value."));
    }
    // Same guard for utility keys; it runs after the language check, so a key in both bundles
    // produces the language-key message.
    if (_utilityResources.containsKey(key)) {
      // not allowed to modify this
      ThrowGdtException.throwit(new RBKeyNotAllowedException(
          key + " is a utility resource key. You can not change this value."));
    }
    // Stores the value and then clears the cached lookup, so the next getMessageLookupObject call
    // includes it.
    _applicationProperty.put(key, value);
    _lookupObject = null;
  }

  /**
   * Searches the supported list for an exact match on language, country and variant; on a match it
   * adopts that list entry and reloads the language bundle, and otherwise keeps the previous
   * locale.
   */
  @Override
  public final GdtLocale setCurrentLanguage(GdtLocale aLanguage) {

    _log.debug("setCurrentLanguage(\"" + aLanguage.toString() + "\")");

    // make sure language requested is supported
    for (GdtLocale locale : _supportedLocales) {
      if (locale.getLanguage().equals(aLanguage.getLanguage())
          && locale.getCountry().equals(aLanguage.getCountry())
          && locale.getVariant().equals(aLanguage.getVariant())) {
        // Must be assigned before the reload, because loadResourceBundleWithLanguage builds the
        // file name from _currentLocale.
        _currentLocale = locale;
        _languageResources = loadResourceBundleWithLanguage(); // new language
        // bundle
        break;
      }
    }

    // Relies on GdtLocale.equals to confirm the switch; after a failed search _currentLocale still
    // holds the old locale, which leads to the unsupported-language exception.
    if (_currentLocale.equals(aLanguage) == false) {
      ThrowGdtException.throwit(
          new RBUnsupportedLangaugeException("Unsupported language set. " + aLanguage.toString()));
    }

    // Returns a new GdtLocale and clears the cached lookup, so the messages are rebuilt in the new
    // language on next access.
    GdtLocale currentLanguage = new GdtLocale(_currentLocale.getLanguage(),
        _currentLocale.getCountry(), _currentLocale.getVariant());
    _lookupObject = null;
    return currentLanguage;
  }


  // -----------------------------------------------
  // Private Methods
  // -----------------------------------------------

  private String addApplicationProperty(String key, String value) {
    // A repeated key overwrites the earlier value; the lost value is logged, and the cache is
    // cleared so the change shows in the next lookup.
    String oldValue = _applicationProperty.put(key, value);
    if (oldValue != null) {
      _log.debug("** ResourceBundleServiceImpl addApplicationSystemProperty replaced key=" + key
          + " lost value=" + oldValue);
    }
    _lookupObject = null;
    _log.debug("ResourceBundleServiceImpl addApplicationSystemProperty key=" + key + "  value="
        + value);
    return value;
  }

  /**
   * Copies one JVM system property into the map under the same key and returns it; an undefined
   * property is stored and returned as null.
   */
  private String addApplicationSystemProperty(String key) {

    String value = System.getProperty(key);
    if (value == null) {
      _log.warn("** ResourceBundleServiceImpl addApplicationSystemProperty undefined key=" + key);
    }
    // HashMap accepts the null value, so an undefined property still adds its key to the lookup.
    String oldValue = _applicationProperty.put(key, value);
    if (oldValue != null) {
      _log.warn("** ResourceBundleServiceImpl addApplicationSystemProperty replaced key=" + key
          + " lost value=" + oldValue);
    }
    _lookupObject = null;
    _log.debug("ResourceBundleServiceImpl addApplicationSystemProperty key=" + key + "  value="
        + value);
    return value;
  }

  // All backing HashMap to create the MesssageLookup object.
  // Order of data -- base resource keys, utility resource keys,
  // languageChoice resource keys (values resolved through getMessage)
  // and application dynamic data.
  private MessageLookup createMessageLookupObject() {

    // A fresh map on each rebuild; the sizes logged below show how many new keys each source adds.
    HashMap<String, String> messages = new HashMap<String, String>();

    _log.debug("Clear messageLookup - lookup size = " + messages.size());

    // create the MessageLookup object from data
    int lookupSize = messages.size();
    // The base bundle supplies only keys; each value comes from getMessage, so a base key found in
    // no other source maps to "?undefined?".
    Enumeration<String> keys = _baseLanguageResources.getKeys();
    while (keys.hasMoreElements()) {
      String key = keys.nextElement();
      messages.put(key, getMessage(key));
    }
    int addedLookup = messages.size() - lookupSize;
    lookupSize = messages.size();
    _log.debug("Load messageLookup with language strings - lookup size = " + lookupSize + " added = " + addedLookup);

    // Utility keys go through getMessage too, so the current language bundle can override them.
    keys = _utilityResources.getKeys();
    while (keys.hasMoreElements()) {
      String key = keys.nextElement();
      messages.put(key, getMessage(key));
    }
    addedLookup = messages.size() - lookupSize;
    lookupSize = messages.size();
    _log.debug("Load messageLookup with utility strings - lookup size = " + lookupSize + " added = " + addedLookup);



    // Language-choice values arrive through getMessage already re-decoded from UTF-8.
    for (String key : _languageChoices.keySet()) {
      messages.put(key, getMessage(key));
    }
    addedLookup = messages.size() - lookupSize;
    lookupSize = messages.size();
    _log.debug("Load messageLookup with languageChoices strings - lookup size = " + lookupSize + " added = " + addedLookup);



    // Application properties are written last and copied as they are, so they replace any value
    // placed earlier for the same key.
    for (String key : _applicationProperty.keySet()) {
      messages.put(key, _applicationProperty.get(key));
    }
    addedLookup = messages.size() - lookupSize;
    lookupSize = messages.size();
    _log.debug("Load messageLookup with dynamicApplication strings - lookup size = " + lookupSize + " added = " + addedLookup);


    // Pairs the message map with the JVM default locale, a copy of the current locale and the
    // shared supported-locale list.
    MessageLookup lookupObject = new MessageLookup(getDefaultLanguage(), getCurrentLanguage(), getSupportedLanguages(), messages);

    return lookupObject;
  }

  /**
   * Checks the sources in this order: application property, then language choice, then utility
   * string; the current language bundle, checked last, overrides them all; a key found nowhere
   * gives "?undefined?".
   */
  private String getMessage(String key) {

    String value = "?undefined?";

    // check language application properties first
    if (_applicationProperty.containsKey(key)) {
      value = _applicationProperty.get(key);
    } else if (_languageChoices.containsKey(key)) {
      value = _languageChoices.getString(key);
      try {
        // Converts each character back into one byte and decodes those bytes as UTF-8, which
        // recovers UTF-8 text that was read as one byte per character.
        value = new String(value.getBytes("ISO-8859-1"), "UTF-8");
      } catch (UnsupportedEncodingException e) {
        _log.error("Unsupported Language Encoding.", e);
      }
    } else if (_utilityResources.containsKey(key)) {
      // Utility values are used as read, with no UTF-8 re-decoding.
      value = _utilityResources.getString(key);
    }

    // see if it is overridden in languageResources
    if (_languageResources.containsKey(key)) {
      // This override applies even to keys already taken from application properties, so language
      // text beats runtime values inside getMessage.
      value = _languageResources.getString(key);
      try {
        value = new String(value.getBytes("ISO-8859-1"), "UTF-8");
      } catch (UnsupportedEncodingException e) {
        _log.error("Unsupported Language Encoding.", e);
      }
    }

    return value;
  }

  /**
   * Return List of locales required by supported languages.
   *
   * @return List of GdtLocale objects
   */
  private List<GdtLocale> getRequiredLocales() {

    // iterate through ResourceKeys fields
    // if field name startsWith() then use then it is a required locale
    List<GdtLocale> locales = new ArrayList<GdtLocale>();
    // Reads ResourceKeys through reflection; only fields whose names start with "LANGUAGE_COUNTRY"
    // count, and getDeclaredFields returns them in no guaranteed order.
    Field[] fields = ResourceKeys.class.getDeclaredFields();
    for (int i = 0; i < fields.length; ++i) {
      String locale = "";
      if (fields[i].getName().startsWith("LANGUAGE_COUNTRY")) {
        try {
          // The object argument is ignored for static fields, so this reads the static value; a
          // field that cannot be accessed is logged and left as "".
          locale = (String) fields[i].get(ResourceKeys.class);
        } catch (IllegalArgumentException e) {
          _log.error("Invalid field for locale = " + fields[i]);
        } catch (IllegalAccessException e) {
          _log.error("Invalid access to field for locale = " + fields[i]);
        }
        // Empty values are skipped, so a field that failed to read does not add a locale.
        if (locale.equals("") == false) {
          locales.add(new GdtLocale(locale));
        }
      }
    }

    return locales;
  }

  private File[] getResourceFiles(File resourceDir, final String resourceFilename) {

    // Returns the files in resourceDir whose names begin with resourceFilename; listFiles yields
    // null when resourceDir is not a readable directory.
    File[] contents = resourceDir.listFiles(
        new FilenameFilter() {
          @Override
          public boolean accept(File file, String name) {
            return name.startsWith(resourceFilename);
          }
        }
        );

    return contents;
  }

  /**
   * Always opens applicationResources_en_US.properties in _resourcePath, whatever the current
   * locale is.
   */
  private PropertyResourceBundle loadBaseResourceBundle() {

	  _log.debug("Current directory =" + System.getProperty("user.dir"));

    // create the base language resource file
    String baseLanguageFilename = _resourcePath; // path
    baseLanguageFilename += System.getProperty("file.separator"); // separator
    baseLanguageFilename += "applicationResources_en_US.properties"; // filename

    PropertyResourceBundle results = null;
    FileInputStream languageSourceStream = null;
    try {
      _log.debug("loadBaseResourceBundle with " + baseLanguageFilename);
      languageSourceStream = new FileInputStream(baseLanguageFilename);
      // If opening or parsing fails, results stays null and the error is passed to
      // ThrowGdtException.throwit; the stream is closed in finally either way.
      results = new PropertyResourceBundle(languageSourceStream);

    } catch (FileNotFoundException e) {
      _log.error("File not found: " + baseLanguageFilename + ".", e);
      ThrowGdtException.throwit(new ResourceBundleServiceException("Resource file not found = "
          + baseLanguageFilename));

    } catch (IOException e) {
      _log.error("I/O exception when trying operation of file: " + baseLanguageFilename + ".", e);
      ThrowGdtException.throwit(new ResourceBundleServiceException("Resource file IO error = "
          + baseLanguageFilename));
    } finally {
      if (languageSourceStream != null) {
        try {
          languageSourceStream.close();
        } catch (IOException e) {
          _log.error("Unable to close file = " + baseLanguageFilename + ".", e);
        }
      }
    }
    return results;
  }

  /**
   * Loads languages.properties from _resourcePath, with the same error handling and closing as the
   * base loader.
   */
  private PropertyResourceBundle loadLanguageChoicesResourceBundle() {

    // create the language choices resource file
    String languageChoiceFilename = _resourcePath; // path
    languageChoiceFilename += System.getProperty("file.separator"); // separator
    languageChoiceFilename += "languages.properties"; // filename

    PropertyResourceBundle results = null;
    FileInputStream languageSourceStream = null;
    try {
      _log.debug("loadLanguageChoicesResourceBundle with " + languageChoiceFilename);
      languageSourceStream = new FileInputStream(languageChoiceFilename);
      results = new PropertyResourceBundle(languageSourceStream);

    } catch (FileNotFoundException e) {
      _log.error("File not found: " + languageChoiceFilename + ".", e);
      ThrowGdtException.throwit(new ResourceBundleServiceException("Resource file not found = "
          + languageChoiceFilename));

    } catch (IOException e) {
      _log.error("I/O exception when trying operation of file: " + languageChoiceFilename + ".", e);
      ThrowGdtException.throwit(new ResourceBundleServiceException("Resource file IO error = "
          + languageChoiceFilename));

    } finally {
      if (languageSourceStream != null) {
        try {
          languageSourceStream.close();
        } catch (IOException e) {
          _log.error("Unable to close file = " + languageChoiceFilename + ".", e);
        }
      }

    }
    return results;
  }


  /**
   * Tries three files in turn: language_country (or language only), then the GT variant, then
   * en_US. For example, with fr and CA it tries "applicationResources_fr_CA.properties", then
   * "applicationResourcesGT_fr.properties", then "applicationResources_en_US.properties".
   */
  private PropertyResourceBundle loadResourceBundleWithLanguage() {

    _log.debug("Current directory =" + System.getProperty("user.dir"));

    // create the language resource file
    // format:
    // applicationResources_aa_AA.properties
    String applicationLanguageFilename = _resourcePath; // path
    applicationLanguageFilename += System.getProperty("file.separator"); // separator
    applicationLanguageFilename += "applicationResources"; // filename
    applicationLanguageFilename += "_" + _currentLocale.getLanguage();
    // An empty country leaves it out of the name, e.g. language "de" with country "" gives
    // "applicationResources_de.properties".
    if (_currentLocale.getCountry().equals("") == false) {
      applicationLanguageFilename += "_" + _currentLocale.getCountry();
    }

    applicationLanguageFilename += ".properties";

    PropertyResourceBundle results = null;
    FileInputStream languageSourceStream = null;
    try {
      _log.debug("loadResourceBundleWithLanguage with " + applicationLanguageFilename);
      languageSourceStream = new FileInputStream(applicationLanguageFilename);
      results = new PropertyResourceBundle(languageSourceStream);

    } catch (FileNotFoundException e) {
      _log.warn("loadResourceBundleWithLanguage with " + applicationLanguageFilename + " file not found.");
      // try looking for the language strings file.
      applicationLanguageFilename = _resourcePath; // path
      applicationLanguageFilename += System.getProperty("file.separator"); // separator
      // The second attempt uses only the language, never the country.
      applicationLanguageFilename += "applicationResourcesGT"; // filename
      applicationLanguageFilename += "_" + _currentLocale.getLanguage();
      applicationLanguageFilename += ".properties";
      try {
        _log.debug("loadResourceBundleWithLanguage with " + applicationLanguageFilename);
        languageSourceStream = new FileInputStream(applicationLanguageFilename);
        results = new PropertyResourceBundle(languageSourceStream);

      } catch (FileNotFoundException ee) {
        // ok drop back to try loading English
        // format:
        // applicationResources_en_US.properties
        applicationLanguageFilename = _resourcePath; // path
        applicationLanguageFilename += System.getProperty("file.separator");
        // The final fallback is the same en_US file the base loader reads.
        applicationLanguageFilename += "applicationResources_en_US";
        applicationLanguageFilename += ".properties";
        try {
          languageSourceStream = new FileInputStream(applicationLanguageFilename);
          results = new PropertyResourceBundle(languageSourceStream);

        } catch (FileNotFoundException eee) {
          _log.error("File not found: " + applicationLanguageFilename + ".", eee);
          ThrowGdtException
          .throwit(new ResourceBundleServiceException(
              "ApplicationResource language file not found = "
                  + applicationLanguageFilename));

        } catch (IOException eee) {
          _log.error(
              "I/O exception when trying operation of file: " + applicationLanguageFilename + ".",
              eee);
          ThrowGdtException.throwit(new ResourceBundleServiceException(
              "ApplicationResource language file IO error = " + applicationLanguageFilename));
        }

      } catch (IOException ee) {
        _log.error("I/O exception when trying operation of file: " + applicationLanguageFilename
            + ".", ee);
        ThrowGdtException.throwit(new ResourceBundleServiceException(
            "ApplicationResource language file IO error = " + applicationLanguageFilename));
      }

    } catch (IOException e) {
      _log.error("I/O exception when trying operation of file: " + applicationLanguageFilename
          + ".", e);
      ThrowGdtException.throwit(new ResourceBundleServiceException(
          "ApplicationResource language file IO error = " + applicationLanguageFilename));

    } finally {
      // Closes whichever stream was opened last; the variable is reassigned at each fallback step.
      if (languageSourceStream != null) {
        try {
          languageSourceStream.close();
        } catch (IOException e) {
          _log.error("Unable to close file = " + applicationLanguageFilename + ".", e);
        }
      }

    }
    return results;
  }

  /**
   * Loads utilityResources.properties from _resourcePath; it is not tied to any locale and is
   * loaded once, at construction.
   */
  private PropertyResourceBundle loadUtilityResourceBundle() {

    // create the utility resource bundle file
    String utilityLanguageFilename = _resourcePath; // path
    utilityLanguageFilename += System.getProperty("file.separator"); // separator
    utilityLanguageFilename += "utilityResources.properties"; // filename

    PropertyResourceBundle results = null;
    FileInputStream languageSourceStream = null;
    try {
      _log.debug("loadUtilityResourceBundle with " + utilityLanguageFilename);
      languageSourceStream = new FileInputStream(utilityLanguageFilename);
      // On failure results stays null after the error is passed to throwit; the stream is closed
      // in finally.
      results = new PropertyResourceBundle(languageSourceStream);

    } catch (FileNotFoundException e) {
      _log.error("File not found: " + utilityLanguageFilename + ".", e);
      ThrowGdtException.throwit(new ResourceBundleServiceException("Resource file not found = "
          + utilityLanguageFilename));

    } catch (IOException e) {
      _log.error("I/O exception when trying operation of file: " + utilityLanguageFilename + ".", e);
      ThrowGdtException.throwit(new ResourceBundleServiceException("Resource file IO error = "
          + utilityLanguageFilename));
    } finally {
      if (languageSourceStream != null) {
        try {
          languageSourceStream.close();
        } catch (IOException e) {
          _log.error("Unable to close file = " + utilityLanguageFilename + ".", e);
        }
      }
    }
    return results;
  }
}
