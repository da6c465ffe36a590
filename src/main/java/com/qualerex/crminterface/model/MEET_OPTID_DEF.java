/*
 * Meeting option identifiers that carry no fields or methods of their own, so their only numeric
 * form is the built-in ordinal(), fixed by declaration order with OPTID_VIDEO as 0.
 */
package com.qualerex.crminterface.model;

public enum MEET_OPTID_DEF
{
	OPTID_VIDEO,                                //视频操作
	OPTID_AUTO_MUTE,                           //进会自动静音
	OPTID_AUTO_OPEN_CAMERA,                    //进会自动开摄像头
	OPTID_AUTO_MUTE_HOST,                      //进会仅主持人会能听见自己
	
	
	OPTID_AUTO_AUDIO,                          //进会自动听见别人
	OPTID_CAN_OPEN_AUDIO,                      //与会人员是否可以用音频功能
	OPTID_CAN_OPENCLOSE_CAMERA,                //与会人员可以打开自己的摄像头
	OPTID_PSTN_CALL,                           //PSTN呼叫
	OPTID_END_WHEN_HOST_EXIT,                  //主持人退出结束会议
	OPTID_ONLY_INVITE_CAN_LOGIN,               //只有被邀请人才可以进入会议 
	/**
	 * These two options have no description but still occupy ordinals 10 and 11, so removing them
	 * would renumber every later option.
	 */
	OPTID_PLAY_APPLAUSE,   
	OPTID_PLAY_ENTRANCEANDEXITTONE,
	OPTID_PUBLIC_CHAT,                         //公聊
	OPTID_PRIVATE_CHAT,                        //私聊
	
	OPTID_CAN_SEE_EACH_OTHER,                  //与会人员可以看见对方
	OPTID_ALLOW_MODIFY_NICKNAME,               //允许用户进入会议后修改自己的昵称
	OPTID_CAN_OPEN_CAMERA,                     //与会人员可以开启摄像头
	OPTID_IM_CAN_PIC,                          //聊天允许发图片
	OPTID_IM_CAN_URL,                          //聊天允许发链接
	
	OPTID_UPLOAD_FILE,                           //会议中允许上传文件
	OPTID_MEET_RECORD,                           //会议中允许录音
	OPTID_WB_CREATE,                             //会议中允许操作白板
	OPTID_WB_SAVE,                               //会议中允许保存白板
	OPTID_MIC_USE_LOCAL,							//企业的付费点
	OPTID_CAMERA_USE_LOCAL,                        //企业的付费点
	OPTID_ALLOW_MARK,                            //允许会议中使用画笔功能
	OPTID_ALLOW_SHARE,                           //让与会者有能力共享屏幕
	OPTID_SCREENSHARE_WATERMARK,                  //允许屏幕共享添加水印
	/**
	 * Declared last, so its ordinal, 28, equals the number of options listed before it; adding
	 * options only above it keeps that true.
	 */
	OPTID_DEF_BUTT
}
