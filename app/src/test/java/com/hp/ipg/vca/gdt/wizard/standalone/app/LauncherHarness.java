package com.hp.ipg.vca.gdt.wizard.standalone.app;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.rules.ExternalResource;

/**
 * Test helper: a copy of the launcher home that the build assembled (target/home, lib and webapp
 * linked) whose Jetty port is a free one, and launcher runs in a child JVM as bin/gdt-wizard.sh
 * starts it. Runs that reach an error dialog need the X display of startDisplay(): the dialogs are
 * answered with Enter through xdotool, as a user presses OK.
 */
final class LauncherHarness {
	private static Process _xvfb;
	private static String _display;

	final File home;
	final int port;
	/** Environment variables given to the launcher. */
	final Map<String, String> environment = new HashMap<String, String>();
	private Process _process;

	LauncherHarness(File directory) throws IOException {
		Path source = new File(System.getProperty("gdt.test.home", "target/home")).getAbsoluteFile().toPath();
		home = directory;
		for (String name : new String[] {"bin", "conf", "docs"}) {
			try (Stream<Path> files = Files.walk(source.resolve(name))) {
				for (Path from : (Iterable<Path>) files::iterator) {
					Path to = home.toPath().resolve(source.relativize(from).toString());
					if (Files.isDirectory(from)) {
						Files.createDirectories(to);
					} else {
						Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
		Files.createDirectories(home.toPath().resolve("jre"));
		Files.createDirectories(home.toPath().resolve("logs"));
		Files.createSymbolicLink(home.toPath().resolve("lib"), source.resolve("lib"));
		Files.createSymbolicLink(home.toPath().resolve("webapp"), source.resolve("webapp"));
		new File(home, "bin/gdt-wizard.sh").setExecutable(true);
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		edit("jetty.xml", ">8585<", ">" + port + "<");
	}

	static void startDisplay() throws Exception {
		int number = 90;
		while (new File("/tmp/.X" + number + "-lock").exists()) {
			number++;
		}
		_display = ":" + number;
		_xvfb = new ProcessBuilder("Xvfb", _display, "-screen", "0", "1024x768x24", "-nolisten", "tcp")
				.redirectErrorStream(true).redirectOutput(new File("/dev/null")).start();
		File socket = new File("/tmp/.X11-unix/X" + number);
		for (int i = 0; i < 100 && !socket.exists(); i++) {
			Thread.sleep(100);
		}
	}

	static void stopDisplay() {
		if (_xvfb != null) {
			_xvfb.destroy();
		}
	}

	/** A class rule that gives a test class the display of startDisplay() and stops it after. */
	static ExternalResource display() {
		return new ExternalResource() {
			@Override
			protected void before() throws Exception {
				startDisplay();
			}

			@Override
			protected void after() {
				stopDisplay();
			}
		};
	}

	/** Replaces text in a conf/ file of this home. */
	void edit(String confFile, String from, String to) throws IOException {
		Path file = home.toPath().resolve("conf").resolve(confFile);
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		Files.write(file, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	/** Starts the launcher's main class with the JVM options of bin/gdt-wizard.sh, after prefix. */
	void start(List<String> prefix, String... args) throws IOException {
		List<String> command = new ArrayList<String>(prefix);
		command.addAll(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-Duser.language=en", "-Duser.country=US", "-Dnet.mdns.interface=127.0.0.1",
				"-Dlog4j.configuration=file:" + home + "/bin/log4j.properties",
				"-cp", "../lib/*", Launcher.class.getName()));
		command.addAll(Arrays.asList(args));
		run(command);
	}

	void startScript(String... args) throws IOException {
		List<String> command = new ArrayList<String>();
		command.add(home + "/bin/gdt-wizard.sh");
		command.addAll(Arrays.asList(args));
		run(command);
	}

	private void run(List<String> command) throws IOException {
		ProcessBuilder builder = new ProcessBuilder(command).directory(new File(home, "bin"))
				.redirectErrorStream(true).redirectOutput(new File(home, "logs/console.txt"));
		if (_display != null) {
			builder.environment().put("DISPLAY", _display);
		}
		builder.environment().putAll(environment);
		_process = builder.start();
	}

	/** Ends a launcher a failed test left running. */
	void stop() {
		if (_process != null && _process.isAlive()) {
			_process.destroyForcibly();
		}
	}

	String log() throws IOException {
		File log = new File(home, "logs/gdt-wizard.log.html");
		return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
	}

	/** Waits until the log holds a match of regex while the launcher runs. */
	void waitForLog(String regex, int seconds) throws Exception {
		Pattern pattern = Pattern.compile(regex);
		for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
			if (pattern.matcher(log()).find()) {
				return;
			}
			if (!_process.isAlive()) {
				break;
			}
			Thread.sleep(200);
		}
		fail("no '" + regex + "' in the log:\n" + log());
	}

	/** The exit code of a run that shows no dialog. */
	int exitCode(int seconds) throws Exception {
		if (!_process.waitFor(seconds, TimeUnit.SECONDS)) {
			_process.destroyForcibly();
			fail("the launcher did not end:\n" + log());
		}
		return _process.exitValue();
	}

	/** Presses OK on each error or diagnostic dialog until the launcher ends; its exit code. */
	int exitCodeAnsweringDialogs(int seconds) throws Exception {
		for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
			if (_process.waitFor(700, TimeUnit.MILLISECONDS)) {
				return _process.exitValue();
			}
			if (xdotool("search", "--name", "^(Application Error|Diagnostic Message)$") == 0) {
				xdotool("key", "Return");
			}
		}
		return exitCode(0);
	}

	private int xdotool(String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add("xdotool");
		command.addAll(Arrays.asList(args));
		ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true)
				.redirectOutput(new File("/dev/null"));
		builder.environment().put("DISPLAY", _display);
		return builder.start().waitFor();
	}

	static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}
}
