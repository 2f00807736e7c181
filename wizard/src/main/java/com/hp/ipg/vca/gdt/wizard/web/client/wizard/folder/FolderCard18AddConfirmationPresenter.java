package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtImageResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardGdtReportGridView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLog;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;
import com.hp.ipg.vca.gdt.wizard.web.model.FileSystemPath;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IFileSystemPath;
import com.hp.ipg.vca.gdt.wizard.web.model.ISharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.SharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSCreateDirectoryExistsException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFCreateShortcutException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFTestShareSmbAuthorizationException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IFileSystemService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IFileSystemServiceAsync;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterServiceAsync;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.ISharedNetworkFolderService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.ISharedNetworkFolderServiceAsync;

import java.util.LinkedList;
import java.util.List;

/**
 * Presenter for the folder add confirmation card. Leaving the card forward runs a chain of service
 * calls: create directory, create share, optional desktop shortcut, configure printer. Each step
 * marks its change log records SUCCESS or FAIL, and the next step starts only from the previous
 * step's callback.
 */
public class FolderCard18AddConfirmationPresenter extends AbstractCardPresenter implements IGdtDialogBoxEventHandler {
	private String _gridLabelStyle = "card18-add-confirmation-grid-label";
	private String _gridStyle = "card18-add-confirmation-grid";
	private String _gridPanelStyle = "card18-add-confirmation-grid-panel";
	private String _scrollPanelStyle = "card18-add-confirmation-grid-scroll-panel";
	private String _featureEnableStyle = "card18-add-confirmation-feature-enable";
	private String _directionStyle = "card18-add-confirmation-direction";
	private String _descriptionStyle = "card18-add-confirmation-description";
	private String _descriptionPanelStyle = "card18-add-confirmation-description-panel";
	private String _imageStyle = "card18-add-confirmation-image";
	private String _imagePanelStyle = "card18-add-confirmation-image-panel";
	private String _valueStyle = "card18-add-confirmation-value";
	private String _valuePanelStyle = "card18-add-confirmation-value-panel";

