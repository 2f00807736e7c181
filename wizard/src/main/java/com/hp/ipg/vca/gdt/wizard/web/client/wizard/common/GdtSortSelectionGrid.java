/*
 * Shows a selectable, sortable grid as a GWT panel: a fixed header FlexTable above a scrolling
 * FlexTable of data rows. Column 0 holds each row's selection button and column 1 an optional
 * image; user columns follow in the order they are added. A row is built by startRowCreation,
 * filled with setRowColumnText or setRowImage, then painted by completeRowCreation. Its index in
 * _rows doubles as its FlexTable row, so sorting, removal and clearing must keep those indices in
 * step. Selection changes restyle the row cells and are reported to the registered listeners.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Registers itself as each row's click listener, so a click anywhere on a row comes back through
 * rowClicked and selects that row.
 */
public class GdtSortSelectionGrid extends VerticalPanel implements IGdtSortSelectionGridRowClickListener
   {
   /**
    * Fixed ids of the two built-in columns; isColumnPredefined treats user columns with these ids
    * as built-in.
    */
   public interface GdtSortSelectId
      {
      public static final String RADIO_BUTTON = "radio.button";
      public static final String IMAGE = "image";
      }

   /**
    * Holds the selection-button column and, when requested, the image column, at indices 0 and 1.
    */
   private List<GdtSortSelectionGridColumn> _predefinedColumns = new LinkedList<GdtSortSelectionGridColumn>();
   /**
    * User columns in the order they were added; getColumn searches only this list, so the built-in
    * columns are unknown to the style and text methods that use it.
    */
   private List<GdtSortSelectionGridColumn> _columns = new LinkedList<GdtSortSelectionGridColumn>();
   /**
    * List order is the display order, and each row's index is its FlexTable row in _rowTable.
    */
   private List<GdtSortSelectionGridRow> _rows = new LinkedList<GdtSortSelectionGridRow>();
   private FlexTable _headerTable = new FlexTable();
   private FlexTable _rowTable = new FlexTable();
   private ScrollPanel _scrollPanel = new ScrollPanel();
   private boolean _userSelectionEnabled;
   private boolean _allowMultipleSelection;
   private boolean _isImageColumnIncluded;
   private boolean _showSelectionButton;
   /**
    * While true, paintThisRow only records in _paintOperationWaiting that a paint was skipped;
    * setDelayPaint(false) then repaints everything.
    */
   private boolean _delayPaint;
   private boolean _paintOperationWaiting;
   private GdtSortSelectionGridColumn _radioButtonColumn;
   private GdtSortSelectionGridColumn _imageColumn;
   private List<IGdtSortSelectionGridRowListener> _listeners = new Vector<IGdtSortSelectionGridRowListener>();
   private GdtSortSelectionGridColumn _activeColumn;
   private GdtSortSelectionGridRow _selectedRow;
   private String _imageStyle;
   /**
    * Index the next completed row gets while no sort is active; it equals the number of painted
    * rows in that case.
    */
   private int _lastRowIndex;
   /**
    * Highest column index in use, so addColumn places each new column one past it and
    * getSelectedRowColumnStyle treats it as the right edge.
    */
   private int _lastColumnIndex;
   /**
    * Empty until a sortable header is clicked; a non-empty value makes completeRowCreation re-sort
    * instead of appending.
    */
   private String _sortColumnId;

   //*****************************************************
   //CSS styles. Anyone needing to change them should add
   //setter methods to accommodate changes.
   //*****************************************************
   private String _standardHeaderButtonStyle = "srbigrid-standard-header-button";
   /**
    * Put on every cell's widget panel when a row is painted.
    */
   private String _columnWidgetPanelStyle = "srbigrid-column-widget-panel";
   /**
    * The left, right and interior selected-row styles go on cell formatters, picked by column
    * position in getSelectedRowColumnStyle.
    */
   private String _selectedRowLeftColumnStyle = "srbigrid-standard-selected-row-left-column";
   private String _selectedRowRightColumnStyle = "srbigrid-standard-selected-row-right-column";
   private String _selectedRowInteriorColumnStyle = "srbigrid-standard-selected-row-interior-column";

   /**
    * Sets up the built-in columns before any user column, so user columns start at index 1, or at
    * 2 when an image column is included.
    */
   public GdtSortSelectionGrid(boolean allowMultipleSelection, boolean showSelectionButton, boolean isImageColumnIncluded)
      {
      _allowMultipleSelection = allowMultipleSelection;
      _isImageColumnIncluded = isImageColumnIncluded;
      _showSelectionButton = showSelectionButton;

      _userSelectionEnabled = true;
      _lastRowIndex = 0;
      _activeColumn = null;
      _sortColumnId = "";
      _selectedRow = null;
      _imageStyle = "";
      _headerTable.setCellSpacing(0);
      _rowTable.setCellSpacing(0);

      // The selection-button column always occupies column 0, even when its button is hidden.
      _radioButtonColumn = new GdtSortSelectionGridColumn(GdtSortSelectId.RADIO_BUTTON, "", 0);

      GdtSortSelectionGridColumnHeader headerButton = _radioButtonColumn.getColumnHeaderButton();
      _headerTable.setWidget(0, 0, headerButton);
      // Hiding the header button keeps its cell, so the header cells still line up with the row
      // cells.
      if (!_showSelectionButton)
         {
         headerButton.setVisible(false);
         }

      _predefinedColumns.add(_radioButtonColumn);
      _lastColumnIndex = 0;

      // The image column takes index 1, which setRowGridImage also assumes when it places the
      // image panel.
      if (isImageColumnIncluded)
         {
         _imageColumn = new GdtSortSelectionGridColumn(GdtSortSelectId.IMAGE, "", 1);
         headerButton = _imageColumn.getColumnHeaderButton();
         _headerTable.setWidget(0, 1, headerButton);
         _predefinedColumns.add(_imageColumn);
         _lastColumnIndex = 1;
         }

      // Header first, then the scroll panel, so only the data rows scroll and the header stays in
      // view.
      add(_headerTable);

      //Make the grid scroll if necessary
      _scrollPanel.add(_rowTable);
      add(_scrollPanel);

      _delayPaint = false;
      _paintOperationWaiting = false;
      }

   //*****************************************************
   //METHODS FOR STARTING THE CREATION OF A GRID ROW
   //*****************************************************
   //*****************************************************
   //*****************************************************

   public final void startRowCreation(String rowId)
      {
      // Creates a row whose selection button behaves as single or multiple choice according to the
      // grid, and wires both the row and its button back to this grid. The row is only stored
      // here; it gets no index and is not painted until completeRowCreation.
      GdtSortSelectionGridRow row = new GdtSortSelectionGridRow(_allowMultipleSelection, rowId);
      row.addRowClickedListener(this);
      IGdtRowSelectionButton selectionButton = row.getSelectionButton();

      if (!_showSelectionButton)
         {
         selectionButton.setVisible(false);
         }

      addRowSelectionHandler(selectionButton);
      _rows.add(row);
      }

   /**
    * A click on a row selects it and notifies listeners with invokedByUser set to false, and it
    * also scrolls the row into view.
    */
   @Override
   public final void rowClicked(String rowId, String columnId)
      {
      setRowSelected(rowId, true, false, true);
      }

   //*****************************************************
   //ADDING SUPPORT FOR PREDEFINED COLUMNS
   //*****************************************************
   //*****************************************************
   //*****************************************************

   public final void addColumnHeaderStyleName(String columnId, String styleName)
      {
      // Looks only among user columns; an id of a built-in column lands in the debug log.
      GdtSortSelectionGridColumn column = getColumn(columnId);
      if (column != null)
         {
         column.addColumnHeaderStyleName(styleName);
         }
      else
         {
         Log.debug("Called addColumnHeaderStyleName() with an unknown column id: " + columnId);
         }
      }

   public final void removeColumnHeaderStyleName(String columnId, String styleName)
      {
      GdtSortSelectionGridColumn column = getColumn(columnId);
      if (column != null)
         {
         column.removeColumnHeaderStyleName(styleName);
         }
      else
         {
         Log.debug("Called removeColumnHeaderStyleName() with an unknown column id: " + columnId);
         }
      }

   public final void addColumnStyleName(String columnId, String styleName)
      {
      GdtSortSelectionGridColumn column = getColumn(columnId);
      if (column != null)
         {
         column.addColumnStyleName(styleName);
         }
      else
         {
         Log.debug("Called addColumnStyleName() with an unknown column id: " + columnId);
         }
      }

   public final void removeColumnStyleName(String columnId, String styleName)
      {
      GdtSortSelectionGridColumn column = getColumn(columnId);
      if (column != null)
         {
         column.removeColumnStyleName(styleName);
         }
      else
         {
         Log.debug("Called removeColumnStyleName() with an unknown column id: " + columnId);
         }
      }

   public final void addImageStyleName(String styleName)
      {
      _imageStyle = styleName;
      }

   public final void addPredefinedHeaderStyleName(String columnId, String styleName)
      {
      // Unlike the other style methods, this one searches only the built-in columns, so it is the
      // way to style the selection-button or image header.
      GdtSortSelectionGridColumn column = getPredefinedColumn(columnId);
      if (column != null)
         {
         column.addColumnHeaderStyleName(styleName);
         }
      else
         {
         Log.debug("Called addPredefinedColumnStyleName() with an unknown column id: " + columnId);
         }
      }

   public final void addGridScrollPanelStyleName(String styleName)
      {
      _scrollPanel.addStyleName(styleName);
      }

   //*****************************************************
   //ADDING SUPPORT FOR NORMAL COLUMNS
   //*****************************************************
   //*****************************************************
   //*****************************************************

   public final void addColumn(String columnId, String title, boolean isSortable, boolean setColumnIdStyle)
      {
      // Columns must be added before rows are painted, since painting lays out cells by each
      // column's fixed index. Example: with an image column, the first call gets index 2 and the
      // second gets index 3.
      _lastColumnIndex++;

      GdtSortSelectionGridColumn column = new GdtSortSelectionGridColumn(columnId, title, _lastColumnIndex);
      GdtSortSelectionGridColumnHeader headerButton = column.getColumnHeaderButton();

      if (isSortable)
         {
         // Only sortable columns react to header clicks; others never become the active sort
         // column.
         addColumnSortHandler(headerButton);
         }

      if (setColumnIdStyle)
         {
         // The column id itself becomes a CSS class on each cell's text, applied when rows are
         // painted.
         column.addColumnStyleName(columnId);
         }

      _columns.add(column);
      _headerTable.setWidget(0, _lastColumnIndex, headerButton);
      }

   //*****************************************************
   //COMPLETION OF ROW CREATION
   //*****************************************************
   //*****************************************************
   //*****************************************************

   public GdtSortSelectionGridRow completeRowCreation(String rowId)
      {
      // Finishes a row started by startRowCreation and returns it, or null when the id is unknown.
      // Unsorted, rows take successive indices and are painted one by one: three completed rows
      // land at table rows 0, 1 and 2. Once a sort is active, the whole grid is re-sorted and
      // repainted so the new row appears in its sorted place.
      GdtSortSelectionGridRow row = getRow(rowId);

      if (row != null)
         {
         if (_sortColumnId.equals(""))
            {
            //A row is complete, so setting an index is okay
            row.setIndex(_lastRowIndex);
            paintThisRow(row);
            }
         else
            {
            //A sort has already happened, so we need to do another
            //one now, so we can get this last row into the correct
            //now sorted bucket of rows
            sortAndRepaintRowData(false);
            }

         // Incremented in both branches; a later sort or setDelayPaint(false) recomputes indices
         // anyway.
         _lastRowIndex++;
         }
      else
         {
         Log.debug("Called completeRowCreation() with an unknown row id: " + rowId);
         }

      return row;
      }

   //*****************************************************
   //OTHER PUBLIC METHODS
   //*****************************************************
   //*****************************************************
   //*****************************************************

   public final void clearRowSelections()
      {
      // Only clears the selected flag on each row; selected-row styles, _selectedRow and listeners
      // are left as they are.
      GdtSortSelectionGridRow selectedRow;

      for (GdtSortSelectionGridRow row : _rows)
         {
         selectedRow = row;

         if (selectedRow.isSelected())
            {
            selectedRow.setSelected(false);
            }
         }
      }

   public final void clearGridDataRows(boolean resetSortColumn, boolean resetActiveColumn)
      {
      // Removes the rows from the table and also drops the row objects, so the ids can no longer
      // be found.
      clearDataRows(true, resetSortColumn, resetActiveColumn);
      }

   public final void ensureRowVisible(String rowId)
      {
      GdtSortSelectionGridRow row = getRow(rowId);
      if (row != null)
         {
         // Scrolls using the row's selection button, which sits in column 0 of the row's table
         // row.
         _scrollPanel.ensureVisible(row.getSelectionButtonWidget());
         }
      }

   public final String getColumnHeaderStyleName(String columnId)
      {
      // Returns an empty string when the column is unknown, so callers never receive null.
      String styleName = "";

      GdtSortSelectionGridColumn column = getColumn(columnId);
      if (column != null)
         {
         styleName = column.getColumnHeaderStyleName();
         }
      else
         {
         Log.debug("Called getColumnHeaderStyleName() with an unknown column id: " + columnId);
         }

      return styleName;
      }

   public final String getColumnStyleName(String columnId)
      {
      String styleName = "";
      GdtSortSelectionGridColumn column = getColumn(columnId);
      if (column != null)
         {
         styleName = column.getColumnStyleName();
         }
      else
         {
         Log.debug("Called getColumnStyleName() with an unknown column id: " + columnId);
         }

      return styleName;
      }

   public boolean isRowEnabled(String rowId)
      {
      GdtSortSelectionGridRow row = getRow(rowId);
      // An unknown row reads as disabled.
      boolean isEnabled = false;

      if (row != null)
         {
         isEnabled = row.isEnabled();
         }

      return isEnabled;
      }

   /**
    * Removes the row data and its table row, then shifts later rows down by one so indices keep
    * matching FlexTable rows. Example: removing index 1 from rows 0 to 3 moves rows 2 and 3 to
    * indices 1 and 2.
    */
   public void removeRowFromGrid(String rowId)
      {
      GdtSortSelectionGridRow row = getRow(rowId);
      if (row != null)
         {
         _rows.remove(row);
         if (row == _selectedRow)
            {
            _selectedRow = null;
            }
         // The bound check covers a row that was never painted, such as while painting is delayed.
         if (row.getIndex() < _rowTable.getRowCount())
            {
            _rowTable.removeRow(row.getIndex());
            }

         for (GdtSortSelectionGridRow otherRow : _rows)
            {
            if (otherRow.getIndex() > row.getIndex())
               {
               otherRow.setIndex(otherRow.getIndex() - 1);
               }
            }
         _lastRowIndex--;//Re-organize our "last row" index
         }
      }

   /**
    * Rows marked as default keep their enabled state; setUserSelectionEnabled, by contrast,
    * reaches every row.
    */
   public void setAllRowsEnabled(boolean enabled)
      {
      for (GdtSortSelectionGridRow row : _rows)
         {
         if (!row.isDefault())
            {
            row.setEnabled(enabled);
            }
         }
      }

   /**
    * Turning delay off runs one full sort and repaint if any paint was skipped, then sets the next
    * row index to the row count. Rows completed while paint was delayed still received indices,
    * and the repaint reassigns those indices in list order.
    */
   public final void setDelayPaint(boolean delay)
      {
      _delayPaint = delay;
      if (!_delayPaint && _paintOperationWaiting)
         {
         sortAndRepaintRowData(false);
         _lastRowIndex = _rows.size();
         }
      }

   //*****************************************************
   //METHODS FOR TEXT SETTING AND CHANGING
   //*****************************************************
   //*****************************************************
   //*****************************************************

   public final void setColumnCaption(String columnId, String title)
      {
      // Only user columns are searched, and only the first one with a matching id is renamed.
      for (GdtSortSelectionGridColumn column : _columns)
         {
         if (column.getId().equals(columnId))
            {
            column.setCaption(title);
            break;
            }
         }
      }

   public final void setRowColumnText(String rowId, String columnId, String text)
      {
      // The row needs both the column id and the column's fixed index to place the text.
      GdtSortSelectionGridColumn column = getColumn(columnId);
      if (column != null)
         {
         GdtSortSelectionGridRow row = getRow(rowId);
         if (row != null)
            {
            row.setColumnText(columnId, column.getIndex(), text);
            }
         else
            {
            Log.debug("Called setRowColumnText() with an unknown row id: " + rowId);
            }
         }
      else
         {
         Log.debug("Called setRowColumnText() with an unknown column id: " + columnId);
         }
      }

   public void updateColumnText(String rowId, String columnId, String text)
      {
      // Same lookups as setRowColumnText, but it calls the row's update path for text already
      // present.
      GdtSortSelectionGridColumn column = getColumn(columnId);
      if (column != null)
         {
         GdtSortSelectionGridRow row = getRow(rowId);
         if (row != null)
            {
            row.updateColumnText(columnId, column.getIndex(), text);
            }
         else
            {
            Log.debug("Called updateColumnText() with an unknown row id: " + rowId);
            }
         }
      else
         {
         Log.debug("Called updateColumnText() with an unknown column id: " + columnId);
         }
      }

   public void setRowEnabled(String rowId, boolean enabled)
      {
      GdtSortSelectionGridRow row = getRow(rowId);

      if (row != null)
         {
         row.setEnabled(enabled);
         }
      else
         {
         Log.debug("Called setRowEnabled() with an unknown row id: " + rowId);
         }
      }

   /**
    * Does nothing, and logs nothing, when the grid was built without an image column. An empty
    * style name means no extra style.
    */
   public final void setRowImage(String rowId, ImageResource resource, String imageStyleName)
      {
      if (_isImageColumnIncluded)
         {
         GdtSortSelectionGridRow row = getRow(rowId);
         if (row != null)
            {
            Image image = new Image(resource.getURL());
            if (!imageStyleName.equals(""))
               {
               image.addStyleName(imageStyleName);
               }

            row.setImage(image);
            }
         else
            {
            Log.debug("Called setRowImage() with an unknown row id: " + rowId);
            }
         }
      }

   /**
    * Changes one row's selection, restyles it and records it as the last selected row. With
    * notifyListeners false, the change is silent and the row is not scrolled into view;
    * sortAndRepaintRowData uses this to restore a selection after a repaint.
    */
   public final void setRowSelected(String rowId, boolean selected, boolean invokedByUser, boolean notifyListeners)
      {
      GdtSortSelectionGridRow row = getRow(rowId);
      if (row != null)
         {
         row.setSelected(selected);

         if (selected && notifyListeners)
            {
            _scrollPanel.ensureVisible(row.getSelectionButtonWidget());
            }

         // Must run before _selectedRow is replaced, because it strips the selected style from the
         // previously selected row.
         handleAddOfRowSelectionStyles(row, selected);
         _selectedRow = row;

         if (notifyListeners)
            {
            notifyRowSelectionChanged(_selectedRow, selected, invokedByUser);
            }
         }
      else
         {
         Log.debug("Called setRowSelected() with an unknown row id: " + rowId);
         }
      }

   public final void setRowTooltip(String rowId, String tooltip)
      {
      GdtSortSelectionGridRow row = getRow(rowId);

      if (row != null)
         {
         row.setTooltip(tooltip);
         }
      else
         {
         Log.debug("Called setRowTooltip() with an unknown row id: " + rowId);
         }
      }

   public final void setScrollPosition(int scrollPosition)
      {
      _scrollPanel.setScrollPosition(scrollPosition);
      }

   /**
    * Listeners are called in the order they were added, each with the same event object.
    */
   public final synchronized void addRowSelectionChangedListener(IGdtSortSelectionGridRowListener listener)
      {
      _listeners.add(listener);
      }

   public final synchronized void removeRowSelectionChangedListener(IGdtSortSelectionGridRowListener listener)
      {
      _listeners.remove(listener);
      }

   //*****************************************************
   //GETTERS/SETTERS/PREDICATES
   //*****************************************************
   //*****************************************************
   //*****************************************************

   public final boolean isUserSelectionEnabled()
      {
      return _userSelectionEnabled;
      }

   /**
    * Applies the flag to the built-in columns, the user columns and every row, including default
    * rows, then records it.
    */
   public final void setUserSelectionEnabled(boolean enabled)
      {
      for (GdtSortSelectionGridColumn column : _predefinedColumns)
         {
         column.setEnabled(enabled);
         }

      for (GdtSortSelectionGridColumn column : _columns)
         {
         column.setEnabled(enabled);
         }

      for (GdtSortSelectionGridRow row : _rows)
         {
         row.setEnabled(enabled);
         }

      _userSelectionEnabled = enabled;
      }

   /**
    * Selected-row styles are applied only in single-selection mode; with multiple selection, rows
    * get no style change here. The style is first removed from the last selected row and then, if
    * selecting, added to the given row, even when both are the same row.
    */
   private void handleAddOfRowSelectionStyles(GdtSortSelectionGridRow row, boolean isSelected)
      {
      if (!_allowMultipleSelection)
         {
         //One selection only, so we need to remove any selection style
         if (_selectedRow != null)
            {
            removeSelectedRowStyle(_selectedRow.getIndex());
            }

         if (isSelected)
            {
            applySelectedRowStyle(row.getIndex());
            }
         }
      }

   private void addColumnSortHandler(GdtSortSelectionGridColumnHeader headerButton)
      {
      // Each sortable header button gets its own handler, which resolves the column from the
      // clicked header.
      headerButton.addClickHandler(new ClickHandler()
      {
      public void onClick(ClickEvent event)
         {
         // When the user switches to a different column, the previous header's sort order is
         // reset, so only one header shows a sort at a time.
         if (_activeColumn != null && _activeColumn.getColumnHeaderButton() != event.getSource())
            {
            //User has switched columns to sort by
            _activeColumn.getColumnHeaderButton().resetColumnSortOrder();
            }

         _activeColumn = ((GdtSortSelectionGridColumnHeader)event.getSource()).getColumnData();
         _sortColumnId = _activeColumn.getId();

         // Re-sorting with _rows order and repainting also reassigns every row index.
         sortAndRepaintRowData(false);
         }
      });
      }

   private void addRowSelectionHandler(IGdtRowSelectionButton selectionButton)
      {
      ((FocusWidget)selectionButton).addClickHandler(new ClickHandler()
      {
      public void onClick(ClickEvent event)
         {
         IGdtRowSelectionButton selectionButton = (IGdtRowSelectionButton)event.getSource();
         GdtSortSelectionGridRow selectedRow = selectionButton.getRow();
         // The button's own selected state decides the outcome; the row is not set selected here.
         boolean isSelected = selectionButton.isSelected();

         // As in setRowSelected, styling uses the old _selectedRow before it is replaced.
         // Listeners are notified with invokedByUser false.
         handleAddOfRowSelectionStyles(selectedRow, isSelected);
         _selectedRow = selectedRow;
         notifyRowSelectionChanged(selectedRow, isSelected, false);
         }
      });
      }

   /**
    * Adds the position-based selected style to every built-in and user column cell of the given
    * table row.
    */
   private void applySelectedRowStyle(int row)
      {
      String columnStyle;
      int column;

      for (GdtSortSelectionGridColumn predefinedColumn : _predefinedColumns)
         {
         column = predefinedColumn.getIndex();
         columnStyle = getSelectedRowColumnStyle(column);

         if (columnStyle != null)
            {
            _rowTable.getCellFormatter().addStyleName(row, column, columnStyle);
            }
         }

      for (GdtSortSelectionGridColumn userAddedColumn : _columns)
         {
         column = userAddedColumn.getIndex();
         columnStyle = getSelectedRowColumnStyle(column);

         if (columnStyle != null)
            {
            _rowTable.getCellFormatter().addStyleName(row, column, columnStyle);
            }
         }
      }

   /**
    * Empties the visible table and resets the row counter and the selected row. Row data, sort
    * column and active column are cleared only when asked.
    */
   private void clearDataRows(boolean resetGridRows, boolean resetSortColumn, boolean resetActiveColumn)
      {
      //Remove every table row, starting from the last one
      int rows = _rowTable.getRowCount();
      // The count is read once before the loop; removing from the end each time avoids shifting
      // the rows that are still to be removed.
      for (int i = 0; i < rows; i++)
         {
         int lastRow = _rowTable.getRowCount() - 1;
         _rowTable.removeRow(lastRow);
         }

      //Reset the last row index since the table now has no rows
      _lastRowIndex = 0;
      _selectedRow = null;

      if (resetGridRows)
         {
         _rows.clear();
         }

      if (resetSortColumn)
         {
         _sortColumnId = "";
         }

      if (resetActiveColumn)
         {
         _activeColumn = null;
         }
      }

   private GdtSortSelectionGridRow getFirstSelectedRow()
      {
      GdtSortSelectionGridRow selectedRow = null;

      for (GdtSortSelectionGridRow row : _rows)
         {
         if (row.isSelected())
            {
            selectedRow = row;
            break;
            }
         }

      return selectedRow;
      }

   private GdtSortSelectionGridColumn getColumn(String columnId)
      {
      GdtSortSelectionGridColumn foundColumn = null;

      for (GdtSortSelectionGridColumn column : _columns)
         {
         if (column.getId().equals(columnId))
            {
            foundColumn = column;
            break;
            }
         }

      return foundColumn;
      }

   /**
    * Picks the style by column position: with an image column and two user columns, the last
    * column index is 3, so column 0 gets the left style, 1 and 2 the interior style and 3 the
    * right style. The check for 0 comes first, so with only the selection column, column 0 gets
    * the left style.
    */
   private String getSelectedRowColumnStyle(int columnIndex)
      {
      String style = null;

      if (columnIndex == 0)
         {
         //First column
         style = _selectedRowLeftColumnStyle;
         }
      else if (columnIndex == _lastColumnIndex)
         {
         //Last column
         style = _selectedRowRightColumnStyle;
         }
      else
         {
         style = _selectedRowInteriorColumnStyle;
         }

      return style;
      }

   private GdtSortSelectionGridColumn getPredefinedColumn(String columnId)
      {
      GdtSortSelectionGridColumn foundColumn = null;

      for (GdtSortSelectionGridColumn column : _predefinedColumns)
         {
         if (column.getId().equals(columnId))
            {
            foundColumn = column;
            break;
            }
         }

      return foundColumn;
      }

   /**
    * Linear search by id; with duplicate ids, the first row in the current display order wins.
    */
   private GdtSortSelectionGridRow getRow(String rowId)
      {
      GdtSortSelectionGridRow foundRow = null;

      for (GdtSortSelectionGridRow row : _rows)
         {
         if (row.getId().equals(rowId))
            {
            foundRow = row;
            break;
            }
         }

      return foundRow;
      }

   /**
    * Lets paintThisRow skip user columns that reuse a built-in id, whose cells are filled by the
    * selection and image steps instead.
    */
   private boolean isColumnPredefined(String columnId)
      {
      boolean predefinedColumn = false;

      if (columnId.equals(GdtSortSelectId.RADIO_BUTTON))
         {
         predefinedColumn = true;
         }
      else if (columnId.equals(GdtSortSelectId.IMAGE))
         {
         predefinedColumn = true;
         }

      return predefinedColumn;
      }

   /**
    * Wraps the row in one event and passes the selected flag and the invokedByUser flag unchanged
    * to each listener.
    */
   private synchronized void notifyRowSelectionChanged(GdtSortSelectionGridRow row, boolean wasSelected, boolean wasInvokedByUser)
      {
      GdtSortSelectionGridRowSelectionChangedEvent selectionEvent = new GdtSortSelectionGridRowSelectionChangedEvent(row);

      for (IGdtSortSelectionGridRowListener listener : _listeners)
         {
         listener.rowSelectionChanged(selectionEvent, wasSelected, wasInvokedByUser);
         }
      }

   /**
    * Sorts _rows in place by the active column, using the rows' own ordering and its reverse for
    * descending. Each row is first told the sort column id so its comparison uses that column.
    */
   private void performColumnSort()
      {
      if (_activeColumn != null)
         {
         GdtSortSelectionGridColumnHeader.ColumnSortOrder sortOrder = _activeColumn.getSortOrder();
         if (!sortOrder.equals(""))
            {
            setAllRowsSortColumn();

            if (sortOrder == GdtSortSelectionGridColumnHeader.ColumnSortOrder.ASCENDING)
               {
               Collections.sort(_rows);
               }
            else if (sortOrder == GdtSortSelectionGridColumnHeader.ColumnSortOrder.DESCENDING)
               {
               Collections.sort(_rows, Collections.reverseOrder());
               }
            }
         }

      // Runs even without an active column, so row indices always match list order before
      // repainting.
      setAllRowsIndex();
      }

   private void paintRowData(boolean colorAlternativeRows)
      {
      // Paints rows in list order; each row writes to its own index, so the indices must already
      // be in step.
      for (GdtSortSelectionGridRow row : _rows)
         {
         paintThisRow(row);
         }
      }

   private void paintThisRow(GdtSortSelectionGridRow row)
      {
      // Marks a paint as pending first, and clears the mark only if painting actually happens, so
      // a delayed paint is remembered for setDelayPaint.
      _paintOperationWaiting = true;
      if (!_delayPaint)
         {
         _paintOperationWaiting = false;
         setRowGridSelectionButton(row);
         setRowGridImage(row);

         //Now do all our user added columns
         for (GdtSortSelectionGridColumn column : _columns)
            {
            if (!isColumnPredefined(column.getId()))
               {
               // Each user column is placed at its fixed column index in this row's table row.
               setRowGridColumnText(row, column.getId(), column.getIndex());
               }
            }
         }
      }

   /**
    * Mirror of applySelectedRowStyle, so it must pick the same position-based style for each
    * column to remove what was added.
    */
   private void removeSelectedRowStyle(int row)
      {
      String style;
      int column;

      for (GdtSortSelectionGridColumn predefinedColumn : _predefinedColumns)
         {
         column = predefinedColumn.getIndex();
         style = getSelectedRowColumnStyle(column);

         if (style != null)
            {
            _rowTable.getCellFormatter().removeStyleName(row, column, style);
            }
         }

      for (GdtSortSelectionGridColumn userAddedColumn : _columns)
         {
         column = userAddedColumn.getIndex();
         style = getSelectedRowColumnStyle(column);

         if (style != null)
            {
            _rowTable.getCellFormatter().removeStyleName(row, column, style);
            }
         }
      }

   /**
    * Renumbers rows from 0 in current list order, making list position and table row agree.
    */
   private void setAllRowsIndex()
      {
      int index = 0;

      for (GdtSortSelectionGridRow row : _rows)
         {
         row.setIndex(index);
         index++;
         }
      }

   private void setAllRowsSortColumn()
      {
      for (GdtSortSelectionGridRow row : _rows)
         {
         row.setSortColumnId(_sortColumnId);
         }
      }

   /**
    * The column's style, when not empty, goes on the text and the shared panel style on its panel,
    * before the panel is placed in the table.
    */
   private void setRowGridColumnText(GdtSortSelectionGridRow row, String columnId, int columnIndex)
      {
      GdtSortSelectionGridColumn column = getColumn(columnId);
      if (column != null)
         {
         String columnStyle = column.getColumnStyleName();
         if (!columnStyle.equals(""))
            {
            row.addColumnTextStyleName(columnId, columnStyle);
            }

         row.addColumnTextPanelStyleName(columnId, _columnWidgetPanelStyle);
         _rowTable.setWidget(row.getIndex(), columnIndex, row.getColumnWidgetPanel(columnId));
         }
      else
         {
         Log.debug("Called setRowGridColumnText() with an unknown column id: " + columnId);
         }
      }

   /**
    * The image panel always goes to column 1, the index the constructor gives the image column.
    */
   private void setRowGridImage(GdtSortSelectionGridRow row)
      {
      if (_isImageColumnIncluded)
         {
         //Set its image
         String imageStyle = _imageColumn.getColumnStyleName();
         if (!imageStyle.equals(""))
            {
            row.addImageStyleName(imageStyle);
            }
            
         row.addImagePanelStyleName(_columnWidgetPanelStyle);
         _rowTable.setWidget(row.getIndex(), 1, row.getImagePanel());
         }
      }

   private void setRowGridSelectionButton(GdtSortSelectionGridRow row)
      {
      row.addSelectionButtonPanelStyleName(_columnWidgetPanelStyle);
      // The selection button is placed in column 0 of the row's table row, the widget that
      // ensureRowVisible later scrolls to.
      _rowTable.setWidget(row.getIndex(), 0, row.getSelectionButtonWidget());
      }

   /**
    * Keeps the row data, empties the table, sorts, repaints, then restores the selection style
    * lost with the removed cells.
    */
   private void sortAndRepaintRowData(boolean colorAlternativeRows)
      {
      //Empty the table but keep the row data
      GdtSortSelectionGridRow selectedRow = _selectedRow;
      clearDataRows(false, false, false);

      //After sorting, we'll need to repaint the rows so the new order is displayed
      performColumnSort();
      paintRowData(colorAlternativeRows);

      //If a row was selected, we'll need to reapply the selected
      //row style that was lost in the repaint operation
      if (selectedRow != null && selectedRow.isSelected())
         {
         setRowSelected(selectedRow.getId(), true, false, false);
         }
      }
   }
