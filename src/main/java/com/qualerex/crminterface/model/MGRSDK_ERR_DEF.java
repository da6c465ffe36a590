package com.qualerex.crminterface.model;

/**
 * Implicit codes continue from the previous constant through a shared counter. Explicit values
 * reset the base and leave gaps: 20, 24-25, 28-29, 35-37 and 39 have no constant.
 */
public enum MGRSDK_ERR_DEF 
{
	SDK_SUCCESS(0),      	//成功
	SDK_UNSUPPORT,   		//不支持的命令
	SDK_ANCT_NOTEXIST,		//企业不存在      
	SDK_USR_PSWD_ERR ,		//用户密码错误
	SDK_MEET_PSWD_ERR,		//会议密码错误

	SDK_UNKNOW_ERR ,			//未知错误
	SDK_MEET_NOTEXIST,		//会议不存在
	SDK_MEET_START_ERR, 		//会议已经开始
	SDK_CREATEMEETINGFAILED, //创建会议失败
	SDK_THEME_EMPTY_ERR, 		//会议主题为空

	SDK_NOUSED,//企业未开通该会议项
	SDK_CMEET_NO_PERMISSION,		//时间段无权限召开大众会议
	SDK_FIXMEET_NOBALANCE,		//固定会议剩余数量不足
	SDK_FIXMEETING_TOOMANY,    //固定会议并发超过
	SDK_CONFERENCELINK_ERR,  //会议链接错误
	
	SDK_NICKNAMEEMPTY_ERR,  //昵称为空
	SDK_CONTINUOUSFAILURE,  //连续错误
	SDK_MEETINGNOTSTART,     //会议尚未开始
	SDK_MEETINGOVER, //会议已结束
	SDK_MEETID_INVALID, //无效的会议id
	/**
	 * The count stood at 19 with SDK_MEETID_INVALID, so 20 is skipped here.
	 */
	SDK_ACCOUNT_INVALID(21),    //无效的帐号
	
	SDK_MEET_BUS_USED ,		//忙线中
	SDK_VIN_NO_PERMISSION,   			//改VIN号码没有预约会议权限
	SDK_MEET_NO_TV_MEETING(26),   		//暂不支持第3方TV会议
	SDK_OEM_ANCT_MISMATCH,  //OEM管理平台与接口企业的企业id不匹配
	
	SDK_VERSION_NOTMATCH(30),	//SDK版本号不匹配
	SDK_USER_EXISTS, //当前用户已经存在
	SDK_USER_NOT_EXISTS, //当前用户不存在
	SDK_LOGINSTATE_ERROR,  //同一个用户第三方帐号在不同终端登录的情况 
	SDK_USER_BEEN_KICKOUT, //用户被另一个终端踢下线
	SDK_ONLY_INVITER(38),	//只有被邀请人才可以加入会议
		
	SDK_USER_EXPIRED(40),   //用户过期
	SDK_PJCODE_NOTFOUND(41), //项目码错误或被禁用
	SDK_PJCODE_CREATEMEETFAILED,  //项目码创建会议失败
	SDK_PJCODE_CALL_NORSP,  //被叫无响应
	SDK_PJCODE_CALL_ERR,  //呼叫错误
	SDK_PJCODE_DEV_BUSY,  //设备占线
	SDK_CUSTOMAUTH_NOINFO(71),  //【没有提供认证接口】
	SDK_CUSTOMAUTH_NOTSUPPORT,  //【OEM不支持登陆认证】
	SDK_CUSTOMAUTH_EXCEPTION,  //【OEM登陆认证异常】
	SDK_CUSTOMAUTH_FAILED,   //【OEM登陆认证失败】
	SDK_TOKEN_AUTHINFOERR(81),   //认证信息格式错误
	SDK_TOKEN_AUTHCHECKERR(83),  //认证信息校验错误 
	SDK_TOKEN_AUTHEXCEPTION,     //认证信息校验异常
	SDK_TOKEN_AUTHINFOTIMEOUT,   //认证信息超时
	SDK_TOKEN_APPIDNOTEXIST,		//AppId不存在或appId已禁用
	SDK_TOKEN_NOTTOKENTYPE,		//不支持的认证方式
	 
