package com.qualerex.crminterface;

import com.qualerex.crminterface.model.CAMDEV_TYPE;
import com.qualerex.crminterface.model.CAMERA_PARAM_TYPE;
import com.qualerex.crminterface.model.CamAttribute;
import com.qualerex.crminterface.model.CameraInfo;
import com.qualerex.crminterface.model.CameraParams;
import com.qualerex.crminterface.model.IPCamera_AddRslt;
import com.qualerex.crminterface.model.RawFrame;
import com.qualerex.crminterface.model.UsrCamID;
import com.qualerex.crminterface.model.VDefinition_TYPE;
import com.qualerex.crminterface.model.VIDEO_LIST_MODE;
import com.qualerex.crminterface.model.VIDEO_SHOW_SIZE;
import com.qualerex.crminterface.model.VIDEO_WALL_MODE;
import com.qualerex.crminterface.model.VSTATUS;
import com.qualerex.crminterface.model.VideoCfg;
import com.qualerex.crminterface.model.VideoEffects;
import com.qualerex.crminterface.model.VideoSetting;
import com.qualerex.crminterface.model.WINDOW_MODE;

import java.util.List;
import java.util.Map;

/** 
 * 视频相关操作接口类，本接口不提供可被外部引用的public级的构造函数
 */
public final class CRMeetingVideo {
	
	/** 
	 * 本接口不提供可被外部引用的public级的构造函数，默认构造函数已被删除（private修饰）
	 */
	private CRMeetingVideo(){
	}		
	
	/** 
	 * 获取视频帧图片
	 * @param camid 摄像头
	 * @param pImg 返回视频帧
	 * @return  true-获取到有效帧，false-未获取到帧数据
	 */
	public native static boolean GetVideoImg(UsrCamID camid,RawFrame pImg);
	
	/** 
	 * 获取终端的默认摄像头
	 * @param termId 终端ID
	 * @return 默认摄像头
	 */
	public native static UsrCamID getDefCam(short termId);
	
	/** 
	 * 调整摄像头聚焦模式
	 * @see CRMeetingVideo#startAdjustFocusing CRMeetingVideo#stopAdjustFocusing
	 * @param cam 被调整的摄像头
	 * @param bOpen 是否开启
	 */
	public native static void adjustFocusingMode(UsrCamID cam,boolean bOpen);
	
	/** 
	 * 调整摄像头焦距，调整过程需自行调用停止函数 
	 * @param cam 被调整的摄像头
	 * @see CRMeetingVideo#stopAdjustZoom
	 * @param flag 调整方向
	 */
	public native static void startAdjustZoom(UsrCamID cam,int flag);
	
	/** 
	 * 停止摄像头焦距调整 
	 * @see CRMeetingVideo#startAdjustZoom
	 * @param cam 被调整的摄像头
	 */
	public native static void stopAdjustZoom(UsrCamID cam);
	
	/**
	 * 调整摄像头聚焦，调整过程需自行调用停止函数
	 * @param cam 被调整的摄像头
	 * @param flag 聚焦方式
	 */
	public native static void startAdjustFocusing(UsrCamID cam,boolean flag);
	
	/** 
	 * 停止摄像头聚焦调整 
	 * @see CRMeetingVideo#startAdjustFocusing
	 * @param cam 被调整的摄像头
	 */
	public native static void stopAdjustFocusing(UsrCamID cam);
	
	/** 
	 * 调整摄像头方向，需自行调用停止函数
	 * @see CRMeetingVideo#stopAdjustDirection  
	 * @param cam 被调整的摄像头
	 * @param direction 调整的方向
	 */
	public native static void startAdjustDirection(UsrCamID cam, int direction);
	
	/** 
	 * 停止摄像头方向调整 
	 * @see CRMeetingVideo#startAdjustDirection
	 * @param cam 被调整的摄像头
	 */
	public native static void stopAdjustDirection(UsrCamID cam);
	
	/** 
	 * 调整摄像头倾斜
	 * @param cam 被调整的摄像头
	 * @param bOpen 是否开启
	 */
	public native static void adjustTilt(UsrCamID cam, boolean bOpen);
	
	/** 
	 * 添加IP摄像头
	 * @param args 摄像头信息
	 * @return  添加摄像头的返回值,具体请查阅IPCamera_AddRslt
	 */
	public native static IPCamera_AddRslt addIPCamera(String args);
	
