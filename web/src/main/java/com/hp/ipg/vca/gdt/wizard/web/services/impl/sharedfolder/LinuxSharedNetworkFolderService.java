/*
 * Manages Samba user shares on Linux by running external commands through Apache Commons Exec.
 * createSharedFolder makes the directory if needed and runs "net usershare add";
 * deleteSharedFolder runs "net usershare delete" against a named host with a user name and
 * password; discoverSharedFolder runs "net usershare info" and parses its text into folder
 * objects. Desktop shortcuts are symbolic links made with "ln -s" and removed with File.delete,
 * and both find their path through getShorcutName, which reads the desktop location and separator
 * from the message lookup. Each command runs in a new DefaultExecutor that accepts only exit
 * status 0 and has a watchdog timeout. Failures are wrapped in the matching SNF exception type and
 * passed to ThrowGdtException.throwit.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.sharedfolder;

import com.hp.ipg.vca.gdt.wizard.web.model.ISharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.SharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFCreateFolderException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFCreateShortcutException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFDeleteFolderException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFDeleteShortcutException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFDiscoverFolderException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SharedNetworkFolderServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteException;
import org.apache.commons.exec.ExecuteWatchdog;
import org.apache.commons.exec.PumpStreamHandler;
import org.apache.commons.exec.environment.EnvironmentUtils;
import org.apache.log4j.Logger;

/**
 * Package-private and final, so only code in this package builds it, such as the dispatcher that
 * picks it when os.name contains "linux".
 */
final class LinuxSharedNetworkFolderService extends AbstractSharedNetworkFolderService
{
    private static final String MKDIR_PERMISSIONS   = "--mode=777";
    /**
     * ACL argument for net usershare add, granting full access to Everyone on the new share.
     */
    private static final String NET_PERMISSION      = "Everyone:F";
    private static final String NET_COMMENT         = "Added by SharedFolder Wizard";
    private static final String NET_COMMAND         = "net";
    private static final String NET_SHARE_ARG       = "usershare";
    private static final String NET_ADD_ARG         = "add";
    private static final String NET_DELETE_ARG         = "delete";
    private static final String NET_USERNAME_ARG    = "-U";
    private static final String NET_SERVER_NAME_ARG = "-S";

    /**
     * Base watchdog timeout in milliseconds: share creation uses 15000 ms, while delete, shortcut
     * and discover use four times this, 60000 ms.
     */
    private static final int EXECUTOR_WATCHDOG_TIMEOUT = 15000;
    /**
     * Only exit code treated as success; with setExitValue, DefaultExecutor throws
     * ExecuteException for any other code.
     */
    private static final int EXIT_STATUS = 0;

    protected LinuxSharedNetworkFolderService(IResourceBundleService resourceBundleService)
    {
        super(resourceBundleService);
    }

