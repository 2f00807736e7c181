package com.hp.ipg.vca.gdt.wizard.web.client.console;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.HasHTML;
import com.google.gwt.user.client.ui.HasText;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.MenuBar;
import com.google.gwt.user.client.ui.MenuItem;
import com.google.gwt.user.client.ui.UIObject;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtDialogBox;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtErrorDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtImageResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtProgressDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AddDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtConfirmDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtExceptionData;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ILaunchPanelHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.LaunchPanel;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.GdtException;

import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The Console View widget is the view component to the application console MVP pattern.
 */
public final class ConsoleView extends DockLayoutPanel implements IConsoleView {

    /**
     * Each id serves two roles: it is the key callers pass to look up a widget or dialog, and most
     * are also applied as a CSS style name in initializeConsoleStyleNames. Changing a value
     * changes both the lookup key and the stylesheet selector that must match it.
     */
    protected interface ConsoleId {
        String CONSOLE_WIDGET = "console";
        String HEADER_PANEL = "header-panel";
        String HEADER_PANEL_GRID = "header-panel-grid";
        String LOGO_IMAGE = "hp-logo-image";
        String LEFT_HEAD_PANEL = "left-head-panel";
        String TITLE_LABEL = "title-label";
        String MIDDLE_HEAD_PANEL = "middle-head-panel";
        String LANGUAGE_WIDGET = "language-list-box";
        String LANGUAGE_AND_HELP_TABLE = "language-and-help-table";
        String MAIN_MENU = "main-menu";
        String HELP_MENU = "help-menu-item";
        String ABOUT_ITEM = "about-menu-item";
        String README_ITEM = "readme-menu-item";
        String NAVIGATION_PANEL = "navigation-panel";
        String EXIT_BUTTON = "exit-push-button";
        String RIGHT_HEAD_PANEL = "right-head-panel";
        String MAIN_PANEL = "main-panel";
        String MAIN_CONTAINER_PANEL = "main-container-panel";
        String ABOUT_DIALOG = "about-dialog";
        String EXIT_DIALOG = "gdt-exit-dialog";
        String EMAIL_LAUNCH_PANEL = "email.launch.panel";
        String FOLDER_LAUNCH_PANEL = "folder.launch.panel";
        String WELCOME_PANEL = "welcome-panel";
        String DEVICE_SELECTION_PANEL = "device-selection";
        String WIZARD_SELECTION_PANEL = "wizard-selection-panel";
        String PRE_WIZARD_PANEL = "pre-wizard-panel";
        String ADD_DIALOG = "gdt-add-dialog";
        String README_DIALOG = "gdt-read-me-dialog";
        String ERROR_DIALOG = "gdt-error-dialog";
        String CONFIRM_DIALOG = "gdt-confirm-dialog";
        String CANCEL_CONFIRM_DIALOG = "gdt-cancel-confirm-dialog";
    }
    /**
     * The header horizontal panel.
     */
    private HorizontalPanel _headerHorizPanel = new HorizontalPanel();

    /**
     * The header table.
     */
    private FlexTable _headerLayoutTable = new FlexTable();

    /**
     * The main panel on the screen.
     */
    private VerticalPanel _mainPanel = new VerticalPanel();

    /**
     * The container panel inside the main panel that holds the current
     * pre wizard panel or wizard panel.
     */
    private VerticalPanel _mainContainerPanel = new VerticalPanel();

    /**
     * The three pre wizard panels are created once and moved in and out of _mainContainerPanel
     * rather than rebuilt, so their contents survive switching.
     */
    private WelcomePanel _welcomePanel = new WelcomePanel();
    private DeviceSelectionPanel _deviceSelectionPanel = new DeviceSelectionPanel();
    private WizardSelectionPanel _wizardSelectionPanel = new WizardSelectionPanel();
    /**
     * The presenter for the application.
     */
    private IConsolePresenter _presenter;

    /**
     * Sorted widgets allowed in the UI.
     */
    private SortedMap<String, Widget> _widgets = new TreeMap<String, Widget>();

    /**
     * The image for the HP Logo. It gets stored into the left side header panel.
     */
    private Image _logoImage = new Image(GdtImageResourceBundle.INSTANCE
            .hp_logo().getURL());

    /**
     * The vertical panel on the left of the header panel.
     */
    private VerticalPanel _leftHeadPanel = new VerticalPanel();

    /**
     * The application title label widget.
     */
    private Label _applicationTitleLabel = new Label();

    /**
     * The list box that provides the selection for the application's language
     * currently in use.
     */
    private ListBox _languageListBox = new ListBox(false);

    /**
     * The panel between the left and right side header panels.
     */
    private VerticalPanel _middleHeadPanel = new VerticalPanel();

    /**
     * The table that holds the language choice and help menu at the top of the UI.
     */
    private FlexTable _languageAndHelpTable = new FlexTable();

    /**
     * The button used to exit the application.
     */
    private Button _exitButton = new Button();

    /**
     * The 'Help' sub-menu holding the about and read me options.
     */
    private MenuBar _helpMenu = new MenuBar(true);

    /**
     * The panel on the right of the header panel.
     */
    private VerticalPanel _rightHeadPanel = new VerticalPanel();

    /**
     * The main menu bar holding the 'Help' menu.
     */
    private MenuBar _mainMenu = new MenuBar();
    /**
     * 'Help' menu item.
     */
    private MenuItem _helpItem;

    /**
     * 'About' sub-menu item.
     */
    private MenuItem _aboutItem;

    /**
     * The Command attached to the About MenuItem.
     */
    private Command _aboutCommand;

    /**
     * 'Read Me' sub-menu item.
     */
    private MenuItem _readMeItem;

    /**
     * The command attached to the Read Me menu item.
     */
    private Command _readMeCommand;

    /**
     * The progress popup.
     */
    private GdtProgressDialog _progressPopup = new GdtProgressDialog();

    /**
     * The 'About' popup
     */
    private AboutDialog _aboutDialog = new AboutDialog();

    /**
     * The 'Read Me' popup
     */
    private ReadMeDialog _readMeDialog = new ReadMeDialog(ConsoleId.README_DIALOG);

    /**
     * The dialog that pops up when the exit button is clicked.
     */
    private ConsoleExitDialog _exitDialog = new ConsoleExitDialog(
            ConsoleId.EXIT_DIALOG);
    
    private AddDialog _addDialog = new AddDialog(ConsoleId.ADD_DIALOG, true);
    
    private GdtErrorDialog _errorDialog = new GdtErrorDialog(ConsoleId.ERROR_DIALOG);
    
    private GdtConfirmDialog _confirmDialog = new GdtConfirmDialog(ConsoleId.CONFIRM_DIALOG);
    
    private GdtConfirmDialog _cancelConfirmDialog = new GdtConfirmDialog(ConsoleId.CANCEL_CONFIRM_DIALOG);
    
    /**
     * The list of registered button click handlers.
     */
    private List<IConsoleViewButtonClickHandler> _handlers = new Vector<IConsoleViewButtonClickHandler>();

    /**
     * Constructor. Set up the menu commands and the help menu items.
     */
    public ConsoleView() {
        // Sizes given to this dock panel are in pixels, so the 80 passed to addNorth in
        // initializeHeaderPanel means 80 px.
        super(Style.Unit.PX);

        // The commands must exist before addItem below, because each menu item keeps the command
        // reference it is given. Created later, the items would hold null commands.
        setupMenuCommands();
        _aboutItem = _helpMenu.addItem("[About]", _aboutCommand);
        _readMeItem = _helpMenu.addItem("[Read Me]", _readMeCommand);
        _helpItem = _mainMenu.addItem("[Help]", _helpMenu);
    }

