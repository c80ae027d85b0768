// Stand-in for the SDK's MITI.util.log.MIRLogger: passes each event within the global level to the handlers.
package MITI.util.log;

import MITI.server.services.common.LogEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MIRLogger {
    private static volatile int globalLevel = 5;
    private static final List<LogEventHandler> handlers = new CopyOnWriteArrayList<LogEventHandler>();

    /**
     * The highest level passed on: 5 info, 6 debug too.
     */
    public static void setGlobalLevel(int level) { globalLevel = level; }

    public static void addHandler(LogEventHandler handler) { handlers.add(handler); }

    public static void removeHandler(LogEventHandler handler) { handlers.remove(handler); }

    public static void log(int level, String text) {
        if (level <= globalLevel) {
            LogEvent event = new LogEvent(level, text);
            for (LogEventHandler handler : handlers) {
                handler.log(event);
            }
        }
    }
}
