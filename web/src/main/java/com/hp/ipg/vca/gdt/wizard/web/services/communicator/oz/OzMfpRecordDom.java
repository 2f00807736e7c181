/*
 * Loads a device's MfpRecord XML when constructed and keeps it in one DomHandler. Getters and
 * setters read and edit element text under Response/MfpRecord, mainly the SendToEmailSettings and
 * SendToNetworkFolderSettings sections and the enabled and licensed feature lists. Edits change
 * only the in-memory DOM. postWriteMfpRecordToDevice copies the whole MfpRecord node into a
 * SetMfpRecordInDevice command and posts it back, while postEnableFeatures posts only the
 * enabled-feature list. enableFeature and the update methods set a dirty flag so callers can tell
 * a write-back is pending. Each device reply is checked for an MfpAccessReturnCode of
 * MFP_ACCESS_SUCCESSFUL, and failures are passed to ThrowGdtException as the PS*Exception types.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.communicator.oz;

import com.hp.ipg.vca.gdt.wizard.web.model.Device;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.Preconditions;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceAccessDeniedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceConfigureException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotRespondingException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSFeatureNotSupportedException;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicatorDataDom;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DnsService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DomHandler;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * This class handles manipulation of the MfpRecordDom as applied to
 * an Oz device.
 */
public class OzMfpRecordDom extends AbstractCommunicatorDataDom {

    /**
     * Element names on the path MfpRecord > NetworkAddressingSettings > LdapAccessInfo >
     * ServerName, which getServer walks to read the LDAP server name.
     */
    private static final String DOM_NETWORK_ADDRESSING_SETTINGS = "NetworkAddressingSettings";
    private static final String DOM_LDAP_ACCESS_INFO = "LdapAccessInfo";
    private static final String DOM_SERVER_NAME = "ServerName";

    /**
     * Element and attribute names used both to navigate the loaded record and to build the
     * EnableFeature and SetMfpRecordInDevice request documents.
     */
    private static final String DOM_ENABLE_FEATURE = "EnableFeature";
    private static final String DOM_REQUEST_NODE = "Request";
    private static final String DOM_MFP_RECORD = "MfpRecord";
    private static final String DOM_LIST_OF_ENABLED_FEATURES = "ListOfEnabledFeatures";
    private static final String DOM_MFP_COMMANDS = "MfpCommands";
    private static final String DOM_EMAIL_BODY_TEXT_ENABLED = "EmailBodyTextEnabled";
    private static final String DOM_USE_CUSTOM_MESSAGE = "UseCustomMessage";
    private static final String DOM_COMMAND_ID_ATTRIBUTE = "CommandID";

    private Logger _log = Logger.getLogger(getClass());
    /**
     * The parsed reply from the constructor's GetMfpRecordFromDevice call. It is assigned only
     * there, so every getter, setter and write-back works on this one tree, and local edits pile
     * up in it until they are posted.
     */
    private DomHandler _dom;
    /**
     * Starts false. enableFeature, updateEmailGateways (only for gateways flagged as added) and
     * updateEmailQuickSets (for MODIFIED or ADD) set it to true. This class only clears it through
     * setDirtyMfpRecord(false) called from outside.
     */
    private boolean _dirtyMfpRecord = false;
    /**
     * Constructor
     * 
     * @param commun - the communicator for this device
     */
    public OzMfpRecordDom(AbstractCommunicator commun) {
	// The base class receives the communicator here; postGetMfpRecordFromDevice then reaches the
	// device address and transport through the inherited getDevice and getTransport.
	super(commun);
		
	try {
            _log.debug("Loading the MfpRecordFromDevice .....");
	    // The record is fetched over the network during construction, so building this object
	    // already needs a reachable device with a non-empty address.
	    _dom = postGetMfpRecordFromDevice();
	    // A well-formed reply can still refuse access; any code other than MFP_ACCESS_SUCCESSFUL
	    // is reported as access denied, with the code in the message.
	    String retCode = getAccessReturnCode();
	    if (!retCode.equals("MFP_ACCESS_SUCCESSFUL")) {
		ThrowGdtException
			.throwit(new PSDeviceAccessDeniedException(
				"MfpRecord returnCode = " + retCode
					+ "It must be locked down."));
	    }
    } catch (NullPointerException e) {
	    ThrowGdtException
		    .throwit(new PSDeviceAccessDeniedException(
			    "MfpRecord return html string saying it was Unable to Authorize. It must be locked down."));
    } catch (ParserConfigurationException e) {
	    ThrowGdtException
		    .throwit(new PSDeviceAccessDeniedException(
			    "MfpRecord return html string saying it was Unable to Authorize. It must be locked down."));
    } catch (SAXException e) {
	    ThrowGdtException
		    .throwit(new PSDeviceAccessDeniedException(
			    "MfpRecord return html string saying it was Unable to Authorize. It must be locked down."));
	} catch (IOException e) {
	    ThrowGdtException
		    .throwit(new PSDeviceNotRespondingException(
			    "Can't read MfpRecord. IOException: " + e.toString()));
	}

    }

