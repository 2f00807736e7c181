package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.hp.ipg.vca.gdt.wizard.web.client.ClientValidationMessages;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtDialogBox;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;

import eu.maydu.gwt.validation.client.DefaultValidationProcessor;
import eu.maydu.gwt.validation.client.ValidationProcessor;
import eu.maydu.gwt.validation.client.Validator;
import eu.maydu.gwt.validation.client.actions.StyleAction;
import eu.maydu.gwt.validation.client.validators.standard.NotEmptyValidator;
import eu.maydu.gwt.validation.client.validators.standard.RegularExpressionValidator;

import java.util.List;
import java.util.Vector;

/**
 * AddDialog adds IP address or Hostname and then is used to display the result.
 */
public class AddDialog extends GdtDialogBox
{
    /**
     * <p>
     * Interface is used to provide the identifiers for the stylesheet classes used by the AddDialog.
     * </p>
     */
    public static interface Add
    {
        /**
         * Identifies the style for the add dialog.
         */
        public static final String ID = "gdt-add-dialog"; //$NON-NLS-1$

        /**
         * Identifies the style for the add dialog base panel.
         */
        public static final String BASE_PANEL = "gdt-add-dialog-base-panel"; //$NON-NLS-1$

        /**
         * Identifies the style for the add dialog list box.
         */
        public static final String LISTBOX = "gdt-add-dialog-listbox"; //$NON-NLS-1$

        /**
         * Identifies the style for the add dialog direction.
         */
        public static final String DIRECTION = "gdt-add-dialog-direction"; //$NON-NLS-1$

        /**
         * Identifies the style for the add dialog entered text box.
         */
        public static final String ENTRY = "gdt-add-dialog-entry"; //$NON-NLS-1$

        /**
         * Identifies the style for the add dialog error message.
         */
        public static final String ERROR_LABEL = "gdt-add-dialog-error-label"; //$NON-NLS-1$

        /**
         * Identifies the style for html containing style for the list of messages to be displayed
         */
        public static final String HTML = "gdt-confirm-dialog-html"; //$NON-NLS-1$

        /**
         * Identifies the style for the panel to display additional information
         */
        public static final String MSG_PANEL = "gdt-add-dialog-msg-panel"; //$NON-NLS-1$

        /**
         * Identifies the style for the down arrow
         */
        public static final String MORE_IMAGE = "gdt-add-dialog-more-image"; //$NON-NLS-1$

        /**
         * Identifies the style for the string to be displayed when clicking the down arrow
         */
        public static final String MORE_IMAGE_STRING = "gdt-add-dialog-more-image-string"; //$NON-NLS-1$

        /**
         * Identifies the style for the up arrow
         */
        public static final String LESS_IMAGE = "gdt-add-dialog-less-image"; //$NON-NLS-1$

        /**
         *Identifies the style for the string to be displayed when clicking the up arrow
         */
        public static final String LESS_IMAGE_STRING = "gdt-add-dialog-less-image-string"; //$NON-NLS-1$

        /**
         * Identifies the style for the label to toggle displaying of the additional elements
         */
        public static final String MORE_LESS_LABEL = "gdt-add-dialog-more-less-label"; //$NON-NLS-1$

        /**
         * Identifies the style for the grid used to store both the label and the up/down arrow
         */
        public static final String MORE_LESS_GRID = "gdt-add-dialog-more-less-grid"; //$NON-NLS-1$

        /**
         * Identifies the style for the panel containing the up/down arrow
         */
        public static final String IMAGE_PANEL = "gdt-add-dialog-image-panel"; //$NON-NLS-1$

        /**
         * Identifies the style for a textbox whose border is to be marked red in case of an error
         */
        public static final String ERROR_BORDER = "gdt-add-dialog-error-border"; //$NON-NLS-1$

        /**
         * Identifies the style for the ok button
         */
        public static final String OK_BUTTON = "gdt-add-dialog-ok-button"; //$NON-NLS-1$

