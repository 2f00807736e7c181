/*
 * Turns service exceptions from email, file, printer and shared network folder work into the text
 * of an error dialog: a caption, a message, a read-me hyperlink with its link text, and button
 * labels, all packed into a new GdtExceptionData. Each lookup method first fetches default
 * resource strings, then picks a message key with a chain of instanceof tests, appends an anchor
 * to the read-me URL and an error code to the link text, and copies the results into the data
 * object. The printer lookup sends each call to one of three private mappers, chosen by the wizard
 * and a configuration flag. Each of those mappers hands unlisted throwables to a shared mapper for
 * unexpected printer exceptions. All text comes from a ClientResourceBundle, so
 * resetResourceBundle must run before any lookup. Separately, setupDiagnosticExceptionList fills a
 * list that pairs sample exceptions with the wizard they apply to.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.hp.ipg.vca.gdt.wizard.web.client.ClientResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.EmailWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder.FolderWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway.GatewayWizard;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.ESGatewayAccessDeniedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.ESGatewayConfigureException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.ESGatewayNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.ESGatewayTestException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.EmailServiceException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSCreateDirectoryException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSCreateDirectoryExistsException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSDirectoryNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSRemoveDirectoryException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceAccessDeniedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceConfigureException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceDssSupportedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceInvalidResponseException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotRespondingException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotSupportedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDevicePreviouslyConfiguredException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSFeatureNotEnabledException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSFeatureNotSupportedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSNoNetShareCommandPermissionException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSNoNetworkConnectionException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSSimpleFileSharingException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSWizardCheckBoxException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PrinterServiceException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFCreateFolderException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFDeleteFolderException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFDeleteShortcutException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFDiscoverFolderException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFTestShareSmbAuthorizationException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFTestShareSmbException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFTestShareUnknownException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SharedNetworkFolderServiceException;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds only two pieces of state: the bundle that every lookup reads and the diagnostic list. Each
 * lookup call builds and returns its own GdtExceptionData, so results from earlier calls are never
 * changed.
 */
public class GdtExceptionMessageLookup implements IGdtExceptionMessageLookup
{
    /**
     * Null until resetResourceBundle is called; getResourceMessage dereferences it directly, so
     * any lookup made before that call throws a NullPointerException.
     */
    private ClientResourceBundle _resourceBundle;

    /**
     * Starts empty and grows only through setupDiagnosticExceptionList. The getter returns this
     * same list object rather than a copy, so callers see later additions and can change it
     * themselves.
     */
    private List<GdtExceptionDiagnosticData> _diagnosticExceptionList = new LinkedList<GdtExceptionDiagnosticData>();


    /**
     * @return the diagnosticExceptionList
     */
    public List<GdtExceptionDiagnosticData> getDiagnosticServiceExceptionList()
    {
        return _diagnosticExceptionList;
    }


