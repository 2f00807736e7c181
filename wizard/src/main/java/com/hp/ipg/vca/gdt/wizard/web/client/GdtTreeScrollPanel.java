package com.hp.ipg.vca.gdt.wizard.web.client;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.event.logical.shared.OpenHandler;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Tree;
import com.google.gwt.user.client.ui.TreeItem;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Scrollable tree whose items are located by tag rather than by object. _treeItemMap holds the
 * data that repaintTree rebuilds the tree from. Listeners hear of item creation, expansion and
 * selection.
 */
public class GdtTreeScrollPanel extends ScrollPanel
{
    private Tree _tree = null;
    private GdtBrowseTreeItem _selectedTreeItem; // current selected tree item
    private TextBox _makeFolderTextBox = new TextBox();
    private TreeItem _makeFolderTreeItem;
    private GdtBrowseTreeItem _makeFolderParentItem;
    private String _treeItemTagDelimiter;
    private String _editableItemDefaultText;
    private String _treeItemTooltip;

    /**
     * GdtTreeItemData does not override equals or hashCode, so keys are compared by identity and
     * every lookup by tag scans the key set. Root items are keys with an empty child list.
     */
    private Map<GdtTreeItemData, List<GdtTreeItemData>> _treeItemMap =
            new HashMap<GdtTreeItemData, List<GdtTreeItemData>>();

    /**
     * Notifications follow registration order; a listener added twice is notified twice.
     */
    private List<IGdtTreeScrollPanelListener> _listeners =
            new Vector<IGdtTreeScrollPanelListener>();

    public GdtTreeScrollPanel()
    {
        _tree = new Tree();
        _treeItemTagDelimiter = "";
        _editableItemDefaultText = "";
        _selectedTreeItem = null;
        _makeFolderParentItem = null;

        addTextBoxHandlers();
        addTreeOpenHandler();
        addTreeSelectionHandler();

        _treeItemTooltip = "";

        add(_tree);
    }

    public final synchronized void addGdtTreeScrollPanelListener(
        IGdtTreeScrollPanelListener listener)
    {
        _listeners.add(listener);
    }

    public final synchronized void removeGdtTreeScrollPanelListener(
        IGdtTreeScrollPanelListener listener)
    {
        _listeners.remove(listener);
    }

    /**
     * Adds the item into the internal tree map.
     *
     * @param parentTag parent tag
     * @param parentText parent text
     * @param tag item tag
     * @param text item text
     */
    public final void addItemToMap(String parentTag, String parentText,
        String tag, String text)
    {
        GdtTreeItemData parentItemData = null;
        GdtTreeItemData itemData = null;

        // A null parentTag adds a root item. A root whose tag is already a key is skipped, so
        // adding it twice is harmless.
        if (parentTag == null)
        {
            // add root level
            if (!treeItemMapContainsItemWithTag(tag))
            {
                // the item to add is not in the list already
                itemData = new GdtTreeItemData(false);
                itemData.setTag(tag);
                itemData.setText(text);

                _treeItemMap.put(itemData, new LinkedList<GdtTreeItemData>());
            }
        }
        else
        {
            // add a node as a child under another node
            parentItemData = getItemDataFromTreeItemMap(parentTag);

            // A child already stored under the parent is not stored again, but it is still added
            // to the tree.
            itemData = new GdtTreeItemData(false);
            itemData.setTag(tag);
            itemData.setText(text);

            // An unknown parent gets a map entry but no tree item. The child then appears only if
            // a tree item with parentTag already exists.
            if (parentItemData == null)
            {
                // add a parent GdtTreeItemData since it doesn't exist
                parentItemData = new GdtTreeItemData(false);
                parentItemData.setTag(parentTag);
                parentItemData.setText(parentText);

                List<GdtTreeItemData> children =
                        new LinkedList<GdtTreeItemData>();
                children.add(itemData);

                _treeItemMap.put(parentItemData, children);
            }
            else if (!listContainsItemWithTag(_treeItemMap.get(parentItemData), tag))
                // add to an existing parent GdtTreeItemData
                _treeItemMap.get(parentItemData).add(itemData);
        }

        // itemData is null only when a duplicate root was skipped.
        if (itemData != null)
            addItemToTree(parentItemData, itemData);
    }

