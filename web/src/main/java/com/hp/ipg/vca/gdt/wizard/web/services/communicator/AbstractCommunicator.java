package com.hp.ipg.vca.gdt.wizard.web.services.communicator;

import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeByIdComparator;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeValue;
import com.hp.ipg.vca.gdt.wizard.web.model.IComparator;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttributeValue;
import com.hp.ipg.vca.gdt.wizard.web.model.Preconditions;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceAccessDeniedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotRespondingException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSFeatureNotImplementedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSNoNetShareCommandPermissionException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSSimpleFileSharingException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PrinterServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IDeviceManager;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.transports.HttpTransportProxy;
import com.hp.ipg.vca.gdt.wizard.web.services.transports.IHttpTransport;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DnsService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DomHandler;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.SettingsTranslator;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * Base for vendor device communicators. Subclasses supply the device XML access, the quick set and
 * gateway reads and writes, and the option maps, and must call setupSettingsMaps before use.
 */
public abstract class AbstractCommunicator implements IDeviceManager {
	protected static final String COLOR_PREFERENCE = "ColorPreference";
	protected static final String EMAIL_BODY = "EmailBody";
	protected static final String EMAIL_FROM_ADDRESS = "EmailFromAddress";
	protected static final String EMAIL_FROM_NAME = "EmailFromName";
	protected static final String EMAIL_GATEWAY_AUTHENTICATION_ENABLE = "EmailGatewayAuthenticationEnable";
	protected static final String EMAIL_GATEWAY_PASSWORD = "EmailGatewayPassword";
	protected static final String EMAIL_GATEWAY_PORT = "EmailGatewayPort";
	protected static final String EMAIL_GATEWAY_USER_NAME = "EmailGatewayUserName";
	protected static final String EMAIL_SMTP_GATEWAY_ADDR = "EmailSmtpGatewayAddress";
	protected static final String EMAIL_SUBJECT = "EmailSubject";
	protected static final String FOLDER_FILE_FORMAT = "FolderFileFormat";
	protected static final String FOLDER_FILESIZE_ADJUSTMENT = "FolderFileSizeAdjustment";
	protected static final String RESOLUTION = "Resolution";
	protected static final String SEND_TO_EMAIL_SETTINGS = "SendToEmailSettings";
	protected static final String SPECIAL_HANDLER_REQUIRED = "*";
	/**
	 * Built at field initialisation, before the constructor body runs. Each value is {folder or
	 * "*", parameter name}.
	 */
	private HashMap<String, String[]> _attributeMap = buildAttributeMap();
	private IDevice _device;
	private boolean _deviceComm = false; // does the communications with this
											// device work
	private SettingsTranslator _document = new SettingsTranslator();
	private Logger _log = Logger.getLogger(this.getClass());
	private HashMap<String, IGdtAttribute> _optionMapFolders;
	private HashMap<String, IGdtAttribute> _optionMapEmail;
	private SettingsTranslator _quality = new SettingsTranslator();
	private boolean _recordTransactions = false;
	private SettingsTranslator _resolution = new SettingsTranslator();
	private IResourceBundleService _resouceBundleService;
	private SettingsTranslator _scanType = new SettingsTranslator();
	private IHttpTransport _transport;
	private Map<String, String> dataKeyMap;

	/**
	 * Subclasses must call setupSettingsMaps() once they are fully built. Until then dataKeyMap is
	 * null, so convertDataKey would throw a NullPointerException. Calling it from this constructor
	 * instead would run the subclass overrides before the subclass fields are initialised.
	 */
	public AbstractCommunicator(IDevice device, IResourceBundleService resoureBundleService) {
		Preconditions.checkNotNull(device);
		Preconditions.checkNotNull(resoureBundleService);
		this._device = device;
		setResouceBundleService(resoureBundleService);
		setTransport(new HttpTransportProxy());
	}

	/**
	 * Builds the data key map, defines the settings maps and builds the
	 * folder and email option maps.
	 */
	protected void setupSettingsMaps() {
		// The data key map is built first so that defineSettingsMaps and the option map builders
		// can already resolve keys through convertDataKey.
		dataKeyMap = buildDataKeyMap();
		defineSettingsMaps();
		_optionMapFolders = buildFolderOptionsMap();
		_optionMapEmail = buildEmailOptionsMap();
	}

	@SuppressWarnings("unused")
	private AbstractCommunicator() {
		setTransport(new HttpTransportProxy());
		// no objects of this type allowed. should only be created with a
		// device.
	}

	/**
	 * The attribute values are passed to the configuration device.
	 * 
	 * Interfaces to the configurations are called to pass on the attribute
	 * values provided.
	 * 
	 * @return attributes of the configuration device.
	 */
	@Override
	public IDevice configureAttributeValues() {
		// pass attributes on.
		IGdtAttribute atts = getDevice().getAttributes();
		// Settings are written first, then the subclass hook runs, and only then do the results
		// replace the device attributes.
		atts = processSetConfigurationSettings(atts);
		updateConfigurationToDeviceIfNeeded();
		IDevice p = getDevice();
		p.setAttributes(atts);
		return p;
	}

