package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.google.gwt.resources.client.ImageResource;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;

/**
 * View for Card20, Remove Confirmation for folder removal
 */
public interface IFolderCard20RemoveConfirmationView extends ICardView {
	public void setColumnCaption(String columnName, String caption);
	/**
	 * The data rows are removed; resetSortColumn and resetActiveColumn choose separately whether the
	 * grid's sort and active columns are reset.
	 */
	public void clearQuickSetRows(
		boolean resetSortColumn, boolean resetActiveColumn);

	/**
	 * Adds one quick set row; blueX is the image shown in it.
	 */
	public void addQuickSetRowToGrid(
		String name, String description, String destination, String hostPath, String domain,
		boolean shortcutCreation, ImageResource blueX);
}
