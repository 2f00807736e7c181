package com.hp.ipg.vca.gdt.wizard.web.services.utilities;

import static org.junit.Assert.assertEquals;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

/**
 * What the program writes to standard output and error reaches the log a line at a time, its
 * non-ASCII text as written (the tests run with the UTF-8 platform charset of a desktop).
 */
public class StdOutErrLogTest {

	@Test
	public void linesReachTheLogAsWritten() {
		final List<LoggingEvent> events = new ArrayList<LoggingEvent>();
		AppenderSkeleton appender = new AppenderSkeleton() {
			@Override
			protected void append(LoggingEvent event) {
				events.add(event);
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		};
		Logger log = Logger.getLogger(StdOutErrLog.class);
		log.addAppender(appender);
		PrintStream out = System.out;
		PrintStream err = System.err;
		try {
			StdOutErrLog.tieSystemOutAndErrToLog();
			System.out.print("Grüße aus Köln\r\n");
			System.err.println("Zürich");
		} finally {
			System.setOut(out);
			System.setErr(err);
			log.removeAppender(appender);
		}
		assertEquals(2, events.size());
		assertEquals("Grüße aus Köln", events.get(0).getMessage());
		assertEquals(Level.INFO, events.get(0).getLevel());
		assertEquals("Zürich", events.get(1).getMessage());
		assertEquals(Level.ERROR, events.get(1).getLevel());
	}
}