    /**
     * Hide the progress popup.
     */
    public void hideProgressPopup() {
        _progressPopup.hide();
    }

    /**
     * shows the progress popup.
     */
    public void showProgressPopup(String text) {
        // The message is set before centering, because center positions the popup from its current
        // size, which depends on the text.
        _progressPopup.setMessage(text);
        _progressPopup.center();
        _progressPopup.show();
    }

    /**
     * Add a button click event handler to this view.
     * @param handler the button click event handler to add.
     */
    public synchronized void addButtonClickEventHandler(final IConsoleViewButtonClickHandler handler) {
        // Both methods are synchronized on the view, so adding and removing handlers do not
        // interleave.
        _handlers.add(handler);
    }

    /**
     * Remove a button click event handler to this view.
     * @param handler the switch button click event handler to remove.
     */
    public synchronized void removeButtonClickEventHandler(final IConsoleViewButtonClickHandler handler) {
        _handlers.remove(handler);
    }

    /**
     * Whether the widget with the given widget name that belongs to the dialog 
     * with the given dialog name is enabled.
     * @param dialogName  the dialog name that owns the widget.
     * @param widgetName  the widget name associated with the widget.
     * @return a boolean value where a true value indicates that the widget is enabled.
     */
    public boolean isDialogWidgetEnabled(final String dialogName, final String widgetName) {
        // The result is false when the dialog name is unknown.
        boolean isEnabled = false;
        GdtDialogBox panel = getDialog(dialogName);
        if (panel != null) {
            isEnabled = panel.isWidgetEnabled(widgetName);
        }
        return isEnabled;
    }
    
    /**
     * Return the dialog's widget text associated with the given widget name that belongs to the dialog 
     * with the given dialog name.
     * @param dialogName  the dialog name that owns the widget name.
     * @param widgetName  the widget name associated with the widget.
     * @return a String that represents the current text associated with the widget.
     */
    public String getDialogWidgetText(final String dialogName, final String widgetName) {
        String value = null;
        GdtDialogBox panel = getDialog(dialogName);

        if (panel != null) {
            // Only the add dialog's entry field is read through getEnteredValue, and that result
            // is returned without trimming. Every other widget's text is trimmed, e.g. "  abc "
            // becomes "abc".
            if (dialogName.equals(ConsoleId.ADD_DIALOG) && widgetName.equals("gdt-add-dialog-entry")) {
                AddDialog d = (AddDialog) panel;
                value = d.getEnteredValue();
            }
            else {
                // If the dialog returns null text for an unknown widget name, trim throws
                // NullPointerException.
                value = panel.getWidgetText(widgetName).trim();
            }
        }
        return value;
    }
    
    /**
     * Return the widget title associated with the given widget name that belongs to the dialog 
     * with the given dialog name.
     * @param dialogName  the dialog name that owns the widget name.
     * @param widgetName  the widget name associated with the widget.
     * @return a String that represents the current widget title associated with the widget.
     */
    public String getDialogWidgetTitle(final String dialogName, final String widgetName) {
        String value = null;
        GdtDialogBox panel = getDialog(dialogName);

        if (panel != null) {
            value = panel.getWidgetTooltip(widgetName);
        }
        return value;
    }
    
    /**
     * Hides the dialog with the given dialog name.
     * @param dialogName  the dialog name or identifier.
     */
    public void hideDialog(final String dialogName) {
        GdtDialogBox panel = getDialog(dialogName);
        if (panel != null) {
            panel.hide();
        }
    }

    /**
     * Sets whether the dialog's widget with the given widget name is enabled.
     * @param dialogName  the name of the dialog that contains the widget.
     * @param widgetName  the widget name associated with the widget.
     * @param enabled a boolean value where a value of true sets the widget to enabled.
     * To disable, set the boolean value to false.
     */
    public void setDialogWidgetEnabled(final String dialogName, final String widgetName,
            final boolean enabled) {
        GdtDialogBox panel = getDialog(dialogName);
        if (panel != null) {
            panel.setWidgetEnabled(widgetName, enabled);
        }
    }

    /**
     * Sets whether the dialog's widget with the given widget name is in focus.
     * @param dialogName  the name of the dialog that contains the widget.
     * @param widgetName  the widget name associated with the widget.
     * @param focused a boolean value where a value of true sets the widget into focus.
     * To lose focus, set the boolean value to false.
     */
    public void setDialogWidgetFocus(final String dialogName, final String widgetName,
            final boolean focused) {
        GdtDialogBox panel = getDialog(dialogName);
        if (panel != null) {
            panel.setWidgetFocus(widgetName, focused);
        }
    }

    /**
     * Sets the dialog's widget with the given widget name so that its contents
     * are interpreted as HTML.
     * @param dialogName  the name of the dialog that contains the widget.
     * @param widgetName  the widget name associated with the widget.
     * @param html        the new HTML text of the widget.
     */
    public void setDialogWidgetHTML(final String dialogName, final String widgetName,
            final String html) {
        GdtDialogBox panel = getDialog(dialogName);
        if (panel != null) {
            panel.setWidgetHtml(widgetName, html);
        }
    }

    /**
     * Sets the text of the dialog's widget with the given widget name.
     * @param dialogName  the name of the dialog that contains the widget.
     * @param widgetName  the widget name associated with the widget.
     * @param text        the new text of the widget.
     */
    public void setDialogWidgetText(final String dialogName, final String widgetName,
            final String text) {
        GdtDialogBox panel = getDialog(dialogName);
        if (panel != null) {
            panel.setWidgetText(widgetName, text);
        }
    }

    /**
     * Sets the title of the dialog's widget with the given widget name. Used for tool tips
     * for example.
     * @param dialogName  the dialog name associated with the widget.
     * @param widgetName  the widget name associated with the widget.
     * @param title       the title for the given widget name.
     */
    public void setDialogWidgetTitle(final String dialogName, final String widgetName, final String title) {
        GdtDialogBox panel = getDialog(dialogName);
        if (panel != null) {
            panel.setWidgetTooltip(widgetName, title);
        }
    }
    
    /**
     * Shows the dialog with the given dialog name.
     * @param dialogName  the dialog name or identifier.
     */
    public void showDialog(final String dialogName) {
        GdtDialogBox panel = getDialog(dialogName);
        if (panel != null) {
            // The add dialog is prepared before it is positioned and shown, so it centers at its
            // prepared size.
            if (dialogName.equals(ConsoleId.ADD_DIALOG)) {
                AddDialog dialog = (AddDialog) panel;
                dialog.prepareToShow();
            }
            panel.center();
            panel.show();
        }
    }

    /**
     * Shows the GDT error dialog with the given exception data object.
     * @param exceptionData  the GDT exception data object that contains the
     *                       information the error dialog will show.
     */
    public final void showErrorDialog(final GdtExceptionData exceptionData) {
        // exceptionData must not be null. All of its fields are copied into the shared error
        // dialog before it is centered, so the size reflects the new content.
        _errorDialog.setWidgetText("gdt-dialog-caption", exceptionData.getCaption());
        _errorDialog.setWidgetText("gdt-dialog-ok-button", exceptionData.getOkButtonText());
        _errorDialog.setWidgetText("gdt-error-dialog-html", exceptionData.getMessage());
        _errorDialog.setHyperlink(exceptionData.getHyperlink(), exceptionData.getHyperlinkText());
        _errorDialog.center();
        _errorDialog.show();
    }

