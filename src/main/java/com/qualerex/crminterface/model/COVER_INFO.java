/*
 * Enum that declares no constants, so it has no usable values.
 */
package com.qualerex.crminterface.model;

public enum COVER_INFO {

}
