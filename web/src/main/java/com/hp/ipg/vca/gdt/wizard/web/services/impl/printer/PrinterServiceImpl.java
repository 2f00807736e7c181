/*
 * Public operations here wrap the base class's per-device loop and supply its hooks:
 * configureForDevice, discoveryForDevice, getConfigurtionForDevice, processForDevice and
 * discoverAllPossibleDevices. Each hook builds its own DeviceManager for the device, identifies
 * it, and then reads or writes its attribute values. Discovery draws from one static background
 * discovery service, splits its devices into supported and rejected with the comparator from _sp,
 * and fills in reduced model names, IP addresses and hostnames. A PrinterServiceException passes
 * through to the caller unchanged, while any other Throwable is printed and wrapped in a new
 * PrinterServiceException.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.printer;

import static com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException.getMessage;
import static com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException.throwit;

import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotRespondingException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSFeatureNotImplementedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSNoNetworkConnectionException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PrinterServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.DeviceManager;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DiscoveryService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DnsService;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * Each public operation first checks the network, then delegates to the base per-device loop.
 * configure, discover and getConfiguration also start background discovery beforehand; the process
 * variants do not.
 */
@Service
final public class PrinterServiceImpl extends AbstractPrinterService {
    private static final long serialVersionUID = -3539334509150866763L;

    private final Logger _log = Logger.getLogger(getClass());
    /**
     * Counts total attempts, not extra retries, and both retry loops share it. With a value of 1
     * the first PSDeviceNotRespondingException brings retry to 0 and is rethrown at once.
     */
    private static final int MAX_NOT_RESPONDING_RETRYS = 2;

    /**
     * Static, so one discovery service is shared by all instances. It stays null until startup has
     * run at least once.
     */
    private static DiscoveryService _backgroundDiscovery = null;
    private IPrinterService _serviceProxy;

    /**
     * Stores the given proxy as it is. No discovery service is created here; that waits for the
     * first startup call.
     */
    public PrinterServiceImpl(final IPrinterService serviceProxy, IResourceBundleService resourceBundleService)throws IOException {
        super(resourceBundleService);
        _serviceProxy = serviceProxy;
    }

    public PrinterServiceImpl(IResourceBundleService resourceBundleService) throws IOException {
        super(resourceBundleService);
        // Without an explicit proxy, a PrinterServiceFakeRandom is used.
        _serviceProxy = new PrinterServiceFakeRandom(resourceBundleService);
    }

    @Override
    public IDevice configure(IDevice obj) throws PrinterServiceException {
        IDevice retVal = null;
        try {
            // The network check runs before startup, so no discovery service is created while the
            // host is offline.
            checkOperatingEnvironment();
            startup();
            retVal = super.configure(obj);
        }  catch (PrinterServiceException gce) {
            // Rethrown untouched so the caller still sees the specific subclass, such as
            // PSNoNetworkConnectionException. Only other failures reach the Throwable branch
            // below.
            throw gce;
        } catch (Throwable t) {
            t.printStackTrace();
            // The wrapping exception keeps t as its cause, and its message carries the text that
            // getMessage extracts from t.
            throwit(new PrinterServiceException("Unexpected exception, throw to client: "+getMessage(t), t));
        }
        return retVal;
    }

    @Override
    public IDevice discover(IDevice list) throws PrinterServiceException {
        IDevice retVal =  null;
        try {
            checkOperatingEnvironment();
            // startup must come first here, because discoverAllPossibleDevices reads the static
            // discovery service without checking it for null.
            startup();
            retVal = super.discover(list);

        }  catch (PrinterServiceException gce) {
            throw gce;
        } catch (Throwable t) {
            t.printStackTrace();
            throwit(new PrinterServiceException("Unexpected exception, throw to client: "+getMessage(t),t));
        }

        return retVal;
    }

    @Override
    public IDevice getConfiguration(IDevice list) throws PrinterServiceException {
        IDevice retVal = null;
        try {
            checkOperatingEnvironment();
            // Starting discovery here lets getConfigurtionForDevice find a non-null service and
            // add the identified device to its list.
            startup();
            retVal = super.getConfiguration(list);
        }  catch (PrinterServiceException gce) {
            throw gce;
        } catch (Throwable t) {
            t.printStackTrace();
            throwit(new PrinterServiceException("Unexpected exception, throw to client: "+getMessage(t),t));
        }
        return  retVal;
    }

