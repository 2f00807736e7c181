/*
 * Implements every printer-service hook so that each per-device call returns its input unchanged,
 * and discovering everything yields an empty composite. Both constructors run the base setup and
 * then set the config device list to an empty composite. The given config name is only stored; no
 * file is read.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.printer;

import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;

import org.apache.log4j.Logger;

public class PrinterServiceFake extends AbstractPrinterService {
    private static final long serialVersionUID = -522530028565026636L;
    private final Logger _log = Logger.getLogger(getClass());

    private String _configFileName;
    private IDevice _configDeviceList;

    public PrinterServiceFake(IResourceBundleService resourceBundleService) {
        super(resourceBundleService);
        _configDeviceList = instantiateConfigFile("");
    }

    public PrinterServiceFake(String configFileName, IResourceBundleService resourceBundleService) {
        super(resourceBundleService);
        _configDeviceList = instantiateConfigFile(configFileName);
    }

    @Override
    protected IDevice configureForDevice(IDevice obj) {
        // TODO: implement
        return obj;
    }

    /**
     * Declared final, so subclasses cannot change it: discover with an empty input list always
     * returns an empty composite named DEVICE_SERVICE_LIST.
     */
    @Override
    protected final IDevice discoverAllPossibleDevices() {
        IDevice discoveredDevices = new DeviceComposite(DEVICE_SERVICE_LIST, "", "", "");
        return discoveredDevices;
    }

    @Override
    protected IDevice discoveryForDevice(IDevice obj) {
        return obj;
    }

    @Override
    protected IDevice getConfigurtionForDevice(IDevice obj) {
        return obj;
    }

    @Override
    protected IDevice processForDevice(String cmd, IDevice obj) {
        return obj;
    }

    /**
     * Stores the name in _configFileName as a side effect and returns a new, empty composite,
     * which the constructors keep in _configDeviceList.
     */
    private IDevice instantiateConfigFile(String configFileName) {
        _configFileName = configFileName;
        IDevice retVal = new DeviceComposite(DEVICE_SERVICE_LIST, "", "", "");
        // TODO: implement to retrieve devices from file called configFileName
        return retVal;
    }

}
