// Stand-in for the datatype library's MITI.bridges.datatypelib.ExportDataTypeInfo: a store type and its options.
package MITI.bridges.datatypelib;

import java.util.ArrayList;
import java.util.List;

public class ExportDataTypeInfo {
    private final String storeDatatype;
    private final boolean hasLength;
    private final boolean hasScale;
    final List<ExportDataTypeInfo> options = new ArrayList<ExportDataTypeInfo>();

    /**
     * Reads a type written as NAME, NAME(L) (takes a length) or NAME(L,S) (takes a length and a scale).
     */
    ExportDataTypeInfo(String spec) {
        hasScale = spec.endsWith("(L,S)");
        hasLength = hasScale || spec.endsWith("(L)");
        storeDatatype = hasLength ? spec.substring(0, spec.lastIndexOf('(')) : spec;
    }

    public String getStoreDatatype() { return storeDatatype; }
    public boolean getHasLength() { return hasLength; }
    public boolean getHasScale() { return hasScale; }
    public int getOptionCount() { return options.size(); }
    public ExportDataTypeInfo getOptionAt(int i) { return options.get(i); }
}
