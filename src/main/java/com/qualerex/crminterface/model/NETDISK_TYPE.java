/*
 * Constant-free enum: values() returns an empty array and no instance can exist.
 */
package com.qualerex.crminterface.model;

public enum NETDISK_TYPE 
{
	;
}
