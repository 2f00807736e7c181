package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * Interface for the Wizard
 *
 * The wizard object drives the look of the view and communicates with the model and view thru the presenter
 *
 */
public interface IWizard {

    /**
     * Constants for defining the possible paths through the wizard
     */
    public static enum WizardPath {
        /**
         * Set by card07's setCardFields whenever that card is filled in. On this path
         * prepareQuickSetsForConfiguration resets any quick set marked REMOVE back to UNMODIFIED.
         * Checking a quick set box leaves the path unchanged.
         */
        ADD_QUICK_SET,
        /**
         * Chosen when a quick set box on card07 is checked while the path is anything other than
         * ADD_QUICK_SET. On this path, quick sets marked ADD are reset to UNMODIFIED before
         * configuration.
         */
        REMOVE_QUICK_SETS,
        /**
         * Neither mode is chosen. prepareQuickSetsForConfiguration leaves every quick set status
         * as it is, and checking a quick set box moves the wizard to REMOVE_QUICK_SETS.
         */
        UNDEFINED
    }

    /**
     * Returns the wizard view
     *
     * @return IWizardView
     */
    IWizardView getView();

    /**
     * Initializes the wizard state prior to starting up
     */
    void initializeWizard();

    /**
     * The startupWizard method is called when the wizard is displayed
     */
    void startupWizard();

    /**
     * The shutdownWizard method is called when the wizard is to be hidden
     */
    void shutdownWizard();

    /**
     * The launchWizard method called when the launch panel was clicked. Typically resets wizard state and shows the first
     * card in the wizard
     */
    void launchWizard();

    /**
     * Handles the cancel button being clicked
     */
    void cancelButtonClicked();

    /**
     * Handles the finish button being clicked
     */
    void finishButtonClicked();

    /**
     * Sets the navigation text and tooltips
     */
    void setWizardNavigationTextAndTooltips();

    /**
     * Sets the wizard's navigation button text
     *
     * @param buttonName IWizardView.WidgetNames or ICardView.WidgeNames.
     * @param text String
     */
    void setNavigationButtonText(String buttonName, String text);

    /**
     * Sets the wizard's navigation button tooltip
     *
     * @param buttonName IWizardView.WidgetNames or ICardView.WidgeNames.
     * @param tooltip String
     */
    void setNavigationButtonTooltip(String buttonName, String tooltip);

    /**
     * Checks if the wizard navigation button is enabled
     *
     * @param buttonName IWizardView.WidgetNames or ICardView.WidgeNames
     * @return True if enabled, else false
     */
    boolean isNavigationButtonEnabled(String buttonName);

    /**
     * Sets the enabled state of the wizard navigation button
     *
     * @param buttonName IWizardView.WidgetNames or ICardView.WidgeNames
     * @param enabled Enabled state
     */
    void setNavigationButtonEnabled(String buttonName, boolean enabled);

    /**
     * Checks if the wizard navigation button is visible
     *
     * @param buttonName IWizardView.WidgetNames or ICardView.WidgeNames
     * @return True if visible
     */
    boolean isNavigationButtonVisible(String buttonName);

    /**
     * Sets the visible state of the wizard navigation button
     *
     * @param buttonName IWizardView.WidgetNames or ICardView.WidgeNames
     * @param visible Visible state
     */
    void setNavigationButtonVisible(String buttonName, boolean visible);

    /**
     * Returns the wizard presenter
     *
     * @return IWizardPresenter
     */
    IWizardPresenter getPresenter();

    /**
     * Sets the wizard's WizardPath
     *
     * @param wizardPath
     * @see IWizard.WizardPath
     */
    void setWizardPath(WizardPath wizardPath);

    /**
     * Returns the wizard's WizardPath
     *
     * @return WizardPath
     * @see IWizard.WizardPath
     */
    WizardPath getWizardPath();

    /**
     * Returns the wizard model
     *
     * @return IWizardModel
     */
    IWizardModel getModel();

    /**
     * Sets the wizard's model object
     *
     * @param model IWizardModel
     */
    void setModel(IWizardModel model);

    /**
     * Sets the next card to display
     *
     * @param showAction Determines next card to display
     * @param wizardPath Determines what set of cards to navigate through
     */
    void setCardShowAction(CardNameAndShowAction.ShowAction showAction, WizardPath wizardPath);

}
