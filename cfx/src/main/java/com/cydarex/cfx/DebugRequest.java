package com.cydarex.cfx;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A Request built from plain hashtables. Attribute and setting names are upper-cased when stored
 * and on every lookup, which makes lookups case-insensitive.
 */
public class DebugRequest implements Request
{
   /**
    * Keys here are always upper case. Values are Objects, but the String getters cast them, so a
    * non-String value throws ClassCastException on lookup.
    */
   Hashtable<String, Object> m_attributes;
   Hashtable<String, Object> m_settings;
   /**
    * This stays null unless a query is passed to a constructor.
    */
   Query m_query;

   /**
    * DebugRequest constructor
    * 
    * @param attributes
    *           - Hashtable containing attributes for the custom tag. The keys are
    *           stored in uppercase. May be null.
    * @exception IllegalArgumentException
    *               - May be thrown if the attributes hashtable is null, but the
    *               behavior of this is undefined (i.e. an exception may not be
    *               thrown)
    */
   public DebugRequest(Hashtable attributes) throws IllegalArgumentException
   {
      m_attributes = new Hashtable<String, Object>();
      m_settings = new Hashtable<String, Object>();
      m_query = null;

      // A null hashtable leaves the request with no attributes.
      if (attributes != null)
      {
         initializeVariables(attributes, m_attributes);
      }
   }

   /**
    * DebugRequest constructor
    * 
    * @param attributes
    *           - Hashtable containing attributes for the custom tag. The keys are
    *           stored in uppercase. May be null.
    * @param query
    *           - Query object containing the query results. May be null.
    * @exception IllegalArgumentException
    *               - May be thrown if the attributes hashtable is null, but the
    *               behavior of this is undefined (i.e. an exception may not be
    *               thrown)
    */
   public DebugRequest(Hashtable attributes, Query query)
         throws IllegalArgumentException

   {
      this(attributes);

      m_query = query;
   }

   /**
    * DebugRequest constructor
    * 
    * @param attributes
    *           - Hashtable containing attributes for the custom tag. The keys are
    *           stored in uppercase. May be null.
    * @param query
    *           - Query object containing the query results. May be null.
    * @param settings
    *           - Hashtable containing the settings for the custom tag. The keys
    *           are stored in uppercase. May be null.
    * @exception IllegalArgumentException
    *               - May be thrown if the attributes hashtable is null, but the
    *               behavior of this is undefined (i.e. an exception may not be
    *               thrown)
    */
   public DebugRequest(
          Hashtable attributes, Query query, Hashtable settings
                    ) throws IllegalArgumentException
   {
      this(attributes, query);

      // A null settings table leaves every getSetting call returning "".
      if (settings != null)
      {
         initializeVariables(settings, m_settings);
      }
   }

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
   public String getSetting(String strSettingName)
   {
      if (strSettingName != null)
      {
         String aKey = strSettingName.toUpperCase();
         // Keys were upper-cased when stored, so the lookup key must be upper-cased too.
         String aValue = (String) m_settings.get(aKey);
         if (aValue != null)
         {
            return aValue;
         }
         else
         {
            // Hashtable holds no null values, so null here means the setting is absent.
            return "";
         }
      }
      else
      {
         return "";
      }
   }

   /**
    * Implemtation method. Returns a Query reference, if one was passed by CFML.
    * 
    * @return A Query object.
    */
   public Query getQuery()
   {
      return m_query;
   }

   /**
    * Implementation method. Returns the existence of an attribute.
    * 
    * @param strAttributeName
    *           name of the attribute for which to retrieve the existence.
    * @return True if attribute exists, false if it does not.
    */
   public boolean attributeExists(String strAttributeName)
   {
      if (strAttributeName != null)
      {
         // keys are stored in uppercase
         return m_attributes.containsKey(strAttributeName.toUpperCase());
      }
      return false;
   }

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
   public String getAttribute(String strAttributeName)
   {
      if (strAttributeName != null)
      {
         String aKey = strAttributeName.toUpperCase();
         String aValue = (String) m_attributes.get(aKey);
         if (aValue != null)
         {
            return aValue;
         }
         else
         {
            return "";
         }
      }
      else
      {
         return "";
      }
   }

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
   public String getAttribute(String strAttributeName, String strDefault)
   {
      boolean bExists = attributeExists(strAttributeName);
      if (bExists == true)
      {
         // Existence is checked first, so an attribute that is present with value "" returns ""
         // rather than strDefault.
         return getAttribute(strAttributeName);
      }
      else
      {
         return strDefault;
      }
   }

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
    *               - thrown if the attribute contains an illegal format
    */
   public int getIntAttribute(String strAttributeName) throws NumberFormatException
   {
      int iReturn = -1;

      if (attributeExists(strAttributeName) == true)
      {
         // There is no catch here: "", "12px" or a value beyond int range throws
         // NumberFormatException. A stored "-1" cannot be told apart from a missing attribute.
         iReturn = Integer.parseInt(getAttribute(strAttributeName));
      }

      return iReturn;
   }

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
   public int getIntAttribute(String strAttributeName, int iDefault)
   {
      int iReturn = iDefault;

      if (attributeExists(strAttributeName) == true)
      {
         try
         {
            iReturn = Integer.parseInt(getAttribute(strAttributeName));
         }
         catch (NumberFormatException e)
         {
            // A malformed or out-of-range number falls back to iDefault, just as a missing
            // attribute does.
            iReturn = iDefault;
         }
      }

      return iReturn;
   }

   /**
    * Implementation method. Returns a String[] of all the attributes defined for
    * this particular custom tag invocation. The names are returned in uppercase.
    * 
    * @return A String[] of all the attribute names present in a custom tag
    *         attribute block. The String[] is empty for an empty attribute block.
    */
   public String[] getAttributeList()
   {
      int iSize = m_attributes.size();
      int iIndex = 0;
      // Names come out in Hashtable enumeration order, which is not the order they were given. An
      // empty table gives a zero-length array.
      String astrRet[] = new String[iSize];

      Enumeration etmAttNames = m_attributes.keys();
      while (etmAttNames.hasMoreElements() == true)
      {
         astrRet[iIndex] = ((String) etmAttNames.nextElement());
         iIndex++;
      }
      return astrRet;
   }

   /**
    * Implementation method. Returns a boolean indicating whether debug mode is
    * on; always true for the debug request.
    * 
    * @return true if the debug mode is on
    */
   public boolean debug()
   {
      // This is fixed at true, so tag code that tests debug() always takes its debug path under
      // this class.
      return true;
   }

   //---------------------------------------------
   //              Private Implementation
   //---------------------------------------------
   /**
    * Populates strOutHash with the contents of strInHash, but converts all keys to
    * uppercase first
    * 
    * @param strInHash
    *           HashTable containing an unknown case keys
    * @param strOutHash
    *           HashTable containing uppercase keys from strInHash
    */
   private void initializeVariables(
                   Hashtable strInHash, Hashtable<String, Object> strOutHash
                                   )
   {
      String aKey = null;
      Object aValue = null;
      Enumeration eEnum = null;

      eEnum = strInHash.keys();
      while (eEnum.hasMoreElements() == true)
      {
         // Keys must be Strings; any other key type throws ClassCastException.
         aKey = (String) eEnum.nextElement();
         aValue = strInHash.get(aKey);
         // Names that differ only in case collapse into one key, and which value survives depends
         // on enumeration order.
         strOutHash.put(aKey.toUpperCase(), aValue);
      }
   }

}
