/*
 * Integer result codes for resumable-transfer callbacks, kept as static constants.
 */
package com.qualerex.crminterface.model;

//断点续传函数回调返回码
public class HTTP_TRANSFER_RESULT {

    public final static int HTTPR_Success = 0; //成功
    public final static int HTTPR_InnerErr = 1; //内部错误
    public final static int HTTPR_ParamErr = 2; //参数非法
    public final static int HTTPR_NetworkFail = 3; //网络通信失败
    public final static int HTTPR_NetworkTimeout = 4; //通信超时
    public final static int HTTPR_FileOperationFail = 5; //文件操作失败
    public final static int HTTPR_PathNotSupprot = 6; //URL路径不存在
    public final static int HTTPR_FileTransfering = 7; //文件正在传输过程中

    /**
     * An HTTP server status is folded in by adding it to 1000. For example, a 404 reply gives
     * 1404, which falls inside the range 1000 to 1999.
     */
    public final static int HTTPR_HTTPERR_BEGIN = 1000;
    public final static int HTTPR_HTTPERR_END = 1999; ///返回码组合，结果=HTTPR_HTTPERR_BEGIN+HTTP服务器返回码

}
