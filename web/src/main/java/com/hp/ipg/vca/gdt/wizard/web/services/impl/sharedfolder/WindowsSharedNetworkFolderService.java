/*
 * Creates, lists and removes Windows network shares by running the `net share` command through
 * Apache Commons Exec, and creates or removes desktop `.lnk` shortcuts to those shares.
 * createSharedFolder asks the inherited findSharedFolder for an existing share and validates it if
 * one is found; otherwise it makes the directory and runs `net share name=path`, adding a /GRANT
 * argument when a resource-bundle setting allows it. deleteSharedFolder runs `net share name
 * /delete`, and discoverSharedFolder captures the `net share` listing and hands it to
 * processResults, which turns name/path pairs into SharedFolder objects. The shortcut methods
 * build `<desktop><sep><shareName>.lnk` from the "host.desktop" message and reject any location
 * whose canonical parent is not exactly the desktop folder. Errors are passed to
 * ThrowGdtException.throwit wrapped in the matching SNF exception type.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.sharedfolder;

import com.hp.ipg.vca.gdt.wizard.web.model.ISharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.Preconditions;
import com.hp.ipg.vca.gdt.wizard.web.model.SharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFCreateFolderException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFCreateShortcutException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFDeleteShortcutException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFDiscoverFolderException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.WindowsShortcut;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteException;
import org.apache.commons.exec.ExecuteWatchdog;
import org.apache.commons.exec.PumpStreamHandler;
import org.apache.log4j.Logger;

/**
 * Package-private and final, so instances can only be built inside this package; the constructor
 * hands the message lookup to the base class, and it supplies the desktop path, the grant flag and
 * the OS name.
 */
final class WindowsSharedNetworkFolderService extends AbstractSharedNetworkFolderService {

    private static final String WINDOWS_EXPLORER_EXE = "c:\\Windows\\explorer.exe";
    static final Logger _log = Logger.getLogger(WindowsSharedNetworkFolderService.class);
    /**
     * Watchdog limit in milliseconds (15 seconds) for each external `net` process; a process still
     * running after that is killed and execute fails.
     */
    private static final int EXECUTOR_WATCHDOG_TIMEOUT = 15000;
    /**
     * Only exit code 0 counts as success for these executors; any other code makes execute throw
     * ExecuteException.
     */
    private static final int EXIT_STATUS = 0;

    protected WindowsSharedNetworkFolderService(
            final IResourceBundleService messageLookupInp) {
        super(messageLookupInp);
    }

    @Override
    public ISharedFolder deleteShortcutOnDesktop(final ISharedFolder sharedFolder) {
        final String desktop = getMessageLookup().getMessage("host.desktop");
        final String shortCutName = desktop + System.getProperty("file.separator") + sharedFolder.getShareName() + ".lnk";
        File f = new File(shortCutName);
        // A share name containing separators or "..", such as "..\x", puts the shortcut outside
        // the desktop, so it is refused before anything is touched.
        if (!isDirectlyInFolder(desktop, f)) {
            ThrowGdtException.throwit(new SNFDeleteShortcutException("File " + shortCutName + " could not be deleted.", null));
            return sharedFolder;
        }
        // A shortcut that is already missing counts as deleted, so calling this twice is not an
        // error.
        if (!f.exists()){
            return sharedFolder;
        }
        // Starts as true so that only a delete() that returns false reaches the second throwit; if
        // delete() throws, the catch block reports it with the cause attached.
        boolean deleted = true;
        try {
            deleted = new File(shortCutName).delete();
        } catch (Exception e) {
            ThrowGdtException.throwit(new SNFDeleteShortcutException("File " + shortCutName + " could not be deleted.", e));
        }
        if (!deleted) {
            ThrowGdtException.throwit(new SNFDeleteShortcutException("File " + shortCutName + " could not be deleted.", null));
        }
        return sharedFolder;
    }

    @Override
    public ISharedFolder makeShortcutOnDesktop(final ISharedFolder sharedFolder) {
        final String desktop = getMessageLookup().getMessage("host.desktop");
        final String shortCutName = desktop + System.getProperty("file.separator") + sharedFolder.getShareName() + ".lnk";
        File f = new File(shortCutName);
        if (!isDirectlyInFolder(desktop, f)) {
            ThrowGdtException.throwit(new SNFCreateShortcutException("Invalid shortcut location " + shortCutName + ".", null));
            return sharedFolder;
        }
        // An existing shortcut is left as it is and not rewritten, even if it points somewhere
        // else.
        if (f.exists()){
            _log.debug("WindowsShortcut " + shortCutName + " already exists, so continue.");
        }else {
            makeShortCutOnDesktopImpl_2(sharedFolder, desktop, shortCutName);
        }
        return sharedFolder;
    }

