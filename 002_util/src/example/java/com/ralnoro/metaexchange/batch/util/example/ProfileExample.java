package com.ralnoro.metaexchange.batch.util.example;

import com.ralnoro.metaexchange.batch.util.MIRProfileLineageDemo;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

/**
 * Profiles the data files of a folder from the command line. Arguments: the input folder, the
 * output folder, the profile output file and the bridge ID.
 */
public class ProfileExample
{
	public static void main(String[] args) throws Exception
	{
		BasicConfigurator.configure();
		MIRProfileLineageDemo.profileSDK(null, args[0], args[1], args[2], Logger.getLogger(ProfileExample.class), args[3]);
	}
}
