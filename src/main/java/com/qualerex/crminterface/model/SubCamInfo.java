package com.qualerex.crminterface.model;

/**
 * A camera as subscribed for one video view, with the size the view asks for.
 */
public class SubCamInfo extends UsrCamID {
    public int videoSize = 0;

    public SubCamInfo() {
    }

    public SubCamInfo(short termID, short camID, int videoSize) {
        super(termID, camID);
        this.videoSize = videoSize;
    }
}
