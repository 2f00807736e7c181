package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.google.gwt.user.client.ui.RadioButton;

/**
 * An extension of the GWT radio button control that implements the IGdtRowSelectionButton interface.
 */
public class GdtRadioButtonRowSelectionButton extends RadioButton implements IGdtRowSelectionButton
{
	private String _id;
	private GdtSortSelectionGridRow _parentRow;

	/**
	 * Constructs an instance of the radio button given the specified parent GDT sort grid row and the button identifier.
	 * It is up to the caller to add the radio button to the appropriate cell of the row.
	 * <p>
	 * This constructor defaults to not selected.
	 * </p>
	 * @param row - parent row
	 * @param id - radio button identifier
	 * @param name - radio button group name
	 */
	public GdtRadioButtonRowSelectionButton(GdtSortSelectionGridRow row, String id, String name)
	{
		// Radio buttons sharing this group name are mutually exclusive: selecting one clears the
		// others in the group.
		super(name);
		
		// Save reference to the parent row and identifiers assigned to the radio button
		this._id = id;
		this._parentRow = row;
	}
	
	/**
	 * Gets the radio button id.
	 * @return radio button id
	 */
	public final String getId()
	{
		return this._id;
	}
	
	/**
	 * Gets the parent GDT sort grid row that the radio button belongs to.
	 * @return parent GDT sort grid row
	 */
	public final GdtSortSelectionGridRow getRow()
	{
		return this._parentRow;
	}
	
	public boolean isSelected()
	{
		// Selection state is the radio button value, so isSelected and getValue always agree.
		return super.getValue();
	}
	
	public void setSelected(boolean selected)
	{
		// The one-argument setValue fires no value-change event, but it still clears other buttons
		// in the same group when selecting.
		super.setValue(selected);
	}

	public void setTooltip(String tooltip)
	{
		// The tooltip is the widget's HTML title attribute.
		super.setTitle(tooltip);
	}
}
