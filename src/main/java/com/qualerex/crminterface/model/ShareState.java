package com.qualerex.crminterface.model;

public enum ShareState {
    SS_NULL, SS_STARTING, SS_STARTED;

    /**
     * The numeric code is the ordinal, as in ASTATUS.
     */
    public int value() {
        return this.ordinal();
    }

    /**
     * Codes with no matching constant map to SS_NULL.
     */
    private static ShareState valueOf(int i) {
        for (ShareState c : ShareState.values()) {
            if (c.value() == i)
                return c;
        }
        return SS_NULL;
    }
}
