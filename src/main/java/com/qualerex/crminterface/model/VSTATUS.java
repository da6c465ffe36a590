package com.qualerex.crminterface.model;

public enum VSTATUS {
    VUNKNOWN, VNULL, VCLOSE, VOPEN, VOPENING, VACCEPTING;

    /**
     * The numeric code is the ordinal, as in ASTATUS.
     */
    public int value() {
        return this.ordinal();
    }

    /**
     * Codes with no matching constant map to VUNKNOWN.
     */
    private static VSTATUS valueOf(int i) {
        for (VSTATUS c : VSTATUS.values()) {
            if (c.value() == i)
                return c;
        }
        return VUNKNOWN;
    }
}
