/*
 * Holds only string constants that act as attribute ids for gateway, email, scan option,
 * quick-set, default and wizard-context settings, and several of them end in Composite. The
 * strings are case-sensitive, so the value decides what matches, not the field name, and a few
 * names differ from their values. The class is used through its static fields alone.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.util;

public class AttributeConstants {

    /**
     * Public, yet it always throws AssertionError, so any new AttributeConstants() fails at run
     * time and reflection cannot build one either; read the fields statically.
     */
    public AttributeConstants() {
        throw new AssertionError();
    }

    /**
     * Holds "Password" with no prefix, unlike the QuickSetDestination password id at
     * AID_QS_DESTINATION_PASSWORD, so the two never match each other.
     */
    public static final String AID_PASSWORD = "Password";

    public static final String AID_USER_NAME = "UserName";

    public static final String AID_AUTHENTICATION_COMPOSITE = "AuthenticationComposite";

    /** AID Constants for GatewaySettings */
    public static final String AID_GATEWAY_IS_AUTHENTICATED = "GatewayIsAuthenticated";
    public static final String AID_GATEWAY_PORT = "GatewayPort";
    public static final String AID_GATEWAY_IP_ADDRESS = "GatewayIPAddress";
    public static final String AID_GATEWAY_HOSTNAME = "GatewayHostname";
    public static final String AID_GATEWAY_COMPOSITE = "GatewayComposite";

    public static final String AID_EMAIL_FROM_NAME = "EmailFromName";

    public static final String AID_EMAIL_FROM_ADDRESS = "EmailFromAddress";

    public static final String AID_EMAIL_SUBJECT = "EmailSubject";

    public static final String AID_EMAIL_BODY = "EmailBody";

    public static final String AID_SCAN_TYPE = "ScanType";

    /**
     * Field name and value both use the spelling Resoluton, as does OPTIONS_RESOLUTON_TYPE; any
     * code that builds or compares this id as text must use that exact string.
     */
    public static final String AID_SCAN_RESOLUTON = "ScanResoluton";

    public static final String AID_DOCUMENT_TYPE = "DocumentType";

    public static final String AID_SCAN_QUALITY = "ScanQuality";

    /** EmailQuickSetting Options */
    public static final String AID_OPTIONS_COMPOSITE = "OPTIONS";
    /**
     * Upper-case like AID_OPTIONS_COMPOSITE and unlike the camel-case ids elsewhere; "OPTION" and
     * "OPTIONS" differ only by the final S, so the two are easily swapped by mistake.
     */
    public static final String AID_OPTION = "OPTION";

    public static final String OPTIONS_RESOLUTON_TYPE = "OptionsResolutonType";

    public static final String OPTIONS_QUALITY_TYPE = "OptionsQualityType";

    public static final String OPTIONS_SCAN_TYPE = "OptionsScanType";

    public static final String OPTIONS_DOCUMENT_TYPE = "OptionsDocumentType";


    /** Folder QuickSettings Constants*/
    public static final String AID_QUICK_SET_COMPOSITE = "QuickSetComposite";

    public static final String AID_QUICK_SET_STATUS = "QuickSetStatus";

    public static final String AID_QUICK_SET_NAME = "QuickSetName";

    public static final String AID_QUICK_SET_DESCRIPTION = "QuickSetDescription";

    /**
     * Holds the same string as AID_QS_DESTINATION_COMPOSITE, so the two fields are interchangeable
     * as keys, and editing one value without the other splits them apart.
     */
    public static final String AID_DESTINATION_SET_COMPOSITE = "QuickSetDestinationComposite";
    public static final String AID_QS_DESTINATION_NAME = "QuickSetDestinationName";

    public static final String AID_QS_DESTINATION_DOMAIN = "QuickSetDestinationDomain";

    public static final String AID_QS_DESTINATION_PASSWORD = "QuickSetDestinationPassword";

    public static final String AID_QS_DESTINATION_USERNAME = "QuickSetDestinationUserName";

    public static final String AID_QS_DESTINATION_UNC_PATH = "QuickSetDestinationUncPath";

    /**
     * The value drops the word Is that the field name carries, so the text to match is
     * "QuickSetMultiDestinationSupported".
     */
    public static final String AID_QUICK_IS_MULTI_DESTINATION_SUPPORTED_BY_DEVICE = "QuickSetMultiDestinationSupported";

    public static final String AID_QS_DESTINATION_COMPOSITE = "QuickSetDestinationComposite";

    public static final String AID_FEATURE_DISABLE_OVERRIDE = "FeatureDisableOverride";

    /** Email QuickSettings Constants*/
    public static final String AID_EMAIL_QUICK_SET_NAME = "EmailQuickSetName";
    public static final String AID_EMAIL_QUICK_SET_DESCRIPTION = "EmailQuickSetDescription";
    public static final String AID_EMAIL_QUICKSET_COMPOSITE = "EmailQuickSetComposite";
    /**
     * Its value has no Email prefix, although it sits with the email quick-set ids.
     */
    public static final String AID_GATEWAY_PORT_LOCK = "GatewayPortLock";
    /**
     * The value "DefaultEmailQuickSet" reverses the word order of the field name, so look this id
     * up by its value.
     */
    public static final String AID_IS_DEFAULT_QUICKSET = "DefaultEmailQuickSet";

    /** Status Info Constants*/

    public static final String AID_EMAIL_QUICKSET_STATUS = "EmailQuickSetStatus";

    /** Info Constants for MultipleSupport*/
    public static final String AID_MULTIPLE_GATEWAY_SUPPORT = "EmailMultipleGatewaySupport";
    public static final String AID_MULTIPLE_EMAIL_QUICKSET_SUPPORT = "EmailMultipleQuicksetSupport";

    /** Info Constants for EmailGateway*/
    public static final String AID_EMAIL_GATEWAY_ADD_FLAG = "EmailGatewayAddFlag";
    /**
     * Its value starts with EmailGateway, while the gateway ids above start with Gateway alone, so
     * the two groups cannot be told apart by one shared prefix.
     */
    public static final String AID_GATEWAY_IS_SSL = "EmailGatewayIsSSL";
    public static final String AID_GATEWAY_IS_TLS = "EmailGatewayIsTLS";
    public static final String AID_GATEWAY_DESCRIPTION = "EmailGatewayDescription";

    /** Info Constants for Default setting*/
    public static final String AID_QUICK_SET_DEFAULT = "FolderQuickSetDefaults";

    public static final String AID_WIZARD_CONTEXT = "WizardContext";

    public static final String AID_VALUE_EMAIL_SETUP = "EmailSetup";
    public static final String AID_VALUE_SCAN_FOLDER_QUICKSET = "ScanFolderQuickSet";
}
