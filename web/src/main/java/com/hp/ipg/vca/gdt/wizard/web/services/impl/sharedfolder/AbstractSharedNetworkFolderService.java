/*
 * Base service for managing SMB shared network folders on the local machine, reading its settings
 * from a message lookup supplied by the resource bundle service. Create, delete and discover
 * requests each pass through processFolders, which pins every folder to the local host and hands
 * it to a command that checks its fields and then calls an overridable hook. In this class those
 * hooks and the shortcut methods only raise exceptions, so each operating system's subclass
 * supplies the real work. testShareViaJcifs checks access by writing and deleting a small file
 * over SMB, while testEnvironmentForCreateShare creates and then removes a throwaway share.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.sharedfolder;

import com.hp.ipg.vca.gdt.wizard.web.model.FileSystemPath;
import com.hp.ipg.vca.gdt.wizard.web.model.ISharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.MessageLookup;
import com.hp.ipg.vca.gdt.wizard.web.model.Preconditions;
import com.hp.ipg.vca.gdt.wizard.web.model.SharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFCreateFolderException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFCreateShortcutException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFDeleteFolderException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFDeleteShortcutException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFDiscoverFolderException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFTestShareSmbAuthorizationException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFTestShareSmbException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFTestShareUnknownException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SharedNetworkFolderServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.FileSystemService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.ISharedNetworkFolderService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import jcifs.Config;
import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

import org.apache.log4j.Logger;

abstract class AbstractSharedNetworkFolderService implements ISharedNetworkFolderService {

    /**
     * Instance logger named after the runtime class, so subclass messages appear under the
     * subclass name; LOGGER below always uses this abstract class's name.
     */
    Logger _log = Logger.getLogger(getClass());

    /**
     * Static, so it is shared by all instances and overwritten by each constructor call; the last
     * service built decides its value.
     */
    private static String              _gdtHomeDirectory;
    private static final Logger        LOGGER     = Logger.getLogger(AbstractSharedNetworkFolderService.class);

    private IResourceBundleService     _resourceBundleService;
    private MessageLookup              _messageLookup;
    /**
     * Read from the message lookup at construction for subclasses to use; not set anywhere else in
     * this class.
     */
    protected String                   _hostname;
    protected String                   _domainname;

    public static String getGdetHomeDirectory() {
        return _gdtHomeDirectory;
    }

    public AbstractSharedNetworkFolderService(IResourceBundleService resourceBundleService) {

        // The resource bundle service must be set first, because the message lookup comes from it
        // and every property read below depends on that lookup.
        setResourceBundleService(resourceBundleService);
        setMessageLookup(getResourceBundleService().getMessageLookupObject());
        _gdtHomeDirectory = getMessageLookup().getMessage("gdt.home.directory");

        _hostname = _messageLookup.getMessage("host.hostname");
        _domainname = _messageLookup.getMessage("host.domain");

    }

    /**
     * Tests connectivity to the shared folder by creating and deleting a test file over SMB with the
     * folder's credentials.
     * 
     * @param sharedFolder
     *            the shared folder to test
     */
    public void testShareViaJcifs(ISharedFolder sharedFolder) throws SmbException {
        // The jcifs Config calls below change process-wide client settings, so the last caller's
        // domain, user and password replace those of any earlier call.
        Config.registerSmbURLHandler();

        String host = sharedFolder.getHostName();
        String shareName = sharedFolder.getShareName();
        String domain = sharedFolder.getDomain();
        String userName = sharedFolder.getUserName();
        String password = sharedFolder.getPassword();

        Config.setProperty("jcifs.smb.client.domain", domain);
        Config.setProperty("jcifs.smb.client.username", userName);
        Config.setProperty("jcifs.smb.client.password", password);
        try {
            String localHostName = InetAddress.getLocalHost().getHostName();
            _log.debug("jcifs.netbios.hostname = " + localHostName);
            // Keeps any NetBIOS host name already configured and falls back to the local host name
            // only when none is set; a failed local host lookup is just logged, and the test goes
            // on.
            Config.setProperty("jcifs.netbios.hostname", Config.getProperty("jcifs.netbios.hostname", localHostName));
        } catch (Exception e) {
            _log.debug("Exception found jcifs.netbios.hostname", e);
        }

        // The credentials are also passed to the SmbFile itself, so the location carries its own
        // NTLM authentication in addition to the global properties.
        SmbFile file = formatLocation(host, shareName, domain, userName, password);
        canWeCreateDeleteFileAtLocation(file);
    }

    /**
     * Attempts to create a file (existing or not) and then delete same file to verify proper credentials
     * to access the shared resource.
     * 
     * @param file
     *            the smb file ref to the location
     */
    private void canWeCreateDeleteFileAtLocation(SmbFile file) {
        try {
            // Resolves the probe file name relative to the share URL; this constructor is what can
            // raise MalformedURLException or UnknownHostException for the outer catch blocks.
            SmbFile uncFile = new SmbFile(file, "share-test.txt");
            try {
                // The file need not be new; an existing file of this name is simply opened for
                // writing, and the stream is closed in finally even if the write fails.
                OutputStream logOutStream = uncFile.getOutputStream();
                try {
                    logOutStream.write(new byte[] { 1, 2, 3 });
                    logOutStream.flush();
                } finally {
                    logOutStream.close();
                }

                _log.debug("Create File Success: Location=" + uncFile.getUncPath());

                // A failed delete is only logged as a warning, so the test counts as passed once
                // the write succeeds.
                try {
                    uncFile.delete();
                    _log.debug("Delete File Success: Location=" + uncFile.getUncPath());
                } catch (Exception e) {
                    _log.warn("Unable to delete the shared file. Location=" + uncFile.getUncPath());
                }
            } catch (SmbAuthException e) {
                int ntStatus = e.getNtStatus();
                _log.error("Nt Error Status =" + ntStatus);

                ThrowGdtException.throwit(new SNFTestShareSmbAuthorizationException(
                        "Create/Delete File Failure: Location=" + uncFile.getUncPath() + " " + e.getMessage()));
            } catch (SmbException e) {
                int ntStatus = e.getNtStatus();
                _log.error("Nt Error Status =" + ntStatus);
                ThrowGdtException.throwit(new SNFTestShareSmbException("Create/Delete File Failure: Location="
                        + uncFile.getUncPath() + " " + e.getMessage()));
            } catch (IOException e) {
                ThrowGdtException.throwit(new SNFTestShareUnknownException(
                        "Create/Delete File Failure: IO Exception Location=" + uncFile.getUncPath() + " "
                                + e.getMessage()));
            }
        } catch (MalformedURLException e) {
            // Also written to standard output as well as reported through throwit.
            System.out.println("Create/Delete File Failure: Location=" + file.getUncPath() + " " + e.getMessage());

            ThrowGdtException.throwit(new SNFTestShareUnknownException("Create/Delete File Failure: Malformed URL Location="
                    + file.getUncPath() + " " + e.getMessage()));
        } catch (UnknownHostException e) {
            ThrowGdtException.throwit(new SNFTestShareUnknownException("Create/Delete File Failure: Unknown Host Location="
                    + file.getUncPath() + " " + e.getMessage()));
        }
    }

    /**
     * Formats the SMB location for use.
     * <p>
     * The <code>SmbFile</code> is represented as
     * <p>
     * 
     * <pre>
     * &lt;tt&gt;smb://[domain;[user[:[pass]]]@]Host:[port]/share/[uncPath]&lt;/tt&gt;
     * </pre>
     * <p>
     * NTLM means New Technology Lan Manager 
     * Format shared-name as \\&lt;host-name&gt;\&lt;shared-resource_name&gt;
     * 
     * @param host
     *            The host-name of the shared connection
     * @param shareName
     *            The shared resource name (folder-name)
     * @param domainName
     *            The domain-name
     * @param userName
     *            The user-name for access to the shared resource
     * @param password
     *            The password for the user-name
     * 
     * @return The <tt>SmbFile</tt> representing the resource within the <tt>Host</tt>
     */
    private SmbFile formatLocation(String host, String shareName, String domainName, String userName,
            String password) {

        String uncHostFileName = "smb://" + host + "/" + shareName + "/";
        SmbFile smbFile = null;
        try {
            smbFile = new SmbFile(uncHostFileName, new NtlmPasswordAuthentication(domainName, userName,
                    password));
        } catch (MalformedURLException e) {
            ThrowGdtException.throwit(new SNFTestShareUnknownException(
                    "Malformed URL Exception: Bad host-name or share-name: " + e.getMessage()));
        }
        return smbFile;
    }

    @Override
    public boolean testEnvironmentForCreateShare() throws SharedNetworkFolderServiceException {

        boolean passed = false;
        // A random UUID name keeps the test share from clashing with any existing share or folder.
        String testFolder = UUID.randomUUID().toString();
        // The UUID is appended directly to this path, so the configured scan directory must end
        // with a path separator, for example "C:\scans\" giving "C:\scans\<uuid>".
        String path = _messageLookup.getMessage("scan.dir");
        String user = _messageLookup.getMessage("user.name");
        // A fixed non-empty password is enough to pass the create and delete preconditions.
        String password = "dummypassword";

        _log.debug("Create test folder = " + testFolder);
        ISharedFolder folder = new SharedFolder();
        folder.setUserName(user);
        folder.setPassword(password);
        folder.setShareName(testFolder);
        folder.setFileSystemPath(path + testFolder);

        try {
            List<ISharedFolder> folders = new LinkedList<ISharedFolder>();
            folders.add(folder);
            _log.debug("Create share for the test folder = " + testFolder);
            // Create, delete and directory removal run in this order; if any step fails, the later
            // ones are skipped, which can leave the share or folder in place.
            createShares(folders);
            _log.debug("Remove share for the test folder = " + testFolder);
            deleteShares(folders);
            FileSystemService fileSystem = new FileSystemService();
            _log.debug("Remove the test folder = " + path + testFolder);
            fileSystem.removeDirectory(new FileSystemPath(path + testFolder));
            passed = true;
        } catch (Throwable e) {
            _log.error("testEnvironmentFroCreateShare failure. " + e.getMessage());
        }
        return passed;
    }

    @Override
    public boolean testIsGrantAllowed() {

        // This base class always reports that granting is not allowed; subclasses may override it.
        return false;
    }

    @Override
    public List<ISharedFolder> createShares(List<ISharedFolder> folders) {
        return processFolders(folders, new IShareCRUDCommand() {
            @Override
            public List<ISharedFolder> execute(ISharedFolder folder) {

                // Create and delete check the same four fields before calling the hook, so a
                // subclass hook can rely on a non-empty user name, password, share name and file
                // system path.
                Preconditions.checkNotNull(folder);
                Preconditions
                        .checkArgument(folder.getUserName() != null && !folder.getUserName().isEmpty(),
                                "Username == null or Username == EMPTY");
                Preconditions
                        .checkArgument(folder.getPassword() != null && !folder.getPassword().isEmpty(),
                                "Password == null or Password == EMPTY");
                Preconditions.checkArgument(folder.getShareName() != null && !folder.getShareName().isEmpty(),
                        "ShareName == null or ShareName == EMPTY");
                Preconditions.checkArgument(folder.getFileSystemPath() != null
                        && !folder.getFileSystemPath().isEmpty(),
                        "FileSystemPath == null or FileSystemPath == EMPTY");

                return createSharedFolder(folder);
            }
        });
    }

    @Override
    public List<ISharedFolder> deleteShares(List<ISharedFolder> folders) {
        return processFolders(folders, new IShareCRUDCommand() {
            @Override
            public List<ISharedFolder> execute(ISharedFolder folder) {

                Preconditions.checkNotNull(folder);
                Preconditions
                        .checkArgument(folder.getUserName() != null && !folder.getUserName().isEmpty(),
                                "Username == null or Username == EMPTY");
                Preconditions
                        .checkArgument(folder.getPassword() != null && !folder.getPassword().isEmpty(),
                                "Password == null or Password == EMPTY");
                Preconditions.checkArgument(folder.getShareName() != null && !folder.getShareName().isEmpty(),
                        "ShareName == null or ShareName == EMPTY");
                Preconditions.checkArgument(folder.getFileSystemPath() != null
                        && !folder.getFileSystemPath().isEmpty(),
                        "FileSystemPath == null or FileSystemPath == EMPTY");

                return deleteSharedFolder(folder);
            }
        });
    }

    @Override
    public List<ISharedFolder> discoverShares(List<ISharedFolder> folders) {
        // Discovery checks only the user name and password, so the share name and path may be
        // empty when discoverSharedFolder runs.
        return processFolders(folders, new IShareCRUDCommand() {
            @Override
            public List<ISharedFolder> execute(ISharedFolder folder) {

                Preconditions.checkNotNull(folder);
                Preconditions
                        .checkArgument(folder.getUserName() != null && !folder.getUserName().isEmpty(),
                                "Username == null or Username == EMPTY");
                Preconditions
                        .checkArgument(folder.getPassword() != null && !folder.getPassword().isEmpty(),
                                "Password == null or Passworkd == EMPTY");

                return discoverSharedFolder(folder);
            }
        });
    }

    protected IResourceBundleService getResourceBundleService() {
        return _resourceBundleService;
    }

    protected void setResourceBundleService(IResourceBundleService resourceBundleService) {
        _resourceBundleService = resourceBundleService;
    }

    /**
     * Sets the folder's host name and IP address to those of the local host.
     */
    private ISharedFolder constrainFolderToLocalHost(ISharedFolder folder) {
        try {
            InetAddress localHost = InetAddress.getLocalHost();
            folder.setHostName(localHost.getCanonicalHostName());
            folder.setIpAddress(localHost.getHostAddress());
        } catch (UnknownHostException e) {
            LOGGER.debug(e.getMessage());
        }

        return folder;
    }

    /**
     * One create, delete or discover step applied by processFolders to a single folder.
     */
    private interface IShareCRUDCommand {

        List<ISharedFolder> execute(ISharedFolder folder);
    }

    /**
     * Requires a non-null, non-empty list; each folder is pinned to the local host and run in list
     * order, but only the list from the last folder is returned, so with three folders the results
     * of the first two are dropped.
     */
    private List<ISharedFolder> processFolders(List<ISharedFolder> folders, IShareCRUDCommand executor) {
        List<ISharedFolder> result = null;

        Preconditions.checkNotNull(folders);
        Preconditions.checkArgument(folders.size() > 0);

        for (ISharedFolder sf : folders) {

            result = executor.execute(constrainFolderToLocalHost(sf));
        }

        return result;
    }

    protected void setMessageLookup(MessageLookup messageLookup) {
        _messageLookup = messageLookup;
    }

    protected MessageLookup getMessageLookup() {
        return _messageLookup;
    }

    /**
     * Default for an unsupported platform; subclasses override this to create the share and return
     * the resulting folders.
     */
    protected List<ISharedFolder> createSharedFolder(ISharedFolder folder) {
        ThrowGdtException.throwit(new SNFCreateFolderException(
                "Attempting to create a share on an Unsupported/Unknown/Unimplemented Operating System"));
        return null;
    }

    protected List<ISharedFolder> deleteSharedFolder(ISharedFolder folder) {
        ThrowGdtException.throwit(new SNFDeleteFolderException(
                "Attempting to delete a share on an Unsupported/Unknown/Unimplemented Operating System"));
        return null;
    }

    /**
     * Also used by doesSharedFolderExist and findSharedFolder, which loop over its result, so an
     * override must return a list and never null.
     */
    protected List<ISharedFolder> discoverSharedFolder(ISharedFolder folder) {
        ThrowGdtException.throwit(new SNFDiscoverFolderException(
                "Attempting to discover a share on an Unsupported/Unknown/Unimplemented Operating System"));
        return null;
    }

    @Override
    public ISharedFolder makeShortcutOnDesktop(ISharedFolder folder) {
        ThrowGdtException.throwit(new SNFCreateShortcutException(
                "Attempting to make a shortcut on an Unsupported/Unknown Operating System"));
        return null;
    }

    @Override
    public ISharedFolder deleteShortcutOnDesktop(ISharedFolder folder) {
        ThrowGdtException.throwit(new SNFDeleteShortcutException(
                "Attempting to delete a shortcut on an Unsupported/Unknown Operating System"));
        return null;
    }

    /**
     * A share of the same name must lie at the same file system path. The other checks run only
     * when the share names differ, and the first throwit leaves the method if it throws.
     */
    protected void validateExistingSharedFolder(ISharedFolder folder, ISharedFolder existingFolder) {
        // Both folders need a non-null file system path and share name here; a null from folder
        // would raise NullPointerException before any throwit.
        if (!folder.getFileSystemPath().equals(existingFolder.getFileSystemPath())) {
            ThrowGdtException.throwit(new SNFCreateFolderException("Shared folder " + folder.getShareName()
                    + " exists in an incompatible form. Different file system path."));
        }
        if (!folder.getShareName().equals(existingFolder.getShareName())) {
            ThrowGdtException.throwit(new SNFCreateFolderException("Shared folder " + folder.getShareName()
                    + " exists in an incompatible form. Permissions can not be verified."));

            if (!folder.getUncPath().equals(existingFolder.getUncPath())) {
                ThrowGdtException.throwit(new SNFCreateFolderException("Shared folder " + folder.getShareName()
                        + " exists in an incompatible form. UNC does not match,"));
            }
            if (!folder.getDomain().equals(existingFolder.getDomain())) {
                ThrowGdtException.throwit(new SNFCreateFolderException("Shared folder " + folder.getShareName()
                        + " exists in an incompatible form. Domain does not match,"));
            }
            if (!folder.getHostName().equals(existingFolder.getHostName())) {
                ThrowGdtException.throwit(new SNFCreateFolderException("Shared folder " + folder.getShareName()
                        + " exists in an incompatible form. Hostname does not match,"));
            }
        }
    }

    /**
     * Matches on share name alone with case-sensitive equals and stops at the first match.
     */
    private boolean doesSharedFolderExist(ISharedFolder folderToCheckFor) {
        boolean exists = false;
        List<ISharedFolder> foldersFound = this.discoverSharedFolder(folderToCheckFor);
        for (ISharedFolder folderFound : foldersFound) {
            if (folderToCheckFor.getShareName().equals(folderFound.getShareName())) {

                exists = true;
                break;
            }
        }
        return exists;
    }

    /**
     * Returns the first discovered folder with exactly the same share name, or null when none
     * matches.
     */
    protected ISharedFolder findSharedFolder(ISharedFolder folderToCheckFor) {
        ISharedFolder foundSharedFolder = null;
        List<ISharedFolder> foldersFound = this.discoverSharedFolder(folderToCheckFor);
        for (ISharedFolder folderFound : foldersFound) {
            if (folderToCheckFor.getShareName().equals(folderFound.getShareName())) {
                foundSharedFolder = folderFound;
                break;
            }
        }
        return foundSharedFolder;
    }

    protected void createDirectory(ISharedFolder folder) {

        _log.debug("Creating directory(s) for = " + folder.getFileSystemPath());
        try {
            File dir = new File(folder.getFileSystemPath());
            // mkdirs also creates any missing parent directories; its boolean result is not
            // checked, so only a thrown exception, such as a SecurityException, leads to the
            // SNFCreateFolderException below.
            dir.mkdirs();
        } catch (Exception e) {
            _log.error("Unable to create directory " + folder.getFileSystemPath());
            ThrowGdtException.throwit(new SNFCreateFolderException("Error creating shared folder ("
                    + folder.getShareName() + ")", e));
        }
    }

    protected void removeDirectory(ISharedFolder folder) {

        try {
            File dir = new File(folder.getFileSystemPath());
            // Only requests deletion when the JVM exits normally, so the directory stays in place
            // for the rest of the run, and like File.delete it removes a directory only if it is
            // then empty.
            dir.deleteOnExit();
        } catch (Exception e) {

            _log.error("Unable to remove directory " + folder.getFileSystemPath());
        }
    }

    /**
     * Builds a numbered, one-per-line listing for log output; two folders give "\n  1  a -> p ->
     * u\n  2  b -> q -> v\n", and an empty list gives just "\n".
     */
    protected String displayFolders(List<ISharedFolder> folders) {
        String display = "";
        int i = 1;
        for (ISharedFolder folder : folders) {
            display += "\n  " + i++ + "  " + folder.getShareName() + " -> " + folder.getPath() + " -> "
                    + folder.getUncPath();
        }
        display += "\n";
        return display;
    }

}