        /**
         * Identifies the style for the cancel button
         */
        public static final String CANCEL_BUTTON = "gdt-add-dialog-cancel-button"; //$NON-NLS-1$
    }

    /**
     * <p>
     * Specifies the type of IP value entered in the AddDialog.
     * </p>
     * 
     */
    public enum EntryType
    {
        /** Indicates that the IP value entered is of IP Address value. */
        IP_ADDRESS,
        /** Indicates that the IP value entered is of HostName value. */
        HOST_NAME
    }

    /** Holds reference of the presenter of the dialog */
    private IAddDialogPresenter _presenter;
    /** Holds values for this ListBox {IP Address/HostName} */
    private ListBox _listBox;
    /** Holds the "Ip Address" item (or whatever is appropriate for the language) */
    private String _ipAddressItem;
    /** Holds any additional text to be displayed to the user */
    private HTML _html;
    /**holds additional panel to display additional messages*/
    private VerticalPanel _messagePanel;
    /** Holds the actual Image*/
    private Image _moreImage;
    /** Holds the image string to be added to the title of the image*/
    private String _moreImageText;
    /** Shows the state of the image more or less*/
    boolean _showingMoreImage;
    /** Holds the actual Image*/
    private Image _lessImage;
    /** Holds the image string to be added to the title of the image*/
    private String _lessImageText;
    /** Holds the lable for the graphic image*/
    private Label _moreLessLabel;
    /** Holds the gride to place both the label and the image*/
    private FlexTable _moreLessGrid;
    /** Holds the verticalPanel to place the grid within*/
    private VerticalPanel _imagePanel;
    /** Displays the directions of add which IP to the user */
    private Label _direction;
    /** Holds the Ip address or Hostname the the user has entered */
    private TextBox _enteredValue;
    /** Holds the Error message for validation */
    private Label _errorLabel;
    /** Holds whether the entered Ip value is hostname or not */
    private boolean _isHostName;
    /** Indicates whether the more/less image to be displayed*/
    private boolean _isMoreImageIncluded;

    /** Holds the registered handlers */
    private List<IAddDialogButtonClickEventHandler> _handlers = new Vector<IAddDialogButtonClickEventHandler>();

    /** Validation error message holder */
    private ClientValidationMessages _validationMessages;
    /** Validator processor that holds the references of the defined validators */
    private ValidationProcessor _validators;

    /**
     * Constructor for objects of type {@code AddDialog}.
     * 
     * @param styleId The name of the CSS style that will be applied to the dialog widgets.
     * @param isMoreImageIncluded Whether or not the more/less image is included.
     */
    public AddDialog(String styleId, boolean isMoreImageIncluded)
    {
        // The dialog is fully built here, before any member below exists, so nothing the base
        // constructor triggers can rely on these widgets.
        super(styleId, true);

        _direction = new Label();
        _listBox = new ListBox(false);
        _enteredValue = new TextBox();
        _errorLabel = new Label();
        _isHostName = false;
        _isMoreImageIncluded = isMoreImageIncluded;
        // The dialog starts in the "more" state with the message panel hidden. Without the
        // more/less widgets the flag is false, so setWidgetText for LESS_IMAGE would write to a
        // label that is never shown.
        _showingMoreImage = _isMoreImageIncluded;
        // Both arrow images are created even when the more/less block is left out, because
        // initializeHandlers attaches click handlers to them unconditionally.
        _moreImage = new Image("images/darrow_down.png");
        _lessImage = new Image("images/darrow_up.png");
        _moreLessLabel = new Label();
        _moreLessGrid = new FlexTable();
        _imagePanel = new VerticalPanel();
        _html = new HTML();
        _messagePanel = new VerticalPanel();

        // This must come last: it registers and wires every widget created above.
        initializeDialogWidgets();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IAddDialog#addButtonClickEventHandler(com.hp.ipg.vca
     *      .gdt.wizard.web.client.wizard.common.IAddDialogButtonClickEventHandler)
     */
    public final synchronized void addButtonClickEventHandler(IAddDialogButtonClickEventHandler handler)
    {
        // Duplicates are kept, so a handler added twice is stored twice.
        _handlers.add(handler);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IAddDialog#removeButtonClickEventHandler(com.hp.ipg.vca
     *      .gdt.wizard.web.client.wizard.common.IAddDialogButtonClickEventHandler)
     */
    public final synchronized void removeButtonClickEventHandler(IAddDialogButtonClickEventHandler handler)
    {
        // Only the first matching entry is removed. A handler added twice needs two removals.
        _handlers.remove(handler);
    }

