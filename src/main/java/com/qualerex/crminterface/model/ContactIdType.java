/*
 * Empty public class that declares no fields or methods.
 */
package com.qualerex.crminterface.model;

public class ContactIdType {
}