    /**
     * A user editable item is added. The item will be put in the edit mode and allow
     * for a change event on a text box.
     */
    public final void addUserEditableItem()
    {
        // Needs a selected item, chosen in the tree or by setTreeItemSelected. The editable item is
        // shown in the tree but never stored in the map.
        if (_selectedTreeItem == null)
            return;

        String selectedItemTag = _selectedTreeItem.getTag();
        String newTag = null;
        String newText = null;

        GdtTreeItemData parentItemData = getItemDataFromTreeItemMap(
                selectedItemTag);

        if (parentItemData != null)
        {
            // add a GdtTreeItemData child to the parent GdtTreeItemData
            GdtTreeItemData editableItemData = new GdtTreeItemData(true);
            editableItemData.setTag(_editableItemDefaultText);
            editableItemData.setText(_editableItemDefaultText);

            addItemToTree(parentItemData, editableItemData);
        }
    }

    /**
     * Neither clear method empties _treeItemMap, so repaintTree brings the items back. Use
     * clearTreeItemMap to drop the data.
     */
    public final void clear()
    {
        _tree.clear();
    }

    public final void clearTree()
    {
        _tree.clear();
    }

    public final void clearTreeItemMap()
    {
        _treeItemMap.clear();
    }

    public final void clearTreeSelection()
    {
        _tree.setSelectedItem(null);
    }

    public final String getEditableItemDefaultText()
    {
        return _editableItemDefaultText;
    }

    public final String getTreeItemTagDelimiter()
    {
        return _treeItemTagDelimiter;
    }

    public final String getTreeItemTooltip()
    {
        return _treeItemTooltip;
    }

    public final String getTreeTooltip()
    {
        return _tree.getTitle();
    }

    public boolean isItemExpanded(String tag)
    {
        // An unknown tag reads as collapsed.
        boolean open = false;
        GdtBrowseTreeItem treeItem = getTreeItem(tag);
        if (treeItem != null)
            open = treeItem.getState();
        return open;
    }

    public void setItemState(String tag, boolean state)
    {
        GdtBrowseTreeItem treeItem = getTreeItem(tag);
        if (treeItem != null)
            treeItem.setState(state);
    }

    /**
     * Clears the content of the tree and adds the items back from the internal tree map
     * content.
     */
    public final void repaintTree()
    {
        // clear the tree
        _tree.clear();

        // HashMap order is unspecified. Keys with no children, or not stored as any key's child,
        // are added first as roots. Then each key's children are added, and each child appears
        // only if a tree item with its parent's tag already exists.
        for (GdtTreeItemData parentItemData : _treeItemMap.keySet())
            if (_treeItemMap.get(parentItemData).size() == 0
                || !treeItemMapHasChildWithTag(parentItemData.getTag()))
                addItemToTree(null, parentItemData); // root level node added

        for (GdtTreeItemData parentItemData : _treeItemMap.keySet())
        {
            List<GdtTreeItemData> children =
                    _treeItemMap.get(parentItemData);

            if (children.size() > 0)
                for (GdtTreeItemData childItemData : _treeItemMap.get(
                    parentItemData))
                    addItemToTree(parentItemData, childItemData);
        }
    }

    public void setEditableItemDefaultText(String text)
    {
        _editableItemDefaultText = text;
    }

    public final void setTreeItemSelected(String tag, boolean selected)
    {
        // Deselects the previous item first. If the tag is not found, the selection is cleared and
        // no listener is notified. Otherwise listeners are notified even when selected is false.
        if (_selectedTreeItem != null)
            _selectedTreeItem.setSelected(false);

        _selectedTreeItem = getTreeItem(tag);

        if (_selectedTreeItem != null)
        {
            _selectedTreeItem.setSelected(selected);
            ensureVisible(_selectedTreeItem);
            performTreeItemSelectedNotification();
        }
    }

    public final void setTreeItemTagDelimiter(String treeItemTagDelimiter)
    {
        _treeItemTagDelimiter = treeItemTagDelimiter;
    }

    public final void setTreeItemTooltip(String treeItemTooltip)
    {
        _treeItemTooltip = treeItemTooltip;
    }

