package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.IGdtView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtValidationField;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtValidationField;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway.GatewayCard03EmailSettingsView.EmailSettings;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;

/**
 * Presenterized wizard interface class.
 * Responsible  for receiving input from the View's events file and then calling the appropriate Model's calls to update the backing data which reside in the Real Model.
 * Translation layer between the View and the Real Model
 * This class is the glue between the View and the Model.
 */
public class GatewayCard03EmailSettingsPresenter extends AbstractCardPresenter {
    //---------------------------------------------------------------------------
    // Constructor
    //

    public GatewayCard03EmailSettingsPresenter(IWizard wizard, ICard card, ICardView view) {
        super(wizard, card, view);
    }

    //---------------------------------------------------------------------------
    // Public instance method
    //

    /**
     * Clear the GUIs content for the card. This is used if the card is to be reused (for example if a card has been
     * repeated in a workflow) or if we want to clear data that is no longer valid etc..
     */
    @Override
    public void clearCardFields() {
        // Text is emptied before the error state is cleared, so the card is left with neither
        // stale values nor stale error styling.
        clearTextFields();
        clearAllFieldErrors();
    }

    /**
     * This function is called when the user enters the card to ensure that the existing settings match what the model
     * has.
     */
    @Override
    public final void enteringCard(ICardPresenter.NavigationDirection direction, IWizardPresenter.ProcessResults exitProcessResults) {
        // Grab some typed references.
        ICardView view = (ICardView) getView();
        ((ICardView) getView()).resetValidators();

        // Determine if the navigation direction is forward or backward.
        // If Forward then the user is entering the card from the prior Wizard card (most likely)
        if (direction == ICardPresenter.NavigationDirection.FORWARD) {
            // Set the Card fields
            setCardFields();
        }

        // Set focus on the email address text box so the content is selected when the user enters the card.
        String emailAddressText = view.getWidgetText(EmailSettings.EMAIL_ADDRESS_TEXTBOX);

        // If we have any text then select all the content
        if (emailAddressText.length() > 0) {
            // Selecting from 0 to the full length highlights the whole address, so typing replaces
            // it; an empty box needs no selection.
            view.setTextBoxSelectionRange(EmailSettings.EMAIL_ADDRESS_TEXTBOX, 0, emailAddressText.length());
        }

        // Set focus on the widget
        view.setWidgetFocus(EmailSettings.EMAIL_ADDRESS_TEXTBOX, true);

        // Fire a field validation event to cause the field validation logic to execute and notify the controlling
        // presenter that the field is in a valid state as far as the field is concerned
        // and thereby generate a state valid/incomplete message to the wizard container.
        fieldValidated("", true, false);

        // Clear all field errors
        clearAllFieldErrors();

        // Ensure the cancel button is enabled.
        setCancelNavigationButtonEnabled(true);
    }

