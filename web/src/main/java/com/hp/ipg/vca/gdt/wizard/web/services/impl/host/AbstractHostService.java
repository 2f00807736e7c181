/*
 * Answers questions about the local machine (desktop folder, environment variables, host name,
 * fully qualified name, domain, IP address and network reachability) using JDK networking, dnsjava
 * and a child process. The string getters for the desktop folder, host name, fully qualified name,
 * domain and IP cache their result in a protected field, with the empty string meaning not yet
 * computed. They fill that field through an overridable extract method, so a subclass can change
 * how a value is found and keep the caching. The domain is derived from the host name and the
 * fully qualified name, and isInADomain compares it with the host name. Environment variables are
 * read once, by running env or cmd /c set, and held in a static Properties shared by all
 * instances.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.host;

import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.HostServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IHostService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DnsService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteException;
import org.apache.commons.exec.ExecuteWatchdog;
import org.apache.commons.exec.PumpStreamHandler;
import org.apache.log4j.Logger;
import org.xbill.DNS.spi.DNSJavaNameService;

public abstract class AbstractHostService implements IHostService
{
    /**
     * Exit code the env or set child process must return; DefaultExecutor treats any other code as
     * a failure and throws ExecuteException.
     */
    private static final int EXIT_STATUS = 0;

    /**
     * Parsed environment. It is static, so one child-process run serves every instance and
     * subclass, and it stays null until getEnvironmentVariable first needs it.
     */
    private static Properties _envProperties = null;

    /**
     * Cache fields for the getters below. The empty string means not computed yet, so a lookup
     * that yields "" is repeated on every call.
     */
    protected String _desktopDirectory = "";
    protected String _domain = "";
    protected String _fullyQualifiedHostname = "";
    protected String _hostname = "";
    protected String _ip = "";


    /**
     * Logger named after the runtime class, so subclass instances log under their own class name.
     */
    private Logger _log = Logger.getLogger(this.getClass());


    /**
     * encapsulation for the oddity that is the inheritance model for DNSJavaNameService.
     * 
     * 
     */
    private class ReverseLook extends DNSJavaNameService
    {
        public ReverseLook()
        {
            // Adds no behaviour: it only runs the DNSJavaNameService constructor, so
            // extractFullyQualifiedHostname can create a dnsjava name service of its own and call
            // its lookup methods directly.
            super();
        }
    }

    // ------------------------------------------------------------------------------------------

    /**
     * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IHostService#getDesktopDirectory()
     */
    @Override
    public String getDesktopDirectory()
    {
        // Lazy cache: the first call computes the path through the overridable
        // extractDesktopDirectory, and later calls return the stored value.
        if (!_desktopDirectory.equals(""))
        {
            return _desktopDirectory;
        }

        _desktopDirectory = extractDesktopDirectory();

        return _desktopDirectory;
    }

    // ------------------------------------------------------------------------------------------

    /**
     * @throws HostServiceException
     * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IHostService#getEnvironmentVariable(String)
     */
    @Override
    public String getEnvironmentVariable(String key) throws HostServiceException
    {
        String result = "";

        // The first call triggers getEnvProperties, which may run a child process. A missing key
        // becomes "" rather than null, so callers cannot tell an unset variable from one set to
        // empty.
        result = getEnvProperties().getProperty(key);
        if (result == null)
        {
            result = "";
        }

        return result;
    }

    // ------------------------------------------------------------------------------------------

    /**
     * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IHostService#getFullyQualifiedHostName()
     */
    @Override
    public String getFullyQualifiedHostName()
    {
        // Same caching pattern. extractFullyQualifiedHostname can itself call getHostName, which
        // fills _hostname as a side effect.
        if (!_fullyQualifiedHostname.equals(""))
        {
            return _fullyQualifiedHostname;
        }

        _fullyQualifiedHostname = extractFullyQualifiedHostname();

        return _fullyQualifiedHostname;
    }

    // ------------------------------------------------------------------------------------------

    /**
     * test if the host is in a workgroup or domain
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IHostService#getHostDomain()
     */
    @Override
    public String getHostDomain()
    {
        if (!_domain.equals(""))
        {
            return _domain;
        }

        // derive the domain name from the fully qualified host name
        _domain = extractDomainName();

        // An empty derived domain falls back to the host name, so isInADomain then reports false.
        // For example, fqdn "pc1." with host "pc1" leaves nothing after the dot.
        if (_domain.equals(""))
        {
            _domain = getHostName();
        }

        return _domain;
    }

    // ------------------------------------------------------------------------------------------

    @Override
    public String getHostIP()
    {
        if (!_ip.equals(""))
        {
            return _ip;
        }

        // Same caching; extractHostIp reads the address of InetAddress.getLocalHost.
        _ip = extractHostIp();

        return _ip;
    }

    // ------------------------------------------------------------------------------------------

    /**
     * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IHostService#getHostName()
     */
    @Override
    public String getHostName()
    {
        if (!_hostname.equals(""))
        {
            return _hostname;
        }

        // Same caching; extractFullyQualifiedHostname and extractDomainName both reach this
        // through getHostName.
        _hostname = extractHostname();

        return _hostname;
    }

    // ------------------------------------------------------------------------------------------

    /**
     * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IHostService#isInADomain()
     */
    @Override
    public boolean isInADomain()
    {
        // Calls the possibly overridden getHostDomain, so a subclass's domain lookup decides the
        // result.
        String domain = getHostDomain();
        _log.debug("isInDomain domain = " + domain);

        String hostname = getHostName();
        _log.debug("isInDomain hostname = " + hostname);

        // A case-insensitive match of domain and host name means a workgroup machine. Domain "PC1"
        // with host "pc1" gives false; domain "corp" with host "pc1" gives true.
        if (domain.toLowerCase().equals(hostname.toLowerCase()))
        {
            _log.debug("isInDomain = false");
            return false;
        }
        else
        {
            _log.debug("isInDomain = true");
            return true;
        }
    }

    // ------------------------------------------------------------------------------------------

    /**
     * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IHostService#isInternetConnected()
     */
    @Override
    public boolean isInternetConnected()
    {
        boolean testResult = false;

        // Without a non-loopback interface that is up, this returns false without trying a URL.
        if (isNetworkConnected())
        {
            try
            {
                String testUrl = "http://www.google.com";
                // openConnection builds the connection object without connecting. Setup errors are
                // what land in the catch, and a non-null object yields true.
                URLConnection connection = new URL(testUrl).openConnection();
                if (connection != null)
                {
                    testResult = true;
                }
            }
            catch (Exception e)
            {
                // Any failure is wrapped in HostServiceException and passed to
                // ThrowGdtException.throwit; if that returns, the method returns false.
                ThrowGdtException.throwit(new HostServiceException("Unable to connect to the internet.", e));
            }
        }

        return testResult;
    }

    // ------------------------------------------------------------------------------------------

    /**
     * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IHostService#isNetworkConnected()
     */
    @Override
    public boolean isNetworkConnected()
    {
        boolean testResult = false;

        Enumeration<NetworkInterface> interfaces;
        try
        {
            interfaces = NetworkInterface.getNetworkInterfaces();

            // Scans all interfaces. One non-loopback interface that is up, such as an active
            // network adapter beside the loopback device, is enough for true.
            while (interfaces.hasMoreElements())
            {
                NetworkInterface nextInterface = interfaces.nextElement();

                if (!nextInterface.isLoopback() && nextInterface.isUp())
                {
                    testResult = true;
                }
            }
        }
        catch (SocketException e)
        {
            // A SocketException from the enumeration or from isUp is printed, and the result found
            // so far is returned: false if enumeration itself failed.
            e.printStackTrace();
        }

        return testResult;
    }

    // ------------------------------------------------------------------------------------------

    /**
     * @see com.hp.ipg.vca.gdt.wizard.web.services.interf.IHostService#isSimpleFileSharingConfigured()
     */
    @Override
    public boolean isSimpleFileSharingConfigured()
    {
        // Base answer for any subclass that does not override it; WindowsHostService replaces it
        // with a registry check.
        return false;
    }

    // ------------------------------------------------------------------------------------------

    protected String extractDesktopDirectory()
    {
        // Builds the path from JVM properties only, without checking that it exists. For example,
        // user.home "/home/user" on Linux gives "/home/user/Desktop".
        return System.getProperty("user.home") + System.getProperty("file.separator") + "Desktop";
    }

    // ------------------------------------------------------------------------------------------

    protected String extractDomainName()
    {
        String domain = "";

        // Both lookups go through the caching getters, so the first call may trigger host and DNS
        // resolution.
        String hostname = getHostName();
        _log.debug("extractDomainName  hostname = " + hostname);

        String fullyqualifiedHostname = getFullyQualifiedHostName();
        _log.debug("extractDomainName  fullyQualifiedHostname = " + fullyqualifiedHostname);

        if (!fullyqualifiedHostname.equals(""))
        {
            // Exact, case-sensitive comparison. Host "PC1" and fqdn "pc1" differ here, then fail
            // the prefix test below because there is no dot, so the domain becomes the host name.
            if (!hostname.equals(fullyqualifiedHostname))
            {
                _log.debug("fullyqualified name is not the hostname");

                // The prefix match ignores case: host "pc1" and fqdn "PC1.Corp.Example.com" leave
                // ".Corp.Example.com".
                if (fullyqualifiedHostname.toLowerCase().startsWith(hostname.toLowerCase() + "."))
                {
                    domain = fullyqualifiedHostname.substring(hostname.length());
                }
                else
                {
                    // When the fqdn starts with a different name, everything from its first dot is
                    // taken, e.g. "web7.corp.net" gives ".corp.net". A dotless fqdn gives the host
                    // name.
                    domain = fullyqualifiedHostname.contains(".")
                            ? fullyqualifiedHostname.substring(fullyqualifiedHostname.indexOf('.')) : hostname;
                }

                if (domain.startsWith("."))
                {
                    // strip off the leading "." and anything after the next "."
                    int endIndex = 1;

                    // Keeps only the first label after the dot, so ".corp.example.com" becomes
                    // "corp": the result is a short domain name, not a full DNS suffix.
                    domain = domain.substring(endIndex).split("\\.")[0];
                }
            }
            else
            {
                // An fqdn identical to the host name has no domain part, so the domain equals the
                // host name and isInADomain returns false.
                domain = hostname;
            }
        }
        else
        {
            _log.debug("fullyqualifiedHostname = empty string, so make domain the hostname");
            domain = hostname;
        }

        _log.debug("extractDomainName = " + domain);
        return domain;
    }

    // ------------------------------------------------------------------------------------------

    protected String extractFullyQualifiedHostname()
    {
        String fullyQualifiedHostname = "";

        try
        {
            InetAddress localaddr = InetAddress.getLocalHost();
            // getCanonicalHostName does a reverse lookup and can return the textual IP address
            // when that lookup fails, which the check below catches.
            fullyQualifiedHostname = localaddr.getCanonicalHostName();

            if (fullyQualifiedHostname == null || fullyQualifiedHostname.isEmpty()
                    || DnsService.isIpAddress(fullyQualifiedHostname))
            {
                //
                // The canonical hostname comes from a DNS reverse lookup. If reverse lookups are not
                // configured, an ip address may be returned instead of the fqdn, so resolve the
                // host name and reverse map its address through dnsjava instead.
                //
                ReverseLook nameSrv = new ReverseLook();

                // Forward-resolves the plain host name through dnsjava; only the first returned
                // address is reverse-mapped on the next line.
                InetAddress[] localaddr2 = nameSrv.lookupAllHostAddr(extractHostname());

                fullyQualifiedHostname = nameSrv.getHostByAddr(localaddr2[0].getAddress());

                // A reverse-mapped name may end in the root dot: "pc1.corp.example.com." is
                // trimmed to "pc1.corp.example.com".
                if (fullyQualifiedHostname.endsWith("."))
                {
                    fullyQualifiedHostname = fullyQualifiedHostname
                            .substring(0, fullyQualifiedHostname.length() - 1);
                }
            }
        }
        catch (UnknownHostException e)
        {
            // On failure the host name stands in, so the fqdn equals the host name and
            // extractDomainName returns the host name.
            _log.debug("Unable to extractFullyQualifiedHostname so substituting hostname.", e);

            fullyQualifiedHostname = getHostName();
        }

        return fullyQualifiedHostname;
    }

    // ------------------------------------------------------------------------------------------

    protected String extractHostIp()
    {
        String ip = "";

        try
        {
            InetAddress localaddr = InetAddress.getLocalHost();
            ip = localaddr.getHostAddress();
        }
        catch (UnknownHostException e)
        {
            // If throwit returns, the empty string is returned, and getHostIP will retry on the
            // next call because "" is never cached.
            ThrowGdtException.throwit(new HostServiceException("Unable to get the host ip address.", e));
        }

        return ip;
    }

    // ------------------------------------------------------------------------------------------

    protected String extractHostname()
    {
        String hostname = "";

        try
        {
            InetAddress localaddr = InetAddress.getLocalHost();
            hostname = localaddr.getHostName();
        }
        catch (UnknownHostException e)
        {
            // As in extractHostIp: if throwit returns, "" comes back and getHostName retries on
            // its next call.
            ThrowGdtException.throwit(new HostServiceException("Unable to get the host name.", e));
        }

        return hostname;
    }

    // ------------------------------------------------------------------------------------------

    private Properties getEnvonmentVariables() throws HostServiceException
    {
        Properties envProps = new Properties();

        // The OS name picks the command: cmd.exe /c set on Windows, env elsewhere. Both print one
        // NAME=value pair per line.
        String operatingSystem = System.getProperty("os.name").toLowerCase();

        _log.debug(operatingSystem);

        CommandLine cmdLine = null;

        if (operatingSystem.contains("windows"))
        {
            // Apply the windows cmd.exe parser to the command line.
            cmdLine = CommandLine.parse("cmd.exe");
            cmdLine.addArgument("/c");
            cmdLine.addArgument("set");
        }
        else
        {
            cmdLine = CommandLine.parse("env");
        }

        DefaultExecutor executor = new DefaultExecutor();

        executor.setExitValue(EXIT_STATUS);

        // The watchdog kills the child if it runs longer than 15000 ms (15 seconds).
        ExecuteWatchdog watchdog = new ExecuteWatchdog(15000);

        ByteArrayOutputStream stdout = new ByteArrayOutputStream();
        // stdout and stderr share one buffer, so both are parsed as environment lines.
        PumpStreamHandler psh = new PumpStreamHandler(stdout, stdout);

        executor.setStreamHandler(psh);
        executor.setWatchdog(watchdog);

        try
        {
            _log.debug("Execute: " + cmdLine.toString());
            executor.execute(cmdLine);

            String results = stdout.toString();
            _log.debug("environment variable results = " + results);

            // Splits on \n; the trim per line removes the \r that Windows output leaves at each
            // line end.
            String[] lines = results.split("\n");

            for (String line : lines)
            {
                line = line.trim();
                // Splits at the first '=' so values may contain '='; "OPTS=a=b" gives key "OPTS"
                // and value "a=b". Lines without '=' are skipped, and a repeated key keeps its
                // last value.
                int dividerLoc = line.indexOf('=');
                if (dividerLoc < 0)
                {
                    continue;
                }
                String key = line.substring(0, dividerLoc);
                String value = line.substring(dividerLoc + 1);

                envProps.setProperty(key, value);

                _log.debug(key + " = " + value);
            }
        }
        catch (ExecuteException e)
        {
            // Every failure is wrapped with the same message and passed to throwit. If that
            // returns, the pairs parsed so far, possibly none, are returned and cached.
            _log.debug("Error getting domain name", e);
            HostServiceException e1 = new HostServiceException("Error getting domain name", e);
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

        return envProps;
    }

    // ------------------------------------------------------------------------------------------

    private Properties getEnvProperties()
    {
        // The first call fills the shared static cache; later calls on any instance reuse it
        // without rerunning the command.
        if (_envProperties == null)
        {
            _envProperties = getEnvonmentVariables();
        }

        return _envProperties;
    }

    // ------------------------------------------------------------------------------------------

    /**
     * @param environmentVariables
     *            the environmentVariables to set
     */
    private void setEnvProperties(Properties environmentVariables)
    {
        // Replaces the shared cache for all instances; null makes the next getEnvironmentVariable
        // rerun the command.
        _envProperties = environmentVariables;
    }

    // ------------------------------------------------------------------------------------------
}
