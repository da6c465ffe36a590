package com.qualerex.crminterface.model;

public enum VIDEO_WALL_MODE {
    VLO_1v1_M, VLO_TILE;

    /**
     * The numeric code is the ordinal, as in ASTATUS.
     */
    public int value() {
        return this.ordinal();
    }

    /**
     * Codes with no matching constant map to VLO_TILE.
     */
    private static VIDEO_WALL_MODE valueOf(int i) {
        for (VIDEO_WALL_MODE c : VIDEO_WALL_MODE.values()) {
            if (c.value() == i)
                return c;
        }
        return VLO_TILE;
    }
}
