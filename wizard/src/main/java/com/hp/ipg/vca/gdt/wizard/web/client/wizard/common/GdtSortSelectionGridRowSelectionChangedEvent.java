package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * <b>Title:</b>            GdtSortSelectionGridRowSelectionChangedEvent.java<br>
 * <b>Description:</b>      Event in a grid indicating that the selection of a row has changed.
 */
public class GdtSortSelectionGridRowSelectionChangedEvent
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Attributes  -----------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  private GdtSortSelectionGridRow _rowData;

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Constructors  ---------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Public constructor.
   *
   * @param rowData             The row whose selection has changed
   */
  public GdtSortSelectionGridRowSelectionChangedEvent(GdtSortSelectionGridRow rowData)
  {
    // Set attributes
    _rowData = rowData;
  }

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Returns the row whose selection has changed
   *
   * @return                    The row whose selection has changed
   */
  public final GdtSortSelectionGridRow getRowData()
  {
    // The event holds the row itself, not a snapshot. State read from it is the row's current
    // state, which may have changed since the event was built.
    return _rowData;
  }
}
