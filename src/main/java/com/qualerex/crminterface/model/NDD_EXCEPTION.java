/*
 * Enum with no constants, so values() returns an empty array and no instance can exist.
 */
package com.qualerex.crminterface.model;

public enum NDD_EXCEPTION 
{
	;
}
