/*
 * Starts the standalone wizard: it parses the command line, checks the home and conf directories
 * and network access, loads the resource bundle and Jetty server beans through
 * SpringContextManager, then opens an SWT shell whose embedded browser shows the wizard page
 * served by the local Jetty server. Each failed startup step shows a Swing error dialog tagged
 * with an EC code and calls cleanupAndExit, which disposes the browser function, stops Jetty and
 * ends the process. Static fields carry the state these steps share: _i18nMessages supplies dialog
 * texts once loaded, _jettyServer is stopped on exit and _closeBrowserFunction is disposed.
 */
package com.hp.ipg.vca.gdt.wizard.standalone.app;

import com.hp.ipg.vca.gdt.wizard.standalone.app.util.JavaScriptExitBrowserFunction;
import com.hp.ipg.vca.gdt.wizard.standalone.app.util.SpringContextManager;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtLocale;
import com.hp.ipg.vca.gdt.wizard.web.model.MessageLookup;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.host.HostService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.StdOutErrLog;

import java.io.File;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.springframework.beans.BeansException;

public final class Launcher {

  private static final String GDT_DIAGNOSTIC_CODE = "1492";

  /**
   * Guards the shell's Close events; main attaches this one instance to the shell and also hands
   * it to JavaScriptExitBrowserFunction.
   */
  private static final class ExitLauncherListener implements Listener {
    private static String BROWSER_CLOSE_SELECTED = "Browser Close Selected: Disabled";
    private static String CONSOLE_EVENT_TEXT = "exitButton:onClick()";
    private ExitLauncherListener (Shell shell) {
    }
    @Override
    public void handleEvent(Event event) {
      // A close request whose text is null or differs from CONSOLE_EVENT_TEXT has doit cleared,
      // which vetoes the close and keeps the shell open; only the matching text with doit still
      // true ends the process with status 0.
      if(null != event.text) {
        if(event.text.equals(CONSOLE_EVENT_TEXT)) {
          _log.debug(CONSOLE_EVENT_TEXT);
          if(event.doit) {
            cleanupAndExit(0);
          }
        }
        else {
          _log.debug(BROWSER_CLOSE_SELECTED + " : Do we ever get here?");
          event.doit = false;	
        }
      }
      else {
        _log.debug(BROWSER_CLOSE_SELECTED);
        event.doit = false;
      }
    }
  }

  private static final int DISPLAY_WIDTH = 800;
  private static final int DISPLAY_HEIGHT = 600;

  private static Server      _jettyServer;
  private static File        _gdtHomeDirectory;

  private static MessageLookup _i18nMessages;

  private static BrowserFunction _closeBrowserFunction;

  private static final Logger _log = Logger.getLogger(Launcher.class);
  private static JFrame frame;