    /**
     * Shows the GDT confirmation dialog with the given exception data object.
     * @param exceptionData  the GDT exception data object that contains the
     *                       information the confirmation dialog will show.
     */
    public final void showConfirmationDialog(final GdtExceptionData exceptionData) {
        // The confirmation dialog is one shared instance, so each call overwrites the caption,
        // button texts, message and hyperlink left by the previous one.
        _confirmDialog.setWidgetText("gdt-dialog-caption", exceptionData.getCaption());
        _confirmDialog.setWidgetText("gdt-dialog-ok-button", exceptionData.getOkButtonText());
        _confirmDialog.setWidgetText("gdt-dialog-cancel-button", exceptionData.getCancelButtonText());
        _confirmDialog.setWidgetHtml("gdt-confirm-dialog-html", exceptionData.getMessage());
        _confirmDialog.setHyperlink(exceptionData.getHyperlink(), exceptionData.getHyperlinkText());
        _confirmDialog.center();
        _confirmDialog.show();
    }
    
    /**
     * Start up the specified wizard in the view.
     * @param wizardView the wizard view to launch.
     */
    public void startupWizard(final IWizardView wizardView) {
        // This removes the wizard selection panel specifically. If another panel is showing, the
        // remove changes nothing and the wizard panel is added beside the current one.
        _mainContainerPanel.remove(_wizardSelectionPanel);
        _mainContainerPanel.add(wizardView.getWizardPanel());
    }

    /**
     * Completes a wizard in the view.
     * @param wizardView the wizard view to complete.
     */
    public void shutdownWizard(IWizardView wizardView) {
        // After a wizard ends, the view returns to the device selection panel, not to the one the
        // wizard replaced.
        _mainContainerPanel.remove(wizardView.getWizardPanel());
        _mainContainerPanel.add(_deviceSelectionPanel);
    }
    
    /**
     * Initialize the GDT Console view UI and event handlers.
     */
    public void initializeConsoleViewAndValidation() {
        // The order matters. Style names need the menu items the constructor created. Registration
        // must happen before any by-id accessor runs, since those accessors throw for ids that are
        // not registered. initializeMainPanel puts the welcome panel in the container as its only
        // child, which switchToPreWizardPanel relies on.
        initializeConsoleStyleNames();
        registerConsoleWidgetsForFutureTracking();
        setupLanguageSelectionChangeListener();
        setupLogoWidgetListener();
        setupExitWidgetListener();
        initializeHeaderPanel();
        initializeMainPanel();
        // Validation on the add dialog is set up last, after the view's own widgets are wired.
        _addDialog.initializeValidation();
    }

    /**
     * Adds a device row to the device grid.
     * @param id            the device id.
     * @param imageResource the image resource for the device.
     * @param poolName      the pool name value.
     * @param deviceType    the device type value.
     * @param deviceName    the device name value.
     * @param ipAddress     the ip address value.
     */
    public void addDeviceRowToGrid(final String id, final ImageResource imageResource,
            final String poolName, final String deviceType, final String deviceName,
            final String ipAddress) {
        // The cast always succeeds, because getPreWizardPanel maps this id directly to
        // _deviceSelectionPanel.
        DeviceSelectionPanel panel 
            = (DeviceSelectionPanel) getPreWizardPanel(ConsoleId.DEVICE_SELECTION_PANEL);
        panel.addDeviceRowToGrid(id, imageResource, poolName, deviceType, deviceName, ipAddress);
    }

    /**
     * Clear the device grid rows.
     * @param resetSortColumn   whether the grid's sort column is reset
     * @param resetActiveColumn whether the grid's active column is reset
     */
    public void clearDeviceGrid(final boolean resetSortColumn,
            final boolean resetActiveColumn) {
        DeviceSelectionPanel panel 
            = (DeviceSelectionPanel) getPreWizardPanel(ConsoleId.DEVICE_SELECTION_PANEL);
        panel.clearDeviceGridRows(resetSortColumn, resetActiveColumn);
    }

    /**
     * Ensures that the visibility of the device row with the given id.
     * @param id the device row id.
     */
    public void ensureDeviceRowVisible(final String id) {
        DeviceSelectionPanel panel 
            = (DeviceSelectionPanel) getPreWizardPanel(ConsoleId.DEVICE_SELECTION_PANEL);
        panel.ensureRowVisible(id);
    }

    /**
     * Sets the caption for the given column id in the device grid.
     * @param columnId the column id whose caption will be set.
     * @param text     the caption to set into the column for the given id.
     */
    public void setDeviceGridColumnCaption(final String columnId, final String text) {
        DeviceSelectionPanel panel 
            = (DeviceSelectionPanel) getPreWizardPanel(ConsoleId.DEVICE_SELECTION_PANEL);
        panel.setGridColumnCaption(columnId, text);
    }

    /**
     * Sets the row for the given id as selected.
     * @param rowId        the row id to be selected.
     * @param selected     whether the row should be selected.
     * @param focused      whether the row should be in focus.
     * @param multiSelect  whether the device grid should support multiple
     *                     rows being selected at the same time.
     */
    public void setDeviceGridRowSelected(final String rowId, final boolean selected,
            final boolean focused, final boolean multiSelect) {
        DeviceSelectionPanel panel 
            = (DeviceSelectionPanel) getPreWizardPanel(ConsoleId.DEVICE_SELECTION_PANEL);
        panel.setGridRowSelected(rowId, selected, focused, multiSelect);
    }
    
    /**
     * Sets the scroll position of the device grid.
     * @param scrollPosition the scroll position value to be used.
     */
    public void setDeviceGridScrollPosition(int scrollPosition) {
        DeviceSelectionPanel panel 
            = (DeviceSelectionPanel) getPreWizardPanel(ConsoleId.DEVICE_SELECTION_PANEL);
        panel.setGridScrollPosition(scrollPosition);
    }

    /**
     * Whether the pre wizard panel with the given panel identifier is enabled.
     * @param panelId   the pre wizard panel identifier.
     * @return a boolean value where a value of true indicates that the pre wizard panel is enabled.
     * A false value indicates the pre wizard panel is disabled.
     */
    public boolean isPreWizardPanelEnabled(final String panelId) {
        boolean isEnabled = false;
        IPreWizardPanel panel = getPreWizardPanel(panelId);
        if (panel != null) {
            isEnabled = panel.isPreWizardPanelEnabled();
        }
        return isEnabled;
    }
    
    /**
     * Sets whether the pre wizard panel with the given panel identifier is enabled.
     * @param panelName   the pre wizard panel id of the panel.
     * @param enabled     the boolean value where a value of true indicates the panel will be enabled.
     * A false value indicates the panel will be disabled.
     * @param continueButtonState passed on to the pre wizard panel.
     * @param propagate   passed on to the pre wizard panel.
     */
    public void setPreWizardPanelEnabled(final String panelName, 
            final boolean enabled, final boolean continueButtonState, final boolean propagate) {
        // The lookup never yields null, so no check is needed before the call.
        IPreWizardPanel panel = getPreWizardPanel(panelName);        
        panel.setPreWizardPanelEnabled(enabled, continueButtonState, propagate);
    }

