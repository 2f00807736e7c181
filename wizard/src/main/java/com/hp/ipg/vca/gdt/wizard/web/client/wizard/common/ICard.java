package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * <b>Title:</b>            ICard.java<br>
 * <b>Description:</b>      Interface definition for a Card.
 */
public interface ICard
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Returns the card view.
   *
   * @return                    The card view.
   */
  ICardView getCardView();

  /**
   * Returns the name of the card.
   *
   * @return                    The name of the card
   */
  String getName();

  /**
   * Returns the card model.
   *
   * @return                    The card model
   */
  IWizardModel getCardModel();

  /**
   * Clears the card's data entry fields.
   */
  void clearCardFields();

  /**
   * Sets the card model.
   *
   * @param model               The card model
   */
  void setCardModel(IWizardModel model);
}
