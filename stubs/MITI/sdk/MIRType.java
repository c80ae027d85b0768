// Stand-in for the model SDK's MITI.sdk.MIRType: generic data type (e.g. SQL_VARCHAR) and native type.
package MITI.sdk;

public class MIRType extends MIRElement {
    private String dataType;
    private String nativeDataType;

    public String getDataType() { return dataType; }
    public void setDataType(String dataType) { this.dataType = dataType; }
    public String getNativeDataType() { return nativeDataType; }
    public void setNativeDataType(String nativeDataType) { this.nativeDataType = nativeDataType; }
}
