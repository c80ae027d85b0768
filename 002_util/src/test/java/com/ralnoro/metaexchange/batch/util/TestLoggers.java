package com.ralnoro.metaexchange.batch.util;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;

/**
 * Loggers whose events are written, as "LEVEL message" lines, to a StringWriter.
 */
final class TestLoggers
{
	static Logger logger(String name, Level level, StringWriter out)
	{
		Logger logger = Logger.getLogger(name);
		logger.removeAllAppenders();
		logger.setAdditivity(false);
		logger.setLevel(level);
		logger.addAppender(new WriterAppender(new PatternLayout("%p %m%n"), out));
		return logger;
	}
}
