/*
 * Two cover error types numbered by declaration order. value() gives the ordinal, and the
 * protected valueOf maps it back, returning TRANS_ERR for unmatched codes.
 */
package com.qualerex.crminterface.model;

public enum  COVER_ERRTYPES {

    /**转码错误*/ TRANS_ERR,

    /**COVER错误*/COVER_ERR;

    public int value() {
        return ordinal();
    }

    private int COVER_ERRTYPES_value() {
        return ordinal();
    }

    protected static COVER_ERRTYPES valueOf(int i) {
        COVER_ERRTYPES state = TRANS_ERR;
        for (COVER_ERRTYPES c : COVER_ERRTYPES.values()) {
            if (c.value() == i)
                return c;
        }
        return state;
    }
}
