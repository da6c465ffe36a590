/*
 * Holds string keys that name conference and member information fields, plus a few constant values
 * stored under some of those keys. Every member is a public static final String, and the class has
 * no state or methods. Callers pass these constants in place of literal text, so changing a
 * constant's string changes the key or value that every caller sends or reads.
 */
package com.qualerex.crminterface.model;

//会议信息字段名
public class CONF_INFO_DEF {
    public final static String CONFINFO_SUBJECT = "subject"; //会议主题
    public final static String CONFINFO_URL = "url";//会议邀请页面地址
    public final static String CONFINFO_URLPIC = "urlpic";//微信邀请页面分享图片
    public final static String CONFINFO_PSTNNOTICE = "pstnnotice";//PSTN接入信息
    public final static String CONFINFO_HOTLINE = "hotline";//客服热线
    public final static String CONFINFO_ROOM_SIZETYPE = "roomsizetype";//会议室人数限制
    public final static String CONFINFO_VIDEO_ENABLE = "video"; //是否开启视频
    public final static String CONFINFO_VIDEO_MONITOR = "vmonitor"; //视频监控功能
    public final static String CONFINFO_COMPANY_ID = "compid"; //公司ID
    public final static String CONFINFO_PSTNNUM = "pstnnum"; //PSTN号码
    public final static String CONFINFO_CONFPWD = "confpwd"; //参会密码
    public final static String CONFINFO_HOSTPWD = "hostpwd"; //主持密码
    public final static String CONFINFO_PSTNPWD = "pstnpwd"; //PSTN密码
    public final static String CONFINFO_SCHEDULETIME = "scheduletime"; //预约时间
    /**
     * The key text is anctType; use this constant rather than retyping the string.
     */
    public final static String MINFO_ACNTTYPE = "anctType"; //帐号类型
    public final static String MINFO_WDTXDTYPE = "WDTXDType"; //微点通讯录类型
    /**
     * This and the next constant are values for the MINFO_WDTXDTYPE entry, not keys: "2" selects
     * user mode and "1" selects administrator mode.
     */
    public final static String WDTXDTYPE_USER = "2"; //微点通讯录用户模式
    public final static String WDTXDTYPE_ADMIN = "1"; //微点通讯录管理员模式
    /**
     * Has the same text, uilock, as CONFINFO_UI_LOCK, so both constants address the same entry and
     * either may be used.
     */
    public final static String CONFINFO_UI_LOCKSTATUS = "uilock"; //会议室锁会议信息
    public final static String CONFINFO_VIDEOLIST_MODE = "vlistmode"; //视频列表模式设置
    public final static String CONFINFO_VIDEOLIST_CAMS = "vlistcams"; //视频列表摄像头数量限制(人数)
    /**
     * The constant is spelled CONFINEO_HIFPS_VALUE and its key text is hi_fps; search for that
     * exact name.
     */
    public final static String CONFINEO_HIFPS_VALUE = "hi_fps";	//视频列表高帧率视频路数
    public final static String CONFINFO_MAX_VIDEOUIS = "maxvuis"; //最大视频显示路数（包含自己）
    public final static String MINFO_ALLCAMS = "allCams"; //全部摄像头信息
    public final static String MINFO_OPENEDCAMIDS = "openedCamIDs"; //摄像头打开成员
    public final static String CONFINFO_UI_LOCK = "uilock"; //会议室锁定功能状态
    public final static String CONFINFO_SHARE_CFG = "share_cfg"; //共享内容配置
    public final static String CONFINFO_SCREEN_SHARE = "screen_share"; //屏幕共享
    public final static String CONFINFO_FILE_SHARE = "file_share"; //文件共享
    public final static String CONFINFO_MEDIA_PLAY = "media_play"; //媒体共享
    public final static String CONFINFO_VIDEOWALL_LAYOUT = "vwalllo"; //视频列表排版
    public final static String CONFINFO_VIDEO_LUBO = "lubo"; //视频列表是否视频轮播
    public final static String CONFINFO_WHITE_BOARD = "whiteboard"; //是否开启白板
    public final static String CONFINO_MEET_STARTTIME = "start_time";	//会议开始时间
    public final static String MINFO_PSTNIVR = "ivr"; //是否共享pstn接入信息
    /**
     * This is a value for the MINFO_PSTNIVR entry rather than a key; "1" is the yes value.
     */
    public final static String PSTNIVR_YES = "1";
    public final static String CONFINFO_USE_PHONE = "use_phone"; //是否需要手机号绑定
    public final static String CONFINFO_SHOW_LIVE = "show_live"; //是否开启直播
    public final static String CONFINFO_OMNIDIRECTIONAL_MIC = "omnidirectional_mic";	//是否全向麦
    public final static String CONFINFO_ISDEMO = "isdemo";	// 是否为自助会议
    public final static String CONFINFO_ISFIX = "isfixed";	// 是否为固定会议
    public final static String CONFINFO_ISTEST = "istest";	// 是否为测试会议
    public final static String CONFINFO_HD = "hd";	// 是否为高清模式
    public final static String CONFINFO_MEET_MODE = "meeting_mode";	// 会议类型
    public final static String CONFINFO_SRV_RECORD = "srv_record";	// 是否开启录制
    public final static String CONFINFO_USER_NETDISK_ENABLE = "user_net_disk";	// 是否开启网盘
    public final static String CONFINFO_COMP_NETDISK_ENABLE = "comp_net_disk";	// 是否开启企业网盘
    public final static String CONFINFO_PRIVATE_FILE_SERVER = "privfs";	// 是否启用私有服务
    public final static String CONFINFO_MEETING_INFO = "meeting_info";	// 会议信息
    public final static String CONFINFO_OEMKEY = "oem_key";	// OEM键值
    public final static String CONFINFO_VIDEO_CUSTOM_BPS = "video_custom_bps";	// 是否启用自定义码率
    public final static String CONFINFO_AGENDA = "agenda";	// 会议议程
    public final static String CONFINFO_DOCUMENT_SHOW = "document_show";	// 文档显示
    /**
     * The key text is vpu_supportd_dec, which has a different form from the neighbouring
     * vpu_support_enc; use the constant and do not retype it.
     */
    public final static String CONFINFO_VIDEO_VPU_SUPPORT_DEC = "vpu_supportd_dec";	// VPU是否支持视频解码
    public final static String CONFINFO_VIDEO_VPU_SUPPORT_DEC_DEV = "vpu_support_dec_dev";	// VPU支持解码
    public final static String CONFINFO_VIDEO_VPU_UNSUPPORT_DEC_DEV = "vpu_unsupport_dec_dev";	// VPU不支持解码
    public final static String CONFINFO_VIDEO_VPU_SUPPORT_ENC = "vpu_support_enc";	// VPU是否支持视频编码
    public final static String CONFINFO_VIDEO_VPU_SUPPORT_ENC_DEV = "vpu_support_enc_dev";	// VPU支持编码
    public final static String CONFINFO_VIDEO_VPU_UNSUPPORT_ENC_DEV = "vpu_unsupport_enc_dev";	// VPU不支持编码
    public final static String CONFINFO_FUNC_VIDEOWALL = "videowall";	// 视频墙功能
    public final static String CONFINFO_EXTTAB_URL = "exttaburl";
    public final static String CONFINFO_PRIVTAB_INFO = "privtabinfo";
    public final static String CONFINFO_MULTI_CAMERAS = "multiple_cameras";	// 是否启用多摄像头
    public final static String CONFINFO_SRV_RECORDSTATE = "srv_record_state";	// 获取录制状态
    public final static String CONFINFO_SVR_RECORDOWNER = "svr_record_owner";	// 获取录制者ID
    public final static String CONFINFO_SRV_RECORDCFG = "srv_record_cfg";	// 获取服务器录制配置
    public final static String CONFINFO_INVITE = "invite";	// 邀请与会人员
    public final static String CONFINFO_ANSWER_QUESTION = "answer_question";	// 答疑
    public final static String CONFINFO_SUPPORT_BRIDGE = "bridge";
    public final static String CONFINFO_SUPPORT_VLIST = "vlist";
    public final static String CONFINFO_SUPPORT_SIP = "is_sip";
    public final static String CONFINFO_SHOW_MAIN_AD = "main_ad";
    public final static String CONFINFO_CONFIRM_AUTOEND_TYPE = "autoend";	// 结束会议自定义时间
    public final static String CONFINFO_SIGNIN = "signinurl";	// 签到地址
}
