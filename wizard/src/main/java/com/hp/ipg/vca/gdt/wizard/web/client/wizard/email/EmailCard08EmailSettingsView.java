/*
 * Builds the email settings card of the wizard: a grid of heading, required marker, input and
 * error label for the quick set name, description, email address, subject and body. The
 * constructor names the inputs. addCardSpecificWidgets registers and places every widget, and
 * initializeValidationProcessor attaches validators keyed by the input names.
 * initializeWidgetHandlers wires the key and focus handlers. On each key release in a validated
 * field, that field's name and trimmed text go to validateFieldAndNotifyPresenter, and letters
 * typed into the name box are turned to upper case as they are typed.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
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

public class EmailCard08EmailSettingsView extends AbstractCardView
{
    /**
     * Identifiers passed to registerCardWidget for each widget; the input identifiers also become
     * the widget names that the validators are keyed on.
     */
    protected interface EmailSettings
    {
        public static final String QUICK_SET_NAME_LABEL = "card08-email-settings-name-label";
        public static final String QUICK_SET_NAME_TEXTBOX = "card08-email-settings-name-text-box";
        public static final String QUICK_SET_NAME_TEXTBOX_ERROR_STYLE = "card08-email-settings-name-text-box-error";
        public static final String QUICK_SET_NAME_ERROR_LABEL = "card08-email-settings-name-error-label";
        public static final String QUICK_SET_NAME_REQUIRED_INDICATOR = "card08-email-settings-name-required";
        public static final String QUICK_SET_DESCRIPTION_LABEL = "card08-email-settings-description-label";
        public static final String QUICK_SET_DESCRIPTION_TEXTBOX = "card08-email-settings-description-text-box";
        public static final String QUICK_SET_DESCRIPTION_TEXTBOX_ERROR_STYLE = "card08-email-settings-description-text-box-error";
        public static final String QUICK_SET_DESCRIPTION_ERROR_LABEL = "card08-email-settings-description-error-label";
        public static final String QUICK_SET_DESCRIPTION_REQUIRED_INDICATOR = "card08-email-settings-description-required";
        public static final String EMAIL_ADDRESS_LABEL = "card08-email-settings-email-address-label";
        public static final String EMAIL_ADDRESS_TEXTBOX = "card08-email-settings-email-address-text-box";
        public static final String EMAIL_ADDRESS_TEXTBOX_ERROR_STYLE = "card08-email-settings-email-address-text-box-error";
        public static final String EMAIL_ADDRESS_ERROR_LABEL = "card08-email-settings-email-address-error-label";
        public static final String EMAIL_ADDRESS_REQUIRED_INDICATOR = "card08-email-settings-email-address-required";
        public static final String SUBJECT_LABEL = "card08-email-settings-subject-label";
        public static final String SUBJECT_TEXTBOX = "card08-email-settings-subject-text-box";
        public static final String SUBJECT_TEXTBOX_ERROR_STYLE = "card08-email-settings-subject-text-box-error";
        public static final String SUBJECT_ERROR_LABEL = "card08-email-settings-subject-error-label";
        public static final String SUBJECT_REQUIRED_INDICATOR = "card08-email-settings-subject-required";
        public static final String BODY_LABEL = "card08-email-settings-body-label";
        public static final String BODY_TEXT_AREA = "card08-email-settings-body-text-area";
        public static final String BODY_TEXT_AREA_ERROR_STYLE = "card08-email-settings-body-text-area-error";
        public static final String BODY_ERROR_LABEL = "card08-email-settings-body-error-label";
        public static final String BODY_REQUIRED_INDICATOR = "card08-email-settings-body-required";
    }

    /**
     * Every widget is created along with the view but is only shown once addCardSpecificWidgets
     * places it in _layoutTable.
     */
    private Label _quickSetNameRequiredIndicator = new Label();
    private Label _quickSetNameLabel = new Label();
    private TextBox _quickSetNameTextBox = new TextBox();
    private Label _quickSetNameErrorLabel = new Label();
    private Label _quickSetDescriptionRequiredIndicator = new Label();
    private Label _quickSetDescriptionLabel = new Label();
    private TextBox _quickSetDescriptionTextBox = new TextBox();
    private Label _quickSetDescriptionErrorLabel = new Label();
    private Label _emailAddressRequiredIndicator = new Label();
    private Label _emailAddressLabel = new Label();
    private TextBox _emailAddressTextBox = new TextBox();
    private Label _emailAddressErrorLabel = new Label();
    private Label _subjectRequiredIndicator = new Label();
    private Label _subjectLabel = new Label();
    private TextBox _subjectTextBox = new TextBox();
    private Label _subjectErrorLabel = new Label();
    private Label _bodyRequiredIndicator = new Label();
    private Label _bodyLabel = new Label();
    private TextArea _bodyTextArea = new TextArea();
    private Label _bodyErrorLabel = new Label();
    /**
     * Three-column grid: column 0 holds the required markers, column 1 the inputs and column 2 the
     * error labels, with each field's heading on the row above spanning all three columns.
     */
    private FlexTable _layoutTable = new FlexTable();

    public EmailCard08EmailSettingsView()
    {
        // create the name for the various text boxes on this view, these names
        // are associated with the validator, so it's important they are created
        // first
        _quickSetNameTextBox.setName(EmailSettings.QUICK_SET_NAME_TEXTBOX);
        // The same names key the validators in initializeValidationProcessor and are read back in
        // each key-up handler, so a name changed here changes both together.
        _quickSetDescriptionTextBox.setName(EmailSettings.QUICK_SET_DESCRIPTION_TEXTBOX);
        _emailAddressTextBox.setName(EmailSettings.EMAIL_ADDRESS_TEXTBOX);
        _subjectTextBox.setName(EmailSettings.SUBJECT_TEXTBOX);
        _bodyTextArea.setName(EmailSettings.BODY_TEXT_AREA);
    }

    /**
     * Each field takes two rows, with its heading on row 2n and its marker, input and error label
     * on row 2n+1; the subject (n = 3), for example, uses rows 6 and 7. The body breaks this
     * pattern: its text area spans columns 1 and 2 of row 9, and its error label moves down to row
     * 10. Only the four text boxes pass a non-negative number to registerCardWidget, 0 to 3 from
     * top to bottom, while all labels, markers and the body text area pass -1.
     */
    @Override
    protected final void addCardSpecificWidgets()
    {
        // add the name related widgets
        registerCardWidget(EmailSettings.QUICK_SET_NAME_LABEL,
                           _quickSetNameLabel,
                           -1,
                           true);
        _layoutTable.setWidget(0,
                               0,
                               _quickSetNameLabel);
        // The heading cell spans three columns so its text can run across the marker, input and
        // error columns of the row below.
        _layoutTable.getFlexCellFormatter().setColSpan(0,
                                                       0,
                                                       3);
        registerCardWidget(EmailSettings.QUICK_SET_NAME_REQUIRED_INDICATOR,
                           _quickSetNameRequiredIndicator,
                           -1,
                           true);
        _layoutTable.setWidget(1,
                               0,
                               _quickSetNameRequiredIndicator);
        // The name box passes 0, the first of the numbers 0 to 3 given to the text boxes in row
        // order.
        registerCardWidget(EmailSettings.QUICK_SET_NAME_TEXTBOX,
                           _quickSetNameTextBox,
                           0,
                           true);
        _layoutTable.setWidget(1,
                               1,
                               _quickSetNameTextBox);
        registerCardWidget(EmailSettings.QUICK_SET_NAME_ERROR_LABEL,
                           _quickSetNameErrorLabel,
                           -1,
                           true);
        _layoutTable.setWidget(1,
                               2,
                               _quickSetNameErrorLabel);

        // add the description related widgets
        registerCardWidget(EmailSettings.QUICK_SET_DESCRIPTION_LABEL,
                           _quickSetDescriptionLabel,
                           -1,
                           true);
        _layoutTable.setWidget(2,
                               0,
                               _quickSetDescriptionLabel);
        _layoutTable.getFlexCellFormatter().setColSpan(2,
                                                       0,
                                                       3);
        registerCardWidget(EmailSettings.QUICK_SET_DESCRIPTION_REQUIRED_INDICATOR,
                           _quickSetDescriptionRequiredIndicator,
                           -1,
                           true);
        _layoutTable.setWidget(3,
                               0,
                               _quickSetDescriptionRequiredIndicator);
        registerCardWidget(EmailSettings.QUICK_SET_DESCRIPTION_TEXTBOX,
                           _quickSetDescriptionTextBox,
                           1,
                           true);
        _layoutTable.setWidget(3,
                               1,
                               _quickSetDescriptionTextBox);
        registerCardWidget(EmailSettings.QUICK_SET_DESCRIPTION_ERROR_LABEL,
                           _quickSetDescriptionErrorLabel,
                           -1,
                           true);
        _layoutTable.setWidget(3,
                               2,
                               _quickSetDescriptionErrorLabel);

        // add the email address label and text box
        registerCardWidget(EmailSettings.EMAIL_ADDRESS_LABEL,
                           _emailAddressLabel,
                           -1,
                           true);
        _layoutTable.setWidget(4,
                               0,
                               _emailAddressLabel);
        _layoutTable.getFlexCellFormatter().setColSpan(4,
                                                       0,
                                                       3);
        registerCardWidget(EmailSettings.EMAIL_ADDRESS_REQUIRED_INDICATOR,
                           _emailAddressRequiredIndicator,
                           -1,
                           true);
        _layoutTable.setWidget(5,
                               0,
                               _emailAddressRequiredIndicator);
        registerCardWidget(EmailSettings.EMAIL_ADDRESS_TEXTBOX,
                           _emailAddressTextBox,
                           2,
                           true);
        _layoutTable.setWidget(5,
                               1,
                               _emailAddressTextBox);
        registerCardWidget(EmailSettings.EMAIL_ADDRESS_ERROR_LABEL,
                           _emailAddressErrorLabel,
                           -1,
                           true);
        _layoutTable.setWidget(5,
                               2,
                               _emailAddressErrorLabel);

        // add the subject label and text box
        registerCardWidget(EmailSettings.SUBJECT_LABEL,
                           _subjectLabel,
                           -1,
                           true);
        _layoutTable.setWidget(6,
                               0,
                               _subjectLabel);
        _layoutTable.getFlexCellFormatter().setColSpan(6,
                                                       0,
                                                       3);
        registerCardWidget(EmailSettings.SUBJECT_REQUIRED_INDICATOR,
                           _subjectRequiredIndicator,
                           -1,
                           true);
        _layoutTable.setWidget(7,
                               0,
                               _subjectRequiredIndicator);
        registerCardWidget(EmailSettings.SUBJECT_TEXTBOX,
                           _subjectTextBox,
                           3,
                           true);
        _layoutTable.setWidget(7,
                               1,
                               _subjectTextBox);
        registerCardWidget(EmailSettings.SUBJECT_ERROR_LABEL,
                           _subjectErrorLabel,
                           -1,
                           true);
        _layoutTable.setWidget(7,
                               2,
                               _subjectErrorLabel);

        // add the email body label and text area
        registerCardWidget(EmailSettings.BODY_LABEL,
                           _bodyLabel,
                           -1,
                           true);
        _layoutTable.setWidget(8,
                               0,
                               _bodyLabel);
        _layoutTable.getFlexCellFormatter().setColSpan(8,
                                                       0,
                                                       3);
        registerCardWidget(EmailSettings.BODY_REQUIRED_INDICATOR,
                           _bodyRequiredIndicator,
                           -1,
                           true);
        _layoutTable.setWidget(9,
                               0,
                               _bodyRequiredIndicator);
        // Unlike the text boxes above, the body text area passes -1 instead of continuing the
        // sequence with 4.
        registerCardWidget(EmailSettings.BODY_TEXT_AREA,
                           _bodyTextArea,
                           -1,
                           true);
        _layoutTable.setWidget(9,
                               1,
                               _bodyTextArea);
        // The text area takes columns 1 and 2, the place the error label has in the other rows, so
        // the body's error label cannot share row 9.
        _layoutTable.getFlexCellFormatter().setColSpan(9,
                                                       1,
                                                       2);
        registerCardWidget(EmailSettings.BODY_ERROR_LABEL,
                           _bodyErrorLabel,
                           -1,
                           true);
        // Column 1 of row 10 puts the error label directly under the text area and leaves column 0
        // of that row empty.
        _layoutTable.setWidget(10,
                               1,
                               _bodyErrorLabel);
        _layoutTable.getFlexCellFormatter().setColSpan(10,
                                                       1,
                                                       2);

        // add the layout table to the view
        add(_layoutTable);
    }

    /**
     * Adds one validator per validated input, keyed by the name set in the constructor. The name
     * must be 1 to 50 characters, so an empty name fails. Subject allows 0 to 50 characters and
     * body 0 to 500, so both may be empty. The email address must pass EmailValidator. The
     * description box gets no validator here.
     */
    @Override
    protected void initializeValidationProcessor()
    {
        getValidationProcessor().addValidators(_quickSetNameTextBox.getName(),
                                               new Validator[] {new StringLengthValidator(_quickSetNameTextBox,
                                                                                          1,
                                                                                          50)});
        getValidationProcessor().addValidators(_emailAddressTextBox.getName(),
                                               new Validator[] {new EmailValidator(_emailAddressTextBox)});
        getValidationProcessor().addValidators(_subjectTextBox.getName(),
                                               new Validator[] {new StringLengthValidator(_subjectTextBox,
                                                                                          0,
                                                                                          50)});
        getValidationProcessor().addValidators(_bodyTextArea.getName(),
                                               new Validator[] {new StringLengthValidator(_bodyTextArea,
                                                                                          0,
                                                                                          500)});
    }

    /**
     * Only the name box gets a key-press handler. The name, email address, subject and body inputs
     * each get a key-up and a focus handler, and the description box gets neither.
     */
    @Override
    protected final void initializeWidgetHandlers()
    {
        // add all handlers for this view
        addKeyPressHandler();
        addKeyUpHandlers();
        addFocusHandlers();
    }

    @Override
    protected void setChilrenPresenters(final IGdtPresenter presenter)
    {
        // nothing to do here, there are no children
    }

    /**
     * Adds the key press handler for the quick set name text box.
     */
    private void addKeyPressHandler()
    {
        // A key press arrives before the browser inserts the character, so the handler can put in
        // its own text and cancel the original key.
        _quickSetNameTextBox.addKeyPressHandler(new KeyPressHandler()
        {
            @Override
            public void onKeyPress(KeyPressEvent keyPressEvent)
            {
                // letters typed into this text box are converted to uppercase
                // and put into the current text
                if (Character.isLetter(keyPressEvent.getCharCode()))
                {
                    String upperCaseChar = Character.toString(keyPressEvent.getCharCode()).toUpperCase();
                    // The current text is kept as is, so a space typed just before this letter
                    // stays. For example, "AB " followed by 'c' gives "AB C".
                    String currentText = _quickSetNameTextBox.getText();
                    // The letter replaces any selection and goes in at the caret.
                    int cursorPos = _quickSetNameTextBox.getCursorPos();
                    // Places the upper-case letter over the selection. With text "abcd", caret 1
                    // and selection length 2, a typed 'z' gives "a" + "Z" + "d" = "aZd".
                    _quickSetNameTextBox.setText(currentText.substring(0, cursorPos) + upperCaseChar
                            + currentText.substring(cursorPos + _quickSetNameTextBox.getSelectionLength()));
                    // Moves the caret just past the inserted letter, to 2 in the example above, so
                    // the next key continues from there.
                    _quickSetNameTextBox.setCursorPos(cursorPos + 1);
                    // Cancels the browser's own insertion; without this the lower-case letter
                    // would be added as well as the upper-case one.
                    keyPressEvent.preventDefault();
                }
            }
        });
    }

    /**
     * Adds the key up handlers for the validated field widgets.
     */
    private void addKeyUpHandlers()
    {
        // note that these call the method that will validate the individual
        // field and notify the presenter of the current validation state
        _quickSetNameTextBox.addKeyUpHandler(new KeyUpHandler()
        {
            @Override
            public void onKeyUp(KeyUpEvent keyUpEvent)
            {
                String fieldName = _quickSetNameTextBox.getName();
                // The text is trimmed before validation, so a name of only spaces is passed as
                // empty text.
                String fieldText = _quickSetNameTextBox.getText().trim();
                // This runs on every key release, so the field's validation state is updated with
                // each keystroke. The same false flag is passed by all four handlers.
                validateFieldAndNotifyPresenter(fieldName,
                                                fieldText,
                                                false);
            }
        });
        // The email address, subject and body boxes follow the same pattern as the name box, each
        // passing its own name and trimmed text.
        _emailAddressTextBox.addKeyUpHandler(new KeyUpHandler()
        {
            @Override
            public void onKeyUp(KeyUpEvent keyUpEvent)
            {
                String fieldName = _emailAddressTextBox.getName();
                String fieldText = _emailAddressTextBox.getText().trim();
                validateFieldAndNotifyPresenter(fieldName,
                                                fieldText,
                                                false);
            }
        });
        _subjectTextBox.addKeyUpHandler(new KeyUpHandler()
        {
            @Override
            public void onKeyUp(KeyUpEvent keyUpEvent)
            {
                String fieldName = _subjectTextBox.getName();
                String fieldText = _subjectTextBox.getText().trim();
                validateFieldAndNotifyPresenter(fieldName,
                                                fieldText,
                                                false);
            }
        });
        _bodyTextArea.addKeyUpHandler(new KeyUpHandler()
        {
            @Override
            public void onKeyUp(KeyUpEvent keyUpEvent)
            {
                String fieldName = _bodyTextArea.getName();
                String fieldText = _bodyTextArea.getText().trim();
                validateFieldAndNotifyPresenter(fieldName,
                                                fieldText,
                                                false);
            }
        });
    }

    /**
     * Adds the focus handlers for the validated field widgets.
     */
    private void addFocusHandlers()
    {
        // Each validated input passes itself to performFieldFocusActions when it gains focus; the
        // description box is left out here as well.
        _quickSetNameTextBox.addFocusHandler(new FocusHandler()
        {
            @Override
            public void onFocus(FocusEvent event)
            {
                performFieldFocusActions(_quickSetNameTextBox);
            }
        });
        _emailAddressTextBox.addFocusHandler(new FocusHandler()
        {
            @Override
            public void onFocus(FocusEvent event)
            {
                performFieldFocusActions(_emailAddressTextBox);
            }
        });
        _subjectTextBox.addFocusHandler(new FocusHandler()
        {
            @Override
            public void onFocus(FocusEvent event)
            {
                performFieldFocusActions(_subjectTextBox);
            }
        });
        _bodyTextArea.addFocusHandler(new FocusHandler()
        {
            @Override
            public void onFocus(FocusEvent event)
            {
                performFieldFocusActions(_bodyTextArea);
            }
        });
    }
}
