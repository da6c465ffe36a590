package com.qualerex.crminterface.model;

/**
 * A frame of a member's camera.
 */
public class VideoFrame extends RawFrame {
}