    @Override
    protected List<ISharedFolder> createSharedFolder(ISharedFolder sharedFolder)
    {
        // Starts empty and receives the requested folder only when an existing share is accepted
        // or the net command succeeds.
        List<ISharedFolder> sharedFolders = new LinkedList<ISharedFolder>();

        // When a matching share already exists, the net command is skipped entirely.
        ISharedFolder foundSharedFolder = findSharedFolder(sharedFolder);

        if (foundSharedFolder != null)
        {
            // Both the request and the found share go to validateExistingSharedFolder; the
            // requested object, not the found one, is what goes into the result.
            validateExistingSharedFolder(sharedFolder, foundSharedFolder);
            sharedFolders.add(sharedFolder);
        }
        else
        {
            DefaultExecutor executor = new DefaultExecutor();

            // The directory is created only when it is missing, so an existing path is reused as
            // it is.
            File folder = new File (sharedFolder.getFileSystemPath()); 
            if (!folder.exists())
            {
                createDirectory(sharedFolder);
            }

            // Write access is checked on the parent of the share directory, not on the directory
            // itself.
            if (!folder.getParentFile().canWrite())
            {
                String msg = "Error creating file path: " + " ("
                 + folder.getPath() + ")";
                _log.debug("Not a writeable folder path. " + msg);
                ThrowGdtException.throwit(new SharedNetworkFolderServiceException(msg));
            }
            
            // Builds: net usershare add <shareName> <path> <comment> Everyone:F; addArgument
            // quotes values that contain spaces, such as the comment text.
            CommandLine cmdLine = CommandLine.parse(NET_COMMAND);

            cmdLine.addArgument(NET_SHARE_ARG);
            cmdLine.addArgument(NET_ADD_ARG);
            cmdLine.addArgument(sharedFolder.getShareName());
            cmdLine.addArgument(sharedFolder.getFileSystemPath());
            cmdLine.addArgument(NET_COMMENT);
            cmdLine.addArgument(NET_PERMISSION);

            executor.setExitValue(EXIT_STATUS);
            // The watchdog kills the net process once it has run for 15000 ms.
            executor.setWatchdog(new ExecuteWatchdog(EXECUTOR_WATCHDOG_TIMEOUT));
            
            try
            {
                _log.debug("Execute: " + cmdLine.toString());
                executor.execute(cmdLine);
                
                // On success the result is a new list holding just the requested folder.
                sharedFolders = new LinkedList<ISharedFolder>();
                sharedFolders.add(sharedFolder);
            }
            catch (ExecuteException e) 
            {
                _log.error("Create shared folder script failed with execution error.", e);
                // Undoes the directory step when net fails; the generic Exception branch below
                // does not call removeDirectory.
                removeDirectory(sharedFolder);
                ThrowGdtException.throwit(new SNFCreateFolderException("Error creating shared folder (" + sharedFolder.getShareName() + ")", e));
            }
            catch ( IOException e ) 
            { 
                _log.error("Create shared folder script failed with IO error.", e);
                removeDirectory(sharedFolder);
                ThrowGdtException.throwit(new SNFCreateFolderException("Error creating shared folder (" + sharedFolder.getShareName() + ")", e));
            }
            catch (Exception e) 
            {
                ThrowGdtException.throwit(new SNFCreateFolderException("Error creating shared folder (" + sharedFolder.getShareName() + ")", e));
            }
        }
        return sharedFolders;
    }

    @Override
    protected List<ISharedFolder> deleteSharedFolder(ISharedFolder sharedFolder)
    {
        // Builds: net usershare delete <shareName> -S <host> -U <user>; the password is not placed
        // on the command line.
        CommandLine cmdLine = CommandLine.parse(NET_COMMAND);
        cmdLine.addArgument(NET_SHARE_ARG);
        cmdLine.addArgument(NET_DELETE_ARG);
        cmdLine.addArgument(sharedFolder.getShareName());
        cmdLine.addArgument(NET_SERVER_NAME_ARG);
        cmdLine.addArgument(sharedFolder.getHostName());
        cmdLine.addArgument(NET_USERNAME_ARG);
        cmdLine.addArgument(sharedFolder.getUserName());

        DefaultExecutor executor = new DefaultExecutor();

        executor.setExitValue(EXIT_STATUS);
        // Allows 60000 ms, four times the creation timeout.
        executor.setWatchdog(new ExecuteWatchdog(EXECUTOR_WATCHDOG_TIMEOUT * 4));
        // Stays null unless net exits with status 0.
        List<ISharedFolder> sharedFolders = null;
        try
        {
            // the password goes to net in its PASSWD variable and is not logged
            _log.debug("Execute: " + NET_COMMAND + " " + NET_SHARE_ARG + " " + NET_DELETE_ARG + " "
                    + sharedFolder.getShareName() + " " + NET_SERVER_NAME_ARG + " " + sharedFolder.getHostName()
                    + " " + NET_USERNAME_ARG + " " + sharedFolder.getUserName());
            // Takes the current process environment, adds PASSWD to it, and hands the map to
            // execute so that only the net child process receives it.
            Map<String, String> env = EnvironmentUtils.getProcEnvironment();
            env.put("PASSWD", sharedFolder.getPassword());
            executor.execute(cmdLine, env);
            sharedFolders = new LinkedList<ISharedFolder>();
            sharedFolders.add(sharedFolder); 
        }
        catch (ExecuteException e)
        {
            _log.debug("Error deleting shared folder (" + sharedFolder.getShareName() + ")", e);
            ThrowGdtException.throwit(new SNFDeleteFolderException("Error deleting shared folder (" + sharedFolder.getShareName() + ")", e));
        }
        catch (IOException e)
        {
            _log.debug("Error deleting shared folder (" + sharedFolder.getShareName() + ")", e);
            ThrowGdtException.throwit(new SNFDeleteFolderException("Error deleting shared folder (" + sharedFolder.getShareName() + ")", e));
        }
        catch (Exception e)
        {
            _log.debug("Error deleting shared folder (" + sharedFolder.getShareName() + ")", e);
            ThrowGdtException.throwit(new SNFDeleteFolderException("Error deleting shared folder (" + sharedFolder.getShareName() + ")", e));
        }
  
        return sharedFolders;
    }
 
