package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * Sort selection grid row listener
 */
public interface IGdtSortSelectionGridRowListener {

    /**
     * Called when a grid row gains or looses it's selection status
     *
     * @param gridRowSelectionChangedEvent Grid Row Selection Changed event
     * @param selected  true if row gained selection, else false
     * @param multipleSelection True if multiple rows can be selected, else false
     */
    void rowSelectionChanged(GdtSortSelectionGridRowSelectionChangedEvent gridRowSelectionChangedEvent, boolean selected, boolean multipleSelection);

}