	/**
	 * Calls the configuration interface to find out what the configurable
	 * device attribute values are.
	 * 
	 * Interfaces to the configurations are called to get the attribute values.
	 * The quick sets and gateways are read from the device and their attribute
	 * values are included in the returned device object.
	 * 
	 * @return attributes of the configuration device.
	 */
	@Override
	public IDevice getAttributeValues() {

		// Reading the configuration comes before the ping check. Each quick set or gateway branch
		// marks communications valid once its device call returns, so the ping only runs when no
		// such composite was requested.
		IGdtAttribute atts = _device.getAttributes();
		atts = processGetConfigurationSettings(atts);

		// ensure the device responds to IP calls
		if (isDeviceCommuncationsValid() == false) {
			// nope, then just ping the device, this will determine if we can
			// talk to it.
			try {
				pingDevice();
			} catch (IOException ioe) {
				ThrowGdtException.throwit(new PSDeviceNotRespondingException("IOException on trying to talk to device."));
			}
		}

		// now lets add the current values.
		atts.add(getCannedOptions());

		IDevice p = _device;

		p.setAttributes(atts);
		return p;
	}

	/**
	 * Basic interface; returns the corresponding device.
	 * 
	 * @return the configuration device tied to the implementation.
	 */
	@Override
	public IDevice getDevice() {
		return _device;
	}

	/**
	 * Basic interface; return the device type. Vendor implementations have to
	 * return the corresponding constant.
	 * 
	 * @return the type of the device that may be add to the wizard.
	 */
	@Override
	public IDevice.DeviceType getDeviceType() {
		// Guards only the no-argument constructor path, where no device is set.
		if (_device == null)
			return IDevice.DeviceType.UNKNOWN;
		return _device.getDeviceType();
	}

	/**
	 * Get the translator that translates document settings.
	 * 
	 * @return the document type translator stored in this object.
	 */
	public SettingsTranslator getDocumentTypeTranslator() {
		return _document;
	}

	public SettingsTranslator getQualityTranslator() {
		return _quality;
	}

	public SettingsTranslator getResolutionTranslator() {
		return _resolution;
	}

	public IResourceBundleService getResouceBundleService() {
		return _resouceBundleService;
	}

	/**
	 * Get the translator that translates scan type settings.
	 * 
	 * @return the scan type translator stored in this object.
	 */
	public SettingsTranslator getScanTypeTranslator() {
		return _scanType;
	}

	/**
	 * Get the httpTransport used in this communicator.
	 * 
	 * @return the transport object stored in this object.
	 */
	public IHttpTransport getTransport() {
		return _transport;
	}

	/**
	 * Basic interface; identifies the device.
	 * 
	 * @return the device tied to this communicator.
	 */
	@Override
	public IDevice identifyDevice() {
		return _device;
	}

	/**
	 * @return do we have proper communications with this device.
	 */

	public boolean isDeviceCommuncationsValid() {
		return _deviceComm;
	}

	/**
	 * Sets whether the communications with this device work.
	 * 
	 * @param comValid
	 *            true if the device could be talked to.
	 */
	public void setDeviceCommunicationsValid(boolean comValid) {
		_deviceComm = comValid;
	}

	/**
	 * Set the transport used in this communicator.
	 * 
	 * @param transport
	 *            to be used by this communicator.
	 */
	public void setTransport(IHttpTransport transport) {
		Preconditions.checkNotNull(transport);
		_transport = transport;
	}

	/**
	 * Basic interface; not implemented, always throws.
	 * 
	 * @return never returns normally.
	 */
	@Override
	public boolean testConfiguration() {
		ThrowGdtException.throwit(new PSFeatureNotImplementedException("configuration not implemented."));
		return false;
	}

	/**
	 * Basic interface; not implemented, always throws.
	 * 
	 * @return never returns normally.
	 */
	@Override
	public boolean updateDevice() {
		ThrowGdtException.throwit(new PSFeatureNotImplementedException("configuration not implemented."));
		return false;
	}

	/**
	 * Define the xml values for the key parameters
	 * 
	 * @return data key map
	 */
	protected abstract Map<String, String> buildDataKeyMap();

	/**
	 * Defines all the email quickset options.
	 * 
	 * @return all email quickset options for this device.
	 */
	protected abstract HashMap<String, IGdtAttribute> buildEmailOptionsMap();

	/**
	 * Defines all the folder quickset options.
	 * 
	 * @return all possible folder quickset options for this device.
	 */
	protected abstract HashMap<String, IGdtAttribute> buildFolderOptionsMap();

	/**
	 * This method takes in unpacked attributes ot a email gateway and converts
	 * them to a list of email gateway models.
	 * 
	 * @param atts
	 *            ot convert to a list.
	 */
	protected List<EmailGateway> convertAttributesToEmailGatewayList(IGdtAttribute atts) {
		EmailGateway gateway;
		List<EmailGateway> list = new ArrayList<EmailGateway>();

		// Each match that fails to unpack is logged and skipped, so the list can be shorter than
		// the number of matching composites, and it is empty when nothing matches.
		for (Iterator<IGdtAttribute> it = atts.find(new GdtAttributeByIdComparator("GatewayComposite"), true)
				.getIterator(); it.hasNext();) {
			try {
				IGdtAttribute attrib = it.next();
				gateway = new EmailGateway();
				gateway.unpackEmailGateway(attrib);
				// The log call runs before list.add, so a gateway whose device or address cannot
				// be read throws here and is left out of the list.
				_log.debug("unpack set EmailGateway name = " + gateway.getGatewayDevice().getIPAddress());
				list.add(gateway);
			} catch (Exception ex) {
				_log.debug("unpack: problem constructing a EmailGateway");
			}
		}

		return list;
	}

