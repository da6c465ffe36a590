/*
 * Receives management events through public methods with empty bodies, which a subclass overrides
 * as needed. Because each body is a no-op, any event a subclass does not override has no effect.
 * Most operations come as a pair: a success method carrying the result, and a failure method
 * carrying an MGRSDK_ERR_DEF code. There are also notify methods. The only state is an atomic flag
 * that starts false.
 */
package com.qualerex.crminterface;

import com.qualerex.crminterface.model.LoginRsp;
import com.qualerex.crminterface.model.MGRSDK_ERR_DEF;
import com.qualerex.crminterface.model.MeetInfo;
import com.qualerex.crminterface.model.UserStatus;
import com.qualerex.crminterface.model.VoteInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用户管理回调接口，用以接收对应事件。
 */
public class CRMeetingMgrCallback {
	
	/**
	 * Starts false; AtomicBoolean lets subclasses read and change the flag from different threads
	 * without extra locking.
	 */
	protected AtomicBoolean mBActived = new AtomicBoolean(false);
	
    /**
     * 日志配置信息
     * @param strCfg 配置信息，JSON串
     */
    public void logCfgInfo(String strCfg){}
    
    /**
     * 错误通知
     * @param err MGRSDK_ERR_DEF错误码
     */
    public void lineOff(MGRSDK_ERR_DEF err){}
    

    
    //登录
    public void loginSuccess(LoginRsp rslt,String extra){}
    /**
     * Unlike the other failure methods, login failure also receives a string map alongside the
     * error code.
     */
    public void loginFailed(MGRSDK_ERR_DEF err,Map<String,String> rslt,String extra){}
    
    //退出
    public void logoutSuccess(){}
    public void logoutFailed(MGRSDK_ERR_DEF err){}
    
    //创建会议
    public void createMeetingSuccess(MeetInfo meetinfo,String extra){}
    public void createMeetingFailed(MGRSDK_ERR_DEF err,String extra){}
    
    //会议通知
    public void notifyCallByMeetingInfo(String sTksn, String CallerName, String CallerNum, MeetInfo meetinfo,String extra){}

    
    //结束会议
    public void destroyMeetingRslt(MGRSDK_ERR_DEF err,String extra){}
    
    //获取会议信息
    public void getMeetingSuccess(List<MeetInfo> meetinfo,String extra){}
    /**
     * Failure counterpart of getMeetingSuccess, which delivers a list of meetings rather than a
     * single MeetInfo.
     */
    public void getMeetingFailed(MGRSDK_ERR_DEF err,String extra){}
    
    //获取会议信息by sTksn
    public void getMeetingInfo(MeetInfo meetinfo,String extra){}
    /**
     * The Ex suffix marks the error variant of a response pair; this one reports a failed lookup
     * whose success arrives in getMeetingInfo.
     */
    public void getMeetingInfoEx(MGRSDK_ERR_DEF err,String extra){}
    
    //密码设置
    public void MeetingPassWord(String sTksn,String password){}
    /**
     * Error variant of the password setting, whose success delivers the sTksn and the password.
     */
    public void MeetingPassWordEx(MGRSDK_ERR_DEF err,String extra){}
    
    /**
     * Takes a HashMap rather than the Map interface, so an override must declare the concrete type
     * to match the signature.
     */
    public void checkUpdateRsp(HashMap<String,String> map,String extra){}
    public void checkUpdateEx(MGRSDK_ERR_DEF err,String extra){}
    
    //反馈
    public void feedbackSuccess(String extra){}
    
    //获取同事集中的用户信息
    public void getContactRsp(String contact,String extra){}
    public void getContactEx(MGRSDK_ERR_DEF err,String extra){}
    
    //修改用户信息
    public void modifyUserInfoRsp(String extra){}
    public void modifyUserInfoEx(MGRSDK_ERR_DEF err,String extra){}
    
    //修改会议
    
    public void modifyMeetingSuccess(String extra){}
    
    /**
     * Modify-meeting success carries only the extra string; no MeetInfo is passed back.
     */
    public void modifyMeetingFailed(MGRSDK_ERR_DEF err,String extra){}
 
    
    //开始会议
    public void startMeetingRsp(String sTksn,String extra) {}
    public void startMeetingEx(MGRSDK_ERR_DEF err,String extra){}
    
