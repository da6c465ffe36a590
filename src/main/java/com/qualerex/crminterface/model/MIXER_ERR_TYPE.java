/*
 * Mixer error codes with explicit, non-contiguous values stored per constant, so reordering the
 * constants leaves the codes unchanged; value() returns the code and valueOf(int) searches for it.
 */
package com.qualerex.crminterface.model;

public enum MIXER_ERR_TYPE
{
	ERR_NULL(0),
	CATCH_SCREEN_ERR(1),//Qc2net_AsysWin32常见的是内存不足会截屏失败
	RECORD_MAX(2),//超过最大允许可多屏录制个数
	NO_DISK(3),//磁盘空间满
	OTHRE_ERR(4),	//其它
	PARAMS_ERR(5),	// 某些参数有误
	CFG_RESTRICTED(6),	//配置被限制，当MEMMIXER_VCONTENT_CFG中中_texId参数不在范围内时    1-64
	MIXER_NOT_EXIST(7),//混合器不存在
	MIXER_ALREADY_EXIST(8),//混合器已经存在
	FILE_ERR(9),	//文件操作错误

	NO_EMPTY_MCU(200),//分布式录制服务没有空闲的MCU可用
	ERR_TYPE_BUTT(65535);

	private int value;

	private MIXER_ERR_TYPE(int value)
	{
		this.value = value;
	}
	
	public int value()
	{
		return value;
	}
	
	private static MIXER_ERR_TYPE valueOf(int value)  
	 {  
	  	// An unmatched code, such as 10 or 100, returns ERR_TYPE_BUTT, code 65535.
	  	MIXER_ERR_TYPE temp = MIXER_ERR_TYPE.ERR_TYPE_BUTT;
	  	for(MIXER_ERR_TYPE tmp : MIXER_ERR_TYPE.values())
	  	{
	  		if(tmp.value() == value)
	  		{
	  			temp = tmp;
	  			break;
	  		}
	  	}
	  	return temp;  
	 }
	 
}
