/*
 * Carries out desktop actions on the machine running this servlet, not on the remote caller's:
 * browse a URI, edit, open or print a file, compose mail, plus a static Internet reachability
 * check. The constructor requires AWT Desktop support and keeps the Desktop instance that every
 * action uses, except the Windows browse branch. Each action checks that its Desktop.Action is
 * supported, calls Desktop, and wraps failures in a DesktopServiceException (HostServiceException
 * for the Windows launch) handed to ThrowGdtException.throwit. No state is shared beyond _desktop,
 * so calls may come in any order.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.DesktopServiceException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.HostServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IDesktopService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteException;
import org.apache.commons.exec.ExecuteResultHandler;
import org.apache.commons.exec.ExecuteWatchdog;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * Perform server side client workstation desktop browser launch.
 */
@Service
public class DesktopService extends RemoteServiceServlet implements IDesktopService {
	private static final long serialVersionUID = 6533320272838956586L;

	private Logger _log = Logger.getLogger(this.getClass());

	private Desktop _desktop = null;;

	public DesktopService() {
		// Desktop.getDesktop() itself throws when the platform has no desktop support, for example
		// in a headless JVM, so support is checked first and the failure is routed through
		// ThrowGdtException.
		if (!Desktop.isDesktopSupported()) {
			/**
			 * ThrowGdtException throws exception because otherwise no further 
			 * use.   If there were remedial actions we could attempt, that 
			 * could be done, otherwise it just throws exception.
			 */
			ThrowGdtException.throwit(new DesktopServiceException("Desktop on supported on this platform."));
		}
		this._desktop = Desktop.getDesktop();
	}


	@Override
	public void browse(String URIs) throws DesktopServiceException {
		_log.debug(">>>>>> enter DesktopService browse");	
		// Any os.name containing "windows" in any letter case takes the hh branch; every other
		// platform goes through java.awt.Desktop.
		String osName = System.getProperty("os.name").toLowerCase();
		if ( osName.contains("windows") )
		{
			ExecuteWatchdog watchdog = null;
			CommandLine cmdLine = CommandLine.parse("hh");
			String uri = URIs.replace("file://", "");
			cmdLine.addArgument(uri);

			// Both callbacks are empty, so once the process has started its outcome is neither
			// logged nor reported to the caller.
			ExecuteResultHandler resultHandler = new ExecuteResultHandler() {
				@Override
				public void onProcessFailed(ExecuteException e) {
				}
				@Override
				public void onProcessComplete(int exitValue) {
				}
			};

			DefaultExecutor defaultExecutor = new DefaultExecutor();
			// Exit codes 0 and 1 both count as success; any other code goes to onProcessFailed
			// above.
			defaultExecutor.setExitValues(new int[]{0, 1});
			try {
				_log.debug("Execute: " + cmdLine.toString() );
				// With a result handler, commons-exec starts the process in the background and
				// returns at once, so only failures to start reach the catch clauses below.
				defaultExecutor.execute(cmdLine, resultHandler);
			} catch (ExecuteException e) {
				// ExecuteException is a subclass of IOException, so its clause has to come before
				// the IOException one.
				_log.debug("Error starting browser", e);
				ThrowGdtException.throwit( new HostServiceException("Error starting browser", e ));
			} catch (IOException e) {
				_log.debug("Error starting browser", e);
				ThrowGdtException.throwit( new HostServiceException("Error starting browser", e ));
			} catch (Exception e ){
				_log.debug("Error starting browser", e);
				ThrowGdtException.throwit( new HostServiceException("Error starting browser", e ));				
			}
		} else {

			try {
				if ( ! _desktop.isSupported(Desktop.Action.BROWSE)) {
					ThrowGdtException.throwit(new DesktopServiceException("Desktop BROWSE is not supported on this platform. "));
				}
				// A string that is not a valid URI, such as one with an unescaped space, raises
				// URISyntaxException and is reported with the original text.
				URI uri = new URI(URIs);
				_log.debug("browse to " + uri.toString() );
				_desktop.browse(uri);
			} catch (URISyntaxException use) {
				ThrowGdtException.throwit(new DesktopServiceException("URI syntax error on URI=" + URIs + ". ",use));
			} catch (IOException ioe) {
				ThrowGdtException.throwit(new DesktopServiceException("IO Exception on browser launch. ",ioe));
			}
			/**
			 * Catch-all: anything unexpected is printed and passed on
			 * to the client wrapped in a DesktopServiceException.
			 */
			catch ( Throwable e ){
				e.printStackTrace();
				ThrowGdtException.throwit(new DesktopServiceException(
						"Unexpected exception, throw to client: " + ThrowGdtException.getMessage(e), e ));
			}
		}
		_log.debug("<<<<<< exit DesktopService browse");	
	}

