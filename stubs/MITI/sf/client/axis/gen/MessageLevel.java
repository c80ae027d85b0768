// Stand-in for the web-service client's generated MITI.sf.client.axis.gen.MessageLevel.
package MITI.sf.client.axis.gen;

public enum MessageLevel {
    DEBUG, INFO, WARNING, ERROR;

    public String getValue() { return name(); }
}
