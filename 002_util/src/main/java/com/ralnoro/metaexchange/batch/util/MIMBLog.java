/*
 * Copies the messages of a server log element onto a log4j logger. printMimbLog walks each message
 * in order, sending DEBUG messages to debug only when debug is enabled and every other level to
 * info.
 */
package com.ralnoro.metaexchange.batch.util;

import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MessageType;

import org.apache.log4j.Logger;

public class MIMBLog extends Log

{
	
	protected Logger logger;
	
	public MIMBLog(Logger logger)
	{
		this.logger = logger;
	}
	
	
	
	
	
	public void printMimbLog(LogType logElement)
	{
		// A null message array logs nothing.
		if(logElement.getMessage() != null) 
		{
			for(int mi=0; mi<logElement.getMessage().length; mi++)
			{
				MessageType message = logElement.getMessage(mi); 
				if(message.getType().equals(MessageLevel.DEBUG))
				{
					if(logger.isDebugEnabled())
						logger.debug(" ["+message.getType().getValue()+" "+message.getCode()+"] "+ message.get_value());
				}
				else
				{
					logger.info(" ["+message.getType().getValue()+" "+message.getCode()+"] "+ message.get_value());
				}
				
				// A stack trace is logged at error after its message, whatever the message level.
				if((message.getStackTrace()!=null) && (message.getStackTrace().length()>0)) 
					logger.error(message.getStackTrace());
			}
		}
		
	}
	
}
