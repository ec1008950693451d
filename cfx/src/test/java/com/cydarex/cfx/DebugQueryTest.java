/*
 * Builds a small two-row query and checks how DebugQuery stores and indexes its cells. Each test
 * gets a fresh query from people(), so changes such as the third row added in one test never reach
 * another.
 */
package com.cydarex.cfx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/**
 * The indexing and storage rules of DebugQuery.
 */
public class DebugQueryTest
{
   /**
    * There are two columns and two rows, so valid indexes run from 1 to 2 in both directions and 3
    * is the first index out of range.
    */
   private static DebugQuery people()
   {
      return new DebugQuery("people", new String[] { "FirstName", "age" },
            new String[][] { { "ann", "31" }, { "bob", "42" } });
   }

   @Test
   public void rowsAndColumnsAreOneBased()
   {
      DebugQuery query = people();
      // Column names come back upper-cased, so "FirstName" is returned as "FIRSTNAME".
      assertArrayEquals(new String[] { "FIRSTNAME", "AGE" }, query.getColumns());
      assertEquals("ann", query.getData(1, 1));
      assertEquals("42", query.getData(2, 2));
      // addRow returns the new row's 1-based number, which is 3 after two rows. The new row's
      // cells read null until they are set, and setting a cell to null stores the empty string.
      assertEquals(3, query.addRow());
      assertNull(query.getData(3, 1));
      query.setData(3, 2, null);
      assertEquals("", query.getData(3, 2));
   }

   @Test
   public void columnIndexIgnoresCase()
   {
      assertEquals(1, people().getColumnIndex("firstname"));
      assertEquals(2, people().getColumnIndex("Age"));
      assertEquals(-1, people().getColumnIndex("last"));
   }

   @Test
   public void outOfRangeIndexesThrow()
   {
      DebugQuery query = people();
      assertThrows(IndexOutOfBoundsException.class, () -> query.getData(0, 1));
      assertThrows(IndexOutOfBoundsException.class, () -> query.getData(3, 1));
      assertThrows(IndexOutOfBoundsException.class, () -> query.setData(1, 3, "x"));
   }

   @Test
   public void constructorRejectsNullsAndAMismatchedFirstRow()
   {
      assertThrows(IllegalArgumentException.class, () -> new DebugQuery(null, new String[0]));
      assertThrows(IllegalArgumentException.class, () -> new DebugQuery("q", null));
      // A single row with one value does not match two columns, so the constructor refuses it.
      assertThrows(IllegalArgumentException.class,
            () -> new DebugQuery("q", new String[] { "a", "b" }, new String[][] { { "1" } }));
   }
}