    public final void setTreeTooltip(String treeTooltip)
    {
        _tree.setTitle(treeTooltip);
    }

    /**
     * Adds the item into the tree.
     *
     * @param parent parent GdtTreeItemData
     * @param item item GdtTreeItemData
     */
    private void addItemToTree(GdtTreeItemData parent, GdtTreeItemData item)
    {
        GdtBrowseTreeItem addedTreeItem = null;
        GdtBrowseTreeItem parentTreeItem = null;

        if (item != null)
        {
            // Text must be non-null. It is trimmed for display, while the tag is kept as given.
            String itemDataText = item.getText().trim();
            String itemDataTag = item.getTag();

            addedTreeItem = new GdtBrowseTreeItem(itemDataText);
            addedTreeItem.setTag(itemDataTag);
            addedTreeItem.setTitle(_treeItemTooltip);
            // Blank placeholder child, so the item shows an expand icon before its children are
            // loaded. Tag lookups skip items whose only child is blank.
            addedTreeItem.addTextItem("");

            if (parent == null)
                _tree.addItem(addedTreeItem);
            else
            {
                parentTreeItem = getTreeItem(parent);

                if (parentTreeItem != null)
                {
                    // Only one pending editable item is tracked, and the same text box is reused
                    // for every call.
                    if (item.isEditable())
                    {
                        _makeFolderParentItem = parentTreeItem;
                        _makeFolderTextBox.setText(_editableItemDefaultText);
                        _makeFolderTreeItem = parentTreeItem.addItem(
                            _makeFolderTextBox);
                        // Selects the whole default text so typing replaces it; for example, "New
                        // Folder" selects characters 0 to 10.
                        _makeFolderTextBox.setSelectionRange(0,
                            _makeFolderTextBox.getText().trim().length());
                        ensureVisible(_makeFolderTextBox);
                        _makeFolderTextBox.setFocus(true);
                    }
                    else
                        parentTreeItem.addItem(addedTreeItem);
                }
            }
        }
    }

    private void addTextBoxHandlers()
    {
         // Holds the newly added folder information from the user
        _makeFolderTextBox.addChangeHandler(new ChangeHandler()
        {
            //Handles a change event on the text box
            public void onChange(ChangeEvent event)
            {
                // The new tag is the parent tag, then the delimiter, then the trimmed text; for
                // example, "root" + "/" + "docs" gives "root/docs". A change event fires only when
                // the user commits a changed value, so leaving the default text raises no event.
                // The panel adds no item itself: it passes the new tag and text to listeners, then
                // removes the text box item.
                String newItemTag = _makeFolderParentItem.getTag() +
                    _treeItemTagDelimiter + _makeFolderTextBox.getText().trim();

                String newItemText = _makeFolderTextBox.getText().trim();

                // notify the listeners
                notifyListenersOfItemCreation(_makeFolderParentItem.getTag(),
                    newItemTag, newItemText);

                // remove the text box and user editable item
                _makeFolderParentItem.removeItem(_makeFolderTreeItem);
                _makeFolderParentItem = null;
                _makeFolderTreeItem = null;
                _makeFolderTextBox.setText("");
            }
        });
    }

    /** Adds the handler to listen for tree item open events. */
    private void addTreeOpenHandler()
    {
        _tree.addOpenHandler(new OpenHandler<TreeItem>()
        {
            public void onOpen(OpenEvent<TreeItem> event)
            {
                // Every opened item must be a GdtBrowseTreeItem. removeItems drops all children,
                // the placeholder included, so listeners must supply the children again on every
                // expansion.
                GdtBrowseTreeItem target = (GdtBrowseTreeItem)event.getTarget();
                target.removeItems();

                performTreeItemExpandNotification(target);
            }
        });
    }

    /** Add the handler to listen for tree item selection events */
    private void addTreeSelectionHandler()
    {
        _tree.addSelectionHandler(new SelectionHandler<TreeItem>()
        {
            public void onSelection(SelectionEvent<TreeItem> event)
            {
                // Deselects the previous item before recording the new one. Items that are not a
                // GdtBrowseTreeItem, such as the new-folder text box row, are ignored.
                if (!(event.getSelectedItem() instanceof GdtBrowseTreeItem))
                    return;

                if (_selectedTreeItem != null)
                    _selectedTreeItem.setSelected(false);

                _selectedTreeItem = (GdtBrowseTreeItem)event.getSelectedItem();
                performTreeItemSelectedNotification();
            }
        });
    }

