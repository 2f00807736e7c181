package com.hp.ipg.vca.gdt.wizard.standalone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

import com.hp.ipg.vca.gdt.wizard.stubs.printer.StandInPrinter;
import com.hp.ipg.vca.gdt.wizard.web.model.Device;
import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeByIdComparator;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeValue;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.ResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.printer.PrinterServiceImpl;

/**
 * The email server wizard in headless Chromium on the launcher's server, for a Jedi and an Oz
 * stand-in printer. Card 01 lists the servers of conf/predefinedGateways.xml and those the device
 * finds; card 02 and 03 refuse malformed entries; the wizard configures each printer, whose
 * configuration then holds the new server. Cancel returns to the console.
 */
public class GatewayWizardTest {
	private static final String JEDI = "127.0.0.13";
	private static final String OZ = "127.0.0.14";
	@ClassRule
	public static TemporaryFolder _tmp = new TemporaryFolder();
	/**
	 * Kept in a list so that stop() stops every printer start() created.
	 */
	private static final List<StandInPrinter> _printers = new ArrayList<StandInPrinter>();
	/**
	 * Stays null when start() fails before the page is built, which is why stop() checks it.
	 */
	private static ConsolePage _page;

	@BeforeClass
	public static void start() throws Exception {
		LauncherHarness.startDisplay();
		_printers.add(new StandInPrinter(JEDI, "jedi", "Test Jedi MFP"));
		_printers.add(new StandInPrinter(OZ, "oz", "Test Oz MFP", "smtp=127.0.0.1"));
		for (StandInPrinter printer : _printers) {
			printer.start();
		}
		_page = new ConsolePage(_tmp.newFolder(), _tmp.newFolder());
	}

	@AfterClass
	public static void stop() {
		if (_page != null) {
			_page.quit();
		}
		for (StandInPrinter printer : _printers) {
			printer.stop();
		}
		LauncherHarness.stopDisplay();
	}

	@Test
	public void wizardSetsTheEmailServerOfJediAndOzAndCancelReturnsToTheConsole() throws Exception {
		// The welcome panel comes first, and continuing past it shows the device selection.
		shown(By.className("welcome-panel-continue-button")).click();

		// Jedi: a new server entered on card 01; malformed entries are refused on cards 02 and 03.
		startWizard(JEDI);
		// Not clicked: finding the refresh button shown and enabled is the sign that card 01 has
		// loaded its server list.
		button(_page.message("card01.server.selection.refresh.text"));
		_page.waitForText("smtp.example.com");
		_page.waitForText("mail.example.com");
		button(_page.message("card01.server.selection.add.text")).click();
		shown(By.className("gdt-add-dialog-entry")).sendKeys("127.0.0.1");
		button(_page.message("card01.server.selection.add.server.ok")).click();
		_page.waitForText("127.0.0.1");
		_page.next();

		WebElement server = shown(By.className("card02-gateway-settings-identifier-text-box"));
		WebElement port = shown(By.className("card02-gateway-settings-port-text-box"));
		// Invalid on purpose: the address has a letter and a part above 255, and 99999 is above
		// the highest port, 65535.
		retype(server, "300.1.2.x");
		retype(port, "99999");
		// Clicking the server box takes focus off the port box before the two format messages are
		// awaited.
		server.click();
		_page.waitForText(_page.message("card02.server.settings.ip.address.format"));
		_page.waitForText(_page.message("card02.server.settings.port.format"));
		// navigation() is used instead of shown(), because shown() skips disabled elements and
		// would time out on this Next button.
		assertFalse(navigation("next").isEnabled());
		retype(server, "127.0.0.1");
		retype(port, "2525");
		// The check box is a wrapper, so its input element takes the click; sign-in is then on,
		// and shown() can find the user name and password boxes.
		shown(By.className("card02-gateway-settings-authentication-check-box")).findElement(By.tagName("input")).click();
		retype(shown(By.className("card02-gateway-settings-user-name-text-box")), "scanner");
		retype(shown(By.className("card02-gateway-settings-password-text-box")), "secret");
		_page.next();

		WebElement address = shown(By.className("card03-email-settings-email-address-text-box"));
		// An address with no @ part, which card 03 must refuse.
		retype(address, "scanner.example.com");
		// Clicking the subject box moves focus off the address box before its format message is
		// awaited.
		shown(By.className("card03-email-settings-subject-text-box")).click();
		_page.waitForText(_page.message("card03.email.settings.address.format"));
		assertFalse(navigation("next").isEnabled());
		retype(address, "scanner@example.com");
		_page.next();
		finishFromScanSettings();

		// Oz: the email feature is off, so the wizard asks to override it first. Cancel on card 01
		// returns to the console; the second run chooses the predefined server with sign-in, whose
		// password card 02 leaves for the user to type.
		startWizard(OZ);
		// Answers yes to overriding the disabled email feature, and the relaunch below is asked
		// again.
		button(_page.message("card.02.device.select.confirm.yes.button")).click();
		_page.waitForText(_page.message("card01.server.selection.prepend.discovered") + " Discovered by Device");
		_page.waitForText("127.0.0.1");
		_page.waitForText("smtp.example.com");
		// Cancel and its confirm dialog lead back to the device selection, where Oz is still
		// chosen, so the wizard is relaunched without adding the printer again.
		navigation("cancel").click();
		button(_page.message("console.wizard.cancel.dialog.yes")).click();
		shown(By.className("device-selection-continue-button")).click();
		_page.launch("console.gateway.wizard.launch.text");
		button(_page.message("card.02.device.select.confirm.yes.button")).click();
		button(_page.message("card01.server.selection.refresh.text"));
		// Picks the grid row of the predefined server mail.example.com by its text.
		shown(radio("mail.example.com")).click();
		_page.next();
		// Waits up to 60 seconds until card 02 has filled the identifier box with that server's
		// address.
		new WebDriverWait(_page.browser, 60).until(ExpectedConditions.attributeToBe(
				By.className("card02-gateway-settings-identifier-text-box"), "value", "127.0.0.26"));
		// Next stays disabled while the password box is empty.
		assertFalse(navigation("next").isEnabled());
		retype(shown(By.className("card02-gateway-settings-password-text-box")), "changeit");
		_page.next();
		retype(shown(By.className("card03-email-settings-email-address-text-box")), "oz@example.com");
		_page.next();
		finishFromScanSettings();

		// Jedi was configured without the override prompt, so its read passes false; Oz needed the
		// override, so its read passes true.
		EmailGateway jedi = gateway(JEDI, "Test Jedi MFP", false);
		assertEquals("127.0.0.1", jedi.getGatewayDevice().getIPAddress());
		// This is the port typed on card 02 in place of the refused 99999.
		assertEquals(2525, jedi.getPort());
		assertTrue(jedi.isAuthenicated());
		assertEquals("scanner", jedi.getUserName());
		EmailGateway oz = gateway(OZ, "Test Oz MFP", true);
		assertEquals("127.0.0.26", oz.getGatewayDevice().getIPAddress());
		// Oz keeps 587, the port card 02 showed for the predefined server, because only the
		// password was typed there.
		assertEquals(587, oz.getPort());
		assertTrue(oz.isAuthenicated());
	}

