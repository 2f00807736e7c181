/*
 * Holds only compile-time constants shared across the wizard: property-key names, file and
 * directory names, readme anchor tags paired with error codes, language suffixes for resource
 * bundles, and scan-setting tables. The values come in families that line up. A resource base
 * name, a language suffix and the extension join into a bundle file name. Each readme tag matches
 * the error code at the same position. Each scan setting appears as an application display string
 * plus its JEDI and OZ spellings under the same suffix. Every field is a constant expression, so
 * the compiler copies the values into the classes that use them, and changing one means
 * recompiling those classes.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.util;

//PMD ignores this interface.
@SuppressWarnings("PMD")
public interface ResourceKeys {

    /* Start - GDT HOME and System Properties. */
    public static final String GDT_HOME_DIRECTORY = "gdt.home.directory";
    public static final String GDT_CONFIG_DIRECTORY = "gdt.config.directory";
    public static final String GDT_WIZARD_LOG_HTML = "gdt-wizard.log.html";

    /**
     * Keys of standard Java system properties.
     */
    public static final String SYSTEM_PROPERTY_LINE_SEPARATOR = "line.separator";
    /**
     * path.separator splits lists of paths such as the class path (";" on Windows, ":" elsewhere),
     * while file.separator splits the directory names inside one path; mixing them up breaks any
     * path built or parsed with them.
     */
    public static final String SYSTEM_PROPERTY_PATH_SEPARATOR = "path.separator";
    public static final String SYSTEM_PROPERTY_FILE_SEPARATOR = "file.separator";
    public static final String SYSTEM_PROPERTY_JAVA_VERSION = "java.version";
    public static final String SYSTEM_PROPERTY_OS_VERSION = "os.version";
    public static final String SYSTEM_PROPERTY_OS_ARCH = "os.arch";
    public static final String SYSTEM_PROPERTY_OS_NAME = "os.name";
    public static final String SYSTEM_PROPERTY_USER_HOME = "user.home";
    public static final String SYSTEM_PROPERTY_USER_DIR = "user.dir";
    public static final String SYSTEM_PROPERTY_USER_NAME = "user.name";
    public static final String SYSTEM_PROPERTY_USER_VARIANT = "user.variant";
    public static final String SYSTEM_PROPERTY_USER_COUNTRY = "user.country";
    public static final String SYSTEM_PROPERTY_USER_LANGUAGE = "user.language";
    /**
     * The value of this property is a single string of entries separated by the path.separator
     * value above, not a list.
     */
    public static final String SYSTEM_JAVA_CLASS_PATH = "java.class.path";

    /* End - GDT HOME and System Properties */

    /* Start - Host Properties */
    public static final String HOST_PROPERTY_IP = "host.ip";
    public static final String HOST_PROPERTY_DOMAIN = "host.domain";
    public static final String HOST_PROPERTY_HOSTNAME = "host.hostname";
    public static final String HOST_PROPERTY_PORT = "host.application.port";
    public static final String HOST_PROPERTY_HOSTNAME_FULL = "host.hostname.full";
    public static final String HOST_PROPERTY_DESKTOP = "host.desktop";
    /**
     * Key under which a scan directory is stored; the folder name itself is held separately in
     * SCAN_DIRECTORY_NAME.
     */
    public static final String HOST_PROPERTY_DEFAULT_SCAN_DIRECTORY = "scan.dir";
    /* End - Host Properties */

    /* Start - Other GDT System Properties. */
    public static final String BROWSER_TYPE = "browser.type";
    /**
     * Same string as SYSTEM_PROPERTY_USER_DIR, so both constants read the same property; a change
     * to one has to be made to the other to keep them in step.
     */
    public static final String USER_DIRECTORY = "user.dir";
    /**
     * log4j.configuration is the system property Log4j 1.x reads to locate its configuration file;
     * the file name itself is LOG4J_CONFIGURATION_FILE below.
     */
    public static final String LOG4J_CONFIGURATION_PROPERTY = "log4j.configuration";

    /**
     * These are keys rather than model lists; OZ and JEDI match the prefixes of the scan-setting
     * tables below, while TPS has no table in this file.
     */
    public static final String OZ_MODELS = "oz.models";
    public static final String JEDI_MODELS = "jedi.models";
    public static final String TPS_MODELS = "tps.models";

    /**
     * A property key, unlike WINDOWS_BROWSERS_ALLOWED and LINUX_BROWSERS_ALLOWED, which hold the
     * browser names themselves.
     */
    public static final String SUPPORTED_BROWSERS = "supported.browsers";
    /* End - Other GDT System Properties. */

    /**
     * Application-level resource keys.
     */
    public static final String APPLICATION_TITLE = "HP LaserJet MFP Wizard Console";
    /**
     * Includes the leading dot, so a base name joins with no extra separator:
     * UTILITY_RESOURCES_BASE + RESOURCES_EXT gives "utilityResources.properties", one of the names
     * listed in APPLICATION_REQUIRED_CONFIG_FILES.
     */
    public static final String RESOURCES_EXT = ".properties";
    public static final String APPLICATION_RESOURCES_BASE = "applicationResources";
    public static final String APPLICATION_RESOURCES_BASE_GOOGLE = "applicationResourcesGT";
    /**
     * Equals APPLICATION_RESOURCES_BASE + LANGUAGE_COUNTRY_EN_US but is written as a literal, so
     * renaming the base does not change it; adding RESOURCES_EXT gives the last name in
     * APPLICATION_REQUIRED_CONFIG_FILES.
     */
    public static final String APPLICATION_RESOURCES_BASE_LANGUAGE_PROPERTIES = "applicationResources_en_US";
    public static final String APPLICATION_RESOURCES_README_FILE_URL = "application.resources.readme.file.url";
    public static final String APPLICATION_IS_ENVIRONMENT_FOR_CREATE_SHARE_OK = "application.resources.is.environment.for.create.share.ok";
    public static final String APPLICATION_IS_SIMPLE_FILE_SHARE_MODE = "application.resources.is.simple.file.share.mode";
    public static final String APPLICATION_IS_NET_SHARE_GRANT_ALLOWED = "application.resources.is.net.share.grant.allowed";
    public static final String APPLICATION_RESOURCES_IS_DIALOG_DIAGNOSTIC_ON = "application.is.dialog.diagnostic.on";
    /**
     * java.util.Properties keys are case-sensitive, so the upper-case LANGUAGE and COUNTRY parts
     * must be matched exactly wherever these keys are stored.
     */
    public static final String APPLICATION_RESOURCES_DIALOG_DIAGNOSTIC_LANGUAGE = "application.dialog.diagnostic.LANGUAGE";
    public static final String APPLICATION_RESOURCES_DIALOG_DIAGNOSTIC_COUNTRY = "application.dialog.diagnostic.COUNTRY";
    public static final String UTILITY_RESOURCES_BASE = "utilityResources";

    public static final String SCAN_DIRECTORY_NAME = "HpScans";

    public static final String HP_DOT_COM_URL = "http://vendor.example";

    /**
     * Milliseconds in an int: 15000 is 15 seconds.
     */
    public static final int NORMAL_TIMEOUT_IN_MILLIS = 15000;
    /**
     * 20000 ms is 20 seconds, five seconds more than NORMAL_TIMEOUT_IN_MILLIS.
     */
    public static final int OZ_GATEWAY_TIMEOUT_IN_MILLIS = 20000;

    /**
     * Starts with "/", so it is appended directly after a host part that has no trailing slash.
     */
    public static final String APPLICATION_CALLBACK_PATH = "/com.hp.ipg.vca.gdt.wizard.Application/emailCallback";

    public static final String LOG4J_CONFIGURATION_FILE = "log4j.xml";
    public static final String CONFIGURATION_DIRECTORY = "conf";
    public static final String LOGS_DIRECTORY = "logs";

    public static final String BROWSER_URL_PATH = "/gdt-wizard";
    public static final String HTTP = "http://";

    /**
     * Eight names separated by commas with no spaces, so splitting on "," yields exactly these
     * names; a space added after a comma would become part of the next name.
     */
    public static final String APPLICATION_REQUIRED_CONFIG_FILES = "languages.properties,utilityResources.properties,applicationContext-launcher.xml,applicationContext-model.xml,applicationContext-services.xml,jetty.xml,predefinedGateways.xml,applicationResources_en_US.properties";
    /**
     * Six comma-separated names; "conf" and "logs" repeat CONFIGURATION_DIRECTORY and
     * LOGS_DIRECTORY as separate literals rather than being built from them.
     */
    public static final String APPLICATION_REQUIRED_DIRECTORIES = "bin,conf,docs,jre,lib,logs";

    public static final String OS_WINDOWS = "windows";
    public static final String OS_LINUX = "linux";
    public static final String BROWSER_MOZILLA = "mozilla";
    public static final String BROWSER_IE = "ie";
    /**
     * The compiler folds this to "mozilla,ie", the same comma-separated form as the other lists;
     * the Linux list below is a single name with no comma.
     */
    public static final String WINDOWS_BROWSERS_ALLOWED = BROWSER_MOZILLA  + "," + BROWSER_IE ;
    public static final String LINUX_BROWSERS_ALLOWED = BROWSER_MOZILLA;

    /**
     * Thirty-four tags, each starting with "#", the form of a URL fragment; they pair in order
     * with the EC_100 to EC_133 codes below, so a new tag needs a matching code at the same
     * position.
     */
    public static final String READ_ME_TAG_UNSUPPORTED_BROWSER = "#supported-browsers";
    public static final String READ_ME_TAG_EMAIL_SERVICE_EXCEPTION_NOS = "#email-service-exception-nos";
    public static final String READ_ME_TAG_FILE_SERVICE_EXCEPTION_NOS = "#file-service-exception-nos";
    public static final String READ_ME_TAG_PRINTER_SERVICE_EXCEPTION_NOS = "#printer-service-exception-nos";
    public static final String READ_ME_TAG_SHARED_FOLDER_SERVICE_EXCEPTION_NOS = "#shared-folder-service-exception-nos";
    public static final String READ_ME_TAG_PRINTER_SERVICE_DEVICE_CONFIGURATION = "#printer-service-device-configuration";
    public static final String READ_ME_TAG_PRINTER_SERVICE_DSS_SUPPORTED = "#printer-service-dss-supported";
    public static final String READ_ME_TAG_PRINTER_SERVICE_NOT_SUPPORTED = "#printer-service-not-supported";
    public static final String READ_ME_TAG_PRINTER_SERVICE_NOT_FOUND = "#printer-service-not-found";
    public static final String READ_ME_TAG_PRINTER_SERVICE_PREVIOUSLY_CONFIGURED = "#printer-service-previously-configured";
    public static final String READ_ME_TAG_PRINTER_SERVICE_FEATURE_NOT_ENABLED = "#printer-service-feature-not-enabled";
    public static final String READ_ME_TAG_PRINTER_SERVICE_SIMPLE_FILE_SHARING = "#printer-service-simple-file-sharing";
    public static final String READ_ME_TAG_PRINTER_SERVICE_GATEWAY_FEATURE_NOT_ENABLED = "#printer-service-gateway-feature-not-enabled";
    public static final String READ_ME_TAG_PRINTER_SERVICE_EMAIL_FEATURE_NOT_ENABLED = "#printer-service-email-feature-not-enabled";
    public static final String READ_ME_TAG_PRINTER_SERVICE_FOLDER_FEATURE_NOT_ENABLED = "#printer-service-folder-feature-not-enabled";
    public static final String READ_ME_TAG_PRINTER_SERVICE_FEATURE_NOT_SUPPORTED = "#printer-service-feature-not-supported";
    public static final String READ_ME_TAG_PRINTER_SERVICE_NO_NET_SHARE = "#printer-service-no-net-share";
    public static final String READ_ME_TAG_PRINTER_SERVICE_INVALID_RESPONSE = "#printer-service-invalid-response";
    public static final String READ_ME_TAG_PRINTER_SERVICE_NOT_RESPONDING = "#printer-service-not-responding";
    public static final String READ_ME_TAG_EMAIL_SERVICE_ACCESS_DENIED = "#email-service-access-denied";
    public static final String READ_ME_TAG_EMAIL_SERVICE_DEVICE_CONFIGURATION = "#email-service-device-configuration";
    /**
     * The constant says EMAIL_SERVER while the value says email-service; it pairs with
     * EC_121_TAG_EMAIL_SERVER_NOT_FOUND.
     */
    public static final String READ_ME_TAG_EMAIL_SERVER_NOT_FOUND = "#email-service-not-found";
    public static final String READ_ME_TAG_EMAIL_SERVER_DEVICE_TEST = "#email-service-device-test";
    public static final String READ_ME_TAG_FILE_SERVICE_CREATE_DIRECTORY = "#file-service-create-directory";
    public static final String READ_ME_TAG_FILE_SERVICE_DIRECTORY_NOT_FOUND = "#file-service-directory-not-found";
    public static final String READ_ME_TAG_FILE_SERVICE_REMOVE_DIRECTORY = "#file-service-remove-directory";
    public static final String READ_ME_TAG_SHARED_FOLDER_SERVICE_CREATE_SHARE = "#shared-folder-service-create-share";
    public static final String READ_ME_TAG_SHARED_FOLDER_SERVICE_SMB_AUTHORIZATION = "#shared-folder-service-smb-authorization";
    public static final String READ_ME_TAG_SHARED_FOLDER_SERVICE_TEST_SHARE_SMB = "#shared-folder-service-test-share-smb";
    public static final String READ_ME_TAG_SHARED_FOLDER_SERVICE_TEST_SHARE_UNKNOWN = "#shared-folder-service-test-share-unknown";
    public static final String READ_ME_TAG_SHARED_FOLDER_SERVICE_BASE = "#shared-folder-service-base";
    public static final String READ_ME_TAG_NETWORK_DRIVE = "#network-drive";
    /**
     * Pairs with EC_132_TAG_CONFIRM_SAVE_PASSWORD even though the two names differ.
     */
    public static final String READ_ME_TAG_SAVE_PASSWORD = "#save-password";
    /**
     * The name says NO_NETWORK_CONNECTION but the value reads no-network-exception; its partner is
     * EC_133_TAG_NO_NETWORK_EXCEPTION.
     */
    public static final String READ_ME_TAG_NO_NETWORK_CONNECTION = "#no-network-exception";

    /**
     * Codes are numbered 100 to 133 without gaps, wrapped in parentheses, and the number in each
     * name matches its value; for example, EC_105 gives "(EC105)", so the next pair would take
     * 134.
     */
    public static final String EC_100_UNSUPPORTED_BROWSER = "(EC100)";
    public static final String EC_101_TAG_EMAIL_SERVICE_EXCEPTION_NOS = "(EC101)";
    public static final String EC_102_TAG_FILE_SERVICE_EXCEPTION_NOS = "(EC102)";
    public static final String EC_103_TAG_PRINTER_SERVICE_EXCEPTION_NOS = "(EC103)";
    public static final String EC_104_TAG_SHARED_FOLDER_SERVICE_EXCEPTION_NOS = "(EC104)";
    public static final String EC_105_TAG_PRINTER_SERVICE_DEVICE_CONFIGURATION = "(EC105)";
    public static final String EC_106_TAG_PRINTER_SERVICE_DSS_SUPPORTED = "(EC106)";
    public static final String EC_107_TAG_PRINTER_SERVICE_NOT_SUPPORTED = "(EC107)";
    public static final String EC_108_TAG_PRINTER_SERVICE_NOT_FOUND = "(EC108)";
    public static final String EC_109_TAG_PRINTER_SERVICE_PREVIOUSLY_CONFIGURED = "(EC109)";
    public static final String EC_110_TAG_PRINTER_SERVICE_FEATURE_NOT_ENABLED = "(EC110)";
    public static final String EC_111_TAG_PRINTER_SERVICE_SIMPLE_FILE_SHARING = "(EC111)";
    public static final String EC_112_TAG_PRINTER_SERVICE_GATEWAY_FEATURE_NOT_ENABLED = "(EC112)";
    public static final String EC_113_TAG_PRINTER_SERVICE_EMAIL_FEATURE_NOT_ENABLED = "(EC113)";
    public static final String EC_114_TAG_PRINTER_SERVICE_FOLDER_FEATURE_NOT_ENABLED = "(EC114)";
    public static final String EC_115_TAG_PRINTER_SERVICE_FEATURE_NOT_SUPPORTED = "(EC115)";
    public static final String EC_116_TAG_PRINTER_SERVICE_NO_NET_SHARE = "(EC116)";
    public static final String EC_117_TAG_PRINTER_SERVICE_INVALID_RESPONSE = "(EC117)";
    public static final String EC_118_TAG_PRINTER_SERVICE_NOT_RESPONDING = "(EC118)";
    public static final String EC_119_TAG_EMAIL_SERVICE_ACCESS_DENIED = "(EC119)";
    public static final String EC_120_TAG_EMAIL_SERVICE_DEVICE_CONFIGURATION = "(EC120)";
    public static final String EC_121_TAG_EMAIL_SERVER_NOT_FOUND = "(EC121)";
    public static final String EC_122_TAG_EMAIL_SERVER_DEVICE_TEST = "(EC122)";
    public static final String EC_123_TAG_FILE_SERVICE_CREATE_DIRECTORY = "(EC123)";
    public static final String EC_124_TAG_FILE_SERVICE_DIRECTORY_NOT_FOUND = "(EC124)";
    public static final String EC_125_TAG_FILE_SERVICE_REMOVE_DIRECTORY = "(EC125)";
    public static final String EC_126_TAG_SHARED_FOLDER_SERVICE_CREATE_SHARE = "(EC126)";
    public static final String EC_127_TAG_SHARED_FOLDER_SERVICE_SMB_AUTHORIZATION = "(EC127)";
    public static final String EC_128_TAG_SHARED_FOLDER_SERVICE_TEST_SHARE_SMB = "(EC128)";
    public static final String EC_129_TAG_SHARED_FOLDER_SERVICE_TEST_SHARE_UNKNOWN = "(EC129)";
    public static final String EC_130_TAG_SHARED_FOLDER_SERVICE_BASE = "(EC130)";
    public static final String EC_131_TAG_NETWORK_DRIVE = "(EC131)";
    public static final String EC_132_TAG_CONFIRM_SAVE_PASSWORD = "(EC132)";
    public static final String EC_133_TAG_NO_NETWORK_EXCEPTION = "(EC133)";

    /**
     * Devices for various test case scenarios.
     */
    public static final String TEST_DEVICE_GOOD_IP = "203.0.113.10";
    public static final String TEST_DEVICE_GOOD_IP1 = "203.0.113.11";
    public static final String TEST_DEVICE_GOOD_IP_NEW_QS = "203.0.113.12";
    public static final String TEST_DEVICE_GOOD_IP_JEDI_OM = "203.0.113.13";
    public static final String TEST_DEVICE_GOOD_IP_JEDI_COROL = "203.0.113.14";

    public static final String TEST_DEVICE_GOOD_BUT_LOCKED = "203.0.113.15";
    public static final String TEST_DEVICE_BAD_IP = "10.10.10.10";
    /**
     * Holds the same string as TEST_GATEWAY_BAD_IP, so a test using either one targets the same
     * address.
     */
    public static final String TEST_DEVICE_BAD_IP1 = "101.101.101.101";
    public static final String TEST_DEVICE_BAD_IP2 = "102.102.102.102";

    public static final String TEST_GATEWAY_BAD_IP = "101.101.101.101";
    public static final String TEST_GATEWAY_GOOD_IP = "203.0.113.20";

    public static final String TEST_DEVICE_GOOD_HOSTNAME = "test-printer.example";

    /**
     * Twenty-one suffixes in ResourceBundle style, each a leading underscore then a language code
     * with an optional country; for example, APPLICATION_RESOURCES_BASE + LANGUAGE_COUNTRY_FR +
     * RESOURCES_EXT gives "applicationResources_fr.properties".
     */
    public static final String LANGUAGE_COUNTRY_ZH_CN = "_zh_CN";
    public static final String LANGUAGE_COUNTRY_ZH_TW = "_zh_TW";
    public static final String LANGUAGE_COUNTRY_CS = "_cs";
    public static final String LANGUAGE_COUNTRY_DA = "_da";
    public static final String LANGUAGE_COUNTRY_NL = "_nl";
    public static final String LANGUAGE_COUNTRY_EN_GB = "_en_GB";
    public static final String LANGUAGE_COUNTRY_EN_US = "_en_US";
    public static final String LANGUAGE_COUNTRY_FI = "_fi";
    public static final String LANGUAGE_COUNTRY_FR = "_fr";
    public static final String LANGUAGE_COUNTRY_DE = "_de";
    public static final String LANGUAGE_COUNTRY_HU = "_hu";
    public static final String LANGUAGE_COUNTRY_IT = "_it";
    public static final String LANGUAGE_COUNTRY_KO = "_ko";
    public static final String LANGUAGE_COUNTRY_NO = "_no";
    public static final String LANGUAGE_COUNTRY_PL = "_pl";
    public static final String LANGUAGE_COUNTRY_PT_BR = "_pt_BR";
    public static final String LANGUAGE_COUNTRY_PT_PT = "_pt_PT";
    public static final String LANGUAGE_COUNTRY_RU = "_ru";
    public static final String LANGUAGE_COUNTRY_ES = "_es";
    public static final String LANGUAGE_COUNTRY_SV = "_sv";
    public static final String LANGUAGE_COUNTRY_TR = "_tr";

    /**
     * Nine display strings with a space before "dpi"; the JEDI and OZ tables below spell the same
     * resolutions under the same numeric suffix.
     */
    public static final String APPLICATION_RESOLUTION_600 = "600 dpi";
    public static final String APPLICATION_RESOLUTION_500 = "500 dpi";
    public static final String APPLICATION_RESOLUTION_400 = "400 dpi";
    public static final String APPLICATION_RESOLUTION_300 = "300 dpi";
    public static final String APPLICATION_RESOLUTION_240 = "240 dpi";
    public static final String APPLICATION_RESOLUTION_200 = "200 dpi";
    public static final String APPLICATION_RESOLUTION_150 = "150 dpi";
    public static final String APPLICATION_RESOLUTION_100 = "100 dpi";
    public static final String APPLICATION_RESOLUTION_75 = "75 dpi";

    /**
     * The same nine resolutions as the application table, written without the space:
     * APPLICATION_RESOLUTION_300 "300 dpi" corresponds to JEDI_RESOLUTION_300 "300dpi".
     */
    public static final String JEDI_RESOLUTION_600 = "600dpi";
    public static final String JEDI_RESOLUTION_500 = "500dpi";
    public static final String JEDI_RESOLUTION_400 = "400dpi";
    public static final String JEDI_RESOLUTION_300 = "300dpi";
    public static final String JEDI_RESOLUTION_240 = "240dpi";
    public static final String JEDI_RESOLUTION_200 = "200dpi";
    public static final String JEDI_RESOLUTION_150 = "150dpi";
    public static final String JEDI_RESOLUTION_100 = "100dpi";
    public static final String JEDI_RESOLUTION_75 = "75dpi";

    /**
     * Only six OZ resolutions, in width-by-height form, so a lookup by suffix finds no OZ value
     * for 500, 240 or 100.
     */
    public static final String OZ_RESOLUTION_600 = "600x600";
    public static final String OZ_RESOLUTION_400 = "400x400";
    public static final String OZ_RESOLUTION_300 = "300x300";
    public static final String OZ_RESOLUTION_200 = "200x200";
    public static final String OZ_RESOLUTION_150 = "150x150";
    public static final String OZ_RESOLUTION_75 = "75x75";

    /**
     * Fourteen display strings; the JEDI and OZ tables below follow the same suffixes in the same
     * order.
     */
    public static final String APPLICATION_DOCUMENT_TYPE_PDF = "PDF";
    public static final String APPLICATION_DOCUMENT_TYPE_TIFF = "TIFF";
    public static final String APPLICATION_DOCUMENT_TYPE_MTIFF = "MTIFF";
    public static final String APPLICATION_DOCUMENT_TYPE_JPEG = "JPEG";
    public static final String APPLICATION_DOCUMENT_TYPE_XPS = "XPS";
    public static final String APPLICATION_DOCUMENT_TYPE_PDFA = "PDF/A";
    public static final String APPLICATION_DOCUMENT_TYPE_OCRCVS = "CSV (OCR)";
    public static final String APPLICATION_DOCUMENT_TYPE_OCRHTML = "HTML (OCR)";
    public static final String APPLICATION_DOCUMENT_TYPE_OCRRTF = "RTF (OCR)";
    public static final String APPLICATION_DOCUMENT_TYPE_OCRTEXT = "Text (OCR)";
    public static final String APPLICATION_DOCUMENT_TYPE_OCRXML = "XML (OCR)";
    public static final String APPLICATION_DOCUMENT_TYPE_OCRPDFA = "Searchable PDF/A (OCR)";
    public static final String APPLICATION_DOCUMENT_TYPE_OCRUNICODE = "Unicode Text (OCR)";
    public static final String APPLICATION_DOCUMENT_TYPE_OCRXPS = "Searchable XPS (OCR)";

    /**
     * The first six are lower case and the OCR ones mixed case; an exact equals comparison depends
     * on this casing.
     */
    public static final String JEDI_DOCUMENT_TYPE_PDF = "pdf";
    public static final String JEDI_DOCUMENT_TYPE_TIFF = "tiff";
    public static final String JEDI_DOCUMENT_TYPE_MTIFF = "mtiff";
    public static final String JEDI_DOCUMENT_TYPE_JPEG = "jpeg";
    public static final String JEDI_DOCUMENT_TYPE_XPS = "xps";
    public static final String JEDI_DOCUMENT_TYPE_PDFA = "pdfa";
    public static final String JEDI_DOCUMENT_TYPE_OCRCVS = "OCRCVS";
    public static final String JEDI_DOCUMENT_TYPE_OCRHTML = "OCRHTML";
    public static final String JEDI_DOCUMENT_TYPE_OCRRTF = "OCRRTF";
    public static final String JEDI_DOCUMENT_TYPE_OCRTEXT = "OCRText";
    public static final String JEDI_DOCUMENT_TYPE_OCRXML = "OCRXML";
    public static final String JEDI_DOCUMENT_TYPE_OCRPDFA = "OCRPDFA";
    public static final String JEDI_DOCUMENT_TYPE_OCRUNICODE = "OCRUnicode";
    public static final String JEDI_DOCUMENT_TYPE_OCRXPS = "OCRXPS";

    /**
     * The first four values equal their APPLICATION counterparts. The remaining ten all share
     * "?InvalidSetting?", so a reverse lookup from that string matches ten constants and cannot
     * tell them apart.
     */
    public static final String OZ_DOCUMENT_TYPE_PDF = "PDF";
    public static final String OZ_DOCUMENT_TYPE_TIFF = "TIFF";
    public static final String OZ_DOCUMENT_TYPE_MTIFF = "MTIFF";
    public static final String OZ_DOCUMENT_TYPE_JPEG = "JPEG";
    public static final String OZ_DOCUMENT_TYPE_XPS = "?InvalidSetting?";
    public static final String OZ_DOCUMENT_TYPE_PDFA = "?InvalidSetting?";
    public static final String OZ_DOCUMENT_TYPE_OCRCVS = "?InvalidSetting?";
    public static final String OZ_DOCUMENT_TYPE_OCRHTML = "?InvalidSetting?";
    public static final String OZ_DOCUMENT_TYPE_OCRRTF = "?InvalidSetting?";
    public static final String OZ_DOCUMENT_TYPE_OCRTEXT = "?InvalidSetting?";
    public static final String OZ_DOCUMENT_TYPE_OCRXML = "?InvalidSetting?";
    public static final String OZ_DOCUMENT_TYPE_OCRPDFA = "?InvalidSetting?";
    public static final String OZ_DOCUMENT_TYPE_OCRUNICODE = "?InvalidSetting?";
    public static final String OZ_DOCUMENT_TYPE_OCRXPS = "?InvalidSetting?";

    /**
     * Three quality tiers as display strings, matched by suffix to the JEDI and OZ spellings
     * below.
     */
    public static final String APPLICATION_QUALITY_SMALL = "Low (small file)";
    public static final String APPLICATION_QUALITY_STANDARD = "Medium";
    public static final String APPLICATION_QUALITY_LARGE = "High (large file)";

    public static final String JEDI_QUALITY_SMALL = "small";
    public static final String JEDI_QUALITY_STANDARD = "standard";
    public static final String JEDI_QUALITY_LARGE = "large";

    /**
     * Each value carries the DS_FILESIZE_ prefix and an upper-case size word matching the JEDI
     * word above.
     */
    public static final String OZ_QUALITY_SMALL = "DS_FILESIZE_SMALL";
    public static final String OZ_QUALITY_STANDARD = "DS_FILESIZE_STANDARD";
    public static final String OZ_QUALITY_LARGE = "DS_FILESIZE_LARGE";

    /**
     * MONOCHROME shows as "Black" and GRAYSCALE as "Black/Gray", so the suffix name and the
     * displayed text differ.
     */
    public static final String APPLICATION_SCAN_TYPE_COLOR = "Color";
    public static final String APPLICATION_SCAN_TYPE_MONOCHROME = "Black";
    public static final String APPLICATION_SCAN_TYPE_GRAYSCALE = "Black/Gray";
    public static final String APPLICATION_SCAN_TYPE_AUTODETECT = "Auto Detect";

    public static final String JEDI_SCAN_TYPE_COLOR = "color";
    public static final String JEDI_SCAN_TYPE_MONOCHROME = "monochrome";
    public static final String JEDI_SCAN_TYPE_GRAYSCALE = "grayscale";
    public static final String JEDI_SCAN_TYPE_AUTODETECT = "autoDetect";

    /**
     * COLOR matches the application string. MONOCHROME maps to "Grayscale", so suffix matching
     * turns application "Black" into OZ "Grayscale". GRAYSCALE and AUTODETECT share
     * "?InvalidSetting?".
     */
    public static final String OZ_SCAN_TYPE_COLOR = "Color";
    public static final String OZ_SCAN_TYPE_MONOCHROME = "Grayscale";
    public static final String OZ_SCAN_TYPE_GRAYSCALE = "?InvalidSetting?";
    public static final String OZ_SCAN_TYPE_AUTODETECT = "?InvalidSetting?";

    /**
     * Three mixed-case names without dots, unlike the dotted application.dialog.diagnostic keys
     * above, so the two sets are distinct strings and cannot be used interchangeably.
     */
    public static final String GDT_WIZARD_TEST_STARTUP_DIAGNOSTIC = "GdtDiagKey";
    public static final String GDT_WIZARD_TEST_STARTUP_DIAGNOSTIC_LANGUAGE = "GdtDiagLanguage";
    public static final String GDT_WIZARD_TEST_STARTUP_DIAGNOSTIC_COUNTRY = "GdtDiagCountry";
}
