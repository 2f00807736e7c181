/*
 * Declares String constants, each the lookup key for one localized message, so callers name a
 * message by constant instead of by literal text. The interface has no methods and holds no state
 * beyond these constants. A class reads them as I18nResourceKeys.NAME or inherits them by
 * implementing the interface. Each value is a lowercase, dot-separated path. Its first segments
 * name an area, such as launcher, console, a numbered card, common or a validation pattern, and
 * its last segments name a role such as text, tooltip, title, direction, format or change.log. The
 * grouping comments only lay the file out; the language does not group the constants.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.util;

/**
 * <code>I18nResourceKeys</code> contains the resource keys used to look up localized strings.
 */
public interface I18nResourceKeys {

    /**
     * Common resources.
     */

    // Console launcher messages
    static final String LAUNCHER_CRITICAL_RESOURCE_MISSING = "launcher.fail.critical.resource";

    /**
     * Fields of an interface are implicitly public, static and final, so each key here is a shared
     * compile-time String constant. The compiler copies such constants into every class that uses
     * them, so a changed value takes effect only once those classes are recompiled as well.
     */
    static final String LAUNCHER_FAIL_CONTINUE = "launcher.fail.continue";

    /**
     * The lookup matches on the string value, not on the Java name. Renaming a constant leaves
     * lookups unchanged. Editing a value needs the same edit to the entry in every localized
     * resource bundle, or the lookup for that message finds no entry.
     */
    static final String LAUNCHER_SEE_LOG_FILE = "launcher.see.log";

    /**
     * The browser and server startup keys differ only in the segment after "launcher.", so each
     * startup failure has its own entry and its own text.
     */
    static final String LAUNCHER_BROWSER_STARTUP_ERROR = "launcher.browser.startup.error";

    static final String LAUNCHER_SERVER_STARTUP_ERROR = "launcher.server.startup.error";

    /**
     * "launcher.fatal.error" is a different path from "launcher.fail.critical.resource" and
     * "launcher.fail.continue". The segments "fatal" and "fail" differ, so these three resolve to
     * three separate entries.
     */
    static final String LAUNCHER_FATAL_ERROR = "launcher.fatal.error";

    /**
     * The browser and operating-system keys share the prefix "launcher.unsupported." and differ
     * only in their last segment, "browser" or "os".
     */
    static final String LAUNCHER_UNSUPPORTED_BROWSER = "launcher.unsupported.browser";

    static final String LAUNCHER_UNSUPPORTED_OS = "launcher.unsupported.os";

    /**
     * The value is the short path "launcher.no.browser". A bundle entry has to use this exact
     * string, not a longer form built from the constant's name.
     */
    static final String LAUNCHER_NO_BROWSER_FOUND = "launcher.no.browser";

    /**
     * This key ends in ".error", as do the browser startup, server startup and fatal keys above.
     * Searching a bundle for "launcher." and ".error" therefore finds these four launcher error
     * entries.
     */
    static final String LAUNCHER_USER_PERMISSIONS_ERROR = "launcher.user.permissions.error";

    // Console messages
    static final String CONSOLE_APPLICATION_NAME = "console.application.name";

    /**
     * The name, tagline, title and splash text each have their own "console.application." key.
     * Editing one of those bundle entries leaves the other three unchanged.
     */
    static final String CONSOLE_APPLICATION_TAGLINE = "console.application.tagline";

    /**
     * "console.application.version" is also the start of the key below. Resource bundles treat
     * each full key as its own entry, so the two are looked up independently.
     */
    static final String CONSOLE_APPLICATION_VERSION = "console.application.version";

    static final String CONSOLE_APPLICATION_VERSION_MSG = "console.application.version.msg";

    /**
     * The exit message key has no "dialog." segment. It is separate from the exit dialog keys that
     * follow, which all start with "console.application.exit.dialog.".
     */
    static final String CONSOLE_APPLICATION_EXIT_MSG = "console.application.exit.msg";

    /**
     * The exit dialog has a title and two buttons. Each button has a ".text" and a ".tooltip" key.
     * For example, "console.application.exit.dialog.no.tooltip" differs from the yes tooltip only
     * in "no" against "yes".
     */
    static final String CONSOLE_APPLICATION_EXIT_DIALOG_TITLE = "console.application.exit.dialog.title";

    static final String CONSOLE_APPLICATION_EXIT_DIALOG_YES_TEXT = "console.application.exit.dialog.yes.text";

    static final String CONSOLE_APPLICATION_EXIT_DIALOG_YES_TOOLTIP = "console.application.exit.dialog.yes.tooltip";

    static final String CONSOLE_APPLICATION_EXIT_DIALOG_NO_TEXT = "console.application.exit.dialog.no.text";

    static final String CONSOLE_APPLICATION_EXIT_DIALOG_NO_TOOLTIP = "console.application.exit.dialog.no.tooltip";

    /**
     * The abort dialog keys end in "title", "message" and "ok.button". Unlike the exit dialog, it
     * has one button key and no tooltip key.
     */
    static final String CONSOLE_APPLICATION_ABORT_DIALOG_TITLE = "console.application.abort.dialog.title";

    static final String CONSOLE_APPLICATION_ABORT_DIALOG_MESSAGE = "console.application.abort.dialog.message";

    static final String CONSOLE_APPLICATION_ABORT_DIALOG_OK_BUTTON = "console.application.abort.dialog.ok.button";

    /**
     * "console.application.title" and "console.application.name" are two entries, so a title and a
     * name can carry different text in each bundle.
     */
    static final String CONSOLE_APPLICATION_TITLE = "console.application.title";

    static final String CONSOLE_APPLICATION_SPLASH_TEXT = "console.application.splash.text";

    /**
     * This tooltip key has no matching "console.logo.text" key anywhere in the interface.
     */
    static final String CONSOLE_LOGO_TOOLTIP = "console.logo.tooltip";

    /**
     * The name ends in TOOPTIP, but the key ends in "tooltip". Code must use the name as spelled,
     * and the bundle entry must be "console.language.selection.tooltip".
     */
    static final String CONSOLE_LANGUAGE_SELECTION_TOOPTIP = "console.language.selection.tooltip";

    /**
     * The "console.exit.button." keys share no prefix with the "console.application.exit." keys.
     * The two sets are separate entries even though both refer to exit.
     */
    static final String CONSOLE_EXIT_BUTTON_TEXT = "console.exit.button.text";

    static final String CONSOLE_EXIT_BUTTON_TOOLTIP = "console.exit.button.tooltip";

    /**
     * The help menu has only a ".text" key. Its about and readme items each add a ".text" and a
     * ".tooltip" key under "console.about.item." and "console.readme.item.".
     */
    static final String CONSOLE_HELP_MENU_TEXT = "console.help.menu.text";

    static final String CONSOLE_ABOUT_ITEM_TEXT = "console.about.item.text";

    static final String CONSOLE_ABOUT_ITEM_TOOLTIP = "console.about.item.tooltip";

    static final String CONSOLE_README_ITEM_TEXT = "console.readme.item.text";

    static final String CONSOLE_README_ITEM_TOOLTIP = "console.readme.item.tooltip";

    /**
     * The about dialog uses ".caption" for its heading and ".ok.label" for its button. The endings
     * differ from the ".title" and ".ok.button" endings of the abort dialog above.
     */
    static final String CONSOLE_ABOUT_DIALOG_CAPTION = "console.about.dialog.caption";

    static final String CONSOLE_ABOUT_DIALOG_OK_LABEL = "console.about.dialog.ok.label";

    /**
     * This title key ends in ".title.start", so its bundle entry must carry the full value,
     * ".start" included.
     */
    static final String CONSOLE_WIZARD_CANCEL_DIALOG_TITLE_START = "console.wizard.cancel.dialog.title.start";

    static final String CONSOLE_WIZARD_CANCEL_DIALOG_MSG = "console.wizard.cancel.dialog.msg";

    /**
     * The cancel dialog's buttons end in ".yes" and ".no", with ".tooltip" added for their
     * tooltips. The exit dialog above uses ".yes.text" instead, so the two dialogs share no button
     * keys.
     */
    static final String CONSOLE_WIZARD_CANCEL_DIALOG_YES = "console.wizard.cancel.dialog.yes";

    static final String CONSOLE_WIZARD_CANCEL_DIALOG_YES_TOOLTIP = "console.wizard.cancel.dialog.yes.tooltip";

    static final String CONSOLE_WIZARD_CANCEL_DIALOG_NO = "console.wizard.cancel.dialog.no";

    static final String CONSOLE_WIZARD_CANCEL_DIALOG_NO_TOOLTIP = "console.wizard.cancel.dialog.no.tooltip";

    /**
     * The gateway, email and folder groups each have launch.text, launch.description and
     * card.title keys. Only the second segment differs: for example,
     * "console.email.wizard.card.title" against "console.folder.wizard.card.title".
     */
    static final String CONSOLE_GATEWAY_WIZARD_LAUNCH_TEXT = "console.gateway.wizard.launch.text";

    static final String CONSOLE_GATEWAY_WIZARD_LAUNCH_DESCRIPTION = "console.gateway.wizard.launch.description";

    static final String CONSOLE_GATEWAY_WIZARD_CARD_TITLE = "console.gateway.wizard.card.title";

    /**
     * The email launch keys mirror the gateway ones with "email" in place of "gateway". Adding a
     * fourth wizard would take three new keys of the same shape.
     */
    static final String CONSOLE_EMAIL_WIZARD_LAUNCH_TEXT = "console.email.wizard.launch.text";

    static final String CONSOLE_EMAIL_WIZARD_LAUNCH_DESCRIPTION = "console.email.wizard.launch.description";

    static final String CONSOLE_EMAIL_WIZARD_CARD_TITLE = "console.email.wizard.card.title";

    /**
     * These three folder keys complete the set of nine launch keys: three wizards times text,
     * description and card title.
     */
    static final String CONSOLE_FOLDER_WIZARD_LAUNCH_TEXT = "console.folder.wizard.launch.text";

    static final String CONSOLE_FOLDER_WIZARD_LAUNCH_DESCRIPTION = "console.folder.wizard.launch.description";

    static final String CONSOLE_FOLDER_WIZARD_CARD_TITLE = "console.folder.wizard.card.title";

    // Welcome panel
    static final String WELCOME_PANEL_DESCRIPTION = "welcome.panel.description";