	/**
	 * 
	 * This method will convert an Xml composite Struct into a list of email
	 * quick sets, translated to the device specific settings.
	 * 
	 * @param atts
	 *            to convert
	 */
	protected List<EmailQuickSet> convertAttributesToEmailQuickSetsList(IGdtAttribute atts) {
		EmailQuickSet quickSets;
		List<EmailQuickSet> list = new ArrayList<EmailQuickSet>();

		for (Iterator<IGdtAttribute> it = atts.find(new GdtAttributeByIdComparator("EmailQuickSetComposite"), true)
				.getIterator(); it.hasNext();) {

			try {
				IGdtAttribute newAtts = it.next();
				// Incoming values are converted to the device form here.
				// createEmailQuickSetAttributes converts the other way with normalize when packing
				// values read from the device.
				quickSets = new EmailQuickSet("");
				quickSets.unpackEmailQuickSet(newAtts);
				// Translate the settings specific to this vendor.
				quickSets.setResolution(getResolutionTranslator().deviceSpecific(quickSets.getResolution()));
				quickSets.setDocumentType(getDocumentTypeTranslator().deviceSpecific(quickSets.getDocumentType()));
				quickSets.setScanType(getScanTypeTranslator().deviceSpecific(quickSets.getScanType()));
				quickSets.setQuality(getQualityTranslator().deviceSpecific(quickSets.getQuality()));
				_log.debug("unpack set EmailQuickSet name = " + quickSets.getName());
				list.add(quickSets);
			} catch (Exception ex) {
				_log.debug("unpack: problem constructing a EmailQuickSet");
			}
		}

		return list;
	}

	/**
	 * 
	 * This method will convert an Xml composite Struct into a map of folder
	 * quick sets by name, translated to the device specific settings.
	 * 
	 * @param atts
	 *            to convert
	 */
	protected Map<String, FolderQuickSet> convertAttributesToFolderQuickSetMap(IGdtAttribute atts) {

		Preconditions.checkNotNull(atts);

		Map<String, FolderQuickSet> quickSets = new HashMap<String, FolderQuickSet>();

		for (Iterator<IGdtAttribute> it = atts.find(new GdtAttributeByIdComparator("QuickSetComposite"), true)
				.getIterator(); it.hasNext();) {

			try {

				IGdtAttribute newAtts = it.next();
				FolderQuickSet quickSet = new FolderQuickSet("");
				quickSet.unpackFolderQuickSet(newAtts);
				// Translate the settings specific to this vendor.
				quickSet.setResolution(getResolutionTranslator().deviceSpecific(quickSet.getResolution()));
				quickSet.setDocumentType(getDocumentTypeTranslator().deviceSpecific(quickSet.getDocumentType()));
				quickSet.setScanType(getScanTypeTranslator().deviceSpecific(quickSet.getScanType()));
				quickSet.setQuality(getQualityTranslator().deviceSpecific(quickSet.getQuality()));
				// The map is keyed by quick set name, so when two quick sets share a name, the one
				// unpacked later replaces the earlier one.
				quickSets.put(quickSet.getName(), quickSet);

			} catch (Exception ex) {
				_log.debug("unpack: problem constructing a FolderQuickSet");
			}
		}

		return quickSets;
	}

	/**
	 * The key must be defined by buildDataKeyMap. An unknown key is reported through
	 * ThrowGdtException.
	 */
	protected String convertDataKey(String key) {
		if (!dataKeyMap.containsKey(key)) {
			ThrowGdtException.throwit(new PrinterServiceException("convertDataKey key=" + key + " not found."));
		}

		return dataKeyMap.get(key);
	}

	/**
	 * Subclasses define here the settings they support in the folder and email
	 * setting bundles.
	 */
	protected abstract void defineSettingsMaps();

	/**
	 * Gets the gateway data from the device, makes sure each gateway has an IP
	 * address and hostname, and packs them into the internal IGdtAttribute
	 * form.
	 * 
	 * @return the gateway attributes from the device.
	 */
	protected IGdtAttribute getEmailGateways() {
		// Gateways are given an IP address and hostname before packing, so the packed attributes
		// carry both.
		int atts = 0;
		GdtAttributeComposite composite;
		composite = new GdtAttributeComposite("GatewayComposite", null);
		List<EmailGateway> gatewayList = getGatewaysFromDevice();
		checkGatewaysForConsistancy(gatewayList);
		return createGatewayAttributes(gatewayList, getGatewayMultipleStatus());

	}

	protected abstract boolean getEmailQuickSetMultipleStatus();

	/**
	 * Gets the Email quick sets from the device and packs them into the
	 * internal IGdtAttribute form.
	 * 
	 * @return the quick set attributes from the device.
	 */
	protected IGdtAttribute getEmailQuickSets() {
		int atts = 0;
		GdtAttributeComposite composite;
		composite = new GdtAttributeComposite("QuickSetComposite", null);
		// The override flag is passed on so that the subclass decides how it affects which quick
		// sets are read.
		List<EmailQuickSet> list = getEmailQuickSetsFromDevice(isOverrideSet());
		boolean multiple = getEmailQuickSetMultipleStatus();
		return createEmailQuickSetAttributes(list, multiple);
	}

	/**
	 * Gets the quick sets from the device.
	 * 
	 * @return the quick sets from the device.
	 */
	protected abstract List<EmailQuickSet> getEmailQuickSetsFromDevice(boolean overide);

	/**
	 * Obtains a element's text value from xml on the device.
	 * 
	 * @param element
	 * @return the text value of the element.
	 */
	protected abstract String getEmailTextValue(String element);

