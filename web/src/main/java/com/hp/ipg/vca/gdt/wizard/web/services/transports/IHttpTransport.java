/*
 * Declares a transport that returns a response stream for a URL, either by get or by post and
 * postSoap, which send request text along with address, port and credentials. Each of these has an
 * overload that adds a timeout.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.transports;

import java.io.IOException;
import java.io.InputStream;

public interface IHttpTransport {

	InputStream get(String url) throws IOException;

	InputStream get(String url, int timeout) throws IOException;

	InputStream post(String url, String address, String port, String request, String username, String password) throws IOException;
	
	InputStream post(String url, String address, String port, String request, String username, String password, int timeout) throws IOException;
	
	InputStream postSoap(String url, String address, String port, String request, String username, String password) throws IOException;
	
	InputStream postSoap(String url, String address, String port, String request, String username, String password, int timeout) throws IOException;

}
