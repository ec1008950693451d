package com.cydarex.cfx;

/**
 * This is the interface every CFX tag implements. The CFML server loads the tag class by name,
 * creates it with its no-argument constructor and calls processRequest for each use of the tag.
 */
public interface CustomTag
{
   /**
    * Implementation method. Processes one custom-tag call, reading its
    * attributes and query from the request and writing its output, variables
    * and queries to the response.
    * 
    * @param request
    *           the attributes, query and settings of the custom tag call.
    * @param response
    *           the response to which the custom tag writes its results.
    * @exception Exception
    *               thrown if the custom tag cannot process the request
    */
   public void processRequest(Request request, Response response) throws Exception;
}
