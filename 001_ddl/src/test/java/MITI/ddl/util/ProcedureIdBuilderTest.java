/*
 * Checks the native ID built for a stored procedure. The ID is the schema name, then the name of a
 * class parent if there is one, each followed by a backslash. After that come the procedure name,
 * its native type, and each argument's name and native data type, all joined by underscores.
 */
package MITI.ddl.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.sdk.MIRArgument;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRType;

import org.junit.jupiter.api.Test;

class ProcedureIdBuilderTest
{
   private static MIRDataPackage schema(String name)
   {
      MIRDataPackage schema = new MIRDataPackage();
      schema.setName(name);
      return schema;
   }

   /**
    * Arguments come as pairs of a name and a native data type, so their count must be even. Each
    * pair becomes one argument, in order.
    */
   private static MIRStoredProcedure procedure(MIRDataPackage schema, MIRObject parent, String... arguments)
   {
      MIRStoredProcedure procedure = new MIRStoredProcedure();
      procedure.setName("p");
      procedure.setNativeType("FUNCTION");
      procedure.setParent(parent);
      schema.addImportedNamespaceElement(procedure);
      for (int i = 0; i < arguments.length; i += 2)
      {
         MIRType type = new MIRType();
         type.setNativeDataType(arguments[i + 1]);
         MIRArgument argument = new MIRArgument();
         argument.setName(arguments[i]);
         argument.setType(type);
         procedure.addArgument(argument);
      }
      return procedure;
   }

   @Test
   void classParentAndArgumentsMakeTheId()
   {
      MIRDataPackage schema = schema("ns");
      MIRClass pkg = new MIRClass();
      pkg.setName("pkg");
      schema.addImportedNamespaceElement(pkg);
      MIRStoredProcedure procedure = procedure(schema, pkg, "a", "INT", "b", "VARCHAR");
      assertEquals("ns\\pkg\\p_FUNCTION_a_INT_b_VARCHAR", new ProcedureIdBuilder(procedure).getNativeId());
   }

   @Test
   void packageParentWithoutArguments()
   {
      MIRDataPackage schema = schema("ns");
      // With the schema itself as parent no extra segment is added, and with no arguments the ID
      // ends at the native type.
      assertEquals("ns\\p_FUNCTION", new ProcedureIdBuilder(procedure(schema, schema)).getNativeId());
   }

   @Test
   void unnamedFirstArgumentGivesItsTypeAlone()
   {
      MIRDataPackage schema = schema("ns");
      // An empty argument name leaves out both the name and its underscore, giving _INT rather
      // than __INT.
      assertEquals("ns\\p_FUNCTION_INT_b_DATE", new ProcedureIdBuilder(procedure(schema, schema, "", "INT", "b", "DATE")).getNativeId());
   }
}
