package com.hp.ipg.vca.gdt.wizard.web.services.transports;

import java.io.IOException;
import java.io.InputStream;

/**
 * Transport returning response bodies as streams. The caller closes what it gets back. Overloads
 * with a timeout take it as the last argument.
 */
public interface IHttpTransport {

	InputStream get(String url) throws IOException;

	InputStream get(String url, int timeout) throws IOException;

	InputStream post(String gateway, String queryString, String commandStream, String cookie, String host, String contact) throws IOException;
	
	InputStream post(String gateway, String queryString, String commandStream, String cookie, String host, String contact, int timeout) throws IOException;
	
	InputStream postSoap(String gateway, String contact, String payload, String username, String password, String host) throws IOException;
	
	InputStream postSoap(String gateway, String contact, String payload, String username, String password, String host, int timeout) throws IOException;

}
