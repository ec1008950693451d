package com.cydarex.cfx;

/**
 * This is the read side of a custom-tag call. Attribute and setting names are case-insensitive,
 * and undefined names return "" rather than null. getIntAttribute returns -1, or the given
 * default, when the attribute is missing.
 */
public interface Request
{
   /**
    * Implementation method. Returns the existence of an attribute.
    * 
    * @param strAttributeName
    *           name of the attribute for which to retrieve the existence.
    * @return True if attribute exists, false if it does not.
    */
   public boolean attributeExists(String strAttributeName);

   /**
    * Implemtation method. Returns the value of an attribute for a corresponding
    * attribute name. strAttributeName is case insensitive so "CFMLCustomTagAtt"
    * will return the same value as "CFMLCUSTOMTAGATT".
    * 
    * @param strAttributeName
    *           name of the attribute for which to retrieve the value
    * @return The value of the requested attribute. If the attribute is undefined,
    *         then return an empty string ("").
    */
   public String getAttribute(String strAttributeName);

   /**
    * Implemtation method. Returns the value of an attribute for a corresponding
    * attribute name. strAttributeName is case insensitive so "CFMLCustomTagAtt"
    * will return the same value as "CFMLCUSTOMTAGATT".
    * 
    * @param strAttributeName
    *           name of the attribute for which to retrieve the value.
    * @param strDefault
    *           strDefault value to return if the requested attribute does not
    *           exist.
    * @return The value of the requested attribute. If the attribute is undefined
    *         then return the strDefault value.
    */
   public String getAttribute(String strAttributeName, String strDefault);

   /**
    * Implementation method. Returns the integer value of an attribute for a
    * corresponding attribute name. strAttributeName is case insensitive so
    * Border_Width will return the same value as BORDER_WIDTH.
    * 
    * @param strAttributeName
    *           name of the attribute for which to retrieve the value
    * @return The integer value of the requested attribute. If the attribute is
    *         undefined then return -1
    * @exception NumberFormatException
    *               - may be thrown if the attribute contains an illegal format
    */
   public int getIntAttribute(String strAttributeName) throws NumberFormatException;

   /**
    * Implementation method. Returns the integer value of an attribute for a
    * corresponding attribute name. strAttributeName is case insensitive so
    * Border_Width will return the same value as BORDER_WIDTH.
    * 
    * @param strAttributeName
    *           name of the attribute for which to retrieve the value
    * @param iDefault
    *           iDefault value to return if the requested attribute does not exist.
    * @return The integer value of the requested attribute. If the attribute is
    *         undefined then return the default value
    */
   public int getIntAttribute(String strAttributeName, int iDefault);

   /**
    * Implementation method. Returns a String[] of all the attributes defined for
    * this particular custom tag invocation.
    * 
    * @return A String[] of all the attribute names present in a custom tag
    *         attribute block.
    */
   public String[] getAttributeList();

   /**
    * Implemtation method. Returns a Query reference, if one was passed by CFML.
    * 
    * @return A Query object.
    */
   public Query getQuery();

   /**
    * Implementation method. Returns the value of a setting for a specific setting
    * name. strSettingName is case-insensitive, so "EXAMPLESETTING" and
    * "exampleSetting" should refer to the same setting.
    * 
    * @param strSettingName
    *           The name of the setting for which to retrieve the value.
    * @return The value of the requested setting. If the setting is undefined then
    *         return an empty string ("").
    */
   public String getSetting(String strSettingName);

   /**
    * Implementation method. Returns a boolean indicating whether the debug flag
    * was set in the request.
    * 
    * @return true if the debug mode is on
    */
   public boolean debug();
}
