package com.hp.ipg.vca.gdt.wizard.web.client;

/**
 * Listener for events of the browse tree view.
 */
public interface IGdtBrowseDialogListener
{
    /** Called when the browse dialog's OK button is clicked. */
    public void browseDialogOKButtonClicked();

    /** Called when the browse dialog's Cancel button is clicked. */
    public void browseDialogCancelButtonClicked();

    /**
     * Calls the listeners with the treeItem that has been created/added.
     *
     * @param parentNodeTag The parent node tag of the tree item.
     * @param treeNodeTag The tag identifying the item added.
     * @param treeNodeText The text associated with the added node.
     */
    public void browseDialogTreeItemCreated(String parentNodeTag,
                                            String treeNodeTag,
                                            String treeNodeText);

    /**
     * Calls the listeners that the tree item is about to expand.
     *
     * @param parentNodeTag The parent node tag of the tree item.
     * @param treeNodeTag The tag identifying the item being expanded.
     */
    public void browseDialogTreeItemExpanding(String parentNodeTag,
                                              String treeNodeTag);

    /** Called when a file chosen in the browse dialog already exists */
    public void browsDialogFileAlreadyExits(Throwable caught,String _fileName);
}
