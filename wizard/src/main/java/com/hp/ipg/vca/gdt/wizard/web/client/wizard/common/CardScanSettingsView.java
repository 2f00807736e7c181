package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;

/**
 * <p>
 * CardScanSettingsView extends the AbstractCardView.
 * </p>
 * 
 */
public class CardScanSettingsView extends AbstractCardView
{
    /**
     * <p>
     * Interface is used to provide the identifiers for the stylesheet classes used by the CardScanSettingsView.
     * </p>
     */
    public static interface ScanSettings
    {
        /**
         * Identifies the style for the direction.
         */
        public static final String DIRECTION = "common-card-scan-settings-direction"; //$NON-NLS-1$

        /**
         * Identifies the style for the scan type label.
         */
        public static final String SCAN_TYPE_LABEL = "common-card-scan-settings-scan-type-label"; //$NON-NLS-1$

        /**
         * Identifies the style for the scan type listbox.
         */
        public static final String SCAN_TYPE_LISTBOX = "common-card-scan-settings-scan-type-listbox"; //$NON-NLS-1$

        /**
         * Identifies the style for the resolution label.
         */
        public static final String RESOLUTION_LABEL = "common-card-scan-settings-resolution-label"; //$NON-NLS-1$

        /**
         * Identifies the style for the resolution listbox.
         */
        public static final String RESOLUTION_LISTBOX = "common-card-scan-settings-resolution-listbox"; //$NON-NLS-1$

        /**
         * Identifies the style for the document type label.
         */
        public static final String DOCUMENT_TYPE_LABEL = "common-card-scan-settings-document-type-label"; //$NON-NLS-1$

        /**
         * Identifies the style for the document type listbox.
         */
        public static final String DOCUMENT_TYPE_LISTBOX = "common-card-scan-settings-document-type-listbox"; //$NON-NLS-1$

        /**
         * Identifies the style for the quality label.
         */
        public static final String QUALITY_LABEL = "common-card-scan-settings-quality-label"; //$NON-NLS-1$

        /**
         * Identifies the style for the quality listbox.
         */
        public static final String QUALITY_LISTBOX = "common-card-scan-settings-quality-listbox"; //$NON-NLS-1$
    }

    /** Displays directions for the application to the user. */
    private Label _direction;

    /** Displays the scan type label. */
    private Label _scanTypeLabel;

    /** Holds the scan type listbox. */
    private ListBox _scanTypeListBox;

    /** Displays the resolution label. */
    private Label _resolutionLabel;

    /** Holds the resolution listbox. */
    private ListBox _resolutionListBox;

    /** Displays the document type label. */
    private Label _documentTypeLabel;

    /** Holds the document type listbox. */
    private ListBox _documentTypeListBox;

    /** Displays the quality label. */
    private Label _qualityLabel;

    /** Holds the quality listbox. */
    private ListBox _qualityListBox;

