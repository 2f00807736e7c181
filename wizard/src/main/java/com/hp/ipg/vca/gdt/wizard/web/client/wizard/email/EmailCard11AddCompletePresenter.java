package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.GdtImageResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardGdtReportGridView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLog;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;

/**
 * Card Presenter Class
 * 
 * <p>
 * This class handles the presentation logic for the add complete card. It displays the change log records of the
 * card model together with the result of the previous card's process.
 * 
 */
public class EmailCard11AddCompletePresenter extends AbstractCardPresenter {
	/**
	 * The default is NONE, and every value other than SUCCESS takes the failure path. The title
	 * and images therefore show failure until a successful result is stored.
	 */
	private IWizardPresenter.ProcessResults _previousCardProcessResults = IWizardPresenter.ProcessResults.NONE;
	private String _gridLabelStyle = "card11-add-complete-grid-label";
	private String _gridStyle = "card11-add-complete-grid";
	private String _gridPanelStyle = "card11-add-complete-grid-panel";
	private String _scrollPanelStyle = "card11-add-complete-grid-scroll-panel";
	private String _featureEnableStyle = "card11-add-complete-feature-enable";
	private String _directionStyle = "card11-add-complete-direction";

	private String _descriptionStyle = "card11-add-complete-description";
	private String _descriptionPanelStyle = "card11-add-complete-description-panel";

	private String _valueStyle = "card11-add-complete-value";
	private String _valuePanelStyle = "card11-add-complete-value-panel";

	private String _imageStyle = "card11-add-complete-image";
	private String _imagePanelStyle = "card11-add-complete-image-panel";

