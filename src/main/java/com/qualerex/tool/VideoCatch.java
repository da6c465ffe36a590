/*
 * Wraps the legacy android.hardware.Camera API so that one camera device at a time can be opened,
 * given a preview size, format and frame rate, and read frame by frame. Static helpers share one
 * lock around opening: a new open waits until the open camera is released, and a failed open is
 * retried. An instance is driven by openDevice, then startCap, then repeated getRawData calls
 * whose arrays go back through releaseData, then stopCap and destroy. Frames from onPreviewFrame
 * land in a two-entry queue guarded by a read-write lock. Display orientation follows the screen
 * rotation and size changes are reported to the static PreviewConfig.
 */
package com.qualerex.tool;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.qualerex.crminterface.CRMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoCatch
		implements Camera.PreviewCallback, Camera.AutoFocusCallback
{
	/**
	 * Holds one preview frame array while it waits in mFrameDatas for a consumer.
	 */
	private class FrameData
	{
		byte[] data = null;
	}
	
	private static final String TAG = "VideoCatch";
	/**
	 * Number of callback buffers handed to the camera when preview callbacks are turned on in
	 * buffer mode.
	 */
	private static final int PRE_DATA_COUNT = 4;
	/**
	 * Open attempts allowed before a successful open has set mMaxRetryOpenCount.
	 */
	private static final int DEFAULT_MAX_REOPEN_COUNT = 15;
	/**
	 * Converts between frames per second and the camera's fps-range units, e.g. 15 fps is 15000.
	 */
	private static final int RATE_SCALE = 1000;
	private static final int MAGIC_TEXTURE_ID = 10;
	public static final String PARAM_ZOOM = "zoom";	
	
	/**
	 * Guards mCameraInstance, mLastWaitThread and mVideoCatch, and is the monitor openCamera waits
	 * on and releaseCamera notifies.
	 */
	private static Object mCameraLock = new Object();
	
	/**
	 * Static, so it is shared by every instance; setPreviewConfig sets it only while a preview is
	 * running.
	 */
	public static PreviewConfig mPreviewConfig;
	private int mDevId = -1;

	private int preRate  = 15;
	private int preFormat= -1;
	private int preWidth = 0;
	private int preHeight= 0;
	/**
	 * Parameters applied through setLocalVideoParam, keyed as given; cleared by destroy.
	 */
	private HashMap<String, String> preParams = new HashMap<String, String>();
	

	private SurfaceTexture DEFAULT_SURFACE_TEXTURE;
	private Camera mCamera = null;
	/**
	 * Write lock covers the frame queue, the fps counters and the buffer hand-off to the camera.
	 */
	private ReentrantReadWriteLock mBuffersLock;
	/**
	 * When false, the camera allocates a new array per frame and addCallbackBuffer does nothing;
	 * set false for one OEM key.
	 */
	private boolean mBUseBuffers = true;
	private LinkedList<FrameData> mFrameDatas;
	private boolean mBPreview = false;
	private boolean mBPreviewCallback = false;
	
	
	/**
	 * Zero until the first successful open, then the attempt limit that later opens use.
	 */
	private static int mMaxRetryOpenCount = 0;
	/**
	 * The one camera currently open in the process; openCamera waits while it is non-null.
	 */
	private static Camera mCameraInstance = null;
	/**
	 * Id of the latest thread to start waiting in openCamera; earlier waiters give up when they
	 * wake.
	 */
	private static long mLastWaitThread = 0;
	
	private static boolean mBSupportPortrait = true;
	
	private Camera.CameraInfo mCameraInfo = null;
	private static Display mDisplay;
	
	/**
	 * Last value from rotateDegree; -1 means none yet, so the next call counts as a change.
	 */
	private int mRotateDegree = -1;
	
	/**
	 * Instance whose preview started most recently; setPreviewConfig restarts its preview.
	 */
	private static VideoCatch mVideoCatch;
	
	
	public VideoCatch()
	{
		mBuffersLock = new ReentrantReadWriteLock();
		mFrameDatas = new LinkedList<FrameData>();
		
		DEFAULT_SURFACE_TEXTURE = new SurfaceTexture(MAGIC_TEXTURE_ID);
		mBPreview = false;
		
		mCamera = null;
		
		if("BEXA".equals(MeetingHelper.getInstance().GetOemKey()))
		{
			mBUseBuffers = false;
		}	
	}
		
	/**
	 * Must run before rotation methods, since bNeedUpsideDown and updateRotation read mDisplay
	 * without a null check.
	 */
	public static void initVideoCatch(Context context, boolean bSupportPortrait)
	{
		mBSupportPortrait = bSupportPortrait;		
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mDisplay = windowManager.getDefaultDisplay();
	}
	
	/**
	 * Holds mCameraLock for the whole open, including retry sleeps, so other opens and releases
	 * block meanwhile. Returns null when a later thread has also started waiting, when
	 * interrupted, or when every attempt fails.
	 */
	private static Camera openCamera(int cameraId)
	{
		long startTime = SystemClock.elapsedRealtime();
		
		Exception exception = null;
		int tryCount = 0;		
		Camera camera = null;
		
		synchronized (mCameraLock)
		{
			try
			{	
				if(mCameraInstance != null)
				{
					// wait for the current camera to be released; only the last waiting thread goes on
					mLastWaitThread = Thread.currentThread().getId();
					long beginWaitTime = SystemClock.elapsedRealtime();
					// wait() releases mCameraLock until releaseCamera calls notifyAll.
					mCameraLock.wait();
					long waitTime = SystemClock.elapsedRealtime() - beginWaitTime;
					
					if(waitTime >= 1000)
					{
						CRMLog.w("%s:createCamera mCameraLock wait:%d",TAG, waitTime);
					}
					
					if(mLastWaitThread != Thread.currentThread().getId())
					{
						return null;
					}
				}
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return null;
			}
			catch (Exception e)
			{
			}
		
			int maxReOpenCount = DEFAULT_MAX_REOPEN_COUNT;
			if(mMaxRetryOpenCount > 0)
			{
				maxReOpenCount = mMaxRetryOpenCount;
			}
			
			// At most maxReOpenCount attempts, 200 ms apart: with 15, the fifteenth failure makes
			// tryCount 15, which is not below 15, so the loop stops. An interrupted sleep also
			// ends the loop.
			do
			{			
				try
				{
					camera = Camera.open(cameraId);
					
					if(mMaxRetryOpenCount <= 0)
					{
						// Learns the limit from the first success: two failures then success gives
						// tryCount 2, so later opens allow 7 attempts.
						mMaxRetryOpenCount = tryCount + 5;
					}
					
					mCameraInstance = camera;
					break;
				}
				catch (Exception e)
				{
					++tryCount;
					if (tryCount < maxReOpenCount)
					{
						try
						{
							Thread.sleep(200);
							continue;
						}
						catch (InterruptedException e1)
						{
						}						
					}
					exception = e;
					break;
				}
			} while (true);	
		}
		
		long endTime = SystemClock.elapsedRealtime();
		CRMLog.d("%s:openCamera(%d) tryCount:%s camera:%s time:%d ex:%s",TAG,cameraId,tryCount,
				camera == null? "null":camera.toString(), endTime - startTime, exception == null ? "null":exception.getMessage());
		
		return camera;
	}
	/**
	 * Clears mCameraInstance and wakes waiters only after release, so a waiting openCamera can
	 * open the device.
	 */
	private static void releaseCamera(int cameraId, Camera camera)
	{
		if(camera == null)
		{
			return;
		}
		
		try
		{
			camera.release();			
		}
		catch (Exception e)
		{
		}
		
		synchronized (mCameraLock)
		{
			mCameraInstance = null;
			
			mCameraLock.notifyAll();	
		}
		
		CRMLog.d("%s:releaseCamera camera:%s",TAG,camera.toString());
	}	
	
	/**
	 * If no preview is running the config is not stored. Otherwise the preview is stopped and
	 * restarted on the new texture, or on the internal texture when it is null or released; a
	 * failed restart resets mPreviewConfig to null.
	 */
	public synchronized static void setPreviewConfig(PreviewConfig config)
	{	
		synchronized (mCameraLock)
		{
			if (mVideoCatch == null)
			{
				CRMLog.i("%s:setPreviewTexture mVideoCatch is null", TAG);
				return;
			}

			SurfaceTexture surface = config ==null ? null:config.previewTexture;
			
			if (mVideoCatch.mBPreview) {
				try {
					mVideoCatch.stopCap();
					if (surface == null || surface.isReleased()) {
						surface = mVideoCatch.DEFAULT_SURFACE_TEXTURE;
					}

					mPreviewConfig = config;
					if(!mVideoCatch.startPreview(surface))
					{
						mPreviewConfig = null;
					}
					
				} catch (Exception e) {
				}
			}
		}
	}	
	/**
	 * Output lists each camera index with its facing, e.g.
	 * "0:CAMERA_FACING_BACK;1:CAMERA_FACING_FRONT;"; empty when there are no cameras.
	 */
	public static String EnumerateDeviceNames()
	{
		int cameraCount = Camera.getNumberOfCameras();
		StringBuffer buffer = new StringBuffer("");
		
        if (cameraCount > 0) 
        {
            for (int i = 0; i < cameraCount; i++) 
            {
            	Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            	Camera.getCameraInfo(i, cameraInfo);		
                            	
            	String szDevId = i + "";
            	String szDevName = getDevName(cameraInfo.facing);
            	
            	buffer.append(szDevId);
            	buffer.append(":");
            	buffer.append(szDevName);
            	buffer.append(";");
            }
        }        
		
		return buffer.toString();
	}

	/**
	 * Returns "" when a camera is already open, so it never waits behind one; otherwise it opens
	 * the camera briefly, lists its modes and releases it.
	 */
	public static String GetDeviceCapabilities(int cameraId)
	{
		String deviceCap = "";		
		
		try
		{
			synchronized (mCameraLock)
			{		
				if (mCameraInstance != null)
				{
					return "";
				}
			}
			
			Camera camera = openCamera(cameraId);
			if (camera != null) 
			{
				deviceCap = CameraDeviceCapabilities(camera);
				releaseCamera(cameraId, camera);
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return deviceCap;
	}
	
	/**
	 * Builds "width:height:format:fps;" entries for each preview format and size. Each distinct
	 * fps-range maximum gives one entry: ranges 15000-15000 and 7000-30000 give fps 15 and 30.
	 * Entry order within a size follows the HashSet. Any exception ends the listing with what was
	 * built so far.
	 */
	private static String CameraDeviceCapabilities(Camera camera)
	{
		if(camera == null)
		{
			return "";
		}
		
		StringBuffer buffer = new StringBuffer("");

		try
		{
			Camera.Parameters parameters = camera.getParameters();
			for (int format : parameters.getSupportedPreviewFormats()) 
			{
				try 
				{
					parameters.setPreviewFormat(format);
					parameters = camera.getParameters();
				} 
				catch (Exception e) 
				{
				}
				List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
				for (Camera.Size previewSize : previewSizes) 
				{
					try 
					{
						parameters.setPreviewSize(previewSize.width, previewSize.height);
						parameters = camera.getParameters();
					} 
					catch (Exception e) 
					{
					}
					List<int[]> fpsRanges = parameters.getSupportedPreviewFpsRange();
					StringBuilder rates = new StringBuilder();

					HashSet<Integer> realFpsSet = new HashSet<Integer>();
					for (int j = 0; j < fpsRanges.size(); ++j) 
					{
						int[] rate = fpsRanges.get(j);
						realFpsSet.add(rate[1]/RATE_SCALE);
						rates.append(rate[0]);
						rates.append("-");
						rates.append(rate[1]);
						rates.append(" ");
					}
					for (Integer rate : realFpsSet) 
					{
						buffer.append(previewSize.width);
						buffer.append(":");
						buffer.append(previewSize.height);
						buffer.append(":");
						buffer.append(format);
						buffer.append(":");
						buffer.append(rate);
						buffer.append(";");
					}					
				}
			}
		}
		catch(Exception e)
		{			
		}

		return buffer.toString();
	}
	
	public String GetDeviceCapabilities()
	{
		return CameraDeviceCapabilities(mCamera);
	}
	
	
	/**
	 * Checks the device node for the given index, e.g. 2 maps to /dev/video2.
	 */
	static boolean VideoRoot(int devId)
	{
		boolean videoRoot = false;
		String devFilePath = "/dev/video" + devId;
		File devFile = new File(devFilePath);
		// The /dev/video node must be readable and writable. Otherwise it is handed to this app's
		// user through su (its group keeps its rights, others get none), and the result is returned.
		if(devFile.canWrite() && devFile.canRead())
		{
			videoRoot = true;
		}
		else
		{
			videoRoot = AndroidTool.suCommand("chown " + android.os.Process.myUid() + " " + devFilePath
					+ " && chmod u+rw " + devFilePath);
		}
		return videoRoot;
	}

	/**
	 * Returns true when exactly one of two holds: the sensor orientation, rounded down to a
	 * multiple of 90, is 180, or the display is at ROTATION_180 or ROTATION_270. Sensor 0 with
	 * ROTATION_270 gives true; sensor 180 with ROTATION_180 gives false.
	 */
	public boolean bNeedUpsideDown()
	{
		int displayRotate = mDisplay.getRotation();
		
		Camera.CameraInfo info = mCameraInfo;		
		
		int iInitDegrees = 0;
		if(info != null)
		{
			iInitDegrees = (info.orientation%360/90)*90;
		}
		
		int rotate = 0;
		int deviceRotate = displayRotate;
		if(deviceRotate == Surface.ROTATION_180 || deviceRotate == Surface.ROTATION_270)
		{
			rotate = 180;
		}
		else
		{
			rotate = 0;
		}
		
		return iInitDegrees == 180 != (rotate == 180);
	}
	
	/**
	 * Needs mCameraInfo, which is set only by a successful openDevice.
	 */
	public boolean isFacingFront()
	{
		return mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
	}
	
	/**
	 * Front camera: (orientation + display degrees) % 360; back: (orientation - degrees + 360) %
	 * 360. A back sensor at 90 with ROTATION_90 gives 0. On a change while a PreviewConfig exists,
	 * it resets the display orientation and reports the turned size.
	 */
	public int rotateDegree()
	{
		int degrees = 0;
		
		if(mBSupportPortrait == false || mDisplay == null)
		{
			return 0;
		}
		
		Camera.CameraInfo info = mCameraInfo;		
		int rotation = mDisplay.getRotation();
		
		switch (rotation)
		{
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}	
		
		int result = 0;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
		} else { // back-facing
			result = (info.orientation - degrees + 360) % 360;
		}
		
		if(mRotateDegree != result)
		{
			CRMLog.i("%s:rotateDegree mRotateDegree:%d result:%d", TAG, mRotateDegree, result);
			// Locks the TAG string, so it serializes with any code that locks the same interned
			// string.
			synchronized (TAG)
			{			
				if(mPreviewConfig != null)
				{	
					updateRotation();					
					notifyPreViewSize(result);
				}
			}
		}
		
		mRotateDegree = result;
		
		return result;
	}
	
	private void notifyPreViewSize(int nDegree)
	{
		try
		{
			Camera.Parameters parameters = mCamera.getParameters();	
			Camera.Size psize = parameters.getPreviewSize();
			// Swaps the sides only for 90 and 270: 640x480 at 90 is reported as 480x640. At -1 or
			// 180 the quotient is even or zero, so there is no swap.
			if((nDegree/90)%2 == 1)
			{
				int temp = psize.width;
				psize.width = psize.height;
				psize.height = temp;				
			}
			
			if ((mPreviewConfig != null)) 
			{
				// Reports the camera's preview size, turned with the display.
				mPreviewConfig.onPreviewSizeChanged(new Size(psize.width, psize.height));
			}
		}
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Size and format are applied first; if that fails it returns false and the recorded values
	 * stay as they were. The fps range is chosen next, and the call returns false if the camera's
	 * format still differs from the one requested.
	 */
	public boolean updateFrameInfo(int rate, int format, int width, int height)
	{		
		if(mCamera == null)
		{
			return false;
		}
				
		try
		{	
			Camera.Parameters parameters = mCamera.getParameters();
			parameters.setPreviewSize(width, height);
			parameters.setPreviewFormat(format);
			mCamera.setParameters(parameters);
		} 
		catch (Exception e)
		{
			CRMLog.i("%s:updateFrameInfo ex:%s", TAG, e.getMessage());
			return false;
		}

		preFormat = format;
		preWidth  = width;
		preHeight = height;
		
		try
		{
			Camera.Parameters parameters = mCamera.getParameters();
			int fps = rate * RATE_SCALE;
			List<int[]> ranges = parameters.getSupportedPreviewFpsRange();

			// For 20 fps with ranges 15000-15000, 15000-30000 and 30000-30000, the chosen range is
			// 15000-30000: it has the smallest maximum at or above 20000, and the first one listed
			// wins ties. For 60 fps nothing qualifies, and the first range with the largest
			// maximum, 15000-30000, is chosen.
			List<int[]> conformRanges = new ArrayList<int[]>();
			for (int[] range : ranges)
			{
				if (range[1] >= fps)
				{
					conformRanges.add(range);
				}
			}

			int[] realRate = ranges.get(0);
			if (conformRanges.size() > 0)
			{
				realRate = conformRanges.get(0);
				for (int i = 0; i < ranges.size(); i++) {
					int[] range = ranges.get(i);
					if (range[1] >= fps && range[1] < realRate[1]) {
						realRate = range;
					}
				}
			} 
			else 
			{
				for (int i = 0; i < ranges.size(); i++) {
					int[] range = ranges.get(i);
					if (range[1] > realRate[1]) {
						realRate = range;
					}
				}
			}
			parameters.setPreviewFpsRange(realRate[0], realRate[1]);
			mCamera.setParameters(parameters);
			
			CRMLog.i("%s:updateFrameInfo setPreviewFpsRange:%d-%d", TAG, realRate[0], realRate[1]);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			// Reached also when the list is empty and get(0) throws; it then falls back to a plain
			// frame rate.
			try 
			{
				Camera.Parameters parameters = mCamera.getParameters();
				parameters.setPreviewFrameRate(rate);
				mCamera.setParameters(parameters);
				
				CRMLog.i("%s:updateFrameInfo setPreviewFrameRate:%d", TAG, rate);
			} 
			catch (Exception e1)
			{
				e1.printStackTrace();
			}
		}

		preRate = rate;
			
		int previewFormat = mCamera.getParameters().getPreviewFormat();
		if (previewFormat != format)
		{
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * Stops any running preview first, so size and format are changed while the preview is
	 * stopped.
	 */
	public boolean startCap(int rate, int format, int width, int height)
	{		
		try
		{
			stopCap();
			
			if(mCamera == null)
			{
				return false;
			}
			
			if(updateFrameInfo(rate, format, width, height) == false)
			{
				return false;
			}		
			
			SurfaceTexture surface = mPreviewConfig==null?null:mPreviewConfig.previewTexture;
			if(surface == null || surface.isReleased())
			{
				surface = DEFAULT_SURFACE_TEXTURE;
			}
			
			if(startPreview(surface) == false)
			{
				return false;
			}
			
			return true;
		}
		catch (Exception e)
		{
			CRMLog.i("%s:startCap ex:%s", TAG, e.getMessage());
		}
		
		return false;
	}

	/**
	 * Callback setup sizes buffers from the current preview size, so it must follow
	 * updateFrameInfo. A null or released camera makes the first call throw, and the method
	 * returns false.
	 */
	private boolean startPreview(SurfaceTexture surface)
	{
		try
		{
			mCamera.getParameters();
			if(mBUseBuffers)
			{
				initFrameData();
			}					
			
			setFocusMode(mCamera);
			
			setPreviewCallback(VideoCatch.this);
			
			mCamera.setPreviewTexture(surface);
			
			mCamera.startPreview();
			
			mBPreview = true;
			clearCountFps();
			
			mCamera.autoFocus(this);
			
			// Forcing -1 makes rotateDegree see a change, so it updates the rotation and reports
			// the size.
			if(mPreviewConfig != null)
			{
				mRotateDegree = -1;
			}
			
			rotateDegree();
			updateRotation();
			
			synchronized (mCameraLock) {
				mVideoCatch = VideoCatch.this;
			}
			
			if(surface != null)
			{
				notifyPreViewSize(mRotateDegree);
			}
			
			return true;
		}
		catch (Exception e)
		{
			CRMLog.i("%s:startPreview ex:%s", TAG, e.getMessage());
		}
		
		return false;		
	}
	
	/**
	 * Drops queued frames without returning their arrays to the camera.
	 */
	private void initFrameData()
	{		
		mBuffersLock.writeLock().lock();
		mFrameDatas.clear();
		mBuffersLock.writeLock().unlock();
	}
	
	private void updateRotation()
	{
		try 
		{
			Camera camera = mCamera;
			Camera.CameraInfo info = mCameraInfo;
			
			if (camera == null || info == null) {
				return;
			}
			
			int rotation = mDisplay.getOrientation();
			int degrees = 0;
			switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
			}

			int iFinalRotationDegree = 0;
			// The result is negated because the front camera's display output is mirrored.
			if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) 
			{
				// mirror compensation for the front camera
				iFinalRotationDegree = (360 - (mCameraInfo.orientation + degrees) % 360) % 360;
			}
			else 
			{ // back-facing
				iFinalRotationDegree = (mCameraInfo.orientation - degrees + 360) % 360;
			}
			mCamera.setDisplayOrientation(iFinalRotationDegree);			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Unsets the callback before stopping, and resets both flags even if stopping throws.
	 */
	public void stopCap()
	{
		try
		{
			if ((mCamera != null) && (mBPreview))
			{
				setPreviewCallback(null);
				mCamera.stopPreview();				
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		
		mBPreview = false;
		mBPreviewCallback = false;
	}

	/**
	 * Releases the camera if the object is collected without destroy having been called.
	 */
	protected void finalize() throws Throwable 
	{
		super.finalize();
		 
		try
		{
			destroy();
		}
		catch(Exception e)
		{
		}
	}	
	
	/**
	 * Releasing the camera wakes threads waiting in openCamera; the static instance is cleared
	 * only if it is this object.
	 */
	public void destroy()
	{
		if(mCamera != null)
		{
			stopCap();
			releaseCamera(mDevId, mCamera);
		}
		
		mCamera = null;
		mCameraInfo = null;
		preParams.clear();
		
		synchronized (mCameraLock)
		{
			if(mVideoCatch == this)
			{
				mVideoCatch = null;
			}
		}
	}
	public boolean isRunning()
	{
		return mBPreview;
	}
	
	
	public boolean checkSession()
	{
		return true;
	}
	
	/**
	 * If openCamera returns null, mCamera becomes null and mCameraInfo and mDevId keep their old
	 * values.
	 */
	public boolean openDevice(int cameraId)
	{	
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();		
		Camera.getCameraInfo(cameraId, cameraInfo);
		
		mCamera = openCamera(cameraId);
		
		boolean bInit = initDevParameters();
		if(bInit)
		{
			mCameraInfo = cameraInfo;
			mDevId = cameraId;
		}
		
		return bInit;
	}
	
	/**
	 * Returns true whenever a camera is open, even if the orientation setting is rejected.
	 */
	private boolean initDevParameters()
	{
		if (mCamera == null) 
		{
			return false;
		}

		try
		{
			Camera.Parameters param = mCamera.getParameters();

			param.set("orientation", "landscape");
			mCamera.setParameters(param);
		} 
		catch (Exception e)
		{
		}
				
		return true;
	}
	
	/**
	 * mBPreviewCallback is set before buffers are added because addCallbackBuffer hands over
	 * nothing while it is false. Each buffer is width*height*bits-per-pixel/8 bytes, e.g. 640x480
	 * at 12 bits gives 460800.
	 */
	private void setPreviewCallback(Camera.PreviewCallback callback)
	{
		if(mCamera == null)
		{
			return;
		}
		
		mBuffersLock.writeLock().lock();
		
		mBPreviewCallback = callback != null;
		if(mBUseBuffers)
		{
			mCamera.setPreviewCallbackWithBuffer(callback);
			if(mBPreviewCallback)
			{
				Camera.Parameters camPara = mCamera.getParameters();
				Camera.Size camSize =camPara.getPreviewSize();
	
				int frameSz = (camSize.width * camSize.height * ImageFormat.getBitsPerPixel(camPara.getPreviewFormat())) / 8;			
				for (int i = 0; i < PRE_DATA_COUNT; ++i) 
				{
					addCallbackBuffer(new byte[frameSz]);
				}
			}
		}
		else
		{
			mCamera.setPreviewCallback(callback);
		}
		
		mBuffersLock.writeLock().unlock();
		
		initFrameData();
	}
	
	/**
	 * Gives an array obtained from getRawData back to the camera to be refilled.
	 */
	void releaseData(byte[] data)
	{
		addCallbackBuffer(data);
	}
	
	
	/**
	 * Returns the oldest queued frame, or null when none is queued or preview is stopped. The
	 * caller holds the array until releaseData. It also logs the frame rate about every 5 seconds.
	 */
	public byte[] getRawData()
	{							
		mBuffersLock.writeLock().lock();
		
		if(mLastCountTime > 0)
		{
			if(SystemClock.elapsedRealtime() - mLastCountTime >= 5000)
			{
				countFps();
			}
		}		
				
		byte[] data = null;
		if(mBPreview)
		{
			FrameData frameData = mFrameDatas.pollFirst();
			if(frameData != null)
			{
				data = frameData.data;
			}
		}
		
		mBuffersLock.writeLock().unlock();
		
		return data;
	}		
		
	public void onPreviewFrame(byte[] data, Camera camera) 
	{
		mBuffersLock.writeLock().lock();
		
		long newFrameTime = SystemClock.elapsedRealtime();
		long diff = newFrameTime - mLastFrameTime;
		if(mLastFrameTime > 0 && diff >= 100)
		{
			CRMLog.i("onPreviewFrame interval:"+diff);
		}	
		
		// Keeps at most two frames queued: the oldest is dropped and its array goes back to the
		// camera, so a slow consumer gets recent frames and the camera keeps buffers to fill.
		if(mFrameDatas.size() >= 2)
		{
			FrameData oldFrameData = mFrameDatas.pollFirst();
			addCallbackBuffer(oldFrameData.data);
		}		
		
		FrameData frameData = new FrameData();
		frameData.data = data;		
		mFrameDatas.add(frameData);
		++mFpsCount;
		
		mLastFrameTime = newFrameTime;
		
		mBuffersLock.writeLock().unlock();
	}
	
	private long mLastFrameTime = 0;
	
	/**
	 * Ignores the array in non-buffer mode, when it is null, or after callbacks are turned off, so
	 * arrays returned after stopCap stay with their holder.
	 */
	private void addCallbackBuffer(byte[] data)
	{
		if(mBUseBuffers == false)
		{
			return;
		}
		
		if(data == null)
			return;
		
		if(mBPreviewCallback)
		{
			mCamera.addCallbackBuffer(data);
		}		
	}
	
	private int mFpsCount = 0;
	private long mLastCountTime = 0;
	
	
	private void clearCountFps()
	{
		mBuffersLock.writeLock().lock();
		mFpsCount = 0;
		mLastCountTime = SystemClock.elapsedRealtime();
		mBuffersLock.writeLock().unlock();
	}
	
	/**
	 * Logs count*1000/elapsed ms, e.g. 150 frames over 5000 ms is 30.0; the caller holds the write
	 * lock.
	 */
	private void countFps()
	{
		long nowTime = SystemClock.elapsedRealtime();
		if(mLastCountTime > 0)
		{
			CRMLog.d("onPreviewFrame countFps:" +  (float)(mFpsCount*RATE_SCALE)/(nowTime - mLastCountTime));
		}
		mFpsCount = 0;
		mLastCountTime = nowTime;
	}

	/**
	 * Reapplies the focus mode, restarts the preview and cancels the focus pass; failures are
	 * ignored.
	 */
	public void onAutoFocus(boolean success, Camera camera) {
		try {
			setFocusMode(camera);
			camera.startPreview();
			camera.cancelAutoFocus();
		} catch (Exception e) {
		}
	}
	
	/**
	 * A camera that rejects these modes keeps its settings, because the exception is swallowed.
	 */
	private void setFocusMode(Camera camera)
	{
		try {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			camera.setParameters(parameters);
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * Returns JSON such as {"zoom":[100,120,150]} built from the zoom ratios, "{}" when there are
	 * none, and "" when no camera is open or a call fails.
	 */
	public String getLocalVideoParams()
	{
		if (mCamera == null) {
			CRMLog.d("VideoCatch:getLocalVideoParams mCamera is null");
			return "";
		}

		String res = "";
		try {
			JSONObject root = new JSONObject();
			// zoom
			List<Integer> zoomRatios = mCamera.getParameters().getZoomRatios();
			if (zoomRatios != null && zoomRatios.size() > 0) {
				int count = zoomRatios.size();

				JSONArray array = new JSONArray(zoomRatios);
				root.put(PARAM_ZOOM,array);
			}
			
			res = root.toString();
		} catch (Exception e) {
			CRMLog.d("VideoCatch:getLocalVideoParams ex:"+e.getMessage());
		}
		
		return res;
	}

	/**
	 * Only the zoom key is handled. The value must be exactly one of the zoom ratios, and its list
	 * index is what the camera takes: with ratios [100,120,150], "150" sets zoom index 2. A
	 * non-numeric value throws, is caught, and gives false.
	 */
	public boolean setLocalVideoParam(String key, String value) {
		boolean result = false;

		if (mCamera != null && !TextUtils.isEmpty(key)
				&& !TextUtils.isEmpty(value)) {
			if (key.equals(PARAM_ZOOM)) {
				try {
					Camera.Parameters parameters = mCamera.getParameters();

					List<Integer> zoomRatios = parameters.getZoomRatios();
					int zoom = Integer.parseInt(value);

					if (zoomRatios.contains(zoom)) {
						CRMLog.d("VideoCatch:setLocalVideoParameter:" + value);
						int zoomIndex = zoomRatios.indexOf(zoom);
						parameters.setZoom(zoomIndex);
						mCamera.setParameters(parameters);
						preParams.put(key, value);

						mCamera.startPreview();
						result = true;
					} else {
						CRMLog.d("VideoCatch:setLocalVideoParameter:" + value
								+ " not contain zoomRatios:" + zoomRatios);
					}
				} catch (Exception e) {
					CRMLog.d("VideoCatch:setLocalVideoParameter ex:"+e.getMessage());
				}
			}
		}

		return result;
	}
	
	/**
	 * Facing values other than back or front map to the unknown name.
	 */
	private static String getDevName(int facing)
	{
		String szDevName = "CAMERA_FACING_UNKNOW";
		if(facing == Camera.CameraInfo.CAMERA_FACING_BACK)
		{
			szDevName = "CAMERA_FACING_BACK";
		}		
		else if(facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
		{
			szDevName = "CAMERA_FACING_FRONT";
		}
		
		return szDevName;
	}
}
