package com.qualerex.crminterface.model;

//会议室登陆状态类型
public enum LOGIN_STATE {

}
