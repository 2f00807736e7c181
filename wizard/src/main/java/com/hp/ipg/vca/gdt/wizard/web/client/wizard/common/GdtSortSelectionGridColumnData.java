package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * <b>Title:</b>            GdtSortSelectionGridColumnData.java<br>
 * <b>Description:</b>      Wrapper for data of a Sort Selection Grid cell.  Contains a
 *                          label to hold the data and a vertical panel to hold
 *                          the label.
 */
public class GdtSortSelectionGridColumnData
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Attributes  -----------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  private String _columnId;
  private int _columnIndex;
  private Label _widget;
  private VerticalPanel _widgetPanel;
  /**
   * Until the row calls setColumnId and setColumnIndex, the id is empty and the index is -1.
   */
  private GdtSortSelectionGridRow _containingRow;

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Constructors  ---------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Constructor
   *
   * @param tableRow               Row the column data is in
   */
  public GdtSortSelectionGridColumnData(GdtSortSelectionGridRow tableRow)
  {
    // Create Wrapped objects
    _widget = new Label();
    _widgetPanel = new VerticalPanel();

    // Set up objects
    _containingRow = tableRow;
    _columnId = "";
    _columnIndex = -1;
    // The label sits inside its own panel, so styles can go on the text and on its container
    // separately.
    _widgetPanel.add(_widget);

    // Set event handlers
    _widget.addClickHandler(new ClickHandler()
    {
      public void onClick(ClickEvent event)
      {
        // The column id is read when the click happens, so an id set through setColumnId after
        // construction is the one reported to the row.
        _containingRow.columnClicked(_columnId);
      }
    });
  }

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Adds the given style to the HTML code for the cell.
   *
   * @param style               The name of the style to be added
   */
  public final void addColumnTextStyleName(String style)
  {
    _widget.addStyleName(style);
  }

  /**
   * Adds the given style to the HTML code for the panel holding the cell.
   *
   * @param style               The name of the style to be added
   */
  public final void addColumnTextPanelStyleName(String style)
  {
    _widgetPanel.addStyleName(style);
  }

  /**
   * Returns the column id of the column this cell is in.
   *
   * @return                    The ID of the column this cell is in.
   */
  public final String getColumnId()
  {
    return _columnId;
  }

  /**
   * Returns the column index of the column this cell is in.
   *
   * @return                    The index of the column this cell is in.
   */
  public final int getColumnIndex()
  {
    return _columnIndex;
  }

  /**
   * Returns the cell's style.
   *
   * @return                    The cell's style name
   */
  public final String getStyleName()
  {
    return _widget.getStyleName();
  }

  /**
   * Returns the data of this cell.
   *
   * @return                    The data in the cell
   */
  public final String getText()
  {
    // Text is returned trimmed, while setText stores it as given. getText can therefore differ
    // from the last value passed to setText.
    return _widget.getText().trim();
  }

  /**
   * Returns the column widget to display in the cell.
   *
   * @return                    The column widget to display
   */
  public final Widget getColumnWidget()
  {
    return _widget;
  }

  /**
   * Returns the column widget panel to display in the cell.
   *
   * @return                    The column widget panel to display
   */
  public final Panel getColumnWidgetPanel()
  {
    return _widgetPanel;
  }

  /**
   * Sets the column id of the column this cell is in.
   *
   * @param columnId             The column id of the column this cell is in.
   */
  public final void setColumnId(String columnId)
  {
    _columnId = columnId;
  }

  /**
   * Sets the index of the column this cell is in.
   *
   * @param columnIndex         The index of the column this cell is in.
   */
  public final void setColumnIndex(int columnIndex)
  {
    _columnIndex = columnIndex;
  }

  /**
   * Sets the data of this cell.
   *
   * @param data                The data in the cell
   */
  public final void setText(String data)
  {
    _widget.setText(data);
  }
}
