package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardRemoveReportPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterServiceAsync;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Confirmation card that lists the Quick Sets marked REMOVE and, on a forward exit, sends the
 * device configuration to the server. The wizard is told the outcome only from the service
 * callback or from the error dialog handlers below.
 */
public class EmailCard12RemoveConfirmationPresenter extends AbstractCardPresenter implements ICardRemoveReportPresenter,  IGdtDialogBoxEventHandler {

	/**
	 * Keyed by a display id built from the Quick Set name, not by the model's own keys. It is
	 * cleared and rebuilt every time setCardFields runs.
	 */
	private Map<String, EmailQuickSet> _quickSetMap = new HashMap<String, EmailQuickSet>();

	/**
	 * Constructor
	 * 
	 * @param iWizard
	 *            IWizard
	 * @param iCard
	 *            ICard
	 * @param iCardView
	 *            ICardView
	 */
	public EmailCard12RemoveConfirmationPresenter(IWizard iWizard, ICard iCard, ICardView iCardView) {
		super(iWizard, iCard, iCardView);
	}

	/**
	 * Override abstract method.
	 */
	@Override
	public void clearCardFields() {

		clearAllFieldErrors();
		clearQuickSetListDisplay();
	}

	/**
	 * Override abstract method.
	 * 
	 * @param navigationDirection
	 *            NavigationDirection
	 * @param previousCardProcessResults
	 *            ProcessResults
	 */
	@Override
	public void enteringCard(ICardPresenter.NavigationDirection navigationDirection, IWizardPresenter.ProcessResults previousCardProcessResults) {
		IWizard wizard = getWizard();

		// Override the default next navigation button text (Next) with one of our own.
		wizard.setNavigationButtonText("wizard-next-button",
				getResourceMessage("card12.remove.confirmation.nav.next.text"));

		wizard.setNavigationButtonTooltip("wizard-next-button",
				getResourceMessage("card12.remove.confirmation.nav.next.tooltip"));

		// The grid is rebuilt only when arriving forward. Coming back keeps the rows and
		// selections as they were left.
		if (navigationDirection == ICardPresenter.NavigationDirection.FORWARD) {
			setCardFields();
		}

		clearAllFieldErrors();

		// Ensure that the Cancel button is enabled. (User can bail out of this card at this point.)
		setCancelNavigationButtonEnabled(true);
	}

	/**
	 * Override abstract method.
	 * 
	 * @param navigationDirection
	 *            NavigationDirection
	 */
	@Override
	public void performExitProcesses(ICardPresenter.NavigationDirection navigationDirection) {

		// Only a forward exit contacts the server. Going back leaves without configuring anything.
		if (navigationDirection == ICardPresenter.NavigationDirection.FORWARD) {
			// Buttons are disabled before the asynchronous call so the user cannot navigate again
			// while it runs. Nothing in this class re-enables them afterwards.
			enableNavigationButtons(false);
			configureScanToEmail();
		}
	}

	/**
	 * Override abstract method.
	 */
	@Override
	public final void setCardFields() {
		setupCardTitleLabelDeviceInformation(true);
		setQuickSetListDisplay();
	}

	/**
	 * Override abstract method.
	 */
	@Override
	public void setWidgetTextAndTooltips() {

		IEmailCard12RemoveConfirmationView view = (IEmailCard12RemoveConfirmationView) getView();

		if (view != null) {

			view.setWidgetText("card12-remove-report-top-label", getResourceMessage("card12.remove.confirmation.direction"));
			view.setColumnCaption("card12-remove-report-grid-name-column",
					getResourceMessage("card12.remove.confirmation.quick.set.name.column"));
			view.setColumnCaption("card12-remove-report-grid-description-column",
					getResourceMessage("card12.remove.confirmation.quick.set.description.column"));
			view.setColumnCaption("card12-remove-report-grid-addl-data-column",
					getResourceMessage("card12.remove.confirmation.quick.set.email.column"));
		}
	}