    /**
     * Builds EnableFeature (CommandID 180) > Request > MfpRecord > ListOfEnabledFeatures. The list
     * element holds the enabled features read from the current in-memory DOM, so changes made by
     * enableFeature or disableFeature are included; for example, a DOM list of "CM" then "ADF"
     * gives the text "CM ADF". postEnableFeatures sends the returned string.
     */
    public String createEnableFeatureRequest() throws ParserConfigurationException, TransformerException {
	String enableFeatureRequest = "";
	Document enableFeatureRequestDoc = DomHandler.createDocument();
	Element enableFeatureElement = enableFeatureRequestDoc
		.createElement(DOM_ENABLE_FEATURE);
	enableFeatureRequestDoc.appendChild(enableFeatureElement);
	enableFeatureElement.setAttribute(DOM_COMMAND_ID_ATTRIBUTE, "180");
	Element requestElement = enableFeatureRequestDoc
		.createElement(DOM_REQUEST_NODE);
	enableFeatureElement.appendChild(requestElement);
	Element mfpElement = enableFeatureRequestDoc
		.createElement(DOM_MFP_RECORD);
	requestElement.appendChild(mfpElement);
	Element listElement = enableFeatureRequestDoc
		.createElement(DOM_LIST_OF_ENABLED_FEATURES);
	mfpElement.appendChild(listElement);
	// Now fill in the list with features from the local list
	String list = listEnabledFeatures();
	// The whole list goes in as one text node of space-separated names, the same format
	// getEnabledFeatures parses.
	listElement.setTextContent(list);

	enableFeatureRequest = DomHandler
		.documentToString(enableFeatureRequestDoc);
	return enableFeatureRequest;

    }

    /**
     * Disables the specified feature.
     * Does nothing if the feature is already disabled.
     * 
     * @param featureName  the text name of a feature as listed by the device.
     *                 ie.  "CM", "ADF",...
     * @return false if the feature is not supported
     */
    public boolean disableFeature(String featureName) {
	// Both lists are parsed fresh from the DOM on each call. The returned enabled list is a
	// detached copy, so it must be written back into the ListOfEnabledFeatures node for the change
	// to take effect.
	List<String> enabledFeatures = getEnabledFeatures();
	List<String> licensedFeatures = getLicensedFeatures();
	// The licence check comes first: a name that is not licensed returns false even if it appears
	// in the enabled list, and it is left there.
	if (licensedFeatures.contains(featureName)) {
	    // It is a licensed feature, lets do this
	    if (enabledFeatures.contains(featureName)) {
		// Feature is enabled, so disable it.
		enabledFeatures.remove(featureName);
	        // The list node is looked up again here because getEnabledFeatures returns only
	        // strings, not the node.
	        Node mfpNode = getMfpRecordNode();

	        Node listOfEnabled = _dom.findSubNode(DOM_LIST_OF_ENABLED_FEATURES, mfpNode);
		String features = "";
		// Rebuilds the text as names joined by single spaces. For example, removing "ADF" from
		// [CM, ADF, FAX] gives "CM FAX", and removing the only entry gives "".
		for (String guy : enabledFeatures) {
		    features += guy+" ";
		}
		features = features.trim();
		listOfEnabled.setTextContent(features);
		_log.debug("disable feature in OzMfpRecordDom - feature = "+featureName+" feature list = "+features );
	    }
	    // Returns true for any licensed feature, whether it was enabled before the call or not.
	    return true;
	} else {
	    // Not a licensed feature, so return false
	    return false;
	}

    }

    /**
     * Enable the specified feature.
     * Does nothing if the feature is already enabled.
     * 
     * @param featureName  the text name of a feature as listed by the device.
     *                 ie.  "CM", "ADF",...
     * @return false if the feature is not supported
     */
    public boolean enableFeature(String featureName) {
	// Same flow as disableFeature, but the name is appended at the end. Enabling "ADF" when the
	// list is [CM] writes "CM ADF". A name that is already enabled leaves the DOM and the dirty
	// flag untouched.
	List<String> enabledFeatures = getEnabledFeatures();
	List<String> licensedFeatures = getLicensedFeatures();
	if (licensedFeatures.contains(featureName)) {
	    // It is a licensed feature, lets do this
	    if (!enabledFeatures.contains(featureName)) {
		// Feature is not enabled, so enable it.
		enabledFeatures.add(featureName);
	        Node mfpNode = getMfpRecordNode();

	        Node listOfEnabled = _dom.findSubNode(DOM_LIST_OF_ENABLED_FEATURES, mfpNode);
		String features = "";
		for (String guy : enabledFeatures) {
		    features += guy+" ";
		}
		features = features.trim();
		listOfEnabled.setTextContent(features);
		// Marks the record as changed so callers know a post to the device is pending.
		setDirtyMfpRecord(true);
		_log.debug("enable feature in OzMfpRecordDom - feature = "+featureName+" feature list = "+features );
	    }
	    return true;
	} else {
	    // Not a licensed feature, so return false
	    return false;
	}
    }

    /**
     * Extract the MfpAccess return code from MfpRecord
     * 
     * @return accessCode the OXP return code
     */
    public String getAccessReturnCode() {
	// Reads Response > MfpAccessReturnCode from the loaded reply. If the Response element or the
	// code is absent, the dereference throws NullPointerException, which is turned into an
	// access-denied exception instead of a value.
	String accessCode = "";
	try {

	    Node top = _dom.getDocumentRootNode();
	    Node responseNode = _dom.findSubNode("Response", top);
	    Node resultNode = _dom.findSubAttribute("MfpAccessReturnCode", responseNode);
	    accessCode = resultNode.getTextContent();

	} catch (NullPointerException e) {
	    ThrowGdtException.throwit(new PSDeviceAccessDeniedException(
		    "The acess to the MfpRecord was denied."));

	}
	return accessCode;
    }

    /**
     * Reads ColorPreference under SendToEmailSettings. This getter and the other plain getters
     * that follow dereference the lookup result directly, so a missing element raises
     * NullPointerException instead of returning a default.
     */
    public String getEmailColorPreference() {
	Node emailNode = getEmailNode();
	Node bodyPreferenceNode = _dom.findSubAttribute("ColorPreference", emailNode);
	return bodyPreferenceNode.getTextContent();
    }

    /**
     * Same lookup as the email color preference, but under SendToNetworkFolderSettings, which
     * feeds getDefaultsForFolderQuicksets.
     */
    public String getFolderColorPreference() {
	Node node = getFolderDefaultNode();		
	Node bodyPreferenceNode = _dom.findSubAttribute("ColorPreference", node);
	return bodyPreferenceNode.getTextContent();
    }
    
