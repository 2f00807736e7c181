package com.hp.ipg.vca.gdt.wizard.web.services.impl.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.ipg.vca.gdt.wizard.stubs.printer.StandInPrinter;
import com.hp.ipg.vca.gdt.wizard.web.model.Device;
import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeByIdComparator;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeValue;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.QuickSetDestination;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceAccessDeniedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotRespondingException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDevicePreviouslyConfiguredException;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.ResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The printer service as applicationContext-services.xml builds it, against stand-in printers
 * started on loopback addresses (binding port 443 needs root). mDNS runs on 127.0.0.1 only, which
 * needs `ip link set lo multicast on`.
 */
public class PrinterServiceImplTest {
	private static final String JEDI = "127.0.0.2";
	private static final String OZ = "127.0.0.3";
	private static final String OTHER = "127.0.0.4";
	private static final String LOCKED = "127.0.0.5";
	private static final String NOTHING = "127.0.0.6";
	private static final String JEDI_MODEL = "Test Jedi MFP";
	private static final String OZ_MODEL = "Test Oz MFP";

	private static final List<StandInPrinter> _printers = new ArrayList<StandInPrinter>();
	private static IResourceBundleService _resources;
	private static PrinterServiceImpl _service;

	/**
	 * System properties are set before the service is built, and only when not already given, so
	 * values passed on the command line win.
	 */
	@BeforeClass
	public static void startPrinters() throws Exception {
		// Relative to the working directory of the web module.
		setIfAbsent("gdt.config.directory", "../app/src/main/home/conf");
		setIfAbsent("user.language", "en");
		setIfAbsent("user.country", "US");
		setIfAbsent("net.mdns.interface", "127.0.0.1");
		_printers.add(new StandInPrinter(JEDI, "jedi", JEDI_MODEL));
		_printers.add(new StandInPrinter(OZ, "oz", OZ_MODEL));
		_printers.add(new StandInPrinter(OTHER, "other", "Test Office Printer"));
		_printers.add(new StandInPrinter(LOCKED, "jedi", "Locked Jedi MFP", "deny"));
		for (StandInPrinter printer : _printers) {
			printer.start();
		}
		// Kept in a field because the folder test asks it whether the share environment is ready.
		_resources = new ResourceBundleService();
		_service = new PrinterServiceImpl(_resources);
	}

	@AfterClass
	public static void stopPrinters() {
		for (StandInPrinter printer : _printers) {
			printer.stop();
		}
	}

	@Test
	public void discoverWithEmptyListReturnsSupportedPrintersFoundOverMdns() throws Exception {
		IDevice found = null;
		IDevice all = null;
		// mDNS announcements arrive on their own schedule, so discovery is retried once a second
		// for up to 30 s; all keeps the last full result for the check on OTHER below.
		for (long end = System.currentTimeMillis() + 30000; found == null && System.currentTimeMillis() < end;) {
			all = _service.discover(new DeviceComposite());
			found = byAddress(all, JEDI);
			if (found == null) {
				Thread.sleep(1000);
			}
		}
		assertNotNull("announced printer not discovered", found);
		assertEquals(JEDI_MODEL, found.getModel());
		// Test Jedi MFP is expected to reduce to Jedi MFP.
		assertEquals("Jedi MFP", found.getReducedModelName());
		// Discovery over mDNS drops an unsupported model, whereas discovery by address keeps it
		// with type UNKNOWN.
		assertNull("unsupported model is rejected", byAddress(all, OTHER));
	}

	@Test
	public void discoverByAddressIdentifiesTheModelFromTheDevicePage() {
		IDevice result = _service.discover(list(new Device("", "", JEDI, ""), new Device("", "", OZ, ""),
				new Device("", "", OTHER, "")));
		assertEquals(JEDI_MODEL, byAddress(result, JEDI).getModel());
		assertEquals(IDevice.DeviceType.JEDI, byAddress(result, JEDI).getDeviceType());
		assertEquals(IDevice.DeviceType.OZ, byAddress(result, OZ).getDeviceType());
		assertEquals("Oz MFP", byAddress(result, OZ).getReducedModelName());
		// An unsupported model given by address is returned rather than dropped, with type
		// UNKNOWN.
		assertEquals("Test Office Printer", byAddress(result, OTHER).getModel());
		assertEquals(IDevice.DeviceType.UNKNOWN, byAddress(result, OTHER).getDeviceType());
	}

