/*
 * Static helpers around the native INI getters and setters. The overloads fill in the default file
 * mDefCfgFileName and, for the key-only forms, the "CFG" section. The Del methods call the native
 * setter with an empty value, or with an empty key and value for a whole section. Booleans are
 * written as "1" or "0" and read back through the integer parser.
 */
package com.qualerex.crminterface;

import java.util.Map;

public class CRIniFileHelper
{
	/**
	 * Assigned by CRMeetingBase.init as the app path plus "UserCfg.ini"; calls made before that
	 * pass this initial value.
	 */
	protected static String mDefCfgFileName = "";

	/**
	 * The section used by every overload that takes no section argument.
	 */
	private static String GROUP_CFG = "CFG";

	public static native String GetInifileString(String section, String key, String fileName, String def);
	public static native boolean SetInifileString(String section, String key, String value, String fileName);
	
	public static native Map<String,String> GetIniFileSection(String fileName, String section);

	public static boolean DelInifileKey(String section, String key)
	{
		return SetInifileString(section , key, "", mDefCfgFileName);
	}	
	public static String GetInifileString(String section, String key)
	{
		return GetInifileString(section, key, mDefCfgFileName);
	}
	
	public static int GetInifileInt(String section, String key)
	{
		return GetInifileInt(section, key, mDefCfgFileName);
	}

	public static boolean GetInifileBool(String section, String key)
	{
		// Any nonzero integer counts as true; a missing or unparsable value reads as 0, which is
		// false.
		return GetInifileInt(section, key, mDefCfgFileName)!=0;
	}
	public static boolean SetInifileBool(String section, String key, boolean value)
	{
		String strValue = ""+(value?1:0);
		return SetInifileString(section , key, strValue, mDefCfgFileName);
	}
	
	public static boolean SetInifileInt(String section, String key, int value)
	{
		String strValue = ""+value;
		return SetInifileString(section , key, strValue, mDefCfgFileName);
	}
	public static boolean SetInifileString(String section, String key, String value)
	{
		return SetInifileString(section , key, value, mDefCfgFileName);
	}
	public static boolean DelInifileSection(String section)
	{
		return SetInifileString(section , "", "", mDefCfgFileName);
	}
	
	public static Map<String,String> GetIniFileSection(String section)
	{	
		return GetIniFileSection(mDefCfgFileName, section);
	}

	public static boolean DelInifileKey(String section, String key, String fileName)
	{
		return SetInifileString(section , key, "", fileName);
	}

	public static boolean DelInifileKey(String key)
	{
		return SetInifileString(GROUP_CFG , key, "", mDefCfgFileName);
	}	
	public static String GetInifileString(String key)
	{
		return GetInifileString (GROUP_CFG, key, mDefCfgFileName);
	}
	
	public static int GetInifileInt(String key, int def)
	{
		// The int default goes to the native getter as text, so a def of 5 is passed as "5".
		return GetInifileInt (GROUP_CFG, key, mDefCfgFileName, "" + def);
	}	
	public static int GetInifileInt(String key)
	{
		return GetInifileInt (GROUP_CFG, key, mDefCfgFileName);
	}
	public static boolean GetInifileBool(String key)
	{
		return GetInifileInt (GROUP_CFG, key, mDefCfgFileName)!=0;
	}
	
	public static boolean GetInifileBool(String key, boolean def)
	{
		// The boolean default is passed as "1" or "0", so the result reduces to that default when
		// the native getter falls back to it.
		return GetInifileInt (GROUP_CFG, key, mDefCfgFileName, def?"1":"0")!=0;
	}
	
	public static boolean SetInifileBool(String key, boolean value)
	{
		String strValue = ""+(value?1:0);
		return SetInifileString(GROUP_CFG , key, strValue, mDefCfgFileName);
	}
	
	public static boolean SetInifileInt(String key, int value)
	{
		String strValue = ""+value;
		return SetInifileString(GROUP_CFG , key, strValue, mDefCfgFileName);
	}
	public static boolean SetInifileString(String key, String value)
	{
		return SetInifileString(GROUP_CFG , key, value, mDefCfgFileName);
	}
	public static boolean DelInifileSection()
	{
		return SetInifileString(GROUP_CFG , "", "", mDefCfgFileName);
	}
	
	
	public static boolean DelDefaultInifileKey(String key, String fileName)
	{
		return SetInifileString(GROUP_CFG , key, "", fileName);
	}
	
	public static String GetInifileString(String section, String key, String filename)
	{
		return GetInifileString(section, key, filename, "");
	}
	
	/**
	 * Returns 0 for a null value or text that does not parse, so "12a" or the empty default both
	 * give 0.
	 */
	public static int GetInifileInt(String section, String key, String filename)
	{
		String value = GetInifileString(section, key, filename);
		if(null != value)
		{
			try
			{
				return Integer.parseInt(value);
			}
			catch (Exception E)
			{
			}
		}
		return 0;
		
	}
	
	/**
	 * def reaches the parser only through the native getter's return; if the returned text does
	 * not parse, the result is 0, not def.
	 */
	public static int GetInifileInt (String section, String key, String filename, String def)
	{
		String value = GetInifileString(section, key, filename, def);
		if(null != value)
		{
			try
			{
				return Integer.parseInt(value);
			}
			catch (Exception E)
			{
			}
		}
		return 0;
		
	}
	
	public static boolean DelInifileSection(String section, String filename)
	{
		return SetInifileString(section , "", "", filename);
	}
}
