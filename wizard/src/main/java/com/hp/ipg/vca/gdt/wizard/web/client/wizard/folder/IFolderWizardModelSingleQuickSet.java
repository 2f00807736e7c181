/*
 * Extends the folder wizard model with access to one quick set being added by a single quick set
 * wizard. createSingleQuickSet sets up that quick set, after which the getters and setters read
 * and write it and its one destination.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;

/**
 * Folder model interface. Contains data methods for the Folder Wizard.
 */
public interface IFolderWizardModelSingleQuickSet extends IFolderWizardModel {

	/**
	 * FolderWizardModel stores the result in its quick set map under the given name, replacing any
	 * entry there, with status ADD.
	 */
	FolderQuickSet createSingleQuickSet(String name, String description, String destination, String hostPath);

	/**
	 * Get the values for binding to fields on the single QuickSet Wizard
	 *
	 */
	public boolean getSingleQuickSetCreateShortcut();

	public String getSingleQuickSetName();

	public String getSingleQuickSetDescription();

	public String getSingleQuickSetUncPath();

	public String getSingleQuickSetHostPath();

	/**
	 * FolderWizardModel returns an empty string here, not null, when no single quick set exists.
	 */
	public String getSingleQuickSetDomain();

	public String getSingleQuickSetUsername();

	public void setSingleQuickSetCreateShortcut(boolean value);

	public void setSingleQuickSetDomain(String value);

	public void setSingleQuickSetUsername(String value);

	public String getSingleQuickSetPassword();

	public void setSingleQuickSetPassword(String value);

	public String getSingleQuickSetScanType();

	public void setSingleQuickSetScanType(String value);

	public String getSingleQuickSetScanResolution();

	public void setSingleQuickSetScanResolution(String value);

	public String getSingleQuickSetScanDocumentType();

	public void setSingleQuickSetScanDocumentType(String value);

	public String getSingleQuickSetScanQuality();

	public void setSingleQuickSetScanQuality(String value);

	public void setSingleQuickSetStatus(FolderQuickSet.QuickSetStatus status);

}
