/*
 * Error codes grouped in numbered ranges: general codes from 0, network from 100, microphone and
 * speaker from 200, and login and server codes from 300. Each code is assigned while the constants
 * are built in declaration order during class initialization, using a static counter field on
 * ENUM_BUF. value() reports the stored code, and valueOf(int) searches the constants for it.
 */
package com.qualerex.crminterface.model;

public enum MEETSDK_ERR_DEF
{
		MEETSDK_NOERR(0), 		//成功
		MEETSDK_UNKNOWERR,   	//未知错误        
		MEETSDK_OUTOF_MEM ,		//内存不足
		MEETSDK_INNER_ERR , 	//SDK内部错误
		MEETSDK_MISMATCHCLIENTVER,	//版本不匹配
		
		MEETSDK_MEETPARAM_ERR,  // 参数非法
		MEETSDK_VOICEENG_INITFAILED, //音频初始化失败
		MEETSDK_PARAM_LENERR,        //参数长度错误

		
		//100 -- 200 之间为网络相关错误
		MEETSDK_NETWORK_INITFAILED(100),   //网络初始化失败
		MEETSDK_NO_SERVERINFO,     //无服务器信息，即会议创建失败
		MEETSDK_NOSERVER_RSP,      // 服务器无响应
		MEETSDK_CREATE_CONN_FAILED,  //与服务器建链失败
		MEETSDK_SOCKETEXCEPTION,	//网络连接异常 
		MEETSDK_SOCKETTIMEOUT,	//网络连接超时 
		MEETSDK_FORCEDCLOSECONNECTION,	//被服务器强制关闭连接
		MEETSDK_CONNECTIONLOST,			//连接断开/中止(如果还未退出会议，SDK会自动重连服务器)
		
		
		//200 -- 300之间为MIC、SPK相关错误
		MEETSDK_MIC_NORIGHT(200),    //麦克风权限不足
		MEETSDK_MIC_BEING_USED,    //麦克风正被占用
		MEETSDK_MIC_UNKNOWERR,     //麦克风未知错误
		
		MEETSDK_SPK_NORIGHT,    //扬声器权限不足
		MEETSDK_SPK_BEING_USED,    //扬声器正被占用
		MEETSDK_SPK_UNKNOWERR,     //扬声器未知错误
		
		//==================以下为服务端错误信息=======================//
		//300 -- 400之间为登陆相关的错误码
		MEETSDK_ALREADYLOGIN(300), 	    //已经登陆过，不能重复登陆
		MEETSDK_GETMEETINFO_FAILED,         //获取会议信息失败
		MEETSDK_SERVER_EXCEPTION,           //服务端异常
		
		
		//错误代码不要和服务器错误代码冲突
		//详细错误信息
		MEETSDK_CONFIDERROR,		//无效的会议号
		MEETSDK_CONFENDEDERROR,         //会议已结束
		MEETSDK_AUTHERROR,              //进入会议认证失败
		MEETSDK_ROOMLOCKEDERROR,		//会议已被锁定
		MEETSDK_NICKNAMEERROR,          //无效的昵称
		MEETSDK_NICKNAMEDUPLICATEDERROR,  //昵称重复
		MEETSDK_NOTPERMITERROR,           //不允许登陆
		MEETSDK_MEMBEROVERFLOWERROR,      //会议人数超限
		MEETSDK_BALANCELESSERROR,         //企业余额不足
		MEETSDK_PINERROR,					//会议密码错误
		MEETSDK_FIELDDUPLICATEDERROR,		//关键字重复
		MEETSDK_INVITEEDUPLICATEDERROR,    //被邀请人重复，云录会议中可能出现
		MEETSDK_INVITEENOTFOUNDERROR,     //找不到被邀请人，云录会议中可能出现
		MEETSDK_INVALIDTERMTYPEERROR,		//非法的终端类型
		MEETSDK_NOPSTNHOSTERROR,			//没有正确的PSTN服务器
		MEETSDK_RESOURCEALLOCATEERROR,    //调度资源失败，
		
