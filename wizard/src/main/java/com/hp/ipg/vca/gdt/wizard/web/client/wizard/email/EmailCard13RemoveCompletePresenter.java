/*
 * Drives the last card of the email quick-set removal flow. On entry it records the previous
 * card's process result, and that result picks the success or failure label texts, card title and
 * row images. On forward entry it rebuilds a map from the model's quick sets under unique keys and
 * lists only those whose status is REMOVE. It leaves Finish as the only enabled navigation button,
 * and its exit step always reports completion as successful.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.google.gwt.resources.client.ImageResource;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtImageResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EmailCard13RemoveCompletePresenter extends AbstractCardPresenter {

	/**
	 * Keyed by generateQuickSetId, so quick sets sharing a name still get distinct keys; rebuilt
	 * on every forward entry.
	 */
	private Map<String, EmailQuickSet> _quickSetMap = new HashMap<String, EmailQuickSet>();
	/**
	 * Any value other than SUCCESS, including this initial NONE, is treated as failure by the
	 * labels, the title and the row images.
	 */
	private IWizardPresenter.ProcessResults _previousCardProcessResults = IWizardPresenter.ProcessResults.NONE;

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
	public EmailCard13RemoveCompletePresenter(IWizard iWizard, ICard iCard, ICardView iCardView) {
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

		// Must be stored before setCardFields runs, because repaintQuickSetList and getCardTitle
		// read this field.
		_previousCardProcessResults = previousCardProcessResults;

		IWizard wizard = getWizard();
		ICardView view = ((ICardView) getView());

		// With no view the labels are skipped, but the navigation buttons below are still set.
		if (view != null) {
        String labelText = null;
        String labelTextBottom = null;
        if (_previousCardProcessResults == IWizardPresenter.ProcessResults.SUCCESS) {
        	labelText = getResourceMessage("card13.remove.complete.success.results");
        	labelTextBottom = getResourceMessage("card13.remove.complete.success.direction");
        } else {
        	labelText = getResourceMessage("card13.remove.complete.failure.results");
        	labelTextBottom = getResourceMessage("card13.remove.complete.failure.direction");
        }

        view.setWidgetText("card13-remove-report-top-label", labelText);
        view.setWidgetText("card13-remove-report-bottom-label", labelTextBottom);
    }

		wizard.setNavigationButtonTooltip("wizard-finish-button",
				getResourceMessage("card13.remove.complete.nav.finish.tooltip"));

		// Only forward entry rebuilds the list; entering in any other direction keeps the rows
		// already shown.
		if (navigationDirection == ICardPresenter.NavigationDirection.FORWARD) {
			setCardFields();
		}

		clearAllFieldErrors();

		// After this block Finish is the only navigation button left enabled, so the user cannot
		// go back or cancel.
		setPreviousNavigationButtonEnabled(false);  // no more navigating backward
		setNextNavigationButtonEnabled(false);      // no more navigating forward
		setFinishNavigationButtonEnabled(true);
		setCancelNavigationButtonEnabled(false);
	}

	/**
	 * Override abstract method.
	 * 
	 * @param navigationDirection
	 *            NavigationDirection
	 */
	@Override
	public void performExitProcesses(ICardPresenter.NavigationDirection navigationDirection) {
        // Reports COMPLETE_AND_VALID and SUCCESS whatever the direction or the stored removal
        // result.
        getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID, IWizardPresenter.ProcessResults.SUCCESS);
	}

	/**
	 * Override abstract method.
	 */
	@Override
	public final void setCardFields() {
		setQuickSetListDisplay();
		setupCardTitleLabelDeviceInformation(true);
	}

	/**
	 * Override abstract method.
	 */
	@Override
	public void setWidgetTextAndTooltips() {

		IEmailCard13RemoveCompleteView view = (IEmailCard13RemoveCompleteView) getView();

		if (view != null) {

			view.setColumnCaption("card13-remove-report-grid-name-column", getResourceMessage("card13.remove.complete.quick.set.name.column"));
			view.setColumnCaption("card13-remove-report-grid-description-column",
					getResourceMessage("card13.remove.complete.quick.set.description.column"));
			view.setColumnCaption("card13-remove-report-grid-addl-data-column", getResourceMessage("card13.remove.complete.quick.set.email.column"));
		}
	}

	/**
	 * Override abstract method.
	 */
	@Override
	protected final void clearAllFieldErrors() {
	}

	/**
	 * Override abstract method.
	 * 
	 * @return String
	 */
	@Override
	protected String getCardTitle() {
		// Starts with the success title and switches to the failure title for any other result;
		// for example, FAILURE or NONE both give the failure title.
		String labelText = getResourceMessage("card13.remove.complete.success.title");

		if (_previousCardProcessResults != IWizardPresenter.ProcessResults.SUCCESS) {
			labelText = getResourceMessage("card13.remove.complete.failure.title");
		}

		return labelText;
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
	 * Override abstract method.
	 */
	@Override
	protected void initializeValidationFields() {
	}

	/**
	 * Removes all registered Quick Sets from the view.
	 */
	private void clearQuickSetListDisplay() {
		IEmailCard13RemoveCompleteView view = (IEmailCard13RemoveCompleteView) getView();

		if (view != null) {
			view.clearQuickSetRows(true, true);
		}
	}

	/**
	 * Builds all registered Quick Sets map.
	 */
	private void setQuickSetListDisplay() {
		clearQuickSetMap();

		Map<String, EmailQuickSet> cardModelQuickSets = ((IEmailWizardModel) getCardModel()).getEmailQuickSets();

		if (cardModelQuickSets != null) {
			for (EmailQuickSet quickSet : cardModelQuickSets.values()) {
				addQuickSetToMap(generateQuickSetId(quickSet), quickSet);
			}
		}

		repaintQuickSetList();
	}

	/**
	 * Repaints Quick Set list.
	 */
	private void repaintQuickSetList() {
		IEmailCard13RemoveCompleteView view = (IEmailCard13RemoveCompleteView) getView();

		if (view != null) {
			Set<String> keys = _quickSetMap.keySet();

			// The view is cleared before rows are added, so re-entering the card does not
			// duplicate rows.
			clearQuickSetListDisplay();

			ImageResource imageUrl = null;
			for (String quickSetId : keys) {
				EmailQuickSet quickSetObj = _quickSetMap.get(quickSetId);

				String name = quickSetObj.getName();
				String description = quickSetObj.getDescription();
				String device = quickSetObj.getEmailFromAddress();
				String tooltip = "";
				
				// The image depends only on the stored result, so every row in one repaint gets
				// the same image.
				if (_previousCardProcessResults == IWizardPresenter.ProcessResults.SUCCESS) {
					imageUrl = GdtImageResourceBundle.INSTANCE.success_image();
			      }else{
			          imageUrl = GdtImageResourceBundle.INSTANCE.fail_image(); 	  
			      }
				
				// Quick sets in any other status stay in the map but are not shown. Rows go in
				// with isEnabled false, unlike the confirmation card, which passes true.
				boolean isEnabled = quickSetObj.getStatus() == EmailQuickSet.QuickSetStatus.REMOVE;
				if (isEnabled){
					view.addQuickSetRowToGrid(quickSetId, name, description, device, tooltip, false, imageUrl);
				}
			}
		}
	}

	/**
	 * Adds Quick Set object to Quick Set MAP.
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
	 * Clears Quick Set MAP.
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
		String id = null;
		String idName = quickSetObj.getName();

		// Appends 1, 2, … until the key is unused; for example, with "Scan" and "Scan1" already in
		// the map, another "Scan" gets "Scan2". The result depends on the map's iteration order
		// over the model's values.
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
}
