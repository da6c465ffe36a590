/*
 * Screen-sharing commands numbered from 1 upward. SC_START sets a static counter on ENUM_BUF, and
 * each following constant increments it during class initialization, so every code is its ordinal
 * plus one, ending with SC_CLEARALLMARKS as 19.
 */
package com.qualerex.crminterface.model;

public enum SC_CMD_DEF
{
	SC_START(1), 		//开始共享屏幕 
	SC_STOP,   //结束共享屏幕 
	SC_SETCTRLREQ_STATE,//设置是否允许主讲人以上角色同意他人的屏幕共享控制请求 
	SC_REQCTL,  //请求屏幕共享控制权 
	SC_CANCEL_CTLREQ,	//取消屏幕控制请求
	SC_REJECT_CTLREQ,	//拒绝屏幕控制请求
	SC_GIVECTL,      //将控制权转让给他人 
	SC_RELEASECTL,   //收回控制权
	SC_CTLMSG,       //远程控制 
	SC_TMP_CTRLRIGHT, //设置与会者是否拥有远程屏幕控制权限
	
	SC_REQMARK,  //向共享端请求标记权限
	SC_CANCEL_MARKREQ,  //取消画笔请求 
	SC_STARTMARK,     //开始标记 
	SC_STOPMARK,      //取消标记，这个应该同时包含 清空全部标记
	SC_ENABLEMARK,    //允许开启画笔
	SC_REQSHARE,          //再次申请共享屏幕
	SC_CANCEL_REQSHARE,     //再次主动暂停本地屏幕共享
    SC_REJECT_REQSHARE,    //拒绝被控端再次申请共享桌面
    
    SC_CLEARALLMARKS;     // 清空画笔缓存
	
	
	private int value ;
	
	private  SC_CMD_DEF(int code)    
	{
		ENUM_BUF.SC_CMD_DEF_BUFF = code;
	    this.value = ENUM_BUF.SC_CMD_DEF_BUFF;
	}  
	
	/**
	 * Depends on constants being built in declaration order; inserting one shifts every later
	 * code.
	 */
	private  SC_CMD_DEF()    
	{  
		ENUM_BUF.SC_CMD_DEF_BUFF ++;
	    this.value = ENUM_BUF.SC_CMD_DEF_BUFF;
	}
	
	 public int value()    
	{    
	     return this.value;    
	}   
	 
	
	
	
	private static SC_CMD_DEF valueOf(int value)  
	 {  
	  	// Unknown codes, including 0, resolve to SC_START, so they cannot be told apart from code
	  	// 1.
	  	SC_CMD_DEF temp = SC_CMD_DEF.SC_START;
	  	for(SC_CMD_DEF tmp : SC_CMD_DEF.values())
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