    public String getEmailDefaultAddress() {
	Node emailNode = getEmailNode();
	Node result = _dom.findSubAttribute("DefaultEmailAddress", emailNode);
	return result.getTextContent();
    }
    
    public String getEmailDisplayName() {
	Node emailNode = getEmailNode();
	Node result = _dom.findSubAttribute("DefaultDisplayName", emailNode);
	return result.getTextContent();
    }

    public String getEmailFileFormat() {
	Node emailNode = getEmailNode();
	Node result = _dom.findSubAttribute("FileFormat", emailNode);
	return result.getTextContent();
    }

    public String getFolderFileFormat() {
	Node node = getFolderDefaultNode();		
	Node result = _dom.findSubAttribute("FileFormat", node);
	return result.getTextContent();
    }

    /**
     * FilesizeAdjustment is the value the quickset layer treats as quality; setEmailQuality writes
     * the same element.
     */
    public String getEmailFileSize() {
	Node emailNode = getEmailNode();
	Node result = _dom.findSubAttribute("FilesizeAdjustment", emailNode);
	return result.getTextContent();
    }

    public String getFolderFileSize() {
	Node node = getFolderDefaultNode();		
	Node result = _dom.findSubAttribute("FilesizeAdjustment", node);
	return result.getTextContent();
    }

    public String getEmailGateway() {
	Node emailNode = getEmailNode();
	Node hostNameNode = _dom.findSubAttribute("DeviceSMTPGateway", emailNode);
	return hostNameNode.getTextContent();
    }

    /**
     * Falls back to 25 when DeviceSMTPPort is absent or not a whole number. "587" returns 587,
     * while "abc" logs an error and returns 25.
     */
    public int getEmailGatewayPort() {
	int port = 25;

	Node emailNode = getEmailNode();
	Node portNode = _dom.findSubAttribute("DeviceSMTPPort", emailNode);
	if (portNode != null) {
	    String portNodeText = portNode.getTextContent();
	    try {
		port = Integer.parseInt(portNodeText);
	    } catch (NumberFormatException e) {
		_log.error("Port is not an integer. value="+portNodeText);
	    }
	}
	return port;
    }
    
    /**
     * Wraps the record's single SMTP gateway as a one-entry list, or an empty list when the
     * gateway is 0.0.0.0.
     */
    public List<EmailGateway> getEmailGateways() {
	List<EmailGateway> emailGateways = new ArrayList<EmailGateway>();
	EmailGateway gateway = new EmailGateway();
	// Add the one entry for this device.
	String hostName = getEmailGateway();
	// Blank constuctor used because this is not an real device, just an
	// object to hold the
	// string representing the IP address or host name.
	IDevice device = new Device("", "", "", "");
	// DnsService decides whether the stored text is an IP address or a host name, so the
	// placeholder Device stores it in the matching field.
	if (DnsService.isIpAddress(hostName)) {
	    device.setIPAddress(hostName);
	} else {
	    device.setHostName(hostName);
	}
	gateway.setGatewayDevice(device);
	// Add status false marks the entry as already on the device. updateEmailGateways writes only
	// entries whose add status is true, so passing this list back unchanged writes nothing.
	gateway.setAddStatus(false);
	gateway.setAuthenicated(isEmailSMTPAuthenicationRequired());
	int portNumber = getEmailGatewayPort();
	gateway.setPort(portNumber);
	gateway.setPortLocked(false);
	gateway.setIdentifierModifiable(true);
	gateway.setUserName(getEmailSMTPUserName());
	gateway.setPassword(getEmailSMTPPassword());
	// Only add if it is not a empty address.
	if (!gateway.getGatewayDevice().getAddress().equals("0.0.0.0")) {
	    emailGateways.add(gateway);
	}
	return emailGateways;
    }

    /**
     * Uses findSubNode rather than findSubAttribute for CustomBodyMessage, and returns "" when
     * that element is absent.
     */
    public String getEmailMessageBody() {
	Node emailNode = getEmailNode();
	Node bodyTextNode = _dom.findSubNode(
		"CustomBodyMessage", emailNode);
	String text = "";
	if (bodyTextNode != null) {
	    text = bodyTextNode.getTextContent();
	}
	return text;
    }

    private String getEmailQuickSetDescription() {
    	String result ="";
    	getEmailNode();
    	return result;
    }
    
    /**
     * Always returns exactly one quickset, named "Default" and flagged as default, filled from the
     * SendToEmailSettings values. Any of the unguarded getters it calls throws
     * NullPointerException if its element is missing.
     */
    public List<EmailQuickSet> getEmailQuickSets() {
	List<EmailQuickSet> emailQuickSets = new ArrayList<EmailQuickSet>();
	EmailQuickSet quickSet = new EmailQuickSet("Default");
	quickSet.setDefault(true);
	String docType = getEmailFileFormat();
	quickSet.setDocumentType(docType);
	_log.debug("--get default Email document type ="+docType);
	String quality = getEmailFileSize();
	quickSet.setQuality(quality);
	_log.debug("--get default Email file size ="+quality);
	String resolution = getEmailResolution();
	quickSet.setResolution(resolution);
	_log.debug("--get default Email resolution ="+resolution);
	String colorPreference = getEmailColorPreference();
	quickSet.setScanType(colorPreference);
	_log.debug("--get default Email color preference ="+colorPreference);
	// Description is the quickset name field
	String quickSetName = getEmailQuickSetDescription();
	quickSet.setDescription(quickSetName);
	_log.debug("--get default Email quickset description ="+quickSetName);
	String messageBody = getEmailMessageBody();
	quickSet.setEmailBodyText(messageBody);
	_log.debug("--get default Email message body ="+messageBody);
	String fromAddress = getEmailDefaultAddress();
	quickSet.setEmailFromAddress(fromAddress);
	_log.debug("--get default Email from address ="+fromAddress);
	String fromName = getEmailDisplayName();
	quickSet.setEmailFromName(fromName);
	_log.debug("--get default Email from name ="+fromName);
	String subject = getEmailSubject();
	quickSet.setEmailSubjectText(subject);
	_log.debug("--get default Email subject = "+subject);
	// UNMODIFIED tells updateEmailQuickSets to skip this entry unless the caller changes its
	// status.
	quickSet.setStatus(EmailQuickSet.QuickSetStatus.UNMODIFIED);
	emailQuickSets.add(quickSet);
	return emailQuickSets;
    }