    @Override
    public IDevice process(IDevice list) throws PrinterServiceException {
        IDevice retVal = null;

        try {
            checkOperatingEnvironment();
            // processForDevice raises PSFeatureNotImplementedException through throwit for every
            // device, so any non-empty list ends in that exception.
            retVal = super.process(list);
        }  catch (PrinterServiceException gce) {
            throw gce;
        } catch (Throwable t) {
            t.printStackTrace();
            throwit(new PrinterServiceException("Unexpected exception, throw to client: "+getMessage(t),t));
        }
        return retVal;
    }

    @Override
    public IDevice process(String cmd, IDevice list) throws PrinterServiceException {
        IDevice retVal = null;

        try {
            checkOperatingEnvironment();
            // As in the other process variant, startup is not called, so the background discovery
            // list is left as it is.
            retVal = super.process(cmd, list);
        }  catch (PrinterServiceException gce) {
            throw gce;
        } catch (Throwable t) {
            t.printStackTrace();
            throwit(new PrinterServiceException("Unexpected exception, throw to client: "+getMessage(t),t));
        }
        return retVal;
    }

    @Override
    public void shutdown() throws PrinterServiceException {
        _log.debug("Shutdown the printer service background task.");
        try {
            // Null when startup never ran; then there is nothing to stop.
            if (_backgroundDiscovery != null) {
                // The field is not reset to null afterwards, so a later startup keeps this same
                // instance rather than calling DiscoveryService.getInstance again.
                _backgroundDiscovery.stopService();
            }
       } catch (PrinterServiceException gce) {
            throw gce;
        } catch (Throwable t) {
            // This branch keeps t as the cause.
            throwit(new PrinterServiceException("PrinterService shutdown error. "+getMessage(t),t));
        }
    }

    @Override
    public void startup() throws PrinterServiceException {
        try {
            // Only the first successful call creates the service; later calls find the field set
            // and do nothing.
            createInstanceOfJmDnsBackgroundDiscovery();
        }  catch (PrinterServiceException gce) {
            throw gce;
        } catch (Throwable t) {
            // Unlike shutdown, this wrapper keeps only the message of t and does not pass t on as
            // the cause.
            throwit(new PrinterServiceException("PrinterService unable to start the discovery service - "+getMessage(t)));
        }
    }

    private void checkOperatingEnvironment() {
        // _host comes from the base class. The exception is raised through throwit, so a caller
        // such as configure rethrows it unchanged as a PrinterServiceException.
        if (!_host.isNetworkConnected()) {
            throwit(new PSNoNetworkConnectionException("No network connection when doing printer service call"));
        }
    }

    @Override
    protected IDevice configureForDevice(IDevice inputObj) {
        _log.debug(">>>>>>>>>>  entry configureForDevice "+inputObj.show("  "));
        IDevice retVal = null;
        // A fresh DeviceManager per call, so nothing carries over from one device to the next in
        // the loop.
        DeviceManager dm = new DeviceManager(inputObj, getResourceBundleService());
        // The device must be identified before its attribute values can be configured.
        dm.identifyDevice();
        // With MAX_NOT_RESPONDING_RETRYS = 2, there are at most two attempts. The first failure
        // drops retry to 1 and loops; the second drops it to 0 and rethrows. Other exceptions
        // leave at once.
        int retry = MAX_NOT_RESPONDING_RETRYS;
        while (true) {
            try {
                // On success the loop ends at once, so the retry count is only used up by
                // not-responding failures.
                retVal = dm.configureAttributeValues();
                break;
            } catch (PSDeviceNotRespondingException pnre) {
                if (--retry <= 0) {
                    throw pnre;
                }
                // After the first failure retry is 1, so this logs "retry = 1 of 2".
                _log.debug("Device not responding exception, retry = "+(MAX_NOT_RESPONDING_RETRYS-retry)+" of "+MAX_NOT_RESPONDING_RETRYS);
                continue;
            }
        }
        _log.debug("<<<<<<<<  exit configureForDevice "+inputObj.show("  "));
        return retVal;
    }

