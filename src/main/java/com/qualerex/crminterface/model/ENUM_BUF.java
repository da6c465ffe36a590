/*
 * Package-private holder of three static int fields, each starting at zero.
 */
package com.qualerex.crminterface.model;

class ENUM_BUF {

    static int MGRSDK_ERR_DEF_VALUE_BUF = 0;

    static int MEETSDK_ERR_DEF_VALUE_BUF = 0;

    static int SC_CMD_DEF_BUFF = 0;

}