    /**
     * Return the pre wizard panel's widget text associated with the given widget name that belongs to the panel
     * with the given panel name.
     * @param panelName  the widget name that belongs to the panel.
     * @param widgetName  the widget name associated with the widget.
     * @return a String that represents the current text associated with the widget.
     */
    public String getPreWizardPanelWidgetText(final String panelName, final String widgetName) {
        String value = null;
        // Widget names with the "launch-panel" prefix belong to a launch panel inside the wizard
        // selection panel. In that case panelName is used as the launch panel's name, and null is
        // returned when no launch panel has that name.
        if (widgetName.startsWith("launch-panel")) {
            LaunchPanel launchPanel = _wizardSelectionPanel.getWizardLaunchPanel(panelName);
            if (launchPanel != null) {
                value = launchPanel.getWidgetText(widgetName);
            }
        }
        else {
            IPreWizardPanel panel = getPreWizardPanel(panelName);
            if (panel != null) {
                value = panel.getWidgetText(widgetName);
            }
        }
        return value;
    }

    /**
     * Return the pre wizard panel's widget title associated with the given widget name that belongs to the panel with the given panel name.
     * @param panelName  the widget name that belongs to the panel.
     * @param widgetName  the widget name associated with the widget.
     * @return a String that represents the current widget title associated with the widget.
     */
    public String getPreWizardPanelWidgetTitle(final String panelName, final String widgetName) {
        String value = null;
        if (widgetName.startsWith("launch-panel")) {
            LaunchPanel launchPanel = _wizardSelectionPanel.getWizardLaunchPanel(panelName);
            if (launchPanel != null) {
                value = launchPanel.getWidgetTitle(widgetName);
            }
        }
        else {
            IPreWizardPanel panel = getPreWizardPanel(panelName);

            if (panel != null) {
                value = panel.getWidgetTitle(widgetName);
            }
        }
        return value;
    }
    
    /**
     * Sets whether the pre wizard panel's widget with the given widget name is enabled 
     * for given panel name.
     * @param panelName the name of the panel.
     * @param widgetName the widget name associated with the widget.
     * @param enabled a boolean value where a value of true sets the widget to enabled.
     * To disable, set the boolean value to false.
     */
    public void setPreWizardPanelWidgetEnabled(final String panelName,
            final String widgetName, final boolean enabled) {
        if (widgetName.startsWith("launch-panel")) {
            LaunchPanel launchPanel = _wizardSelectionPanel.getWizardLaunchPanel(panelName);
            if (launchPanel != null) {
                launchPanel.setWidgetEnabled(widgetName, enabled);
            }
        }
        else {
            IPreWizardPanel panel = getPreWizardPanel(panelName);
            if (panel != null) {
                panel.setWidgetEnabled(widgetName, enabled);
            }
        }
    }

    /**
     * Sets the pre wizard panel's widget with the given widget name so that its contents
     * are interpreted as HTML.
     * @param panelId      the panel identifier.
     * @param widgetName   the widget name associated with the widget.
     * @param html         the new HTML text of the pre wizard panel's widget.
     */
    public void setPreWizardPanelWidgetHtml(final String panelId,
            final String widgetName, final String html) {
        if (widgetName.startsWith("launch-panel")) {
            LaunchPanel launchPanel = _wizardSelectionPanel.getWizardLaunchPanel(panelId);
            if (launchPanel != null) {
                launchPanel.setWidgetHtml(widgetName, html);
            }
        }
        else {
            IPreWizardPanel panel = getPreWizardPanel(panelId);
            if (panel != null) {
                panel.setWidgetHTML(widgetName, html);
            }
        }
    }

    /**
     * Sets the text of the pre wizard panel's widget with the given widget name.
     * @param panelName    the name of the panel.
     * @param widgetName   the widget name associated with the widget.
     * @param text         the text of the pre wizard panel's widget.
     */
    public void setPreWizardPanelWidgetText(final String panelName,
            final String widgetName, final String text) {
        if (widgetName.startsWith("launch-panel")) {
            LaunchPanel launchPanel = _wizardSelectionPanel.getWizardLaunchPanel(panelName); 
            if (launchPanel != null) {
                launchPanel.setWidgetText(widgetName, text);
            }
        }
        else {
            IPreWizardPanel panel = getPreWizardPanel(panelName);
            if (panel != null) {
                panel.setWidgetText(widgetName, text);
            }
        }
    }
    
    /**
     * Sets the pre wizard panel's widget title with the given widget name and panel name.
     * @param panelName    the name of the panel.
     * @param widgetName   the widget name associated with the pre wizard panel's widget.
     * @param text         the text of the pre wizard panel's widget.
     */
    public void setPreWizardPanelWidgetTitle(final String panelName,
            final String widgetName, final String text) {
        if (widgetName.startsWith("launch-panel")) {
            LaunchPanel launchPanel = _wizardSelectionPanel.getWizardLaunchPanel(panelName); 
            if (launchPanel != null) {
                launchPanel.setWidgetTitle(widgetName, text);
            }
        }
        else {
            IPreWizardPanel panel = getPreWizardPanel(panelName);
            if (panel != null) {
                panel.setWidgetTitle(widgetName, text);
            }
        }
    }
    
    /**
     * Sets up the device title panel of the wizard selection panel with the given
     * information text, role, title text, detail text and image resource object.
     * @param infoText    the informational text.
     * @param roleText    the role text.
     * @param titleText   the title text.
     * @param detailText  the detail text.
     * @param imageResource the new image resource to set for the
     * given device title panel.
     */
    public void setupDeviceTitlePanel(final String infoText, final String roleText,
            final String titleText, final String detailText, final ImageResource imageResource) {
        _wizardSelectionPanel.setupDeviceTitlePanel(infoText, roleText, titleText, detailText, imageResource);
    }

    /**
     * Switch the UI from the pre wizard panel that is currently in view
     * to a pre wizard panel associated with the given panel name. The first
     * component of the main container panel is removed before the requested
     * pre wizard panel is added.
     * @param panelName the pre wizard panel name.
     */
    public void switchToPreWizardPanel(final String panelName) {
        IPreWizardPanel panel = getPreWizardPanel(panelName);
        if (panel != null) {
            // This removes whatever panel is first, not a specific one. If the container were
            // empty, remove(0) would throw. If it held more than one panel, the others would stay.
            _mainContainerPanel.remove(0);
            _mainContainerPanel.add((Widget) panel);
        }
    }
    
    /**
     * Sets whether the wizard launch panel with the given name is enabled.
     * @param launchPanelName the name of the launch panel.
     * @param enabled the boolean value to specify whether the launch panel will be enabled.
     */
    public void setWizardLaunchPanelEnabled(final String launchPanelName, boolean enabled) {
        WizardSelectionPanel panel 
            = (WizardSelectionPanel) getPreWizardPanel(ConsoleId.WIZARD_SELECTION_PANEL);
        panel.setWizardLaunchPanelEnabled(launchPanelName, enabled);
    }
    
    /**
     * Sets whether the wizard launch panel with the given name is visible.
     * @param launchPanelName the name of the launch panel.
     * @param visible the boolean value to specify whether the launch panel will be visible.
     */
    public void setWizardLaunchPanelVisible(final String launchPanelName, boolean visible) {
        WizardSelectionPanel panel 
            = (WizardSelectionPanel) getPreWizardPanel(ConsoleId.WIZARD_SELECTION_PANEL);
        panel.setWizardLaunchPanelVisible(launchPanelName, visible);
    }
    