	/**
	 * Opens the file in its associated editor; an IOException (for example when no editor is
	 * associated) and any other Exception get distinct messages, so the Throwable clause only ever
	 * sees Errors.
	 */
	@Override
	public void edit(String path) throws DesktopServiceException {
		_log.debug(">>>>>> enter DesktopService edit");	
		try {
			if ( ! _desktop.isSupported(Desktop.Action.EDIT)) {
				ThrowGdtException.throwit(new DesktopServiceException("Desktop EDIT is not supported on this platform. "));
			}
			File file = new File(path);
			_desktop.edit(file);
		} catch (IOException ioe) {
			ThrowGdtException.throwit(new DesktopServiceException("IO Exception on edit launch. ", ioe));
		} catch( Exception e ) {
			ThrowGdtException.throwit(new DesktopServiceException("Unknown Exception on edit launch. ", e ));
		}
		catch ( Throwable e ){
			e.printStackTrace();
			ThrowGdtException.throwit(new DesktopServiceException(
					"Unexpected exception, throw to client: " + ThrowGdtException.getMessage(e), e ));
		}
		_log.debug("<<<<<< exit DesktopService edit");	
	}

	@Override
	public void mail(String target) throws DesktopServiceException {
		_log.debug(">>>>>> enter DesktopService mail");	
		try {
			if ( ! _desktop.isSupported(Desktop.Action.MAIL)) {
				ThrowGdtException.throwit(new DesktopServiceException("Desktop MAIL is not supported on this platform. "));
			}
			// Desktop.mail(URI) accepts only the mailto scheme, so a URI with any other scheme
			// raises IllegalArgumentException, which the Exception clause wraps.
			URI uri = new URI(target);
			_desktop.mail(uri);
		} catch (URISyntaxException use) {
			ThrowGdtException.throwit(new DesktopServiceException("URI syntax error on URI=" + target + ". ",use));
		} catch (IOException ioe) {
			ThrowGdtException.throwit(new DesktopServiceException("IO Exception on mail launch. ",ioe));
		} catch( Exception e ) {
			ThrowGdtException.throwit(new DesktopServiceException("Unknown Exception on mail launch. ", e ));
		} catch ( Throwable e ){
			e.printStackTrace();
			ThrowGdtException.throwit(new DesktopServiceException(
					"Unexpected exception, throw to client: " + ThrowGdtException.getMessage(e), e ));
		} 
		_log.debug("<<<<<< exit DesktopService mail");	
	}

	@Override
	public void open(String path) throws DesktopServiceException {
		_log.debug(">>>>>> enter DesktopService open");	
		try {
			if ( ! _desktop.isSupported(Desktop.Action.OPEN)) {
				ThrowGdtException.throwit(new DesktopServiceException("Desktop OPEN is not supported on this platform. "));
			}
			// Unlike edit and mail there is no separate Exception clause here: a missing file or
			// null path lands in the Throwable clause, which prints the stack trace before
			// wrapping.
			File file = new File(path);
			_desktop.open(file);
		} catch (IOException ioe) {
			ThrowGdtException.throwit(new DesktopServiceException("IO Exception on open file launch. ", ioe));
		} catch ( Throwable e ){
			e.printStackTrace();
			ThrowGdtException.throwit(new DesktopServiceException(
					"Unexpected exception, throw to client: " + ThrowGdtException.getMessage(e), e ));
		} 
		_log.debug("<<<<<< exit DesktopService open");	
	}

	@Override
	public void print(String path) throws DesktopServiceException {
		_log.debug(">>>>>> enter DesktopService print");	
		try {
			if ( ! _desktop.isSupported(Desktop.Action.PRINT)) {
				ThrowGdtException.throwit(new DesktopServiceException("Desktop PRINT is not supported on this platform. "));
			}
			File file = new File(path);
			_desktop.print(file);
		} catch (IOException ioe) {
			ThrowGdtException.throwit(new DesktopServiceException("IO Exception on print file launch. ", ioe));
		} catch ( Throwable e ){
			e.printStackTrace();
			ThrowGdtException.throwit(new DesktopServiceException(
					"Unexpected exception, throw to client: " + ThrowGdtException.getMessage(e), e ));
		} 
		_log.debug("<<<<<< exit DesktopService print");	
	}

	/**
	 * Returns true only when an HTTP request to a fixed public host completes with readable
	 * content; an unresolvable host or any IOException, including an HTTP error status surfaced by
	 * getContent, gives false.
	 */
	public static boolean isInternetReachable()
	{
		try {
			URL url = new URL( "http://www.google.com" );
			HttpURLConnection urlConnect = (HttpURLConnection)url.openConnection();
			try {
				// getContent() sends the request and reads the response; a returned InputStream is
				// closed here, and the finally block releases the connection whether or not
				// reading succeeded.
				Object objData = urlConnect.getContent();
				if (objData instanceof InputStream) {
					((InputStream) objData).close();
				}
			} finally {
				urlConnect.disconnect();
			}

		} catch (UnknownHostException e) {
			// UnknownHostException is also an IOException, so its clause must come first; both
			// paths print the trace and return false.
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		catch ( Throwable e ){
			e.printStackTrace();
			ThrowGdtException.throwit(new DesktopServiceException(
					"Unexpected exception, throw to client: " + ThrowGdtException.getMessage(e), e ));
		}
		return true;
	}
}
