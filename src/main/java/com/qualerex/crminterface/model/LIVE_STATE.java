/*
 * Three live states with explicit codes 0 to 2. valueOf(int) returns the match, or LS_NULL for any
 * other code, so unknown input cannot be told apart from 0.
 */
package com.qualerex.crminterface.model;

public enum LIVE_STATE {
    LS_NULL(0),
    LS_STARTING(1),
    LS_RUNNING(2);

    private int value = 0;

    private LIVE_STATE(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    public static LIVE_STATE valueOf(int i) {
        LIVE_STATE s = LIVE_STATE.LS_NULL;
        for (LIVE_STATE c : LIVE_STATE.values()) {
            if (c.value() == i)
                return c;
        }
        return s;
    }
}
