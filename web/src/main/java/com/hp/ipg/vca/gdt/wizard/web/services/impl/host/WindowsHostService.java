/*
 * Specialises the host queries for Windows. The domain comes from the USERDOMAIN and USERDNSDOMAIN
 * environment variables, then the base-class derivation, then the Primary Dns Suffix line of
 * ipconfig /all. Simple file sharing is detected by running reg query on the Lsa key and reading
 * its forceguest value, but only when isInADomain, which calls the overridden getHostDomain, finds
 * no domain. ipconfig output is fetched once and held in a static string shared by all instances.
 * Child processes run through commons-exec with watchdog timeouts, and failures are wrapped in
 * HostServiceException and passed to ThrowGdtException.throwit.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.host;

import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.HostServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteException;
import org.apache.commons.exec.ExecuteWatchdog;
import org.apache.commons.exec.PumpStreamHandler;
import org.apache.log4j.Logger;

/**
 * This class handles all specific OS File operations on windows systems.
 * 
 */
public class WindowsHostService extends AbstractHostService
{

    /**
     * Required exit code for reg and ipconfig; DefaultExecutor throws ExecuteException on any
     * other code.
     */
    private static final int EXIT_STATUS = 0;

    /**
     * Cached ipconfig output, shared by all instances.
     */
    private static String _ipconfigString = null;

    private Logger _log = Logger.getLogger(this.getClass());

    // ------------------------------------------------------------------------------------------

    public WindowsHostService()
    {

    }

    /**
     * Determine the domain of the operating system.
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.services.impl.host.AbstractHostService#getHostDomain()
     */
    @Override
    public String getHostDomain()
    {
        // Tries the sources in order and stops at the first non-empty one. The result is not
        // cached here, though the environment and ipconfig data it reads are.
        _log.debug("windows getHostDomain");

        String domain = "";

        try
        {

            // USERDOMAIN holds the logon domain, or the computer name for a local logon. When it
            // matches the host name ignoring case, isInADomain reports false.
            domain = getEnvironmentVariable("USERDOMAIN");
            _log.debug("Domain found from USERDOMAIN environment variable = " + domain);

            if (domain.isEmpty())
            {
                domain = getEnvironmentVariable("USERDNSDOMAIN");
                _log.debug("Domain found from USERDNSDOMAIN environment variable = " + domain);
            }

            if (domain.isEmpty())
            {
                // The base implementation falls back to the host name, so the ipconfig step below
                // runs only when both the derived domain and the host name are empty.
                domain = super.getHostDomain();
                _log.debug("Domain using abstract HostService implementation = " + domain);
            }

            if (domain.isEmpty())
            {
                // The first use of ipconfig data runs ipconfig /all and caches its output for all
                // instances.
                domain = getDomainNameFromIPConfig();
                _log.debug("Domain found from ipConfig call = " + domain);
            }
        }
        catch (HostServiceException e)
        {
            _log.error("Unable to retrieve domain name from the system.", e);
            // Rethrown after logging. getHostDomain declares no checked exceptions, so
            // HostServiceException must be an unchecked type.
            throw e;
        }

        return domain;
    }

    // ------------------------------------------------------------------------------------------

    @Override
    public boolean isSimpleFileSharingConfigured()
    {
        _log.debug("windows isSimpleFileSharingConfigured");

        boolean simpleFileSharingConfigured = false;

        // only run the registry check if we are not in a domain.
        if (isInADomain())
        {
            // isInADomain goes through this class's getHostDomain, so membership is judged from
            // USERDOMAIN first. A domain machine returns false without running reg.
            _log.debug("simple file sharing can't be on because we are in a domain.");
            return simpleFileSharingConfigured;
        }

        // Lists the values under the Lsa key; checkResultsOfRegQuery then looks for the forceguest
        // entry in that listing.
        CommandLine cmdLine = CommandLine.parse("reg");
        cmdLine.addArgument("query");
        cmdLine.addArgument("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\Lsa");

        DefaultExecutor executor = new DefaultExecutor();

        executor.setExitValue(EXIT_STATUS);

        // reg gets 60000 ms (60 seconds) before the watchdog kills it.
        ExecuteWatchdog watchdog = new ExecuteWatchdog(60000);

        ByteArrayOutputStream stdout = new ByteArrayOutputStream();
        // stderr shares the buffer with stdout, so any error text is scanned along with the
        // listing.
        PumpStreamHandler psh = new PumpStreamHandler(stdout, stdout);

        executor.setStreamHandler(psh);
        executor.setWatchdog(watchdog);

        try
        {
            _log.debug("Execute: " + cmdLine.toString());
            executor.execute(cmdLine);

            String results = stdout.toString();
            _log.debug("isSimpleFileSharingConfigured results = " + results);

            // Failures below are wrapped and passed to throwit; if that returns, the method
            // returns false.
            simpleFileSharingConfigured = checkResultsOfRegQuery(results);
        }
        catch (ExecuteException e)
        {
            _log.debug("Execute Error checking for simple file sharing", e);
            HostServiceException e1 = new HostServiceException("Execute Error checking for simple file sharing", e);
            ThrowGdtException.throwit(e1);
        }
        catch (IOException e)
        {
            _log.debug("IO Error checking for simple file sharing", e);
            HostServiceException e1 = new HostServiceException("IO Error checking for simple file sharing", e);
            ThrowGdtException.throwit(e1);
        }
        catch (Exception e)
        {
            _log.debug("Unknown Error checking for simple file sharing", e);
            HostServiceException e1 = new HostServiceException("Unknown Error checking for simple file sharing", e);
            ThrowGdtException.throwit(e1);
        }

        return simpleFileSharingConfigured;
    }

