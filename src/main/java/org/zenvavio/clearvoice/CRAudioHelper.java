/*
 * Routes voice-call audio on Android through one shared instance: startAudioMgr saves the current
 * mode, registers a headset and SCO broadcast receiver, listens for phone call state and requests
 * exclusive transient audio focus. Headset, focus and call events feed setSpeakerOut, which picks
 * a route code and passes it to setSpeakerType. setSpeakerType drives speakerphone, communication
 * mode or Bluetooth SCO only while focus is held, and can report the route to a SpeakerCallback.
 * Opening SCO is retried by a Runnable posted on a main-looper Handler until the SCO state
 * broadcast reports connected. init must run before startAudioMgr, and stopAudioMgr undoes the
 * registrations and falls back to SPEAKER_HEADPHONE.
 */
package org.zenvavio.clearvoice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.qualerex.crminterface.CRMLog;

public class CRAudioHelper {
	/**
	 * Mode used for every non-speaker route and for SCO; the speakerphone route switches to
	 * MODE_NORMAL instead.
	 */
	private static final int AUDIO_MANAGER_MODE = AudioManager.MODE_IN_COMMUNICATION;
	private static final String TAG = "CRAudioHelper";
	private SpeakerCallback mSpeakerCallback = null;
	/**
	 * Set when focus is lost transiently or a phone call goes off-hook while started; resetSpeaker
	 * consumes it once focus is back, to re-apply the route.
	 */
	private boolean mAudioNeedReset = false;
	private boolean mAudioStarted = false;
	private Context mContext = null;
    private AudioManager mAudioManager = null;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mSavedAudioMode = AudioManager.MODE_NORMAL;
    private PhoneCallStateListener mPhoneCallStateListener = null;
    private int	mPhoneCallState = TelephonyManager.CALL_STATE_IDLE;
    private boolean mAudioMute = false;
    /**
     * While false, requestAudioFocus does nothing; appEnterForground sets it and asks again.
     */
    private boolean mAppForground = true;
    private boolean mHasWiredHeadset = false;
    private boolean mHasBTHeadset = false;
    /**
     * elapsedRealtime of the last Bluetooth headset connection, 0 when none; openBTSCO waits until
     * OPEN_BTSCO_INVAL_CONNECTED has passed since it.
     */
    private long mBTHeadsetConnectTime = 0L;
    private HeadsetReceiver mHeadsetReceiver = null;
    /**
     * When false, a connected Bluetooth headset is ignored and routing falls to wired, speaker or
     * the default.
     */
    private boolean mEnableBTHeadset = true;
    
    /**
     * Retry delays for SCO: wait after a CONNECTING report, settle time after a headset connects,
     * and the retry interval after each start attempt.
     */
    private static final int CONNECT_BTSCO_TIMEOUT = 5*1000; 
    private static final int OPEN_BTSCO_INVAL_CONNECTED = 1*1000; 
    private static final int OPEN_BTSCO_TIMEOUT = 2*1000;
    /**
     * Route codes kept in mSpeakType and passed to SpeakerCallback; SPEAKER_HEADPHONE is the route
     * with no speaker and no headset.
     */
    static final int SPEAKER_HEADPHONE = 1;
    static final int SPEAKER_OUT = 2;
    static final int SPEAKER_HEADSET_WIRED = 3;
    static final int SPEAKER_HEADSET_BT = 4;
    private int mSpeakType = SPEAKER_HEADPHONE;
    /**
     * Speaker preference from setSpeakerphoneOn; setSpeakerOut uses it only when no headset takes
     * the route.
     */
    protected boolean mSpeakerOut = false;
    
    /**
     * True from a SCO start attempt until SCO reports connected; the count numbers the attempts of
     * the current run and chooses between an immediate and a delayed retry.
     */
    private boolean mOpeningBTSCO = false;
    private int mOpenBTSCOCount = 0;
    /**
     * Each post of this Runnable first removes pending copies, so at most one retry is queued.
     */
    private Runnable mOPenBTSCO = new Runnable() {
		
		@Override
		public void run() {
			openBTSCO();
		}
	};
	
