package com.qualerex.crminterface.model;

/**
 * One camera of one terminal.
 */
public class UsrCamID {
    public short termID = 0;
    public short camID = -1;

    public UsrCamID() {
    }

    public UsrCamID(short termID, short camID) {
        this.termID = termID;
        this.camID = camID;
    }

    /**
     * A camera address is valid when it names a terminal and one of its cameras.
     */
    public static boolean isValid(UsrCamID cam) {
        return cam != null && cam.termID > 0 && cam.camID >= 0;
    }

    /**
     * Equal when terminal and camera match, whatever the subclass, so a SubCamInfo equals the
     * UsrCamID it shows.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UsrCamID)) {
            return false;
        }
        UsrCamID other = (UsrCamID) o;
        return termID == other.termID && camID == other.camID;
    }

    @Override
    public int hashCode() {
        return termID * 31 + camID;
    }

    @Override
    public String toString() {
        return termID + "." + camID;
    }
}
