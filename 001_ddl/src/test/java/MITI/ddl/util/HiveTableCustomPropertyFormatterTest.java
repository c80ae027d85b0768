/*
 * The property named comment is held apart: getComment returns null until it is set, and it is
 * left out of the formatted list. That list joins the other properties as "name = value;" in the
 * order they were added.
 */
package MITI.ddl.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class HiveTableCustomPropertyFormatterTest
{
   @Test
   void commentIsKeptApartFromTheOtherProperties()
   {
      HiveTableCustomPropertyFormatter formatter = new HiveTableCustomPropertyFormatter();
      assertNull(formatter.getComment());
      formatter.addPropertyValue("transactional", "true");
      formatter.addPropertyValue("comment", "Orders");
      formatter.addPropertyValue("owner", "etl");
      assertEquals("transactional = true;owner = etl;", formatter.getAllPropertyValuesFormatted());
      assertEquals("Orders", formatter.getComment());
   }
}
