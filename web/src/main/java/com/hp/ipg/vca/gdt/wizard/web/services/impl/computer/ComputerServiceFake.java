package com.hp.ipg.vca.gdt.wizard.web.services.impl.computer;

import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;

import org.apache.log4j.Logger;

/**
 * Implements PC device service operations returning only fake results.
 * 
 * INVARIANTS<p>
 * None<p>
 * 
 */
public final class ComputerServiceFake extends AbstractComputerService
{
    /**
     * Like _log, this is a per-instance logger, resolved from the runtime class.
     */
    private final Logger _log = Logger.getLogger(this.getClass());
    private static final long serialVersionUID = 6876130255888440790L;
    /**
     * Always set by the constructors to an empty composite named DEVICE_SERVICE_LIST.
     */
    private IDevice _configDeviceList;    
    private String _configFileName;

    /**
     * Creates the fake service with an empty test name.
     * 
     * @param resourceBundleService - The resource bundle service to use.
     */
    public ComputerServiceFake(IResourceBundleService resourceBundleService)
    {
        super(resourceBundleService);
        _configDeviceList = instantiateConfigFile("");
    }

    /**
     * Creates the fake service for the given test name.
     * 
     * @param testName - The name of the configuration file directory that we are to use.
     * @param resourceBundleService - The resource bundle service to use.
     */
    public ComputerServiceFake(String testName, IResourceBundleService resourceBundleService)
    {
        super(resourceBundleService);
        _configDeviceList = instantiateConfigFile(testName);
    }

    /**
     * Records testName and returns a new empty composite. Nothing is read from testName here.
     */
    private IDevice instantiateConfigFile(String testName)
    {
        this._configFileName = testName;

        IDevice devList = new DeviceComposite(
                AbstractComputerService.DEVICE_SERVICE_LIST, "", "", "");
        return devList;
    }

    /**
     * All per-device hooks do nothing. The base-class loops therefore return the input devices
     * unchanged, regrouped in a new composite.
     */
    @Override
    protected void discoveryForDevice(IDevice selectedDevice)
    {
    }

    /**
     * Discover on an empty selection yields an empty composite.
     */
    @Override
    protected IDevice discoverAllPossibleDevices()
    {
        IDevice allDevices = new DeviceComposite(DEVICE_SERVICE_LIST, "", "", "");

        return allDevices;
    }

    @Override
    protected void getConfigurtionForDevice(IDevice selectedDevice)
    {
    }

    @Override
    protected void configureForDevice(IDevice selectedDevice)
    {
    }

    @Override
    protected void processForDevice(String processType, IDevice selectedDevice)
    {
    }
}
