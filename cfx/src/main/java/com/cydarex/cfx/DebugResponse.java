package com.cydarex.cfx;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * All tag output, debug text, variables and queries are buffered, and nothing is printed until
 * printResults.
 */
public class DebugResponse implements Response
{
   Hashtable<String, String> m_variables;

   Vector<Query> m_queries;

   StringBuffer m_output;

   StringBuffer m_debugOutput;

   /**
    * Constructor for the DebugResponse object.
    */
   public DebugResponse()
   {
      m_variables = new Hashtable<String, String>();
      m_queries = new Vector<Query>();
      m_output = new StringBuffer();
      m_debugOutput = new StringBuffer();

      // This is written first so tag output appears under the [Output] heading. Because write adds
      // its own "\n", a blank line follows the heading.
      this.write("\n[Output]\n");
   }

   /**
    * Implementation method. Prints the output from your CFX tag to the console
    * output window. This method is used to write the debug output once the
    * implementation method (plugin) has finished processing and all variables,
    * output and queries are known.
    */
   public void printResults()
   {
      // Sections follow the tag output in a fixed order: debug text, variables, then queries in
      // the order added. Calling this twice appends them again and prints the whole buffer again.
      this.write("\n[Debug Output]\n");

      this.write(m_debugOutput.toString());

      // Write Out Variables from Response
      this.writeHashtable("Variables Set", m_variables);

      // Write Out Queries
      Enumeration enumQueries = m_queries.elements();
      while (enumQueries.hasMoreElements() == true)
      {
         Query query = (Query) enumQueries.nextElement();
         this.writeQuery(query);
      }

      System.out.print(m_output);
   }

   /**
    * Implementation method. Use write() to output a line to the CFX response
    * stream. Lines may be any length and omit the linefeed character at the end of
    * the line.
    * 
    * @param strOutput
    *           String object containing the data you wish to write to the result
    *           display stream.
    */
   public void write(String strOutput)
   {
      if (strOutput != null)
      {
         m_output.append(strOutput + "\n");
      }
   }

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
   public void setVariable(String strName, String strValue) throws IllegalArgumentException
   {
      if (strName == null)
      {
         throw new IllegalArgumentException(
                         "null passed as name argument to setVariable method");
      }

      String aValue = strValue;
      if (aValue == null)
      {
         aValue = "";
      }

      // Names keep their case, so "x" and "X" are two variables. Setting a name again replaces its
      // value.
      m_variables.put(strName, aValue);
   }

   /**
    * Implementation method. Adds a query object to the result query set. You will
    * call addQuery from your custom tag if you would like to pass information
    * back to CFML as an array. For example, you might expose a query object, and
    * process the information in the query with CFML <CFOUTPUT query= "">. Call
    * addQuery to output a new query. Then, call query.addRow() to add rows into
    * the query object. Next, call query.setData(RowNum, ColNum, Value) to add
    * data to each row and column. The addQuery method adds a new query object into
    * the result.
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
   public Query addQuery(String strName, String[] aColumnList) throws IllegalArgumentException
   {
      DebugQuery queryRet = new DebugQuery(strName, aColumnList);
      // The query is registered before it is returned, so rows and data added afterwards still
      // show in printResults. DebugQuery throws IllegalArgumentException for a null name or column
      // list.
      m_queries.addElement(queryRet);
      return queryRet;
   }

   /**
    * Implementation method. This method can be used to write out debug information.
    * 
    * @param strOutput
    *           String object containing debug information.
    */
   public void writeDebug(String strOutput)
   {
      if (strOutput != null)
      {
         m_debugOutput.append(strOutput + "\n");
      }
   }

   //---------------------------------------------
   //              Private Implementation
   //---------------------------------------------
   /**
    * Writes a titled section listing each name=value pair of the hashtable.
    */
   private void writeHashtable(String strTitle, Hashtable<String, String> htVars)
   {
      this.write("\n[" + strTitle + "]\n");

      // Variables are listed in Hashtable enumeration order, not the order they were set.
      Enumeration enumVariables = htVars.keys();
      while (enumVariables.hasMoreElements() == true)
      {
         String aVarName = (String) enumVariables.nextElement();
         String aVarValue = htVars.get(aVarName);

         this.write(aVarName + "=" + aVarValue);
      }
   }

   /**
    * Writes the query name, a comma separated header of column names and one
    * comma separated line per row.
    */
   private void writeQuery(Query query)
   {
      this.write("\n[Query: " + query.getName() + "]\n");

      String[] columns = query.getColumns();

      String aHeader = "";
      String aSeparator = "";
      int iColCount = columns.length;
      for (int i = 0; i < iColCount; i++)
      {
         aHeader += aSeparator + columns[i];
         // ", " is placed before every column but the first: columns A, B, C give "A, B, C".
         if (aSeparator.length() == 0)
         {
            aSeparator = ", ";
         }
      }
      this.write(aHeader + "\n");

      int iRowCount = query.getRowCount();
      for (int iRow = 1; iRow <= iRowCount; iRow++)
      {
         StringBuffer aRow = new StringBuffer();

         aSeparator = "";
         for (int iCol = 1; iCol <= iColCount; iCol++)
         {
            // Cells never set return null and print as "null".
            aRow.append(aSeparator + query.getData(iRow, iCol));
            if (aSeparator.length() == 0)
            {
               aSeparator = ", ";
            }
         }
         this.write(aRow.toString());
      }
   }

}
