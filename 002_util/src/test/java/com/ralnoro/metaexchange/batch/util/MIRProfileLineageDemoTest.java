/*
 * Runs MIRProfileLineageDemo.profileSDK over the example data, writing a runtime folder and a
 * profile text file into a JUnit temporary directory. The tests check the per-column statistics,
 * the profile and root IDs at the top of the profile, and the events routed to a TestLoggers
 * logger. Other tests cover level filtering, a root ID of zero, the removal of the event handler
 * after a failed run, and MyEventHandler printing to standard out when it has no logger.
 */
package com.ralnoro.metaexchange.batch.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.log4j.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MIRProfileLineageDemoTest
{
	/**
	 * This path is relative to the working directory, so these tests expect to run from the folder
	 * that holds 002_util.
	 */
	private static final String DATA = "002_util/src/example/data";

	/**
	 * JUnit gives each test method a new directory here, so one run's profile.txt and runtime
	 * files never reach another test.
	 */
	@TempDir
	Path out;

	/**
	 * Uses a logger named after the level, so loggers at different levels stay apart. Returns the
	 * profile file's text with its line ends normalised to "\n".
	 */
	private String profile(Level level, String input, String bridgeId, StringWriter log) throws Exception
	{
		Path profile = out.resolve("profile.txt");
		MIRProfileLineageDemo.profileSDK(null, input, out.resolve("runtime").toString(), profile.toString(),
			TestLoggers.logger("profile." + level, level, log), bridgeId);
		return Files.readString(profile).replace(System.lineSeparator(), "\n");
	}

	@Test
	void profilesEachFileOfAFolder() throws Exception
	{
		StringWriter log = new StringWriter();
		String profile = profile(Level.INFO, DATA, "MIRDelimitedFile", log);
		// The runtime folder gets one file per input file, under the same name, with one
		// statistics line per column. In the city column one of the three values is empty and the
		// other two are the same city, so distinct is 1: the empty value is not counted.
		assertEquals(List.of("id: values=3 empty=0 distinct=3 min=1 max=10",
			"name: values=3 empty=0 distinct=3 min=Ann max=Cid",
			"city: values=3 empty=1 distinct=1 min=Oslo max=Oslo"),
			Files.readAllLines(out.resolve("runtime/customers.csv")));
		assertTrue(profile.startsWith("profile=192 root=12\ncustomers.csv id: values=3"));
		// Here max=100 and min=9.99. Text ordering would put "100" before "9.99", so the expected
		// line shows the amounts compared as numbers.
		assertTrue(profile.endsWith("\norders.csv amount: values=3 empty=0 distinct=3 min=9.99 max=100\n"));
		// The input path shows up in the platform's separators. The logger is at INFO, so the next
		// check expects no DEBUG event in the log.
		assertTrue(log.toString().contains("INFO [5] Profiling the data file " + DATA.replace('/', java.io.File.separatorChar)));
		assertFalse(log.toString().contains("DEBUG"));
	}

	@Test
	void debugEventsReachADebugLogger() throws Exception
	{
		StringWriter log = new StringWriter();
		profile(Level.DEBUG, DATA + "/orders.csv", "MIRDelimitedFile", log);
		// A single file is accepted as input as well as a folder. Event code 6 reaches the log
		// only because this logger is at DEBUG.
		assertTrue(log.toString().contains("DEBUG [6] Profiled the column amount: values=3"));
	}

	@Test
	void rootProfileIdStaysZeroForAnUnknownBridgeOrAMetaIntegrationInput() throws Exception
	{
		// The BridgeProfiles stub throws for an unknown bridge ID and maps MIRMetaIntXml to 5.
		// Even so, both runs must write root=0, with profile=192 unchanged.
		assertTrue(profile(Level.INFO, DATA, "NoSuchBridge", new StringWriter()).startsWith("profile=192 root=0\n"));
		assertTrue(profile(Level.INFO, DATA, "MIRMetaIntXml", new StringWriter()).startsWith("profile=192 root=0\n"));
	}

	@Test
	void missingInputThrowsAndTakesItsHandlerBack()
	{
		StringWriter log = new StringWriter();
		assertThrows(MIRException.class, () -> profile(Level.INFO, DATA + "/missing", null, log));
		// This logs after the failed run, and the test's writer must stay empty. So the handler
		// for the run must have been removed even though the run threw.
		MIRLogger.log(5, "after the failed run");
		assertEquals("", log.toString());
	}

	@Test
	void handlerWithoutLoggerPrintsToStandardOut()
	{
		// The finally block puts the saved stream back, so later tests print normally even if log
		// throws.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			// The handler has a null logger, so the event is expected on standard out as "[6]
			// hello".
			new MIRProfileLineageDemo.MyEventHandler(null).log(new LogEvent(6, "hello"));
		}
		finally
		{
			System.setOut(stdout);
		}
		assertEquals("[6] hello" + System.lineSeparator(), printed.toString());
	}
}
