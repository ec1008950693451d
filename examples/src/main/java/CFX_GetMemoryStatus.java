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
 * CF and return information to CF.
 *
 * @see CFX_WriteMemoryStatus
 *
 **/

public class CFX_GetMemoryStatus implements CustomTag {
	
	/**
	 * Returns the JVM's free and total heap as two fields of the CF variable named by VARIABLE.
	 * The values are raw byte counts, not kilobytes as in CFX_WriteMemoryStatus.
	 */
	public void processRequest(Request request, Response response) throws Exception {		
		//get the current memory information
		Runtime thisJVM = Runtime.getRuntime();
		// Free and total memory are read at separate moments, so they are not one consistent
		// snapshot.
		long freeMem = thisJVM.freeMemory();
		//Convert this number to a string so we can return it to CF easily
		String strFreeMem = String.valueOf(freeMem);
		
		long totalMem = thisJVM.totalMemory();
		//Convert this number to a string so we can return it to CF easily
		String strTotalMem = String.valueOf(totalMem);
		
		if(request.attributeExists("VARIABLE")) {
			
			//Get the name of the variable from CF.
			//This variable resides on the CF page. The name of the variable is provided
			//to our CFX via the attribute VARIABLE.
			String structName = request.getAttribute("VARIABLE");
			
			//Create the variables in the CF page that will contain our memory stats:
			//Put the total amount of free memory in the variable and name it:
			//VariableName.freeMemory
			response.setVariable(structName + ".freeMemory", strFreeMem);
			
			//Put the total memory this JVM has in the variable and name it:
			//VariableName.totalMemory. 
			response.setVariable(structName + ".totalMemory", strTotalMem);
		}
		else {
			// Throwing here means no variables are set on the page.
			throw new Exception("Required attribute VARIABLE missing");
		}
	}//end processRequest method
}//end class CFX_GetMemoryStatus
