// Stand-in for the model SDK's MITI.sdk.MIRSQLViewEntity: a view with its SQL statement.
package MITI.sdk;

public class MIRSQLViewEntity extends MIRClassifier {
    private String viewStatement;

    public String getViewStatement() { return viewStatement; }
    public void setViewStatement(String viewStatement) { this.viewStatement = viewStatement; }
}
