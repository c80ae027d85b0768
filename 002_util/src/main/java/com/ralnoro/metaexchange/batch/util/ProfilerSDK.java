package com.ralnoro.metaexchange.batch.util;

import MITI.MIRException;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Profiles data files. A data file is comma-separated text whose first line names its columns;
 * each column gets the number of its values, of its empty values and of its distinct values, and
 * its lowest and highest value, compared as numbers where every value is one.
 */
public class ProfilerSDK
{
	static final int INFO = 5;
	static final int DEBUG = 6;

	private final MIRProfileLineageDemo.MyEventHandler handler;
	private final List<String> profile = new ArrayList<String>();
	private int rootProfileId = 0;
	private PrintStream profileStream = null;

	/**
	 * The events of the profiling reach log through MIRLogger, within its global level.
	 */
	public ProfilerSDK(Logger log)
	{
		handler = new MIRProfileLineageDemo.MyEventHandler(log);
		MIRLogger.addHandler(handler);
	}

	public void setRootProfileId(int rootProfileId)
	{
		this.rootProfileId = rootProfileId;
	}

	/**
	 * Profiles the data file input into the file output, or each data file of the folder input
	 * into a file of the same name in the folder output.
	 */
	public void processModel(File input, File output) throws MIRException
	{
		if (!input.exists())
		{
			throw new MIRException("The input " + input + " does not exist.");
		}
		if (input.isDirectory())
		{
			output.mkdirs();
			File[] files = input.listFiles(File::isFile);
			Arrays.sort(files);
			for (File file : files)
			{
				processFile(file, new File(output, file.getName()));
			}
		}
		else
		{
			processFile(input, output);
		}
	}

	private void processFile(File input, File output) throws MIRException
	{
		MIRLogger.log(INFO, "Profiling the data file " + input);
		try
		{
			List<String> lines = Files.readAllLines(input.toPath());
			lines.removeIf(line -> line.trim().isEmpty());
			List<String[]> rows = new ArrayList<String[]>();
			for (String line : lines)
			{
				rows.add(line.split(",", -1));
			}
			List<String> result = new ArrayList<String>();
			String[] columns = rows.isEmpty() ? new String[0] : rows.get(0);
			for (int c = 0; c < columns.length; c++)
			{
				String line = profileColumn(columns[c].trim(), c, rows.subList(1, rows.size()));
				MIRLogger.log(DEBUG, "Profiled the column " + line);
				result.add(line);
				profile.add(input.getName() + " " + line);
			}
			Files.write(output.toPath(), result);
		}
		catch (IOException e)
		{
			throw new MIRException(e);
		}
	}

	private static String profileColumn(String name, int column, List<String[]> rows)
	{
		int empty = 0;
		Set<String> distinct = new HashSet<String>();
		for (String[] values : rows)
		{
			String value = column < values.length ? values[column].trim() : "";
			if (value.isEmpty())
			{
				empty++;
			}
			else
			{
				distinct.add(value);
			}
		}
		String min = "";
		String max = "";
		if (!distinct.isEmpty())
		{
			Comparator<String> order = Comparator.comparing(BigDecimal::new);
			for (String value : distinct)
			{
				if (!isNumber(value))
				{
					order = Comparator.naturalOrder();
					break;
				}
			}
			min = Collections.min(distinct, order);
			max = Collections.max(distinct, order);
		}
		return name + ": values=" + rows.size() + " empty=" + empty + " distinct=" + distinct.size()
			+ " min=" + min + " max=" + max;
	}

	private static boolean isNumber(String value)
	{
		try
		{
			new BigDecimal(value);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	/**
	 * Writes the profile of all that processModel read to out, headed by the profile ID and the
	 * root profile ID. close() closes out.
	 */
	public void processProfile(int profileId, PrintStream out)
	{
		profileStream = out;
		out.println("profile=" + profileId + " root=" + rootProfileId);
		for (String line : profile)
		{
			out.println(line);
		}
		out.flush();
	}

	public void close()
	{
		if (profileStream != null)
		{
			profileStream.close();
		}
		MIRLogger.removeHandler(handler);
	}
}
