package com.hp.ipg.vca.gdt.wizard.web.services.impl.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.ipg.vca.gdt.wizard.stubs.printer.StandInPrinter;
import com.hp.ipg.vca.gdt.wizard.web.model.Device;
import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.ESGatewayNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.ResourceBundleService;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Gateway discovery as applicationContext-services.xml builds the service: the gateways an
 * Oz stand-in finds, then those of conf/predefinedGateways.xml.
 */
public class EmailServiceImplTest {
	private static final String OZ = "127.0.0.7";
	private static StandInPrinter _printer;
	private static EmailServiceImpl _service;

	@BeforeClass
	public static void startPrinter() throws Exception {
		_printer = new StandInPrinter(OZ, "oz", "Test Oz MFP", "smtp=127.0.0.1");
		_printer.start();
		_service = new EmailServiceImpl(new ResourceBundleService());
	}

	@AfterClass
	public static void stopPrinter() {
		_printer.stop();
	}

	@Test
	public void discoverListsTheDeviceGatewaysThenThePredefinedOnes() {
		IDevice devices = new DeviceComposite();
		devices.add(new Device("", "", OZ, ""));
		List<String> hosts = new ArrayList<String>();
		for (EmailGateway gateway : _service.discover(devices)) {
			hosts.add(gateway.getGatewayDevice().getHostName());
			assertTrue(gateway.isPortLocked());
		}
		assertEquals("localhost", hosts.get(0));
		// The list itself is the failure message, so a miss shows every host that was found.
		assertTrue(hosts.toString(), hosts.containsAll(java.util.Arrays.asList("smtp.example.com", "mail.example.com")));
	}

	@Test(expected = ESGatewayNotFoundException.class)
	public void discoverWithNoDeviceIsNotFound() {
		_service.discover(new DeviceComposite());
	}

	@Test
	public void discoverGatewayFillsTheMissingAddress() {
		EmailGateway gateway = new EmailGateway();
		gateway.getGatewayDevice().setHostName("localhost");
		assertEquals("127.0.0.1", _service.discoverGateway(gateway).getGatewayDevice().getIPAddress());
	}
}