    /**
     * Gets a reference to the pre wizard panel that is associated with the given
     * panel id. Unknown ids resolve to the wizard selection panel.
     * @param  panelId the pre wizard panel id.
     */
    private IPreWizardPanel getPreWizardPanel(final String panelId) {
        // This never returns null. Any id other than the welcome or device selection ids,
        // including a misspelled one, resolves to the wizard selection panel. The null checks in
        // callers never take effect, and the cast to WizardSelectionPanel in the launch panel
        // methods always succeeds.
        IPreWizardPanel panel = null;
        if (panelId.equals(ConsoleId.WELCOME_PANEL)) {
            panel = _welcomePanel;
        }
        else if (panelId.equals(ConsoleId.DEVICE_SELECTION_PANEL)) {
            panel = _deviceSelectionPanel;
        }
        else {
            panel = _wizardSelectionPanel;
        }
        return panel;
    }
    
    /**
     * Sets the text of the widget with widgetId to the value of text.
     * @param widgetId  the current widget id.
     * @param text      the text to set for the given widget id.
     */
    public void setWidgetText(final String widgetId, final String text) {
        
        // Menu items are not in _widgets, so they are matched by id first. Passed to the generic
        // lookup, they would throw GdtException.
        if (widgetId.equals(ConsoleId.ABOUT_ITEM)) {
            _aboutItem.setText(text);
        }
        else if (widgetId.equals(ConsoleId.README_ITEM)) {
            _readMeItem.setText(text);
        }
        else if (widgetId.equals(ConsoleId.HELP_MENU)) {
            _helpItem.setText(text);
        }
        else if (isValidWidgetOrException(widgetId, "Trying to set text on a widget with an unknown name: ")) {
            // A registered widget that does not implement HasText, such as one of the panels,
            // makes this cast throw ClassCastException instead of GdtException.
            HasText hasText = (HasText) _widgets.get(widgetId);
            if (hasText != null) {
                hasText.setText(text);
            }
        }
    }

    /**
     * Returns the value of this widget from either the built-in widgets defined
     * here or from a dialog.
     * @param widgetId the widget name associated with the widget.
     * @return the String value of the text that belongs with the widget identified with the given id.
     */
    public String getWidgetText(final String widgetId) {

        // Unknown ids throw rather than return the empty default. The empty string is returned
        // only when a registered entry is null.
        String returnValue = "";
        if (widgetId.equals(ConsoleId.ABOUT_ITEM)) {
            returnValue = _aboutItem.getText().trim();
        }
        else if (widgetId.equals(ConsoleId.README_ITEM)) {
            returnValue = _readMeItem.getText().trim();
        }
        else if (widgetId.equals(ConsoleId.HELP_MENU)) {
            returnValue = _helpItem.getText().trim();
        }
        else if (isValidWidgetOrException(widgetId, "Trying to get text on a widget with an unknown name: ")) {
            HasText hasText = (HasText) _widgets.get(widgetId);
            if (hasText != null) {
                returnValue = hasText.getText().trim();
            }
        }

        return returnValue;
    }

    /**
     * Sets the HTML of the widget with widgetId to the value of htmlText.
     * @param widgetId    the widget name.
     * @param htmlText    the html text to set for the given widget name.
     */
    public void setWidgetHTML(final String widgetId, final String htmlText) {

        // Unlike setWidgetText, the menu item ids are not handled here, so passing one throws
        // GdtException.
        if (isValidWidgetOrException(widgetId, "Trying to set html on a widget with an unknown name: ")) {
            HasHTML hasHTML = (HasHTML) _widgets.get(widgetId);
            if (hasHTML != null) {
                hasHTML.setHTML(htmlText);
            }
        }

    }

    /**
     * Returns the html of this widget from either the built-in widgets defined
     * here or from a dialog.
     * @param widgetId the name of the current wizard panel's widget name.
     * @return a String value of the html text associated with the wizard panel's widget name.
     */
    public String getWidgetHTML(final String widgetId) {
        // The HTML is returned as stored, without trimming, unlike getWidgetText.
        String returnValue = "";

        if (isValidWidgetOrException(widgetId, "Trying to get html on a widget with an unknown name: ")) {
            HasHTML hasHTML = (HasHTML) _widgets.get(widgetId);
            if (hasHTML != null) {
                returnValue = hasHTML.getHTML();
            }
        }

        return returnValue;
    }

    /**
     * Sets the hover/tooltip of this widget's value. It is set from either the
     * built-in wizard panels defined here or from a dialog.
     * @param widgetId the current widget name.
     * @param tooltip  the tooltip to set for the given widget.
     */
    public void setWidgetTooltip(final String widgetId, final String tooltip) {

        // HELP_MENU is not matched here, so it falls through to the registry lookup and throws
        // GdtException. Only the About and Read Me items take tooltips.
        if (widgetId.equals(ConsoleId.ABOUT_ITEM)) {
            _aboutItem.setTitle(tooltip);
        }
        else if (widgetId.equals(ConsoleId.README_ITEM)) {
            _readMeItem.setTitle(tooltip);
        }
        else if (isValidWidgetOrException(widgetId, "Trying to set a tooltip on a widget with an unknown name: ")) {
            Object value = _widgets.get(widgetId);
            if (value != null) {
                ((UIObject) value).setTitle(tooltip);
            }
        }

    }

    /**
     * Returns the tooltip/hover of this widget's value from either the built-in
     * widgets defined here or from a dialog.
     * @param widgetId the current widget name.
     * @return the tooltip from the given widget if available, otherwise an empty string.
     */
    public String getWidgetTooptip(final String widgetId) {
        String returnValue = "";

        if (widgetId.equals(ConsoleId.ABOUT_ITEM)) {
            returnValue = _aboutItem.getTitle();
        }
        else if (widgetId.equals(ConsoleId.README_ITEM)) {
            returnValue = _readMeItem.getTitle();
        }
        else if (isValidWidgetOrException(widgetId, "Trying to get a tooltip on a widget with an unknown name: ")) {
            Widget widget = _widgets.get(widgetId);
            if (widget != null) {
                returnValue = widget.getTitle();
            }
        }

        return returnValue;
    }

    /**
     * Sets whether this wizard panel's widget with the given widget name is in focus.
     * @param widgetId the current wizard panel's widget name.
     * @param focused  the new focus on the given wizard panel's widget name.
     */
    public void setWidgetFocus(final String widgetId, final boolean focused) {

        if (isValidWidgetOrException(widgetId, "Trying to set focus on a widget with an unknown name: ")) {
            // Only FocusWidget subclasses can pass this cast, e.g. the language list box or the
            // exit button. Panels and labels throw ClassCastException.
            FocusWidget widget = (FocusWidget) _widgets.get(widgetId);
            if (widget != null) {
                widget.setFocus(focused);
            }
        }

    }

    /**
     * Set the value for a Check Box widget identified by the the given widget name identifier.
     * @param widgetId the current widget name.
     * @param value    the value to set for the given widget name.
     */
    public void setCheckBoxValue(final String widgetId, final boolean value) {

        if (isValidWidgetOrException(widgetId, "Trying to set the value on a check box with an unknown name: ")) {
            CheckBox checkbox = (CheckBox) _widgets.get(widgetId);
            if (checkbox != null) {
                checkbox.setValue(value);
            }
        }
    }

    /**
     * Gets the the selected value of this check box widget name.
     * @param widgetId the current widget name.
     * @return true if the given widget name is selected; otherwise, false.
     */
    public boolean getCheckBoxValue(final String widgetId) {
        boolean value = false;
        if (isValidWidgetOrException(widgetId, "Trying to get the value of a check box with an unknown name: ")) {
            CheckBox checkbox = (CheckBox) _widgets.get(widgetId);
            if (checkbox != null) {
                value = checkbox.getValue();
            }
        }
        return value;
    }

