package com.cydarex.cfx;

/**
 * Query Interface
 *  Accessed by CF core querying the Extension - returning data from a query
 *  Implemented by Extension implementation method writer
 */
public interface Query
{
  /**
   * Implementation method. Returns the name of the CFML query. For example, if
   * the query name was specified as Employee from the CFML custom tag, this
   * method should return the string value Employee. This method is called by
   * CFXD to determine the query name.
   * 
   * @return The name of the CFML query.
   */
  String getName();

  /**
   * Implementation method. Returns the number of rows in the query result set.
   * 
   * @return Returns the number of rows in the result set.
   */
  int getRowCount();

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
   *            Name of the column for which you want to return a column index.
   * @return Returns an int that is the column index of the column name passed
   *         to this method. Returns -1 if the column name is invalid.
   */
  int getColumnIndex(String strColumn);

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
  String[] getColumns();

  /**
   * Implementation method. Returns the value of the data at RowNumber and
   * ColumnNumber. This method is called by CFXD in order to retrieve the data
   * values from every row and column in the query result set. The values
   * returned are used in the assembly of the query result set that is handed to
   * your custom tags calling method.
   * 
   * @param iRowNumber The row number of the data to be returned. The row count is 1-based.
   * @param iColumnNumber The column number of the data to be returned. The column count is 1-based.
   * @return Returns a string of the data at the given row and column position.
   * @exception IndexOutOfBoundsException
   *               thrown if row or column numbers are less than 1 or greater than
   *               the number of rows or columns in the query, respectively
   */
  String getData(int iRowNumber, int iColumnNumber
                ) throws IndexOutOfBoundsException;

  /**
   * Query API method. Adds a new row with no data in it. After addRow completes,
   * you can call Query.setData() to add data to columns within the row.
   * 
   * @return Row number of the new row.
   */
  int addRow();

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
   * @param iRowNumber
   *            Row number of data value to set (1-based).
   * @param iColumnNumber
   *            Column number of data value to set (1-based).
   * @param aValue
   *            Value to store in the specified row and column. May be null; null
   *            references are translated to empty strings ("").
   * @exception IndexOutOfBoundsException
   *               thrown if row or column numbers are less than 1 or greater than
   *               the number of rows or columns in the query, respectively
   */
  void setData(int iRowNumber, int iColumnNumber, String aValue
              ) throws IndexOutOfBoundsException;

  /**
   * Query API method. Sorts the query rows based on the specified column and
   * type of sort.
   * 
   * @param iColumn
   *            Column index to sort on
   * @param strSortType
   *            Type of sort; text, numeric or textnocase
   */
  void sort(int iColumn, String strSortType);

  /**
   * Query API method. Sorts the query rows.
   * 
   * @param strColumnList
   *            Sort specification
   */
  void sort(String strColumnList);
}
