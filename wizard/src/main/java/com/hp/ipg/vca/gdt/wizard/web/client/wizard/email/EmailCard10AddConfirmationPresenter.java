package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtImageResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardGdtReportGridView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLog;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterServiceAsync;

/*
 * Subclass of AbstractCardPresenter for the email wizard add confirmation card.
 * 
 * This card lists the change log records from the card model and is where the scan to email
 * configuration takes place when leaving the card forward.
 */
public class EmailCard10AddConfirmationPresenter extends AbstractCardPresenter implements IGdtDialogBoxEventHandler {
	// View style modifications
	private String _gridLabelStyle = "card10-add-confirmation-grid-label";
	private String _gridStyle = "card10-add-confirmation-grid";
	private String _gridPanelStyle = "card10-add-confirmation-grid-panel";
	private String _scrollPanelStyle = "card10-add-confirmation-grid-scroll-panel";
	private String _featureEnableStyle = "card10-add-confirmation-feature-enable";
	private String _directionStyle = "card10-add-confirmation-direction";

	private String _descriptionStyle = "card10-add-confirmation-description";
	private String _descriptionPanelStyle = "card10-add-confirmation-description-panel";

	private String _imageStyle = "card10-add-confirmation-image";
	private String _imagePanelStyle = "card10-add-confirmation-image-panel";

	private String _valueStyle = "card10-add-confirmation-value";
	private String _valuePanelStyle = "card10-add-confirmation-value-panel";

	/**
	 * Default constructor.
	 * 
	 * @param wiz
	 *            parent wizard
	 * @param parentCard
	 *            reference to the card the presenter is connected to
	 * @param view
	 *            reference to the view associated with the presenter
	 */
	public EmailCard10AddConfirmationPresenter(IWizard wiz, ICard parentCard, ICardView view) {
		super(wiz, parentCard, view);
		// The constructor casts the view to ICardGdtReportGridView, so a card must pass a view
		// that implements it or construction fails with a ClassCastException.
		ICardGdtReportGridView gridView = (ICardGdtReportGridView) view;

		// Each call adds a card10-specific style to the widget registered under the shared
		// report-grid id, so this card can be styled apart from other report-grid cards.
		gridView.addWidgetStyleName("common-report-grid-view-grid-label", _gridLabelStyle);
		gridView.addWidgetStyleName("common-report-grid-view-grid", _gridStyle);
		gridView.addWidgetStyleName("common-report-grid-view-grid-panel", _gridPanelStyle);
		gridView.addWidgetStyleName("common-report-grid-view-grid-scroll-panel", _scrollPanelStyle);
		gridView.addWidgetStyleName("common-report-grid-view-feature-enable", _featureEnableStyle);
		gridView.addWidgetStyleName("common-report-grid-view-direction", _directionStyle);

		gridView.addGridDescriptionStyle(_descriptionStyle);
		gridView.addGridDescriptionPanelStyle(_descriptionPanelStyle);

		gridView.addGridValueStyle(_valueStyle);
		gridView.addGridValuePanelStyle(_valuePanelStyle);

		gridView.addGridImageStyle(_imageStyle);
		gridView.addGridImagePanelStyle(_imagePanelStyle);
	}

