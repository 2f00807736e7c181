/*
 * Lays out the remove-complete card as a top label, a grid of entries inside a panel, and a bottom
 * label. It exposes the grid operations the presenter uses. The presenter sets the column
 * captions, clears the grid and adds one row per entry, while the view builds the rows and
 * forwards selection changes. Constructor flags decide whether rows carry an image cell and
 * whether selection changes are passed on to the presenter.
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

public class FolderCard21RemoveCompleteView extends AbstractCardView
      implements IGdtSortSelectionGridRowListener,
                 IFolderCard21RemoveCompleteView
{
   private Label _topLabel = new Label();
   private Label _bottomLabel = new Label();
   private GdtSortSelectionGrid _quickSetGrid;
   private VerticalPanel _quickSetPanel = new VerticalPanel();
   /**
    * When true, row selection changes are forwarded to the presenter; it is set once, in the
    * constructor.
    */
   private boolean _notifyRowSelectionChanged = false;
   /**
    * Read both when building rows and when styling headers, so the image cells and the image
    * header style appear together or not at all.
    */
   boolean _includeImageColumn;
   
   public FolderCard21RemoveCompleteView(boolean notifyRadioSelectionChanged,
                                       boolean allowColumnSorting,
                                       boolean includeImageColumn)
   {
      super();
      _includeImageColumn = includeImageColumn;
      // The grid must exist before addCardSpecificWidgets adds its columns; the first argument is
      // passed as true regardless of the card's settings.
      _quickSetGrid = new GdtSortSelectionGrid(true, // Does not matter
            allowColumnSorting, _includeImageColumn);

      // report status
      _notifyRowSelectionChanged = notifyRadioSelectionChanged;
   }
   
   @Override
   public void rowSelectionChanged(
         GdtSortSelectionGridRowSelectionChangedEvent event, boolean selected,
         boolean selectedViaUserAction)
   {
      // If should notify of selection change, notify the presenter.
      if (_notifyRowSelectionChanged)
      {
         ((ICardRemoveReportPresenter) (getPresenter())).quickSetSelectionChanged(
               event.getRowData().getId(), selected);
      }
   }
   
   @Override
   public void addQuickSetRowToGrid(String quickSetId, String quickSetName,
                                    String quickSetDescription,
                                    String quickSetAddlDetails,
                                    String tooltip,
                                    boolean enabled,
                                    ImageResource icon)
   {
      // A row is built between startRowCreation and completeRowCreation with the same id: cells
      // and tooltip are set in between, and the enabled and selected states only after completion.
      _quickSetGrid.startRowCreation(quickSetId);
      
      if (_includeImageColumn)
      {
         // Image Column
         _quickSetGrid.setRowImage(quickSetId, icon,
               FolderCard21RemoveCompleteId.GRID_IMAGE);
      }
      
      // Name Column
      _quickSetGrid.setRowColumnText(quickSetId,
            FolderCard21RemoveCompleteId.GRID_NAME_COLUMN,
            quickSetName);
      // Description Column
      _quickSetGrid.setRowColumnText(quickSetId,
            FolderCard21RemoveCompleteId.GRID_DESCRIPTION_COLUMN,
            quickSetDescription);
      // Address Column
      _quickSetGrid.setRowColumnText(quickSetId,
            FolderCard21RemoveCompleteId.GRID_ADDL_DATA_COLUMN,
            quickSetAddlDetails);

      _quickSetGrid.setRowTooltip(quickSetId, tooltip);
      
      _quickSetGrid.completeRowCreation(quickSetId);
      _quickSetGrid.setRowEnabled(quickSetId, enabled);
      // Grid is multi selects so all boxes should be checked
      _quickSetGrid.setRowSelected(quickSetId, true,
            false /* no event */, false);
   }
   
   @Override
   public void clearQuickSetRows(boolean resetSortColumn, boolean resetActiveColumn)
   {
      // The two flags choose whether the sort column and the active column are reset along with
      // the rows.
      _quickSetGrid.clearGridDataRows(resetSortColumn, resetActiveColumn);
   }
   
   @Override
   public void setColumnCaption(String columnId, String caption)
   {
      // Column ids are the FolderCard21RemoveCompleteId column constants; captions arrive here
      // because the columns are created with empty ones.
      _quickSetGrid.setColumnCaption(columnId, caption);
   }
   
   @Override
   protected void addCardSpecificWidgets()
   {
      // Widgets are added in display order: top label, then the panel holding the grid, then the
      // bottom label.
      registerCardWidget(
            FolderCard21RemoveCompleteId.TOP_LABEL,
            _topLabel,
            -1, /* no tab index */
            true); /* do not track for jit */
      add(_topLabel);
      
      // Name Column
      _quickSetGrid.addColumn(FolderCard21RemoveCompleteId.GRID_NAME_COLUMN,
            "", true, /* display header */
            true /* sortable */);
      _quickSetGrid.addColumnHeaderStyleName(
            FolderCard21RemoveCompleteId.GRID_NAME_COLUMN,
            FolderCard21RemoveCompleteId.GRID_NAME_COLUMN_HEADER);

      // Description Column
      _quickSetGrid.addColumn(FolderCard21RemoveCompleteId.GRID_DESCRIPTION_COLUMN,
            "", true, /* display header */
            true /* sortable */);
      _quickSetGrid.addColumnHeaderStyleName(
            FolderCard21RemoveCompleteId.GRID_DESCRIPTION_COLUMN,
            FolderCard21RemoveCompleteId.GRID_DESCRIPTION_COLUMN_HEADER);
      // Address Column
      _quickSetGrid.addColumn(FolderCard21RemoveCompleteId.GRID_ADDL_DATA_COLUMN,
            "", true, /* display header */
            true /* sortable */);
      _quickSetGrid.addColumnHeaderStyleName(
            FolderCard21RemoveCompleteId.GRID_ADDL_DATA_COLUMN,
            FolderCard21RemoveCompleteId.GRID_ADDL_DATA_COLUMN_HEADER);
      
      // Set the style for the radio button and image column headers
      _quickSetGrid.addPredefinedHeaderStyleName("radio.button", FolderCard21RemoveCompleteId.PREDEFINED_RADIO_HEADER_BUTTON);
      if (_includeImageColumn)
      {
         _quickSetGrid.addPredefinedHeaderStyleName("image",
               FolderCard21RemoveCompleteId.PREDEFINED_IMAGE_HEADER_BUTTON);
      }
      
      _quickSetGrid.addGridScrollPanelStyleName(FolderCard21RemoveCompleteId.QUICK_SET_SCROLL_PANEL);
      // The grid is the only widget here given a tab index (1); the labels and the panel use -1.
      registerCardWidget(FolderCard21RemoveCompleteId.QUICK_SET_GRID,
            _quickSetGrid, // widget
            1, // tab index
            true); // do not track for JIT
      _quickSetPanel.add(_quickSetGrid);
      registerCardWidget(FolderCard21RemoveCompleteId.QUICK_SET_PANEL,
            _quickSetPanel, // widget
            -1, // no tab index
            true); // do not track for jit
      add(_quickSetPanel);

      registerCardWidget(
            FolderCard21RemoveCompleteId.BOTTOM_LABEL,
            _bottomLabel,
            -1,
            true);
      add(_bottomLabel);
   }
   
   @Override
   protected void initializeValidationProcessor()
   {
      // This card has no input fields to validate.
   }
   
   @Override
   protected void initializeWidgetHandlers()
   {
      // Registers this view as the grid's listener, which is how rowSelectionChanged is reached.
      _quickSetGrid.addRowSelectionChangedListener(this);
   }
   
   @Override
   protected void setChilrenPresenters(IGdtPresenter presenter)
   {
      // Presenters that do not implement the dialog box handler interface are ignored.
      if (presenter instanceof IGdtDialogBoxEventHandler)
      {
         setGdtDialogBoxEventHandler((IGdtDialogBoxEventHandler) presenter);
      }
   }
   
   /**
    * String ids used as widget registration ids, grid column keys and header style names; the
    * presenter in this package uses the column ids when setting captions.
    */
   protected interface FolderCard21RemoveCompleteId
   {
      String TOP_LABEL =               "card21-remove-report-top-label";
      String BOTTOM_LABEL =            "card21-remove-report-bottom-label";
      String QUICK_SET_GRID =          "card21-remove-report-grid";
      String QUICK_SET_PANEL =         "card21-remove-report-panel";
      String QUICK_SET_SCROLL_PANEL =  "card21-remove-report-scroll-panel";
      String PREDEFINED_RADIO_HEADER_BUTTON = "card21-remove-report-grid-pre-defined-radio-button";
      String PREDEFINED_IMAGE_HEADER_BUTTON = "card21-remove-report-grid-pre-defined-image-button";
      String GRID_NAME_COLUMN =        "card21-remove-report-grid-name-column";
      String GRID_NAME_COLUMN_HEADER = "card21-remove-report-grid-name-column-header";
      String GRID_DESCRIPTION_COLUMN = "card21-remove-report-grid-description-column";
      String GRID_DESCRIPTION_COLUMN_HEADER = "card21-remove-report-grid-description-column-header";
      String GRID_ADDL_DATA_COLUMN = "card21-remove-report-grid-addl-data-column";
      String GRID_ADDL_DATA_COLUMN_HEADER = "card21-remove-report-grid-addl-data-column-header";
      String GRID_IMAGE = "card21-remove-report-image";
   }
}