	/**
	 * @return a string list of features supported and enabled on the device
	 */
	protected abstract List<String> getEnabledFeatures();

	/**
	 * Gets the Folder quick sets from the device and packs them into the
	 * internal IGdtAttribute form.
	 * 
	 * @return the quick set attributes from the device.
	 */
	protected IGdtAttribute getFolderQuickSets() {
		int atts = 0;
		boolean multiple = false;

		// The permission check comes first, then the simple file sharing check, and only then is
		// the device read, so a misconfigured host never reaches the device.
		if (hasLocalAdministratorPermissions() == false) {
			// Sysadmin have to change the UAC permissions in order
			// for the wizard to work.
			_log.error("User does not have correct priviledges to run this wizard.");
			ThrowGdtException.throwit(new PSNoNetShareCommandPermissionException("No NET SHARE command permissions, UAC adjustments are necessary"));
		}

		// Only the exact string "true" counts. Any other text, including a different case, means
		// simple file sharing is off.
		boolean isSimpleFileSharing = getResouceBundleService().getMessageLookupObject().getMessage("application.resources.is.simple.file.share.mode").equals("true");
		if (isSimpleFileSharing) {
			// Report this misconfiguration to the caller.
			ThrowGdtException.throwit(new PSSimpleFileSharingException("Simple File Sharing configured."));
		}

		GdtAttributeComposite composite;
		composite = new GdtAttributeComposite("QuickSetComposite", null);
		List<FolderQuickSet> list = getFolderQuickSetsFromDevice(isOverrideSet());

		// multiple is never changed in this method, so this path always packs
		// QuickSetMultiDestinationSupported as false.
		return createFolderQuickSetAttributes(list, multiple);
	}

	/**
	 * Gets the quick sets from the device.
	 * 
	 * @return the quick sets from the device.
	 */
	protected abstract List<FolderQuickSet> getFolderQuickSetsFromDevice(boolean overide);

	protected abstract boolean getGatewayMultipleStatus();

	/**
	 * Gets the list of supported email gateways from this device.
	 * 
	 * @return the list of email gateways suppored by this device.
	 */
	protected abstract List<EmailGateway> getGatewaysFromDevice();

	/**
	 * When no device is bound, the fixed literal address is returned instead of reading from a
	 * device.
	 */
	protected String getIpAddress() {
		if (getDevice() == null) {
			return "127.0.0.0";
		}

		return getDevice().getIPAddress();
	}

	/**
	 * The features licensed on the device.
	 * 
	 * @return a string list of all the features supported.
	 */
	protected abstract List<String> getLicensedFeatures();

	/**
	 * Reads text from an element.
	 * 
	 * @param delimitedLocation
	 *            of the element to pull the text from
	 * 
	 * @return the text of the element.
	 */
	protected abstract String getTextFromNode(String[] delimitedLocation);

	/**
	 * SCAN_TO_SIMPLE_FOLDER is also satisfied by SCAN_TO_SHARE in the enabled list. For example,
	 * ["SCAN_TO_SHARE"] gives true. Any feature name other than the two handled here gives false,
	 * and a null name throws a NullPointerException.
	 */
	protected boolean isFeatureEnabled(String featureName) {
		boolean enabled = false;
		List<String> list = getEnabledFeatures();

		if (featureName.equals("SCAN_TO_SIMPLE_FOLDER")) {
			enabled = list.contains("SCAN_TO_SIMPLE_FOLDER");
			if (!enabled)
				enabled = list.contains("SCAN_TO_SHARE");
		} else if (featureName.equals("SCAN_TO_EMAIL")) {
			enabled = list.contains("SCAN_TO_EMAIL");
		}

		return enabled;
	}

	/**
	 * Same matching rules as isFeatureEnabled, applied to the licensed feature list.
	 */
	protected boolean isFeatureLicensed(String featureName) {
		boolean enabled = false;
		List<String> list = getLicensedFeatures();

		if (featureName.equals("SCAN_TO_SIMPLE_FOLDER")) {
			enabled = list.contains("SCAN_TO_SIMPLE_FOLDER");
			if (!enabled)
				enabled = list.contains("SCAN_TO_SHARE");
		} else if (featureName.equals("SCAN_TO_EMAIL")) {
			enabled = list.contains("SCAN_TO_EMAIL");
		}

		return enabled;
	}

	/**
	 * Only the presence of a FeatureDisableOverride attribute matters here; its value is never
	 * read.
	 */
	protected boolean isOverrideSet() {
		boolean displaySubType = false;
		// Check whether the feature disable override attribute is present.
		if (getDevice().getAttributes().find(new GdtAttributeByIdComparator("FeatureDisableOverride")).getSize() != 0) {
			displaySubType = true;
			// Master switch is set to take precedence over other feature
			// enablement elements.
			_log.debug("Override is set");
		} else {
			_log.debug("Override is NOT set");
		}
		return displaySubType;
	}

	/**
	 * Sends all email quick sets to the device. A quick set removed does so
	 * because it is not in the list.
	 * 
	 * @param atts
	 *            to update, contains all quick sets.
	 */
	protected abstract IGdtAttribute setEmailQuickSetsToDevice(IGdtAttribute atts);

	/**
	 * Sends all folder quick sets to the device. A quick set removed does so
	 * because it is not in the list.
	 * 
	 * @param atts
	 *            to update, contains all quick sets.
	 */
	protected abstract IGdtAttribute setFolderQuickSetsToDevice(IGdtAttribute atts);

