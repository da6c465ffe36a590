package com.qualerex.crminterface.model;

/**
 * Start-up data handed to the SDK by CRMeeting.init.
 */
public class SdkInitDat {
    public boolean supportPortrait;
}
