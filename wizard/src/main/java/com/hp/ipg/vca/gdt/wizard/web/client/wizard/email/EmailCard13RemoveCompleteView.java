package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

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
 * Remove email quick sets
 */
public class EmailCard13RemoveCompleteView extends AbstractCardView implements IGdtSortSelectionGridRowListener, IEmailCard13RemoveCompleteView {
    /**
     * Captions for the grid columns start empty and are filled in later through setColumnCaption.
     */
    private Label _topLabel;
    private Label _bottomLabel;

    /** GDT sort selection grid showing the list of quicksets to remove. Each row in the grid represents a
     *  existing quickset.
     */
    private GdtSortSelectionGrid _quickSetGrid;
    private VerticalPanel _quickSetPanel;
    /**
     * When false, selection changes stay inside the grid. When true, the presenter must implement
     * ICardRemoveReportPresenter, because rowSelectionChanged casts it without checking.
     */
    private boolean _notifyRowSelectionChanged;
    /**
     * Fixed at construction. It decides whether rows get an image and whether the image header
     * style is added, so both stay in step with the grid built in the constructor.
     */
    boolean _includeImageColumn;

    /**
     * A custom GDTView for card thirteen of the Email Wizard which allows the user to remove one or more email quick sets from
     * the system. A UI consisting of a list of all of the email quicksets is displayed. The user can then select those quicksets
     * to be removed.
     */
    public EmailCard13RemoveCompleteView(boolean notifyRowSelectionChanged, boolean multiSelect, boolean includeImageColumn) {
        _topLabel = new Label();
        _bottomLabel = new Label();

        _quickSetPanel = new VerticalPanel();
        _includeImageColumn = includeImageColumn;

        // The image-column flag given to the grid must match _includeImageColumn, because
        // addQuickSetRowToGrid and addCardSpecificWidgets both branch on that field.
        _quickSetGrid = new GdtSortSelectionGrid(true, multiSelect, _includeImageColumn);
        _notifyRowSelectionChanged = notifyRowSelectionChanged;
    }

    /* (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtSortSelectionGridRowListener#rowSelectionChanged(com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGridRowSelectionChangedEvent, boolean, boolean)
     */
    public void rowSelectionChanged(GdtSortSelectionGridRowSelectionChangedEvent event, boolean selected, boolean userInitiated) {
        // Only forward selection changes to the presenter when notification is enabled.
        if (_notifyRowSelectionChanged == true) {
            ((ICardRemoveReportPresenter)getPresenter()).quickSetSelectionChanged(event.getRowData().getId(), selected);
        }
    }

    /* (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailCard13RemoveCompleteView#addQuickSetRowToGrid(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean, com.google.gwt.resources.client.ImageResource)
     */
    public void addQuickSetRowToGrid(String rowId, String name, String description, String additionalData, String tooltip, boolean enabled, ImageResource resource) {
        // A row is filled only between startRowCreation and completeRowCreation. Enabled state and
        // selection are set after completion, on the finished row.
        _quickSetGrid.startRowCreation(rowId);
        // The resource argument is ignored when the grid has no image column.
        if (_includeImageColumn)
        { 
            _quickSetGrid.setRowImage(rowId, resource, EmailCard13RemoveCompleteId.GRID_IMAGE);
        }
        _quickSetGrid.setRowColumnText(rowId, EmailCard13RemoveCompleteId.GRID_NAME_COLUMN, name);
        _quickSetGrid.setRowColumnText(rowId, EmailCard13RemoveCompleteId.GRID_DESCRIPTION_COLUMN, description);
        _quickSetGrid.setRowColumnText(rowId, EmailCard13RemoveCompleteId.GRID_ADDL_DATA_COLUMN, additionalData);
        _quickSetGrid.setRowTooltip(rowId, tooltip);
        _quickSetGrid.completeRowCreation(rowId);
        _quickSetGrid.setRowEnabled(rowId, enabled);
        // Every added row starts selected, even when enabled is false.
        _quickSetGrid.setRowSelected(rowId, true, false, false);
    }
    
    /* (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailCard13RemoveCompleteView#clearQuickSetRows(boolean, boolean)
     */
    public void clearQuickSetRows(boolean resetSortColumn, boolean resetActiveColumn) {
        // Both flags are passed straight to the grid, so this method adds no clearing rules of
        // its own.
        _quickSetGrid.clearGridDataRows(resetSortColumn, resetActiveColumn);
    }
    
    /* (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailCard13RemoveCompleteView#setColumnCaption(java.lang.String, java.lang.String)
     */
    public void setColumnCaption(String columnId, String caption)
    {
        // columnId must be one of the GRID_*_COLUMN ids added in addCardSpecificWidgets. Those
        // columns are created with empty captions.
        _quickSetGrid.setColumnCaption(columnId, caption);
    }

    /* (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#initializeWidgetHandlers()
     */
    protected void initializeWidgetHandlers()
    {
        // Add this as a listener of the GDT selection grid. This card view will be informed
        // whenever the row is selection/deselected (i.e. check box of the row is checked)
        _quickSetGrid.addRowSelectionChangedListener(this);
    }
    
