package com.ralnoro.metaexchange.batch.util;

/**
 * Thrown when a metadata bridge cannot go on, for instance when the system's licence has expired.
 */
public class MetadataBridgeException extends Exception
{
	public MetadataBridgeException(String message)
	{
		super(message);
	}
}
