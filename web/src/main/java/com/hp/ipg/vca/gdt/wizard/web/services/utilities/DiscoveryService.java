package com.hp.ipg.vca.gdt.wizard.web.services.utilities;

import com.hp.ipg.vca.gdt.wizard.web.model.Device;
import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;

import java.io.IOException;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import org.apache.log4j.Logger;

/**
 * Keeps a cache of printers found over mDNS through JmDNS. Listener callbacks fill the cache in
 * the background while callers read copies of it.
 */
public class DiscoveryService {
	
	/**
	 * Static, but only the singleton creates or replaces it.
	 */
	private static JmDNS _jmdns = null;
	private static Logger _log = org.apache.log4j.Logger.getLogger(DiscoveryService.class);
	

	private static final int TIMEOUT_INCREMEMT_IN_MILLIS = 1000;
	private static DiscoveryService _service;

	/**
	 * Discovery service singleton instance.
	 *
	 * @return DiscoveryService singleton instance.
	 * @throws IOException If JmDns can't be created.
	 */
	public static synchronized DiscoveryService getInstance() throws IOException {
		// Created on first call. If construction throws, nothing is stored and the next call tries
		// again.
		if (_service == null) {
			_service = new DiscoveryService();
		}
		
		return _service;
	}	
	/**
	 * Root of the discovered devices. Every read or write of it locks on this object.
	 */
	private IDevice _deviceCache = new DeviceComposite("printers", "", "", "");
	private ServiceInfo[] _infos = null;

	/**
	 * A creation failure is logged and rethrown as a new IOException without the original cause.
	 */
	private DiscoveryService() throws IOException {
		try {
			_jmdns = JmDNS.create();
			configureJmDns();
			return;
		} catch (IOException ioe) {
			_log.error("JmDNS creation error.", ioe);
			throw new IOException("JmDNS creation error");
		}
	}

	
	/**
	 * Return the discovered list of devices.
	 * @return IDevice object collection of devices
	 */
	public final IDevice getDevices() {
		synchronized (_deviceCache) {
			// The copy is taken under the lock, so it never reflects a half-applied replace.
			return _deviceCache.copy();
			
		}
	}

	public final void stopService() {
		_log.debug("Closing the JmDns Service");
		if (_jmdns != null) {
			try {
				_jmdns.close();
			} catch (IOException ioe) {
				_log.error("JmDNS close error.", ioe);
			}
		}
	}

	/**
	 * The old instance is closed before a new one is created. Listeners are registered again
	 * because they were attached to the closed instance.
	 */
	public final void restartService() throws IOException {
		_log.debug("Restarting the JmDns Service");
		
		try {
			if (_jmdns != null) {
				_jmdns.close();
			}
			_jmdns = JmDNS.create();
			configureJmDns();
			return;
		} catch (IOException ioe) {
			_log.error("JmDNS creation error.", ioe);
			throw new IOException("JmDNS creation error");
		}	
		
	}

	/**
	 * Inner ServiceListener implementation responsible for adding resolved
	 * devices to the private IDevice list; removals are only logged.
	 */
	protected final class PrinterListener implements ServiceListener {

		private PrinterListener() {
		}

		public synchronized void serviceAdded(ServiceEvent ev) {
			// does nothing
		}

		/**
		 * Removals are only logged; the device stays in the cache.
		 */
		public synchronized void serviceRemoved(ServiceEvent ev) {
			ServiceInfo info = ev.getInfo();

			if (info != null) {
				String name = getHostName(info);
				String address = getIpAddress(info);
				String model = getModelName(info);
				getMacAddress(info);

				_log.debug("ServiceRemoved ****** = " + address + " " + name + " " + model);

			} else {
				_log.error("ServiceInfo.getInfo() returns null");
			}
		}

		/**
		 * Adds the Device to the discovered list when a device is resolved.
		 * Create a new Device to represent the resolved device and replace it in the
		 * discovered devices list.  The device name is added either as an ip address or a host
		 * name based on how it is formatted.
		 * 
		 * @param ev 
		 *        Service Event received from the network (Bonjour).
		 */
		public synchronized void serviceResolved(ServiceEvent ev) {
			ServiceInfo info = null;

			if (ev != null) {
				info = ev.getInfo();
				if (info != null) {
					String address = getIpAddress(info);
					info.getName();
					String hostName = getHostName(info);
					// Model and MAC come from the service name. Host name and IP start empty.
					IDevice toBeAddedDevice = new Device("", getModelName(info), "", getMacAddress(info));
					
					// Each value goes into the IP slot when it looks like dotted IPv4, otherwise
					// into the host-name slot. The address is applied second, so it wins when both
					// land in the same slot.
					if(isIpAddress(hostName)){
						toBeAddedDevice.setIPAddress(hostName);
					}else{
						toBeAddedDevice.setHostName(hostName);
					}
					if (isIpAddress(address)) {
						toBeAddedDevice.setIPAddress(address);
					} else {
						toBeAddedDevice.setHostName(address);
					}

					synchronized (_deviceCache) {
						_deviceCache.replace(toBeAddedDevice);
					}
				} 
			}
		}
		
