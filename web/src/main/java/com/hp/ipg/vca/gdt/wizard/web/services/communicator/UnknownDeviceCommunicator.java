/*
 * Handles a device that matched none of the supported model lists: every configuration operation
 * raises a not-supported error, and only identification does real work. identifyDevice fetches the
 * device's page over HTTPS through pingDevice, looks for a few known model numbers in a fixed
 * order, and otherwise takes the page title as the model. It returns a new Device carrying the
 * scraped model plus the original host name, addresses and attributes, so a caller can classify
 * the device again by that model. The private _device field holds the same object passed to the
 * constructor, and it is what getDevice and pingDevice use.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.communicator;

import com.hp.ipg.vca.gdt.wizard.web.model.Device;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.Preconditions;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceAccessDeniedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotSupportedException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.transports.HttpTransportProxy;
import com.hp.ipg.vca.gdt.wizard.web.services.transports.IHttpTransport;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DomHandler;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;

/**
 * The UnknownDeviceCommunicator. Reports the device as unsupported for all configuration operations; it can only
 * identify the device by scraping its web page.
 */
public class UnknownDeviceCommunicator extends AbstractCommunicator {
	/**
	 * Short model numbers searched for in the scraped page, each paired with the full model name
	 * stored on the identified device; identifyDevice tests them in the order MAMBA, MILANO, OM,
	 * COROL, not in declaration order.
	 */
	private static final String MODEL_NAME_COROL  = "CM4540";
	private static final String MODEL_NAME_COROL_FULL  ="HP Color LaserJet CM4540 MFP";
	private static final String MODEL_NAME_OM  ="7000n";
	private static final String MODEL_NAME_OM_FULL ="HP Scanjet Enterprise 7000n";
	private static final String MODEL_NAME_MAMBA = "M4555";
	private static final String MODEL_NAME_MAMBA_FULL  ="HP LaserJet M4555 MFP";
	private static final String MODEL_NAME_MILANO  = "8500";
	private static final String MODEL_NAME_MILANO_FULL  ="HP Scanjet Enterprise 8500";
		
    /**
     * The class logger.
     */
    Logger _log = Logger.getLogger(getClass());

    /**
     * The device.
     */
    private IDevice _device;

    /**
     * Constructor to initialize class attributes.
     * 
     * @param device
     *            IDevice device
     * @param resourceBundleService
     *            the server resource lookup.
     */
    public UnknownDeviceCommunicator(final IDevice device, IResourceBundleService resourceBundleService) {
        super(device, resourceBundleService);
        Preconditions.checkNotNull(device);
        
        // Marks the passed device as UNKNOWN right away, so the caller's device object reports
        // that type before any other call here.
        device.setDeviceType(IDevice.DeviceType.UNKNOWN);
        
        _log.debug("Constructor UnknownDeviceCommunicator device=" + device.toString());

        // Keeps the constructor argument itself; identifyDevice and pingDevice read the host,
        // addresses and attributes from this object.
        _device = device; // self reference
        setupSettingsMaps();
    }

    @Override
    public final IDevice.DeviceType getDeviceType() {
        // Resets the shared device object's type to UNKNOWN on every call, overwriting any type
        // set on it since construction, before the superclass reports the type.
        getDevice().setDeviceType(IDevice.DeviceType.UNKNOWN); // assures its always right
        return super.getDeviceType();
    }

    @Override
    public final boolean updateDevice() {
        // Configuration writes are refused for an unknown device; the false return is reached only
        // if throwit returns.
        ThrowGdtException.throwit(new PSDeviceNotSupportedException("Unsupported Device"));
        return false;
    }

    @Override
    public final IDevice getAttributeValues() {
        // Do NOT call super. It'll throw the wrong kind of exception.
    	ThrowGdtException.throwit(new PSDeviceNotSupportedException("Unsupported Device"));
        return null;
    }

    @Override
    public final IDevice getDevice() {
        return _device;
    }