    /**
     * The welcome panel's next button has a text key and a tooltip key. Neither is shared with the
     * wizard navigation next button keys further down.
     */
    static final String WELCOME_PANEL_NEXT_BUTTON_TEXT = "welcome.panel.next.button.text";

    static final String WELCOME_PANEL_NEXT_BUTTON_TOOLTIP = "welcome.panel.next.button.tooltip";

    // Device selection
    static final String DEVICE_SELECTION_PANEL_DIRECTION = "device.selection.panel.direction";

    /**
     * "device.selection.panel.empty.grid.message" is a separate entry from
     * "common.card.add.remove.empty.grid.message" in the common group, although both end in
     * "empty.grid.message".
     */
    static final String DEVICE_SELECTION_PANEL_EMPTY_GRID_MESSAGE = "device.selection.panel.empty.grid.message";

    static final String DEVICE_SELECTION_PANEL_NEXT_BUTTON_TEXT = "device.selection.panel.next.button.text";

    static final String DEVICE_SELECTION_PANEL_NEXT_BUTTON_TOOLTIP = "device.selection.panel.next.button.tooltip";

    /**
     * This OK button key ends in ".ok.button.text", one segment longer than the "ok.button" ending
     * the abort dialog uses.
     */
    static final String DEVICE_SELECTION_PANEL_ERROR_DIALOG_OK_BUTTON_TEXT = "device.selection.panel.error.dialog.ok.button.text";

    /**
     * The list and add discovery messages follow the form
     * "device.selection.panel.<action>.discovery.message", and only the action differs. The
     * get-configuration key below drops "discovery".
     */
    static final String DEVICE_SELECTION_PANEL_LIST_DISCOVERY_MESSAGE = "device.selection.panel.list.discovery.message";

    static final String DEVICE_SELECTION_PANEL_ADD_DISCOVERY_MESSAGE = "device.selection.panel.add.discovery.message";

    static final String DEVICE_SELECTION_PANEL_GET_CONFIGURATION_MESSAGE = "device.selection.panel.get.configuration.message";

    /**
     * The access-denied message and the access-denied link tooltip share
     * "device.selection.panel.access.denied." and differ only in their last segments.
     */
    static final String DEVICE_SELECTION_PANEL_ACCESS_DENIED_MESSAGE = "device.selection.panel.access.denied.message";

    static final String DEVICE_SELECTION_PANEL_ACCESS_DENIED_LINK_TOOLTIP = "device.selection.panel.access.denied.link.tooltip";

    /**
     * The two psexception keys start with "device.selection.psexception." and have no "panel."
     * segment, unlike every other key in the device selection group.
     */
    static final String DEVICE_SELECTION_PSEXCEPTION_SIMPLE_FILE_SHARING = "device.selection.psexception.simple.file.sharing";

    static final String DEVICE_SELECTION_PSEXCEPTION_PREVIOUSLY_CONFIGURED = "device.selection.psexception.previously.configured";

    // Add device dialog
    static final String ADD_DEVICE_DIALOG_CAPTION = "add.device.dialog.caption";

    /**
     * Every add-device key starts with "add.device.dialog.". Its ip.address and host.name keys are
     * separate from the card.02 and card01 keys that end the same way.
     */
    static final String ADD_DEVICE_DIALOG_DIRECTION = "add.device.dialog.direction";

    static final String ADD_DEVICE_DIALOG_IP_ADDRESS = "add.device.dialog.ip.address";

    static final String ADD_DEVICE_DIALOG_HOST_NAME = "add.device.dialog.host.name";

    /**
     * The IP address and host name labels have one shared tooltip key,
     * "add.device.dialog.textbox.tooltip", rather than one tooltip each.
     */
    static final String ADD_DEVICE_DIALOG_TEXTBOX_TOOLTIP = "add.device.dialog.textbox.tooltip";

    /**
     * The OK and cancel buttons each have ".button.text" and ".button.tooltip" keys. That makes
     * four keys that differ only in "ok"/"cancel" and "text"/"tooltip".
     */
    static final String ADD_DEVICE_DIALOG_OK_BUTTON_TEXT = "add.device.dialog.ok.button.text";

    static final String ADD_DEVICE_DIALOG_OK_BUTTON_TOOLTIP = "add.device.dialog.ok.button.tooltip";

    static final String ADD_DEVICE_DIALOG_CANCEL_BUTTON_TEXT = "add.device.dialog.cancel.button.text";

    static final String ADD_DEVICE_DIALOG_CANCEL_BUTTON_TOOLTIP = "add.device.dialog.cancel.button.tooltip";

    /**
     * The more and less information keys differ only in "more" and "less".
     * "add.device.dialog.more.message" is a third entry, separate from both.
     */
    static final String ADD_DEVICE_DIALOG_MORE_INFORMATION = "add.device.dialog.more.information";

    static final String ADD_DEVICE_DIALOG_LESS_INFORMATION = "add.device.dialog.less.information";

    static final String ADD_DEVICE_DIALOG_MORE_MESSAGE = "add.device.dialog.more.message";

    /**
     * The read-me dialog keys split "read.me" into two segments. SERVICE_EXCEPTION_READ_ME_LINK
     * also contains "read.me", but under the separate "service.exception." prefix.
     */
    static final String READ_ME_DIALOG_CAPTION = "read.me.dialog.caption";

    static final String READ_ME_DIALOG_OK = "read.me.dialog.ok";

    // Wizard area
    static final String WIZARD_SELECTION_PANEL_DEVICE_TITLEBAR_TITLE = "wizard.selection.panel.device.titlebar.title";

    /**
     * The title bar title and subtitle differ only in their last segment, "title" or "subtitle".
     */
    static final String WIZARD_SELECTION_PANEL_DEVICE_TITLEBAR_SUBTITLE = "wizard.selection.panel.device.titlebar.subtitle";

    /**
     * The "wizard.select.previous.button." keys are separate entries from
     * "wizard.navigation.button.previous." below, even though both name a previous button.
     */
    static final String WIZARD_SELECT_PREVIOUS_BUTTON_TEXT = "wizard.select.previous.button.text";

    static final String WIZARD_SELECT_PREVIOUS_BUTTON_TOOLTIP = "wizard.select.previous.button.tooltip";

    /**
     * The gateway, email and folder feature keys differ only in the third segment. They are also
     * separate from PRINTER_SERVICE_EXCEPTION_FEATURE_NOT_ENABLED, which ends the same way under
     * another prefix.
     */
    static final String WIZARD_SELECT_GATEWAY_FEATURE_NOT_ENABLED = "wizard.select.gateway.feature.not.enabled";

    static final String WIZARD_SELECT_EMAIL_FEATURE_NOT_ENABLED = "wizard.select.email.feature.not.enabled";

    static final String WIZARD_SELECT_FOLDER_FEATURE_NOT_ENABLED = "wizard.select.folder.feature.not.enabled";

    /**
     * The navigation bar has four buttons, previous, next, finish and cancel, each with a text and
     * a tooltip key. For example, finish gives "wizard.navigation.button.finish.text" and
     * "wizard.navigation.button.finish.tooltip", for eight keys in all.
     */
    static final String WIZARD_NAVIGATION_BUTTON_PREVIOUS_TEXT = "wizard.navigation.button.previous.text";

    static final String WIZARD_NAVIGATION_BUTTON_PREVIOUS_TOOLTIP = "wizard.navigation.button.previous.tooltip";

    static final String WIZARD_NAVIGATION_BUTTON_NEXT_TEXT = "wizard.navigation.button.next.text";

    static final String WIZARD_NAVIGATION_BUTTON_NEXT_TOOLTIP = "wizard.navigation.button.next.tooltip";

    static final String WIZARD_NAVIGATION_BUTTON_FINISH_TEXT = "wizard.navigation.button.finish.text";

    static final String WIZARD_NAVIGATION_BUTTON_FINISH_TOOLTIP = "wizard.navigation.button.finish.tooltip";

    /**
     * The cancel button's pair ends the navigation group. Its keys share no prefix with the
     * "console.wizard.cancel.dialog." keys above.
     */
    static final String WIZARD_NAVIGATION_BUTTON_CANCEL_TEXT = "wizard.navigation.button.cancel.text";

    static final String WIZARD_NAVIGATION_BUTTON_CANCEL_TOOLTIP = "wizard.navigation.button.cancel.tooltip";

    /**
     * Wizard select panel.
     */

    static final String CARD_02_DEVICE_SELECT_HOST_NAME = "card.02.device.select.host.name";

    /**
     * This group's keys start with "card.02.", with a dot between "card" and the number. Later
     * groups use "card01." and "card02." with no dot. These are separate key spaces, so a
     * "card.02" key never matches a "card02" key.
     */
    static final String CARD_02_DEVICE_SELECT_IP_ADDRESS = "card.02.device.select.ip.address";

    /**
     * The host name, IP address and model name keys differ only in their last segments under
     * "card.02.device.select.".
     */
    static final String CARD_02_DEVICE_SELECT_MODEL_NAME = "card.02.device.select.model.name";

    /**
     * Each button's text key is a prefix of its tooltip key. For example,
     * "card.02.device.select.refresh.button" gains ".tooltip" to become the refresh tooltip key,
     * and the manual button follows the same pattern.
     */
    static final String CARD_02_DEVICE_SELECT_REFRESH_BUTTON = "card.02.device.select.refresh.button";

    static final String CARD_02_DEVICE_SELECT_REFRESH_BUTTON_TOOLTIP = "card.02.device.select.refresh.button.tooltip";

    static final String CARD_02_DEVICE_SELECT_MANUAL_BUTTON = "card.02.device.select.manual.button";

    static final String CARD_02_DEVICE_SELECT_MANUAL_BUTTON_TOOLTIP = "card.02.device.select.manual.button.tooltip";

    /**
     * The radio button has a tooltip key but no text key in this group.
     */
    static final String CARD_02_DEVICE_SELECT_RADIO_BUTTON_TOOLTIP = "card.02.device.select.radio.button.tooltip";

    /**
     * The confirm group has a caption and yes and no button keys, with no tooltip keys for its
     * buttons.
     */
    static final String CARD_02_DEVICE_SELECT_CONFIRM_CAPTION = "card.02.device.select.confirm.caption";

    static final String CARD_02_DEVICE_SELECT_CONFIRM_YES_BUTTON = "card.02.device.select.confirm.yes.button";

    static final String CARD_02_DEVICE_SELECT_CONFIRM_NO_BUTTON = "card.02.device.select.confirm.no.button";

