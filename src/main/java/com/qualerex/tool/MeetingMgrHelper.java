/*
 * Singleton that drives a separate meeting app from this management app: it loads native
 * libraries, prepares a looping ringtone from assets, launches or stops the meeting app by intent,
 * and passes the meeting app's status broadcasts on to native methods. startMeeting and
 * ACTION_MEETING_RSP both go through startMeetingActivity, which either reuses a running meeting
 * or kills the meeting process and launches it again. The launch intent is saved in
 * mLastMeetingIntent. When a package broadcast names the meeting package, PackageReceiver posts a
 * delayed message, and mHandler then calls restartMeetingApp to relaunch once from that saved
 * intent. init must run first, because the package name and SoundPool are set only there.
 */
package com.qualerex.tool;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * 管理平台(视像)应用逻辑类
 * */
@SuppressLint("HandlerLeak")
public class MeetingMgrHelper extends BaseHelper{
	/**
	 * Sent by restartMeetingMgr together with a package: URI that carries this app's own package
	 * name.
	 */
	public final static String ACTION_RESTART_MEETINGMGR = "MeetingMgrHelper.ACTION_RESTART_MEETINGMGR";
	private static final String TAG = "MeetingMgrHelper";//TAG日志标识
	
	/**
	 * PackageReceiver checks hasMessages for this code, so a burst of package broadcasts leads to
	 * only one pending restart.
	 */
	private static final int MSG_RESTARTMEETINGAPP = 3;   //启动会议服务消息
	private static MeetingMgrHelper mInstance = null;     
		
	private String mMeetingPackageName = null;	          //会议应用包名
	
	private SoundPool mSoundPool = null;				//声音播放器	
	private int mSoundId = 0;							//播放音频文件id
	/**
	 * 0 means no stream is playing; stopBackgroundMusic acts only on a nonzero id and sets it back
	 * to 0 afterwards.
	 */
	private int mSoundPlayId = 0;						//当前播放流id
	
