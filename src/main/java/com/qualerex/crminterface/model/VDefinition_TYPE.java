package com.qualerex.crminterface.model;

/**
 * Passed between the SDK and its listeners unchanged; the Java side reads none of its members.
 */
public class VDefinition_TYPE {
}