    public String getEmailResolution() {
	Node emailNode = getEmailNode();
	Node result = _dom.findSubAttribute("Resolution", emailNode);
	return result.getTextContent();
    }

    public String getFolderResolution() {
	Node node = getFolderDefaultNode();		
	Node result = _dom.findSubAttribute("Resolution", node);
	return result.getTextContent();
    }

    /**
     * Unlike the plain getters, this returns "" when SMTPAuthUserPassword is absent, so
     * getEmailGateways still works on records without authentication fields.
     */
    public String getEmailSMTPPassword() {
	String password = "";
	Node emailNode = getEmailNode();
	Node etNode = _dom.findSubAttribute("SMTPAuthUserPassword", emailNode);
	if (etNode != null) {
	    password = etNode.getTextContent();
	}
	return password;
    }
    public String getEmailSMTPUserName() {
	String userName = "";
	Node emailNode = getEmailNode();
	Node etNode = _dom.findSubAttribute("SMTPAuthUserName", emailNode);
	if (etNode != null) {
	    userName = etNode.getTextContent();
	}
	return userName;
    }
    
    public String getEmailSubject() {
	String textValue = "";
	Node emailNode = getEmailNode();
	Node etNode = _dom.findSubAttribute("DefaultEmailSubject", emailNode);
	if (etNode != null) {
	    textValue = etNode.getTextContent();
	}
	return textValue;
    }

    /**
     * Extract the requested email tag value from the Email node.
     * If not found, will return the empty string.
     * 
     * @param tagName
     * @return the text value of the tag, or the empty string
     */
    public String getEmailTextValue(String tagName) {
	// The tag name must not be null, but a missing tag is allowed and yields "".
	Preconditions.checkNotNull(tagName);
	String textValue = "";
	Node emailNode = getEmailNode();
	Node etNode = _dom.findSubAttribute(tagName, emailNode);
	if (etNode != null) {
	    textValue = etNode.getTextContent();
	}
	return textValue;
    }

    /**
     * Return a list of enabled features on the device
     * @return list of enabled feature names as Strings
     */
    public List<String> getEnabledFeatures() {
	// Pull the top-level MfpRecord Object from the Dom
	List<String> enabledFeatures = new ArrayList<String>();
        // Parses ListOfEnabledFeatures into a new list. Changing the returned list does not touch
        // the DOM.
        Node mfpNode = getMfpRecordNode();

        Node listOfEnabled = _dom.findSubNode(DOM_LIST_OF_ENABLED_FEATURES, mfpNode);
	String features = listOfEnabled.getTextContent();
	// replace tabs and newlines with spaces.
	features = features.replace("\t", " ");
	features = features.replace("\n", " ");
	String[] enabledArray = features.split(" ");
        for (int i=0; i< enabledArray.length; i++) {
            // trim also removes leftover carriage returns: "CM\r\nADF" splits into "CM\r" and
            // "ADF", and trimming gives CM.
            String aFeature = enabledArray[i].trim();
 	    if (!aFeature.equals("")) {
               enabledFeatures.add(aFeature);
            }
	}
	
	return enabledFeatures;
    }

    /**
     * Return a list of licensed features on the device
     * @return list of licensed feature names as Strings
     */
    public List<String> getLicensedFeatures() {
	// Pull the top-level MfpRecord Object from the Dom
	List<String> licensedFeatures = new ArrayList<String>();
        // Same parsing as getEnabledFeatures, applied to ListOfLicensedFeatures. enableFeature and
        // disableFeature use it as the allow-list.
        Node mfpNode = getMfpRecordNode();

        Node listOfLicensed = _dom.findSubNode(
		"ListOfLicensedFeatures", mfpNode);
	String features = listOfLicensed.getTextContent();
	// replace tabs and newlines with spaces.
	features = features.replace("\t", " ");
	features = features.replace("\n", " ");
	String[] licensedArray = features.split(" ");
        for (int i=0; i< licensedArray.length; i++) {
            String aFeature = licensedArray[i].trim();
	    if (!aFeature.equals("")) {
               licensedFeatures.add(aFeature);
            }
	}
	
	return licensedFeatures;
    }
    
    /**
     * Walks MfpRecord > NetworkAddressingSettings > LdapAccessInfo > ServerName. A missing level
     * raises NullPointerException.
     */
    public String getServer() {
	Node mfpNode = getMfpRecordNode();

	Node netAddressNode = _dom.findSubNode(
		DOM_NETWORK_ADDRESSING_SETTINGS, mfpNode);
	Node ldapNode = _dom.findSubNode(
		DOM_LDAP_ACCESS_INFO, netAddressNode);
	Node server = _dom.findSubAttribute(
		DOM_SERVER_NAME, ldapNode);
	return server.getTextContent();
    }
    
    /**
     * Is Authenication required
     * @return true if SMTP authentication is enabled
     */
    public boolean isEmailSMTPAuthenicationRequired() {
    	// Only the exact, case-sensitive text "true" counts as enabled; "TRUE" or "1" give false.
    	// A missing element raises NullPointerException.
    	boolean required = false;
	Node emailNode = getEmailNode();
	Node etNode = _dom.findSubAttribute("EnableSMTPAuthentication", emailNode);
	String value = etNode.getTextContent();

	if (value.equals("true")) {
	    required = true;
	} else {
	    required = false;
	}
	return required;
    }



