/*
 * Talks to an OZ-type device over HTTPS by posting XML command documents to a fixed device path
 * and parsing the replies with DomHandler. Email and folder settings are read and written through
 * an OzMfpRecordDom that is loaded lazily, and folder quick sets go through an OzQuickSetDom
 * created on first use; both are held in fields and shared by every later call. Before any email
 * or folder operation touches the record, checkIfWizardSupported loads it and then runs these
 * checks in order: licensing, DSS server, and, unless an override attribute exists,
 * feature-specific checks. Pending record changes go back to the device only through
 * updateConfigurationToDeviceIfNeeded or an immediate text write.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.communicator.oz;

import com.hp.ipg.vca.gdt.wizard.web.model.Device;
import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeByIdComparator;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeValue;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceAccessDeniedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceDssSupportedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceInvalidResponseException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotRespondingException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDevicePreviouslyConfiguredException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSFeatureNotEnabledException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSFeatureNotSupportedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSWizardCheckBoxException;
import com.hp.ipg.vca.gdt.wizard.web.model.util.ResourceKeys;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DomHandler;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Holds three pieces of lazily filled state: the cached DSS server address, the parsed device
 * record, and the folder quick set handler. Each starts null and is filled on first need.
 */
public class OzCommunicator extends AbstractCommunicator {
    
    /**
     * Request bodies and URL parts for the posts. Each request string is a complete command
     * document sent as the post body, while the URL parts are joined around the device host.
     */
    public interface DsmpConst {

        String XML_HEADER = "<?xml version=\"1.0\"encoding=\"UTF-8\"?>";

        String HTTPS = "https://";

        String GET_URL = "/hp/device/this.LCDispatcher";

        String POST_URL = "/hp/device/this.wjadsdsmp";

        String GET_MFP_RECORD =
        "<MfpCommands><GetMfpRecordFromDevice CommandID=\"156\">" +
             "<Request IgnoreMfpOwnership=\"true\" LanguageID=\"255\" /></GetMfpRecordFromDevice></MfpCommands>";

        String IS_VALID_MFP =
        "<MfpCommands><IsValidMfp CommandID=\"170\"><Request /></IsValidMfp></MfpCommands>";

        /**
         * Posted by getDssServer; the reply's Response node carries MfpAccessReturnCode and
         * ServerIpAddress attributes.
         */
        String DSS_SERVER_QUERY = 
            "<MfpCommands><GetMfpServerIpAddress CommandID=\"158\"><Request /></GetMfpServerIpAddress></MfpCommands>";

        /**
         * This query used to find the list of SMTP servers that the device can
         * email through.
         */
        String MFP_DISCIVER_GATEWAYS =
            "<MfpCommands><FindSmtpServers  CommandID=\"150\"><Request/></FindSmtpServers></MfpCommands>";

        /**
         * The folder name request is split in two so that a record count can go between the parts:
         * PART_1 + "5" + PART_2 yields DbNumRecs="5" inside the Request element.
         */
        String MFP_GET_FOLDER_NAMES_PART_1 =
            "<DbGetFirstRec CommandID=\"132\"><Request DbNumRecs=\"";
        String MFP_GET_FOLDER_NAMES_PART_2 =
            "\" DvNumListSpecifiers=\"1\">" +
            "<DbListSpecifiers><ArgsPubFolder MergeRecType=\"PUBNETFOLDERTYPE\" /></DbListSpecifiers>" +
            "<StdDbRecTypes><DbFolderRec FolderName=\"*\" /></StdDbRecTypes></Request></DbGetFirstRec>";

        String MFP_GET_MULTI_FOLDER_NAMES_PART_1 =
            "<DbGetFirstRec CommandID=\"132\"><Request DbNumRecs=\"" ;
        String MFP_GET_MULTI_FOLDER_NAMES_PART_2 =
            "\"DvNumListSpecifiers=\"1\"><DbListSpecifiers><ArgsPubEmailPDL MergeRecType=\"PUBNETFOLDERPDLTYPE\" /></DbListSpecifiers><StdDbRecTypes><DbFolderPDL RecPDLName =\"S\" /><FolderPDLFolderRecs><DbFolderRec FolderName=\"*\" /></FolderPDLFolderRecs></StdDbRecTypes>/Request></DbGetFirstRec>";
        
        
        /**
         * The two count queries are identical except for their MergeRecType value.
         */
        String MFP_GET_NUMBER_OF_FOLDERS =
            "<DbGetNumRecs CommandID=\"130\"><Request DbNumListSpecifiers=\"1\">" +
            "<DbListSpecifiers><ArgsPubNetFolder MergeRecType=\"PUBNETFOLDERTYPE\" />" +
            "</DbListSpecifiers><StdDbRecTypes><DbFolderRec /></StdDbRecTypes>" +
            "</Request></DbGetNumRecs>";
        String MFP_GET_NUMBER_OF_MULTI_FOLDERS = 
        "<DbGetNumRecs CommandID=\"130\"><Request "
                + "DbNumListSpecifiers=\"1\"><DbListSpecifiers><ArgsPubNetFolder "
                + "MergeRecType=\"PUBNETFOLDERPDLTYPE\" /></DbListSpecifiers><StdDbRecTypes>"
                + "<DbFolderRec /></StdDbRecTypes></Request></DbGetNumRecs>";
        

    }
    
