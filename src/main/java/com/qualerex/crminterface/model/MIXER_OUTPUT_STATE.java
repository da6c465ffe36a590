/*
 * Mixer output-channel states with explicit codes from -1 to 3; valueOf(int) maps unknown codes to
 * OUTPUT_NONE.
 */
package com.qualerex.crminterface.model;

public enum MIXER_OUTPUT_STATE   // RECORD_STATE_CODE
{
	OUTPUT_NONE(-1) , 		//该路数据输出未创建
	OUTPUT_CREATED(0),    //该路数据输出已创建
	OUTPUT_WRITING(1),	//该路数据输出正在写入
	OUTPUT_CLOSED(2),	//该路数据输出已关闭
	OUTPUT_ERR(3);	//其它问题
	
	private int value;
	
	private MIXER_OUTPUT_STATE(int value)
	{
		this.value = value;
	}
	
	public int value()
	{
		return value;
	}
	
	private int MIXER_OUTPUT_STATE_value()
	{
		return this.value();
	}
	
	/**
	 * Returns ordinal(), not the stored code, so the result is always one above value(); for
	 * example, OUTPUT_CREATED gives 1 here but 0 from value().
	 */
	private int MEDIA_STATE_value()
	{
		return this.ordinal();
	}
	
	protected static MIXER_OUTPUT_STATE valueOf(int value)  
	 {  
	  	MIXER_OUTPUT_STATE temp = MIXER_OUTPUT_STATE.OUTPUT_NONE;
	  	for(MIXER_OUTPUT_STATE tmp : MIXER_OUTPUT_STATE.values())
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