    @Override
    protected IDevice discoverAllPossibleDevices() {
        _log.debug(">>>>>>>>  entry discoverAllPossibleDevices ");

        // Requires startup to have created the discovery service; discover calls startup before
        // reaching here.
        IDevice discoveredDevices = _backgroundDiscovery.getDevices();

        // The returned composite is treated as the supported devices. Whatever remains in
        // discoveredDevices is logged as rejected.
        IDevice supportedDevices = discoveredDevices.remove(_sp.getSupportedModelsComparator());

        // Sizes are read after remove, so the count reported for discoveredDevices below covers
        // only the rejected devices.
        _log.debug("Number of supported printers returned = "+supportedDevices.getSize());
        String supportedList = displayModelsInList(supportedDevices);
        _log.debug("Supported model List = \n"+supportedList);

        _log.debug("Number of rejected printers because they are unsupported = "+discoveredDevices.getSize());
        String unsupportedList = displayModelsInList(discoveredDevices);
        _log.debug("Unsupported models rejected = \n"+unsupportedList);


        // Only supported devices get reduced names and address lookups; rejected ones are logged
        // and then dropped.
        addAllReducedModelNamesToSupportedDevices(supportedDevices);

        _log.debug("<<<<<<<<< exit discoverAllPossibleDevices");
        return supportedDevices;
    }

    /**
     * An empty reduced name is only warned about and is still stored. The IP is resolved before
     * the hostname, because the hostname lookup uses the IP.
     */
    private void addAllReducedModelNamesToSupportedDevices(final IDevice supportedDevices) {
        for (Iterator<IDevice> it = supportedDevices.getIterator(); it.hasNext();) {
            IDevice tmp = it.next();
            String reducedModelName = _sp.getReducedModelName(tmp.getModel());

            // Only an exact empty string triggers the warning.
            if (reducedModelName.equals("")) {
                _log.warn("Unable to find the reduced model name for "+tmp.getModel());
            }
            tmp.setReducedModelName(reducedModelName);

            // A PSDeviceNotFoundException from the IP step leaves this loop, so the remaining
            // devices are not processed and discovery fails as a whole.
            insureAHostnameIsPresent(insureAnIpAddressIsPresent(tmp));
        }
    }

    @Override
    protected IDevice discoveryForDevice(IDevice device) {
        _log.debug(">>>>>>>>  entry discoveryForDevice "+"Attributes\n" + device.getAttributes().show("  "));
        IDevice retVal;
        DeviceManager dm = new DeviceManager(device, getResourceBundleService());
        // The identified device replaces the input for every later step. The input device is still
        // used in the exit log lines below.
        retVal = dm.identifyDevice();
        // IP first, then hostname, for the same reason as in
        // addAllReducedModelNamesToSupportedDevices.
        retVal = insureAHostnameIsPresent(insureAnIpAddressIsPresent(retVal));

        // Skipped when no discovery service exists yet.
        if (_backgroundDiscovery != null) {
            // The identified device, with the IP and hostname filled in above, is what gets stored
            // in the shared discovery list.
            _backgroundDiscovery.addDeviceToDiscoveredList(retVal);
            _log.debug("exit discoveryForDevice "+"Attributes\n" + device.getAttributes().show("  "));
        }


        // The IP and hostname were filled in just above, so for any device this loop visits that
        // already holds both, no second DNS lookup is made.
        addAllReducedModelNamesToSupportedDevices(retVal);


        _log.debug("<<<<<<<<  exit discoveryForDevice "+"Attributes\n" + device.getAttributes().show("  "));
        return retVal;
    }

    /**
     * Null and empty hostnames both count as missing. A failed DNS lookup is only logged and
     * leaves the hostname as it was.
     */
    private IDevice insureAHostnameIsPresent(IDevice retVal) {
        String ipAddress = retVal.getIPAddress();
        String hostname = retVal.getHostName();
        if (hostname == null ||
        hostname.isEmpty()) {
            _log.debug("Get an Hostname for device ="+ipAddress);
            try {
                // A reverse lookup from the device's IP. This is why the IP step has to run first
                // when both values are missing.
                hostname = DnsService.dnsIpToHostname(ipAddress);
                _log.debug("Hostname for "+ipAddress+" was discovered = "+hostname);
                // The hostname is only set when the lookup returns. After an IOException the
                // device keeps its null or empty hostname.
                retVal.setHostName(hostname);
            } catch (IOException e) {
                _log.warn("IOException: Unable to get hostname from DNS lookup for = "+ipAddress, e);
            }
        }
        return retVal;
    }

