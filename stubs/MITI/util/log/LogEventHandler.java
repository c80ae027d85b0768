// Stand-in for the SDK's MITI.util.log.LogEventHandler: receives the events that MIRLogger passes on.
package MITI.util.log;

import MITI.server.services.common.LogEvent;

public abstract class LogEventHandler {
    public abstract void log(LogEvent event);
}
