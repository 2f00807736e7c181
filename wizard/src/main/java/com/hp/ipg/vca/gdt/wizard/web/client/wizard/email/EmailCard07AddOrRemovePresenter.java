package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardAddOrRemovePresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardAddOrRemoveView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the Email wizard card for adding or removing quick sets
 */
public class EmailCard07AddOrRemovePresenter extends AbstractCardAddOrRemovePresenter {
    /**
     * Quick Set map used to associate the quick set ID with the actual quick
     * set data element.
     */
    private Map<String, EmailQuickSet> _quickSetMap = new HashMap<String, EmailQuickSet>();

    /**
     * EmailCard07AddOrRemovePresenter constructor
     *
     * @param wizard The wizard
     * @param card The Card with which to associate this view
     * @param view The view
     */
    public EmailCard07AddOrRemovePresenter(IWizard wizard, ICard card, ICardView view) {
        super(wizard, card, view);
    }

    /** Handles a change of a quick set check box selection.
     *
     * @param quickSetId The quick set id of the selected check box.
     * @param checked Flag whether the check box is checked or unchecked.
     */
    public final void quickSetCheckBoxSelectionChanged(String quickSetId, boolean checked) {
        // Derivative class quick set add checkbox clicked event handler.
        derivativeCardQuickSetCheckBoxSelectionChanged(quickSetId, checked);

        // The status update above must run first. The shared EmailQuickSet objects are then
        // already current when isAnyQuickSetMarkedForRemoval scans the model below.
        if (checked) {
            // In add mode the path stays as it is. Any other path, including UNDEFINED, switches
            // to remove mode and selects the remove radio button.
            if (getWizard().getWizardPath() != IWizard.WizardPath.ADD_QUICK_SET) {
                // Not in add mode, so select the remove radio button and
                // switch to remove mode.
                ((ICardAddOrRemoveView)getView()).setCheckBoxValue("card07-add-remove-remove-radio-button", true);
                setWizardPath(IWizard.WizardPath.REMOVE_QUICK_SETS);
            }

            if (!isNextNavigationButtonEnabled()) {
                // If, the next button is not enabled, enable it.
                setNextNavigationButtonEnabled(true);
            }
        }
        else {
            // Unchecking disables Next only once no quick set in the model is still marked REMOVE.
            // Example: with two boxes checked, unchecking one leaves Next enabled.
            if (!isAnyQuickSetMarkedForRemoval()) {
                // No quick set is marked for removal, so disable the next button.
                setNextNavigationButtonEnabled(false);
            }
        }
    }

    /**
    * The clearCardFields method is called after pressing the cancel button
    * or after pressing the finish button
    */
    public void clearCardFields() {
        // Clear ALL field errors.
        clearAllFieldErrors();

        // Get a reference to the card view so that we don't have to make all
        // calls using (ICardAddOrRemoveView)getView().
        ICardAddOrRemoveView card07View = (ICardAddOrRemoveView)getView();

        // With no view, only the field errors are cleared.
        if (card07View != null) {
            // Clear add/remove card quick set grid rows.
            card07View.clearQuickSetGridRows(true, true);

            // Both radio buttons end up off, so neither add nor remove mode shows as selected.
            card07View.setCheckBoxValue("card07-add-remove-add-radio-button", false);
            card07View.setCheckBoxValue("card07-add-remove-remove-radio-button", false);
        }
    }

    /**
     * Sets the card fields used on this card.
     */
    public final void setCardFields() {
        // Set up the card title label with the device information.
        setupCardTitleLabelDeviceInformation(true);

        // Set the quick set list display used by this card.
        setQuickSetListDisplay();

        // Get a reference to the card view so that we don't have to make all
        // calls using (ICardAddOrRemoveView)getView().
        ICardAddOrRemoveView card07View = (ICardAddOrRemoveView)getView();

        // The ADD_QUICK_SET path is set only when a view exists. Rows are disabled so no remove
        // box can be ticked while add mode is the start state.
        if (card07View != null) {

            // Select the quick set add radio button.
            card07View.setCheckBoxValue("card07-add-remove-add-radio-button", true);

            // Disable all quick set grid rows.
            card07View.setAllGridRowsEnabled(false);

            // Set the Wizard to Add mode.
            getWizard().setWizardPath(IWizard.WizardPath.ADD_QUICK_SET);
        }
    }

    /** 
     * Populates the text and tip fields from a local resource for localization.
     * Calls the derivative card setWidgetTextAndTooltips function.
     */
    public final void setWidgetTextAndTooltips() {
        // The shared direction text is set before the derived card's own texts.
        getView().setWidgetText("card07-add-remove-direction", getResourceMessage("common.card.add.remove.direction"));

        // Derivative card set text and tip fields.
        setDerivativeCardWidgetTextAndTooltips();
    }