	/**
	 * Sends all email gateway to the device. A gateway removed is not in the list.
	 * 
	 * @param atts
	 *            to update, contains all gateways.
	 */
	protected abstract IGdtAttribute setGatewaysToDevice(IGdtAttribute atts);

	/**
	 * turn the IO recorder on and off
	 * 
	 * @param recordTransactions
	 *            are we recording
	 */
	protected void setRecordTransactions(boolean recordTransactions) {
		_recordTransactions = recordTransactions;
	}

	/**
	 * Sets the text value of an element.
	 * 
	 * @param delimitedLocation
	 *            of the element to set the text to.
	 * @param atts
	 *            the attribute value to get the text from.
	 */
	protected abstract void setTextFromNode(String[] delimitedLocation, IGdtAttribute atts);

	/**
	 * Some vendors need to have an opportunity to update the configuration that
	 * one or more changes have taken place. This will allow the vendor to do
	 * so.
	 */
	protected abstract void updateConfigurationToDeviceIfNeeded();

	/**
	 * Builds the map from attribute keys to their location in the device
	 * settings.
	 * 
	 * @return the attribute map.
	 */
	private HashMap<String, String[]> buildAttributeMap() {
		HashMap<String, String[]> attMap = new HashMap<String, String[]>();
		// The value is a array of strings that identifies where to set a value
		// in the
		// xml document. The first element is the main folder that contains
		// information.
		// The second element is the parameter where to place the value.
		// If the first element is a '*' then a special handler is needed
		// for the value named by the second element.

		// For Document type, Scan Resolution, Scan Type, and scan quality this
		// map
		// provides for a translation to and from the internal gdt format.
		attMap.put("DocumentType", new String[] { SEND_TO_EMAIL_SETTINGS, FOLDER_FILE_FORMAT });
		// Entries whose first element is "*" have no handler in processGetAttributeValue or
		// processSetAttributeValue. Reading one yields "?undefined?" and writing one yields an
		// attribute with an empty id.
		attMap.put("EmailBody", new String[] { "*", EMAIL_BODY });
		attMap.put("EmailFromAddress", new String[] { SEND_TO_EMAIL_SETTINGS, EMAIL_FROM_ADDRESS });
		attMap.put("EmailFromName", new String[] { SEND_TO_EMAIL_SETTINGS, EMAIL_FROM_NAME });
		attMap.put("EmailSubject", new String[] { SEND_TO_EMAIL_SETTINGS, EMAIL_SUBJECT });
		// GatewayHostname and GatewayIPAddress map to the same device parameter. When both are
		// written, whichever is processed last is the value left in place.
		attMap.put("GatewayHostname", new String[] { SEND_TO_EMAIL_SETTINGS, EMAIL_SMTP_GATEWAY_ADDR });
		attMap.put("GatewayIPAddress", new String[] { SEND_TO_EMAIL_SETTINGS, EMAIL_SMTP_GATEWAY_ADDR });
		attMap.put("ScanQuality", new String[] { SEND_TO_EMAIL_SETTINGS, FOLDER_FILESIZE_ADJUSTMENT });
		attMap.put("ScanResoluton", new String[] { SEND_TO_EMAIL_SETTINGS, RESOLUTION });
		attMap.put("ScanType", new String[] { SEND_TO_EMAIL_SETTINGS, COLOR_PREFERENCE });
		attMap.put("UserName", new String[] { SEND_TO_EMAIL_SETTINGS, EMAIL_GATEWAY_USER_NAME });
		attMap.put("Password", new String[] { SEND_TO_EMAIL_SETTINGS, EMAIL_GATEWAY_PASSWORD });
		attMap.put("GatewayPort", new String[] { "*", EMAIL_GATEWAY_PORT });
		attMap.put("GatewayIsAuthenticated", new String[] { "*", EMAIL_GATEWAY_AUTHENTICATION_ENABLE });
		return attMap;
	}

	private void checkAccessDenied(InputStream in) throws IOException {
		// The whole response is turned into a string and searched for the phrase anywhere in the
		// body.
		if (DomHandler.streamToString(in).contains("Unable to authorize")) {
			ThrowGdtException.throwit(new PSDeviceAccessDeniedException("Device reports Unable to authorize."));
		}
	}

	/*
	 * Each gateway must have a proper IP address or Hostname, if one isn't
	 * available then this will attempt to obtain one.
	 */
	private void checkGatewaysForConsistancy(List<EmailGateway> list) {
		EmailGateway item;
		// The IP step runs before the hostname step, and the hostname step reads the address again
		// from the gateway device. A gateway holding only a hostname gets its IP from DNS and
		// keeps its hostname. A gateway holding only an IP gets its hostname by reverse lookup of
		// that IP. A gateway with neither gets its hostname looked up from whatever address the
		// first step stored.
		for (Iterator<EmailGateway> it = list.iterator(); it.hasNext();) {
			item = it.next();
			// may need to ensure an IP address is involved.
			insureAnIpAddressIsPresent(item);
			// may need to ensure an Hostname is involved.
			insureAHostnameIsPresent(item);
		}
	}

