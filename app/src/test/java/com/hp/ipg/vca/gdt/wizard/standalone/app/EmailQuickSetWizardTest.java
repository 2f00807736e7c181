/*
 * Runs the email quick set wizard in the browser and checks the result on the device through a
 * PrinterServiceImpl in this JVM. Setup gives only the WITH_GATEWAY printer an email server,
 * before the console starts. The add test first checks that the launcher does nothing for the
 * printer without one, then adds two quick sets through cards 07 to 11. The remove test puts two
 * quick sets on the device through the service and removes one through cards 07, 12 and 13.
 * quickSet reads the device's quick sets back by name, and emailSetup builds the device list that
 * both configure and getConfiguration take.
 */
package com.hp.ipg.vca.gdt.wizard.standalone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.ipg.vca.gdt.wizard.stubs.printer.StandInPrinter;
import com.hp.ipg.vca.gdt.wizard.web.model.Device;
import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeByIdComparator;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeValue;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.ResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.printer.PrinterServiceImpl;

import java.util.Iterator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * The email quick set wizard in headless Chromium on the console that bin/gdt-wizard.sh
 * serves, with two Jedi stand-in printers: one whose email server the printer service of this JVM
 * set up, where the wizard adds (cards 07 to 11) and removes (07, 12, 13) quick sets on the
 * device, and one without, where its launcher stays disabled. Each device is read back through
 * the printer service.
 */
public class EmailQuickSetWizardTest {
	/**
	 * Two loopback addresses, one for each printer; both are Jedi printers of the same model and
	 * differ only in their gateway.
	 */
	private static final String WITH_GATEWAY = "127.0.0.16";
	private static final String WITHOUT_GATEWAY = "127.0.0.17";
	private static final String MODEL = "Test Jedi MFP";
	/**
	 * The resource key of the email launcher's title, which ConsolePage turns into shown text.
	 */
	private static final String LAUNCHER = "console.email.wizard.launch.text";

	@ClassRule
	public static TemporaryFolder _tmp = new TemporaryFolder();
	private static StandInPrinter _withGateway;
	private static StandInPrinter _withoutGateway;
	private static PrinterServiceImpl _service;
	private static ConsolePage _page;

	@BeforeClass
	public static void start() throws Exception {
		LauncherHarness.startDisplay();
		_withGateway = new StandInPrinter(WITH_GATEWAY, "jedi", MODEL);
		_withGateway.start();
		_withoutGateway = new StandInPrinter(WITHOUT_GATEWAY, "jedi", MODEL);
		_withoutGateway.start();
		// This service talks to the printers directly, apart from the launcher, to set the gateway
		// up and to read results back.
		_service = new PrinterServiceImpl(new ResourceBundleService());
		// A gateway on localhost port 25 with add status set; packEmailGateway gives the
		// GatewayComposite that emailSetup puts in place of an empty one.
		EmailGateway gateway = new EmailGateway(new Device("localhost", "", "", ""));
		gateway.setPort(25);
		gateway.setAddStatus(true);
		_service.configure(emailSetup(WITH_GATEWAY, gateway.packEmailGateway()));
		// The gateway is configured before the console starts, so the console sees it from the
		// first listing.
		_page = new ConsolePage(_tmp.newFolder(), _tmp.newFolder());
	}

	@AfterClass
	public static void stop() {
		if (_page != null) {
			_page.quit();
		}
		// The service and the printers stop after the page, which still talks to them until it
		// quits.
		if (_service != null) {
			_service.shutdown();
		}
		_withGateway.stop();
		_withoutGateway.stop();
		LauncherHarness.stopDisplay();
	}

