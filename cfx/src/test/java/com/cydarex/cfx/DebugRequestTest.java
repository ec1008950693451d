/*
 * Checks the lookup rules of DebugRequest. Names match in any case and unknown names give the
 * empty string. Int and default lookups treat empty, missing and malformed values differently.
 */
package com.cydarex.cfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

/**
 * The lookup rules of DebugRequest that the tags rely on.
 */
public class DebugRequestTest
{
   /**
    * Takes alternating names and values, so table("A", "1", "B", "2") holds A=1 and B=2.
    */
   private static Hashtable<String, String> table(String... pairs)
   {
      Hashtable<String, String> aTable = new Hashtable<String, String>();
      for (int i = 0; i < pairs.length; i += 2)
      {
         aTable.put(pairs[i], pairs[i + 1]);
      }
      return aTable;
   }

   @Test
   public void namesAreCaseInsensitiveAndUnknownNamesGiveEmptyString()
   {
      // The constructor arguments are attributes, a null query and settings. The attribute "Start"
      // is found as "START" and as "start", and the attribute list reports it upper-cased.
      DebugRequest request = new DebugRequest(table("Start", "4"), null, table("dsn", "db"));
      assertTrue(request.attributeExists("START"));
      assertEquals("4", request.getAttribute("start"));
      assertEquals("db", request.getSetting("DSN"));
      assertFalse(request.attributeExists("end"));
      assertEquals("", request.getAttribute("end"));
      assertEquals("", request.getSetting("user"));
      assertEquals("START", request.getAttributeList()[0]);
   }

   @Test
   public void defaultsApplyOnlyToMissingOrMalformedValues()
   {
      DebugRequest request = new DebugRequest(table("EMPTY", "", "N", "12", "BAD", "12px"));
      // A value that is present but empty is returned as it is; the default applies only when the
      // name is absent.
      assertEquals("", request.getAttribute("empty", "x"));
      assertEquals("x", request.getAttribute("missing", "x"));
      // Without a default, a missing int attribute gives -1 and a malformed one such as "12px"
      // throws. A given default covers both cases.
      assertEquals(12, request.getIntAttribute("n"));
      assertEquals(-1, request.getIntAttribute("missing"));
      assertEquals(5, request.getIntAttribute("missing", 5));
      assertEquals(5, request.getIntAttribute("bad", 5));
      assertThrows(NumberFormatException.class, () -> request.getIntAttribute("bad"));
   }
}
