package com.hp.ipg.vca.gdt.wizard.standalone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * bin/gdt-wizard.sh on a good home. The launcher's Spring context starts Jetty from conf/,
 * which serves the console and its RPC services; on Linux the launcher then stops at EC050
 * (WebKitGTK present) or EC030 (none) and stops Jetty when the dialog is answered.
 */
public class LauncherRunTest {
	@ClassRule
	public static final ExternalResource _display = LauncherHarness.display();
	@Rule
	public TemporaryFolder _tmp = new TemporaryFolder();
	private LauncherHarness _launcher;

	@After
	public void stopLauncher() {
		_launcher.stop();
	}

	@Test
	public void jettyServesTheConsoleUntilTheBrowserCheckEndsTheLauncher() throws Exception {
		_launcher = new LauncherHarness(_tmp.newFolder());
		_launcher.startScript("-debug");
		_launcher.waitForLog("Unsupported browser|No browser found", 120);
		String base = "http://127.0.0.1:" + _launcher.port;

		HttpURLConnection page = (HttpURLConnection) new URL(base + "/gdt-wizard").openConnection();
		assertEquals(200, page.getResponseCode());
		assertTrue(read(page.getInputStream()).contains("nocache.js"));

		HttpURLConnection rpc = (HttpURLConnection) new URL(base + "/gdt-wizard/printerService.rpc").openConnection();
		rpc.setRequestMethod("POST");
		rpc.setDoOutput(true);
		rpc.setRequestProperty("Content-Type", "text/x-gwt-rpc; charset=utf-8");
		rpc.getOutputStream().write("garbage".getBytes("UTF-8"));
		assertEquals(500, rpc.getResponseCode());
		assertTrue(read(rpc.getErrorStream()).contains("The call failed on the server"));

		// the Jedi devices' callback (JediEmailDom, JediGatewayDom)
		HttpURLConnection callback = (HttpURLConnection) new URL(base
				+ "/com.hp.ipg.vca.gdt.wizard.Application/emailCallback?id=1").openConnection();
		assertEquals(200, callback.getResponseCode());

		assertEquals(255, _launcher.exitCodeAnsweringDialogs(60));
		String log = _launcher.log();
		assertTrue(log, log.contains("host.application.port=" + _launcher.port));
		assertTrue(log, log.contains("Request=id=1"));
		assertTrue(log, log.contains("Stopped SelectChannelConnector@127.0.0.1:" + _launcher.port));
		// a new socket each time (HttpURLConnection could reuse a kept-alive one); WebKit's
		// network process inherits the listening socket and may outlive the JVM for a moment
		for (int i = 0; ; i++) {
			try {
				new Socket("127.0.0.1", _launcher.port).close();
			}
			catch (SocketException e) {
				break;
			}
			assertTrue("Jetty still answers", i < 50);
			Thread.sleep(100);
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