    /**
     * This helper method returns whether or not the feature is enabled on
     * the target device, or not.
     * 
     * @param featureName The easily understood name of the desired feature.
     * @return - True if the feature is enabled, false if not,
     */
    public boolean isFeatureEnabled(String featureName) {
    	// Reads the in-memory DOM, so the result includes local enableFeature or disableFeature
    	// changes that have not been posted yet.
    	return  getEnabledFeatures().contains(featureName);
    }
    
    /**
     * Make the call to the Device to do the enable features.
     */
    public void postEnableFeatures() {
	// An empty device address is reported as the device not being found, before any request is
	// built.
	String hostName = getDevice().getAddress();
	if (hostName.equals("")) {
	    ThrowGdtException.throwit(new PSDeviceNotFoundException(
		    "no hostname or ip."));
	}
	String deviceUrl = "https://" + hostName + "/hp/device/this.wjadsdsmp";
	
	try {
	    // The request carries the enabled list as it stands in the in-memory DOM.
	    String enableFeatureString = createEnableFeatureRequest();
	    // The port, user name and password arguments are passed as empty strings.
	    InputStream in = getTransport().post(deviceUrl, hostName, "", 
		    enableFeatureString, "", "");
	    DomHandler dom = new DomHandler(in);
	    trackDomAccess(dom, DOM_ENABLE_FEATURE);
	    String enableFeatureReturn = "";
	    Node top = dom.getDocumentRootNode();
	    Node responseNode = dom.findSubNode("Response", top);
	    Node resultNode = dom.findSubAttribute("MfpAccessReturnCode", responseNode);
	    enableFeatureReturn = resultNode.getTextContent();
	    // The device's answer must carry MFP_ACCESS_SUCCESSFUL; any other code is reported as
	    // access denied, with the code in the message.
	    if (!enableFeatureReturn.equals("MFP_ACCESS_SUCCESSFUL")) {
		ThrowGdtException.throwit(new PSDeviceAccessDeniedException(
			"The acess to the FeatureEnable did not work. returnCode = " + enableFeatureReturn));
	    }
	
	} catch (NullPointerException e) {
	    ThrowGdtException.throwit(new PSDeviceAccessDeniedException(
		    "The acess to the FeatureEnable did not work."));
	} catch (HttpException e) {
	    ThrowGdtException.throwit(new PSDeviceAccessDeniedException(
		    "The acess to the FeatureEnable did not work."));
	} catch (IOException e) {
	    ThrowGdtException.throwit(new PSDeviceAccessDeniedException(
		    "The acess to the FeatureEnable did not work."));
	} catch (ParserConfigurationException e) {
	    ThrowGdtException.throwit(new PSDeviceAccessDeniedException(
		    "The acess to the FeatureEnable did not work."));
	} catch (SAXException e) {
	    ThrowGdtException.throwit(new PSDeviceAccessDeniedException(
		    "The acess to the FeatureEnable did not work."));
	} catch (TransformerFactoryConfigurationError e) {
	    ThrowGdtException.throwit(new PSDeviceAccessDeniedException(
		    "The acess to the FeatureEnable did not work."));
	} catch (TransformerException e) {
	    ThrowGdtException.throwit(new PSDeviceAccessDeniedException(
		    "The acess to the FeatureEnable did not work."));
	}
    }

    /**
     * Set the color preference.
     * @param colorPreference
     */
    public void setEmailColorPreference(String colorPreference) {
	// This setter and the other email setters below change only the in-memory DOM and leave the
	// dirty flag alone; the value reaches the device only through postWriteMfpRecordToDevice.
	Preconditions.checkNotNull(colorPreference);
	Node emailNode = getEmailNode();
	Node bodyPreferenceNode = _dom.findSubAttribute("ColorPreference", emailNode);
	bodyPreferenceNode.setTextContent(colorPreference);
	_log.debug("--set default Email colorPreference to "+colorPreference);
    }

    /**
     * Set the default email address
     * @param fromAddress
     */
    public void setEmailDefaultAddress(String fromAddress) {
	Preconditions.checkNotNull(fromAddress);
	Node emailNode = getEmailNode();
	Node result = _dom.findSubAttribute("DefaultEmailAddress", emailNode);
	result.setTextContent(fromAddress);
	_log.debug("--set default Email address to "+fromAddress);
    }
    
    public void setEmailDisplayName(String fromName) {
	Preconditions.checkNotNull(fromName);
	Node emailNode = getEmailNode();
	Node result = _dom.findSubAttribute("DefaultDisplayName", emailNode);
	result.setTextContent(fromName);
	_log.debug("--set default Email display name to "+fromName);	
    }


    public void setEmailFileFormat(String format) {
	Preconditions.checkNotNull(format);
	Node emailNode = getEmailNode();
	Node result = _dom.findSubAttribute("FileFormat", emailNode);
	result.setTextContent(format);
	_log.debug("--set default Email file format to "+format);
    }
    
    public void setEmailQuality(String quality) {
	Preconditions.checkNotNull(quality);
	Node emailNode = getEmailNode();
	Node result = _dom.findSubAttribute("FilesizeAdjustment", emailNode);
	result.setTextContent(quality);
	_log.debug("--set default Email quality to "+quality);
    }
    
    /**
     * Set the Host name for the email gateway.
     * 
     * @param gateway
     */
    public void setEmailGateway(String gateway) {
	Preconditions.checkNotNull(gateway);
	// hostname or IP address
	Node emailNode = getEmailNode();
	Node hostNameNode = _dom.findSubAttribute("DeviceSMTPGateway", emailNode);
	hostNameNode.setTextContent(gateway);
	_log.debug("--set Email gateway to "+gateway);	
    }