    /**
     * The name spells CARD_O2 with the letter O, but its value uses the digit zero like its
     * neighbours. A search for CARD_02 in code will not find the references to this constant.
     */
    static final String CARD_O2_DEVICE_SELECT_EXCEPTION_CAPTION = "card.02.device.select.exception.caption";

    /**
     * Service Exceptions.
     */

    // Printer service exceptions
    static final String PRINTER_SERVICE_EXCEPTION_DEVICE_CONFIGURATION = "printer.service.exception.device.configuration";

    /**
     * This key's value is "printer.service.exception.device.dss.supported", while its neighbours
     * end in "not.supported". A bundle entry must carry the value exactly as written.
     */
    static final String PRINTER_SERVICE_EXCEPTION_DEVICE_DSS_SUPPORTED = "printer.service.exception.device.dss.supported";

    /**
     * The not-found, not-supported and not-responding keys share
     * "printer.service.exception.device.", and each one differs only in its trailing segments.
     */
    static final String PRINTER_SERVICE_EXCEPTION_DEVICE_NOT_FOUND = "printer.service.exception.device.not.found";

    static final String PRINTER_SERVICE_EXCEPTION_DEVICE_NOT_SUPPORTED = "printer.service.exception.device.not.supported";

    /**
     * The feature-not-enabled and feature-not-supported keys share
     * "printer.service.exception.feature.not." and differ only in the last segment.
     */
    static final String PRINTER_SERVICE_EXCEPTION_FEATURE_NOT_ENABLED = "printer.service.exception.feature.not.enabled";

    static final String PRINTER_SERVICE_EXCEPTION_FEATURE_NOT_SUPPORTED = "printer.service.exception.feature.not.supported";

    static final String PRINTER_SERVICE_EXCEPTION_DEVICE_NOT_RESPONDING = "printer.service.exception.device.not.responding";

    /**
     * "printer.service.exception.invalid.response" has no "device." segment, unlike the device
     * keys around it.
     */
    static final String PRINTER_SERVICE_EXCEPTION_INVALID_RESPONSE = "printer.service.exception.invalid.response";

    static final String PRINTER_SERVICE_EXCEPTION_COMMAND_PERMISSION = "printer.service.exception.command.permission";

    /**
     * The network connection key is the last of ten printer service keys. Each one starts with
     * "printer.service.exception.".
     */
    static final String PRINTER_SERVICE_EXCEPTION_NO_NETWORK_CONNECTION = "printer.service.exception.no.network.connection";

    // Email service exceptions
    static final String EMAIL_SERVICE_EXCEPTION_EMAIL_SERVER_ACCESS_DENIED = "email.service.exception.email.server.access.denied";

    /**
     * The printer and email groups each have a ".device.configuration" key. The two differ only in
     * the service segment, "printer" against "email".
     */
    static final String EMAIL_SERVICE_EXCEPTION_DEVICE_CONFIGURATION = "email.service.exception.device.configuration";

    /**
     * The server-not-found and access-denied keys share "email.service.exception.email.server."
     * and differ only after it.
     */
    static final String EMAIL_SERVICE_EXCEPTION_EMAIL_SERVER_NOT_FOUND = "email.service.exception.email.server.not.found";

    /**
     * "email.service.exception.device.test" ends in "test", while the email device key above ends
     * in "configuration".
     */
    static final String EMAIL_SERVICE_EXCEPTION_DEVICE_TEST = "email.service.exception.device.test";

    // Folder service exceptions
    static final String FOLDER_SERVICE_EXCEPTION_CREATE_DIRECTORY = "folder.service.exception.create.directory";

    /**
     * "folder.service.exception.create.directory.exists" adds one segment to the create.directory
     * key above, and each is looked up as its own entry.
     */
    static final String FOLDER_SERVICE_EXCEPTION_CREATE_DIRECTORY_EXISTS = "folder.service.exception.create.directory.exists";

    /**
     * The directory-not-found and remove-directory keys are the remaining two of the four folder
     * service keys.
     */
    static final String FOLDER_SERVICE_EXCEPTION_DIRECTORY_NOT_FOUND = "folder.service.exception.directory.not.found";

    static final String FOLDER_SERVICE_EXCEPTION_REMOVE_DIRECTORY = "folder.service.exception.remove.directory";

    // Shared Network Folder service exceptions
    static final String SHARED_NETWORK_FOLDER_EXCEPTION_SMB_AUTHORIZATION = "shared.network.folder.exception.smb.authorization";

    /**
     * The create-share key is one of four longer keys that begin with the
     * SHARED_NETWORK_FOLDER_EXCEPTION value.
     */
    static final String SHARED_NETWORK_FOLDER_EXCEPTION_CREATE_SHARE = "shared.network.folder.exception.create.share";

    /**
     * The two test.share keys differ only in their last segment, "smb" or "unknown".
     */
    static final String SHARED_NETWORK_FOLDER_EXCEPTION_TEST_SHARE_SMB = "shared.network.folder.exception.test.share.smb";

    static final String SHARED_NETWORK_FOLDER_EXCEPTION_TEST_SHARE_UNKNOWN = "shared.network.folder.exception.test.share.unknown";

    /**
     * This value is also the prefix of the four keys above. A bundle still holds it as a separate
     * entry, and looking it up never returns any of the longer keys.
     */
    static final String SHARED_NETWORK_FOLDER_EXCEPTION = "shared.network.folder.exception";

    // Service exception links
    static final String SERVICE_EXCEPTION_NOS = "service.exception.nos";

    /**
     * The read-me link and access-denied link keys share "service.exception." with
     * SERVICE_EXCEPTION_NOS, whose last segment is "nos", and the three differ only after that
     * prefix.
     */
    static final String SERVICE_EXCEPTION_READ_ME_LINK = "service.exception.read.me.link";

    /**
     * This key is separate from DEVICE_SELECTION_PANEL_ACCESS_DENIED_LINK_TOOLTIP, which names an
     * access-denied link under the device selection prefix.
     */
    static final String SERVICE_EXCEPTION_ACCESS_DENIED_LINK = "service.exception.access.denied.link";

    /**
     * Server selection panel.
     */

    static final String CARD01_SERVER_SELECTION_TITLE = "card01.server.selection.title";

    /**
     * The title and description are separate "card01.server.selection." entries.
     * CARD01_SERVER_SELECTION_CONFIGURED_DESCRIPTION is a third entry.
     */
    static final String CARD01_SERVER_SELECTION_DESCRIPTION = "card01.server.selection.description";

    /**
     * The host name, IP address and port labels differ only in their last segments under
     * "card01.server.selection.".
     */
    static final String CARD01_SERVER_SELECTION_HOST_NAME = "card01.server.selection.host.name";

    static final String CARD01_SERVER_SELECTION_IP_ADDRESS = "card01.server.selection.ip.address";

    static final String CARD01_SERVER_SELECTION_PORT = "card01.server.selection.port";

    /**
     * "card01.server.selection.configured.description" and "card01.server.selection.description"
     * end the same way, but they are different full keys.
     */
    static final String CARD01_SERVER_SELECTION_CONFIGURED_DESCRIPTION = "card01.server.selection.configured.description";

    /**
     * The key ends in "prepend.discovered".
     */
    static final String CARD01_SERVER_SELECTION_PREPEND_DISCOVERED = "card01.server.selection.prepend.discovered";

    /**
     * The no-selection text and its tooltip follow the text-then-".tooltip" pattern used across
     * this group.
     */
    static final String CARD01_SERVER_SELECTION_NO_SELECTION = "card01.server.selection.no.selection";

    static final String CARD01_SERVER_SELECTION_NO_SELECTION_TOOLTIP = "card01.server.selection.no.selection.tooltip";

    /**
     * The must and may configure keys differ only in "must" and "may".
     */
    static final String CARD01_SERVER_SELECTION_MUST_CONFIGURE = "card01.server.selection.must.configure";

    static final String CARD01_SERVER_SELECTION_MAY_CONFIGURE = "card01.server.selection.may.configure";

    /**
     * The server tooltip key has no matching server text key in this group.
     */
    static final String CARD01_SERVER_SELECTION_SERVER_TOOLTIP = "card01.server.selection.server.tooltip";

    /**
     * The refresh and add actions each have a ".text" and a ".tooltip" key, for four keys in
     * total.
     */
    static final String CARD01_SERVER_SELECTION_REFRESH_TEXT = "card01.server.selection.refresh.text";

    static final String CARD01_SERVER_SELECTION_REFRESH_TOOLTIP = "card01.server.selection.refresh.tooltip";

    /**
     * "card01.server.selection.add.text" differs from the add-server dialog keys below, which
     * insert "server." after "add.".
     */
    static final String CARD01_SERVER_SELECTION_ADD_TEXT = "card01.server.selection.add.text";

    static final String CARD01_SERVER_SELECTION_ADD_TOOLTIP = "card01.server.selection.add.tooltip";

    /**
     * The exception dialog has a caption and a key ending in ".ok". Cards 10, 12, 18 and 20 end
     * their equivalent keys in ".ok.text" instead.
     */
    static final String CARD01_SERVER_SELECTION_EXCEPTION_CAPTION = "card01.server.selection.exception.caption";

    static final String CARD01_SERVER_SELECTION_EXCEPTION_OK = "card01.server.selection.exception.ok";

    /**
     * The name begins CARDO1 with the letter O, but the value begins "card01" with the digit zero.
     * A search for CARD01 in code misses the references to this constant.
     */
    static final String CARD01_SERVER_SELECTION_DISCOVERY = "card01.server.selection.discovery";

    /**
     * The card02 key with the same suffix below is a separate entry. The two differ only in the
     * card number.
     */
    static final String CARD01_SERVER_SELECTION_CHANGE_LOG_EMAIL_SERVER = "card01.server.selection.change.log.email.server";

    // Add server dialog - email
    static final String CARD01_SERVER_SELECTION_ADD_SERVER_CAPTION = "card01.server.selection.add.server.caption";

    /**
     * The add-server dialog keys all start with "card01.server.selection.add.server.". They mirror
     * the add-device dialog keys under a different prefix.
     */
    static final String CARD01_SERVER_SELECTION_ADD_SERVER_DIRECTION = "card01.server.selection.add.server.direction";

    static final String CARD01_SERVER_SELECTION_ADD_SERVER_IP_ADDRESS = "card01.server.selection.add.server.ip.address";