	private static CRAudioHelper  mInstance = null;
    /**
     * Created lazily; synchronized so concurrent first calls get the same instance.
     */
    public static synchronized CRAudioHelper getInstance() {
    	if( mInstance == null) {
    		mInstance = new CRAudioHelper();
    	}
    	return mInstance;
    }
    
	private CRAudioHelper() {
		
	}
	
	/**
	 * Keeps the application context; every other method dereferences mContext or mAudioManager, so
	 * this must run first.
	 */
	public void init(Context context) {
		mContext = context.getApplicationContext();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}
	
	public void setSpeakerCallback(SpeakerCallback callback) {
		mSpeakerCallback = callback;
	}
	
	/**
	 * Registers the receiver only once, then reads the current wired and Bluetooth state; each
	 * step swallows its exceptions, leaving the flags as they were. With the adapter disabled
	 * mHasBTHeadset is not touched.
	 */
	private void watchHeadset() {
		if(mHeadsetReceiver != null) return;
		try {
			mHeadsetReceiver = new HeadsetReceiver();
			IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
			headsetFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
			headsetFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			headsetFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
			headsetFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
			headsetFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
			mContext.registerReceiver(mHeadsetReceiver,headsetFilter);
		} catch (Exception e) {
		}
		
		try {
			AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
			mHasWiredHeadset = audioManager.isWiredHeadsetOn();
		} catch (Exception e) {}

		try {
			BluetoothAdapter adapter = null;
			// BluetoothManager exists from API 18; older releases use the default adapter.
			if(Build.VERSION.SDK_INT < 18) {
				adapter = BluetoothAdapter.getDefaultAdapter();
			} else {
				BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
				adapter = manager.getAdapter();
			}
			if (adapter == null) {
				mHasBTHeadset = false;
			} else if (adapter.isEnabled()) {
				mHasBTHeadset = (adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED);
			} 
		} catch (Exception e) {
		}
		
		// An already connected headset counts as just connected, so the first SCO start waits the
		// settle time.
		if(mHasBTHeadset) {
			mBTHeadsetConnectTime = SystemClock.elapsedRealtime();
		}
		CRMLog.d(TAG + " watchHeadset hasWiredHeadset:"+mHasWiredHeadset+" hasBTHeadset:"+mHasBTHeadset);
	}
	
	/**
	 * Clears the flags so the next watchHeadset reads the state afresh.
	 */
	private void unwatchHeadset() {
		try {
			mContext.unregisterReceiver(mHeadsetReceiver);
		} catch (Exception e) {
		}
		mHeadsetReceiver = null;
		mHasWiredHeadset = false;
		mBTHeadsetConnectTime = 0L;
		mHasBTHeadset = false;
	}
	
