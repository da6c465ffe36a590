/*
 * Mixer output kinds, file or live stream, coded by ordinal as 0 and 1; valueOf(int) returns
 * MIXOT_FILE for any other code, including 2.
 */
package com.qualerex.crminterface.model;

public enum MIXER_OUTPUT_TYPE
{
		MIXOT_FILE, //输出文件类型
		MIXOT_LIVE; //输出Live直播类型
		
		public int value()
		{
			return  ordinal();
		}
		
		private int MEDIA_STATE_value()
		{
			return this.ordinal();
		}
		
		protected static MIXER_OUTPUT_TYPE valueOf(int value)  
		 {  
		  	MIXER_OUTPUT_TYPE temp = MIXER_OUTPUT_TYPE.MIXOT_FILE;
		  	for(MIXER_OUTPUT_TYPE tmp : MIXER_OUTPUT_TYPE.values())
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
