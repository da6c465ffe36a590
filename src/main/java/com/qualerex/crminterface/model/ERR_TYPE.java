/*
 * Four transfer error kinds coded by ordinal 0 to 3. The public valueOf(int) returns the match, or
 * TRANS_FAILED for unknown codes.
 */
package com.qualerex.crminterface.model;

public enum ERR_TYPE {
    COMPRESS_FAILED,//压缩失败
    TRANS_FAILED,//传输失败
    TRANS_TIMEOUT,//传输超时
    UNCOMPRESS_FAILED;//解压缩失败

    public int value() {
        return ordinal();
    }

    public static ERR_TYPE valueOf(int i) {
        ERR_TYPE state = TRANS_FAILED;
        for (ERR_TYPE c : ERR_TYPE.values()) {
            if (c.value() == i)
                return c;
        }
        return state;
    }
}
