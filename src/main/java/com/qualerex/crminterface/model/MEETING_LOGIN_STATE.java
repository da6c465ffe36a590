/*
 * Meeting login lifecycle states, coded by declaration ordinal from LS_NULL as 0 through
 * LS_STOP_ING as 4.
 */
package com.qualerex.crminterface.model;

public enum MEETING_LOGIN_STATE
{
	LS_NULL ,  //会议未初始化，或已结束
	LS_LOGIN_ING,  //正在登陆会议
	LS_LOGIN_SUCCESS,  //正常会议模式
	LS_LOGOUT_ING, //正在登出会议
	LS_STOP_ING;   //正在结束会议
	
	public int value()
	{
		return  ordinal();
	}
	
	 public static MEETING_LOGIN_STATE valueOf(int value)  
	 {  
	  	// Any code outside 0 to 4 maps to LS_NULL.
	  	MEETING_LOGIN_STATE temp = MEETING_LOGIN_STATE.LS_NULL;
	  	for(MEETING_LOGIN_STATE tmp : MEETING_LOGIN_STATE.values())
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