    static final String CARD01_SERVER_SELECTION_ADD_SERVER_HOST_NAME = "card01.server.selection.add.server.host.name";

    /**
     * One entry tooltip key serves the dialog's input. The add-device dialog uses
     * "textbox.tooltip" for the same role.
     */
    static final String CARD01_SERVER_SELECTION_ADD_SERVER_ENTRY_TOOLTIP = "card01.server.selection.add.server.entry.tooltip";

    /**
     * The OK and cancel keys here have no ".text" segment, so their tooltips are formed by adding
     * ".tooltip", as in "card01.server.selection.add.server.ok.tooltip".
     */
    static final String CARD01_SERVER_SELECTION_ADD_SERVER_OK = "card01.server.selection.add.server.ok";

    static final String CARD01_SERVER_SELECTION_ADD_SERVER_OK_TOOLTIP = "card01.server.selection.add.server.ok.tooltip";

    /**
     * The cancel pair mirrors the OK pair above, with "cancel" in place of "ok".
     */
    static final String CARD01_SERVER_SELECTION_ADD_SERVER_CANCEL = "card01.server.selection.add.server.cancel";

    static final String CARD01_SERVER_SELECTION_ADD_SERVER_CANCEL_TOOLTIP = "card01.server.selection.add.server.cancel.tooltip";

    /**
     * Card 02 - Server settings panel
     */

    static final String CARD02_SERVER_SETTINGS_TITLE = "card02.server.settings.title";

    /**
     * "card02.server.settings.no.server" and "card02.server.settings.server" differ by the "no."
     * segment alone.
     */
    static final String CARD02_SERVER_SETTINGS_NO_SERVER = "card02.server.settings.no.server";

    /**
     * This key ends at ".server". The keys that follow add a field name after "settings.".
     */
    static final String CARD02_SERVER_SETTINGS_SERVER = "card02.server.settings.server";

    /**
     * The name leaves out SETTINGS, but the value sits in the "card02.server.settings." group.
     * This key is separate from CARD02_SERVER_SETTINGS_IP and its tooltip below, though all three
     * share a prefix.
     */
    static final String CARD02_SERVER_IP_ADDRESS = "card02.server.settings.ip.address";

    /**
     * "card02.server.settings.host.name" is separate from the ".host" and ".host.tooltip" keys
     * further down, although all three start with ".host".
     */
    static final String CARD02_SERVER_SETTINGS_HOST_NAME = "card02.server.settings.host.name";

    /**
     * The port label and its tooltip follow the label-then-".tooltip" pattern.
     * "card02.server.settings.port.format" below is a third port entry.
     */
    static final String CARD02_SERVER_SETTINGS_PORT = "card02.server.settings.port";

    static final String CARD02_SERVER_SETTINGS_PORT_TOOLTIP = "card02.server.settings.port.tooltip";

    /**
     * The credentials key is separate from the username and password keys that follow.
     */
    static final String CARD02_SERVER_SETTINGS_CREDENTIALS = "card02.server.settings.credentials";

    /**
     * The username label and tooltip spell "username" as one segment. The format key below spells
     * it "user.name", so each lookup must use its own spelling.
     */
    static final String CARD02_SERVER_SETTINGS_USERNAME = "card02.server.settings.username";

    static final String CARD02_SERVER_SETTINGS_USERNAME_TOOLTIP = "card02.server.settings.username.tooltip";

    /**
     * The password label and tooltip are two entries. A third password key, ".password.format",
     * follows later in this group.
     */
    static final String CARD02_SERVER_SETTINGS_PASSWORD = "card02.server.settings.password";

    static final String CARD02_SERVER_SETTINGS_PASSWORD_TOOLTIP = "card02.server.settings.password.tooltip";

    /**
     * "card02.server.settings.ip" is a prefix of the ".ip.address" and ".ip.tooltip" keys. Each is
     * still looked up as its own entry.
     */
    static final String CARD02_SERVER_SETTINGS_IP = "card02.server.settings.ip";

    static final String CARD02_SERVER_SETTINGS_IP_TOOLTIP = "card02.server.settings.ip.tooltip";

    /**
     * "card02.server.settings.host" is a prefix of ".host.tooltip", ".host.name" and
     * ".host.name.format". All four are distinct entries.
     */
    static final String CARD02_SERVER_SETTINGS_HOST = "card02.server.settings.host";

    static final String CARD02_SERVER_SETTINGS_HOST_TOOLTIP = "card02.server.settings.host.tooltip";

    /**
     * The authentication label and its tooltip share "card02.server.settings.authentication".
     */
    static final String CARD02_SERVER_SETTINGS_AUTHENTICATION = "card02.server.settings.authentication";

    static final String CARD02_SERVER_SETTINGS_AUTHENTICATION_TOOLTIP = "card02.server.settings.authentication.tooltip";

    /**
     * Cards 02, 03, 08, 15 and 16 each have a ".required.indicator" key under their own prefix.
     * Each bundle needs five entries of this kind, one per card prefix.
     */
    static final String CARD02_SERVER_SETTINGS_REQUIRED_INDICATOR = "card02.server.settings.required.indicator";

    /**
     * Five keys here end in ".format", one each for IP address, host name, port, user name and
     * password. Each is a separate entry from that field's label.
     */
    static final String CARD02_SERVER_SETTINGS_IP_ADDRESS_FORMAT = "card02.server.settings.ip.address.format";

    static final String CARD02_SERVER_SETTINGS_HOST_NAME_FORMAT = "card02.server.settings.host.name.format";

    static final String CARD02_SERVER_SETTINGS_PORT_FORMAT = "card02.server.settings.port.format";

    /**
     * This format key uses "user.name". The username label and change-log keys use "username".
     */
    static final String CARD02_SERVER_SETTINGS_USER_NAME_FORMAT = "card02.server.settings.user.name.format";

    static final String CARD02_SERVER_SETTINGS_PASSWORD_FORMAT = "card02.server.settings.password.format";

    /**
     * The value is in the "card02.server.selection." space, not "card02.server.settings.". It
     * stays distinct from the card01 key with the same suffix only because the card number
     * differs.
     */
    static final String CARD02_SERVER_SELECTION_CHANGE_LOG_EMAIL_SERVER = "card02.server.selection.change.log.email.server";

    /**
     * The prefix CARD0_ appears only in this name and the next one. Both values use
     * "card02.server.settings.", so a search for CARD02 in code will not find these two constants.
     */
    static final String CARD0_SERVER_SETTINGS_CHANGE_LOG_HOST_NAME = "card02.server.settings.change.log.host.name";

    /**
     * Like the constant above, this name starts with CARD0_ while the value starts with "card02".
     */
    static final String CARD0_SERVER_SETTINGS_CHANGE_LOG_IP_ADDRESS = "card02.server.settings.change.log.ip.address";

    /**
     * The port, username and password change-log keys share "card02.server.settings.change.log."
     * with the two CARD0_-named keys above.
     */
    static final String CARD02_SERVER_SETTINGS_CHANGE_LOG_PORT = "card02.server.settings.change.log.port";

    static final String CARD02_SERVER_SETTINGS_CHANGE_LOG_USERNAME = "card02.server.settings.change.log.username";

    /**
     * The password change-log key is a prefix of the ".password.mask" key below.
     */
    static final String CARD02_SERVER_SETTINGS_CHANGE_LOG_PASSWORD = "card02.server.settings.change.log.password";

    /**
     * The mask key is separate from the password key above, and the two are looked up
     * independently.
     */
    static final String CARD02_SERVER_SETTINGS_CHANGE_LOG_PASSWORD_MASK = "card02.server.settings.change.log.password.mask";

    /**
     * Card 03 - Email settings panel.
     */

    static final String CARD03_EMAIL_SETTINGS_TITLE = "card03.email.settings.title";

    /**
     * The card03 address key has no ".label" suffix. Card08's matching key is
     * "card08.email.settings.address.label".
     */
    static final String CARD03_EMAIL_SETTINGS_ADDRESS = "card03.email.settings.address";

    static final String CARD03_EMAIL_SETTINGS_ADDRESS_TOOLTIP = "card03.email.settings.address.tooltip";

    static final String CARD03_EMAIL_SETTINGS_ADDRESS_FORMAT = "card03.email.settings.address.format";

    /**
     * "card03.email.settings.address.required" is separate from the ".required.indicator" key
     * below, although both contain "required".
     */
    static final String CARD03_EMAIL_SETTINGS_ADDRESS_REQUIRED = "card03.email.settings.address.required";

    /**
     * The subject key has a tooltip key and a format key beside it. The body key below has the
     * same three forms.
     */
    static final String CARD03_EMAIL_SETTINGS_SUBJECT = "card03.email.settings.subject";

    static final String CARD03_EMAIL_SETTINGS_SUBJECT_TOOLTIP = "card03.email.settings.subject.tooltip";

    static final String CARD03_EMAIL_SETTINGS_SUBJECT_FORMAT = "card03.email.settings.subject.format";

    /**
     * The body label, tooltip and format keys mirror the subject ones, with "body" in place of
     * "subject".
     */
    static final String CARD03_EMAIL_SETTINGS_BODY = "card03.email.settings.body";

    static final String CARD03_EMAIL_SETTINGS_BODY_TOOLTIP = "card03.email.settings.body.tooltip";

    static final String CARD03_EMAIL_SETTINGS_BODY_FORMAT = "card03.email.settings.body.format";

    static final String CARD03_EMAIL_SETTINGS_REQUIRED_INDICATOR = "card03.email.settings.required.indicator";

    /**
     * The change-log keys name the body "email.message", while the field keys above name it
     * "body". The change-log entry for the body therefore ends in "email.message".
     */
    static final String CARD03_EMAIL_SETTINGS_CHANGE_LOG_EMAIL_ADDRESS = "card03.email.settings.change.log.email.address";

    static final String CARD03_EMAIL_SETTINGS_CHANGE_LOG_EMAIL_SUBJECT = "card03.email.settings.change.log.email.subject";

    static final String CARD03_EMAIL_SETTINGS_CHANGE_LOG_EMAIL_MESSAGE = "card03.email.settings.change.log.email.message";

    /**
     * Card 04 - Scan settings panel.
     */
    static final String CARD04_SCAN_SETTINGS_DIRECTION = "card04.scan.settings.direction";

    /**
     * Card 05 - Confirmation panel.
     */
    static final String CARD05_CONFIRMATION_TITLE = "card05.confirmation.title";

