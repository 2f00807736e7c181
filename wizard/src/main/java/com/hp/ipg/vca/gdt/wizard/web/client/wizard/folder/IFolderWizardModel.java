package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.ISharedFolder;

import java.util.List;
import java.util.Map;

/**
 * Folder model interface. Contains data methods for the Folder Wizard.
 */
public interface IFolderWizardModel extends IWizardModel {

	/**
	 * Returns the quick set previously stored under the tag, or null. FolderWizardModel rejects a
	 * null tag or null quick set.
	 */
	FolderQuickSet addQuickSet(String tag, FolderQuickSet folderQuickSet);

	/**
	 * Looks up the entry keyed exactly "Default" and returns null when there is none.
	 */
	FolderQuickSet getDefaultQuickSet();

	/**
	 * Returns null when no quick set is stored under the name.
	 */
	FolderQuickSet getQuickSet(String shareName);

	/**
	 * Returns the removed quick set, or null if the id was not present.
	 */
	public FolderQuickSet removeQuickSet(final String id);

	/**
	 * FolderWizardModel returns its live map, keyed by tag, so changes made by callers alter the
	 * model.
	 */
	Map<String, FolderQuickSet> getQuickSetList();

	/**
	 * Does the list of scan folder quick-sets allow for multiple destinations?
	 */
	public boolean isMultiDestinationQuickSetAllowed();

	/**
	 * Build the attribute representation of this model
	 *
	 * @param device
	 */
	public void packMemberVariablesIntoDeviceAttributes(IDevice device);

	/**
	 * Indicates whether multiple destinations are enabled
	 *
	 * @param multiDestinationQuickSetAllowed
	 */
	public void setMultiDestinationQuickSetAllowed(
		boolean multiDestinationQuickSetAllowed);

	/**
	 * Unpacks the list of GDTAttributes to set member variables
	 *
	 * @param attribute
	 */
	public void unpackAttributeSettingsIntoMemberVariables(
		IGdtAttribute attribute);

	/**
	 * Return the destination's UNC path for the given quick set name
	 *
	 * @param quickSetName
	 */
	public String getNamedQuickSetSingleDestinationUncPath(String quickSetName);

	/**
	 * Return the destination's Username for the given quick set name
	 *
	 * @param quickSetName
	 */
	public String getNamedQuickSetSingleDestinationUserName(String quickSetName);

	/**
	 * Return the QuickSet status enum value for the given quick set name
	 *
	 * @param quickSetName
	 */
	public FolderQuickSet.QuickSetStatus getQuickSetStatus(String quickSetName);

	/**
	 * Set quickset status with the given quick set name
	 *
	 * @param quickSetName
	 * @param status
	 */
	public void setQuickSetStatus(String quickSetName, FolderQuickSet.QuickSetStatus status);

	/**
	 * Add names of shares (treated exactly as quick set names) already
	 * discovered on the device to the black list
	 *
	 * @param sharedFolderList
	 */
	public void addUsedShareNamesToBadQuickSetNameList(
		List<ISharedFolder> sharedFolderList);

	/**
	 * Add names of quick sets already discovered on the device to the black list
	 */
	public void addDeviceQuickSetNamesToBadQuickSetNameList();

	/**
	 * Tests a name to see if it contains a match in the bad list
	 *
	 * @param quickSetName
	 */
	public boolean isNameOnBadList(String quickSetName);

	/**
	 * true if it is configuring credentials
	 */
	public boolean getConfigureCredentials();

	/**
	 * set true if configuring credentials
	 *
	 * @param configureCredentials
	 */

	public void setConfigureCredentials(final boolean configureCredentials);


}