	/** Adds the printer by its address (which selects it), continues, and starts the wizard. */
	private static void startWizard(String address) {
		_page.addPrinter(address);
		shown(By.className("device-selection-continue-button")).click();
		_page.launch("console.gateway.wizard.launch.text");
	}

	/** Card 04 as it is, card 05 configures, card 06 reports success; Finish shows the console. */
	private static void finishFromScanSettings() {
		// Waiting for the resolution list box confirms card 04 is on screen before Next leaves its
		// settings as they are.
		shown(By.className("common-card-scan-settings-resolution-listbox"));
		_page.next();
		button(_page.message("card05.confirmation.nav.next.text")).click();
		_page.waitForText(_page.message("card06.complete.success.direction"));
		button(_page.message("wizard.navigation.button.finish.text")).click();
		// The device selection's add button shows the console is back, so a following startWizard
		// can add a printer.
		shown(By.className("device-selection-add-button"));
	}

	private static WebElement navigation(String name) {
		// The buttons share the class pattern wizard-<name>-button, for example
		// wizard-next-button.
		return _page.waitForText(By.className("wizard-" + name + "-button"));
	}

	private static void retype(WebElement field, String text) {
		// Clearing first makes the typed text replace any value the card put in the box.
		field.clear();
		field.sendKeys(text);
	}

	/** Waits for a shown and enabled element found by. */
	private static WebElement shown(final By by) {
		// The function returns null while no match is both displayed and enabled, so the wait
		// polls again, and after 60 seconds it throws a timeout. Of several matches, the first one
		// that qualifies is returned, which skips hidden elements of the same class.
		return new WebDriverWait(_page.browser, 60).until(driver -> {
			for (WebElement element : driver.findElements(by)) {
				if (element.isDisplayed() && element.isEnabled()) {
					return element;
				}
			}
			return null;
		});
	}

	/** The radio button of the grid row showing text. */
	private static By radio(String text) {
		// Starts from the element whose whole text equals the given text, takes the nearest table
		// row that holds a radio input ([1] on the reverse ancestor axis), then returns that row's
		// radio input.
		return By.xpath("//*[text()='" + text + "']/ancestor::tr[.//input[@type='radio']][1]//input[@type='radio']");
	}

	private static WebElement button(String text) {
		// normalize-space trims and collapses whitespace, so the whole label must match but
		// padding around it does not matter.
		return shown(By.xpath("//button[normalize-space(text())='" + text + "']"));
	}

	/** The single gateway getConfiguration reads from the printer, as the email wizards ask. */
	private static EmailGateway gateway(String address, String model, boolean override) throws Exception {
		// The request mirrors the wizards' own: the EmailSetup context, the override flag only
		// when asked, and empty composites naming what to read.
		IGdtAttribute attributes = new GdtAttributeComposite();
		attributes.add(new GdtAttribute("WizardContext", new GdtAttributeValue("EmailSetup")));
		if (override) {
			attributes.add(new GdtAttribute("FeatureDisableOverride", new GdtAttributeValue(Boolean.TRUE)));
		}
		attributes.add(new GdtAttributeComposite("GatewayComposite", null));
		attributes.add(new GdtAttributeComposite("EmailQuickSetComposite", null));
		// Only the model and the address are given; the other device fields are empty.
		IDevice device = new Device("", model, address, "");
		device.setAttributes(attributes);
		// getConfiguration takes a composite of devices, so the one device is wrapped in one.
		IDevice list = new DeviceComposite();
		list.add(device);
		IDevice result = new PrinterServiceImpl(new ResourceBundleService()).getConfiguration(list);
		Iterator<IGdtAttribute> gateways = result.getFirstLeaf().getAttributes()
				.find(new GdtAttributeByIdComparator("GatewayComposite"), true).getIterator();
		EmailGateway gateway = new EmailGateway();
		gateway.unpackEmailGateway(gateways.next());
		// Exactly one gateway is expected, and a second one fails the test here.
		assertFalse(gateways.hasNext());
		return gateway;
	}
}
