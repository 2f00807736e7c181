/*
 * Drives the server-settings card of a gateway wizard. It fills the card's widgets from the email
 * gateway held in the wizard model, reacts to the user's edits, and writes the edited values back
 * to that gateway when the card is left. Forward entry loads the fields through setCardFields and
 * setConfigurationData, and validation results come back through fieldValidated, which shows or
 * clears each field's error styles. The authentication check box switches whether the user-name
 * and password validation fields are evaluated, so the Next button is recomputed from
 * cardStateIsValid after every change. Widgets are addressed by string identifiers that must match
 * those used by the view and the validation fields.
 */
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
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;

public class GatewayCard02ServerSettingsPresenter extends AbstractCardPresenter
        implements IGatewayCard02ServerSettingsPresenter {

    public GatewayCard02ServerSettingsPresenter(IWizard wizard, ICard card, ICardView view) {
        super(wizard, card, view);
    }

    /**
     * Resets the validators and error styles of both credential fields before anything else, so no
     * error from the previous check box state stays on screen. When checked, the user name gets
     * focus and both fields get the required indicator; when unchecked, the indicator text becomes
     * empty. The evaluate condition of the two conditionally required fields is switched before
     * the Next button is recomputed, so the button reflects the new required state.
     */
    @Override
    public void authenticationRequiredCheckBoxClicked(boolean checked) {
        IGatewayCard02ServerSettingsView view = (IGatewayCard02ServerSettingsView) getView();
        String requiredIndicator = "";

        // Reset the validators of the credentials fields.
        view.resetValidators(new String[] { "card02-gateway-settings-user-name-text-box",
                "card02-gateway-settings-password-text-box" });

        clearAuthenticationFieldErrors();
        if (checked) {
            view.setWidgetFocus("card02-gateway-settings-user-name-text-box", true);
            requiredIndicator = getResourceMessage("card02.server.settings.required.indicator");
        }
        view.setWidgetText("card02-gateway-settings-user-name-required", requiredIndicator);
        view.setWidgetText("card02-gateway-settings-password-required", requiredIndicator);
        view.setAuthenticationFieldsEnabled(checked);
        setValidationFieldsEvaluateCondition(checked);
        setNextNavigationButtonEnabled(cardStateIsValid());
    }

    /**
     * Runs when the list box switches between IP address and host name. The text box is reloaded
     * from the matching property of the model's gateway device, not from what the user typed, and
     * its tooltip follows the chosen type.
     */
    @Override
    public void gatewayEntryTypeChanged() {
        IGatewayCard02ServerSettingsView view = (IGatewayCard02ServerSettingsView) getView();
        GatewayCard02ServerSettingsView.EntryType valueType = view.getEnteredValueType();
        EmailGateway gateway = ((IEmailWizardModel) getCardModel()).getGatewayForConfiguration();
        String gatewayValue;
        if (valueType == GatewayCard02ServerSettingsView.EntryType.IP_ADDRESS) {
            gatewayValue = gateway.getGatewayDevice().getIPAddress();
            view.setWidgetTooltip("card02-gateway-settings-identifier-text-box", getResourceMessage("card02.server.settings.ip.tooltip"));
        } else {
            gatewayValue = gateway.getGatewayDevice().getHostName();
            view.setWidgetTooltip("card02-gateway-settings-identifier-text-box", getResourceMessage("card02.server.settings.host.tooltip"));
        }
        setAndValidateField(view, "card02-gateway-settings-identifier-text-box", gatewayValue, false);
        setNextNavigationButtonEnabled(cardStateIsValid());
    }

    /**
     * Blanks the model property of the other entry type, so with IP_ADDRESS the stored host name
     * becomes "" and with HOST_NAME the IP address becomes "". At most one of the two device
     * properties is then non-empty. The typed value itself is stored only in performExitProcesses.
     */
    @Override
    public void gatewayValueChanged(GatewayCard02ServerSettingsView.EntryType newEntryType) {
        EmailGateway gateway = ((IEmailWizardModel) getCardModel()).getGatewayForConfiguration();
        if (newEntryType == GatewayCard02ServerSettingsView.EntryType.IP_ADDRESS) {
            gateway.getGatewayDevice().setHostName("");
        } else {
            gateway.getGatewayDevice().setIPAddress("");
        }
        setNextNavigationButtonEnabled(cardStateIsValid());
    }

    @Override
    public void clearCardFields() {
        clearAllFieldErrors();
        clearAllFields();
    }

    /**
     * Fields are reloaded from the model only on FORWARD navigation, so going back to this card
     * keeps whatever the view already shows.
     */
    @Override
    public final void enteringCard(ICardPresenter.NavigationDirection direction,
            IWizardPresenter.ProcessResults priorCardSetupResults) {
        // Set card data fields from the model.
        if (direction == ICardPresenter.NavigationDirection.FORWARD) {
            setCardFields();
        }

        // Clear all error label and widget styles.
        clearAllFieldErrors();

        // Enable the card state navigation buttons.
        setNextNavigationButtonEnabled(cardStateIsValid());
        setCancelNavigationButtonEnabled(true);
    }

    /**
     * Calls the superclass first, then maps each of the four known field identifiers to its text
     * box error style, error label and required indicator ids. An empty identifier is ignored. An
     * unknown identifier leaves every id and the message as "".
     */
    @Override
    public final void fieldValidated(String fieldIdentifier, boolean validationState, boolean changedState) {
        super.fieldValidated(fieldIdentifier, validationState, changedState);

        // Set which label/style needs to be set/cleared during validation.
        if (!fieldIdentifier.equals("")) {
            String textBoxErrorStyleId = "";
            String errorLabelStyleId = "";
            String errorMessage = "";
            String requiredIndicatorStyleId = "";

            if (fieldIdentifier.equals("card02-gateway-settings-identifier-text-box")) {
                textBoxErrorStyleId = "card02-gateway-settings-identifier-text-box-error";
                errorLabelStyleId = "card02-gateway-settings-identifier-error-label";
                requiredIndicatorStyleId = "card02-gateway-settings-identifier-required";
                // The identifier's error message depends on the list box at validation time: with
                // IP_ADDRESS selected, an invalid value gets the IP address format message;
                // otherwise it gets the host name format message.
                if (!validationState) {
                    IGatewayCard02ServerSettingsView view = (IGatewayCard02ServerSettingsView) getView();
                    if (view.getEnteredValueType() == GatewayCard02ServerSettingsView.EntryType.IP_ADDRESS) {
                        errorMessage = getResourceMessage("card02.server.settings.ip.address.format");
                    } else {
                        errorMessage = getResourceMessage("card02.server.settings.host.name.format");
                    }
                }
            } else if (fieldIdentifier.equals("card02-gateway-settings-port-text-box")) {
                textBoxErrorStyleId = "card02-gateway-settings-port-text-box-error";
                errorLabelStyleId = "card02-gateway-settings-port-error-label";
                requiredIndicatorStyleId = "card02-gateway-settings-port-required";
                if (!validationState) {
                    errorMessage = getResourceMessage("card02.server.settings.port.format");
                }
            } else if (fieldIdentifier.equals("card02-gateway-settings-user-name-text-box")) {
                textBoxErrorStyleId = "card02-gateway-settings-user-name-box-error";
                errorLabelStyleId = "card02-gateway-settings-user-name-error-label";
                requiredIndicatorStyleId = "card02-gateway-settings-user-name-required";
                if (!validationState) {
                    errorMessage = getResourceMessage("card02.server.settings.user.name.format");
                }
            } else if (fieldIdentifier.equals("card02-gateway-settings-password-text-box")) {
                textBoxErrorStyleId = "card02-gateway-settings-password-box-error";
                errorLabelStyleId = "card02-gateway-settings-password-error-label";
                requiredIndicatorStyleId = "card02-gateway-settings-password-required";
                if (!validationState) {
                    errorMessage = getResourceMessage("card02.server.settings.password.format");
                }
            }

            // If the entry field IS valid, clear the error state.
            if (validationState) {
                // A valid field is always cleared. An invalid field is marked only when
                // changedState is true, so an invalid value loaded with changedState false shows
                // no error until the user edits it.
                clearFieldError(fieldIdentifier, textBoxErrorStyleId, errorLabelStyleId, requiredIndicatorStyleId);
            } else if (changedState) {
                // Entry field is NOT valid and the value has changed, set the error state.
                setFieldError(fieldIdentifier, textBoxErrorStyleId, errorMessage, errorLabelStyleId, requiredIndicatorStyleId);
            }
        }
    }

    /**
     * The card state defaults to INCOMPLETE and becomes COMPLETE_AND_VALID only when the model has
     * a gateway, the view exists and cardStateIsValid returns true. The model is written only in
     * that case. exitProcessCompleted is called on every path, always with SUCCESS, so the wizard
     * learns the outcome through the card state alone.
     */
    @Override
    public void performExitProcesses(ICardPresenter.NavigationDirection exitDirection) {
        // Default the next card state.
        IWizardPresenter.CardState nextCardState = IWizardPresenter.CardState.INCOMPLETE;

        // Get the email gateway that is being configured.
        EmailGateway gatewayForConfiguration = ((IEmailWizardModel) getCardModel()).getGatewayForConfiguration();

        // Verify email gateway information.
        if (gatewayForConfiguration != null) {
            IGatewayCard02ServerSettingsView view = (IGatewayCard02ServerSettingsView) getView();
            if (view != null) {
                if (cardStateIsValid()) {
                    nextCardState = IWizardPresenter.CardState.COMPLETE_AND_VALID;

                    // Gateway Entry Type & Gateway Value
                    String gatewayValue = view.getWidgetText("card02-gateway-settings-identifier-text-box");
                    // The change-log action comes from getChangeLogAction for this field. Port,
                    // user name and password are always logged as MODIFY.
                    String logField = getResourceMessage("card02.server.selection.change.log.email.server");
                    addToChangeLog(getChangeLogAction(logField), logField, gatewayValue);
                    // Stores the typed value in the property that matches the selected type and
                    // blanks the other, the same one-of-two rule that gatewayValueChanged keeps.
                    if (view.getEnteredValueType() == GatewayCard02ServerSettingsView.EntryType.IP_ADDRESS) {
                        gatewayForConfiguration.getGatewayDevice().setIPAddress(gatewayValue);
                        gatewayForConfiguration.getGatewayDevice().setHostName("");
                    } else {
                        gatewayForConfiguration.getGatewayDevice().setHostName(gatewayValue);
                        gatewayForConfiguration.getGatewayDevice().setIPAddress("");
                    }

                    // Port Number
                    String portNumber = view.getWidgetText("card02-gateway-settings-port-text-box");
                    String propertyName = getResourceMessage("card02.server.settings.change.log.port");
                    addToChangeLog(ChangeLogRecord.ChangeAction.MODIFY, propertyName, portNumber);
                    // The port text is parsed as a decimal int, for example "25" gives 25.
                    gatewayForConfiguration.setPort(Integer.parseInt(portNumber));

                    // Credentials Required
                    boolean credentialRequired = view.getCheckBoxValue("card02-gateway-settings-authentication-check-box");
                    // The authentication flag is always stored. User name and password are written
                    // only when it is true, so unchecking the box leaves credentials already in
                    // the model unchanged.
                    gatewayForConfiguration.setAuthenicated(credentialRequired);
                    if (credentialRequired) {
                        // Username
                        String userName = view.getWidgetText("card02-gateway-settings-user-name-text-box");
                        propertyName = getResourceMessage("card02.server.settings.change.log.username");
                        addToChangeLog(ChangeLogRecord.ChangeAction.MODIFY, propertyName, userName);

                        // Password
                        String password = view.getWidgetText("card02-gateway-settings-password-text-box");
                        // The change log records the masked indicator message in place of the
                        // password, while the model receives the real password text.
                        String passwordIndicator = getResourceMessage("card02.server.settings.change.log.password.mask");
                        propertyName = getResourceMessage("card02.server.settings.change.log.password");
                        addToChangeLog(ChangeLogRecord.ChangeAction.MODIFY, propertyName, passwordIndicator);

                        gatewayForConfiguration.setUserName(userName);
                        gatewayForConfiguration.setPassword(password);
                    }
                }
            }
        }

        // Tell the wizard that the card setup is complete.
        getWizard().getPresenter().exitProcessCompleted(nextCardState, IWizardPresenter.ProcessResults.SUCCESS);
    }

    @Override
    public final void setCardFields() {
        // The title is set up before the configuration data, which also sets focus and runs
        // validation.
        setupCardTitleLabelDeviceInformation(true);
        setConfigurationData();
    }

    /**
     * Fills only static labels, tooltips and list items, and does nothing when there is no view.
     */
    @Override
    public final void setWidgetTextAndTooltips() {
        IGatewayCard02ServerSettingsView view = (IGatewayCard02ServerSettingsView) getView();
        if (view != null) {
            view.setWidgetText("card02-gateway-settings-subheading", getResourceMessage("card02.server.settings.server"));

            // Initialize the list box.
            view.clearListBox("card02-gateway-settings-identifier-list-box");
            String label = getResourceMessage("card02.server.settings.ip.address");
            view.addListBoxItem(GatewayCard02ServerSettingsView.EntryType.IP_ADDRESS, label);
            label = getResourceMessage("card02.server.settings.host.name");
            view.addListBoxItem(GatewayCard02ServerSettingsView.EntryType.HOST_NAME, label);

            // Set the port number text box label and tooltip.
            view.setWidgetText("card02-gateway-settings-port-label", getResourceMessage("card02.server.settings.port"));
            view.setWidgetTooltip("card02-gateway-settings-port-text-box", getResourceMessage("card02.server.settings.port.tooltip"));

            // Set the label and tooltip for the Credential section.
            view.setWidgetText("card02-gateway-settings-direction", getResourceMessage("card02.server.settings.credentials"));
            view.setWidgetText("card02-gateway-settings-authentication-check-box", getResourceMessage("card02.server.settings.authentication"));
            view.setWidgetTooltip("card02-gateway-settings-authentication-check-box", getResourceMessage("card02.server.settings.authentication.tooltip"));

            // Set the labels and tooltips for username and password.
            view.setWidgetText("card02-gateway-settings-user-name-label", getResourceMessage("card02.server.settings.username"));
            view.setWidgetTooltip("card02-gateway-settings-user-name-text-box", getResourceMessage("card02.server.settings.username.tooltip"));
            view.setWidgetText("card02-gateway-settings-password-label", getResourceMessage("card02.server.settings.password"));
            view.setWidgetTooltip("card02-gateway-settings-password-text-box", getResourceMessage("card02.server.settings.password.tooltip"));

            // Set the required indicators next to the gateway and port text boxes.
            String requiredLabel = getResourceMessage("card02.server.settings.required.indicator");
            view.setWidgetText("card02-gateway-settings-identifier-required", requiredLabel);
            view.setWidgetText("card02-gateway-settings-port-required", requiredLabel);
        }
    }

    /**
     * Clears the errors of all four fields that fieldValidated can mark.
     */
    @Override
    protected void clearAllFieldErrors() {
        // Reset the error labels on the GUI.
        clearGatewayAndPortFieldErrors();
        clearAuthenticationFieldErrors();
    }

    @Override
    protected String getCardTitle() {
        return getResourceMessage("card02.server.settings.title");
    }

    @Override
    protected String getWizardTitle() {
        return getResourceMessage("console.gateway.wizard.card.title");
    }

    /**
     * Identifier and port are always required. User name and password are only conditionally
     * required, and setValidationFieldsEvaluateCondition turns that condition on or off. The
     * identifiers registered here must match the ones fieldValidated and
     * setValidationFieldsEvaluateCondition look up.
     */
    @Override
    protected void initializeValidationFields() {
        // Set up the validation fields.
        IGdtValidationField gatewayTextBoxValidationField = new GdtValidationField("card02-gateway-settings-identifier-text-box");
        gatewayTextBoxValidationField.setRequired(true);
        addValidationField(gatewayTextBoxValidationField);

        IGdtValidationField portTextBoxValidationField = new GdtValidationField("card02-gateway-settings-port-text-box");
        portTextBoxValidationField.setRequired(true);
        addValidationField(portTextBoxValidationField);

        IGdtValidationField userNameTextBoxValidationField = new GdtValidationField("card02-gateway-settings-user-name-text-box");
        userNameTextBoxValidationField.setRequiredConditionally(true);
        addValidationField(userNameTextBoxValidationField);

        IGdtValidationField passwordTextBoxValidationField = new GdtValidationField("card02-gateway-settings-password-text-box");
        passwordTextBoxValidationField.setRequiredConditionally(true);
        addValidationField(passwordTextBoxValidationField);
    }

    /**
     * Empties the text boxes and unchecks the authentication box through the base view type. It
     * does not change widget enablement or the validation conditions of the credential fields.
     */
    private void clearAllFields() {
        IGdtView view = getView();
        if (view != null) {
            view.setWidgetText("card02-gateway-settings-identifier-text-box", "");
            view.setWidgetText("card02-gateway-settings-port-text-box", "");
            view.setWidgetText("card02-gateway-settings-port-text-box", "");
            view.setCheckBoxValue("card02-gateway-settings-authentication-check-box", false);
            view.setWidgetText("card02-gateway-settings-user-name-text-box", "");
            view.setWidgetText("card02-gateway-settings-password-text-box", "");
        }
    }

    /**
     * clearFieldError takes the field id, text box error style, error label and required indicator
     * in that order, the same order fieldValidated uses.
     */
    private void clearAuthenticationFieldErrors() {
        // User Name
        clearFieldError("card02-gateway-settings-user-name-text-box", "card02-gateway-settings-user-name-box-error",
                "card02-gateway-settings-user-name-error-label", "card02-gateway-settings-user-name-required");

        // Password
        clearFieldError("card02-gateway-settings-password-text-box", "card02-gateway-settings-password-box-error",
                "card02-gateway-settings-password-error-label", "card02-gateway-settings-password-required");
    }

    /**
     * Uses the same ids as the identifier and port branches of fieldValidated, so clearing here
     * undoes what setFieldError marked there.
     */
    private void clearGatewayAndPortFieldErrors() {
        // Gateway Entry
        clearFieldError("card02-gateway-settings-identifier-text-box", "card02-gateway-settings-identifier-text-box-error",
                "card02-gateway-settings-identifier-error-label", "card02-gateway-settings-identifier-required");

        // Port #
        clearFieldError("card02-gateway-settings-port-text-box", "card02-gateway-settings-port-text-box-error",
                "card02-gateway-settings-port-error-label", "card02-gateway-settings-port-required");
    }

    /**
     * Does nothing without a view or a gateway in the model. Otherwise it loads the address, port,
     * authentication flag and user name, applies the gateway's lock flags to the widgets and
     * focuses the first editable field.
     */
    private void setConfigurationData() {
        IGatewayCard02ServerSettingsView view = (IGatewayCard02ServerSettingsView) getView();
        if (view != null) {
            EmailGateway gatewayForConfiguration = ((IEmailWizardModel) getCardModel()).getGatewayForConfiguration();
            if (gatewayForConfiguration != null) {
                // Select the entry type that matches the stored address before it is validated.
                String hostName = gatewayForConfiguration.getGatewayDevice().getHostName();
                String ipAddress = gatewayForConfiguration.getGatewayDevice().getIPAddress();
                // Host-name entry is chosen only when the host name is non-empty and the IP
                // address is empty. For example, host "mail" with IP "" selects host name, while
                // both set or both empty selects IP address. The list box item is selected by its
                // resource label text.
                boolean hostNameEntry = hostName != null && hostName.length() > 0
                        && (ipAddress == null || ipAddress.length() == 0);
                view.setListBoxSelectedItem("card02-gateway-settings-identifier-list-box",
                        getResourceMessage(hostNameEntry ? "card02.server.settings.host.name" : "card02.server.settings.ip.address"));
                view.setWidgetTooltip("card02-gateway-settings-identifier-text-box",
                        getResourceMessage(hostNameEntry ? "card02.server.settings.host.tooltip" : "card02.server.settings.ip.tooltip"));

                // Set the gateway address.
                setAndValidateField(view, "card02-gateway-settings-identifier-text-box", gatewayForConfiguration.getGatewayDevice().getAddress(), false);

                // Set/validate port number.
                setAndValidateField(view, "card02-gateway-settings-port-text-box", Integer.toString(gatewayForConfiguration.getPort()), false);

                // Set whether credentials are required.
                boolean credentialsRequired = gatewayForConfiguration.isAuthenicated();
                view.setCheckBoxValue("card02-gateway-settings-authentication-check-box", credentialsRequired);

                // Enable or disable the credentials fields.
                view.setAuthenticationFieldsEnabled(credentialsRequired);
                setValidationFieldsEvaluateCondition(credentialsRequired);

                // Lock the Authentication Required check box if it cannot be modified.
                if (!gatewayForConfiguration.isAuthenicationModifiable()) {
                    view.setWidgetEnabled("card02-gateway-settings-authentication-check-box", false);
                }

                // Set/validate username.
                String userName = gatewayForConfiguration.getUserName();
                // Without credentials the user name is still shown but is reported valid with
                // changedState false, which clears any old error on it. The password is never
                // loaded into the view here.
                if (credentialsRequired) {
                    setAndValidateField(view, "card02-gateway-settings-user-name-text-box", userName, false);
                } else {
                    view.setWidgetText("card02-gateway-settings-user-name-text-box", userName);
                    fieldValidated("card02-gateway-settings-user-name-text-box", true, false);
                }

                // Focus starts on the identifier if it can be edited, otherwise on the port. Each
                // following step moves focus further only when the current target is not usable.
                String focusWidgetId = "";
                if (gatewayForConfiguration.isIdentifierModifiable()) {
                    view.setWidgetEnabled("card02-gateway-settings-identifier-text-box", true);
                    focusWidgetId = "card02-gateway-settings-identifier-text-box";
                } else {
                    view.setWidgetEnabled("card02-gateway-settings-identifier-text-box", false);
                    focusWidgetId = "card02-gateway-settings-port-text-box";
                }

                // A locked port moves focus to the check box only when the identifier was also
                // locked. With an editable identifier, focus stays there.
                if (gatewayForConfiguration.isPortLocked()) {
                    view.setWidgetEnabled("card02-gateway-settings-port-text-box", false);
                    if (focusWidgetId.equals("card02-gateway-settings-port-text-box")) {
                        focusWidgetId = "card02-gateway-settings-authentication-check-box";
                    }
                } else {
                    view.setWidgetEnabled("card02-gateway-settings-port-text-box", true);
                }

                // When authenticated, focus moves from the check box to the user name. For
                // example, locked identifier, locked port and authentication on give focus to the
                // user-name text box.
                if (gatewayForConfiguration.isAuthenicated()) {
                    if (focusWidgetId.equals("card02-gateway-settings-authentication-check-box")) {
                        focusWidgetId = "card02-gateway-settings-user-name-text-box";
                    }
                }

                // Focus the first editable field.
                view.setWidgetFocus(focusWidgetId, true);
            }
        }
    }

    /**
     * Relies on the user-name and password fields registered in initializeValidationFields. The
     * same flag is applied to both, so the two credentials are always required together or not at
     * all.
     */
    private void setValidationFieldsEvaluateCondition(boolean evaluateCondition) {
        IGdtValidationField validationField = getValidationField("card02-gateway-settings-user-name-text-box");
        validationField.setEvaluateCondition(evaluateCondition);

        validationField = getValidationField("card02-gateway-settings-password-text-box");
        validationField.setEvaluateCondition(evaluateCondition);
    }
}
