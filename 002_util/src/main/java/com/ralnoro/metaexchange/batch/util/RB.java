package com.ralnoro.metaexchange.batch.util;

import java.util.ResourceBundle;

/**
 * The text resources of the batch utilities, read from messages.properties beside this class.
 */
public class RB
{
	private static final ResourceBundle resources =
		ResourceBundle.getBundle("com.ralnoro.metaexchange.batch.util.messages");

	public static ResourceBundle getResources()
	{
		return resources;
	}

	public static String getStringResource(String key)
	{
		return resources.getString(key);
	}
}
