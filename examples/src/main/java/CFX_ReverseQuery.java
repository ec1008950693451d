import com.cydarex.cfx.CustomTag;
import com.cydarex.cfx.Query;
import com.cydarex.cfx.Request;
import com.cydarex.cfx.Response;

/**
 * This is an example of a basic CFX tag.  It 
 * implements the CustomTag interface and therefore must
 * have a processRequest method using the specified
 * signature.
 *
 * This example demonstrates how to read input variables from
 * CF and query processing.
 * 
 * This Custom Tag will copy the incoming query into a new result
 * query with the data rows in reverse order.
 *
 * @see CFX_SubString
 *
 **/

public class CFX_ReverseQuery implements CustomTag {
	
	/**
	 * Copies QUERY into a new query named by RESULT with the rows in reverse order.
	 */
	public void processRequest(Request request, Response response) throws Exception {	
		//Get any problems out of the way first. If the query does not exist or the RESULT attribute is
		//missing then throw exceptions.
		
		Query inputQuery = request.getQuery();
		
		if(inputQuery == null) {
			throw new Exception("Required attribute QUERY missing.");
		}
		
		// Both checks run before addQuery, so a failed call leaves no partial result query on the
		// page.
		if(!request.attributeExists("RESULT")) {
			throw new Exception("Required attribute RESULT missing.");
		}
		
		//Get the name we are going to assign the result query
		String resultQueryName = request.getAttribute("RESULT");
		
		//Create the query on the CF page that will be returned:
		String[] columns = inputQuery.getColumns();
		// The result takes the same column names as the input, so column index c refers to the
		// same column in both queries.
		Query result = response.addQuery(resultQueryName, columns);
		String data;
		//Get the number of rows in the original query
		int rowCount = inputQuery.getRowCount();
		
		//Go through each row in the original query, backwards
		//Put it in the resultQuery starting at the first row and continuing forward until
		//populated.
		for (int r=rowCount; r>0; r--) {
			//Create the new row on the result query
			int row = result.addRow();

			// Rows and columns are 1-based. With 3 input rows, result rows 1, 2 and 3 get input
			// rows 3, 2 and 1. An empty input gives a result with the columns and no rows.
			for (int c=1; c <= columns.length; c++) {
				//Get the data from the original query
				data = inputQuery.getData(r, c);

				result.setData(row, c, data);
			}
		}
	}//end processRequest method
}//end class CFX_ReverseQuery