    /**
     * Appends one entry per case, each pairing a newly built sample exception with a wizard (null
     * where the case is not tied to a wizard) and a flag. The list is never cleared first, so
     * calling this twice puts every entry in twice.
     */
    public final void setupDiagnosticExceptionList()
    {
        // Entries with a null wizard match the discovery and generic cases;
        // getPrinterServiceExceptionMessage likewise sends a null wizard to the
        // discovery/selection mapper.
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSDeviceAccessDeniedException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSDeviceDssSupportedException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSDeviceNotSupportedException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSDeviceNotFoundException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSNoNetworkConnectionException(), null, false));
        // The entries that carry a wizard cover the exceptions that
        // getPrinterServiceWizardSelectionExceptionMessages handles, and the wizard type in each
        // entry matches one of that method's branches.
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSDevicePreviouslyConfiguredException(), new GatewayWizard(null,
                        "Email Server Wizard"), false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSWizardCheckBoxException(), new FolderWizard(null, "Folder Quick Set Wizard"), false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSSimpleFileSharingException(), new FolderWizard(null, "Folder Quick Set Wizard"), false));
        // PSFeatureNotEnabledException is listed once per wizard type (folder, gateway, email)
        // because its message and code depend on the wizard: EC114, EC112 or EC113.
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSFeatureNotEnabledException(), new FolderWizard(null, "Folder Quick Set Wizard"),
                false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSFeatureNotEnabledException(), new GatewayWizard(null, "Email Server Wizard"),
                false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSFeatureNotEnabledException(), new EmailWizard(null, "Email Quick Set Wizard"), false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSFeatureNotSupportedException(), new GatewayWizard(null, "Email Server Wizard"), false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSNoNetShareCommandPermissionException(), new FolderWizard(null, "Folder Quick Set Wizard"),
                false));
        // The only entry whose flag is true; PSDeviceConfigureException is also the one type that
        // getPrinterServiceConfigurationExceptionMessages recognises.
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSDeviceConfigureException(), new GatewayWizard(null, "Email Server Wizard"), true));
        // The rest cover the types handled by the unexpected-printer, email, file and
        // shared-folder mappers, all without a wizard and with the flag false.
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSDeviceInvalidResponseException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PSDeviceNotRespondingException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new PrinterServiceException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new ESGatewayNotFoundException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new EmailServiceException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new FSCreateDirectoryException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new FSCreateDirectoryExistsException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new FSDirectoryNotFoundException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new FSRemoveDirectoryException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new SNFCreateFolderException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new SNFTestShareSmbAuthorizationException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new SNFTestShareSmbException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new SNFTestShareUnknownException(), null, false));
        _diagnosticExceptionList.add(new GdtExceptionDiagnosticData(
                new SharedNetworkFolderServiceException(), null, false));
    }


    /**
     * getEmailServiceExceptionMessage
     * 
     * @param throwable
     * @param wizard
     * @return GdtExceptionData
     */
    @Override
    public final GdtExceptionData getEmailServiceExceptionMessage(Throwable throwable, IWizard wizard)
    {
        // The wizard argument is not read. Example trace: for an ESGatewayNotFoundException the
        // hyperlink becomes the read-me URL plus "#email-service-not-found", and the link text
        // becomes the read-me link text plus " (EC121)".
        GdtExceptionData exceptionData = new GdtExceptionData();

        String cancelButtonText = "";
        String message = "";
        // The link text and URL are fetched up front so that each branch can extend them instead
        // of building them from scratch.
        String message_extension = getResourceMessage("service.exception.read.me.link");
        String moreInfoHyperlink = getResourceMessage("application.resources.readme.file.url");
        // The default caption is the confirm caption; only the broad EmailServiceException branch
        // replaces it.
        String caption = getResourceMessage("card.02.device.select.confirm.caption");
        String okButtonText = getResourceMessage("device.selection.panel.error.dialog.ok.button.text");

        // Tests run top to bottom and the first match wins, so a throwable matching two of these
        // types takes the earlier branch. There is no else: an unmatched throwable keeps an empty
        // message, the bare read-me URL, link text with no code and the default caption.
        if (throwable instanceof ESGatewayAccessDeniedException)
        {
            message = getResourceMessage("email.service.exception.email.server.access.denied");
            moreInfoHyperlink = moreInfoHyperlink + "#email-service-access-denied";
            message_extension = message_extension
                    + " "
                    + "(EC119)";
        }
        else if (throwable instanceof ESGatewayConfigureException)
        {
            message = getResourceMessage("email.service.exception.device.configuration");
            moreInfoHyperlink = moreInfoHyperlink + "#email-service-device-configuration";
            message_extension = message_extension
                    + " "
                    + "(EC120)";

        }
        else if (throwable instanceof ESGatewayNotFoundException)
        {
            message = getResourceMessage("email.service.exception.email.server.not.found");
            moreInfoHyperlink = moreInfoHyperlink + "#email-service-not-found";
            message_extension = message_extension
                    + " "
                    + "(EC121)";
        }
        else if (throwable instanceof ESGatewayTestException)
        {
            message = getResourceMessage("email.service.exception.device.test");
            moreInfoHyperlink = moreInfoHyperlink + "#email-service-device-test";
            message_extension = message_extension
                    + " "
                    + "(EC122)";
        }
        else if (throwable instanceof EmailServiceException)
        {
            // The broad email failure switches to the abort-dialog title and the shared "nos"
            // message, unlike the specific gateway cases above, which keep the confirm caption.
            caption = getResourceMessage("console.application.abort.dialog.title");
            message = getResourceMessage("service.exception.nos");
            moreInfoHyperlink = moreInfoHyperlink + "#email-service-exception-nos";
            message_extension = message_extension
                    + " "
                    + "(EC101)";
        }

        // Only these five fields are written, so the cancel text and the override flag keep
        // whatever a new GdtExceptionData starts with.
        exceptionData.setCaption(caption);
        exceptionData.setHyperlink(moreInfoHyperlink);
        exceptionData.setHyperlinkText(message_extension);
        exceptionData.setMessage(message);
        exceptionData.setOkButtonText(okButtonText);

        return exceptionData;
    }


    /**
     * getFileServiceExceptionMessage
     * 
     * @param throwable
     * @param wizard
     * @return GdtExceptionData
     */
    @Override
    public GdtExceptionData getFileServiceExceptionMessage(Throwable throwable, IWizard wizard)
    {
        // Follows the same layout as the email mapper and also ignores the wizard argument, but it
        // ends with a catch-all else. Every throwable, even one from another service, therefore
        // leaves with a non-empty message.
        GdtExceptionData exceptionData = new GdtExceptionData();

        String cancelButtonText = "";
        String message = "";
        String message_extension = getResourceMessage("service.exception.read.me.link");
        String moreInfoHyperlink = getResourceMessage("application.resources.readme.file.url");
        String caption = getResourceMessage("card.02.device.select.confirm.caption");
        String okButtonText = getResourceMessage("device.selection.panel.error.dialog.ok.button.text");

        // Example: an FSDirectoryNotFoundException gives the URL plus
        // "#file-service-directory-not-found" and the link text plus " (EC124)".
        if (throwable instanceof FSCreateDirectoryException)
        {
            message = getResourceMessage("folder.service.exception.create.directory");
            moreInfoHyperlink = moreInfoHyperlink + "#file-service-create-directory";
            message_extension = message_extension
                    + " "
                    + "(EC123)";
        }
        else if (throwable instanceof FSCreateDirectoryExistsException)
        {
            // A directory that already exists gets its message but no link at all: both URL and
            // link text are blanked, so no error code appears either.
            message = getResourceMessage("folder.service.exception.create.directory.exists");
            moreInfoHyperlink = "";
            message_extension = "";
        }
        else if (throwable instanceof FSDirectoryNotFoundException)
        {
            message = getResourceMessage("folder.service.exception.directory.not.found");
            moreInfoHyperlink = moreInfoHyperlink + "#file-service-directory-not-found";
            message_extension = message_extension
                    + " "
                    + "(EC124)";
        }
        else if (throwable instanceof FSRemoveDirectoryException)
        {
            message = getResourceMessage("folder.service.exception.remove.directory");
            moreInfoHyperlink = moreInfoHyperlink + "#file-service-remove-directory";
            message_extension = message_extension
                    + " "
                    + "(EC125)";
        }
        else
        {
            // Catches every remaining throwable with the abort-dialog title, the generic "nos"
            // message and EC102.
            caption = getResourceMessage("console.application.abort.dialog.title");
            message = getResourceMessage("service.exception.nos");
            moreInfoHyperlink = moreInfoHyperlink + "#file-service-exception-nos";
            message_extension = message_extension
                    + " "
                    + "(EC102)";
        }

        exceptionData.setCaption(caption);
        exceptionData.setHyperlink(moreInfoHyperlink);
        exceptionData.setHyperlinkText(message_extension);
        exceptionData.setMessage(message);
        exceptionData.setOkButtonText(okButtonText);

        return exceptionData;
    }


    /**
     * getPrinterServiceExceptionMessage
     * 
     * @param throwable
     * @param wizard
     * @param configuration
     * @return GdtExceptionData
     */
    @Override
    public GdtExceptionData getPrinterServiceExceptionMessage(Throwable throwable, IWizard wizard,
            boolean configuration)
    {
        // Picks a mapper. A null wizard always means discovery or device selection, whatever the
        // configuration flag says. With a wizard, configuration true selects the
        // device-configuration mapper and false selects the wizard-selection mapper. Each mapper
        // falls back to getPrinterServiceUnexpectedExceptionMessages for types it does not list.
        GdtExceptionData exceptionData;

        if (wizard == null)
        {
            exceptionData = getPrinterServiceDiscoveryOrSelectionExceptionMessages(throwable);
        }
        else
        {
            if (configuration)
            {
                exceptionData = getPrinterServiceConfigurationExceptionMessages(throwable);
            }
            else
            {
                exceptionData = getPrinterServiceWizardSelectionExceptionMessages(throwable, wizard);
            }
        }

        return exceptionData;
    }


    /**
     * getSharedNetworkFolderServiceExceptionMessage
     * 
     * @param throwable
     * @return GdtExceptionData
     */
    @Override
    public GdtExceptionData getSharedNetworkFolderServiceExceptionMessage(Throwable throwable)
    {
        // Takes no wizard. Like the file mapper it ends with a catch-all else, so unmatched
        // throwables get the abort caption, the "nos" text and EC104.
        GdtExceptionData exceptionData = new GdtExceptionData();

        String cancelButtonText = "";
        String message = "";
        String message_extension = getResourceMessage("service.exception.read.me.link");
        String moreInfoHyperlink = getResourceMessage("application.resources.readme.file.url");
        String caption = getResourceMessage("card.02.device.select.confirm.caption");
        String okButtonText = getResourceMessage("device.selection.panel.error.dialog.ok.button.text");

        // Four different folder operations (create, discover, delete folder, delete shortcut)
        // share one message, one anchor and code EC126.
        if ((throwable instanceof SNFCreateFolderException) || (throwable instanceof SNFDiscoverFolderException)
                || (throwable instanceof SNFDeleteFolderException)
                || (throwable instanceof SNFDeleteShortcutException))
        {
            message = getResourceMessage("shared.network.folder.exception.create.share");
            moreInfoHyperlink = moreInfoHyperlink + "#shared-folder-service-create-share";
            message_extension = message_extension
                    + " "
                    + "(EC126)";
        }
        else if (throwable instanceof SNFTestShareSmbAuthorizationException)
        {
            message = getResourceMessage("shared.network.folder.exception.smb.authorization");
            moreInfoHyperlink = moreInfoHyperlink + "#shared-folder-service-smb-authorization";
            message_extension = message_extension
                    + " "
                    + "(EC127)";
        }
        else if (throwable instanceof SNFTestShareSmbException)
        {
            message = getResourceMessage("shared.network.folder.exception.test.share.smb");
            moreInfoHyperlink = moreInfoHyperlink + "#shared-folder-service-test-share-smb";
            message_extension = message_extension
                    + " "
                    + "(EC128)";
        }
        else if (throwable instanceof SNFTestShareUnknownException)
        {
            message = getResourceMessage("shared.network.folder.exception.test.share.unknown");
            moreInfoHyperlink = moreInfoHyperlink + "#shared-folder-service-test-share-unknown";
            message_extension = message_extension
                    + " "
                    + "(EC129)";
        }
        else if (throwable instanceof SharedNetworkFolderServiceException)
        {
            // Tested after the specific SNF types, so under first-match-wins a throwable that
            // matches one of them never reaches this branch. It keeps the normal confirm caption
            // and gets its own message and EC130, not the generic "nos" text.
            message = getResourceMessage("shared.network.folder.exception");
            moreInfoHyperlink = moreInfoHyperlink + "#shared-folder-service-base";
            message_extension = message_extension
                    + " "
                    + "(EC130)";
        }
        else
        {
            caption = getResourceMessage("console.application.abort.dialog.title");
            message = getResourceMessage("service.exception.nos");
            moreInfoHyperlink = moreInfoHyperlink + "#shared-folder-service-exception-nos";
            message_extension = message_extension
                    + " "
                    + "(EC104)";
        }

        exceptionData.setCaption(caption);
        exceptionData.setHyperlink(moreInfoHyperlink);
        exceptionData.setHyperlinkText(message_extension);
        exceptionData.setMessage(message);
        exceptionData.setOkButtonText(okButtonText);

        return exceptionData;
    }


    /**
     * resetResourceBundle
     */
    @Override
    public void resetResourceBundle()
    {
        // Swaps in whatever ClientResourceBundle.getCurrentInstance() returns at this moment, and
        // must run before any lookup. Strings already copied into earlier GdtExceptionData objects
        // keep their old text; only later lookups read the new bundle.
        _resourceBundle = ClientResourceBundle.getCurrentInstance();
    }


    /**
     * getPrinterServiceConfigurationExceptionMessages
     * 
     * @param throwable
     * @return GdtExceptionData
     */
    private GdtExceptionData getPrinterServiceConfigurationExceptionMessages(Throwable throwable)
    {
        // Recognises only PSDeviceConfigureException (EC105). The caption and OK text are fetched
        // inside that branch because no other path in this method uses them.
        GdtExceptionData exceptionData = new GdtExceptionData();

        String cancelButtonText = "";
        String message = "";
        String message_extension = getResourceMessage("service.exception.read.me.link");
        String moreInfoHyperlink = getResourceMessage("application.resources.readme.file.url");

        if (throwable instanceof PSDeviceConfigureException)
        {
            String caption = getResourceMessage("card.02.device.select.confirm.caption");
            String okButtonText = getResourceMessage("device.selection.panel.error.dialog.ok.button.text");

            message = getResourceMessage("printer.service.exception.device.configuration");
            String moreInfoReference = "#printer-service-device-configuration";
            moreInfoHyperlink = moreInfoHyperlink + moreInfoReference;
            message_extension = message_extension
                    + " "
                    + "(EC105)";

            exceptionData.setMessage(message);
            exceptionData.setCaption(caption);
            exceptionData.setHyperlinkText(message_extension);
            exceptionData.setHyperlink(moreInfoHyperlink);
            exceptionData.setOkButtonText(okButtonText);
        }

        // Unlike the sibling methods, this test reads the message back from exceptionData rather
        // than from the local variable. For any throwable other than PSDeviceConfigureException it
        // therefore depends on what a new GdtExceptionData returns before setMessage is called. A
        // match replaces exceptionData with the unexpected-exception mapper's own object.
        if (exceptionData.getMessage().equals(""))
        {
            exceptionData = getPrinterServiceUnexpectedExceptionMessages(throwable);
        }

        return exceptionData;
    }


    /**
     * getPrinterServiceDiscoveryOrSelectionExceptionMessages
     * 
     * @param throwable
     * @return GdtExceptionData
     */
    private GdtExceptionData getPrinterServiceDiscoveryOrSelectionExceptionMessages(Throwable throwable)
    {
        // The default caption here is the exception caption rather than the confirm caption; the
        // not-supported and not-found branches switch to the confirm caption.
        GdtExceptionData exceptionData = new GdtExceptionData();

        String cancelButtonText = "";
        String message = "";
        String message_extension = getResourceMessage("service.exception.read.me.link");
        String moreInfoHyperlink = getResourceMessage("application.resources.readme.file.url");
        String caption = getResourceMessage("card.02.device.select.exception.caption");
        String okButtonText = getResourceMessage("device.selection.panel.error.dialog.ok.button.text");

        if (throwable instanceof PSDeviceAccessDeniedException)
        {
            // Access denied shows only the message: the link and its text are cleared, so no code
            // such as EC106–EC108 is shown.
            message = getResourceMessage("device.selection.panel.access.denied.message");
            message_extension = "";
            moreInfoHyperlink = "";
        }
        else if (throwable instanceof PSDeviceDssSupportedException)
        {
            message = getResourceMessage("printer.service.exception.device.dss.supported");
            moreInfoHyperlink = moreInfoHyperlink + "#printer-service-dss-supported";
            message_extension = message_extension
                    + " "
                    + "(EC106)";
        }
        else if (throwable instanceof PSDeviceNotSupportedException)
        {
            caption = getResourceMessage("card.02.device.select.confirm.caption");
            message = getResourceMessage("printer.service.exception.device.not.supported");
            moreInfoHyperlink = moreInfoHyperlink + "#printer-service-not-supported";
            message_extension = message_extension
                    + " "
                    + "(EC107)";
        }
        else if (throwable instanceof PSDeviceNotFoundException)
        {
            caption = getResourceMessage("card.02.device.select.confirm.caption");
            message = getResourceMessage("printer.service.exception.device.not.found");
            moreInfoHyperlink = moreInfoHyperlink + "#printer-service-not-found";
            message_extension = message_extension
                    + " "
                    + "(EC108)";
        }

        // An empty message means no branch matched. The fallback returns a new object of its own,
        // and because the setters run only in the else, nothing built here is thrown away.
        if (message.equals(""))
        {
            exceptionData = getPrinterServiceUnexpectedExceptionMessages(throwable);
        }
        else
        {
            exceptionData.setCaption(caption);
            exceptionData.setHyperlink(moreInfoHyperlink);
            exceptionData.setHyperlinkText(message_extension);
            exceptionData.setMessage(message);
            exceptionData.setOkButtonText(okButtonText);
        }

        return exceptionData;
    }


    /**
     * getPrinterServiceWizardSelectionExceptionMessages
     * 
     * @param throwable
     * @param wizard
     * @return GdtExceptionData
     */
    private GdtExceptionData getPrinterServiceWizardSelectionExceptionMessages(Throwable throwable,
            IWizard wizard)
    {
        // Handles exceptions raised once a wizard has been chosen. Some cases are turned into a
        // yes/no confirmation instead of a plain error, and the choice is made through the
        // override flag on exceptionData.
        GdtExceptionData exceptionData = new GdtExceptionData();

        String cancelButtonText = "";
        String message = "";
        String message_extension = getResourceMessage("service.exception.read.me.link");
        String moreInfoHyperlink = getResourceMessage("application.resources.readme.file.url");
        String caption = getResourceMessage("card.02.device.select.confirm.caption");
        String okButtonText = getResourceMessage("device.selection.panel.error.dialog.ok.button.text");

        // The previously-configured, checkbox and feature-not-enabled cases set the override flag.
        // The block after the chain reads that flag to choose the caption and button labels.
        if (throwable instanceof PSDevicePreviouslyConfiguredException)
        {
            exceptionData.setOverrideException(true);
            message = getResourceMessage("device.selection.psexception.previously.configured");
            moreInfoHyperlink = moreInfoHyperlink + "#printer-service-previously-configured";
            message_extension = message_extension
                    + " "
                    + "(EC109)";
        }
        else if (throwable instanceof PSWizardCheckBoxException)
        {
            exceptionData.setOverrideException(true);
            message = getResourceMessage("wizard.select.folder.feature.not.enabled");
            moreInfoHyperlink = moreInfoHyperlink + "#printer-service-feature-not-enabled";
            message_extension = message_extension
                    + " "
                    + "(EC110)";
        }
        else if (throwable instanceof PSSimpleFileSharingException)
        {
            // Simple file sharing does not set the override flag, so it stays a plain error with
            // only an OK button.
            message = getResourceMessage("device.selection.psexception.simple.file.sharing");
            moreInfoHyperlink = moreInfoHyperlink + "#printer-service-simple-file-sharing";
            message_extension = message_extension
                    + " "
                    + "(EC111)";
        }
        else if (throwable instanceof PSFeatureNotEnabledException)
        {
            // The flag is set before the wizard is tested, so it stays set even when wizard is
            // null. Through getPrinterServiceExceptionMessage the wizard is never null here. If
            // this is called directly with null, no message is chosen, and the fallback below
            // replaces exceptionData, so the flag is lost.
            exceptionData.setOverrideException(true);
            // The message depends on the kind of wizard
            if (wizard != null)
            {
                if (wizard instanceof GatewayWizard)
                {
                    message = getResourceMessage("wizard.select.gateway.feature.not.enabled");
                    moreInfoHyperlink = moreInfoHyperlink + "#printer-service-gateway-feature-not-enabled";
                    message_extension = message_extension
                            + " "
                            + "(EC112)";
                }
                else if (wizard instanceof EmailWizard)
                {
                    message = getResourceMessage("wizard.select.email.feature.not.enabled");
                    moreInfoHyperlink = moreInfoHyperlink + "#printer-service-email-feature-not-enabled";
                    message_extension = message_extension
                            + " "
                            + "(EC113)";
                }
                else
                {
                    // Any wizard that is neither GatewayWizard nor EmailWizard gets the folder
                    // text. It shares the message key with
                    // PSWizardCheckBoxException, but has its own anchor and code.
                    message = getResourceMessage("wizard.select.folder.feature.not.enabled");
                    moreInfoHyperlink = moreInfoHyperlink + "#printer-service-folder-feature-not-enabled";
                    message_extension = message_extension
                            + " "
                            + "(EC114)";
                }
            }
        }
        else if (throwable instanceof PSFeatureNotSupportedException)
        {
            // Example: PSFeatureNotSupportedException gives
            // "#printer-service-feature-not-supported" on the URL and " (EC115)" on the link text,
            // shown under the confirm caption with a single OK button.
            message = getResourceMessage("printer.service.exception.feature.not.supported");
            moreInfoHyperlink = moreInfoHyperlink + "#printer-service-feature-not-supported";
            message_extension = message_extension
                    + " "
                    + "(EC115)";
        }
        else if (throwable instanceof PSNoNetShareCommandPermissionException)
        {
            moreInfoHyperlink = moreInfoHyperlink + "#printer-service-no-net-share";
            message = getResourceMessage("printer.service.exception.command.permission");
            message_extension = message_extension
                    + " "
                    + "(EC116)";
        }

        // An empty message hands off to the unexpected-exception mapper, whose new object drops
        // any override flag set above.
        if (message.equals(""))
        {
            exceptionData = getPrinterServiceUnexpectedExceptionMessages(throwable);
        }
        else
        {
            // Override cases become a confirmation: the confirm caption, the yes label as OK and
            // the no label as cancel. All other cases keep the plain OK text, and their cancel
            // text is written as empty.
            if (exceptionData.isOverrideException())
            {
                caption = getResourceMessage("card.02.device.select.confirm.caption");
                okButtonText = getResourceMessage("card.02.device.select.confirm.yes.button");
                cancelButtonText = getResourceMessage("card.02.device.select.confirm.no.button");
            }

            exceptionData.setCancelButtonText(cancelButtonText);
            exceptionData.setCaption(caption);
            exceptionData.setHyperlink(moreInfoHyperlink);
            exceptionData.setHyperlinkText(message_extension);
            exceptionData.setMessage(message);
            exceptionData.setOkButtonText(okButtonText);
        }

        return exceptionData;
    }


    /**
     * getPrinterServiceUnexpectedExceptionMessages
     * 
     * @param throwable
     * @return GdtExceptionData
     */
    private GdtExceptionData getPrinterServiceUnexpectedExceptionMessages(Throwable throwable)
    {
        // The last stop for throwables that no other printer mapper claimed, and it has no else. A
        // throwable that is none of these four types returns with an empty message, the bare
        // read-me URL, link text with no code and the exception caption.
        GdtExceptionData exceptionData = new GdtExceptionData();

        String cancelButtonText = "";
        String message = "";
        String message_extension = getResourceMessage("service.exception.read.me.link");
        String moreInfoHyperlink = getResourceMessage("application.resources.readme.file.url");
        String caption = getResourceMessage("card.02.device.select.exception.caption");
        String okButtonText = getResourceMessage("device.selection.panel.error.dialog.ok.button.text");

        if (throwable instanceof PSDeviceInvalidResponseException)
        {
            // Example: PSDeviceInvalidResponseException gives the URL plus
            // "#printer-service-invalid-response" and the link text plus " (EC117)", under the
            // exception caption.
            message = getResourceMessage("printer.service.exception.invalid.response");

            moreInfoHyperlink = moreInfoHyperlink + "#printer-service-invalid-response";

            message_extension = message_extension
                    + " "
                    + "(EC117)";
        }
        else if (throwable instanceof PSDeviceNotRespondingException)
        {
            message = getResourceMessage("printer.service.exception.device.not.responding");

            moreInfoHyperlink = moreInfoHyperlink + "#printer-service-not-responding";
            message_extension = message_extension
                    + " "
                    + "(EC118)";

        }
        else if (throwable instanceof PSNoNetworkConnectionException)
        {
            message = getResourceMessage("printer.service.exception.no.network.connection");

            // No network connection uses an anchor without the printer-service prefix and code
            // EC133, but keeps the exception caption like its neighbours.
            moreInfoHyperlink = moreInfoHyperlink + "#no-network-exception";
            message_extension = message_extension
                    + " "
                    + "(EC133)";

        }
        else if (throwable instanceof PrinterServiceException)
        {
            // PrinterServiceException is tested after the specific types above. It gets the
            // abort-dialog title, the generic "nos" message and EC103.
            caption = getResourceMessage("console.application.abort.dialog.title");

            message = getResourceMessage("service.exception.nos");

            moreInfoHyperlink = moreInfoHyperlink + "#printer-service-exception-nos";
            message_extension = message_extension
                    + " "
                    + "(EC103)";
        }

        exceptionData.setCaption(caption);
        exceptionData.setHyperlinkText(message_extension);
        exceptionData.setHyperlink(moreInfoHyperlink);
        exceptionData.setMessage(message);
        exceptionData.setOkButtonText(okButtonText);

        return exceptionData;
    }


    /**
     * @param resourceKey
     * @return The localized resource value
     */
    private String getResourceMessage(String resourceKey)
    {
        // Every string this class shows passes through here, and whatever the bundle returns for a
        // key goes into the dialog data as is.
        return _resourceBundle.getMessage(resourceKey);
    }
}
