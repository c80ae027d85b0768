// Stand-in for the model SDK's MITI.sdk.MIRStoredProcedure: a routine with its parent and arguments.
package MITI.sdk;

import java.util.ArrayList;
import java.util.List;

public class MIRStoredProcedure extends MIRNamespaceElement {
    private MIRObject parent;
    private final List<MIRArgument> arguments = new ArrayList<MIRArgument>();

    public MIRObject getParent() { return parent; }
    public void setParent(MIRObject parent) { this.parent = parent; }
    public void addArgument(MIRArgument argument) { arguments.add(argument); }
    public List<MIRArgument> getArgumentByPosition() { return arguments; }
}