    /**
     * Event fired when a field is validated. This event provides feedback as to the current status of the field.
     * If the field is valid, errors are cleared, if it is invalid then the errors are shown
     */
    @Override
    public final void fieldValidated(String widgetName, boolean valid, boolean showErrorMsg) {
        // Call the base class implementation to cause the card state and other related values to be computed.
        super.fieldValidated(widgetName, valid, showErrorMsg);

        // Grab a typed view reference
        IGdtView view = getView();

        // The email settings card has only three GUI elements that need validation (the email address text box and
        // the email subject text box and the email body text box)
        // If the widget name is an empty string then that indicates we were called during the enterCard method and
        // there is nothing to do here
        if (!widgetName.equals("")) {
            // A widget name that matches none of the three boxes leaves these empty, and they are
            // still passed to clearFieldError or setFieldError below.
            String textBoxErrorStyle = "";
            String errorLabelWidget = "";
            String requiredIndicatorLabelWidget = "";
            String errorMessage = "";

            // Check that the email address field is valid
            if (widgetName.equals(EmailSettings.EMAIL_ADDRESS_TEXTBOX)) {
                // The email address is the only field on this card that is registered as required.
                textBoxErrorStyle = EmailSettings.EMAIL_ADDRESS_TEXTBOX_ERROR_STYLE;
                errorLabelWidget = EmailSettings.EMAIL_ADDRESS_ERROR_LABEL;
                requiredIndicatorLabelWidget = EmailSettings.EMAIL_ADDRESS_REQUIRED_INDICATOR;

                // If the text box content is not valid then determine if this is because the entry is empty (and required
                // in this case) or if it's incorrect in some way.
                if (!valid) {
                    // If empty then we need to generate a required field error message
                    // otherwise show the content error message
                    String textBoxContent = view.getWidgetText(EmailSettings.EMAIL_ADDRESS_TEXTBOX);
                    // Only an exactly empty box gets the required message; any other invalid
                    // content, including whitespace, gets the format message.
                    if (textBoxContent.equals("")) {
                        // This message is used if the email address text box on the email settings card is empty.
                        errorMessage = getResourceMessage("card03.email.settings.address.required");
                    } else {
                        // This message means that there is some text in the email address text box but it is not valid
                        // according to the email address validation rules we have defined.
                        errorMessage = getResourceMessage("card03.email.settings.address.format");
                    }
                }
            }
            // Check that the subject field is valid
            else if (widgetName.equals(EmailSettings.SUBJECT_TEXTBOX)) {
                // The view checks the subject only by length (0 to 50), so the length message is
                // the only one needed.
                textBoxErrorStyle = EmailSettings.SUBJECT_TEXTBOX_ERROR_STYLE;
                errorLabelWidget = EmailSettings.SUBJECT_ERROR_LABEL;
                requiredIndicatorLabelWidget = EmailSettings.SUBJECT_REQUIRED_INDICATOR;

                // If the text box content is not valid then this is because the content is not the required length
                if (!valid) {
                    // This message is used for the subject text box on the email settings card if the text is not the required length
                    errorMessage = getResourceMessage("card03.email.settings.subject.format");
                }
            }
            // Check that the body field is valid
            else if (widgetName.equals(EmailSettings.BODY_TEXTBOX)) {
                // The view checks the body only by length (0 to 500), so the length message is the
                // only one needed.
                textBoxErrorStyle = EmailSettings.BODY_TEXTBOX_ERROR_STYLE;
                errorLabelWidget = EmailSettings.BODY_ERROR_LABEL;
                requiredIndicatorLabelWidget = EmailSettings.BODY_REQUIRED_INDICATOR;

                // If the text box content is not valid then this is because the content is not the required length
                if (!valid) {
                    // This message is used for the body text box on the email settings card if the text is not the required length
                    errorMessage = getResourceMessage("card03.email.settings.body.format");
                }
            }

            // If the content is valid then remove any error messages otherwise set the appropriate one
            // when errors are to be shown.
            if (valid) {
                // A valid field is cleared even when showErrorMsg is false, so fixing the text
                // removes an earlier error at once.
                clearFieldError(widgetName, textBoxErrorStyle, errorLabelWidget, requiredIndicatorLabelWidget);
            } else {
                // When errors are not to be shown, an invalid field keeps whatever error display
                // it already has.
                if (showErrorMsg) {
                    setFieldError(widgetName, textBoxErrorStyle, errorMessage, errorLabelWidget, requiredIndicatorLabelWidget);
                }
            }
        }
    }

