// Stand-in for the web-service client's generated MITI.sf.client.axis.gen.LogType: a call's log messages.
package MITI.sf.client.axis.gen;

public class LogType {
    private MessageType[] message;

    public MessageType[] getMessage() { return message; }
    public MessageType getMessage(int i) { return message[i]; }
    public void setMessage(MessageType[] message) { this.message = message; }
}