    /**
     * Whether the given wizard panel's widget name is enabled.
     * @param widgetId the current widget name.
     * @return true if the given widget is enabled; otherwise, false.
     */
    public boolean isWidgetEnabled(final String widgetId) {

        // This returns false only when a registered entry is null. Unknown ids throw GdtException,
        // and widgets that are not FocusWidgets throw ClassCastException.
        boolean enabled = false;
        if (isValidWidgetOrException(widgetId, "Trying to get isEnabled on a widget with an unknown name: ")) {
            FocusWidget widget = (FocusWidget) _widgets.get(widgetId);
            if (widget != null) {
                enabled = widget.isEnabled();
            }
        }
        return enabled;
    }

    /**
     * Enables or disables this wizard panel's widget with the given widget name.
     * @param widgetId a wizard panel's widget name.
     * @param enabled  the value to set the enabled status on a wizard panel's widget name.
     */
    public void setWidgetEnabled(final String widgetId, final boolean enabled) {

        if (isValidWidgetOrException(widgetId, "Trying to set enabled on a widget with an unknown name: ")) {
            FocusWidget widget = (FocusWidget) _widgets.get(widgetId);
            if (widget != null) {
                widget.setEnabled(enabled);
            }
        }
    }

    /**
     * Set whether a wizard panel's widget with the given id is visible or not.
     * The default is that a widget is in a visible state but setting this value 
     * to false will hide the wizard panel's widget.
     * @param widgetId The id of the wizard panel's widget.
     * @param visible the visibility of of the wizard panel's widget.
     */
    public void setWidgetVisible(final String widgetId, final boolean visible) {

        if (isValidWidgetOrException(widgetId, "Trying to set visible on a widget with an unknown name: ")) {
            UIObject widget = (UIObject) _widgets.get(widgetId);
            if (widget != null) {
                widget.setVisible(visible);
            }
        }

    }

    /**
     * Whether a wizard panel's widget with the given widget name is visible.
     * @param widgetId The id of the wizard panel's widget.
     * @return  true if the given wizard panel widget is visible; otherwise, false.
     */
    public boolean isWidgetVisible(final String widgetId) {

        boolean visible = false;
        if (isValidWidgetOrException(widgetId, "Trying to determine whether a widget is visible with an unknown name: ")) {
            UIObject widget = (UIObject) _widgets.get(widgetId);
            if (widget != null) {
                visible = widget.isVisible();
            }
        }
        return visible;
    }

    /**
     * Removes the given style name from this wizard panel's widget.
     * @param widgetId  the current widget name.
     * @param styleName the style name to remove.
     */
    public void removeWidgetStyleName(final String widgetId, final String styleName) {

        if (isValidWidgetOrException(widgetId, "Trying to remove a style from a widget with an unknown name: ")) {
            Widget widget = _widgets.get(widgetId);
            if (widget != null) {
                widget.removeStyleName(styleName);
            }
        }

    }

    /**
     * Adds the given style name associated with a a wizard panel's widget.
     * @param widgetId  the current wizard panel's widget name.
     * @param styleName the style name to add.
     */
    public void addWidgetStyleName(final String widgetId, final String styleName) {

        if (isValidWidgetOrException(widgetId, "Trying to add a style from a widget with an unknown name: ")) {
            Widget widget = _widgets.get(widgetId);
            if (widget != null) {
                widget.addStyleName(styleName);
            }
        }
    }

    /**
     * Gets the style name of this wizard panel's widget.
     * @param widgetId  the given widget name.
     * @return the style name value of the given widget name.
     */
    public String getWidgetStyleName(final String widgetId) {
        String styleName = "";

        if (isValidWidgetOrException(widgetId, "Trying to get a style from a widget with an unknown name: ")) {
            Widget widget = _widgets.get(widgetId);
            if (widget != null) {
                styleName = widget.getStyleName();
            }
        }
        return styleName;
    }

    /**
     * Sets the image for this widget name.
     * @param widgetId the current wizard panel's widget name.
     * @param urlText  the url text which identifies the location of the image.
     */
    public void setImageUrl(final String widgetId, final String urlText) {
        if (isValidWidgetOrException(widgetId, "Trying to set an image on a widget with an unknown name: ")) {
            // Only an Image passes this cast. Among the registered widgets that is the logo.
            Image widget = (Image) _widgets.get(widgetId);
            if (widget != null) {
                widget.setUrl(urlText);
            }
        }
    }

    /**
     * Clears out the list box, removing all of its current items.
     * @param widgetId the current list box widget name.
     */
    public void clearListBox(final String widgetId) {
        if (isValidWidgetOrException(widgetId, "Trying to clear a list box with an unknown name: ")) {
            if (_widgets.containsKey(widgetId)) {
                // Any registered widget other than the language list box fails this cast with
                // ClassCastException.
                ListBox listbox = (ListBox) _widgets.get(widgetId);
                if (listbox != null) {
                    listbox.clear();
                }
            }
        }
    }

    /**
     * Returns the text of the currently selected item from the list box.
     * @param widgetId the current list box widget name.
     * @return the text of the currently selected item from the list box.
     */
    public String getListBoxSelectedItemText(final String widgetId) {
        String selectedText = "";

        if (isValidWidgetOrException(widgetId, "Trying to get the selected item of a list box with an unknown name: ")) {
            if (_widgets.containsKey(widgetId)) {
                ListBox widget = (ListBox) _widgets.get(widgetId);

                if (widget != null) {

                    // getSelectedIndex is -1 when nothing is selected, so the method then returns
                    // "" instead of failing in getValue.
                    if (widget.getSelectedIndex() >= 0) {
                        // This reads the item's value, not its display text. For items added with
                        // addItem(String) the two are the same string.
                        selectedText = widget.getValue(widget.getSelectedIndex());
                    }
                }
            }
            else {
                // This throw can only happen if the id was removed from _widgets between the two
                // checks, since isValidWidgetOrException has already thrown for unknown ids.
                throw new GdtException("The name provided is not a list box widget: " + widgetId);
            }
        }
        return selectedText;
    }

    /**
     * Replaces the items of the list box with the given strings.
     * @param widgetId   the current list box widget name.
     * @param strings    the collections of strings
     */
    public void setListBoxStrings(final String widgetId, final Set<String> strings) {
        if (isValidWidgetOrException(widgetId, "Trying to set the strings for a list box with an unknown name: ")) {
            ListBox widget = (ListBox) _widgets.get(widgetId);
            if (widget != null) {
                // Clearing first makes this a full replacement, which also drops the current
                // selection.
                widget.clear();
                // Items appear in the set's iteration order: sorted for a TreeSet, unspecified for
                // a HashSet. A null set throws NullPointerException after the list has already
                // been cleared.
                for (String s : strings) {
                    widget.addItem(s);
                }
            }
        }
    }

    /**
     * Replaces the items of the list box with the given strings.
     * @param widgetId   the current list box widget name.
     * @param strings    the collections of strings
     */
    public void setListBoxStrings(final String widgetId, final String[] strings) {
        if (isValidWidgetOrException(widgetId, "Trying to set the strings for a list box with an unknown name: ")) {
            ListBox widget = (ListBox) _widgets.get(widgetId);
            if (widget != null) {
                widget.clear();
                // A null array throws NullPointerException after the list box has already been
                // cleared.
                for (int i = 0; i < strings.length; i++) {
                    widget.addItem(strings[i]);
                }
            }
        }
    }

