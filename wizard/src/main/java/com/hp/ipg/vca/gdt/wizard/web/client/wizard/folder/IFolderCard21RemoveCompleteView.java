package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.google.gwt.resources.client.ImageResource;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;

/**
 * View for Card21, Remove Complete for folder removal
 */
public interface IFolderCard21RemoveCompleteView extends ICardView {
	public void setColumnCaption(String columnName, String caption);
	/**
	 * clearHeader and clearData choose separately whether the header row and the data rows are
	 * removed.
	 */
	public void clearQuickSetRows(
		boolean clearHeader, boolean clearData);

	/**
	 * Adds one quick set row; ImageResourceX is the image shown in it.
	 */
	public void addQuickSetRowToGrid(
		String name, String description, String destination, String hostPath, String domain,
		boolean shortcutCreation, ImageResource ImageResourceX);
}