    /**
     * This function is called during the Card Navigation process and is responsible for making any changes to internal
     * state that need to be performed in order to move to a different card.
     */
    @Override
    public void performExitProcesses(ICardPresenter.NavigationDirection direction) {
        // Initialize local variables
        IWizardPresenter.ProcessResults processResults = IWizardPresenter.ProcessResults.SUCCESS;
        // The state stays INCOMPLETE unless the model, the view, a valid card state and a default
        // quick set are all present. processResults is never changed, so the wizard is always told
        // SUCCESS.
        IWizardPresenter.CardState state = IWizardPresenter.CardState.INCOMPLETE;

        // Grab some typed references
        IEmailWizardModel emailWizardModel = (IEmailWizardModel) getCardModel();

        // Ensure we have a model to put the settings into
        if (emailWizardModel != null) {
            // Grab some references.
            IGdtView view = getView();

            // If the state of the card is valid then capture the users settings and add them to the model.
            if (view != null && cardStateIsValid()) {
                // Grab the model reference for the default email quick set
                EmailQuickSet emailQuickSet = emailWizardModel.getDefaultQuickSet();
                // Without a default quick set, nothing is logged or stored and the card reports
                // INCOMPLETE.
                if (emailQuickSet != null) {
                    state = IWizardPresenter.CardState.COMPLETE_AND_VALID;

                    // Generate a change log entry for the email from address using a change log message that is specific
                    // to the Card content and add it to the log.
                    String emailFromAddressText = view.getWidgetText(EmailSettings.EMAIL_ADDRESS_TEXTBOX);
                    // The address and subject are logged in full as MODIFY entries, but the body
                    // is logged as ADD.
                    String emailFromAddressChangeLogText = getResourceMessage("card03.email.settings.change.log.email.address");
                    addToChangeLog(ChangeLogRecord.ChangeAction.MODIFY, emailFromAddressChangeLogText, emailFromAddressText);

                    // Generate a change log entry for the email subject using a change log message that is specific
                    // to the Card content and add it to the log.
                    String emailSubjectText = view.getWidgetText(EmailSettings.SUBJECT_TEXTBOX);
                    String emailSubjectChangeLogText = getResourceMessage("card03.email.settings.change.log.email.subject");
                    addToChangeLog(ChangeLogRecord.ChangeAction.MODIFY, emailSubjectChangeLogText, emailSubjectText);

                    // Get the text from the email body text box.
                    String curEmailBodyText = view.getWidgetText(EmailSettings.BODY_TEXTBOX);
                    // Only the change log gets the shortened body; the model receives the full
                    // text below.
                    String emailBodyText = "";

                    // If the current email body text is empty then that value becomes the email body text value.
                    // If there is text in the email body text box then clip the preview text that we make viewable in
                    // the change log so the entry stays short.
                    if (curEmailBodyText.equals("")) {
                        // An empty body is logged as an empty string, without an ellipsis.
                        emailBodyText = curEmailBodyText;
                    } else {
                        // The maximum length of the logged preview, ellipsis included.
                        int nLen = curEmailBodyText.length();
                        boolean fEllipsis = false;
                        final int maxPreviewLength = 25;

                        // Example: a 30-character body keeps its first 22 characters plus "...",
                        // which is 25 in all. A body of exactly 25 characters is logged whole.
                        if (nLen > maxPreviewLength) {
                            nLen = maxPreviewLength - 3;
                            fEllipsis = true;
                        }

                        // Truncate the content entry we display
                        emailBodyText = curEmailBodyText.substring(0, nLen);
                        if (fEllipsis) {
                            emailBodyText = emailBodyText + "...";
                        }
                    }

                    // Generate a change log entry for the email body text using a change log message that is specific
                    // to the Card content and add it to the log.
                    String emailBodyChangeLogText = getResourceMessage("card03.email.settings.change.log.email.message");
                    // The log entries are added before the model is updated, and only when the
                    // card state is valid.
                    addToChangeLog(ChangeLogRecord.ChangeAction.ADD, emailBodyChangeLogText, emailBodyText);

                    // Set the value in the model appropriately.
                    emailQuickSet.setEmailFromAddress(emailFromAddressText);
                    emailQuickSet.setEmailSubjectText(emailSubjectText);
                    // The full, untruncated body text is stored.
                    emailQuickSet.setEmailBodyText(curEmailBodyText);

                    // Set the quick set status to Modified
                    emailQuickSet.setStatus(EmailQuickSet.QuickSetStatus.MODIFIED);
                }
            }
        }

        // Notify the parent presenter that we have completed the exit processes, the result of the processing and
        // the card's state.
        IWizard wizard = getWizard();
        // exitProcessCompleted is reached on every path, including a null model or view, so the
        // wizard always gets a reply to the exit request.
        IWizardPresenter wizardPresenter = wizard.getPresenter();
        wizardPresenter.exitProcessCompleted(state, processResults);
    }

    /**
     * This method is called to set the contents of the card when the card is entered. It handles the pre-population
     * of fields/settings the first time the user enters the card.
     */
    @Override
    public final void setCardFields() {
        // configure the device information for the card.
        setupCardTitleLabelDeviceInformation(true);

        // Now configure the card fields.
        setTextFields();
    }

    /**
     * This method localizes all the text strings on the GUI widgets that can have static text localized at GUI
     * initialization time (labels, button, tooltips etc..).
     */
    @Override
    public final void setWidgetTextAndTooltips() {
        // Grab a typed reference
        IGdtView view = getView();

        // Without a view, no widget text or tooltips are set.
        if (view != null) {
            // now configure the widgets on the card

            view.setWidgetText(EmailSettings.EMAIL_ADDRESS_LABEL, getResourceMessage("card03.email.settings.address"));
            view.setWidgetTooltip(EmailSettings.EMAIL_ADDRESS_TEXTBOX, getResourceMessage("card03.email.settings.address.tooltip"));

            view.setWidgetText(EmailSettings.SUBJECT_LABEL, getResourceMessage("card03.email.settings.subject"));
            view.setWidgetTooltip(EmailSettings.SUBJECT_TEXTBOX, getResourceMessage("card03.email.settings.subject.tooltip"));

            view.setWidgetText(EmailSettings.BODY_LABEL, getResourceMessage("card03.email.settings.body"));
            view.setWidgetTooltip(EmailSettings.BODY_TEXTBOX, getResourceMessage("card03.email.settings.body.tooltip"));

            // Only the email address indicator gets text, which matches initializeValidationFields
            // registering only that field as required. The subject and body indicators stay blank.
            view.setWidgetText(EmailSettings.EMAIL_ADDRESS_REQUIRED_INDICATOR, getResourceMessage("card03.email.settings.required.indicator"));
        }
    }

    //---------------------------------------------------------------------------
    // Protected instance methods
    //

