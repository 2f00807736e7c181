package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;

/**
 * <p>
 * CardGdtReportGridView extends the AbstractCardView and draws upon the GdtReportGrid class to display the widgets and
 * information required.
 * </p>
 */
public class CardGdtReportGridView extends AbstractCardView implements ICardGdtReportGridView
{
    /**
     * <p>
     * Interface is used to provide the identifiers for the stylesheet classes used by the CardGdtReportGridView.
     * </p>
     */
    public static interface GdtReportGridView
    {
        /**
         * Identifies the style for the grid label.
         */
        public static final String GRID_LABEL = "common-report-grid-view-grid-label"; //$NON-NLS-1$

        /**
         * Identifies the style for the report grid.
         */
        public static final String REPORT_GRID = "common-report-grid-view-grid"; //$NON-NLS-1$

        /**
         * Identifies the style for the grid panel.
         */
        public static final String GRID_PANEL = "common-report-grid-view-grid-panel"; //$NON-NLS-1$

        /**
         * Identifies the style for the grid scroll panel.
         */
        public static final String GRID_SCROLL_PANEL = "common-report-grid-view-grid-scroll-panel"; //$NON-NLS-1$

        /**
         * Identifies the style for the feature enable label.
         */
        public static final String FEATURE_ENABLE = "common-report-grid-view-feature-enable"; //$NON-NLS-1$

        /**
         * Identifies the style of the direction label.
         */
        public static final String DIRECTION = "common-report-grid-view-direction"; //$NON-NLS-1$
    }

    /** Holds reference for the card grid label */
    private Label _gridLabel;

    /** Holds values for the grid */
    private GdtReportGrid _reportGrid;

    /** Holds reference for the vertical panel in which the grid will be loaded */
    private VerticalPanel _gridPanel;

    /** Holds reference for the ScrollPanel */
    private ScrollPanel _gridScrollPanel;

    /** Displays the label that provides information about what features are being enabled */
    private Label _featureEnable;

    /** Displays the directions of the card to the user */
    private Label _direction;

    /** Holds style reference variable */
    private boolean _applyCommonStyles;

    /**
     * <p>
     * The CardGdtReportGridView constructor assigns all objects required to display the card.
     * </p>
     * 
     * @param useCommonStyles Whether or not to apply the common widget styles.
     */
    public CardGdtReportGridView(boolean useCommonStyles)
    {
        // The constructor only creates the widgets. They are placed on the view in
        // addCardSpecificWidgets.
        _gridLabel = new Label();
        _reportGrid = new GdtReportGrid();
        _gridPanel = new VerticalPanel();
        _gridScrollPanel = new ScrollPanel();
        _featureEnable = new Label();
        _direction = new Label();
        _applyCommonStyles = useCommonStyles;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardGdtReportGridView#addGridDescriptionStyle(java.lang.String)
     */
    public void addGridDescriptionStyle(String styleName)
    {
        // All the addGrid…Style methods pass the style straight to the report grid, which applies
        // it to its own parts.
        _reportGrid.addDescriptionStyle(styleName);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardGdtReportGridView#addGridDescriptionPanelStyle(java.lang.String)
     */
    public final void addGridDescriptionPanelStyle(String styleName)
    {
        _reportGrid.addDescriptionPanelStyle(styleName);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardGdtReportGridView#addGridImageStyle(java.lang.String)
     */
    public void addGridImageStyle(String styleName)
    {
        _reportGrid.addImageStyle(styleName);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardGdtReportGridView#addGridImagePanelStyle(java.lang.String)
     */
    public void addGridImagePanelStyle(String styleName)
    {
        _reportGrid.addImagePanelStyle(styleName);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardGdtReportGridView#addGridValueStyle(java.lang.String)
     */
    public void addGridValueStyle(String styleName)
    {
        _reportGrid.addValueStyle(styleName);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardGdtReportGridView#addGridValuePanelStyle(java.lang.String)
     */
    public void addGridValuePanelStyle(String styleName)
    {
        _reportGrid.addValuePanelStyle(styleName);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardGdtReportGridView#addGridReportField(java.lang.String,
     *      java.lang.String)
     */
    public void addGridReportField(String fieldName, String fieldValue)
    {
        // This is the two-argument form with no image. The three-argument form below adds the
        // image name.
        _reportGrid.addReportField(fieldName, fieldValue);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardGdtReportGridView#addGridReportField(java.lang.String,
     *      java.lang.String, java.lang.String)
     */
    public void addGridReportField(String fieldName, String fieldValue, String fieldImage)
    {
        _reportGrid.addReportField(fieldName, fieldValue, fieldImage);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardGdtReportGridView#clearGridReportFields()
     */
    public void clearGridReportFields()
    {
        // Only the report rows are cleared. The labels and styles on this view stay.
        _reportGrid.clearReportFields();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#addCardSpecificWidgets()
     */
    @Override
    protected void addCardSpecificWidgets()
    {
        /* Add the grid label to the view. */
        registerCardWidget(GdtReportGridView.GRID_LABEL, _gridLabel, -1, _applyCommonStyles);
        // Widgets are added in display order: grid label, scrolling grid, feature label, then
        // directions. Reordering these add calls reorders the card.
        add(_gridLabel);
        /* Add the report grid to the view. */
        registerCardWidget(GdtReportGridView.REPORT_GRID, _reportGrid, -1, _applyCommonStyles);
        // The grid sits inside _gridPanel, which sits inside the scroll panel. Only the scroll
        // panel is added to the view, so the grid scrolls rather than growing the card.
        _gridPanel.add(_reportGrid);
        /* Add grid panel to the view. */
        registerCardWidget(GdtReportGridView.GRID_PANEL, _gridPanel, -1, _applyCommonStyles);
        /* Add the report grid into the scroll panel. */
        _gridScrollPanel.add(_gridPanel);
        /* Add the scroll panel to the view. */
        registerCardWidget(GdtReportGridView.GRID_SCROLL_PANEL, _gridScrollPanel, -1, _applyCommonStyles);
        // -1 is passed for every widget on this card, as it is for the labels in
        // CardScanSettingsView.
        add(_gridScrollPanel);
        /* Add the feature enable label to the display. */
        registerCardWidget(GdtReportGridView.FEATURE_ENABLE, _featureEnable, -1, _applyCommonStyles);
        // Every registration follows the constructor's useCommonStyles choice.
        add(_featureEnable);
        /* Add the direction label to the display */
        registerCardWidget(GdtReportGridView.DIRECTION, _direction, -1, _applyCommonStyles);
        add(_direction);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#initializeValidationProcessor()
     */
    @Override
    protected void initializeValidationProcessor()
    {
        // Nothing to do.
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#initializeWidgetHandlers()
     */
    @Override
    protected void initializeWidgetHandlers()
    {
        // Nothing to do.
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#setChilrenPresenters(com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter)
     */
    @Override
    protected void setChilrenPresenters(IGdtPresenter presenter)
    {
        // Only presenters that also handle dialog box events are wired here. Any other presenter,
        // and null, are ignored because instanceof is false for them.
        if(presenter instanceof IGdtDialogBoxEventHandler)
        {
            setGdtDialogBoxEventHandler((IGdtDialogBoxEventHandler)presenter);
        }

    }

}