    @Override
    public final IDevice identifyDevice() {
        // Do NOT call super -Identity spoofing
        IDevice device = _device;
        try {
        	_log.debug("identifyDevice by looking at its web page.");
        	String model = "";
        	// Reads the whole HTTPS response body into one string; a blank address is rejected in
        	// pingDevice before any request is made.
        	String webPage = DomHandler.streamToString(pingDevice());
        	
			_log.debug("check web page for "+MODEL_NAME_MAMBA);
			// Each model number is matched as written or upper-cased: for "7000n" that also
			// accepts "7000N", while "CM4540" and "M4555" are unchanged by upper-casing. The first
			// match wins, so a page naming both M4555 and 8500 yields the M4555 full name.
			if (webPage.contains(MODEL_NAME_MAMBA)
					|| webPage.contains(MODEL_NAME_MAMBA.toUpperCase())) {
				model = MODEL_NAME_MAMBA_FULL;
			} else {
				_log.debug("check web page for "+MODEL_NAME_MILANO);
				if (webPage.contains(MODEL_NAME_MILANO)
						|| webPage.contains(MODEL_NAME_MILANO.toUpperCase())) {
					model = MODEL_NAME_MILANO_FULL;
				} else {
					_log.debug("check web page for "+MODEL_NAME_OM);
					if (webPage.contains(MODEL_NAME_OM)
							|| webPage.contains(MODEL_NAME_OM.toUpperCase())) {
						model = MODEL_NAME_OM_FULL;
					} else {
						_log.debug("check web page for "+MODEL_NAME_COROL);
						if (webPage.contains(MODEL_NAME_COROL)
								|| webPage.contains(MODEL_NAME_COROL.toUpperCase())) {
							model = MODEL_NAME_COROL_FULL;
						} else {
							// Checked only after no known model number was found, so a page that
							// says it cannot authorize but also contains a model number is still
							// identified by that number.
							if(webPage.contains("Unable to authorize")){
								ThrowGdtException.throwit(new PSDeviceAccessDeniedException("Device reports Unable to authorize."));
							}
							// Fallback: the trimmed text between the first <title> and the next
							// </title> becomes the model; a missing tag of either kind is reported
							// as an unsupported device.
							_log.debug("check web page for <title>");
							// check <title>...</title>
							int counter = webPage.indexOf("<title>");
							if (counter == -1) {
								ThrowGdtException.throwit(new PSDeviceNotSupportedException("Unsupported Device"));
							}
							// Skips the 7-character opening tag so the search for the closing tag
							// starts after it; for "<title> Printer X </title>" the substring is "
							// Printer X " and trim gives "Printer X".
							counter = counter + "<title>".length();
							int endpos = webPage.indexOf("</title>", counter);
							if (endpos == -1) {
								ThrowGdtException.throwit(new PSDeviceNotSupportedException("Unsupported Device"));
							}
							model = webPage.substring(counter, endpos)
									.trim();
						}
					}
				}
			}
        	
        	_log.debug("Scraped the model from the web page. model="+model);
        	// Builds a fresh Device with the scraped model instead of changing _device, passing on
        	// the host name, IP, MAC and the attributes already gathered.
        	device = new Device(_device.getHostName(), model, _device.getIPAddress(), _device.getMacAddress());
        	device.setAttributes(_device.getAttributes());
        } catch (HttpException e) {
        	// HttpException is caught ahead of IOException, which it extends in Commons
        	// HttpClient; both network failures become a device-not-found error that carries the
        	// original exception text.
        	ThrowGdtException.throwit(new PSDeviceNotFoundException("Device not found. HttpException: "+e.toString()));
        } catch (IOException e) {
        	ThrowGdtException.throwit(new PSDeviceNotFoundException("Device not found. IOException: "+e.toString()));
        }
        // On success this is the newly built Device; it is still the constructor's device only if
        // a failure path above does not leave the method.
        return device;
    }

    @Override
    public final IDevice configureAttributeValues() {
        ThrowGdtException.throwit(new PSDeviceNotSupportedException("Unsupported Device"));
        return null;
    }

    @Override
    public boolean testConfiguration() {
    	ThrowGdtException.throwit(new PSDeviceNotSupportedException("Unsupported Device"));
    	return false;
    }

    private InputStream pingDevice() throws HttpException, IOException {
        IHttpTransport transport = new HttpTransportProxy();
        InputStream stream = null;
        String address = _device.getAddress();
        if (address == null || address.equals("")) {
        	ThrowGdtException.throwit(new PSDeviceNotSupportedException("Unsupported Device: no hostname or ip."));
        	
        }
        String url = "https://"+address;
        stream = transport.get(url);
        return stream;
    }

	@Override
	public IDevice discoverGateways() {
		// Gateway discovery is refused with a not-supported error, like the other configuration
		// operations.
		ThrowGdtException.throwit(new PSDeviceNotSupportedException("Will never be implemented."));
		return null;
	}

	/**
	 * The abstract data hooks from here on are empty stubs: map, list, text and attribute getters
	 * return null, status flags return false, and setters and update steps do nothing, so any
	 * caller reaching them must tolerate null results.
	 */
	@Override
	protected Map<String, String> buildDataKeyMap() {
		return null;
	}

	@Override
	protected HashMap<String, IGdtAttribute> buildEmailOptionsMap() {
		return null;
	}

	@Override
	protected HashMap<String, IGdtAttribute> buildFolderOptionsMap() {
		return null;
	}

	@Override
	protected void defineSettingsMaps() {
	}

	@Override
	protected boolean getEmailQuickSetMultipleStatus() {
		return false;
	}

	@Override
	protected List<EmailQuickSet> getEmailQuickSetsFromDevice(
			boolean flag) {
		return null;
	}

	@Override
	protected String getEmailTextValue(String key) {
		return null;
	}

	@Override
	protected List<String> getEnabledFeatures() {
		return null;
	}

	@Override
	protected List<FolderQuickSet> getFolderQuickSetsFromDevice(
			boolean flag) {
		return null;
	}

	@Override
	protected boolean getGatewayMultipleStatus() {
		return false;
	}

	@Override
	protected List<EmailGateway> getGatewaysFromDevice() {
		return null;
	}

	@Override
	protected List<String> getLicensedFeatures() {
		return null;
	}

	@Override
	protected String getTextFromNode(String[] path) {
		return null;
	}

	@Override
	protected IGdtAttribute setEmailQuickSetsToDevice(
			IGdtAttribute attribute) {
		return null;
	}

	@Override
	protected IGdtAttribute setFolderQuickSetsToDevice(
			IGdtAttribute attribute) {
		return null;
	}

	@Override
	protected IGdtAttribute setGatewaysToDevice(IGdtAttribute attribute) {
		return null;
	}

	@Override
	protected void setTextFromNode(String[] path, IGdtAttribute attribute) {
	}

	@Override
	protected void updateConfigurationToDeviceIfNeeded() {
	}
}
