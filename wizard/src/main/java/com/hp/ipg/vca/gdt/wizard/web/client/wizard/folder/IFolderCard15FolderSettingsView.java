package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.GdtBrowseDialogBox;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;

/**
 * Interface for Folder Card 15.
 */
public interface IFolderCard15FolderSettingsView extends ICardView {

	/**
	 * Adds the IFolderCard15FolderSettingsViewListener as a change listener to
	 * this view.
	 * 
	 * @param viewListener The view listener to be added to this view
	 */
	public void addViewListener(IFolderCard15FolderSettingsViewListener viewListener);

	/**
	 * Removes the IFolderCard15FolderSettingsViewListener from this view's list
	 * of change listeners.
	 * 
	 * @param viewListener The view listener to be removed from this view
	 */
	public void removeViewListener(
			IFolderCard15FolderSettingsViewListener viewListener);
	
	/**
	 * Shows the browse dialog.
	 */
	public void showBrowseDialog();
	
	/**
	 * Hides the browse dialog.
	 */
	public void hideBrowseDialog();
	
	/**
	 * Sets the style name of the browse dialog.
	 * 
	 * @param styleName
	 */
	public void setBrowseDialogStyleName(String styleName);
	
	/**
	 * Sets the primary style name of the browse dialog.
	 */
	public void setBrowseDialogStylePrimaryName(String styleName);
	
	/**
	 * Adds the specified style name to the browse dialog.
	 * 
	 * @param styleName
	 */
	public void addBrowseDialogStyleName(String styleName);
	
	/**
	 * Adds the specified style name to the browse dialog. The added style name is a
	 * dependent style name and is based on the primary style name. That is, if
	 * the primary style name is "Browse-Dialog-Box" and a dependent style name added
	 * is "Default", then the resultant dependent name is "Browse-Dialog-Box-Default".
	 * 
	 * @param styleName
	 */
	public void addBrowseDialogStyleDependentName(String styleName);
	
	/**
	 * Sets the text of the specified item in the browse dialog's new folder
	 * dialog.
	 *  
	 * @param item
	 * @param text
	 */
	public void setBrowseDialogNewFolderDialogItemText(String item, String text);
	
	/**
	 * Sets the text of the specified item in the browse dialog.
	 *  
	 * @param item
	 * @param text
	 */
	public void setBrowseDialogItemText(GdtBrowseDialogBox.BrowseDialogItem item, String text);
	
	/**
	 * Sets the default text of the specified editable item in the
	 * browse dialog.
	 * 
	 * @param text The text to set.
	 */
	public void setBrowseDialogEditableItemDefaultText(String text);
	
	/**
	 * Sets the tooltip for the specified item in the browse dialog.
	 * 
	 * @param item
	 * @param tooltip
	 */
	public void setBrowseDialogItemTooltip(GdtBrowseDialogBox.BrowseDialogItem item, String tooltip);
	
	/**
	 * Sets the tooltip for the browse dialog tree items.
	 * 
	 * @param tooltip
	 */
	public void setBrowseDialogTreeItemTooltip(String tooltip);
	
	/**
	 * Sets the tooltip for the browse dialog tree widget.
	 * 
	 * @param tooltip
	 */
	public void setBrowseDialogTreeTooltip(String tooltip);

	/**
	 * Returns the tooltip for the browse dialog tree widget.
	 */
	public String getBrowseDialogTreeTooltip();
	
	/**
	 * Returns the tag of the currently selected browse dialog item.
	 */
	public String getBrowseDialogSelectedItemTag();
	
	/**
	 * Returns the tooltip for the browse dialog tree items.
	 */
	public String getBrowseDialogTreeItemTooltip();
	
	/**
	 * Sets the tag delimiter for the tree items in the browse dialog tree
	 * widget. This is used by the tree widget to recreate the tree structure
	 * when processing the tag. For example, if the tag delimiter is "/" and
	 * one of the tree items has a tag of "public/personal", then the tree
	 * is created with the tree item "public" as a parent and "personal" as child
	 * of "public".
	 * 
	 * @param tagDelimiter The tag delimiter for the browse dialog tree widget. If
	 * non-empty string, then the tags are parsed to determine hierarchy of tree
	 * items.
	 */
	public void setBrowseDialogTreeItemTagDelimiter(String tagDelimiter);
	
	/**
	 * Sets the selection state of the specified tree item in the browse dialog.
	 * 
	 * @param itemTag The tag of the tree item
	 * @param selected true to select the tree item, false to unselect.
	 */
	public void setBrowseDialogTreeItemSelected(String itemTag, boolean selected);
	
	/**
	 * Adds a tree item to the browse dialog's tree widget.
	 * 
	 * @param tag The tag associated with the tree item
	 * @param name The name/text of the tree item
	 * @param tooltip The tooltip text for the tree item
	 * @param parentTag The parent tag to this tree item
	 */
	public void addBrowseDialogTreeItem(String tag, String name,
			String tooltip, String parentTag);
	
	/**
	 * Returns the text of the currently selected browse dialog tree item.
	 */
	public String getBrowseDialogSelectedItemText();

	/**
	 * Clear the tree items within the tree widget of the browse dialog.
	 */
	public void clearBrowseDialogTreeItemMap();
	
	/**
	 * Clear all of the fields within the browse dialog.
	 */
	public void clearBrowseDialogAllFields();
	
	/**
	 * Repaints the browse dialog's tree widget so that it is displayed
	 * completely.
	 */
	public void repaintBrowseDialogTree();
	
	/**
	 * Sets the text of the specified widget and dialog identified by it's ID
	 * and parent dialog ID
	 * @param dialogID, widgetID, text
	 */
	void setDialogWidgetText(String dialogID, String widgetID, String text);
	
	/**
	 * Sets the error dialog box with provided hyperlink text and an href/url embedded in the link
	 * @param text
	 * @param url
	 */
	void setErrorDialogHyperLink(String text, String url);
	
	/**
	 * Shows the desired, pre-built dialog identified via ID
	 * @param dialogID
	 */
	public void showDialog(String dialogID);
	
	/**
	 * Hides the desired dialog identified via ID
	 * @param dialogID
	 */
	public void hideDialog(String dialogID);

}