    /**
     * Gets the child tree item from the parent if it exists.
     *
     * @param parent parent GdtBrowseTreeItem content to check for
     * @param itemData item GdtTreeItemData to look for.
     * @return returns the child GdtBrowseTreeItem in the parent, otherwise returns null.
     */
    private GdtBrowseTreeItem getChildItemFromParent(GdtBrowseTreeItem parent,
        GdtTreeItemData itemData)
    {
        GdtBrowseTreeItem childItem = null;
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            // Children that are not GdtBrowseTreeItem are skipped. The search is depth-first and
            // stops at the first match.
            if (parent.getChild(i) instanceof GdtBrowseTreeItem)
            {
                GdtBrowseTreeItem child =
                        (GdtBrowseTreeItem)parent.getChild(i);

                if (child.getTag().equals(itemData.getTag()))
                    childItem = child;
                else if (child.getChildCount() > 0)
                {
                    boolean lookForInsideChild = true;

                    // A child whose only child is blank is an unloaded node holding just the
                    // placeholder, so it is not searched. This overload trims that text; the tag
                    // overload does not.
                    if (child.getChildCount() == 1)
                        if (child.getChild(0).getText().trim().equals(""))
                            lookForInsideChild = false;

                    if (lookForInsideChild)
                        childItem = getChildItemFromParent(child, itemData);
                }

                if (childItem != null)
                    break;
            }
        }

