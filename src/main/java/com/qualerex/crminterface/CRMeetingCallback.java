/*
 * Collects the meeting SDK's event handlers as plain public void methods of one class, which a
 * listener extends, overriding just the events it handles. Events carry their data only as
 * arguments and each handler returns void, so nothing a handler works out flows back through its
 * result. The one piece of state is mBActived, an AtomicBoolean whose reads and writes need no
 * lock. Matching is by exact signature, so a subclass method that differs in name, letter case or
 * any parameter type declares a new method instead of overriding, and @Override turns that into a
 * compile error.
 */
package com.qualerex.crminterface;

import android.graphics.Rect;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.qualerex.crminterface.model.ASTATUS;
import com.qualerex.crminterface.model.AUDIO_SIDE_TYPE;
import com.qualerex.crminterface.model.CLOSEHD_REASON;
import com.qualerex.crminterface.model.COVER_INFO;
import com.qualerex.crminterface.model.Contact;
import com.qualerex.crminterface.model.DelayInfo;
import com.qualerex.crminterface.model.DirNode;
import com.qualerex.crminterface.model.DiskSummary;
import com.qualerex.crminterface.model.DocConvertResponse;
import com.qualerex.crminterface.model.ERR_TYPE;
import com.qualerex.crminterface.model.ElementID;
import com.qualerex.crminterface.model.InIMMsgInfo;
import com.qualerex.crminterface.model.LIVE_STATE;
import com.qualerex.crminterface.model.LocMemberData;
import com.qualerex.crminterface.model.MEDIA_STOP_REASON;
import com.qualerex.crminterface.model.MEETSDK_ERR_DEF;
import com.qualerex.crminterface.model.MIXER_ERR_TYPE;
import com.qualerex.crminterface.model.MIXER_STATE;
import com.qualerex.crminterface.model.MeetingAttr;
import com.qualerex.crminterface.model.NDD_EXCEPTION;
import com.qualerex.crminterface.model.NETDISK_TYPE;
import com.qualerex.crminterface.model.OutIMMsgInfo;
import com.qualerex.crminterface.model.OutputInfo;
import com.qualerex.crminterface.model.PageData;
import com.qualerex.crminterface.model.RemoteAudioInfo;
import com.qualerex.crminterface.model.SC_CMD_DEF;
import com.qualerex.crminterface.model.SYNC_MODE;
import com.qualerex.crminterface.model.ScreenMarkData;
import com.qualerex.crminterface.model.ScreenShareCfg;
import com.qualerex.crminterface.model.ScreenShareInfo;
import com.qualerex.crminterface.model.ShareState;
import com.qualerex.crminterface.model.Size;
import com.qualerex.crminterface.model.SvrBroadcastCfg;
import com.qualerex.crminterface.model.TabID;
import com.qualerex.crminterface.model.UsrCamID;
import com.qualerex.crminterface.model.VIDEO_WALL_MODE;
import com.qualerex.crminterface.model.VSTATUS;
import com.qualerex.crminterface.model.VideoSetting;
import com.qualerex.crminterface.model.VideoStreamStatic;
import com.qualerex.crminterface.model.WBElementData;
import com.qualerex.crminterface.model.WBElementPos;
import com.qualerex.crminterface.model.WB_ROTATE_TYPE;
import com.qualerex.crminterface.model.WB_SCALE_TYPE;
import com.qualerex.crminterface.model.WhiteBoardDescribe;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 会议回调接口，用以接收对应事件。
 */
public class CRMeetingCallback {

	/**
	 * Starts false. MeetingCallback sets it on registration and skips inactive listeners. Every
	 * method below has an empty body, so any event a subclass does not override is dropped.
	 */
	protected AtomicBoolean mBActived = new AtomicBoolean(false);

