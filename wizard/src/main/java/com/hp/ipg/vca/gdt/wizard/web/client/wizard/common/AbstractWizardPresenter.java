/*
 * Connects a wizard, its view and a model: button clicks are passed to the wizard or the view, and
 * the view's card changes set which navigation buttons are enabled. Forward moves go through the
 * current card's exit process, and the card only advances when exitProcessCompleted gets
 * COMPLETE_AND_VALID. Backward moves change the card at once. The shared _wizardPath, set through
 * setWizardPath, picks the next or previous card name in both directions. starupWizard labels the
 * buttons before showing the first card. shutdownWizard needs setModel to have been called first,
 * since it uses _model without a null check.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.hp.ipg.vca.gdt.wizard.web.client.ClientResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtView;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.GdtException;

public abstract class AbstractWizardPresenter implements IWizardPresenter {

    // The class notifies which card to move to base on True/False, Yes/No when wizard is branching
    // Based on what calls it, will notify conditional card
    protected abstract String getNextCardNameBasedOnCondition(String currentCardName);
    protected abstract String getPreviousCardNameBasedOnCondition(String currentCardName);
    protected abstract String getForkCardName();
    protected abstract String getRemovePathFirstCardName();

    protected abstract boolean isCurrentCardPreConditional(String currentCardName);
    protected abstract boolean isCurrentCardPostConditional(String currentCardName);

    /**
     * Create a wizard presenter and initialize its data members
     * @param wizard a wizard
     * @param view a wizard view
     */
    public AbstractWizardPresenter(IWizard wizard, IWizardView view) {
        _wizard = wizard;
        _view = view;
        _model = null;
        // The path starts as UNDEFINED, so any card lookup before setWizardPath is called uses the
        // UNDEFINED path.
        _wizardPath = IWizard.WizardPath.UNDEFINED;
    }

    // Accessors

    @Override
    public final IGdtView getView() {
        return _view;
    }

    @Override
    public final void cancelButtonClicked() {
        _wizard.cancelButtonClicked();
    }

    @Override
    public final void exitProcessCompleted(CardState state, ProcessResults results){
        // For any other state the wizard stays on the current card and no buttons change.
        if (state == CardState.COMPLETE_AND_VALID) {
            IWizardView view = (IWizardView) getView();
             if (view != null) {
                 String currentCardName = view.getCurrentCardName();
                 // The view resolves the next card from the current path. This lets branching
                 // wizards go to different cards from the same card.
                 String nextCardName = view.getNextCardName(_wizardPath, currentCardName);
                 view.moveToNextCard(results, nextCardName);
             }
        }
    }

    @Override
    public final void finishButtonClicked() {
        _wizard.finishButtonClicked();
    }

    @Override
    public final IWizardModel getModel(){
        return _model;
    }

    @Override
    public final IWizard.WizardPath getWizardPath() {
        return _wizardPath;
    }

    @Override
    public final void handleCardChange(String currentCardName) {
        // The first-card test comes before the last-card test. A card that is both first and last
        // therefore gets the first-card states: next enabled and finish disabled.
        if (_view.isFirstCard(currentCardName)) {
            _view.setPreviousButtonEnabled(false);
            _view.setNextButtonEnabled(true);
            _view.setFinishButtonEnabled(false);
            _view.setCancelButtonEnabled(true);
        }
        else if (_view.isLastCard(currentCardName)) {
            // On the last card, finish is the only button left enabled. Previous and cancel are
            // turned off here as well.
            _view.setPreviousButtonEnabled(false);
            _view.setNextButtonEnabled(false);
            _view.setFinishButtonEnabled(true);
            _view.setCancelButtonEnabled(false);
        }
        else {
            _view.setPreviousButtonEnabled(true);
            _view.setNextButtonEnabled(true);
            _view.setFinishButtonEnabled(false);
            _view.setCancelButtonEnabled(true);
        }
    }

    @Override
    public final boolean isNavigationButtonEnabled(String name) {
        // An unknown name gives false here. The setters below throw a GdtException for the same
        // input.
        boolean enabled = false;
        if (isNameOfNavigationButton(name)) {
            enabled = _view.isWidgetEnabled(name);
        }
        return enabled;
    }

    @Override
    public final boolean isNavigationButtonVisible(String name) {
        boolean visible = false;
        if (isNameOfNavigationButton(name)) {
            visible = _view.isWidgetVisible(name);
        }
        return visible;
    }

    @Override
    public final void launchWidgetClicked() {
        _wizard.launchWizard();
    }

    @Override
    public final void nextButtonClicked() {
        // This call does not move to another card. It only starts the current card's exit process,
        // and moving on is left to exitProcessCompleted.
        _view.performCardExitProcess();
    }

    @Override
    public final void previousButtonClicked() {
        String currentCardName = _view.getCurrentCardName();
        // Going back skips the card's exit process and passes ProcessResults.NONE. The current
        // card's data is not checked before leaving it.
        String previousCardName = _view.getPreviousCardName(_wizardPath, currentCardName);
        _view.moveToPreviousCard(ProcessResults.NONE, previousCardName);
    }

    @Override
    public final void registerCard(String name, ICard card, IWizard.WizardPath wizardType) {
        ((IWizardView) getView()).registerCard(name, card, wizardType);
    }

    @Override
    public final void setModel(IWizardModel model) {
        _model = model;
    }

    @Override
    public final void setNavigationButtonEnabled(String name, boolean enabled) {
        // Only the four fixed button ids are accepted. Any other name throws a GdtException rather
        // than being ignored.
        if (isNameOfNavigationButton(name)) {
            _view.setWidgetEnabled(name, enabled);
        }
        else {
            String error = "Attempting to set enabled on a navigation button with an unknown name: " + name;
            throw new GdtException(error);
        }
    }

    @Override
    public final void setNavigationButtonText(String name, String text) {
        if (isNameOfNavigationButton(name)) {
            _view.setWidgetText(name, text);
        }
        else {
            String error = "Attempting to set text on a navigation button with an unknown name: " + name;
            throw new GdtException(error);
        }
    }

    @Override
    public final void setNavigationButtonTooltip(String name, String tooltip) {
        if (isNameOfNavigationButton(name)) {
            _view.setWidgetTooltip(name, tooltip);
        }
        else {
            String error = "Attempting to set tooltip on a navigation button with an unknown name: " + name;
            throw new GdtException(error);
        }
    }

    @Override
    public final void setNavigationButtonVisible(String name, boolean visible) {
        if (isNameOfNavigationButton(name)) {
            _view.setWidgetVisible(name, visible);
        }
        else {
            String error = "Attempting to set visible on a navigation button with an unknown name: " + name;
            throw new GdtException(error);
        }
    }

    @Override
    public final void setWizardNavigationTextAndTooltips() {
        // The same four widget ids that isNameOfNavigationButton accepts get a label and a tooltip
        // from the current resource bundle. Renaming a button requires changing both places.
        ClientResourceBundle rb = ClientResourceBundle.getCurrentInstance();
        String text;
        String tooltip;

        text = rb.getMessage("wizard.navigation.button.previous.text");
        _view.setWidgetText("wizard-previous-button", text);
        tooltip = rb.getMessage("wizard.navigation.button.previous.tooltip");
        _view.setWidgetTooltip("wizard-previous-button", tooltip);

        text = rb.getMessage("wizard.navigation.button.next.text");
        _view.setWidgetText("wizard-next-button", text);
        tooltip = rb.getMessage("wizard.navigation.button.next.tooltip");
        _view.setWidgetTooltip("wizard-next-button", tooltip);

        text = rb.getMessage("wizard.navigation.button.finish.text");
        _view.setWidgetText("wizard-finish-button", text);
        tooltip = rb.getMessage("wizard.navigation.button.finish.tooltip");
        _view.setWidgetTooltip("wizard-finish-button", tooltip);

        text = rb.getMessage("wizard.navigation.button.cancel.text");
        _view.setWidgetText("wizard-cancel-button", text);
        tooltip = rb.getMessage("wizard.navigation.button.cancel.tooltip");
        _view.setWidgetTooltip("wizard-cancel-button", tooltip);
    }

    @Override
    public final void setWizardPath(IWizard.WizardPath path) {
        // The assignment happens only when the path differs. Setting the same path again leaves it
        // as it is, with the same result.
        if (_wizardPath != path) {
            _wizardPath = path;
            return;
        }
    }

    @Override
    public final void shutdownWizard() {
        // The model is reset first, which clears the override flag. Then each card's configuration
        // data is cleared, and the view is shut down last.
        _model.resetModelData();
        _view.clearAllCardsConfigurationData();
        _view.shutdownWizard();
    }

    @Override
    public final void starupWizard(String firstCardName) {
        // The button text and tooltips are set before the view shows the first card, so the
        // buttons are already labelled when it appears.
        setWizardNavigationTextAndTooltips();
        _view.startupWizard(firstCardName);
    }

    //Utility methods

    /**
     * Does the given name match the name of a navigation button?
     * @param cardName the name to check
     * @return true if the name matches the name of a navigation
     *   button, false otherwise
     */
    private boolean isNameOfNavigationButton(String cardName) {
        boolean found = false;
        // The name is the receiver of equals, so a null name throws NullPointerException instead
        // of returning false.
        if (cardName.equals("wizard-previous-button") ) {
            found = true;
        }
        else if (cardName.equals("wizard-next-button") ) {
            found = true;
        }
        else if (cardName.equals("wizard-finish-button") ) {
            found = true;
        }
        else if (cardName.equals("wizard-cancel-button") ) {
            found = true;
        }
        return found;
    }

    //Member variables
    private IWizard _wizard;
    private IWizardView _view;
    private IWizardModel _model;
    private IWizard.WizardPath _wizardPath;
}