		/**
		 * Verifies that the given string is a correctly formed (IPV4) IP address.
		 *
		 * @param ipAddress String to validate as a correctly formed IP address.
		 * @return true if valid, false otherwise.
		 */
		private boolean isIpAddress(String ipAddress)
		{
		    Pattern p = Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
		    		"([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
		    		"([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
		    		"([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");
		    Matcher m = p.matcher(ipAddress);
		    return m.matches();
		}
		
	}

	private void configureJmDns() {
		// asynchronously notified of network device changes
		PrinterListener listener = new PrinterListener();

		_jmdns.addServiceListener("_ipp._tcp.local.", listener);
		_jmdns.addServiceListener("_printer._tcp.local.", listener);

		// Only _ipp is listed here. Both service types share one listener, added first so that it
		// hears the devices this listing resolves.
		_infos = _jmdns.list("_ipp._tcp.local.");

	}
	
	/**
	 * Polls the printer service list once a second until more than 100 devices
	 * have been found or the given number of seconds has passed.
	 * 
	 * @param max
	 *            for the number of seconds to wait.
	 */
	public final void waitForFirstResponse(int max) {
		// Lists _printer every second and stops early only when more than 100 entries are found.
		// With max = 5 on a small network this makes six list calls over about five seconds.
		int count = max;
		try {
			while (true) {
				_infos = _jmdns.list("_printer._tcp.local.");
				if (_infos.length > 100) {
					_log.debug("DiscoveryService found " + _infos.length + " devices.");
					break;
				}
				if (count == 0) {
					break;
				}
				count--;
				Thread.sleep(TIMEOUT_INCREMEMT_IN_MILLIS);
			}
			if (count == 0) {
				_log.debug("DiscoveryService: timed out waiting for discovered devices.");
			}
		} catch (InterruptedException ex) {
			_log.error("Waiting for discovery received unexpected interrupt.", ex);
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * InetAddress.getHostName may do a reverse DNS lookup and block. It yields the textual address
	 * when no name resolves, which is why callers test it with isIpAddress.
	 */
	protected final String getHostName(ServiceInfo info) {
		String result = "";
		if (info != null) {
			InetAddress ipAddr = info.getInetAddress();
			if (ipAddr != null) {
				result = ipAddr.getHostName();
			}
		}

		return result;
	}

	protected final String getIpAddress(ServiceInfo info) {
		String result = "";
		if (info != null) {
			result = info.getHostAddress();
		}

		return result;
	}

	/**
	 * For "Model (MAC)" or "Model [MAC]" names, returns the text after the first bracket minus the
	 * last character. "LaserJet 4 (0011AA)" gives "0011AA". '(' takes precedence over '['. A
	 * bracket at index 0 is ignored, and the result is then empty.
	 */
	protected final String getMacAddress(ServiceInfo info) {
		String result = "";
		if (info != null) {
			String entry = info.getName();
			if ((entry != null) && (entry.length() > 1)
					&& ((entry.indexOf("(") > 0) || (entry.indexOf("[") > 0))) {
				if (entry.indexOf("(") > 0) {
					result = entry.substring(entry.indexOf("(") + 1, entry.length() - 1);
				} else if (entry.indexOf("[") > 0) {
					result = entry.substring(entry.indexOf("[") + 1, entry.length() - 1);
				}
			}
		}
		return result;
	}

	/**
	 * Drops the bracket and the character before it. "LaserJet 4 (0011AA)" gives "LaserJet 4" (the
	 * '(' is at index 11, so the substring is 0..10).
	 */
	protected final String getModelName(ServiceInfo info) {
		String result = "";

		if (info != null) {
			String entry = info.getName();
			if ((entry != null) && (entry.length() > 1)
					&& ((entry.indexOf("(") > 0) || (entry.indexOf("[") > 0))) {
				if (entry.indexOf("(") > 0) {
					result = entry.substring(0, entry.indexOf("(") - 1);
				} else if (entry.indexOf("[") > 0) {
					result = entry.substring(0, entry.indexOf("[") - 1);
				}
			}
		}
		return result;
	}


	/**
	 * Same replace-under-lock as resolved services. The device must be non-null, because it is
	 * logged first.
	 */
	public void addDeviceToDiscoveredList(IDevice device) {
		_log.debug("add device to discovered list = " + device.toString());
		synchronized (_deviceCache) {
			_deviceCache.replace(device);
		}
		
	}
	
}