    public void setEmailGatewayPort(int port) {
	Node emailNode = getEmailNode();
	Node portNode = _dom.findSubAttribute("DeviceSMTPPort", emailNode);
	// The int is written as decimal text, for example 587 becomes "587", which getEmailGatewayPort
	// parses back.
	String textValue = ""+port;
	portNode.setTextContent(textValue);
	_log.debug("--set Email gateway port to "+port);	
    }

    public void setEmailMessageBody(String bodyText) {
	Preconditions.checkNotNull(bodyText);
	Node emailNode = getEmailNode();	
	// An empty body switches the device to its default text: EmailBodyTextEnabled becomes "false",
	// UseCustomMessage becomes "DefaultBodyText", and CustomBodyMessage is cleared. A non-empty
	// body sets "true" and "CustomBodyText" and stores the text.
	if (bodyText.equals("")) {
	    Node emailText = _dom.findSubAttribute(DOM_EMAIL_BODY_TEXT_ENABLED, emailNode);
	    emailText.setTextContent("false");
	    Node useCustomText = _dom.findSubAttribute(DOM_USE_CUSTOM_MESSAGE, emailNode);
	    useCustomText.setTextContent("DefaultBodyText");
	    Node bodyTextNode = _dom.findSubNode("CustomBodyMessage", emailNode);
	    bodyTextNode.setTextContent(bodyText);
	} else {
	    Node emailText = _dom.findSubAttribute(DOM_EMAIL_BODY_TEXT_ENABLED, emailNode);
	    emailText.setTextContent("true");
	    Node useCustomText = _dom.findSubAttribute(DOM_USE_CUSTOM_MESSAGE, emailNode);
	    useCustomText.setTextContent("CustomBodyText");
	    Node bodyTextNode = _dom.findSubNode("CustomBodyMessage", emailNode);
	    bodyTextNode.setTextContent(bodyText);
	}
	_log.debug("--set default Email message body to "+bodyText);	
    }
    
    public void setEmailResolution(String resolution) {
	Preconditions.checkNotNull(resolution);
	Node emailNode = getEmailNode();
	Node result = _dom.findSubAttribute("Resolution", emailNode);
	result.setTextContent(resolution);
	_log.debug("--set default Email resolution to "+resolution);	
    }
  
    
    public void setEmailSMTPAuthenticationRequired(boolean flag) {
	Node emailNode = getEmailNode();
	Node etNode = _dom.findSubAttribute("EnableSMTPAuthentication", emailNode);
	// Writes "true" or "false", the same literals isEmailSMTPAuthenicationRequired compares
	// against.
	etNode.setTextContent(""+flag);
	_log.debug("--set Email server authorization to "+flag);	
    }

    public void setEmailSMTPUseUsersCredentialsRequired(boolean flag) {
	Node emailNode = getEmailNode();
	Node etNode = _dom.findSubAttribute("SMTPUseUsersCredentials", emailNode);
	etNode.setTextContent(""+flag);
	_log.debug("--set Email server to use Users Credentials to "+flag);	
    }
    
    public void setEmailSMTPPassword(String password) {
	Preconditions.checkNotNull(password);
	Node emailNode = getEmailNode();
	Node etNode = _dom.findSubAttribute("SMTPAuthUserPassword", emailNode);
	etNode.setTextContent(password);
	// The log never shows the password text, only whether it is empty.
	if (password.isEmpty()) {
	    _log.debug("--set Email server password to empty string");
	} else {
	    _log.debug("--set Email server password to = *****");
	}
    }

    public void setEmailSMTPUserName(String userName) {
	Preconditions.checkNotNull(userName);
	Node emailNode = getEmailNode();
	Node etNode = _dom.findSubAttribute("SMTPAuthUserName", emailNode);
	etNode.setTextContent(userName);	
	_log.debug("--set Email server user name to = "+userName);
    }

    public void setEmailSubject(String subject) {
	Preconditions.checkNotNull(subject);
	Node emailNode = getEmailNode();
	Node result = _dom.findSubAttribute("DefaultEmailSubject", emailNode);
	result.setTextContent(subject);	
	_log.debug("--set default Email subject to = "+subject);
    }
    
    /**
     * Add the specified text to the tag within the Email Node.
     * 
     * @param tagName
     * @param textValue
     */
    public void setEmailTextValue(String tagName, String textValue) {
	// Only the tag name is checked for null; textValue is passed straight to setTextContent.
	Preconditions.checkNotNull(tagName);
	Node emailNode = getEmailNode();
	Node etNode = _dom.findSubAttribute(tagName, emailNode);
	etNode.setTextContent(textValue);	
	_log.debug("--set Email text value to = "+textValue);
    }
    
    /**
     * Set the list of gateways.
     * <p>
     * Expecting at most a one element list.
     * 
     * @param emailGateways
     */
    public void updateEmailGateways(List<EmailGateway> emailGateways) {
	// The record holds one SMTP gateway, so a list of more than one is refused as not supported.
	if (emailGateways.size() > 1) {
	    ThrowGdtException.throwit(new PSFeatureNotSupportedException(
			    "Can not handle multiple gateways for an Oz device."));			
	}
	for (EmailGateway emailGateway : emailGateways) {
	    // Only entries flagged as added are written; entries that came from getEmailGateways carry
	    // false and are skipped.
	    if (emailGateway.isAddStatus()) {
		// This is a new one
		if (emailGateway.isAuthenicated()) {
		    setEmailSMTPAuthenticationRequired(true);
		    setEmailSMTPUseUsersCredentialsRequired(false);
		} else {
		    setEmailSMTPAuthenticationRequired(true);
		}
		// This call sets the final authentication flag from the gateway, and the next line sets
		// use-user-credentials to false for every added gateway.
		setEmailSMTPAuthenticationRequired(emailGateway.isAuthenicated());
		setEmailSMTPUseUsersCredentialsRequired(false);
		// The gateway's address text goes into DeviceSMTPGateway, whether it is an IP address or a
		// host name.
		setEmailGateway(emailGateway.getGatewayDevice().getAddress());
		setEmailGatewayPort(emailGateway.getPort());
		setEmailSMTPPassword(emailGateway.getPassword());
		setEmailSMTPUserName(emailGateway.getUserName());
		setDirtyMfpRecord(true);
	    }
	}
    }
    