	@Test(expected = PSDeviceNotFoundException.class)
	public void discoverWhereNothingAnswersIsNotFound() {
		// Nothing answers at this address, so discovery fails as not found.
		_service.discover(list(new Device("", "", NOTHING, "")));
	}

	@Test(expected = PSDeviceAccessDeniedException.class)
	public void discoverOfLockedDeviceIsDenied() {
		_service.discover(list(new Device("", "", LOCKED, "")));
	}

	@Test(expected = PSDeviceNotRespondingException.class)
	public void getConfigurationOfSupportedModelWhereNothingAnswersIsNotResponding() {
		// Unlike the not-found case, this device already names a supported model, and a silent
		// address then counts as not responding.
		_service.getConfiguration(list(emailSetup(new Device("", JEDI_MODEL, NOTHING, ""), false)));
	}

	@Test
	public void configureGatewayOnJediIsReadBack() {
		// Every configure request carries override true. The gateway uses port 2525, and because a
		// user name is given, it also uses authentication with the password secret.
		_service.configure(list(emailSetup(new Device("", JEDI_MODEL, JEDI, ""), true,
				gateway("localhost", 2525, "scanner").packEmailGateway())));

		EmailGateway read = null;
		// Read without override. The device may list other gateways, so the localhost entry is
		// picked out by host name.
		for (EmailGateway gateway : gateways(_service.getConfiguration(list(emailSetup(new Device("", JEDI_MODEL, JEDI, ""), false))))) {
			if (gateway.getGatewayDevice().getHostName().equals("localhost")) {
				read = gateway;
			}
		}
		assertNotNull(read);
		assertEquals(2525, read.getPort());
		assertTrue(read.isAuthenicated());
		assertEquals("scanner", read.getUserName());
		// No address was supplied when writing, so the service filled it in from the host name.
		assertEquals("127.0.0.1", read.getGatewayDevice().getIPAddress());
	}

	@Test
	public void configureGatewayOnOzIsReadBackAndThenCountsAsConfigured() {
		// The empty user name makes this gateway unauthenticated, on port 587.
		_service.configure(list(emailSetup(new Device("", OZ_MODEL, OZ, ""), true, gateway("localhost", 587, "").packEmailGateway())));

		// Read with override, because scan to email is on after the configure above.
		List<EmailGateway> read = gateways(_service.getConfiguration(list(emailSetup(new Device("", OZ_MODEL, OZ, ""), true))));
		// Exactly one gateway is expected back from Oz.
		assertEquals(1, read.size());
		assertEquals("localhost", read.get(0).getGatewayDevice().getHostName());
		assertEquals(587, read.get(0).getPort());
		try {
			_service.getConfiguration(list(emailSetup(new Device("", OZ_MODEL, OZ, ""), false)));
			fail("scan to email is enabled now: only an override may read it");
		} catch (PSDevicePreviouslyConfiguredException expected) {
		}
	}

	@Test
	public void emailQuickSetAddAndRemoveOnJedi() {
		// Several text fields are set so that the read back can compare them after the round trip.
		EmailQuickSet quickSet = new EmailQuickSet("Sales");
		quickSet.setDescription("to the sales team");
		quickSet.setEmailSubjectText("Scanned document");
		quickSet.setEmailFromAddress("scanner@example.com");
		quickSet.setResolution("200 dpi");
		quickSet.setScanType("Black");
		quickSet.setDocumentType("PDF");
		quickSet.setQuality("Medium");
		// The ADD status makes configure create this quick set on the device.
		quickSet.setStatus(EmailQuickSet.QuickSetStatus.ADD);
		_service.configure(list(emailSetup(new Device("", JEDI_MODEL, JEDI, ""), true, quickSet.packEmailQuickSet())));

		EmailQuickSet read = emailQuickSet(_service.getConfiguration(list(emailSetup(new Device("", JEDI_MODEL, JEDI, ""), false))), "Sales");
		assertNotNull(read);
		assertEquals("to the sales team", read.getDescription());
		assertEquals("Scanned document", read.getEmailSubjectText());
		assertEquals("200 dpi", read.getResolution());
		assertEquals("Black", read.getScanType());

		// The copy that was read back is reused for removal, so it names the same quick set the
		// device holds.
		read.setStatus(EmailQuickSet.QuickSetStatus.REMOVE);
		_service.configure(list(emailSetup(new Device("", JEDI_MODEL, JEDI, ""), true, read.packEmailQuickSet())));
		assertNull(emailQuickSet(_service.getConfiguration(list(emailSetup(new Device("", JEDI_MODEL, JEDI, ""), false))), "Sales"));
		// Removing Sales must leave the Default quick set in place.
		assertNotNull(emailQuickSet(_service.getConfiguration(list(emailSetup(new Device("", JEDI_MODEL, JEDI, ""), false))), "Default"));
	}

