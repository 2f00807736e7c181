package com.hp.ipg.vca.gdt.wizard.web.services.impl.email;

import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.EmailServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Implements email discovery operations returning only fake results.
 * 
 * INVARIANTS<p>
 * None<p>
 * 
 */
public class EmailServiceFake extends AbstractEmailService
{
    /**
     * Per-instance logger, separate from the one in AbstractEmailService.
     */
    private final Logger _log = Logger.getLogger(this.getClass());
    private static final long serialVersionUID = 6328486616148990658L;
    /**
     * Always set by the constructors to an empty composite named "email".
     */
    private IDevice _configDeviceList;    
    private String _configFileName;

    /**
     * Creates the fake service with an empty test name.
     * 
     * @param resourceBundleService - The resource bundle service to use.
     */
    public EmailServiceFake(IResourceBundleService resourceBundleService)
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
    public EmailServiceFake(String testName, IResourceBundleService resourceBundleService)
    {
        super(resourceBundleService);
        _configDeviceList = instantiateConfigFile(testName);
    }

    /**
     * Records testName and returns a new empty composite. Nothing is read from testName.
     */
    private IDevice instantiateConfigFile(String testName)
    {
        this._configFileName = testName;

        IDevice devList = new DeviceComposite(
                AbstractEmailService.DEVICE_SERVICE_LIST, "", "", "");
        return devList;
    }

    /**
     * A new empty list for every device. discover on non-empty input therefore returns an empty
     * list, and on empty input it goes through the error path.
     */
    @Override
    protected List<EmailGateway> discoveryForDevice(IDevice selectedDevice)
    {
        List<EmailGateway> gateways = new ArrayList<EmailGateway>();

        return gateways;
    }

    /**
     * Returns null whatever the input. Callers must handle a null gateway.
     */
    @Override
    public EmailGateway discoverGateway(EmailGateway gateway) throws EmailServiceException
    {
        return null;
    }

}