    /**
     * <p>
     * Add an entry to the add dialog's list box.
     * </p>
     * 
     * @param entryType The type of entry the value specified in the {@code value} parameter contains.
     * @param value The entry to added to the list box.
     */
    public void addListBoxItem(EntryType entryType, String value)
    {
        // The IP entry is recognised later only by its text. If several IP_ADDRESS items are
        // added, the last one wins. A host name item with the same text would be read as an IP
        // address.
        if(entryType == EntryType.IP_ADDRESS)
        {
            _ipAddressItem = value;
        }
        _listBox.addItem(value);
    }

    /**
     * <p>
     * Clear all entries from the list box.
     * </p>
     */
    public void clearListBoxItems()
    {
        // _ipAddressItem is not cleared here, so the old IP text still counts until a new
        // IP_ADDRESS item is added.
        _listBox.clear();
    }

    /**
     * <p>
     * Initializes validation. Call prior to showing the add dialog.
     * </p>
     */
    public void initializeValidation()
    {
        // Call this before prepareToShow and before the user can type or change the list box.
        // Until it runs, _validators is null and every path that uses it fails.
        _validationMessages = new ClientValidationMessages();
        _validators = new DefaultValidationProcessor(_validationMessages);
        // The key "ipAddress" must match the field id chosen in validateField. Both validators are
        // bound to the text box itself, not to the value passed to validate(). Only the regex
        // validator is given the ERROR_BORDER style here.
        _validators.addValidators("ipAddress", new Validator[]
                {
                    new NotEmptyValidator(_enteredValue),
                    new RegularExpressionValidator(_enteredValue, _validationMessages
                            .getRegEx("ip.address.regex"), "")
                            .addActionForFailure(new StyleAction(AddDialog.Add.ERROR_BORDER))
                });
        // The key "hostName" must likewise match validateField.
        _validators.addValidators("hostName", new Validator[]
                {
                    new NotEmptyValidator(_enteredValue),
                    new RegularExpressionValidator(_enteredValue, _validationMessages
                            .getRegEx("hostname.regex"), "")
                            .addActionForFailure(new StyleAction(AddDialog.Add.ERROR_BORDER))
                });
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IAddDialog#getEnteredValue()
     */
    public final String getEnteredValue()
    {
        String value = _enteredValue.getText().trim();
        if(getEnteredValueType() == EntryType.IP_ADDRESS)
        {
            value = cleanUpIpAddress(value);
        }
        return value;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IAddDialog#getEnteredValueType()
     */
    public final EntryType getEnteredValueType()
    {
        EntryType value = null;
        // With no selection the index is -1, so the list must hold a selected item before this is
        // called.
        int index = _listBox.getSelectedIndex();
        // If no IP_ADDRESS item was ever added, _ipAddressItem is null, equals() is false, and
        // every entry counts as a host name.
        if(_listBox.getItemText(index).equals(_ipAddressItem))
        {
            value = EntryType.IP_ADDRESS;
        }
        else
        {
            value = EntryType.HOST_NAME;
        }
        return value;
    }

    /**
     * <p>
     * Gets the presenter associated with the view.
     * </p>
     */
    public IGdtPresenter getPresenter()
    {
        // This returns the same object passed to setPresenter, typed back to the general
        // interface.
        return _presenter;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IAddDialog#isEntryHostName()
     */
    public boolean isEntryHostName()
    {
        return _isHostName;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IAddDialog#prepareToShow()
     */
    public void prepareToShow()
    {
        // The OK button is disabled first because clearing the text fires no key event, so nothing
        // would re-run validation. It stays off until the next keystroke validates.
        setWidgetEnabled("gdt-dialog-ok-button", false);
        _enteredValue.setText(""); //$NON-NLS-1$
        // Removes error styles left from the previous use. This needs initializeValidation to have
        // run.
        _validators.reset();
        _enteredValue.setFocus(true);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IAddDialog#setPresenter(com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter)
     */
    public void setPresenter(IGdtPresenter presenter)
    {
        // A presenter that is not an IAddDialogPresenter throws ClassCastException here. Null is
        // accepted and leaves the Enter-key notification switched off.
        _presenter = (IAddDialogPresenter)presenter;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IAddDialog#setWidgetText(java.lang.String,
     *      java.lang.String)
     */
    @Override
    public final void setWidgetText(String id, String text)
    {
        //need to intercept the setting of the "more" or "less" strings as they are treated differently
        if(id.equals(AddDialog.Add.MORE_IMAGE))
        {
            //set the value of the member storing the string 
            _moreImageText = text;

            //check to see if "more" is being displayed to the user
            if(_showingMoreImage)
            {
                //set the label to that string
                _moreLessLabel.setText(_moreImageText);
            }
        }
        else if(id.equals(AddDialog.Add.LESS_IMAGE))
        {
            //set the value of the member storing the string 
            _lessImageText = text;

            //check to see if the "less" is being displayed to the user
            if(!_showingMoreImage)
            {
                //set the label to that string
                _moreLessLabel.setText(_lessImageText);
            }
        }
        else
        {
            // All other ids go to the base dialog's registered widgets.
            super.setWidgetText(id, text);
        }
    }

    /**
     * <p>
     * Initializes the widgets used by the dialog box and adds them to the dialog.
     * </p>
     */
    private void initializeDialogWidgets()
    {
        // These four widgets are registered whether or not the more/less block is included.
        addStyleName(Add.ID);
        registerWidget(Add.DIRECTION, _direction, false, true);
        registerWidget(Add.LISTBOX, _listBox, false, true);
        registerWidget(Add.ENTRY, _enteredValue, false, true);
        registerWidget(Add.ERROR_LABEL, _errorLabel, false, true);

        // Add styles to the base panel and buttons
        addWidgetStyleName("gdt-dialog-base-panel", Add.BASE_PANEL);
        // The OK id is the base dialog's own button id, the same one that prepareToShow, validate
        // and the Enter handler enable, disable or query.
        addWidgetStyleName("gdt-dialog-ok-button", Add.OK_BUTTON);
        addWidgetStyleName("gdt-dialog-cancel-button", Add.CANCEL_BUTTON);

        //check to see if the additional more/less access is required
        //  if so register the widget for localization
        if(_isMoreImageIncluded)
        {
            //register the widget for localization
            registerWidget(AddDialog.Add.MORE_IMAGE, _moreImage, true, true);
            // The more/less widgets are registered only when requested, yet their handlers are
            // still attached in initializeHandlers.
            registerWidget(AddDialog.Add.LESS_IMAGE, _lessImage, true, true);
            registerWidget(AddDialog.Add.MORE_LESS_LABEL, _moreLessLabel, true, true);
            registerWidget(AddDialog.Add.IMAGE_PANEL, _imagePanel, true, true);

            //add the image to the panel which will be displayed 
            _imagePanel.add(_moreImage);

            //build the grid with the panel and label
            _moreLessGrid.setWidget(0, 0, _imagePanel);
            // Row 0 holds the arrow panel in column 0 and the toggle label in column 1. Both
            // images swap inside _imagePanel, so the grid itself never changes.
            _moreLessGrid.setWidget(0, 1, _moreLessLabel);

            // The grid is registered only after its cells are filled.
            registerWidget(AddDialog.Add.MORE_LESS_GRID, _moreLessGrid, false, true);
            registerWidget(AddDialog.Add.HTML, _html, true, true);
            // The message panel starts hidden to match the initial "more" state set in the
            // constructor.
            _messagePanel.add(_html);
            registerWidget(AddDialog.Add.MSG_PANEL, _messagePanel, false, true);

            //hide the message panel until the more is clicked
            _messagePanel.setVisible(false);
        }

        // Initialize handlers
        initializeHandlers();
    }

    /**
     * <p>
     * Adds listeners to the widgets in the add dialog that are necessary for proper operation.
     * </p>
     */
    private void initializeHandlers()
    {

        // Switching between IP address and host name changes which regex applies. The reset
        // removes the border left by the other rule before revalidating.
        _listBox.addChangeHandler(new ChangeHandler()
        {
            /**
             * {@inheritDoc}
             * 
             * @see com.google.gwt.event.dom.client.ChangeHandler#onChange(com.google.gwt.event.dom.client.ChangeEvent)
             */
            public void onChange(ChangeEvent event)
            {
                // Remove any error styles and validate the entered value again.
                _validators.reset();
                validateField();
            }
        });

        // Enter is caught on key press, where getCharCode gives '\r'.
        _enteredValue.addKeyPressHandler(new KeyPressHandler()
        {
            /**
             * {@inheritDoc}
             * 
             * @see com.google.gwt.event.dom.client.KeyPressHandler#onKeyPress(com.google.gwt.event.dom.client.KeyPressEvent)
             */
            public void onKeyPress(KeyPressEvent event)
            {
                // If the key press is the enter key, notify the registered presenter (if any)
                // and simulate an OK button click when the OK button is enabled.
                if(event.getCharCode() == '\r')
                {
                    // The presenter is told about Enter even when the OK button is disabled, and
                    // before any simulated click.
                    if(_presenter != null)
                    {
                        _presenter.manualEntryDialogOkClicked();
                    }

                    // The click is only simulated while the current text has passed validation, so
                    // Enter cannot submit an invalid value.
                    if(isWidgetEnabled("gdt-dialog-ok-button"))
                    {
                        simulateOkButtonClick();
                    }
                }
            }
        });

        // Key up is used because the text box already holds the new character then. On key press
        // it does not yet.
        _enteredValue.addKeyUpHandler(new KeyUpHandler()
        {
            /**
             * {@inheritDoc}
             * 
             * @see com.google.gwt.event.dom.client.KeyUpHandler#onKeyUp(com.google.gwt.event.dom.client.KeyUpEvent)
             */
            public void onKeyUp(KeyUpEvent event)
            {
                validateField();
            }
        });

        // The three click handlers must keep four things in step: the image in _imagePanel,
        // _showingMoreImage, the message panel visibility and the label text.
        _moreImage.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                //clear the panel to remove the current image
                _imagePanel.clear();
                //add the less image to the panel
                _imagePanel.add(_lessImage);
                //the "less" image is now shown
                _showingMoreImage = false;
                //set the visibilty to true to display the message
                _messagePanel.setVisible(true);

                //set the text of the label
                _moreLessLabel.setText(_lessImageText);
            }
        });
        // This reverses the "more" click and restores the collapsed state.
        _lessImage.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                //clear the panel to remove the current image
                _imagePanel.clear();
                //add the more image to the panel
                _imagePanel.add(_moreImage);
                //the "more" image is now shown
                _showingMoreImage = true;
                //hide the additional message panel
                _messagePanel.setVisible(false);

                //reset the string of the label
                _moreLessLabel.setText(_moreImageText);
            }
        });