	/**
	 * Implementation of IGdtDialogBoxEventHandler used to handle error dialog cancel operations. On cancel, this card
	 * will forward control to the next card.
	 * 
	 * @param id
	 *            event ID
	 */
	@Override
	public void gdtDialogBoxCancelButtonClicked(String id) {
		((ICardView) getView()).hideErrorDialog();

		// Move on to next card on cancel of error dialog
		getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID, IWizardPresenter.ProcessResults.FAILURE);
	}

	/**
	 * Implementation of IGdtDialogBoxEventHandler used to handle error dialog OK operations. On OK, this card will forward
	 * control to the next card.
	 * 
	 * @param id
	 *            event ID
	 */
	@Override
	public void gdtDialogBoxOkButtonClicked(String id) {
		((ICardView) getView()).hideErrorDialog();

		// Move on to next card on OK of error dialog
		getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID, IWizardPresenter.ProcessResults.FAILURE);
	}

	/**
	 * This card has no field errors to clear.
	 */
	@Override
	protected final void clearAllFieldErrors() {
		// nothing to do here
	}

	/**
	 * Clears all grid report fields.
	 */
	@Override
	public void clearCardFields() {
		// This is a no-op here, because the override is final and empty.
		clearAllFieldErrors();

		ICardGdtReportGridView view = (ICardGdtReportGridView) getView();
		// getView() is checked for null before use, as it is everywhere else in this class.
		if (view != null) {
			view.clearGridReportFields();
		}
	}

	/**
	 * Gets the title of the wizard.
	 * 
	 * @return wizard title
	 */
	@Override
	protected String getWizardTitle() {
		return getResourceMessage("console.email.wizard.card.title");
	}

	/**
	 * Gets the title of the card to be displayed.
	 * 
	 * @return card title
	 */
	@Override
	protected String getCardTitle() {
		return getResourceMessage("card10.add.confirmation.title");
	}

	/**
	 * Called before card is validated to allow optional changes to validation setup fields.
	 */
	@Override
	protected void initializeValidationFields() {
		// Nothing to initialize.
	}

	/**
	 * On forward exit, disables the navigation buttons and starts the scan to email configuration.
	 * 
	 * @param direction
	 *            direction to exit card via next/previous
	 */
	@Override
	public void performExitProcesses(ICardPresenter.NavigationDirection direction) {
		// Only a forward exit starts configuration; going back does no work in this method.
		if (direction == ICardPresenter.NavigationDirection.FORWARD) {
			// The buttons are turned off before the asynchronous call so the user cannot navigate
			// or cancel while it runs. Nothing in this class turns them back on.
			enableNavigationButtons(false);
			configureScanToEmail();
		}
	}

	/**
	 * Sets the next button text and tooltip, fills the card fields and enables the cancel button.
	 * 
	 * @param direction
	 *            direction of navigation during card entry.
	 * @param previousCardResults
	 *            results of the previous card's process
	 */
	@Override
	public void enteringCard(ICardPresenter.NavigationDirection direction, IWizardPresenter.ProcessResults previousCardResults) {

		// The buttons set here are the next button's label and tooltip; exitingCard restores the
		// defaults.
		IWizard wizard = getWizard();

		// Set button labels
		wizard.setNavigationButtonText("wizard-next-button", getResourceMessage("card10.add.confirmation.nav.next.text"));

		wizard.setNavigationButtonTooltip("wizard-next-button", getResourceMessage("card10.add.confirmation.nav.next.tooltip"));

		// Update the title and labels
		setCardFields();

		// Clear errors
		clearAllFieldErrors();

		// Set the navigation buttons appropriately
		setCancelNavigationButtonEnabled(true);
	}

	/**
	 * Called at the start of the card exit process. Restores the default navigation text and tooltips and clears the
	 * card fields.
	 * 
	 * @param direction
	 *            direction to exit card via next/previous
	 */
	@Override
	public void exitingCard(ICardPresenter.NavigationDirection direction) {
		IWizard wizard = getWizard();
		ICardGdtReportGridView view = (ICardGdtReportGridView) getView();

		// Set the button text and tooltips back to default values
		if (wizard != null) {
			// The defaults are restored because enteringCard replaced the next button's label and
			// tooltip.
			wizard.setWizardNavigationTextAndTooltips();

			// The grid is emptied on every exit because setChangeLogFields adds rows on each
			// entry. Without this, entering twice would list each change log record twice.
			clearCardFields();
		}
	}

	/**
	 * Sends the device from the card model to the printer service to configure scan to email. A progress popup is
	 * shown while the call is running. On success an exit process completed event is sent to the parent wizard
	 * presenter; on failure the service call failure is handled.
	 */
	private void configureScanToEmail() {
		// Display message while operation is being performed
		String message = getResourceMessage("card10.add.confirmation.device.configuration");
		((ICardView) getView()).showProgressPopup(message);
		// This runs before the device is packed, so the override flag and any cleared credentials
		// are already in the model.
		prepareDataForConfiguration();

		// Get the device and store the variables in its attributes
		IDevice devices = getDevice();
		packVariablesIntoDeviceAttributes(devices);
		
		// Call the configuration service
		IPrinterServiceAsync configListService = (IPrinterServiceAsync) GWT.create(IPrinterService.class);
		// The call returns at once, so performExitProcesses ends before the result is known.
		// Completion is reported to the wizard only from the callback, and the returned device is
		// not used.
		configListService.configure(devices, new AsyncCallback<IDevice>() {
			@Override
			public void onSuccess(IDevice returnedDevice) {
				((ICardView) getView()).hideProgressPopup();
				// Passing SUCCESS makes the next card use its success title, text and image. Any
				// other result selects its failure path.
				getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID, IWizardPresenter.ProcessResults.SUCCESS);
			}

			@Override
			public void onFailure(Throwable error) {
				((ICardView) getView()).hideProgressPopup();

				// The progress popup is already hidden by this point. Both dialog handlers in this
				// class report COMPLETE_AND_VALID with FAILURE, so closing an error dialog still
				// moves the wizard on.
				onServiceCallFailure(error);
			}
		});
	}

	/**
	 * Sets the text value into the grid report fields.
	 */
	@Override
	public final void setCardFields() {
		// Set the card title and labels
		setupCardTitleLabelDeviceInformation(true);

		// The title and labels are set before the grid rows are added.
		setChangeLogFields();
	}

	/**
	 * Set direction and grid label widget text. Next button text and tooltip are set in {@link #enteringCard}.
	 */
	@Override
	public void setWidgetTextAndTooltips() {
		ICardView view = (ICardView) getView();
		// Only the grid label and direction text are set here; the next button's text belongs to
		// enteringCard.
		if (view != null) {
			// Set the text of the grid label
			view.setWidgetText("common-report-grid-view-grid-label", getResourceMessage("common.confirmation.grid.label"));

			// Set the direction text
			view.setWidgetText("common-report-grid-view-direction", getResourceMessage("card10.add.confirmation.direction"));
		}
	}

	/**
	 * Adds the change log records in the model as grid report fields with the confirm image.
	 */
	private void setChangeLogFields() {
		ICardGdtReportGridView view = (ICardGdtReportGridView) getView();

		if (view != null) {
			// Add list of enabled features
			ChangeLog changeLog = getCardModel().getChangeLog();
			// Every row uses the same confirm image, so the URL is looked up once before the loop.
			String imgURL = GdtImageResourceBundle.INSTANCE.confirm_image().getURL();
			// One row is added per change log key, in the order keys() returns them. An empty
			// change log leaves the grid empty.
			for (String key : changeLog.keys()) {
				ChangeLogRecord clr = changeLog.get(key);
				view.addGridReportField(clr.getDescription(), clr.getNewValue(), imgURL);
			}
		}
	}

	/**
	 * Enables or disables the cancel, next and previous navigation buttons.
	 */
	private void enableNavigationButtons(boolean isEnabled) {
		setCancelNavigationButtonEnabled(isEnabled);
		setNextNavigationButtonEnabled(isEnabled);
		setPreviousNavigationButtonEnabled(isEnabled);
	}

	/**
	 * Enables override in the model. If the gateway is not authenticated, its user name and password are set to empty.
	 */
	private void prepareDataForConfiguration() {
		// Retrieve the gateway model
		IEmailWizardModel model = (IEmailWizardModel) getCardModel();
		model.setOverrideEnable(true);
		if (model != null) {
			EmailGateway gateway = model.getGatewayForConfiguration();
			// For a gateway that does not authenticate, any user name and password left in the
			// model are replaced with empty strings before configuration.
			if (gateway != null && !gateway.isAuthenicated()) {
				gateway.setUserName("");
				gateway.setPassword("");
			}
		}
	}
}
