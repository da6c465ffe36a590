/*
 * Media playback states whose integer code is the declaration ordinal, so reordering the constants
 * changes every code.
 */
package com.qualerex.crminterface.model;

public enum MEDIA_STATE
{
	MEDIA_START,	//文件播放开始了
	MEDIA_PAUSE,	//暂停
	MEDIA_STOP;		//文件播放结束，在此状态下才能开始播放新的文件
	
	public int value()
	{
		return  ordinal();
	}
	
	private int MEDIA_STATE_value()
	{
		return this.ordinal();
	}
	
	protected static MEDIA_STATE valueOf(int value)  
	 {  
	  	// An unmatched number, such as 7, yields MEDIA_STOP.
	  	MEDIA_STATE temp = MEDIA_STATE.MEDIA_STOP;
	  	for(MEDIA_STATE tmp : MEDIA_STATE.values())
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
