package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBox;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView;

import eu.maydu.gwt.validation.client.Validator;
import eu.maydu.gwt.validation.client.validators.StringLengthValidator;
import eu.maydu.gwt.validation.client.validators.strings.EmailValidator;

/**
 * The email settings card view for the Gateway wizard
 *
 */
public class GatewayCard03EmailSettingsView extends AbstractCardView {

    //---------------------------------------------------------------------------
    // Protected interface
    //

    protected interface EmailSettings {
        // A string ID used to identify the label of the email address field
        String EMAIL_ADDRESS_LABEL = "card03-email-settings-email-address-label";

        // This is a unique identifier for the text box that will hold the email address
        String EMAIL_ADDRESS_TEXTBOX = "card03-email-settings-email-address-text-box";

        // This is a string ID of the style that is applied to the email address text box when the content is invalid.
        String EMAIL_ADDRESS_TEXTBOX_ERROR_STYLE = "card03-email-settings-email-address-text-box-error";

        // This is the string ID for the label to place error information about the email address field in.
        String EMAIL_ADDRESS_ERROR_LABEL = "card03-email-settings-email-address-error-label";

        // This is the string ID for the required indicator
        String EMAIL_ADDRESS_REQUIRED_INDICATOR = "card03-email-settings-email-address-required";

        // A string ID used to identify the label of the email subject field.
        String SUBJECT_LABEL = "card03-email-settings-subject-label";

        // This is a unique identifier for the text box that will hold the email subject.
        String SUBJECT_TEXTBOX = "card03-email-settings-subject-text-box";

        // This is a string ID of the style that is applied to the email subject text box when the content is invalid.
        String SUBJECT_TEXTBOX_ERROR_STYLE = "card03-email-settings-subject-text-box-error";

        // This is the string ID for the label to place error information about the subject field in.
        String SUBJECT_ERROR_LABEL = "card03-email-settings-subject-error-label";

        // This is the string ID for the required indicator
        String SUBJECT_REQUIRED_INDICATOR = "card03-email-settings-subject-required";

        // A string ID used to identify the label of the email body field.
        String BODY_LABEL = "card03-email-settings-body-label";

        // This is a unique identifier for the text box that will hold the email body.
        String BODY_TEXTBOX = "card03-email-settings-body-text-box";

        // This is a string ID of the style that is applied to the email body text box when the content is invalid.
        String BODY_TEXTBOX_ERROR_STYLE = "card03-email-settings-body-text-box-error";

        // This is the string ID for the label to place error information about the body field in.
        String BODY_ERROR_LABEL = "card03-email-settings-body-error-label";

        // This is the string ID for the required indicator
        String BODY_REQUIRED_INDICATOR = "card03-email-settings-body-required";
    }

    //---------------------------------------------------------------------------
    // Private data members
    //

    // Widgets that allow the user to enter the email address.
    private Label _emailAddressRequiredIndicator;
    /**
     * Each field uses four widgets: a required indicator, a label, an input and an error label.
     * The presenter addresses them by the EmailSettings ids.
     */
    private Label _emailAddressLabel;
    private TextBox _emailAddressTextBox;
    private Label _emailAddressErrorLabel;

    // Widgets that allow the user to enter the email subject.
    private Label _subjectRequiredIndicator;
    private Label _subjectLabel;
    private TextBox _subjectTextBox;
    private Label _subjectErrorLabel;

    // Widgets that allow the user to enter the email body text.
    private Label _bodyRequiredIndicator;
    private Label _bodyLabel;
    private TextArea _bodyTextBox;
    private Label _bodyErrorLabel;

    // Define a layout table that will allow use to arrange our information in columns and rows.
    private FlexTable _layoutTable;

    //---------------------------------------------------------------------------
    // Public constructors
    //

    /**
     * This constructor sets up the instances that will hold the users entries into the card.
     */
    public GatewayCard03EmailSettingsView() {
        // Initialize data members
        _emailAddressRequiredIndicator = new Label();
        // Every widget is created here, before addCardSpecificWidgets places it in the table.
        _emailAddressLabel = new Label();
        _emailAddressTextBox = new TextBox();
        _emailAddressErrorLabel = new Label();

        // Create instances for our subject entries
        _subjectRequiredIndicator = new Label();
        _subjectLabel = new Label();
        _subjectTextBox = new TextBox();
        _subjectErrorLabel = new Label();

        // Create instances for our body entries
        _bodyRequiredIndicator = new Label();
        _bodyLabel = new Label();
        // The body uses a multi-line TextArea, while the address and subject use single-line
        // TextBoxes.
        _bodyTextBox = new TextArea();
        _bodyErrorLabel = new Label();

        // Create the layout table
        _layoutTable = new FlexTable();

        // Set the names on the text boxes. These names are used to uniquely identify the controls.
        _emailAddressTextBox.setName(EmailSettings.EMAIL_ADDRESS_TEXTBOX);
        // Each name must equal its EmailSettings id. Validators are registered under getName(),
        // the key-up handlers report getName(), and the presenter compares that name against these
        // ids to choose which error widgets to update.
        _subjectTextBox.setName(EmailSettings.SUBJECT_TEXTBOX);
        _bodyTextBox.setName(EmailSettings.BODY_TEXTBOX);
    }

