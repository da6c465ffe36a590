package com.qualerex.crminterface.model;

//错误代码定义
public enum CRVIDEOSDK_ERR_DEF {
    /**
     * Codes are explicit and sparse, grouped in bands: 0 to 22 general, 200s network, 400s queue,
     * 600s call, 800s meeting, 900s capture and recording, 1000s and 1100s sending, 1200s record
     * files, 1300s cameras, 1400s files.
     */
    CRVIDEOSDK_NOERR(0), //无错
    CRVIDEOSDK_UNKNOWERR(1), //未知内部错误
    CRVIDEOSDK_OUTOF_MEM(2), //内存不足
    CRVIDEOSDK_INNER_ERR(3), //内部错误
    CRVIDEOSDK_MISMATCHCLIENTVER(4), //客户端版本不匹配
    CRVIDEOSDK_MEETPARAM_ERR(5), //会议参数错误
    CRVIDEOSDK_ERR_DATA(6), //无效的数据错误
    CRVIDEOSDK_ANCTPSWD_ERR(7),//帐号或密码不正确
    CRVIDEOSDK_SERVER_EXCEPTION(8),//服务器异常
    CRVIDEOSDK_LOGINSTATE_ERROR(9),//登录状态异常
    CRVIDEOSDK_USER_BEEN_KICKOUT(10),//用户被踢
    CRVIDEOSDK_NOT_INIT(11),//SDK未初始化
    CRVIDEOSDK_NOT_LOGIN(12),//未登录
    CRVIDEOSDK_BASE64_COV_ERR(13),//Base64加码出错
    CRVIDEOSDK_CUSTOMAUTH_NOINFO(14),//没有自定义认证信息
    CRVIDEOSDK_CUSTOMAUTH_NOTSUPPORT(15),//没有实现自定义认证接口
    CRVIDEOSDK_CUSTOMAUTH_EXCEPTION(16),//自定义认证异常
    CRVIDEOSDK_CUSTOMAUTH_FAILED(17),//自定义认证失败
    CRVIDEOSDK_TOKEN_TIMEOUT(18), //认证过期
    CRVIDEOSDK_TOKEN_AUTHINFOERR(19), //认证加密信息有误
    CRVIDEOSDK_TOKEN_APPIDNOTEXIST(20), //appId不存在
    CRVIDEOSDK_TOKEN_AUTH_FAILED(21), //参数校验失败
    CRVIDEOSDK_TOKEN_NOTTOKENTYPE(22), //不是token方式认证