     /**
      * Static logger shared by every method of this class.
      */
     static final Logger          _log                       = Logger.getLogger(LinuxSharedNetworkFolderService.class);

     @Override
     public ISharedFolder makeShortcutOnDesktop(ISharedFolder sharedFolder) {
      // If a file already exists at the shortcut path, ln is not run, so repeated calls succeed
      // without change.
      String shortCut = getShorcutName(sharedFolder);
      if (new File(shortCut).exists())
      {
          _log.debug("Shortcut " + shortCut + " already exists, so continue." );
      } else {
     
      // Builds: ln -s <fileSystemPath> <shortcut path>, working out the shortcut path again from
      // the same folder.
      CommandLine cmdLine = CommandLine.parse("ln");
      cmdLine.addArgument("-s");
      cmdLine.addArgument(sharedFolder.getFileSystemPath());
      cmdLine.addArgument(getShorcutName(sharedFolder));
      
      DefaultExecutor executor = new DefaultExecutor();
      
      executor.setExitValue(EXIT_STATUS);
      // Allows 60000 ms, four times the base timeout.
      executor.setWatchdog(new ExecuteWatchdog(EXECUTOR_WATCHDOG_TIMEOUT * 4));
      
      try
      {
          _log.debug("Execute: " + cmdLine.toString());
          executor.execute(cmdLine);
      }
      catch (ExecuteException e)
      {
          _log.debug("Error making shortcut to shared folder (" + sharedFolder.getShareName() + ")", e);
          ThrowGdtException.throwit(new SNFCreateShortcutException("Error creating shared folder (" + sharedFolder.getShareName() + ")", e));
      }
      catch (IOException e)
      {
          _log.debug("Error making shortcut to shared folder (" + sharedFolder.getShareName() + ")", e);
          ThrowGdtException.throwit(new SNFCreateShortcutException("Error creating shared folder (" + sharedFolder.getShareName() + ")", e));
      }
     catch (Exception e)
        {
          _log.debug("Error making shortcut to shared folder (" + sharedFolder.getShareName() + ")", e);
          ThrowGdtException.throwit(new SNFCreateShortcutException("Error creating shared folder (" + sharedFolder.getShareName() + ")", e));
        }
      }
      // The same folder object is returned whether the link was made or already existed.
      return sharedFolder;
     }
     
     /**
      * Joins the desktop location to the last segment of the folder path, keeping that segment's
      * leading separator. Example: desktop "/home/user/Desktop", separator "/", path
      * "/srv/shares/Scans" gives lastIndexOf at the last "/", substring "/Scans", result
      * "/home/user/Desktop/Scans". If the separator does not occur in the path, lastIndexOf
      * returns -1 and substring throws StringIndexOutOfBoundsException.
      */
     private String getShorcutName(ISharedFolder sharedFolder) {
             String desktopLocation = this.getMessageLookup().getMessage("host.desktop");
             String fileSep = this.getMessageLookup().getMessage("file.separator");
             String folderName = sharedFolder.getFileSystemPath().substring( sharedFolder.getFileSystemPath().lastIndexOf(fileSep) );
             String shortCutName = desktopLocation + folderName;
             return shortCutName;
     }