		MEETSDK_ONLYINVITEECANLOGIN,  //只有被邀请人可以登录
		
		MEETSDK_MEMBERALREADYINMEET,  //用户ID+终端类型已经存在
		
		MEETSDK_NORESOURCEFORMIC,  //无法为麦克风分配资源
		MEETSDK_OPERATION_FAILED,  //执行失败
		MEETSDK_CANNOT_BORADCAST,     //不是主讲人，主持人，联席主持人，无法签发邀请进入广播模式，副讲人无法进入广播模式
		MEETSDK_CANNOT_INTERACTBORADCAST,	//广播人数已满，不能进入观众互动广播模式
		MEETSDK_CONFCANNOT_INTERACTBORADCAST,	//会议不允许观众互动广播
		MEETSDK_CONTAIN_SENSITIVEWORDS,	//含有敏感字符串
		
		MEETSDK_RECORDFILE_STATE_ERR,				//云录状态非法(可能是还在处理中)
		MEETSDK_RECORDFILE_NOT_EXIST,				//录像文件不存在
		MEETSDK_RECORDFILE_UPLOAD_FAILED,			//录像文件上传失败
		MEETSDK_RECORDFILE_DEL_FAILED,				//录像文件删除失败
		MEETSDK_CONFMEMBER_OVERFLOW,				//会议中人数过多，使用绣像模式
		MEETSDK_SEVICE_NOTENABLED,                 //公司未开通该服务
		
		MEETSDK_SCREEN_IS_SHARING,                 //请先停止共享屏幕，再重试
		MEETSDK_MEMBER_NOT_EXIST,                   //对端不存在，可能登出了
		MEETSDK_GOTO_WAITINGROOM,                   // 断线重练时，会议正在进行候会厅逻辑，需要发起会议加入功能，走正常逻辑回到会议
		MEETSDK_SRVRECORDSTARTED,                     //服务器录制模式开启中
		MEETSDK_NEEDRELOGIN,							//需要重新登陆
		MEETSDK_ALREADYSHARED,                          //成员已经被其他人在共享了
		MEETSDK_THIRDPARTYLIVEISON,                   //直播正在进行中
		MEETSDK_EXCEEDTHECAPACITYLIMIT;               //超上限
		
		/**
		 * Numeric error code set once by a constructor; it matches ordinal() only up to
		 * MEETSDK_PARAM_LENERR at 7, after which the jump to 100 makes them differ.
		 */
		private int value ;
		
		/**
		 * Stores the given code and resets the shared counter to it, so the implicit constants
		 * that follow continue from here; MEETSDK_NETWORK_INITFAILED(100) makes
		 * MEETSDK_NO_SERVERINFO 101.
		 */
		private  MEETSDK_ERR_DEF(int value)    
		{  
		    this.value = value;  
		    ENUM_BUF.MEETSDK_ERR_DEF_VALUE_BUF  = value;
		}  
		
		/**
		 * Increments the counter before storing it, so each implicit constant is one above the
		 * previous one. This depends on enum constants being constructed strictly in declaration
		 * order, and on the first constant setting the counter explicitly to 0.
		 */
		private  MEETSDK_ERR_DEF()    
		{  
			ENUM_BUF.MEETSDK_ERR_DEF_VALUE_BUF ++;
		    this.value = ENUM_BUF.MEETSDK_ERR_DEF_VALUE_BUF;  
		}  
		
		 public int value()    
		{    
		     return this.value;    
		}   
		
		
		/**
		 * Linear search over all constants; a code with no match, such as 8 or 99, returns
		 * MEETSDK_UNKNOWERR, whose code is 1.
		 */
		private static MEETSDK_ERR_DEF valueOf(int value)  
		 {  
		  	MEETSDK_ERR_DEF temp = MEETSDK_ERR_DEF.MEETSDK_UNKNOWERR;
		  	for(MEETSDK_ERR_DEF tmp : MEETSDK_ERR_DEF.values())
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
