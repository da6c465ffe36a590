/*
 * Microphone test phases coded by declaration ordinal, NULL_TEST as 0 through RECORD_PLAY_MIC as
 * 3; valueOf(int) maps any other code back to NULL_TEST.
 */
package com.qualerex.crminterface.model;

public enum MIC_TEST_STATE
{
	NULL_TEST ,  //未开始测试
	RECORD_MIC,  //测试录音
	PLAY_MIC ,    //测试播放
	RECORD_PLAY_MIC; //录制并播放
	
	public int value()
	{
		return  ordinal();
	}
	
	 public static MIC_TEST_STATE valueOf(int value)  
	 {  
	  	MIC_TEST_STATE temp = MIC_TEST_STATE.NULL_TEST;
	  	for(MIC_TEST_STATE tmp : MIC_TEST_STATE.values())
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