    /**
     * getDssServer's result is compared against this; any other value makes checkIfWizardSupported
     * report PSDeviceDssSupportedException.
     */
    public static final String NO_SERVER = "0.0.0.0";

    /**
     * Names of XML elements and attributes to look up in device replies, the return-code values to
     * compare them with, and the feature identifiers passed to the wizard checks and to
     * enableFeature.
     */
    public interface OzDomConst {

        static final String MFP_RECORD_NODE = "MfpRecord";

        static final String QUICK_SET_HANDLER = "QuickSetHandler";
        
        /**
         * Declared as Object and filled through the static method below, so it is a String at run
         * time but needs a cast wherever a String type is required.
         */
        static final Object MFP_NO_ACCESS_DS_LITE = mfpNoAccessDsLiteValue();

        static Object mfpNoAccessDsLiteValue() {
            String value = "MFP_NO_ACCESS_DS_LITE";
            return value;
        }

        final static String MFP_ACCESS_DENIED = "MFP_ACCESS_DENIED";

        final static String MFP_ACCESS_RETURN_CODE = "MfpAccessReturnCode";

        final static String RESPONSE_NODE = "Response";

        final static String MFP_ACCESS_SUCCESSFUL = "MFP_ACCESS_SUCCESSFUL";

        final static String DB_ACCESS_RETURN_CODE = "DbAccessReturnCode";

        final static String STD_DB_REC_TYPES = "StdDbRecTypes";

        final static String LIST_OF_LICENSED_FEATURES = "ListOfLicensedFeatures";

        final static String LIST_OF_ENABLED_FEATURES = "ListOfEnabledFeatures";

        final static String EMAIL_FROM_ADDRESS_NODE_NAME = "DefaultEmailAddress";

        final static String EMAIL_SMTP_GATEWAY_ADDR_NODE = "DeviceSMTPGateway";

        final static String EMAIL_GATEWAY_PORT_NODE = "DeviceSMTPPort";

        final static String EMAIL_GATEWAY_AUTHENTICATION_ENABLE_NODE = "EnableSMTPAuthentication";

        final static String EMAIL_GATEWAY_USER_NAME_NODE = "SMTPAuthUserName";

        final static String EMAIL_GATEWAY_PASSWORD_NODE = "SMTPAuthUserPassword";

        final static String EMAIL_FROM_NAME_NODE = "DefaultDisplayName";

        final static String EMAIL_SUBJECT_NODE = "DefaultEmailSubject";

        final static String EMAIL_BODY_NODE = "CustomBodyMessage";
        
        final static String SEND_TO_EMAIL_SETTINGS = "SendToEmailSettings";

        final static String SEND_TO_FOLDER_SETTINGS = "SendToNetworkFolderSettings";
        
        /**
         * Passed to checkIfWizardSupported, isFeatureEnabled and enableFeature for the
         * scan-to-folder path.
         */
        final static String S2F_WIZARD_SUPPORT = "SCAN_TO_SIMPLE_FOLDER";
        
        final static String EMAIL_WIZARD_SUPPORT = "SCAN_TO_EMAIL";
        
        /**
         * Enabled only together with SCAN_TO_SIMPLE_FOLDER in setFolderQuickSetsToDevice; it is
         * never checked on its own.
         */
        final static String SCAN_TO_SHARE = "SCAN_TO_SHARE";

        final static String DB_ENTRY_NOT_FOUND = "DB_ENTRY_NOT_FOUND";

        String DB_NUM_RECS = "DbNumRecs";
        
        String DB_SUCCESS = "DB_SUCCESS";
        
        String DB_FOLDER_REC = "DbFolderRec";

        String FOLDER_NAME = "FolderName";

        String FOLDER_DESTINATION_TYPE = "DestinationType";

        String FOLDER_DESTINATION_TYPE_IS_FOLDER = "FOLDER";

        String FOLDER_PATH = "FolderPath";

        String FOLDER_NT_DOMAIN = "NtDomain";

        String FOLDER_USER_NAME = "UserName";

        String FOLDER_PASSWORD = "Password";

        String FOLDER_FILE_FORMAT = "FileFormat";

        String SEND_TO_NETWORK_FOLDER_SETTINGS = "SendToNetworkFolderSettings";

        String FOLDER_FILESIZE_ADJUSTMENT = "FilesizeAdjustment";

        String SERVER_IP_ADDRESS = "ServerIpAddress";
        
        String COLOR_PREFERENCE_NODE= "ColorPreference";

        String RESOLUTION_NODE = "Resolution";

    }
    
    

    /**
     * Shared message for the not-responding exceptions raised by the post helpers and by
     * getDssServer.
     */
    private static final String THE_DEVICE_IS_NOT_RESPONDING =
        "The device is not responding correctly, check if on or call for service.";

    private Logger _log = Logger.getLogger(getClass());

