package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtImageResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AddDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.CardNameAndShowAction;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;
import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.GdtException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IEmailService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IEmailServiceAsync;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the gateway selection card. It lists configured and discovered email gateways in a
 * grid keyed by IP address, and lets the user add one by host name or IP address. On exit it
 * decides whether the quick-set cards are shown.
 */
public class GatewayCard01ServerSelectionPresenter extends AbstractCardPresenter
													implements IGatewayCard01ServerSelectionPresenter,
													IGdtDialogBoxEventHandler
{
	/**
	 * Grid rows and this map share the same key, the gateway's IP address. Each key may appear
	 * only once, since addGatewayToMap throws on a duplicate.
	 */
	private Map<String, EmailGateway> _gatewayMap = new HashMap<String, EmailGateway>();
	/**
	 * IP address of the last manually added gateway, or an empty string if there is none. Only one
	 * manual row is kept at a time.
	 */
	private String _userAddedGateway = "";
	/**
	 * Row key of the selected gateway. An empty string means nothing is selected. The localized
	 * 'No Selection' text means keep the existing configuration. In both cases
	 * performExitProcesses skips the quick-set path.
	 */
	private String _selectedGatewayId = "";

	public GatewayCard01ServerSelectionPresenter(IWizard wizard,
								ICard card, ICardView view) {
		super(wizard, card, view);
	}

	@Override
	public void gdtDialogBoxCancelButtonClicked(String dialogId) {
		boolean isAddDialog = false;
		// Any other dialog id only re-enables the view.
		if (dialogId.equals("card01-gateway-selection-add-dialog")) {
			isAddDialog = true;
		}

		// Hide the add dialog and re-enable the view
		if (isAddDialog) {
			((IGatewayCard01ServerSelectionView)getView()).hideAddDialog();
		}
		enableView();
	}

	@Override
	public void gdtDialogBoxOkButtonClicked(String dialogId) {
		IGatewayCard01ServerSelectionView view = (IGatewayCard01ServerSelectionView) getView();

		if (dialogId.equals("card01-gateway-selection-add-dialog")) {
			// User added an entry through the dialog. Retrieve the entry.
			String value = view.getAddDialogValue();
			// With a null or empty value, the dialog is not hidden and no discovery starts; only
			// enableView below runs.
			if (value != null && !value.isEmpty()) {
				AddDialog.EntryType type = view.getAddDialogValueType();

				// Create a dummy Gateway with whichever element is supplied (IP or name)
				EmailGateway gatewayToAdd = new EmailGateway();

				if (type == AddDialog.EntryType.HOST_NAME) {
					gatewayToAdd.getGatewayDevice().setHostName(value);
				}
				else if (type == AddDialog.EntryType.IP_ADDRESS) {
					gatewayToAdd.getGatewayDevice().setIPAddress(value);
				}

				// Hide the add dialog, and attempt to discover the device
				view.hideAddDialog();
				discoverUserAddedGateway(gatewayToAdd);
			}
		}
		else {
			// Clicked 'OK' on the error dialog: Hide the dialog and re-enable the view
			view.hideErrorDialog();
		}
		enableView();
	}

	@Override
	public void gatewaySelectionChanged(String selectedStoreId,
										boolean isSelected, boolean isUserAdded) {
		// Track the currently selected gateway
		if (isSelected) {
			// Deselecting clears the id, which disables Next once enableView runs.
			_selectedGatewayId = selectedStoreId;
		}
		else {
			_selectedGatewayId = "";
		}

		IEmailWizardModel wizardModel = (IEmailWizardModel) getCardModel();
		// Reset the gateway marked for configuration since the selection changed
		wizardModel.resetGatewayForConfiguration();
		enableView();
	}

	@Override
	public void userAddButtonClicked() {
		IGatewayCard01ServerSelectionView view = (IGatewayCard01ServerSelectionView) getView();
		// Grid selection stays off while the dialog is open. Both dialog buttons call enableView,
		// which turns it back on.
		view.setGatewayGridSelectionEnabled(false);
		view.showAddDialog();
	}

	@Override
	public void refreshButtonClicked() {
		discoverPossibleGatewaysListFromService();
	}

	@Override
	protected void clearAllFieldErrors() {
		// Nothing to clear on this card.
	}

	@Override
	public void clearCardFields() {
		clearAllFieldErrors();
		clearGateways(true, true);
		// Resets the manual-gateway key and the selection, which clearGateways leaves untouched.
		_userAddedGateway = "";
		_selectedGatewayId = "";
	}

	@Override
	protected String getCardTitle() {
		return getResourceMessage("card01.server.selection.title");
	}

	@Override
	protected String getWizardTitle() {
		return getResourceMessage("console.gateway.wizard.card.title");
	}

	@Override
	protected void initializeValidationFields() {
		// Nothing to validate on this card.
	}

	@Override
	public final void enteringCard(ICardPresenter.NavigationDirection direction,
										IWizardPresenter.ProcessResults results) {
		// Disable the Finish button on this card
		setFinishNavigationButtonEnabled(false);

		super.enteringCard(direction, results);
	}

	@Override
	public final void exitingCard(ICardPresenter.NavigationDirection direction) {
		// Previous is re-enabled when leaving, in either direction.
		setPreviousNavigationButtonEnabled(true);

		super.exitingCard(direction);
	}

	@Override
	public void performExitProcesses(ICardPresenter.NavigationDirection direction) {
		IWizardPresenter.CardState cardState = IWizardPresenter.CardState.INCOMPLETE;

		IEmailWizardModel wizardModel = (IEmailWizardModel) getCardModel();

		// Perform any processes associated with exiting this page.
		String logMessage = getResourceMessage("card01.server.selection.change.log.email.server");
		String noSelection = getResourceMessage("card01.server.selection.no.selection");

		// Show or skip the following cards depending on the user's selection
		if (_selectedGatewayId.equals("") || _selectedGatewayId.equals(noSelection)) {
			cardState = IWizardPresenter.CardState.COMPLETE_AND_VALID;
			getWizard().setCardShowAction(CardNameAndShowAction.ShowAction.SKIP, IWizard.WizardPath.ADD_QUICK_SET);
			removeFromChangeLog(logMessage);
		}
		else {
			getWizard().setCardShowAction(CardNameAndShowAction.ShowAction.SHOW, IWizard.WizardPath.ADD_QUICK_SET);

			EmailGateway selectedGateway = null;
			if (_gatewayMap.containsKey(_selectedGatewayId)) {
				selectedGateway = _gatewayMap.get(_selectedGatewayId);
			}

			// If the gateway has already been configured, then set the change action to
			// modify. Also, set the flag that allows an auto-discovered gateway to be changed
			ChangeLogRecord.ChangeAction action = ChangeLogRecord.ChangeAction.UNKNOWN;
			// A gateway that is already configured is modified rather than added. When only one
			// gateway is allowed, its identifier is made editable so the existing entry can be
			// changed.
			if (selectedGateway != null && wizardModel.getConfiguredGateways().contains(selectedGateway)) {
				if (!wizardModel.isMultipleGatewaysAllowed()) {
					selectedGateway.setIdentifierModifiable(true);
				}
				action = ChangeLogRecord.ChangeAction.MODIFY;
			}
			else if (selectedGateway != null) {
				// A new selection is queued for configuration. gatewaySelectionChanged resets this
				// queue on every selection change, so only the latest choice is kept.
				wizardModel.addGatewayForConfiguration(selectedGateway);
				action = ChangeLogRecord.ChangeAction.ADD;
			}

			// We can exit successfully with either a discovered or configured gateway
			if (selectedGateway != null) {
				addToChangeLog(action, logMessage, selectedGateway.getGatewayDevice().getAddress());

				// Mark the gateway as changed
				selectedGateway.setAddStatus(true);
				cardState = IWizardPresenter.CardState.COMPLETE_AND_VALID;
			}
		}

		// Reported on every path. cardState stays INCOMPLETE unless one of the branches above
		// marks it complete.
		getWizard().getPresenter().exitProcessCompleted(cardState, IWizardPresenter.ProcessResults.NONE);
	}

	@Override
	public final void setCardFields() {
        // Show the device information in the card title
		setupCardTitleLabelDeviceInformation(true);

		// Set the grid label depending on whether gateways are already configured
		String labelMessage = "";
		IEmailWizardModel wizardModel = (IEmailWizardModel) getCardModel();
		List<EmailGateway> gateways = wizardModel.getConfiguredGateways();
		// The label differs depending on whether configuring a gateway is optional or required.
		if (gateways.size() > 0) {
			labelMessage = getResourceMessage("card01.server.selection.may.configure");
		}
		else {
			labelMessage = getResourceMessage("card01.server.selection.must.configure");
		}
		ICardView cardView = (ICardView) getView();
		cardView.setWidgetText("card01-gateway-selection-grid-label", labelMessage);

		// Every call to setCardFields starts a fresh discovery round-trip.
		discoverPossibleGatewaysListFromService();
	}

	@Override
	public final void setWidgetTextAndTooltips() {
		IGatewayCard01ServerSelectionView view = (IGatewayCard01ServerSelectionView) getView();
		if (view != null) {
			view.setWidgetText("card01-gateway-selection-refresh-button", getResourceMessage("card01.server.selection.refresh.text"));
			view.setWidgetTooltip("card01-gateway-selection-refresh-button", getResourceMessage("card01.server.selection.refresh.tooltip"));

			view.setWidgetText("card01-gateway-selection-add-button", getResourceMessage("card01.server.selection.add.text"));
			view.setWidgetTooltip("card01-gateway-selection-add-button", getResourceMessage("card01.server.selection.add.tooltip"));

			// Set the table header caption values
			String gridDescriptionCaption = getResourceMessage("card01.server.selection.description");
			String gridHostNameCaption = getResourceMessage("card01.server.selection.host.name");
			String gridIpAddressCaption = getResourceMessage("card01.server.selection.ip.address");
			String gridPortCaption = getResourceMessage("card01.server.selection.port");
			view.setGatewayGridColumnCaption("card01-gateway-selection-grid-description", gridDescriptionCaption);
			view.setGatewayGridColumnCaption("card01-gateway-selection-grid-host-name", gridHostNameCaption);
			view.setGatewayGridColumnCaption("card01-gateway-selection-grid-ip-address", gridIpAddressCaption);
			view.setGatewayGridColumnCaption("card01-gateway-selection-grid-port", gridPortCaption);

			// Set the 'Add Manual Gateway' dialog widget text and tooltips
			setAddDialogWidgetAndTooltips();
		}
	}

	// Set the 'Add Manual Gateway' dialog widget text and tooltips
	private void setAddDialogWidgetAndTooltips() {
		IGatewayCard01ServerSelectionView view = (IGatewayCard01ServerSelectionView) getView();

		view.setAddDialogDialogCaption(getResourceMessage("card01.server.selection.add.server.caption"));
		String value = getResourceMessage("card01.server.selection.add.server.direction");
		view.setAddDialogWidgetText("gdt-add-dialog-direction", value);

		// Setup the listbox items ('IP Address' and 'Host Name')
		view.clearAddListBoxItems();
		value = getResourceMessage("card01.server.selection.add.server.ip.address");
		view.addDialogListBoxItem("gdt-add-dialog-listbox", AddDialog.EntryType.IP_ADDRESS, value);
		value = getResourceMessage("card01.server.selection.add.server.host.name");
		view.addDialogListBoxItem("gdt-add-dialog-listbox", AddDialog.EntryType.HOST_NAME, value);

		value = getResourceMessage("card01.server.selection.add.server.entry.tooltip");
		view.setAddDialogWidgetTooltip("gdt-add-dialog-entry", value);
		// The entry field is emptied each time the dialog texts are set, so the last value is not
		// shown again.
		view.setAddDialogWidgetText("gdt-add-dialog-entry", "");

		value = getResourceMessage("card01.server.selection.add.server.ok");
		view.setAddDialogWidgetText("gdt-dialog-ok-button", value);
		value = getResourceMessage("card01.server.selection.add.server.ok.tooltip");
		view.setAddDialogWidgetTooltip("gdt-dialog-ok-button", value);

		value = getResourceMessage("card01.server.selection.add.server.cancel");
		view.setAddDialogWidgetText("gdt-dialog-cancel-button", value);
		value = getResourceMessage("card01.server.selection.add.server.cancel.tooltip");
		view.setAddDialogWidgetTooltip("gdt-dialog-cancel-button", value);
	}

	private void addUseExistingSelectionRowToGrid() {
		// Add the 'No Selection' row to the grid since the user has already configured a gateway
		String gatewayName = getResourceMessage("card01.server.selection.no.selection");
		ImageResource icon = GdtImageResourceBundle.INSTANCE.gateway();
		IGatewayCard01ServerSelectionView view = (IGatewayCard01ServerSelectionView) getView();
		view.addGatewayRowToGrid(gatewayName, icon, gatewayName, "", "", "", "");

		// Mark the row as being selected without calling 'gatewaySelectionChanged()'
		view.setGatewayGridRowSelected(gatewayName, true, false);
		// The row key and the selection are both the localized 'No Selection' text, which
		// performExitProcesses treats as keeping the existing configuration.
		_selectedGatewayId = gatewayName;
	}

	private void addGatewayRowToGrid(EmailGateway gatewayToAdd,
			boolean isConfigured, boolean selectRow, boolean isUserAdded) {
		// Set the default values.
		String gatewayIpAddress = gatewayToAdd.getGatewayDevice().getIPAddress();
		ImageResource icon = GdtImageResourceBundle.INSTANCE.gateway();

		// The rows are keyed by the IP Address, so it must be provided.
		IGatewayCard01ServerSelectionView view = (IGatewayCard01ServerSelectionView) getView();
		String gatewayPort = "";
		String gatewayDescription = "";
		String gatewayHostName = "";
		String tooltip = getResourceMessage("card01.server.selection.server.tooltip");
		// With an empty IP address the call adds and selects nothing, because the row key would be
		// missing.
		if (!gatewayIpAddress.equals("")) {
			gatewayIpAddress = gatewayToAdd.getGatewayDevice().getIPAddress();
			gatewayHostName = gatewayToAdd.getGatewayDevice().getHostName();
			gatewayPort = Integer.toString(gatewayToAdd.getPort());

			if (isConfigured) {
				gatewayDescription = getResourceMessage("card01.server.selection.configured.description");
			}
			else {
				String messagePretext = getResourceMessage("card01.server.selection.prepend.discovered");
				// Discovered rows read as the localized prefix, a space, then the gateway's own
				// description.
				messagePretext += " ";
				gatewayDescription = messagePretext + gatewayToAdd.getDescription();
			}

			// IF we've added a manual gateway, remember the name of the gateway. Also, remove
			// the previously added gateway.
			if (isUserAdded) {
				// Only one manually added gateway is kept. Adding another removes the previous one
				// from both the map and the grid before the new key is recorded.
				if (!_userAddedGateway.equals("")) {
					_gatewayMap.remove(_userAddedGateway);
					view.removeGatewayRowFromGrid(_userAddedGateway);
				}
				_userAddedGateway = gatewayIpAddress;
			}

			// Reusing the existing row keeps addGatewayToMap from throwing on a duplicate key.
			// Only the IP address and host name are refreshed; the row keeps its original
			// description and port.
			if (isGatewayInMap(gatewayIpAddress)) {
				// If the IP Address is already in the grid,
				// then just update the row with the IP Address and host name.
				view.updateGatewayRowInGrid(gatewayIpAddress, gatewayIpAddress, gatewayHostName);
			}
			else {
				// Add the new gateway to the map and grid
				addGatewayToMap(gatewayIpAddress, gatewayToAdd);
				view.addGatewayRowToGrid(gatewayIpAddress, icon, gatewayDescription, gatewayIpAddress, gatewayHostName, gatewayPort, tooltip);
			}

			// Mark the added row as being selected and track the selection.
			if (selectRow) {
				view.setGatewayGridRowSelected(gatewayIpAddress, true, isUserAdded);
				// This also resets the model's gateway for configuration and re-enables the view.
				gatewaySelectionChanged(gatewayIpAddress, true, isUserAdded);
			}
		}
	}

	// Add the specified gateway to the internal list.
	private void addGatewayToMap(String key, EmailGateway gateway) {
		// A second add under the same key throws GdtException instead of replacing the stored
		// gateway.
		if (!_gatewayMap.containsKey(key)) {
			_gatewayMap.put(key, gateway);
		}
		else {
			// This should never happen: Throw an exception
			throw new GdtException("Attempting to add a gateway more than once: " + key);
		}

	}

	// Clear the value in the internal list as well as the data grid.
	private void clearGateways(boolean resetSelection, boolean resetRows) {
		// Only the map and the grid are cleared here. The manual-gateway key and the selection are
		// left unchanged; clearCardFields resets those itself.
		_gatewayMap.clear();
		IGatewayCard01ServerSelectionView view = (IGatewayCard01ServerSelectionView) getView();
		view.clearGatewayGridRows(resetSelection, resetRows);
	}

	private void discoverPossibleGatewaysListFromService() {
		// Disable the wizard's buttons and grid controls while out for processing
		disableView();

		// Display the progress indicator
		String message = getResourceMessage("card01.server.selection.discovery");
		ICardView view = (ICardView) getView();
		view.showProgressPopup(message);

		// Command service to perform the device discovery
		IEmailWizardModel wizardModel = (IEmailWizardModel) getCardModel();
		IDevice deviceComposite = new DeviceComposite();
		IEmailServiceAsync service = (IEmailServiceAsync) GWT.create(IEmailService.class);
		IDevice device = wizardModel.getDevice();
		// If the model has no device, discovery is requested with an empty composite.
		if (device != null) {
			deviceComposite.add(device);
		}
		// The callback runs later, and the view stays disabled until then. The success path
		// rebuilds the grid and then re-enables it.
		service.discover(deviceComposite, new AsyncCallback<List<EmailGateway>>() {
				public void onFailure(Throwable error) {
					discoverListFailure(error);
				}
				public void onSuccess(List<EmailGateway> result) {
					discoverListSuccess(result);
				}
			});
	}

	private void discoverListFailure(Throwable error) {
		ICardView view = (ICardView) getView();
		view.hideProgressPopup();
		onServiceCallFailure(error);
	}

	private void discoverListSuccess(List<EmailGateway> result) {
		IEmailWizardModel wizardModel = (IEmailWizardModel) getCardModel();
		// Stored before the grid is rebuilt, because setGatewaySelectionList reads the discovered
		// gateways back from the model.
		wizardModel.setDiscoveredGateways(result);

		// Add the new gateways
		clearGateways(false, false);
		setGatewaySelectionList();

		// Re-enable the grid and the buttons
		enableView();

		ICardView view = (ICardView) getView();
		view.hideProgressPopup();
	}

	private void discoverUserAddedGateway(EmailGateway gatewayToAdd) {
		// Disable the wizard's buttons and grid controls while out for processing
		disableView();

		// Display the progress indicator
		String message = getResourceMessage("card01.server.selection.discovery");
		ICardView view = (ICardView) getView();
		view.showProgressPopup(message);

		// Command service to perform the device discovery
		IEmailServiceAsync service = (IEmailServiceAsync) GWT.create(IEmailService.class);
		service.discoverGateway(gatewayToAdd, new AsyncCallback<EmailGateway>() {
			public void onFailure(Throwable error) {
				addDeviceFailure(error);
			}
			public void onSuccess(EmailGateway result) {
				addDeviceSuccess(result);
			}
		});
	}

	private void addDeviceFailure(Throwable error) {
		ICardView view = (ICardView) getView();
		view.hideProgressPopup();
		onServiceCallFailure(error);
	}

	private void addDeviceSuccess(EmailGateway gatewayAdded) {
		// Add the manually discovered gateway to the list of possible items
		addGatewayRowToGrid(gatewayAdded, false, true, true);

		// Re-enable the grid and the buttons
		enableView();

		ICardView view = (ICardView) getView();
		view.hideProgressPopup();
	}

	// Enable the grid and the buttons depending on the selection state
	private void enableView() {
		IGatewayCard01ServerSelectionView view = (IGatewayCard01ServerSelectionView) getView();

		IEmailWizardModel wizardModel = (IEmailWizardModel) getCardModel();

		boolean isItemSelected = false;
		// Next is enabled for any selection, including the 'No Selection' row.
		if (!_selectedGatewayId.equals("")) {
			isItemSelected = true;
		}

		// The add button is enabled when multiple email quick sets are allowed. Otherwise it is
		// enabled only while no gateway is configured.
		boolean addButtonEnabled = false;
		if (wizardModel.isMultipleEmailQuickSetsAllowed()) {
			addButtonEnabled = true;
		}
		else {
			List<EmailGateway> gateways = wizardModel.getConfiguredGateways();
			addButtonEnabled = (gateways.size() == 0);
		}

		// Enable the grid and the necessary buttons depending on the selection state
		view.setGatewayGridSelectionEnabled(true);
		view.setWidgetEnabled("card01-gateway-selection-refresh-button", true);
		view.setWidgetEnabled("card01-gateway-selection-add-button", addButtonEnabled);
		setNextNavigationButtonEnabled(isItemSelected);
		setCancelNavigationButtonEnabled(true);
	}

	// Disable the grid, the add/refresh buttons, and the next/cancel buttons
	private void disableView() {
		IGatewayCard01ServerSelectionView view = (IGatewayCard01ServerSelectionView) getView();

		view.setGatewayGridSelectionEnabled(false);
		view.setWidgetEnabled("card01-gateway-selection-add-button", false);
		view.setWidgetEnabled("card01-gateway-selection-refresh-button", false);
		setNextNavigationButtonEnabled(false);
		setCancelNavigationButtonEnabled(false);
	}

	// Return the gateway with the specified key, or return null if not
	// present in the map.
	private EmailGateway getEmailGatewayFromMap(String key) {
		// Returns null when the key is not in the map.
		EmailGateway gateway = null;
		if (isGatewayInMap(key)) {
			gateway = _gatewayMap.get(key);
		}

		return gateway;
	}

	private boolean isGatewayInMap(String key) {
		return _gatewayMap.containsKey(key);
	}

	// Retrieve the list of gateways from both the wizard model and auto-discovery,
	// and put them into the grid.
	private void setGatewaySelectionList() {
		IEmailWizardModel wizardModel = (IEmailWizardModel) getCardModel();
		boolean multipleGatewaysAllowed = wizardModel.isMultipleGatewaysAllowed();

		// Add any configured gateway information from the wizard model.
		EmailGateway gateway = null;
		List<EmailGateway> gateways = wizardModel.getConfiguredGateways();
		boolean supportExistingGateway = true;
		// When gateways are configured, the 'No Selection' row is added and preselected first, and
		// the configured rows follow it.
		if (gateways != null && gateways.size() > 0) {
			// If multiple gateways are allowed then display both configured
		    // and discovered devices.
			// Otherwise, just display the configured gateway.
			if (multipleGatewaysAllowed) {
				supportExistingGateway = true;
			}
			else {
				supportExistingGateway = false;
			}

			// Add the 'Use Existing Configuration' row to the grid
			addUseExistingSelectionRowToGrid();

			// Add the configured gateway information to the grid
			Iterator<EmailGateway> iter = gateways.iterator();
			while (iter.hasNext()) {
				gateway = iter.next();
				addGatewayRowToGrid(gateway, true, false, false);
			}
		}

		// Add any discovered gateway information from the email server.
		if (supportExistingGateway) {
			gateways = wizardModel.getDiscoveredGateways();
			if (gateways != null && gateways.size() > 0) {
				// Add the discovered gateway information to the grid
				Iterator<EmailGateway> iter = gateways.iterator();
				while (iter.hasNext()) {
					gateway = iter.next();
					addGatewayRowToGrid(gateway, false, false, false);
				}
			}
		}
	}

}