    /**
     * <p>
     * Constructor for objects of type {@code CardScanSettingsView}.
     * </p>
     */
    public CardScanSettingsView()
    {
        // The constructor only creates the widgets. They are placed and registered in
        // addCardSpecificWidgets.
        _direction = new Label();
        _scanTypeLabel = new Label();
        _scanTypeListBox = new ListBox(false);
        _resolutionLabel = new Label();
        _resolutionListBox = new ListBox(false);
        _documentTypeLabel = new Label();
        _documentTypeListBox = new ListBox(false);
        _qualityLabel = new Label();
        _qualityListBox = new ListBox(false);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#addCardSpecificWidgets()
     */
    @Override
    protected final void addCardSpecificWidgets()
    {
        // Register each widget for localization, add it to the panel and apply the current style.
        registerCardWidget(ScanSettings.DIRECTION, _direction, -1, true);
        // Each label is added directly before its list box, which fixes the vertical layout:
        // directions, then four label and list box pairs.
        add(_direction);
        registerCardWidget(ScanSettings.SCAN_TYPE_LABEL, _scanTypeLabel, -1, true);
        add(_scanTypeLabel);
        // The list boxes are numbered 0 to 3 in the order they are added, while the labels and
        // directions get -1. A reordering has to keep both lists in step.
        registerCardWidget(ScanSettings.SCAN_TYPE_LISTBOX, _scanTypeListBox, 0, true);
        add(_scanTypeListBox);
        registerCardWidget(ScanSettings.RESOLUTION_LABEL, _resolutionLabel, -1, true);
        add(_resolutionLabel);
        registerCardWidget(ScanSettings.RESOLUTION_LISTBOX, _resolutionListBox, 1, true);
        add(_resolutionListBox);
        registerCardWidget(ScanSettings.DOCUMENT_TYPE_LABEL, _documentTypeLabel, -1, true);
        add(_documentTypeLabel);
        registerCardWidget(ScanSettings.DOCUMENT_TYPE_LISTBOX, _documentTypeListBox, 2, true);
        add(_documentTypeListBox);
        registerCardWidget(ScanSettings.QUALITY_LABEL, _qualityLabel, -1, true);
        add(_qualityLabel);
        registerCardWidget(ScanSettings.QUALITY_LISTBOX, _qualityListBox, 3, true);
        add(_qualityListBox);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#initializeValidationProcessor()
     */
    @Override
    protected void initializeValidationProcessor()
    {
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#initializeWidgetHandlers()
     */
    @Override
    protected void initializeWidgetHandlers()
    {

        // Choosing an entry from a list box is always reported as valid, since a list can only
        // hold allowed values. getPresenter() must be set before the user can change a selection.
        _scanTypeListBox.addChangeHandler(new ChangeHandler()
        {
            /**
             * {@inheritDoc}
             * 
             * @see com.google.gwt.event.dom.client.ChangeHandler#onChange(com.google.gwt.event.dom.client.ChangeEvent)
             */
            public void onChange(ChangeEvent event)
            {
                getPresenter().fieldValidated(_scanTypeListBox.getName(), true, true);
                // The log line runs only after the presenter call returns.
                Log.debug("_scanTypeListBox onChange called");
            }
        });

        // The report is keyed by the list box name, so each list box needs its own distinct name.
        _resolutionListBox.addChangeHandler(new ChangeHandler()
        {
            /**
             * {@inheritDoc}
             * 
             * @see com.google.gwt.event.dom.client.ChangeHandler#onChange(com.google.gwt.event.dom.client.ChangeEvent)
             */
            public void onChange(ChangeEvent event)
            {
                getPresenter().fieldValidated(_resolutionListBox.getName(), true, true);
                Log.debug("_resolutionListBox onChange called");
            }
        });

        // The handler follows the same pattern as the scan type list box.
        _documentTypeListBox.addChangeHandler(new ChangeHandler()
        {
            /**
             * {@inheritDoc}
             * 
             * @see com.google.gwt.event.dom.client.ChangeHandler#onChange(com.google.gwt.event.dom.client.ChangeEvent)
             */
            public void onChange(ChangeEvent event)
            {
                getPresenter().fieldValidated(_documentTypeListBox.getName(), true, true);
                Log.debug("_documentTypeListBox onChange called");
            }
        });

        // The handler follows the same pattern as the scan type list box.
        _qualityListBox.addChangeHandler(new ChangeHandler()
        {
            /**
             * {@inheritDoc}
             * 
             * @see com.google.gwt.event.dom.client.ChangeHandler#onChange(com.google.gwt.event.dom.client.ChangeEvent)
             */
            public void onChange(ChangeEvent event)
            {
                getPresenter().fieldValidated(_qualityListBox.getName(), true, true);
                Log.debug("_qualityListBox onChange called");
            }
        });

    }

    /**
     * {@inheritDoc}
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView#setChilrenPresenters(com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter)
     */
    @Override
    protected void setChilrenPresenters(IGdtPresenter presenter)
    {
    }
}
