package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.google.gwt.resources.client.ImageResource;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;

/**
 * View interface for cards used in the wizard.
 * 
 */
public interface IEmailCard13RemoveCompleteView extends ICardView {

    /**
     * Set caption text for the selected column header
     * 
     * @param columnId Fully unique ID string for each column in the grid.
     * @param columnCaption Caption text for this column
     */
    public void setColumnCaption(String columnId, String columnCaption);

    /**
     * Adds a quick set row to the grid for the list of Quick Sets on this card
     * 
     * @param quickSetName name of the QuickSet
     * @param scanType name of the scan type
     * @param documentType name of the document type
     * @param resolution name of the resolution
     * @param quality name of the quality
     * @param isDefaultQuickSet indicator whether this is the default quick set
     * @param removeIndicatorIcon icon shown for the row
     */
    public void addQuickSetRowToGrid(String quickSetName, String scanType, String documentType,
            String resolution, String quality, boolean isDefaultQuickSet,
            ImageResource removeIndicatorIcon);

    /**
     * Clears the quick set rows from the grid; optionally includes the header
     * 
     * @param resetSortColumn   whether the grid's sort column is reset
     * @param resetActiveColumn whether the grid's active column is reset
     */
    public void clearQuickSetRows(boolean resetSortColumn, boolean resetActiveColumn);
}