	/** 
	 * 删除IP摄像头
	 * @param ip_port 设备ip和端口
	 */
	public native static void deleteIPCamera(String ip_port);
	
	/**
	 * 获取所有IP摄像头
	 * @return  IP摄像头列表
     */
	public native static List<String> getAllIPCameras();

	
	/**
	 * 查看摄像头是否支持云台
	 * @param cam 要查询的摄像头
	 * @return  true： 支持云台转动  false： 不支持云台转动
	 */
	public native static boolean isSupportPTZ(UsrCamID cam);
	
	
	/**
	 * 设置主视频
	 * @param cmd 窗口模式
	 * @param sno 终端号
	 */
	public native static void setMainVideo(WINDOW_MODE cmd,short sno);
	
	/**
	 * 获取主视频终端ID
	 * @return  终端ID
	 */
	public native static short getMainVideoTermID();
	
	/**
	 * 获取主视频摄像头
	 * @return  摄像头ID
	 */
	public native static UsrCamID getMainVideoCam();
	
	/**
	 * 获取主视频窗口模式
	 * @return WINDOW_MODE 窗口模式
	 */
	public native static WINDOW_MODE getMainVideoMode();
	
	/**
	 * 获取主视频状态
	 * @return 视频状态
	 */
	public native static VSTATUS getMainVideoStatus();
	
	/**
	 * 获取视频列表中的摄像头
	 */
	public native static List<UsrCamID> getVideoListCams();
	/**
	 * Every method in this class is a static native. A call throws UnsatisfiedLinkError unless the
	 * library implementing it has been loaded first. This method returns the same VIDEO_WALL_MODE
	 * type that setVideoLayout takes, whereas updateVideWallVideos takes its layout as a String.
	 */
	public native static VIDEO_WALL_MODE getVCurLayout();
	
	/**
	 * 设置视频墙布局
	 * @param eMode 布局模式
	 */
	public native static void setVideoLayout(VIDEO_WALL_MODE eMode);
	
	/**
	 * 设置视频列表模式
	 * @param eSize 视频列表模式
	 */
	public native static void setVideoListMode(VIDEO_LIST_MODE eSize);
	
	/**
	 * 设置视频轮询
	 * @param bOn 是否开启
	 * @param interval 轮询间隔
	 */
	public native static void setVideoPolling(boolean bOn, int interval);
	
	/**
	 * 获取视频轮询状态
	 * @return  true : 开启 false ： 关闭
	 */
	public native static boolean getVideoPollingState();
	
	/**
	 * 获取可观看视频列表
	 * @return 可视频源列表
	 */
	public native static List<UsrCamID> getWatchableVideos();
	
	/**
	 * 打开视频
	 */
	public native static void openVideo(short sno);
	
	/**
	 * 关闭视频
	 */
	public native static void closeVideo(short sno);
	
	/**
	 * 拒绝打开视频
	 */
	public native static void refuseOpenVideo();
	
	/**
	 * 设置可观看视频列表
	 * @param usrIds 可视频源列表
	 * @see CRMeetingVideo#updateVideWallVideos
	 */
	public native static void updateVideoList(List<UsrCamID> usrIds);

	/**
	 * 更新视频墙视频
	 * @param vids 视频列表
	 * @param wall_mode 视频墙布局(WALL_MODE)
	 * @see CRMeetingVideo#updateVideoList
	 */
	public native static void updateVideWallVideos(List<UsrCamID> vids 
													, String wall_mode);

	/**
	 * 获取本地摄像头信息列表
	 */
	public native static List<CameraInfo> getMyCameraInfos();
	
	/**
	 * 设置摄像头参数
	 * @param camId 摄像头ID
	 * @param vs 视频设置
	 */
	public native static void setCamera(short camId,VideoSetting vs);
	
	/**
	 * 设置摄像头
	 * @param usrId 摄像头
	 */
	public native static void setCamera(UsrCamID usrId);
	
	/**
	 * 获取本地摄像头数量
	 */
	public native static int getMyCameraSize();
	
	/**
	 * 获取最大视频数量
	 */
	public native static int getMaxVideoCount();
	