    /**
     * Filled on the first getDssServer call; null means the device has not been asked yet, and
     * afterwards the cached value is reused without another post.
     */
    private String _dssServer;

    /**
     * Null until lazyInitializeMfpRecord runs; most getters below dereference it directly, so they
     * depend on a wizard check having run first.
     */
    private OzMfpRecordDom _dom;

    /**
     * Created on first use by the folder quick set methods and then reused for the rest of this
     * instance's life.
     */
    private OzQuickSetDom _qsHandler;
    
    /**
     * Stamps the passed device as OZ, so the caller's device object is changed as a side effect,
     * before the settings maps are set up.
     */
    public OzCommunicator(IDevice dev, IResourceBundleService resources) {
        super(dev, resources);
        dev.setDeviceType(IDevice.DeviceType.OZ);
        _qsHandler = null;
        setupSettingsMaps();
        _log.debug("OZCommunicator Constructor device = " + dev.toString());
    }
    
    /**
     * Re-stamps OZ on the device before delegating, so the type reported is OZ even if something
     * has changed the device's type since construction.
     */
    @Override
    public final IDevice.DeviceType getDeviceType() {
        getDevice().setDeviceType(IDevice.DeviceType.OZ);
        return super.getDeviceType();
    }
    
    
    /**
     * Posts the gateway discovery command and wraps the text of the reply's Response node, as the
     * third Device constructor argument, in a single entry of a new composite. Parse failures and
     * I/O failures are mapped to PSDeviceInvalidResponseException or
     * PSDeviceNotRespondingException.
     */
    @Override
    public IDevice discoverGateways() {
        IDevice gateways = new DeviceComposite();

        try {
            DomHandler handler = postDiscoverGatewayFromDevice();
            Node responseNode = handler.findSubNode(
                OzDomConst.RESPONSE_NODE, handler.getDocumentRootNode());

            IDevice d = new Device("", "", responseNode.getTextContent(),"");

            gateways.add(d);

        } catch (ParserConfigurationException e) {
            ThrowGdtException.throwit(new PSDeviceInvalidResponseException(
                "The discovery gateway response was not parsable."));
        } catch (SAXException e) {
            ThrowGdtException.throwit(new PSDeviceInvalidResponseException(
                "The discovery gateway response was not readable."));
        } catch (IOException e) {
            ThrowGdtException.throwit(new PSDeviceNotRespondingException(
                "Couldn't open the device."));
        }
        return gateways;
        
    }

    /**
     * Returns a new empty map; no data key entries are defined for this device type.
     */
    @Override
    protected Map<String, String> buildDataKeyMap() {
        Map<String, String> map = new HashMap<String, String>();

        return map;
    }