    private static boolean isDirectlyInFolder(final String folder, final File file) {
        try {
            final File base = new File(folder + System.getProperty("file.separator")).getCanonicalFile();
            final File parent = file.getCanonicalFile().getParentFile();
            return parent != null && base.equals(parent);
        } catch (final IOException e) {
            return false;
        }
    }

    /**
     * Builds a shortcut whose program is explorer.exe and whose command line is the share's
     * file-system path, so opening it shows the folder in Explorer. It is created in the
     * shortcut's parent directory, which the callers have already checked to be the desktop. Any
     * Throwable, Errors included, is wrapped as SNFCreateShortcutException.
     */
    private void makeShortCutOnDesktopImpl_2(final ISharedFolder sharedFolder, final String desktop, final String shortCutName) {
        final String targetName = sharedFolder.getShareName();
        final File targetLoc = new File(sharedFolder.getFileSystemPath());
        final File shortCutLoc = new File(shortCutName);
        WindowsShortcut shortcut;
        try{

            _log.debug("Construct shortcut name =" + targetName + " target=" + targetLoc.getPath());
            shortcut = new WindowsShortcut(targetName, new File(WINDOWS_EXPLORER_EXE));
            shortcut.commandLine = targetLoc.getPath();
            _log.debug("Create shortcut name =" + targetName + " location=" + shortCutLoc);
            shortcut.create(shortCutLoc.getParentFile());
        }catch(final Throwable e){
            ThrowGdtException.throwit(new SNFCreateShortcutException("File not found on shortcut creation.", e));
            return;
        }
    }

    /**
     * Alternative route that writes a VBScript file named tempshortcut.vbs, relative to the
     * process working directory, and runs it with wscript.exe. The shortcut name, target path and
     * desktop are placed directly inside quoted VBScript strings. Runtime.exec does not wait for
     * the script to finish, so the file is only marked for deletion when the JVM exits rather than
     * deleted right away.
     */
    private void makeShortCutOnDesktopImpl_1(final ISharedFolder sharedFolder, final String desktop, final String shortCutName) {
        File vbsFile = new File("tempshortcut.vbs");
        final String targetLocation = sharedFolder.getFileSystemPath();
        final String shortCutBody =
                "Set sh = CreateObject(\"WScript.Shell\")\n" +
                        "Set shortcut = sh.CreateShortcut(\"" + shortCutName + "\")\n" +
                        "shortcut.TargetPath = \"explorer.exe\"\n" +
                        "shortcut.Arguments = \"" + targetLocation + "\"\n" +
                        "shortcut.WindowStyle = 1\n" +
                        "shortcut.Hotkey = \"CTRL+SHIFT+F\"\n" +
                        "shortcut.IconLocation = \"explorer.exe, 1\"\n" +
                        "shortcut.Description = \"WindowsShortcut Script\"\n" +
                        "shortcut.WorkingDirectory = \"" + desktop + "\"\n" +
                        "shortcut.Save";
        try {
            FileOutputStream fos = new FileOutputStream(vbsFile);
            fos.write(shortCutBody.getBytes());
            fos.close();
            Runtime.getRuntime().exec("wscript.exe " + vbsFile.getAbsolutePath());
        } catch (final FileNotFoundException e) {
            ThrowGdtException.throwit(new SNFCreateShortcutException("File not found on shortcut creation.", e));
            return;
        } catch (final IOException e) {
            ThrowGdtException.throwit(new SNFCreateShortcutException("IO Exception on shortcut creation.", e));
            return;
        } finally {
            vbsFile.deleteOnExit();
        }
    }