    /**
     * Sets the selection to the given value in the list box.
     * @param widgetId      the current list box widget name
     * @param selectedIndex the selected index value.
     */
    public void setListBoxSelectedIndex(final String widgetId, final int selectedIndex) {
        if (isValidWidgetOrException(widgetId, "Trying to set the selected index for a list box with an unknown name: ")) {
            ListBox widget = (ListBox) _widgets.get(widgetId);
            if (widget != null) {
                widget.setSelectedIndex(selectedIndex);
            }
        }
    }
    
    /**
     * Set the presenter for this view.
     * @param presenter The presenter for this view.
     */
    public void setPresenter(final IGdtPresenter presenter) {
        // The presenter must also implement IConsoleExitDialogHandler, IGdtDialogBoxEventHandler,
        // IPreWizardPanelHandler and ILaunchPanelHandler. Otherwise one of the casts below throws
        // ClassCastException partway through, leaving only some handlers registered.
        _presenter = (IConsolePresenter) presenter;
        _exitDialog.addExitDialogButtonClickHandler((IConsoleExitDialogHandler) _presenter);
        _addDialog.addDialogBoxEventHandler((IGdtDialogBoxEventHandler) _presenter);
        _errorDialog.addDialogBoxEventHandler((IGdtDialogBoxEventHandler) _presenter);
        _confirmDialog.addDialogBoxEventHandler((IGdtDialogBoxEventHandler) _presenter);
        _cancelConfirmDialog.addDialogBoxEventHandler((IGdtDialogBoxEventHandler) _presenter);
        _readMeDialog.addDialogBoxEventHandler((IGdtDialogBoxEventHandler) _presenter);
        _welcomePanel.addHandler((IPreWizardPanelHandler) _presenter);
        _deviceSelectionPanel.addHandler((IPreWizardPanelHandler) _presenter);
        _wizardSelectionPanel.addHandler((IPreWizardPanelHandler) _presenter);

        // These launch panel names must match the names the wizard selection panel uses for its
        // launch panels.
        _wizardSelectionPanel.addLaunchPanelHandler(
                "email-server-wizard", (ILaunchPanelHandler) _presenter);
        _wizardSelectionPanel.addLaunchPanelHandler(
                "email-quick-set-wizard", (ILaunchPanelHandler) _presenter);
        _wizardSelectionPanel.addLaunchPanelHandler(
                "folder-quick-set-wizard", (ILaunchPanelHandler) _presenter);
    }

    /**
     * Get the Presenter for this view. You can then cast this to the proper
     * presenter.
     * @return The Presenter that was set for this view.
     */
    public IGdtPresenter getPresenter() {
        // This is null until setPresenter has been called.
        return _presenter;
    }

    /**
     * This method is called to display the About dialog.
     */
    public void showAboutDialog() {
        // The about dialog's text is set separately through setAboutWidgetText. This only
        // positions and shows it.
        _aboutDialog.center();
        _aboutDialog.show();
    }

    /**
     * Sets the about dialog's widget text.
     * @param widgetName the about dialog widget name.
     * @param text       the about dialog's widget text.
     */
    public void setAboutWidgetText(final String widgetName, final String text) {
        _aboutDialog.setWidgetText(widgetName, text);
    }

    /**
     * Add an item to the add dialog list box.
     * @param dialogWidgetId the add dialog's identifier.
     * @param attributeId    the attribute identifier.
     * @param listBoxType    the list box type, friendly or unfriendly.
     * @param text           the string to add to the list box.
     */
    public void addDialogListBoxItem(final String dialogWidgetId, final String attributeId, 
            final AddDialog.EntryType listBoxType, final String text) {
        GdtDialogBox panel = getDialog(dialogWidgetId);
        // instanceof is false for null, so unknown names and dialogs other than the add dialog are
        // ignored silently.
        if (panel instanceof AddDialog) {
            AddDialog dialog = (AddDialog) panel;
            dialog.addListBoxItem(listBoxType, text);
        }
    }

    /**
     * Empty the add dialog's list boxes.
     */
    public void clearAddDialogListBoxItems() {
        _addDialog.clearListBoxItems();
    }
    
    /**
     * Unknown names, including ABOUT_DIALOG, return null. Every caller treats null as "do nothing"
     * (or returns null or false). The about dialog is reached only through showAboutDialog and
     * setAboutWidgetText.
     */
    private GdtDialogBox getDialog(final String dialogName) {
        GdtDialogBox panel = null;
        if (dialogName.equals(ConsoleId.ADD_DIALOG)) {
            panel = _addDialog;
        }
        else if (dialogName.equals(ConsoleId.ERROR_DIALOG)) {
            panel = _errorDialog;
        }
        else if (dialogName.equals(ConsoleId.CONFIRM_DIALOG)) {
            panel = _confirmDialog;
        }
        else if (dialogName.equals(ConsoleId.CANCEL_CONFIRM_DIALOG)) {
            panel = _cancelConfirmDialog;
        }
        else if (dialogName.equals(ConsoleId.EXIT_DIALOG)) {
            panel = _exitDialog;
        }
        else if (dialogName.equals(ConsoleId.README_DIALOG)) {
            panel = _readMeDialog;
        }
        return panel;
    }

    /**
     * Set up associative array of widgets based upon their id that can be
     * tracked on the UI. This is important because there are times when there
     * is a reason to get or set attributes on these widgets by id. This mapped
     * array will be indexed by the id property that was assigned to the widget
     * when created. This will avoid a situation of always searching for a
     * widget on the panel through the element API built into the container
     * widget.
     */
    private void registerConsoleWidgetsForFutureTracking() {

        // The console registers itself, so CONSOLE_WIDGET can be styled or hidden by id like any
        // other widget. Menu items are not registered; the text and tooltip accessors handle them
        // by name.
        _widgets.put(ConsoleId.CONSOLE_WIDGET, this);
        _widgets.put(ConsoleId.ABOUT_DIALOG, _aboutDialog);
        _widgets.put(ConsoleId.README_DIALOG, _readMeDialog);
        _widgets.put(ConsoleId.ADD_DIALOG, _addDialog);
        _widgets.put(ConsoleId.ERROR_DIALOG, _errorDialog);
        _widgets.put(ConsoleId.CONFIRM_DIALOG, _confirmDialog);
        _widgets.put(ConsoleId.CANCEL_CONFIRM_DIALOG, _cancelConfirmDialog);
        _widgets.put(ConsoleId.HEADER_PANEL, _headerHorizPanel);
        _widgets.put(ConsoleId.LOGO_IMAGE, _logoImage);
        _widgets.put(ConsoleId.LEFT_HEAD_PANEL, _leftHeadPanel);
        _widgets.put(ConsoleId.TITLE_LABEL, _applicationTitleLabel);
        _widgets.put(ConsoleId.MIDDLE_HEAD_PANEL, _middleHeadPanel);
        _widgets.put(ConsoleId.LANGUAGE_AND_HELP_TABLE, _languageAndHelpTable);
        _widgets.put(ConsoleId.LANGUAGE_WIDGET, _languageListBox);
        _widgets.put(ConsoleId.EXIT_BUTTON, _exitButton);
        _widgets.put(ConsoleId.RIGHT_HEAD_PANEL, _rightHeadPanel);
        _widgets.put(ConsoleId.WELCOME_PANEL, _welcomePanel);
        _widgets.put(ConsoleId.DEVICE_SELECTION_PANEL, _deviceSelectionPanel);
        _widgets.put(ConsoleId.WIZARD_SELECTION_PANEL, _wizardSelectionPanel);
        _widgets.put(ConsoleId.MAIN_CONTAINER_PANEL, _mainContainerPanel);
        _widgets.put(ConsoleId.MAIN_PANEL, _mainPanel);
        
    }

