package com.qualerex.crminterface.model;

//会议室终端客户端状态类型
public enum CLIENT_STATUS {

    /**
     * There are no explicit codes; only declaration order fixes each ordinal().
     */
    OFFLINE, //离线
    ONLINE, //在线
    BUSY, //繁忙（在别的会议室开会等不方便）
    MEETING; //正在和我的会议室开会中
}