	/**
	 * Packs the provided list of email quick sets into an internal IGdtAttribute
	 * list.
	 * 
	 * @param list
	 *            of email quick sets to pack.
	 * @param multiple
	 *            whether multiple email quick sets are supported.
	 * @return a composite of email quick sets packed up as IGdtAttribute.
	 */
	private IGdtAttribute createEmailQuickSetAttributes(List<EmailQuickSet> list, boolean multiple) {
		// The composite has an empty id and a fresh random UUID value on every call, so two reads
		// of the same device never produce equal composite values. The support flag is placed as a
		// child alongside the packed quick sets.
		IGdtAttribute composite = new GdtAttributeComposite("", new GdtAttributeValue(UUID.randomUUID().toString()));
		composite.replace(new GdtAttribute("EmailMultipleQuicksetSupport", new GdtAttributeValue(multiple)));
		// pack and ship.
		for (Iterator<EmailQuickSet> it = list.iterator(); it.hasNext();) {
			EmailQuickSet tmp = it.next();

			// Normalize the settings specific to this vendor.
			tmp.setResolution(getResolutionTranslator().normalize(tmp.getResolution()));
			tmp.setDocumentType(getDocumentTypeTranslator().normalize(tmp.getDocumentType()));
			tmp.setScanType(getScanTypeTranslator().normalize(tmp.getScanType()));
			tmp.setQuality(getQualityTranslator().normalize(tmp.getQuality()));
			IGdtAttribute atts = tmp.packEmailQuickSet();
			try {
				// An attribute that cannot be added is logged and left out; the remaining quick
				// sets are still packed.
				composite.add(atts);
			} catch (Exception ex) {
				_log.error("Could not add a email quick set to the composite.  Should never happen.");
			}
		}
		return composite;
	}

	/**
	 * Packs the provided list of folder quick sets into a internal IGdtAttribute
	 * list.
	 * 
	 * @param list
	 *            of folder quick sets to pack.
	 * @param multiple
	 *            whether multiple destinations are supported.
	 * @return a composite of folder quick sets packed up as IGdtAttribute.
	 */
	private IGdtAttribute createFolderQuickSetAttributes(List<FolderQuickSet> list, boolean multiple) {
		IGdtAttribute composite = new GdtAttributeComposite("", new GdtAttributeValue(UUID.randomUUID().toString()));
		composite.replace(new GdtAttribute("QuickSetMultiDestinationSupported", new GdtAttributeValue(multiple)));
		// pack and ship.
		for (Iterator<FolderQuickSet> it = list.iterator(); it.hasNext();) {
			FolderQuickSet tmp = it.next();

			// Normalize the settings specific to this vendor.
			tmp.setResolution(getResolutionTranslator().normalize(tmp.getResolution()));
			tmp.setDocumentType(getDocumentTypeTranslator().normalize(tmp.getDocumentType()));
			tmp.setScanType(getScanTypeTranslator().normalize(tmp.getScanType()));
			tmp.setQuality(getQualityTranslator().normalize(tmp.getQuality()));
			IGdtAttribute atts = tmp.packFolderQuickSet();
			try {
				composite.add(atts);
			} catch (Exception ex) {
				_log.error("Could not add a folder quick set to the composite.  Should never happen.");
			}
		}
		return composite;
	}

	/**
	 * Packs the provided list of gateways into the internal IGdtAttribute
	 * form.
	 * 
	 * @param list
	 *            of email gateways to pack.
	 * @param multiple
	 *            whether multiple gateways are supported.
	 * @return a composite of gateways
	 */
	private IGdtAttribute createGatewayAttributes(List<EmailGateway> list, boolean multiple) {
		IGdtAttribute composite = new GdtAttributeComposite("", new GdtAttributeValue(UUID.randomUUID().toString()));
		IGdtAttribute atts;
		composite.replace(new GdtAttribute("EmailMultipleGatewaySupport", new GdtAttributeValue(multiple)));
		// pack and ship.
		for (Iterator<EmailGateway> it = list.iterator(); it.hasNext();) {
			EmailGateway tmp = it.next();
			atts = tmp.packEmailGateway();
			try {
				composite.add(atts);
			} catch (Exception ex) {
				_log.error("Could not add a gateway set to the composite.  Should never happen.");
			}
		}
		return composite;
	}

	/**
	 * Rebuilds the canned option maps and returns either the email or the
	 * folder options, depending on the wizard context of the device.
	 * 
	 * @return Attribute list of the selected options.
	 */

	private IGdtAttribute getCannedOptions() {

		// first obtain any canned options for this device.

		_optionMapFolders = buildFolderOptionsMap();
		_optionMapEmail = buildEmailOptionsMap();
		boolean loadEmailSetup = false; // which one to load

		// Only an exact value of "EmailSetup" selects the email options. A missing attribute, a
		// missing value or any other text falls back to the folder options. A null inner value
		// would throw a NullPointerException at equals.
		IGdtAttribute att = getDevice().getAttributes().find(new GdtAttributeByIdComparator("WizardContext")).getFirst();

		if (att != null) {
			IGdtAttributeValue value = att.getValue();
			if (value != null) {
				if (value.getValue().equals("EmailSetup")) {
					loadEmailSetup = true;
				}

			} else {
				_log.warn("wizard context attribute value not found in attribute bundle.");
			}
		} else {
			_log.warn("wizard context not found in attribute bundle.");
		}

		IGdtAttribute options = new GdtAttributeComposite();
		HashMap<String, IGdtAttribute> optionMap;
		if (loadEmailSetup == true) {
			_log.debug("load email options");
			optionMap = _optionMapEmail;
		} else {
			_log.debug("load folder options");
			optionMap = _optionMapFolders;
		}

		// HashMap iteration order is unspecified, so the order of the options in the result can
		// differ between runs.
		for (Iterator<String> it = optionMap.keySet().iterator(); it.hasNext();) {
			options.add(optionMap.get(it.next()));

		}

		return options;
	}

