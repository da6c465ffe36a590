/*
 * Carries one raw video frame and sizes its buffers on demand. initDat keeps the current direct
 * buffers only while their count and limits match fmt and the frame dimensions, and otherwise
 * replaces them. RawFrame_getFmt dereferences fmt, so fmt must be set first.
 */
package com.qualerex.crminterface.model;

import java.nio.ByteBuffer;

public class RawFrame
{
	public ByteBuffer[] dat ;
	public VIDEO_FORMAT fmt;
	public int frameWidth;
    public int frameHeight;
	public long frameTime;
	//当fmt==VIDEO_FORMAT.VFMT_YUV420P时dat[0]存储Y,dat[1]存储U,dat[2]存储v;
	//当fmt!=VIDEO_FORMAT.VFMT_YUV420P时只有一个buffer dat[0]，将直接强制转换成Intbuffer来操作数据;

	
	protected ByteBuffer[] initDat(int RawFrameSize)
	{
		if(fmt == VIDEO_FORMAT.VFMT_YUV420P)
		{
			// Each chroma plane is a quarter of the luma plane, so 640x480 gives 307200 bytes of Y
			// and 76800 each of U and V; RawFrameSize is ignored on this path.
			int yFrameSize = frameWidth * frameHeight;
			int uvFrameSize = yFrameSize / 4;
			if(dat != null 
					&& (dat.length != 3||dat[0].limit() != yFrameSize
					||dat[1].limit() != uvFrameSize||dat[2].limit() != uvFrameSize) 
					)
			{
				dat = null;
			}
			
			if(dat == null)
			{
				dat = new ByteBuffer[3];
				dat[0] = ByteBuffer.allocateDirect(yFrameSize);
				dat[1] = ByteBuffer.allocateDirect(uvFrameSize);
				dat[2] = ByteBuffer.allocateDirect(uvFrameSize);
			}
			
		}else
		{
			if(dat != null 
					&&(dat.length != 1 || dat[0].limit() != RawFrameSize))
			{
				dat = null;
			}
			if(dat == null)
			{
				dat = new ByteBuffer[1];
				dat[0] = ByteBuffer.allocateDirect(RawFrameSize);
			}

		}
		return dat;
	}
	
	protected int RawFrame_getFmt()
	{
		return fmt.value();
	}
	
	protected void RawFrame_setFmt(int fmt)
	{
		RawFrame.this.fmt = VIDEO_FORMAT.valueOf(fmt);
	}
	
}
