package com.hp.ipg.vca.gdt.wizard.web.services.communicator;

import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.Preconditions;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.jedi.JediCommunicator;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.oz.OzCommunicator;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.tps.TpsCommunicator;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IDeviceManager;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.SupportedPrinters;

import org.apache.log4j.Logger;

/**
 * This class is used to connect to the device. And store the objects that share the same context on the DOM.
 */
public class DeviceManager implements IDeviceManager {
    /**
     * the class logger.
     */
    Logger _log = Logger.getLogger(getClass());
    /**
     * the device manager to be used.
     */
    private IDeviceManager _manager;
    /**
     * our resource bundle to get messages from.
     */
    private IResourceBundleService _resourceBundleService;
    /**
     * SupportedPrinters.
     */
    private SupportedPrinters _sp = null;

    /**
     * Blocks empty constructor.
     */
    private DeviceManager() {
    };

    /**
     * Constructor using IDevice.
     * 
     * @param device
     *            the device to connect to and gain it's attribute values.
     * @param resourceBundleService
     *            the server resource lookup.
     */
    public DeviceManager(final IDevice device, final IResourceBundleService resourceBundleService) {
        // A null device is rejected before any communicator is built. The resource bundle service
        // is not checked.
        Preconditions.checkNotNull(device);
        _resourceBundleService = resourceBundleService;
        // This must be built before the model lookup below, which takes its comparators from it.
        _sp = new SupportedPrinters(_resourceBundleService);

        _manager = findDeviceManagerByModel(device);
    }

    /**
     * Finds the Device Manager by the Device Model Type.
     * 
     * @param device
     *            the IDevice model from the supported printers xml list
     * @return the IDeviceManager device for the model type.
     */
    private IDeviceManager findDeviceManagerByModel(final IDevice device) {
        Preconditions.checkNotNull(device);
        AbstractCommunicator communicator = null;
        new UnknownDeviceCommunicator(device, _resourceBundleService);

        // The order decides the type: Oz, then Jedi, then TPS. The first list with any match wins.
        // A device matching none gets the communicator that reports every configuration operation
        // as unsupported.
        if (device.find(_sp.getSupportedOzModelsComparator()).getSize() > 0) {
            communicator = new OzCommunicator(device, _resourceBundleService);

        } else if (device.find(_sp.getSupportedJediModelsComparator()).getSize() > 0) {
            communicator = new JediCommunicator(device, _resourceBundleService);

        } else if (device.find(_sp.getSupportedTpsModelsComparator()).getSize() > 0) {
            communicator = new TpsCommunicator(device, _resourceBundleService);

        } else {
            communicator = new UnknownDeviceCommunicator(device, _resourceBundleService);
        }
        return communicator;
    }

    @Override
    public final IDevice.DeviceType getDeviceType() {
        // Every interface call goes to the current _manager, which identifyDevice may replace.
        return _manager.getDeviceType();
    }

    @Override
    public final IDevice identifyDevice() {
        // The identified device can carry a model the first lookup did not have. So the manager is
        // chosen again from that device, and all later calls go to the new communicator.
        IDevice localdevice = _manager.identifyDevice();
        // once we identify, we know better!!! Now time for research!
        _manager = findDeviceManagerByModel(localdevice); // re-qualify!!!!
        _log.debug("The device has been requalified as a " + _manager.getClass() + " type of device.");
        return localdevice;
    }

    @Override
    public final boolean updateDevice() {
        return _manager.updateDevice();
    }

    @Override
    public final IDevice getDevice() {
        return _manager.getDevice();
    }

    @Override
    public IDevice getAttributeValues() {
        return _manager.getAttributeValues();
    }

    @Override
    public IDevice configureAttributeValues() {
        return _manager.configureAttributeValues();
    }

    @Override
    public boolean testConfiguration() {
        return _manager.testConfiguration();
    }

    @Override
    public IDevice discoverGateways() {
        return _manager.discoverGateways();
    }
    
}
