/*
 * Builds the authentication card's widgets and lays them out in a FlexTable. Each widget is
 * registered under a FolderAuthentication name, which the presenter uses to address it. Regex
 * validators are attached to the domain, user name and password boxes, keyed by those same names.
 * Checkbox clicks go to the presenter's savePasswordCheckBoxClicked, key-ups trigger
 * validateFieldAndNotifyPresenter, and focus triggers performFieldFocusActions.
 * setChilrenPresenters passes the card presenter to the embedded confirm dialog so that its
 * buttons call back into that presenter.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.TextBox;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtConfirmDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtConfirmDialogCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtConfirmDialogCardView;

import eu.maydu.gwt.validation.client.Validator;
import eu.maydu.gwt.validation.client.validators.standard.RegularExpressionValidator;

/**
 * Implementing IGdtConfirmDialogCardView is what allows the presenter to cast this view and drive
 * the dialog through it.
 */
public class FolderCard16AuthenticationView extends AbstractCardView implements IGdtConfirmDialogCardView {

	private Label _directionLabel = new Label();

	private CheckBox _savePasswordCheckBox = new CheckBox();

	private Label _domainRequiredIndicator = new Label();
	private Label _domainLabel = new Label();
	private TextBox _domainTextBox = new TextBox();
	private Label _domainErrorLabel = new Label();

	private Label _userNameRequiredIndicator = new Label();
	private Label _userNameLabel = new Label();
	private TextBox _userNameTextBox = new TextBox();
	private Label _userNameErrorLabel = new Label();

	private Label _passwordRequiredIndicator = new Label();
	private Label _passwordLabel = new Label();
	/**
	 * PasswordTextBox masks the typed characters, unlike the two plain TextBox fields.
	 */
	private PasswordTextBox _passwordTextBox = new PasswordTextBox();
	private Label _passwordErrorLabel = new Label();

	private FlexTable _layoutTable = new FlexTable();

	/**
	 * The dialog is built with the CONFIRMATION_DIALOG name and is registered under that same name
	 * in addCardSpecificWidgets.
	 */
	private GdtConfirmDialog _confirmDialog = new GdtConfirmDialog(FolderAuthentication.CONFIRMATION_DIALOG);

