/*
 * Kinds of video content a mixer can hold, coded by declaration ordinal from MIXVTP_VIDEO as 0 to
 * MIXVTP_TEXT as 7.
 */
package com.qualerex.crminterface.model;

public enum MIXER_VCONTENT_TYPE
{
	MIXVTP_VIDEO , //视频
	MIXVTP_PIC,  //静态图片
	MIXVTP_SCREEN,    //发送屏幕共享
	MIXVTP_MEDIA,	//本地媒体文件
	MIXVTP_TIMESTAMP,	//时间戳
	MIXVTP_REMOTE_SCREEN,	//对端发送过来的共享
	MIXVTP_WBOARD,      //白板
	MIXVTP_TEXT;	//文字
	
	public int value()
	{
		return  ordinal();
	}
	
	private int MIXER_VCONTENT_TYPE_value()
	{
		return this.value();
	}
	
	
	private static MIXER_VCONTENT_TYPE valueOf(int value)  
	 {  
	  	// Unknown codes, such as 8, fall back to MIXVTP_VIDEO, the same constant as code 0.
	  	MIXER_VCONTENT_TYPE temp = MIXER_VCONTENT_TYPE.MIXVTP_VIDEO;
	  	for(MIXER_VCONTENT_TYPE tmp : MIXER_VCONTENT_TYPE.values())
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
