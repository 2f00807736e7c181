package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;

/**
 * <b>Title:</b>            ICardPresenter.java<br>
 * <b>Description:</b>      Interface definition for a Card Presenter.
 */
public interface ICardPresenter extends IGdtPresenter
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Enumerations  ---------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Defines the direction of card navigation that triggered the action
   */
  public enum NavigationDirection { FORWARD, BACKWARD}

  /**
   * Defines the event triggered in the card.
   */
  public enum ExitTrigger { CANCEL_BUTTON, FINISH_BUTTON, CONSOLE_EXIT }

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Clears the card's data entry fields.
   */
  void clearCardFields();

  /**
   * Returns the card model
   *
   * @return                    The card model
   */
  IWizardModel getCardModel();

  /**
   * Handles the setting of a card's fields as the user enters that card.
   *
   * @param direction           The direction of card navigation
   * @param result              The processing results passed to the card
   */
  void enteringCard(NavigationDirection direction, final IWizardPresenter.ProcessResults result);

  /**
  * Handles processes required for a card as the user leaves the card.
  *
  * @param direction           The direction of card navigation
  */
  void exitingCard(NavigationDirection direction);

  /**
   * Indicates the field validity.
   *
   * @param fieldName           The name of the field the validation was performed for
   * @param valid               If true, field is valid, otherwise invalid
   * @param required            If true, is a required, otherwise not-required field
   */
  void fieldValidated(String fieldName, boolean valid, boolean required);

  /**
   * Performs the exit processes for the card.
   *
   * @param direction           The direction of card navigation
   */
  void performExitProcesses(NavigationDirection direction);

  /**
   * Resets the card's {@linkplain IGdtLocalizationResourceBundle resource bundle}.
   */
  void resetCardResourceBundle();

  /**
   * Sets the card's data entry fields.
   */
  void setCardFields();

  /**
   * Sets the card model.
   *
   * @param model               The card model
   */
  void setCardModel(IWizardModel model);

  /**
   * Sets the text and tool tip values for the card's widgets.
   */
  void setWidgetTextAndTooltips();
}