    /**
     * Initialize all of the style names for the UI used by CSS to provide
     * styling attributes when rendering.
     */
    private void initializeConsoleStyleNames() {
        setStylePrimaryName(ConsoleId.CONSOLE_WIDGET);
        _headerHorizPanel.setStylePrimaryName(ConsoleId.HEADER_PANEL);
        _logoImage.setStylePrimaryName(ConsoleId.LOGO_IMAGE);
        _leftHeadPanel.setStylePrimaryName(ConsoleId.LEFT_HEAD_PANEL);
        _applicationTitleLabel.setStylePrimaryName(ConsoleId.TITLE_LABEL);
        _middleHeadPanel.setStylePrimaryName(ConsoleId.MIDDLE_HEAD_PANEL);
        _languageListBox.setStylePrimaryName(ConsoleId.LANGUAGE_WIDGET);
        _mainMenu.addStyleName(ConsoleId.MAIN_MENU);
        // The menu items use addStyleName, keeping their default menu styles, while most other
        // widgets replace their primary style name.
        _helpItem.addStyleName(ConsoleId.HELP_MENU);
        _aboutItem.addStyleName(ConsoleId.ABOUT_ITEM);
        _readMeItem.addStyleName(ConsoleId.README_ITEM);
        _exitButton.setStylePrimaryName(ConsoleId.EXIT_BUTTON);
        _rightHeadPanel.setStylePrimaryName(ConsoleId.RIGHT_HEAD_PANEL);
        // All three pre wizard panels share one style name, so they are styled alike whichever one
        // is showing.
        _welcomePanel.addStyleName(ConsoleId.PRE_WIZARD_PANEL);
        _deviceSelectionPanel.addStyleName(ConsoleId.PRE_WIZARD_PANEL);
        _wizardSelectionPanel.addStyleName(ConsoleId.PRE_WIZARD_PANEL);
        _mainPanel.setStylePrimaryName(ConsoleId.MAIN_PANEL);
        _mainContainerPanel.setStylePrimaryName(ConsoleId.MAIN_CONTAINER_PANEL);
    }

    /**
     * Determine whether the given widget name is valid based on a list of know widget names.
     * @param widgetId      the widget name.
     * @param errorMessage  the error message text to include in the exception handling.
     * @return true if the given widget name is valid; otherwise, if invalid, it throws an exception
     * with the provided error message.
     *
     */
    private boolean isValidWidgetOrException(final String widgetId, final String errorMessage) {
        // This never returns false. A known id yields true and an unknown id throws GdtException
        // with the message plus the id, e.g. "Trying to set text on a widget with an unknown name:
        // foo". Callers' if-blocks therefore run only for registered ids.
        boolean isValid = false;
        if (_widgets.containsKey(widgetId)) {
            isValid = true;
        }
        else {
            throw new GdtException(errorMessage + widgetId);
        }
        return isValid;
    }

    /**
     * Creates and initializes the header panel which has a fixed height.
     */
    private void initializeHeaderPanel() {

        // Put the GDT Logo into the left side header panel.
        _leftHeadPanel.add(_logoImage);
        // The logo occupies column 0 and spans both header rows.
        _headerLayoutTable.setWidget(0, 0, _leftHeadPanel);
        _headerLayoutTable.getFlexCellFormatter().setRowSpan(0, 0, 2);

        // Add the application name to the panel between left and right side
        // panels.
        _middleHeadPanel.add(_applicationTitleLabel);
        
        // Add the language list box and the "Help" menu.
        _languageAndHelpTable.setWidget(0, 0, _languageListBox);
        // The help menu sits in the same row as the language list box, to its right.
        _languageAndHelpTable.setWidget(0, 1, _mainMenu);
        _middleHeadPanel.add(_languageAndHelpTable);
        
        // The title and the language/help table share column 1, which also spans both rows.
        _headerLayoutTable.setWidget(0, 1, _middleHeadPanel);
        _headerLayoutTable.getFlexCellFormatter().setRowSpan(0, 1, 2);

        // Add the exit button to the right hand side panel.  
        _rightHeadPanel.add(_exitButton);
        _headerLayoutTable.setWidget(0, 2, _rightHeadPanel);
        _headerLayoutTable.getFlexCellFormatter().setRowSpan(0, 2, 2);
        // Put the header layout table into the horizontal panel with no spacing.
        _headerHorizPanel.add(_headerLayoutTable);
        // Zero spacing keeps the header table flush inside the fixed-height header.
        _headerHorizPanel.setSpacing(0);

        // Add the horizontal header component to the view console with an 80
        // pixel fixed height.
        addNorth(_headerHorizPanel, 80);
    }

    /**
     * Creates and initializes the main panel that contains panel elements.
     */
    private void initializeMainPanel() {
        // After this the container holds exactly one child, the welcome panel.
        // switchToPreWizardPanel removes index 0 before adding, so it assumes the container always
        // holds exactly one panel.
        _mainContainerPanel.add(_welcomePanel);
        _mainPanel.add(_mainContainerPanel);
        // The main panel fills the space the dock panel has left below the 80 px header.
        add(_mainPanel);
    }

    /**
     * Set up the listener for the change event on the language selection list
     * box.
     */
    private void setupLanguageSelectionChangeListener() {

        _languageListBox.addChangeHandler(new ChangeHandler() {
            public void onChange(final ChangeEvent event) {
                // This guard skips the -1 index a list box reports when it has no selection. The
                // selection's value, not its text, is passed to the presenter.
                if (_languageListBox.getSelectedIndex() >= 0) {
                    String selectedLanguage = 
                        _languageListBox.getValue(_languageListBox.getSelectedIndex());
                    _presenter.changeLanguage(selectedLanguage);
                }
            }
        });
    }

    /**
     * Adds the logo image click listener.
     */
    private void setupLogoWidgetListener() {
        /**
         * This handler responds when the logo image is clicked.
         */
        _logoImage.addClickHandler(new ClickHandler() {
            public void onClick(final ClickEvent event) {
                // This handler reads _presenter when clicked, so setPresenter must have been
                // called by then.
                Log.debug("entering _logoButton:onClick()");
                _presenter.logoClicked();
            }
        });
    }

    /**
     * Adds the exit widget click listener.
     */
    private void setupExitWidgetListener() {
        _exitButton.addClickHandler(new ClickHandler() {
            public void onClick(final ClickEvent event) {
                // Clicks before setPresenter dereference a null presenter.
                _presenter.exitButtonClicked();
            }
        });
    }

    /**
     * Setup up the menu command logic for the about and read me menu items.
     */
    private void setupMenuCommands() {
        // The commands read _presenter only when they fire, not when they are created. So
        // setPresenter may come after construction, but it must be called before a menu item is
        // clicked; otherwise execute dereferences a null presenter.
        _aboutCommand = new Command() {
            public void execute() {
                Log.debug("'About' command fired");
                _presenter.aboutMenuItemClicked();
            }
        };

        _readMeCommand = new Command() {
            public void execute() {
                Log.debug("'Read Me' command fired");
                _presenter.readMeMenuItemClicked();
            }
        };
    }

}