    /**
     * No hook here declares a checked exception, so an override cannot declare one either;
     * anything it throws must be unchecked.
     */
    public void notifySpeakerChanged(int speakType){}
    public void feedbackSuccess(String cookie){}
    public void logCfg(String cfg){}
    public void needUpdateClientVer(String ver){}
    public void loginSuccess(){}
    /**
     * A separate hook from loginSuccess with the same empty shape; neither calls the other, so a
     * subclass that wants both must override both.
     */
    public void afterLoginSuccess(){}
    public void loginFailed(MEETSDK_ERR_DEF err, String subInfo){}
    public void endMeetResult(MEETSDK_ERR_DEF err){}
    public void meetStoped(){}
    public void beenKickout(short operID, String reason){}
    public void confirmAutoEnd(int nSeconds){}
    public void cancelAutoEndRslt(MEETSDK_ERR_DEF err){}
    public void autoEndCancelled(){}
    public void systemDropped(){}
    public void netState(int level){}
    public void voiceState(int level){}
    public void loginStateChanged(){}
    public void notifyJoinSubMeeting(short operId, String subMeetInfo){}
    /**
     * Actor values arrive as char, an unsigned 16-bit type, so oldActor != newActor compares them
     * numerically, but printing one shows a character unless it is cast to int first.
     */
    public void actorTypeChanged(short terminalId, char oldActor,char newActor){}
    public void memberActorChanged(short operID, short srcTermID, short dstTermID, char actorValue){}
    public void nicknameChanged(short operID,short terminalId,String oldName){}
    public void rightChanged(){}
    public void optionChanged(){}
    public void entered(short termID, boolean reEnter){}
    public void left(short operaterId, LocMemberData member, String reason){}
    public void memberBinded(short termID1, short termID2){}
    public void bindSuccess(){}
    public void unbindSuccess(){}
    public void roomStateChanged(boolean lock){}
    public void getPSTNNumber(String num){}
    public void setPSTNNumber(boolean bSuccess,String num){}
    public void getPIN(String strPIN){}
    public void getMyDetail(Contact info){}
    /**
     * Both the previous and the new VSTATUS are passed, so a handler can act on the change without
     * keeping the old value itself.
     */
    public void videoStatus(short operID,short termID,VSTATUS oldVs,VSTATUS newVs){}
    /**
     * Same old/new shape as videoStatus, with one extra boolean at the end that an override must
     * also declare.
     */
    public void audioStatus(short operID,short termID,ASTATUS oldAs,ASTATUS newAs,boolean bChangeByMuteAll){}
    public void allAudioClose(short operID){}
    public void roomKnocked(Contact knocker, String reason){}
    public void setDemoFail(){}
    public void setHostFail(short termID,boolean bPasswordErr){}
    public void setAssistantFail(short termID,boolean bAssistant){}
    public void setOptionFail(){}
    public void kickoutRsp(short termId,MEETSDK_ERR_DEF errCode){}
    public void lockRoomFail(boolean lock){}
    public void setNicknameFail(short termID){}
    public void setNicknameRsp(MEETSDK_ERR_DEF err,short termID,String newname){}
    public void setAgendRsp(boolean bSuccess){}
    public void agendaUpdate(String agenda){}
    public void setSubjectRsp(boolean bSuccess){}
    public void subjectUpdate(String subject){}
    public void applyDemo(short termID){}
    public void applyDemoFailed(){}
    public void allowDemoEx(boolean allow){}
    public void applyDemoReject(short opeID,short termID){}
    public void applyAssistantFailed(){}
    /**
     * One of two serverNotifyUpdate overloads; the int and the String versions are separate
     * methods, so overriding one leaves the other with its empty body.
     */
    public void serverNotifyUpdate(int id){}
    public void serverNotifyUpdate(String notifyMsg){}
    /**
     * The IDs come as List<Short>, so activeTermIds.contains(5) boxes 5 to an Integer and returns
     * false even when terminal 5 is listed; pass (short) 5 or Short.valueOf((short) 5).
     */
    public void updateAppStatus(List<Short> activeTermIds, List<Short> deactiveTermIds){}
    /**
     * Keyed by Short, so mv.get(termId) matches when termId is a short variable, but mv.get(3)
     * passes an Integer, which equals no Short key.
     */
    public void memberVisibleChanged(Map<Short, LocMemberData> mv){}
    public void getUserStatusRsp(Map<String, String> status){}
    public void getUserStatusFailed(short termID){}
    public void notifyNetDetectResults(short termID,int nLevel,boolean bWifi){}
    public void notifySwitchToPhone(short termID){}
    public void IVRStatusChange(short termID,boolean isIVR){}
    /**
     * Starts with a capital letter, as do several hooks below such as NetStateValue, PathBreak and
     * CfgChanged; an override must copy the case exactly or it becomes a separate method.
     */
    public void SubMeetingStateChanged(int oldState){}
    public void notifyStart1v1SubMeeting(short peerID){}
    public void notifyStop1v1SubMeeting(short peerID){}
    public void notifyStart1v1SubMeetingRslt(short peerID,boolean startRslt){}
    public void wdt1v1SubMeetingModeChanged(int mode){}
    public void notifyAppUILocked(int UILockStatus){}
    /**
     * Parameter names may differ in an override; only the types and their order, a MEETSDK_ERR_DEF
     * followed by three Strings, have to match.
     */
    public void terminalMsgRslt(MEETSDK_ERR_DEF err,String moudleName,String taskID,String cookie){}
    public void notifyTerminalMsg(String moudleName,String jsonDat,short srcTermID){}
    public void notifyVoteCountChanged(int voteCount){}
    public void notifySCEPChanged(short termID){}
    /**
     * Starts a run of attribute results that all end with a String cookie; the get calls split
     * into Success and Fail pairs, while the others report a MEETSDK_ERR_DEF through a single Rslt
     * hook that covers both outcomes.
     */
    public void getMeetingAllAttrsSuccess(List<MeetingAttr> attrs,String cookie){}
    public void getMeetingAllAttrsFail(MEETSDK_ERR_DEF errCode,String cookie){}
    public void resetMeetingAttrsRslt(MEETSDK_ERR_DEF errCode,String cookie){}
    public void addOrUpdateMeetingAttrsRslt(MEETSDK_ERR_DEF errCode,String cookie){}
    public void delMeetingAttrsRslt(MEETSDK_ERR_DEF errCode,String cookie){}
    public void clearMeetingAttrsRslt(MEETSDK_ERR_DEF errCode,String cookie){}
    public void getUserAttrsSuccess(Map<String, Map<String,String>> attrsMap,String cookie){}
    public void getUserAttrsFail(MEETSDK_ERR_DEF errCode,String cookie){}
    public void setUserAttrsRslt(MEETSDK_ERR_DEF errCode,String cookie){}
    public void addOrUpdateUserAttrsRslt(MEETSDK_ERR_DEF errCode,String cookie){}
    public void delUserAttrsRslt(MEETSDK_ERR_DEF errCode,String cookie){}
    public void clearAllUserAttrsRslt(MEETSDK_ERR_DEF errCode,String cookie){}
    public void clearUserAttrsRslt(MEETSDK_ERR_DEF errCode,String cookie){}
    public void notifyMeetingAttrsChanged(List<MeetingAttr> attrs){}
    /**
     * NetStateValue(int) and netState(int) differ in name and case, so they are two hooks, and
     * overriding one does not catch the other; the same holds for VocStateValue and voiceState.
     */
    public void NetStateValue(int netScore){}
    public void VocStateValue(int vocScore){}
    public void locWiFiDetectBad(){}
    public void PathBreak(){}
    public void UpingRslt(DelayInfo oneRslt){}
    public void notifySCLost(){}
    public void startVideoWall(boolean b,short opId){}
    public void notifyOpenVideo(short opId){}
    /**
     * frmTime is a long, while videoEncData below takes its ts as an int, so storing frmTime in an
     * int field needs a cast and can lose the high bits.
     */
    public void memberVideoData(UsrCamID cam,long frmTime){}
    public void videoEncData(byte[] bytes,int ts,UsrCamID cam){}
    public void askSipForVideoIFrame(){}
    public void updateVideoProfileLevel(int level){}
    public void updateVideoLayout(VIDEO_WALL_MODE vlo){}
    public void mainVideoChanged(UsrCamID oldCam,UsrCamID newCam){}
    public void videoListModeChanged(){}
    public void openDevRslt(String devID,boolean bSuccess){}
    public void getVideoSetting(VideoSetting vdevs,short termID){}
    /**
     * An override must repeat this exact name, cammeraNumberChanged; any other spelling declares a
     * separate method.
     */
    public void cammeraNumberChanged(short termID){}
    public void userDefCamChanged(short termID,short camID){}
    public void refuseOpenVideo(short opId){}
    public void needDownVDefinition(CLOSEHD_REASON reason){}
    public void autoDownVDefinition(CLOSEHD_REASON reason){}
    public void startVideoPolling(boolean bStart,int interval,short opId){}
    /**
     * As with cammeraNumberChanged, an override must use the name updateVideWallVideos exactly as
     * written.
     */
    public void updateVideWallVideos(List<UsrCamID> watchIds,short opId){}
    /**
     * Receives both the old and the new list, unlike updateVideWallVideos, which gets only the new
     * one.
     */
    public void updateVideoListVideos(List<UsrCamID> oldWatchIds,List<UsrCamID> watchIds,short opId){}
    public void videoSpeedStatic(VideoStreamStatic info){}
    public void send2NetState(UsrCamID locCam,boolean bSend2Net){}
    public void setCameraNotify(short termID){}
    public void locAudioDevErr(MEETSDK_ERR_DEF errReason){}
    public void openMicErr(short id,MEETSDK_ERR_DEF errReason){}
    public void speakerChanged(short id){}
    /**
     * Gives one member's old and new level together, while outputEnergyUpdate below gives a single
     * level with no member ID.
     */
    public void inputEnergyUpdate(short id,int oldLevel,int newLevel){}
    public void outputEnergyUpdate(int level){}
    public void recordStateChange(boolean bRecording){}
    public void getRecordSuccess(boolean bRecording){}
    public void startRecordFailed(MEETSDK_ERR_DEF err){}
    public void stopRecordFailed(MEETSDK_ERR_DEF err){}
    public void getPlayMusicFinish(String strName){}
    public void getPlayMusicVolumn(int volumn){}
    public void stopPlayMusic(){}
    public void startPlayMusic(){}
    public void playBackgroundMusic(short operatorID,boolean sPlay){}
    public void audioDevChanged(){}
    public void getRAudioInfFinished(short termID,RemoteAudioInfo rAudio){}
    public void getRAudioInfExcep(short termID){}
    public void setAudioNotify(short termID){}
    public void notifyLanLessMicOpen(){}
    public void transAudioData(byte[] audioData){}
    public void audioPCMData(AUDIO_SIDE_TYPE aSide, byte[] data){}
    public void audioErr(MEETSDK_ERR_DEF error){}
    public void currentTabChanged(TabID mainId,TabID subId,short opId){}
    public void setSyncMode(SYNC_MODE sm,short opId){}
    public void setFullScreen(boolean bFull,short opId){}
    public void startShareRsp(MEETSDK_ERR_DEF err){}
    public void stopShareRsp(MEETSDK_ERR_DEF err){}
    public void notifyShareStateChanged(boolean bShare,short termID){}
    public void mediaOpened(int ms,Size picSZ){}
    public void mediaStart(short operatorID){}
    public void mediaStop(short operatorID,MEDIA_STOP_REASON reason){}
    public void mediaPause(short operatorID,boolean bPause){}
    public void memberMediaData(short id,int ms){}
    public void transMediaData(byte[] mediaDat,boolean isIFrame){}
    public void mediaSpeedStatic(VideoStreamStatic info){}
    public void fileTransferFinished(short ownerID,String fileID){}
    public void delFileNotify(short operatorID,String fileName){}
    public void createSessionSuccess(NETDISK_TYPE type){}
    public void listDirTreeRsp(NETDISK_TYPE type,String dir,DirNode userFiles,String cookie){}
    public void listDirTreeEx(NETDISK_TYPE type,String dir,NDD_EXCEPTION err,String cookie){}
    public void listFileRsp(NETDISK_TYPE type,String dir,DirNode userFiles,String cookie){}
    public void listFileEx(NETDISK_TYPE type,String dir,NDD_EXCEPTION err,String cookie){}
    public void getDiskSummaryRsp(NETDISK_TYPE type,DiskSummary statRs){}
    public void diskFull(NETDISK_TYPE type,String driveName){}
    public void delFileRslt(NETDISK_TYPE type,String fileID,NDD_EXCEPTION err,String cookie){}
    public void import2ConfDDRsp(NETDISK_TYPE type,String filePathName,DocConvertResponse response,String cookie){}
    public void import2ConfDDEx(NETDISK_TYPE type,String filePathName,NDD_EXCEPTION svrErrNo,String cookie){}
    /**
     * Overloads delFileNotify above, which takes a short instead of a NETDISK_TYPE first; the two
     * are separate hooks and each needs its own override.
     */
    public void delFileNotify(NETDISK_TYPE type,String fileID){}
    public void fileTransferFinishedCast(NETDISK_TYPE type,short ownerID,String fileID){}
    public void getConvertStatusRsp(NETDISK_TYPE type,String fileID,DocConvertResponse response){}
    public void getConvertStatusEx(NETDISK_TYPE type,String fileID,NDD_EXCEPTION svrErrNo){}
    /**
     * Reports its error as a plain int, unlike localfailed below, which takes an ERR_TYPE.
     */
    public void coverfailed(NETDISK_TYPE type,int err){}
    public void localfailed(NETDISK_TYPE type,ERR_TYPE err){}
    public void coverSuccess(NETDISK_TYPE type,DocConvertResponse response){}
    public void coverStateChange(NETDISK_TYPE type,COVER_INFO info){}
    public void notifyCtrlReqState(boolean bAllow){}
    public void CfgChanged(ScreenShareCfg cfg){}
    public void notifyStartScreenShare(ScreenShareInfo info){}
    public void notifyStopScreenShare(short operID){}
    /**
     * The argument is an android.graphics.Rect, whose width() is right - left; for example left
     * 100 and right 740 give 640.
     */
    public void notifyShareRectChanged(Rect rect){}
    public void notifyRequestCtrlRight(short operID){}
    public void notifyCancelCtrlReq(short operID){}
    public void notifyRejctCtrlReq(short operID,short target,int reason){}
    public void notifyGiveCtrlRight(short operID,short target){}
    public void notifyReleaseCtrlRight(short operID,short target){}
    public void notifyTmpSetRemoteCtrlState(short operID,boolean bTmpStop){}
    public void notifyRequestMark(short operID){}
    public void notifyCancelMarkReq(short operID){}
    public void notifyStartMark(short operID){}
    public void notifyStopMark(short operID){}
    public void notifyMarkData(ScreenMarkData mkdat){}
    public void notifyRemoveMarkData(short operID,List<ScreenMarkData> rmdat){}
    public void sendAllMarkData(List<ScreenMarkData> seq){}
    public void notifyClearAllMarks(){}
    public void notifyEnableOtherMarked(short operID,boolean bEnable){}
    public void notifyMousePos(short shareID,int x,int y){}
    public void notifyScreenData(short shareID,Rect rtChanged,Size imgSz){}
    public void frameRate(float frameRate,float dataKBRate){}
    public void notifySendBuf(int bufDatSize,int maxWaitTimeMs){}
    public void notifyIndicator(short termID,Map<String, String> map){}
    public void transSlideData(byte[] slideData,boolean isIFrame){}
    public void askSipForSlideIFrame(){}
    public void notifyRequestShare(short sharerId,short requesterId,String param){}
    public void notifyCancelShareRequestion(short sharerId,short requesterId){}
    public void notifyRejectShareRequestion(short requesterId,short sharerId,String param){}
    /**
     * callSucceed and callFailed form a pair keyed by the same SC_CMD_DEF, and callFailed adds the
     * MEETSDK_ERR_DEF.
     */
    public void callSucceed(SC_CMD_DEF cmd){}
    public void callFailed(SC_CMD_DEF cmd,MEETSDK_ERR_DEF err){}
    public void boxmateConnectReq(String connCode,int timeout){}
    public void boxmateClientOffline(){}
    public void locMixerOutputInfo(String mixerID,String nameOrUrl,OutputInfo outputInfo){}
    public void locMixerStateChanged(String mixerID,MIXER_STATE state){}
    public void startSvrMixerFailed(MEETSDK_ERR_DEF err){}
    public void svrMixerStateChanged(short operID,MIXER_STATE state,MIXER_ERR_TYPE err){}
    public void svrMixerChanged(){}
    public void svrMixerOutputState(String outputInfo){}
    public void receiveLastMsg(List<OutIMMsgInfo> lastMsgs){}
    /**
     * The fully qualified OutIMMsgInfo is the same type as the imported one used by
     * receiveLastMsg, so an override may write either form.
     */
    public void receiveMsg(com.qualerex.crminterface.model.OutIMMsgInfo receiverMsgInfo){}
    public void notifyDeleteIMMsg(int sn){}
    public void sendMsgSucc(String taskID,InIMMsgInfo msgInfo,String cookie){}
    public void sendMsgFail(String taskID,InIMMsgInfo msgInfo,MEETSDK_ERR_DEF err,String cookie){}
    public void AddSysMsg2IM(String str){}
    public void ForbidListInit(){}
    public void notifyIMForbidStatus(short operID,short dstId,boolean bForbid){}
    public void setIMForbidRslt(short dstId,boolean bForbid,MEETSDK_ERR_DEF err){}
    public void deleteMsgSucc(int sn){}
    public void deleteMsgFail(int sn,MEETSDK_ERR_DEF err){}
    public void notifyClearIMMsg(short operID){}
    public void setContainerSize(Size size,short opId){}
    /**
     * The whiteboard hooks from here on have short generic names such as create and close; any
     * subclass method with the same name and parameter types overrides them, whatever it was
     * written for.
     */
    public void create(WhiteBoardDescribe wbDesc,short opId){}
    public void importPage(TabID wbId,List<PageData> pages,short opId){}
    public void close(TabID wbId,short opId){}
    public void changeName(TabID wbId,String newName,short opId){}
    public void changeScale(TabID wbId,WB_SCALE_TYPE scType,short opId){}
    public void changeRotate(TabID wbId,WB_ROTATE_TYPE roType,short opId){}
    public void setCurrentPage(TabID wbId,int iPage,int iAction,int iFrames,short opId){}
    public void showThumPage(TabID wbId,boolean b,short opId){}
    public void addElement(TabID wbId,int iPage,WBElementData e,short opId){}
    /**
     * Declared with ArrayList, not List, as is delElement below, so an override must also take
     * ArrayList<WBElementPos>; a List parameter would be a separate overload that is never
     * matched.
     */
    public void moveElement(TabID wbId, int iPage, ArrayList<WBElementPos> ePos,short opId){}
    public void modifyElement(TabID wbId,int iPage,WBElementData e,short opId){}
    public void delElement(TabID wbId, int iPage, ArrayList<ElementID> eIds,short opId){}
    public void setHotspot(TabID wbId, int iPage, int x, int y,short opId){}
    /**
     * Unlike the whiteboard hooks around it, it takes no trailing opId; allowTermId holds Short
     * values, so a contains check needs a short argument.
     */
    public void setMarkTerms(TabID wbId, boolean bAllow, List<Short> allowTermId){}
    public void initAllBoardList(List<WhiteBoardDescribe> wbDesc){}
    public void initElementForPageIDs(TabID wbId,List<PageData> ptds){}
    public void queryPageElementByIDs(TabID wbId,int iPage,List<WBElementData> esData){}
    public void notifyStartSvrBroadcast(short operID,SvrBroadcastCfg cfg){}
    public void modifyBroadCastEx(int operType,MEETSDK_ERR_DEF err){}
    public void notifyStatusChanged(short operID,LIVE_STATE isLiving){}
    public void numberChanged(int number){}
    public void liveSpeedStatic(VideoStreamStatic info){}
    public void shareTabChanged(TabID mainID,short optID){}
    public void locShareStateChanged(ShareState shareState){}
    /**
     * state is one of PS_START, PS_SUCCESS or PS_FAILED from ShareStateMgr.PROGRESS_STATE; param
     * is declared as HashMap, so an override that declares Map instead does not override.
     */
    public void updateStartProgress(ShareStateMgr.PROGRESS_STATE state,HashMap<String, String> param){}
    /**
     * Takes an int passedTime along with the operator, while rollCallStop and rollCallConfirmed
     * take only the operator.
     */
    public void rollCallStart(short operID,int passedTime){}
    public void rollCallStop(short operID){}
    public void rollCallConfirmed(short operID){}
    /**
     * Like the other fail hooks here, it receives only the MEETSDK_ERR_DEF.
     */
    public void startRollCallFail(MEETSDK_ERR_DEF err){}
}
