/*
 * Drives a wizard card that collects a domain, user name and password for folder authentication.
 * setWidgetTextAndTooltips fills in labels and tooltips, and setCardFields pre-fills the domain
 * and user name from resource messages. As the user types, the view validates each field and calls
 * fieldValidated, which picks that field's error style, label and indicator and then shows or
 * clears its error. Unchecking the save-password box opens a confirm dialog, and its Yes and No
 * callbacks land back here. On leaving the card, performExitProcesses copies the values into the
 * model and the change log and reports the card state to the wizard presenter.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.IGdtView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtValidationField;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtConfirmDialogCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtConfirmDialogCardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtValidationField;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder.FolderCard16AuthenticationView.FolderAuthentication;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;

/**
 * Implementing IGdtConfirmDialogCardPresenter lets the view hand this presenter to its confirm
 * dialog, so the dialog buttons call confirmDialogYesClicked and confirmDialogNoClicked.
 */
public class FolderCard16AuthenticationPresenter extends AbstractCardPresenter implements IFolderCard16AuthenticationPresenter, IGdtConfirmDialogCardPresenter {

	/**
	 * Construct an instance of class FolderCard16AuthenticationPresenter.
	 */
	public FolderCard16AuthenticationPresenter(IWizard wizard, ICard card, ICardView view) {
		super(wizard, card, view);
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder.IFolderCard16AuthenticationPresenter#savePasswordCheckBoxClicked(boolean)
	 */
	@Override
	public void savePasswordCheckBoxClicked(boolean isChecked) {
		// The cast needs the card's view to implement IGdtConfirmDialogCardView, which
		// FolderCard16AuthenticationView does.
		IGdtConfirmDialogCardView dialogView = (IGdtConfirmDialogCardView) getView();
		// The dialog opens only when the box goes from checked to unchecked; checking it again
		// just updates the model.
		if (!isChecked) {
			setConfirmDialogWidgetTextAndTooltips();
			dialogView.showConfirmDialog();
		}
		((IFolderWizardModel) getCardModel()).setConfigureCredentials(isChecked);
		// Next is re-evaluated on every click because enteringCard disables it.
		setNextNavigationButtonEnabled(cardStateIsValid());
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#clearCardFields()
	 */
	@Override
	public void clearCardFields() {
		// Errors are cleared before the text is blanked, so no error markup stays next to an empty
		// field.
		clearAllFieldErrors();
		IGdtView view = getView();
		if (view != null) {
			view.setWidgetText(FolderAuthentication.DOMAIN_TEXTBOX, "");
			view.setWidgetText(FolderAuthentication.USER_NAME_TEXTBOX, "");
			view.setWidgetText(FolderAuthentication.PASSWORD_TEXTBOX, "");
		}
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#enteringCard(com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter.NavigationDirection,
	 *      com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter.ProcessResults)
	 */
	@Override
	public void enteringCard(ICardPresenter.NavigationDirection direction, IWizardPresenter.ProcessResults notices) {
		super.enteringCard(direction, notices);
		// Next and Finish start disabled whichever direction the card is entered from, while
		// Cancel stays available.
		setNextNavigationButtonEnabled(false);
		setFinishNavigationButtonEnabled(false);
		setCancelNavigationButtonEnabled(true);
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#fieldValidated(java.lang.String,
	 *      boolean, boolean)
	 */
	@Override
	public final void fieldValidated(String fieldName, boolean isValid, boolean isPopulated) {
		// The base class records the validation result first; the rest of this method only updates
		// the display.
		super.fieldValidated(fieldName, isValid, isPopulated);

		// Update the user interface if and only if the field name is non-blank.
		if (!fieldName.equals("")) {
			// These stay empty for a field name outside the three known boxes, and the empty
			// values are then passed to clearFieldError or setFieldError.
			String fieldErrorStyle = "";
			String fieldErrorLabel = "";
			String fieldRequiredInd = "";
			String fieldErrorMessage = "";

			if (fieldName.equals(FolderAuthentication.DOMAIN_TEXTBOX)) {
				fieldErrorStyle = FolderAuthentication.DOMAIN_TEXTBOX_ERROR_STYLE;
				fieldErrorLabel = FolderAuthentication.DOMAIN_ERROR_LABEL;
				fieldRequiredInd = FolderAuthentication.DOMAIN_REQUIRED_INDICATOR;
				// A resource message is looked up only for a failing field, because a valid field
				// never shows one.
				if (!isValid) {
					fieldErrorMessage = getResourceMessage("card16.authentication.domain.name.format");
				}
			} else if (fieldName.equals(FolderAuthentication.USER_NAME_TEXTBOX)) {
				fieldErrorStyle = FolderAuthentication.USER_NAME_TEXTBOX_ERROR_STYLE;
				fieldErrorLabel = FolderAuthentication.USER_NAME_ERROR_LABEL;
				fieldRequiredInd = FolderAuthentication.USER_NAME_REQUIRED_INDICATOR;
				if (!isValid) {
					fieldErrorMessage = getResourceMessage("card16.authentication.user.name.format");
				}
			} else if (fieldName.equals(FolderAuthentication.PASSWORD_TEXTBOX)) {
				fieldErrorStyle = FolderAuthentication.PASSWORD_TEXTBOX_ERROR_STYLE;
				fieldErrorLabel = FolderAuthentication.PASSWORD_ERROR_LABEL;
				fieldRequiredInd = FolderAuthentication.PASSWORD_REQUIRED_INDICATOR;
				if (!isValid) {
					fieldErrorMessage = getResourceMessage("card16.authentication.password.format");
				}
			}

			// Valid fields lose their error. An invalid field shows an error only if it holds
			// text; for example, typing a domain the regex rejects shows the domain format
			// message. An invalid but empty field runs neither branch, so whatever error display
			// it already had stays unchanged.
			if (isValid) {
				clearFieldError(fieldName, fieldErrorStyle, fieldErrorLabel, fieldRequiredInd);
			} else if (isPopulated) {
				setFieldError(fieldName, fieldErrorStyle, fieldErrorMessage, fieldErrorLabel, fieldRequiredInd);
			}
		}
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#performExitProcesses(com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter.NavigationDirection)
	 */
	@Override
	public void performExitProcesses(ICardPresenter.NavigationDirection direction) {
		// This stays INCOMPLETE unless the model and view exist and the card validates, and it is
		// reported either way.
		IWizardPresenter.CardState currentState = IWizardPresenter.CardState.INCOMPLETE;
		// This cast uses the single-quick-set model interface, while the checkbox and dialog
		// methods cast the same model to IFolderWizardModel.
		IFolderWizardModelSingleQuickSet model = (IFolderWizardModelSingleQuickSet) getCardModel();
		IGdtView view = getView();

		if ((model != null) && (view != null) && cardStateIsValid()) {
			currentState = IWizardPresenter.CardState.COMPLETE_AND_VALID;

			// Each value is read straight from the widget text, so any surrounding spaces that the
			// key-up validation trimmed off are stored here as typed.
			String fieldValue = view.getWidgetText(FolderAuthentication.DOMAIN_TEXTBOX);
			String changeLogFieldName = getResourceMessage("card16.authentication.change.log.domain");
			addToChangeLog(ChangeLogRecord.ChangeAction.ADD, changeLogFieldName, fieldValue);
			String domain = fieldValue;

			fieldValue = view.getWidgetText(FolderAuthentication.USER_NAME_TEXTBOX);
			changeLogFieldName = getResourceMessage("card16.authentication.change.log.username");
			addToChangeLog(ChangeLogRecord.ChangeAction.ADD, changeLogFieldName, fieldValue);
			String username = fieldValue;

			fieldValue = view.getWidgetText(FolderAuthentication.PASSWORD_TEXTBOX);
			// Only the masking message goes into the change log for the password; the real
			// password goes only to the model.
			final String pwdMask = getResourceMessage("card16.authentication.change.log.password.mask");
			changeLogFieldName = getResourceMessage("card16.authentication.change.log.password");
			addToChangeLog(ChangeLogRecord.ChangeAction.ADD, changeLogFieldName, pwdMask);
			String password = fieldValue;

			// The model receives all three values only after their change-log entries have been
			// added.
			model.setSingleQuickSetDomain(domain);
			model.setSingleQuickSetUsername(username);
			model.setSingleQuickSetPassword(password);
		}

		// The wizard presenter is always told that the exit process finished, with the state
		// computed above, so navigation continues even when the card is incomplete.
		getWizard().getPresenter().exitProcessCompleted(currentState, IWizardPresenter.ProcessResults.NONE);
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#setCardFields()
	 */
	@Override
	public final void setCardFields() {
		setupCardTitleLabelDeviceInformation(true);
		ICardView view = (ICardView) getView();
		if (view != null) {
			// If applicable, default the domain name of the environment to the host domain
			// resource message.
			String message = getResourceMessage("host.domain");
			// An empty resource message leaves the domain box untouched rather than overwriting it
			// with an empty value.
			if (!message.equals("")) {
				setAndValidateField(view, FolderAuthentication.DOMAIN_TEXTBOX, message, false);		
			}
			
			// If applicable, default the user name of the environment to the user name
			// resource message.
			message = getResourceMessage("user.name");
			// The user name follows the same rule: it is pre-filled only when the resource message
			// is non-empty.
			if (!message.equals("")) {
				setAndValidateField(view, FolderAuthentication.USER_NAME_TEXTBOX, message, false);
			}

			// The password always starts out empty.
			setAndValidateField(view, FolderAuthentication.PASSWORD_TEXTBOX, "", false);
			// The save-password box starts checked, and focus goes to the domain box as the first
			// field.
			view.setCheckBoxValue(FolderAuthentication.SAVE_PASSWORD_CHECKBOX, true);
			view.setWidgetFocus(FolderAuthentication.DOMAIN_TEXTBOX, true);
		}
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder.IFolderCard16AuthenticationPresenter#setWidgetTextAndTooltips()
	 */
	@Override
	public void setWidgetTextAndTooltips() {
		// Each of the three text boxes takes its tooltip on the box itself, while its caption goes
		// on the separate label widget.
		ICardView view = (ICardView) getView();
		if (view != null) {
			String resourceMessage = getResourceMessage("card16.authentication.direction");
			view.setWidgetText(FolderAuthentication.DIRECTION_LABEL, resourceMessage);

			resourceMessage = getResourceMessage("card16.authentication.save.password");
			view.setWidgetText(FolderAuthentication.SAVE_PASSWORD_CHECKBOX, resourceMessage);
			resourceMessage = getResourceMessage("card16.authentication.save.password.tooltip");
			view.setWidgetTooltip(FolderAuthentication.SAVE_PASSWORD_CHECKBOX, resourceMessage);

			resourceMessage = getResourceMessage("card16.authentication.domain");
			view.setWidgetText(FolderAuthentication.DOMAIN_LABEL, resourceMessage);
			resourceMessage = getResourceMessage("card16.authentication.domain.tooltip");
			view.setWidgetTooltip(FolderAuthentication.DOMAIN_TEXTBOX, resourceMessage);

			resourceMessage = getResourceMessage("card16.authentication.user.name");
			view.setWidgetText(FolderAuthentication.USER_NAME_LABEL, resourceMessage);
			resourceMessage = getResourceMessage("card16.authentication.user.name.tooltip");
			view.setWidgetTooltip(FolderAuthentication.USER_NAME_TEXTBOX, resourceMessage);

			resourceMessage = getResourceMessage("card16.authentication.password");
			view.setWidgetText(FolderAuthentication.PASSWORD_LABEL, resourceMessage);
			resourceMessage = getResourceMessage("card16.authentication.password.tooltip");
			view.setWidgetTooltip(FolderAuthentication.PASSWORD_TEXTBOX, resourceMessage);

			// The checkbox is also reset to checked here, independently of setCardFields.
			view.setCheckBoxValue(FolderAuthentication.SAVE_PASSWORD_CHECKBOX, true);

			// All three required indicators show the same resource text.
			resourceMessage = getResourceMessage("card16.authentication.required.indicator");
			view.setWidgetText(FolderAuthentication.DOMAIN_REQUIRED_INDICATOR, resourceMessage);
			view.setWidgetText(FolderAuthentication.USER_NAME_REQUIRED_INDICATOR, resourceMessage);
			view.setWidgetText(FolderAuthentication.PASSWORD_REQUIRED_INDICATOR, resourceMessage);
		}
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtConfirmDialogCardPresenter#confirmDialogNoClicked()
	 */
	@Override
	public void confirmDialogNoClicked() {
		// No means the user keeps saving the password, so both the checkbox and the model flag go
		// back to true, undoing the false written in savePasswordCheckBoxClicked.
		ICardView cardView = (ICardView) getView();
		cardView.setCheckBoxValue(FolderAuthentication.SAVE_PASSWORD_CHECKBOX, true);
		((IFolderWizardModel) getCardModel()).setConfigureCredentials(true);

		IGdtConfirmDialogCardView dialogView = (IGdtConfirmDialogCardView) getView();
		dialogView.hideConfirmDialog();
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtConfirmDialogCardPresenter#confirmDialogYesClicked()
	 */
	@Override
	public void confirmDialogYesClicked() {
		// Yes accepts not saving the password, so the false flag written on uncheck stays and
		// focus returns to the domain box.
		IGdtConfirmDialogCardView dialogView = (IGdtConfirmDialogCardView) getView();
		dialogView.hideConfirmDialog();
		((ICardView) getView()).setWidgetFocus(FolderAuthentication.DOMAIN_TEXTBOX, true);
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtConfirmDialogCardPresenter#setConfirmDialogWidgetTextAndTooltips()
	 */
	@Override
	public void setConfirmDialogWidgetTextAndTooltips() {
		IGdtConfirmDialogCardView view = (IGdtConfirmDialogCardView) getView();
		if (view != null) {
			// Attach the fragment that will cause the browser to scroll to the "Save Password" topic
			// contained in the document returned by the application.resources.readme.file.url property.
			String helpUrl = getResourceMessage("application.resources.readme.file.url");
			// The fragment is appended to the URL as it stands; for example, a resource value of
			// help.html becomes help.html#save-password.
			String helpFragment = helpUrl + "#save-password";

			// Attach the "(ECxxx)" suffix to the help link label that the user will be shown.
			String helpMessage = getResourceMessage("service.exception.read.me.link");
			// The label is the link message followed by a space and the literal suffix.
			String helpLabel = helpMessage + " (EC132)";

			String resMessage = getResourceMessage("card16.authentication.confirm.caption");
			// The dialog controls are addressed by these fixed names rather than by
			// FolderAuthentication constants.
			view.setConfirmDialogWidgetText("gdt-dialog-caption", resMessage);

			resMessage = getResourceMessage("card16.authentication.no.password.message");
			// The message body is set as HTML, unlike the caption and button text, which are set
			// as plain text.
			view.setConfirmDialogWidgetHTML("gdt-confirm-dialog-html", resMessage);

			resMessage = getResourceMessage("card16.authentication.confirm.yes.button");
			view.setConfirmDialogWidgetText("gdt-dialog-ok-button", resMessage);
			resMessage = getResourceMessage("card16.authentication.no.password.yes.tooltip");
			view.setConfirmDialogWidgetTooltip("gdt-dialog-ok-button", resMessage);

			resMessage = getResourceMessage("card16.authentication.confirm.no.button");
			view.setConfirmDialogWidgetText("gdt-dialog-cancel-button", resMessage);
			resMessage = getResourceMessage("card16.authentication.no.password.no.tooltip");
			view.setConfirmDialogWidgetTooltip("gdt-dialog-cancel-button", resMessage);

			// The hyperlink is set last, after the caption, body and buttons.
			view.setConfirmDialogHyperlink(helpFragment, helpLabel);
		}
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#clearAllFieldErrors()
	 */
	@Override
	protected final void clearAllFieldErrors() {
		// Each call passes the same field, style, label and indicator grouping that fieldValidated
		// uses, so both paths touch the same widgets.
		clearFieldError(FolderAuthentication.DOMAIN_TEXTBOX, FolderAuthentication.DOMAIN_TEXTBOX_ERROR_STYLE, FolderAuthentication.DOMAIN_ERROR_LABEL,
				FolderAuthentication.DOMAIN_REQUIRED_INDICATOR);
		clearFieldError(FolderAuthentication.USER_NAME_TEXTBOX, FolderAuthentication.USER_NAME_TEXTBOX_ERROR_STYLE, FolderAuthentication.USER_NAME_ERROR_LABEL,
				FolderAuthentication.USER_NAME_REQUIRED_INDICATOR);
		clearFieldError(FolderAuthentication.PASSWORD_TEXTBOX, FolderAuthentication.PASSWORD_TEXTBOX_ERROR_STYLE, FolderAuthentication.PASSWORD_ERROR_LABEL,
				FolderAuthentication.PASSWORD_REQUIRED_INDICATOR);
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#getCardTitle()
	 */
	@Override
	protected String getCardTitle() {
		return getResourceMessage("card16.authentication.title");
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#getWizardTitle()
	 */
	@Override
	protected String getWizardTitle() {
		return getResourceMessage("console.folder.wizard.card.title");
	}

	/**
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#initializeValidationFields()
	 */
	@Override
	protected void initializeValidationFields() {
		// All three fields are required; their format rules are the regex validators the view
		// registers under the same names.
		IGdtValidationField validationField = new GdtValidationField(FolderAuthentication.DOMAIN_TEXTBOX);
		validationField.setRequired(true);
		addValidationField(validationField);

		validationField = new GdtValidationField(FolderAuthentication.USER_NAME_TEXTBOX);
		validationField.setRequired(true);
		addValidationField(validationField);

		validationField = new GdtValidationField(FolderAuthentication.PASSWORD_TEXTBOX);
		validationField.setRequired(true);
		addValidationField(validationField);
	}
}