    // ------------------------------------------------------------------------------------------

    private boolean checkResultsOfRegQuery(String results)
    {
        boolean simpleFileSharingConfigured = false;

        // Splits on the JVM line separator, which is "\r\n" on Windows, matching the lines reg
        // prints.
        String[] lines = results.split(System.getProperty("line.separator"));

        for (String line : lines)
        {
            // Value lines are indented, so splitting on whitespace yields an empty first token: "
            // forceguest    REG_DWORD    0x1" becomes "", "forceguest", "REG_DWORD", "0x1".
            String[] words = line.split("\\s+");

            if (words.length >= 3)
            {

                // Name and type must match exactly, case included. The first matching line
                // decides, and the loop stops there.
                if (words[1].equals("forceguest") && words[2].equals("REG_DWORD"))
                {
                    // Value text containing "1", as in "0x1", means simple file sharing is on;
                    // "0x0" means it is off.
                    if (words[3].contains("1"))
                    {
                        _log.warn("Simple File Sharing is configured.");
                        simpleFileSharingConfigured = true;
                    }
                    else
                    {
                        _log.debug("Simple File Sharing is NOT configured.");
                    }

                    break;
                }
            }
        }

        return simpleFileSharingConfigured;
    }

    // ------------------------------------------------------------------------------------------

    private String getDefaultGatewayFromIPConfig()
    {
        String defaultGateway = "";

        String[] lines = this.getIpconfigString().split("\n");

        for (String line : lines)
        {
            line = line.trim();
            // parts[1] is only the text between the first and second colon of the line.
            String[] parts = line.split(":");

            if (parts.length > 1)
            {
                // look for the default gateway.
                if (parts[0].contains("Default Gateway"))
                {
                    defaultGateway = parts[1].trim();
                    break;
                }
            }
        }

        return defaultGateway;
    }

    // ------------------------------------------------------------------------------------------

    private String getDomainNameFromIPConfig()
    {
        String domain = "";

        // Returns the value of the first "Primary Dns Suffix" line: "Primary Dns Suffix  . . . . :
        // corp.example.com" gives "corp.example.com".
        String[] lines = this.getIpconfigString().split("\n");

        for (String line : lines)
        {
            line = line.trim();
            String[] parts = line.split(":");

            // An empty suffix line ends with the colon, and split drops trailing empty parts,
            // leaving one part. That line is skipped, so no suffix yields "".
            if (parts.length > 1)
            {
                // look for the primary dns suffix.
                if (parts[0].contains("Primary Dns Suffix"))
                {
                    domain = parts[1].trim();
                    break;
                }

            }
        }

        return domain;
    }

    // ------------------------------------------------------------------------------------------

    private String getIpConfigFromSystem()
    {
        String results = "";

        CommandLine cmdLine = null;

        cmdLine = CommandLine.parse("ipconfig");
        // Runs ipconfig /all with a 15000 ms watchdog; stderr is captured along with stdout.
        cmdLine.addArgument("/all");

        DefaultExecutor executor = new DefaultExecutor();

        executor.setExitValue(EXIT_STATUS);

        ExecuteWatchdog watchdog = new ExecuteWatchdog(15000);

        ByteArrayOutputStream stdout = new ByteArrayOutputStream();
        PumpStreamHandler psh = new PumpStreamHandler(stdout, stdout);

        executor.setStreamHandler(psh);
        executor.setWatchdog(watchdog);

        try
        {
            _log.debug("Execute: " + cmdLine.toString());
            executor.execute(cmdLine);

            results = stdout.toString();
            _log.debug("ipconfig results = " + results);
        }
        catch (ExecuteException e)
        {
            _log.debug("Error getting domain name", e);
            HostServiceException e1 = new HostServiceException("Error getting domain name", e);
            // Each failure is wrapped and passed to throwit. If that returns, "" is returned, and
            // getIpconfigString stores it.
            ThrowGdtException.throwit(e1);
        }
        catch (IOException e)
        {
            _log.debug("Error getting domain name", e);
            HostServiceException e1 = new HostServiceException("Error getting domain name", e);
            ThrowGdtException.throwit(e1);
        }
        catch (Exception e)
        {
            _log.debug("Error getting domain name", e);
            HostServiceException e1 = new HostServiceException("Error getting domain name", e);
            ThrowGdtException.throwit(e1);
        }

        return results;
    }

    // ------------------------------------------------------------------------------------------

    /**
     * @param ipconfigString
     *            the ipconfigString to set
     */
    private static void setIpconfigString(String ipconfigString)
    {
        // Replaces the shared cache for all instances; null makes the next getIpconfigString run
        // ipconfig again.
        _ipconfigString = ipconfigString;
    }

    // ------------------------------------------------------------------------------------------

    /**
     * @return the ipconfigString
     */
    private String getIpconfigString()
    {
        // null means not fetched yet. An empty result from a failed run is stored as non-null and
        // is not retried by any instance.
        if (_ipconfigString == null)
        {
            _ipconfigString = getIpConfigFromSystem();
        }

        return _ipconfigString;
    }

    // ------------------------------------------------------------------------------------------

}
