package com.hp.ipg.vca.gdt.wizard.web.client;

/**
 * Listener for the GdtTreeScrollPanel events.
 *
 */
public interface IGdtTreeScrollPanelListener
{
    /**
     * Calls the listeners with the treeItem that has been created/added.
     *
     * @param parentNodeTag The parent node tag of the tree item.
     * @param treeNodeTag The tag identifying the item added.
     * @param treeNodeText The text associated with the added node.
     */
    public void listenerNotificationOfItemCreation(String parentNodeTag,
                                                   String treeNodeTag,
                                                   String treeNodeText);

    /**
     * Calls the listeners that the tree item is about to expand.
     *
     * @param parentNodeTag The parent node tag of the tree item.
     * @param treeNodeTag The tag identifying the item being expanded.
     */
    public void listenerNotificationOfItemExpandingEvent(String parentNodeTag,
                                                         String treeNodeTag);

    /**
     * Calls the listeners with the item which was selected in the tree and its full
     * text. This method is called whenever an item is selected in the tree.
     *
     * @param treeNodeTag the tag identifying the item added
     * @param treeNodeText the text associated with the added node
     */
    public void listenerNotificationOfItemSelectionEvent(
                                                String treeNodeTag,
                                                String treeNodeText);

}