    /**
     * The card05 direction key sits beside the title. Each confirmation card has its own
     * ".direction" key.
     */
    static final String CARD05_CONFIRMATION_DIRECTION = "card05.confirmation.direction";

    /**
     * The confirmation card has its own next-button text and tooltip keys, separate from the
     * wizard navigation next button keys.
     */
    static final String CARD05_CONFIRMATION_NAV_NEXT_TEXT = "card05.confirmation.nav.next.text";

    static final String CARD05_CONFIRMATION_NAV_NEXT_TOOLTIP = "card05.confirmation.nav.next.tooltip";

    /**
     * Cards 05, 10, 12, 18 and 20 each have a ".device.configuration" key under their own prefix.
     */
    static final String CARD05_CONFIRMATION_DEVICE_CONFIGURATION = "card05.confirmation.device.configuration";

    /**
     * Card 06 - Complete panel.
     */
    static final String CARD06_COMPLETE_SUCCESS_TITLE = "card06.complete.success.title";

    /**
     * The success and failure outcomes each have a title key and a direction key, for four keys
     * that differ only in "success"/"failure" and "title"/"direction".
     */
    static final String CARD06_COMPLETE_SUCCESS_DIRECTION = "card06.complete.success.direction";

    static final String CARD06_COMPLETE_FAILURE_TITLE = "card06.complete.failure.title";

    static final String CARD06_COMPLETE_FAILURE_DIRECTION = "card06.complete.failure.direction";

    /**
     * Card06 has a finish tooltip key but no finish text key of its own. Cards 11, 19 and 21
     * follow the same shape.
     */
    static final String CARD06_COMPLETE_NAV_FINISH_TOOLTIP = "card06.complete.nav.finish.tooltip";

    /**
     * Card 07 - Add remove panel.
     */
    static final String CARD07_ADD_REMOVE_TITLE = "card07.add.remove.title";

    /**
     * The add and remove radio buttons each have a text key and a tooltip key. Card14 repeats this
     * set under "card14.add.remove.".
     */
    static final String CARD07_ADD_REMOVE_ADD_RADIO_BUTTON = "card07.add.remove.add.radio.button";

    static final String CARD07_ADD_REMOVE_ADD_RADIO_BUTTON_TOOLTIP = "card07.add.remove.add.radio.button.tooltip";

    static final String CARD07_ADD_REMOVE_REMOVE_RADIO_BUTTON = "card07.add.remove.remove.radio.button";

    static final String CARD07_ADD_REMOVE_REMOVE_RADIO_BUTTON_TOOLTIP = "card07.add.remove.remove.radio.button.tooltip";

    /**
     * Card07's quick-set table has name, description and email column keys. Card14's third column
     * key is "destination" instead of "email".
     */
    static final String CARD07_ADD_REMOVE_QUICK_SET_NAME_COLUMN = "card07.add.remove.quick.set.name.column";

    static final String CARD07_ADD_REMOVE_QUICK_SET_DESCRIPTION_COLUMN = "card07.add.remove.quick.set.description.column";

    static final String CARD07_ADD_REMOVE_QUICK_SET_EMAIL_COLUMN = "card07.add.remove.quick.set.email.column";

    /**
     * A single quick-set tooltip key covers the table. It has no column segment.
     */
    static final String CARD07_ADD_REMOVE_QUICK_SET_TOOLTIP = "card07.add.remove.quick.set.tooltip";

    /**
     * Card 08 - Email settings panel.
     */
    static final String CARD08_EMAIL_SETTINGS_TITLE = "card08.email.settings.title";

    /**
     * Card08 labels end in ".label" and their tooltips in ".tooltip". For example,
     * "card08.email.settings.quick.set.name.label" pairs with
     * "card08.email.settings.quick.set.name.tooltip".
     */
    static final String CARD08_EMAIL_SETTINGS_QUICK_SET_NAME_LABEL = "card08.email.settings.quick.set.name.label";

    static final String CARD08_EMAIL_SETTINGS_QUICK_SET_NAME_TOOLTIP = "card08.email.settings.quick.set.name.tooltip";

    static final String CARD08_EMAIL_SETTINGS_QUICK_SET_DESCRIPTION_LABEL = "card08.email.settings.quick.set.description.label";

    static final String CARD08_EMAIL_SETTINGS_QUICK_SET_DESCRIPTION_TOOLTIP = "card08.email.settings.quick.set.description.tooltip";

    /**
     * Card08's address, subject and body labels end in ".label". Card03's equivalent keys have no
     * suffix.
     */
    static final String CARD08_EMAIL_SETTINGS_ADDRESS_LABEL = "card08.email.settings.address.label";

    static final String CARD08_EMAIL_SETTINGS_ADDRESS_TOOLTIP = "card08.email.settings.address.tooltip";

    static final String CARD08_EMAIL_SETTINGS_SUBJECT_LABEL = "card08.email.settings.subject.label";

    static final String CARD08_EMAIL_SETTINGS_SUBJECT_TOOLTIP = "card08.email.settings.subject.tooltip";

    static final String CARD08_EMAIL_SETTINGS_BODY_LABEL = "card08.email.settings.body.label";

    static final String CARD08_EMAIL_SETTINGS_BODY_TOOLTIP = "card08.email.settings.body.tooltip";

    /**
     * The duplicate-name and required-name keys share "card08.email.settings.quick.set.name.".
     * Card15 has its own ".quick.set.name.duplicate" key.
     */
    static final String CARD08_EMAIL_SETTINGS_QUICK_SET_NAME_DUPLICATE = "card08.email.settings.quick.set.name.duplicate";

    static final String CARD08_EMAIL_SETTINGS_QUICK_SET_NAME_REQUIRED = "card08.email.settings.quick.set.name.required";

    /**
     * Card08 puts "email." before "address" in its format and required keys. Card03 uses
     * "card03.email.settings.address.format" without it.
     */
    static final String CARD08_EMAIL_SETTINGS_EMAIL_ADDRESS_FORMAT = "card08.email.settings.email.address.format";

    static final String CARD08_EMAIL_SETTINGS_EMAIL_ADDRESS_REQUIRED = "card08.email.settings.email.address.required";

    /**
     * The subject and body format keys are separate from card03's keys with the same ending,
     * because the card prefix differs.
     */
    static final String CARD08_EMAIL_SETTINGS_SUBJECT_FORMAT = "card08.email.settings.subject.format";

    static final String CARD08_EMAIL_SETTINGS_BODY_FORMAT = "card08.email.settings.body.format";

    /**
     * The required-indicator key repeats, for card08, the ending that cards 02, 03, 15 and 16 also
     * use.
     */
    static final String CARD08_EMAIL_SETTINGS_REQUIRED_INDICATOR = "card08.email.settings.required.indicator";

    /**
     * The quick-set name and description change-log keys add "change.log." before the field path,
     * as in "card08.email.settings.change.log.quick.set.name".
     */
    static final String CARD08_EMAIL_SETTINGS_CHANGE_LOG_QUICK_SET_NAME = "card08.email.settings.change.log.quick.set.name";

    static final String CARD08_EMAIL_SETTINGS_CHANGE_LOG_QUICK_SET_DESCRIPTION = "card08.email.settings.change.log.quick.set.description";

    /**
     * The address, subject and message change-log keys match card03's last segments, but carry the
     * card08 prefix.
     */
    static final String CARD08_EMAIL_SETTINGS_CHANGE_LOG_EMAIL_ADDRESS = "card08.email.settings.change.log.email.address";

    static final String CARD08_EMAIL_SETTINGS_CHANGE_LOG_EMAIL_SUBJECT = "card08.email.settings.change.log.email.subject";

    static final String CARD08_EMAIL_SETTINGS_CHANGE_LOG_EMAIL_MESSAGE = "card08.email.settings.change.log.email.message";

    /**
     * Card 09 - Scan settings panel.
     */
    static final String CARD09_SCAN_SETTINGS_DIRECTION = "card09.scan.settings.direction";

    /**
     * Card 10 - Add Confirmation panel.
     */
    static final String CARD10_ADD_CONFIRMATION_TITLE = "card10.add.confirmation.title";

    /**
     * Cards 10, 12, 18 and 20 each repeat the confirmation key shape: title, direction, nav next
     * text and tooltip, device configuration, exception caption and exception OK text.
     */
    static final String CARD10_ADD_CONFIRMATION_DIRECTION = "card10.add.confirmation.direction";

    static final String CARD10_ADD_CONFIRMATION_NAV_NEXT_TEXT = "card10.add.confirmation.nav.next.text";

    static final String CARD10_ADD_CONFIRMATION_NAV_NEXT_TOOLTIP = "card10.add.confirmation.nav.next.tooltip";

    static final String CARD10_ADD_CONFIRMATION_DEVICE_CONFIGURATION = "card10.add.confirmation.device.configuration";

    /**
     * The exception caption and ".exception.ok.text" keys follow the same shape in cards 12, 18
     * and 20.
     */
    static final String CARD10_ADD_CONFIRMATION_EXCEPTION_CAPTION = "card10.add.confirmation.exception.caption";

    static final String CARD10_ADD_CONFIRMATION_EXCEPTION_OK_TEXT = "card10.add.confirmation.exception.ok.text";

    /**
     * Card 11 - Add Complete panel.
     */
    static final String CARD11_ADD_COMPLETE_SUCCESS_TITLE = "card11.add.complete.success.title";

    /**
     * Card11 repeats card06's five keys with "add." before "complete".
     */
    static final String CARD11_ADD_COMPLETE_SUCCESS_DIRECTION = "card11.add.complete.success.direction";

    static final String CARD11_ADD_COMPLETE_FAILURE_TITLE = "card11.add.complete.failure.title";

    static final String CARD11_ADD_COMPLETE_FAILURE_DIRECTION = "card11.add.complete.failure.direction";

    /**
     * The finish tooltip key here ends in "nav.finish.tooltip", like cards 06, 19 and 21.
     */
    static final String CARD11_ADD_COMPLETE_NAV_FINISH_TOOLTIP = "card11.add.complete.nav.finish.tooltip";

    /**
     * Card 12 - Remove confirmation panel.
     */
    static final String CARD12_REMOVE_CONFIRMATION_TITLE = "card12.remove.confirmation.title";

    /**
     * Card12's remove confirmation has a direction key. Card20 has
     * "card20.remove.confirmation.note" at this point.
     */
    static final String CARD12_REMOVE_CONFIRMATION_DIRECTION = "card12.remove.confirmation.direction";