	@Test
	public void addPathConfiguresTheQuickSetsEnteredOnTheDevice() {
		openWizardSelection(WITHOUT_GATEWAY);
		_page.launch(LAUNCHER);
		try {
			// The card 07 radio must not show within 5 seconds; if it does, the launcher opened
			// the wizard, and the test fails.
			new WebDriverWait(_page.browser, 5).until(ExpectedConditions.visibilityOfElementLocated(
					By.className("card07-add-remove-add-radio-button")));
			fail("the wizard opened for a printer without email server");
		} catch (TimeoutException expected) {
		}
		// Continue leads back to device selection, where the printer with a gateway is added and
		// chosen.
		_page.click(By.className("selection-wizard-panel-continue-button"));
		selectPrinter(WITH_GATEWAY);

		_page.launch(LAUNCHER);
		// The click goes to the input inside the radio button widget, the part that takes the
		// click.
		_page.click(By.cssSelector(".card07-add-remove-add-radio-button input"));
		_page.next();
		WebElement name = _page.clickable(By.className("card08-email-settings-name-text-box"));
		WebElement address = _page.clickable(By.className("card08-email-settings-email-address-text-box"));
		// Select-all then backspace clears the name, leaving it empty.
		name.sendKeys(Keys.chord(Keys.CONTROL, "a"), Keys.BACK_SPACE);
		address.click();
		// The address has no @, so it breaks the address format.
		address.sendKeys("sales.example.com");
		// Moving the focus to the subject makes the console check the two fields above, which
		// shows both messages.
		field("card08-email-settings-subject-text-box").click();
		_page.waitForText(_page.message("card08.email.settings.quick.set.name.required"));
		_page.waitForText(_page.message("card08.email.settings.email.address.format"));
		assertFalse(field("wizard-next-button").isEnabled());
		// letters are upper-cased as typed, and a space between words stays
		name.sendKeys("sales team");
		assertEquals("SALES TEAM", name.getAttribute("value"));
		// The name is replaced with "sales", which the device stores as SALES, the name quickSet
		// later looks up.
		name.sendKeys(Keys.chord(Keys.CONTROL, "a"), Keys.BACK_SPACE, "sales");
		address.sendKeys(Keys.chord(Keys.CONTROL, "a"), Keys.BACK_SPACE, "sales@example.com");
		enterSettings("to the sales team", "Scanned document", "Here is the scan", "Black", "200 dpi", "TIFF",
				"High (large file)");
		_page.waitForText(_page.message("card11.add.complete.success.title"));
		// finish lands on wizard selection for the same printer, so the launcher can be used again
		// right away.
		finish();

		_page.launch(LAUNCHER);
		_page.click(By.cssSelector(".card07-add-remove-add-radio-button input"));
		_page.next();
		name = _page.clickable(By.className("card08-email-settings-name-text-box"));
		// the second run in this console: card 11 turned Back off, card 08 has it again
		assertTrue(field("wizard-previous-button").isEnabled());
		name.sendKeys(Keys.chord(Keys.CONTROL, "a"), Keys.BACK_SPACE, "support");
		field("card08-email-settings-email-address-text-box").sendKeys("help@example.com");
		// Sending "" types nothing, so description, subject and body stay empty for SUPPORT.
		enterSettings("", "", "", "Color", "300 dpi", "PDF", "Medium");
		_page.waitForText(_page.message("card11.add.complete.success.title"));
		finish();

		// The names are upper-cased as typed, so they are looked up as SALES and SUPPORT.
		EmailQuickSet sales = quickSet("SALES");
		assertNotNull("SALES not on the device", sales);
		assertEquals("to the sales team", sales.getDescription());
		assertEquals("sales@example.com", sales.getEmailFromAddress());
		assertEquals("Scanned document", sales.getEmailSubjectText());
		assertEquals("Black", sales.getScanType());
		assertEquals("200 dpi", sales.getResolution());
		assertEquals("TIFF", sales.getDocumentType());
		assertEquals("Here is the scan", sales.getEmailBodyText());
		assertEquals("High (large file)", sales.getQuality());
		assertEquals("help@example.com", quickSet("SUPPORT").getEmailFromAddress());
	}

	@Test
	public void removePathRemovesTheChosenQuickSetOnly() {
		// Each quick set is added with its own configure call, with ADD status and lower-case
		// description and sender.
		for (String name : new String[] {"KEEP", "DROP"}) {
			EmailQuickSet quickSet = new EmailQuickSet(name);
			quickSet.setDescription(name.toLowerCase());
			quickSet.setEmailFromAddress(name.toLowerCase() + "@example.com");
			quickSet.setStatus(EmailQuickSet.QuickSetStatus.ADD);
			_service.configure(emailSetup(WITH_GATEWAY, quickSet.packEmailQuickSet()));
		}
		openWizardSelection(WITH_GATEWAY);
		_page.launch(LAUNCHER);
		_page.click(By.cssSelector(".card07-add-remove-remove-radio-button input"));
		// Ticks the input in the nearest row that holds a DROP cell, so KEEP stays unticked.
		_page.click(By.xpath("//div[text()='DROP']/ancestor::tr[.//input][1]//input"));
		_page.next();
		// Card 12 must show DROP before Next removes it, and card 13 must still name it
		// afterwards.
		_page.waitForText(_page.message("card12.remove.confirmation.title"));
		_page.waitForText("DROP");
		_page.next();
		_page.waitForText(_page.message("card13.remove.complete.success.title"));
		_page.waitForText("DROP");
		finish();

		assertNull("DROP is still on the device", quickSet("DROP"));
		assertNotNull("KEEP was removed too", quickSet("KEEP"));
	}

