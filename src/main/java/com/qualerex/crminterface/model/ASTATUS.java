package com.qualerex.crminterface.model;

//Audio Device Status
public enum ASTATUS {
    AUNKNOWN,   //UNKNOWN
    ANULL,  //NULL
    ACLOSE, //Closed
    AOPEN, //Opened
    AOPENING, //Audio device is opening
    AACCEPTING; //The manager is handling the participants(s) to open audio

    /**
     * The numeric status is the ordinal, so inserting or reordering constants shifts every later
     * code.
     */
    public int value() {
        return this.ordinal();
    }

    private int ASTATUS_value() {
        return this.value();
    }

    /**
     * Codes with no matching constant map to AUNKNOWN.
     */
    private static ASTATUS valueOf(int i) {
        ASTATUS s = ASTATUS.AUNKNOWN;
        for (ASTATUS c : ASTATUS.values()) {
            if (c.value() == i)
                return c;
        }
        return s;
    }
}
