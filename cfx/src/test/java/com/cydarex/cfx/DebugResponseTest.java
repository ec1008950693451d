/*
 * Fills a DebugResponse with one of each kind of result, captures what printResults prints, and
 * compares the whole text. Any change to section order, headings or blank lines makes this test
 * fail.
 */
package com.cydarex.cfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The sections and format that DebugResponse.printResults prints.
 */
public class DebugResponseTest
{
   @Test
   public void printResultsPrintsOutputDebugVariablesAndQueriesInOrder()
   {
      DebugResponse response = new DebugResponse();
      Query query = response.addQuery("q", new String[] { "a", "b" });
      query.setData(query.addRow(), 1, "1");
      response.write("hello");
      response.writeDebug("dbg");
      response.setVariable("x", null);

      // The original stream is restored in finally, so a failing print does not leave later tests
      // writing into the buffer.
      PrintStream console = System.out;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      System.setOut(new PrintStream(buffer, true));
      try
      {
         response.printResults();
      }
      finally
      {
         System.setOut(console);
      }
      // The null value prints as "x=" and the unset second cell as "null". Column names are
      // printed upper-cased.
      assertEquals("\n[Output]\n\nhello\n\n[Debug Output]\n\ndbg\n\n\n[Variables Set]\n\nx=\n"
            + "\n[Query: q]\n\nA, B\n\n1, null\n", buffer.toString());
      assertThrows(IllegalArgumentException.class, () -> response.setVariable(null, "v"));
   }
}