    /**
     * Starting by ID and starting by URL each have their own response pair, both returning an
     * sTksn string on success.
     */
    public void startMeetingByIDRsp(String sTksn,String extra) {}
    public void startMeetingByIDEx(MGRSDK_ERR_DEF err,String extra){}


    
    public void startMeetingByURLRsp(String sTksn,String extra) {}
    public void startMeetingByURLEx(MGRSDK_ERR_DEF err,String extra){}
    
    //设备绑定
    public void queryBindDeviceRsp(String sBrand, String extra) {}
    public void queryBindDeviceEx(MGRSDK_ERR_DEF err,String extra){}
    
    /**
     * 投影设备绑定通知
     * @param bBind 绑定标志
     */
    public void notifyProjection(int bBind) {}
    
    
    //呼叫
    public void callRsp(String sTksn, String d){}
    /**
     * Call-related error methods take sTksn before the error code, so a handler can tell which
     * terminal the failure concerns.
     */
    public void callEx(String sTksn, MGRSDK_ERR_DEF err,String d){}
    
    /**
     * 对方取消呼叫
     * @param sTksn 对方终端sid
     * @param extra 扩展信息
     */
    public void notifyCancelCall(String sTksn, String extra) {}
    
    /**
     * 通知对方接受邀请
     * @param sTksn 发起端终端sid
     * @param mi 会议信息
     * @param extra 扩展信息
     */
    public void notifyAcceptCall(String sTksn, MeetInfo mi, String extra) {}
    
    /**
     * 通知对方拒绝接受邀请
     * @param sTksn 拒绝端终端sid
     * @param err 拒绝端原因
     * @param extra 扩展信息
     */
    public void notifyDeclineCall(String sTksn,MGRSDK_ERR_DEF err, String extra) {}
    
    /**
     * 通知对方中止邀请
     * @param sTksn 发起端终端sid
     * @param reason 原因
     */
    public void notifyReleaseCall(String sTksn, String reason) {}
    
    /**
     * Accept, decline and release each get a response and error pair with the same shape as
     * callRsp and callEx.
     */
    public void acceptCallRsp(String sTksn, String d){}
    public void acceptCallEx(String sTksn, MGRSDK_ERR_DEF err,String d){}
    
    public void declineCallRsp(String sTksn, String d){}
    public void declineCallEx(String sTksn, MGRSDK_ERR_DEF err,String d){}
    
    public void releaseCallRsp(String sTksn, String d){}
    public void releaseCallEx(String sTksn, MGRSDK_ERR_DEF err,String d){}
    
    //被动与上层网关交互
    
    /**
     * 通知对方发起加入会议请求
     * @param sTksn 会议ID.
     * @param memo 呼叫备注
     */
    public void notifyCallByCallerMemo(String sTksn,String CallerName,String CallerNum, String memo,String extra){}
    /**
     * The invitation pairs take no arguments, so an override learns only that the event happened.
     */
    public void invitationRsp(){}
    public void invitationEx(){}
    
    
    public void acceptInvitationRsp(){}
    public void acceptInvitationEx(){}
    
    public void declineInvitationRsp(){}
    public void declineInvitationEx(){}
    
    public void cancleInvitationRsp(){}
    public void cancleInvitationEx(){}

    
    //用户列表回调
    public void startStatusPushRsp(){}
    public void startStatusPushEx(){}
    
    public void stopStatusPushRsp(){}
    public void stopStatusPushEx(){}
    
    /**
     * Delivers a whole list for sTksn, while notifyStatusUpdate below delivers changes one
     * UserStatus at a time.
     */
    public void getUserStatusRsp(String sTksn, List<UserStatus> us,String extra){}
    public void getUserStatusEx(MGRSDK_ERR_DEF err,String extra){}
    public void notifyStatusUpdate(UserStatus us){}
    public void notifyKickoutUser(String sTksn) {}
    
    //会中投票
    public void getVoteInfoSuccess(List<VoteInfo> vi,String extra){}
    public void getVoteInfoFail(MGRSDK_ERR_DEF err,String extra){}

}