    /**
     * Builds four option lists keyed by the same id each composite carries as its value, for
     * example "OptionsScanType". Each OPTION holds the normalised form of a device token. Email
     * offers four resolutions, from 300x300 down to 75x75.
     */
    @Override
    protected HashMap<String,IGdtAttribute> buildEmailOptionsMap() {
        _log.debug("Build email options list for Oz device.");
        
        // everything is stuck in one hash map.
        HashMap<String,IGdtAttribute> map = new HashMap<String,IGdtAttribute>();
        
        IGdtAttribute options = new GdtAttributeComposite(
                "OPTIONS", new GdtAttributeValue("OptionsResolutonType"));
        
        // With the device-to-normal entries set in defineSettingsMaps, "300x300" corresponds to
        // "300 dpi", and that label is what the option carries.
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(
                        getResolutionTranslator().normalize("300x300"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(
                        getResolutionTranslator().normalize("200x200"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(
                        getResolutionTranslator().normalize("150x150"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(
                        getResolutionTranslator().normalize("75x75"))));
        // The key spelling "OptionsResolutonType" must match the id used wherever these lists are
        // looked up, so it stays exactly as written.
        map.put("OptionsResolutonType", options);
        
        
                
        options = new GdtAttributeComposite(
                "OPTIONS",
                new GdtAttributeValue("OptionsDocumentType"));

        options.add(new GdtAttribute(
                "OPTION", 
                new GdtAttributeValue(
                        getDocumentTypeTranslator().normalize("PDF"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(
                        getDocumentTypeTranslator().normalize("TIFF"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(
                        getDocumentTypeTranslator().normalize("MTIFF"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(getDocumentTypeTranslator().normalize("JPEG"))));
        map.put("OptionsDocumentType", options);
        
        
                
        options = new GdtAttributeComposite(
                "OPTIONS",
                new GdtAttributeValue("OptionsQualityType"));
        
        // The quality tokens correspond to "Low (small file)", "Medium" and "High (large file)" in
        // the quality translator.
        options.add(new GdtAttribute(
                "OPTION", 
                new GdtAttributeValue(
                        getQualityTranslator().normalize("DS_FILESIZE_SMALL"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(
                        getQualityTranslator().normalize("DS_FILESIZE_STANDARD"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(
                        getQualityTranslator().normalize("DS_FILESIZE_LARGE"))));
        map.put("OptionsQualityType", options);
        

        options = new GdtAttributeComposite(
                "OPTIONS",
                new GdtAttributeValue("OptionsScanType"));
        
        options.add(new GdtAttribute(
                "OPTION", 
                new GdtAttributeValue(
                        getScanTypeTranslator().normalize("Color"))));
        // "Grayscale" corresponds to "Black" in normal form, so the option the user sees is
        // "Black".
        options.add(new GdtAttribute(
                "OPTION", 
                new GdtAttributeValue(
                        getScanTypeTranslator().normalize("Grayscale"))));
        map.put("OptionsScanType", options);

        return map;
    }
    
    /**
     * Same four lists as the email options, except that resolution also offers 600x600 and
     * 400x400, for six entries in all.
     */
    @Override
    protected HashMap<String,IGdtAttribute> buildFolderOptionsMap() {
        _log.debug("Build folder options list for Oz device.");
        
        // everything is stuck in one hash map.
        HashMap<String,IGdtAttribute> map = new HashMap<String,IGdtAttribute>();
        
        IGdtAttribute options = new GdtAttributeComposite(
                "OPTIONS",
                new GdtAttributeValue(
                		"OptionsResolutonType"));
        
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(getResolutionTranslator().normalize("600x600"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(getResolutionTranslator().normalize("400x400"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(getResolutionTranslator().normalize("300x300"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(getResolutionTranslator().normalize("200x200"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(getResolutionTranslator().normalize("150x150"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(getResolutionTranslator().normalize("75x75"))));
        map.put("OptionsResolutonType", options);
        
        
                
        options = new GdtAttributeComposite(
                "OPTIONS",
                new GdtAttributeValue(
                        "OptionsDocumentType"));

        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(getDocumentTypeTranslator().normalize("PDF"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(getDocumentTypeTranslator().normalize("TIFF"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(
                		getDocumentTypeTranslator().normalize("MTIFF"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(getDocumentTypeTranslator().normalize("JPEG"))));
        map.put("OptionsDocumentType", options);
        
        
                
        options = new GdtAttributeComposite(
                "OPTIONS",
                new GdtAttributeValue("OptionsQualityType"));
        
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(
                		getQualityTranslator().normalize("DS_FILESIZE_SMALL"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(
                		getQualityTranslator().normalize("DS_FILESIZE_STANDARD"))));
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(
                		getQualityTranslator().normalize("DS_FILESIZE_LARGE"))));
        map.put("OptionsQualityType", options);
        

        options = new GdtAttributeComposite(
                "OPTIONS",
                new GdtAttributeValue("OptionsScanType"));
        
        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(
                		getScanTypeTranslator().normalize("Color"))));

        options.add(new GdtAttribute(
                "OPTION",
                new GdtAttributeValue(
                		getScanTypeTranslator().normalize("Grayscale"))));
        map.put("OptionsScanType", options);

        return map;
    }
    
    
    @Override
    protected void defineSettingsMaps() {
            // Each pair is registered in both directions so that a value can be normalised and
            // turned back into a device token. For example, device "Grayscale" becomes normal
            // "Black", and "Black" maps back to "Grayscale". Document types map to themselves.
            _log.debug("defineSettingsMaps for Oz device.");
            // Resolution map
            getResolutionTranslator().putDeviceSpecificToNormal("600x600", "600 dpi");
            getResolutionTranslator().putDeviceSpecificToNormal("400x400", "400 dpi");
            getResolutionTranslator().putDeviceSpecificToNormal("300x300", "300 dpi");
            getResolutionTranslator().putDeviceSpecificToNormal("200x200", "200 dpi");
            getResolutionTranslator().putDeviceSpecificToNormal("150x150", "150 dpi");
            getResolutionTranslator().putDeviceSpecificToNormal("75x75", "75 dpi");
            getResolutionTranslator().putNormalToDeviceSpecific("600 dpi","600x600");
            getResolutionTranslator().putNormalToDeviceSpecific("400 dpi","400x400");
            getResolutionTranslator().putNormalToDeviceSpecific("300 dpi","300x300");
            getResolutionTranslator().putNormalToDeviceSpecific("200 dpi","200x200");
            getResolutionTranslator().putNormalToDeviceSpecific("150 dpi","150x150");
            getResolutionTranslator().putNormalToDeviceSpecific("75 dpi","75x75");
            // Document Type Map
            getDocumentTypeTranslator().putDeviceSpecificToNormal("PDF", "PDF");
            getDocumentTypeTranslator().putDeviceSpecificToNormal("TIFF", "TIFF");
            getDocumentTypeTranslator().putDeviceSpecificToNormal("MTIFF", "MTIFF");
            getDocumentTypeTranslator().putDeviceSpecificToNormal("JPEG", "JPEG");
            getDocumentTypeTranslator().putNormalToDeviceSpecific("PDF", "PDF");
            getDocumentTypeTranslator().putNormalToDeviceSpecific("TIFF", "TIFF");
            getDocumentTypeTranslator().putNormalToDeviceSpecific("MTIFF", "MTIFF");
            getDocumentTypeTranslator().putNormalToDeviceSpecific("JPEG", "JPEG");
            // Scan Type Map
            getScanTypeTranslator().putDeviceSpecificToNormal("Color", "Color");
            getScanTypeTranslator().putDeviceSpecificToNormal("Grayscale", "Black");
            getScanTypeTranslator().putNormalToDeviceSpecific("Color", "Color");
            getScanTypeTranslator().putNormalToDeviceSpecific("Black", "Grayscale");
            // Jpeg Quality Map
            getQualityTranslator().putDeviceSpecificToNormal("DS_FILESIZE_SMALL", "Low (small file)");
            getQualityTranslator().putDeviceSpecificToNormal("DS_FILESIZE_STANDARD", "Medium");
            getQualityTranslator().putDeviceSpecificToNormal("DS_FILESIZE_LARGE", "High (large file)");
            getQualityTranslator().putNormalToDeviceSpecific("Low (small file)", "DS_FILESIZE_SMALL");
            getQualityTranslator().putNormalToDeviceSpecific("Medium", "DS_FILESIZE_STANDARD");
            getQualityTranslator().putNormalToDeviceSpecific("High (large file)", "DS_FILESIZE_LARGE");
        }

    @Override
    protected boolean getEmailQuickSetMultipleStatus() {
        return false;
    }

    /**
     * Runs the wizard checks first; besides validating the device, they load _dom, which the
     * following lines dereference. Reading goes ahead when the caller passes an override or the
     * email feature is already enabled in the record; otherwise PSFeatureNotEnabledException is
     * handed to ThrowGdtException.
     */
    @Override
    protected List<EmailQuickSet> getEmailQuickSetsFromDevice(boolean overrideSet) {
        List<EmailQuickSet> quickSets = new ArrayList<EmailQuickSet>();
        checkIfWizardSupported(OzDomConst.EMAIL_WIZARD_SUPPORT);
        
        if (overrideSet || _dom.isFeatureEnabled(OzDomConst.EMAIL_WIZARD_SUPPORT)){
            _log.debug("Get Email QuickSets on Oz device.");
            quickSets = _dom.getEmailQuickSets();
        }else{
            ThrowGdtException.throwit(new PSFeatureNotEnabledException("Feature not enabled or overriden."));
        }
        return quickSets;
    }
    
    /**
     * Runs no wizard check, so _dom must already have been loaded by an earlier checked call. The
     * data key goes through convertDataKey before the record lookup.
     */
    @Override
    protected String getEmailTextValue(String dataKey) {
        return _dom.getEmailTextValue(convertDataKey(dataKey));
    }

    /**
     * Reads straight from _dom and needs a prior call that loaded the record.
     */
    @Override
    protected List<String> getEnabledFeatures() {
        return _dom.getEnabledFeatures();
    }

    /**
     * Unlike the email path, a disabled feature without an override yields an empty list here
     * instead of an exception.
     */
    @Override
    protected List<FolderQuickSet> getFolderQuickSetsFromDevice(boolean overrideSet) {
    	
        checkIfWizardSupported(OzDomConst.S2F_WIZARD_SUPPORT);
        List<FolderQuickSet>  quickSets;
        if (overrideSet || _dom.isFeatureEnabled(OzDomConst.S2F_WIZARD_SUPPORT)){
            if (_qsHandler == null) {
                _qsHandler = new OzQuickSetDom(this);
            }
            // The device's stored quick sets come first, and a record built from the folder
            // defaults is appended as the last entry.
            quickSets = _qsHandler.getQuickSets();
            quickSets.add(_dom.getDefaultsForFolderQuicksets());
        }else{
            quickSets = new ArrayList<FolderQuickSet>(); // leave empty
        }
        return quickSets;
    }

    @Override
    protected boolean getGatewayMultipleStatus() {
        return false;
    }

    /**
     * Uses the base class's isOverrideSet() rather than a parameter; without an override and with
     * email disabled, the result is an empty list.
     */
    @Override
    protected List<EmailGateway> getGatewaysFromDevice() {
        List<EmailGateway> gateways;
        checkIfWizardSupported(OzDomConst.EMAIL_WIZARD_SUPPORT);

        if (!isOverrideSet() && !_dom.isFeatureEnabled(OzDomConst.EMAIL_WIZARD_SUPPORT)){
            gateways = new ArrayList<EmailGateway>(); // leave empty
        }else{
        	
            gateways = _dom.getEmailGateways();
        }
        return gateways;
    }

    /**
     * Reads straight from _dom and needs a prior call that loaded the record.
     */
    @Override
    protected List<String> getLicensedFeatures() {
        return _dom.getLicensedFeatures();
    }

    /**
     * dataKeys[0] names the settings section and dataKeys[1] the key within it. For
     * {"SendToEmailSettings", k} the result is _dom.getEmailTextValue(convertDataKey(k)). The
     * folder section only runs its check and logs, so it returns null, as does any other section,
     * which runs no check at all.
     */
    @Override
    protected String getTextFromNode(String[] dataKeys) {
        String text = null;
        if (dataKeys[0].equals(OzDomConst.SEND_TO_EMAIL_SETTINGS)){
            checkIfWizardSupported(OzDomConst.EMAIL_WIZARD_SUPPORT);            
            text = _dom.getEmailTextValue(convertDataKey(dataKeys[1])); 
        }
        if (dataKeys[0].equals(OzDomConst.SEND_TO_FOLDER_SETTINGS)){
            checkIfWizardSupported(OzDomConst.S2F_WIZARD_SUPPORT);
            _log.error("Should not happen. Send to folder get attribute for " + dataKeys[1]);
        }

        return text;
    }

    /**
     * The wizard check must run before enableFeature: when no override exists, it reports
     * PSDevicePreviouslyConfiguredException if email is already enabled, so enabling first would
     * always trip it. The result is read back through getEmailQuickSets rather than echoing the
     * input.
     */
    @Override
    protected IGdtAttribute setEmailQuickSetsToDevice(IGdtAttribute quickSets) {
        List<EmailQuickSet> sets = convertAttributesToEmailQuickSetsList(quickSets);
        
        _log.debug("setEmailQuickSetsToDevice for "+ sets.size() + " email quicksets");
        checkIfWizardSupported(OzDomConst.EMAIL_WIZARD_SUPPORT);
        
        _dom.enableFeature(OzDomConst.EMAIL_WIZARD_SUPPORT);
        _dom.updateEmailQuickSets(sets);
        return getEmailQuickSets();
    }
    /**
     * Only quick sets whose status is not UNMODIFIED reach the device. Each of them triggers the
     * wizard check, enables both folder features and passes the set to the handler. When every set
     * is unmodified, nothing is checked or written here.
     */
    @Override
    protected IGdtAttribute setFolderQuickSetsToDevice(IGdtAttribute quickSets) {
        Map<String, FolderQuickSet> sets = convertAttributesToFolderQuickSetMap(quickSets);
        
        _log.debug("setFolderQuickSetsToDevice for "+ sets.size() + " folder quicksets");
        Iterator<String> setKeys = sets.keySet().iterator();
        
        while (setKeys.hasNext()) {
        	FolderQuickSet set = sets.get(setKeys.next());
        	if (set.getStatus()!=FolderQuickSet.QuickSetStatus.UNMODIFIED){
        		checkIfWizardSupported(OzDomConst.S2F_WIZARD_SUPPORT);            
        		_dom.enableFeature(OzDomConst.S2F_WIZARD_SUPPORT);
        		_dom.enableFeature(OzDomConst.SCAN_TO_SHARE);
        		if (_qsHandler == null) {
        			_qsHandler = new OzQuickSetDom(this);
        		}
        		_qsHandler.updateQuickSets(set);
        	}
        }
        
        return getFolderQuickSets();
    }
    
    /**
     * Same order as the email quick sets: convert, check, enable, update, then return the gateways
     * as read back by getEmailGateways.
     */
    @Override
    protected IGdtAttribute setGatewaysToDevice(IGdtAttribute gateways) {

        List<EmailGateway> emailGateways = convertAttributesToEmailGatewayList(gateways);
        _log.debug("setGatewaysToDevice for " + emailGateways.size() + " gateways");
        checkIfWizardSupported(OzDomConst.EMAIL_WIZARD_SUPPORT);

        _dom.enableFeature(OzDomConst.EMAIL_WIZARD_SUPPORT);
        _dom.updateEmailGateways(emailGateways);
        
        IGdtAttribute validatedGateways = getEmailGateways();
        return validatedGateways;
    }
    
    /**
     * For the email section, the value is stored in the record and the whole record is posted at
     * once, with a message built as key + "=" + value. For example, key "X" with value "Y" gives
     * "X=Y". The folder section only runs its check and logs.
     */
    @Override
    protected void setTextFromNode(String[] dataKeys, IGdtAttribute dataValue) {
        String value = dataValue.getValue().getValue();
        if (dataKeys[0].equals(OzDomConst.SEND_TO_EMAIL_SETTINGS)){
            checkIfWizardSupported(OzDomConst.EMAIL_WIZARD_SUPPORT);
            _dom.setEmailTextValue(convertDataKey(dataKeys[1]), value); 
            String msg = "" + convertDataKey(dataKeys[1]) + "=" + value;
            _dom.postWriteMfpRecordToDevice(msg); 
        }
        else if (dataKeys[0].equals(OzDomConst.SEND_TO_FOLDER_SETTINGS)){
            checkIfWizardSupported(OzDomConst.S2F_WIZARD_SUPPORT);
            _log.error("Should not happen. Send to folder get attribute for " + dataKeys[1]);
        }
    }
    
    /**
     * Loads the record first so that the licensing and enabled-feature lookups have data. The
     * checks run in a fixed order, licence, then DSS server, then the override-dependent checks,
     * and each failure hands a specific exception to ThrowGdtException.
     */
    private void checkIfWizardSupported(String featureId) {
        
        lazyInitializeMfpRecord();

        _log.debug("checkIfWizardSupported for " + featureId);
        boolean stop = false;
        
        

        stop = !isFeatureLicensed(featureId);
        if (stop) {
            ThrowGdtException.throwit(new PSFeatureNotSupportedException("Device reports no support for feature."));
        }
        _log.debug("-- Licensed Ok");

        

        stop = !getDssServer().equals(NO_SERVER);
        if (stop) {
            ThrowGdtException.throwit(new PSDeviceDssSupportedException("Device accessable only by DSS"));
        }
        _log.debug("-- DSS Server Ok");
        
        // The override is the presence of a device attribute with the id "FeatureDisableOverride";
        // a find result of size 0 means none exists.
        IGdtAttribute overrideSet = getDevice().getAttributes().find(new GdtAttributeByIdComparator("FeatureDisableOverride"));
        
        // the remaining checks only apply when no override is set
        if (overrideSet.getSize()  ==  0){
            if(featureId.equals(OzDomConst.S2F_WIZARD_SUPPORT)){
                // Scan-to-folder asks the device directly through IsValidMfp; a reply of
                // MFP_ACCESS_DENIED is read as the wizard check box not being set.
                String isMfpResult = postIsValidMfp();
                stop = isMfpResult.equals(OzDomConst.MFP_ACCESS_DENIED);
                if (stop) {
                    ThrowGdtException.throwit(new PSWizardCheckBoxException("The scan to folder wizard check box is not set."));
                }
                _log.debug("-- Wizard Checkbox Ok");
                
                _log.debug("-- Don't worry about Feature enabled on S2F");
            }
            
            // scan to email already enabled means it was configured before
            if(featureId.equals(OzDomConst.EMAIL_WIZARD_SUPPORT)){
                // For email, an already enabled feature counts as an earlier configuration, and
                // the caller must set the override before continuing.
                stop = isFeatureEnabled(featureId); 
                if (stop) {
                    ThrowGdtException.throwit(new PSDevicePreviouslyConfiguredException( "Scan to email previously configured, ask if override."));
                }
                _log.debug("-- Feature Enable Ok");
            }
        }

    }

    /**
     * On the first call, posts the DSS server query to the device's IP address with an empty port
     * and empty credentials. ServerIpAddress is read only when MfpAccessReturnCode equals
     * MFP_ACCESS_SUCCESSFUL. The outcome is stored in _dssServer, so later calls return the cached
     * value without posting again.
     */
    private String getDssServer() {
        String server = "";
        InputStream stream = null;
        if (_dssServer == null) {
            
            DomHandler dom = null;
            try {
                String device = getDevice().getIPAddress();
                if (device == null || device.equals("")) {
                    ThrowGdtException.throwit(new PSDeviceNotFoundException("no hostname or ip."));
                }

                String deviceUrl = DsmpConst.HTTPS + device + DsmpConst.POST_URL;
                stream = getTransport().post(
                    deviceUrl, device, "", DsmpConst.DSS_SERVER_QUERY, "", "");

                dom = new DomHandler(stream);

                Node response = dom.findSubNode(
                    OzDomConst.RESPONSE_NODE, dom.getDocumentRootNode());

                // The return code is read as an attribute of the Response node, not as a child
                // element.
                Node mfpAccessFlag = dom.findSubAttribute(
                    OzDomConst.MFP_ACCESS_RETURN_CODE, response);

                String mfpAccessAllowed = mfpAccessFlag.getTextContent();

                if (!mfpAccessAllowed.equals(OzDomConst.MFP_ACCESS_SUCCESSFUL)) {
                    ThrowGdtException.throwit(new PSDeviceNotRespondingException(
                        THE_DEVICE_IS_NOT_RESPONDING));
                } else {
                    Node dssServer = dom.findSubAttribute(
                        OzDomConst.SERVER_IP_ADDRESS, response);
                    server = dssServer.getTextContent();
                }
            } catch (NullPointerException e) {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException(
                    THE_DEVICE_IS_NOT_RESPONDING, e));
            } catch (HttpException e) {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException(
                    THE_DEVICE_IS_NOT_RESPONDING, e));
            } catch (IOException e) {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException(
                    THE_DEVICE_IS_NOT_RESPONDING, e));
            } catch (ParserConfigurationException e) {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException(
                    THE_DEVICE_IS_NOT_RESPONDING, e));
            } catch (SAXException e) {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException(
                    THE_DEVICE_IS_NOT_RESPONDING, e));
            }

            _dssServer = server;
            
        } else {
            server = _dssServer;
        }
        return server;
    }

    /**
     * Retrieve the full mfp record if it is not already in memory.
     */
    private void lazyInitializeMfpRecord() {

        if (_dom == null) {
        	_log.debug("Loading the MfpRecordFromDevice .....");            
        	
            // _dom is assigned only here, so after the first load every later call reuses the same
            // record and its pending changes.
            _dom = new OzMfpRecordDom(this);
        }
    }

    /**
     * 
     * Sets up and sends the XML Discover Gateways from Device command to the device,
     * addressed by the device hostname or IP.
     * 
     * @return the parsed response of the device.
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
    private DomHandler postDiscoverGatewayFromDevice() throws ParserConfigurationException,
            SAXException, IOException {
        
        // Unlike getDssServer, this post addresses the device by getAddress() rather than
        // getIPAddress().
        _log.debug("postDiscoverGatewayFromDevice for current device");
        InputStream stream = null;

        DomHandler dom = null;
        // Build the device url with values from initialiation and the current
        // device
        final String device = getDevice().getAddress();

        if (device == null || device.equals("")) {
            ThrowGdtException.throwit(new PSDeviceNotFoundException("no hostname or ip."));
        }

        String port = "";
        String uid = "";
        String pwd = "";
        String deviceUrl = DsmpConst.HTTPS + device + DsmpConst.POST_URL;
        // Identity and credential fields are sent empty. This is the only post in this class that
        // passes its own timeout.
        stream = getTransport().post(
            deviceUrl, device, port, DsmpConst.MFP_DISCIVER_GATEWAYS, uid, pwd, ResourceKeys.OZ_GATEWAY_TIMEOUT_IN_MILLIS);

        // Parsing happens outside the try below, so parser and I/O exceptions propagate to
        // discoverGateways, which maps them to device exceptions.
        dom = new DomHandler(stream);

        // check the result for xml
        try{
            // The parsed reply is returned only when its Response return code equals
            // MFP_ACCESS_SUCCESSFUL.
            Node response = dom.findSubNode(OzDomConst.RESPONSE_NODE, dom.getDocumentRootNode());
            Node mfpAccessFlag = dom.findSubAttribute(OzDomConst.MFP_ACCESS_RETURN_CODE, response);
            String mfpAccessAllowed = mfpAccessFlag.getTextContent();
            if (!mfpAccessAllowed.equals(OzDomConst.MFP_ACCESS_SUCCESSFUL)) {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException(THE_DEVICE_IS_NOT_RESPONDING));
            }
        }catch (NullPointerException e){
            // A NullPointerException raised while reading Response or its return code is reported
            // the same way as an unsuccessful return code.
            ThrowGdtException.throwit(new PSDeviceNotRespondingException(THE_DEVICE_IS_NOT_RESPONDING));
        }
        
        return dom;
    }
    
    
    /**
     * Returns the raw MfpAccessReturnCode text without judging it; the caller compares it against
     * MFP_ACCESS_DENIED. It starts as "" and is returned unchanged if reading fails.
     */
    private String postIsValidMfp() {
        
        _log.debug("postIsValidMfp for current device");
        InputStream stream = null;
        String mfpAccessAllowed = "";

        DomHandler dom = null;
        // Build the device url with values from initialization and the current
        // device
        try{
            final String device = getDevice().getAddress();
    
            if (device == null || device.equals("")) {
                ThrowGdtException.throwit(new PSDeviceNotFoundException("no hostname or ip."));
            }
    
            String port = "";
            String uid = "";
            String pwd = "";
            String deviceUrl = DsmpConst.HTTPS + device + DsmpConst.POST_URL;
            stream = getTransport().post(
                deviceUrl, device, port, DsmpConst.IS_VALID_MFP, uid, pwd);
    
            dom = new DomHandler(stream);    
            Node response = dom.findSubNode(OzDomConst.RESPONSE_NODE, dom.getDocumentRootNode());
            Node mfpAccessFlag = dom.findSubAttribute(OzDomConst.MFP_ACCESS_RETURN_CODE, response);
            mfpAccessAllowed = mfpAccessFlag.getTextContent();
            
            _log.debug("MfpAccessReturnCode = " + mfpAccessAllowed);
    
        }catch (NullPointerException e){
            // A NullPointerException here is mapped to PSDeviceAccessDeniedException, not to the
            // not-responding exception that the transport and parse failures below get.
            ThrowGdtException.throwit(new PSDeviceAccessDeniedException("Device did not respond normally, probably an html message rather than xml."));
        } catch (HttpException e) {
            ThrowGdtException.throwit(new PSDeviceNotRespondingException(THE_DEVICE_IS_NOT_RESPONDING, e));
        } catch (IOException e) {
            ThrowGdtException.throwit(new PSDeviceNotRespondingException(THE_DEVICE_IS_NOT_RESPONDING, e));
        } catch (ParserConfigurationException e) {
            ThrowGdtException.throwit(new PSDeviceNotRespondingException(THE_DEVICE_IS_NOT_RESPONDING, e));
        } catch (SAXException e) {
            ThrowGdtException.throwit(new PSDeviceNotRespondingException(THE_DEVICE_IS_NOT_RESPONDING, e));
        }
        return mfpAccessAllowed;
    }


    /**
     * Writes the record back only when it has been loaded and reports itself dirty; if no wizard
     * check ever ran, _dom is null and nothing is sent.
     */
    @Override
    protected void updateConfigurationToDeviceIfNeeded() {
        if (_dom != null){
            if (_dom.isDirtyMfpRecord()){
            	String msg = "writing mfp record to the device";
                _dom.postWriteMfpRecordToDevice(msg);
            }
        }
    }
    
}
