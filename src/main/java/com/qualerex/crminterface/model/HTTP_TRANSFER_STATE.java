/*
 * Four transfer states coded by ordinal 0 to 3. The protected valueOf returns the matching state
 * and falls back to HTTPFS_NULL for any other code.
 */
package com.qualerex.crminterface.model;

// 断点续传状态定义
public enum HTTP_TRANSFER_STATE {
    HTTPFS_NULL, //空闲
    HTTPFS_QUEUE, //排队
    HTTPFS_TRANSFERING,//传输中
    HTTPFS_FINISHED;//完成
    public int value() {
        return this.ordinal();
    }

    protected static HTTP_TRANSFER_STATE valueOf(int i) {
        HTTP_TRANSFER_STATE state = HTTPFS_NULL;
        for (HTTP_TRANSFER_STATE c : HTTP_TRANSFER_STATE.values()) {
            if (c.value() == i)
                return c;
        }
        return state;
    }
}
