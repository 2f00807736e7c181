/*
 * Shows the quicksets chosen for removal in a selectable grid between a top and a bottom label,
 * and reports selection changes back to the presenter. The constructor fixes the grid's header and
 * image-column options. addCardSpecificWidgets then builds the columns and layout, and
 * initializeWidgetHandlers subscribes this view to row selection events. The presenter fills rows
 * through addQuickSetRowToGrid, sets captions through setColumnCaption, and receives each toggle
 * through rowSelectionChanged when notification is enabled.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGrid;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGridRowSelectionChangedEvent;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardRemoveReportPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtSortSelectionGridRowListener;

/**
 * Card 20 Remove Confirmation View.
 */
public class FolderCard20RemoveConfirmationView extends AbstractCardView
    implements IGdtSortSelectionGridRowListener, IFolderCard20RemoveConfirmationView {

  /**
   * Widget and column ids. The presenter refers to the bottom label and the three column ids by
   * the same literal strings, so a change here must be matched there, or its text and captions
   * will not reach these widgets.
   */
  protected interface FolderCard20RemoveConfirmationId {
    String TOP_LABEL = "card20-remove-report-top-label";
    String BOTTOM_LABEL = "card20-remove-report-bottom-label";

    String QUICK_SET_GRID = "card20-remove-report-grid";
    String QUICK_SET_PANEL = "card20-remove-report-panel";
    String QUICK_SET_SCROLL_PANEL = "card20-remove-report-scroll-panel";
    String PREDEFINED_RADIO_HEADER_BUTTON = "card20-remove-report-grid-pre-defined-radio-button";
    String PREDEFINED_IMAGE_HEADER_BUTTON = "card20-remove-report-grid-pre-defined-image-button";
    String GRID_NAME_COLUMN = "card20-remove-report-grid-name-column";
    String GRID_NAME_COLUMN_HEADER = "card20-remove-report-grid-name-column-header";
    String GRID_DESCRIPTION_COLUMN = "card20-remove-report-grid-description-column";
    String GRID_DESCRIPTION_COLUMN_HEADER = "card20-remove-report-grid-description-column-header";
    String GRID_ADDL_DATA_COLUMN = "card20-remove-report-grid-addl-data-column";
    String GRID_ADDL_DATA_COLUMN_HEADER = "card20-remove-report-grid-addl-data-column-header";
    String GRID_IMAGE = "card20-remove-report-image";

  }

  private Label _topLabel = new Label();
  private Label _bottomLabel = new Label();
  private GdtSortSelectionGrid _quickSetGrid;
  private VerticalPanel _quickSetPanel = new VerticalPanel();
  /**
   * When false, row selection changes stay inside the grid and the presenter's model is never
   * updated.
   */
  private boolean _notifyRowSelectionChanged;
  boolean _includeImageColumn;

  /**
   * Creates the view.
   */
  public FolderCard20RemoveConfirmationView(boolean notifyRowSelectionChanged, boolean usesHeaders,
      boolean includeImageColumn) {
    super();

    // Assigned before the grid is created because the grid constructor reads it.
    // addCardSpecificWidgets and addQuickSetRowToGrid check it again so that header styles and row
    // images match the grid.
    _includeImageColumn = includeImageColumn;
    _quickSetGrid = new GdtSortSelectionGrid(true, usesHeaders, _includeImageColumn);
    _notifyRowSelectionChanged = notifyRowSelectionChanged;
  }


  /**
   * Implementation of the interface for a item when its selection state changes.  if _notifyRowSelectionChanged is true,
   * then the selection states are sent to the presenter.
   *
   * @param gdtSortSelectionGridRowEvent Event with row data
   * @param b                            TRUE if selected, FALSE if de-selected.
   * @param b1                           Second flag passed by the grid; not used.
   */
  @Override
  public void rowSelectionChanged(GdtSortSelectionGridRowSelectionChangedEvent gdtSortSelectionGridRowEvent, boolean b,
      boolean b1) {

    // The forwarded id is the row id given to addQuickSetRowToGrid. The presenter uses the
    // quickset name as that id, so selecting a row named Scans sends ("Scans", true) and marks
    // that quickset for removal.
    if (_notifyRowSelectionChanged) {
      ((ICardRemoveReportPresenter) getPresenter()).quickSetSelectionChanged(gdtSortSelectionGridRowEvent.getRowData().getId(), b);
    }
  }


  /**
   * Adds one row between startRowCreation and completeRowCreation. Enabling and selecting happen
   * only after creation is complete, and every row added here starts selected.
   */
  @Override
  public void addQuickSetRowToGrid(String rowId, String name, String description, String usage, String tooltip,
                                   boolean enabled, ImageResource image) {

    _quickSetGrid.startRowCreation(rowId);

    // Images are set only when the grid was built with an image column; otherwise the image
    // argument is ignored.
    if (_includeImageColumn) {
      _quickSetGrid.setRowImage(rowId, image, FolderCard20RemoveConfirmationId.GRID_IMAGE);
    }

    _quickSetGrid.setRowColumnText(rowId, FolderCard20RemoveConfirmationId.GRID_NAME_COLUMN, name);
    _quickSetGrid.setRowColumnText(rowId, FolderCard20RemoveConfirmationId.GRID_DESCRIPTION_COLUMN, description);
    _quickSetGrid.setRowColumnText(rowId, FolderCard20RemoveConfirmationId.GRID_ADDL_DATA_COLUMN, usage);
    _quickSetGrid.setRowTooltip(rowId, tooltip);
    _quickSetGrid.completeRowCreation(rowId);
    _quickSetGrid.setRowEnabled(rowId, enabled);
    _quickSetGrid.setRowSelected(rowId, true, false, false);
  }


  /**
   * Both reset flags are passed to the grid unchanged. The presenter clears with both set to true
   * before it refills the rows.
   */
  @Override
  public void clearQuickSetRows(boolean resetSortColumn, boolean resetActiveColumn) {
    _quickSetGrid.clearGridDataRows(resetSortColumn, resetActiveColumn);
  }


  /**
   * Columns are added with empty captions, so the text shown in each header comes only from this
   * call.
   */
  @Override
  public void setColumnCaption(String columnId, String caption) {
    _quickSetGrid.setColumnCaption(columnId, caption);
  }


  /**
   * Adds the labels, the quickset grid and its panel to the card layout.
   */
  @Override
  protected void addCardSpecificWidgets() {

    // Widgets are added top to bottom: the top label, the panel holding the grid, then the bottom
    // label.
    registerCardWidget(FolderCard20RemoveConfirmationId.TOP_LABEL, _topLabel, -1, true);
    add(_topLabel);

    //  Add the table columns before registering the grid.
    _quickSetGrid.addColumn(FolderCard20RemoveConfirmationId.GRID_NAME_COLUMN, "", true, true);
    _quickSetGrid.addColumnHeaderStyleName(FolderCard20RemoveConfirmationId.GRID_NAME_COLUMN,
        FolderCard20RemoveConfirmationId.GRID_NAME_COLUMN_HEADER);
    _quickSetGrid.addColumn(FolderCard20RemoveConfirmationId.GRID_DESCRIPTION_COLUMN, "", true, true);
    _quickSetGrid.addColumnHeaderStyleName(FolderCard20RemoveConfirmationId.GRID_DESCRIPTION_COLUMN,
        FolderCard20RemoveConfirmationId.GRID_DESCRIPTION_COLUMN_HEADER);
    _quickSetGrid.addColumn(FolderCard20RemoveConfirmationId.GRID_ADDL_DATA_COLUMN, "", true, true);
    _quickSetGrid.addColumnHeaderStyleName(FolderCard20RemoveConfirmationId.GRID_ADDL_DATA_COLUMN,
        FolderCard20RemoveConfirmationId.GRID_ADDL_DATA_COLUMN_HEADER);
    _quickSetGrid.addPredefinedHeaderStyleName("radio.button",
        FolderCard20RemoveConfirmationId.PREDEFINED_RADIO_HEADER_BUTTON);

    // Styled only when the grid was created with an image column, matching the constructor's
    // choice.
    if (_includeImageColumn) {
      _quickSetGrid.addPredefinedHeaderStyleName("image",
          FolderCard20RemoveConfirmationId.PREDEFINED_IMAGE_HEADER_BUTTON);
    }

    _quickSetGrid.addGridScrollPanelStyleName(FolderCard20RemoveConfirmationId.QUICK_SET_SCROLL_PANEL);
    registerCardWidget(FolderCard20RemoveConfirmationId.QUICK_SET_GRID, _quickSetGrid, 1, true);

    // The grid sits inside its own panel, and only that panel is added to the card.
    _quickSetPanel.add(_quickSetGrid);
    registerCardWidget(FolderCard20RemoveConfirmationId.QUICK_SET_PANEL, _quickSetPanel, -1, true);
    add(_quickSetPanel);

    registerCardWidget(FolderCard20RemoveConfirmationId.BOTTOM_LABEL, _bottomLabel, -1, true);
    add(_bottomLabel);
  }


  /**
   * Initialize the card specific validation processor.
   */
  @Override
  protected void initializeValidationProcessor() {
  }


  /**
   * Initializes the handlers for the defined widgets.
   */
  @Override
  protected void initializeWidgetHandlers() {
    // Without this registration rowSelectionChanged is never called, whatever the notify flag
    // says.
    _quickSetGrid.addRowSelectionChangedListener(this);
  }


  /**
   * Sets the presenter as the dialog box event handler if it handles dialog box events.
   */
  @Override
  protected void setChilrenPresenters(IGdtPresenter presenter) {
    // Dialog OK and Cancel events reach the presenter only when it implements the handler
    // interface. The remove-confirmation presenter does, and both of its handlers report a failed
    // exit.
    if (presenter instanceof IGdtDialogBoxEventHandler) {
      setGdtDialogBoxEventHandler((IGdtDialogBoxEventHandler) presenter);
    }
  }
}