	@Test
	public void emailQuickSetTextBeyondAsciiIsReadBackAsWrittenOnJedi() {
		// Umlauts in the name and description check that text beyond ASCII is written and read
		// back without change.
		EmailQuickSet quickSet = new EmailQuickSet("BÜRO");
		quickSet.setDescription("für das Büro");
		quickSet.setStatus(EmailQuickSet.QuickSetStatus.ADD);
		_service.configure(list(emailSetup(new Device("", JEDI_MODEL, JEDI, ""), true, quickSet.packEmailQuickSet())));

		EmailQuickSet read = emailQuickSet(_service.getConfiguration(list(emailSetup(new Device("", JEDI_MODEL, JEDI, ""), false))), "BÜRO");
		assertNotNull(read);
		assertEquals("für das Büro", read.getDescription());
		read.setStatus(EmailQuickSet.QuickSetStatus.REMOVE);
		_service.configure(list(emailSetup(new Device("", JEDI_MODEL, JEDI, ""), true, read.packEmailQuickSet())));
	}

	@Test
	public void folderQuickSetAddAndRemoveOnJediAndOz() {
		// Skipped rather than failed when the resource bundle does not mark the share environment
		// as ready.
		Assume.assumeTrue("needs the Samba share environment",
				"true".equals(_resources.getMessageLookupObject().getMessage("application.resources.is.environment.for.create.share.ok")));
		// The same add, read and remove cycle runs on one Jedi device and one Oz device; each
		// assert message names the model that failed.
		for (IDevice device : new IDevice[] {new Device("", JEDI_MODEL, JEDI, ""), new Device("", OZ_MODEL, OZ, "")}) {
			FolderQuickSet quickSet = new FolderQuickSet("Scans", "Color", "PDF", "300 dpi", "Medium", "team share");
			// In Java source this UNC path reads as \\host\Scans.
			quickSet.addDestination(new QuickSetDestination("Scans", "WORKGROUP", "\\\\host\\Scans", "scanner", "secret"));
			quickSet.setStatus(FolderQuickSet.QuickSetStatus.ADD);
			_service.configure(list(folderSetup(device, true, quickSet.packFolderQuickSet())));

			FolderQuickSet read = folderQuickSet(_service.getConfiguration(list(folderSetup(device, false))), "Scans");
			assertNotNull(device.getModel(), read);
			assertEquals("\\\\host\\Scans", read.getDestination("").getUncPath());
			assertEquals("scanner", read.getDestination("").getUserName());
			assertEquals("300 dpi", read.getResolution());

			read.setStatus(FolderQuickSet.QuickSetStatus.REMOVE);
			// what the device holds after the removal comes back, with the last quick set gone
			assertNull(device.getModel(), folderQuickSet(_service.configure(list(folderSetup(device, true, read.packFolderQuickSet()))), "Scans"));
			assertNull(device.getModel(), folderQuickSet(_service.getConfiguration(list(folderSetup(device, false))), "Scans"));
		}
	}

	private static void setIfAbsent(String key, String value) {
		if (System.getProperty(key) == null) {
			System.setProperty(key, value);
		}
	}

	/**
	 * Wraps the devices in a DeviceComposite, the list form that every service call takes.
	 */
	private static IDevice list(IDevice... devices) {
		IDevice list = new DeviceComposite();
		for (IDevice device : devices) {
			list.add(device);
		}
		return list;
	}

	/**
	 * Linear search by IP address. It returns null when no device matches, which is what the
	 * unsupported-model check expects.
	 */
	private static IDevice byAddress(IDevice list, String ip) {
		for (Iterator<IDevice> it = list.getIterator(); it.hasNext();) {
			IDevice device = it.next();
			if (device.getIPAddress().equals(ip)) {
				return device;
			}
		}
		return null;
	}

