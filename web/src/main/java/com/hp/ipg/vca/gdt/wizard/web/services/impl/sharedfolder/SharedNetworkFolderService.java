/*
 * Spring service that forwards each share and shortcut operation to one OS-specific
 * implementation, chosen once in the constructor from the os.name system property. Every public
 * operation logs its entry and exit, rethrows SharedNetworkFolderServiceException unchanged, and
 * wraps any other Throwable in a new SharedNetworkFolderServiceException passed to
 * ThrowGdtException.throwit. createShares also tests each created share through testShareViaJcifs
 * and deletes the shares again when that test reports an SMB authorization failure.
 * setSharedNetworkFolderService replaces the delegate chosen at construction.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.sharedfolder;

import com.hp.ipg.vca.gdt.wizard.web.model.ISharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.SharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFTestShareSmbAuthorizationException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SharedNetworkFolderServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.ISharedNetworkFolderService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class SharedNetworkFolderService extends AbstractSharedNetworkFolderService
{
	/**
	 * Named through getClass(), so a subclass would log under its own class name.
	 */
	private Logger _log = Logger.getLogger(getClass());
    private static final String OS_NAME_SYSTEM_PROPERTY = "os.name";
    /**
     * Each value holds a substring that is matched case-insensitively against os.name; "Mac"
     * matches names such as "Mac OS X".
     */
    private enum SupportedOperationSystems
    {
        LINUX("Linux"),
        MAC_OSX("Mac"),
        WINDOWS("Windows");
        
        private final String _operatingSystem;
        
        SupportedOperationSystems(String operatingSystem)
        {
            _operatingSystem = operatingSystem;
        }

        String osName()
        {
            return _operatingSystem;
        }
    }
    
    /**
     * Receives every forwarded call; it is set in the constructor and can be replaced through
     * setSharedNetworkFolderService.
     */
    private ISharedNetworkFolderService _osDependentSharedFolderService;
    
    public SharedNetworkFolderService(IResourceBundleService rb)
    {
        super(rb);
        
        // Checks run in the order Linux, Windows, Mac, with the unknown-OS service as the
        // fallback. Example: "Linux" lowercases to "linux", which contains "linux", so the Linux
        // service is picked.
        String osName = System.getProperty(OS_NAME_SYSTEM_PROPERTY);

        if (osName.toLowerCase().contains(SupportedOperationSystems.LINUX.osName().toLowerCase()))
        {
            // Each delegate receives the resource bundle service held by the base class.
            _osDependentSharedFolderService = new LinuxSharedNetworkFolderService(super.getResourceBundleService());
        }
        else if (osName.toLowerCase().contains(SupportedOperationSystems.WINDOWS.osName().toLowerCase()))
        {
            _osDependentSharedFolderService = new WindowsSharedNetworkFolderService(super.getResourceBundleService());
        }
        else if (osName.toLowerCase().contains(SupportedOperationSystems.MAC_OSX.osName().toLowerCase()))
        {
            _osDependentSharedFolderService = new MacOsXSharedNetworkFolderService(super.getResourceBundleService());
        }
        else
        {
            _osDependentSharedFolderService = new UnknownOsSharedNetworkFolderService(super.getResourceBundleService());
        }
       
    }


    @Override
    public boolean testIsGrantAllowed() throws SharedNetworkFolderServiceException
    {
        _log.debug(">>>>>>> enter testIsGrantAllowed call");
        boolean isGrantAllowed = false;

        try
        {
            isGrantAllowed = _osDependentSharedFolderService.testIsGrantAllowed();
        }
        catch (SharedNetworkFolderServiceException e)
        {
            // Already the service's own exception type, so it passes through without being wrapped
            // again.
            throw e;
        }
        catch (Throwable t)
        {
            // Prints the stack trace to standard error and also wraps the Throwable;
            // ThrowGdtException.getMessage(t) supplies the text added to the message.
            t.printStackTrace();
            ThrowGdtException.throwit(new SharedNetworkFolderServiceException("Unexpected exception, throw to client: " + ThrowGdtException.getMessage(t), t));
        }

        _log.debug("<<<<<< exit testIsGrantAllowed call - result=" + isGrantAllowed);
        return isGrantAllowed;
    }


    @Override
    public boolean testEnvironmentForCreateShare() throws SharedNetworkFolderServiceException
    {
        _log.debug(">>>>>>> enter testEnvironmentForCreateShare call");
        boolean isEnvironmentOk = false;

        try
        {
            isEnvironmentOk = _osDependentSharedFolderService.testEnvironmentForCreateShare();
        }
        catch (SharedNetworkFolderServiceException e)
        {
            throw e;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            ThrowGdtException.throwit(new SharedNetworkFolderServiceException("Unexpected exception, throw to client: "
                    + ThrowGdtException.getMessage(t), t));
        }

        _log.debug("<<<<<< exit testEnvironmentForCreateShare call - result=" + isEnvironmentOk);
        return isEnvironmentOk;
    }

    @Override
    public List<ISharedFolder> createShares(List<ISharedFolder> sharedFolders)
    {
        _log.debug(">>>>>>> enter createShares call on " + _osDependentSharedFolderService.getClass().getName());
        List<ISharedFolder> createdFolders = null;
        try
        {
            // The delegate creates the shares first; each folder it returns is then tested over
            // SMB.
            createdFolders = _osDependentSharedFolderService.createShares(sharedFolders);
            
            for (ISharedFolder f : createdFolders)
            {
                try 
                {
	                testShareViaJcifs(f);
                }
                catch ( SNFTestShareSmbAuthorizationException e )
                {
                	// remove the shares again after the authorization failure
                	try {
                		// Deletes the whole requested list, not only the folder that failed,
                		// through this class's own deleteShares so that the deletion is wrapped in
                		// the same way. A failure here is only logged, so the original
                		// authorization error is what reaches the caller.
                		deleteShares( sharedFolders );
                	}
                	catch (Exception ee)
                	{
                		_log.debug( "Failed to remove the shared folder, after bad credentials problem.", ee );
                	}
                	// The authorization exception is a SharedNetworkFolderServiceException, so the
                	// outer catch passes it on unchanged.
                	throw e;
                }
            }
        }
        catch (SharedNetworkFolderServiceException e)
        {
            throw e;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            ThrowGdtException.throwit(new SharedNetworkFolderServiceException("Unexpected exception, throw to client: " + ThrowGdtException.getMessage(t), t));
        }

        _log.debug("<<<<<< exit createShares call on " + _osDependentSharedFolderService.getClass().getName());
        return createdFolders;
    }

    @Override
    public List<ISharedFolder> deleteShares(List<ISharedFolder> sharedFolders)
    {
        _log.debug(">>>>>> enter deleteShares call on " + _osDependentSharedFolderService.getClass().getName());
        List<ISharedFolder> result = null;
        try
        {
            result = _osDependentSharedFolderService.deleteShares(sharedFolders);
        }
        catch (SharedNetworkFolderServiceException e)
        {
            throw e;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            ThrowGdtException.throwit(new SharedNetworkFolderServiceException("Unexpected exception, throw to client: "
                    + ThrowGdtException.getMessage(t), t));
        }

        _log.debug("<<<<<< exit deleteShares call on " + _osDependentSharedFolderService.getClass().getName());
        return result;
    }

    @Override
    public List<ISharedFolder> discoverShares(List<ISharedFolder> sharedFolders)
    {
        _log.debug(">>>>> enter discoverShares call on " + _osDependentSharedFolderService.getClass().getName());
        List<ISharedFolder> discoveredFolders = null;
        
        try
        {
            // An empty request gets a placeholder folder named testShare with an empty path, so
            // the delegate receives at least one entry; the caller's own list is changed in place.
            if (sharedFolders.size() <= 0)
            {
                ISharedFolder f = new SharedFolder();
                f.setUserName("x");
                f.setPassword("y");
                f.setShareName("testShare");
                f.setFileSystemPath("");
                
                sharedFolders.add(f);
            }
            discoveredFolders = _osDependentSharedFolderService.discoverShares(sharedFolders);
        }
        catch (SharedNetworkFolderServiceException e)
        {
            throw e;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            ThrowGdtException.throwit(new SharedNetworkFolderServiceException("Unexpected exception, throw to client: "
                    + ThrowGdtException.getMessage(t), t));
        }

        _log.debug("<<<<< exit discoverShares call on " + _osDependentSharedFolderService.getClass().getName());
        return discoveredFolders;
    }

    @Override
    public ISharedFolder makeShortcutOnDesktop(ISharedFolder sharedFolder)
    {
        _log.debug(">>>>> enter makeShortcutOnDesktop call on " + _osDependentSharedFolderService.getClass().getName());
        ISharedFolder shortcutFolder = null;
        try
        {
            shortcutFolder = _osDependentSharedFolderService.makeShortcutOnDesktop(sharedFolder);
        }
        catch (SharedNetworkFolderServiceException e)
        {
            throw e;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            ThrowGdtException.throwit(new SharedNetworkFolderServiceException("Unexpected exception, throw to client: "
                    + ThrowGdtException.getMessage(t), t));
        }

        _log.debug("<<<<< exit makeShortcutOnDesktop call on " + _osDependentSharedFolderService.getClass().getName());
        return shortcutFolder;
    }

    @Override
    public ISharedFolder deleteShortcutOnDesktop(ISharedFolder sharedFolder)
    {
        _log.debug(">>>>> enter deleteShortcutOnDesktop call on " + _osDependentSharedFolderService.getClass().getName());
        ISharedFolder shortcutFolder = null;
        try
        {
            shortcutFolder = _osDependentSharedFolderService.deleteShortcutOnDesktop(sharedFolder);
        }
        catch (SharedNetworkFolderServiceException e)
        {
            throw e;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            ThrowGdtException.throwit(new SharedNetworkFolderServiceException("Unexpected exception, throw to client: "
                    + ThrowGdtException.getMessage(t), t));
        }

        _log.debug("<<<<< exit deleteShortcutOnDesktop call on " + _osDependentSharedFolderService.getClass().getName());
        return shortcutFolder;
    }


    /**
     * Replaces the delegate chosen in the constructor; every later call goes to the given service.
     */
    public void setSharedNetworkFolderService(ISharedNetworkFolderService mockSnfService)
    {
        _osDependentSharedFolderService = mockSnfService;
    }
    
}
