package com.hp.ipg.vca.gdt.wizard.standalone.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Test helper for the end-to-end tests: bin/gdt-wizard.sh starts the launcher (its Jetty is up
 * once the launcher reaches its Linux browser error, whose dialog keeps it running), and headless
 * Chromium (Debian's chromium and chromedriver, nothing downloaded) opens the console. Needs the
 * display of LauncherHarness.startDisplay().
 */
final class ConsolePage {
	final LauncherHarness launcher;
	final WebDriver browser;
	final Properties messages;

	ConsolePage(File launcherHome, File browserProfile) throws Exception {
		launcher = new LauncherHarness(launcherHome);
		launcher.startScript();
		launcher.waitForLog("Unsupported browser|No browser found", 120);
		messages = conf("applicationResources_en_US.properties");
		System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
		ChromeOptions options = new ChromeOptions();
		options.setBinary("/usr/bin/chromium");
		options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-quic", "--no-first-run",
				"--disable-background-networking", "--disable-component-update", "--disable-sync",
				"--window-size=1280,1024", "--user-data-dir=" + browserProfile.getPath());
		browser = new ChromeDriver(options);
		browser.get("http://127.0.0.1:" + launcher.port + "/gdt-wizard");
	}

	void quit() {
		browser.quit();
		launcher.stop();
	}

	/** A properties file of the launcher's conf/. */
	Properties conf(String confFile) throws IOException {
		Properties properties = new Properties();
		InputStream in = new FileInputStream(new File(launcher.home, "conf/" + confFile));
		try {
			properties.load(in);
		}
		finally {
			in.close();
		}
		return properties;
	}

	/** The text of a key of applicationResources_en_US.properties, as the page shows it. */
	String message(String key) {
		return messages.getProperty(key).trim();
	}

	/** Waits for a shown element with text among those found by. */
	WebElement waitForText(final By by) {
		return new WebDriverWait(browser, 60).until(new ExpectedCondition<WebElement>() {
			public WebElement apply(WebDriver driver) {
				for (WebElement element : driver.findElements(by)) {
					if (element.isDisplayed() && !element.getText().isEmpty()) {
						return element;
					}
				}
				return null;
			}
		});
	}

	/** Waits for a shown element whose own text is exactly text, such as a button. */
	WebElement waitForText(String text) {
		return waitForText(By.xpath("//*[normalize-space(text())=" + quoted(text) + "]"));
	}

	private static String quoted(String text) {
		return text.contains("'") ? "\"" + text + "\"" : "'" + text + "'";
	}

	/** Waits until the element found by can be clicked. */
	WebElement clickable(By by) {
		return new WebDriverWait(browser, 60).until(ExpectedConditions.elementToBeClickable(by));
	}

	void click(By by) {
		clickable(by).click();
	}

	/** Adds the printer at address through the Add Printer dialog; waits until the list shows it selected. */
	void addPrinter(String address) {
		click(By.className("device-selection-add-button"));
		clickable(By.className("gdt-add-dialog-entry")).sendKeys(address);
		click(By.className("gdt-add-dialog-ok-button"));
		waitForText(By.xpath("//td[contains(@class,'selected-row')]//div[text()=" + quoted(address) + "]"));
	}

	/** The launch panel titled with the text of titleKey. */
	WebElement launchPanel(String titleKey) {
		return browser.findElement(By.xpath(launchPanelPath(titleKey)));
	}

	/** Clicks the image of the launch panel titled with the text of titleKey, which starts its wizard. */
	void launch(String titleKey) {
		click(By.xpath(launchPanelPath(titleKey) + "//img"));
	}

	/** Clicks the Next button of the wizard. */
	void next() {
		click(By.className("wizard-next-button"));
	}

	private String launchPanelPath(String titleKey) {
		return "//table[contains(concat(' ',@class,' '),' launch-panel ')][.//*[text()=" + quoted(message(titleKey)) + "]]";
	}
}