    /**
     * Clear all the cards field errors. This method should clear the error text from the widget and the error label,
     * clear the required field label and set the input background of the input field containing the errors back to normal.
     */
    @Override
    protected final void clearAllFieldErrors() {
        // Clear the email address field errors
        clearFieldError(EmailSettings.EMAIL_ADDRESS_TEXTBOX,
                        EmailSettings.EMAIL_ADDRESS_TEXTBOX_ERROR_STYLE,
                        EmailSettings.EMAIL_ADDRESS_ERROR_LABEL,
                        EmailSettings.EMAIL_ADDRESS_REQUIRED_INDICATOR);

        // Clear the email subject field errors
        clearFieldError(EmailSettings.SUBJECT_TEXTBOX,
                        EmailSettings.SUBJECT_TEXTBOX_ERROR_STYLE,
                        EmailSettings.SUBJECT_ERROR_LABEL,
                        EmailSettings.SUBJECT_REQUIRED_INDICATOR);

        // Clear the email body field errors
        clearFieldError(EmailSettings.BODY_TEXTBOX,
                        EmailSettings.BODY_TEXTBOX_ERROR_STYLE,
                        EmailSettings.BODY_ERROR_LABEL,
                        EmailSettings.BODY_REQUIRED_INDICATOR);
    }

    /**
     * Retrieve the cards title
     *
     * @return The title to be placed at the top of the card
     */
    @Override
    protected String getCardTitle() {
        // return the string matching the key
        return getResourceMessage("card03.email.settings.title");
    }

    /**
     * Retrieve the wizard's title.
     *
     * @return The title describing the purpose that the wizard card is used for.
     */
    @Override
    protected String getWizardTitle() {
        // return the string matching the key
        return getResourceMessage("console.gateway.wizard.card.title");
    }

    /**
     * Registers the fields of this card that take part in validation.
     */
    @Override
    protected final void initializeValidationFields() {
        // Only the email address is registered here. The subject and body are checked solely by
        // the view's length validators.
        IGdtValidationField field;

        // ---------------------------------------------------------------------
        // Initialize the email address field.

        field = new GdtValidationField(EmailSettings.EMAIL_ADDRESS_TEXTBOX);
        // Being required is what makes an empty address invalid and produces the "required"
        // message in fieldValidated.
        field.setRequired(true);
        addValidationField(field);
    }

    /**
     * Clear the fields for the card (reset to default values)
     */
    private void clearTextFields() {
        // Grab a typed reference to the view
        // The view may be null
        IGdtView view = getView();
        // If there is no view, there are no widgets to clear.
        if (view != null) {
            // The email from address.
            view.setWidgetText(EmailSettings.EMAIL_ADDRESS_TEXTBOX, "");

            // The subject to be used in the email.
            view.setWidgetText(EmailSettings.SUBJECT_TEXTBOX, "");

            // The body of the email.
            view.setWidgetText(EmailSettings.BODY_TEXTBOX, "");
        }
    }

    /**
     * Set the text within the cards text fields.
     */
    private void setTextFields() {
        // Grab some typed references
        ICardView view = (ICardView) getView();
        // If there is no view, the card fields are left untouched.
        if (view != null) {
            // Grab a typed reference to the card model
            IEmailWizardModel emailWizardModel = (IEmailWizardModel) getCardModel();

            // Grab the model reference for the default email quick set to read the stored values from.
            if (emailWizardModel != null) {
                // An absent model or quick set leaves the boxes holding whatever they already
                // contain.
                EmailQuickSet emailQuickSet = emailWizardModel.getDefaultQuickSet();
                if (emailQuickSet != null) {
                    // Set the value for the email from address
                    String emailFromAddress = emailQuickSet.getEmailFromAddress();
                    // The quick set getters must return non-null strings. An empty stored value is
                    // skipped rather than written, so the box keeps its current text.
                    if (!emailFromAddress.equals("")) {
                        setAndValidateField(view, EmailSettings.EMAIL_ADDRESS_TEXTBOX, emailFromAddress, false);
                    }

                    // Set the value for the email subject text
                    String emailSubject = emailQuickSet.getEmailSubjectText();
                    // As with the address, an empty stored subject leaves the subject box
                    // unchanged.
                    if (!emailSubject.equals("")) {
                        setAndValidateField(view, EmailSettings.SUBJECT_TEXTBOX, emailSubject, false);
                    }

                    // Set the value for the email body text
                    String emailBodyText = emailQuickSet.getEmailBodyText();
                    // As with the address, an empty stored body leaves the body box unchanged.
                    if (!emailBodyText.equals("")) {
                        setAndValidateField(view, EmailSettings.BODY_TEXTBOX, emailBodyText, false);
                    }
                }
            }
        }
    }
}