	SDK_NOT_LOGIN(500),  //未登陆
	
	//socket异常 
	SDK_SOCKET_ERR,  //socket异常，SDK会自动重连
	SDK_SOCKET_TIMEOUT, //超时
	
	//SSL异常
	SDK_SSL_ERR,				//SSL错误
	
	//加解密异常
	SDK_DATAENCRYPT_ERR,			//数据加密错误
	SDK_DATADECRYPT_ERR,			//数据解密错误
	
	//http异常 
	HTTP_ERR_BEGIN(10000),  
	/**
	 * Codes 10001 to 10998 have no constant and decode to SDK_UNKNOWERR. The send and receive
	 * errors below become 11000 and 11001.
	 */
	HTTP_ERR_END(10999),  
	
	//发送接收错误 
	SDK_SND_DATA_ERR,   //发送数据错误
	SDK_RSP_DATA_ERR,   //返回数据错误
	
	//呼叫错误
	CALL_ERR_BEGIN(20000),
	/**
	 * Numbered upward from 20001, ending with CALL_SENDDATA_TARGETINVALID at 20016.
	 */
	CALL_ERR_UNKNOW, //未知错误
	CALL_ERR_CALL_NOT_FOUND,  //找不到呼叫
	CALL_ERR_CALL_EXIST, //正在呼叫
	CALL_ERR_BUSY, //对方忙 
	CALL_ERR_OFFLINE, //对方不在线
	CALL_ERR_NOANSWER, //对方未应答
	CALL_ERR_PARAM_INVALID, //呼叫参数错误 
	CALL_ERR_USER_NOT_FOUND, //呼叫用户找不到
	CALL_ERR_PWD_INVALID, //未输入密码或密码错误
	CALL_ERR_BUSY_MEETING, //对方已在多方通话中不能再接收呼叫 
	CALL_ERR_REFUSE, //对方拒绝呼叫
	CALL_SEND_FAILED, //发送呼叫失败
	CALL_RSP_DATA_ERR, //呼叫回应数据错误
	CALL_ERR_SESSIONERR, //会话异常
	CALL_ERR_ICEPRXNULL, //呼叫时视频代理为空
	CALL_SENDDATA_TARGETINVALID, //呼叫发送数据时 接收方无效

	//请求队列返回的状态
	RSP_CODE_QUE_ID_INVALID(20100),  //队列编号无效
	RSP_CODE_QUE_NOUSER,              //队列没有用户
	RSP_CODE_QUE_USER_CANCELLED,      //用户取消了排队
	RSP_CODE_QUE_SERVICE_NOT_START,   //服务未启动
	RSP_CODE_QUE_QUEUING,   //多人排队中
	
	SDK_ERR_V2_BEGIN(22200),		//SDKV2接口新增错误码

	/**
	 * Continues from 22200, so SDK_MEET_NOTEXIST_V2 is 22201.
	 */
	SDK_MEET_NOTEXIST_V2,			//会议不存在
	SDK_MEET_PSWD_ERR_V2,			//会议密码错误
	SDK_MEETINGNOTSTART_V2,			//会议未开始
	SDK_MEETINGOVER_V2,				//会议已经结束
	SDK_ONLY_INVITER_V2,			//只允许被邀请人加入会议
	SDK_ONLY_COMPANY_USER,		//企业内部用户不支持使用客户端外链进入会议，如有需要，可通过正式发起会议接口实现
	SDK_GET_WXMINI_TOKEN_EXCEPTION,	//获取微信小程序token异常
	SDK_COMP_WXMINI_CONFIG_NONE,	//小程序配置信息不存在