    //---------------------------------------------------------------------------
    // Protected instance methods
    //

    /**
     * This method initializes this particular Cards specific widgets.
     */
    @Override
    protected final void addCardSpecificWidgets() {
        // A descriptive label at row 0 column 0 spanning three columns
        registerCardWidget(EmailSettings.EMAIL_ADDRESS_LABEL, _emailAddressLabel, -1, true);
        // Every field label sits on its own row, spanning the three columns of indicator, input
        // and error label.
        _layoutTable.setWidget(0, 0, _emailAddressLabel);
        // A span of 3 covers columns 0 to 2, so the label takes the whole width of the row.
        _layoutTable.getFlexCellFormatter().setColSpan(0, 0, 3);

        // A required field indicator at row 1 column 0
        registerCardWidget(EmailSettings.EMAIL_ADDRESS_REQUIRED_INDICATOR, _emailAddressRequiredIndicator, -1, true);
        // Rows alternate between a label row and an input row: rows 0 and 1 for the address, 2 and
        // 3 for the subject, 4 and 5 for the body.
        _layoutTable.setWidget(1, 0, _emailAddressRequiredIndicator);

        // The email address text box form at row 1 column 1
        registerCardWidget(EmailSettings.EMAIL_ADDRESS_TEXTBOX, _emailAddressTextBox, 0, true);
        _layoutTable.setWidget(1, 1, _emailAddressTextBox);

        // The email address  error label at row 1 column 2
        registerCardWidget(EmailSettings.EMAIL_ADDRESS_ERROR_LABEL, _emailAddressErrorLabel, -1, true);
        _layoutTable.setWidget(1, 2, _emailAddressErrorLabel);

        // A descriptive label at row 2 column 0 spanning three columns
        registerCardWidget(EmailSettings.SUBJECT_LABEL, _subjectLabel, -1, true);
        _layoutTable.setWidget(2, 0, _subjectLabel);
        _layoutTable.getFlexCellFormatter().setColSpan(2, 0, 3);

        // A required field indicator at row 3 column 0
        registerCardWidget(EmailSettings.SUBJECT_REQUIRED_INDICATOR, _subjectRequiredIndicator, -1, true);
        _layoutTable.setWidget(3, 0, _subjectRequiredIndicator);

        // The email subject text box at row 3 column 1
        registerCardWidget(EmailSettings.SUBJECT_TEXTBOX, _subjectTextBox, 1, true);
        _layoutTable.setWidget(3, 1, _subjectTextBox);

        // The email subject error label at row 3 column 2
        registerCardWidget(EmailSettings.SUBJECT_ERROR_LABEL, _subjectErrorLabel, -1, true);
        _layoutTable.setWidget(3, 2, _subjectErrorLabel);

        // A descriptive label at row 4 column 0 spanning three columns
        registerCardWidget(EmailSettings.BODY_LABEL, _bodyLabel, -1, true);
        _layoutTable.setWidget(4, 0, _bodyLabel);
        _layoutTable.getFlexCellFormatter().setColSpan(4, 0, 3);

        // A required field indicator at row 5 column 0
        registerCardWidget(EmailSettings.BODY_REQUIRED_INDICATOR, _bodyRequiredIndicator, -1, true);
        _layoutTable.setWidget(5, 0, _bodyRequiredIndicator);

        // The email body text area at row 5 column 1 which spans two columns
        registerCardWidget(EmailSettings.BODY_TEXTBOX, _bodyTextBox, 2, true);
        // The body area spans columns 1 and 2, so row 5 has no free column for an error label, and
        // the error label goes to row 6.
        _layoutTable.setWidget(5, 1, _bodyTextBox);
        _layoutTable.getFlexCellFormatter().setColSpan(5, 1, 2);

        // The email body error label at row 6 column 1 which spans two columns
        registerCardWidget(EmailSettings.BODY_ERROR_LABEL, _bodyErrorLabel, -1, true);
        // The error label uses the same column and span as the body area above it, so the message
        // lines up under the input.
        _layoutTable.setWidget(6, 1, _bodyErrorLabel);
        _layoutTable.getFlexCellFormatter().setColSpan(6, 1, 2);

        // Add the layout table to the panel
        add(_layoutTable);
    }