	/** Cards 08 (the rest), 09 and 10, whose Configure adds the quick set. */
	private void enterSettings(String description, String subject, String body, String scanType,
			String resolution, String documentType, String quality) {
		field("card08-email-settings-description-text-box").sendKeys(description);
		field("card08-email-settings-subject-text-box").sendKeys(subject);
		field("card08-email-settings-body-text-area").sendKeys(body);
		_page.next();
		// clickable waits for card 09 to show before any list is set; the other lists are on the
		// same card and are found at once.
		new Select(_page.clickable(By.className("common-card-scan-settings-scan-type-listbox"))).selectByVisibleText(scanType);
		new Select(field("common-card-scan-settings-resolution-listbox")).selectByVisibleText(resolution);
		new Select(field("common-card-scan-settings-document-type-listbox")).selectByVisibleText(documentType);
		new Select(field("common-card-scan-settings-quality-listbox")).selectByVisibleText(quality);
		_page.next();
		// Card 10 is the confirmation; the Next after it adds the quick set, and the caller waits
		// for card 11.
		_page.waitForText(_page.message("card10.add.confirmation.title"));
		_page.next();
	}

	/** From a fresh console: welcome, the printer added by its address, wizard selection. */
	private void openWizardSelection(String address) {
		// Loading the console's address again starts at the welcome panel, whatever state the page
		// was left in.
		_page.browser.get("http://127.0.0.1:" + _page.launcher.port + "/gdt-wizard");
		_page.waitForText(By.className("welcome-panel-continue-button")).click();
		selectPrinter(address);
	}

	private void selectPrinter(String address) {
		_page.addPrinter(address);
		_page.click(By.className("device-selection-continue-button"));
		// Waits until the chosen printer's address shows in a div, which marks the move to wizard
		// selection.
		_page.waitForText(By.xpath("//div[text()='" + address + "']"));
	}

	private void finish() {
		// Finish returns to device selection, and its Continue leads to wizard selection for the
		// same printer.
		_page.click(By.className("wizard-finish-button"));
		_page.click(By.className("device-selection-continue-button"));
	}

	private WebElement field(String className) {
		// Looks up without waiting, so it is used only for elements of a card already shown.
		return _page.browser.findElement(By.className(className));
	}

	private static EmailQuickSet quickSet(String name) {
		// The request carries empty gateway and quick set composites, and the single device's
		// attributes come back through getFirstLeaf.
		IDevice result = _service.getConfiguration(emailSetup(WITH_GATEWAY));
		IGdtAttribute found = result.getFirstLeaf().getAttributes().find(
				new GdtAttributeByIdComparator("EmailQuickSetComposite"), true);
		// Each child of the composite is unpacked into a fresh EmailQuickSet and its name compared
		// exactly; null means no quick set has that name.
		for (Iterator<IGdtAttribute> it = found.getIterator(); it.hasNext();) {
			EmailQuickSet quickSet = new EmailQuickSet("");
			quickSet.unpackEmailQuickSet(it.next());
			if (quickSet.getName().equals(name)) {
				return quickSet;
			}
		}
		return null;
	}

	/** A list of the device with the attributes the email wizards send, plus settings. */
	private static IDevice emailSetup(String address, IGdtAttribute... settings) {
		IGdtAttribute attributes = new GdtAttributeComposite();
		attributes.add(new GdtAttribute("WizardContext", new GdtAttributeValue("EmailSetup")));
		attributes.add(new GdtAttribute("FeatureDisableOverride", new GdtAttributeValue(Boolean.TRUE)));
		// Only the first of settings is looked at: if its id matches, it fills that slot;
		// otherwise an empty composite does, so both composites are always sent.
		attributes.add(settings.length > 0 && settings[0].getId().equals("GatewayComposite") ? settings[0]
				: new GdtAttributeComposite("GatewayComposite", null));
		attributes.add(settings.length > 0 && settings[0].getId().equals("EmailQuickSetComposite") ? settings[0]
				: new GdtAttributeComposite("EmailQuickSetComposite", null));
		IDevice device = new Device("", MODEL, address, "");
		device.setAttributes(attributes);
		IDevice list = new DeviceComposite();
		list.add(device);
		return list;
	}
}
