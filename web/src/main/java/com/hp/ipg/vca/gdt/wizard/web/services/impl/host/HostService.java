package com.hp.ipg.vca.gdt.wizard.web.services.impl.host;

import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.HostServiceException;

import org.apache.log4j.Logger;

/**
 * This class will check the operating system and call the correct OS HostService implementation.
 * 
 */
public class HostService extends AbstractHostService
{

    /**
     * Enumeration containing the list of Supported Operating Systems.
     * 
     * 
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

    private static final String OS_NAME_SYSTEM_PROPERTY = "os.name";

    /**
     * Every public method of AbstractHostService is overridden to forward here. The caches this
     * wrapper inherits therefore stay unused.
     */
    private AbstractHostService _osDependentHostService;

    private Logger _log = Logger.getLogger(this.getClass());

    /**
     * Constructor for the OS Host Service.
     */
    public HostService()
    {
        // determine what the current operating system is and create a platform specific HostService instance.
        String osName = System.getProperty(OS_NAME_SYSTEM_PROPERTY);

        // Matching is a case-insensitive substring test on os.name; for example, "Mac OS X"
        // contains "mac". The checks run Linux, then Windows, then Mac, and any other name gets
        // UnknownOsHostService.
        if (osName.toLowerCase().contains(SupportedOperationSystems.LINUX.osName().toLowerCase()))
        {
            this._osDependentHostService = new LinuxHostService();
        }
        else if (osName.toLowerCase().contains(SupportedOperationSystems.WINDOWS.osName().toLowerCase()))
        {
            this._osDependentHostService = new WindowsHostService();
        }
        else if (osName.toLowerCase().contains(SupportedOperationSystems.MAC_OSX.osName().toLowerCase()))
        {
            this._osDependentHostService = new MacOsXHostService();
        }
        else
        {
            this._osDependentHostService = new UnknownOsHostService();
        }
    }

    // ========================================================================================

    /**
     * Find the location of the Desktop folder.
     */
    public String getDesktopDirectory()
    {
        _log.debug(">>> entry HostService getDesktopDirectory");

        // Each HostService builds its own delegate, so the per-instance caches start empty. The
        // environment and ipconfig caches are static and shared.
        String desktopDirectory = this._osDependentHostService.getDesktopDirectory();

        _log.debug("<<< exit HostService getDesktopDirectory =" + desktopDirectory);

        return desktopDirectory;
    }

    // ========================================================================================

    /**
     * Retrieve the OS dependent value of an environmental variable.
     * 
     * @param key
     *            - the name of the environmental value.
     * @return the value of the environmental variable.
     */
    public String getEnvironmentVariable(String key) throws HostServiceException
    {
        _log.debug(">>> entry HostService getEnvironmentVariable");

        String environmentVariable = this._osDependentHostService.getEnvironmentVariable(key);

        _log.debug("<<< exit HostService getEnvironmentVariable =" + environmentVariable);

        return environmentVariable;
    }

    // ========================================================================================

    /**
     * Retrieve the fully qualified host name (fqdn) of the operating system.
     */
    public String getFullyQualifiedHostName()
    {
        _log.debug(">>> entry HostService getFullyQualifiedHostName");

        String fullyQualifiedHostName = this._osDependentHostService.getFullyQualifiedHostName();

        _log.debug("<<< exit HostService getFullyQualifiedHostName =" + fullyQualifiedHostName);

        return fullyQualifiedHostName;
    }

    // ========================================================================================

    /**
     * test if operating system is in a workgroup or domain
     */
    public String getHostDomain()
    {
        _log.debug(">>> entry HostService getHostDomain");

        // On Windows the delegate checks environment variables before any DNS-based derivation.
        String host = this._osDependentHostService.getHostDomain();

        _log.debug("<<< exit HostService getHostDomain = " + host);

        return host;
    }

    // ========================================================================================

    /**
     * retrieve the IP of the operating system
     */
    public String getHostIP()
    {
        _log.debug(">>> entry HostService getHostIP");

        String host = this._osDependentHostService.getHostIP();

        _log.debug("<<< exit HostService getHostIP =" + host);

        return host;
    }

    // ========================================================================================

    /**
     * Retrieve the operating systems logical name.
     */
    public String getHostName()
    {
        _log.debug(">>> entry HostService getHostName");

        String hostName = this._osDependentHostService.getHostName();

        _log.debug("<<< exit HostService getHostName =" + hostName);

        return hostName;
    }

    // ========================================================================================

    /**
     * determine if operating system is in a workgroup or domain.
     */
    public boolean isInADomain()
    {
        _log.debug(">>> entry HostService isInADomain");

        // The base isInADomain calls the virtual getHostDomain. On Windows this uses the
        // environment-variable lookup, not the base derivation.
        boolean inADomain = this._osDependentHostService.isInADomain();

        _log.debug("<<< exit HostService isInADomain =" + inADomain);

        return inADomain;
    }

    // ========================================================================================

    /**
     * Test if this computer can access the Internet.
     */
    public boolean isInternetConnected()
    {
        _log.debug(">>> entry HostService isInternetConnected");

        boolean internetConnected = this._osDependentHostService.isInternetConnected();

        _log.debug("<<< exit HostService isInternetConnected =" + internetConnected);

        return internetConnected;
    }

    // ========================================================================================

    /**
     * Determine if there are any NICs connected to the network.
     */
    public boolean isNetworkConnected()
    {
        _log.debug(">>> entry HostService isNetworkConnected");

        boolean networkConnected = this._osDependentHostService.isNetworkConnected();

        _log.debug("<<< exit HostService isNetworkConnected =" + networkConnected);

        return networkConnected;
    }

    // ========================================================================================

    /**
     * Determine if operating system file sharing is in use.
     */
    public boolean isSimpleFileSharingConfigured()
    {
        _log.debug(">>> entry HostService isSimpleFileSharingConfigured");

        boolean isNetworkConnected = true;

        if (!isNetworkConnected())
        {
            isNetworkConnected = false;
        }

        // The result comes only from the delegate. On Windows this may run an external registry
        // query.
        boolean simpleFileSharingConfigured = this._osDependentHostService.isSimpleFileSharingConfigured();
        _log.debug("<<< exit HostService isSimpleFileSharingConfigured = " + simpleFileSharingConfigured);

        return simpleFileSharingConfigured;

    }
}