    /** Clear the state of selected Quick Sets
    */
    protected final void clearQuickSetSelections() {
        // Clear all quick set selection list objects representing quick set being added or removed.
        Map quickSets = ((IEmailWizardModel)getCardModel()).getEmailQuickSets();

        // A null quick set map is skipped; the view's selections are still cleared below.
        if (quickSets != null) {
            for (Object quickSet : quickSets.values()) {
                EmailQuickSet emailQuickSet = (EmailQuickSet)quickSet;

                // Reset the remove status to unmodified.
                if (emailQuickSet.getStatus() == EmailQuickSet.QuickSetStatus.REMOVE) {
                    // Only REMOVE marks are reset here; quick sets marked ADD keep their status.
                    emailQuickSet.setStatus(EmailQuickSet.QuickSetStatus.UNMODIFIED);
                }
            }
        }

        // Clear quick set Add and remove radio buttons, and clear all ADD quick sets.
        ((ICardAddOrRemoveView)getView()).clearQuickSetSelections();
    }

    /**
     * Marks the quick set for removal when its checkbox is checked, otherwise
     * resets it to unmodified.
     *
     * @param quickSetId Id of the clicked quick set add checkbox.
     * @param checked True if quick set add checkbox is checked, else false.
     */
    protected void derivativeCardQuickSetCheckBoxSelectionChanged(String quickSetId, boolean checked) {
        EmailQuickSet quickSet = null;
        EmailQuickSet.QuickSetStatus quickSetStatus = EmailQuickSet.QuickSetStatus.UNMODIFIED;

        if (checked) {
            quickSetStatus = EmailQuickSet.QuickSetStatus.REMOVE;
        }

        // The lookup uses the generated id, not the name. For duplicate names the id can differ
        // from the name.
        quickSet = _quickSetMap.get(quickSetId);

        // An id not in the map is ignored, and no status changes.
        if (quickSet != null) {
            quickSet.setStatus(quickSetStatus);
        }
    }

    /**
     * Returns the name of the card.
     *
     * @return String The name of the card.
     */
    protected String getCardTitle() {
        return getResourceMessage("card07.add.remove.title");
    }

    /**
     * Returns the name of the wizard.
     *
     * @return String The name of the wizard.
     */
    protected String getWizardTitle() {
        return getResourceMessage("console.email.wizard.card.title");
    }

    /**
     * See if there are any quick set objects that have been selected to be removed.
     *
     * @return True, if any quick sets were marked for removal, else false.
     */
    protected boolean isAnyQuickSetMarkedForRemoval() {
        // A null quick set map counts as nothing marked, and the scan stops at the first REMOVE.
        boolean foundSelectedRemoveQuickSet = false;

        Map quickSets = ((IEmailWizardModel)getCardModel()).getEmailQuickSets();

        if (quickSets != null) {
            for (Object quickSet : quickSets.values()) {
                EmailQuickSet emailQuickSet = (EmailQuickSet)quickSet;

                if (emailQuickSet.getStatus() == EmailQuickSet.QuickSetStatus.REMOVE) {
                    foundSelectedRemoveQuickSet = true;
                    break;
                }
            }
        }

        return foundSelectedRemoveQuickSet;
    }

    /**
     * Prepares all quick sets to be configured for add or remove operations.
     */
    protected final void prepareQuickSetsForConfiguration() {
        // The path is read once, so every quick set is prepared for the same mode. Only marks that
        // match the chosen mode survive. UNDEFINED changes nothing.
        IWizard.WizardPath wizardPath = getWizard().getWizardPath();

        Map quickSets = ((IEmailWizardModel)getCardModel()).getEmailQuickSets();

        if (quickSets != null) {
            for (Object quickSet : quickSets.values()) {
                EmailQuickSet emailQuickSet = (EmailQuickSet)quickSet;

                if (wizardPath == IWizard.WizardPath.ADD_QUICK_SET) {
                    // Prepare quick sets for configuration processing.

                    // If the quick set has been marked for removal, then reset it to unmodified.
                    if (emailQuickSet.getStatus() == EmailQuickSet.QuickSetStatus.REMOVE) {
                        emailQuickSet.setStatus(EmailQuickSet.QuickSetStatus.UNMODIFIED);
                    }
                }
                else
                if (wizardPath == IWizard.WizardPath.REMOVE_QUICK_SETS) {
                    // Prepare quick sets for deletion processing..

                    if (emailQuickSet.getStatus() == EmailQuickSet.QuickSetStatus.ADD) {
                        // If the quick set has been marked for addition, then reset it to unmodified.
                        emailQuickSet.setStatus(EmailQuickSet.QuickSetStatus.UNMODIFIED);
                    }
                }
            }
        }
    }

