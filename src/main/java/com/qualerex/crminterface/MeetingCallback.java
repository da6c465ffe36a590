/*
 * Fans meeting SDK events out to any number of listeners. A lazily created singleton extends
 * CRMeetingCallback and offers the same event methods that listeners have. Each public event
 * method wraps its arguments in an anonymous PostHandler and passes it to postCallbackList.
 * postCallbackList walks the static listener list and calls the method of the same name on every
 * active listener, synchronously, on the caller's thread. Listeners join and leave through
 * registerCallback, unregisterCallback and clearCallback, which change the list only on the main
 * thread. Each listener's active flag can be flipped from any thread and gates delivery. Creating
 * the singleton also registers it with CRAudioHelper as its speaker callback.
 */
package com.qualerex.crminterface;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.zenvavio.clearvoice.CRAudioHelper;

/**
 * The class is final and has a private constructor, so getInstance is the only way to obtain it.
 * It keeps no per-event state: every event method forwards its arguments without validating,
 * copying, filtering or coalescing them. A null, repeated or out-of-range value reaches listeners
 * exactly as the caller gave it. A listener that needs the current value of some state cannot ask
 * this class for it.
 */
final class MeetingCallback
        extends CRMeetingCallback
        implements CRAudioHelper.SpeakerCallback {

    /**
     * In this class it is used only as the monitor in getInstance. It is a string literal
     * constant, so it is one interned String object and every caller locks the same monitor. Any
     * other code that synchronizes on an equal literal would share that monitor too.
     */
    private static final String TAG = "MeetingCallback";
    /**
     * Assigned once, inside the lock in getInstance, and never reset in this class, so the first
     * instance created is the one every later caller receives.
     */
    private static MeetingCallback mInstance = null;
    private Handler mMainHandler  = null;
    /**
     * Static and in registration order; delivery follows this order. Each listener appears at most
     * once. It is only modified from the main thread; being copy-on-write, a dispatch on any
     * thread walks a snapshot that such changes do not disturb.
     */
    private static CopyOnWriteArrayList<CRMeetingCallback> mCallbacks = new CopyOnWriteArrayList<CRMeetingCallback>();

    /**
     * Runs once, from getInstance under its lock. The CRAudioHelper registration therefore happens
     * on the first getInstance call, not when the class loads. Until something calls getInstance,
     * the audio helper has no speaker callback from this class.
     */
    private MeetingCallback(){
        mMainHandler = new Handler(Looper.getMainLooper());
        CRAudioHelper.getInstance().setSpeakerCallback(this);
    }

    /**
     * The null check and the construction sit inside one synchronized block. Concurrent first
     * callers therefore create only one instance and only one CRAudioHelper registration. Later
     * calls still take the lock briefly and then return the stored instance.
     */
    public static MeetingCallback getInstance(){
        synchronized (TAG) {
            if (mInstance == null) {
                mInstance = new MeetingCallback();
            }
        }
        return mInstance;
    }

    /**
     * Appends a listener to the end of the delivery order; a null listener is logged and ignored.
     * The active flag is set before the thread check. So a rejected call from a background thread
     * still re-enables a listener that is already in the list but was deactivated. A listener not
     * yet in the list stays out in that case.
     */
    public void registerCallback(CRMeetingCallback callback){
        if (callback == null) {
            CRMLog.e("meeting registerCallback callback is null");
            return;
        }
        // Setting the flag first also matters on the main thread. A listener unregistered from a
        // background thread stays in the list with its flag cleared, and the contains check below
        // then skips the add. This line alone therefore brings it back into delivery, at its
        // original position.
        callback.mBActived.set(true);
        // Only the main thread changes mCallbacks, and this check is what keeps all writes on one
        // thread. A rejected call only writes a log line; the caller gets no exception or return
        // value telling it the listener was not added.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CRMLog.e("meeting registerCallback, Please call in the main thread!");
            return;
        }
        // contains compares with the listener's equals. Two listeners that compare equal count as
        // one, and the second is not added. Registering the same object again keeps its original
        // place in the order.
        if (!mCallbacks.contains(callback)) {
            try {
                // Each add on a copy-on-write list copies the backing array, so one registration
                // costs time in proportion to the number of listeners already registered.
                mCallbacks.add(callback);
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener must not be null, because its flag is touched before anything else. Clearing
     * the flag first stops delivery to it at once from any thread, even when the removal below is
     * refused off the main thread. In that case it stays in the list, inactive, until a later
     * main-thread unregister or clear removes it, or registerCallback reactivates it.
     */
    public void unregisterCallback(CRMeetingCallback callback) {
        callback.mBActived.set(false);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CRMLog.e("meeting unregisterCallback, Please call in the main thread!");
            return;
        }
        try {
            // The contains test and the removal are two separate steps. That is sound here only
            // because every writer of the list runs on the main thread.
            if (mCallbacks.contains(callback)) {
                mCallbacks.remove(callback);
            }
        } catch (Exception e) {
            CRMLog.i("metting unregisterCallback callback:" + callback +" ex:" + e.getMessage());
        }
    }

    /**
     * Empties the list in one step but leaves each removed listener's active flag as it was, so a
     * listener can be registered again later without extra steps. A dispatch that is already
     * walking its snapshot keeps delivering to the cleared listeners until that walk ends, because
     * their flags are still set.
     */
    public void clearCallback() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CRMLog.e("meeting unregisterCallback, Please call in the main thread!");
            return;
        }
        try {
            mCallbacks.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is one anonymous implementation per event method, each capturing that method's final
     * parameters. postCallbackList calls handle once per active listener, passing the same
     * captured values every time. Every event therefore allocates one small object.
     */
    private interface PostHandler {
        void handle(CRMeetingCallback callback);
    }

    // 依次分发给所有已激活的回调，遇到空回调即停止
    private void postCallbackList(PostHandler handler) {
        // Nothing is posted to the main looper, so a listener that touches views has to deal with
        // threading itself. There is no try around the handler. An exception thrown by a listener
        // leaves this loop, listeners later in the order miss that event, and the exception
        // propagates to whoever called the event method.
        CRMeetingCallback cb;
        // A snapshot of the list is walked. A handler may call registerCallback,
        // unregisterCallback or clearCallback while this loop runs: listeners added then miss this
        // event, and one unregistered then is skipped through its active flag.
        for (Iterator<CRMeetingCallback> iterator = mCallbacks.iterator(); iterator.hasNext();) {
            cb = iterator.next();
            // registerCallback rejects null, so a null element cannot enter the list through that
            // path. If one were present, every listener after it would miss the event.
            if (cb == null) {
                return;
            }
            // The flag is read for each listener at the moment it would be called. A flag cleared
            // during this same walk, by an earlier listener or by another thread, already stops
            // delivery to that listener for this event.
            if (!cb.mBActived.get()) {
                continue;
            }
            handler.handle(cb);
        }
    }

    // 声音采集模式变化通知
    public void notifySpeakerChanged(final int speakType) {
        // The int is passed through without interpretation, and the last value is not remembered.
        // A listener registered after this call learns the mode only from the next call.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifySpeakerChanged(speakType);
            }
        });
    }

    // 反馈收到
    public void feedbackSuccess(final String cookie) {
        // The cookie goes to each listener unchanged. This class stores nothing per request, so
        // any matching of the cookie to an earlier call happens in the listeners.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.feedbackSuccess( cookie);
            }
        });
    }

    public void logCfg(final String cfg) {
        // Forwarded as is, null or empty included; the configuration text is not parsed here.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.logCfg(cfg);
            }
        });
    }

    public void needUpdateClientVer(final String ver) {
        // The version text is not compared with anything. Each call reaches all active listeners,
        // even when the same version is reported again.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.needUpdateClientVer(ver);
            }
        });
    }

    public void loginSuccess(){
        // Listeners get this in registration order. A listener that relies on another one having
        // handled the login first must be registered after it.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.loginSuccess();
            }
        });
    }

    public void afterLoginSuccess(){
        // A separate event from loginSuccess. This class neither sends it automatically after
        // loginSuccess nor enforces any order between the two; both depend on the caller.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.afterLoginSuccess();
            }
        });
    }

    public void loginFailed(final MEETSDK_ERR_DEF err, final String subInfo){
        // The error enum and the extra text are forwarded untouched, including a null subInfo.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.loginFailed(err, subInfo);
            }
        });
    }

    public  void endMeetResult(final MEETSDK_ERR_DEF err){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.endMeetResult(err);
            }
        });
    }

    public  void meetStoped(){
        // Listeners stay registered after this event. Nothing in this class empties the list when
        // a meeting stops; that needs clearCallback or per-listener unregistration.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.meetStoped();
            }
        });
    }

    public void beenKickout(final short operID, final String reason){
        // The operator id and the reason reach listeners in this order. The short is captured by
        // value when the method is called.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.beenKickout(operID, reason);
            }
        });
    }

    public void confirmAutoEnd(final int nSeconds){
        // Only relays the seconds value. No timer is started here, so any countdown lives in the
        // listeners.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.confirmAutoEnd(nSeconds);
            }
        });
    }

    public void cancelAutoEndRslt(final MEETSDK_ERR_DEF err){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.cancelAutoEndRslt(err);
            }
        });
    }

    public void autoEndCancelled(){
        // Carries no arguments, unlike cancelAutoEndRslt, which carries an error code. The two are
        // independent calls, and this class does not link one to the other.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.autoEndCancelled();
            }
        });
    }

    public void systemDropped(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.systemDropped();
            }
        });
    }

    public void netState(final int level){
        // Called once per level report. There is no coalescing, so a burst of updates costs one
        // full synchronous walk of the listener list per call.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.netState(level);
            }
        });
    }

    public void voiceState(final int level){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.voiceState(level);
            }
        });
    }

    // 登录状态变化
    public void loginStateChanged(){
        // A bare signal with no data. Listeners must read the new login state elsewhere, because
        // this class does not hold it.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.loginStateChanged();
            }
        });
    }

    public void notifyJoinSubMeeting(final short operId, final String subMeetInfo){
        // The sub-meeting text is relayed verbatim, without parsing.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyJoinSubMeeting(operId, subMeetInfo);
            }
        });
    }

    //事件类
    public void actorTypeChanged(final short terminalId, final char oldActor,final  char newActor){
        // Both the old and the new value are passed without being compared, so a call in which
        // they are equal is still delivered.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.actorTypeChanged(terminalId, oldActor, newActor);
            }
        });
    }

    public void memberActorChanged(final short operID, final short srcTermID, final  short dstTermID, final char actorValue){
        // Four values go out in declaration order: operator, source terminal, destination
        // terminal, then the actor value. Listeners receive them by position, so a change to the
        // order here must match the listener method.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.memberActorChanged(operID, srcTermID, dstTermID, actorValue);
            }
        });
    }
    
    public void nicknameChanged(final short operID,final short terminalId,final String oldName){
        // Only the old name travels with this event; the new name is not passed here.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.nicknameChanged(operID, terminalId, oldName);
            }
        });
    }
    
    public void rightChanged(){
        // A bare signal like optionChanged below. Listeners must query any new rights themselves.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.rightChanged();
            }
        });
    }
    
    public void optionChanged(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.optionChanged();
            }
        });
    }
    
    public void entered(final short termID, final boolean reEnter){
        // The reEnter flag is forwarded as given. This class keeps no record of who has entered,
        // so it cannot tell a first entry from a repeated one on its own.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.entered(termID, reEnter);
            }
        });
    }

    public void left(final short operaterId, final LocMemberData member, final String reason) { // operaterId: 操作者
        // The member object is the same reference for every listener. Changes one listener makes
        // to it are visible to the listeners after it in the order.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.left(operaterId, member, reason);
            }
        });
    }
    
    public void memberBinded(final short termID1, final short termID2){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.memberBinded(termID1, termID2);
            }
        });
    }
    
    public void bindSuccess(){
        // Carries no terminal ids, unlike memberBinded above. The same holds for unbindSuccess
        // below.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.bindSuccess();
            }
        });
    }
    
    public void unbindSuccess(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.unbindSuccess();
            }
        });
    }
    
    public void roomStateChanged(final boolean lock){
        // The lock flag is relayed but not stored. A listener registered after this call does not
        // receive the current lock state from this class.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.roomStateChanged(lock);
            }
        });
    }
    
    public void getPSTNNumber(final String num){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getPSTNNumber(num);
            }
        });
    }
    
    public void setPSTNNumber(final boolean bSuccess,final String num){
        // The success flag and the number are delivered together. The number is forwarded even
        // when the flag is false.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setPSTNNumber(bSuccess, num);
            }
        });
    }
    
    public void getPIN(final String strPIN){
        // The PIN string is handed to each active listener in turn, in registration order.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getPIN(strPIN);
            }
        });
    }
    
    public void getMyDetail(final Contact info){
        // The Contact is passed by reference, not copied, so every listener shares one object.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getMyDetail(info);
            }
        });
    }
    
    public void videoStatus(final short operID,final short termID,final VSTATUS oldVs,final VSTATUS newVs){
        // The two ids come before the two status values, and listeners get them in that order.
        // Nothing here checks that termID belongs to a known member.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.videoStatus(operID, termID, oldVs, newVs);
            }
        });
    }
    
    // 音频状态变更
    public void audioStatus(final short operID,final short termID,final ASTATUS oldAs,final ASTATUS newAs,final boolean bChangeByMuteAll){
        // bChangeByMuteAll travels alongside the status pair unchanged; it is not derived or
        // checked here.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.audioStatus(operID, termID, oldAs, newAs, bChangeByMuteAll);
            }
        });
    }
    
    public void allAudioClose(final short operID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.allAudioClose(operID);
            }
        });
    }
    
    public void roomKnocked(final Contact knocker, final String reason){
        // The Contact and the reason are forwarded. No answer can be sent back through this class,
        // which only delivers the notice.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.roomKnocked(knocker, reason);
            }
        });
    }
    
    //授权相关
    public void setDemoFail(){
        // This and the failure events after it carry at most an id and a flag. They report the
        // outcome of a request but not the request itself, because this class keeps no record of
        // pending requests.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setDemoFail();
            }
        });
    }
    
    public void setHostFail(final short termID,final boolean bPasswordErr){
        // bPasswordErr is forwarded as given, so a listener separates a password failure from
        // other failures only by this flag.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setHostFail(termID, bPasswordErr);
            }
        });
    }
    
    public void setAssistantFail(final short termID,final boolean bAssistant){
        // The second argument is the assistant flag, forwarded unchanged.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setAssistantFail(termID, bAssistant);
            }
        });
    }
    
    public void setOptionFail(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setOptionFail();
            }
        });
    }
    
    public void kickoutRsp(final short termId,final MEETSDK_ERR_DEF errCode){
        // Pairs the target terminal with an error code. Both are forwarded without interpretation,
        // whatever code value arrives.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.kickoutRsp(termId, errCode);
            }
        });
    }
    
    public void lockRoomFail(final boolean lock){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.lockRoomFail(lock);
            }
        });
    }
    
    public void setNicknameFail(final short termID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setNicknameFail(termID);
            }
        });
    }
    
    public void setNicknameRsp(final MEETSDK_ERR_DEF err,final short termID,final String newname){
        // Unlike setNicknameFail above, this carries the error code and the requested name.
        // Nothing here stops one request from producing both events.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setNicknameRsp(err, termID, newname);
            }
        });
    }
    
    public void setAgendRsp(final boolean bSuccess){
        // Only the result flag is carried. agendaUpdate below carries the text, and no order
        // between the two is enforced here.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setAgendRsp(bSuccess);
            }
        });
    }
    
    public void agendaUpdate(final String agenda){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.agendaUpdate(agenda);
            }
        });
    }
    
    public void setSubjectRsp(final boolean bSuccess){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setSubjectRsp(bSuccess);
            }
        });
    }

    public void subjectUpdate(final String subject){
        // The subject text is forwarded as given, including null.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.subjectUpdate(subject);
            }
        });
    }

    //正在申请主持权限的成员
    public void applyDemo(final short termID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.applyDemo(termID);
            }
        });
    }

    public void applyDemoFailed(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.applyDemoFailed();
            }
        });
    }

    //允许主持人被控
    public void allowDemoEx(final boolean allow) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.allowDemoEx(allow);
            }
        });
    }

    //某人申请会议主持人权限时，当操作者（主持人）拒绝时，客户端通知被拒绝者
    public void applyDemoReject(final short opeID,final short termID) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.applyDemoReject(opeID, termID);
            }
        });
    }

    //我申请会议助理者权限失败
    public void applyAssistantFailed(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.applyAssistantFailed();
            }
        });
    }

    //服务器通知
    public void serverNotifyUpdate(final int id){
        // Overloaded by a String version below. Which one runs is decided at compile time from the
        // argument type, and each calls the listener method with the matching parameter type.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.serverNotifyUpdate(id);
            }
        });
    }

    public void serverNotifyUpdate(final String notifyMsg){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.serverNotifyUpdate(notifyMsg);
            }
        });
    }

    public void updateAppStatus(final List<Short> activeTermIds, final List<Short> deactiveTermIds){
        // Both lists are the same objects for every listener. A listener that alters one changes
        // what later listeners receive, and a null list is forwarded as null.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.updateAppStatus(activeTermIds, deactiveTermIds);
            }
        });
    }

    //Key:terminalID,Value:mv
    public void memberVisibleChanged(final Map<Short, LocMemberData> mv){
        // The map is not copied. Delivery finishes before this method returns, so the caller may
        // reuse the map afterwards only if no listener has kept a reference to it.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.memberVisibleChanged(mv);
            }
        });
    }

    public void getUserStatusRsp(final Map<String, String> status){
        // Keys and values arrive as one map of strings; there is no per-entry handling here.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getUserStatusRsp(status);
            }
        });
    }

    public void getUserStatusFailed(final short termID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getUserStatusFailed(termID);
            }
        });
    }

    public void notifyNetDetectResults(final short termID,final int nLevel,final boolean bWifi){
        // Terminal, level and the wifi flag are forwarded in that order, and the level is not
        // range-checked.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyNetDetectResults(termID, nLevel, bWifi);
            }
        });
    }
    
    
    public void notifySwitchToPhone(final short termID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifySwitchToPhone(termID);
            }
        });
    }

    public void IVRStatusChange(final short termID,final boolean isIVR){
        // The flag is forwarded per terminal; no per-terminal state is kept here.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.IVRStatusChange(termID, isIVR);
            }
        });
    }

    //多会场开会
    public void SubMeetingStateChanged(final int oldState){
        // Only the previous state is passed, so listeners must look up the current state
        // elsewhere.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.SubMeetingStateChanged(oldState);
            }
        });
    }

    public void notifyStart1v1SubMeeting(final short peerID){ // 子会议开始通知
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyStart1v1SubMeeting(peerID);
            }
        });
    }

    public void notifyStop1v1SubMeeting(final short peerID){ // 子会议结束通知
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyStop1v1SubMeeting(peerID);
            }
        });
    }

    public void notifyStart1v1SubMeetingRslt(final short peerID,final boolean startRslt){
        // Carries the peer id and a result flag. A false result is delivered the same way as a
        // true one.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyStart1v1SubMeetingRslt(peerID, startRslt);
            }
        });
    }

    public void wdt1v1SubMeetingModeChanged(final int mode){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.wdt1v1SubMeetingModeChanged(mode);
            }
        });
    }

    public void notifyAppUILocked(final int UILockStatus){
        // The lock status is a plain int and is forwarded without being mapped to any enum.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyAppUILocked(UILockStatus);
            }
        });
    }

    public void terminalMsgRslt(final MEETSDK_ERR_DEF err,final String moudleName,final String taskID,final String cookie){ // 消息是否发送成功的通知
        // Error, module name, task id and cookie are forwarded in that order, and none of them is
        // checked for null.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.terminalMsgRslt(err, moudleName, taskID, cookie);
            }
        });
    }

    public void notifyTerminalMsg(final String moudleName,final String jsonDat,final short srcTermID){
        // The JSON text is passed on unparsed. Decoding it, and any failure to decode, belongs to
        // the listeners.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyTerminalMsg(moudleName, jsonDat, srcTermID);
            }
        });
    }

    //投票
    public void notifyVoteCountChanged(final int voteCount){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyVoteCountChanged(voteCount);
            }
        });
    }

    //SCEP已变更通知
    public void notifySCEPChanged(final short termID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifySCEPChanged(termID);
            }
        });
    }

    //会议属性回调
    //获取会议所有属性回调
    public void getMeetingAllAttrsSuccess(final List<MeetingAttr> attrs,final String cookie){
        // Success and failure of the same query arrive through two different methods. A listener
        // waiting on a cookie must handle both to know the query has finished.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getMeetingAllAttrsSuccess(attrs, cookie);
            }
        });
    }

    public void getMeetingAllAttrsFail(final MEETSDK_ERR_DEF errCode,final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getMeetingAllAttrsFail(errCode, cookie);
            }
        });
    }

    public void resetMeetingAttrsRslt(final MEETSDK_ERR_DEF errCode,final String cookie) {
        // This and the other Rslt methods below report success and failure through one error code
        // each, unlike the get queries, which use separate success and failure events.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.resetMeetingAttrsRslt(errCode, cookie);
            }
        });
    }

    public void addOrUpdateMeetingAttrsRslt(final MEETSDK_ERR_DEF errCode,final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.addOrUpdateMeetingAttrsRslt(errCode, cookie);
            }
        });
    }

    public void delMeetingAttrsRslt(final MEETSDK_ERR_DEF errCode,final String cookie){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.delMeetingAttrsRslt(errCode, cookie);
            }
        });
    }

    public void clearMeetingAttrsRslt(final MEETSDK_ERR_DEF errCode,final String cookie){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.clearMeetingAttrsRslt(errCode, cookie);
            }
        });
    }
    //获取用户属性回调
    public void getUserAttrsSuccess(final Map<String, Map<String,String>> attrsMap,final String cookie) {
        // Both levels of the nested map are passed as the same objects to every listener, with
        // nothing flattened or copied.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getUserAttrsSuccess(attrsMap, cookie);
            }
        });
    }

    public void getUserAttrsFail(final MEETSDK_ERR_DEF errCode,final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getUserAttrsFail(errCode, cookie);
            }
        });
    }

    public void setUserAttrsRslt(final MEETSDK_ERR_DEF errCode,final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setUserAttrsRslt(errCode, cookie);
            }
        });
    }

    public void addOrUpdateUserAttrsRslt(final MEETSDK_ERR_DEF errCode,final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.addOrUpdateUserAttrsRslt(errCode, cookie);
            }
        });
    }

    public void delUserAttrsRslt(final MEETSDK_ERR_DEF errCode,final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.delUserAttrsRslt(errCode, cookie);
            }
        });
    }

    public void clearAllUserAttrsRslt(final MEETSDK_ERR_DEF errCode,final String cookie) {
        // A separate event from clearUserAttrsRslt below. The two are not merged, so a listener
        // interested in both must handle both.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.clearAllUserAttrsRslt(errCode, cookie);
            }
        });
    }

    public void clearUserAttrsRslt(final MEETSDK_ERR_DEF errCode,final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.clearUserAttrsRslt(errCode, cookie);
            }
        });
    }
    //属性变更通知
    public void  notifyMeetingAttrsChanged(final List<MeetingAttr> attrs){
        // The list reference is shared with every listener, and an empty list is still delivered.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyMeetingAttrsChanged(attrs);
            }
        });
    }


	//网络监测
    public void NetStateValue(final int netScore){
        // Separate from netState above, which carries a level; this one carries a score. Both are
        // forwarded independently, and nothing here relates the two.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.NetStateValue(netScore);
            }
        });
    }

    public void VocStateValue(final int vocScore){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.VocStateValue(vocScore);
            }
        });
    }

    public void locWiFiDetectBad(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.locWiFiDetectBad();
            }
        });
    }

    public void PathBreak(){
        // Carries no arguments, and nothing here tracks whether the path comes back.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.PathBreak();
            }
        });
    }

    public void UpingRslt(final DelayInfo oneRslt){
        // One DelayInfo arrives per call, and results are not collected. A listener that wants a
        // series must gather the calls itself.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.UpingRslt(oneRslt);
            }
        });
    }

    public void notifySCLost(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifySCLost();
            }
        });
    }

    public void startVideoWall(final boolean b,final short opId){
        // An on/off flag, then the operator id, forwarded in that order.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.startVideoWall(b, opId);
            }
        });
    }

    public void notifyOpenVideo(final short opId){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyOpenVideo(opId);
            }
        });
    }

    public void memberVideoData(final UsrCamID cam,final long frmTime){
        // Carries a camera id and a long frame time. Dispatch is synchronous, so slow listener
        // work here delays the caller on every call.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.memberVideoData(cam, frmTime);
            }
        });
    }

    // bytes:码流
    // ts:时间戳
    // cam:摄像头ID
    public void videoEncData(final byte[] bytes,final int ts,final UsrCamID cam){
        // The byte array is the same object for the caller and every listener; it is not copied. A
        // listener that keeps it past the call may see its contents change if the caller reuses
        // the buffer.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.videoEncData(bytes, ts, cam);
            }
        });
    }

    public void askSipForVideoIFrame(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.askSipForVideoIFrame();
            }
        });
    }

    public void updateVideoProfileLevel(final int level){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.updateVideoProfileLevel(level);
            }
        });
    }

    public void updateVideoLayout(final VIDEO_WALL_MODE vlo){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.updateVideoLayout(vlo);
            }
        });
    }

    public void mainVideoChanged(final UsrCamID oldCam,final UsrCamID newCam){
        // The old and new camera ids are forwarded together, without being compared and without a
        // null check.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.mainVideoChanged(oldCam, newCam);
            }
        });
    }

    public void videoListModeChanged(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.videoListModeChanged();
            }
        });
    }

    public void openDevRslt(final String devID,final boolean bSuccess){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.openDevRslt(devID, bSuccess);
            }
        });
    }

    public void getVideoSetting(final VideoSetting vdevs,final short termID){
        // The settings object and the terminal id go out together; this class does not cache
        // settings per terminal.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getVideoSetting(vdevs, termID);
            }
        });
    }

    public void cammeraNumberChanged(final short termID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.cammeraNumberChanged(termID);
            }
        });
    }

    public void userDefCamChanged(final short termID,final short camID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.userDefCamChanged(termID, camID);
            }
        });
    }

    //拒绝开启视频
    public void refuseOpenVideo(final short opId) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.refuseOpenVideo(opId);
            }
        });
    }

    public void needDownVDefinition(final CLOSEHD_REASON reason) {
        // Takes the same reason type as autoDownVDefinition below. The two are separate events,
        // and this class does not choose between them.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.needDownVDefinition(reason);
            }
        });
    }

    public void autoDownVDefinition(final CLOSEHD_REASON reason) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.autoDownVDefinition(reason);
            }
        });
    }
    

    public void startVideoPolling(final boolean bStart,final int interval,final short opId){
        // The interval is forwarded unchecked, so zero or negative values reach listeners as
        // given.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.startVideoPolling(bStart, interval, opId);
            }
        });
    }

    public void updateVideWallVideos(final List<UsrCamID> watchIds,final short opId) {
        // The watch list is shared, so the caller and every listener see one list object.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.updateVideWallVideos(watchIds, opId);
            }
        });
    }

    public void updateVideoListVideos(final List<UsrCamID> oldWatchIds,final List<UsrCamID> watchIds,final short opId) {
        // Both the previous and the new watch lists are passed. Any difference between them is
        // worked out by listeners; none is computed here.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.updateVideoListVideos(oldWatchIds, watchIds, opId);
            }
        });
    }

    public void videoSpeedStatic(final VideoStreamStatic info){
        // Uses the same VideoStreamStatic type as mediaSpeedStatic and liveSpeedStatic, but calls
        // a different listener method. Listeners tell the streams apart by which method is called.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.videoSpeedStatic(info);
            }
        });
    }

    public void send2NetState(final UsrCamID locCam,final boolean bSend2Net){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.send2NetState(locCam, bSend2Net);
            }
        });
    }


    public void setCameraNotify(final short termID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setCameraNotify(termID);
            }
        });
    }

    public void locAudioDevErr(final MEETSDK_ERR_DEF errReason){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.locAudioDevErr(errReason);
            }
        });
    }

    public void openMicErr(final short id,final MEETSDK_ERR_DEF errReason){
        // The id comes before the error reason.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.openMicErr(id, errReason);
            }
        });
    }

    public void speakerChanged(final short id) {
        // Not the same event as notifySpeakerChanged, which carries an int; this one carries a
        // short id, and each calls its own listener method.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.speakerChanged(id);
            }
        });
    }

    public void inputEnergyUpdate(final short id,final int oldLevel,final int newLevel){
        // Sent with both the old and the new level. Each call is a full synchronous walk of the
        // listeners, with no throttling.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.inputEnergyUpdate(id, oldLevel, newLevel);
            }
        });
    }

    public void outputEnergyUpdate(final int level){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.outputEnergyUpdate(level);
            }
        });
    }

    public void recordStateChange(final boolean bRecording){
        // The recording flag is not stored. getRecordSuccess below carries the same kind of flag
        // as a separate event.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.recordStateChange(bRecording);
            }
        });
    }

    public void getRecordSuccess(final boolean bRecording){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getRecordSuccess(bRecording);
            }
        });
    }

    public void startRecordFailed(final MEETSDK_ERR_DEF err) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.startRecordFailed(err);
            }
        });
    }

    public void stopRecordFailed(final MEETSDK_ERR_DEF err){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.stopRecordFailed(err);
            }
        });
    }

    public void getPlayMusicFinish(final String strName){
        // The track name is forwarded unchanged.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getPlayMusicFinish(strName);
            }
        });
    }

    public void getPlayMusicVolumn(final int volumn){
        // The volume int is forwarded without a range check.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getPlayMusicVolumn(volumn);
            }
        });
    }

    public void stopPlayMusic(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.stopPlayMusic();
            }
        });
    }

    public void startPlayMusic(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.startPlayMusic();
            }
        });
    }

    public void playBackgroundMusic(final short operatorID,final boolean sPlay){
        // The flag comes second, after the operator id.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.playBackgroundMusic(operatorID, sPlay);
            }
        });
    }

    public void audioDevChanged(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.audioDevChanged();
            }
        });
    }

    public void getRAudioInfFinished(final short termID,final RemoteAudioInfo rAudio){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getRAudioInfFinished(termID, rAudio);
            }
        });
    }

    public void getRAudioInfExcep(final short termID){
        // The failure counterpart of getRAudioInfFinished, carrying only the terminal id.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getRAudioInfExcep(termID);
            }
        });
    }


    public void setAudioNotify(final short termID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setAudioNotify(termID);
            }
        });
    }

    public void notifyLanLessMicOpen(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyLanLessMicOpen();
            }
        });
    }

    public void transAudioData(final byte[] audioData){
        // As with videoEncData, the array is shared and not copied. A listener that queues it must
        // copy it if the caller reuses the buffer.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.transAudioData(audioData);
            }
        });
    }

    public void audioPCMData(final AUDIO_SIDE_TYPE aSide, final byte[] data){
        // The side enum travels with the bytes unchanged, and the same array object goes to every
        // listener.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.audioPCMData(aSide, data);
            }
        });
    }

    public void audioErr(final MEETSDK_ERR_DEF error){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.audioErr(error);
            }
        });
    }



    public void currentTabChanged(final TabID mainId,final  TabID subId,final short opId){
        // Main and sub tab ids and the operator are forwarded. Both TabID objects are shared
        // references.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.currentTabChanged(mainId, subId, opId);
            }
        });
    }

    //数据与主持人一致
    public void setSyncMode(final SYNC_MODE sm,final short opId){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setSyncMode(sm, opId);
            }
        });
    }

    public void setFullScreen(final boolean bFull,final short opId){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setFullScreen(bFull, opId);
            }
        });
    }

    public void startShareRsp(final MEETSDK_ERR_DEF err){
        // Reports the result of a start request. notifyShareStateChanged below is a separate
        // event, and this class does not tie the two together.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.startShareRsp(err);
            }
        });
    }

    public void stopShareRsp(final MEETSDK_ERR_DEF err){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.stopShareRsp(err);
            }
        });
    }

    public void notifyShareStateChanged(final boolean bShare,final short termID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyShareStateChanged(bShare, termID);
            }
        });
    }

    //视频图像播放        开始
    public void mediaOpened(final int ms,final Size picSZ){
        // The int and the picture Size are forwarded as given; the Size is not copied.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.mediaOpened(ms, picSZ);
            }
        });
    }

    public void mediaStart(final short operatorID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.mediaStart(operatorID);
            }
        });
    }

    public void mediaStop(final short operatorID,final MEDIA_STOP_REASON reason){
        // The stop reason is forwarded with the operator id, and this class does not act on it.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.mediaStop(operatorID, reason);
            }
        });
    }

    public void mediaPause(final short operatorID,final boolean bPause){
        // Pausing and resuming both arrive through this one method, told apart only by bPause.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.mediaPause(operatorID, bPause);
            }
        });
    }

    public void memberMediaData(final short id,final int ms){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.memberMediaData(id, ms);
            }
        });
    }
    
    public void transMediaData(final byte[] mediaDat,final boolean isIFrame){
        // The same shared-array rule applies as for the other byte-array events. isIFrame is
        // forwarded without inspecting the bytes.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.transMediaData(mediaDat, isIFrame);
            }
        });
    }

    public void mediaSpeedStatic(final VideoStreamStatic info){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.mediaSpeedStatic(info);
            }
        });
    }

    //视频图像播放        结束

    //网盘
    public void fileTransferFinished(final short ownerID,final String fileID){
        // fileTransferFinishedCast below puts a disk type in front of the same two values and
        // calls a different listener method.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.fileTransferFinished(ownerID, fileID);
            }
        });
    }

    public void delFileNotify(final short operatorID,final String fileName){
        // Overloaded by a later delFileNotify that takes a NETDISK_TYPE first. Java picks between
        // the two at compile time from the first argument's type, so changing a parameter type can
        // switch which listener method runs.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.delFileNotify(operatorID, fileName);
            }
        });
    }

    //网络硬盘        开始

    public void createSessionSuccess(final NETDISK_TYPE type){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.createSessionSuccess(type);
            }
        });
    }

    public void listDirTreeRsp(final NETDISK_TYPE type,final String dir,final DirNode userFiles,final String cookie){
        // Success path of a directory-tree listing. listDirTreeEx below reports failure with the
        // same dir and cookie, so a waiting listener needs to handle both.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.listDirTreeRsp(type, dir, userFiles, cookie);
            }
        });
    }


    public void listDirTreeEx(final NETDISK_TYPE type,final String dir,final NDD_EXCEPTION err,final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.listDirTreeEx(type, dir, err, cookie);
            }
        });
    }

    public void listFileRsp(final NETDISK_TYPE type,final String dir,final DirNode userFiles,final String cookie){
        // The DirNode is passed whole; walking its children is left to listeners.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.listFileRsp(type, dir, userFiles, cookie);
            }
        });
    }

    public void listFileEx(final NETDISK_TYPE type,final String dir,final NDD_EXCEPTION err,final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.listFileEx(type, dir, err, cookie);
            }
        });
    }

    public void getDiskSummaryRsp(final NETDISK_TYPE type,final DiskSummary statRs){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getDiskSummaryRsp(type, statRs);
            }
        });
    }

    public void diskFull(final NETDISK_TYPE type,final String driveName) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.diskFull(type, driveName);
            }
        });
    }

    public void delFileRslt(final NETDISK_TYPE type,final String fileID,final NDD_EXCEPTION err,final String cookie){
        // The error is an NDD_EXCEPTION rather than MEETSDK_ERR_DEF and is forwarded unchanged. No
        // translation between the two enums happens here.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.delFileRslt(type, fileID, err, cookie);
            }
        });
    }
    
    public void import2ConfDDRsp(final NETDISK_TYPE type,final String filePathName,final DocConvertResponse response,final String cookie){
        // Import success with its conversion response. import2ConfDDEx below carries the failure
        // with the same path and cookie.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.import2ConfDDRsp(type, filePathName, response, cookie);
            }
        });
    }
    
    public void import2ConfDDEx(final NETDISK_TYPE type,final String filePathName,final NDD_EXCEPTION svrErrNo,final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.import2ConfDDEx(type, filePathName, svrErrNo, cookie);
            }
        });
    }
    
    public void delFileNotify(final NETDISK_TYPE type,final String fileID){
        // The NETDISK_TYPE first parameter is what selects this overload over the short-id one.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.delFileNotify(type, fileID);
            }
        });
    }
    
    public void fileTransferFinishedCast(final NETDISK_TYPE type,final short ownerID,final String fileID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.fileTransferFinishedCast(type, ownerID, fileID);
            }
        });
    }

    public void getConvertStatusRsp(final NETDISK_TYPE type,final String fileID,final DocConvertResponse response){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getConvertStatusRsp(type, fileID, response);
            }
        });
    }
    
    public void getConvertStatusEx(final NETDISK_TYPE type,final String fileID,final NDD_EXCEPTION svrErrNo){
        // The failure counterpart of getConvertStatusRsp, with the same disk type and file id.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.getConvertStatusEx(type, fileID, svrErrNo);
            }
        });
    }
    
    public void coverfailed(final NETDISK_TYPE type,final int err){
        // The error here is a plain int, while localfailed below takes ERR_TYPE. Neither is
        // translated.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.coverfailed(type, err);
            }
        });
    }
    
    public void localfailed(final NETDISK_TYPE type,final ERR_TYPE err){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.localfailed(type, err);
            }
        });
    }

    public void coverSuccess(final NETDISK_TYPE type,final DocConvertResponse response){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.coverSuccess(type, response);
            }
        });
    }
    
    public void coverStateChange(final NETDISK_TYPE type,final COVER_INFO info){
        // The COVER_INFO object is forwarded by reference.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.coverStateChange(type, info);
            }
        });
    }
    
    //网络硬盘        结束

    //屏幕共享
    
    public void notifyCtrlReqState(final boolean bAllow){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyCtrlReqState(bAllow);
            }
        });
    }
    
    
    public void CfgChanged(final ScreenShareCfg cfg){
        // The configuration object is shared with every listener, not copied.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.CfgChanged(cfg);
            }
        });
    }

    public void notifyStartScreenShare(final ScreenShareInfo info){
        // ScreenShareInfo is passed by reference. The stop event below carries only an operator
        // id.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyStartScreenShare(info);
            }
        });
    }
    
    public void notifyStopScreenShare(final short operID){ // 停止共享通知用户
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyStopScreenShare(operID);
            }
        });
    }
    
    public void notifyShareRectChanged(final Rect rect){
        // android.graphics.Rect is mutable and is not copied. A listener that changes it alters
        // the rectangle seen by every later listener.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyShareRectChanged(rect);
            }
        });
    }
    
    public void notifyRequestCtrlRight(final short operID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyRequestCtrlRight(operID);
            }
        });
    }
    
    public void notifyCancelCtrlReq(final short operID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyCancelCtrlReq(operID);
            }
        });
    }
    
    // @param reason 拒绝原因
    public void notifyRejctCtrlReq(final short operID,final short target,final int reason){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyRejctCtrlReq(operID, target, reason);
            }
        });
    }
    
    // @param operID 共享者 target 授权人
    public void notifyGiveCtrlRight(final short operID,final short target){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyGiveCtrlRight(operID, target);
            }
        });
    }
    
    // @param operID 共享者 target 释放权限者
    public void notifyReleaseCtrlRight(final short operID,final short target){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyReleaseCtrlRight(operID, target);
            }
        });
    }
    
    // @param operID 暂停人
    public void notifyTmpSetRemoteCtrlState(final short operID,final boolean bTmpStop){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyTmpSetRemoteCtrlState(operID, bTmpStop);
            }
        });
    }
    
    public void notifyRequestMark(final short operID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyRequestMark(operID);
            }
        });
    }
    
    public void notifyCancelMarkReq(final short operID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyCancelMarkReq(operID);
            }
        });
    }
    
    public void notifyStartMark(final short operID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyStartMark(operID);
            }
        });
    }
    
    public void notifyStopMark(final short operID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyStopMark(operID);
            }
        });
    }
    
    public void notifyMarkData(final ScreenMarkData mkdat){
        // Carries one mark item per call, while sendAllMarkData below carries a full list.
        // Listeners handle the two shapes in separate methods.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyMarkData(mkdat);
            }
        });
    }
    
    // rmdat:需要删除的批注
    public void notifyRemoveMarkData(final short operID,final List<ScreenMarkData> rmdat){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyRemoveMarkData(operID, rmdat);
            }
        });
    }
    
    // @param seq 所有批注
    public void sendAllMarkData(final List<ScreenMarkData> seq){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.sendAllMarkData(seq);
            }
        });
    }
    
    public void notifyClearAllMarks(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyClearAllMarks();
            }
        });
    }
    
    // @param operID 操作人
    public void notifyEnableOtherMarked(final short operID,final boolean bEnable){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyEnableOtherMarked(operID, bEnable);
            }
        });
    }
    
    public void notifyMousePos(final short shareID,final int x,final int y){
        // Position updates are relayed one at a time with no throttling, and x and y are forwarded
        // as given.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyMousePos(shareID, x, y);
            }
        });
    }
    
    public void notifyScreenData(final short shareID,final Rect rtChanged,final Size imgSz){
        // The changed-region Rect and the image Size are shared objects, as with
        // notifyShareRectChanged.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyScreenData(shareID, rtChanged, imgSz);
            }
        });
    }
    
    // dataKBRate:数据速率(KB)
    public void frameRate(final float frameRate,final float dataKBRate){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.frameRate(frameRate, dataKBRate);
            }
        });
    }
    
    //bufDatSize:缓存队列数据量,maxWaitTimeMs:最大等待时间ms
    public void notifySendBuf(final int bufDatSize,final int maxWaitTimeMs){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifySendBuf(bufDatSize, maxWaitTimeMs);
            }
        });
    }
    
    //指示灯通知
    public void notifyIndicator(final short termID,final Map<String, String> map){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyIndicator(termID, map);
            }
        });
    }
    
    // isIFrame 是否I帧
    public void transSlideData(final byte[] slideData,final boolean isIFrame){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.transSlideData(slideData, isIFrame);
            }
        });
    }
    
    public void askSipForSlideIFrame(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.askSipForSlideIFrame();
            }
        });
    }

    public void notifyRequestShare(final short sharerId,final short requesterId,final String param){
        // Sharer, requester, then a free-form string, forwarded in that order.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyRequestShare(sharerId, requesterId, param);
            }
        });
    }

    public void notifyCancelShareRequestion(final short sharerId,final short requesterId){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyCancelShareRequestion(sharerId, requesterId);
            }
        });
    }

    public void notifyRejectShareRequestion(final short requesterId,final short sharerId,final String param) {
        // Unlike the cancel event above, the requester id comes first and the sharer second.
        // Arguments are forwarded by position, so a caller that swaps them swaps them for every
        // listener.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyRejectShareRequestion(requesterId, sharerId, param);
            }
        });
    }

    public void callSucceed(final SC_CMD_DEF cmd){
        // Takes the command enum so a listener can tell which command finished. callFailed below
        // adds the error code.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.callSucceed(cmd);
            }
        });
    }
    public void callFailed(final SC_CMD_DEF cmd,final MEETSDK_ERR_DEF err){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.callFailed(cmd, err);
            }
        });
    }

    // connCode：连接验证码,timeout:验证码超时(秒)
    public void boxmateConnectReq(final String connCode,final int timeout){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.boxmateConnectReq(connCode, timeout);
            }
        });
    }
    
    public void boxmateClientOffline(){ 
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.boxmateClientOffline();
            }
        });
    }

    //直播回调            开始
    public void locMixerOutputInfo(final String mixerID,final String nameOrUrl,final OutputInfo outputInfo){
        // The mixer id, the name-or-URL string and the output info are forwarded as received.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.locMixerOutputInfo(mixerID, nameOrUrl, outputInfo);
            }
        });
    }

    public void locMixerStateChanged(final String mixerID,final MIXER_STATE state){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.locMixerStateChanged(mixerID, state);
            }
        });
    }
    
    public void startSvrMixerFailed(final MEETSDK_ERR_DEF err){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.startSvrMixerFailed(err);
            }
        });
    }
    
    public void svrMixerStateChanged(final short operID,final MIXER_STATE state,final MIXER_ERR_TYPE err){
        // State and error type are forwarded as a pair, without checking one against the other.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.svrMixerStateChanged(operID, state, err);
            }
        });
    }
    
    //服务器上的直播组件状态发生变化
    public void svrMixerChanged(){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.svrMixerChanged();
            }
        });
    }
    
    public void svrMixerOutputState(final String outputInfo){
        // The output state arrives here as a string, unlike locMixerOutputInfo, which takes an
        // OutputInfo object; nothing is parsed.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.svrMixerOutputState(outputInfo);
            }
        });
    }

    //直播回调            结束

    //IM
    // lastMsgs:进入会议时的最近消息
    public void receiveLastMsg(final List<OutIMMsgInfo> lastMsgs) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.receiveLastMsg(lastMsgs);
            }
        });
    }
    
    //收到消息
    public void receiveMsg(final com.qualerex.crminterface.model.OutIMMsgInfo receiverMsgInfo) {
        // The fully qualified parameter type names the same OutIMMsgInfo class that is imported,
        // so it matches the element type used by receiveLastMsg.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.receiveMsg(receiverMsgInfo);
            }
        });
    }

    public void notifyDeleteIMMsg(final int sn) {
        // The int sn is forwarded as is. deleteMsgSucc below also carries an sn but calls a
        // different listener method.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyDeleteIMMsg(sn);
            }
        });
    }
    
    //发送消息成功
    public void sendMsgSucc(final String taskID,final InIMMsgInfo msgInfo,final String cookie){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.sendMsgSucc(taskID, msgInfo, cookie);
            }
        });
    }
    
    //发送消息失败
    public void sendMsgFail(final String taskID,final InIMMsgInfo msgInfo,final MEETSDK_ERR_DEF err,final String cookie){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.sendMsgFail(taskID, msgInfo, err, cookie);
            }
        });
    }
    
    public void AddSysMsg2IM(final String str){
        // The plain text is forwarded unchanged.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.AddSysMsg2IM(str);
            }
        });
    }
    
    public void ForbidListInit(){
        // No data travels with this signal.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.ForbidListInit();
            }
        });
    }
    
    // @param operID 操作者
    // @param dstId 被操作ID
    // @param bForbid true:禁言/false:取消禁言
    public void notifyIMForbidStatus(final short operID,final short dstId,final boolean bForbid){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyIMForbidStatus(operID, dstId, bForbid);
            }
        });
    }
    
    //请求设置被禁言或取消回调
    public void setIMForbidRslt(final short dstId,final boolean bForbid,final MEETSDK_ERR_DEF err){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setIMForbidRslt(dstId, bForbid, err);
            }
        });
    }
    
    // @param sn 成功删除的消息sn
    public void deleteMsgSucc(final int sn){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.deleteMsgSucc(sn);
            }
        });
    }
    
    //删除消息请求失败 err错误码
    public void deleteMsgFail(final int sn,final MEETSDK_ERR_DEF err){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.deleteMsgFail(sn, err);
            }
        });
    }
    
    // @param operID 操作者
    public void notifyClearIMMsg(final short operID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyClearIMMsg(operID);
            }
        });
    }
    //IM结束
    
    
    //白板消息
    public void setContainerSize(final Size size,final short opId){
        // The Size object is shared with every listener, and the operator id follows it.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setContainerSize(size, opId);
            }
        });
    }

    public void create(final WhiteBoardDescribe wbDesc,final short opId){
        // Constructs nothing in this class; it only relays the board description and the operator
        // id.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.create(wbDesc, opId);
            }
        });
    }

    public void importPage(final TabID wbId,final List<PageData> pages,final short opId){
        // The page list is shared with every listener, not copied.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.importPage(wbId, pages, opId);
            }
        });
    }

    public void close(final TabID wbId,final short opId){
        // Releases nothing in this class; it only forwards the tab id and the operator to
        // listeners.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.close(wbId, opId);
            }
        });
    }

    public void changeName(final TabID wbId,final String newName,final short opId){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.changeName(wbId, newName, opId);
            }
        });
    }
    public void changeScale(final TabID wbId,final WB_SCALE_TYPE scType,final short opId){
        // Scale and rotate changes use separate enums and separate listener methods.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.changeScale(wbId, scType, opId);
            }
        });
    }

    public void changeRotate(final TabID wbId,final WB_ROTATE_TYPE roType,final short opId){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.changeRotate(wbId, roType, opId);
            }
        });
    }

    public void setCurrentPage(final TabID wbId,final int iPage,final int iAction,final int iFrames,final short opId){
        // Five values are forwarded in order. Page, action and frame values are ints that are not
        // range-checked here.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setCurrentPage(wbId, iPage, iAction, iFrames, opId);
            }
        });
    }
    public void showThumPage(final TabID wbId,final boolean b,final short opId){
        // The flag is forwarded as b, without interpretation.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.showThumPage(wbId, b, opId);
            }
        });
    }

    // e:图元
    public void addElement(final TabID wbId,final int iPage,final WBElementData e,final short opId){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.addElement(wbId, iPage, e, opId);
            }
        });
    }

    // ePos:图元ID和位置
    public void moveElement(final TabID wbId, final int iPage, final ArrayList<WBElementPos> ePos,final short opId){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.moveElement(wbId, iPage, ePos, opId);
            }
        });
    }

    // e:修改后的图元
    public void modifyElement(final TabID wbId,final int iPage,final WBElementData e,final short opId){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.modifyElement(wbId, iPage, e, opId);
            }
        });
    }

    public void delElement(final TabID wbId, final int iPage, final ArrayList<ElementID> eIds,final short opId){
        // The ArrayList of ids is the same object for every listener.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.delElement(wbId, iPage, eIds, opId);
            }
        });
    }

    public void setHotspot(final TabID wbId, final int iPage, final int x, final int y,final short opId){
        // The page index and the coordinates are forwarded unchecked.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setHotspot(wbId, iPage, x, y, opId);
            }
        });
    }
    public void setMarkTerms(final TabID wbId, final boolean bAllow, final List<Short> allowTermId){
        // Unlike the neighbouring events, no operator id is carried. The allow flag and the term
        // list are forwarded together.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.setMarkTerms(wbId, bAllow, allowTermId);
            }
        });
    }

    //初始化时的所有白板
    public void initAllBoardList(final List<WhiteBoardDescribe> wbDesc){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.initAllBoardList(wbDesc);
            }
        });
    }


    public void initElementForPageIDs(final TabID wbId,final List<PageData> ptds){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.initElementForPageIDs(wbId, ptds);
            }
        });
    }

    public void queryPageElementByIDs(final TabID wbId,final int iPage,final List<WBElementData> esData){
        // The element list is shared with every listener, and an empty list is still delivered.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.queryPageElementByIDs(wbId, iPage, esData);
            }
        });
    }
    //白板消息            结束

    //直播广播
    public void notifyStartSvrBroadcast(final short operID,final SvrBroadcastCfg cfg){
        // The broadcast configuration is forwarded by reference.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyStartSvrBroadcast(operID, cfg);
            }
        });
    }
    
    public void modifyBroadCastEx(final int operType,final MEETSDK_ERR_DEF err){
        // operType is an int forwarded without mapping.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.modifyBroadCastEx(operType, err);
            }
        });
    }
    
    public void notifyStatusChanged(final short operID,final LIVE_STATE isLiving){
        // The parameter named isLiving is a LIVE_STATE enum, not a boolean, and it is forwarded
        // unchanged.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.notifyStatusChanged(operID, isLiving);
            }
        });
    }
    
    public void numberChanged(final int number){
        // The count is not stored, so a listener registered later does not get the current number
        // from here.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.numberChanged(number);
            }
        });
    }
    
    public void liveSpeedStatic(final VideoStreamStatic info){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.liveSpeedStatic(info);
            }
        });
    }

