// Stand-in for the server's MITI.server.services.common.LogEvent: a level and a text.
package MITI.server.services.common;

public class LogEvent {
    private final int level;
    private final String text;

    public LogEvent(int level, String text) {
        this.level = level;
        this.text = text;
    }

    public int getLevel() { return level; }

    @Override
    public String toString() { return "[" + level + "] " + text; }
}