    /**
     * The gap after 22 means ordinal() no longer equals the code from here on, so always use
     * value().
     */
    CRVIDEOSDK_NETWORK_INITFAILED(200), //初始化网络失败
    CRVIDEOSDK_NO_SERVERINFO(201), //没有可用的服务器信息
    CRVIDEOSDK_NOSERVER_RSP(202), //服务器无响应
    CRVIDEOSDK_CREATE_CONN_FAILED(203), //创建连接失败
    CRVIDEOSDK_SOCKETEXCEPTION(204), //网络异常
    CRVIDEOSDK_SOCKETTIMEOUT(205), //网络超时
    CRVIDEOSDK_FORCEDCLOSECONNECTION(206),	// 强制关闭连接
    CRVIDEOSDK_CONNECTIONLOST(207),	// 连接断开
    CRVIDEOSDK_VOICEENG_INITFAILED(208),	// 初始化声音引擎失败
	//排队错误码
    CRVIDEOSDK_QUE_ID_INVALID(400),//排队ID无效
    CRVIDEOSDK_QUE_NOUSER(401),//排队时没有坐席
    CRVIDEOSDK_QUE_USER_CANCELLED(402),//排队被客服取消
    CRVIDEOSDK_QUE_SERVICE_NOT_START(403),//排队功能未启用
    CRVIDEOSDK_ALREADY_OTHERQUE(404),//已经在排队了
    //呼叫错误码
    CRVIDEOSDK_INVALID_CALLID(600), //无效的呼叫ID
    CRVIDEOSDK_ERR_CALL_EXIST(601), //呼叫已经存在
    CRVIDEOSDK_ERR_BUSY(602), //忙
    CRVIDEOSDK_ERR_OFFLINE(603), //离线
    CRVIDEOSDK_ERR_NOANSWER(604), //无应答
    CRVIDEOSDK_ERR_USER_NOT_FOUND(605), //未找到该用户
    CRVIDEOSDK_ERR_REFUSE(606), //拒绝接听
    //会议连接错误码
    CRVIDEOSDK_MEETNOTEXIST(800), //会议不存在
    CRVIDEOSDK_AUTHERROR(801), //认证失败
    CRVIDEOSDK_MEMBEROVERFLOWERROR(802), //参会人员加入超过上限
    CRVIDEOSDK_RESOURCEALLOCATEERROR(803), //会议资源分配失败
    CRVIDEOSDK_MEETROOMLOCKED(804), //会议室已被锁
    CRVIDEOSDK_BALANCELESSERROR(805), //余额不足
    CRVIDEOSDK_SEVICE_NOTENABLED(806),	//服务未启用
    CRVIDEOSDK_ALREADYLOGIN(807), //已经登录
	//截屏错误
    CRVIDEOSDK_CATCH_SCREEN_ERR(900),
	//录制错误码
    CRVIDEOSDK_RECORD_MAX(901),
    CRVIDEOSDK_RECORD_NO_DISK(902),
    CRVIDEOSDK_RECORD_SIZE_ERR(903),
    //发送相关
    CRVIDEOSDK_SENDFAIL(1000),//发送失败
    CRVIDEOSDK_CONTAIN_SENSITIVEWORDS(1001),//聊天包含敏感词汇
    CRVIDEOSDK_SENDCMD_LARGE(1100),//发送数据包过大
    CRVIDEOSDK_SENDBUFFER_LARGE(1101),//发送数据过大
    CRVIDEOSDK_SENDDATA_TARGETINVALID(1102),//发送目标无效
    CRVIDEOSDK_SENDFILE_FILEINERROR(1103),//文件内部错误，打开、读取文件等操作错误
    CRVIDEOSDK_TRANSID_INVALID(1104),//传输ID无效
//录制文件管理错误码
    CRVIDEOSDK_RECORDFILE_STATE_ERR(1200),
    CRVIDEOSDK_RECORDFILE_NOT_EXIST(1201),
    CRVIDEOSDK_RECORDFILE_UPLOAD_FAILED(1202),
    CRVIDEOSDK_RECORDFILE_DEL_FAILED(1203),
    //摄像头相关错误码
    CRVIDEOSDK_IPCAM_URLERR(1300), //URL错误
    CRVIDEOSDK_IPCAM_ALREADYEXIST(1301), //已经存在
    CRVIDEOSDK_IPCAM_TOOMANYCAM(1302), //太多IPCAM
    //文件相关错误码
    CRVIDEOSDK_FILE_NOT_EXIST(1400),
    CRVIDEOSDK_FILE_READ_ERR(1401),
    CRVIDEOSDK_FILE_WRITE_ERR(1402),
    CRVIDEOSDK_FILE_ALREADY_EXIST(1403);

    private int value;

    private CRVIDEOSDK_ERR_DEF(int value) {
        this.value = value;
    }

    /**
     * This returns the declared code, for example 603 for CRVIDEOSDK_ERR_OFFLINE, not its ordinal.
     */
    public int value() {
        return this.value;
    }

    private int CRVIDEOSDK_ERR_DEF_value() {
        return this.value();
    }

    /**
     * Any unlisted code, such as 23 or 405, maps to CRVIDEOSDK_UNKNOWERR (1), never to
     * CRVIDEOSDK_NOERR.
     */
    private static CRVIDEOSDK_ERR_DEF valueOf(int i) {
        CRVIDEOSDK_ERR_DEF s = CRVIDEOSDK_UNKNOWERR;
        for (CRVIDEOSDK_ERR_DEF c : CRVIDEOSDK_ERR_DEF.values()) {
            if (c.value() == i)
                return c;
        }
        return s;
    }
}
