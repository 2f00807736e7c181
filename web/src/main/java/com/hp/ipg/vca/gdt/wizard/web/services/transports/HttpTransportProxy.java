/*
 * Forwards every IHttpTransport call to one delegate transport chosen at construction, and fills
 * in a 15000 ms timeout for the overloads that take none. The default constructor picks the
 * delegate from the unittest.configuration system property, while the second constructor accepts
 * any transport passed in by the caller.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.transports;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;

public class HttpTransportProxy implements IHttpTransport {
    private static final int TIMEOUT_IN_MILLIS = 15000;
    private Logger _log = Logger.getLogger(getClass());
    /**
     * This initializer runs before either constructor body, so an HttpsTransport, with its https
     * protocol registration, is always built first, even when the constructor then replaces it.
     */
    private IHttpTransport _trans = new HttpsTransport();

    public HttpTransportProxy() {
        // if we are running in unittest then replace https trans with a fake trans
        final String config = System.getProperty("unittest.configuration");
        // A null, empty or "EXTENDED" value selects the real HttpsTransport. Any other value
        // selects HttpsTransportFake and logs a warning.
        if (config != null && !config.equals("") && !config.equals("EXTENDED")) {
            _log.warn("Using HttpsTransportFake - this is an abbreviated test mode.");  
            _trans = new HttpsTransportFake();
        } 
        else {
            _trans = new HttpsTransport();
        }
    }

    /**
     * No null check is made; the given transport is used as is for every call.
     */
    public HttpTransportProxy(final IHttpTransport trans) {
        _trans = trans;
    }

    public InputStream get(final String url) throws IOException, HttpException {
        // Calls the delegate's timeout overload with this class's 15000 ms instead of the
        // delegate's one-argument form, so the proxy's default is the one that applies.
        return _trans.get(url, TIMEOUT_IN_MILLIS);
    }

    public InputStream get(String url, int timeOut) throws IOException {
        return _trans.get(url, timeOut);
    }

    public InputStream post(final String url,
            final String address,
            final String port,
            final String request,
            final String username,
            final String password) throws IOException, HttpException {

        return _trans.post(url, address, port, request, username, password, TIMEOUT_IN_MILLIS);
    }

    public InputStream post(final String url,
            final String address,
            final String port,
            final String request,
            final String username,
            final String password,
            final int timeOut) throws IOException {

        return _trans.post(url, address, port, request, username, password, timeOut);
    }

    public InputStream postSoap(final String url,
            final String address,
            final String port,
            final String request,
            final String username,
            final String password) throws IOException {

        return _trans.postSoap(url, address, port, request, username, password, TIMEOUT_IN_MILLIS);
    }

    public InputStream postSoap(final String serviceUrl, 
            final String ip,
            final String port,
            final String request,
            final String user,
            final String password,
            final int timeOut) throws IOException {

        return _trans.postSoap(serviceUrl, ip, port, request, user, password, timeOut);
    }
}