	SDK_THEME_EMPTY_ERR_V2,			//请提供正确的会议主题
	SDK_MEET_PSWD_LENGTH,			//会议密码长度不正确
	SDK_PERIOD_ENDTIME_EMPTY,		//请提供准确的周期结束时间
	SDK_THEME_LENGTH_EXCEED,		//会议主题长度超过限制
	SDK_PERIOD_ENDTIME_FORMAT_ERR,	//周期会议结束日期格式不正确
	SDK_ORDER_STARTTIME_EMPTY, 		//请提供准确的预约开始时间
	SDK_ORDER_STARTTIME_LESS_CUR,	//预约会议开始时间小于当前时间
	SDK_ORDER_STARTTIME_FORMAT_ERR,	//预约会议开始时间格式错误
	SDK_ORDER_ENDTIME_EMPTY,		//请提供准确的预约结束时间
	SDK_ORDER_ENDTIME_LESS_START,	//预约会议结束时间小于开始时间
	SDK_ORDER_ENDTIME_FORMAT_ERR,	//预约会议结束时间格式错误
	SDK_PERIOD_TYPE_ERR, 			//请提供正确的周期类型
	SDK_PERIOD_ENDTIME_LESS_START,	//周期结束时间小于开始时间
	SDK_ORDER_DURATION_EXCEED,		//周期会议超过1年的使用限制时长
	SDK_HOST_NOTEXIST,				//会议主持人不存在
	SDK_NO_PERMISSION_V2,			//无权限
	SDK_VIDEOWALLLAYOUT_ERR,		//视频墙布局设置错误
	SDK_VIRTUAL_MEMBER_NUM_ERR,		//虚拟会议室人员数量错误
	SDK_MEET_STARTED_OR_ENDED,		//会议已开始或者已结束
	SDK_INVITER_NOTEXIST,			//会议邀请人不存在
	SDK_INVITER_EMPTY,				//需要指定会议邀请人
	SDK_NICKNAMEEMPTY_ERR_V2,		//请提供成员昵称
	SDK_MEMBER_TYPE_ERR,			//成员类型错误
	SDK_NICKNAME_LENGTH,			//成员昵称超过长度
	SDK_MEET_RECORD_EMPTY,			//当前会议不存在云录像
	SDK_ASSISTANT_TOO_MANY,			//为企业或会议设定的协助人数超上限
	SDK_ASSISTANT_NOTEXIST,			//会议协助人不存在
	SDK_QUERY_DURATION_EXCEED,		//查询时间间隔超过指定值

	
	CALL_SENDCMD_LARGE(30000),
	CALL_SENDBUFFER_LARGE,
	CALL_SENDFILE_FILEINERROR,
	CALL_TRANSID_INVALID,
	/**
	 * The explicit 30004 matches what counting from 30000 gives. A constant inserted after
	 * CALL_SENDCMD_LARGE would share a code with this one, and valueOf would return whichever is
	 * declared first.
	 */
	SDK_UNKNOWERR(30004);

	private int value = 0;
	
	/**
	 * Depends on declaration order and on SDK_SUCCESS seeding the counter first.
	 */
	private  MGRSDK_ERR_DEF()    
	{  
		ENUM_BUF.MGRSDK_ERR_DEF_VALUE_BUF ++;
	    this.value = ENUM_BUF.MGRSDK_ERR_DEF_VALUE_BUF;
	} 

	private  MGRSDK_ERR_DEF(int value)    
	{  
	    this.value = value;  
	    ENUM_BUF.MGRSDK_ERR_DEF_VALUE_BUF  = value;
	}  
	
	public int value()    
	{    
	    return this.value;    
	}  

	 
	 /**
	  * Unmatched codes, including any value in an unused gap, map to SDK_UNKNOWERR, code 30004.
	  */
	 public static MGRSDK_ERR_DEF valueOf(int value)  
	 {  
	  	MGRSDK_ERR_DEF temp = MGRSDK_ERR_DEF.SDK_UNKNOWERR;
	  	for(MGRSDK_ERR_DEF tmp : MGRSDK_ERR_DEF.values())
	  	{
	  		if(tmp.value() == value)
	  		{
	  			temp = tmp;
	  			break;
	  		}
	  	}
	  	return temp;  
	 }
	
}
