/*
 * Drives the device-setup console in the GWT client. It reacts to view events, calls the
 * asynchronous printer, shared-folder and desktop services, and writes their results back to the
 * view and to the console or wizard model. Startup loads the language bundle, then either steps
 * through a diagnostic run of error dialogs or checks the browser and fills every localized widget
 * text. The normal path goes from the welcome panel to device discovery, then device selection
 * with a configuration fetch, then launching a registered wizard whose model is filled by a second
 * configuration fetch. The active wizard, its model, and the flags for a pending override
 * confirmation, a user-added device and an abort decide what later dialog button clicks do, so
 * every callback and dialog handler must leave them consistent.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.console;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.client.ClientResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtImageResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AddDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtExceptionData;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtExceptionDiagnosticData;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtExceptionMessageLookup;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ILaunchPanelHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.EmailWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.EmailWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder.FolderWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder.IFolderWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway.GatewayWizard;
import com.hp.ipg.vca.gdt.wizard.web.model.Device;
import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtLocale;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.ISharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.EmailServiceException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.GdtException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceAccessDeniedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PrinterServiceException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SharedNetworkFolderServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IDesktopService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IDesktopServiceAsync;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterServiceAsync;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.ISharedNetworkFolderService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.ISharedNetworkFolderServiceAsync;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * One presenter object handles events for every interface listed here. The view receives this
 * instance in the constructor and routes panel, dialog, list-box and device-grid events back to
 * it. Service replies arrive later as callbacks, so state fields may change between a request and
 * its reply.
 */