	/**
	 * Interface method that is called when the selection of a grid row in the view changes.
	 * 
	 * @param id
	 *            String
	 * @param isEnabled
	 *            boolean
	 */
	@Override
	public void quickSetSelectionChanged(String id, boolean isEnabled) {

		EmailQuickSet.QuickSetStatus quickSetStatus = EmailQuickSet.QuickSetStatus.UNMODIFIED;

		// An unchecked row goes back to UNMODIFIED, whatever status it held before it was checked.
		if (isEnabled) {
			quickSetStatus = EmailQuickSet.QuickSetStatus.REMOVE;
		}

		((IEmailWizardModel)getCardModel()).setQuickSetStatus(id, quickSetStatus);
		
		// Disable the card navigation Next button if no Quick Sets are selected for removal.
		setNextNavigationButtonEnabled(isAnyQuickSetMarkedForRemoval());
	}

	/**
	 * Override abstract method.
	 */
	@Override
	protected final void clearAllFieldErrors() {
	}

	/**
	 * Override abstract method.
	 */
	@Override
	protected void initializeValidationFields() {
	}

	/**
	 * Removes all Quick Set view rows.
	 */
	private void clearQuickSetListDisplay() {
		IEmailCard12RemoveConfirmationView view = (IEmailCard12RemoveConfirmationView) getView();

		if (view != null) {
			view.clearQuickSetRows(true, true);
		}
	}

	/**
	 * Attempt to send the device/attribute values to the server for configuration.
	 */
	private void configureScanToEmail() {

		String waitMessage = getResourceMessage("card12.remove.confirmation.device.configuration");

		((ICardView) getView()).showProgressPopup(waitMessage);
		// This must run before packVariablesIntoDeviceAttributes so that the blanked credentials
		// are what gets packed.
		prepareDataForConfiguration();

		IDevice device = getDevice();

		// Pack up the scan-to-email values into the device's variable attributes.
		packVariablesIntoDeviceAttributes(device);

		IPrinterServiceAsync printerService = (IPrinterServiceAsync) GWT.create(IPrinterService.class);
		// Both outcomes hide the progress popup first. Success completes the exit with
		// COMPLETE_AND_VALID and SUCCESS; failure is handed to onServiceCallFailure.
		AsyncCallback<IDevice> callback = new AsyncCallback<IDevice>() {

			@Override
			public void onSuccess(IDevice device) {

				((ICardView) getView()).hideProgressPopup();

				// This card is now completely done, so move on to the next wizard process.
				getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID, IWizardPresenter.ProcessResults.SUCCESS);
			}

			@Override
			public void onFailure(Throwable caught) {

				((ICardView) getView()).hideProgressPopup();

				onServiceCallFailure(caught);
			}
		};

