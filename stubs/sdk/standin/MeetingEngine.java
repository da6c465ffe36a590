/*
 * Stand-in for the meeting engine inside the SDK's native library libCloudMeeting, and for the
 * meeting server behind it. Neither can be had here. The shadows in this folder implement the
 * SDK's native methods on the state kept here, and the public static methods below are what the
 * server would send: members joining, leaving, renamed or changing role, frames arriving, shares
 * and marks starting and stopping. Events are raised through the callback that CRMeeting.init
 * handed in, on the caller's thread, as the engine raises them after a call.
 */
package standin;

import android.graphics.Rect;

import com.qualerex.crminterface.CRMeetingCallback;
import com.qualerex.crminterface.MgrCallback;
import com.qualerex.crminterface.VideoSubMgr;
import com.qualerex.crminterface.model.ASTATUS;
import com.qualerex.crminterface.model.LocMemberData;
import com.qualerex.crminterface.model.LoginRsp;
import com.qualerex.crminterface.model.MEDIA_STOP_REASON;
import com.qualerex.crminterface.model.MeetInfo;
import com.qualerex.crminterface.model.RawFrame;
import com.qualerex.crminterface.model.ScreenMarkData;
import com.qualerex.crminterface.model.ScreenShareInfo;
import com.qualerex.crminterface.model.Size;
import com.qualerex.crminterface.model.UsrCamID;
import com.qualerex.crminterface.model.VIDEO_FORMAT;
import com.qualerex.crminterface.model.VSTATUS;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class MeetingEngine {
    private MeetingEngine() {
    }

    /** A picture as the engine holds it until the SDK's user fetches it. */
    static final class Frame {
        final VIDEO_FORMAT fmt;
        final int width;
        final int height;
        final long time;
        final byte[][] planes;

        Frame(VIDEO_FORMAT fmt, int width, int height, long time, byte[][] planes) {
            this.fmt = fmt;
            this.width = width;
            this.height = height;
            this.time = time;
            this.planes = planes;
        }
    }

    // Library and SDK state: kept for the whole process, as a loaded library is.
    static boolean loaded = false;
    static boolean baseInited = false;
    static String appPath = "";
    static String cfgFile = "";
    static HashMap<String, String> sdkParams = new HashMap<>();
    static final StringBuilder log = new StringBuilder();
    static CRMeetingCallback callback = null;

    // Meeting state: a new, empty meeting for every test.
    static short myTermId = 0;
    static final LinkedHashMap<Short, LocMemberData> members = new LinkedHashMap<>();
    static final HashMap<Short, List<Short>> cameras = new HashMap<>();
    static final HashMap<Short, Integer> energy = new HashMap<>();
    static boolean roomLocked = false;
    static final HashMap<UsrCamID, Frame> videoFrames = new HashMap<>();
    static final LinkedHashMap<Long, VideoSubMgr.VideoUICallback> videoUIs = new LinkedHashMap<>();
    static long nextVideoUI = 1;
    static short sharerId = 0;
    static boolean markStarted = false;
    static boolean otherMarkEnabled = false;
    static final ArrayList<ScreenMarkData> marks = new ArrayList<>();
    static Frame screenFrame = null;
    static Frame mediaFrame = null;
    static long frameClock = 0;

    /** Called after each test through StandInShadowProvider and ShadowCRMeeting.reset. */
    static void reset() {
        myTermId = 0;
        members.clear();
        cameras.clear();
        energy.clear();
        roomLocked = false;
        videoFrames.clear();
        videoUIs.clear();
        sharerId = 0;
        markStarted = false;
        otherMarkEnabled = false;
        marks.clear();
        screenFrame = null;
        mediaFrame = null;
    }

    /** Every native method of the SDK needs the library loaded, as JNI does. */
    static void requireLoaded() {
        if (!loaded) {
            throw new UnsatisfiedLinkError("libCloudMeeting is not loaded");
        }
    }

    static void raise(java.util.function.Consumer<CRMeetingCallback> event) {
        if (callback != null) {
            event.accept(callback);
        }
    }

    /** What the log holds so far, for a test or the start run to read. */
    public static String logText() {
        return log.toString();
    }

    // ---- what the server sends ----

    /** This client enters the meeting as termId. */
    public static void enterAsMe(short termId, String nickname, char actor) {
        myTermId = termId;
        memberEnters(termId, nickname, actor);
    }

    public static void memberEnters(short termId, String nickname, char actor) {
        LocMemberData member = new LocMemberData();
        member.termId = termId;
        member.nickname = nickname;
        member.gbkName = nickname;
        member.actor = actor;
        members.put(termId, member);
        List<Short> cams = new ArrayList<>();
        cams.add((short) 1);
        cameras.put(termId, cams);
        raise(cb -> cb.entered(termId, false));
    }

    public static void memberLeaves(short termId, String reason) {
        LocMemberData member = members.remove(termId);
        cameras.remove(termId);
        if (member != null) {
            raise(cb -> cb.left(termId, copy(member), reason));
        }
    }

    /** Gives the member one more camera, with the next camera id. */
    public static UsrCamID addCamera(short termId) {
        List<Short> cams = cameras.get(termId);
        short camId = (short) (cams.get(cams.size() - 1) + 1);
        cams.add(camId);
        return new UsrCamID(termId, camId);
    }

    public static void rename(short termId, String nickname) {
        LocMemberData member = members.get(termId);
        String oldName = member.nickname;
        member.nickname = nickname;
        member.gbkName = nickname;
        raise(cb -> cb.nicknameChanged(termId, termId, oldName));
    }

    /** Moves the role bit from src (0 for nobody) to dst. */
    public static void giveActor(short operId, short src, short dst, char actorBit) {
        if (members.containsKey(src)) {
            members.get(src).actor &= ~actorBit;
        }
        members.get(dst).actor |= actorBit;
        raise(cb -> cb.memberActorChanged(operId, src, dst, actorBit));
    }

    public static void setAudioStatus(short operId, short termId, ASTATUS status) {
        LocMemberData member = members.get(termId);
        ASTATUS old = member.audioStatus;
        member.audioStatus = status;
        if (status == ASTATUS.AOPENING) {
            member.askMicTime = System.currentTimeMillis();
        }
        raise(cb -> cb.audioStatus(operId, termId, old, status, false));
    }

    public static void setVideoStatus(short operId, short termId, VSTATUS status) {
        LocMemberData member = members.get(termId);
        VSTATUS old = member.videoStatus;
        member.videoStatus = status;
        raise(cb -> cb.videoStatus(operId, termId, old, status));
    }

    public static void inputEnergy(short termId, int level) {
        Integer old = energy.put(termId, level);
        raise(cb -> cb.inputEnergyUpdate(termId, old == null ? 0 : old, level));
    }

    /** A camera's frame arrives: kept for GetVideoImg, and the views showing that camera hear of it. */
    public static void videoFrame(UsrCamID cam, VIDEO_FORMAT fmt, int width, int height, byte[]... planes) {
        Frame frame = new Frame(fmt, width, height, ++frameClock, planes);
        videoFrames.put(new UsrCamID(cam.termID, cam.camID), frame);
        for (VideoSubMgr.VideoUICallback ui : new ArrayList<>(videoUIs.values())) {
            if (cam.equals(ui.getVideoCamInfo())) {
                ui.notifyVideoUIFrame(cam, frame.time);
            }
        }
    }

    public static void startScreenShare(short termId) {
        sharerId = termId;
        raise(cb -> cb.notifyStartScreenShare(new ScreenShareInfo()));
    }

    public static void stopScreenShare(short operId) {
        sharerId = 0;
        screenFrame = null;
        markStarted = false;
        marks.clear();
        raise(cb -> cb.notifyStopScreenShare(operId));
    }

    public static void screenFrame(VIDEO_FORMAT fmt, int width, int height, byte[]... planes) {
        screenFrame = new Frame(fmt, width, height, ++frameClock, planes);
        raise(cb -> cb.notifyScreenData(sharerId, new Rect(0, 0, width, height), new Size(width, height)));
    }

    public static void startMark(short operId) {
        markStarted = true;
        raise(cb -> cb.notifyStartMark(operId));
    }

    public static void stopMark(short operId) {
        markStarted = false;
        marks.clear();
        raise(cb -> cb.notifyStopMark(operId));
    }

    public static void enableOtherMark(short operId, boolean enable) {
        otherMarkEnabled = enable;
        raise(cb -> cb.notifyEnableOtherMarked(operId, enable));
    }

    public static void remoteMark(ScreenMarkData mark) {
        marks.add(mark);
        raise(cb -> cb.notifyMarkData(mark));
    }

    public static void clearAllMarks() {
        marks.clear();
        raise(CRMeetingCallback::notifyClearAllMarks);
    }

    /** The marks the server holds, the sent ones among them. */
    public static List<ScreenMarkData> marks() {
        return new ArrayList<>(marks);
    }

    public static void startMedia(short operId) {
        raise(cb -> cb.mediaStart(operId));
    }

    public static void mediaFrame(short operId, VIDEO_FORMAT fmt, int width, int height, byte[]... planes) {
        mediaFrame = new Frame(fmt, width, height, ++frameClock, planes);
        int ms = (int) frameClock;
        raise(cb -> cb.memberMediaData(operId, ms));
    }

    public static void stopMedia(short operId, MEDIA_STOP_REASON reason) {
        mediaFrame = null;
        raise(cb -> cb.mediaStop(operId, reason));
    }

    // ---- helpers of the shadows ----

    static LocMemberData copy(LocMemberData src) {
        LocMemberData dst = new LocMemberData();
        dst.termId = src.termId;
        dst.nickname = src.nickname;
        dst.gbkName = src.gbkName;
        dst.actor = src.actor;
        dst.audioStatus = src.audioStatus;
        dst.videoStatus = src.videoStatus;
        dst.askMicTime = src.askMicTime;
        return dst;
    }

    /** Fills a RawFrame as the JNI side does: its own initDat sizes the buffers. */
    static boolean fill(Frame frame, RawFrame out) {
        if (frame == null) {
            return false;
        }
        out.fmt = frame.fmt;
        out.frameWidth = frame.width;
        out.frameHeight = frame.height;
        out.frameTime = frame.time;
        try {
            Method initDat = RawFrame.class.getDeclaredMethod("initDat", int.class);
            initDat.setAccessible(true);
            initDat.invoke(out, frame.planes[0].length);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < out.dat.length && i < frame.planes.length; i++) {
            ByteBuffer buffer = out.dat[i];
            buffer.clear();
            buffer.put(frame.planes[i], 0, Math.min(buffer.capacity(), frame.planes[i].length));
            buffer.rewind();
        }
        return true;
    }

    // ---- what the meeting manager sends, through its event fan-out MgrCallback ----

    public static void loginSuccess(String nickname) {
        LoginRsp rsp = new LoginRsp();
        rsp.nickName = nickname;
        MgrCallback.getInstance().loginSuccess(rsp, "");
    }

    /** The manager's description of the meeting this client is in. */
    public static void meetingInfo(int id, String pswd, String subject) {
        MeetInfo info = new MeetInfo();
        info.ID = id;
        info.pswd = pswd;
        info.subject = subject;
        MgrCallback.getInstance().getMeetingInfo(info, "");
    }

    /** The server names the member now speaking (the loudest one). */
    public static void speakerChanged(short termId) {
        raise(cb -> cb.speakerChanged(termId));
    }

    /**
     * The engine's H264 feed: a camera's coded frame, handed up through JNI to the renderer that
     * CRDecoderMgr keeps under the camera's name.
     */
    public static void h264Frame(UsrCamID cam, int width, int height, byte[] data) {
        RawFrame raw = new RawFrame();
        fill(new Frame(VIDEO_FORMAT.VFMT_H264, width, height, ++frameClock, new byte[][] {data}), raw);
        com.qualerex.tool.CRDecoderMgr.getInstance().decodeFrame(cam.toString(), raw);
    }
}
