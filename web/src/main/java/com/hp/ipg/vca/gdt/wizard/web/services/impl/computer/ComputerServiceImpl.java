/*
 * Spring service for computer devices that sends each stage (discover, getConfiguration, configure
 * and both forms of process) to an IDeviceService proxy when one was given at construction, and
 * otherwise falls back to the loops inherited from AbstractComputerService. The per-device hooks
 * here are empty, so without a proxy each stage just gathers the input devices, untouched, into a
 * new composite. The choice between the two paths is fixed at construction, because _serviceProxy
 * is set only by the two-argument constructor.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.computer;

import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IDeviceService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * Implements PC device service operations.
 * 
 * INVARIANTS
 * <p>
 * None
 * <p>
 * 
 */
@SuppressWarnings("nls")
@Service
public final class ComputerServiceImpl extends AbstractComputerService
{
    private final Logger _log = Logger.getLogger(this.getClass());

    private static final long serialVersionUID = 5923224469661122735L;

    /**
     * Stays null unless the two-argument constructor is used; every public stage tests it to
     * choose between the proxy and the local path.
     */
    private IDeviceService _serviceProxy;

    /**
     * With this constructor every stage runs the inherited local loops.
     */
    public ComputerServiceImpl(IResourceBundleService resourceBundleService)
    {
        super(resourceBundleService);
    }

    public ComputerServiceImpl(IDeviceService serviceProxy,
            IResourceBundleService resourceBundleService)
    {
        super(resourceBundleService);
        this._serviceProxy = serviceProxy;
    }

    @Override
    public IDevice discover(IDevice selectedDevices)
    {
        IDevice discoveredDevices;

        // A proxy gets the whole selection, even an empty one; the base rule that an empty
        // selection means "discover all" applies only in the else branch.
        if (this._serviceProxy != null)
        {
            discoveredDevices = this._serviceProxy.discover(selectedDevices);
        } else
        {
            discoveredDevices = super.discover(selectedDevices);
        }

        return discoveredDevices;
    }

    @Override
    public IDevice getConfiguration(IDevice discoveredDevices)
    {
        IDevice populatedDevices;

        if (this._serviceProxy != null)
        {
            populatedDevices = this._serviceProxy
                    .getConfiguration(discoveredDevices);
        } else
        {
            populatedDevices = super.getConfiguration(discoveredDevices);
        }

        return populatedDevices;
    }

    @Override
    public IDevice configure(IDevice populatedDevices)
    {
        IDevice configuredDevices;

        if (this._serviceProxy != null)
        {
            configuredDevices = this._serviceProxy.configure(populatedDevices);
        } else
        {
            configuredDevices = super.configure(populatedDevices);
        }

        return configuredDevices;
    }

    @Override
    public IDevice process(String serviceName, IDevice configuredDevices)
    {
        IDevice processedDevices;

        if (this._serviceProxy != null)
        {
            processedDevices = this._serviceProxy.process(serviceName,
                    configuredDevices);
        } else
        {
            processedDevices = super.process(serviceName, configuredDevices);
        }

        return processedDevices;
    }

    @Override
    public IDevice process(IDevice configuredDevices)
    {
        IDevice processedDevices;

        // Without a proxy the base class passes the fixed name "test" to processForDevice; with a
        // proxy the single-argument call is forwarded as is.
        if (this._serviceProxy != null)
        {
            processedDevices = this._serviceProxy.process(configuredDevices);
        } else
        {
            processedDevices = super.process(configuredDevices);
        }

        return processedDevices;
    }

    /**
     * Left empty, so the local configure path adds each device to the result unchanged.
     */
    @Override
    protected void configureForDevice(IDevice selectedDevice)
    {

    }

    @Override
    protected void getConfigurtionForDevice(IDevice selectedDevice)
    {

    }

    @Override
    protected void processForDevice(String processType, IDevice selectedDevice)
    {

    }

    @Override
    protected IDevice discoverAllPossibleDevices()
    {
        // Reached only from super.discover when there is no proxy and the selection is empty; it
        // uses the no-argument constructor, unlike the composites named with DEVICE_SERVICE_LIST
        // that the base loops build.
        return new DeviceComposite();
    }

    @Override
    protected void discoveryForDevice(IDevice selectedDevice)
    {

    }

}
