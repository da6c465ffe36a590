/*
 * Static audio API for the meeting. Most methods are native calls that cover per-user and all-user
 * mics, speaker and mic volume and mute, energy levels, recording, wave and music playback, and
 * PCM capture. The two Java methods work on the Android AudioManager stream that WebRtcAudioUtils
 * selects, and setStreamVolume also sets the SDK speaker mute to match the volume.
 */
package com.qualerex.crminterface;

import android.content.Context;
import android.media.AudioManager;

import com.qualerex.crminterface.model.AUDIO_SIDE_TYPE;
import com.qualerex.crminterface.model.AudioCfg;
import com.qualerex.crminterface.model.MIC_TEST_STATE;
import com.qualerex.crminterface.model.RemoteAudio;

import java.util.List;

import org.zenvavio.clearvoice.WebRtcAudioUtils;

// 音频相关接口
public final class CRMeetingAudio
{
    private CRMeetingAudio() {
    }

    public native static void getRAudioInf(short dwUserID);
    public native static void RAudioInfSetting(short dwUserID,RemoteAudio infSetting);

    public native static void closeMic(short dwUserID);
    public native static void openMic(short dwUserID);

    public native static void closeAllMic();
    public native static void openAllMic();

    public native static boolean isMicOpened();

    public native static void reCfgAudio(AudioCfg audioCfg);
    public native static AudioCfg getAudioCfg();

    public native static void playApplause();

    public native static List<String> getMicDeviceName();
    public native static List<String> getSpeakerDeviceName();

    public native static void setMicTestState(MIC_TEST_STATE state);
    public native static MIC_TEST_STATE getMicTestState();

    public native static short getSpeaker();
    public native static int getMeetingMicEnergy();
    public native static int getMeetingMicEnergy(short dwUserID);

    public native static void startRecord();
    public native static void stopRecord();
    public native static boolean isRecording();

    // 会议模式下调整扬声器音量和禁用音频设备
    public native static void SetSpeakerOut(boolean bspkOut);
    public native static boolean GetSpeakerOut();
    public native static boolean SetSpeakerMute(boolean bMute);
    public native static boolean GetSpeakerMute();
    public native static boolean SetSpeakerVolume(int iVolume);  // 扬声器音量设置
    public native static int GetSpeakerVolume();
    public native static boolean SetMicVolume(int iVolume);   // 麦克风音量设置
    public native static int GetMicVolume();


    /**
     * Clamps the request to the range 0 to the stream maximum. With a maximum of 15, a request of
     * 20 becomes 15 and -3 becomes 0. FLAG_SHOW_UI asks the system to show its volume panel.
     */
    public static void setStreamVolume(Context context, int volume, boolean showUI) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // getStreamVolume asks WebRtcAudioUtils for the stream the same way, so reads and writes
        // use one stream.
        int stream = WebRtcAudioUtils.getAudioOutStream();
        int maxVolume = audioManager.getStreamMaxVolume(stream);
        volume = (volume > (maxVolume)) ? maxVolume : volume;
        volume = (volume < (0)) ? 0 : volume;
        CRMLog.i("setStreamVolume:" + volume);
        audioManager.setStreamVolume(stream, volume, (showUI ? AudioManager.FLAG_SHOW_UI : 0));

        // A clamped volume of 0 mutes the SDK speaker, and any positive volume unmutes it.
        boolean mute = (volume <= 0);
        SetSpeakerMute(mute);
    }

    /**
     * Returns the system volume of the output stream, which is read from AudioManager and not from
     * the native GetSpeakerVolume.
     */
    public static int getStreamVolume(Context context) {
        int stream = WebRtcAudioUtils.getAudioOutStream();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(stream);
        CRMLog.i("getStreamVolume:" + volume);
        return volume;
    }

    //从设备获得当前麦克能量值(设备状态下,采样来自设备)
    public native static int GetDevMicEnergy();
    //从设备获得当前扬声器能量值(设备状态在线,采样来自设备)
    public native static int GetDevSpkEnergy();

    // 多媒体音乐、特效
    public native static boolean StopPlayWave();
    public native static boolean PlayWave(String wavFileName, boolean bLoop);

    public native static boolean IsPlayWave();
    //* 扬声器音量控制
    public native static boolean SetOutputVolumeScaling(float fScale);

    //* 麦克风录音音量控制
    public native static boolean SetMicVolumeScaling(int fScale);
    /**
     * Its GET_AUDIO_TYPE parameter is package-private, so only code in this package can name the
     * type to call this method.
     */
    public native static boolean startGetAudioPCM(AUDIO_SIDE_TYPE side, GET_AUDIO_TYPE type, String filePath);
    //* 开始播放背景音乐
    public native static void startPlayMusic(String music, int MusicVol);
    //* 停止播放音乐
    public native static void stopPlayMusic();

    public native static void getPlayMusic();
    // 终止SDK获取AudioPCM
    public native static void stopGetAudioPCM(AUDIO_SIDE_TYPE side);
    public native static void getMusicLst();
    //* 获取当前播放音乐音量
    public native static void getPlayMusicVolumn();
    public native static void setPlayMusicVolumn(int MusicVolumn);

    /**
     * The mode argument for startGetAudioPCM, which also takes a file path.
     */
    enum GET_AUDIO_TYPE
    {
        GETPCM_CALLBK,
        GETPCM_SAVE_FILE,
        GET_AUDIO_TYPE_BUT
    }
}