		// Returns before the server answers; this card's exit is completed only inside the
		// callback.
		printerService.configure(device, callback);
	}

	private void enableNavigationButtons(boolean isEnabled) {
		/*
		 * The "complete" process is about to start, so disable the navigation buttons to prevent any user action.
		 */
		setCancelNavigationButtonEnabled(isEnabled);
		setNextNavigationButtonEnabled(isEnabled);
		setPreviousNavigationButtonEnabled(isEnabled);
	}

	/**
	 * Override abstract method.
	 * 
	 * @return String
	 */
	@Override
	protected String getCardTitle() {
		return getResourceMessage("card12.remove.confirmation.title");
	}

	/**
	 * Override abstract method.
	 * 
	 * @return String
	 */
	@Override
	protected String getWizardTitle() {
		return getResourceMessage("console.email.wizard.card.title");
	}

	/**
	 * Prepare the data for configuration.
	 */
	private void prepareDataForConfiguration() {

		IEmailWizardModel cardModel = (IEmailWizardModel) getCardModel();

		if (cardModel != null) {

			EmailGateway emailGateway = cardModel.getGatewayForConfiguration();

			// Check to see if the E-mail server is authenticated -- if it is not, then clear
			// off the user name and password fields, since no authentication is necessary.
			if (emailGateway != null && !emailGateway.isAuthenicated()) {
				emailGateway.setUserName("");
				emailGateway.setPassword("");
			}
		}
	}

	/**
	 * Method to get and set the Quick Set MAP to display the quick set list for the device.
	 */
	private void setQuickSetListDisplay() {
		clearQuickSetMap();

		Map<String, EmailQuickSet> cardModelQuickSets = ((IEmailWizardModel) getCardModel()).getEmailQuickSets();

		if (cardModelQuickSets != null) {
			for (EmailQuickSet quickSet : cardModelQuickSets.values()) {
				addQuickSetToMap(generateQuickSetId(quickSet), quickSet);
			}
		}

		repaintSelectedQuickSets();
	}

	/**
	 * Displays the Quick Sets marked for removal.
	 */
	private void repaintSelectedQuickSets() {
		IEmailCard12RemoveConfirmationView view = (IEmailCard12RemoveConfirmationView) getView();

		if (view != null) {
			String rowTooltipText = getResourceMessage("card12.remove.confirmation.quick.set.tooltip");
			Set<String> keys = _quickSetMap.keySet();

			// Clearing first keeps rows from being duplicated when the card is entered forward
			// more than once.
			clearQuickSetListDisplay();

			for (String quickSetId : keys) {
				EmailQuickSet quickSetObj = _quickSetMap.get(quickSetId);

				String name = quickSetObj.getName();
				String description = quickSetObj.getDescription();
				String device = quickSetObj.getEmailFromAddress();

				// Quick Sets with any other status stay in the map but get no row.
				if (quickSetObj.getStatus() == EmailQuickSet.QuickSetStatus.REMOVE) {
					// Rows are added enabled so the user can uncheck them, and the view marks
					// every added row selected.
					view.addQuickSetRowToGrid(quickSetId, name, description, device, rowTooltipText, true, null);
				}
			}
		}
	}

	/**
	 * Adds Quick Set object to the MAP list.
	 * 
	 * @param quickSetId
	 *            String
	 * @param quickSetObj
	 *            EmailQuickSet
	 */
	private void addQuickSetToMap(String quickSetId, EmailQuickSet quickSetObj) {
		_quickSetMap.put(quickSetId, quickSetObj);
	}

	/**
	 * Clears all records from the MAP list.
	 */
	private void clearQuickSetMap() {
		_quickSetMap.clear();
	}

	/**
	 * Generates a unique key from the Quick Set name, appending a number if the name is already used.
	 * 
	 * @param quickSetObj
	 *            EmailQuickSet
	 * 
	 * @return String
	 */
	private String generateQuickSetId(EmailQuickSet quickSetObj) {
		// Duplicate names get the first free numeric suffix, depending on which names come first.
		// For example "Scan", "Scan", "Scan" gives "Scan", "Scan1", "Scan2". If "Scan1" is already
		// taken, the second "Scan" becomes "Scan2".
		String id = null;
		String idName = quickSetObj.getName();

		if (_quickSetMap.containsKey(idName)) {
			int idSeed = 0;
			boolean foundUnusedId = false;
			while (!foundUnusedId) {
				idSeed++;
				idName = quickSetObj.getName() + idSeed;

				if (!_quickSetMap.containsKey(idName)) {
					foundUnusedId = true;
				}
			}
		}

		id = idName;
		return id;
	}

	/**
	 * Returns true if any of the Quick Sets are marked for removal.
	 * 
	 * @return boolean
	 */
	final protected boolean isAnyQuickSetMarkedForRemoval() {
		boolean isAnyMarkedForRemoval = false;
		// Reads the model rather than _quickSetMap, so a status just set by
		// quickSetSelectionChanged is seen at once.
		Map<String, EmailQuickSet> emailQuickSets = ((IEmailWizardModel) getCardModel()).getEmailQuickSets();

		if (emailQuickSets != null) {
			for (EmailQuickSet quickSet : emailQuickSets.values()) {
				if (quickSet.getStatus() == EmailQuickSet.QuickSetStatus.REMOVE) {
					isAnyMarkedForRemoval = true;
					break;
				}
			}
		}

		return isAnyMarkedForRemoval;
	}

	/**
	 * Both dialog buttons end the exit with the same FAILURE result, so which one the user clicks
	 * does not change the outcome.
	 */
	@Override
	public void gdtDialogBoxCancelButtonClicked(String id) {

		((ICardView)getView()).hideErrorDialog();
        getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID, IWizardPresenter.ProcessResults.FAILURE);
	}

	@Override
	public void gdtDialogBoxOkButtonClicked(String id) {
		((ICardView)getView()).hideErrorDialog();
        getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID, IWizardPresenter.ProcessResults.FAILURE);
		
	}

}