	private void watchPhoneCallState() {
		if(mPhoneCallStateListener !=null) return;
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		mPhoneCallStateListener = new PhoneCallStateListener();
		tm.listen(mPhoneCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}
	
	private void unwatchPhoneCallState() {
		if(mPhoneCallStateListener == null) return;
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		tm.listen(mPhoneCallStateListener, PhoneStateListener.LISTEN_NONE);
		mPhoneCallStateListener = null;
	}
	
	/**
	 * No-op when unchanged; mutes or unmutes both WebRTC playback and the microphone together.
	 */
	private void setAudioMute(boolean mute) {
		if(mAudioMute == mute) return;
		mAudioMute = mute;
		WebRtcAudioTrack.setSpeakerMute(mAudioMute);
		WebRtcAudioRecord.setMicrophoneMute(mAudioMute);
	}
	
	public void appEnterForground() {
		mAppForground = true;
		if(mAudioStarted) {
			requestAudioFocus();
		}
	}
	
	public void appEnterBackground() {
		mAppForground = false;
	}
	
	/**
	 * Headsets are read before focus is requested, so requestAudioFocusSuccess chooses the first
	 * route from current flags. A second call while started is ignored.
	 */
	public void startAudioMgr() {
		if(mAudioStarted) return;
		mAudioNeedReset = false;
		mAudioStarted = true;
		mSavedAudioMode = mAudioManager.getMode();
		CRMLog.i("%s startAudioMgr mSavedAudioMode:%d",TAG,mSavedAudioMode);
		
		watchHeadset();
		
		watchPhoneCallState();
		
		requestAudioFocus();
		
		CRMLog.i("%s startAudioMgr end",TAG);
	}
	
	/**
	 * The route is dropped to SPEAKER_HEADPHONE with notify type 0 (no callback) before focus is
	 * released, so SCO is stopped while focus still permits it. The call state is forced to idle
	 * so the next start can request focus.
	 */
	public void stopAudioMgr() {
		if(!mAudioStarted) return;
		mAudioNeedReset = false;
		mPhoneCallState = TelephonyManager.CALL_STATE_IDLE;
		setSpeakerType(SPEAKER_HEADPHONE,0);
		releaseAudioFocus();
		
		mAudioManager.setMode(AudioManager.MODE_NORMAL);
		
		unwatchHeadset();
		
		unwatchPhoneCallState();
		
		mAudioStarted = false;
		
		CRMLog.i("%s stopAudioMgr mSavedAudioMode:%d",TAG,mSavedAudioMode);
	}

	public int getSpeakerType() {
		return mSpeakType;
	}
	
	public boolean getSpeakerphoneOn() {
		return mAudioManager.isSpeakerphoneOn();
	}
	
	/**
	 * Stores the preference, then applies it; a connected headset does not override an explicit
	 * request for speaker.
	 */
	public void setSpeakerphoneOn(boolean on) {
		mSpeakerOut = on;
		setSpeakerOut(on,1);
	}
	
	/**
	 * Acts only when a flag differs. Example: speaker on, wired headset unplugged, so headsetLost
	 * is true and the speaker stays. Any other change, including a headset plugged in while on
	 * speaker, recomputes the route with speakerOut false, letting a headset win or falling back
	 * to mSpeakerOut.
	 */
	private void headsetStateChanged(boolean hasWiredHeadset,boolean hasBTHeadset) {
		if(mHasBTHeadset != hasBTHeadset || mHasWiredHeadset != hasWiredHeadset) {
			if(mHasBTHeadset != hasBTHeadset) {
				CRMLog.d("%s BluetoothHeadset %s",TAG,hasBTHeadset ? "connected" : "disconnect");
			}
			if(mHasWiredHeadset != hasWiredHeadset) {
				CRMLog.d("%s WiredHeadset %s",TAG,hasWiredHeadset ? "connected" : "disconnect");
			}
			// a headset removed while the speaker is on keeps the speaker output
			boolean headsetLost = false;
			if(mSpeakType == SPEAKER_OUT) {
				if(mHasBTHeadset && !hasBTHeadset) {
					headsetLost = true;
				}
				if(mHasWiredHeadset && !hasWiredHeadset) {
					headsetLost = true;
				}
			}
			mHasWiredHeadset = hasWiredHeadset;
			mHasBTHeadset = hasBTHeadset;
			if(!headsetLost && mAudioStarted) {
				setSpeakerOut(false, 1);
			}
		}
	}
	
	public void setEnableBTHeadset(boolean enable) {
		mEnableBTHeadset = enable;
	}
	
	/**
	 * Returns true at once when not started. Priority is enabled Bluetooth, then wired, then the
	 * mSpeakerOut preference, then the default. Example: wired and Bluetooth both present gives
	 * SPEAKER_HEADSET_BT, or SPEAKER_HEADSET_WIRED when Bluetooth is disabled; no headset with
	 * mSpeakerOut true gives SPEAKER_OUT.
	 */
	boolean setSpeakerOut(boolean speakerOut,int notifyType) {
		if(!mAudioStarted) return true;
		int speakType = speakerOut ? SPEAKER_OUT : SPEAKER_HEADPHONE;
		if(!speakerOut) {
			if(mHasWiredHeadset) {
				speakType = SPEAKER_HEADSET_WIRED;
			}
			if(mEnableBTHeadset && mHasBTHeadset) {
				speakType = SPEAKER_HEADSET_BT;
			}
		}
		if(speakType == SPEAKER_HEADPHONE && mSpeakerOut) {
			speakType = SPEAKER_OUT;
		}
		return setSpeakerType(speakType, notifyType);
	}
	
	boolean getSpeakerOut() {
		return mSpeakType == SPEAKER_OUT;
	}
	
	/**
	 * mSpeakType is updated even without focus, but the hardware changes only while focus is
	 * AUDIOFOCUS_GAIN; the stored route is applied later by requestAudioFocusSuccess or
	 * resetSpeaker. Returns true on every path.
	 */
	boolean setSpeakerType(int speakType,int notifyType) {
		long tBeginTime = SystemClock.elapsedRealtime();
		boolean speakTypeChanged = (mSpeakType != speakType);
		int oldSpeakType = mSpeakType;
		mSpeakType = speakType;
		try {
			if(mAudioFocusState == AudioManager.AUDIOFOCUS_GAIN) {
				boolean isSpeakOn = (speakType == SPEAKER_OUT);
				if(speakType == SPEAKER_HEADSET_BT) {
					openBTSCO();
				} else  {
					// Leaving Bluetooth first stops SCO, so speakerphone and mode changes are not
					// overridden by an open SCO link.
					closeBTSCO();
					
					if(isSpeakOn) {
						mAudioManager.setMode(AudioManager.MODE_NORMAL);
					}else {
						mAudioManager.setMode(AUDIO_MANAGER_MODE);
					}
					
					mAudioManager.setSpeakerphoneOn(isSpeakOn);
				}
			}
		} catch (Exception e) {
			CRMLog.w(TAG + " setSpeakerType ex:" + e.getMessage());
		}
		// 2: always notify, 1: notify only on change
		boolean isNotify = false ;
		if(notifyType == 2) isNotify = true;
		else if(notifyType == 1) isNotify = speakTypeChanged;
		if(speakTypeChanged || isNotify) {
			long tInterval = (SystemClock.elapsedRealtime() - tBeginTime);
			CRMLog.d("%s setSpeakerType:%d oldType:%d mSpeakerOut:%b mHasWiredHeadset:%b mHasBTHeadset:%b mEnableBTHeadset:%b"
					+" needNotify:%b notifyType:%d mAudioFocusState:%d audioMode:%d interValTime:%d"
					,TAG,speakType,oldSpeakType,mSpeakerOut,mHasWiredHeadset,mHasBTHeadset,mEnableBTHeadset,isNotify,notifyType,mAudioFocusState,mAudioManager.getMode(),tInterval);
		}
		// The callback receives the new route; notify type 0, used by stopAudioMgr and the first
		// toggle in resetSpeaker, never reports.
		if(isNotify && mSpeakerCallback != null) {
			mSpeakerCallback.notifySpeakerChanged(speakType);
		}
		return true;
	}
	
	/**
	 * Requires focus. Example: headset connected 300 ms ago, so the retry is posted in 1000 - 300
	 * = 700 ms and nothing else happens now. A negative difference skips the wait.
	 */
	private void openBTSCO() {
		if(mAudioFocusState != AudioManager.AUDIOFOCUS_GAIN) return;
		// give a freshly connected headset some time before starting SCO
		int btHeadsetConnectTime = (int) (SystemClock.elapsedRealtime() - mBTHeadsetConnectTime);
		if(btHeadsetConnectTime >= 0 && btHeadsetConnectTime < OPEN_BTSCO_INVAL_CONNECTED) {
			mMainHandler.removeCallbacks(mOPenBTSCO);
			mMainHandler.postDelayed(mOPenBTSCO, OPEN_BTSCO_INVAL_CONNECTED - btHeadsetConnectTime);
			return;
		}
		// The route moved away from Bluetooth while waiting, so the run ends without a retry.
		if(mSpeakType != SPEAKER_HEADSET_BT) {
			mOpeningBTSCO = false;
			mMainHandler.removeCallbacks(mOPenBTSCO);
			return;
		}
		
		try {
			CRMLog.d("%s openBTSCO btHeadsetConnectTime:%d isBluetoothScoOn:%d AudioMode:%d",TAG,btHeadsetConnectTime,mAudioManager.isBluetoothScoOn() ? 1 : 0,mAudioManager.getMode());
			
			mAudioManager.setSpeakerphoneOn(false);
			mAudioManager.setMode(AUDIO_MANAGER_MODE);
			
			mAudioManager.setBluetoothScoOn(true);
			mAudioManager.startBluetoothSco();
			
			// A new run starts its attempt count from zero.
			if(!mOpeningBTSCO) {
				mOpenBTSCOCount = 0;
			}
			mOpenBTSCOCount++;
			mOpeningBTSCO = true;
		} catch (Exception ex) {
			CRMLog.d("%s openBTSCO ex:%s",TAG,ex.getMessage());
		}
		// retry if SCO does not connect in time
		mMainHandler.removeCallbacks(mOPenBTSCO);
		mMainHandler.postDelayed(mOPenBTSCO, OPEN_BTSCO_TIMEOUT);
	}
	
	/**
	 * Communication mode is set before SCO is stopped; the attempt state is cleared only when the
	 * route is no longer Bluetooth, which holds whenever setSpeakerType calls this.
	 */
	private void closeBTSCO() {
		try {
			
			int oldAudioMode = mAudioManager.getMode();
			CRMLog.d("%s closeBTSCO isBluetoothScoOn:%d AudioMode:%d",TAG,mAudioManager.isBluetoothScoOn() ? 1 : 0,oldAudioMode);
			
			mAudioManager.setMode(AUDIO_MANAGER_MODE);
			mAudioManager.stopBluetoothSco();
			mAudioManager.setBluetoothScoOn(false);

		} catch (Exception e) {
			CRMLog.d("%s:closeBTSCO ex:%s",TAG,e.getMessage());
		}
		if(mSpeakType != SPEAKER_HEADSET_BT) {
			mOpeningBTSCO = false;
			mOpenBTSCOCount = 0;
		}
		mMainHandler.removeCallbacks(mOPenBTSCO);
	}
	
	/**
	 * Ignored unless a SCO run is in progress for the Bluetooth route. Connected ends the run;
	 * connecting pushes the retry out to CONNECT_BTSCO_TIMEOUT. Any other state retries: after
	 * only one attempt immediately, later after OPEN_BTSCO_TIMEOUT. Example: count 1 fails,
	 * openBTSCO runs now and makes it 2; the next failure waits 2 seconds.
	 */
	private void onBTSCOStateChanged(int state,int previousState) {
		if(mSpeakType != SPEAKER_HEADSET_BT || !mAudioStarted || !mOpeningBTSCO) return;
		if(state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
			CRMLog.d("%s BTSCO Connected mSpeakType:%d",TAG,mSpeakType);
			mMainHandler.removeCallbacks(mOPenBTSCO);
			mOpeningBTSCO = false;
			try {
				mAudioManager.setMode(AUDIO_MANAGER_MODE);
				mAudioManager.setSpeakerphoneOn(false);
				mAudioManager.setBluetoothScoOn(true);
			} catch (Exception e) {
				CRMLog.w(TAG + " setBluetoothScoOn ex: " + e.getMessage());
			}
		} else if(state == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
			CRMLog.d("%s BTSCO Connecting mSpeakType:%d",TAG,mSpeakType);
			mMainHandler.removeCallbacks(mOPenBTSCO);
			mMainHandler.postDelayed(mOPenBTSCO, CONNECT_BTSCO_TIMEOUT);
		} else {
			CRMLog.d("%s BTSCO State Changed newState:%d mSpeakType:%d",TAG,state,mSpeakType);
			mMainHandler.removeCallbacks(mOPenBTSCO);
			if(mOpenBTSCOCount > 1) {
				mMainHandler.postDelayed(mOPenBTSCO, OPEN_BTSCO_TIMEOUT);
			}else {
				openBTSCO();
			}
		}
	}
	
	/**
	 * Blocked in background, before start, or during a phone call. An existing listener means
	 * focus was already requested, so only a pending reset and unmute are applied instead of a
	 * second request.
	 */
	public void requestAudioFocus() {
		if(!mAppForground || !mAudioStarted) return;
		if(mPhoneCallState != TelephonyManager.CALL_STATE_IDLE) return;
		if(mAFChangeListener != null) {
			resetSpeaker();
			setAudioMute(false);
			return;
		}
		setAudioMute(false);
		CRMLog.d("CRAudioHelper request audioFocus");
		try {
			mAudioManager.setMode(AUDIO_MANAGER_MODE);
			int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
			mAFChangeListener = new CRAudioFocusChangeListener();
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				AudioAttributes audioAttributes = new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
						.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
						.build();
				mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
						.setAudioAttributes(audioAttributes)
						.setWillPauseWhenDucked(true)
						.setOnAudioFocusChangeListener(mAFChangeListener)
						.build();
				result = mAudioManager.requestAudioFocus(mFocusRequest);
			} else {
				result = mAudioManager.requestAudioFocus(mAFChangeListener,AudioManager.STREAM_VOICE_CALL,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
			}
			// Any result other than failure counts as success; this request does not accept
			// delayed gain.
			if(result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
				CRMLog.d("CRAudioHelper:requestAudioFocus fail");
				// Nothing is held, so the next request asks again.
				mAFChangeListener = null;
			} else {
				requestAudioFocusSuccess();
			}
		} catch (Exception ex) {
			CRMLog.w("CRAudioHelper requestAudioFocus ex:"+ex.getMessage());
		}
	}
	
	private void requestAudioFocusSuccess() {
		CRMLog.w("CRAudioHelper request audioFocus success");
		mAudioFocusState = AudioManager.AUDIOFOCUS_GAIN;
		// Speaker only when no usable headset. Example: Bluetooth connected but disabled, no
		// wired, gives speaker true.
		boolean speakerOut = !mHasWiredHeadset && !(mEnableBTHeadset && mHasBTHeadset);
		setSpeakerOut(speakerOut,2);
	}
	
	/**
	 * Switches the route to its opposite and back so the audio system reapplies it after another
	 * app or a call changed it; the first switch is silent and the second always notifies. Without
	 * focus the flag stays set for a later try.
	 */
	private void resetSpeaker() {
		if(!mAudioNeedReset) return;
		if(mAudioStarted && mAudioFocusState == AudioManager.AUDIOFOCUS_GAIN) {
			CRMLog.w("CRAudioHelper resetSpeaker");
			boolean out = getSpeakerOut();
			setSpeakerOut(!out,0);
			setSpeakerOut(out,2);
			mAudioNeedReset = false;
		}
	}
	
	/**
	 * Last focus change reported, or -1 when no focus is held; routing and SCO act only on
	 * AUDIOFOCUS_GAIN.
	 */
	private int mAudioFocusState = -1;
	private AudioFocusRequest mFocusRequest = null;
	private AudioManager.OnAudioFocusChangeListener mAFChangeListener = null;
	/**
	 * Transient loss marks a reset for the next gain, gain runs it, and permanent loss releases
	 * everything so the next requestAudioFocus builds a new request. Other values, such as
	 * ducking, are stored, which pauses routing until gain.
	 */
	private class CRAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
		@Override
		public void onAudioFocusChange(int focusChange) {
			CRMLog.d("CRAudioHelper onAudioFocusChange focusChange:"+focusChange); 
			mAudioFocusState = focusChange;
			
			switch (focusChange){
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
					if(mAudioStarted) {
						mAudioNeedReset = true;
					}
					break;
				}
				case AudioManager.AUDIOFOCUS_GAIN: {
					resetSpeaker();
					break;
				}
				case AudioManager.AUDIOFOCUS_LOSS:{
					releaseAudioFocus();
					break;
				}
			}
		}
	}
	
	/**
	 * Fields are cleared whatever the result, so the next request always starts afresh.
	 */
	public void releaseAudioFocus() {
		if(mAFChangeListener == null) return;
		CRMLog.d("CRAudioHelper releaseAudioFocus");
		int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
		try {
			mAudioManager.setMode(AUDIO_MANAGER_MODE);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				result = mAudioManager.abandonAudioFocusRequest(mFocusRequest);
			} else {
				result = mAudioManager.abandonAudioFocus(mAFChangeListener);
			}
		} catch (Exception ex) {
			CRMLog.d("CRAudioHelper releaseAudioFocus Exception:"+ex.getMessage());
		}
		mFocusRequest = null;
		mAFChangeListener = null;
		mAudioFocusState = -1;
		if(result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
			CRMLog.d("CRAudioHelper releaseAudioFocus fail");
		}
	}
	
	/**
	 * Turns broadcasts into headsetStateChanged calls that change one flag and keep the other; any
	 * exception ends handling silently.
	 */
	private class HeadsetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent){
			String action = intent.getAction();
			try {
				if(action.equals(Intent.ACTION_HEADSET_PLUG)) {  
					if (!intent.hasExtra("state")) return;
					int state = intent.getIntExtra("state", 0);
					// Headset plug extra: 1 plugged, 0 unplugged; other values are ignored.
					if (state == 1) {
						headsetStateChanged(true,mHasBTHeadset);
					} else if(state == 0) {
						headsetStateChanged(false,mHasBTHeadset);
					}
				} else if(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
					if (!intent.hasExtra(BluetoothProfile.EXTRA_STATE)) return;
					int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
					if (state == BluetoothProfile.STATE_CONNECTED) {
						// Stamped before the state change, so the SCO start it triggers waits the
						// settle time.
						mBTHeadsetConnectTime = SystemClock.elapsedRealtime();
						headsetStateChanged(mHasWiredHeadset,true);
					} else if(state == BluetoothProfile.STATE_DISCONNECTED){
						headsetStateChanged(mHasWiredHeadset,false);
					} 
				} else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
					if (!intent.hasExtra(BluetoothAdapter.EXTRA_STATE)) return;
					int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
					CRMLog.d("CRAudioHelper:BluetoothAdapter state:"+state);
					// The adapter turning off is handled as a headset disconnect.
					if(state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF){
						headsetStateChanged(mHasWiredHeadset,false);
					} 
				} else if(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
					int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
					int previousState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, -1);
					onBTSCOStateChanged(state,previousState);
				} else if(BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
					CRMLog.d("CRAudioHelper AudioManager ACTION_ACL_DISCONNECTED");
				} else if(BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
					CRMLog.d("CRAudioHelper AudioManager ACTION_ACL_CONNECTED");
				}
			}catch (Exception e) {
			}
		}
	}
	
	
	/**
	 * Any non-idle state blocks requestAudioFocus. Off-hook mutes and marks a reset; idle asks for
	 * focus again, which unmutes and applies the reset when the listener still exists.
	 */
	private class PhoneCallStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged (int state, String incomingNumber) {
			mPhoneCallState = state;
			
			switch (state) {
				case TelephonyManager.CALL_STATE_OFFHOOK:{
						CRMLog.d("CRAudioHelper onCallStateChanged:"+state+" incomingNumber:"+incomingNumber);
					if(mAudioStarted) {
						mAudioNeedReset = true;
					}
					setAudioMute(true);
					break;
				}
				case TelephonyManager.CALL_STATE_IDLE:{
					CRMLog.d("CRAudioHelper onCallStateChanged idle, mAppForground:"+mAppForground+" mAudioStarted:"+mAudioStarted);
					requestAudioFocus();
					break;
				}
				case TelephonyManager.CALL_STATE_RINGING:
				default:{
					CRMLog.d("CRAudioHelper onCallStateChanged:"+state+" incomingNumber:"+incomingNumber);
					break;
				}
			} 
		}
	}
	
	/**
	 * Receives one of the SPEAKER_ route codes when setSpeakerType notifies.
	 */
	public interface SpeakerCallback {
		public abstract void notifySpeakerChanged(int speakerType);
	}
}
