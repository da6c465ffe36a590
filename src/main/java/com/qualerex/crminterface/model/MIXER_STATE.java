/*
 * Server-side mixing states coded by ordinal from MIXER_NULL as 0 to MIXER_STOPPING as 3; codes
 * outside that range map back to MIXER_NULL.
 */
package com.qualerex.crminterface.model;

public enum MIXER_STATE
{
		MIXER_NULL , 
		MIXER_STARTING,    //服务器正处在混合器开启中
		MIXER_RECORDING,	//服务器混合录制已开启
		MIXER_STOPPING;	//服务器混合录制正在关闭中
		
		public int value()
		{
			return  ordinal();
		}
		
		protected static MIXER_STATE valueOf(int value)  
		 {  
		  	MIXER_STATE temp = MIXER_STATE.MIXER_NULL;
		  	for(MIXER_STATE tmp : MIXER_STATE.values())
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
