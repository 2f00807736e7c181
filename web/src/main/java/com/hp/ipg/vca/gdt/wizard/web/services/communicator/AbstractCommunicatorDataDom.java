package com.hp.ipg.vca.gdt.wizard.web.services.communicator;

import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.MessageLookup;
import com.hp.ipg.vca.gdt.wizard.web.services.transports.IHttpTransport;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DomHandler;

import org.apache.log4j.Logger;

/**
 * provides the DOM data for the device communicators.
 */
public class AbstractCommunicatorDataDom {
    private Logger _log = Logger.getLogger(getClass());
    /**
     * The parent communicator the contins this DOM.
     */
    private AbstractCommunicator _communicator;
    /**
     * The particular device from the scanning.
     */
    private IDevice _device;
    /**
     * A copy of the DOM array.
     */
    protected DomHandler _dom;
    /**
     * THe specific communication link to the device.
     */
    private IHttpTransport _transport;
    /**
     * tracking can be turned on and off by switching this flag. <br>
     * The tracking.file naming convention is:<br>
     * OzQuickSetDom.(sequence).(device address).xml
     */
    boolean _trackDeviceAccesses = false;
    /**
     * The message lookup obtained from the resource bundle service.
     */
    protected MessageLookup _messageLooker;

    /**
     * constructor for the communication gateway.
     * 
     * @param communicator
     *            is a reference to the parent class.
     */
    public AbstractCommunicatorDataDom(final AbstractCommunicator communicator) {
        // The communicator must be set first, because the message lookup below reads
        // _communicator. A null communicator fails here.
        setCommunicator(communicator);
        // Device and transport are read from the communicator only once, here. Later changes on
        // the communicator are not seen by this object.
        setDevice(communicator.getDevice());
        setTransport(communicator.getTransport());
        _messageLooker = _communicator.getResouceBundleService().getMessageLookupObject();
    }

    /**
     * retrieves the communicator.
     * 
     * @return the communicator.
     */
    protected AbstractCommunicator getCommunicator() {
        return _communicator;
    }

    /**
     * retrieves the device readied for communication.
     * 
     * @return the device
     */
    protected IDevice getDevice() {
        return _device;
    }

    /**
     * retrieves the transport.
     * 
     * @return the transport.
     */
    protected IHttpTransport getTransport() {
        return _transport;
    }

    /**
     * sets the communicator.
     * 
     * @param value
     *            is the communicator.
     */
    protected void setCommunicator(final AbstractCommunicator value) {
        _communicator = value;
    }

    /**
     * sets the device to use.
     * 
     * @param value
     *            is the device.
     */
    protected void setDevice(final IDevice value) {
        _device = value;
    }

    /**
     * sets the transport medium to use.
     * 
     * @param value
     *            is the interface to a transport entity.
     */
    protected void setTransport(final IHttpTransport value) {
        _transport = value;
    }

    /**
     * stashes the full dom object if device tracking is enabled.
     * 
     * @param dom
     *            is the dom object to be stashed
     * @param sequence
     *            is the sequence name
     */
    protected void trackDomAccess(final DomHandler dom, final String sequence) {
        // Nothing is written unless this package-private flag is switched on. It starts as false.
        if (_trackDeviceAccesses) {
            // Example: sequence "email" and device address "host1" give the file name
            // OzQuickSetDom.email.host1.xml.
            String fileName = "OzQuickSetDom." + sequence + "." + getDevice().getAddress() + ".xml";
            dom.writeDomToFile(fileName);
            _log.debug("Wrote tracking file " + fileName);

        }
    }

}
