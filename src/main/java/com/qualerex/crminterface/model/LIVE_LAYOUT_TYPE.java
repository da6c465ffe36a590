/*
 * Two live layout types with explicit codes 0 and 1. valueOf(int) maps any other code, such as 2
 * or -1, to LAYOUT_INTERACTION, so unknown input looks like code 0.
 */
package com.qualerex.crminterface.model;

//直播布局类型
public enum LIVE_LAYOUT_TYPE {
    LAYOUT_INTERACTION(0), //互动布局
    LAYOUT_ANCHOR(1);  //主播布局

    private int value = 0;

    private LIVE_LAYOUT_TYPE(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    public static LIVE_LAYOUT_TYPE valueOf(int i) {
        LIVE_LAYOUT_TYPE s = LIVE_LAYOUT_TYPE.LAYOUT_INTERACTION;
        for (LIVE_LAYOUT_TYPE c : LIVE_LAYOUT_TYPE.values()) {
            if (c.value() == i)
                return c;
        }
        return s;
    }
}
