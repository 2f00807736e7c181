/*
 * Stand-in for a network printer, used for running and testing the wizard; not part of the
 * product. A plain program that plays one multifunction printer on a loopback address:
 *
 *   java -cp CLASSPATH com.hp.ipg.vca.gdt.wizard.stubs.printer.StandInPrinter ADDRESS KIND MODEL [deny] [smtp=HOST,...]
 *
 * ADDRESS  a loopback address such as 127.0.0.2 (the wizard reaches printers on fixed ports)
 * KIND     jedi (SOAP services on port 7627), oz (command service on port 443), anything else:
 *          a device the wizard does not support, with a web page only
 * MODEL    the model name: the title of its web page and the mDNS service name
 * deny     the device is locked down: every request is answered "Unable to authorize"
 * smtp=    the SMTP servers an oz device reports to FindSmtpServers
 *
 * It serves HTTPS on port 443 of the address (web page at /, plus the oz command service), and
 * for jedi also on port 7627, with a self-signed certificate made by the JDK's keytool at start.
 * It announces itself over mDNS as _ipp._tcp.local. named "MODEL (MAC)" with the address as its
 * host address, on the loopback interface (needs `ip link set lo multicast on`).
 */
package com.hp.ipg.vca.gdt.wizard.stubs.printer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.JmDNSImpl;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StandInPrinter {
	public static final int HTTPS_PORT = 443;
	public static final int JEDI_PORT = 7627;
	private static final String OZ_PATH = "/hp/device/this.wjadsdsmp";
	private static final String MDNS_TYPE = "_ipp._tcp.local.";
	private static final String LOOPBACK = "127.0.0.1";
	private static final String KEY_PASSWORD = "stand-in";
	private static final String DENIED_PAGE = "<html><head><title>Unable to authorize</title></head>"
			+ "<body><p>Unable to authorize. This device is locked down.</p></body></html>";
	/** One key pair for every stand-in of this JVM; made on first start. */
	private static SSLContext _sslContext;

	private final Logger _log = LoggerFactory.getLogger(getClass());
	private final String _address;
	private final String _kind;
	private final String _model;
	private final boolean _deny;
	private final List<String> _smtpServers = new ArrayList<String>();
	private final List<HttpsServer> _servers = new ArrayList<HttpsServer>();
	private ExecutorService _executor;
	private JediSoapService _jedi;
	private OzDsmpService _oz;
	private JmDNS _jmdns;

	/**
	 * @param options "deny", "smtp=HOST[,HOST...]"
	 */
	public StandInPrinter(String address, String kind, String model, String... options) {
		_address = address;
		_kind = kind;
		_model = model;
		boolean deny = false;
		for (String option : options) {
			if (option.equals("deny")) {
				deny = true;
			} else if (option.startsWith("smtp=")) {
				_smtpServers.addAll(Arrays.asList(option.substring("smtp=".length()).split(",")));
			} else {
				throw new IllegalArgumentException("unknown option " + option);
			}
		}
		_deny = deny;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("usage: StandInPrinter ADDRESS jedi|oz|OTHER MODEL [deny] [smtp=HOST,...]");
			System.exit(2);
		}
		final StandInPrinter printer = new StandInPrinter(args[0], args[1], args[2],
				Arrays.copyOfRange(args, 3, args.length));
		printer.start();
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				printer.stop();
			}
		});
		System.out.println("Stand-in printer \"" + args[2] + "\" (" + args[1] + ") at https://" + args[0]
				+ ("jedi".equals(args[1]) ? " and https://" + args[0] + ":" + JEDI_PORT : "") + "; Ctrl-C stops it.");
		Thread.currentThread().join();
	}

	public synchronized void start() throws IOException {
		if (_kind.equals("jedi")) {
			_jedi = new JediSoapService();
		} else if (_kind.equals("oz")) {
			_oz = new OzDsmpService(_smtpServers);
		}
		_executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "stand-in printer " + _address);
			thread.setDaemon(true);
			return thread;
		});
		try {
			listen(HTTPS_PORT);
			if (_jedi != null) {
				listen(JEDI_PORT);
			}
		} catch (IOException e) {
			stop();
			throw e;
		}
		announce();
	}

	public synchronized void stop() {
		for (HttpsServer server : _servers) {
			server.stop(0);
		}
		_servers.clear();
		if (_executor != null) {
			_executor.shutdownNow();
		}
		if (_jmdns != null) {
			try {
				_jmdns.close();
			} catch (IOException e) {
				_log.warn("closing mDNS: {}", e.toString());
			}
			_jmdns = null;
		}
	}

	private void listen(final int port) throws IOException {
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(_address), port), 16);
		server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		server.setExecutor(_executor);
		server.createContext("/", exchange -> {
			try {
				serve(port, exchange);
			} catch (RuntimeException e) {
				_log.error("stand-in printer failed on " + exchange.getRequestURI(), e);
				send(exchange, 500, "text/plain", e.toString());
			} finally {
				exchange.close();
			}
		});
		server.start();
		_servers.add(server);
	}

	private void serve(int port, HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();
		byte[] body = readAll(exchange.getRequestBody());
		_log.debug("{} {}:{}{}", method, _address, port, path);
		if (_deny) {
			send(exchange, method.equals("GET") ? 401 : 403, "text/html", DENIED_PAGE);
		} else if (method.equals("GET") && port == HTTPS_PORT) {
			send(exchange, 200, "text/html", "<html><head><title>" + Xml.escape(_model) + "</title></head><body><h1>"
					+ Xml.escape(_model) + "</h1><p>Network address " + _address + "</p></body></html>");
		} else if (method.equals("POST") && port == HTTPS_PORT && _oz != null && path.equals(OZ_PATH)) {
			String request = formField(exchange.getRequestHeaders().getFirst("Content-Type"), body, "xml_request");
			if (request == null) {
				send(exchange, 400, "text/plain", "no xml_request");
			} else {
				send(exchange, 200, "text/xml", _oz.handle(request));
			}
		} else if (method.equals("POST") && port == JEDI_PORT && (path.equals("/email") || path.equals("/folder"))) {
			JediSoapService.Reply reply = _jedi.handle(path.substring(1), new String(body, StandardCharsets.UTF_8));
			send(exchange, reply._status, "application/soap+xml; charset=utf-8", reply._body);
		} else {
			send(exchange, 404, "text/plain", "not found");
		}
	}

	/** The value of one field of a multipart/form-data body, or null. */
	private static String formField(String contentType, byte[] body, String field) {
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
		if (!boundary.find()) {
			return null;
		}
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
			int headersEnd = part.indexOf("\r\n\r\n");
			if (headersEnd >= 0 && Pattern.compile("(?i)content-disposition:[^\r\n]*name=\"" + Pattern.quote(field) + "\"")
					.matcher(part.substring(0, headersEnd)).find()) {
				String value = part.substring(headersEnd + 4);
				if (value.endsWith("\r\n")) {
					value = value.substring(0, value.length() - 2);
				}
				return new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/**
	 * Announces the printer over mDNS on the loopback interface. A failure is only logged: the
	 * device still answers at its address.
	 */
	private void announce() {
		try {
			InetAddress address = InetAddress.getByName(_address);
			String hostName = "stand-in-printer-" + _address.replace('.', '-');
			if (NetworkInterface.getByInetAddress(address) != null) {
				_jmdns = JmDNS.create(address, hostName);
			} else {
				// The address is not configured on an interface (127.0.0.1 is the only one lo has by
				// default): bind mDNS to lo, and give the address records this printer's address.
				_jmdns = JmDNS.create(InetAddress.getByName(LOOPBACK), hostName);
				Field hostAddress = ((JmDNSImpl) _jmdns).getLocalHost().getClass().getDeclaredField("_address");
				hostAddress.setAccessible(true);
				hostAddress.set(((JmDNSImpl) _jmdns).getLocalHost(), address);
			}
			byte[] octets = address.getAddress();
			String mac = String.format("0200%02X%02X%02X%02X", octets[0], octets[1], octets[2], octets[3]);
			_jmdns.registerService(ServiceInfo.create(MDNS_TYPE, _model + " (" + mac + ")", HTTPS_PORT, 0, 0,
					Collections.singletonMap("ty", _model)));
		} catch (IOException | ReflectiveOperationException e) {
			_log.warn("stand-in printer {} is not announced over mDNS: {}", _address, e.toString());
		}
	}

	private static synchronized SSLContext sslContext() throws IOException {
		if (_sslContext == null) {
			File store = File.createTempFile("stand-in-printer", ".p12");
			store.delete();
			try {
				String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
				Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "printer", "-keyalg", "RSA",
						"-keysize", "2048", "-validity", "3650", "-dname", "CN=stand-in printer", "-storetype", "PKCS12",
						"-keystore", store.getPath(), "-storepass", KEY_PASSWORD, "-keypass", KEY_PASSWORD)
						.redirectErrorStream(true).start();
				String output = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
				if (process.waitFor() != 0) {
					throw new IOException("keytool failed: " + output);
				}
				KeyStore keyStore = KeyStore.getInstance("PKCS12");
				try (InputStream in = new FileInputStream(store)) {
					keyStore.load(in, KEY_PASSWORD.toCharArray());
				}
				KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				keys.init(keyStore, KEY_PASSWORD.toCharArray());
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(keys.getKeyManagers(), null, null);
				_sslContext = context;
			} catch (GeneralSecurityException e) {
				throw new IOException(e);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new IOException(e);
			} finally {
				store.delete();
			}
		}
		return _sslContext;
	}
}