	/**
	 * 是否正在使用多摄像头
	 * @return  true : 是 false ： 否
	 */
	public native static boolean isMuttiCamera();
	
	/**
	 * 获取用户购买的视频清晰度类型
	 * @return 视频清晰度
	 */
	public native static VDefinition_TYPE getUsrBuyType();
	
	/**
	 * 获取视频清晰度
	 * @return 视频清晰度
	 */
	public native static VDefinition_TYPE getVDefinition();
	
	/**
	 * 视频清晰度是否可用
	 * @param eType 视频清晰度
	 */
	public native static boolean isEnableVDefinition(VDefinition_TYPE eType);
	
	/**
	 * 设置视频清晰度
	 * @param eDef 视频清晰度
	 */
	public native static boolean setVDefinition(VDefinition_TYPE eDef);
	
	/**
	 * 是否支持自定义码率
	 */
	public native static boolean supportUDCustomBps();

	
	/**
	 * 设置自定义码率
	 * @param bps 自定义码率
	 */
	public native static void setUDCustomBps(int bps);
	
	/**
	 * 获取自定义码率
	 * @return 自定义码率
	 */
	public native static int getUDCustomBps();
	
	/**
	 * 设置帧率
	 * @param iFPS 帧率
	 */
	public native static void setFPS(int iFPS);
	
	/**
	 * 获取帧率
	 * @return 帧率
	 */
	public native static int getFPS();

	
	/**
	 * 获取视频列表模式
	 * @return VIDEO_LIST_MODE 视频列表模式
	 */
	public native static VIDEO_LIST_MODE getVideoListMode();
	
	/** 
	 * 设定视频效果信息 
	 * @param videoCfg 视频效果
	 */
	public native static void setVideoEffects(VideoEffects videoCfg);
	
	/** 获取视频效果信息*/
	public native static VideoEffects getVideoEffects();
	
	/** 
	 * 设置视频属性
	 * @param attrId 属性ID
	 * @param value 属性值
	 */
	public native static void setVideoAttr(int attrId, CamAttribute value);
	
	/** 
	 * 设置本地视频参数
	 * @param usrId 摄像头
	 * @param fieldname 参数名
	 * @param value 新值
	 */
	public native static void setLocalVideoParam(UsrCamID usrId,String fieldname,String value);
	
	/** 
	 * 获取本地视频参数
	 * @param cam 摄像头
	 */
	public native static String getLocalVideoParams(UsrCamID cam);
	
	/** 
	 * 开始本地音视频设备测试
	 */
	public native static void startLocalSetting();
	
	/** 
	 * 停止本地音视频设备测试
	 */
	public native static void stopLocalSetting();
	
	/**
	 * 设定当前视频设备
	 * @param sid 视频设备ID
	 */
	public native static void setCurrentDev(String sid);
	
	/**
	 * 获取当前视频设备
	 */
	public native static String getCurrentDev();

	
	/**
	 * 设定是否获取视频编码数据
	 * @param bFlag true获取，false 不获取
	 */
	public native static void setGetVideEncDat(boolean bFlag);
	
	/**
	 * 应用层锁定视频配置参数
	 * @param cfg 视频配置参数
	 */
	public native static boolean LockVideoCfg(VideoCfg cfg);
	
	/**
	 * 获取视频锁定配置信息
	 */
	public native static VideoCfg getLockVideoCfg();
	
	/**
	 * 检查摄像头是否可用
	 * @param cam 摄像头
	 * @return 摄像头是否可用 true:可用 false:不可用
	 */
	public native static boolean checkCam(UsrCamID cam);
	
	/**
	 * 批量订阅视频
	 * @param hints 摄像头及其显示尺寸
	 */
	public native static void batSubVideo(Map<UsrCamID, VIDEO_SHOW_SIZE> hints);
	
	/**
	 * 获取摄像头的订阅尺寸
	 */
	public native static VIDEO_SHOW_SIZE subSize(UsrCamID cam);
	
	/**
	 * 创建自定义摄像头
	 * @param name 生成摄像头名称
	 * @param w 图像宽
	 * @param h 图像高
	 * @param fps 帧率
	 * @param pixfmt 图像像素格式
	 * @return  创建的自定义摄像头ID
	 */
	public native static String createCustomCam(String name, int w, int h, int fps, String pixfmt);
	
