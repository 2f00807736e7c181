/*
 * Runs the folder quick set wizard in the browser against two printers of different models and
 * checks the results outside the browser. The add test checks the folder on disk, the share
 * reported by net usershare, the desktop link, and the quick set read back through a
 * PrinterServiceImpl built in this JVM. The remove test puts OLD_SCANS on each printer through
 * that service and takes it off through cards 14, 20 and 21. Shares and links named SCANS_JEDI and
 * SCANS_OZ are deleted before and after the class, so a run does not meet what an earlier one
 * left.
 */
package com.hp.ipg.vca.gdt.wizard.standalone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.ipg.vca.gdt.wizard.stubs.printer.StandInPrinter;
import com.hp.ipg.vca.gdt.wizard.web.model.Device;
import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeByIdComparator;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeValue;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.QuickSetDestination;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.ResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.printer.PrinterServiceImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * The folder quick set wizard in headless Chromium, served by the launcher that
 * bin/gdt-wizard.sh starts, on a Jedi and an Oz stand-in printer, with Samba as .ci/setup-samba.sh
 * sets it up. The add path makes the folder, shares it (tested over SMB), links it on the desktop
 * and gives each printer the quick set; the remove path takes a quick set off each printer. The
 * printers' state is read back through the printer service in this JVM.
 */
public class FolderQuickSetWizardTest {
	private static final String JEDI = "127.0.0.19";
	private static final String OZ = "127.0.0.20";
	/**
	 * The same account fills card 16 in the wizard and the destination of the quick sets put on
	 * directly.
	 */
	private static final String SMB_USER = "root";
	private static final String SMB_PASSWORD = "dummypassword";
	private static final String JEDI_MODEL = "Test Jedi MFP";
	private static final String OZ_MODEL = "Test Oz MFP";
	private static final String NAME_BOX = "card15-quick-set-settings-name-text-box";
	private static final String PATH_BOX = "card15-quick-set-settings-path-text-box";
	/**
	 * The XPath prefix of a browse dialog tree item; treeItem and expand add an exact-text match
	 * to it.
	 */
	private static final String TREE_ITEM = "//div[contains(@class,'gwt-TreeItem')]";

	@ClassRule
	public static TemporaryFolder _tmp = new TemporaryFolder();
	private static final List<StandInPrinter> _printers = new ArrayList<StandInPrinter>();
	private static File _desktop;
	private static boolean _desktopMade;
	private static ConsolePage _page;
	private static ResourceBundleService _resources;
	private static PrinterServiceImpl _service;

	@BeforeClass
	public static void start() throws Exception {
		LauncherHarness.startDisplay();
		_printers.add(new StandInPrinter(JEDI, "jedi", JEDI_MODEL));
		_printers.add(new StandInPrinter(OZ, "oz", OZ_MODEL));
		for (StandInPrinter printer : _printers) {
			printer.start();
		}
		// the desktop a user has, where the wizard links the shared folder
		_desktop = new File(System.getProperty("user.home"), "Desktop");
		// mkdir returns true only when it made the folder, and stop() deletes the desktop only in
		// that case.
		_desktopMade = _desktop.mkdir();
		// Clears shares and links left from an earlier run before the console could see them.
		deleteShares();
		_page = new ConsolePage(_tmp.newFolder(), _tmp.newFolder());
		// The property is set before the services below are built in this JVM, pointing at the
		// launcher's conf folder; assertAdded compares against its host.hostname message.
		System.setProperty("gdt.config.directory", new File(_page.launcher.home, "conf").getPath());
		_resources = new ResourceBundleService();
		_service = new PrinterServiceImpl(_resources);
	}

	@AfterClass
	public static void stop() throws Exception {
		if (_page != null) {
			_page.quit();
		}
		for (StandInPrinter printer : _printers) {
			printer.stop();
		}
		LauncherHarness.stopDisplay();
		deleteShares();
		// File.delete removes only an empty folder, so the desktop goes only if nothing is left in
		// it.
		if (_desktopMade) {
			_desktop.delete();
		}
	}

