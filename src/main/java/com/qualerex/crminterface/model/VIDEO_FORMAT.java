package com.qualerex.crminterface.model;

public enum VIDEO_FORMAT {
    VFMT_YUV420P, VFMT_ARGB32, VFMT_H264;

    /**
     * The numeric code is the ordinal, as in ASTATUS.
     */
    public int value() {
        return this.ordinal();
    }

    /**
     * Codes with no matching constant map to VFMT_YUV420P.
     */
    static VIDEO_FORMAT valueOf(int i) {
        for (VIDEO_FORMAT c : VIDEO_FORMAT.values()) {
            if (c.value() == i)
                return c;
        }
        return VFMT_YUV420P;
    }
}
