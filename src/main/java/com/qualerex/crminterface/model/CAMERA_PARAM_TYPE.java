package com.qualerex.crminterface.model;

//摄像头参数类型
public enum CAMERA_PARAM_TYPE {

}
