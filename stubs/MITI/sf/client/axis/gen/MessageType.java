// Stand-in for the web-service client's generated MITI.sf.client.axis.gen.MessageType: one log message.
package MITI.sf.client.axis.gen;

public class MessageType {
    private MessageLevel type;
    private String code;
    private String _value;
    private String stackTrace;

    public MessageLevel getType() { return type; }
    public void setType(MessageLevel type) { this.type = type; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String get_value() { return _value; }
    public void set_value(String _value) { this._value = _value; }
    public String getStackTrace() { return stackTrace; }
    public void setStackTrace(String stackTrace) { this.stackTrace = stackTrace; }
}
