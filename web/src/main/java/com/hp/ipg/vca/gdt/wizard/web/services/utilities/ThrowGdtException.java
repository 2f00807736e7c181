/*
 * Logs a GdtException together with the class, method and line that asked for it to be thrown,
 * then rethrows it. It also supplies a message helper that substitutes fixed text when a Throwable
 * has no message.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.utilities;

import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.GdtException;

import org.apache.log4j.Logger;

public class ThrowGdtException {
	private static Logger _log = Logger.getLogger("ThrowGdtException");

	public static void throwit(final GdtException ex) {
		_log.error("Throw " + ex.getClass().getName() + " Exception from " + whoCalledMe() + ": " + ex.getMessage());
		throw ex;
	}

	public static String whoCalledMe() {
		// Frame 0 is getStackTrace, 1 is whoCalledMe and 2 is throwit, so when called through
		// throwit, index 3 is the code that called throwit. When whoCalledMe is called directly,
		// it names the caller's caller instead.
		StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
		String cn = ste.getClassName();
		String mn = ste.getMethodName();
		int ln = ste.getLineNumber();
		return cn + "." + mn + ":" + ln;
	}

	/**
	 * Never returns null. A Throwable with no message gets the fixed fallback text.
	 */
	public static String getMessage(final Throwable t) {
		String message = t.getMessage();
		if (message == null) {
			message = "Null pointer exection.";
		}
		return message;
	}
}