    /**
     * Configures the cards validation processor by adding the appropriate validators to its collection.
     */
    @Override
    protected void initializeValidationProcessor() {
        // Add a validator for the email address text field
        getValidationProcessor().addValidators(_emailAddressTextBox.getName(), new Validator[]{
                                               new EmailValidator(_emailAddressTextBox)});

        // Add a validator for the email subject text box
        getValidationProcessor().addValidators(_subjectTextBox.getName(), new Validator[]{
                                               new StringLengthValidator(_subjectTextBox, 0, 50)});

        // Add a validator for the email body text box
        getValidationProcessor().addValidators(_bodyTextBox.getName(), new Validator[]{
                                               new StringLengthValidator(_bodyTextBox, 0, 500)});
    }

    /**
     * Allows the programmer to setup, initialize and associate any events with the widgets created within the view.
     */
    @Override
    protected final void initializeWidgetHandlers() {
        // Add focus handlers to all the widgets
        addFocusHandlers();

        // Add key up handlers to all the widgets
        addKeyUpHandlers();
    }

    /**
     * This method allows us to setup our children presenters to listen to us.
     *
     * @param parent the presenter that is the parent to the view.
     */
    @Override
    protected void setChilrenPresenters(IGdtPresenter parent) {
        // There are no child presenters for this card.
    }

    //---------------------------------------------------------------------------
    // Private instance methods
    //

    /**
     * Manages and controls the attachment of focus listeners to selected widgets supported by the card view.
     */
    private void addFocusHandlers() {
        // Add a focus handler to the email address text box
        _emailAddressTextBox.addFocusHandler(new FocusHandler() {
            @Override
            public void onFocus(FocusEvent event) {
                // Each handler passes its own box, so the focus actions apply to the field that
                // just took focus.
                performFieldFocusActions(_emailAddressTextBox);
            }
        });

        // Add a focus handler to the email subject text box
        _subjectTextBox.addFocusHandler(new FocusHandler() {
            @Override
            public void onFocus(FocusEvent event) {
                performFieldFocusActions(_subjectTextBox);
            }
        });


        // Add a focus handler to the email body text box
        _bodyTextBox.addFocusHandler(new FocusHandler() {
            @Override
            public void onFocus(FocusEvent event) {
                performFieldFocusActions(_bodyTextBox);
            }
        });
    }

    /**
     * Manages and controls the attachment of key up handlers to selected widgets supported by the card view.
     */
    private void addKeyUpHandlers() {
        // Add a key up handler to the email address text box
        _emailAddressTextBox.addKeyUpHandler(new KeyUpHandler() {
            @Override
            public void onKeyUp(KeyUpEvent event) {
                // Grab the name/id and value of the email address field to send to the presenter for validation.
                String fieldName = _emailAddressTextBox.getName();
                // Surrounding spaces are dropped from the value passed on, so a box holding only
                // spaces is reported with an empty value.
                String fieldValue = _emailAddressTextBox.getText().trim();
                // Validation runs on every key release, so the presenter's fieldValidated is
                // reached as the user types.
                validateFieldAndNotifyPresenter(fieldName, fieldValue, false);
            }
        });

        // Add a key up handler to the email subject text box
        _subjectTextBox.addKeyUpHandler(new KeyUpHandler() {
            @Override
            public void onKeyUp(KeyUpEvent event) {
                // Grab the name/id and value of the subject field to send to the presenter for validation.
                String fieldName = _subjectTextBox.getName();
                // The subject value is trimmed in the same way as the address.
                String fieldValue = _subjectTextBox.getText().trim();
                validateFieldAndNotifyPresenter(fieldName, fieldValue, false);
            }
        });

        // Add a key up handler to the email body text box
        _bodyTextBox.addKeyUpHandler(new KeyUpHandler() {
            @Override
            public void onKeyUp(KeyUpEvent event) {
                // Grab the name/id and value of the body field to send to the presenter for validation.
                String fieldName = _bodyTextBox.getName();
                // The body value is trimmed in the same way; inner line breaks are kept.
                String fieldValue = _bodyTextBox.getText().trim();
                validateFieldAndNotifyPresenter(fieldName, fieldValue, false);
            }
        });
    }
}