    /**
     * The quick-set tooltip key is separate from the three column keys that follow.
     */
    static final String CARD12_REMOVE_CONFIRMATION_QUICK_SET_TOOLTIP = "card12.remove.confirmation.quick.set.tooltip";

    /**
     * Card12's column keys include "quick.set." in their paths. Card20's remove confirmation
     * columns leave that segment out.
     */
    static final String CARD12_REMOVE_CONFIRMATION_QUICK_SET_NAME_COLUMN = "card12.remove.confirmation.quick.set.name.column";

    static final String CARD12_REMOVE_CONFIRMATION_QUICK_SET_DESCRIPTION_COLUMN = "card12.remove.confirmation.quick.set.description.column";

    static final String CARD12_REMOVE_CONFIRMATION_QUICK_SET_EMAIL_COLUMN = "card12.remove.confirmation.quick.set.email.column";

    static final String CARD12_REMOVE_CONFIRMATION_DEVICE_CONFIGURATION = "card12.remove.confirmation.device.configuration";

    /**
     * The next-button text and tooltip keys mirror those of card10 under the card12 prefix.
     */
    static final String CARD12_REMOVE_CONFIRMATION_NAV_NEXT_TEXT = "card12.remove.confirmation.nav.next.text";

    static final String CARD12_REMOVE_CONFIRMATION_NAV_NEXT_TOOLTIP = "card12.remove.confirmation.nav.next.tooltip";

    /**
     * The exception caption and OK text keys complete card12's set of ten keys.
     */
    static final String CARD12_REMOVE_CONFIRMATION_EXCEPTION_CAPTION = "card12.remove.confirmation.exception.caption";

    static final String CARD12_REMOVE_CONFIRMATION_EXCEPTION_OK_TEXT = "card12.remove.confirmation.exception.ok.text";

    /**
     * Card 13 - Remove complete panel.
     */
    static final String CARD13_REMOVE_COMPLETE_SUCCESS_TITLE = "card13.remove.complete.success.title";

    /**
     * Card13 adds ".results" keys for success and failure, which the add-complete cards do not
     * have.
     */
    static final String CARD13_REMOVE_COMPLETE_SUCCESS_RESULTS = "card13.remove.complete.success.results";

    static final String CARD13_REMOVE_COMPLETE_SUCCESS_DIRECTION = "card13.remove.complete.success.direction";

    /**
     * The failure keys mirror the success keys, with "failure" in place of "success".
     */
    static final String CARD13_REMOVE_COMPLETE_FAILURE_TITLE = "card13.remove.complete.failure.title";

    static final String CARD13_REMOVE_COMPLETE_FAILURE_RESULTS = "card13.remove.complete.failure.results";

    static final String CARD13_REMOVE_COMPLETE_FAILURE_DIRECTION = "card13.remove.complete.failure.direction";

    /**
     * Card13's column keys match card12's last segments, with the "complete" path in place of
     * "confirmation".
     */
    static final String CARD13_REMOVE_COMPLETE_QUICK_SET_NAME_COLUMN = "card13.remove.complete.quick.set.name.column";

    static final String CARD13_REMOVE_COMPLETE_QUICK_SET_DESCRIPTION_COLUMN = "card13.remove.complete.quick.set.description.column";

    static final String CARD13_REMOVE_COMPLETE_QUICK_SET_EMAIL_COLUMN = "card13.remove.complete.quick.set.email.column";

    /**
     * The name says NAV_NEXT, but the value ends in "nav.finish.tooltip", which matches the
     * NAV_FINISH_TOOLTIP keys of the other complete panels. The bundle entry must use the value as
     * written.
     */
    static final String CARD13_REMOVE_COMPLETE_NAV_NEXT_TOOLTIP = "card13.remove.complete.nav.finish.tooltip";

    /**
     * Card 14 - Add or Remove panel.
     */
    static final String CARD14_ADD_REMOVE_TITLE = "card14.add.remove.title";

    /**
     * Card14's add and remove radio button keys mirror card07's, with the card14 prefix.
     */
    static final String CARD14_ADD_REMOVE_ADD_RADIO_BUTTON = "card14.add.remove.add.radio.button";

    static final String CARD14_ADD_REMOVE_ADD_RADIO_BUTTON_TOOLTIP = "card14.add.remove.add.radio.button.tooltip";

    static final String CARD14_ADD_REMOVE_REMOVE_RADIO_BUTTON = "card14.add.remove.remove.radio.button";

    static final String CARD14_ADD_REMOVE_REMOVE_RADIO_BUTTON_TOOLTIP = "card14.add.remove.remove.radio.button.tooltip";

    /**
     * Card14's name and description columns keep the "quick.set." segment, as card07's do.
     */
    static final String CARD14_ADD_REMOVE_QUICK_SET_NAME_COLUMN = "card14.add.remove.quick.set.name.column";

    static final String CARD14_ADD_REMOVE_QUICK_SET_DESCRIPTION_COLUMN = "card14.add.remove.quick.set.description.column";

    /**
     * The third column is "destination" here. Card07 has "email" in this position.
     */
    static final String CARD14_ADD_REMOVE_QUICK_SET_DESTINATION_COLUMN = "card14.add.remove.quick.set.destination.column";

    /**
     * The table tooltip key mirrors CARD07_ADD_REMOVE_QUICK_SET_TOOLTIP.
     */
    static final String CARD14_ADD_REMOVE_QUICK_SET_TOOLTIP = "card14.add.remove.quick.set.tooltip";

    /**
     * Card 15 - Folder settings panel.
     */
    static final String CARD15_FOLDER_SETTINGS_TITLE = "card15.folder.settings.title";

    /**
     * The folder name and description labels end in ".label" without "quick.set.", while card15's
     * change-log keys say "quick.set.name" and "quick.set.description".
     */
    static final String CARD15_FOLDER_SETTINGS_NAME_LABEL = "card15.folder.settings.name.label";

    static final String CARD15_FOLDER_SETTINGS_NAME_TOOLTIP = "card15.folder.settings.name.tooltip";

    static final String CARD15_FOLDER_SETTINGS_DESCRIPTION_LABEL = "card15.folder.settings.description.label";

    static final String CARD15_FOLDER_SETTINGS_DESCRIPTION_TOOLTIP = "card15.folder.settings.description.tooltip";

    /**
     * The share label and tooltip are separate from ".share.path.format" further down, although
     * all three contain "share".
     */
    static final String CARD15_FOLDER_SETTINGS_SHARE_LABEL = "card15.folder.settings.share.label";

    static final String CARD15_FOLDER_SETTINGS_SHARE_TOOLTIP = "card15.folder.settings.share.tooltip";

    /**
     * The shortcut checkbox, tooltip and message keys differ only in their last segment under
     * "card15.folder.settings.shortcut.".
     */
    static final String CARD15_FOLDER_SETTINGS_SHORTCUT_CHECKBOX = "card15.folder.settings.shortcut.checkbox";

    static final String CARD15_FOLDER_SETTINGS_SHORTCUT_TOOLTIP = "card15.folder.settings.shortcut.tooltip";

    static final String CARD15_FOLDER_SETTINGS_SHORTCUT_MESSAGE = "card15.folder.settings.shortcut.message";

    /**
     * "card15.folder.settings.browse.button" and ".browse.tooltip" sit in the same "browse." space
     * as the dialog keys below. Each full path is different, for example ".browse.button" against
     * ".browse.ok.button".
     */
    static final String CARD15_FOLDER_SETTINGS_BROWSE_BUTTON = "card15.folder.settings.browse.button";

    static final String CARD15_FOLDER_SETTINGS_BROWSE_TOOLTIP = "card15.folder.settings.browse.tooltip";

    /**
     * The required-indicator key repeats the ending used by the other settings cards under the
     * card15 prefix.
     */
    static final String CARD15_FOLDER_SETTINGS_REQUIRED_INDICATOR = "card15.folder.settings.required.indicator";

    /**
     * The duplicate-name key matches card08's last segments. The two are distinct because the
     * prefixes differ.
     */
    static final String CARD15_FOLDER_SETTINGS_QUICK_SET_NAME_DUPLICATE = "card15.folder.settings.quick.set.name.duplicate";

    /**
     * The name, description and share path format keys each end in ".format".
     */
    static final String CARD15_FOLDER_SETTINGS_QUICK_SET_NAME_FORMAT = "card15.folder.settings.quick.set.name.format";

    static final String CARD15_FOLDER_SETTINGS_QUICK_SET_DESCRIPTION_FORMAT = "card15.folder.settings.quick.set.description.format";

    static final String CARD15_FOLDER_SETTINGS_SHARE_PATH_FORMAT = "card15.folder.settings.share.path.format";

    /**
     * The names from here through the new-folder cancel key are spelled BROWSWE, but their values
     * all use "browse". They share the "card15.folder.settings.browse." space with the
     * BROWSE-named keys below, and each full key must stay unique within it.
     */
    static final String CARD15_FOLDER_SETTINGS_BROWSWE_CAPTION = "card15.folder.settings.browse.caption";

    /**
     * The default-item key sits with the caption in the browse dialog's
     * "card15.folder.settings.browse." space.
     */
    static final String CARD15_FOLDER_SETTINGS_BROWSWE_DEFAULT_ITEM = "card15.folder.settings.browse.default.item";

    /**
     * The new-folder caption, label, OK and cancel keys share
     * "card15.folder.settings.browse.new.folder.".
     */
    static final String CARD15_FOLDER_SETTINGS_BROWSWE_NEW_FOLDER_CAPTION = "card15.folder.settings.browse.new.folder.caption";

    static final String CARD15_FOLDER_SETTINGS_BROWSWE_NEW_FOLDER_LABEL = "card15.folder.settings.browse.new.folder.label";

    /**
     * The new-folder OK and cancel keys have no ".button" segment. The browse dialog's own buttons
     * below end in ".ok.button" and ".cancel.button".
     */
    static final String CARD15_FOLDER_SETTINGS_BROWSWE_NEW_FOLDER_OK = "card15.folder.settings.browse.new.folder.ok";

    static final String CARD15_FOLDER_SETTINGS_BROWSWE_NEW_FOLDER_CANCEL = "card15.folder.settings.browse.new.folder.cancel";

    /**
     * This key and those after it use the BROWSE spelling in the name. Code that refers to
     * browse-dialog keys must use whichever spelling each constant has.
     */
    static final String CARD15_FOLDER_SETTINGS_BROWSE_TREEITEM_TOOLTIP = "card15.folder.settings.browse.treeitem.tooltip";

