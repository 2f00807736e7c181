package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * <b>Title:</b>            ICardRemoveReportPresenter.java<br>
 * <b>Description:</b>      Card interface to hold the card-specific
 *                          methods used by card view
 */
public interface ICardRemoveReportPresenter
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Handles the Quick Set selection change event.
   *
   * @param id     The id of the row selected
   * @param isSelected Whether the row is selected or not
   */
  void quickSetSelectionChanged(String id, boolean isSelected);

}
