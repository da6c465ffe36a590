/*
 * Fixed tab types, each with an explicit integer code. The codes have gaps: 3 and 5 belong to no
 * constant. valueOf(int) scans every constant and returns FIXED_UNKNOW_TAB for any unmatched code,
 * such as 3 or 5.
 */
package com.qualerex.crminterface.model;

public enum FIXED_TABTYPE_DEF {
    
    FIXED_UNKNOW_TAB(0),
    FIXED_CONF_INFO(1),
    FIXED_BOARD_WB(2),
    FIXED_BOARD_DOC(4),
    FIXED_SCREEN_SHARE(6),
    FIXED_MEDIA(7),
    FIXED_VIDEOS(8),
    FIXED_VOTE(9),
    FIXED_FILE_SHARE(10),
    FIXED_ANSWERS(11),
    FIXED_PATROL_STORE(12),
    FIXED_BROADCAST(13),
    FIXED_EXT_WEBPAGE(14),
    FIXED_EXT_WEB(15),
    /**
     * Holds 16, one above the largest other code, and valueOf(16) returns it like any other
     * constant.
     */
    FIXED_TABTYPE_DEF_BUTT(16);

    private int value = 0;

    private FIXED_TABTYPE_DEF(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    public static FIXED_TABTYPE_DEF valueOf(int i) {
        FIXED_TABTYPE_DEF r = FIXED_UNKNOW_TAB;
        for (FIXED_TABTYPE_DEF c : FIXED_TABTYPE_DEF.values()) {
            if (c.value() == i)
                return c;
        }
        return r;
    }
}
