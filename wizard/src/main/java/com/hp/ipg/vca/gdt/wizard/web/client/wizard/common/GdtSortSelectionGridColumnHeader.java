package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;

/**
 * <b>Title:</b>            GdtSortSelectionGridColumnHeader.java<br>
 * <b>Description:</b>      Column header button for a sort selection grid that
 *                          indicates the column can be sorted by tracking the sort order of the
 *                          column.
 */
public class GdtSortSelectionGridColumnHeader extends Button
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Enumerations   --------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  public enum ColumnSortOrder { NONE, ASCENDING, DESCENDING }

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Attributes  -----------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  private int _columnIndex;
  private ColumnSortOrder _sortOrder;
  private GdtSortSelectionGridColumn _columnData;

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Constructors  ---------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Constructor
   *
   * @param columnData          Column the column data is in
   * @param caption             Caption of the header
   * @param columnIndex         Index of the column
   */
  public GdtSortSelectionGridColumnHeader(GdtSortSelectionGridColumn columnData,
                                          String caption,
                                          int columnIndex)
  {
    // A new header has no sort order. Only clicks and resetColumnSortOrder change it.
    super(caption);

    // Set up objects
    _columnData = columnData;
    _columnIndex = columnIndex;
    _sortOrder = ColumnSortOrder.NONE;

    // Make the header button clickable
    addClickHandler();
  }

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Returns the column data for the column header button.
   *
   * @return                    The column data
   */
  public final GdtSortSelectionGridColumn getColumnData()
  {
    return _columnData;
  }

  /**
   * Returns the column index for the column header button.
   *
   * @return                    The column index
   */
  public final int getColumnIndex()
  {
    return _columnIndex;
  }

  /**
   * Returns the column sort order.
   *
   * @return                    The column sort order
   */
  public final ColumnSortOrder getColumnSortOrder()
  {
    return _sortOrder;
  }

  /**
   * Resets the column sort order.
   */
  public final void resetColumnSortOrder()
  {
    // After a reset, the next click starts again from ASCENDING.
    _sortOrder = ColumnSortOrder.NONE;
  }

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Private Methods  ------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Sets up the header button to track the sort order of the column.
   */
  private void addClickHandler()
  {
    // Set event handler
    addClickHandler(new ClickHandler()
    {
      // Each click moves the order on: NONE goes to ASCENDING, then ASCENDING and DESCENDING
      // alternate. Clicking never returns to NONE; only resetColumnSortOrder does. This handler
      // just records the order and sorts nothing itself.
      public void onClick(ClickEvent event)
      {
        // Change column sort order
        if (_sortOrder == ColumnSortOrder.ASCENDING)
        {
          _sortOrder = ColumnSortOrder.DESCENDING;
        }
        else if (_sortOrder == ColumnSortOrder.DESCENDING)
        {
          _sortOrder = ColumnSortOrder.ASCENDING;
        }
        else
        {
          _sortOrder = ColumnSortOrder.ASCENDING;
        }
      }
    });
  }
}