    public void updateEmailQuickSets(List<EmailQuickSet> quickSets) {
	for (EmailQuickSet quickSet : quickSets) {
	    EmailQuickSet.QuickSetStatus toModify = quickSet.getStatus();
	    // A null status throws NullPointerException at this switch.
	    switch(toModify) {
	    // MODIFIED and ADD share one branch, because the record holds a single set of email
	    // defaults that is simply overwritten.
	    case MODIFIED:
	    case ADD:
		// Since there is just a set of default values, just 
		// set the quickset values to the defaults.
		if (!quickSet.isDefault()) {
		    // A non-default quickset is logged as an error but its values are still applied to the
		    // defaults.
		    _log.error("This is an Oz device so the email quickset should be a default.");
		}
		setEmailQuickSetDescription(quickSet.getDescription());
		setEmailColorPreference(quickSet.getScanType());
		setEmailDefaultAddress(quickSet.getEmailFromAddress());
		setEmailDisplayName(quickSet.getEmailFromName());
		setEmailFileFormat(quickSet.getDocumentType());
		setEmailQuality(quickSet.getQuality());
		// Routed through setEmailMessageBody, so an empty body text also switches the device back
		// to its default body message.
		setEmailMessageBody(quickSet.getEmailBodyText());
		setEmailResolution(quickSet.getResolution());
		setEmailSubject(quickSet.getEmailSubjectText());
		setDirtyMfpRecord(true);
		break;
	    case REMOVE:
		// The defaults cannot be removed, so REMOVE is refused.
		ThrowGdtException.throwit(new PSFeatureNotSupportedException(
			"Can not remove the default settings for an Oz device."));
		break;
	    case UNMODIFIED:
	    default:
		break;
	    }
	}
    }
    
    public void updateEnabledFeatures() {
	// Posts the enabled-feature list at once, unlike email changes, which wait for
	// postWriteMfpRecordToDevice. The dirty flag is left as it is.
	postEnableFeatures();
    }

    /**
     * This is the write operation to write the dom back to the device.
     * 
     * @param additionalAddress the address named in the error messages
     * @return the MfpAccessReturnCode of the response; a code other than MFP_ACCESS_SUCCESSFUL is
     *         thrown as a PSDeviceConfigureException
     */
    public String postWriteMfpRecordToDevice(String additionalAddress) {
	// The whole MfpRecord subtree is sent, so every pending local change goes in one request. The
	// dirty flag is not reset here.
	_log.debug("postWriteMfpRecordToDevice for current device");
	DomHandler reply = null;
	InputStream content = null;
	String event = "";
	// additionalAddress is used only in error messages; the request always goes to the current
	// device's address.
	String errorMessage = "Failed to write the EmailSetting for " + additionalAddress;
	try {
	    String command = createEmailSettingsCommand();
	    String current = getDevice().getAddress();
	    String hostname = current;
	    if (hostname.equals("")) {
	        ThrowGdtException.throwit(new PSDeviceNotFoundException("no hostname or ip."));
	    }
	    String url = "https://" + hostname + "/hp/device/this.wjadsdsmp";
	    String databuff = command;
	    String port = "";
	    String username = "";
	    // Uses the post overload that takes an extra argument, here 30000, which the read-only
	    // fetch does not pass.
	    content = getTransport().post(url, hostname, port, databuff, username, "", 30000);

	    reply = new DomHandler(content);
	    trackDomAccess(reply, "postWriteMfpRecordToDevice");
	    Node top = reply.getDocumentRootNode();
	    Node responseNode = reply.findSubNode("Response", top);
	    Node resultNode = reply.findSubAttribute("MfpAccessReturnCode", responseNode);
	    event = resultNode.getTextContent();
	    // A reply whose code is not MFP_ACCESS_SUCCESSFUL is reported as a configure failure, with
	    // the code in the message.
	    if (!event.equals("MFP_ACCESS_SUCCESSFUL")) {
		ThrowGdtException.throwit(new PSDeviceConfigureException(errorMessage + ". returnCode = " + event));
	    }

	} catch (HttpException e) {
	    ThrowGdtException.throwit(new PSDeviceConfigureException(errorMessage + ". HttpException.", e));
	} catch (DOMException e) {
	    ThrowGdtException.throwit(new PSDeviceConfigureException(errorMessage + ". DOMException.", e));
	} catch (IOException e) {
	    ThrowGdtException.throwit(new PSDeviceConfigureException(errorMessage + ". IOException.", e));
	} catch (ParserConfigurationException e) {
	    ThrowGdtException.throwit(new PSDeviceConfigureException(errorMessage + ". ParserConfigurationException.", e));
	} catch (SAXException e) {
	    ThrowGdtException.throwit(new PSDeviceConfigureException(errorMessage + ". SAXException.", e));
	} catch (TransformerConfigurationException e) {
	    ThrowGdtException.throwit(new PSDeviceConfigureException(errorMessage + ". TransformerConfigurationException.", e));
	} catch (TransformerFactoryConfigurationError e) {
	    ThrowGdtException.throwit(new PSDeviceConfigureException(errorMessage + ". TransformerFactoryConfigurationError.", e));
	} catch (TransformerException e) {
	    ThrowGdtException.throwit(new PSDeviceConfigureException(errorMessage + ". TransformerException.", e));
	}
	return event;
    }
    