//共享标签页
    public void shareTabChanged(final TabID mainID,final short optID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.shareTabChanged(mainID, optID);
            }
        });
    }
    public void locShareStateChanged(final ShareState shareState){
        // The ShareState object is shared with every listener.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.locShareStateChanged(shareState);
            }
        });
    }

    //共享启动进度
    public void updateStartProgress(final ShareStateMgr.PROGRESS_STATE state,final HashMap<String, String> param){
        // The map parameter is declared as HashMap rather than Map, so callers must pass a
        // HashMap. The state enum comes from ShareStateMgr.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.updateStartProgress(state, param);
            }
        });
    }

    //点名
    public void rollCallStart(final short operID,final int passedTime){
        // passedTime is forwarded unchanged; this class measures no time itself.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.rollCallStart(operID, passedTime);
            }
        });
    }
    
    //停止点名
    // operID :操作者ID
    public  void rollCallStop(final short operID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.rollCallStop(operID);
            }
        });
    }
    
    //确认点名
    // operID 确认者ID
    public void rollCallConfirmed(final short operID){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.rollCallConfirmed(operID);
            }
        });
    }
    
    //开始点名失败
    public void startRollCallFail(final MEETSDK_ERR_DEF err){
        // Like every event method here, it returns only after each active listener has handled the
        // failure.
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingCallback callback) {
                callback.startRollCallFail(err);
            }
        });
    }
}