	private boolean hasLocalAdministratorPermissions() {
		// The resource bundle tells whether the environment allows creating a
		// share.
		boolean result = false;
		_log.debug("Checking on SharedNetworkFolderService to see if it works.");
		boolean adminPermissionsOk = getResouceBundleService().getMessageLookupObject().getMessage("application.resources.is.environment.for.create.share.ok").equals("true");
		if (adminPermissionsOk == true) {
			result = true;
		}
		return result;
	}

	/**
	 * If a Hostname isn't provided, look it up from the IP Address.
	 * 
	 * @param em
	 */
	private void insureAHostnameIsPresent(EmailGateway em) {
		IDevice gatewayDevice = em.getGatewayDevice();
		String ip = gatewayDevice.getIPAddress();
		String hostName = gatewayDevice.getHostName();

		// The lookup only happens when the hostname is null or empty. If DNS fails, the hostname
		// is left as it was.
		if (hostName == null || hostName.isEmpty()) {
			// need to obtain a Hostname
			_log.debug("Get an Hostname for this device.");
			try {
				hostName = DnsService.dnsIpToHostname(ip);
				_log.debug("Hostname for " + ip + " was discovered = " + hostName);
				gatewayDevice.setHostName(hostName);
			} catch (IOException e) {
				_log.warn("IOException: Unable to get hostname from DNS lookup for = " + ip, e);
				// use the default value, likely nothing.
			}
		}
	}

	/**
	 * If an IP Address isn't provided, look it up from the Hostname.
	 * 
	 * @param em
	 */
	private void insureAnIpAddressIsPresent(EmailGateway em) {
		IDevice gatewayDevice = em.getGatewayDevice();
		String ip = gatewayDevice.getIPAddress();
		String hostName = gatewayDevice.getHostName();

		if (ip == null || ip.isEmpty()) {
			// need to obtain an IP address
			_log.debug("Must get an IP address for this gateway.");
			try {
				ip = DnsService.dnsHostnameToIp(hostName);
				if (DnsService.isIpAddress(ip) == false) {
					ip = "0.0.0.0";
				}
				_log.debug("Ip address discovered = " + ip);
				gatewayDevice.setIPAddress(ip);
			} catch (UnknownHostException e) {
				// use the default value, likely nothing
				gatewayDevice.setIPAddress("0.0.0.0");
			}
		}
	}

	private InputStream pingDevice() throws IOException {

		// this method just talks to the device using address verifies the device
		// responds.
		InputStream stream;
		_log.debug("ping the current device.");
		String address = this._device.getAddress();

		// A null or empty address is reported as device not found before any request is made.
		if ((address == null) || (address.equals("")) == true) {
			ThrowGdtException.throwit(new PSDeviceNotFoundException("no hostname or ip."));
		}

		// The device is always contacted over https at its bare address, whatever scheme it is
		// otherwise reached by.
		String url = "https://" + address;
		stream = this._transport.get(url);
		checkAccessDenied(stream);

		return stream;

	}

	/**
	 * This methods accesses the printer and converts the current configuration
	 * stored on the printer to the equivalent internal string value.
	 * 
	 * @param key
	 *            the key passed to the configuration fragment that is of
	 *            interest
	 * @return the value read from the device, or "?undefined?"
	 */
	private IGdtAttributeValue processGetAttributeValue(String key) {
		Preconditions.checkNotNull(key);
		// This value is returned unchanged for unknown keys and for keys marked "*".
		GdtAttributeValue value = new GdtAttributeValue("?undefined?");

		String[] keys = _attributeMap.get(key);

		if (keys != null) {
			if (keys[0].equals(SPECIAL_HANDLER_REQUIRED)) {
				_log.error("Special attribute handler has not been defined. key = " + keys[1]);
			} else {
				value = new GdtAttributeValue(getTextFromNode(keys));
			}
		} else {
			_log.warn("Unrecognized attribute key " + key + " ingnoring attribute.");
		}
		return value;
	}

	/**
	 * This method unpacks the contents of configurable output from the
	 * composite attributes passed in.
	 * 
	 * In the same method the current settings for this device are obtained.
	 * Allowing all the current config parameters available to be returned in
	 * the form of attribute values.
	 * 
	 * Recursive through the list of children until all atomic elements are
	 * found and processed.
	 * 
	 * The output object is identical in form tot he input , but will have
	 * values updated to reflect current config.
	 * 
	 * @return an attribute object of the current list of values available to
	 *         this device.
	 * @param atts
	 *            the list of values that will be retrieved from the device.
	 */
	private IGdtAttribute processGetConfigurationSettings(IGdtAttribute atts) {
		Preconditions.checkNotNull(atts);
		// get id and value from incoming attribute.
		IGdtAttribute ret = new GdtAttributeComposite(atts.getId(), atts.getValue());

		for (Iterator<IGdtAttribute> i = atts.getIterator(); i.hasNext();) {
			IGdtAttribute newatt = i.next();

			if (newatt.isComposite()) {

				if (newatt.getId().equals("QuickSetComposite")) {
					// Talk to the device and do a get on the quick sets.
					// get all the quick sets on this devices
					IGdtAttribute result = getFolderQuickSets();
					// Communications are marked valid as soon as the device call returns without
					// throwing, even when the result is null and the option is dropped.
					setDeviceCommunicationsValid(true);
					if (result == null) {
						_log.error("Option type not found. Key=" + newatt.getValue().getValue() + " Ignoring option.");
					} else {
						ret.add(result);
					}
				} else if (newatt.getId().equals("EmailQuickSetComposite")) {
					// get all the quick sets on this devices
					IGdtAttribute result = getEmailQuickSets();
					setDeviceCommunicationsValid(true);
					if (result == null) {
						_log.error("Option type not found. Key=" + newatt.getValue().getValue() + " Ignoring option.");
					} else {
						ret.add(result);
					}
				} else if (newatt.getId().equals("GatewayComposite")) {

					// get any saved gateways and return them.
					IGdtAttribute result = getEmailGateways();
					setDeviceCommunicationsValid(true);
					if (result == null) {
						_log.error("Option type not found. Key=" + newatt.getValue().getValue() + " Ignoring option.");
					} else {
						ret.add(result);
					}
				}
				else {
					// Recursion keeps the input shape. The three known composite ids are
					// recognised at any depth and answered from the device instead of being
					// descended into.
					ret.add(processGetConfigurationSettings(newatt));
				}
			} else {
				// it is just an simple attribute.
				String newKey = newatt.getId();
				IGdtAttributeValue val = processGetAttributeValue(newKey);
				IGdtAttribute newAtt = new GdtAttribute(newKey, val);
				ret.add(newAtt);
			}
		}
		return ret;
	}