    @Override
    protected List<ISharedFolder> createSharedFolder(ISharedFolder sharedFolder) {

        // The first check tests the UNC path for null and the user name for emptiness; the user
        // name is later placed in the /GRANT argument.
        Preconditions.checkArgument(sharedFolder.getUncPath() != null &&
                                            !sharedFolder.getUserName().isEmpty(),
                                    "UNC Path == null or UNC Path == EMPTY");

        Preconditions.checkArgument(sharedFolder.getFileSystemPath() != null &&
                                            !sharedFolder.getFileSystemPath().isEmpty(),
                                    "File Path == null or File Path == EMPTY");

        List<ISharedFolder> sharedFolders = new LinkedList<ISharedFolder>();


        // When a share already exists, the requested folder object, not the one that was found, is
        // returned after validateExistingSharedFolder has compared the two.
        ISharedFolder existingFolder = findSharedFolder(sharedFolder);

        if (existingFolder != null) { // share folder already exists
            _log.debug("Shared folder already exists.  name = " + sharedFolder.getShareName());
            validateExistingSharedFolder(sharedFolder, existingFolder);
            sharedFolders.add(sharedFolder);
        } else { // share folder doesn't exist, create it.

            File filePath = new File(sharedFolder.getFileSystemPath());
            // mkdirs also creates any missing parent directories; afterwards the parent must be
            // writable, or the request fails even though the directory now exists.
            if (!filePath.exists()) { // doesn't exist
                if (!filePath.mkdirs()) {
                    _log.debug("Couldn't make the folder directory. Error creating file path:  (" + filePath.getPath() + ")");
                    ThrowGdtException.throwit(new SNFCreateFolderException("Error creating file path:  (" + filePath.getPath() + ")"));
                }
                if (!filePath.getParentFile().canWrite()) {
                    _log.debug("Not a writeable folder path. Error creating file path:  (" + filePath.getPath() + ")");
                    ThrowGdtException.throwit(new SNFCreateFolderException("Error creating file path:  (" + filePath.getPath() + ")"));
                }
            }

            // path exists, now make the shared folder

            if (filePath.isDirectory()) {
                // Produces, for example, `net share docs=C:\data\docs /GRANT:user,FULL`;
                // CommandLine.addArgument quotes arguments that contain spaces.
                CommandLine cmdLine = CommandLine.parse("net");
                cmdLine.addArgument("share");
                cmdLine.addArgument(sharedFolder.getShareName() + "=" + filePath.getPath());
                if (isGrantAllowed()) {
                    cmdLine.addArgument("/GRANT:" + sharedFolder.getUserName() + ",FULL");
                }
                sharedFolders = executeCommand(sharedFolder, cmdLine, "Error creating shared folder");
            } else {
                // The path exists but is not a directory. It is deleted and an error is raised in
                // both branches; only the message says whether the delete worked.
                if (filePath.delete()) {
                    _log.debug("Error, specified file path :  (" + filePath.getPath() + ") is NOT a valid directory path.");
                    ThrowGdtException.throwit(new SNFCreateFolderException("Error, specified file path :  (" + filePath.getPath() + ") is NOT a valid directory path."));
                } else {
                    _log.debug("Error, deleting file path :  (" + filePath.getPath() + ")");
                    ThrowGdtException.throwit(new SNFCreateFolderException("Error, deleting file path :  (" + filePath.getPath() + ")"));
                }
            }
        }

        return sharedFolders;
    }

    /**
     * Lower-cases the configured value and looks for "true" as a substring, so "TRUE" or "True"
     * also enable the grant; a null message would throw NullPointerException here.
     */
    private boolean isGrantAllowed() {

        final String LOOKUP_KEY = "application.resources.is.net.share.grant.allowed";

        String value = getMessageLookup().getMessage(LOOKUP_KEY);
        value = value.toLowerCase();
        return value.contains("true") ? true : false;

    }

    @Override
    public boolean testIsGrantAllowed() {
        _log.debug("testIsGrantAllowed.");
        boolean isGrantAllowed = false;
        String cmd = "net";
        CommandLine cmdLine = CommandLine.parse(cmd);
        cmdLine.addArgument("share");
        cmdLine.addArgument("/help");
        DefaultExecutor executor = new DefaultExecutor();
        executor.setExitValues(new int[]{0, 1});
        ExecuteWatchdog watchdog = new ExecuteWatchdog(EXECUTOR_WATCHDOG_TIMEOUT);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        PumpStreamHandler streamHandler = new PumpStreamHandler(outputStream, outputStream);
        executor.setStreamHandler(streamHandler);
        executor.setWatchdog(watchdog);
        try {
            _log.debug(cmdLine.toString());
            executor.execute(cmdLine);
            String results = outputStream.toString();
            _log.debug("grant allowed results = " + results);
            if (results.toLowerCase().contains("grant")) {
                _log.debug("grant allowed");
                isGrantAllowed = true;
            }
        }catch (Exception e){
            _log.debug("search for grant got an exception - "+ e.getMessage(),e);
        }
        return isGrantAllowed;
    }

