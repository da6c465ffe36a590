/*
 * Three upload and conversion states numbered 0 to 2 by declaration order. The protected valueOf
 * returns the matching state, or CS_PENDING for any other code such as 7.
 */
package com.qualerex.crminterface.model;

public enum  COVER_STATE {
    /**上传中*/ CS_UPLOADING,

    /**上传完成，等待服务器转换*/CS_PENDING,

    /**服务正在转换*/CS_CONVERTING;

    public int value() {
        return ordinal();
    }

    private int COVER_STATE_value() {
        return ordinal();
    }

    protected static COVER_STATE valueOf(int i) {
        COVER_STATE state = CS_PENDING;
        for (COVER_STATE c : COVER_STATE.values()) {
            if (c.value() == i)
                return c;
        }
        return state;
    }
}
