package com.ralnoro.metaexchange.batch.util;

import MITI.MIRException;
import MITI.bridges.profilingxml.common.BridgeProfiles;
import MITI.server.services.common.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;

import org.apache.log4j.Logger;

public class MIRProfileLineageDemo
{
    /**
     * Sends bridge log events to the given logger, or to standard out when the logger is null.
     * The DEBUG level goes to debug only if debug is enabled, and every other level goes to info.
     */
    public static class MyEventHandler extends LogEventHandler
    {
        Logger log = null;
        
        public MyEventHandler(Logger log)
        {
            this.log = log;
        }
        
        public void log(LogEvent event)
        {
            if (null != log) {
                // Output to the logger.
                if (ProfilerSDK.DEBUG == event.getLevel()) {
                    // Output messages of DEBUG severity, as debug messages.
                    if (log.isDebugEnabled() ) 
                    {
                        log.debug(event.toString());
                    }
                }
                else {
                    // Output messages of any other severity, as info messages.
                    log.info(event.toString());
                }
            }
            else {
                // Output to the standard out.
                System.out.println(event.toString());
            }
        }
    }

    /**
     * Productless call to profile data from the command line.
     * 
     * @param profileDir
     * @param MIRinput
     * @param outputDir
     * @param modeloutput
     * @param log
     * @param profile
     */
    
	public static void profileSDK(File profileDir,String MIRinput, String outputDir, String modeloutput, Logger log, String profile) throws MIRException, FileNotFoundException
	{
		
        // log must not be null. DEBUG is the level MyEventHandler sends to debug, and it is set
        // globally only when log has debug enabled.
        if ( log.isDebugEnabled() ) 
        {
            // Set the global debug logging level.
            MIRLogger.setGlobalLevel( ProfilerSDK.DEBUG );
        }
        else {
            // Reset the global logging level.
            MIRLogger.setGlobalLevel( ProfilerSDK.INFO );
        }

        ProfilerSDK sdk = new ProfilerSDK(log);
       
  	    if (null != profile) // need to get the root level profile ID from profile id given on the command line
  	    { 
  	    	// If the lookup throws or returns zero or less, no root profile ID is set. A profile
  	    	// starting with "MIRMetaInt" always sets it to 0, even after a successful lookup.
  	    	int profileId = 0;	
  	    	// this would fail if we uploaded a REAL profile, but thats ok, in that case,profileId should stay zero.
  	    	// also if the input is MIRMetaInt and not a bridge
  	    	try{
  	    	profileId = BridgeProfiles.getRootProfileIDFromBridgeID(profile,false);
  	    	}
  	    	catch(Exception ex) {;}
  	      if(profileId > 0) 
  	    	  sdk.setRootProfileId(profileId);
  	      if(profile.startsWith("MIRMetaInt")) 
  	    	  sdk.setRootProfileId(0);
  	    }
  	    
        File modelFileOrDirectory = new File(MIRinput);
        File runtimeOutputFileOrDirectory =  new File(outputDir);
        try
        {
            sdk.processModel(modelFileOrDirectory, runtimeOutputFileOrDirectory);
            
            // Profile output is written only when modeloutput is given. The profile ID passed is
            // always 192, whatever the profile argument.
            if (null != modeloutput)
            {
              int profileID = 192;
              sdk.processProfile(profileID,new PrintStream(modeloutput));
            }
        }
        finally
        {
            // close, which also closes the profile output stream, runs even if an earlier step threw.
            sdk.close();
        }
    }

}