    /**
     * ".new.folder.button" and ".new.folder.tooltip" are separate from the new-folder caption and
     * label keys above.
     */
    static final String CARD15_FOLDER_SETTINGS_BROWSE_NEW_FOLDER_BUTTON = "card15.folder.settings.browse.new.folder.button";

    static final String CARD15_FOLDER_SETTINGS_BROWSE_NEW_FOLDER_TOOLTIP = "card15.folder.settings.browse.new.folder.tooltip";

    /**
     * The browse dialog's OK and cancel buttons each have a ".button" key and a ".tooltip" key.
     * The tooltip keys drop "button", as in "card15.folder.settings.browse.ok.tooltip".
     */
    static final String CARD15_FOLDER_SETTINGS_BROWSE_OK_BUTTON = "card15.folder.settings.browse.ok.button";

    static final String CARD15_FOLDER_SETTINGS_BROWSE_OK_TOOLTIP = "card15.folder.settings.browse.ok.tooltip";

    static final String CARD15_FOLDER_SETTINGS_BROWSE_CANCEL_BUTTON = "card15.folder.settings.browse.cancel.button";

    static final String CARD15_FOLDER_SETTINGS_BROWSE_CANCEL_TOOLTIP = "card15.folder.settings.browse.cancel.tooltip";

    /**
     * The change-log name and description keys use "quick.set.", while card15's label keys do not.
     */
    static final String CARD15_FOLDER_SETTINGS_CHANGE_LOG_QUICK_SET_NAME = "card15.folder.settings.change.log.quick.set.name";

    static final String CARD15_FOLDER_SETTINGS_CHANGE_LOG_QUICK_SET_DESCRIPTION = "card15.folder.settings.change.log.quick.set.description";

    /**
     * The host path and UNC path change-log keys differ only in "host" against "unc".
     */
    static final String CARD15_FOLDER_SETTINGS_CHANGE_LOG_SHARE_HOST_PATH = "card15.folder.settings.change.log.share.host.path";

    static final String CARD15_FOLDER_SETTINGS_CHANGE_LOG_SHARE_UNC_PATH = "card15.folder.settings.change.log.share.unc.path";

    /**
     * The shortcut change-log key is a prefix of the ".true" and ".false" keys that follow.
     */
    static final String CARD15_FOLDER_SETTINGS_CHANGE_LOG_SHORTCUT = "card15.folder.settings.change.log.shortcut";

    /**
     * The true and false texts are two separate entries. Both must exist in a bundle for either
     * boolean value to be found.
     */
    static final String CARD15_FOLDER_SETTINGS_CHANGE_LOG_SHORTCUT_TRUE = "card15.folder.settings.change.log.shortcut.true";

    static final String CARD15_FOLDER_SETTINGS_CHANGE_LOG_SHORTCUT_FALSE = "card15.folder.settings.change.log.shortcut.false";

    /**
     * The mapped-drive caption, message and OK keys share "card15.folder.settings.mapped.drive.".
     */
    static final String CARD15_FOLDER_SETTINGS_MAPPED_DRIVE_CAPTION = "card15.folder.settings.mapped.drive.caption";

    static final String CARD15_FOLDER_SETTINGS_MAPPED_DRIVE_MESSAGE = "card15.folder.settings.mapped.drive.message";

    static final String CARD15_FOLDER_SETTINGS_MAPPED_DRIVE_OK = "card15.folder.settings.mapped.drive.ok";

    /**
     * Card 16 - Authentication panel.
     */
    static final String CARD16_AUTHENTICATION_TITLE = "card16.authentication.title";

    /**
     * Card16's direction key follows its title.
     */
    static final String CARD16_AUTHENTICATION_DIRECTION = "card16.authentication.direction";

    /**
     * "card16.authentication.save.password" is separate from "card16.authentication.password", and
     * only the first includes "save.".
     */
    static final String CARD16_AUTHENTICATION_SAVE_PASSWORD = "card16.authentication.save.password";

    static final String CARD16_AUTHENTICATION_SAVE_PASSWORD_TOOLTIP = "card16.authentication.save.password.tooltip";

    /**
     * The domain, user name and password labels each have a matching ".tooltip" key.
     */
    static final String CARD16_AUTHENTICATION_DOMAIN = "card16.authentication.domain";

    static final String CARD16_AUTHENTICATION_DOMAIN_TOOLTIP = "card16.authentication.domain.tooltip";

    /**
     * Card16 spells "user.name" as two segments in its label, tooltip and format keys. Its
     * change-log key uses "username".
     */
    static final String CARD16_AUTHENTICATION_USER_NAME = "card16.authentication.user.name";

    static final String CARD16_AUTHENTICATION_USER_NAME_TOOLTIP = "card16.authentication.user.name.tooltip";

    static final String CARD16_AUTHENTICATION_PASSWORD = "card16.authentication.password";

    static final String CARD16_AUTHENTICATION_PASSWORD_TOOLTIP = "card16.authentication.password.tooltip";

    /**
     * The required-indicator key for card16 mirrors those of cards 02, 03, 08 and 15.
     */
    static final String CARD16_AUTHENTICATION_REQUIRED_INDICATOR = "card16.authentication.required.indicator";

    /**
     * The no-password group has a message and yes and no tooltip keys, but no yes or no text keys.
     */
    static final String CARD16_AUTHENTICATION_NO_PASSWORD_MESSAGE = "card16.authentication.no.password.message";

    static final String CARD16_AUTHENTICATION_NO_PASSWORD_YES_TOOLTIP = "card16.authentication.no.password.yes.tooltip";

    static final String CARD16_AUTHENTICATION_NO_PASSWORD_NO_TOOLTIP = "card16.authentication.no.password.no.tooltip";

    /**
     * The confirm group has a caption and yes and no button keys. These are separate from the
     * no-password tooltips above.
     */
    static final String CARD16_AUTHENTICATION_CONFIRM_CAPTION = "card16.authentication.confirm.caption";

    static final String CARD16_AUTHENTICATION_CONFIRM_YES_BUTTON = "card16.authentication.confirm.yes.button";

    static final String CARD16_AUTHENTICATION_CONFIRM_NO_BUTTON = "card16.authentication.confirm.no.button";

    /**
     * The domain format key says "domain.name", while the domain label key ends in plain
     * ".domain".
     */
    static final String CARD16_AUTHENTICATION_DOMAIN_NAME_FORMAT = "card16.authentication.domain.name.format";

    static final String CARD16_AUTHENTICATION_USER_NAME_FORMAT = "card16.authentication.user.name.format";

    static final String CARD16_AUTHENTICATION_PASSWORD_FORMAT = "card16.authentication.password.format";

    /**
     * The domain, username and password change-log keys mirror card02's last segments, with the
     * card16 prefix.
     */
    static final String CARD16_AUTHENTICATION_CHANGE_LOG_DOMAIN = "card16.authentication.change.log.domain";

    static final String CARD16_AUTHENTICATION_CHANGE_LOG_USERNAME = "card16.authentication.change.log.username";

    static final String CARD16_AUTHENTICATION_CHANGE_LOG_PASSWORD = "card16.authentication.change.log.password";

    /**
     * This mask key is separate from the password key above it, and from the card02 mask key,
     * which uses a different card prefix.
     */
    static final String CARD16_AUTHENTICATION_CHANGE_LOG_PASSWORD_MASK = "card16.authentication.change.log.password.mask";

    /**
     * Card 17 - Scan settings panel.
     */
    static final String CARD17_SCAN_SETTINGS_DIRECTION = "card17.scan.settings.direction";

    /**
     * Card 18 - Add confirmation panel.
     */
    static final String CARD18_ADD_CONFIRMATION_TITLE = "card18.add.confirmation.title";

    /**
     * Card18 follows the confirmation shape of card10, with the card18 prefix.
     */
    static final String CARD18_ADD_CONFIRMATION_DIRECTION = "card18.add.confirmation.direction";

    static final String CARD18_ADD_CONFIRMATION_NAV_NEXT_TEXT = "card18.add.confirmation.nav.next.text";

    static final String CARD18_ADD_CONFIRMATION_NAV_NEXT_TOOLTIP = "card18.add.confirmation.nav.next.tooltip";

    static final String CARD18_ADD_CONFIRMATION_DEVICE_CONFIGURATION = "card18.add.confirmation.device.configuration";

    /**
     * The exception caption and OK text keys follow the shape card10 uses.
     */
    static final String CARD18_ADD_CONFIRMATION_EXCEPTION_CAPTION = "card18.add.confirmation.exception.caption";

    static final String CARD18_ADD_CONFIRMATION_EXCEPTION_OK_TEXT = "card18.add.confirmation.exception.ok.text";

    /**
     * Card18 has eight change-log keys: five with card15's endings (quick-set name and
     * description, host and UNC share paths, shortcut) and three with card16's (domain, username,
     * password). It has no shortcut true/false keys and no password mask key.
     */
    static final String CARD18_ADD_CONFIRMATION_CHANGE_LOG_QUICK_SET_NAME = "card18.add.confirmation.change.log.quick.set.name";

    static final String CARD18_ADD_CONFIRMATION_CHANGE_LOG_QUICK_SET_DESCRIPTION = "card18.add.confirmation.change.log.quick.set.description";

    static final String CARD18_ADD_CONFIRMATION_CHANGE_LOG_SHARE_HOST_PATH = "card18.add.confirmation.change.log.share.host.path";

    static final String CARD18_ADD_CONFIRMATION_CHANGE_LOG_SHARE_UNC_PATH = "card18.add.confirmation.change.log.share.unc.path";

    /**
     * Card18's shortcut change-log key has no ".true" or ".false" variants, unlike card15's.
     */
    static final String CARD18_ADD_CONFIRMATION_CHANGE_LOG_SHORTCUT = "card18.add.confirmation.change.log.shortcut";

    /**
     * The domain, username and password change-log keys use card16's endings under the card18
     * prefix.
     */
    static final String CARD18_ADD_CONFIRMATION_CHANGE_LOG_DOMAIN = "card18.add.confirmation.change.log.domain";

    static final String CARD18_ADD_CONFIRMATION_CHANGE_LOG_USERNAME = "card18.add.confirmation.change.log.username";

    static final String CARD18_ADD_CONFIRMATION_CHANGE_LOG_PASSWORD = "card18.add.confirmation.change.log.password";

