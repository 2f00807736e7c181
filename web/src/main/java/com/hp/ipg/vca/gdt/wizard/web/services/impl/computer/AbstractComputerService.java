package com.hp.ipg.vca.gdt.wizard.web.services.impl.computer;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IComputerService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Provides common logic, services, etc., required by all
 * computer services.
 * 
 *               ***********************
 *               **  
 *               **
 *               **        This class is Abstract: since it implements the
 *               **        IComputerService, no one else in the class structure
 *               **        has to actually implement it.
 *               **
 *               ***********************
 *               <br><br><p>
 * INVARIANTS<p>
 * None<p>
 * 
 */
@SuppressWarnings("nls")
public abstract class AbstractComputerService extends RemoteServiceServlet implements IComputerService 
{
    /**
     * Name given to the result composites built here and in the subclasses. The empty-selection
     * branch of discover returns whatever the subclass builds, which need not carry this name.
     */
    protected final static String       DEVICE_SERVICE_LIST = "computer";

    private static final long           serialVersionUID    = 5331526417491682635L;
    private final Logger                _log                 = Logger.getLogger(this.getClass());

    private IResourceBundleService      _resourceBundleService;

    /**
     * Constructor.
     */
    public AbstractComputerService(IResourceBundleService resourceBundleService)
    {
        super();
        this.setResourceBundleService(resourceBundleService);
    }

    /**
     * Requires a non-null selection, because getSize is called on it at once. An empty selection
     * means "discover everything" and goes to discoverAllPossibleDevices. Otherwise each selected
     * device goes through discoveryForDevice and is added, in iteration order, to a new composite.
     */
    @Override
    public IDevice discover(IDevice selectedDevices)
    {
        IDevice discoveredDevices;

        // if no selectedDevices, return all
        if (selectedDevices.getSize() == 0)
        {
            discoveredDevices = this.discoverAllPossibleDevices();
        }
        else
        /*
         * Otherwise, discover each of the selected devices.
         */
        {
            discoveredDevices = new DeviceComposite(DEVICE_SERVICE_LIST, "", "", "");
            final Iterator<IDevice> iter = selectedDevices.getIterator();
            while (iter.hasNext())
            {
                final IDevice currDevice = iter.next();

                // The hook gets the same reference that is added to the result on the next line.
                // Whatever the hook changes on that object is therefore what the caller gets back.
                this.discoveryForDevice(currDevice);
                discoveredDevices.add(currDevice);
            }
        }

        return discoveredDevices;
    }

    /**
     * This instructs the receiving class to do whatever is necessary to
     * discover the passed-in device, so that the caller does not have to have
     * any implementation-dependent knowledge of that task. Individual
     * computer types are expected to have to do different things to correctly
     * discover an instance of its type.
     * 
     * INVARIANT: the passed-in IDevice argument is not allowed to be
     * null.
     * 
     * @param selectedDevice
     */
    protected abstract void discoveryForDevice(IDevice selectedDevice);

    /**
     * For each device the device service can manage, discovers the device,
     * filling in the instance data for that device with the returned data. The
     * implementation this method is specific to the descending classes.
     * 
     * @return a device containing the complete list of devices handled by
     *         this service.
     */
    protected abstract IDevice discoverAllPossibleDevices();

    /**
     * Unlike discover, an empty input is not special here: it yields an empty composite, and no
     * hook is called. A null input fails at getIterator.
     */
    @Override
    public IDevice getConfiguration(IDevice discoveredDevices)
    {

        final IDevice populatedDevices = new DeviceComposite(DEVICE_SERVICE_LIST, "", "", "");
        final Iterator<IDevice> iter = discoveredDevices.getIterator();
        while (iter.hasNext())
        {
            final IDevice currDevice = iter.next();

            // Called once per device, in iteration order, before the device is added to the
            // result.
            this.getConfigurtionForDevice(currDevice);
            populatedDevices.add(currDevice);
        }

        return populatedDevices;
    }

    /**
     * This instructs the receiving class to do whatever is necessary to
     * retrieve the configuration of the passed-in device, so that the caller
     * does not have to have any implementation-dependent knowledge of that
     * task. Individual computer types are expected to have to do different
     * things to correctly use an instance of its type.
     * 
     * INVARIANT: the passed-in IDevice argument is not allowed to be
     * null.
     * 
     * @param currDevice
     */
    protected abstract void getConfigurtionForDevice(IDevice currDevice);

    /**
     * Same loop as getConfiguration. An empty input gives an empty composite, and a null input
     * fails at getIterator.
     */
    @Override
    public IDevice configure(IDevice populatedDevices)
    {

        final IDevice configuredDevices = new DeviceComposite(DEVICE_SERVICE_LIST, "", "", "");
        final Iterator<IDevice> iter = populatedDevices.getIterator();
        while (iter.hasNext())
        {
            final IDevice currDevice = iter.next();

            this.configureForDevice(currDevice);
            configuredDevices.add(currDevice);
        }

        return configuredDevices;
    }

    /**
     * This instructs the receiving class to do whatever is necessary to
     * appropriately configure the passed-in device, so that the caller does not
     * have to have any implementation-dependent knowledge of that task.
     * Individual computer types are expected to have to do different things to
     * correctly configure an instance of its type.
     * 
     * INVARIANT: the passed-in IDevice argument is not allowed to be
     * null.
     * 
     * @param currDevice
     */
    protected abstract void configureForDevice(IDevice currDevice);

    /**
     * serviceName is passed unchanged to every per-device call. Nothing here checks it for null or
     * empty.
     */
    @Override
    public IDevice process(String serviceName, IDevice configuredDevices)
    {

        final IDevice processedDevices = new DeviceComposite(DEVICE_SERVICE_LIST, "", "", "");
        final Iterator<IDevice> iter = configuredDevices.getIterator();
        while (iter.hasNext())
        {
            final IDevice currDevice = iter.next();

            this.processForDevice(serviceName, currDevice);
            processedDevices.add(currDevice);
        }

        return processedDevices;
    }

    /**
     * This instructs the receiving class to do whatever is necessary to
     * appropriately process the passed-in device, so that the caller does not
     * have to have any implementation-dependent knowledge of that task.
     * Individual computer types are expected to have to do different things to
     * correctly process an instance of its type.
     * 
     * INVARIANT: the passed-in IDevice argument is not allowed to be
     * null.
     * 
     * @param serviceName
     * @param currDevice
     */
    protected abstract void processForDevice(String serviceName, IDevice currDevice);

    /**
     * The same loop as process(String, IDevice), with the service name fixed to "test" for every
     * device.
     */
    @Override
    public IDevice process(IDevice configuredDevices)
    {
        final IDevice processedDevices = new DeviceComposite(DEVICE_SERVICE_LIST, "", "", "");
        final Iterator<IDevice> iter = configuredDevices.getIterator();
        while (iter.hasNext())
        {
            final IDevice currDevice = iter.next();

            this.processForDevice("test", currDevice);
            processedDevices.add(currDevice);
        }

        return processedDevices;
    }

    /**
     * Stores the argument as given, with no null check.
     */
    protected void setResourceBundleService(IResourceBundleService resourceBundleService)
    {
        _resourceBundleService = resourceBundleService;
    }

    protected IResourceBundleService getResourceBundleService()
    {
        return _resourceBundleService;
    }

}
