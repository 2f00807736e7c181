package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * <b>Title:</b>            ICard03AddOrRemovePresenter.java<br>
 * <b>Description:</b>      Card interface to hold the card-specific
 *                          methods used by card view
 */
public interface ICard03AddOrRemovePresenter extends ICardPresenter
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Sets the wizard path the card was entered from.
   *
   * @param Path                The wizard path
   */
  void setWizardPath(IWizard.WizardPath Path);

  /**
   * Handles the Quick Set selection change event.
   *
   *  @param id                  The id of the Quick Set changed
   *  @param isSelected          Whether the Quick Set selection is true or false
   */
  void quickSetCheckBoxSelectionChanged(String id, boolean isSelected);

}
