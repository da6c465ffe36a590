package com.qualerex.crminterface.model;

/**
 * A meeting as the manager describes it: what an invitation to it names.
 */
public class MeetInfo {
    public int ID;
    public String pswd = "";
    public String subject = "";
}
