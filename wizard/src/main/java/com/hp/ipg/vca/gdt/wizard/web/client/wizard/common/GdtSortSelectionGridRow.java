package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * <b>Title:</b>            GdtSortSelectionGridRow.java<br>
 * <b>Description:</b>      Wrapper for a Sort Selection Grid row.  Contains
 *                          {@linkplain GdtSortSelectionGridColumnData wrapped cells}, which
 *                          hold the data that will be displayed in the row.
 */
public class GdtSortSelectionGridRow implements Comparable<GdtSortSelectionGridRow>
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Attributes  -----------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  private String _id;
  private int _index;
  private Image _image;
  private VerticalPanel _imagePanel;
  private String _tooltip;
  private boolean _default;
  private Map<String, GdtSortSelectionGridColumnData> _textColumns;
  private String _sortColumnId;
  private IGdtRowSelectionButton _selectionButton;
  private VerticalPanel _selectionButtonPanel;
  /**
   * The listeners are kept in a Vector, and the add, remove and notify methods all lock on the
   * row.
   */
  private List<IGdtSortSelectionGridRowClickListener> _listeners;

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Constructors  ---------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Constructor
   *
   * @param isChecked           If true, create check box, otherwise create
   *                            radio button
   * @param id                  The id of the row.
   */
  public GdtSortSelectionGridRow(boolean isChecked, String id)
  {
    // Create Wrapped objects
    _imagePanel = new VerticalPanel();
    _textColumns = new HashMap<String, GdtSortSelectionGridColumnData>();
    _selectionButtonPanel = new VerticalPanel();
    _listeners = new Vector<IGdtSortSelectionGridRowClickListener>();

    // Set up objects
    _id = id;
    // The index stays -1 until setIndex is called.
    _index = -1;
    _image = null;
    // Empty until setSortColumnId is called. compareTo compares both rows on this row's sort
    // column id, so each row must have a cell in that column. For a missing cell getColumnText
    // gives null, and compareTo is then called on it.
    _sortColumnId = "";
    _tooltip = "";
    _default = false;

    // Create selection button
    if (isChecked)
    {
      _selectionButton = new GdtCheckBoxRowSelectionButton(this, _id);
    }
    else
    {
      // Every radio-button row is given the same group name.
      _selectionButton = new GdtRadioButtonRowSelectionButton(this, _id, "selectionButtons");
    }
    // The selection button must be a Widget as well as an IGdtRowSelectionButton. It is added to
    // the panel here and returned by getSelectionButtonWidget through the same cast.
    _selectionButtonPanel.add((Widget)_selectionButton);
  }

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Compares this object with the specified object for order.  Returns a
   * negative integer, zero, or a positive integer as this object is less than,
   * equal to, or greater than the specified object.
   *
   * @param row                 The object to be compared.
   *
   * @return                    A negative integer, zero, or a positive integer
   *                            as this object is less than, equal to, or
   *                            greater than the specified object.
   *
   * @see Comparable#compareTo(Object)
   */
  public final int compareTo(GdtSortSelectionGridRow row)
  {
    // Compare the text of the sort columns
    return getColumnText(_sortColumnId).compareTo(row.getColumnText(_sortColumnId));
  }

  /**
   * Returns the text of the cell with the given column id.
   *
   * @param columnName          Name of the column the cell is in
   *
   * @return                    The text of the cell in the given column or
   *                            null if the cell is not found
   */
  public final String getColumnText(String columnName)
  {
    String text = null;

    // Get column data
    if (_textColumns.containsKey(columnName))
    {
      // The text is returned trimmed. When the row has no cell for the column, the result is null
      // rather than an empty string.
      text = _textColumns.get(columnName).getText().trim();
    }

    return text;
  }

  /**
   * Returns the wrapped column data cell with the given column id.
   *
   * @param columnName          Name of the column the cell is in
   *
   * @return                    The wrapped column data cell in the given column
   *                            or null if the cell is not found
   */
  public final GdtSortSelectionGridColumnData getGridColumnData(String columnName)
  {
    return (_textColumns.get(columnName));
  }

  /**
   * Returns the column widget cell with the given column id.
   *
   * @param columnName          Name of the column the cell is in
   *
   * @return                    The column widget in the given column or null
   *                            if the widget is not found
   */
  public final Widget getColumnWidget(String columnName)
  {
    Widget widget = null;

    // Get column data
    if (_textColumns.containsKey(columnName))
    {
      widget = _textColumns.get(columnName).getColumnWidget();
    }

    return (widget);
  }

  /**
   * Returns the column widget panel cell with the given column id.
   *
   * @param columnName          Name of the column the cell is in
   *
   * @return                    The column widget panel in the given column or
   *                            null if the widget panel is not found
   */
  public final Panel getColumnWidgetPanel(String columnName)
  {
    Panel panel = null;

    // Get column data
    if (_textColumns.containsKey(columnName))
    {
      panel = _textColumns.get(columnName).getColumnWidgetPanel();
    }

    return (panel);
  }

  /**
   * Returns true if this row is the default row.
   *
   * @return                    True if this row is the default row
   */
  public boolean isDefault()
  {
    return _default;
  }

  /**
   * Returns the id of the row.
   *
   * @return                    The id of the row
   */
  public final String getId ()
  {
    return _id;
  }

  /**
   * Returns the image in the image panel.
   *
   * @return                    The image in the image panel
   */
  public final Image getImage()
  {
    return _image;
  }

  /**
   * Returns the image panel in the row.
   *
   * @return                    The image panel in the row
   */
  public final Panel getImagePanel()
  {
    return _imagePanel;
  }

  /**
   * Returns the index where the row was added in the table.
   *
   * @return                    The index where the row was added in the table
   */
  public final int getIndex ()
  {
    return _index;
  }

  /**
   * Returns the row selection button.
   *
   * @return                    The row selection button
   */
  public final IGdtRowSelectionButton getSelectionButton()
  {
    return _selectionButton;
  }

  /**
   * Returns the row selection button as a widget.
   *
   * @return                    The row selection button as a widget
   */
  public final Widget getSelectionButtonWidget()
  {
    return (Widget)_selectionButton;
  }

  /**
   * Returns the row selection button panel.
   *
   * @return                    The row selection button panel
   */
  public final Panel getSelectionButtonPanel()
  {
    return _selectionButtonPanel;
  }

  /**
   * Returns the name of the column this row is sorted on.
   *
   * @return                    The name of the column this row is sorted on
   */
  public final String getSortColumnId()
  {
    return _sortColumnId;
  }

  /**
   * Returns the tool tip on the row.
   *
   * @return                    The tool tip on the row
   */
  public final String getTooltip()
  {
    return _tooltip;
  }

  /**
   * Returns whether the row is enabled.
   *
   * @return                    True if enabled
   */
  public final boolean isEnabled()
  {
    // Enabled and selected state live only on the selection button; the row keeps no copy of them.
    return _selectionButton.isEnabled();
  }

  /**
   * Adds a column of data into the row.
   *
   * @param columnName          The name of the column to add
   * @param columnIndex         The index of the column
   * @param text                The text of the column
   */
  public final void setColumnText(String columnName, int columnIndex, String text)
  {
    // Create Wrapped objects
    GdtSortSelectionGridColumnData gridData = new GdtSortSelectionGridColumnData(this);

    // Set the column data
    gridData.setColumnId(columnName);
    gridData.setColumnIndex(columnIndex);
    // Each call makes a new cell, so reusing a column name replaces the earlier cell in the map.
    // Widgets fetched before for that column are then no longer the ones this row updates.
    gridData.setText(text);

    // Add the text column
    _textColumns.put(columnName, gridData);
  }

  /**
   * Updates the column data in the row.
   *
   * @param columnName          The name of the column to updated
   * @param columnIndex         The index of the column
   * @param text                The text of the column
   */
  public final void updateColumnText(String columnName, int columnIndex, String text)
  {
    // Get the text column
    GdtSortSelectionGridColumnData gridData = getGridColumnData(columnName);

    // Update the column data
    gridData.setText(text);
  }

  /**
   * Sets the default value of the row.
   *
   * @param isDefault            Defines if the row is the default row
   */
  public final void setDefault(boolean isDefault)
  {
    _default = isDefault;
  }

  /**
   * Sets the enabled value of the row.
   *
   * @param enabled             Defines if the row is enabled
   */
  public final void setEnabled(boolean enabled)
  {
    _selectionButton.setEnabled(enabled);
  }

  /**
   * Sets the image of the row.
   *
   * @param image               The image in the row
   */
  public final void setImage(Image image)
  {
    // The panel is cleared first so it holds only the latest image. Each call also adds a new
    // click handler to the given image.
    _image = image;
    setupImage();
  }

  /**
   * Adds the given style to the HTML code for the image.
   *
   * @param style               The style to be added
   */
  public final void addImageStyleName(String style)
  {
    // Call setImage first, because _image is null until then.
    _image.addStyleName(style);
  }

  /**
   * Adds the given style to the HTML code for the image panel.
   *
   * @param style               The style to be added
   */
  public final void addImagePanelStyleName(String style)
  {
    _imagePanel.addStyleName(style);
  }

  /**
   * Adds the given style to the HTML code for the selection button panel.
   *
   * @param style               The style to be added
   */
  public final void addSelectionButtonPanelStyleName(String style)
  {
    _selectionButtonPanel.addStyleName(style);
  }

  /**
   * Adds the given style to the HTML code for the cell in the given column.
   *
   * @param columnName          The column to add to style to
   * @param style               The style to be added
   */
  public final void addColumnTextStyleName(String columnName, String style)
  {
    // Get column data
    if (_textColumns.containsKey(columnName))
    {
      GdtSortSelectionGridColumnData gridData = _textColumns.get(columnName);
      gridData.addColumnTextStyleName(style);
    }
  }

  /**
   * Adds the given style to the HTML code for the panel holding the cell in
   * the given column.
   *
   * @param columnName          The column to add to style to
   * @param style               The style to be added
   */
  public final void addColumnTextPanelStyleName(String columnName, String style)
  {
    // Get column data
    if (_textColumns.containsKey(columnName))
    {
      GdtSortSelectionGridColumnData gridData = _textColumns.get(columnName);
      gridData.addColumnTextPanelStyleName(style);
    }
  }

  /**
   * Sets the index where the row will be added in the table.
   *
   * @param index               The index where the row will be added in the table
   */
  public final void setIndex(int index)
  {
    // The index is only stored here; changing it does not move the row.
    _index = index;
  }

  /**
   * Sets the name of the column this row is sorted on.
   *
   * @param sortByColumn        The name of the column this row is sorted on
   */
  public final void setSortColumnId(String sortByColumn)
  {
    _sortColumnId = sortByColumn;
  }

  /**
   * Sets whether the row's button is selected.
   *
   * @param isSelected          True if selected
   */
  public final void setSelected(boolean isSelected)
  {
    _selectionButton.setSelected(isSelected);
  }

  /**
   * Returns whether the row is selected.
   *
   * @return                    True if selected
   */
  public final boolean isSelected()
  {
    return _selectionButton.isSelected();
  }

  /**
   * Sets the tool tip on the row.
   *
   * @param tooltip             The tool tip on the row
   */
  public final void setTooltip(String tooltip)
  {
    _tooltip = tooltip;
    // The tool tip is kept here and also passed to the selection button, so getTooltip returns the
    // last value set.
    _selectionButton.setTooltip(tooltip);
  }

  /**
   * Handler for when the column is clicked.
   *
   * @param columnName          The name of the column clicked
   */
  public void columnClicked(String columnName)
  {
    // Notify the text column clicked
    notifyTextColumClicked(columnName);
  }

  /**
   * Adds a listener that is notified when the row clicked.
   *
   * @param listener            Listener for when the row is clicked
   */
  public final synchronized void addRowClickedListener(IGdtSortSelectionGridRowClickListener listener)
  {
    _listeners.add(listener);
  }

  /**
   * Removes a listener that is notified when the row clicked.
   *
   * @param listener            Listener for when the row is clicked
   */
  public final synchronized void removeRowClickedListener(IGdtSortSelectionGridRowClickListener listener)
  {
    _listeners.remove(listener);
  }

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Private Methods  ------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Notifies listeners that a text column has been clicked.
   *
   * @param columnId            The column that was clicked
   */
  private synchronized void notifyTextColumClicked(String columnId)
  {
    Iterator<IGdtSortSelectionGridRowClickListener> itr = _listeners.iterator();
    while (itr.hasNext())
    {
      IGdtSortSelectionGridRowClickListener listener = itr.next();
      // A listener must not add or remove row listeners from inside rowClicked. The lock is
      // reentrant and the Vector iterator is fail-fast, so such a change can throw
      // ConcurrentModificationException or skip listeners.
      listener.rowClicked(_id, columnId);
    }
  }

  /**
   * Sets up the image for the row.
   */
  private void setupImage()
  {
    // Clear image panel
    _imagePanel.clear();

    // Add image to the image panel
    _imagePanel.add(_image);

    // Set event handler
    _image.addClickHandler(new ClickHandler()
    {
      // Image clicks reach listeners as a click on column id "image", so a text column with that
      // id cannot be told apart from the image.
      public void onClick(ClickEvent event)
      {
        // Calls the column clicked routine to alert the listener
        columnClicked("image");
      }
    });
  }
}