  public static void main(String[] args) {
    // Runs first so output from argument parsing and every later step is captured by the log.
    StdOutErrLog.tieSystemOutAndErrToLog(); // Tie standard output and error to the log

    // Process any command line parameters.
    ApplicationCommandLineParser cmdp = new ApplicationCommandLineParser ();
    // May end the process itself (help, version, bad options); once it returns, the static home
    // directory value it stored is read below.
    cmdp.parseCommandLine(args);

    _log.debug("class.path =" + System.getProperty("java.class.path"));

    _gdtHomeDirectory = new File(ApplicationCommandLineParser._gdtHomeDirectory);

    System.setProperty("gdt.home.directory", _gdtHomeDirectory.getPath());
    _log.debug("gdt.home.directory=" + System.getProperty("gdt.home.directory"));

    // Example: home /opt/gdt on Unix gives /opt/gdt/conf; the path is also published as
    // gdt.config.directory.
    File configurationDirectory = new File(_gdtHomeDirectory + System.getProperty("file.separator") + "conf");
    System.setProperty("gdt.config.directory", configurationDirectory.getPath());
    _log.debug("gdt.config.directory=" + System.getProperty("gdt.config.directory"));

    // We run the checks here to exit the application quickly if a configuration error is detected.
    if(!isApplicationConfigurationCorrect(configurationDirectory, _gdtHomeDirectory)) {
      _log.fatal("Application configuration error - see the previous log error for the cause.");
      startupFatalErrorDialog("Application configuration error. (EC010)");
      cleanupAndExit(-1);
    }

    HostService hostService = new HostService();
    if( ! hostService.isInternetConnected() ) {
      _log.fatal("Application configuration error - see the previous log error for the cause.");
      startupFatalErrorDialog("A network communication error has occurred in the application and " +
                              "it can not communicate properly. Please verify that your PC is connected " +
                              "to your network and communicating properly. (EC015)");
      cleanupAndExit(-1);
    }

    // The Display is bound to this thread, which also runs the event loop below; it exists before
    // the try so a Shell can be built inside it.
    Display display = new Display();
    String jettyHost="";
    int    jettyPort=0;
    Shell  shell = null;
    IResourceBundleService resourceBundleService = null;
    ExitLauncherListener exitListener = null;

    try {
      resourceBundleService=SpringContextManager.getResourceBundleService();
      // _i18nMessages is set here and may be reloaded by the diagnostics step; dialogs shown after
      // this point use its translated texts.
      _i18nMessages = resourceBundleService.getMessageLookupObject();
      _jettyServer  = SpringContextManager.getJettyServer();
      // If the diagnostic mode is on, see if there is a language change.
      diagnosticsForErrorMessages(resourceBundleService);


      shell = new Shell(display, SWT.BORDER | SWT.TITLE);
      shell.setText(_i18nMessages.getMessage("console.application.title"));
      shell.setLayout(new FillLayout());
      shell.setSize(DISPLAY_WIDTH, DISPLAY_HEIGHT);

      exitListener = new ExitLauncherListener(shell);
      shell.addListener(SWT.Close, exitListener);

      Connector connectors[] = _jettyServer.getConnectors();
      jettyHost = connectors[0].getHost();
      jettyPort = connectors[0].getPort();
      System.setProperty("host.application.port", "" + jettyPort);
      resourceBundleService.setApplicationProperty("host.application.port", "" + jettyPort);
    }
    catch (BeansException e) {
      _log.fatal("Unable to load critical system resource (bean) see exception for details.", e);
      startupFatalErrorDialog("Critial resource missing. (EC020)");
      cleanupAndExit(-1);
    }
    // The OS check runs after beans load, so its EC040 dialog can use translated text.
    checkForCorrectOS();
    checkForCorrectUserPermisssions();

    Browser browser = null;

    try {
      _log.debug("Instantiate Browser");
      // Creating an SWT.MOZILLA browser throws SWTError when that engine is unavailable; the inner
      // catch then tries the platform default with SWT.NONE.
      try {
        // Prefer the Mozilla browser, fall back to the default one.
        browser = new Browser(shell, SWT.MOZILLA);
      }
      catch (SWTError e) {
        _log.debug("No mozilla browser.");
        try {
          browser = new Browser(shell, SWT.NONE);
        }
        catch (SWTError f) {
          _log.fatal("No browser found. Very odd!");
          startupFatalErrorDialog(_i18nMessages.getMessage("launcher.no.browser") + " (EC030)");
          cleanupAndExit (-1);
        }
      }

      String browserType = browser.getBrowserType();
      if(! isBrowserOK(browserType)) {
        _log.fatal("Unsupported browser. browser = " + browserType);
        startupFatalErrorDialog(_i18nMessages.getMessage("launcher.unsupported.browser") + " [" + browserType + "] (EC050)");
        cleanupAndExit(-1);
      }
      System.setProperty("browser.type", browserType);
      resourceBundleService.setApplicationProperty("browser.type", browserType);

      // Receives the same exit listener that guards the shell's Close events.
      _closeBrowserFunction = new JavaScriptExitBrowserFunction(browser, "closeBrowser", exitListener);
      // The shell is opened before the URL is loaded; the page comes from the Jetty server
      // obtained above.
      shell.open();
      browser.setUrl("http://" + jettyHost + ":" + jettyPort + "/gdt-wizard");

      // readAndDispatch handles one pending event and returns false when none is queued, in which
      // case sleep blocks until the next event; the loop ends once the shell is disposed.
      while (!shell.isDisposed()) {
        if (!display.readAndDispatch()) {
          display.sleep();
        }
      }
      display.dispose();
    }
    catch (SWTError e) {
      display.dispose();
      _log.fatal("Browser startup error.", e);
      startupFatalErrorDialog(_i18nMessages.getMessage("launcher.browser.startup.error") + " (EC060)");
      cleanupAndExit (-1);
    }
  }

