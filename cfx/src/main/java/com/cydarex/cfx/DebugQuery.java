package com.cydarex.cfx;

import java.util.Vector;

/**
 * Column names are kept upper-cased, and each row is a String array as wide as the column list.
 * All public indexes are 1-based, so row 1, column 1 maps to m_rows.elementAt(0)[0].
 */
public class DebugQuery implements Query
{
   private String m_strName;

   /**
    * Each element is one row. Rows made by addRow start with every cell null until setData fills
    * them.
    */
   private Vector<String[]> m_rows;

   private String[] m_columns;

   /**
    * Constructor for the DebugQuery object.
    * 
    * @param name -
    *           name of the query
    * @param columns -
    *           String array of column names
    * @exception IllegalArgumentException -
    *               thrown if any of the arguments are null
    */
   public DebugQuery(String name, String[] columns) throws IllegalArgumentException
   {
      super();

      this.m_rows = new Vector<String[]>();

      if (name == null)
      {
         throw new IllegalArgumentException(
               "null passed as name argument to DebugQuery constructor");
      }

      if (columns == null)
      {
         throw new IllegalArgumentException(
               "null passed as columns argument to DebugQuery constructor");
      }

      this.m_strName = name;

      // The names are copied into a new array, so later changes to the caller's columns array do
      // not rename columns. A null element throws NullPointerException here.
      this.setColumnsAsUpper(columns);
   }

   /**
    * Constructor for the DebugQuery object.
    * 
    * @param name -
    *           name of the query
    * @param columns -
    *           String array of column names
    * @param data -
    *           String 2-dimensional array filled with data. Data may be null.
    *           The rows are stored as passed.
    * @exception IllegalArgumentException -
    *               thrown if any of the following conditions are true: - name is
    *               null - columns is null - data is non-null and the number
    *               columns in the first data row does not match the number of
    *               columns in the columns String array
    */
   public DebugQuery(String name, String[] columns, String[][] data)
         throws IllegalArgumentException
   {
      this(name, columns); // Sets m_strName and cols

      // A null or empty data array leaves the query with no rows.
      if ((data != null) && (data.length > 0))
      {
         // Only the first row's length is compared with the column count; the other rows are added
         // without this check.
         if (data[0].length != columns.length)
         {
            throw new IllegalArgumentException(
                  "Invalid arguments to constructor of DebugQuery:"
                        + " The size of the columns array is inconsistent with"
                        + " the number of columns passed in the data argument.");
         }
         int rows = data.length;
         for (int rowIndex = 0; rowIndex < rows; rowIndex++)
         {
            // The row array itself is stored, not a copy, so the caller and this query share the
            // same cells.
            m_rows.addElement(data[rowIndex]);
         }
      }
   }

   /**
    * Implementation Method. Returns the name of the CFML query. For example, if
    * the query name was specified as Employee from the CFML custom tag, this
    * method should return the string value Employee. This method is called by
    * CFXD to determine the query name.
    * 
    * @return The name of the CFML query.
    */
   public String getName()
   {
      return m_strName;
   }

   /**
    * Implementation method. Returns the number of rows in the query result set.
    * 
    * @return Returns the number of rows in the result set.
    */
   public int getRowCount()
   {
      return m_rows.size();
   }

   /**
    * Implementation method. Returns the column index for a given column name.
    * The column names are the names given to the columns when the CFX_AddColumn
    * method was called. For example, if you called CFX_AddColumn(<your Query>,
    * "firstName") when adding first names to your query, you would pass
    * "firstname" as the strColumn parameter to retrieve the column index for the
    * first name column. This method is called by CFXD to retrieve the column
    * index in order to call Query.SetData when reading the results of the query.
    * 
    * @param strColumn
    *           Name of the column for which you want to return a column index.
    * @return Returns an int that is the column index of the column name passed
    *         to this method. Returns -1 if the column name is invalid.
    */
   public int getColumnIndex(String strColumn)
   {
      // The match ignores case, so "firstName" finds a column created as "FirstName". A null or
      // unknown name returns -1.
      for (int iIndex = 0; iIndex < m_columns.length; iIndex++)
      {
         if (m_columns[iIndex].equalsIgnoreCase(strColumn))
         {
            // The returned index is 1-based to fit getData and setData. With columns FIRSTNAME,
            // LASTNAME, "lastname" gives 2.
            return iIndex + 1;
         }
      }
      return -1;
   }

   /**
    * Implementation method. Returns an array of column names. The order of the
    * column names in the array should be the same as the order the columns were
    * passed into the query when they were instantiated. For example, if the
    * column list was firstname,lastname when you created the query, the firstname
    * column is element 1, and the lastname column is element 2. The array
    * elements are the column names, as strings. The array length is equal to the
    * number of columns in the query. If there are no columns in the query, this
    * method should return an array with no elements (length == 0). This method
    * is called by CFXD to determine the column names and the number of columns in
    * the query.
    * 
    * @return Returns a String[] . The array has one element for each column in
    *         the query. Each element contains the name of a column.
    */
   public String[] getColumns()
   {
      // This returns the internal array itself, with names in upper case, so writes into it rename
      // the columns.
      return m_columns;
   }