    /**
     * Builds MfpCommands > SetMfpRecordInDevice (CommandID 180) > Request > a full copy of the
     * current MfpRecord, and returns it as an XML string.
     */
    private String createEmailSettingsCommand() throws ParserConfigurationException, TransformerException {
	String request = "";
	Document doc = DomHandler.createDocument();
	Element mfpElement = doc.createElement(DOM_MFP_COMMANDS);
	doc.appendChild(mfpElement);
	Element setMfpElement = doc.createElement("SetMfpRecordInDevice");
	mfpElement.appendChild(setMfpElement);
	setMfpElement.setAttribute(DOM_COMMAND_ID_ATTRIBUTE, "180");
	// Create an internal node "Request".
	Element requestElement = doc.createElement(DOM_REQUEST_NODE);
	setMfpElement.appendChild(requestElement);
	// Now create a copy of the MfpRecord part of the DOM that needs
	// to be written to the device.
	Node mfpNode = getMfpRecordNode();
	// importNode is needed because the MfpRecord node belongs to a different Document; appending
	// it directly would raise a DOM wrong-document error. The deep copy also means later edits to
	// the loaded record do not change this request.
	requestElement.appendChild(doc.importNode(mfpNode, true));
	// Now create the request XML string
	request = DomHandler.documentToString(doc);
		
	return request;
    }
    
    /**
     * Navigates from the document root on every call instead of caching the node, so it always
     * follows the current tree.
     */
    private Node getEmailNode() {
	//return the email specific entry under the MfpRecord node.
	Node mfpRecordNode = getMfpRecordNode();
	Node emailNode = _dom.findSubNode(
		"SendToEmailSettings", mfpRecordNode);
        return emailNode;
    }

    private Node getMfpRecordNode() {
	    // Every lookup in this class starts from root > Response > MfpRecord.
	    Node top = _dom.getDocumentRootNode();
	    Node responseNode = _dom.findSubNode("Response", top);
	    return _dom.findSubNode(DOM_MFP_RECORD, responseNode);
    }

    /**
     * The folder section whose values seed the default folder quickset.
     */
    private Node getFolderDefaultNode() {
	Node mfpRecordNode = getMfpRecordNode();
	Node folderDefaultNode = _dom.findSubNode(
		"SendToNetworkFolderSettings", mfpRecordNode);
            return folderDefaultNode;
     }

    /**
     * Joins names with single spaces and trims the last one, so whitespace in the DOM text is
     * normalised; "CM\n  ADF" becomes "CM ADF".
     */
    private String listEnabledFeatures() {
	String result = "";
	List<String> features = getEnabledFeatures();
	for (String feature : features) {
	    result += feature;
	    result += " "; // add a space in between
	}
	// trim off that last space
	result = result.trim();
	return result;
    }

    /**
     * - Issue a POST of the GetMfpRecordFromDevice Command to the device.
     * - Insert the returned content into the command DOM tree so that we
     * can query and manipulate it.
     * 
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    private DomHandler postGetMfpRecordFromDevice()
	    throws ParserConfigurationException, SAXException, IOException {
	_log.debug("postGetMfpRecordFromDevice for current device");
	DomHandler reply = null;
	InputStream content = null;
	String hostname = getDevice().getAddress();
	// A missing or empty address is reported as device not found before any network call.
	if (hostname == null || hostname.equals("")) {

	    ThrowGdtException.throwit(new PSDeviceNotFoundException(
		    "no hostname or ip."));
	}
	String url = "https://" + hostname + "/hp/device/this.wjadsdsmp";
	// A fixed GetMfpRecordFromDevice request (CommandID 156), with IgnoreMfpOwnership set to true.
	String databuff = "<MfpCommands>" + "<GetMfpRecordFromDevice CommandID=\"156\">"
		+ "<Request IgnoreMfpOwnership=\"true\" LanguageID=\"255\" />"
		+ "</GetMfpRecordFromDevice>" + "</MfpCommands>";
	String port = "";
	String username = "";
	content = getTransport()
		.post(url, hostname, port, databuff, username, "");
	// Parser and I/O exceptions from reading the reply go up to the constructor, which maps them
	// to device exceptions.
	reply = new DomHandler(content);
	trackDomAccess(reply, "MfpRecord");
	return reply;
    }

	/**
	 * Email quicksets on an Oz device are defaults.
	 * The description is not written to the device.
	 * 
	 * @param description
	 */
	public void setEmailQuickSetDescription(String description) {
		Preconditions.checkNotNull(description);
		getEmailNode();
	
	}

	/**
	 * Get the folder quickset defaults.
	 * @return the default folder quickset
	 */
	public FolderQuickSet getDefaultsForFolderQuicksets() {
		// Get the top level default values
		FolderQuickSet quickset = new FolderQuickSet("Default");
		// Returns one "Default" folder quickset holding only quality, document type, resolution
		// and scan type. The unguarded folder getters throw NullPointerException if an element is
		// missing.
		quickset.setDefault(true);
		String quality = getFolderFileSize();
		quickset.setQuality(quality);
		String docType = getFolderFileFormat();
		quickset.setDocumentType(docType);
		String resolution = getFolderResolution();
		quickset.setResolution(resolution);
		String scanType = getFolderColorPreference();
		quickset.setScanType(scanType);
		return quickset;
	}

	/**
	 * Lets callers clear the flag, for example after postWriteMfpRecordToDevice succeeds; nothing
	 * in this class sets it back to false.
	 */
	public void setDirtyMfpRecord(boolean dirty) {
	    this._dirtyMfpRecord = dirty;
	}
	
	public boolean isDirtyMfpRecord () {
	    return _dirtyMfpRecord;
	}
}