	/**
	 * Set by onMeetingStart only for launches with a non-empty crmt. It is cleared by
	 * restartMeetingApp and by ACTION_MEETING_END, so each saved launch is replayed at most once.
	 */
	private Intent mLastMeetingIntent = null;			//参数保存
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the singleton, so the
	 * first getInstance call must come from a thread with a Looper.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
			case MSG_RESTARTMEETINGAPP:
				restartMeetingApp();    //启动会议服务
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}	
	};
	
	//监听应用安装广播，应用替换广播、会议程序重启广播
	private PackageReceiver mPackageReceiver = null;
	//监听广告服务广播
	private ADReceiver mADReceiver = null;
	//监听会议发来的消息广播(ACTION_MONITOR_RSP、ACTION_MEETING_END、ACTION_MEETING_RUNNING、ACTION_MEETING_LOGGING、ACTION_MEETING_RSP、ACTION_SUBMEETINGMODE_CHANFED)
	private MonitorReceiver mMonitorReceiver = null;	
	
	/**
	 * 获得会议应用逻辑类单例
	 * */
	public static MeetingMgrHelper getInstance(){
		// Locking on a string literal works because literals are interned, so every caller shares
		// one monitor for the null check and the creation.
		synchronized("MeetingMgrHelper"){
			if(mInstance == null){
				mInstance = new MeetingMgrHelper();
			}
		}
		return mInstance;
	}
	
	/**
	 * 构造方法
	 * 导入相关native库文件
	 * */
	private MeetingMgrHelper() {
		
		// The catch takes Exception only; loadLibrary reports a missing library with
		// UnsatisfiedLinkError, which passes through to the caller.
		try 
		{
			System.loadLibrary("gnustl_shared");
			System.loadLibrary("SIGClient_shared");
			System.loadLibrary("MSClient_shared");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * 会议应用逻辑类初始化
	 * */
	public boolean init(Context ctx,String oemKey,String meetingPackageName){
		
		Log.d(TAG, "init");
		// Only the first call does setup. Later calls skip to resetAudioOutput, keep the first
		// package name and still return true.
		if (!mBInit) 
		{
			super.init(ctx,oemKey);
			mMeetingPackageName = meetingPackageName;
			// On cloud box devices the eth0 interface is brought down and then up through shell
			// commands.
			if (GetMeetingTool().bCloudBox()) 
			{
				AndroidTool.runCommand("ifconfig eth0 down");
				AndroidTool.runCommand("ifconfig eth0 up");
			}
			// init back ground music
			int streamType = AudioManager.STREAM_RING;
			// If Ringtone.ogg cannot be opened, the IOException is printed, mSoundId stays 0, and
			// init still goes on to mark itself done.
			try
			{
				if (GetMeetingTool().bCloudBox()) 
				{
					//设置最大音量
					AudioManager am = (AudioManager) GetAppContext().getSystemService(Context.AUDIO_SERVICE);
					int maxVolume = am.getStreamMaxVolume(streamType);
					// Flags 0 sets the ring stream to its maximum without showing any volume UI.
					am.setStreamVolume(streamType, maxVolume, 0);
				}
				//初始化播放器
		    	mSoundPool = new SoundPool(3, streamType, 0);
				//音频文件名
		    	String bgmPath = "Ringtone.ogg";
				//获取音频文件
				AssetFileDescriptor afd = GetAppContext().getAssets().openFd(bgmPath);
				//加载音频文件
		        mSoundId = mSoundPool.load(afd, 1);
		        afd.close();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			
			mBInit = true;
		}
		
		//切换声音为扬声器模式,并设置音量
		GetMeetingTool().resetAudioOutput();
		
		Log.d(TAG, "init meetingPackageName:"+mMeetingPackageName);
		return true;
	}	
	
	/**
	 * 获取会议程序包名
	 * */
	private String getMeetingPackagename(){
		return mMeetingPackageName;
	}	
	
	/**
	 * 监听应用安装广播，应用替换广播、会议程序重启广播
	 * */
	private void watchPackage(){
		Log.d(TAG, "watchPackage PackageReceiver ");
		// The null check keeps repeated calls from registering a second receiver.
		if (null == mPackageReceiver) 
		{
			try 
			{
				mPackageReceiver = new PackageReceiver();
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_PACKAGE_ADDED);
				filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
				filter.addAction(GetMeetingTool().ACTION_RESTART_MEETING);
				// With a data scheme in the filter, only intents carrying package: data match, so
				// an ACTION_RESTART_MEETING broadcast must also carry package:<name> for
				// PackageReceiver to read.
				filter.addDataScheme("package");
				GetAppContext().registerReceiver(mPackageReceiver, filter);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 取消监听应用安装广播，应用替换广播、会议程序重启广播
	 * */
	private void diswatchPackage(){
		// Unregister failures, such as a receiver that was never registered, are printed and
		// ignored.
		if (null != mPackageReceiver) 
		{
			try 
			{
				GetAppContext().unregisterReceiver(mPackageReceiver);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 监听广告服务广播
	 * */
	private void watchWDT(){
		Log.d(TAG, "watchWDT ADReceiver ");
		if (null == mADReceiver) 
		{
			try 
			{
				mADReceiver = new ADReceiver();
				IntentFilter filter = new IntentFilter();
				// This filter has no data scheme, so plain action broadcasts match here.
				filter.addAction("ADTool.ACTION_CALL_EXPERT");
				filter.addAction("ADTool.ACTION_GET_ADPOLICY");
				GetAppContext().registerReceiver(mADReceiver, filter);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 取消监听广告服务广播
	 * */
	private void diswatchWDT(){
		if (null != mADReceiver) 
		{
			try 
			{
				GetAppContext().unregisterReceiver(mADReceiver);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 动态注册广播，监听会议程序发来的广播 
	 * */
	private void watchMonitor(){
		Log.d(TAG, "watchMonitor MonitorReceiver ");
		if (null == mMonitorReceiver) 
		{
			// Unlike the other watch methods, registration here has no try/catch, so its
			// exceptions reach the caller.
			mMonitorReceiver = new MonitorReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(GetMeetingTool().ACTION_MONITOR_RSP);
			filter.addAction(GetMeetingTool().ACTION_MEETING_END);
			filter.addAction(GetMeetingTool().ACTION_MEETING_RUNNING);
			filter.addAction(GetMeetingTool().ACTION_MEETING_LOGGING);
			filter.addAction(GetMeetingTool().ACTION_MEETING_RSP);
			// Matched by the same literal in MonitorReceiver; the sender must use exactly this
			// spelling.
			filter.addAction("MeetingTool.ACTION_SUBMEETINGMODE_CHANFED");
			
			GetAppContext().registerReceiver(mMonitorReceiver, filter);
		}
	}
	
	/**
	 * 取消注册广播，不再监听会议程序发来的广播
	 * */
	private void diswatchMonitor(){
		if (null != mMonitorReceiver) 
		{
			try 
			{
				GetAppContext().unregisterReceiver(mMonitorReceiver);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 会议启动后保存启动参数
	 * */
	private void onMeetingStart(Intent inData){
		String crmt = inData.getStringExtra("crmt");
		// The reuse path of startMeetingActivity puts a null crmt, so such a launch leaves the
		// earlier saved intent in place.
		if (!TextUtils.isEmpty(crmt)) 
		{
			int cruise = inData.getIntExtra("CRUISE", 0);
			
			GetMeetingTool().javaLog(MeetingTool.LOG_LEVEL.DEBUG, "onMeetingStarted cruise:"+cruise);
			
			mLastMeetingIntent = inData;
		}
	}
	
	/**
	 * 重启会议服务
	 * */
	private void restartMeetingApp(){
		if (null != mLastMeetingIntent) 
		{
			Log.d(TAG, "restartMeetingApp");
			
			String crmt = mLastMeetingIntent.getStringExtra("crmt");
			int cruise = mLastMeetingIntent.getIntExtra("CRUISE", 0);
			// Cleared before relaunching; a successful relaunch saves its own intent again through
			// onMeetingStart.
			mLastMeetingIntent = null;
			
			if (TextUtils.isEmpty(crmt)) 
			{
				GetMeetingTool().javaLog(MeetingTool.LOG_LEVEL.WARN, "restartMeetingApp crmt is null");
			}
			else
			{
				// oldCruise -1 is passed on to isMeeting, which decides whether the running
				// meeting is reused.
				startMeetingActivity(crmt, cruise, -1);
			}
		}
	}
	
	/**
	 * 播放音乐
	 * */
	private void playBackgroundMusic(){
		try 
		{
			GetMeetingTool().javaLog(MeetingTool.LOG_LEVEL.DEBUG, "playBackgroundMusic");
			// Stops any earlier stream first, so only one loop plays at a time.
			stopBackgroundMusic();
			
			// Volumes 1/1, priority 1, loop -1 (repeat until stopped), rate 1.0. Any exception is
			// swallowed, including a null mSoundPool before init.
			mSoundPlayId = mSoundPool.play(mSoundId, 1, 1, 1, -1, 1f);
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * 停止播放音乐
	 * */
	private void stopBackgroundMusic(){
		if (0 != mSoundPlayId) 
		{
			try 
			{
				GetMeetingTool().javaLog(MeetingTool.LOG_LEVEL.DEBUG, "stopBackgroundMusic");
				mSoundPool.stop(mSoundPlayId);
				mSoundPlayId = 0;
			}catch (Exception e) {
			}
		}
	}
	
	/**
	 * 开始会议
	 * */
	public boolean startMeeting(String crmtStr){
		// A fresh start uses cruise 0 and has no previous cruise (-1).
		return startMeetingActivity(crmtStr, 0, -1);
	}
	
	/**
	 * 启动会议应用
	 * */
	private boolean startMeetingActivity(String crmtStr,int cruise,int oldCruise){
		boolean ret = false;
		
		try {
			Context ctx = GetAppContext();
			Intent startIntent = new Intent(GetMeetingTool().ACTION_START_MEETING);
			startIntent.setPackage(mMeetingPackageName);
			startIntent.putExtra("crmt", crmtStr);
			startIntent.putExtra("CRUISE", cruise);
			if (!AndroidTool.checkApkExist(GetAppContext(), startIntent)) {
				GetMeetingTool().javaLog(MeetingTool.LOG_LEVEL.WARN, "startMeeting apk not exist!");
			} 
			else {
				//判断应用是否在进行会议
				boolean isMeetRunning = GetMeetingTool().isMeeting(oldCruise);
				// For example, ACTION_MEETING_RSP with OLDCRUISE 2 and CRUISE 5: if isMeeting(2)
				// is true, the intent is sent with no crmt and CRUISE 2, bringing the current
				// meeting forward. Otherwise the process is killed and a new meeting starts with
				// CRUISE 5.
				if (isMeetRunning) {
					crmtStr = null;
					cruise = oldCruise;
					startIntent.putExtra("crmt", crmtStr);
					startIntent.putExtra("CRUISE", cruise);
				} 
				else {
					//不在会议中，杀死该应用进程
					killMeetingProcess();
				}
				GetMeetingTool().javaLog(MeetingTool.LOG_LEVEL.DEBUG,"startMeeting startActivity cruise: "+ cruise + " oldCruise: " + oldCruise + " crmtStr:" + crmtStr);
				startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(startIntent);
				// Runs after startActivity; in the reuse case it sees no crmt, so
				// mLastMeetingIntent does not change.
				onMeetingStart(startIntent);
				
				ret = true;
			}
		}
		catch (Exception e) 
		{
			GetMeetingTool().javaLog(MeetingTool.LOG_LEVEL.WARN, "startMeeting fail");
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * 杀死会议进程
	 * */
	private void killMeetingProcess(){
		Context ctx = GetAppContext();
		// Skipped when the meeting package is this app itself, so this app never kills its own
		// process.
		if (!ctx.getPackageName().equals(mMeetingPackageName)) {
			ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();

			Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningProcesses.iterator();
			while (iterator.hasNext()) 
			{
				ActivityManager.RunningAppProcessInfo amProcess = iterator.next();
				// Only a process whose name equals the package name matches; the loop stops at the
				// first match.
				if (mMeetingPackageName.equals(amProcess.processName)) 
				{
					Log.i(TAG, "killProcess PID: " + amProcess.pid + "  processName="+ amProcess.processName);
					android.os.Process.killProcess(amProcess.pid);
					break ;
				}
			}
		}
	}
	
	/**
	 * 结束会议
	 * */
	private boolean stopMeeting(){
		boolean ret = false;
		try 
		{
			Context ctx = GetAppContext();
			Intent intent = new Intent(GetMeetingTool().ACTION_STOP_MEETING);
			intent.setPackage(mMeetingPackageName);
			// Uses the package-name form of checkApkExist, whereas startMeetingActivity checks
			// with the intent.
			if (AndroidTool.checkApkExist(GetAppContext(), mMeetingPackageName)) 
			{
				ctx.sendBroadcast(intent);
				ret = true;
				GetMeetingTool().javaLog(MeetingTool.LOG_LEVEL.DEBUG, "stopMeeting");
			}
			else
			{
				GetMeetingTool().javaLog(MeetingTool.LOG_LEVEL.WARN, "stopMeeting apk not exist!");
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return ret;
	}

	/**
	 * 重启管理平台
	 * */
	private void restartMeetingMgr(){
		Intent intentRS = new Intent(ACTION_RESTART_MEETINGMGR);
    	// Builds a package:<this app> URI so the broadcast can pass filters that require the
    	// package scheme.
    	Uri uri = Uri.parse("package:"+GetAppContext().getPackageName());  
    	intentRS.setData(uri);
    	GetAppContext().sendBroadcast(intentRS);
	}

	/**
	 * VC逻辑层会议状态通知
	 * */
	private native void onMonitorRsp(int cruise);
	
	/**
	 * VC会议结束后，发来结束通知
	 * */
	private native void onMeetingEnd();

	/**
	 * 会议运行中通知
	 * */
	private native void onMeetingRunning(int cruise);

	/**
	 * 登陆会议中通知
	 * */
	private native void onMeetingLogging(int cruise);
	/**
	 * 子会议模式变化通知
	 * */
	private native void onSubMeetingMode(int cruise);
	
	/**
	 * Returns the meeting app's versionName, or null when the package is not installed.
	 */
	private String getMeetAppVer(){
		try {
			PackageInfo pkg = GetAppContext().getPackageManager().getPackageInfo(
					mMeetingPackageName, 0);
			if (null != pkg)
				return pkg.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private class PackageReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.d(TAG, "PackageReceiver  action:"+action);
			if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action) || GetMeetingTool().ACTION_RESTART_MEETING.equals(action)) {
				
				try {
					// A broadcast with no data makes getData return null; the NullPointerException
					// is caught below.
					String packageName = intent.getData().getSchemeSpecificPart();
					Log.d(TAG, "PackageReceiver  packageName:"+packageName+ "  MeetingPackageName"+mMeetingPackageName);
					if (null != packageName && packageName.equals(mMeetingPackageName)) 
					{
						// The 500 ms delay plus the pending check mean that added and replaced
						// broadcasts arriving during one update cause a single restart.
						if(!mHandler.hasMessages(MSG_RESTARTMEETINGAPP))
						{
							mHandler.sendEmptyMessageDelayed(MSG_RESTARTMEETINGAPP, 500);
						}
					} 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	private class ADReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("ADTool.ACTION_GET_ADPOLICY".equals(action)) 
			{
				ADTool.getAdvPolicy();
			}
			else if ("ADTool.ACTION_CALL_EXPERT".equals(action)) 
			{
				ADTool.callExpert();
			}

		}
		
	}

	private class MonitorReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (GetMeetingTool().ACTION_MONITOR_RSP.equals(action)) 
			{
				// Serializes onMonitorRsp with any other code that locks the same string object
				// from GetMeetingTool.
				synchronized (GetMeetingTool().ACTION_MONITOR_RSP) 
				{
					// A missing CRUISE defaults to -1 here and for sub-meeting mode, but to 0 for
					// the logging and running actions.
					int cruise = intent.getIntExtra("CRUISE", -1);
					onMonitorRsp(cruise);
				}
			}
			else if (GetMeetingTool().ACTION_MEETING_END.equals(action)) 
			{
				Log.d(TAG, "MonitorReceiver action:" +action);
				// Dropping the saved intent keeps a later package broadcast from relaunching a
				// meeting that has ended.
				mLastMeetingIntent = null;
				onMeetingEnd();
			}
			else if(GetMeetingTool().ACTION_MEETING_LOGGING.equals(action))
			{
				Log.d(TAG, "MonitorReceiver action:" +action);
				int cruise = intent.getIntExtra("CRUISE", 0);
				onMeetingLogging(cruise);
			}
			else if(GetMeetingTool().ACTION_MEETING_RUNNING.equals(action))
			{
				Log.d(TAG, "MonitorReceiver action:" +action);
				int cruise = intent.getIntExtra("CRUISE", 0);
				onMeetingRunning(cruise);
			}
			else if ("MeetingTool.ACTION_SUBMEETINGMODE_CHANFED".equals(action) ) 
			{
				Log.d(TAG, "mMonitorReceiver  " +action);
				int cruise = intent.getIntExtra("CRUISE", -1);
				onSubMeetingMode(cruise);
			}
			else if(GetMeetingTool().ACTION_MEETING_RSP.equals(action))
			{
				GetMeetingTool().javaLog(MeetingTool.LOG_LEVEL.DEBUG, "MeetingReceiver  action:" +action);
				int oldCruise = intent.getIntExtra("OLDCRUISE", -1);
				String crmt = intent.getStringExtra("crmt");
				int cruise = intent.getIntExtra("CRUISE", 0);
				// The meeting app requests a launch; a missing OLDCRUISE is -1, which isMeeting
				// receives as the previous cruise.
				startMeetingActivity(crmt, cruise, oldCruise);
			}
		}
		
	}
	

}