        return childItem;
    }

    /**
     * Get the child tree item from the parent if it exists.
     *
     * @param parent - parent GdtBrowseTreeItem tree item to check for.
     * @param tag - the tag to find in the item.
     * @return returns the GdtBrowseTreeItem which has the tag supplied to the method,
     *         otherwise returns null.
     */
    private GdtBrowseTreeItem getChildItemFromParent(GdtBrowseTreeItem parent,
        String tag)
    {
        GdtBrowseTreeItem childItem = null;
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            if (parent.getChild(i) instanceof GdtBrowseTreeItem)
            {
                GdtBrowseTreeItem child =
                        (GdtBrowseTreeItem)parent.getChild(i);

                // Every GdtBrowseTreeItem in the tree must have a non-null tag.
                if (child.getTag().equals(tag))
                    childItem = child;
                else if (child.getChildCount() > 0)
                {
                    boolean lookForInsideChild = true;

                    if (child.getChildCount() == 1)
                        if (child.getChild(0).getText().equals(""))
                            lookForInsideChild = false;

                    if (lookForInsideChild)
                        childItem = getChildItemFromParent(child, tag);
                }
            }

            if (childItem != null)
                break;
        }

        return childItem;
    }

    /**
     * Gets the GdtTreeItemData from the internal tree map which has the same tag.
     *
     * @param tag item Tag.
     * @return item GdtTreeItemData or null if not found.
     */
    private GdtTreeItemData getItemDataFromTreeItemMap(String tag)
    {
        GdtTreeItemData itemData = null;

        // parent itemData exists in the internal map
        for (GdtTreeItemData mapItemData : _treeItemMap.keySet())
        {
            // The first key with the tag wins. When tags are duplicated, which key is returned
            // depends on HashMap order.
            if (mapItemData.getTag().equals(tag))
            {
                itemData = mapItemData;
                break;
            }
        }

        return itemData;
    }

    /**
     * Gets the GdtBrowseTreeItem which has the same tag supplied to the method.
     *
     * @param item node GdtTreeItemData.
     * @return GdtBrowseTreeItem which has the same tag supplied to the method or returns
     *         null if not found.
     */
    private GdtBrowseTreeItem getTreeItem(GdtTreeItemData item)
    {
        GdtBrowseTreeItem foundItem = null;

        int itemCount = _tree.getItemCount();

        for (int i = 0; i < itemCount; i++)
        {
            GdtBrowseTreeItem item1 = (GdtBrowseTreeItem)_tree.getItem(i);

            if (item1.getTag().equals(item.getTag()))
                foundItem = item1;
            else
                foundItem = getChildItemFromParent(item1, item);

            if (foundItem != null)
                break;
        }

        return foundItem;
    }

    /**
     * Gets the GdtBrowseTreeItem which has the same tag supplied to the method.
     *
     * @param tag node tag.
     * @return GdtBrowseTreeItem which has the same tag supplied to the method or returns
     *         null if not found.
     */
    private GdtBrowseTreeItem getTreeItem(String tag)
    {
        GdtBrowseTreeItem foundItem = null;

        int itemCount = _tree.getItemCount();

        for (int i = 0; i < itemCount; i++)
        {
            GdtBrowseTreeItem item = (GdtBrowseTreeItem)_tree.getItem(i);

            if (item.getTag().equals(tag))
                foundItem = item;
            else
                foundItem = getChildItemFromParent(item, tag);

            if (foundItem != null)
                break;
        }

        return foundItem;
    }

    /**
     * Notifies the listener with the item which has been added to the tree.
     *
     * @param parentTag parent item tag
     * @param tag item tag
     * @param text item text
     */
    private synchronized void notifyListenersOfItemCreation(String parentTag,
        String tag, String text)
    {
        for (IGdtTreeScrollPanelListener listener : _listeners)
            listener.listenerNotificationOfItemCreation(parentTag, tag, text);
    }

    /**
     * Notifies the listener that a tree item is about to be expanded.
     *
     * @param parentTag parent tag
     * @param tag tag
     */
    private synchronized void notifyListenersOfItemExpandingEvent(
        String parentTag, String tag)
    {
        for (IGdtTreeScrollPanelListener listener : _listeners)
            listener.listenerNotificationOfItemExpandingEvent(parentTag, tag);
    }

    /**
     * Notifies the listener that a tree item was seleted.
     *
     * @param tag tag
     * @param text text
     */
    private synchronized void notifyListenersOfItemSelectedEvent(String tag,
        String text)
    {
        for (IGdtTreeScrollPanelListener listener : _listeners)
            listener.listenerNotificationOfItemSelectionEvent(tag, text);
    }

    /**
     * Notify the listeners with an open tree item event. A tree item must have the
     * placeholder info to be able to allow for the icon to be show in the view. this
     * method will remove the place holder item for the selected target.
     *
     * @param target - the GdtBrowseTreeItem that is being opened.
     */
    private void performTreeItemExpandNotification(GdtBrowseTreeItem target)
    {
        String tag = target.getTag();
        GdtBrowseTreeItem parent =
                (GdtBrowseTreeItem)target.getParentItem();
        // Root items report an empty parent tag rather than null.
        String parentTag = "";

        if (parent != null)
            parentTag = parent.getTag();

        if (target.getChildCount() == 1)
        {
            TreeItem child = target.getChild(0);

            if (child.getText().trim().equals(""))
                target.removeItem(child);
        }

        notifyListenersOfItemExpandingEvent(parentTag, tag);
    }

    /** Performs the tree item selected notification */
    private void performTreeItemSelectedNotification()
    {
        // Listeners receive the item's trimmed display text. A selected item must exist.
        String itemFullPath = _selectedTreeItem.getText().trim();

        notifyListenersOfItemSelectedEvent(_selectedTreeItem.getTag(),
            itemFullPath);
    }

    /**
     * Checks to see if the tree item has already been added to the internal map.
     *
     * @param tag item tag.
     * @return true if the tag is found in the list or false if not.
     */
    private boolean treeItemMapContainsItemWithTag(String tag)
    {
        boolean containsItem = false;

        for (GdtTreeItemData itemData : _treeItemMap.keySet())
            if (itemData.getTag().equals(tag))
            {
                containsItem = true;
                break;
            }

        return containsItem;
    }

    private boolean listContainsItemWithTag(List<GdtTreeItemData> items, String tag)
    {
        for (GdtTreeItemData itemData : items)
            if (itemData.getTag().equals(tag))
                return true;

        return false;
    }

    private boolean treeItemMapHasChildWithTag(String tag)
    {
        for (List<GdtTreeItemData> children : _treeItemMap.values())
            if (listContainsItemWithTag(children, tag))
                return true;

        return false;
    }

}