	public FolderCard18AddConfirmationPresenter(IWizard wizard, ICard card, ICardView view) {
		// The view must implement ICardGdtReportGridView, or the cast below throws
		// ClassCastException. Each call pairs a common grid widget id with this card's own style
		// name.
		super(wizard, card, view);
		// Build grid with item to be confirmed. The rows are added in
		// setCardFields().
		ICardGdtReportGridView gridView = (ICardGdtReportGridView) view;
		// Add style names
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
	 * Modal dialog box cancel button was clicked. This handler is here to
	 * complete the implementation. It should not be used.
	 */
	public void gdtDialogBoxCancelButtonClicked(String dialogCaption) {
	}

	/**
	 * Modal dialog box okay button was clicked. This handler shuts down the
	 * dialog box and exits the wizard.
	 */
	public void gdtDialogBoxOkButtonClicked(String dialogCaption) {
		// Have the view hide the dialog box
		ICardView cardView = (ICardView) getView();
		cardView.hideErrorDialog();
		// Use the failure wizard navigation to close the entire wizard.
		// The flag is set only by shareCreationException on an SMB authorization failure.
		// enteringCard clears it again.
		if(_authorizationExceptionCaught == true){
			((IFolderWizardPresenter)getWizard().getPresenter()).exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID, IWizardPresenter.ProcessResults.FAILURE, true);
		} else {
			getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID, IWizardPresenter.ProcessResults.FAILURE);
		}
	}

	/**
	 * Clear all of the fields.
	 */
	public void clearCardFields() {
		// Clear field errors
		clearAllFieldErrors();
		// Clear view values
		ICardGdtReportGridView view = (ICardGdtReportGridView) getView();
		if (view != null) {
			view.clearGridReportFields();
		}
	}

	/**
	 * Clears the authorization flag so a failure from an earlier visit cannot change how the error
	 * dialog exits the wizard.
	 */
	public void enteringCard(ICardPresenter.NavigationDirection direction, IWizardPresenter.ProcessResults processResults) {
		super.enteringCard(direction, processResults);
		// Indicate that we do not have an authorization exception
		_authorizationExceptionCaught = false;
		// Get wizard
		IWizard wizard = getWizard();
		// Change the next button text for this card
		wizard.setNavigationButtonText("wizard-next-button", getResourceMessage("card18.add.confirmation.nav.next.text"));
		wizard.setNavigationButtonTooltip("wizard-next-button", getResourceMessage("card18.add.confirmation.nav.next.tooltip"));
		// Make sure that finish cannot be pressed
		setFinishNavigationButtonEnabled(false);
		// Enable the navigation buttons, in case they were disabled before
		enableNavigationButtons(true);
	}

	/**
	 * Restores the wizard's default navigation texts that enteringCard replaced, then empties the
	 * grid. Nothing is reset when there is no wizard.
	 */
	public void exitingCard(ICardPresenter.NavigationDirection d) {
		// Get wizard
		IWizard wizard = getWizard();
		ICardGdtReportGridView view = (ICardGdtReportGridView) getView();
		// Set wizard navigation buttons and reset the values of the other view
		// objects also.
		if (wizard != null) {
			wizard.setWizardNavigationTextAndTooltips();
			// Clear the card fields
			clearCardFields();

		}
	}

	/**
	 * Only forward navigation runs the service chain. Backward exits do nothing here. The wizard
	 * finishes leaving the card only when a callback reports exitProcessCompleted.
	 */
	public void performExitProcesses(ICardPresenter.NavigationDirection d) {
		if (d == ICardPresenter.NavigationDirection.FORWARD) {
			// Disable navigation buttons while the process takes place
			enableNavigationButtons(false);
			// Show progress
			showProgressPopup(getResourceMessage("card18.add.confirmation.device.configuration"));
			// Get value
			IFolderWizardModelSingleQuickSet model = (IFolderWizardModelSingleQuickSet) getCardModel();
			// Set override flag
			model.setOverrideEnable(true);
			// Create directory in filesystem service
			String hostPath = model.getSingleQuickSetHostPath();
			// The directory is created before the share, because the share is built on this path.
			IFileSystemPath fsPath = new FileSystemPath(hostPath);
			// Initiate process of creating sharing
			createDirectoryInFileSystemService(fsPath);
		}
	}

	/**
	 * The grid rows come from the change log, so the log must be filled before this runs.
	 */
	public final void setCardFields() {
		// Card title
		setupCardTitleLabelDeviceInformation(true);
		// Set fields from model
		setChangeLogFields();
	}

	public void setWidgetTextAndTooltips() {
		// Get card view
		IGdtView view = getView();
		if (view != null) {
			// Grid
			String s = getResourceMessage("common.confirmation.grid.label");
			view.setWidgetText("common-report-grid-view-grid-label", s);
			// Direction
			s = getResourceMessage("card18.add.confirmation.direction");
			view.setWidgetText("common-report-grid-view-direction", s);
		}
	}

	protected final void clearAllFieldErrors() {
	}

	protected String getCardTitle() {
		return getResourceMessage("card18.add.confirmation.title");
	}

	protected String getWizardTitle() {
		return getResourceMessage("console.folder.wizard.card.title");
	}

	protected void initializeValidationFields() {
	}

	private void createDirectoryInFileSystemService(IFileSystemPath fileSystemPath) {
		// Asynchronous file system service
		IFileSystemServiceAsync service = GWT.create(IFileSystemService.class);
		// Create directory in the file system service
		service.createDirectory(fileSystemPath, new AsyncCallback<IFileSystemPath>() {
			// If the directory already exists, the step counts as success and the chain goes on.
			// Any other failure marks the host path record FAIL and stops the chain.
			public void onFailure(Throwable caught) {
				String key = getResourceMessage("card18.add.confirmation.change.log.share.host.path");
				// If the exception is a FS create exists exceptions, this is OK
				// and should
				// not cause the wizard to exit.
				if (caught instanceof FSCreateDirectoryExistsException) {
					setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
					prepareAndCallCreateShare(fileSystemPath.getPath());
				} else // Otherwise, the folder creation has failed.
				{
					setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.FAIL);
					// Hide the progress popup prior to showing the error popup
					ICardView cardView = (ICardView) getView();
					// The progress popup is hidden before the error popup is shown.
					cardView.hideProgressPopup();
					// Handle service call failure
					onServiceCallFailure(caught);
				}
			}

			public void onSuccess(IFileSystemPath result) {
				String key = getResourceMessage("card18.add.confirmation.change.log.share.host.path");
				setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);

				prepareAndCallCreateShare(fileSystemPath.getPath());
			}
		});
	}

	/**
	 * Configure the printer with the credentials gathered in previous steps.
	 */
	private void configurePrinter() {
		// Credentials are blanked before packVariablesIntoDeviceAttributes, so a user who declined
		// them sends empty strings and not stale values. Moving the packing above this block would
		// send the old values.
		IFolderWizardModelSingleQuickSet model = (IFolderWizardModelSingleQuickSet) getCardModel();

		// If they do not want to configure credentials, then clear them out.
		if (model.getConfigureCredentials() == false) {
			model.setSingleQuickSetDomain("");
			model.setSingleQuickSetUsername("");
			model.setSingleQuickSetPassword("");
		}

		// Get device
		IDevice device = getDevice();

		// Pack the model parameters into device attributes
		packVariablesIntoDeviceAttributes(device);

		// Get printer service
		IPrinterServiceAsync service = GWT.create(IPrinterService.class);

		// Call configure.
		service.configure(device, new AsyncCallback<IDevice>() {
			public void onFailure(Throwable caught) {
				ICardView cardView = (ICardView) getView();
				cardView.hideProgressPopup();
				onServiceCallFailure(caught);
			}

			// Every key marked here must already exist in the change log. setChangeRecordStatus
			// uses the record without a null check.
			public void onSuccess(IDevice result) {
				String key = getResourceMessage("card18.add.confirmation.change.log.share.unc.path");
				setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
				key = getResourceMessage("card18.add.confirmation.change.log.domain");
				setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
				key = getResourceMessage("card18.add.confirmation.change.log.username");
				setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
				key = getResourceMessage("card18.add.confirmation.change.log.password");
				setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
				key = getResourceMessage("common.card.scan.settings.change.log.scan.type");
				setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
				key = getResourceMessage("common.card.scan.settings.change.log.resolution");
				setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
				key = getResourceMessage("common.card.scan.settings.change.log.document.type");
				setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
				key = getResourceMessage("common.card.scan.settings.change.log.quality");
				setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
				// Navigation should complete
				getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID, IWizardPresenter.ProcessResults.SUCCESS);
				// false keeps the navigation buttons disabled. exitProcessCompleted above has
				// already moved the wizard on.
				hideProgressPopup(false);
			}
		});
	}

	/**
	 * The service takes a list, so the single folder is sent as a one-element list.
	 */
	private void createShare(ISharedFolder shareFolder) {
		// Create list
		List<ISharedFolder> list = new LinkedList<ISharedFolder>();
		list.add(shareFolder);
		// Get service
		ISharedNetworkFolderServiceAsync service = GWT.create(ISharedNetworkFolderService.class);
		// Create shared folder in the service
		service.createShares(list, new AsyncCallback<List<ISharedFolder>>() {
			public void onFailure(Throwable caught) {
				shareCreationException(caught);
			}

			public void onSuccess(List<ISharedFolder> result) {
				// createShare was successful
				String key = getResourceMessage("card18.add.confirmation.change.log.quick.set.name");
				setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
				key = getResourceMessage("card18.add.confirmation.change.log.quick.set.description");
				setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
				// Log when a single share was created
				if (result.size() == 1) {
					ISharedFolder sf = result.get(0);
					Log.debug("1 share created");
				}
				// Make shortcut if required. If no shortcut is required, then
				// configure the printer
				createShortcut(shareFolder);
			}
		});
	}

	private void createShortcut(ISharedFolder shareFolder) {
		// Create shortcut if required
		IFolderWizardModelSingleQuickSet model = (IFolderWizardModelSingleQuickSet) getCardModel();
		// When no shortcut is wanted, the shortcut record is still marked SUCCESS and printer
		// configuration goes on.
		if (model.getSingleQuickSetCreateShortcut()) {
			// Get service
			ISharedNetworkFolderServiceAsync service = GWT.create(ISharedNetworkFolderService.class);
			// Make shortcut
			service.makeShortcutOnDesktop(shareFolder, new AsyncCallback<ISharedFolder>() {
				public void onFailure(Throwable caught) {
					shortcutCreationException(caught);
				}

				public void onSuccess(ISharedFolder result) {
					String key = getResourceMessage("card18.add.confirmation.change.log.shortcut");
					setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
					configurePrinter();
				}
			});
		} else {
			String key = getResourceMessage("card18.add.confirmation.change.log.shortcut");
			setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
			configurePrinter();
		}
	}

	private void enableNavigationButtons(boolean enabled) {
		// Enable/disable the buttons
		setCancelNavigationButtonEnabled(enabled);
		setNextNavigationButtonEnabled(enabled);
		setPreviousNavigationButtonEnabled(enabled);
	}

	/*
	 * If navigationUpdate = true, the navigation buttons are enabled, and the
	 * popup is removed. Otherwise, only the popup is removed.
	 * 
	 * @param navigationUpdate
	 */
	private void hideProgressPopup(boolean navigationUpdate) {
		// Get card view
		ICardView cardView = (ICardView) getView();
		// Passing true re-enables cancel, next and previous. The popup is hidden either way.
		if (navigationUpdate) {
			// Enable navigation buttons
			setCancelNavigationButtonEnabled(navigationUpdate);
			setNextNavigationButtonEnabled(navigationUpdate);
			setPreviousNavigationButtonEnabled(navigationUpdate);
		}
		// Hide the progress popup
		cardView.hideProgressPopup();
	}

	/**
	 * This method is called once the folder path exists in the file system.
	 * It builds the shared folder from the model and invokes
	 * createShare(ISharedFolder).
	 * 
	 * @param inputHostPath
	 */
	private void prepareAndCallCreateShare(String inputHostPath) {

		// Create folder
		ISharedFolder folder = new SharedFolder();

		// Get model
		IFolderWizardModelSingleQuickSet model = (IFolderWizardModelSingleQuickSet) getCardModel();
		// Get credentials
		String domain = "";
		String username = "";
		String password = "";
		String shareName = "";

		// Get username
		if (model.getSingleQuickSetUsername() != null && !model.getSingleQuickSetUsername().equals("")) {
			username = model.getSingleQuickSetUsername();
			folder.setUserName(username);
		}
		// Get password
		if (model.getSingleQuickSetPassword() != null && !model.getSingleQuickSetPassword().equals("")) {
			password = model.getSingleQuickSetPassword();
			folder.setPassword(password);
		}

		// A null name becomes "". The path is then the host path ending in the separator.
		if (model.getSingleQuickSetName() != null) {
			shareName = model.getSingleQuickSetName();
		}

		// Set host name
		String hostPath = inputHostPath;

		// If the host path does not end with the file separator, then add it
		if (!hostPath.endsWith(getResourceMessage("file.separator"))) {
			hostPath = hostPath + getResourceMessage("file.separator");
		}

		// Build the full file system path on the client
		String hostNamePath = hostPath + shareName;

		// Set share name and host path
		folder.setShareName(shareName);
		folder.setFileSystemPath(hostNamePath);

		createShare(folder);
	}

	/**
	 * Every record gets the same check-mark image, whatever its status. Rows appear in the order
	 * of cl.keys().
	 */
	private void setChangeLogFields() {
		// Get view
		ICardGdtReportGridView view = (ICardGdtReportGridView) getView();
		if (view != null) {

			// Get change log from model
			ChangeLog cl = getCardModel().getChangeLog();

			// Get check mark url
			String imageUrl = GdtImageResourceBundle.INSTANCE.confirm_image().getURL();

			// Add all records to the panel
			for (String key : cl.keys()) {
				ChangeLogRecord rec = cl.get(key);
				// Add the field to the grid report using: "field name", "value", imageUrl
				view.addGridReportField(rec.getDescription(), rec.getNewValue(), imageUrl);
			}
		}
	}

	/**
	 * Throws if the key is not in the change log.
	 */
	private void setChangeRecordStatus(String key, ChangeLogRecord.ChangeStatus c) {
		ChangeLogRecord rec = getCardModel().getChangeLog().get(key);
		rec.setStatus(c);
	}

	private boolean _authorizationExceptionCaught = false;
	/**
	 * An SMB authorization failure leaves the share records unmarked and sets the flag that the
	 * error dialog's OK handler checks. Any other failure marks the name and description records
	 * FAIL. In both cases the progress popup is hidden and the navigation buttons stay disabled,
	 * so the error dialog is the only way out.
	 */
	private void shareCreationException(Throwable caught) {
		if (caught instanceof SNFTestShareSmbAuthorizationException) {
			_authorizationExceptionCaught = true;
		} else {
			String key = getResourceMessage("card18.add.confirmation.change.log.quick.set.name");
			setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.FAIL);
			key = getResourceMessage("card18.add.confirmation.change.log.quick.set.description");
			setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.FAIL);
		}
		// Handle service call failure
		onServiceCallFailure(caught);
		// Hide the progress popup, but do not enable the navigation buttons
		hideProgressPopup(false);
	}

	/**
	 * SNFCreateShortcutException is not fatal. The shortcut is marked FAIL and printer
	 * configuration still runs. Any other exception ends the chain at the failure popup.
	 */
	private void shortcutCreationException(Throwable caught) {
		String key;
		// Mark the shortcut as failed
		key = getResourceMessage("card18.add.confirmation.change.log.shortcut");
		setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.FAIL);
		// If the exception was a shortcut creation exception, then attempt to
		// configure the printer
		if (caught instanceof SNFCreateShortcutException) {
			configurePrinter();
		} else // all other exceptions just show the failure popup
		{
			// Hide the progress popup, but do not enable the navigation buttons
			hideProgressPopup(false);
			onServiceCallFailure(caught);
		}
	}

	/**
	 * The buttons are disabled before the popup appears, so navigation cannot start while a
	 * service call is pending.
	 */
	private void showProgressPopup(String message) {
		// Get card view
		ICardView cardView = (ICardView) getView();
		// Disable navigation buttons during progress
		setCancelNavigationButtonEnabled(false);
		setNextNavigationButtonEnabled(false);
		setPreviousNavigationButtonEnabled(false);
		// Show the progress popup
		cardView.showProgressPopup(message);
	}

	/*
	 * This method is for DEBUG only.
	 */
	private void performDebugNavigtionWithoutConfig() {
		// Simulate a string to be set in the exit processing
		String key = getResourceMessage("card18.add.confirmation.change.log.share.host.path");
		// Set to success
		setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
		key = getResourceMessage("card18.add.confirmation.change.log.quick.set.name");
		// Set to success
		setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
		key = getResourceMessage("card18.add.confirmation.change.log.quick.set.description");
		// Set to success
		setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
		key = getResourceMessage("card18.add.confirmation.change.log.shortcut");
		// Set to success
		setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
		key = getResourceMessage("card18.add.confirmation.change.log.share.unc.path");
		// Set to success
		setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
		key = getResourceMessage("card18.add.confirmation.change.log.domain");
		// Set to success
		setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
		key = getResourceMessage("card18.add.confirmation.change.log.username");
		// Set to success
		setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
		key = getResourceMessage("card18.add.confirmation.change.log.password");
		// Set to success
		setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
		key = getResourceMessage("common.card.scan.settings.change.log.scan.type");
		// Set to success
		setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
		key = getResourceMessage("common.card.scan.settings.change.log.resolution");
		// Set to success
		setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
		key = getResourceMessage("common.card.scan.settings.change.log.document.type");
		// Set to success
		setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
		key = getResourceMessage("common.card.scan.settings.change.log.quality");
		// Set to success
		setChangeRecordStatus(key, ChangeLogRecord.ChangeStatus.SUCCESS);
		IWizard wizard = getWizard();
		wizard.getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID, IWizardPresenter.ProcessResults.SUCCESS);
	}
}
