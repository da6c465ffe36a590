/*
 * Reasons a media playback stopped, coded by declaration ordinal from MEDIA_CLOSE as 0 to
 * MEDIA_EXCEPTION as 5.
 */
package com.qualerex.crminterface.model;

public enum MEDIA_STOP_REASON 
{
	MEDIA_CLOSE ,  //媒体播放完成退出
	MEDIA_FINI,  //媒体播放完成退出
	MEDIA_FILEOPEN_ERR , //打开媒体文件失败
	MEDIA_FORMAT_ERR  ,   //媒体文件编码不合法
	MEDIA_UNSUPPORT,//不支持的命令
	MEDIA_EXCEPTION;	//播放媒体异常;
	
	public int value()
	{
		return  ordinal();
	}
	
	private int MEDIA_STOP_REASON_value()
	{
		return value();
	}
	
	private static MEDIA_STOP_REASON valueOf(int value)  
	 {  
	  	// Codes outside 0 to 5 fall back to MEDIA_CLOSE, which cannot be told apart from a real
	  	// code 0.
	  	MEDIA_STOP_REASON temp = MEDIA_STOP_REASON.MEDIA_CLOSE;
	  	for(MEDIA_STOP_REASON tmp : MEDIA_STOP_REASON.values())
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