	/**
	 * Authentication and the password secret are turned on only for a non-empty user name, and the
	 * add status is set to true.
	 */
	private static EmailGateway gateway(String hostName, int port, String userName) {
		EmailGateway gateway = new EmailGateway(new Device(hostName, "", "", ""));
		gateway.setPort(port);
		gateway.setAuthenicated(!userName.isEmpty());
		gateway.setUserName(userName);
		gateway.setPassword(userName.isEmpty() ? "" : "secret");
		gateway.setAddStatus(true);
		return gateway;
	}

	/**
	 * The attributes the email wizards send: context, override (always set for configure, for a
	 * read once the user confirmed), gateways, email quick sets.
	 */
	private static IDevice emailSetup(IDevice device, boolean override, IGdtAttribute... settings) {
		IGdtAttribute attributes = new GdtAttributeComposite();
		attributes.add(new GdtAttribute("WizardContext", new GdtAttributeValue("EmailSetup")));
		if (override) {
			attributes.add(new GdtAttribute("FeatureDisableOverride", new GdtAttributeValue(Boolean.TRUE)));
		}
		boolean gateways = false;
		boolean quickSets = false;
		for (IGdtAttribute setting : settings) {
			attributes.add(setting);
			// Records whether a caller's setting already supplies either composite, so that no
			// second, empty one is added.
			gateways |= setting.getId().equals("GatewayComposite");
			quickSets |= setting.getId().equals("EmailQuickSetComposite");
		}
		// Empty composites keep both ids present in every email request, even when the caller
		// passes no settings.
		if (!gateways) {
			attributes.add(new GdtAttributeComposite("GatewayComposite", null));
		}
		if (!quickSets) {
			attributes.add(new GdtAttributeComposite("EmailQuickSetComposite", null));
		}
		device.setAttributes(attributes);
		return device;
	}

	/** The attributes the folder wizard sends: context, override and folder quick sets. */
	private static IDevice folderSetup(IDevice device, boolean override, IGdtAttribute... quickSets) {
		IGdtAttribute attributes = new GdtAttributeComposite();
		attributes.add(new GdtAttribute("WizardContext", new GdtAttributeValue("ScanFolderQuickSet")));
		if (override) {
			attributes.add(new GdtAttribute("FeatureDisableOverride", new GdtAttributeValue(Boolean.TRUE)));
		}
		for (IGdtAttribute quickSet : quickSets) {
			attributes.add(quickSet);
		}
		// With no quick sets passed, an empty QuickSetComposite still goes into the request.
		if (quickSets.length == 0) {
			attributes.add(new GdtAttributeComposite("QuickSetComposite", null));
		}
		device.setAttributes(attributes);
		return device;
	}

	private static List<EmailGateway> gateways(IDevice result) {
		List<EmailGateway> list = new ArrayList<EmailGateway>();
		// Reads the first device of the result and unpacks each child of its GatewayComposite into
		// an EmailGateway.
		IGdtAttribute found = result.getFirstLeaf().getAttributes().find(new GdtAttributeByIdComparator("GatewayComposite"), true);
		for (Iterator<IGdtAttribute> it = found.getIterator(); it.hasNext();) {
			EmailGateway gateway = new EmailGateway();
			gateway.unpackEmailGateway(it.next());
			list.add(gateway);
		}
		return list;
	}

	private static EmailQuickSet emailQuickSet(IDevice result, String name) {
		IGdtAttribute found = result.getFirstLeaf().getAttributes().find(new GdtAttributeByIdComparator("EmailQuickSetComposite"), true);
		for (Iterator<IGdtAttribute> it = found.getIterator(); it.hasNext();) {
			// A blank quick set is filled by unpacking; the first one whose name matches is
			// returned, or null if none does.
			EmailQuickSet quickSet = new EmailQuickSet("");
			quickSet.unpackEmailQuickSet(it.next());
			if (quickSet.getName().equals(name)) {
				return quickSet;
			}
		}
		return null;
	}

	private static FolderQuickSet folderQuickSet(IDevice result, String name) {
		IGdtAttribute found = result.getFirstLeaf().getAttributes().find(new GdtAttributeByIdComparator("QuickSetComposite"), true);
		for (Iterator<IGdtAttribute> it = found.getIterator(); it.hasNext();) {
			// The same look-up, for folder quick sets under QuickSetComposite.
			FolderQuickSet quickSet = new FolderQuickSet("");
			quickSet.unpackFolderQuickSet(it.next());
			if (quickSet.getName().equals(name)) {
				return quickSet;
			}
		}
		return null;
	}
}