    private boolean isWin7OS () {
        final String LOOKUP_KEY = "os.name";

        String value = getMessageLookup().getMessage(LOOKUP_KEY);
        value = value.toUpperCase();
        // The leading space means "WINDOWS 7" matches but a 7 inside another number such as "2017"
        // does not.
        return value.contains(" 7") ? true : false;
    }
    private boolean isVistaOS () {
        final String LOOKUP_KEY = "os.name";

        String value = getMessageLookup().getMessage(LOOKUP_KEY);
        value = value.toUpperCase();
        // Case-insensitive test for "VISTA" in the OS name taken from the message lookup.
        return value.contains("VISTA") ? true : false;
    }

    @Override
    protected List<ISharedFolder> deleteSharedFolder(final ISharedFolder sharedFolder) {
        List<ISharedFolder> sharedFolders = null;

        // The share name is what identifies the share in the delete command, so it must be present
        // and non-empty.
        Preconditions.checkArgument(sharedFolder.getShareName() != null &&
                                            !sharedFolder.getShareName().isEmpty(),
                                    "Sharename == null or Sharename == EMPTY");

        // Builds `net share <name> /delete`; any failure is reported through executeCommand as
        // SNFCreateFolderException carrying the delete message.
        CommandLine cmdLine = CommandLine.parse("net");
        cmdLine.addArgument("share");
        cmdLine.addArgument(sharedFolder.getShareName());
        cmdLine.addArgument("/delete");
        DefaultExecutor executor = new DefaultExecutor();
        executor.setExitValue(EXIT_STATUS);
        executor.setWatchdog(new ExecuteWatchdog(EXECUTOR_WATCHDOG_TIMEOUT));
        sharedFolders = executeCommand(sharedFolder, cmdLine, "Error deleting shared folder");
        return sharedFolders;
    }

    /**
     * Runs the command with exit code 0 required and the 15-second watchdog, and discards its
     * output. On success it returns a new list holding only the given folder. ExecuteException,
     * IOException and any other Exception are all logged and wrapped as SNFCreateFolderException
     * with errorMsg and the share name, and sharedFolders stays null on those paths.
     */
    private List<ISharedFolder> executeCommand(
            final ISharedFolder sharedFolder,
            CommandLine cmdLine,
            String errorMsg) {
        List<ISharedFolder> sharedFolders = null;
        DefaultExecutor executor = new DefaultExecutor();
        executor.setExitValue(EXIT_STATUS);
        executor.setWatchdog(new ExecuteWatchdog(EXECUTOR_WATCHDOG_TIMEOUT));
        try {
            executor.execute(cmdLine);
            sharedFolders = new LinkedList<ISharedFolder>();
            sharedFolders.add(sharedFolder);
        } catch (ExecuteException ee) {
            _log.debug(errorMsg + " (" + sharedFolder.getShareName() + ")", ee);
            ThrowGdtException.throwit(new SNFCreateFolderException(errorMsg + " (" + sharedFolder.getShareName() + ")", ee));
        } catch (IOException ie) {
            _log.debug(errorMsg + " (" + sharedFolder.getShareName() + ")", ie);
            ThrowGdtException.throwit(new SNFCreateFolderException(errorMsg + " (" + sharedFolder.getShareName() + ")", ie));
        } catch (Exception e) {
            _log.debug(errorMsg + " (" + sharedFolder.getShareName() + ")", e);
            ThrowGdtException.throwit(new SNFCreateFolderException(errorMsg + " (" + sharedFolder.getShareName() + ")", e));
        }
        return sharedFolders;
    }