  /**
   * Active only when the message application.is.dialog.diagnostic.on contains the text true. A
   * nonempty LANGUAGE message switches the bundle language, e.g. fr with country FR, and reloads
   * _i18nMessages; if that throws, the old messages stay. Every startup error dialog is then shown
   * in turn with sample values, each blocking until OK, and none of them exits.
   */
  private static void diagnosticsForErrorMessages(IResourceBundleService resourceBundleService) {
     _log.debug("Check for diagnostics conditions");

    String isDialogDiagnosticOn = _i18nMessages.getMessage("application.is.dialog.diagnostic.on");
    if (isDialogDiagnosticOn.contains("true")) {

      // Optional language/country override from the diagnostic settings.
      String lang = _i18nMessages.getMessage("application.dialog.diagnostic.LANGUAGE");
      String ctry = _i18nMessages.getMessage("application.dialog.diagnostic.COUNTRY");
      if(null != lang && ! lang.isEmpty()) {
        _log.debug("Setting language to "+lang+"  country to " + ctry);
        GdtLocale gdtLocale = new GdtLocale(lang, ctry, "");
        try {
          resourceBundleService.setCurrentLanguage(gdtLocale);
          _i18nMessages = resourceBundleService.getMessageLookupObject();
        }
        catch (Exception e) {
          _log.error("Invalid language selection language=" + lang + " country=" + ctry + ", No change in language performed.");
        }
      }

      _log.debug("Starting diagnostic.");

      // Show every startup error dialog once.
      simpleDialog                  ("Start Diagnostic sequence. Press OK");
      startupFatalErrorDialog       ("Application configuration error. (EC010)");
      startupFatalErrorDialog       ("A network communication error has occurred in the application and " +
                             "it can not communicate properly. Please verify that your PC is connected " +
                             "to your network and communicating properly. (EC015)");
      startupFatalErrorDialog       (_i18nMessages.getMessage("launcher.fail.critical.resource")
                                     + " (EC020)");
      startupFatalErrorDialog       (_i18nMessages.getMessage("launcher.no.browser")
                                     + " (EC030)");
      startupFatalErrorDialog       (_i18nMessages.getMessage("launcher.unsupported.os")
                                     + " [" + "Sample OS" + "] (EC040)");
      startupFatalErrorDialog       (_i18nMessages.getMessage("launcher.unsupported.browser")
                                     + " [" + "Sample Browser" + "] (EC050)");
      startupFatalErrorDialog       (_i18nMessages.getMessage("launcher.browser.startup.error")
                                     + " (EC060)");
      simpleDialog                  ("End Diagnostic sequence. Press OK to start the application.");
    }
  }

  /**
   * Folds three checks into the running status: it can turn true to false but never false to true,
   * so a caller can pass it through a loop and still have every item checked and logged. A missing
   * path fails all three checks and logs three fatal lines.
   */
  private static boolean checkDirectoryExists(boolean isCorrect, File f) {
    boolean status = isCorrect;
    if(!f.exists()) {
      _log.fatal("Missing directory " + f.getName() + " in directory " + f.getParent());
      status = false;
    }
    if(! f.canRead()) {
      _log.fatal("Directory " + f.getName() + " not readable in directory " + f.getParent());
      status = false;
    }
    if( ! f.isDirectory() ) {
      _log.fatal(f.getName() + " not a directory in directory " + f.getParent());
      status = false;
    }
    return status;
  }

  /**
   * Same folding as checkDirectoryExists, but it checks only existence and readability, so a
   * readable directory with the expected name also passes.
   */
  private static boolean checkFileExists(boolean isCorrect, File f) {
    boolean status = isCorrect;
    if(!f.exists()) {
      _log.fatal("Missing file " + f.getName() + " in directory " + f.getParent());
      status = false;
    }
    if(! f.canRead()) {
      _log.fatal("File " + f.getName() + " not readable in directory " + f.getParent());
      status = false;
    }
    return status;
  }

