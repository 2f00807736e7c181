package com.hp.ipg.vca.gdt.wizard.web.services.utilities;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.apache.log4j.Logger;

/**
 * Sends what the program writes to standard output and standard error into the log, a line at a
 * time: output at INFO, errors at ERROR.
 */
public final class StdOutErrLog {

	private static Logger _log = Logger.getLogger(StdOutErrLog.class);

	private StdOutErrLog() {
	}

	public static void tieSystemOutAndErrToLog() {
		System.setOut(new PrintStream(new LogLineStream(false), true));
		System.setErr(new PrintStream(new LogLineStream(true), true));
	}

	/**
	 * Collects bytes up to a line end, then logs the line, decoded in the platform charset.
	 */
	private static final class LogLineStream extends OutputStream {
		private final boolean _error;
		private final ByteArrayOutputStream _line = new ByteArrayOutputStream();

		LogLineStream(boolean error) {
			_error = error;
		}

		@Override
		public synchronized void write(int b) {
			if (b == '\n') {
				flushLine();
			} else if (b != '\r') {
				_line.write(b);
			}
		}

		private void flushLine() {
			if (_error) {
				_log.error(_line.toString());
			} else {
				_log.info(_line.toString());
			}
			_line.reset();
		}
	}
}
