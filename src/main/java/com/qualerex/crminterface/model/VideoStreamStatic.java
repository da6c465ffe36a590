package com.qualerex.crminterface.model;

/**
 * Statistics of one received video stream.
 */
public class VideoStreamStatic {
    public int nBPS;
    public float fps;
    public int crf;
}
