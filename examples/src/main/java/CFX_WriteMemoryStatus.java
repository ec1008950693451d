import com.cydarex.cfx.CustomTag;
import com.cydarex.cfx.Request;
import com.cydarex.cfx.Response;

/**
 * This is an example of a basic CFX tag.  It 
 * implements the CustomTag interface and therefore must
 * have a processRequest method using the specified
 * signature.
 *
 * @see CFX_GetMemoryStatus
 *
 **/

public class CFX_WriteMemoryStatus implements CustomTag {
	
	/**
	 * Writes free and total JVM memory to the page as HTML text in kilobytes.
	 */
	public void processRequest(Request request, Response response) throws Exception {
		
		//get the current memory information
		Runtime thisJVM = Runtime.getRuntime();
		// Integer division truncates, so 1536 bytes is shown as 1KB and anything under 1024 bytes
		// is shown as 0KB.
		long freeMem = thisJVM.freeMemory();
		//Convert the free memory to Kilo bytes.
		freeMem = freeMem / 1024;
		//Convert this number to a string so we can output it
		String strFreeMem = String.valueOf(freeMem);
		response.write(strFreeMem);
		response.write("KB of free memory in the JVM.<br>");
		
		long totalMem = thisJVM.totalMemory();
		//Convert the total memory to Kilo bytes.
		totalMem = totalMem / 1024;		
		//Convert this number to a string so we can output it
		String strTotalMem = String.valueOf(totalMem);
		response.write(strTotalMem);
		response.write("KB of memory total in the JVM.<br>");
		
		//This custom tag will dump the results onto the CF page for the user to see
	}//end processRequest method
}//end class CFX_WriteMemoryStatus