  /**
   * Matches substrings of the lowercased os.name: any name containing linux passes, and a Windows
   * name passes only with 2003, 2008, xp, vista or " 7". For example windows 7 passes, while
   * windows 10 matches none and leads to the EC040 dialog and exit -1.
   */
  private static void checkForCorrectOS() {
    String osname = System.getProperty("os.name").toLowerCase();

    if(! osname.contains("linux")                               &&
       ! (osname.contains("windows") && osname.contains("2003")) &&
       ! (osname.contains("windows") && osname.contains("2008")) &&
       ! (osname.contains("windows") && osname.contains("xp"))   &&
       ! (osname.contains("windows") && osname.contains("vista")) &&
       ! (osname.contains("windows") && osname.contains(" 7"))
       ) {
      _log.fatal("Unsupported OS version. OS = " + osname);
      startupFatalErrorDialog(_i18nMessages.getMessage("launcher.unsupported.os") + " [" + osname + "] (EC040)");
      cleanupAndExit(-1);
    }
  }

  private static void checkForCorrectUserPermisssions() {
  }

  /**
   * Callable at any stage of startup: the null checks here and in stopServer cover calls made
   * before the browser function or the Jetty server exist. The browser function is disposed before
   * Jetty stops, and System.exit runs last.
   */
  private static void cleanupAndExit(int exitCode) {
    _log.debug("Calling _closeBrowserFunction.dispose()");
    if (_closeBrowserFunction != null) {
      _closeBrowserFunction.dispose();
    }
    _log.debug("Calling stopServer()");
    stopServer();
    _log.debug("Calling System.exit()");
    System.exit(exitCode);
  }

  /**
   * Delegates to the shared network folder service bean's environment test, so it needs the Spring
   * context to be loadable.
   */
  private static boolean hasLocalAdministratorPermissions() {
    _log.debug("Calling SharedNetworkFolderService to see if it works.");
    return SpringContextManager.getSharedNetworkFolderService().testEnvironmentForCreateShare();
  }

  /**
   * Returns true only if the home directory holds readable bin, conf, docs, jre, lib and logs
   * directories and the configuration directory holds all eight listed files readable. A missing
   * home or configuration directory logs one fatal line and skips its list; otherwise every entry
   * is checked, so all problems reach the log before main gives up.
   */
  private static boolean isApplicationConfigurationCorrect(File configurationDirectory, File gdtHomeDirectory) {

    boolean status = true;
    String fs= System.getProperty("file.separator");
    _log.debug("The current local is " + Locale.getDefault().toString());
    _log.debug("The current language is " + System.getProperty("user.language"));
    _log.debug("The current country is " + System.getProperty("user.country"));

    if(gdtHomeDirectory.exists()) {
      String homePrefix = gdtHomeDirectory+fs;
      String[] gdtHomeDirectoryExpectedItems =
                     ("bin"+","+
                      "conf"+","+
                      "docs"+","+
                      "jre"+","+
                      "lib"+","+
                      "logs").split(",");
      for(int x=0; x < gdtHomeDirectoryExpectedItems.length; x++) {
        File f = new File(homePrefix + gdtHomeDirectoryExpectedItems[x]);
        status = checkDirectoryExists(status, f);
      }
    }
    else {
      _log.fatal("gdtHomeDirectory = " + gdtHomeDirectory.getPath() + " does not exist");
      status = false;
    }

    if(configurationDirectory.exists()) {
      String cd = configurationDirectory.getPath() + fs;
      _log.debug("log4j.configuration="+System.getProperty("log4j.configuration"));

      String[] configurationExpectedFiles =
                      ("languages.properties,"+
                      "utilityResources.properties,"+
                      "applicationContext-launcher.xml,"+
                      "applicationContext-model.xml,"+
                      "applicationContext-services.xml,"+
                      "jetty.xml,"+
                      "predefinedGateways.xml,"+
                      "applicationResources_en_US.properties").split(",");
      for(int x=0; x < configurationExpectedFiles.length; x++) {
        File f = new File(cd + configurationExpectedFiles[x]);
        status = checkFileExists(status, f);
      }
    }
    else {
      _log.fatal("configurationDirectory = " + configurationDirectory.getPath() + " does not exist");
      status = false;
    }

    _log.debug("Check application configuration correctness. status = " + (status ? "success" : "failure"));
    return status;
  }

