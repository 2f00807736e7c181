/*
 * Checks the launcher's options two ways: options that only set state are parsed in this JVM and
 * read back from the parser's logger and static home directory, while options that stop the
 * process run through LauncherHarness, whose exit code and log are asserted.
 */
package com.hp.ipg.vca.gdt.wizard.standalone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The launcher's command line. Options that let it go on are parsed here; those that end the
 * process are given to Launcher.main in a child JVM, whose log shows what the parser printed.
 */
public class ApplicationCommandLineParserTest {
	@Rule
	public TemporaryFolder _tmp = new TemporaryFolder();
	private LauncherHarness _launcher;

	/**
	 * Runs after every test but stops a launcher only when a test started one.
	 */
	@After
	public void stopLauncher() {
		if (_launcher != null) {
			_launcher.stop();
		}
	}

	@Test
	public void levelAndHomeDirectoryAreTaken() {
		Logger parserLog = Logger.getLogger(ApplicationCommandLineParser.class);
		new ApplicationCommandLineParser().parseCommandLine(new String[] {"-quite", "-gdtHomeDirectory", "/opt/gdt"});
		// Logger.getLogger hands back the same logger each time, so the level the parser set is
		// read here directly.
		assertEquals(Level.INFO, parserLog.getLevel());
		assertEquals("/opt/gdt", ApplicationCommandLineParser._gdtHomeDirectory);
		// debug is applied after quiet
		new ApplicationCommandLineParser().parseCommandLine(new String[] {"-debug", "-quite"});
		assertEquals(Level.DEBUG, parserLog.getLevel());
	}

	@Test
	public void optionsThatEndTheLauncher() throws Exception {
		_launcher = new LauncherHarness(_tmp.newFolder());
		// With -version and -help together the run ends with 0, and assertEnds then also checks
		// that no usage text was printed.
		assertEnds(0, "Version 1.0.0-SNAPSHOT", "-version", "-help");
		assertEnds(255, "usage: gdt-wizard", "-help");
		// With no options at all, the launcher prints usage and ends with 255, just as -help alone
		// does.
		assertEnds(255, "usage: gdt-wizard");
		assertEnds(255, "Critical command-line parsing error", "-nosuchoption");
		assertEnds(255, "ews (Not implemented)", "-ews", "-gdtHomeDirectory", _launcher.home.getPath());
		assertEnds(255, "s2fsw(Not implemented)", "-debug", "-s2fsw");
	}

	/**
	 * Runs with no extra JVM options and puts the whole log in each failure message, so a miss
	 * shows what was printed.
	 */
	private void assertEnds(int exitCode, String logged, String... args) throws Exception {
		_launcher.start(Collections.<String>emptyList(), args);
		assertEquals(exitCode, _launcher.exitCode(30));
		String log = _launcher.log();
		assertTrue(log, log.contains(logged));
		if (exitCode == 0) {
			assertTrue(log, !log.contains("usage: gdt-wizard"));
		}
	}
}