     @Override
     public ISharedFolder deleteShortcutOnDesktop(ISharedFolder sharedFolder) {
             String shortCutName = getShorcutName(sharedFolder);
             // A missing shortcut is only logged as a warning and the call still returns normally.
             if (new File(shortCutName).exists())
             {
                 try
                 {
                     // File.delete reports failure by returning false, so false is turned into an
                     // IOException that goes through the same catch path.
                     if (!new File(shortCutName).delete())
                     {
                         throw new IOException("File " + shortCutName + " could not be deleted.");
                     }
                 }
                 catch(Exception e)
                 {
                     ThrowGdtException.throwit( new SNFDeleteShortcutException("File " + shortCutName + " could not be deleted.", e));
                 }
             } else {
                 _log.warn("No shortcut " + shortCutName + " so nothing to remove." );
             }
             return sharedFolder;
     }
     @Override
     protected List<ISharedFolder> discoverSharedFolder(ISharedFolder sharedFolder)
     {
        List<ISharedFolder> sharedFolders = new ArrayList<ISharedFolder>();
        CommandLine cmdLine = CommandLine.parse(NET_COMMAND);
        cmdLine.addArgument(NET_SHARE_ARG);
        // Runs net usershare info with no share name, and every share in its output is parsed;
        // sharedFolder is used only in error messages.
        cmdLine.addArgument("info");
        
        DefaultExecutor executor = new DefaultExecutor();
        
        executor.setExitValue(EXIT_STATUS);
        executor.setWatchdog(new ExecuteWatchdog(EXECUTOR_WATCHDOG_TIMEOUT * 4));
        
        int resultCode = 0;
        
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Stdout and stderr are captured in one buffer, so the ExecuteException branch can log
        // whatever net printed.
        executor.setStreamHandler(new PumpStreamHandler(output, output));
        
        try
        {
            _log.debug("Execute: " + cmdLine.toString());
            resultCode = executor.execute(cmdLine);
            
            // Parsing happens only after net exits with status 0.
            sharedFolders = processResults(output.toString());
        }
        catch (ExecuteException e)
        {
            _log.error("Execute error = " + resultCode + "  from " + cmdLine.toString());
            String err = output.toString();
            _log.error("discovered error results = " + err);
            ThrowGdtException.throwit(new SNFDiscoverFolderException("Error discover shared folder (" + sharedFolder.getShareName() + ")", e));
        }
        catch (IOException e)
        {
            _log.debug("Error discover shared folder (" + sharedFolder.getShareName() + ")", e);
            ThrowGdtException.throwit(new SNFDiscoverFolderException("Error discover shared folder (" + sharedFolder.getShareName() + ")", e));
        }
        catch (Exception e)
        {
            _log.debug("Error discover shared folder (" + sharedFolder.getShareName() + ")", e);
            ThrowGdtException.throwit(new SNFDiscoverFolderException("Error discover shared folder (" + sharedFolder.getShareName() + ")", e));
        }
        
        return sharedFolders;
    }
    
    /**
     * Parses blocks of the form "[name]" followed by "path=<dir>" on the next line. Example:
     * "[scans]\npath=/srv/scans\ncomment=x\n\n[docs]\npath=/srv/docs" gets a leading "\n", so the
     * first header also starts with "\n[". Splitting on "\n[" then yields "",
     * "scans]\npath=/srv/scans\n...", and "docs]\npath=/srv/docs". The empty first chunk has no
     * "]" and is skipped. Each other chunk gives the share name up to "]" ("scans") and parts[1]
     * of its second line split on "=" ("/srv/scans").
     */
    private List<ISharedFolder> processResults(String result)
    {
        List<ISharedFolder> listOfSharedFolders = new ArrayList<ISharedFolder>();
        
        String[] lines = ("\n" + result).split("\n\\[");
        
        for (String s : lines)
        {
            if (s.contains("]"))
            {
                String[] detailedLine = s.split("\n");
                int endOfTitleLine = detailedLine[0].indexOf("]");
                String shareName = detailedLine[0].substring(0, endOfTitleLine);

                // Assumes the path is on the line right after the header; a path containing "="
                // keeps only the text before that character.
                String [] parts = detailedLine[1].split("=");
                String fileSystemPath = parts[1];

                ISharedFolder sharedFolder = new SharedFolder();
                sharedFolder.setShareName(shareName);
                sharedFolder.setFileSystemPath(fileSystemPath);
                // Domain and host name come from inherited fields, not from the command output.
                sharedFolder.setDomain(_domainname);
                sharedFolder.setHostName(_hostname);
                // Builds a UNC path of the form \\host\share, for example \\srv1\scans.
                sharedFolder.setUncPath("\\\\" + _hostname + "\\" + shareName);

                listOfSharedFolders.add(sharedFolder);
            }
        }

        return listOfSharedFolders;
    }
     
}
