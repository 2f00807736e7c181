package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.allen_sauer.gwt.log.client.Log;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeByIdComparator;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeValue;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.ISharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.Preconditions;
import com.hp.ipg.vca.gdt.wizard.web.model.QuickSetDestination;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Container for all of the data used by the Folder Wizard. This data is set by
 * the controller / presenter and queried by the view.
 */
public class FolderWizardModel extends AbstractWizardModel implements
		IFolderWizardModelSingleQuickSet {

	/**
	 * The quick set made by createSingleQuickSet. The same object is also stored in _quickSetMap
	 * under its name, so the single-quick-set setters change that map entry too. It is null before
	 * the first createSingleQuickSet and after resetModelData.
	 */
	private FolderQuickSet _singleAddQuickSet;

	/**
	 * true if configuring credentials
	 */
	private boolean _configureCredentials = true;

	/**
	 * Does the list of scan folder quick-sets allow for multiple destination
	 * entries for more redundancy?
	 */
	private boolean _multiDestinationQuickSetAllowed = true;
	/**
	 * Holds the list of destinations that have already been defined either at the device or ad-hoc.
	 */
	private Map<String, FolderQuickSet> _quickSetMap = new HashMap<String, FolderQuickSet>();
	/**
	 * Contains a list of names which should not be used for quick set names on this device
	 */
	private Map<String, String> _badShareNameMap = new HashMap<String, String>();

	/**
	 * Used by getDefaultQuickSet. Map lookups are case-sensitive, so only a quick set tagged
	 * exactly "Default" is found.
	 */
	private String DEFAULT_QUICK_SET_NAME = "Default";


	/**
	 * With no device, nothing is logged and no device is passed to the superclass.
	 */
	public FolderWizardModel() {
	}

	public FolderWizardModel(IDevice device) {
		super(device);
		// Calls device.toString(), so a null device throws here.
		Log.debug("FolderConfigurationData: constructed for "
			+ device.toString());
	}

	/**
	 * Takes the incoming list of ISharedFolders and adds their share names,
	 * upper-cased, to the list of names that will not be allowed as quick set
	 * names.
	 *
	 * @param sharedFolders
	 */
	@Override
	public void addUsedShareNamesToBadQuickSetNameList(
		List<ISharedFolder> sharedFolders) {
		String shareName;
		for (ISharedFolder sharedFolder: sharedFolders) {
			shareName = sharedFolder.getShareName();
			// Keys and values are stored upper-cased, and names that differ only in case become
			// one entry. A null share name throws here.
			_badShareNameMap.put(shareName.toUpperCase(),
				shareName.toUpperCase());
		}
	}

	/**
	 * Helper method to display the bad share name map contents
	 */
	private String displayBadShareNameMap() {
		// Builds one numbered line per entry, e.g. "\n 1 SCANS = SCANS\n". The order follows
		// HashMap iteration, not insertion.
		String stringToDisplay = "";
		String key, value;
		int i = 1;
		for (Iterator<String> it = _badShareNameMap.keySet().iterator(); it
			.hasNext();) {
			key = it.next();
			value = _badShareNameMap.get(key);
			stringToDisplay = stringToDisplay + "\n " + i++ + " " + key + " = "
				+ value;
		}
		stringToDisplay = stringToDisplay + "\n";
		return stringToDisplay;
	}

	/**
	 * Adds already defined quick set names to the list of names which will NOT
	 * be allowed as quick set names in the UI
	 */
	@Override
	public void addDeviceQuickSetNamesToBadQuickSetNameList() {
		String quickSetName;
		// Each name comes from the quick set itself, not from its map key. A quick set stored
		// under a tag that differs from its name is listed by its name.
		for (String key: _quickSetMap.keySet()) {
			quickSetName = _quickSetMap.get(key).getName();
			_badShareNameMap.put(quickSetName.toUpperCase(),
				quickSetName.toUpperCase());
		}
	}

	/**
	 * Determines whether given quick set name is allowed or not. if on the bad
	 * list, return true, if not return false
	 *
	 * @param name
	 */
	@Override
	public boolean isNameOnBadList(final String name) {
		String value;
		boolean returnValue = true;
		// The lookup is exact and the map holds upper-cased names, so callers must upper-case
		// first. For example, "scans" is not found even if "SCANS" is listed. A null name returns
		// false.
		value = _badShareNameMap.get(name);
		if (value == null) {
			returnValue = false;
		}
		return returnValue;
	}

	/**
	 * Adds a destination to the list.
	 *
	 * @param tag the tag associated with the destination being added - should
	 *            match the sharename
	 * @param destinationToAdd The destination that is being added to the list
	 */
	@Override
	public final FolderQuickSet addQuickSet(final String tag,
		final FolderQuickSet destinationToAdd) {
		Preconditions.checkNotNull(tag);
		Preconditions.checkNotNull(destinationToAdd);
		// Returns the quick set this tag replaced, or null if the tag was new.
		return _quickSetMap.put(tag, destinationToAdd);
	}


	/**
	 * Retrieves the device level default quick set, if one has been defined.
	 *
	 * @return the default quick set
	 */
	@Override
	public FolderQuickSet getDefaultQuickSet() {
		return getQuickSet(DEFAULT_QUICK_SET_NAME);
	}

	/**
	 * Get a FolderQuickSet from the map. Returns null if the tag cannot be
	 * found
	 *
	 * @param shareName The destination to retrieve
	 * @return the quick set, or null
	 */
	@Override
	public final FolderQuickSet getQuickSet(final String shareName) {
		Preconditions.checkNotNull(shareName);
		return _quickSetMap.get(shareName);
	}

	/**
	 * Get all of the FolderQuickSets defined for this device.
	 */
	@Override
    public final Map<String, FolderQuickSet> getQuickSetList() {
		// Returns the live map, not a copy, so caller changes alter the model. resetModelData and
		// unpacking install a new map, so a reference held from before no longer tracks the model.
		return _quickSetMap;
	}

	/**
	 * Returns the enum QuickSetStatus corresponding to the given quickset name.
	 */
	@Override
	public FolderQuickSet.QuickSetStatus getQuickSetStatus(String name) {
		// Throws NullPointerException when no quick set is stored under the name.
		return _quickSetMap.get(name).getStatus();
	}

	@Override
	public void setQuickSetStatus(String name, FolderQuickSet.QuickSetStatus status) {
		// Throws NullPointerException when no quick set is stored under the name.
		_quickSetMap.get(name).setStatus(status);
	}

	/**
	 * Return the destination's UNC path for the given quick set name that has
	 * only one destination defined.
	 *
	 * @param quickSetName
	 */

	@Override
	public String getNamedQuickSetSingleDestinationUncPath(String quickSetName) {
		// The initial value is always overwritten. An unknown name throws instead of returning an
		// empty path.
		String destinationUncPath = "";
		destinationUncPath = _quickSetMap.get(quickSetName).getDestination("")
			.getUncPath();
		return destinationUncPath;
	}

	/**
	 * Return the destination's user name for the given quick set name that has
	 * only one destination defined.
	 *
	 * @param quickSetName
	 */

	@Override
	public String getNamedQuickSetSingleDestinationUserName(String quickSetName) {
		String destinationUserName = "";
		destinationUserName = _quickSetMap.get(quickSetName).getDestination("")
			.getUserName();
		return destinationUserName;
	}

	@Override
	public boolean isMultiDestinationQuickSetAllowed() {
		return _multiDestinationQuickSetAllowed;
	}


	/**
	 * Replaces the device's attributes with a new composite attribute holding
	 * the wizard context, the optional override flag and one packed attribute
	 * per quick set (or an empty quick set composite if there are none).
	 *
	 * @param device The device that is supported by this wizard
	 */

	@Override
	public void packMemberVariablesIntoDeviceAttributes(
		final IDevice device) {
		Preconditions.checkState(device != null);
		// This discards whatever attributes the device held. Afterwards it holds only the entries
		// added below: first WizardContext, then the optional override flag, then the quick sets.
		device.setAttributes(new GdtAttributeComposite());
		IGdtAttribute targetAttribute = device.getAttributes();
		targetAttribute.add(new GdtAttribute("WizardContext",
			new GdtAttributeValue("ScanFolderQuickSet")));
		if (isOverrideEnabled()) {
			targetAttribute.add(new GdtAttribute("FeatureDisableOverride",
				new GdtAttributeValue(Boolean.valueOf(true))));
		}
		// An empty map still produces one QuickSetComposite entry with null contents.
		if (_quickSetMap.isEmpty()) {
			targetAttribute.add(new GdtAttributeComposite("QuickSetComposite",
				null));
		}
		else {
			// Every quick set is packed, whatever its status. The order follows HashMap iteration.
			for (String key : _quickSetMap.keySet()) {
				targetAttribute.add(getQuickSet(key).packFolderQuickSet());
			}
		}

	}

	@Override
	public final FolderQuickSet removeQuickSet(String id) {
		Preconditions.checkNotNull(id);
		// Returns the removed quick set or null. _singleAddQuickSet is left set even if it is the
		// object removed here.
		return _quickSetMap.remove(id);
	}


	/**
	 * Creates the SingleQuickSet object using the incoming parameters and adds
	 * it to the quick set map with status ADD.
	 *
	 * @param defaultExampleQuickSetName
	 */
	@Override
	public FolderQuickSet createSingleQuickSet(
		String defaultExampleQuickSetName, String userDefinedDescription,
		String destinationUnc, String hostPath) {
		_singleAddQuickSet = null;
		_singleAddQuickSet = new FolderQuickSet(defaultExampleQuickSetName);
		_singleAddQuickSet.setDescription(userDefinedDescription);
		// The single destination is named after the quick set.
		QuickSetDestination singleDestination = new QuickSetDestination(
			defaultExampleQuickSetName, destinationUnc);
		singleDestination.setHostPath(hostPath);
		_singleAddQuickSet.addDestination(singleDestination);
		_singleAddQuickSet.setStatus(FolderQuickSet.QuickSetStatus.ADD);
		// Replaces any quick set already stored under this name. The new object becomes the target
		// of all single-quick-set accessors.
		_quickSetMap.put(defaultExampleQuickSetName, _singleAddQuickSet);
		return _singleAddQuickSet;
	}

	/**
	 * The following methods are used by the single quick set add wizard and
	 * it's associated presenter
	 */
	@Override
	public boolean getSingleQuickSetCreateShortcut() {
		boolean singleQuickSetCreateShortcut = false;

		if (_singleAddQuickSet != null) {
			singleQuickSetCreateShortcut =
				_singleAddQuickSet.getCreateShortcut();
		}
		return singleQuickSetCreateShortcut;
	}

	@Override
	public String getSingleQuickSetUncPath() {
		String singleQuickSetUncPath = null;

		if (_singleAddQuickSet != null) {
			singleQuickSetUncPath =
				_singleAddQuickSet.getDestination("").getUncPath();
		}
		return singleQuickSetUncPath;
	}

	@Override
	public String getSingleQuickSetHostPath() {
		String singleQuickSetHostPath = null;

		if (_singleAddQuickSet != null) {
			singleQuickSetHostPath =
				_singleAddQuickSet.getDestination("").getHostPath();
		}
		return singleQuickSetHostPath;
	}

	@Override
	public String getSingleQuickSetName() {
		String singleQuickSetName = null;

		if (_singleAddQuickSet != null) {
			singleQuickSetName = _singleAddQuickSet.getName();
		}
		return singleQuickSetName;
	}

	@Override
	public String getSingleQuickSetDescription() {
		String singleQuickSetDescription = null;

		if (_singleAddQuickSet != null) {
			singleQuickSetDescription = _singleAddQuickSet.getDescription();
		}
		return singleQuickSetDescription;
	}

	@Override
	public void setSingleQuickSetCreateShortcut(boolean createShortcut) {
		if (_singleAddQuickSet != null) {
			_singleAddQuickSet.setCreateShortcut(createShortcut);
		}
	}

	/**
	 * Reads the domain of the single quick set's destination.
	 */
	@Override
	public String getSingleQuickSetDomain() {
		String singleQuickSetDomain = "";
		// The empty default is returned when no single quick set exists or its destination is
		// missing.
		QuickSetDestination singleQuickSetDestination = _singleAddQuickSet == null ? null
			: _singleAddQuickSet.getDestination("");
		if (singleQuickSetDestination != null) {
			singleQuickSetDomain = singleQuickSetDestination.getDomain();
		}
		return singleQuickSetDomain;
	}

	/**
	 * Sets the domain of the single quick set's destination.
	 */
	@Override
	public void setSingleQuickSetDomain(String singleQuickSetDomainValue) {
		// _singleAddQuickSet is read directly here, so this needs createSingleQuickSet to have
		// run.
		QuickSetDestination singleQuickSetDestination =
			_singleAddQuickSet.getDestination("");
		if (singleQuickSetDestination != null) {
			singleQuickSetDestination.setDomain(singleQuickSetDomainValue);
		}
	}

	/**
	 * Reads the userName of the single quick set's destination.
	 */
	@Override
	public String getSingleQuickSetUsername() {
		String singleQuickSetUsername = "";
		QuickSetDestination singleQuickSetDestination = _singleAddQuickSet == null ? null
			: _singleAddQuickSet.getDestination("");
		if (singleQuickSetDestination != null) {
			singleQuickSetUsername = singleQuickSetDestination.getUserName();
		}
		return singleQuickSetUsername;
	}

	/**
	 * Sets the userName of the single quick set's destination.
	 */
	@Override
	public void setSingleQuickSetUsername(String singleQuickSetUsernameValue) {
		QuickSetDestination singleQuickSetDestination =
			_singleAddQuickSet.getDestination("");
		if (singleQuickSetDestination != null) {
			singleQuickSetDestination.setUserName(singleQuickSetUsernameValue);
		}
	}

	/**
	 * Reads the password of the single quick set's destination.
	 */
	@Override
	public String getSingleQuickSetPassword() {
		String singleQuickSetPassword = "";
		QuickSetDestination singleQuickSetDestination = _singleAddQuickSet == null ? null
			: _singleAddQuickSet.getDestination("");
		if (singleQuickSetDestination != null) {
			singleQuickSetPassword = singleQuickSetDestination.getPassword();
		}
		return singleQuickSetPassword;
	}

	/**
	 * Sets the password of the single quick set's destination.
	 */
	@Override
	public void setSingleQuickSetPassword(String singleQuickSetPasswordValue) {
		QuickSetDestination singleQuickSetDestination =
			_singleAddQuickSet.getDestination("");
		if (singleQuickSetDestination != null) {
			singleQuickSetDestination.setPassword(singleQuickSetPasswordValue);
		}
	}

	@Override
	public String getSingleQuickSetScanDocumentType() {
		String singleQuickSetScanDocumentType = null;

		if (_singleAddQuickSet != null) {
			singleQuickSetScanDocumentType =
				_singleAddQuickSet.getDocumentType();
		}
		return singleQuickSetScanDocumentType;
	}

	@Override
	public String getSingleQuickSetScanQuality() {
		String singleQuickSetScanQuality = null;

		if (_singleAddQuickSet != null) {
			singleQuickSetScanQuality = _singleAddQuickSet.getQuality();
		}
		return singleQuickSetScanQuality;
	}

	@Override
	public String getSingleQuickSetScanResolution() {
		String singleQuickSetScanResolution = null;

		if (_singleAddQuickSet != null) {
			singleQuickSetScanResolution = _singleAddQuickSet.getResolution();
		}
		return singleQuickSetScanResolution;

	}

	@Override
	public String getSingleQuickSetScanType() {
		String singleQuickSetScanType = null;

		if (_singleAddQuickSet != null) {
			singleQuickSetScanType = _singleAddQuickSet.getScanType();
		}
		return singleQuickSetScanType;
	}

	@Override
	public void setSingleQuickSetScanDocumentType(String documentTypeValue) {
		if (_singleAddQuickSet != null) {
			_singleAddQuickSet.setDocumentType(documentTypeValue);
		}
	}

	@Override
	public void setSingleQuickSetScanQuality(String scanQualityValue) {
		if (_singleAddQuickSet != null) {
			_singleAddQuickSet.setQuality(scanQualityValue);
		}
	}

	@Override
	public void setSingleQuickSetScanResolution(String scanResolutionValue) {
		if (_singleAddQuickSet != null) {
			_singleAddQuickSet.setResolution(scanResolutionValue);
		}
	}

	@Override
	public void setSingleQuickSetScanType(String scanTypeValue) {
		if (_singleAddQuickSet != null) {
			_singleAddQuickSet.setScanType(scanTypeValue);
		}
	}

	@Override
	public void setSingleQuickSetStatus(final FolderQuickSet.QuickSetStatus status) {

		if (_singleAddQuickSet != null) {
			_singleAddQuickSet.setStatus(status);
		}
	}

	@Override
	public void setMultiDestinationQuickSetAllowed(
		final boolean multiDestinationQuickSetAllowed) {
		_multiDestinationQuickSetAllowed = multiDestinationQuickSetAllowed;
	}


	/**
	 * Resets the model, reads the QuickSetMultiDestinationSupported flag, then
	 * finds the QuickSetComposite attribute and unpacks each of its
	 * sub-attributes into a FolderQuickSet keyed by its name.
	 *
	 * @param attributeContainingSettings The Attribute that contains the member
	 *                                    variable values
	 */

	@Override
	public void unpackAttributeSettingsIntoMemberVariables(
		final IGdtAttribute attributeContainingSettings) {

		Preconditions.checkNotNull(attributeContainingSettings);
		// The reset comes first: it clears the quick sets and the single quick set and sets
		// multi-destination to false. If the flag's contents are absent, the result is false, not
		// the field's initial true.
		resetModelData();
		IGdtAttribute multiDestinationQuickSet =
			attributeContainingSettings.find(new GdtAttributeByIdComparator(
				"QuickSetMultiDestinationSupported"), true);

		if (multiDestinationQuickSet.getContents() != null) {
			// parseBoolean yields true only for "true" in any case; any other value gives false.
			setMultiDestinationQuickSetAllowed(Boolean
				.parseBoolean(multiDestinationQuickSet.getContents()
					.getValue().getValue()));
		}
		_quickSetMap = new HashMap<String, FolderQuickSet>();
		IGdtAttribute quickSetList =
			attributeContainingSettings.find(new GdtAttributeByIdComparator(
				"QuickSetComposite"), true);


		Iterator<?> quickSetListIterator =
			quickSetList.getIterator();
		while (quickSetListIterator.hasNext()) {
			// Each entry is unpacked in its own try, so one bad entry is logged and skipped while
			// the rest still load.
			try {
				IGdtAttribute quickSetAttribute =
					(IGdtAttribute) quickSetListIterator.next();
				FolderQuickSet folderQuickSet = new FolderQuickSet("");
				folderQuickSet.unpackFolderQuickSet(quickSetAttribute);
				// Entries are keyed by their unpacked name. With duplicate names, the later entry
				// replaces the earlier one.
				_quickSetMap.put(folderQuickSet.getName(), folderQuickSet);
			}
			catch (Exception e) {
				Log.debug("FolderWizardModel unpack: problem constructing a FolderQuickSet");
			}
		}
	}


	/**
	 * Creates a hashcode value from all member variables
	 *
	 * @return The hash code
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		// Besides the superclass state, only the multi-destination flag and the quick set map are
		// hashed, matching equals. 1231 and 1237 are the values Boolean.hashCode gives for true
		// and false.
		int result = super.hashCode();
		result =
			prime * result + (_multiDestinationQuickSetAllowed ? 1231 : 1237);
		result =
			prime * result
				+ ((_quickSetMap == null) ? 0 : _quickSetMap.hashCode());
		return result;
	}

	/**
	 * Indicates whether some other object is "equal to" this one. Checks using
	 * == for a direct comparison, and !=, then .equals for everything else
	 *
	 * @param obj
	 * @return true or false
	 */

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		// Requires the exact same class, so a subclass instance is never equal to this one.
		if (getClass() != obj.getClass()) {
			return false;
		}
		FolderWizardModel other = (FolderWizardModel) obj;
		if (_multiDestinationQuickSetAllowed != other._multiDestinationQuickSetAllowed) {
			return false;
		}
		if (_quickSetMap == null) {
			if (other._quickSetMap != null) {
				return false;
			}
		}
		else if (!_quickSetMap.equals(other._quickSetMap)) {
			return false;
		}
		return true;
	}

	/**
	 * Generates a new String with the defined member variables
	 */

	@Override
	public String toString() {
		return "FolderWizardModel [_multiDestinationQuickSetAllowed="
			+ _multiDestinationQuickSetAllowed + ", _quickSetMap="
			+ _quickSetMap + "]";
	}

	@Override
	public void resetModelData() {
		super.resetModelData();
		// This sets the flag to false even though the field starts as true. The bad name map and
		// the credentials flag are left untouched.
		_multiDestinationQuickSetAllowed = false;
		_quickSetMap = new HashMap<String, FolderQuickSet>();
		_singleAddQuickSet = null;
	}

	@Override
	public void setConfigureCredentials(final boolean configureCredentials) {
		_configureCredentials = configureCredentials;
	}

	@Override
	public boolean getConfigureCredentials() {
		return _configureCredentials;
	}
}