	@Test
	public void addPathSharesTheFolderAndGivesEachPrinterTheQuickSet() throws Exception {
		// base exists in the temporary folder, while made is created later through the browse
		// dialog.
		File base = _tmp.newFolder("folder-wizard-scans");
		File made = new File(base, "made");
		openWizard(JEDI);
		_page.next();
		card("card15.folder.settings.title");
		// a field is checked when the next one takes the focus
		type(NAME_BOX, "");
		// A bare relative path fails the path format, just as the empty name fails the name
		// format.
		type(PATH_BOX, "scans");
		_page.click(By.className("card15-quick-set-settings-description-text-box"));
		_page.waitForText(_page.message("card15.folder.settings.quick.set.name.format"));
		_page.waitForText(_page.message("card15.folder.settings.share.path.format"));
		// With both fields invalid, Next stays disabled.
		assertFalse(_page.browser.findElement(By.className("wizard-next-button")).isEnabled());

		// letters are upper-cased as typed, and a space between words stays
		type(NAME_BOX, "my scans");
		assertEquals("MY SCANS", _page.browser.findElement(By.className(NAME_BOX)).getAttribute("value"));
		type(NAME_BOX, "SCANS_JEDI");
		// The path box is set to the root before Browse, and the tree is opened from "/" down.
		type(PATH_BOX, "/");
		_page.click(By.className("card15-quick-set-settings-browse-button"));
		expand("/");
		// substring(1) drops the leading slash, so for /tmp/j1/folder-wizard-scans the loop
		// expands tmp, j1 and folder-wizard-scans in turn.
		for (String folder : base.getPath().substring(1).split("/")) {
			expand(folder);
		}
		_page.click(treeItem(base.getName()));
		// The new folder is made inside the selected tree item, which is base.
		_page.click(By.className("gdt-browse-dialog-make-folder-button"));
		shown(By.className("gdt-new-folder-dialog-name")).sendKeys(made.getName());
		_page.click(By.className("gdt-new-folder-ok-button"));
		shown(By.xpath(TREE_ITEM + "[contains(@class,'selected') and text()='" + made.getName() + "']"));
		_page.click(By.className("gdt-browse-dialog-ok-button"));
		// After OK the path box must hold made's absolute path.
		new WebDriverWait(_page.browser, 60).until(ExpectedConditions.attributeToBe(By.className(PATH_BOX), "value", made.getPath()));
		_page.click(By.className("card15-quick-set-settings-shortcut-checkbox"));
		_page.next();
		addWithAuthenticationAndScanSettings();
		assertAdded(JEDI_MODEL, JEDI, "SCANS_JEDI", made);
		// The wizard shares a subfolder named after the quick set inside the chosen folder, and
		// the desktop link points at that subfolder.
		assertEquals(new File(made, "SCANS_JEDI").toPath(), Files.readSymbolicLink(new File(_desktop, "SCANS_JEDI").toPath()));

		openWizard(OZ);
		_page.next();
		type(NAME_BOX, "SCANS_OZ");
		// For Oz the existing folder is typed in, without the browse dialog.
		type(PATH_BOX, made.getPath());
		_page.next();
		// clearing "save password" and answering No keeps the account for the printer
		card("card16.authentication.title");
		_page.click(By.className("card16-authentication-password-checkbox"));
		_page.click(By.className("gdt-confirm-dialog-no-button"));
		addWithAuthenticationAndScanSettings();
		assertAdded(OZ_MODEL, OZ, "SCANS_OZ", made);
		assertFalse(new File(_desktop, "SCANS_OZ").exists());
	}

	@Test
	public void removePathTakesTheChosenQuickSetOffEachPrinter() throws Exception {
		for (String[] printer : new String[][] {{JEDI_MODEL, JEDI}, {OZ_MODEL, OZ}}) {
			FolderQuickSet quickSet = new FolderQuickSet("OLD_SCANS", "Color", "PDF", "300 dpi", "Medium", "old scans");
			// The destination carries a UNC path and the same account, and ADD status makes
			// configure put the quick set on the printer.
			quickSet.addDestination(new QuickSetDestination("OLD_SCANS", "WORKGROUP", "\\\\host\\OLD_SCANS", SMB_USER, SMB_PASSWORD));
			quickSet.setStatus(FolderQuickSet.QuickSetStatus.ADD);
			_service.configure(folderSetup(printer, quickSet.packFolderQuickSet()));
			assertNotNull(quickSet(printer, "OLD_SCANS"));

			openWizard(printer[1]);
			_page.click(By.className("card14-add-remove-remove-radio-button"));
			// Ticks the checkbox of the nearest row that shows OLD_SCANS.
			_page.click(By.xpath("//input[@type='checkbox'][ancestor::tr[1]//*[text()='OLD_SCANS']]"));
			_page.next();
			card("card20.remove.confirmation.title");
			clickButton("card20.remove.confirmation.nav.next.text");
			card("card21.remove.complete.success.title");
			clickButton("wizard.navigation.button.finish.text");
			assertNull(quickSet(printer, "OLD_SCANS"));
		}
	}

	/** Cards 16 to 19 of the add path: SMB account, default scan settings, configure, report. */
	private void addWithAuthenticationAndScanSettings() {
		card("card16.authentication.title");
		type("card16-authentication-user-name-text-box", SMB_USER);
		type("card16-authentication-password-text-box", SMB_PASSWORD);
		_page.next();
		// Waits for card 17 to show and keeps its default scan settings.
		shown(By.className("common-card-scan-settings-resolution-listbox"));
		_page.next();
		card("card18.add.confirmation.title");
		// Cards 18 to 21 are moved on with buttons found by their resource text, not by
		// wizard-next-button.
		clickButton("card18.add.confirmation.nav.next.text");
		card("card19.add.complete.success.title");
		clickButton("wizard.navigation.button.finish.text");
	}

