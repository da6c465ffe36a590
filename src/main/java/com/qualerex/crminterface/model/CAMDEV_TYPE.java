package com.qualerex.crminterface.model;

//摄像头设备类型
public enum CAMDEV_TYPE {

}
