package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.google.gwt.user.client.ui.Widget;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtView;

/**
 * The interface for a wizard view.
 */
public interface IWizardView extends IGdtView {

  /**
   * Add a card to the wizard card collection.
   * 
   * @param cardName the name of the card to be registered.
   * @param card the card to be registered.
   * @param wizardPath the wizard path to be used with this card.
   */
  void registerCard(String cardName, ICard card,
      IWizard.WizardPath wizardPath);

  /**
   * The getWizardPanel method returns the default wizard panel used by
   * the wizard to display a given card.
   * 
   * @return the card panel Widget
   */
  Widget getWizardPanel();

  /**
   * This method returns the view of the given card.
   * 
   * @param newCard the name of the card.
   * @return the card view.
   */
  ICardView getCardView(String newCard);

  /**
   * Starts up the wizard.
   * 
   * @param currentCard the card to be shown when the wizard is 
   * first started up
   */
  void startupWizard(String currentCard);

  /**
   * Shuts down the wizard.
   */
  void shutdownWizard();

  /**
   * Clears the configuration data of all cards.
   * 
   */
  void clearAllCardsConfigurationData();

  /**
   * Returns the name of the current card.
   * 
   * @return String name of the current card.
   */
  String getCurrentCardName();

  /**
   * Returns the name of the first card in the card panel collection.
   * 
   * @return String name of first card name.
   */
  String getFirstCardName();

  /**
   * This method returns the next card name to be shown.
   * 
   * @param wizardPath
   * @param localCardName
   * @return String name of the next card.
   */
  String getNextCardName(IWizard.WizardPath wizardPath,
                         String localCardName);

  /**
   * This method returns the name of the previous card name.
   * 
   * @param wizardPath
   * @param localCardName
   * @return String name of previous card.
   */
  String getPreviousCardName(IWizard.WizardPath wizardPath,
                             String localCardName);

  /**
   * Used to check if the current card is the first card.
   * 
   * @param currentCard
   * @return true if the current card is the first card otherwise false.
   */
  boolean isFirstCard(String currentCard);

  /**
   * Used to check if the current card is the last card.
   * 
   * @param currentCard
   * @return true is current card is the last card otherwise false.
   */
  boolean isLastCard(String currentCard);

  /**
   * Performs the exit process of the current card.
   */
  void performCardExitProcess();

  /**
   * Show the next card.
   * 
   * @param moveResult
   * @param nextCardName
   */
  void moveToNextCard(IWizardPresenter.ProcessResults moveResult, String nextCardName);

  /**
   * Checks if the previous button is enabled.
   * 
   * @return the previous button's enabled state.
   */
  boolean isPreviousButtonEnabled();

  /**
   * Checks if the next button is enabled.
   * 
   * @return the next button's enabled state.
   */
  boolean isNextButtonEnabled();

  /**
   * Checks if the finish button is enabled.
   * 
   * @return the finish button's enabled state.
   */
  boolean isFinishButtonEnabled();

  /**
   * Returns the cancel button enabled state.
   * 
   * @return the cancel button's enabled state.
   */
  boolean isCancelButtonEnabled();

  /**
   * Navigate back one card.
   * 
   * @param moveResult
   * @param prevCardName
   */
  void moveToPreviousCard(IWizardPresenter.ProcessResults moveResult, String prevCardName);

  /**
   * Sets the enabled state of the "Set Next" button.
   * 
   * @param nextButtonEnabled
   */
  void setNextButtonEnabled(boolean nextButtonEnabled);

  /**
   * Sets the enabled state of the "Set Previous" button.
   * 
   * @param previousButtonEnabled
   */
  void setPreviousButtonEnabled(boolean previousButtonEnabled);

  /**
   * Sets the enabled state of the "Set Finish"" button.
   * 
   * @param finishButtonEnabled
   */
  void setFinishButtonEnabled(boolean finishButtonEnabled);

  /**
   * Sets the enabled state of the "Set Cancel" button.
   * 
   * @param cancelButtonEnabled
   */
  void setCancelButtonEnabled(boolean cancelButtonEnabled);

  /**
   * Sets the enabled state of the launch widget
   *
   * @param enabled
   */
  void setLaunchWidgetEnabled(boolean enabled);
  
  /**
   * Sets the next card to display
   * 
   * @param showAction Determines next card to display
   * @param wizardPath Determines what set of cards to navigate through
   */
  public void setCardShowAction( CardNameAndShowAction.ShowAction showAction, IWizard.WizardPath wizardPath );
}
