/*
 * Base GWT RPC servlet for printer services that turns batch requests on a device composite into
 * one call per device on abstract hooks. The constructor builds the supported-printer table from
 * the resource bundle service. It then probes shared-folder and host settings and records three
 * boolean results as application properties. Each batch method returns a new composite named by
 * DEVICE_SERVICE_LIST: discover and getConfiguration collect what their hooks return, while
 * configure and both process methods call their hooks and collect the input devices themselves.
 * The HostService is static, so one instance is shared by every service object and subclass.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.printer;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PrinterServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.host.HostService;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.sharedfolder.SharedNetworkFolderService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.SupportedPrinters;

import java.util.Iterator;

import org.apache.log4j.Logger;

abstract public class AbstractPrinterService extends RemoteServiceServlet implements IPrinterService {
    /**
     * Created once by the static initializer below, before any constructor runs, so the
     * constructor can already query it.
     */
    protected static HostService _host;
    private final Logger _log = Logger.getLogger(getClass());

    private static final long serialVersionUID = -3445190194479194243L;

    /**
     * Name given to every result composite these methods build.
     */
    public static final String DEVICE_SERVICE_LIST = "printers";
    private IResourceBundleService _resourceBundleService;
    protected SupportedPrinters _sp; // supported printers

    static {
        _host = new HostService();
    }

    /**
     * The bundle service must be stored before SupportedPrinters is built, because it is read back
     * through the getter. Each probe's result is written with ""+boolean, which gives the text
     * "true" or "false".
     */
    public AbstractPrinterService(IResourceBundleService resourceBundleService) {
        super();
        setResourceBundleService(resourceBundleService);
        _sp = new SupportedPrinters(getResourceBundleService());

        _log.debug("Calling SharedNetworkFolderService to see if it works.");
        final SharedNetworkFolderService sharedFolder = new SharedNetworkFolderService(resourceBundleService);
        final boolean isEnvironmentForCreateShareOk = sharedFolder.testEnvironmentForCreateShare();
        resourceBundleService.setApplicationProperty("application.resources.is.environment.for.create.share.ok",
                        ""+isEnvironmentForCreateShareOk);

        final boolean isNetShareGrantAllowed = sharedFolder.testIsGrantAllowed();
        resourceBundleService.setApplicationProperty("application.resources.is.net.share.grant.allowed",
                        ""+isNetShareGrantAllowed);

        final boolean isSimpleFileShareMode = _host.isSimpleFileSharingConfigured();
        resourceBundleService.setApplicationProperty("application.resources.is.simple.file.share.mode",
                        ""+isSimpleFileShareMode);
    }

    /**
     * An input list of size 0 means discover everything and is handled entirely by
     * discoverAllPossibleDevices. Otherwise, for a list of two devices, the result holds the two
     * values returned by discoveryForDevice, in iteration order.
     */
    @Override
    public IDevice discover(IDevice list) {
        long lenTime = System.currentTimeMillis();

        IDevice result;
        // Discover all devices
        if (list.getSize() == 0) {
            result =  discoverAllPossibleDevices();
        } else {
            result = new DeviceComposite(DEVICE_SERVICE_LIST, "", "", "");
            for (Iterator<IDevice> it = list.getIterator(); it.hasNext(); ) {
                IDevice curObj = it.next();
                IDevice returnedKey = discoveryForDevice(curObj);
                result.add(returnedKey);
            }
        }
        return result;
    }

    abstract protected IDevice discoveryForDevice(IDevice dev);
    abstract protected IDevice discoverAllPossibleDevices();

    /**
     * Unlike discover, there is no special case for an empty list: empty input gives an empty
     * composite.
     */
    @Override
    public IDevice getConfiguration(IDevice list) {
        IDevice result = new DeviceComposite(DEVICE_SERVICE_LIST, "", "", "");

        for (Iterator<IDevice> it = list.getIterator(); it.hasNext(); ) {
            IDevice curObj = it.next();
            IDevice returnedKey = getConfigurtionForDevice(curObj);
            result.add(returnedKey);
        }
        return result;
    }
    abstract protected IDevice getConfigurtionForDevice(
                    IDevice obj);

    /**
     * The hook's return value is not collected, so a subclass must change the passed device itself
     * for the change to reach the caller.
     */
    @Override
    public IDevice configure(IDevice list) {
        IDevice result = new DeviceComposite(DEVICE_SERVICE_LIST, "", "", "");

        for (Iterator<IDevice> it = list.getIterator(); it.hasNext(); ) {
            IDevice curObj = it.next();
            configureForDevice(curObj);
            result.add(curObj);
        }
        return result;
    }
    abstract protected IDevice configureForDevice(IDevice obj);

    /**
     * As with configure, the result holds the input devices after processForDevice has run on each
     * of them with the same command.
     */
    @Override
    public IDevice process(String cmd, IDevice list) {
        IDevice result = new DeviceComposite(DEVICE_SERVICE_LIST, "", "", "");
        for (Iterator<IDevice> it = list.getIterator(); it.hasNext();) {
            IDevice curObj = it.next();
            processForDevice(cmd, curObj);
            result.add(curObj);
        }
        return result;
    }

    /**
     * Same as the two-argument process, with the command fixed to "test".
     */
    @Override
    public IDevice  process(IDevice devices) {
        IDevice result = new DeviceComposite(DEVICE_SERVICE_LIST, "", "", "");
        for (Iterator<IDevice> it = devices.getIterator(); it.hasNext();) {
            IDevice curObj = it.next();
            processForDevice("test", curObj);
            result.add(curObj);
        }
        return result;
    }

    abstract protected IDevice processForDevice(String cmd, IDevice obj);

    @Override
    public void startup() throws PrinterServiceException {
        // no implementation needed here
    }

    @Override
    public void shutdown() {
        // no implementation needed here
    }

    protected void setResourceBundleService(IResourceBundleService resourceBundleService) {
        this._resourceBundleService = resourceBundleService;
    }

    protected IResourceBundleService getResourceBundleService() {
        return _resourceBundleService;
    }

}
