/*
 * Runs a tag class named on the command line against a DebugRequest built from the remaining
 * arguments, then prints what the tag wrote through DebugResponse.printResults. When a QUERY
 * attribute is present, its value is read as a CSV file, and the request is rebuilt to carry that
 * file as the tag's query.
 */
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.List;

import com.cydarex.cfx.CustomTag;
import com.cydarex.cfx.DebugQuery;
import com.cydarex.cfx.DebugRequest;
import com.cydarex.cfx.DebugResponse;
import com.cydarex.cfx.Request;

/**
 * Runs a CFX tag from the command line with the debug kit standing in for
 * the CFML server:
 *
 * java DebugTag CFX_SubString "STRING=this is a test" START=4 END=10
 *
 **/

public class DebugTag {
	
	public static void main(String[] args) throws Exception {
		if(args.length == 0) {
			System.err.println("usage: java DebugTag <tag class> [NAME=VALUE ...] (QUERY=<csv file> passes a query)");
			System.exit(1);
		}
		
		//Load the tag by class name and create it, as the CFML server does
		CustomTag tag = (CustomTag) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		
		//Each further argument is one attribute, split at its first "="
		Hashtable<String, String> attributes = new Hashtable<String, String>();
		for (int i=1; i < args.length; i++) {
			// Only the first "=" splits the argument, so "a=b=c" gives the name a and the value
			// "b=c".
			int eq = args[i].indexOf('=');
			attributes.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		
		//A QUERY attribute names a CSV file: column names on the first line, then one row a line
		Request request = new DebugRequest(attributes);
		// The lookup goes through the request so that the name matches in any case, as "query="
		// does in the tests.
		if(request.attributeExists("QUERY")) {
			String file = request.getAttribute("QUERY");
			List<String> lines = Files.readAllLines(Paths.get(file));
			// The limit -1 keeps trailing empty fields. For example, "bob," splits into "bob" and
			// "", so the row still matches a two-column header.
			String[] columns = lines.get(0).split(",", -1);
			String[][] rows = new String[lines.size() - 1][];
			for (int r=1; r < lines.size(); r++) {
				rows[r - 1] = lines.get(r).split(",", -1);
			}
			// The CSV path becomes the query name, and all attributes, QUERY included, still reach
			// the tag.
			request = new DebugRequest(attributes, new DebugQuery(file, columns, rows));
		}
		
		//Exceptions from the tag are not caught: they end the run with the tag's own message
		DebugResponse response = new DebugResponse();
		tag.processRequest(request, response);
		response.printResults();
	}//end main method
}//end class DebugTag