    /**
     * Card 19 - Add complete panel.
     */
    static final String CARD19_ADD_COMPLETE_SUCCESS_TITLE = "card19.add.complete.success.title";

    /**
     * Card19 repeats card11's five complete-panel keys under the card19 prefix.
     */
    static final String CARD19_ADD_COMPLETE_SUCCESS_DIRECTION = "card19.add.complete.success.direction";

    static final String CARD19_ADD_COMPLETE_FAILURE_TITLE = "card19.add.complete.failure.title";

    static final String CARD19_ADD_COMPLETE_FAILURE_DIRECTION = "card19.add.complete.failure.direction";

    /**
     * This finish tooltip key is one of the ".nav.finish.tooltip" keys the complete cards share.
     */
    static final String CARD19_ADD_COMPLETE_NAV_FINISH_TOOLTIP = "card19.add.complete.nav.finish.tooltip";

    /**
     * Card 20 - Remove confirmation panel.
     */
    static final String CARD20_REMOVE_CONFIRMATION_TITLE = "card20.remove.confirmation.title";

    /**
     * Card20 has a ".note" key where card12 has ".direction".
     */
    static final String CARD20_REMOVE_CONFIRMATION_NOTE = "card20.remove.confirmation.note";

    /**
     * Card20's name, description and destination column keys leave out the "quick.set." segment
     * that card12 and card13 include.
     */
    static final String CARD20_REMOVE_CONFIRMATION_NAME_COLUMN = "card20.remove.confirmation.name.column";

    static final String CARD20_REMOVE_CONFIRMATION_DESCRIPTION_COLUMN = "card20.remove.confirmation.description.column";

    static final String CARD20_REMOVE_CONFIRMATION_DESTINATION_COLUMN = "card20.remove.confirmation.destination.column";

    /**
     * A single row tooltip key serves the table. Card12 uses ".quick.set.tooltip" instead.
     */
    static final String CARD20_REMOVE_CONFIRMATION_ROW_TOOLTIP = "card20.remove.confirmation.row.tooltip";

    static final String CARD20_REMOVE_CONFIRMATION_DEVICE_CONFIGURATION = "card20.remove.confirmation.device.configuration";

    /**
     * The next-button text and tooltip keys mirror those of card12.
     */
    static final String CARD20_REMOVE_CONFIRMATION_NAV_NEXT_TEXT = "card20.remove.confirmation.nav.next.text";

    static final String CARD20_REMOVE_CONFIRMATION_NAV_NEXT_TOOLTIP = "card20.remove.confirmation.nav.next.tooltip";

    /**
     * The exception caption and OK text keys follow the shape of cards 10, 12 and 18.
     */
    static final String CARD20_REMOVE_CONFIRMATION_EXCEPTION_CAPTION = "card20.remove.confirmation.exception.caption";

    static final String CARD20_REMOVE_CONFIRMATION_EXCEPTION_OK_TEXT = "card20.remove.confirmation.exception.ok.text";

    /**
     * Card 21 - Remove complete panel.
     */
    static final String CARD21_REMOVE_COMPLETE_SUCCESS_TITLE = "card21.remove.complete.success.title";

    /**
     * Card21 has success and failure ".results" keys, as card13 does.
     */
    static final String CARD21_REMOVE_COMPLETE_SUCCESS_RESULTS = "card21.remove.complete.success.results";

    static final String CARD21_REMOVE_COMPLETE_SUCCESS_DIRECTION = "card21.remove.complete.success.direction";

    static final String CARD21_REMOVE_COMPLETE_FAILURE_TITLE = "card21.remove.complete.failure.title";

    static final String CARD21_REMOVE_COMPLETE_FAILURE_RESULTS = "card21.remove.complete.failure.results";

    static final String CARD21_REMOVE_COMPLETE_FAILURE_DIRECTION = "card21.remove.complete.failure.direction";

    /**
     * Card21's column keys have no "quick.set." segment, matching card20.
     */
    static final String CARD21_REMOVE_COMPLETE_NAME_COLUMN = "card21.remove.complete.name.column";

    static final String CARD21_REMOVE_COMPLETE_DESCRIPTION_COLUMN = "card21.remove.complete.description.column";

    static final String CARD21_REMOVE_COMPLETE_DESTINATION_COLUMN = "card21.remove.complete.destination.column";

    /**
     * The finish tooltip key closes card21 with the same ending as cards 06, 11, 13 and 19.
     */
    static final String CARD21_REMOVE_COMPLETE_NAV_FINISH_TOOLTIP = "card21.remove.complete.nav.finish.tooltip";

    /**
     * Common Wizard cards.
     */

    // Scan settings panel.
    static final String COMMON_CARD_SCAN_SETTINGS_TITLE = "common.card.scan.settings.title";

    /**
     * The common scan settings card has label and tooltip keys for scan type, resolution, document
     * type and quality. Cards 04, 09 and 17 have only their own ".scan.settings.direction" keys.
     */
    static final String COMMON_CARD_SCAN_SETTINGS_SCAN_TYPE_LABEL = "common.card.scan.settings.scan.type.label";

    static final String COMMON_CARD_SCAN_SETTINGS_SCAN_TYPE_TOOLTIP = "common.card.scan.settings.scan.type.tooltip";

    static final String COMMON_CARD_SCAN_SETTINGS_RESOLUTION_LABEL = "common.card.scan.settings.resolution.label";

    static final String COMMON_CARD_SCAN_SETTINGS_RESOLUTION_TOOLTIP = "common.card.scan.settings.resolution.tooltip";

    /**
     * The document type label and tooltip spell "document.type" as two segments, and so does the
     * change-log key below.
     */
    static final String COMMON_CARD_SCAN_SETTINGS_DOCUMENT_TYPE_LABEL = "common.card.scan.settings.document.type.label";

    static final String COMMON_CARD_SCAN_SETTINGS_DOCUMENT_TYPE_TOOLTIP = "common.card.scan.settings.document.type.tooltip";

    static final String COMMON_CARD_SCAN_SETTINGS_QUALITY_LABEL = "common.card.scan.settings.quality.label";

    static final String COMMON_CARD_SCAN_SETTINGS_QUALITY_TOOLTIP = "common.card.scan.settings.quality.tooltip";

    /**
     * The four change-log keys reuse the four field names after
     * "common.card.scan.settings.change.log.".
     */
    static final String COMMON_CARD_SCAN_SETTINGS_CHANGE_LOG_SCAN_TYPE = "common.card.scan.settings.change.log.scan.type";

    static final String COMMON_CARD_SCAN_SETTINGS_CHANGE_LOG_RESOLUTION = "common.card.scan.settings.change.log.resolution";

    static final String COMMON_CARD_SCAN_SETTINGS_CHANGE_LOG_DOCUMENT_TYPE = "common.card.scan.settings.change.log.document.type";

    static final String COMMON_CARD_SCAN_SETTINGS_CHANGE_LOG_QUALITY = "common.card.scan.settings.change.log.quality";

    // Add/Remove panel.
    static final String COMMON_CARD_ADD_REMOVE_DIRECTION = "common.card.add.remove.direction";

    /**
     * This key is separate from DEVICE_SELECTION_PANEL_EMPTY_GRID_MESSAGE, although both end in
     * "empty.grid.message".
     */
    static final String COMMON_CARD_ADD_REMOVE_EMPTY_GRID_MESSAGE = "common.card.add.remove.empty.grid.message";

    // Required footnote
    static final String COMMON_CARD_REQUIRED_FOOTNOTE = "common.card.required.footnote";

    // Confirmation panel
    static final String COMMON_CONFIRMATION_GRID_LABEL = "common.confirmation.grid.label";

    // Complete panel - success
    static final String COMMON_COMPLETE_SUCCESS_GRID_LABEL = "common.complete.success.grid.label";

    // Complete panel - failure
    static final String COMMON_COMPLETE_FAILURE_GRID_LABEL = "common.complete.failue.grid.label";

    /**
     * Common Validation regular expression keys
     */
    static final String NETWORK_DOMAIN_REGX = "network.domain.regex";
    /**
     * The values in this group are resource keys whose entries hold the validation text. The
     * strings here are only names and are never used as patterns themselves. The name ends in
     * REGX, but the value ends in ".regex".
     */
    static final String USERNAME_REGX = "username.regex";
    /**
     * The name ends in REGX while the value ends in ".regex", the same as the username key above.
     */
    static final String PASSWORD_REGX = "password.regex";
    /**
     * From here through the IP address key, both the names and the values use REGEX, so only the
     * REGX names differ from their values.
     */
    static final String EMAIL_FROM_ADDRESS_REGEX = "email.from.address.regex";
    /**
     * The email pattern keys share the "email." prefix and differ in the segments before ".regex".
     */
    static final String EMAIL_SUBJECT_REGEX = "email.subject.regex";
    static final String EMAIL_MESSAGE_BODY_REGEX = "email.message.body.regex";
    /**
     * The pattern keys write "quickset" as one segment, while the card keys write "quick.set" as
     * two.
     */
    static final String EMAIL_QUICKSET_NAME_REGEX = "email.quickset.name.regex";
    static final String EMAIL_QUICKSET_DESCRIPTION_REGEX = "email.quickset.description.regex";
    /**
     * The folder quick-set name and description keys mirror the email ones, with the "folder."
     * prefix.
     */
    static final String FOLDER_QUICKSET_NAME_REGEX = "folder.quickset.name.regex";
    static final String FOLDER_QUICKSET_DESCRIPTION_REGEX = "folder.quickset.description.regex";
    /**
     * Windows and Linux paths have separate keys, so each can hold its own pattern entry. Which
     * one applies is decided where the key is used.
     */
    static final String WINDOWS_FOLDER_PATH_REGEX = "windows.folder.path.regex";
    /**
     * "linux.folder.path.regex" differs from the Windows key only in its first segment.
     */
    static final String LINUX_FOLDER_PATH_REGEX = "linux.folder.path.regex";
    /**
     * "hostname.regex" writes "hostname" as one segment, while the label keys elsewhere use
     * "host.name".
     */
    static final String HOSTNAME_REGEX = "hostname.regex";
    /**
     * "ip.address.regex" uses the same "ip.address" segments that the label keys use.
     */
    static final String IP_ADDRESS_REGEX = "ip.address.regex";
    /**
     * The name ends in REGX, but the bundle entry must be "port.number.regex".
     */
    static final String PORT_NUMBER_REGX = "port.number.regex";

}
