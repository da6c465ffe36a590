/*
 * Automatic device-open modes for user video and audio, with explicit codes -1, 0 and 1; value()
 * returns the code and the private valueOf maps a code back to its constant.
 */
package com.qualerex.crminterface.model;

/**
 * 用户视频/音频自动打开设备类型
 */
public enum AUTO_OPEN_TYPE {
    /**
     * 使用本地配置
     */
    AOT_USELOCAL(-1),
    /**
     * 自动关闭
     */
    AOT_CLOSE(0),
    /**
     * 自动打开
     */
    AOT_OPEN(1);

    private int value = 0;

    private AUTO_OPEN_TYPE(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private static AUTO_OPEN_TYPE valueOf(int i) {
        // An unmatched code such as 2 falls back to AOT_USELOCAL, the same result as code -1.
        AUTO_OPEN_TYPE s = AUTO_OPEN_TYPE.AOT_USELOCAL;
        for (AUTO_OPEN_TYPE c : AUTO_OPEN_TYPE.values()) {
            if (c.value() == i)
                return c;
        }
        return s;
    }
}
