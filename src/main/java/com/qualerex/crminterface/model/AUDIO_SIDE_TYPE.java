package com.qualerex.crminterface.model;

//音频设备使用类型
public enum AUDIO_SIDE_TYPE {

}
