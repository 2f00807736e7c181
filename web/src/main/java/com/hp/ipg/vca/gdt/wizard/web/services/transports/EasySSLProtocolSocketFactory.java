/*
 * Supplies commons-httpclient with TLS client sockets from an SSLContext that is built on first
 * use and then reused by every createSocket overload. The context's only trust manager returns
 * from both check methods without throwing and names no accepted issuers, so no certificate chain
 * is refused. Each overload asks the cached context for its socket factory and passes its
 * arguments on. Only the variant taking HttpConnectionParams connects by hand, so that a connect
 * timeout can apply.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.transports;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;
import org.apache.log4j.Logger;

/**
 * HTTPS sockets that accept any server certificate: printers answer with self-signed ones.
 */
public class EasySSLProtocolSocketFactory implements SecureProtocolSocketFactory {
	private Logger _log = Logger.getLogger(getClass());

	/**
	 * Null until getSSLContext first succeeds; a failed build leaves it null, so the next call
	 * tries again.
	 */
	private SSLContext _sslContext = null;

	private SSLContext getSSLContext() throws IOException {
		if (_sslContext == null) {
			try {
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, new TrustManager[] { new X509TrustManager() {
					public void checkClientTrusted(X509Certificate[] chain, String authType) {
					}

					public void checkServerTrusted(X509Certificate[] chain, String authType) {
					}

					public X509Certificate[] getAcceptedIssuers() {
						return new X509Certificate[0];
					}
				} }, null);
				_sslContext = context;
			} catch (GeneralSecurityException e) {
				_log.error("SSL context could not be made.", e);
				// Rethrown as IOException because the createSocket methods declare only I/O
				// failures; the full exception has already gone to the log.
				throw new IOException(e.getMessage());
			}
		}
		return _sslContext;
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
		return getSSLContext().getSocketFactory().createSocket(host, port, localAddress, localPort);
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params)
			throws IOException, ConnectTimeoutException {
		int timeout = params.getConnectionTimeout();
		// Zero means no connect timeout, so the four-argument overload makes the connection with
		// no timeout of its own.
		if (timeout == 0) {
			return createSocket(host, port, localAddress, localPort);
		}
		// An unconnected socket lets bind and connect(remote, timeout) run as separate steps; with
		// a 5000 ms timeout, connect gives up with SocketTimeoutException after that long.
		Socket socket = getSSLContext().getSocketFactory().createSocket();
		SocketAddress local = new InetSocketAddress(localAddress, localPort);
		SocketAddress remote = new InetSocketAddress(host, port);
		try {
			socket.bind(local);
			socket.connect(remote, timeout);
		} catch (IOException e) {
			// Closed before rethrowing, so a socket that failed to bind or connect is not left
			// open.
			socket.close();
			throw e;
		}
		return socket;
	}

	public Socket createSocket(String host, int port) throws IOException {
		return getSSLContext().getSocketFactory().createSocket(host, port);
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over a socket the caller has already connected; with autoClose true, closing
		// the TLS socket closes that socket too.
		return getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose);
	}

}
