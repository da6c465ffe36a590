/*
 * Fans out meeting-manager events from one CRMeetingMgrCallback instance to any number of
 * listeners registered on the main thread. The instance from getInstance is the object whose
 * overrides receive events. Each override wraps its arguments in an anonymous PostHandler and
 * hands it to postCallbackList. postCallbackList then makes the same call, with the same
 * arguments, on each listed callback, in the order they were added, on the thread that raised the
 * event. Listeners join and leave through registerCallback and unregisterCallback. These share the
 * static copy-on-write list with dispatch and also set each listener's mBActived flag.
 */
package com.qualerex.crminterface;

import android.os.Handler;
import android.os.Looper;

import com.qualerex.crminterface.model.LoginRsp;
import com.qualerex.crminterface.model.MGRSDK_ERR_DEF;
import com.qualerex.crminterface.model.MeetInfo;
import com.qualerex.crminterface.model.UserStatus;
import com.qualerex.crminterface.model.VoteInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MgrCallback extends CRMeetingMgrCallback {
    /**
     * Besides tagging, this string literal is the monitor that getInstance locks on. Equal string
     * literals are one interned object, so any code synchronizing on the same text shares this
     * monitor.
     */
    private static final String TAG = "CRMgrCallback";
    /**
     * Created lazily by getInstance and never reset in the shown code, so every caller after the
     * first gets the same object.
     */
    private static MgrCallback mInstance = null;
    private static Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only registerCallback and unregisterCallback change this list, and both return before
     * touching it unless they run on the main thread. Dispatch reads it on whatever thread invokes
     * the overrides, walking a copy-on-write snapshot that such changes do not disturb.
     */
    private static CopyOnWriteArrayList<CRMeetingMgrCallback> mCallbacks = new CopyOnWriteArrayList<CRMeetingMgrCallback>();

    /**
     * Private, so getInstance is the only path that creates an instance.
     */
    private MgrCallback() {
    }

    /**
     * The null check and the creation both run inside the lock, so threads racing on the first
     * call create one instance between them. The read at the return follows each caller's own pass
     * through the lock, which orders it after the write.
     */
    public static MgrCallback getInstance() {
        synchronized (TAG) {
            if (null == mInstance) {
                mInstance = new MgrCallback();
            }
        }
        return mInstance;
    }

    /**
     * Null is rejected with an error log before any state changes, so a null listener is neither
     * flagged nor listed.
     */
    public void registerCallback(CRMeetingMgrCallback callback) {
        if (null == callback) {
            CRMLog.e("mgr registerCallback callback is null");
            return ;
        }

        // The active flag is set before the main-thread check. A call from another thread
        // therefore marks the callback active, yet returns without adding it, and that callback
        // then receives no events.
        callback.mBActived.set(true);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CRMLog.e("mgr registerCallback, Please call in the main thread!");
            return;
        }

        // contains compares by equals, so registering the same listener twice leaves a single
        // entry, and that listener gets one call per event rather than two.
        if (!mCallbacks.contains(callback)) {
            // add on a CopyOnWriteArrayList copies the backing array. A failure is only logged, at
            // info level, and the method returns normally.
            try {
                mCallbacks.add(callback);
                CRMLog.i("mgr registerCallback callback:" + callback);
            } catch (Exception e) {
                CRMLog.i("mgr registerCallback callback:" + callback + " ex:" + e.getMessage());
            }
        }
    }

    /**
     * callback must not be null, because its flag is written before any other step. As with
     * registration, the flag is cleared even when a call from another thread returns early without
     * removing the entry. Since dispatch ignores the flag, such a listener keeps receiving events
     * until it is removed on the main thread.
     */
    public void unregisterCallback(CRMeetingMgrCallback callback) {
        callback.mBActived.set(false);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CRMLog.e("mgr unregisterCallback, Please call in the main thread!");
            return;
        }

        try {
            // registerCallback never adds duplicates, so removing the first equal element takes
            // the listener out completely. A listener that is not present is skipped without any
            // log.
            if (mCallbacks.contains(callback)) {
                mCallbacks.remove(callback);
                CRMLog.i("mgr unregisterCallback callback:" + callback);
            }
        } catch (Exception e) {
            CRMLog.i("mgr unregisterCallback callback:" + callback + " ex:" + e.getMessage());
        }
    }

    /**
     * Each override supplies one anonymous implementation that captures its final parameters and
     * replays the same call on a given listener. This lets postCallbackList hold the single loop
     * used for every event type.
     */
    private interface PostHandler {
        public void handle(CRMeetingMgrCallback callback);
    }

    // Dispatches synchronously on the calling thread to every registered callback
    private void postCallbackList(PostHandler handler) {
        // A callback may register or unregister while an event is being delivered to it: the
        // for-each walks a snapshot, so this event still reaches everyone in the list when it
        // began. Delivery never consults mBActived; membership in the list alone decides who is
        // called.
        for(CRMeetingMgrCallback callback : mCallbacks) {
            // registerCallback rejects null, so this guard matters only if a null entry reaches
            // the list by another route. Skipping it lets the remaining listeners still be called.
            if (callback == null) {
                continue;
            }
            // Exceptions thrown by a listener are not caught here. One thrown here stops delivery
            // to every later listener and propagates to whoever invoked the override. Example:
            // with A, B and C registered in that order, an exception in B means C misses the
            // event.
            handler.handle(callback);
        }
    }

    /**
     * The configuration string reaches each listener exactly as received; this class neither
     * parses nor stores it.
     */
    @Override
    public void logCfgInfo(final String strCfg) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.logCfgInfo(strCfg);
            }
        });
    }

    /**
     * The same LoginRsp reference goes to every listener, so a change one listener makes to it is
     * visible to those called after it. Here and in the overrides below, cookie is forwarded
     * untouched, and nothing in this class reads it.
     */
    @Override
    public void loginSuccess(final LoginRsp loginRsp, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.loginSuccess(loginRsp,cookie);
            }
        });
    }

    /**
     * errInfo is passed as one shared map reference, so listeners later in the list see any
     * entries an earlier one adds or removes.
     */
    @Override
    public void loginFailed(final MGRSDK_ERR_DEF errcode, final Map<String, String> errInfo, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.loginFailed(errcode, errInfo, cookie);
            }
        });
    }

    /**
     * Takes no arguments, so its handler captures nothing and simply invokes the same method on
     * each listener.
     */
    @Override
    public void logoutSuccess() {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.logoutSuccess();
            }
        });
    }

    /**
     * Only the error code is forwarded; unlike loginFailed there is no cookie or detail map to
     * pass on.
     */
    @Override
    public void logoutFailed(final MGRSDK_ERR_DEF errcode) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.logoutFailed(errcode);
            }
        });
    }

    /**
     * meetingInfo is one object shared by all listeners rather than one per listener.
     */
    @Override
    public void createMeetingSuccess(final MeetInfo meetingInfo, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.createMeetingSuccess(meetingInfo,cookie);
            }
        });
    }

    /**
     * Failure counterpart of createMeetingSuccess. Both are dispatched independently, and this
     * class keeps no record of which one arrived.
     */
    @Override
    public void createMeetingFailed(final MGRSDK_ERR_DEF errcode, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.createMeetingFailed(errcode,cookie);
            }
        });
    }

    /**
     * voteInfoList reaches every listener as the same list reference, so the list's contents at
     * each call depend on what earlier listeners did to it.
     */
    @Override
    public void getVoteInfoSuccess(final List<VoteInfo> voteInfoList,final String cookie){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.getVoteInfoSuccess(voteInfoList,cookie);
            }
        });
    }

    /**
     * The error code and cookie are forwarded in the order received, with no translation of the
     * code.
     */
    @Override
    public void getVoteInfoFail(final MGRSDK_ERR_DEF errcode, final String cookie){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.getVoteInfoFail(errcode, cookie);
            }
        });
    }

    /**
     * Success carries only the cookie, so listeners get no meeting data from this event.
     */
    @Override
    public void modifyMeetingSuccess(final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.modifyMeetingSuccess(cookie);
            }
        });
    }

    /**
     * Error code and cookie pass through unchanged, mirroring the other failure overrides.
     */
    @Override
    public void modifyMeetingFailed(final MGRSDK_ERR_DEF errcode, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.modifyMeetingFailed(errcode, cookie);
            }
        });
    }

    /**
     * Each start variant comes as a pair: the Rsp method carries a meeting ID, and the Ex method
     * an error code. Both are forwarded unchanged and handled separately, with no state kept
     * between the two.
     */
    @Override
    public void startMeetingRsp(final String meetingID, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.startMeetingRsp(meetingID, cookie);
            }
        });
    }

    /**
     * Error half of the plain start pair, dispatched through the same loop as its Rsp partner.
     */
    @Override
    public void startMeetingEx(final MGRSDK_ERR_DEF errcode, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.startMeetingEx(errcode, cookie);
            }
        });
    }

    /**
     * Same shape as startMeetingRsp; meetingID and cookie are passed through without inspection.
     */
    @Override
    public void startMeetingByURLRsp(final String meetingID, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.startMeetingByURLRsp(meetingID, cookie);
            }
        });
    }

    /**
     * Error half of the URL start pair.
     */
    @Override
    public void startMeetingByURLEx(final MGRSDK_ERR_DEF errcode, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.startMeetingByURLEx(errcode, cookie);
            }
        });
    }

    /**
     * Same shape as the other start responses; this class does not check meetingID.
     */
    @Override
    public void startMeetingByIDRsp(final String meetingID, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.startMeetingByIDRsp(meetingID, cookie);
            }
        });
    }

    /**
     * Error half of the ID start pair.
     */
    @Override
    public void startMeetingByIDEx(final MGRSDK_ERR_DEF errcode, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.startMeetingByIDEx(errcode, cookie);
            }
        });
    }

    /**
     * meetInfoList is shared among all listeners as a single reference, like the other list
     * arguments.
     */
    @Override
    public void getMeetingSuccess(final List<MeetInfo> meetInfoList, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.getMeetingSuccess(meetInfoList, cookie);
            }
        });
    }

    /**
     * Failure counterpart of getMeetingSuccess, forwarding code and cookie only.
     */
    @Override
    public void getMeetingFailed(final MGRSDK_ERR_DEF errcode, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.getMeetingFailed(errcode, cookie);
            }
        });
    }

    /**
     * A single MeetInfo is forwarded, as opposed to the list form in getMeetingSuccess.
     */
    @Override
    public void getMeetingInfo(final MeetInfo meetingInfo, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.getMeetingInfo(meetingInfo, cookie);
            }
        });
    }

    /**
     * Error half of getMeetingInfo; the parameter is named err here but is forwarded the same way
     * as errcode elsewhere.
     */
    @Override
    public void getMeetingInfoEx(final MGRSDK_ERR_DEF err, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.getMeetingInfoEx(err, cookie);
            }
        });
    }

    /**
     * Only one method reports this result, with an error code and no separate success override, so
     * listeners read the outcome from err.
     */
    @Override
    public void destroyMeetingRslt(final MGRSDK_ERR_DEF err, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.destroyMeetingRslt(err, cookie);
            }
        });
    }

    /**
     * Forwards only the error code; this class keeps no connection state and takes no action
     * beyond dispatch.
     */
    @Override
    public void lineOff(final MGRSDK_ERR_DEF err) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.lineOff(err);
            }
        });
    }

    /**
     * Both strings, including password, are handed to every registered listener; nothing in this
     * method logs them.
     */
    @Override
    public void MeetingPassWord(final String sTksn, final String password) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.MeetingPassWord(sTksn, password);
            }
        });
    }

    /**
     * Error half of MeetingPassWord, forwarded like the other Ex methods.
     */
    @Override
    public void MeetingPassWordEx(final MGRSDK_ERR_DEF err, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.MeetingPassWordEx(err, cookie);
            }
        });
    }

    /**
     * boxID is forwarded as received, and this class neither validates nor caches it.
     */
    @Override
    public void queryBindDeviceRsp(final String boxID, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.queryBindDeviceRsp(boxID, cookie);
            }
        });
    }

    /**
     * Error half of the bind-device query.
     */
    @Override
    public void queryBindDeviceEx(final MGRSDK_ERR_DEF err, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.queryBindDeviceEx(err, cookie);
            }
        });
    }

    /**
     * Success carries only the cookie.
     */
    @Override
    public void modifyUserInfoRsp(final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.modifyUserInfoRsp(cookie);
            }
        });
    }

    /**
     * Error half of modifyUserInfoRsp.
     */
    @Override
    public void modifyUserInfoEx(final MGRSDK_ERR_DEF err, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.modifyUserInfoEx(err, cookie);
            }
        });
    }

    /**
     * rsp is one HashMap reference shared across listeners, so entries changed by one listener are
     * seen by later ones.
     */
    @Override
    public void checkUpdateRsp(final HashMap<String, String> rsp, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.checkUpdateRsp(rsp, cookie);
            }
        });
    }

    /**
     * Error half of checkUpdateRsp.
     */
    @Override
    public void checkUpdateEx(final MGRSDK_ERR_DEF err, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.checkUpdateEx(err, cookie);
            }
        });
    }

    /**
     * The contact response arrives as a single string and is passed on unparsed.
     */
    @Override
    public void getContactRsp(final String rsp, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.getContactRsp(rsp, cookie);
            }
        });
    }

    /**
     * Error half of getContactRsp.
     */
    @Override
    public void getContactEx(final MGRSDK_ERR_DEF err, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.getContactEx(err, cookie);
            }
        });
    }

    /**
     * uid and the userStatus list are forwarded together, and the list reference is shared by all
     * listeners.
     */
    @Override
    public void getUserStatusRsp(final String uid, final List<UserStatus> userStatus, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.getUserStatusRsp(uid, userStatus, cookie);
            }
        });
    }

    /**
     * Error half of getUserStatusRsp.
     */
    @Override
    public void getUserStatusEx(final MGRSDK_ERR_DEF err, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.getUserStatusEx(err, cookie);
            }
        });
    }

    /**
     * The four status-push overrides take no arguments, so their handlers capture nothing and only
     * relay the event.
     */
    @Override
    public void startStatusPushRsp() {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.startStatusPushRsp();
            }
        });
    }

    /**
     * Carries no error code, unlike most Ex overrides in this class.
     */
    @Override
    public void startStatusPushEx() {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.startStatusPushEx();
            }
        });
    }

    /**
     * No-argument relay, like startStatusPushRsp.
     */
    @Override
    public void stopStatusPushRsp() {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.stopStatusPushRsp();
            }
        });
    }

    /**
     * No-argument relay, like startStatusPushEx.
     */
    @Override
    public void stopStatusPushEx() {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.stopStatusPushEx();
            }
        });
    }

    /**
     * Call events carry two separate identifiers, callcookie and cookie. Both are forwarded in the
     * order received, so listeners must not swap them.
     */
    @Override
    public void callRsp(final String callcookie, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.callRsp(callcookie, cookie);
            }
        });
    }

    /**
     * Argument order is callcookie, then error, then cookie, and the other call Ex overrides below
     * use this same order.
     */
    @Override
    public void callEx(final String callcookie, final MGRSDK_ERR_DEF sdkErr, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.callEx(callcookie, sdkErr, cookie);
            }
        });
    }

    /**
     * Same shape as callRsp.
     */
    @Override
    public void acceptCallRsp(final String callcookie, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.acceptCallRsp(callcookie, cookie);
            }
        });
    }

    /**
     * Same argument order as callEx.
     */
    @Override
    public void acceptCallEx(final String callcookie, final MGRSDK_ERR_DEF sdkErr, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.acceptCallEx(callcookie, sdkErr, cookie);
            }
        });
    }

    /**
     * Same shape as callRsp.
     */
    @Override
    public void declineCallRsp(final String callcookie, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.declineCallRsp(callcookie, cookie);
            }
        });
    }

    /**
     * Same argument order as callEx.
     */
    @Override
    public void declineCallEx(final String callcookie, final MGRSDK_ERR_DEF sdkErr, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.declineCallEx(callcookie, sdkErr, cookie);
            }
        });
    }

    /**
     * Same shape as callRsp.
     */
    @Override
    public void releaseCallRsp(final String callcookie, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.releaseCallRsp(callcookie, cookie);
            }
        });
    }

    /**
     * Same argument order as callEx.
     */
    @Override
    public void releaseCallEx(final String callcookie, final MGRSDK_ERR_DEF sdkErr, final String cookie) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.releaseCallEx(callcookie, sdkErr, cookie);
            }
        });
    }

    /**
     * All five values, including the shared MeetInfo reference, are forwarded in their original
     * order.
     */
    @Override
    public void notifyCallByMeetingInfo(final String callcookie, final String caller, final String callerName, final MeetInfo meetinfo, final String usrExdat) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.notifyCallByMeetingInfo(callcookie, caller, callerName, meetinfo, usrExdat);
            }
        });
    }

    /**
     * Same as notifyCallByMeetingInfo except that a callMemo string takes the place of the
     * MeetInfo.
     */
    @Override
    public void notifyCallByCallerMemo(final String callcookie, final String caller, final String callerName, final String callMemo, final String usrExdat) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.notifyCallByCallerMemo(callcookie, caller, callerName, callMemo, usrExdat);
            }
        });
    }

    /**
     * meetinfo is one shared reference across listeners.
     */
    @Override
    public void notifyAcceptCall(final String callcookie, final MeetInfo meetinfo, final String usrExdat) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.notifyAcceptCall(callcookie, meetinfo, usrExdat);
            }
        });
    }

    /**
     * reason is an error-code value here, while notifyReleaseCall passes its reason as a string.
     */
    @Override
    public void notifyDeclineCall(final String callcookie, final MGRSDK_ERR_DEF reason, final String usrExdat) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.notifyDeclineCall(callcookie, reason, usrExdat);
            }
        });
    }

    /**
     * Forwards callcookie and usrExdat only.
     */
    @Override
    public void notifyCancelCall(final String callcookie, final String usrExdat) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.notifyCancelCall(callcookie, usrExdat);
            }
        });
    }

    /**
     * reason is a plain string here and is forwarded without interpretation.
     */
    @Override
    public void notifyReleaseCall(final String callcookie, final String reason) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.notifyReleaseCall(callcookie, reason);
            }
        });
    }

    /**
     * The single UserStatus object is shared by every listener in turn.
     */
    @Override
    public void notifyStatusUpdate(final UserStatus userStatus) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.notifyStatusUpdate(userStatus);
            }
        });
    }

    /**
     * uin is forwarded as received.
     */
    @Override
    public void notifyKickoutUser(final String uin) {
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.notifyKickoutUser(uin);
            }
        });
    }

    /**
     * Only this success form is overridden here, and it forwards the cookie alone.
     */
    @Override
    public void feedbackSuccess(final String cookie){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.feedbackSuccess(cookie);
            }
        });
    }

    /**
     * The int is forwarded as it is; this class gives its values no meaning.
     */
    @Override
    public void notifyProjection(final int bBind){
        postCallbackList(new PostHandler() {
            @Override
            public void handle(CRMeetingMgrCallback callback) {
                callback.notifyProjection(bBind);
            }
        });
    }
}
