/*
 * Drives the console's device list, wizard selection and menus in one headless browser, against
 * printers listening on loopback addresses. Setup starts the display, the printers and then
 * ConsolePage, which starts the launcher; teardown undoes these in reverse. The tests share one
 * page and one printer list, so a, b, c and d must run in that order. Each step waits on page
 * elements or on lines in the launcher's log, because the console updates itself asynchronously.
 */
package com.hp.ipg.vca.gdt.wizard.standalone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.ipg.vca.gdt.wizard.stubs.printer.StandInPrinter;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * The console's own jobs, with one launcher (bin/gdt-wizard.sh) and one headless
 * Chromium for the class, against stand-in printers on loopback addresses. The tests run in name
 * order on the same page.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConsoleJobsTest {
	/**
	 * Each printer gets its own loopback address so that each can listen separately; ADDED starts
	 * only in test b, which adds it by address.
	 */
	private static final String JEDI = "127.0.0.10";
	private static final String OZ = "127.0.0.11";
	private static final String ADDED = "127.0.0.12";

	@ClassRule
	public static TemporaryFolder _tmp = new TemporaryFolder();
	/**
	 * Holds every printer started, including the one test b adds, so that stop() stops them all.
	 */
	private static final List<StandInPrinter> _printers = new ArrayList<StandInPrinter>();
	private static ConsolePage _page;

	@BeforeClass
	public static void start() throws Exception {
		// The display must be up before ConsolePage starts the launcher and the browser.
		LauncherHarness.startDisplay();
		_printers.add(new StandInPrinter(JEDI, "jedi", "Test Jedi MFP"));
		_printers.add(new StandInPrinter(OZ, "oz", "Test Oz MFP"));
		for (StandInPrinter printer : _printers) {
			printer.start();
		}
		// Two fresh folders, one for the launcher's home and one for the browser profile, keep the
		// runs apart.
		_page = new ConsolePage(_tmp.newFolder(), _tmp.newFolder());
	}

	@AfterClass
	public static void stop() {
		if (_page != null) {
			// The page quits before the printers stop, so the launcher never works against
			// printers that are gone.
			_page.quit();
		}
		for (StandInPrinter printer : _printers) {
			printer.stop();
		}
		LauncherHarness.stopDisplay();
	}

	@Test
	public void aContinueListsThePrintersFoundOverMdns() throws Exception {
		_page.waitForText(By.className("welcome-panel-continue-button")).click();
		assertEquals("Test Jedi MFP", modelShownFor(JEDI));
		assertEquals("Test Oz MFP", modelShownFor(OZ));
	}

	@Test
	public void bAddDialogRefusesEmptyAndMalformedEntriesAndAddsAPrinterByAddress() throws Exception {
		StandInPrinter added = new StandInPrinter(ADDED, "oz", "Test Oz MFP");
		_printers.add(added);
		added.start();
		_page.click(By.className("device-selection-add-button"));
		// OK is looked up at once, since it is part of the dialog that the wait has just shown.
		WebElement entry = wait(ExpectedConditions.visibilityOfElementLocated(By.className("gdt-add-dialog-entry")));
		WebElement ok = _page.browser.findElement(By.className("gdt-add-dialog-ok-button"));
		assertFalse("OK takes an empty entry", ok.isEnabled());
		// Three parts of an address are not enough, so OK stays disabled and the entry is marked
		// with the error border.
		entry.sendKeys("127.0.0");
		assertFalse("OK takes a malformed address", ok.isEnabled());
		assertTrue(entry.getAttribute("class").contains("gdt-add-dialog-error-border"));
		// lastIndexOf('.') finds the last dot of ADDED, so the text added is "." plus "12", which
		// completes the entry to 127.0.0.12.
		entry.sendKeys("." + ADDED.substring(ADDED.lastIndexOf('.') + 1));
		assertTrue(ok.isEnabled());
		ok.click();
		assertEquals("Test Oz MFP", modelShownFor(ADDED));
		// The row's first input is its radio button; a printer added by address comes back
		// selected.
		assertTrue(row(ADDED).findElement(By.tagName("input")).isSelected());
		// sorting by a column keeps the chosen printer marked
		_page.click(By.className("device-selection-grid-model-name-column-header"));
		_page.waitForText(By.xpath("//td[contains(@class,'selected-row')]//div[text()='" + ADDED + "']"));

		// The earlier discoveries are counted first, so waiting for one more proves that this
		// click started a new one.
		int discoveries = LauncherHarness.count(_page.launcher.log(), "entry discoverAllPossibleDevices");
		_page.click(By.className("device-selection-refresh-button"));
		waitForLog("entry discoverAllPossibleDevices", discoveries + 1);
		// Refresh stays disabled until the new list is shown.
		_page.clickable(By.className("device-selection-refresh-button"));
		// Only the image check of each row matters here; the model text is not used.
		for (String address : new String[] {JEDI, OZ, ADDED}) {
			modelShownFor(address);
		}
	}

	@Test
	public void cSelectedPrinterOffersTheLaunchersThatFitIt() throws Exception {
		// An Oz device has no email quick sets.
		select(OZ);
		_page.click(By.className("device-selection-continue-button"));
		// The title panel has to show the chosen printer's address before its launchers are
		// checked.
		assertEquals(OZ, _page.waitForText(By.className("device-title-panel-network-address")).getText());
		assertTrue(_page.launchPanel("console.gateway.wizard.launch.text").isDisplayed());
		assertFalse(_page.launchPanel("console.email.wizard.launch.text").isDisplayed());
		// Returns to the device list for the second printer.
		_page.click(By.className("selection-wizard-panel-continue-button"));

		select(JEDI);
		_page.click(By.className("device-selection-continue-button"));
		// textToBe waits for the title to change from OZ, which waitForText would accept at once.
		wait(ExpectedConditions.textToBe(By.className("device-title-panel-network-address"), JEDI));
		assertTrue(_page.launchPanel("console.folder.wizard.launch.text").isDisplayed());
		WebElement quickSet = _page.launchPanel("console.email.wizard.launch.text");
		assertTrue(quickSet.isDisplayed());
		quickSet.findElement(By.className("launch-panel-image")).click();
		_page.launchPanel("console.gateway.wizard.launch.text").findElement(By.className("launch-panel-image")).click();
		// The email quick set launcher is disabled while the device has no gateway: the gateway
		// wizard, clicked after it, is the one that starts.
		_page.waitForText(_page.message("card01.server.selection.title"));
	}

	@Test
	public void dAboutReadMeLogoAndExit() throws Exception {
		// Reloading the page puts the console back on its welcome panel.
		_page.browser.navigate().refresh();
		_page.click(By.className("help-menu-item"));
		_page.click(By.className("about-menu-item"));
		assertEquals(_page.message("console.application.title"),
				_page.waitForText(By.className("gdt-about-dialog-app-title")).getText());
		_page.click(By.xpath("//div[contains(@class,'gdt-about-dialog')]//button"));
		wait(ExpectedConditions.invisibilityOfElementLocated(By.className("gdt-about-dialog")));

		// The page's service requests are recorded to see the addresses they carry to browse.
		JavascriptExecutor script = (JavascriptExecutor) _page.browser;
		// Wraps XMLHttpRequest's send so that each request body is kept in window.sent; it is
		// installed after the reload, which would have wiped it.
		script.executeScript("window.sent = []; var send = XMLHttpRequest.prototype.send;"
				+ " XMLHttpRequest.prototype.send = function(body) { window.sent.push(body); return send.apply(this, arguments); };");
		_page.click(By.className("help-menu-item"));
		_page.click(By.className("readme-menu-item"));
		// Each browse request writes one such log line, so counts 1 and 2 mean the README and logo
		// clicks both reached the service.
		waitForLog("enter DesktopService browse", 1);
		_page.click(By.className("hp-logo-image"));
		waitForLog("enter DesktopService browse", 2);
		String sent = script.executeScript("return window.sent.join(' ');").toString();
		// The README address is checked as the canonical file URI under the launcher's home.
		assertTrue(sent, sent.contains(new File(_page.launcher.home, "docs/README.html").getCanonicalFile().toURI().toString()));
		assertTrue(sent, sent.contains("http://vendor.example"));

		// Replacing closeBrowser records the reason instead of closing, which leaves the page up
		// to be checked.
		script.executeScript("window.closeBrowser = function(reason) { window.closeReason = reason; };");
		_page.click(By.className("exit-push-button"));
		_page.click(By.className("gdt-exit-dialog-no-button"));
		wait(ExpectedConditions.invisibilityOfElementLocated(By.className("gdt-exit-dialog")));
		assertTrue(_page.browser.findElement(By.className("welcome-panel-continue-button")).isDisplayed());
		// No leaves closeReason undefined, which comes back as null.
		assertNull(script.executeScript("return window.closeReason;"));
		_page.click(By.className("exit-push-button"));
		_page.click(By.className("gdt-exit-dialog-yes-button"));
		// jsReturnsValue keeps polling until the script returns something other than null.
		wait(ExpectedConditions.jsReturnsValue("return window.closeReason;"));
		assertEquals("exitButton:onClick()", script.executeScript("return window.closeReason;"));
		assertTrue(_page.launcher.log().contains("Shutdown the printer service background task."));
	}

	/** The device list row of address, once it is listed. */
	private static WebElement row(String address) {
		// The row is the nearest enclosing tr whose cells hold a radio button span, matched by
		// exact address text; waitForText waits until it shows.
		return _page.waitForText(By.xpath("//div[contains(@class,'device-selection-grid-ip-address-column') and text()='"
				+ address + "']/ancestor::tr[td/span[contains(@class,'gwt-RadioButton')]]"));
	}

	/** Selects a listed printer and waits for its configuration, which enables Refresh again. */
	private static void select(String address) {
		// Clicking the radio makes the console fetch the printer's configuration; Refresh becomes
		// clickable only once that is done.
		row(address).findElement(By.tagName("input")).click();
		_page.clickable(By.className("device-selection-refresh-button"));
	}

	/** The model a listed printer shows, after checking it shows a picture. */
	private static String modelShownFor(String address) {
		WebElement row = row(address);
		WebElement picture = row.findElement(By.className("device-selection-grid-image"));
		// complete together with a naturalWidth above 0 means the image really loaded, not just
		// that its tag exists.
		assertTrue((Boolean) ((JavascriptExecutor) _page.browser).executeScript(
				"return arguments[0].complete && arguments[0].naturalWidth > 0;", picture));
		return row.findElement(By.className("device-selection-grid-model-name-column")).getText();
	}

	/** Waits until the launcher log holds text times. */
	private static void waitForLog(final String text, final int times) {
		// ExpectedCondition cannot throw a checked IOException, so it is wrapped in an unchecked
		// one, which ends the wait instead of being retried.
		wait(new ExpectedCondition<Boolean>() {
			public Boolean apply(WebDriver driver) {
				try {
					return LauncherHarness.count(_page.launcher.log(), text) >= times;
				}
				catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		});
	}

	private static <T> T wait(ExpectedCondition<T> condition) {
		// Each wait gives up after 60 seconds with a TimeoutException.
		return new WebDriverWait(_page.browser, 60).until(condition);
	}
}
