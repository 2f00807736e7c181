package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGrid;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGridRow;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGridRowSelectionChangedEvent;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard03AddOrRemovePresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardAddOrRemoveView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtSortSelectionGridRowListener;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * <p>Title: GDT Web UI Configuration Wizard - Folder Wizard Card 14 (Add/Remove Quick Sets)</p>
 *
 * <p>The card's view.</p>
 *
 */
public class FolderCard14AddOrRemoveView
    extends AbstractCardView
    implements ICardAddOrRemoveView, IGdtSortSelectionGridRowListener
{
    /**
     * Card field IDs.
     */
    public interface FolderCard14AddOrRemoveId
    {
        /**
         * These IDs are used both as widget registration keys and as column IDs. The presenter
         * passes the same constants to setWidgetText, setCheckBoxValue and setGridColumnCaption,
         * so renaming one breaks that link.
         */
        final String DIRECTION = "card14-add-remove-direction";

        final String QUICK_SET_GRID = "card14-add-remove-grid";

        final String QUICK_SET_GRID_PANEL = "card14-add-remove-panel";
        final String QUICK_SET_SCROLL_PANEL = "card14-add-remove-scroll-panel";

        /**
         * Registered under the grid's "radio.button" predefined header key.
         */
        final String PREDEFINED_RADIO_HEADER_BUTTON =
            "card14-add-remove-grid-pre-defined-radio-button";

        final String ADD_RADIO_BUTTON = "card14-add-remove-add-radio-button";
        final String REMOVE_RADIO_BUTTON = "card14-add-remove-remove-radio-button";

        final String GRID_NAME_COLUMN = "card14-add-remove-grid-name-column";
        final String GRID_NAME_COLUMN_HEADER = "card14-add-remove-grid-name-column-header";
        final String GRID_DESCRIPTION_COLUMN = "card14-add-remove-grid-description-column";
        final String GRID_DESCRIPTION_COLUMN_HEADER = "card14-add-remove-grid-description-column-header";
        final String GRID_ADDL_DATA_COLUMN = "card14-add-remove-grid-addl-data-column";
        final String GRID_ADDL_DATA_COLUMN_HEADER = "card14-add-remove-grid-addl-data-column-header";
    }

    /**
     * The UI widgets.
     */
    private Label _direction = new Label();

    /**
     * In GWT this argument is the radio group name, not the label. Both buttons share it, so
     * checking one unchecks the other. The visible text is set later by the presenter through
     * setWidgetText.
     */
    private RadioButton _addRadioButton = new RadioButton("[Default Label]");
    private RadioButton _removeRadioButton = new RadioButton("[Default Label]");
    /**
     * Two rows by one column: the add button goes in row 0 and the remove button in row 1.
     */
    private Grid _radioButtonGrid = new Grid(2, 1);

    /**
     * Created in the constructor, before addCardSpecificWidgets registers and places it.
     */
    private GdtSortSelectionGrid _quickSetGrid;
    private VerticalPanel _quickSetGridPanel = new VerticalPanel();

    /**
     * The add or remove selection.
     */
    private ICardAddOrRemoveView.AddRemoveSelection _addRemoveAction;

    /**
     * The constructor.
     */
    public FolderCard14AddOrRemoveView()
    {
        // Set up the quick set grid
        this._quickSetGrid = new GdtSortSelectionGrid(true, true, false);
        this._quickSetGrid.addPredefinedHeaderStyleName("radio.button",
                                                        FolderCard14AddOrRemoveId.PREDEFINED_RADIO_HEADER_BUTTON);
        this._quickSetGrid.addGridScrollPanelStyleName(FolderCard14AddOrRemoveId.QUICK_SET_SCROLL_PANEL);

        // Default add or remove selection is "not set"
        this._addRemoveAction = ICardAddOrRemoveView.AddRemoveSelection.NOT_SET;
    }

    /**
     * A hook method that notifies one that a row in the grid has either been
     * selected or unselected. The change is passed on to the presenter.
     *
     * @param event          The row selection data.
     * @param currentSelectionStatus <code>true</code> if the row that changed
     * selections in the user interface is selected and <code>false</code> if it
     * was deselected.
     * @param rowSelected <code>true</code> if any grid row is still selected
     * after the changed row has been updated and
     * <code>false</code> if no rows remain selected.
     */
    public void rowSelectionChanged(GdtSortSelectionGridRowSelectionChangedEvent event,
                                    boolean currentSelectionStatus,
                                    boolean rowSelected)
    {
        // Use this row data's ID as the key into quick set list and
        // select or deselect the row.
        String gridRowIdKey = event.getRowData().getId();
        ((ICard03AddOrRemovePresenter)this.getPresenter()).quickSetCheckBoxSelectionChanged(gridRowIdKey,
                                                                                                   currentSelectionStatus);
    }

    /**
     * Add a new row into the quick set's grid.
     *
     * @param rowId The ID of the grid row to create.
     * @param nameText The name field of the quick set row.
     * @param descriptionText The description field of the quick set row.
     * @param addlDataText Additional information to display (e.g., destination).
     * @param tooltipText The tooltip to set on the row.
     * @param selectable Whether the row is selectable.
     */
    public GdtSortSelectionGridRow addQuickSetRowToGrid(String rowId,
                                                                     String nameText,
                                                                     String descriptionText,
                                                                     String addlDataText,
                                                                     String tooltipText,
                                                                     boolean selectable)
    {
        // Add the quick set data
        this._quickSetGrid.startRowCreation(rowId);
        {
            // Set the quick set name
            this._quickSetGrid.setRowColumnText(rowId,
                                                FolderCard14AddOrRemoveId.GRID_NAME_COLUMN,
                                                nameText);

            // Set the quick set description
            this._quickSetGrid.setRowColumnText(rowId,
                                                FolderCard14AddOrRemoveId.GRID_DESCRIPTION_COLUMN,
                                                descriptionText);

            // Set the quick set's additional information (e.g. folder destination unc path)
            this._quickSetGrid.setRowColumnText(rowId,
                                                FolderCard14AddOrRemoveId.GRID_ADDL_DATA_COLUMN,
                                                addlDataText);

            // Set the grid row tooltip
            this._quickSetGrid.setRowTooltip(rowId,
                                             tooltipText);
        }
        // Column text and tooltip must be set between startRowCreation and completeRowCreation for
        // the same row ID.
        final GdtSortSelectionGridRow newRow =
            this._quickSetGrid.completeRowCreation(rowId);

        // Set the row selectability
        this._quickSetGrid.setRowEnabled(rowId, selectable);
        // The presenter passes selectable false only for the default quick set. That row is
        // disabled and flagged as default.
        if (!selectable)
        {
        	// A row that is not selectable is marked as default
        	// so that it cannot be removed.
            newRow.setDefault(true);
        }
        
        // The completed row is returned so callers can adjust it further.
        return newRow;
    }

    /**
     * Clear all of the quick set grid rows.
     *
     * @param resetSortColumn   whether the grid's sort column is reset
     * @param resetActiveColumn whether the grid's active column is reset
     */
    public void clearQuickSetGridRows(boolean resetSortColumn, boolean resetActiveColumn)
    {
        this._quickSetGrid.clearGridDataRows(resetSortColumn, resetActiveColumn);
    }

    /**
     * Clears the quick set selection state and associated user interface.
     */
    public void clearQuickSetSelections()
    {
        this._quickSetGrid.clearRowSelections();
    }

    /**
     * Gets the current add or remove action.
     *
     * @return The add or remove action.
     */
    public ICardAddOrRemoveView.AddRemoveSelection getAddRemoveAction()
    {
        // Stays NOT_SET until the user clicks a radio button. Only the constructor and this
        // class's click handlers assign it, so checks made by the presenter through
        // setCheckBoxValue do not change it.
        return this._addRemoveAction;
    }

    /**
     * Sets the column caption for the specified column.
     *
     * @param colId   The ID of the column.
     * @param caption The new caption text.
     */
    public void setGridColumnCaption(String colId,
                                     String caption)
    {
        // The column ID must match one added in addCardSpecificWidgets.
        this._quickSetGrid.setColumnCaption(colId,
                                            caption);
    }

    /**
     * Check to see whether the specified grid row is enabled.
     *
     * @param rowId Row ID to check.
     */
    public boolean isGridRowEnabled(String rowId)
    {
        return this._quickSetGrid.isRowEnabled(rowId);
    }

    /**
     * Used to enable or disable all grid rows.
     *
     * @param enabled if true then enable rows, if false disable.
     */
    public void setAllGridRowsEnabled(boolean enabled)
    {
        this._quickSetGrid.setAllRowsEnabled(enabled);
    }

    /**
     * Used to enable/disable a grid row.
     *
     * @param docTypeId the ID of the row.
     * @param enabled if true then enable row, if false disable.
     */
    public void setGridRowEnabled(String docTypeId, boolean enabled)
    {
        // The ID here is a grid row ID, which for this card is the quick set name.
        this._quickSetGrid.setRowEnabled(docTypeId, enabled);
    }

    /**
     * A hook method the allows the derivative class to add their specific widgets
     * to the interface.
     */
    protected void addCardSpecificWidgets()
    {
        // Instruction label
        this.registerCardWidget(FolderCard14AddOrRemoveId.DIRECTION,
                                this._direction,
                                -1,
                                true);
        // The order of the add calls sets the layout: direction label, then radio buttons, then
        // the grid panel.
        this.add(this._direction);

        // Add the radio button group
        this.registerCardWidget(FolderCard14AddOrRemoveId.ADD_RADIO_BUTTON,
                                this._addRadioButton,
                                0,
                                true);
        // Each button is placed in the grid cell matching the layout described above.
        this._radioButtonGrid.setWidget(0,0,this._addRadioButton);
        this.registerCardWidget(FolderCard14AddOrRemoveId.REMOVE_RADIO_BUTTON,
                                this._removeRadioButton,
                                1,
                                true);
        this._radioButtonGrid.setWidget(1,0,this._removeRadioButton);
        this.add(this._radioButtonGrid);

        // Set up the quick set grid
        {
            // Name column
            this._quickSetGrid.addColumn(FolderCard14AddOrRemoveId.GRID_NAME_COLUMN,
                                         "",
                                         true,
                                         true);
            // Columns start with empty captions. The presenter fills them in through
            // setGridColumnCaption using the same column IDs.
            this._quickSetGrid.addColumnHeaderStyleName(FolderCard14AddOrRemoveId.GRID_NAME_COLUMN,
                                                        FolderCard14AddOrRemoveId.GRID_NAME_COLUMN_HEADER);

            // Description column
            this._quickSetGrid.addColumn(FolderCard14AddOrRemoveId.GRID_DESCRIPTION_COLUMN,
                                         "",
                                         true,
                                         true);
            this._quickSetGrid.addColumnHeaderStyleName(FolderCard14AddOrRemoveId.GRID_DESCRIPTION_COLUMN,
                                                        FolderCard14AddOrRemoveId.GRID_DESCRIPTION_COLUMN_HEADER);

            // Additional data column
            this._quickSetGrid.addColumn(FolderCard14AddOrRemoveId.GRID_ADDL_DATA_COLUMN,
                                         "",
                                         true,
                                         true);
            this._quickSetGrid.addColumnHeaderStyleName(FolderCard14AddOrRemoveId.GRID_ADDL_DATA_COLUMN,
                                                        FolderCard14AddOrRemoveId.GRID_ADDL_DATA_COLUMN_HEADER);

            // Setup the grid
            this._quickSetGrid.addGridScrollPanelStyleName(FolderCard14AddOrRemoveId.QUICK_SET_SCROLL_PANEL);

            // Add the grid to the interface
            this.registerCardWidget(FolderCard14AddOrRemoveId.QUICK_SET_GRID,
                                    this._quickSetGrid,
                                    2,
                                    true);
            // The grid is registered on its own and then nested in the panel. Only the panel is
            // added directly to the card.
            this._quickSetGridPanel.add(this._quickSetGrid);
        }

        // Add the grid panel to the interface
        this.registerCardWidget(FolderCard14AddOrRemoveId.QUICK_SET_GRID_PANEL,
                                this._quickSetGridPanel,
                                -1,
                                true);
        this.add(this._quickSetGridPanel);
    }

    /**
     * A hook method to initial the card's specific validation processor.
     */
    protected void initializeValidationProcessor()
    {
    }

    /**
     * A hook method to initialize the card's specific widget handlers.
     */
    protected void initializeWidgetHandlers()
    {
        // Add radio button handler
        this._addRadioButton.addClickHandler(
            new ClickHandler()
            {
                public void onClick(ClickEvent event)
                {
                    // Acts only when the button ends up checked. Clicking the already-checked
                    // button sets the same action and path again.
                    if (((RadioButton) event.getSource()).getValue())
                    {
                        // The presenter set on this view must implement
                        // ICard03AddOrRemovePresenter, otherwise this cast throws
                        // ClassCastException.
                        _addRemoveAction = ICardAddOrRemoveView.AddRemoveSelection.ADD;
                        ((ICard03AddOrRemovePresenter)getPresenter()).setWizardPath(IWizard.WizardPath.ADD_QUICK_SET);
                    }
                }
            }
        );

        // Remove radio button handler
        this._removeRadioButton.addClickHandler(
            new ClickHandler()
            {
                public void onClick(ClickEvent event)
                {
                    // Same as the add handler, but records REMOVE and switches to the remove path.
                    if (((RadioButton) event.getSource()).getValue())
                    {
                        _addRemoveAction = ICardAddOrRemoveView.AddRemoveSelection.REMOVE;
                        ((ICard03AddOrRemovePresenter)getPresenter()).setWizardPath(IWizard.WizardPath.REMOVE_QUICK_SETS);
                    }
                }
            }
        );

        // Grid selection handler
        this.addGridRowSelectionChangedListener(FolderCard14AddOrRemoveId.QUICK_SET_GRID,
													     this);
    }

    /**
     * An abstract method to set presenters into the card's children.
     *
     * @param presenter The derived presenter.
     */
    protected void setChilrenPresenters(IGdtPresenter presenter)
    {
        // none
    }

    /**
     * A convenience method to register a grid row selection changed listener
     * with the quick set grid.
     *
     * @param widgetId               The ID of the widget whose row selection
     * changes will be listened to.
     * @param listener The row selection changed listener.
     */
    private void addGridRowSelectionChangedListener(String widgetId,
                                                    IGdtSortSelectionGridRowListener listener)
    {
        // Registers the listener on the quick set grid whatever widget ID is passed.
        this._quickSetGrid.addRowSelectionChangedListener(listener);
    }
}
