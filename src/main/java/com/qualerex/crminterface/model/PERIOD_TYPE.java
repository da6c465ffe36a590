/*
 * Meeting recurrence periods with explicit codes 0 to 5 that match their ordinals; value() returns
 * the code and valueOf(int) maps it back.
 */
package com.qualerex.crminterface.model;

public enum PERIOD_TYPE 
{
	PT_NONE(0), 		//无周期
	PT_EVERY_DAY(1),   //每天
	PT_EVERY_WORKDAY(2),		//每个工作日 
	PT_EVERY_WEEK(3),		//每周
	PT_EVERY_TWOWEEK(4), //每隔2周
	PT_EVERY_MONTH(5);  //每月
		
	private int value = 0;
	
	private  PERIOD_TYPE(int value)    
	{  
	    this.value = value;  
	}  
	
	public int value()    
	{    
	    return this.value;    
	}  

	 
	 public static PERIOD_TYPE valueOf(int value)  
	 {  
	  	// Codes outside 0 to 5 fall back to PT_NONE, meaning no recurrence.
	  	PERIOD_TYPE temp = PERIOD_TYPE.PT_NONE;
	  	for(PERIOD_TYPE tmp : PERIOD_TYPE.values())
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