    /**
     * Call derivative cards widget text and tooltips.
     */
    protected void setDerivativeCardWidgetTextAndTooltips() {
        ICardAddOrRemoveView card07View = (ICardAddOrRemoveView)getView();

        if (card07View != null) {
            card07View.setWidgetText("card07-add-remove-add-radio-button", getResourceMessage("card07.add.remove.add.radio.button"));

            card07View.setWidgetTooltip("card07-add-remove-add-radio-button", getResourceMessage("card07.add.remove.add.radio.button.tooltip"));

            card07View.setWidgetText("card07-add-remove-remove-radio-button", getResourceMessage("card07.add.remove.remove.radio.button"));

            card07View.setWidgetTooltip("card07-add-remove-remove-radio-button", getResourceMessage("card07.add.remove.remove.radio.button.tooltip"));

            // Set the name column caption.
            card07View.setGridColumnCaption("card07-add-remove-grid-name-column", getResourceMessage("card07.add.remove.quick.set.name.column"));

            // Set the description column caption.
            card07View.setGridColumnCaption("card07-add-remove-grid-description-column", getResourceMessage("card07.add.remove.quick.set.description.column"));

            // Set the additional data column caption.
            card07View.setGridColumnCaption("card07-add-remove-grid-addl-data-column", getResourceMessage("card07.add.remove.quick.set.email.column"));
        }
    }
    /**
     * Initializes the quick set list display.
     */
    protected void setQuickSetListDisplay() {
        // Clear the original quick set map before adding to it.
        clearQuickSetMap();

        // Initialize the email quick set display map / grid.
        Map quickSets = ((IEmailWizardModel)getCardModel()).getEmailQuickSets();

        // The map is cleared first so that ids from an earlier display cannot make a name look
        // taken. Otherwise that name would get a needless suffix.
        if (quickSets != null) {
            // Add each quick set to the map under a unique id.
            for (Object quickSet : quickSets.values()) {
                EmailQuickSet emailQuickSet = (EmailQuickSet)quickSet;
                // The model map's value order decides which of several same-named quick sets keeps
                // the bare name.
                addQuickSetToMap(generateQuickSetId(emailQuickSet), emailQuickSet);
            }
        }

        // Fill the grid with the quick sets of the map.
        repaintQuickSetMap();
    }

    /**
     * Fill grid with quick sets.
     */
    private void repaintQuickSetMap() {
        // Get the view to update the quick set information display to the
        // screen.
        ICardAddOrRemoveView card07View = (ICardAddOrRemoveView)getView();

        // With no view, the rebuilt id map is kept but nothing is drawn.
        if (card07View != null) {
            String quickSetTip = getResourceMessage("card07.add.remove.quick.set.tooltip");

            // Clear the grid rows.
            card07View.clearQuickSetGridRows(true, true);

            // _quickSetMap is a HashMap, so rows appear in hash order, not in model order.
            for (String quickSetId : _quickSetMap.keySet()) {
                EmailQuickSet quickSet = _quickSetMap.get(quickSetId);
                String quickSetName = quickSet.getName();
                String quickSetDescription = quickSet.getDescription();
                String emailAddress = quickSet.getEmailFromAddress();
                // Default quick set cannot be removed.
                boolean enableRemoveCheckbox = true;

                // The default quick set's row gets a disabled remove box, so it can never be
                // marked REMOVE from this grid.
                if (quickSet.isDefault()) {
                    enableRemoveCheckbox = false;
                }

                card07View.addQuickSetRowToGrid(quickSetId, quickSetName, quickSetDescription, emailAddress, quickSetTip, enableRemoveCheckbox);
            }
        }
    }

    /**
     * Returns a unique identifier that can be used to identify the quick set.
     * If the map already holds a quick set with the same name, a numeric
     * suffix is appended to make the id unique.
     *
     * @param quickSet The quick set.
     * @return String Returns a quick set id.
     */
    private String generateQuickSetId(EmailQuickSet quickSet) {
        String quickSetId = null;

        // Use the quick set name as the id.
        quickSetId = quickSet.getName();

        // Example: three quick sets named "Scan" get "Scan", "Scan1" and "Scan2". If a set really
        // named "Scan1" was added earlier, the third duplicate becomes "Scan2". A null name is
        // used as the key once, then becomes "null1" and so on through string concatenation.
        if (_quickSetMap.containsKey(quickSetId)) {

            // The id is already taken, so a unique id is generated.
            boolean foundUnique = false;
            int counter = 0;

            // The loop always ends because the map is finite, so some suffix is eventually free.
            while (!foundUnique) {
                counter += 1;
                quickSetId = quickSet.getName() + counter;

                if (!_quickSetMap.containsKey(quickSetId)) {
                    foundUnique = true;
                }
            }
        }

        return quickSetId;
    }

    /**
     * Adds the quick set to the _quickSetMap variable for later retrieval.
     *
     * @param id The id of the quick set.
     * @param quickSet The quick set represented with the specified id.
     */
    private void addQuickSetToMap(String id, EmailQuickSet quickSet) {
        // put would replace an existing entry. Ids from generateQuickSetId are never already
        // present, so no quick set is lost.
        _quickSetMap.put(id, quickSet);
    }

    /**
     * Clear the contents of the map.
     */
    private void clearQuickSetMap() {
        // Clear the original quick set map before adding to it.
        _quickSetMap.clear();
    }
}