  /**
   * Compares the lowercased browserType by substring: on Windows mozilla or ie passes, on Linux
   * only mozilla. An OS name with neither windows nor linux leaves the result false. For example a
   * type of ie on Linux returns false and main shows EC050.
   */
  private static boolean isBrowserOK(String browserType) {
    boolean ok = false;
    _log.debug("Browser type=" + browserType);

    String osName = System.getProperty("os.name");
    String osArchitecture = System.getProperty("os.arch");
    String osVersion = System.getProperty("os.version");
    _log.debug("OS Name= " + osName
            + ", Architecture= " + osArchitecture
            + ", Version= " + osVersion);

    if(osName.toLowerCase().contains("windows")) {
      String[] windowsBrowsers = "mozilla,ie".split(",");
      for ( int y=0; y<windowsBrowsers.length; y++ ) {
        if ( browserType.toLowerCase().contains( windowsBrowsers[y] ) ) {
          ok = true;
        }
      }
    }

    else if(osName.toLowerCase().contains("linux")) {
      String[] linuxBrowsers = "mozilla".split(",");
      for ( int y=0; y<linuxBrowsers.length; y++ ) {
        if ( browserType.toLowerCase().contains( linuxBrowsers[y] ) ) {
          ok = true;
        }
      }
    }
    return ok;
  }

  /**
   * Uses built-in English strings until _i18nMessages is loaded, then the translated messages. The
   * text gains the log path, e.g. /opt/gdt/logs/gdt-wizard.log.html, and a closing line; the modal
   * dialog blocks until dismissed and the method then returns, so the caller decides whether to
   * exit.
   */
  private static void startupFatalErrorDialog(String text) {
    String console                      = "HP LaserJet MFP Wizard Console";
    String seelog                       = "For additional details see: ";
    String fail                         = "Press Ok to exit the application.";
    String fatal                        = "Application Error";
    if(null != _i18nMessages) {
      console                      = _i18nMessages.getMessage("console.application.name");
      seelog                       = _i18nMessages.getMessage("launcher.see.log");
      fail                         = _i18nMessages.getMessage("launcher.fail.continue");
      fatal                        = _i18nMessages.getMessage("launcher.fatal.error");
    }
    _log.debug("new MessageBox");


    File logLocation = new File(_gdtHomeDirectory + System.getProperty("file.separator") + "logs" + System.getProperty("file.separator") + "gdt-wizard.log.html");

    String str = "" + text
              + System.getProperty("line.separator") + "(" + seelog + logLocation.getPath() + ")"
              + System.getProperty("line.separator") + fail;
    JFrame frame = new JFrame(console);
    JFrame parent = new JFrame(fatal);
    // The visible parent frame gives the modal dialog an owner window; closing that frame rather
    // than pressing OK ends the JVM through EXIT_ON_CLOSE.
    parent.setVisible(true);  // flash up the parent frame
    parent.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    JOptionPane.showMessageDialog(parent, str, fatal, JOptionPane.ERROR_MESSAGE);
    parent.dispose();

    _log.debug("return from error dialog");
  }

  /**
   * Shows an information dialog owned by the static frame field, which is replaced on each call;
   * it blocks until OK and, like the error dialog, ends the JVM if the frame itself is closed.
   */
  private static void simpleDialog(String text) {
    String console                = "HP LaserJet MFP Wizard Console";
    _log.debug("new MessageBox");

    frame = new JFrame("Diagnotic Message");
    frame.setVisible(true);  // flash up the parent frame
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    JOptionPane.showMessageDialog(frame, text, "Diagnostic Message", JOptionPane.INFORMATION_MESSAGE);
    frame.dispose();

    _log.debug("return from simple dialog");
  }

  /**
   * Exceptions from Jetty's stop are logged and swallowed, so cleanupAndExit still reaches
   * System.exit.
   */
  private static void stopServer() {
    try {
      if(_jettyServer != null)  { _jettyServer.stop ();  }
    }
    catch (Exception e) {
      _log.error("Error stopping the Jetty server.", e);
    }
  }
  /**
   * Private constructor: the class is used only through its static members.
   */
  private Launcher() {}
}
