package com.qualerex.crminterface.model;

//文档关闭原因定义
public enum CLOSEHD_REASON {

}