	/**
	 * Construct an instance of class FolderCard16AuthenticationView.
	 */
	public FolderCard16AuthenticationView() {
		// Setting the names is needed because the validators and key-up handlers look fields up by
		// getName, and the presenter's fieldValidated compares those names against the
		// FolderAuthentication constants.
		_domainTextBox.setName(FolderAuthentication.DOMAIN_TEXTBOX);
		_userNameTextBox.setName(FolderAuthentication.USER_NAME_TEXTBOX);
		_passwordTextBox.setName(FolderAuthentication.PASSWORD_TEXTBOX);
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtConfirmDialogCardView#hideConfirmDialog()
	 */
	@Override
	public void hideConfirmDialog() {
		_confirmDialog.hide();
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtConfirmDialogCardView#showConfirmDialog()
	 */
	@Override
	public void showConfirmDialog() {
		// The dialog is centred before it is shown.
		_confirmDialog.center();
		_confirmDialog.show();
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtConfirmDialogCardView#setConfirmDialogWidgetHTML(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public void setConfirmDialogWidgetHTML(String ctlName, String value) {
		_confirmDialog.setWidgetHtml(ctlName, value);
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtConfirmDialogCardView#setConfirmDialogWidgetText(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public void setConfirmDialogWidgetText(String ctlName, String value) {
		_confirmDialog.setWidgetText(ctlName, value);
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtConfirmDialogCardView#setConfirmDialogWidgetTooltip(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public void setConfirmDialogWidgetTooltip(String ctlName, String value) {
		_confirmDialog.setWidgetTooltip(ctlName, value);
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtConfirmDialogCardView#setConfirmDialogHyperlink(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public final void setConfirmDialogHyperlink(String hrefFragment, String value) {
		_confirmDialog.setHyperlink(hrefFragment, value);
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#addCardSpecificWidgets()
	 */
	@Override
	protected void addCardSpecificWidgets() {
		// The third argument is -1 for the dialog and every label, and runs 0 to 3 for the
		// checkbox and the three text boxes in top-to-bottom order.
		registerCardWidget(FolderAuthentication.CONFIRMATION_DIALOG, _confirmDialog, -1, true);
		registerCardWidget(FolderAuthentication.DIRECTION_LABEL, _directionLabel, -1, true);
		// Content sits in rows 1, 3, 5 and 6 to 10, and this method puts nothing in rows 0, 2 and
		// 4. The full-width rows span 4 columns and the field captions span 3.
		_layoutTable.setWidget(1, 0, _directionLabel);
		_layoutTable.getFlexCellFormatter().setColSpan(1, 0, 4);

		registerCardWidget(FolderAuthentication.SAVE_PASSWORD_CHECKBOX, _savePasswordCheckBox, 0, true);
		_layoutTable.setWidget(3, 0, _savePasswordCheckBox);
		_layoutTable.getFlexCellFormatter().setColSpan(3, 0, 4);

		registerCardWidget(FolderAuthentication.DOMAIN_LABEL, _domainLabel, -1, true);
		_layoutTable.setWidget(5, 0, _domainLabel);
		_layoutTable.getFlexCellFormatter().setColSpan(5, 0, 3);

		registerCardWidget(FolderAuthentication.DOMAIN_REQUIRED_INDICATOR, _domainRequiredIndicator, -1, true);
		// Each field row holds the required indicator in column 0, the input in column 1 and the
		// error label in column 2; the user name and password rows repeat this layout.
		_layoutTable.setWidget(6, 0, _domainRequiredIndicator);
		registerCardWidget(FolderAuthentication.DOMAIN_TEXTBOX, _domainTextBox, 1, true);
		_layoutTable.setWidget(6, 1, _domainTextBox);
		registerCardWidget(FolderAuthentication.DOMAIN_ERROR_LABEL, _domainErrorLabel, -1, true);
		_layoutTable.setWidget(6, 2, _domainErrorLabel);

		registerCardWidget(FolderAuthentication.USER_NAME_LABEL, _userNameLabel, -1, true);
		_layoutTable.setWidget(7, 0, _userNameLabel);
		_layoutTable.getFlexCellFormatter().setColSpan(7, 0, 3);

		registerCardWidget(FolderAuthentication.USER_NAME_REQUIRED_INDICATOR, _userNameRequiredIndicator, -1, true);
		_layoutTable.setWidget(8, 0, _userNameRequiredIndicator);
		registerCardWidget(FolderAuthentication.USER_NAME_TEXTBOX, _userNameTextBox, 2, true);
		_layoutTable.setWidget(8, 1, _userNameTextBox);
		registerCardWidget(FolderAuthentication.USER_NAME_ERROR_LABEL, _userNameErrorLabel, -1, true);
		_layoutTable.setWidget(8, 2, _userNameErrorLabel);

		registerCardWidget(FolderAuthentication.PASSWORD_LABEL, _passwordLabel, -1, true);
		_layoutTable.setWidget(9, 0, _passwordLabel);
		_layoutTable.getFlexCellFormatter().setColSpan(9, 0, 3);

		registerCardWidget(FolderAuthentication.PASSWORD_REQUIRED_INDICATOR, _passwordRequiredIndicator, -1, true);
		_layoutTable.setWidget(10, 0, _passwordRequiredIndicator);
		registerCardWidget(FolderAuthentication.PASSWORD_TEXTBOX, _passwordTextBox, 3, true);
		_layoutTable.setWidget(10, 1, _passwordTextBox);
		registerCardWidget(FolderAuthentication.PASSWORD_ERROR_LABEL, _passwordErrorLabel, -1, true);
		_layoutTable.setWidget(10, 2, _passwordErrorLabel);

		// The table is added to the card only after every cell has been filled.
		this.add(_layoutTable);
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#initializeValidationProcessor()
	 */
	@Override
	protected void initializeValidationProcessor() {
		// Each regex comes from getValidatorRegex and is trimmed first. The validator's message is
		// empty because the presenter supplies its own text in fieldValidated.
		Validator validator = new RegularExpressionValidator(_domainTextBox, getValidatorRegex("network.domain.regex").trim(), "");
		// The validator is keyed by the box's name, which the constructor set to the
		// FolderAuthentication constant.
		getValidationProcessor().addValidators(_domainTextBox.getName(), new Validator[] {validator});

		validator = new RegularExpressionValidator(_userNameTextBox, getValidatorRegex("username.regex").trim(), "");
		getValidationProcessor().addValidators(_userNameTextBox.getName(), new Validator[] {validator});

		validator = new RegularExpressionValidator(_passwordTextBox, getValidatorRegex("password.regex").trim(), "");
		getValidationProcessor().addValidators(_passwordTextBox.getName(), new Validator[] {validator});
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#initializeWidgetHandlers()
	 */
	@Override
	protected void initializeWidgetHandlers() {
		addClickHandlers();
		addKeyUpHandlers();
		addFocusHandlers();
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#setChilrenPresenters(com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter)
	 */
	@Override
	protected void setChilrenPresenters(IGdtPresenter presenter) {
		// The cast needs the card presenter to implement IGdtConfirmDialogCardPresenter;
		// FolderCard16AuthenticationPresenter does.
		_confirmDialog.setDialogPresenter((IGdtConfirmDialogCardPresenter) presenter);
	}

	/**
	 * Add the click event handlers for the card's widgets.
	 */
	private void addClickHandlers() {
		// The check box to indicate whether to save the password.
		_savePasswordCheckBox.addClickHandler(new ClickHandler() {

			public void onClick(ClickEvent event) {
				// The value is read from the event source after the click, so it is the box's new
				// checked state.
				boolean savePassword = ((CheckBox) event.getSource()).getValue();
				((IFolderCard16AuthenticationPresenter) getPresenter()).savePasswordCheckBoxClicked(savePassword);
			}
		});
	}

	/**
	 * Add the key up event handlers for the card's widgets.
	 */
	private void addKeyUpHandlers() {
		// The text box that contains the domain name of the authentication credentials for the registered folder.
		_domainTextBox.addKeyUpHandler(new KeyUpHandler() {

			public void onKeyUp(KeyUpEvent event) {
				String eventSourceName = _domainTextBox.getName();
				// The text is trimmed before validation, so leading and trailing spaces do not
				// affect the regex check.
				String eventSourceValue = _domainTextBox.getText().trim();
				validateFieldAndNotifyPresenter(eventSourceName, eventSourceValue, false);
			}
		});

		// The text box that contains the user name of the authentication credentials for the registered folder.
		_userNameTextBox.addKeyUpHandler(new KeyUpHandler() {

			public void onKeyUp(KeyUpEvent event) {
				String eventSourceName = _userNameTextBox.getName();
				String eventSourceValue = _userNameTextBox.getText().trim();
				validateFieldAndNotifyPresenter(eventSourceName, eventSourceValue, false);
			}
		});

		// The text box that contains the password of the authentication credentials for the registered folder.
		_passwordTextBox.addKeyUpHandler(new KeyUpHandler() {

			public void onKeyUp(KeyUpEvent event) {
				String eventSourceName = _passwordTextBox.getName();
				// The password is trimmed before validation in the same way as the other two
				// fields.
				String eventSourceValue = _passwordTextBox.getText().trim();
				validateFieldAndNotifyPresenter(eventSourceName, eventSourceValue, false);
			}
		});
	}

	/**
	 * Add the focus event handlers for the card's widgets.
	 */
	private void addFocusHandlers() {
		// The text box that contains the domain name of the authentication credentials for the registered folder.
		_domainTextBox.addFocusHandler(new FocusHandler() {

			public void onFocus(FocusEvent event) {
				// Each of the three text boxes passes itself to the shared focus routine.
				performFieldFocusActions(_domainTextBox);
			}
		});

		// The text box that contains the user name of the authentication credentials for the registered folder.
		_userNameTextBox.addFocusHandler(new FocusHandler() {

			public void onFocus(FocusEvent event) {
				performFieldFocusActions(_userNameTextBox);
			}
		});

		// The text box that contains the password of the authentication credentials for the registered folder.
		_passwordTextBox.addFocusHandler(new FocusHandler() {

			public void onFocus(FocusEvent event) {
				performFieldFocusActions(_passwordTextBox);
			}
		});
	}

	/**
	 * Names of the card's widgets and styles.
	 */
	protected interface FolderAuthentication {

		/**
		 * These constants serve as widget registry keys, TextBox names, validator keys and error
		 * style names, and the presenter uses them too, so changing one changes all of those uses.
		 */
		static final String DIRECTION_LABEL = "card16-authentication-direction";
		static final String SAVE_PASSWORD_CHECKBOX = "card16-authentication-password-checkbox";

		static final String DOMAIN_LABEL = "card16-authentication-domain-label";
		/**
		 * This one string is the TextBox name, the registry key and the validator key for the
		 * domain field.
		 */
		static final String DOMAIN_TEXTBOX = "card16-authentication-domain-text-box";
		static final String DOMAIN_TEXTBOX_ERROR_STYLE = "card16-authentication-domain-text-box-error";
		static final String DOMAIN_ERROR_LABEL = "card16-authentication-domain-error-label";
		static final String DOMAIN_REQUIRED_INDICATOR = "card16-authentication-domain-required";

		static final String USER_NAME_LABEL = "card16-authentication-user-name-label";
		static final String USER_NAME_TEXTBOX = "card16-authentication-user-name-text-box";
		static final String USER_NAME_TEXTBOX_ERROR_STYLE = "card16-authentication-user-name-text-box-error";
		static final String USER_NAME_ERROR_LABEL = "card16-authentication-user-name-error-label";
		static final String USER_NAME_REQUIRED_INDICATOR = "card16-authentication-user-name-required";

		static final String PASSWORD_LABEL = "card16-authentication-password-label";
		static final String PASSWORD_TEXTBOX = "card16-authentication-password-text-box";
		static final String PASSWORD_TEXTBOX_ERROR_STYLE = "card16-authentication-password-text-box-error";
		static final String PASSWORD_ERROR_LABEL = "card16-authentication-password-error-label";
		static final String PASSWORD_REQUIRED_INDICATOR = "card16-authentication-password-required";

		/**
		 * Unlike the other constants, the dialog name carries no card16 prefix.
		 */
		static final String CONFIRMATION_DIALOG = "gdt-confirm-dialog";
	}
}