   /**
    * Implementation method. Returns the value of the data at RowNumber and
    * ColumnNumber. This method is called by CFXD in order to retrieve the data
    * values from every row and column in the query result set. The values
    * returned are used in the assembly of the query result set that is handed to
    * your custom tags calling method.
    * 
    * @param iRow
    *           The row number of the data to be returned. The row count is 1-based.
    * @param iCol
    *           The column number of the data to be returned. The column count is 1-based.
    * @return Returns a string of the data at the given row and column position.
    * @exception IndexOutOfBoundsException
    *               thrown if row or column numbers are less than 1 or greater than
    *               the number of rows or columns in the query, respectively
    */
   public String getData(int iRow, int iCol
                        ) throws IndexOutOfBoundsException
   {
      // Bounds are checked before the 1-based to 0-based shift, so 0 or a negative index raises
      // IndexOutOfBoundsException with the counts in the message.
      validateRowColIndex(iRow, iCol);
      String[] row = m_rows.elementAt(iRow - 1);
      // A cell never set since addRow returns null, not "".
      return row[iCol - 1];
   }

   /**
    * Query API method. Adds a new row with no data in it. After addRow completes,
    * you can call Query.setData() to add data to columns within the row.
    * 
    * @return Row number of the new row.
    */
   public int addRow()
   {
      // The new row is as wide as the column list and starts with null cells.
      m_rows.addElement(new String[m_columns.length]);
      // The new row count equals the 1-based number of the new row, for example 3 after the third
      // call on an empty query.
      return this.getRowCount();
   }

   /**
    * Query API method. Assigns the value of a column on a specified row. This
    * method is called by your custom tag implementation method to place data into
    * the columns in the query result set. For example: strFirstName is a string
    * values containing Clark Kent query.getColumn("FirstName") will return an
    * integer value for the index of the First Name column. Call this method for
    * each column in each row in the query result set, to be returned to your
    * custom tag. These values will be processed by CFXD and assemble into the
    * result set structure.
    * 
    * @param iRow
    *           Row number of data value to set (1-based).
    * @param iCol
    *           Column number of data value to set (1-based).
    * @param value
    *           Value to store in the specified row and column. May be null; null
    *           references are translated to empty strings ("").
    * @exception IndexOutOfBoundsException
    *               thrown if row or column numbers are less than 1 or greater than
    *               the number of rows or columns in the query, respectively
    */
   public void setData(int iRow, int iCol, String value
                      ) throws IndexOutOfBoundsException
   {
      validateRowColIndex(iRow, iCol);
      String realValue = value;
      if (realValue == null)
      {
         // The value is stored as "", so a cell explicitly set to null reads back as an empty
         // string.
         realValue = "";
      }
      String[] row = m_rows.elementAt(iRow - 1);
      row[iCol - 1] = realValue;
   }

   /**
    * Query API method. This method is only a filler for the Query interface and
    * performs no action in the debug query
    * 
    * @param strColumnList
    *           Sort specification; ignored
    */
   public void sort(String strColumnList)
   {
   }

   /**
    * Query API method. Sorts the query rows based on the specified column and
    * type of sort. This method is only a filler for the Query interface and
    * performs no action in the debug query
    * 
    * @param iCol
    *           Column index to sort on
    * @param strSortType
    *           Type of sort; text, numeric or textNoCase
    */
   public void sort(int iCol, String strSortType)
   {
   }

   //---------------------------------------------------
   //           Private Implementation Methods
   //---------------------------------------------------
   /**
    * Stores the passed string array into the m_columns member variable in an
    * upper case form.
    * 
    * @param columns
    *           String array of column names to store as upper case names
    */
   private void setColumnsAsUpper(String[] columns)
   {
      // The whole column array is replaced; the input array is never modified.
      m_columns = new String[columns.length];

      for (int iIndex = 0; iIndex < columns.length; iIndex++)
      {
         m_columns[iIndex] = columns[iIndex].toUpperCase();
      }
   }

   /**
    * Checks that the 1-based row and column indexes lie within the query.
    */
   private void validateRowColIndex(
                 int iRow, int iCol
                  ) throws IndexOutOfBoundsException
   {
      // The row is checked before the column, so when both are out of range the row message is the
      // one thrown.
      if ((iRow < 1) || (iRow > this.getRowCount()))
      {
         throw new IndexOutOfBoundsException(
                      "Invalid iRow index passed to getData or setData method (row indexes are 1-based): iRow="
                         + Integer.toString(iRow) + ", RowCount="
                         + Integer.toString(this.getRowCount()));
      }

      if ((iCol < 1) || (iCol > m_columns.length))
      {
         throw new IndexOutOfBoundsException(
                      "Invalid iCol index passed to getData or setData method (column indexes are 1-based): iCol="
                         + Integer.toString(iCol) + ", Columns="
                         + Integer.toString(m_columns.length));
      }
   }

}
