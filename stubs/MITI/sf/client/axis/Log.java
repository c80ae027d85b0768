// Stand-in for the web-service client's log base class, MITI.sf.client.axis.Log.
package MITI.sf.client.axis;

import MITI.sf.client.axis.gen.LogType;

public abstract class Log {
    /**
     * Prints the messages of a web-service call's log.
     */
    public abstract void printMimbLog(LogType logElement);
}
