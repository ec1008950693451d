import com.cydarex.cfx.CustomTag;
import com.cydarex.cfx.Request;
import com.cydarex.cfx.Response;

/**
 * This is an example of a basic CFX tag.  It 
 * implements the CustomTag interface and therefore must
 * have a processRequest method using the specified
 * signature.
 *
 * This example demonstrates how to read input variables from
 * CF and write data to CF output using the response object.
 *
 * @see CFX_ReverseQuery
 */

public class CFX_SubString implements CustomTag {
	
	/**
	 * Writes part of STRING to the page, from START up to END (exclusive) or to the end of the
	 * string.
	 */
	public void processRequest(Request request, Response response) throws Exception {
		
		if(!request.attributeExists("STRING")) {
			throw new Exception("Required attribute STRING is missing");
		}		
		if(!request.attributeExists("START")) {
			throw new Exception("Required attribute START is missing");
		}
		
		//This custom tag begins with the CF expression: <cfx_substring string="#myVariable#" start="4" end="10">
		//myVariable may be some text like: "this is a test" the CustomTag will parse out
		//the chars from index 4 up to (not including) index 10, which are " is a ". The substring is placed
		//on the CF page through response's write method.
		//If the end attribute is not passed in then the remainder of the string is returned.
		String substring;
		String theString = request.getAttribute("STRING");
		// START and END are 0-based character indexes, not CF's 1-based positions.
		int startPos = request.getIntAttribute("START");

		//The "END" attribute was passed in from CF: <cfx_substring string="#myVariable#" start="4" end="10">
		//return the substring
		if(request.attributeExists("END")) {
			// This throws StringIndexOutOfBoundsException if START is negative, START is greater
			// than END, or END is past the string's length.
			substring = theString.substring(startPos, request.getIntAttribute("END"));
		}
		//The "END" attribute was not passed in so return what ever the end of the string is:
		//<cfx_substring string="#myVariable#" start="4">
		else {	
			// If START equals the string's length, this returns an empty string.
			substring = theString.substring(startPos);
		}
		response.write(substring);
	}//end processRequest method
}//end class CFX_SubString
