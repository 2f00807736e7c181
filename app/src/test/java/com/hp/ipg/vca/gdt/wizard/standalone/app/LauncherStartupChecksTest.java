package com.hp.ipg.vca.gdt.wizard.standalone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * Each start-up check on a home that fails it ends the launcher with exit code -1 after its
 * error dialog; the diagnostic setting shows every dialog first. The browser checks (EC030/EC050)
 * end LauncherRunTest. EC040 and EC060 cannot be reached on Linux (SWT loads only when os.name is
 * "Linux", which the OS check accepts); the diagnostic sequence shows their dialogs.
 */
public class LauncherStartupChecksTest {
	private static final List<String> NONE = Collections.<String>emptyList();

	@ClassRule
	public static final ExternalResource _display = LauncherHarness.display();
	@Rule
	public TemporaryFolder _tmp = new TemporaryFolder();
	private LauncherHarness _launcher;

	@Before
	public void makeHome() throws Exception {
		_launcher = new LauncherHarness(_tmp.newFolder());
	}

	@After
	public void stopLauncher() {
		_launcher.stop();
	}

	@Test
	public void homeLayoutAndConfFiles() throws Exception {
		// the script's own home is whole: the broken one given on its command line is checked
		File broken = new LauncherHarness(_tmp.newFolder()).home;
		new File(broken, "jre").delete();
		new File(broken, "conf/jetty.xml").delete();
		_launcher.startScript("-gdtHomeDirectory", broken.getPath());
		assertEquals(255, _launcher.exitCodeAnsweringDialogs(90));
		String log = _launcher.log();
		// every missing item is reported before the EC010 dialog
		assertTrue(log, log.contains("Missing directory jre"));
		assertTrue(log, log.contains("Missing file jetty.xml"));
		assertTrue(log, log.contains("Application configuration error"));
		assertFalse(log, log.contains("Create springAppContext"));
	}

	@Test
	public void network() throws Exception {
		// a network namespace of its own has no interface up (root only)
		String log = run(Arrays.asList("unshare", "-n"));
		assertTrue(log, log.contains("status = success"));
		assertTrue(log, log.contains("isInternetConnected =false"));
		assertTrue(log, log.contains("Application configuration error"));
		assertFalse(log, log.contains("Create springAppContext"));
	}

	@Test
	public void springBeans() throws Exception {
		_launcher.edit("applicationContext-launcher.xml", "id=\"jettyServer\"", "id=\"server\"");
		String log = run(NONE);
		assertTrue(log, log.contains("Unable to load critical system resource (bean)"));
		assertTrue(log, log.contains("No bean named 'jettyServer'"));
	}

	@Test
	public void diagnosticSequence() throws Exception {
		// the resource bundle service turns application.is.dialog.diagnostic.on to "true" for these
		_launcher.environment.put("GdtDiagKey", "1492");
		_launcher.environment.put("GdtDiagLanguage", "en");
		_launcher.environment.put("GdtDiagCountry", "US");
		String log = run(NONE);
		assertTrue(log, log.contains("Setting language to en  country to US"));
		assertTrue(log, log.contains("Starting diagnostic."));
		assertEquals(log, 2, LauncherHarness.count(log, "return from simple dialog"));
		// seven diagnostic dialogs, then the browser check's own
		assertEquals(log, 8, LauncherHarness.count(log, "return from error dialog"));
	}

	private String run(List<String> prefix) throws Exception {
		_launcher.start(prefix, "-gdtHomeDirectory", _launcher.home.getPath());
		assertEquals(255, _launcher.exitCodeAnsweringDialogs(90));
		return _launcher.log();
	}
}