	/**
	 * Default Constructor
	 * Adds the card specific style names to the grid report view.
	 * 
	 * @param parentWizard
	 *            Referent to the parent wizard that contains all of the cards for 
	 *            the wizard.
	 * @param parentCard
	 *            Reference to the Card object that instantiated this presenter.
	 *            Used to interface with the card view.
	 * @param view
	 *            Reference to the card view that is constructed by the Card object
	 *            that instantiated the presenter. Defines the view layout and
	 *            behavior.
	 */
	public EmailCard11AddCompletePresenter(IWizard parentWizard, ICard parentCard, ICardView view) {
		super(parentWizard, parentCard, view);

		// The view must implement ICardGdtReportGridView, or this cast fails at construction.
		ICardGdtReportGridView gridView = (ICardGdtReportGridView) view;

		// These calls add card11-specific styles to the shared report-grid widget ids, so this
		// card is styled apart from the confirmation card.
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
	 * Clear all fields and grid report view fields.
	 */
	@Override
	public void clearCardFields() {
		clearAllFieldErrors();

		ICardGdtReportGridView gridView = (ICardGdtReportGridView) getView();
		// getView() is checked for null before the grid is cleared.
		if (gridView != null) {
			gridView.clearGridReportFields();
		}
	}

	/**
	 * Stores the previous card's result, sets the direction and grid label text for the success or failure path,
	 * fills the card fields and sets the navigation buttons.
	 * 
	 * @param direction
	 *            Indicates whether the wizard is moving forward or backward when entering the card.
	 * @param previousCardResults
	 *            results of the previous card's process
	 */
	@Override
	public void enteringCard(ICardPresenter.NavigationDirection direction, IWizardPresenter.ProcessResults previousCardResults) {
		// The result is stored first because getCardTitle and setChangeLogFields, both reached
		// through setCardFields below, read this field. Storing it later would show the previous
		// entry's outcome.
		_previousCardProcessResults = previousCardResults;
		
		IWizard wizard = getWizard();
		ICardView cardView = (ICardView) getView();
		
		if (cardView != null) {
			// Set the direction and grid label determining if success or failure path
			String directionText;
			String gridLabelText;
			// Only SUCCESS selects the success text; NONE and FAILURE both use the failure text.
			if (_previousCardProcessResults == IWizardPresenter.ProcessResults.SUCCESS) {
				directionText = getResourceMessage("card11.add.complete.success.direction");
				gridLabelText = getResourceMessage("common.complete.success.grid.label");
			} else {
				directionText = getResourceMessage("card11.add.complete.failure.direction");
				gridLabelText = getResourceMessage("common.complete.failue.grid.label");
			}

			// Set the direction and label text
			cardView.setWidgetText("common-report-grid-view-direction", directionText);
			cardView.setWidgetText("common-report-grid-view-grid-label", gridLabelText);
		}

		// Only the finish button's tooltip is set, since finish is the only navigation button left
		// enabled.
		wizard.setNavigationButtonTooltip("wizard-finish-button", getResourceMessage("card11.add.complete.nav.finish.tooltip"));
		
		// Set the grid report fields using the current data in the model.
		setCardFields();
		// Clear out any error conditions.
		clearAllFieldErrors();

		// Last card in the wizard, turn off previous and next navigation buttons
		setPreviousNavigationButtonEnabled(false);
		// Previous and next stay off, so the card can be left only through finish.
		setNextNavigationButtonEnabled(false);

		// Enable finish, cancel disabled
		setFinishNavigationButtonEnabled(true);
		// Cancel is also turned off, leaving finish as the single enabled button.
		setCancelNavigationButtonEnabled(false);
	}

	/**
	 * Stub method.
	 */
	@Override
	protected final void clearAllFieldErrors() {
		// nothing to do here
	}

	/**
	 * Returns the card title string.
	 * 
	 * @return card title string
	 */
	@Override
	protected String getCardTitle() {
		// The title follows the stored result, so it is valid only after enteringCard has run.
		// NONE gives the failure title.
		String cardTitle = getResourceMessage("card11.add.complete.success.title");

		// If there was a failure, use a different title
		if (_previousCardProcessResults != IWizardPresenter.ProcessResults.SUCCESS) {
			cardTitle = getResourceMessage("card11.add.complete.failure.title");
		}

		return cardTitle;
	}

	/**
	 * Retrieves the string for the wizard title
	 * 
	 * @return String containing the localized wizard title.
	 */
	@Override
	protected String getWizardTitle() {
		return getResourceMessage("console.email.wizard.card.title");
	}

	/**
	 * Stub method.
	 */
	@Override
	protected void initializeValidationFields() {
	}

	/**
	 * Reports the exit process as completed and successful to the wizard presenter.
	 * 
	 * @param direction
	 *            IWizard card navigation direction, forward or backward.
	 */
	@Override
	public void performExitProcesses(ICardPresenter.NavigationDirection direction) {
		// This always reports COMPLETE_AND_VALID with SUCCESS, whatever the direction or the
		// earlier outcome.
		getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID, IWizardPresenter.ProcessResults.SUCCESS);
	}

	/**
	 * Sets the card title, labels and the change log grid report fields.
	 */
	@Override
	public final void setCardFields() {
		// Set the card title and labels
		setupCardTitleLabelDeviceInformation(true);

		// The grid rows are added after the title and labels.
		setChangeLogFields();
	}

	/**
	 * The direction and grid label text are set in the enteringCard method as the text depends on whether the
	 * previous card process was a success or a failure.
	 */
	@Override
	public void setWidgetTextAndTooltips() {
		// Nothing to do here
	}

	/**
	 * Adds the records in the change log as grid report fields. The image for each record is set by the result of the
	 * previous card process: the success image on success, otherwise the fail image.
	 */
	private void setChangeLogFields() {
		ICardGdtReportGridView view = (ICardGdtReportGridView) getView();

		if (view != null) {
			// Add list of enabled features
			ChangeLog changeLog = getCardModel().getChangeLog();

			// Set the image depending on success or failure of the operation
			String imgURL;
			// The image is chosen once, so every row carries the same success or fail image.
			if (_previousCardProcessResults == IWizardPresenter.ProcessResults.SUCCESS) {
				imgURL = GdtImageResourceBundle.INSTANCE.success_image().getURL();
			} else {
				imgURL = GdtImageResourceBundle.INSTANCE.fail_image().getURL();
			}

			// One row is added per change log key; an empty change log leaves the grid empty.
			for (String key : changeLog.keys()) {
				ChangeLogRecord clr = changeLog.get(key);
				view.addGridReportField(clr.getDescription(), clr.getNewValue(), imgURL);
			}
		}
	}
}
