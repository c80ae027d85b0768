/*
 * Builds a text id for a stored procedure from its owner path, name, native type and arguments in
 * position order.
 */
package MITI.ddl.util;

import MITI.sdk.MIRArgument;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoredProcedure;

public class ProcedureIdBuilder {
    MIRStoredProcedure routine;
    private String pathPattern = "%s\\%s";
    private String argumentPattern = "%s_%s";
    private String nativeIdPattern = "%s_%s";

    public ProcedureIdBuilder(MIRStoredProcedure routine) {
        this.routine = routine;
    }

    public String getNativeId() {
        MIRObject parent = routine.getParent();
        MIRClass namespace = parent instanceof MIRClass ? (MIRClass)parent : null;
        // The owner is the package name, or, for a routine inside a class, the class's namespace
        // and name joined by a backslash.
        String shortName = namespace == null ? routine.getDataPackage().getName() : String.format(pathPattern, namespace.getNamespace().getName(), namespace.getName());
        String fullName = String.format(pathPattern, shortName, routine.getName());
        String nativeId = String.format(nativeIdPattern, fullName, routine.getNativeType());
        String signature = "";
        // Example: package P, routine F, native type T and arguments a INT, b CHAR give signature
        // "a_INT_b_CHAR" and id "P\F_T_a_INT_b_CHAR". A first argument with an empty name
        // contributes only its type.
        for(MIRArgument arg : routine.getArgumentByPosition()) {
            // generate function signature
            String argument;

            if(signature.isEmpty()) argument = arg.getName();
            else argument = String.format(argumentPattern, signature, arg.getName());

            if(argument.isEmpty()) signature = arg.getType().getNativeDataType();
            else signature = String.format(argumentPattern, argument, arg.getType().getNativeDataType());
        }
        if(!signature.isEmpty()) nativeId = String.format(nativeIdPattern, nativeId, signature);
        return nativeId;
    }
}