	/**
	 * 写入自定义格式摄像头数据
	 * @param camId 即 createCustomCam返回的字符串
	 * @param dat 图像数据
	 * @param len 数据长度
	 */
	public native static void inputCustomCamDat(String camId, byte[] dat, int len);
	
	/**
	 * 销毁自定义摄像头
	 */
	public native static void destroyCustomCam(String camId);
	
	/**
	 * 创建屏幕资源
	 * @param name 生成屏幕资源名称
	 * @param fps 目标帧率
	 */
	public native static String createScreenCam(String name, int fps);
	
	/**
	 * 更新采集策略
	 * @param id 屏幕资源ID
	 * @param fps 目标帧率
	 */
	public native static boolean updateScreenCam(String id, int fps);
	
	/**
	 * 销毁屏幕资源
	 */
	public native static void destroyScreenCam(String id);
	
	/**
	 * 开启/关闭视频墙
	 */
	public native static void startVideoWall(boolean on);
	
	/**
	 * 视频墙是否开启
	 */
	public native static boolean isVideoWallStart();
	
	/**
	 * 是否显示广告
	 */
	public native static boolean isShowAdvertisement();
	
	/**
	 * 获取摄像头显示序号
	 */
	public native static int getCamShowNo(UsrCamID camID);
	
	/**
	 * 获取视频墙布局下的显示尺寸
	 */
	public native static VIDEO_SHOW_SIZE getShowSizeByWallLayout(UsrCamID camId, boolean bdistortion);

	/**
	 * 获取摄像头参数值
	 */
	public native static void getCameraParams(UsrCamID cam, CAMERA_PARAM_TYPE eType, CameraParams r);
	
	/**
	 * 设置摄像头参数值
	 */
	public static native void setCameraParamsVal(UsrCamID cam, CAMERA_PARAM_TYPE eType, int val);
	
	/**
	 * 获取视频属性
	 */
	public native static CamAttribute getVideoAttr(int attrId);
	
	/**
	 * 摄像头是否支持参数
	 */
	public native static boolean isSupportParams(UsrCamID cam,  CAMERA_PARAM_TYPE eType);

	/**
	 * 获取设备SID列表
	 */
	public native static List<String> getDevSIds(boolean hascustom);
	/**
	 * 根据设备SID获取设备名称
	 */
	public native static String getDevNameBySId(String memo);
	
	/**
	 * 设置是否开启多摄像头
	 */
	public native static void setMultiCamera(boolean use, List<String> devids);

	/**
	 * 获取终端视频设置
	 */
	public native static void getVideoSetting(short sno);
	
	/**
	 * 获取设备最大清晰度
	 */
	public native static VDefinition_TYPE getDevMaxVType(List<String> dev_sids);

	/**
	 * 根据设备SID获取摄像头ID
	 */
	public native static short getCamIdByDevSId(String dev_sid);
	
	/**
	 *  根据摄像头ID获取设备SID
	 */
	public native static String getDevSIdByCamId(short cid);
	/**
	 * The return type is a package-private enum. Callers outside this package can invoke this
	 * public method but cannot declare a variable of type CAMERA_STATE.
	 */
	public native static CAMERA_STATE getDevState(String sid);
	
	/**
	 * 获取终端的摄像头信息
	 */
	public native static void getCameraInfos(short sno, List<CameraInfo> reCamInfo);
	
	/**
	 * 获取终端已打开的摄像头列表
	 */
	public native static void getOpenedCams(short sno, List<UsrCamID> reCams);

	/**
	 * 设备类型判断
	 */
	public native static CAMDEV_TYPE getCamDevType(int cam);
	
	/**
	 * Values of this enum are returned by native code, which the Java compiler does not check, so
	 * renaming a constant is not caught at compile time. ordinal() and compareTo follow
	 * declaration order, so reordering the constants changes their results as well.
	 */
	enum CAMERA_STATE{
		/**
		 * First constant, ordinal 0.
		 */
		CAM_NOT_OPEN      ,
		/**
		 * Lies between not open and opened: opening has begun but has not finished.
		 */
		CAM_OPENING        ,
		/**
		 * Last constant, ordinal 2. The trailing comma and the semicolon after the brace are both
		 * legal and have no effect.
		 */
		CAM_OPENED         ,
	};
}
