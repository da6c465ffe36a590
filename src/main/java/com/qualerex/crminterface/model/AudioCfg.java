/*
 * Audio settings holder with two device names and three processing flags, compared field by field
 * in equals.
 */
package com.qualerex.crminterface.model;

/**
 * 音频配置结构
 */
public class AudioCfg {
    public String micName = "";   //麦克风名称
    public String speakerName = ""; //扬声器名称

    //音频3A处理
    public boolean agc = true;  //AGC自动音频增益
    public boolean ans = true;  //ANS自动噪音抑制
    public boolean aec = true;  //AEC回声消除


    /**
     * Flags are compared before names. This object's micName and speakerName must be non-null. A
     * null name on the other object only yields false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AudioCfg) {
            AudioCfg audioCfg = (AudioCfg) obj;
            if (agc != audioCfg.agc)
                return false;
            if (ans != audioCfg.ans)
                return false;
            if (aec != audioCfg.aec)
                return false;
            if (!speakerName.equals(audioCfg.speakerName))
                return false;
            if (!micName.equals(audioCfg.micName))
                return false;
            return true;
        }
        // For an argument that is not an AudioCfg, including null, Object's identity check applies
        // and returns false.
        return super.equals(obj);
    }
}
