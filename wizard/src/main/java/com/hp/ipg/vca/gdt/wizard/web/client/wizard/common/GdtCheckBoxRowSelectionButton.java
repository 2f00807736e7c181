package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.google.gwt.user.client.ui.CheckBox;

/**
 * An extension of the GWT check box control that implements the IGdtRowSelectionButton interface.
 */
public class GdtCheckBoxRowSelectionButton extends CheckBox implements IGdtRowSelectionButton
{
	private String _id;
	private GdtSortSelectionGridRow _parentRow;

	/**
	 * Constructs an instance of the check box given the specified parent GDT sort grid row and the button identifier.
	 * It is up to the caller to add the check box to the appropriate cell of the row.
	 * <p>
	 * This constructor defaults to not selected.
	 * </p>
	 * @param row - parent row
	 * @param id - check box identifier
	 */
	public GdtCheckBoxRowSelectionButton(GdtSortSelectionGridRow row, String id)
	{
		super();
		
		// Save reference to the parent row and identifiers assigned to the check box
		this._id = id;
		this._parentRow = row;
	}
	
	/**
	 * Gets the check box id.
	 * @return check box id
	 */
	public final String getId()
	{
		return this._id;
	}
	
	/**
	 * Gets the parent GDT sort grid row that the check box belongs to.
	 * @return parent GDT sort grid row
	 */
	public final GdtSortSelectionGridRow getRow()
	{
		return this._parentRow;
	}
	
	/**
	 * Selection state is the check box value, so isSelected and getValue always agree.
	 */
	public boolean isSelected()
	{
		return super.getValue();
	}
	
	public void setSelected(boolean selected)
	{
		// GWT's one-argument setValue does not fire value-change events, so only user clicks
		// notify value-change listeners.
		super.setValue(selected);
	}

	public void setTooltip(String tooltip)
	{
		// The tooltip is the widget's HTML title attribute.
		super.setTitle(tooltip);
	}
}
