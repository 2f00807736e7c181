package com.hp.ipg.vca.gdt.wizard.web.services.utilities;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;
import org.xbill.DNS.Address;

/**
 * Name and address look-ups through this host's resolver (hosts file, then DNS).
 */
public final class DnsService {

	private static Logger _log = Logger.getLogger(DnsService.class);

	private DnsService() {
	}

	/**
	 * True only for a dotted-quad IPv4 address such as "10.1.2.3".
	 */
	public static boolean isIpAddress(String address) {
		return address != null && Address.isDottedQuad(address);
	}

	/**
	 * The address a host name resolves to, in dotted-quad form.
	 */
	public static String dnsHostnameToIp(String hostName) throws UnknownHostException {
		if (hostName == null || hostName.isEmpty()) {
			throw new UnknownHostException("no host name");
		}
		String ip = InetAddress.getByName(hostName).getHostAddress();
		_log.debug("dnsHostnameToIp " + hostName + " -> " + ip);
		return ip;
	}

	/**
	 * The host name of an address by reverse look-up; an address with no name gives the address
	 * back.
	 */
	public static String dnsIpToHostname(String ipAddress) throws IOException {
		if (!isIpAddress(ipAddress)) {
			throw new UnknownHostException("not an ip address: " + ipAddress);
		}
		String hostName = InetAddress.getByAddress(Address.toByteArray(ipAddress, Address.IPv4)).getCanonicalHostName();
		_log.debug("dnsIpToHostname " + ipAddress + " -> " + hostName);
		return hostName;
	}
}
