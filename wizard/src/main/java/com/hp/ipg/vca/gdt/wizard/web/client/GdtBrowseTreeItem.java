package com.hp.ipg.vca.gdt.wizard.web.client;

import com.google.gwt.user.client.ui.TreeItem;

/**
 * Tree item that carries an additional string tag.
 */
public class GdtBrowseTreeItem extends TreeItem {
	//	tag associated with this tree item
	private String _tag;
	
	
	public GdtBrowseTreeItem() {
		super();
		// The tag starts as an empty string, so getTag returns null only after setTag(null).
		_tag = "";
	}
	
	public GdtBrowseTreeItem(String item) {
		super();
		setText(item);
		_tag = "";
	}
	
	/**
	 * Getter method for the private (String) _tag variable; returns the value of the tag
	 */
	public final String getTag() {
		return _tag;
	}
	
	/**
	 * Sets the value for the private _tag (String) variable; this function
	 * is analagous to the getTag() method.
	 */
	public final void setTag(String tag) {
		// No check is made, so null is accepted and returned as is.
		_tag = tag;
	}
}
