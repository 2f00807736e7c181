package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

/**
 * View Listener interface for Folder Card 15.
 */
public interface IFolderCard15FolderSettingsViewListener {

	/**
	 * Called when the Browse button is clicked within the view.
	 */
	public void browseButtonClicked();
	
}