	/**
	 * This method writes the data contained in passed in attribute object into
	 * the XML stored on the the current select printer device.
	 * 
	 * @param key
	 *            the key passed to the configuration fragment that is of
	 *            interest.
	 * 
	 * @param atts
	 *            attribute object containing what the value will be adjusted
	 *            to.
	 * 
	 * @return an attribute with the value read back from the device
	 */
	private IGdtAttribute processSetAttributeValue(String key, IGdtAttribute atts) {
		Preconditions.checkNotNull(key);
		String[] keys = _attributeMap.get(key);
		// Unknown keys and "*" keys return this attribute, with an empty id and a null value.
		GdtAttribute resultAtts = new GdtAttribute("", null);

		if (keys != null) {
			if (keys[0].equals(SPECIAL_HANDLER_REQUIRED)) {
				_log.error("Special attribute handler has not been defined. key = " + keys[1]);
			} else {
				setTextFromNode(keys, atts);
				// The value is read back after writing, using only the parameter name in keys[1];
				// the folder in keys[0] is not passed.
				resultAtts = new GdtAttribute(atts.getId(), new GdtAttributeValue(getEmailTextValue(keys[1])));
			}
		} else {
			_log.error("Unrecognized attribute key " + key + " entering undefined string.");
		}

		return resultAtts;
	}

	/**
	 * Basically recursive through the list of children until the atomic
	 * elements are found and processed. The output object is identical in form
	 * tot he input , but will have values updates to reflect current config.
	 * 
	 */
	private IGdtAttribute processSetConfigurationSettings(IGdtAttribute atts) {
		Preconditions.checkNotNull(atts);
		IGdtAttribute ret = new GdtAttributeComposite(atts.getId(), atts.getValue());

		for (Iterator<IGdtAttribute> i = atts.getIterator(); i.hasNext();) {
			IGdtAttribute newatt = i.next();
			if (newatt.isComposite()) {
				if (newatt.getId().equals("QuickSetComposite")) {
					// need to process folder quick set.

					IGdtAttribute result = setFolderQuickSetsToDevice(newatt);
					setDeviceCommunicationsValid(true);
					if (result == null) {
						_log.error("Option type not found. Key=" + newatt.getValue().getValue() + " Ignoring option.");
					} else {
						ret.add(result);
					}
				} else if (newatt.getId().equals("EmailQuickSetComposite")) {
					// need to process email quick set.

					IGdtAttribute result = setEmailQuickSetsToDevice(newatt);
					setDeviceCommunicationsValid(true);
					if (result == null) {
						_log.error("Option type not found. Key=" + newatt.getValue().getValue() + " Ignoring option.");
					} else {
						ret.add(result);
					}
				} else if (newatt.getId().equals("GatewayComposite")) {
					// need to process email gateways.

					IGdtAttribute result = setGatewaysToDevice(newatt);
					setDeviceCommunicationsValid(true);
					if (result == null) {
						_log.error("Option type not found. Key=" + newatt.getValue().getValue() + " Ignoring option.");
					} else {
						ret.add(result);
					}
				} else {
					// nothing else.
					ret.add(processSetConfigurationSettings(newatt));
				}
			} else {
				IGdtAttribute newAtt;
				String newKey = newatt.getId();

				// it is just an simple attribute.
				newAtt = processSetAttributeValue(newKey, newatt);
				// Simple attributes are merged with replace, while composites are appended with
				// add; the get path uses add for both.
				ret.replace(newAtt);
			}
		}

		return ret;
	}

	/**
	 * Sets the translator for the document type settings.
	 * 
	 * @param set
	 *            the translator to set.
	 */
	private void setDocumentTypeTranslator(SettingsTranslator set) {
		_document = set;
	}

	private void setQualityTranslator(SettingsTranslator set) {
		_quality = set;
	}

	private void setResolutionTranslator(SettingsTranslator set) {
		_resolution = set;
	}

	private void setResouceBundleService(IResourceBundleService resouceBundleService) {
		_resouceBundleService = resouceBundleService;
	}

	private void setScanTypeTranslator(SettingsTranslator set) {
		_scanType = set;
	}
}
