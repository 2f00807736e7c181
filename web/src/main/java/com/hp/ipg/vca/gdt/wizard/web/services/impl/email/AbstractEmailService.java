package com.hp.ipg.vca.gdt.wizard.web.services.impl.email;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.MessageLookup;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.ESGatewayNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IEmailService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Provides common logic, services, etc., required by all
 * email services.
 * 
 *               ***********************
 *               **  
 *               **
 *               **        This class is Abstract: since it implements the
 *               **        IEmailService, no one else in the class structure
 *               **        has to actually implement it.
 *               **
 *               ***********************
 *               <br><br><p>
 * INVARIANTS<p>
 * None<p>
 * 
 */
@SuppressWarnings("nls")
public abstract class AbstractEmailService extends RemoteServiceServlet implements IEmailService
{
    private final Logger                _log                 = Logger.getLogger(this.getClass());

    protected final static String       DEVICE_SERVICE_LIST = "email";

    private static final long           serialVersionUID    = 4205864073750205589L;

    private IResourceBundleService      _resourceBundleService;
    /**
     * Set only by setResourceBundleService. It keeps the lookup object fetched at that time.
     */
    private MessageLookup               _lookup;                 // for use by getMessageLookup()

    /**
     * Constructor.
     */
    public AbstractEmailService(IResourceBundleService resourceBundleService)
    {
        // setResourceBundleService runs inside the constructor. A subclass override of it would
        // run before that subclass's own fields are initialised.
        super();
        this.setResourceBundleService(resourceBundleService);
    }

    /**
     * devices must be non-null, because toString is called on it before the size check.
     */
    @Override
    public List<EmailGateway> discover(IDevice devices)
    {
        _log.debug("EmailService start discover for device: " + devices.toString());

        List<EmailGateway> gateways = new ArrayList<EmailGateway>();

        // no devices given is an error
        if (devices.getSize() == 0)
        {
            // Empty input is passed to ThrowGdtException.throwit. Should that call return, the
            // method goes on and returns the empty list.
            ThrowGdtException.throwit(new ESGatewayNotFoundException("No device specified."));
        }
        else
        /*
         * Otherwise, collect the gateways of each of the given devices.
         */
        {
            final Iterator<IDevice> iter = devices.getIterator();
            while (iter.hasNext())
            {
                final IDevice currDevice = iter.next();

                // Gateways are appended in device order, and duplicates across devices are kept.
                // The hook must not return null, since addAll throws on a null collection.
                gateways.addAll(this.discoveryForDevice(currDevice));

            }
        }

        _log.debug("EmailService complete discover for device: " + devices.toString());
        _log.debug("EmailService returns gateways = \n" + showEmailGatewayList(gateways));

        return gateways;
    }

    /**
     * One line per gateway, each indented by four spaces and ending in a newline. An empty list
     * gives "".
     */
    private String showEmailGatewayList(List<EmailGateway> gateways)
    {
        String gatewayList = "";

        for (EmailGateway gwnext : gateways)
        {
            gatewayList += "    " + gwnext.toString() + "\n";
        }

        return gatewayList;
    }

    /**
     * Must return a non-null list for each device. It may be empty.
     */
    protected abstract List<EmailGateway> discoveryForDevice(IDevice devices);

    /**
     * Sets the passed-in Resource Bundle Service object into the service
     * instance variable. Note that the Message Lookup instance variable is
     * populated from the passed-in value.
     * 
     * @param resourceBundleService
     */
    protected void setResourceBundleService(IResourceBundleService resourceBundleService)
    {
        _resourceBundleService = resourceBundleService;
        // Dereferences the argument, so a null service fails here, during construction. The lookup
        // is fetched once per call and cached.
        this.setMessageLookup(resourceBundleService.getMessageLookupObject());
    }

    /**
     * Gets the Resource Bundle Service object set by
     * {@link #setResourceBundleService(IResourceBundleService) }
     * and stored in the service instance variable.
     * 
     * @return Resource Bundle Service object
     */
    protected IResourceBundleService getResourceBundleService()
    {
        return _resourceBundleService;
    }

    /**
     * Caches the {@link MessageLookup} object obtained from the Resource Bundle
     * Service object that is set by
     * {@link #setResourceBundleService(IResourceBundleService) }
     * and stores it in this service instance variable.
     * 
     * @param value
     *            -- MessageLookup object from the Resource Bundle Service object
     */
    private void setMessageLookup(MessageLookup value)
    {
        this._lookup = value;
    }

    /**
     * Gets the Message Lookup object set by
     * {@link #setMessageLookup(MessageLookup) }
     * and stored in the service instance variable.
     * 
     * @return MessageLookup object
     */
    protected MessageLookup getMessageLookup()
    {
        return this._lookup;
    }

}
