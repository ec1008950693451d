package com.cydarex.cfx;

/**
 * This is the write side of a custom-tag call: page output, debug output, CFML variables and
 * result queries.
 */
public interface Response
{
   /**
    * Implementation method. Use write() to output a line to the CFX response
    * stream. Lines may be any length and omit the linefeed character at the end of
    * the line.
    * 
    * @param strOutput
    *           String object containing the data you wish to write to the result
    *           display stream.
    */
   public void write(String strOutput);

   /**
    * Implementation method. Sets a CFML variable of the specified name to the
    * specified value from a CFX Java implementation method.
    * 
    * @param strName
    *           Name of the CFML variable to set.
    * @param strValue
    *           Value of the CFML variable above. Must be a valid Java string
    *           value. If value is null, it is translated to an empty string ("").
    * @exception IllegalArgumentException
    *               thrown if name is null
    */
   public void setVariable(String strName, String strValue) throws IllegalArgumentException;

   /**
    * Implementation method. Adds a query object to the result query set. Call
    * addQuery to output a new query. Then, call query.addRow() to add rows into
    * the query object. Next, call query.setData(RowNum, ColNum, Value) to add
    * data to each row and column.
    * 
    * @param strName
    *           Name of opened CFML query object.
    * @param aColumnList
    *           List of column names from the CFML query object.
    * @return Returns a new Query object that is automatically updated in the
    *         result.
    * @exception IllegalArgumentException
    *               thrown if the arguments are invalid
    */
   public Query addQuery(String strName, String[] aColumnList) throws IllegalArgumentException;

   /**
    * Implementation method. This method can be used to write out debug information.
    * 
    * @param strOutput
    *           String object containing debug information.
    */
   public void writeDebug(String strOutput);
}
