package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * The row passes the clicked column's id as the second argument, or "image" when the row image was
 * clicked.
 */
public interface IGdtSortSelectionGridRowClickListener
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Handles the row click event.
   *
   * @param rowId               The row ID of the clicked row
   * @param clickedButtonText   The id of the clicked column
   */
  void rowClicked(String rowId, String clickedButtonText);

}
