/*
 * Checks how MIMBLog prints a LogType's messages to a log4j logger. Each message comes from the
 * helper below, and the output is captured through TestLoggers in a StringWriter. That output is
 * compared with the expected "LEVEL message" lines at a DEBUG and an INFO logger level.
 */
package com.ralnoro.metaexchange.batch.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MessageType;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.junit.jupiter.api.Test;

class MIMBLogTest
{
	/**
	 * The three stack trace values used below are null, empty and non-empty. Only the non-empty
	 * one has an ERROR line in the expected output.
	 */
	private static MessageType message(MessageLevel level, String code, String text, String stackTrace)
	{
		MessageType message = new MessageType();
		message.setType(level);
		message.setCode(code);
		message.set_value(text);
		message.setStackTrace(stackTrace);
		return message;
	}

	/**
	 * PatternLayout's %n writes the platform line separator, so it is turned into "\n" here to
	 * keep the expected strings the same on every operating system.
	 */
	private static String print(Level level, LogType log)
	{
		StringWriter out = new StringWriter();
		new MIMBLog(TestLoggers.logger("mimb." + level, level, out)).printMimbLog(log);
		return out.toString().replace(System.lineSeparator(), "\n");
	}

	@Test
	void messagesGoToDebugInfoAndError()
	{
		LogType log = new LogType();
		log.setMessage(new MessageType[] {
			message(MessageLevel.DEBUG, "D1", "details", null),
			message(MessageLevel.WARNING, "W1", "careful", ""),
			message(MessageLevel.ERROR, "E1", "failed", "at Bridge.run")});
		// At DEBUG, the expected output has the debug message on a DEBUG line and the warning and
		// error messages on INFO lines, each as "[LEVEL CODE] text". The error's stack trace
		// follows on an ERROR line of its own.
		assertEquals("DEBUG  [DEBUG D1] details\nINFO  [WARNING W1] careful\nINFO  [ERROR E1] failed\nERROR at Bridge.run\n",
			print(Level.DEBUG, log));
		// At INFO, only the DEBUG line drops out, because the logger's level filters it; the other
		// lines are unchanged.
		assertEquals("INFO  [WARNING W1] careful\nINFO  [ERROR E1] failed\nERROR at Bridge.run\n", print(Level.INFO, log));
	}

	@Test
	void nullMessageArrayLogsNothing()
	{
		// A fresh LogType has no message array set, and printing it must give no output rather
		// than fail.
		assertEquals("", print(Level.DEBUG, new LogType()));
	}
}
