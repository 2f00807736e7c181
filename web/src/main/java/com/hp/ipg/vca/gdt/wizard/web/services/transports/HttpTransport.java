/*
 * Sends XML requests over plain HTTP through one shared commons-httpclient client and returns each
 * response body as a fresh in-memory stream. There are three request shapes: a multipart form post
 * that carries the target address, port and XML as separate fields, a raw SOAP post, and a GET.
 * Every call follows the same path: null checks on the required arguments, a password-masked debug
 * log, a network check through HostService, timeout settings written onto the shared client,
 * execution, full buffering of the body, and connection release in a finally block. Overloads that
 * take no timeout use 15000 ms.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.transports;

import com.hp.ipg.vca.gdt.wizard.web.model.Preconditions;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSNoNetworkConnectionException;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.host.HostService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DomHandler;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.log4j.Logger;

public class HttpTransport implements IHttpTransport {
    private Logger _log = Logger.getLogger(getClass());
	/**
	 * Shared by every call on this instance, so timeouts and credentials written to its params and
	 * state stay in place for later requests until they are overwritten.
	 */
	private HttpClient       _client;
    private HostService      _host = new HostService(); 
    
    /**
     * Default passed by each overload that takes no timeout value: 15000 ms, or 15 seconds.
     */
    private static final int TIMEOUT_IN_MILLIS = 15000;
    
    public HttpTransport() {
        _client    = new HttpClient();
    }
    
    public final InputStream post(final String url, 
                                  final String address, 
                                  final String port, 
                                  final String request,
                                  final String username,
                                  final String password) throws IOException, HttpException {
    	return post(url, address, port, request, username, password, TIMEOUT_IN_MILLIS);
    }
    
    public final InputStream post(final String url, 
            final String address, 
            final String port, 
            final String request,
            final String username,
            final String password,
            final int timeOut) throws IOException, HttpException {

    	// Only url, address, port and request are checked; username and password are not.
    	Preconditions.checkNotNull(url);
    	Preconditions.checkNotNull(address);
    	Preconditions.checkNotNull(port);
    	Preconditions.checkNotNull(request);
    	
        _log.debug("------> Http post " + url + ":" + port + "  request=" + filterResults(request));
    	
    	// Connectivity is checked before any request object is built, so with no network the
    	// PSNoNetworkConnectionException is handed to ThrowGdtException.throwit first.
    	if (!_host.isNetworkConnected()) {
            ThrowGdtException.throwit( new PSNoNetworkConnectionException("Missing network connection."));
        }

    	PostMethod post = new PostMethod(url);
        // The timeout goes onto the shared client, not onto this method, so it stays in effect for
        // later calls on this instance: a 5000 ms call leaves 5000 ms in place, and a following
        // get(url) is back at 15000 ms only because that overload passes the default explicitly.
        Integer t = new Integer(timeOut);
        _client.getParams().setSoTimeout(t);
        _client.getParams().setParameter("http.socket.timeout", t);
        _client.getParams().setParameter("http.connection.timeout", t); 
    	
    	// The address, port and XML travel as three named multipart string fields, in this order.
    	Part[] parts = { 
    		    new StringPart("ip_address", address),
    		    new StringPart("port", port),
                new StringPart("xml_request", request) 
    	};

    	post.setRequestEntity(new MultipartRequestEntity(parts, post.getParams()));
        
        try {

            // A non-200 status is only logged; the body is still read and returned, so callers
            // receive error responses as ordinary results.
            final int result = _client.executeMethod(post);
            if (result != 200) {
                _log.error("postMethod failed: " + post.getStatusLine());
            }
            // The body is copied into a String and wrapped in a new stream because the finally
            // block releases the connection, after which the original response stream can no
            // longer be read.
            String xml = DomHandler.streamToString(post.getResponseBodyAsStream());
            _log.debug("<------ Https post result = " + filterResults(xml));
            return DomHandler.stringToStream(xml);

        } catch (final HttpException e) {
            // In commons-httpclient, HttpException extends IOException, so this narrower clause
            // must stay before the IOException one. Each rethrow keeps the original as its cause
            // and adds a prefix to the message.
            _log.error("Post protocol violation " + e.toString());
            throw new HttpException("Fatal protocol violation on Post: " + e.getMessage(), e);
        } catch (final IOException e) {
            _log.error("Post transport error " + e.toString());
            throw new IOException("Fatal transport error on Post: " + e.getMessage(), e);
        } finally {
        	// Runs on success and on failure, so the connection is released even when
        	// executeMethod throws.
        	post.releaseConnection();
        }
    }
    
    // masks passwords before the XML is written to the log
    private String filterResults(final String input) {
    	// Each pattern is greedy and '.' stops at line ends, so on a single line everything from
    	// the first opening to the last closing tag or quote is replaced; for example
    	// Password="abc" becomes Password="*****".
    	return input.replaceAll("<dd:Password>.*</dd:Password>", "<dd:Password>*****</dd:Password>")
    	.replaceAll("Password=\".*\"", "Password=\"*****\"");
    }
    
    public final InputStream postSoap(final String url, 
            final String address, 
            final String port, 
            final String request,
            final String username,
            final String password) throws IOException, HttpException {
    	return postSoap(url, address, port, request, username, password, TIMEOUT_IN_MILLIS); 
    }
    
    /**
     * Works like post but sends no body and turns off automatic retries. It also logs only the
     * first 20 characters of the response.
     */
    public InputStream get(String url, int timeOut) throws IOException, HttpException {
		Preconditions.checkNotNull(url);
		
		_log.debug("------> Http get " + url);
		
		if (!_host.isNetworkConnected()) {
			ThrowGdtException.throwit(new PSNoNetworkConnectionException("Missing network connection."));
		}

		GetMethod get = new GetMethod(url);
		
        Integer t = new Integer(timeOut);
        _client.getParams().setSoTimeout(t);
        _client.getParams().setParameter("http.socket.timeout", t);
        _client.getParams().setParameter("http.connection.timeout", t);
		 
		// DefaultHttpMethodRetryHandler(0, false) allows no retries at all, including none for
		// requests already sent, so a failed GET is reported at once instead of being repeated.
		get.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(0, false));

		// Assigned inside the try and returned after the finally block, so it is returned only
		// once the connection has been released.
		InputStream is = null;
		try {
			final int result = _client.executeMethod(get);
			if (result != 200) {
				_log.error("getMethod failed: " + get.getStatusLine());
			}
			String xml = DomHandler.streamToString(get.getResponseBodyAsStream());

			// Math.min guards short bodies: a 12-character body logs all 12 characters, while a
			// 500-character body logs its first 20.
			_log.debug("<------- Get Results =" + xml.substring(0, Math.min(20, xml.length())) + "........");
			is =  DomHandler.stringToStream(xml);
			_log.debug("<------- post get = " + is);

		} catch (final HttpException e) {
			_log.error("Get protocol violation " + e.toString());
			throw new HttpException("Fatal protocol violation on Get: ", e);
		} catch (final IOException e) {
			_log.error("Get protocol violation " + e.toString());
			throw new IOException("Fatal transport violation on Get: ", e);
		} finally {
			get.releaseConnection();
		}
		return is;
	}
    
    /**
     * Sends the request as the raw body, with content type application/soap+xml in UTF-8, instead
     * of as form fields. Unlike post, it can attach credentials.
     */
    public InputStream postSoap(final String url, 
                                final String address, 
                                final String port, 
                                final String request,
                                final String username,
                                final String password,
                                int timeOut) throws IOException {
    	
        Preconditions.checkNotNull(url);
    	Preconditions.checkNotNull(address);
    	Preconditions.checkNotNull(port);
    	Preconditions.checkNotNull(request);

        _log.debug("------> Http postSoap " + url + ":" + port + "  request=" + filterResults(request));

        if (!_host.isNetworkConnected()) {
            ThrowGdtException.throwit(new PSNoNetworkConnectionException("Missing network connection."));
        }

        final PostMethod post = new PostMethod(url);
        final StringRequestEntity e = new StringRequestEntity(request,"application/soap+xml","utf-8");
        post.setRequestEntity(e);

        Integer t = new Integer(timeOut);
        _client.getParams().setSoTimeout(t);
        _client.getParams().setParameter("http.socket.timeout", t);
        _client.getParams().setParameter("http.connection.timeout", t);

        // Credentials are set only when the port string is exactly "7627": "7627" matches, "07627"
        // does not. They are scoped to this address, port 7627 and any realm, and they stay in the
        // shared client state for later calls.
        if(port.equals("7627")) {
            final UsernamePasswordCredentials creds = 
                new UsernamePasswordCredentials(username, password);
            _client.getState().setCredentials(
                new AuthScope(address, 7627, AuthScope.ANY_REALM),
                creds);
        }

        try {
            final int result = _client.executeMethod(post);
            if (result != 200) {
                _log.error("postMethod failed: " + post.getStatusLine());
            }
            String xml = DomHandler.streamToString(post.getResponseBodyAsStream());
            _log.debug("<------ Http postSoap result = " + filterResults(xml));
            return DomHandler.stringToStream(xml);

        } catch (final HttpException e2) {
            _log.error("Post protocol violation " + e2.toString());
            throw new HttpException("Fatal protocol violation on Post: " + e2.getMessage(), e2);
        } catch (final IOException e2) {
            _log.error("Post transport error " + e2.toString());
            throw new IOException("Fatal transport error on Post: " + e2.getMessage(), e2);
        } finally {
            post.releaseConnection();
        }
    }
    
    
    
    
    public InputStream get(String url) throws IOException {
        return get(url, TIMEOUT_IN_MILLIS);
    }
}