    /* (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#initializeValidationProcessor()
     */
    protected void initializeValidationProcessor()
    {
        // This card doesn't do any user validation.
    }

    /* (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#setChilrenPresenters(com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter)
     */
    protected void setChilrenPresenters(IGdtPresenter presenter)
    {
        // A presenter that does not implement IGdtDialogBoxEventHandler leaves the dialog box
        // handler unset.
        if (presenter instanceof IGdtDialogBoxEventHandler)
        {
            this.setGdtDialogBoxEventHandler((IGdtDialogBoxEventHandler)presenter);
        }
    }
    
    /* (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#addCardSpecificWidgets()
     */
    protected void addCardSpecificWidgets()
    {
        // Register all of the card specific widgets and add them to the top level panel
        registerCardWidget(EmailCard13RemoveCompleteId.TOP_LABEL, _topLabel, -1, true);
        // The order of the add calls sets the vertical order on the card: top label, then the grid
        // panel, then the bottom label.
        add(_topLabel);
        
        // Configure the selection grid used to show the quick sets.
        _quickSetGrid.addColumn(EmailCard13RemoveCompleteId.GRID_NAME_COLUMN, "", true, true);
        // Each header style goes onto a column that already exists. The column ids must match the
        // ones addQuickSetRowToGrid writes text into.
        _quickSetGrid.addColumnHeaderStyleName(EmailCard13RemoveCompleteId.GRID_NAME_COLUMN, EmailCard13RemoveCompleteId.GRID_NAME_COLUMN_HEADER);
        _quickSetGrid.addColumn(EmailCard13RemoveCompleteId.GRID_DESCRIPTION_COLUMN, "", true, true);
        _quickSetGrid.addColumnHeaderStyleName(EmailCard13RemoveCompleteId.GRID_DESCRIPTION_COLUMN, EmailCard13RemoveCompleteId.GRID_DESCRIPTION_COLUMN_HEADER);
        _quickSetGrid.addColumn(EmailCard13RemoveCompleteId.GRID_ADDL_DATA_COLUMN, "", true, true);
        _quickSetGrid.addColumnHeaderStyleName(EmailCard13RemoveCompleteId.GRID_ADDL_DATA_COLUMN, EmailCard13RemoveCompleteId.GRID_ADDL_DATA_COLUMN_HEADER);
        _quickSetGrid.addPredefinedHeaderStyleName("radio.button", EmailCard13RemoveCompleteId.PREDEFINED_RADIO_HEADER_BUTTON);
        if (_includeImageColumn)
        {
            // This header style is added only when the grid was built with an image column.
            _quickSetGrid.addPredefinedHeaderStyleName("image", EmailCard13RemoveCompleteId.PREDEFINED_IMAGE_HEADER_BUTTON);        
        }
        _quickSetGrid.addGridScrollPanelStyleName(EmailCard13RemoveCompleteId.QUICK_SET_SCROLL_PANEL);
        registerCardWidget(EmailCard13RemoveCompleteId.QUICK_SET_GRID, _quickSetGrid, 1, true);

        // Add the grid to a vertical panel.
        _quickSetPanel.add(_quickSetGrid);
        // The grid is placed inside the panel before the panel is registered and added to the
        // card.
        registerCardWidget(EmailCard13RemoveCompleteId.QUICK_SET_PANEL, _quickSetPanel, -1, true);
        add(_quickSetPanel);
        
        registerCardWidget(EmailCard13RemoveCompleteId.BOTTOM_LABEL, _bottomLabel, -1, true);
        add(_bottomLabel);

    }

    /**
     * Internal list of all of the element Ids associate with card specific widgets.
     */
    protected static interface EmailCard13RemoveCompleteId
    {
        /**
         * These strings are the ids and style names the widgets are registered and styled under.
         * Renaming one separates it from anything that refers to it by this value.
         */
        public static final String TOP_LABEL = "card13-remove-report-top-label";
        public static final String BOTTOM_LABEL = "card13-remove-report-bottom-label";
        public static final String QUICK_SET_GRID = "card13-remove-report-grid";
        public static final String QUICK_SET_PANEL = "card13-remove-report-panel";
        public static final String QUICK_SET_SCROLL_PANEL = "card13-remove-report-scroll-panel";
        public static final String PREDEFINED_RADIO_HEADER_BUTTON = "card13-remove-report-grid-pre-defined-radio-button"; 
        public static final String PREDEFINED_IMAGE_HEADER_BUTTON = "card13-remove-report-grid-pre-defined-image-button"; 
        public static final String GRID_NAME_COLUMN = "card13-remove-report-grid-name-column";
        public static final String GRID_NAME_COLUMN_HEADER = "card13-remove-report-grid-name-column-header";
        public static final String GRID_DESCRIPTION_COLUMN = "card13-remove-report-grid-description-column";
        public static final String GRID_DESCRIPTION_COLUMN_HEADER = "card13-remove-report-grid-description-column-header";
        public static final String GRID_ADDL_DATA_COLUMN = "card13-remove-report-grid-addl-data-column";
        public static final String GRID_ADDL_DATA_COLUMN_HEADER = "card13-remove-report-grid-addl-data-column-header";
        public static final String GRID_IMAGE = "card13-remove-report-image";
    }

}