        // The label decides the direction from the panel's visibility, not from _showingMoreImage,
        // so both must always agree.
        _moreLessLabel.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                //verify whether or not the message panel is visible
                if(_messagePanel.isVisible())
                {
                    //only display more image as the additional text is not displayed
                    //clear the panel
                    _imagePanel.clear();
                    //add the "more" image
                    _imagePanel.add(_moreImage);
                    //set the visibility 
                    _showingMoreImage = true;
                    //hide the message display panel
                    _messagePanel.setVisible(false);
                    //set the string for the label
                    _moreLessLabel.setText(_moreImageText);
                }
                else
                {
                    //only display the less image as the additional text is displayed
                    //clear the panel
                    _imagePanel.clear();
                    //add the "less" image
                    _imagePanel.add(_lessImage);
                    //set the visibility 
                    _showingMoreImage = false;
                    //show the message display panel
                    _messagePanel.setVisible(true);
                    //set the string for the label
                    _moreLessLabel.setText(_lessImageText);
                }
            }
        });
    }

    /**
     * <p>
     * Validates the field with the validators registered under the specified id.
     * </p>
     */
    protected final boolean validate(String fieldId, String fieldValue, boolean showValidationMessages)
    {

        // The validators are looked up by fieldId. fieldValue does not feed into the check.
        boolean validationSuccessful = _validators.validate(fieldId);
        if(!validationSuccessful)
        {
            // The error text is only written when showValidationMessages is true. On success the
            // label is always cleared.
            if(showValidationMessages)
            {
                _errorLabel.setText("The Network Address appears to be in an invalid format.");
            }
        }
        else
        {
            _errorLabel.setText("");
        }

        // If validation was successful we enable the OK button,
        // otherwise we disable it.
        setWidgetEnabled("gdt-dialog-ok-button", validationSuccessful);

        // The OK button state has already been set from this same result.
        return validationSuccessful;

    }

    /**
     * <p>
     * Validates the field text to determine if it's a valid value based on the entry type.
     * </p>
     */
    private void validateField()
    {
        // IP address is the default rule. Only a HOST_NAME selection switches to the host name
        // rule.
        String fieldId = "ipAddress";
        String value = _enteredValue.getText().trim();
        if(getEnteredValueType() == EntryType.HOST_NAME)
        {
            fieldId = "hostName";
        }
        else
        {
            /*
             * Clean up the IP address to remove leading zeros if the value is not a hostname.
             */
            value = cleanUpIpAddress(value);
        }
        // validate() has already set the button from the same result, so this repeats it.
        setWidgetEnabled("gdt-dialog-ok-button", validate(fieldId, value, false));
    }

    /**
     * <p>
     * Cleans up the IP address value to remove leading zeros.
     * </p>
     * 
     * @param value The IP value to remove leading zeros from.
     */
    private String cleanUpIpAddress(String value)
    {
        /* Remove any leading zeros from the IP value. */
        String cleanedUpIP = "";
        // First we break up the IP value which is separated either by '.' or ':'.
        String ipParts[] = value.replace(".", ":").split(":");
        int length = ipParts.length;
        for(int x = 0; x < length; x++)
        {
            // Remove leading zeros and rebuild the IP value.
            String newIPPart = stripLeadingZeros(ipParts[x]);
            cleanedUpIP += newIPPart;
            // The dot goes only between parts, never after the last one.
            if(x != (length - 1))
            {
                cleanedUpIP += ".";
            }
        }
        return cleanedUpIP;
    }

    /**
     * <p>
     * Removes any leading zeros from the value specified.
     * </p>
     * 
     * @param value The string to remove leading zeros from.
     * @return The string with any leading zeros removed.
     */
    private String stripLeadingZeros(String value)
    {
        // Example: "007" becomes "7", "000" becomes "0", and "" and "0" are returned unchanged.
        String tempValue = value;
        // keep a single "0" so that zero octets are not lost
        while(tempValue.length() > 1 && tempValue.startsWith("0"))
        {
            // This removes the first '0', which the loop condition guarantees is the leading
            // character.
            tempValue = tempValue.replaceFirst("0", "");
        }
        return tempValue;
    }
}