    @Override
    protected List<ISharedFolder> discoverSharedFolder(ISharedFolder sharedFolder) {
        List<ISharedFolder> sharedFolders = null;
        CommandLine cmdLine = CommandLine.parse("net");
        cmdLine.addArgument("share");
        DefaultExecutor executor = new DefaultExecutor();
        executor.setExitValue(EXIT_STATUS);
        ExecuteWatchdog watchdog = new ExecuteWatchdog(EXECUTOR_WATCHDOG_TIMEOUT);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        PumpStreamHandler streamHandler = new PumpStreamHandler(outputStream, outputStream);
        executor.setStreamHandler(streamHandler);
        executor.setWatchdog(watchdog);
        // executeCommand first runs the same `net share` listing without capturing output, so a
        // failing command is raised from there before the captured run below.
        executeCommand(sharedFolder, cmdLine, "Error deleting shared folder");

        try {
            _log.debug("Execute: " + cmdLine.toString());
            executor.execute(cmdLine);
            // The stream handler has pumped both stdout and stderr into this buffer; toString
            // decodes it with the platform default charset.
            final String results = outputStream.toString();
            sharedFolders = processResults(results);
        } catch (ExecuteException ee) {
            _log.debug("Error discover shared folder (" + sharedFolder.getShareName() + ")", ee);
            ThrowGdtException.throwit(new SNFDiscoverFolderException("Error discover shared folder (" + sharedFolder.getShareName() + ")", ee));
        } catch (IOException ie) {
            _log.debug("Error discover shared folder (" + sharedFolder.getShareName() + ")", ie);
            ThrowGdtException.throwit(new SNFDiscoverFolderException("Error discover shared folder (" + sharedFolder.getShareName() + ")", ie));
        } catch (Exception e) {
            _log.debug("Error discover shared folder (" + sharedFolder.getShareName() + ")", e);
            ThrowGdtException.throwit(new SNFDiscoverFolderException("Error discover shared folder (" + sharedFolder.getShareName() + ")", e));
        }
        return sharedFolders;
    }

    /**
     * Parses `net share` output into SharedFolder objects. Each line is normalized, header and
     * dashed separator lines are skipped, and the remaining tokens are queued as alternating name
     * and path entries. A line with two tokens, such as "docs C:\data\docs", gives one pair. A
     * long name printed alone on its own line, followed by its path alone on the next line, is
     * paired across both lines. Lines with more than two tokens, such as "C$ C:\ Default share" or
     * a closing status sentence, are dropped.
     */
    private List<ISharedFolder> processResults(String results) {
        List<ISharedFolder> sharedFolders = new ArrayList<ISharedFolder>();
        String[] records = results.split("\n");
        List<String> recordList = new ArrayList<String>();

        for (String line : records ) {
            // Splitting on "\n" leaves a trailing "\r" from CRLF output; trim removes it, and runs
            // of spaces or tabs are collapsed so split(" ") yields one token per column.
            line = line.trim().replaceAll("\\s+"," ");

            if (!line.equals("") && !line.contains("Share name") && !line.contains("-----------")) {
                String[] parts = line.split(" ");
                if (parts.length > 2) {
                    _log.debug("parsing \"share net\" result - parts > 2 - line ignored: " + line);
                    // A name waiting for its path on this line is dropped with it, to keep pairing.
                    if (recordList.size() % 2 == 1) {
                        recordList.remove(recordList.size() - 1);
                    }
                } else if (parts.length == 1) {
                    parts[0] = parts[0].trim();
                    recordList.add(parts[0]);
                } else { // must be == 2
                    parts[0] = parts[0].trim();
                    parts[1] = parts[1].trim();
                    recordList.add(parts[0]);
                    recordList.add(parts[1]);
                }
            }
        }
         // Integer division ignores an unpaired final entry; for example, 5 queued entries give 2
         // folders.
         int numberOfFolders = recordList.size()/2;
         for (int i = 0; i < numberOfFolders; i++) {
             int base = i * 2;
             String shareName = recordList.get(base);
             String filePath = recordList.get(base + 1);
             ISharedFolder sharedfolder = new SharedFolder();
             sharedfolder.setShareName(shareName);
             sharedfolder.setFileSystemPath(filePath);
             // Domain and host come from the base-class fields _domainname and _hostname; the UNC
             // path is built as \\host\share, for example \\srv\docs.
             sharedfolder.setDomain(_domainname);
             sharedfolder.setHostName(_hostname);
             sharedfolder.setUncPath("\\\\" + _hostname + "\\" + shareName);
             sharedFolders.add(sharedfolder);
         }

        return sharedFolders;
    }

}
