package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;

/**
 * Interface for the Wizard presenter class
 * 
 */
public interface IWizardPresenter extends IGdtPresenter {

  /**
   * Indicates if the card process was successful or not
   */
  public enum ProcessResults {NONE, SUCCESS, FAILURE}

  /**
   * The possible (current) card states
   */
  public enum CardState { INCOMPLETE, COMPLETE_AND_VALID }

  /**
   * Add a card to the wizard card collection.
   * 
   * @param cardName
   * @param card
   * @param wizardPath
   */
  void registerCard(String cardName, ICard card,
                    IWizard.WizardPath wizardPath);

  /**
   * Gets the wizard's current wizard path
   * 
   * @return wizard's current wizard path
   */
  IWizard.WizardPath getWizardPath();

  /**
   * Sets the wizard's wizard path
   * 
   * @param wizardPath to set
   */
  void setWizardPath(IWizard.WizardPath wizardPath);

  /**
   * The handleCardChange method is called from the view whenever a card change is made.
   * 
   * @param newCardName the name of the new card to be shown.
   */
  void handleCardChange(String newCardName);

  /**
   * starupWizard
   * 
   * @param firstCardName
   */
  void starupWizard(String firstCardName);

  /**
   * shutdownWizard
   */
  void shutdownWizard();

  /**
   * cancel button pressed handler.
   * 
   */
  void cancelButtonClicked();

  /**
   * finish button pressed handler.
   * 
   */
  void finishButtonClicked();

  /**
   * next button pressed handler.
   * 
   */
  void nextButtonClicked();

  /**
   * previous button pressed handler.
   * 
   */
  void previousButtonClicked();

  /**
   * Called when launch button is clicked
   *
   */
  void launchWidgetClicked();

  /**
   * Checks if a given wizard button is enabled
   * 
   * @param button
   * @return its enabled state
   */
  boolean isNavigationButtonEnabled(String button);

  /**
   * Sets a given wizard button to enabled or disabled
   * 
   * @param button
   * @param enabled
   */
  void setNavigationButtonEnabled(String button, boolean enabled);

  /**
   * Checks if a wizard nacigation button is visible
   * 
   * @param button
   * @return visible state
   */
  boolean isNavigationButtonVisible(String button);

  /**
   * Sets a given wizard button to visible or invisible
   * 
   * @param button
   */
  void setNavigationButtonVisible(String button, boolean visible);

  /**
   * Set the wizard navigation button text
   * 
   * @param button
   */
  void setNavigationButtonText(String button, String text);

  /**
   * Set the wizard navigation button tooltip
   * 
   * @param button
   */
  void setNavigationButtonTooltip(String button, String tooltip);

  /**
   * Set text and tool tips on the wizard
   */
  void setWizardNavigationTextAndTooltips();

  /**
   * Let presenter handle move to next or move to previous whenever is necesary.
   * 
   * @param state
   * @param results
   */
  void exitProcessCompleted(CardState state,
                            ProcessResults results);

  /**
   * Returns the local wizard model object.
   * 
   * @return local model object.
   */
  IWizardModel getModel();

  /**
   * Sets the wizard model object.
   * 
   * @param model the new model object.
   */
  void setModel(IWizardModel model);
}