    /**
     * A missing IP is resolved from the hostname. An unknown host, or a result that is not an IP
     * address, raises PSDeviceNotFoundException.
     */
    private IDevice insureAnIpAddressIsPresent(IDevice retVal) {
        String ipAddress = retVal.getIPAddress();
        String curHostName = retVal.getHostName();
        if (ipAddress == null ||
                        ipAddress.isEmpty()) {
            _log.debug("Must get an IP address for this device.");
            try {
                // Forward lookup from the current hostname. The result is checked before it is
                // stored, so a device never receives a value that fails DnsService.isIpAddress.
                ipAddress = DnsService.dnsHostnameToIp(curHostName);
                if (!DnsService.isIpAddress(ipAddress)) {
                    throwit(new PSDeviceNotFoundException("Something is screwed up this isn't an IP address = "+ipAddress));
                }
                _log.debug("Ip address discovered = "+ipAddress);
                retVal.setIPAddress(ipAddress);
            } catch (UnknownHostException e) {
                // The UnknownHostException is kept as the cause, so the lookup failure can still
                // be seen by the caller.
                throwit(new PSDeviceNotFoundException("No ip found.", e));
            }
        }
        return retVal;
    }

    @Override
    protected IDevice getConfigurtionForDevice(IDevice inputObj) {
        _log.debug(">>>>>>>>>>  entry getConfiguration "+"Attributes\n" + inputObj.show("  "));
        DeviceManager dm = new DeviceManager(inputObj,getResourceBundleService());
        // Identification runs before the attribute read, as in configureForDevice.
        IDevice retVal = dm.identifyDevice();

        if (_backgroundDiscovery != null) {
            // The device is added before its attribute values are read. A device that then fails
            // after every retry stays in the discovered list.
            _backgroundDiscovery.addDeviceToDiscoveredList(retVal);
        }

        // Same retry rule as configureForDevice: at most two attempts on
        // PSDeviceNotRespondingException.
        int retry = MAX_NOT_RESPONDING_RETRYS;
        while (true) {
            try {
                // The attribute values returned here replace the identified device as the result.
                retVal = dm.getAttributeValues();
                break;
            } catch (PSDeviceNotRespondingException pnre) {
                if (--retry <= 0) {
                    throw pnre;
                }
                _log.debug("Device not responding exception, retry = "+(MAX_NOT_RESPONDING_RETRYS-retry)+" of "+MAX_NOT_RESPONDING_RETRYS);
                continue;
            }
        }
        _log.debug("<<<<<<<<<< exit getConfiguration \n" + retVal.show("  "));
        return retVal;
    }

    @Override
    protected IDevice processForDevice(String cmd, IDevice device) {
        // The entry is logged first, so the command and attributes appear in the debug log before
        // the not-implemented exception is raised.
        _log.debug("entry processForDevice cmd="+cmd+" Attributes\n" + device.getAttributes().show("  "));

        throwit(new PSFeatureNotImplementedException("processForDevice not implemented.")); 


        _log.debug("exit processForDevice cmd="+cmd+" Attributes\n" + device.getAttributes().show("  "));
        return device;

    }

    private void createInstanceOfJmDnsBackgroundDiscovery() throws IOException {
        // The shown code never sets the field back to null. getInstance is therefore called only
        // until it first returns a non-null service.
        if (_backgroundDiscovery == null) {
            _log.debug("Create an instance of the DiscoveryService.");
            _backgroundDiscovery = DiscoveryService.getInstance();
        }
    }

    /**
     * TreeMap sorts the output by model name, one line per model. Example: two "X" and one "A"
     * give "1 = A\n2 = X\n". An empty list returns "".
     */
    private String displayModelsInList(final IDevice list) {
        String listOfDevices = "";
        Map<String, Integer> tmpList = new TreeMap<String, Integer>();
        for(Iterator<IDevice> it = list.getIterator(); it.hasNext();) {
            IDevice curObj = it.next();
            // The count map is keyed by getModel, so devices with the same model text share one
            // entry.
            Integer curKey = tmpList.get(curObj.getModel());
            Integer tmp;
            if (curKey == null) {
                tmp = 1;
            } else {
                tmp = curKey + 1; 
            }
            tmpList.put(curObj.getModel(), tmp);
        }
        for (String key: tmpList.keySet()) {
            // Each line puts the count before the model name, in the TreeMap's ascending key
            // order.
            listOfDevices += tmpList.get(key).toString()+" = ";
            listOfDevices += key+"\n";
        }
        return listOfDevices;
    }

}
