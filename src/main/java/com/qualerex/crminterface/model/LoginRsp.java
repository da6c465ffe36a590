package com.qualerex.crminterface.model;

/**
 * The manager's answer to a successful login.
 */
public class LoginRsp {
    public String nickName = "";
}