public final class ConsolePresenter implements IConsolePresenter, IConsoleExitDialogHandler, ILaunchPanelHandler, IPreWizardPanelHandler,
    IDeviceSelectionPanelHandler,IGdtDialogBoxEventHandler {

    private IConsoleView                          _view;                           // reference
                                                                                    // to
                                                                                    // the
                                                                                    // console
                                                                                    // view
    private IConsoleModel                         _consoleModel;                   // reference
                                                                                    // to
                                                                                    // the
                                                                                    // console
                                                                                    // model
    private IWizardModel                          _wizardModel;                    // reference
                                                                                    // to
                                                                                    // the
                                                                                    // active
                                                                                    // wizard
                                                                                    // model
    private IWizard                               _activeWizard;                   // reference
                                                                                    // to
                                                                                    // active
                                                                                    // wizard
    private boolean                               _confirmOverrideInProgress;
    /**
     * When true, OK on the error dialog closes the browser window. Only
     * showBrowserUnsupportedMessage sets it: true when the startup browser check fails, and false
     * for the diagnostic preview of the same dialog.
     */
    private boolean                               _abortInProgress;
    /**
     * The language list box is filled only on the first text reset. That reset clears this flag,
     * so later resets after a language change keep the list as it is.
     */
    private boolean                               _setupLanguagesOnPaint;
    /**
     * Set from ClientResourceBundle.getCurrentInstance once the bundle has loaded, and set again
     * after each language change. getResourceMessage reads through it, so no message lookup may
     * run before initializeConsole.
     */
    private ClientResourceBundle                  _resourceBundle;                 // resource
    /**
     * Keys are the localized display names of the languages. The TreeMap keeps them sorted, so the
     * list box position of a name equals its position in keySet order, which getLanguageIndex
     * relies on.
     */
    private SortedMap<String, GdtLocale>          _supportedLanguageMap         = new TreeMap<String, GdtLocale>(); // supported
                                                                                                                  // languages
                                                                                                                  // collection
    private Map<String, IWizard>                  _wizardList                   = new HashMap<String, IWizard>();   // collection
                                                                                                                      // of
                                                                                                                      // wizards
    private Map<String, IDevice>                  _deviceMap                    = new HashMap<String, IDevice>(); // collection
                                                                                                                  // of
                                                                                                                  // IDevice
                                                                                                                  // to
                                                                                                                  // represent
                                                                                                                  // device
                                                                                                                  // list
    private boolean                               _userAddDeviceInProgress;                                        // if
                                                                                                                      // true
                                                                                                                      // then
                                                                                                                      // user
                                                                                                                      // has
                                                                                                                      // requested
                                                                                                                      // that
                                                                                                                      // a
                                                                                                                      // device
                                                                                                                      // be
                                                                                                                      // added
                                                                                                                      // to
                                                                                                                      // the
                                                                                                                      // list
                                                                                                                      // of
                                                                                                                      // existing
                                                                                                                      // devices
    private GdtExceptionMessageLookup _exceptionMessageLookup       = new GdtExceptionMessageLookup();
    /**
     * While true, both dialog button handlers ignore the dialog id and only advance the diagnostic
     * run. showExceptionDialog also skips setting the override-pending flag.
     */
    private boolean _diagnosticMode;
    /**
     * Step counter for the diagnostic run, starting at -4. Steps -4 to -2 show three fixed
     * dialogs; from -1 on, each click increments into _diagnosticExceptions. With two entries the
     * clicks show unsupported-browser, file, shared-folder, entry 0, entry 1 and the end message,
     * and the next click leaves diagnostic mode.
     */
    private int _diagnosticExceptionIndex;
    /**
     * Filled from the lookup only when diagnostic mode starts, and read only in the diagnostic
     * branches of the dialog handlers.
     */
    private List<GdtExceptionDiagnosticData> _diagnosticExceptions;

    // Constructor

    public ConsolePresenter(final IConsoleView view, final IConsoleModel model) {
        _view = view;

        _consoleModel = model;
        // The console model has override enabled from the start. Wizard models get it only when
        // the user accepts the override confirmation in the OK handler.
        _consoleModel.setOverrideEnable(true);
        // Hands this presenter to the view, which is how view events reach the handler methods
        // below.
        _view.setPresenter(this);
        _setupLanguagesOnPaint = true;
        _confirmOverrideInProgress = false;
        _userAddDeviceInProgress = false;
        _abortInProgress = false;
        _activeWizard = null;
        _wizardModel = null;
        _diagnosticMode = false;
        // -4 is the first step of the diagnostic run that both dialog button handlers advance.
        _diagnosticExceptionIndex = -4;
    }

    // Start of Dialog Box Event Handler

    public void gdtDialogBoxCancelButtonClicked(final String dialogId) {
        // In diagnostic mode Cancel behaves exactly like OK and advances the run. Otherwise it
        // undoes the pending step tied to the dialog and re-enables the device panel.
        boolean enableDevice = true;
        boolean continueButtonEnabled = true;

        // The dialog id is not checked here: whichever dialog is open is hidden and the next
        // dialog in the sequence is shown.
        if (_diagnosticMode) {
            _view.hideDialog(dialogId);
            if (_diagnosticExceptionIndex == -4) {
                _diagnosticExceptionIndex++;
                // Passing false keeps _abortInProgress clear, so this preview of the browser
                // message never closes the window.
                showBrowserUnsupportedMessage(false);
            }
            else if (_diagnosticExceptionIndex == -3) {
                _diagnosticExceptionIndex++;
                // Previews the file-service message built from a plain GdtException with no extra
                // context.
                GdtExceptionData data = _exceptionMessageLookup.getFileServiceExceptionMessage(new GdtException(),null);
                _view.showErrorDialog(data);
            }
            else if (_diagnosticExceptionIndex == -2) {
                _diagnosticExceptionIndex++;
                GdtExceptionData data = _exceptionMessageLookup.getSharedNetworkFolderServiceExceptionMessage(new GdtException());
                _view.showErrorDialog(data);
            }
            else {
                // First reached from -1, so the first increment lands on index 0 of the diagnostic
                // list. With an empty list, 0 equals the size and the end message shows right
                // away.
                _diagnosticExceptionIndex++;
                if (_diagnosticExceptionIndex < _diagnosticExceptions.size()) {
                    showExceptionDialogDiagnostics(_diagnosticExceptionIndex);
                }
                else if (_diagnosticExceptionIndex == _diagnosticExceptions.size()) {
                    showDiagnosticEndMessage();
                }
                else {
                    // This is one click past the end message: diagnostic mode ends and the normal
                    // startup runs, including the browser check.
                    _diagnosticMode = false;
                    runStartupRoutine();
                }
            }
        }
        else {
            // Cancelling the override confirmation drops any wizard and model set up for the fetch
            // instead of fetching again. If the confirmation appeared during a user add, the add
            // dialog is shown again.
            if (dialogId.equals("gdt-confirm-dialog")) {
                // perform the cancel override confirmation processing
                if (_confirmOverrideInProgress) {
                    _activeWizard = null;
                    _wizardModel = null;
                    _confirmOverrideInProgress = false;
                    if (_userAddDeviceInProgress) {
                        _view.showDialog("gdt-add-dialog");
                    }
                }
            }
            else if (dialogId.equals("gdt-add-dialog")) {
                // Cancelling the add dialog ends any user add, so later dialogs stop reopening it.
                enableDevice = true;
                _userAddDeviceInProgress = false;
            }
            else if (dialogId.equals("gdt-cancel-confirm-dialog")) {}

            // if it is a modal then re-enable any controls disabled to reflect
            // the button action
            if (getCurrentDevice() == null) {
                continueButtonEnabled = false;
            }
            // After a cancel, refresh and add are always enabled again; continue is enabled only
            // when a current device exists.
            setDeviceSelectionEnabled(enableDevice, continueButtonEnabled, true);

            _view.hideDialog(dialogId);
        }

    }

    public void gdtDialogBoxOkButtonClicked(final String dialogId) {
        // hideDialog works as a flag. Set to 1, the shared step below hides the dialog and then
        // reopens the add dialog or re-enables the device panel. At 0 the branch handles hiding
        // itself or the dialog stays open.
        int hideDialog = 0;
        boolean enableDevice = true;

        if (_diagnosticMode) {
            _view.hideDialog(dialogId);
            if (_diagnosticExceptionIndex == -4) {
                _diagnosticExceptionIndex++;
                showBrowserUnsupportedMessage(false);
            }
            else if (_diagnosticExceptionIndex == -3) {
                _diagnosticExceptionIndex++;
                GdtExceptionData data = _exceptionMessageLookup.getFileServiceExceptionMessage(new GdtException(),null);
                _view.showErrorDialog(data);
            }
            else if (_diagnosticExceptionIndex == -2) {
                _diagnosticExceptionIndex++;
                GdtExceptionData data = _exceptionMessageLookup.getSharedNetworkFolderServiceExceptionMessage(new GdtException());
                _view.showErrorDialog(data);
            }
            else {
                _diagnosticExceptionIndex++;
                if (_diagnosticExceptionIndex < _diagnosticExceptions.size()) {
                    showExceptionDialogDiagnostics(_diagnosticExceptionIndex);
                }
                else if (_diagnosticExceptionIndex == _diagnosticExceptions.size()) {
                    showDiagnosticEndMessage();
                }
                else {
                    _diagnosticMode = false;
                    runStartupRoutine();
                }
            }
        }
        else {
            // The error dialog is hidden directly here, so the shared hide step is skipped. If the
            // startup browser check failed, this OK closes the window.
            if (dialogId.equals("gdt-error-dialog")) {
                hideDialog = 0;
                _view.hideDialog(dialogId);
                if (_abortInProgress) {
                    closeBrowser("exitButton:onClick()");
                }
            }

            else if (dialogId.equals("gdt-add-dialog")) {
                // The device panel stays disabled because a valid entry starts discovery, and that
                // discovery's callbacks enable the panel again.
                enableDevice = false;
                String dialogEntry = _view.getDialogWidgetText("gdt-add-dialog",
                    "gdt-add-dialog-entry");
                // An entry that matches neither the IP address pattern nor the host name pattern
                // leaves hideDialog at 0, so the add dialog stays open for another try.
                boolean validEntry = addUserSpecifiedDevice(dialogEntry);
                if (validEntry == true) {
                    hideDialog = 1;
                }
                else {
                    hideDialog = 0;
                }
            }

            else if (dialogId.equals("gdt-confirm-dialog")) {
                // perform the cancel override confirmation processing
                if (_confirmOverrideInProgress) {
                    // The branch acts only while an override confirmation is pending. Without one,
                    // hideDialog stays 0 and OK leaves this dialog open.
                    _confirmOverrideInProgress = false;
                    hideDialog = 1;

                    // continue with command to get config from service
                    // re-enabling of the device list will occur once the
                    // configuration command is resolved
                    _wizardModel.setOverrideEnable(true);
                    getDeviceConfigurationFromService();
                }
            }

            else if (dialogId.equals("gdt-cancel-confirm-dialog")) {
                // perform cancel confirmation processing...just hide the dialog
                // and shutdown the active wizard view and model state
                hideDialog = 1;
                // The active wizard's view and model are torn down before the shared step below
                // hides the dialog.
                performWizardShutdown();
            }
            else if (dialogId.equals("gdt-read-me-dialog")) {
                hideDialog = 1;
            }

            if (hideDialog != 0) {
                // if it is a modal then re-enable any controls disabled to
                // reflect the button action
                _view.hideDialog(dialogId);
                // When any dialog other than the add dialog closes during a pending user add, the
                // add dialog reappears. A valid add entry has enableDevice false, so nothing is
                // enabled until its discovery resolves.
                if (!dialogId.equals("gdt-add-dialog") && _userAddDeviceInProgress) {
                    _view.showDialog("gdt-add-dialog");
                }
                else if (enableDevice) {
                    setDeviceSelectionEnabled(enableDevice, enableDevice, enableDevice);
                }
            }
        }
    }

    // Start of Pre-Wizard Listener

    public void preWizardPanelButtonClicked(final String panelId, final String buttonId) {
        // The current device is read once and passed to each panel handler. The welcome panel
        // always requests a full device list.
        IDevice device = getCurrentDevice();
        if (panelId.equals("welcome-panel")) {
            handleWelcomePanelButtonClick(device, buttonId, true);
        }
        else if (panelId.equals("device-selection")) {
            handleDeviceSelectionPanelButtonClick(device, buttonId);
        }
        else if (panelId.equals("selection-wizard-panel")) {
            handleWizardSelectionPanelButtonClick(device, buttonId);
        }
    }

    // Start Wizard Selector Listener

    public void launchWidgetClicked(final String wizardId) {
        // Setting _activeWizard before the fetch routes the configuration reply to the
        // wizard-selection callbacks. Each launch builds a fresh model: both email wizard ids get
        // an EmailWizardModel and any other id a FolderWizardModel.
        _activeWizard = _wizardList.get(wizardId);
        if (wizardId.equals("email-server-wizard")) {
            _wizardModel = new EmailWizardModel();
        }
        else if (wizardId.equals("email-quick-set-wizard")) {
            _wizardModel = new EmailWizardModel();
        }
        else {
            _wizardModel = new FolderWizardModel();
        }
        _activeWizard.setModel(_wizardModel);

        getDeviceConfigurationFromService();
    }

    // Start of Device Selection Listener

    public void deviceSelectionChanged(final String ipAddress, final boolean selected, final boolean suppressed) {
        // Suppressed events change nothing. Selecting a row makes its device current and fetches
        // its configuration. Deselecting re-enables refresh and add, and enables continue only
        // when the address is in the device map.
        boolean continueButtonEnabled = true;

        IDevice newDevice = _deviceMap.get(ipAddress);
        if (newDevice == null) {
            continueButtonEnabled = false;
        }
        if (!suppressed && selected) {
            // false: attributes are unpacked into the console model only when the configuration
            // reply arrives, in deviceSelectionGetConfigurationSuccess.
            setCurrentDevice(newDevice, false);
            // continue with command to get config from service
            // re-enabling of the device list will occur once the configuration
            // command is resolved
            getDeviceConfigurationFromService();
            // Refresh is disabled while the fetch is outstanding; continue and add stay enabled.
            setDeviceSelectionEnabled(false, true, true);
        }
        else if (!suppressed) {
            setDeviceSelectionEnabled(true, continueButtonEnabled, true);
        }
    }

    // Begin Dialog Listener

    public void exitDialogNoButtonClicked() {
        _view.hideDialog("gdt-exit-dialog");
    }

    public void exitDialogYesButtonClicked() {
        _view.hideDialog("gdt-exit-dialog");
        // The window closes only from the shutdown success callback. If shutdown fails, the window
        // stays open and only a fatal log is written.
        shutdownPrinterService();
    }

    // Start of Console Panel Presenter

    public void initializeConsolePresenter() {
        // Every message lookup needs the bundle, so all console setup waits for this load
        // callback. On failure only a fatal log is written and the console is never initialized.
        ClientResourceBundle.getInstance(new AsyncCallback<GdtLocale>() {
            public void onFailure(final Throwable caught) {
                Log.fatal("An error occurred while trying to get language resources");
            }

            public void onSuccess(final GdtLocale result) {
                initializeConsole();
            }
        });

    }

    /**
     * Registering an id that already exists replaces the earlier wizard. A null wizard is rejected
     * with a GdtException.
     */
    public void registerWizard(final String wizardId, final IWizard wizard) {
        if (wizard != null) {
            _wizardList.put(wizardId, wizard);
        }
        else {
            Log.debug("Attempting to add a null wizard!");
            throw new GdtException("Attempting to add a null wizard!");
        }
    }

    public void unregisterWizard(final IWizard wizard) {
        // Removing through the values view deletes only the first entry whose value equals the
        // wizard, as Collection.remove does.
        if (wizard != null) {
            // wizards are keyed by id, so remove the entry holding this wizard
            _wizardList.values().remove(wizard);
        }
        else {
            Log.debug("Attempting to remove a null wizard!");
            throw new GdtException("Attempting to remove a null wizard!");
        }
    }

    public void startupPrinterService() {
        IPrinterServiceAsync printerService = (IPrinterServiceAsync) GWT.create(IPrinterService.class);

        // The returned device is ignored; only a failure is logged.
        AsyncCallback<IDevice> callback = new AsyncCallback<IDevice>() {
            public void onSuccess(final IDevice device) {}

            public void onFailure(final Throwable caught) {
                Log.fatal("An error occurred while starting up the printer service");
            }
        };

        printerService.startup(callback);
    }

    public void shutdownPrinterService() {
        IPrinterServiceAsync printerService = (IPrinterServiceAsync) GWT.create(IPrinterService.class);

        AsyncCallback<IDevice> callback = new AsyncCallback<IDevice>() {
            public void onSuccess(final IDevice device) {
                Log.debug("Printer Service shutdown succesfully");
                // because we are shutting down the service close the browser
                // window and return
                closeBrowser("exitButton:onClick()");
            }

            public void onFailure(final Throwable caught) {
                Log.fatal("An error occurred while shutting down the printer service");
            }
        };

        printerService.shutdown(callback);
    }

    public void startupWizard(final IWizard wizard) {
        // The wizard starts before its view is handed to the console view.
        wizard.startupWizard();
        _view.startupWizard(wizard.getView());
    }

    public void shutdownWizard(final IWizard wizard, final boolean immediate) {
        // Requests for any wizard other than the active one are ignored. A non-immediate request
        // only asks for confirmation; the teardown runs when the user presses OK on
        // gdt-cancel-confirm-dialog.
        if (wizard == _activeWizard) {
            if (immediate) {
                // IMMEDIATELY SHUTDOWN WIZARD ACTIVE WIZARD
                performWizardShutdown();
            }
            else {
                // The caption is the start text, a space, then the launch title of the wizard
                // kind. Any wizard that is neither a gateway nor an email wizard is described as
                // the folder wizard.
                String message = getResourceMessage("console.wizard.cancel.dialog.title.start");

                String wizardDescription;
                if (_activeWizard instanceof GatewayWizard) {
                    wizardDescription = getResourceMessage("console.gateway.wizard.launch.text");
                }
                else if (_activeWizard instanceof EmailWizard) {
                    wizardDescription = getResourceMessage("console.email.wizard.launch.text");
                }
                else {
                    wizardDescription = getResourceMessage("console.folder.wizard.launch.text");
                }

                message = message + " " + wizardDescription;
                _view.setDialogWidgetText("gdt-cancel-confirm-dialog", "gdt-dialog-caption", message);
                _view.showDialog("gdt-cancel-confirm-dialog");
            }

        }
    }

    private void performWizardShutdown() {
        // Uses _activeWizard without a check, so callers must have a wizard active. Language
        // changes are blocked while a wizard runs and are allowed again at the end of this method.
        _view.shutdownWizard(_activeWizard.getView());

        // MAKE SURE DEVICE IS STILL VISIBLE
        IDevice device = getCurrentDevice();
        if (device != null) {
            _view.ensureDeviceRowVisible(device.getAddress());
        }

        // AND LET THE WIZARD SHUT DOWN
        _activeWizard.shutdownWizard();
        _activeWizard = null;
        _wizardModel = null;

        _view.setWidgetEnabled("language-list-box", true);
    }

    public void exitButtonClicked() {
        // Exit always asks first; the yes button shuts down the printer service.
        _view.showDialog("gdt-exit-dialog");
    }

    public void logoClicked() {

        // The desktop service is asked to open a fixed page. Its reply string is ignored and a
        // failure is only logged.
        AsyncCallback<String> callback = new AsyncCallback<String>() {
            public void onSuccess(final String error) {}

            public void onFailure(final Throwable caught) {
                Log.debug("An error occurred while trying to browse to vendor.example");
            }
        };
        IDesktopServiceAsync desktopService = (IDesktopServiceAsync) GWT.create(IDesktopService.class);

        desktopService.browse("http://vendor.example", callback);
    }

    public void changeLanguage(final String languageName) {

        // languageName is a display name taken from the list box, which is also the key of
        // _supportedLanguageMap. After the switch, every console text and the exception lookup
        // reload in the new language, while the list box contents are left unchanged.
        GdtLocale gdtLanguage = _supportedLanguageMap.get(languageName);
        _resourceBundle.setCurrentLanguage(gdtLanguage, new AsyncCallback<GdtLocale>() {
            @Override
            public void onFailure(final Throwable caught) {
                Log.fatal("An error occurred while trying change the current language");
            }

            @Override
            public void onSuccess(final GdtLocale result) {
                // Reads the current instance again so later lookups use the newly set language.
                _resourceBundle = ClientResourceBundle.getCurrentInstance();
                resetAllConsoleTextAndTooltips();
                _exceptionMessageLookup.resetResourceBundle();

            }
        });
    }

    public IGdtView getView() {
        return _view;
    }

    public void aboutMenuItemClicked() {
        ((IConsoleView) getView()).showAboutDialog();
    }

    public void readMeMenuItemClicked() {
        // The read-me address is itself a localized message, so each language can point to its own
        // page.
        final String hyperlink = getResourceMessage("application.resources.readme.file.url");
        AsyncCallback<String> callback = new AsyncCallback<String>() {
            public void onSuccess(final String error) {}

            public void onFailure(final Throwable caught) {
                Log.debug("An error occurred while trying to browse to: " + hyperlink + caught.getMessage());
            }
        };

        IDesktopServiceAsync desktopService = (IDesktopServiceAsync) GWT.create(IDesktopService.class);

        desktopService.browse(hyperlink, callback);
    }

    // Start of Private Methods

    private void initializeConsole() {

        // The bundle reference must be set before anything calls getResourceMessage, including
        // isDiagnosticOn just below.
        _resourceBundle = ClientResourceBundle.getCurrentInstance();
        _exceptionMessageLookup.resetResourceBundle();
        // A resource value switches the console into the diagnostic run of error dialogs instead
        // of the normal startup. The normal startup then runs when that run ends.
        if (isDiagnosticOn()) {
            _diagnosticMode = true;
            _exceptionMessageLookup.setupDiagnosticExceptionList();
            startExceptionDialogDiagnostics();
        }else {
            runStartupRoutine();
        }

    }

    private void runStartupRoutine() {
        // The browser check gates the whole startup. On failure the error dialog is shown with
        // abort set, so its OK closes the window.
        if (isBrowserSupported()) {
            _view.initializeConsoleViewAndValidation();

            // Text and tooltips are filled after the view's own setup, and then each registered
            // wizard initializes itself.
            resetAllConsoleTextAndTooltips();

            // INITIALIZE ANY REGISTERED WIZARDS

            for (IWizard wizard : _wizardList.values()) {
                wizard.initializeWizard();
            }

        }
        else {
            showBrowserUnsupportedMessage(true);
        }

    }

    /**
     * Builds the unsupported-browser error from localized caption, message and button text. Its
     * read-me link targets the supported-browsers anchor, and the link text gets the fixed code
     * appended, for example 'Read me (EC100)'.
     */
    private void showBrowserUnsupportedMessage(final boolean abortAfterDisplay) {
        GdtExceptionData data = new GdtExceptionData();
        String title = ClientResourceBundle.getCurrentInstance().getMessage("console.application.abort.dialog.title");
        String Ok = ClientResourceBundle.getCurrentInstance().getMessage("console.application.abort.dialog.ok.button");
        String message = ClientResourceBundle.getCurrentInstance().getMessage("console.application.abort.dialog.message");
        String linkText = getResourceMessage("service.exception.read.me.link");
        String errorCode = "EC100";
        String hyper = getResourceMessage("application.resources.readme.file.url");
        hyper += "#supported-browsers";

        data.setCaption(title);
        data.setHyperlink(hyper);
        data.setHyperlinkText(linkText + " (" + errorCode + ")");
        data.setMessage(message);
        data.setOkButtonText(Ok);

        // Set before the dialog appears so the OK handler sees the right value.
        _abortInProgress = abortAfterDisplay;
        _view.showErrorDialog(data);
    }

    /**
     * Diagnostic start and end texts are fixed English strings, not resource messages, and carry
     * empty link fields.
     */
    private void showDiagnosticStartupMessage() {
        GdtExceptionData data = new GdtExceptionData();
        String title = "Diagnostic Mode Begin";
        String Ok = "Ok";
        String message = "This begins the diagnostic mode for error dialogs";
        String linkText = "";
        String hyper = "";

        data.setCaption(title);
        data.setHyperlink(hyper);
        data.setHyperlinkText(linkText );
        data.setMessage(message);
        data.setOkButtonText(Ok);
        _view.showErrorDialog(data);
    }

    private void showDiagnosticEndMessage() {
        GdtExceptionData data = new GdtExceptionData();
        String title = "Diagnostic Mode End";
        String Ok = "Ok";
        String message = "This end the diagnostic mode for error dialogs";
        String linkText = "";
        String hyper = "";

        data.setCaption(title);
        data.setHyperlink(hyper);
        data.setHyperlinkText(linkText );
        data.setMessage(message);
        data.setOkButtonText(Ok);
        _view.showErrorDialog(data);
    }


    /**
     * Diagnostic mode is on only when the resource value equals "true" exactly. The comparison is
     * case-sensitive, so "TRUE" or any other value leaves it off and logs a debug line.
     */
    private boolean isDiagnosticOn() {
        boolean diagMode = false;
        final String DIAGNOSTIC_ON = "true";
        if(getResourceMessage("application.is.dialog.diagnostic.on").equals(DIAGNOSTIC_ON)){
            diagMode = true;
        }else {
            Log.debug("Not in diagnostic mode");
        }
        return diagMode;
    }

    private void startExceptionDialogDiagnostics() {

        // The list is read after setupDiagnosticExceptionList has run in initializeConsole. The
        // start dialog opens the sequence while the index is still -4.
        _diagnosticExceptions = _exceptionMessageLookup.getDiagnosticServiceExceptionList();
        showDiagnosticStartupMessage();
    }

    private void showExceptionDialogDiagnostics(final int _diagnosticExceptionIndex){
        // The index is the value after the handler's increment. The message lookup is chosen by
        // the type of the stored exception: printer-service exceptions use the stored wizard and
        // configuration flag, shared-folder and email exceptions use their own lookups, and
        // anything else uses the file-service lookup.
        GdtExceptionDiagnosticData data = _diagnosticExceptions.get(_diagnosticExceptionIndex);
        GdtExceptionData message;
        if (data.getCaught() instanceof PrinterServiceException) {
            IWizard wizard =  data.getWizard();
            boolean isConfig =data.isOnConfiguration();
            message = _exceptionMessageLookup.getPrinterServiceExceptionMessage(data.getCaught(), wizard,isConfig);
            // Access-denied previews get the localized access link text and a fixed address as the
            // link, because no device is selected during the run.
            if (data.getCaught() instanceof PSDeviceAccessDeniedException) {
                String deviceAccessLinkText = getResourceMessage("service.exception.access.denied.link");
                message.setHyperlink("http://203.0.113.10");
                message.setHyperlinkText(deviceAccessLinkText);
            }
        }
        else if (data.getCaught() instanceof SharedNetworkFolderServiceException) {
            message = _exceptionMessageLookup.getSharedNetworkFolderServiceExceptionMessage(data.getCaught());

        }else if (data.getCaught() instanceof EmailServiceException) {
            message = _exceptionMessageLookup.getEmailServiceExceptionMessage(data.getCaught(),null);
        }else {
            message = _exceptionMessageLookup.getFileServiceExceptionMessage(data.getCaught(),null);
        }
        if (message.getMessage().equals("")) {

        }
        // Going through showExceptionDialog shows override-type messages as confirmation dialogs,
        // but in diagnostic mode the override flag stays unset.
        showExceptionDialog(message);
    }

    private void resetAllConsoleTextAndTooltips() {
        // Called at startup and after every language change.
        setConsoleWidgetTextAndToolTips();
        setExitDialogTextAndTooltips();
    }

    private void setConsoleWidgetTextAndToolTips() {
        // When no view is set, the whole method is skipped.
        if (_view != null) {
            String labelText = getResourceMessage("console.application.title");
            _view.setWidgetText("title-label", labelText);
            labelText = getResourceMessage("console.exit.button.text");
            _view.setWidgetText("exit-push-button", labelText);
            String toolTipText = getResourceMessage("console.exit.button.tooltip");
            _view.setWidgetTooltip("exit-push-button", toolTipText);
            labelText = getResourceMessage("console.help.menu.text");
            _view.setWidgetText("help-menu-item", labelText);
            labelText = getResourceMessage("console.about.item.text");
            _view.setWidgetText("about-menu-item", labelText);
            toolTipText = getResourceMessage("console.about.item.tooltip");
            _view.setWidgetTooltip("about-menu-item", toolTipText);
            labelText = getResourceMessage("console.readme.item.text");
            _view.setWidgetText("readme-menu-item", labelText);
            toolTipText = getResourceMessage("console.readme.item.tooltip");
            _view.setWidgetTooltip("readme-menu-item", toolTipText);
            toolTipText = getResourceMessage("console.logo.tooltip");
            _view.setWidgetTooltip("hp-logo-image", toolTipText);
            toolTipText = getResourceMessage("console.language.selection.tooltip");
            _view.setWidgetTooltip("language-list-box", toolTipText);

            setAboutDialogWidgetTextAndTooltips();
            setWelcomeWidgetTextAndTooltips();
            setDeviceSelectionWidgetTextAndToolTips();
            setWizardLaunchPanelsWidgetTextAndToolTips();
            setAddDialogWidgetTextAndTooltips();
            setReadMeDialogWidgetTextAndTooltips();
            setConfirmWizardCancelDialogTextAndTooltips();

            if (_setupLanguagesOnPaint) {
                setupConsoleLanguages();
                _setupLanguagesOnPaint = false;
            }
        }
    }

    /**
     * Fills the cancel-wizard confirmation. Its caption is set separately in shutdownWizard each
     * time the dialog opens, because the caption names the active wizard kind.
     */
    private void setConfirmWizardCancelDialogTextAndTooltips() {
        String text = getResourceMessage("console.wizard.cancel.dialog.msg");
        _view.setDialogWidgetHTML("gdt-cancel-confirm-dialog", "gdt-confirm-dialog-html", text);

        text = getResourceMessage("console.wizard.cancel.dialog.yes");
        _view.setDialogWidgetText("gdt-cancel-confirm-dialog", "gdt-dialog-ok-button", text);

        text = getResourceMessage("console.wizard.cancel.dialog.yes.tooltip");
        _view.setDialogWidgetTitle("gdt-cancel-confirm-dialog", "gdt-dialog-ok-button", text);

        text = getResourceMessage("console.wizard.cancel.dialog.no");
        _view.setDialogWidgetText("gdt-cancel-confirm-dialog", "gdt-dialog-cancel-button", text);

        text = getResourceMessage("console.wizard.cancel.dialog.no.tooltip");
        _view.setDialogWidgetTitle("gdt-cancel-confirm-dialog", "gdt-dialog-cancel-button", text);
    }

    private String getResourceMessage(final String key) {
        // Every localized string in this presenter goes through here except a few direct
        // getCurrentInstance calls. _resourceBundle must already be set, which initializeConsole
        // does first.
        return _resourceBundle.getMessage(key);
    }

    /**
     * The application title and version shown in the about dialog are both resource messages.
     */
    private void setAboutDialogWidgetTextAndTooltips() {
        String labelText = getResourceMessage("console.about.dialog.caption");
        _view.setWidgetText("about-dialog", labelText);
        labelText = getResourceMessage("console.application.title");
        _view.setAboutWidgetText("gdt-about-dialog-app-title", labelText);
        labelText = getResourceMessage("console.application.version");
        _view.setAboutWidgetText("gdt-about-dialog-app-version", labelText);
        labelText = getResourceMessage("console.about.dialog.ok.label");
        _view.setAboutWidgetText("gdt-about-dialog-ok-button", labelText);
    }

    private void setWelcomeWidgetTextAndTooltips() {
        String text = getResourceMessage("welcome.panel.description");
        _view.setPreWizardPanelWidgetHtml("welcome-panel", "welcome-panel-html", text);

        text = getResourceMessage("welcome.panel.next.button.text");
        _view.setPreWizardPanelWidgetText("welcome-panel", "pre-wizard-panel-continue-button", text);

        String toolTipText = getResourceMessage("welcome.panel.next.button.tooltip");
        _view.setPreWizardPanelWidgetTitle("welcome-panel", "pre-wizard-panel-continue-button", toolTipText);
    }

    /**
     * Labels, tooltips and grid column captions for the device panel all come from resource keys.
     */
    private void setDeviceSelectionWidgetTextAndToolTips() {
        String text = getResourceMessage("device.selection.panel.direction");
        _view.setPreWizardPanelWidgetText("device-selection", "device-selection-direction-label",
            text);

        text = getResourceMessage("card.02.device.select.refresh.button");
        _view.setPreWizardPanelWidgetText("device-selection", "device-selection-refresh-button", text);

        text = getResourceMessage("card.02.device.select.refresh.button.tooltip");
        _view.setPreWizardPanelWidgetTitle("device-selection", "device-selection-refresh-button", text);

        text = getResourceMessage("card.02.device.select.manual.button");
        _view.setPreWizardPanelWidgetText("device-selection", "device-selection-add-button", text);

        text = getResourceMessage("card.02.device.select.manual.button.tooltip");
        _view.setPreWizardPanelWidgetTitle("device-selection", "device-selection-add-button", text);

        text = getResourceMessage("device.selection.panel.next.button.text");
        _view.setPreWizardPanelWidgetText("device-selection", "pre-wizard-panel-continue-button", text);

        text = getResourceMessage("device.selection.panel.next.button.tooltip");
        _view.setPreWizardPanelWidgetTitle("device-selection", "pre-wizard-panel-continue-button", text);

        String modelNameColumCaption = getResourceMessage("card.02.device.select.model.name");
        String hostNameColumCaption = getResourceMessage("card.02.device.select.host.name");
        String ipAddressColumCaption = getResourceMessage("card.02.device.select.ip.address");

        _view.setDeviceGridColumnCaption("device-selection-grid-model-name-column", "");
        _view.setDeviceGridColumnCaption("device-selection-grid-model-name-column", modelNameColumCaption);
        _view.setDeviceGridColumnCaption("device-selection-grid-ip-address-column", ipAddressColumCaption);
        _view.setDeviceGridColumnCaption("device-selection-grid-host-name-column", hostNameColumCaption);
    }

    /**
     * The launch panels share widget ids and differ only by panel id. The email-server-wizard
     * panel gets the gateway wizard texts, which matches how shutdownWizard names a GatewayWizard.
     */
    private void setWizardLaunchPanelsWidgetTextAndToolTips() {
        String text = getResourceMessage("console.gateway.wizard.launch.text");
        _view.setPreWizardPanelWidgetText("email-server-wizard", "launch-panel-title",
            text);

        text = getResourceMessage("console.gateway.wizard.launch.description");
        _view.setPreWizardPanelWidgetText("email-server-wizard",
            "launch-panel-description", text);

        text = getResourceMessage("console.email.wizard.launch.text");
        _view.setPreWizardPanelWidgetText("email-quick-set-wizard",
            "launch-panel-title", text);

        text = getResourceMessage("console.email.wizard.launch.description");
        _view.setPreWizardPanelWidgetText("email-quick-set-wizard",
            "launch-panel-description", text);

        text = getResourceMessage("console.folder.wizard.launch.text");
        _view.setPreWizardPanelWidgetText("folder-quick-set-wizard",
            "launch-panel-title", text);

        text = getResourceMessage("console.folder.wizard.launch.description");
        _view.setPreWizardPanelWidgetText("folder-quick-set-wizard",
            "launch-panel-description", text);

        // The continue button of the wizard-selection panel carries the "previous" text; pressing
        // it returns to device selection.
        text = getResourceMessage("wizard.select.previous.button.text");
        _view.setPreWizardPanelWidgetText("wizard-selection-panel", "pre-wizard-panel-continue-button", text);

        text = getResourceMessage("wizard.select.previous.button.tooltip");
        _view.setPreWizardPanelWidgetTitle("wizard-selection-panel", "pre-wizard-panel-continue-button", text);
    }

    /**
     * Builds a key such as "_fr", or "_fr_CA" when the locale has a country, and looks it up as a
     * message to get the display name of the current language. That name is then located in the
     * sorted map to pick the list box entry. Without a current language, the index stays -1.
     */
    private void setupConsoleLanguages() {
        String languageKey = "";
        int selectedIndex = -1;

        if (_resourceBundle.getCurrentLanguage() != null) {
            languageKey = "_" + _resourceBundle.getCurrentLanguage().getLanguage();
            if (!_resourceBundle.getCurrentLanguage().getCountry().equals("")) {
                languageKey = languageKey + "_" + _resourceBundle.getCurrentLanguage().getCountry();
            }
            languageKey = getResourceMessage(languageKey);
        }

        // The map is refilled before the index search so the search runs against the current key
        // order.
        fillSupportedLanguageSortedMap();

        if (!languageKey.equals("")) {
            selectedIndex = getLanguageIndex(languageKey);
        }

        // Strings are passed in map key order, the same order getLanguageIndex counted in, so the
        // index selects the right row.
        _view.setListBoxStrings("language-list-box", _supportedLanguageMap.keySet());
        _view.setListBoxSelectedIndex("language-list-box", selectedIndex);
    }

    /**
     * Uses the same "_language" or "_language_country" message key as setupConsoleLanguages. Two
     * locales whose display names resolve to the same text collapse into one entry, and the later
     * one wins.
     */
    private void fillSupportedLanguageSortedMap() {
        _supportedLanguageMap.clear();

        for (GdtLocale language : _resourceBundle.getSupportedLanguages()) {
            String languageKey = "_" + language.getLanguage();
            if (!language.getCountry().equals("")) {
                languageKey = languageKey + "_" + language.getCountry();
            }
            languageKey = getResourceMessage(languageKey);
            _supportedLanguageMap.put(languageKey, language);
        }
    }

    /**
     * Linear scan of the sorted keys that returns the position of the last match, or -1. With keys
     * Deutsch, English and Français, looking up English returns 1.
     */
    private int getLanguageIndex(final String languageMessageStr) {
        int index = -1;

        int count = 0;
        Iterator<String> i = _supportedLanguageMap.keySet().iterator();
        while (i.hasNext()) {
            String languageStr = i.next();
            if (languageMessageStr.equals(languageStr)) {
                index = count;
            }
            count++;
        }

        return index;
    }

    private void addDeviceSelectionRowToGrid(final IDevice device) {
        // The grid row id is the raw IP address; the displayed model, address and host fields fall
        // back to empty strings when null.
        String ipAddress = device.getIPAddress();
        ImageResource img = getDeviceImageResource(device.getReducedModelName());
        String toolTipText = ClientResourceBundle.getCurrentInstance().getMessage(
            "card.02.device.select.radio.button.tooltip");

        String modelName = "";
        if (device.getModel() != null) {
            modelName = device.getModel();
        }
        String hostName = "";
        if (device.getHostName() != null) {
            hostName = device.getHostName();
        }
        String ipAddressText = "";
        if (device.getIPAddress() != null) {
            ipAddressText = device.getIPAddress();
        }

        _view.addDeviceRowToGrid(ipAddress, img, modelName, ipAddressText, hostName, toolTipText);
    }

    /**
     * The image key is "device_" plus the reduced model name, upper-cased and then trimmed, so "
     * x1 " becomes "device_X1". A missing image and a null name both fall back to the
     * unknown-device image; only the null name is logged.
     */
    private ImageResource getDeviceImageResource(final String reducedModelName) {
        ImageResource image;

        if (reducedModelName != null) {
            String resourceKey = reducedModelName.toUpperCase().trim();

            resourceKey = "device_" + resourceKey;
            image = (ImageResource) GdtImageResourceBundle.INSTANCE.getResource(resourceKey);
            if (image == null) {
                image = GdtImageResourceBundle.INSTANCE.device_unknown();
            }
        }
        else {
            image = GdtImageResourceBundle.INSTANCE.device_unknown();
            Log.warn("IMPORTANT:model name is null. Using unknown image.");
        }

        return image;
    }

    private void discoverDeviceListFromService() {
        // Refresh is disabled while discovery runs. Both reply callbacks enable the panel again
        // and hide the progress popup.
        setDeviceSelectionEnabled(false, true, true);

        // An empty composite is sent as the discovery request.
        DeviceComposite device = new DeviceComposite();
        IPrinterServiceAsync printerService = (IPrinterServiceAsync) GWT.create(IPrinterService.class);
        AsyncCallback<IDevice> callback = new AsyncCallback<IDevice>() {
            public void onSuccess(final IDevice device) {
                discoverDeviceListFromServiceOnSuccess(device);
            }

            public void onFailure(final Throwable caught) {
                discoverDeviceListFromServiceOnFailure(caught);
            }
        };
        // FIRE OFF COMMAND TO DISCOVER DEVICES

        String progressMessage = getResourceMessage("device.selection.panel.list.discovery.message");
        _view.showProgressPopup(progressMessage);
        printerService.discover(device, callback);
    }

    private void discoverDeviceListFromServiceOnFailure(final Throwable exception) {
        // The current device is cleared only when the lookup yields a message, in which case
        // continue is disabled below.
        processDiscoveryOrSelectionPrinterServiceException(exception, true);

        boolean continueButtonEnabled = true;
        if (getCurrentDevice() == null) {
            continueButtonEnabled = false;
        }
        setDeviceSelectionEnabled(true, continueButtonEnabled, true);

        _view.hideProgressPopup();
    }

    private void discoverDeviceListFromServiceOnSuccess(final IDevice results) {
        // set the list of devices from which to choose
        // alert the selection panel of devices found
        setDeviceList(results);
        // Replaces the model's device list, rebuilds the address map from it, redraws the grid
        // scrolled to the top with selection cleared, and then reselects the current device if one
        // is still set.
        refreshDeviceMap();
        refreshDeviceSelectionList(true, true, true);

        boolean continueButtonEnabled = true;
        IDevice device = getCurrentDevice();
        if (device == null) {
            continueButtonEnabled = false;
        }
        else {
            // PRE-SELECT THE CURRENT DEVICE (REFRESH PRESERVES CURRENT SELECTION)
            _view.setDeviceGridRowSelected(device.getIPAddress(), true, true, true);
        }

        setDeviceSelectionEnabled(true, continueButtonEnabled, true);
        _view.hideProgressPopup();
    }

    private void discoverUserAddedDevice(final String entry, final boolean hostNameEntered) {
        // Wraps the entry in a one-device composite. The entry goes into the host-name slot or the
        // IP slot of the Device constructor, depending on which pattern matched.
        IDevice listOfDevice = null;

        listOfDevice = new DeviceComposite("printers", "", "", "");
        Device deviceToDiscover = null;
        if (hostNameEntered) {
            deviceToDiscover = new Device(entry, "", "", "");
        }
        else {
            deviceToDiscover = new Device("", "", entry, "");
        }
        listOfDevice.add(deviceToDiscover);

        // The placeholder becomes current at once, so failure handling and the fallback success
        // path can refer to it.
        setCurrentDevice(deviceToDiscover, false);

        // Set before the request so the configuration success path adds the result to the grid and
        // the dialog handlers reopen the add dialog.
        _userAddDeviceInProgress = true;
        IPrinterServiceAsync printerService = (IPrinterServiceAsync) GWT.create(IPrinterService.class);
        AsyncCallback<IDevice> callback = new AsyncCallback<IDevice>() {
            public void onSuccess(final IDevice device) {
                discoverUserAddedDeviceOnSuccess(device);
            }

            public void onFailure(final Throwable caught) {
                discoverUserAddedDeviceOnFailure(caught);
            }
        };
        // FIRE OFF COMMAND TO DISCOVER THE ENTERED DEVICE

        String progressMessage = getResourceMessage("device.selection.panel.add.discovery.message");
        _view.showProgressPopup(progressMessage);
        printerService.discover(listOfDevice, callback);
    }

    private void discoverUserAddedDeviceOnFailure(final Throwable exception) {
        _view.hideProgressPopup();
        // When the lookup gives no message, the failure is handled as a success with no reply. The
        // placeholder stays current and is added to the map if it has a non-empty IP, which is the
        // case only for an entry given as an IP address.
        boolean errorProcessed = processDiscoveryOrSelectionPrinterServiceException(exception,false);
        if (!errorProcessed) {
            deviceSelectionGetConfigurationSuccess(null);
        }
        boolean continueButtonEnabled = true;
        if (getCurrentDevice() == null) {
            continueButtonEnabled = false;
        }

        setDeviceSelectionEnabled(true, continueButtonEnabled, true);

    }

    private void discoverUserAddedDeviceOnSuccess(final IDevice results) {
        // Only the first leaf of the reply is used. If there is none, the pending add ends, the
        // placeholder device is dropped and the device panel is enabled again.
        IDevice device = results.getFirstLeaf();
        if (device != null) {
            setCurrentDevice(device, false);
            getDeviceConfigurationFromService();
        }
        else {
            _userAddDeviceInProgress = false;
            setCurrentDevice(null, false);
            setDeviceSelectionEnabled(true, false, true);
            _view.hideProgressPopup();
        }
    }

    private void getDeviceConfigurationFromService() {
        // Model fields are packed into the device attributes before sending: from the console
        // model when no wizard is active, otherwise from the wizard model.
        IDevice compositeToGet = null;
        IDevice device = getCurrentDevice();
        if (_activeWizard == null) {
            _consoleModel.packMemberVariablesIntoDeviceAttributes(device);
        }
        else {
            _wizardModel.packMemberVariablesIntoDeviceAttributes(device);
        }

        compositeToGet = new DeviceComposite();
        compositeToGet.add(device);

        IPrinterServiceAsync printerService = (IPrinterServiceAsync) GWT.create(IPrinterService.class);
        AsyncCallback<IDevice> callback = new AsyncCallback<IDevice>() {
            public void onSuccess(final IDevice device) {
                // _activeWizard is checked again when the reply arrives, not when the request was
                // made, so a wizard dropped in between sends the reply to the device-selection
                // path.
                if (_activeWizard == null) {
                    deviceSelectionGetConfigurationSuccess(device);
                }
                else {
                    wizardSelectionGetConfigurationSuccess(device);
                }
            }

            public void onFailure(final Throwable caught) {
                if (_activeWizard == null) {
                    deviceSelectionGetConfigurationException(caught);
                }
                else {
                    wizardSelectionGetConfigurationException(caught);
                }
            }
        };
        // FIRE OFF COMMAND TO GET DEVICE CONFIGURATION

        String progressMessage = getResourceMessage("device.selection.panel.get.configuration.message");
        _view.showProgressPopup(progressMessage);
        printerService.getConfiguration(compositeToGet, callback);
    }

    private void wizardSelectionGetConfigurationSuccess(final IDevice result) {
        // Only the first leaf of the reply is used. Folder wizards need a second call that
        // collects share names already in use before they start; other wizards start at once and
        // the popup closes here.
        IDevice resultDevice = result.getFirstLeaf();
        _wizardModel.setDevice(resultDevice);
        _wizardModel.unpackAttributesIntoMemberVariables(resultDevice.getAttributes());

        if (_wizardModel instanceof FolderWizardModel) {
            ((IFolderWizardModel) _wizardModel).addDeviceQuickSetNamesToBadQuickSetNameList();
            // CALL SERVICE TO COLLECT SHARE NAMES ALREADY IN USE
            wizardSelectionGetDiscoveredShared();
        }
        else {
            _view.hideProgressPopup();
            startupWizard(_activeWizard);
        }
    }

    private void wizardSelectionGetDiscoveredShared() {
        // The list sent to discoverShares is empty. The shares in use come back through the
        // success callback, and a failure closes the popup and shows the shared-folder error
        // instead of starting the wizard.
        List<ISharedFolder> errors = new LinkedList<ISharedFolder>();

        ISharedNetworkFolderServiceAsync folderService = (ISharedNetworkFolderServiceAsync) GWT
            .create(ISharedNetworkFolderService.class);

        AsyncCallback<List<ISharedFolder>> discoverCallback = new AsyncCallback<List<ISharedFolder>>() {
            public void onSuccess(final List<ISharedFolder> result) {
                wizardSelectionComplete(result);
            }

            public void onFailure(final Throwable caught) {
                _view.hideProgressPopup();
                showExceptionDialog(_exceptionMessageLookup.getSharedNetworkFolderServiceExceptionMessage(caught));
            }
        };

        folderService.discoverShares(errors, discoverCallback);
    }

    private void wizardSelectionComplete(final List<ISharedFolder> result) {
        ((IFolderWizardModel) _wizardModel).addUsedShareNamesToBadQuickSetNameList(result);

        _view.hideProgressPopup();
        startupWizard(_activeWizard);
    }

    private void wizardSelectionGetConfigurationException(final Throwable exception) {
        // Wizard-side failures leave the current device and device map as they are; only a dialog
        // is shown, and only when the lookup yields a message.
        _view.hideProgressPopup();
        processWizardSelectionException(exception);
    }

    private void deviceSelectionGetConfigurationException(final Throwable exception) {
        // Uses the same fallback as a failed user add: with no message, handling continues as if
        // the fetch succeeded with no reply.
        boolean errorProcessed = processDiscoveryOrSelectionPrinterServiceException(exception, false);
        if (!errorProcessed) {
            deviceSelectionGetConfigurationSuccess(null);
        }
        boolean continueButtonEnabled = true;
        if (getCurrentDevice() == null) {
            continueButtonEnabled = false;
        }

        setDeviceSelectionEnabled(true, continueButtonEnabled, true);

        _view.hideProgressPopup();
    }

    private void deviceSelectionGetConfigurationSuccess(final IDevice device) {
        // With a reply, its first leaf becomes current and its attributes are unpacked into the
        // console model; with null, the current device is kept. A pending user add then puts the
        // device in the map, redraws the grid only if the device was new, selects its row and ends
        // the add.
        IDevice resultDevice = null;
        if (device != null) {
            resultDevice = device.getFirstLeaf();

            setCurrentDevice(resultDevice, true);
        }
        else {
            resultDevice = getCurrentDevice();
        }

        // if the discover or device change was user initiated then add to grid
        if (_userAddDeviceInProgress) {
            boolean addedToDeviceMap = addDeviceToMap(resultDevice);
            if (addedToDeviceMap) {
                refreshDeviceSelectionList(false, false, false);
            }
            _view.setDeviceGridRowSelected(resultDevice.getIPAddress(), true, true, true);
            _userAddDeviceInProgress = false;
        }

        boolean continueButtonEnabled = true;
        if (getCurrentDevice() == null) {
            continueButtonEnabled = false;
        }

        setDeviceSelectionEnabled(true, continueButtonEnabled, true);
        _view.hideProgressPopup();
    }

    private boolean addDeviceToMap(final IDevice device) {
        // Devices with a null or empty IP address, or with an IP already in the map, are skipped,
        // so the first device seen for an address is kept.
        boolean newDeviceAdded = false;

        String ipAddress = device.getIPAddress();
        if (ipAddress != null && !ipAddress.isEmpty()) {
            if (!_deviceMap.containsKey(ipAddress)) {
                _deviceMap.put(ipAddress, device);
                newDeviceAdded = true;
            }
        }

        return newDeviceAdded;
    }

    private boolean addUserSpecifiedDevice(final String entry) {
        // String.matches needs the whole entry to match. The IP pattern is tried first, so an
        // entry matching both patterns is treated as an IP address. Both patterns come from
        // resources and are trimmed. A null or empty entry is invalid and starts nothing.
        boolean addValid = false;
        boolean hostNameEntered = false;

        if (entry != null && !entry.isEmpty()) {
            if (entry.matches(getResourceMessage("ip.address.regex").trim())) {
                hostNameEntered = false;
                addValid = true;
            }
            else if (entry.matches(getResourceMessage("hostname.regex").trim())) {
                hostNameEntered = true;
                addValid = true;
            }
            else {
                addValid = false;
            }
        }

        // if it is valid first validate a device of that type can be discovered
        // then add to device list and call get configuration
        if (addValid) {
            discoverUserAddedDevice(entry, hostNameEntered);
        }

        return addValid;
    }

    private IDevice getCurrentDevice() {
        // The current device lives in the console model, not in the presenter, and wizard launches
        // read it from there.
        return _consoleModel.getDevice();
    }

    private IDevice getDeviceList() {
        // Returns null when there is no console model or the model holds no list.
        IDevice deviceList = null;
        if (_consoleModel != null) {
            deviceList = _consoleModel.getDeviceList();
        }
        return deviceList;
    }

    private void handleDeviceSelectionPanelButtonClick(final IDevice device, final String buttonId) {
        // Continue does nothing without a current device. For JEDI devices, the email quick-set
        // launch panel is shown and enabled only when at least one gateway is configured; for
        // other types it is hidden. The device title bar is then filled, language changes are
        // blocked, and the wizard-selection panel appears.
        if (buttonId.equals("pre-wizard-panel-continue-button")) {
            boolean jediRadioVisible = false;

            if (device != null) {
                IDevice.DeviceType deviceType = device.getDeviceType();
                if (deviceType == IDevice.DeviceType.UNKNOWN) {
                    Log.debug("UNKNOWN Device Type : " + device.getIPAddress() + " Model: " + device.getModel());
                }
                // SHOW EMAIL QUICK SET FOR JEDI DEVICES; ENABLE IT WHEN GATEWAYS ARE CONFIGURED
                if (deviceType == IDevice.DeviceType.JEDI) {
                    jediRadioVisible = true;
                    boolean gatewaysAvailable = false;
                    if (_consoleModel.getConfiguredGateways().size() > 0) {
                        gatewaysAvailable = true;
                    }
                    _view.setWizardLaunchPanelEnabled("email-quick-set-wizard", gatewaysAvailable);
                }

                String titleBarTitle = getResourceMessage("wizard.selection.panel.device.titlebar.title");
                String titleBarSubTitle = getResourceMessage("wizard.selection.panel.device.titlebar.subtitle");
                // The title shows a fixed prefix followed by the reduced model name.
                String modelName = "HP LaserJet " + device.getReducedModelName();
                String ipAddress = device.getIPAddress();
                ImageResource img = getDeviceImageResource(device.getReducedModelName());
                _view.setupDeviceTitlePanel(titleBarTitle, titleBarSubTitle, modelName, ipAddress, img);
                _view.setWizardLaunchPanelVisible("email-quick-set-wizard", jediRadioVisible);
                _view.setWidgetEnabled("language-list-box", false);
                _view.switchToPreWizardPanel("wizard-selection-panel");
            }

        }
        else if (buttonId.equals("device-selection-refresh-button")) {
            discoverDeviceListFromService();
        }
        else if (buttonId.equals("device-selection-add-button")) {
            // The entry is cleared before the dialog opens. Refresh stays disabled until the
            // dialog's cancel or the discovery callbacks enable it again.
            _view.setDialogWidgetText("gdt-add-dialog", "gdt-add-dialog-entry", "");
            setDeviceSelectionEnabled(false, true, true);
            _view.showDialog("gdt-add-dialog");
            _view.setDialogWidgetFocus("gdt-add-dialog", "gdt-add-dialog-entry", true);
        }
    }

    private void handleWelcomePanelButtonClick(final IDevice device, final String buttonId, final boolean showList) {
        // The welcome handler passes true, so its button always triggers discovery. Continue on
        // the device panel starts enabled only if a device is already current.
        if (showList) {
            discoverDeviceListFromService();
        }
        if (device == null) {
            _view.setPreWizardPanelWidgetEnabled("device-selection", "pre-wizard-panel-continue-button", false);
        }
        else {
            _view.setPreWizardPanelWidgetEnabled("device-selection", "pre-wizard-panel-continue-button", true);
        }
        _view.switchToPreWizardPanel("device-selection");
    }

    private void handleWizardSelectionPanelButtonClick(final IDevice device, final String buttonId) {
        // On this panel the continue button works as back. The wizard references are cleared, the
        // device panel returns, language changes are allowed again, and the current device's row
        // is scrolled into view.
        if (buttonId.equals("pre-wizard-panel-continue-button")) {

            // DROP THE ACTIVE WIZARD
            _activeWizard = null;
            _wizardModel = null;

            // RETURN BACK TO DEVICE SELECTION
            _view.switchToPreWizardPanel("device-selection");

            _view.setWidgetEnabled("language-list-box", true);

            IDevice currentDevice = getCurrentDevice();
            if (currentDevice != null) {
                _view.ensureDeviceRowVisible(currentDevice.getAddress());
            }
        }
    }

    private boolean processDiscoveryOrSelectionPrinterServiceException(final Throwable exception,
        final boolean setDeviceNullOnError) {
        GdtExceptionData message = _exceptionMessageLookup.getPrinterServiceExceptionMessage(exception, null, false);
        boolean errorProcessed = false;

        if (!message.getMessage().equals("")) { // got one!
            IDevice currentDevice = getCurrentDevice();
            if (exception instanceof PSDeviceAccessDeniedException) {
                if (currentDevice != null) {
                    String deviceAccessLinkText = getResourceMessage("service.exception.access.denied.link");
                    String accessLink = "http://" + currentDevice.getIPAddress();
                    message.setHyperlinkText(deviceAccessLinkText);
                    message.setHyperlink(accessLink);
                }
            }
            if (currentDevice != null) {
                _view.setDeviceGridRowSelected(getCurrentDevice().getIPAddress(), false, false, false);
            }
            errorProcessed = true;
            setCurrentDevice(null, false);
            showExceptionDialog(message);
        }
        return errorProcessed;
    }

    private void processWizardSelectionException(final Throwable exception) {
        // Unlike the discovery path, this keeps the current device, and an empty message shows no
        // dialog at all.
        GdtExceptionData message = _exceptionMessageLookup.getPrinterServiceExceptionMessage(exception, _activeWizard,
            false);
        if (!message.getMessage().equals("")) { // got one!
            showExceptionDialog(message);
        }
    }

    private void refreshDeviceMap() {
        // Rebuilt from the model's list each time. Devices added by hand exist only in this map,
        // so a refresh drops them unless discovery returns them again.
        _deviceMap.clear();

        IDevice deviceList = getDeviceList();
        if (deviceList != null) {
            Iterator<IDevice> i = deviceList.getIterator();
            while (i.hasNext()) {
                IDevice nextDevice = i.next();
                addDeviceToMap(nextDevice);
            }
        }
    }

    private void refreshDeviceSelectionList(final boolean scrollToTop, final boolean resetRadioBtns,
        final boolean clearSelection) {

        // Rows come from the map in its own iteration order, and rows with an empty IP are
        // skipped. The scroll position resets only when asked and when the map is non-empty.
        _view.clearDeviceGrid(resetRadioBtns, clearSelection);

        for (IDevice device : _deviceMap.values()) {
            if (!device.getIPAddress().equals("")) {
                addDeviceSelectionRowToGrid(device);
            }
        }
        if (scrollToTop && _deviceMap.values().size() > 0) {
            _view.setDeviceGridScrollPosition(0);
        }
    }

    private void setAddDialogWidgetTextAndTooltips() {
        // Reads through the current bundle instance rather than _resourceBundle. The list box
        // items are cleared first so that a language change replaces the two entries instead of
        // adding to them.
        ClientResourceBundle rBundle = ClientResourceBundle.getCurrentInstance();
        String caption = rBundle.getMessage("add.device.dialog.caption");
        _view.setDialogWidgetText("gdt-add-dialog", "gdt-dialog-caption", caption);

        String text = rBundle.getMessage("add.device.dialog.direction");
        _view.setDialogWidgetText("gdt-add-dialog", "gdt-add-dialog-direction", text);

        _view.clearAddDialogListBoxItems();
        text = rBundle.getMessage("add.device.dialog.ip.address");
        _view.addDialogListBoxItem("gdt-add-dialog", "gdt-add-dialog-listbox",
            AddDialog.EntryType.IP_ADDRESS, text);

        text = rBundle.getMessage("add.device.dialog.host.name");
        _view.addDialogListBoxItem("gdt-add-dialog", "gdt-add-dialog-listbox",
            AddDialog.EntryType.HOST_NAME, text);

        text = rBundle.getMessage("add.device.dialog.textbox.tooltip");
        _view.setDialogWidgetTitle("gdt-add-dialog", "gdt-add-dialog-entry", text);
        _view.setDialogWidgetText("gdt-add-dialog", "gdt-add-dialog-entry", "");

        text = rBundle.getMessage("add.device.dialog.ok.button.text");
        _view.setDialogWidgetText("gdt-add-dialog", "gdt-dialog-ok-button", text);

        text = rBundle.getMessage("add.device.dialog.ok.button.tooltip");
        _view.setDialogWidgetTitle("gdt-add-dialog", "gdt-dialog-ok-button", text);

        text = rBundle.getMessage("add.device.dialog.cancel.button.text");
        _view.setDialogWidgetText("gdt-add-dialog", "gdt-dialog-cancel-button", text);

        text = rBundle.getMessage("add.device.dialog.more.information");
        _view.setDialogWidgetText("gdt-add-dialog", "gdt-add-dialog-more-image", text);

        text = rBundle.getMessage("add.device.dialog.less.information");
        _view.setDialogWidgetText("gdt-add-dialog", "gdt-add-dialog-less-image", text);

        text = rBundle.getMessage("add.device.dialog.cancel.button.tooltip");
        _view.setDialogWidgetTitle("gdt-add-dialog", "gdt-dialog-cancel-button", text);

        text = rBundle.getMessage("add.device.dialog.more.message");
        _view.setDialogWidgetHTML("gdt-add-dialog", "gdt-confirm-dialog-html", text);
    }

    private void setReadMeDialogWidgetTextAndTooltips() {
        // The read-me dialog caption and OK text come from resources; its body is a fixed string.
        String caption = getResourceMessage("read.me.dialog.caption");
        _view.setDialogWidgetText("gdt-read-me-dialog", "gdt-dialog-caption", caption);

        String text = getResourceMessage("read.me.dialog.ok");
        _view.setDialogWidgetText("gdt-read-me-dialog", "gdt-dialog-ok-button", text);
        // TEMPORARY Place holder text!!!
        _view.setDialogWidgetText("gdt-read-me-dialog", "gdt-read-me-dialog-html",
            "This text is merely a place holder for the text of the'Read Me' document that will be place here!");
    }

    private void setCurrentDevice(final IDevice device, final boolean unpackDeviceAttributes) {
        // The device is always stored. Attributes are unpacked only when asked and the device is
        // non-null, so passing null clears the current device without touching other console model
        // fields.
        _consoleModel.setDevice(device);

        if (unpackDeviceAttributes && device != null) {
            _consoleModel.unpackAttributesIntoMemberVariables(device.getAttributes());
        }
    }

    private void setDeviceList(final IDevice list) {
        // Does nothing when there is no console model.
        if (_consoleModel != null) {
            _consoleModel.setDeviceList(list);
        }
    }

    private void setDeviceSelectionEnabled(final boolean refreshButton, final boolean nextButton, final boolean addButton) {
        // The three flags are, in order, refresh, continue and add on the device-selection panel.
        _view.setPreWizardPanelEnabled("device-selection", refreshButton, nextButton, addButton);
    }

    private void setExitDialogTextAndTooltips() {

        // Fills the exit confirmation shown by exitButtonClicked; its yes and no buttons map to
        // the OK and cancel widgets.
        String text = getResourceMessage("console.application.exit.dialog.title");
        String message = getResourceMessage("console.application.exit.msg");

        _view.setDialogWidgetText("gdt-exit-dialog", "gdt-dialog-caption", text);
        _view.setDialogWidgetText("gdt-exit-dialog", "gdt-exit-dialog-message", message);

        String buttonText = getResourceMessage("console.application.exit.dialog.yes.text");
        String toolTipText = getResourceMessage("console.application.exit.dialog.yes.tooltip");
        _view.setDialogWidgetText("gdt-exit-dialog", "gdt-dialog-ok-button", buttonText);
        _view.setDialogWidgetTitle("gdt-exit-dialog", "gdt-dialog-ok-button", toolTipText);

        buttonText = getResourceMessage("console.application.exit.dialog.no.text");
        toolTipText = getResourceMessage("console.application.exit.dialog.no.tooltip");
        _view.setDialogWidgetText("gdt-exit-dialog", "gdt-dialog-cancel-button", buttonText);
        _view.setDialogWidgetTitle("gdt-exit-dialog", "gdt-dialog-cancel-button", toolTipText);
    }

    private void showExceptionDialog(final GdtExceptionData data) {
        // Override-type messages use the confirmation dialog and mark an override as pending, so
        // the confirm handlers know to refetch or to drop the wizard. In diagnostic mode the
        // dialog appears without the flag being set.
        if (data.isOverrideException()) {
            if (!_diagnosticMode) {
                _confirmOverrideInProgress = true;
            }
            _view.showConfirmationDialog(data);
        }
        else {
            _view.showErrorDialog(data);
        }
    }

    private static boolean isBrowserSupported() {
        // Upper-cases the user agent and looks for any listed token; for example, an agent
        // containing "Gecko" matches "GECKO". Every token checked before a match logs an
        // unsupported line.
        boolean supportedBrowser = false;
        final String supportedBrowsers[] = {
            "GECKO", "MSIE 9.0;", "MSIE 8.0;", "MSIE 7.0b;", "MSIE 7.0;"
        };
        String browser = getUserAgent().toUpperCase();

        for (String supported : supportedBrowsers) {
            if (browser.contains(supported)) {
                Log.debug("Supported Browser -> " + supported);
                supportedBrowser = true;
                break;
            }
            Log.debug("Unsupported Browser -> " + supported);
        }

        return supportedBrowser;
    }

    /**
     * Reads navigator.userAgent through a JSNI body.
     */
    public static native String getUserAgent() /*-{
                                               var userAgent = navigator.userAgent;
                                               return userAgent;
                                               }-*/;

    /**
     * The reason string is passed to the launcher's closeBrowser only when it is non-empty.
     */
    private native Object closeBrowser(final String closeReason) /*-{
                                                                       if (closeReason != null && closeReason.length > 0) {
                                                                       $wnd.closeBrowser(closeReason);
                                                                       }
                                                                       else {
                                                                       $wnd.close();
                                                                       }
                                                                       }-*/;

}