	private void assertAdded(String model, String address, String name, File folder) throws Exception {
		File shared = new File(folder, name);
		assertTrue(shared.isDirectory());
		// Error output is merged in, so a missing share shows its message in the failure text.
		Process info = new ProcessBuilder("net", "usershare", "info", name).redirectErrorStream(true).start();
		// The \A delimiter makes the Scanner return the whole output as one token.
		String infoText = new Scanner(info.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(infoText, infoText.contains("path=" + shared.getPath()));
		String host = _resources.getMessageLookupObject().getMessage("host.hostname");
		FolderQuickSet quickSet = quickSet(new String[] {model, address}, name);
		assertNotNull(quickSet);
		// The UNC path is the configured host name and the share name, ending in a backslash.
		assertEquals("\\\\" + host + "\\" + name + "\\", quickSet.getDestination("").getUncPath());
		assertEquals(SMB_USER, quickSet.getDestination("").getUserName());
	}

	/** Starts the folder wizard on the printer at address from a fresh console; card 14 shows. */
	private void openWizard(String address) {
		// Reloading returns to the welcome panel, so each call starts the same way.
		_page.browser.navigate().refresh();
		_page.click(By.className("welcome-panel-continue-button"));
		_page.addPrinter(address);
		// Clicks the element whose own text is the address, which is the printer's row in the
		// list.
		_page.waitForText(address).click();
		_page.click(By.className("device-selection-continue-button"));
		_page.launch("console.folder.wizard.launch.text");
		card("card14.add.remove.title");
	}

	private void card(String titleKey) {
		// The title text is put between single quotes, so it must contain none.
		_page.waitForText(By.xpath("//*[contains(@class,'device-title-panel-card-title') and text()='" + _page.message(titleKey) + "']"));
	}

	private void clickButton(String textKey) {
		_page.click(By.xpath("//button[text()='" + _page.message(textKey) + "']"));
	}

	private void type(String className, String text) {
		WebElement box = shown(By.className(className));
		// Select-all then backspace empties the box; TAB then moves the focus on, which makes the
		// console check the field.
		box.sendKeys(Keys.chord(Keys.CONTROL, "a"), Keys.BACK_SPACE);
		box.sendKeys(text, Keys.TAB);
	}

	private static By treeItem(String text) {
		return By.xpath(TREE_ITEM + "[text()='" + text + "']");
	}

	/** Opens a folder of the browse dialog with the tree's expander image. */
	private void expand(String folder) {
		// The expander is the image in the nearest table around the tree item.
		_page.click(By.xpath(TREE_ITEM + "[text()='" + folder + "']/ancestor::table[1]//img"));
	}

	private WebElement shown(By by) {
		return new WebDriverWait(_page.browser, 60).until(ExpectedConditions.visibilityOfElementLocated(by));
	}

	/** The printer's folder quick set of that name, as the printer service reads it. */
	private static FolderQuickSet quickSet(String[] printer, String name) {
		IDevice result = _service.getConfiguration(folderSetup(printer));
		// The request carries an empty QuickSetComposite; each child of the one returned is
		// unpacked, and its name compared exactly.
		IGdtAttribute found = result.getFirstLeaf().getAttributes().find(new GdtAttributeByIdComparator("QuickSetComposite"), true);
		for (Iterator<IGdtAttribute> it = found.getIterator(); it.hasNext();) {
			FolderQuickSet quickSet = new FolderQuickSet("");
			quickSet.unpackFolderQuickSet(it.next());
			if (quickSet.getName().equals(name)) {
				return quickSet;
			}
		}
		return null;
	}

	/** A list of the printer {model, address} with the attributes the folder wizard sends. */
	private static IDevice folderSetup(String[] printer, IGdtAttribute... quickSets) {
		IGdtAttribute attributes = new GdtAttributeComposite();
		attributes.add(new GdtAttribute("WizardContext", new GdtAttributeValue("ScanFolderQuickSet")));
		attributes.add(new GdtAttribute("FeatureDisableOverride", new GdtAttributeValue(Boolean.TRUE)));
		for (IGdtAttribute quickSet : quickSets) {
			attributes.add(quickSet);
		}
		// The empty composite is added only when no quick sets are given, so a read request still
		// names the composite to return.
		if (quickSets.length == 0) {
			attributes.add(new GdtAttributeComposite("QuickSetComposite", null));
		}
		IDevice device = new Device("", printer[0], printer[1], "");
		device.setAttributes(attributes);
		IDevice list = new DeviceComposite();
		list.add(device);
		return list;
	}

	private static void deleteShares() throws Exception {
		for (String share : new String[] {"SCANS_JEDI", "SCANS_OZ"}) {
			// Output goes to /dev/null and waitFor blocks until the command ends; its exit status
			// is ignored, since the share may not exist.
			new ProcessBuilder("net", "usershare", "delete", share).redirectErrorStream(true)
					.redirectOutput(new File("/dev/null")).start().waitFor();
			// A link named after the share is removed from the desktop too, if there is one.
			Files.deleteIfExists(new File(_desktop, share).toPath());
		}
	}
}
