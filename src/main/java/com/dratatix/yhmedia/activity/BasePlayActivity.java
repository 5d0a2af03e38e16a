/*
 * Full-screen playback screen base that owns a PlayerController, a stats reporter and a screen
 * wake lock, and turns drags and volume or D-pad keys into brightness and volume changes. Touches
 * go through onTouchEvent to the GestureDetector. onScroll sorts each drag into a type code and
 * passes its size as a percent of the screen to onMoving, and on finger lift onTouchEnd stores the
 * new baseline percentages. Player callbacks report state 3 or 2 to the stats reporter and then
 * call abstract hooks that subclasses implement. onCreate must run first, because the other
 * methods use the views, metrics and services it sets up.
 */
package com.dratatix.yhmedia.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.dratatix.util.AdEnabledChecker;
import com.dratatix.live.stats.report.PlayStatsReporter;
import com.dratatix.yhmedia.AppContext;
import com.dratatix.yhmedia.player.core.PlaybackCallback;
import com.dratatix.yhmedia.player.core.PlayerController;
import com.dratatix.yhmedia.util.AppLog;
import com.ysb.dornenor.R;

/**
 * 播放页面
 */
public abstract class BasePlayActivity extends BaseActivity implements
		GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, PlaybackCallback {

	/**
	 * 播放工作管理器
	 */
	public PlayerController playerController;

	/**
	 * 播放页面缓冲状态
	 */
	public static boolean buffering = false;
	/**
	 * Shared reporter from PlayStatsReporter.getInstance(); it is paused in onStop and released in
	 * onDestroy.
	 */
	public PlayStatsReporter stats;

	private GestureDetector gestureDetector;
	private PowerManager.WakeLock wakeLock;
	private DisplayMetrics displayMetrics;

	// 音量控制
	protected AudioManager audioManager;
	/**
	 * Music-stream volume in device steps, kept within 0..maxVolume by both the key and the drag
	 * paths.
	 */
	protected int currentVolume;
	private int maxVolume;

	protected View rootView;
	
	// 手势滑动显示信息布局
	protected LinearLayout touchInfoLayout;
	protected ImageView touchInfoIcon;
	protected TextView touchInfoText;

	/**
	 * Drag type last set by onScroll (64, 8, 512, 1 or -1); onTouchEnd reads it and resets it to
	 * -1.
	 */
	protected int scrollType = -1;
	/**
	 * Start point of the current drag as a fraction of screen width and height; an x below 0.125
	 * selects brightness and an x above 0.875 selects volume.
	 */
	protected float touchXRatio,touchYRatio;
	/**
	 * Drag baselines: a drag moves relative to volumePercent and brightnessPercent, which change
	 * only on touch end or a key press; brightness is on the 0..255 scale.
	 */
	private int volumePercent,brightnessPercent,brightness;
	private AdsMogoLayout adsLayout = null;

	/**
	 * Runs on the main looper; onKeyDown restarts a delayed message 1 on it.
	 */
	private Handler handler = new PlayActivityHandler(this,Looper.getMainLooper());
	AdsMogoListener adsListener = new PlayAdListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 加载全屏的主题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window feature and flags are set before super.onCreate and setContentView, because
		// requestWindowFeature throws once content has been added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		AppLog.log("playActivty.onCreate()");
		
		// 使用试图布局
		LayoutInflater inflater = getLayoutInflater();
		rootView = inflater.inflate(R.layout.play_activity, null);
				
		setContentView(rootView);
		
		// 获取屏幕相关参数
		displayMetrics = AppContext.getInstance().getResources().getDisplayMetrics();
		
		// 创建屏幕常亮锁
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PlayActivity");
		// Without reference counting, the single release in onStop undoes any number of acquires
		// made in onResume.
		wakeLock.setReferenceCounted(false);
		
		gestureDetector = new GestureDetector(getApplicationContext(), this);
		gestureDetector.setIsLongpressEnabled(true);
		
		// 启动统计汇报
		PlayStatsReporter.init(this);
		stats = PlayStatsReporter.getInstance();
		
		playerController = PlayerController.create(this, this);

		// 手势UI布局
		touchInfoLayout = (LinearLayout) findViewById(R.id.play_touch_info);
		touchInfoText = (TextView) findViewById(R.id.play_touch_info_tv);
		touchInfoIcon = (ImageView) findViewById(R.id.play_touch_info_iv);
		touchInfoLayout.setVisibility(View.GONE);
		
		// 音量控制
		audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));  	
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
		brightness = getScreenBrightness();
		// System brightness 0..255 as a percent, e.g. 128 * 100 / 255f = 50.2, stored as 50.
		brightnessPercent = (int) (brightness * 100 / 255f);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Integer percent: with maxVolume 15 and volume 7, 700 / 15 gives 46.
        volumePercent = currentVolume * 100 / maxVolume;
        adsLayout =(AdsMogoLayout) findViewById(R.id.adsMogoView);
        adsLayout.setAdsMogoListener(adsListener);
        // INVISIBLE rather than GONE keeps the ad view's space in the layout.
        if (AdEnabledChecker.shouldHideAd(this)) {
			adsLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (playerController != null) {
			playerController.release();
			playerController = null;
		}
		
		if (stats != null) {
			stats.release();
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (playerController != null) {
			playerController.onResume();
		}
		// The screen is held bright only between onResume and onStop.
		wakeLock.acquire();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		if (playerController != null) {
			playerController.onStop();
		}
		wakeLock.release();
		
		if (stats != null) {
			stats.pause();
		}
	}
	
	@Override
	public boolean onDown(MotionEvent event) {
		AppLog.log("---------------PlayActivity onDown event !");
		return false;
	}
	
	
	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		return false;
	}


	@Override
	public void onLongPress(MotionEvent event) {
		AppLog.log("---------------PlayActivity onLongPress event !");
		
	}
	
	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
		// Deltas are measured from the gesture's first down event, not from the last scroll step,
		// so each call sees the whole drag so far.
		float deltaX = event2.getX() - event1.getX();
		float deltaY = event2.getY() - event1.getY();
		// 滑动类型：64 上滑，8 下滑，512 左滑，1 右滑，-1 无效
		int type = 64;
		// On a 1080-pixel-wide screen, a horizontal drag must start between x=135 and x=945 to get
		// 512 (left) or 1 (right); a start in an edge strip gives -1. Vertical drags give 8 (down)
		// or 64 (up), and equal deltas give -1.
		if (Math.abs(deltaX) > Math.abs(deltaY)) {
			// 水平滑动，进行跳播处理
			type = (event1.getX() > (displayMetrics.widthPixels / 8) && event1.getX() < (displayMetrics.widthPixels / 8 * 7))
					? (deltaX < 0 ? 512 : 1) : -1;
		} else if (Math.abs(deltaX) < Math.abs(deltaY)) {
			// 垂直滑动，进行亮度和音量处理
			type = deltaY >= 0 ? 8 : 64;
		} else {
			type = -1;
		}
		// upOrDown is only written to the log.
		int upOrDown = (event1.getY() < (displayMetrics.heightPixels / 2)) ? 64
				: 8;
		
		AppLog.log("PlayActivity onScroll event !" + 
				"spaceA=" + deltaX + 
				",spaceB=" + deltaY + 
				",\n,upOrDown=" + upOrDown + 
				",velocityX=" + distanceX + 
				",velocityY=" + distanceY);
		// Stored so that onTouchEnd can tell, on lift, which kind of drag ended.
		scrollType = type;
		touchXRatio = getXRatio(event1);
		touchYRatio = getYRatio(event1);
		// Deltas as percent of the screen: a 540-pixel right drag on a 1080-wide screen gives
		// percentX 50.
		return onMoving(event2, type, deltaX * 100 / displayMetrics.widthPixels, deltaY * 100 / displayMetrics.heightPixels);
	}
	
	@Override
	public void onShowPress(MotionEvent event) {
		AppLog.log("---------------PlayActivity onShowPress event !");
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		return false;
	}
	
	@Override
	public boolean onDoubleTapEvent(MotionEvent event) {
		AppLog.log("---------------PlayActivity onDoubleTap event !");
	
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		AppLog.log("---------------PlayActivity onTouchEvent event !");
				
		// onTouchEnd runs before the detector sees the up event, so baselines are stored on lift
		// whatever the detector returns.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			onTouchEnd();
		}
		return gestureDetector.onTouchEvent(event);
	}
	
	/**
	 * 获取当前播放地址
	 * 
	 * @return 当前播放地址
	 */
	public String getPlayUrl() {
		return playerController == null ? null : playerController.getPlayUrl();
	}
	
	/**
	 * 获取当前播放类型
	 *
	 * @return 当前播放类型
	 */
	public int getPlayType() {
		return playerController == null ? -1 : playerController.getPlayType();
	}
	
	/**
	 * 切换播放地址
	 *
	 * @return 是否进行了切换
	 */
	public boolean changeSource(String newUrl) {
		// Returns false without replaying when the URL is unchanged or there is no controller.
		if (playerController != null && !newUrl.equals(playerController.getPlayUrl())) {
			// The new address plays on from the current position, as reload does
			playerController.startPosition = playerController.getCurrentPosition();
			playerController.play(newUrl);
			return true;
		}
		return false;
	}
	
	public boolean setPlayType(int type) {
		// Returns false when the type is already set, so callers can tell whether anything
		// changed.
		if (playerController != null && playerController.getPlayType() != type) {
			playerController.setPlayType(type);
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT
				|| keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			// 音量键与左右键微调音量
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_VOLUME_UP:
				// Each press moves one device volume step, not one percent.
				currentVolume++;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				currentVolume--;
				break;
			}
			
			// 设置当前设备的音量
			if (currentVolume > maxVolume) {
				currentVolume = maxVolume;
			} else if (currentVolume < 0) {
				currentVolume = 0;
			}
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
			// Updates the drag baseline as well, so a later edge drag starts from the level the
			// keys set.
			volumePercent = currentVolume * 100 / maxVolume;
			touchInfoLayout.setVisibility(View.VISIBLE);
			touchInfoLayout.bringToFront();
			touchInfoIcon.setBackgroundResource(R.drawable.play_audio);
			touchInfoText.setText(volumePercent + "%");
			// Removing and then re-posting message 1 restarts the 1.5 s delay on every press.
			if (handler.hasMessages(1)) {
				handler.removeMessages(1);
			}
			handler.sendEmptyMessageDelayed(1, 1500);
			// Returning true keeps these keys away from the default handling in super.onKeyDown.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	// 获取当前屏幕的亮度系数
    protected int getScreenBrightness(){
        int nowBrightnessValue = 0;
        ContentResolver resolver = getContentResolver();
        try {
            // If the setting cannot be read, the method returns 0.
            nowBrightnessValue = android.provider.Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
   }
	
	// 设置屏幕亮度
	protected void setScreenBrightness(int brightness){
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Sets this window's own brightness override on a 0..1 scale, e.g. 128 gives about 0.502.
		lp.screenBrightness = brightness * 1f / 255f;
		getWindow().setAttributes(lp);
	}
	
	protected float getYRatio(MotionEvent event) {
		return event.getY() / displayMetrics.heightPixels;
	}
	protected float getXRatio(MotionEvent event) {
		return event.getX() / displayMetrics.widthPixels;
	} 
	
	protected boolean onMoving(MotionEvent event, int type, float percentX, float percentY) {
		boolean handled = false;
		// Only vertical drags are handled here; other types return false so that a subclass can
		// take them.
		if (type == 64 || type == 8) {
			AppLog.log("percentY:" + percentY);
			touchInfoLayout.setVisibility(View.VISIBLE);
			touchInfoLayout.bringToFront();
			if (touchXRatio < 0.125f) {
				touchInfoIcon.setBackgroundResource(R.drawable.play_light);
				// 亮度微调
				float temp = brightnessPercent - percentY;
				if (temp < 0) {
					temp = 0;
				} else if (temp > 100) {
					temp = 100;
				}
				// 70% gives 255 * 70 / 100 = 178; the floor is 1, not 0.
				brightness =  (int) (255 * temp / 100f);
				if (brightness > 255) {
					brightness = 255;
				} else if (brightness < 1) {
					brightness = 1;
				}
				setScreenBrightness(brightness);
				touchInfoText.setText((int) temp + "%");
				handled = true;
			} else if (touchXRatio > 0.875f) {
				touchInfoIcon.setBackgroundResource(R.drawable.play_audio);
				// 声音微调
				float temp = volumePercent - percentY;
				if (temp < 0) {
					temp = 0;
				} else if (temp > 100) {
					temp = 100;
				}
				// With maxVolume 15 and temp 70 this gives 10 steps.
				currentVolume = (int) (maxVolume * temp / 100f);
				if (currentVolume > maxVolume) {
					currentVolume = maxVolume;
				} else if (currentVolume < 0) {
					currentVolume = 0;
				}
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
				touchInfoText.setText((int) temp + "%");
				handled = true;
			} else {
				// A vertical drag in the middle band hides the info panel and reports the drag as
				// not handled.
				touchInfoLayout.setVisibility(View.GONE);
			}
		}
		return handled;
	}
	
	protected void onTouchEnd() {
		touchInfoLayout.setVisibility(View.GONE);
		// Stores the level reached by the drag as the baseline for the next drag on the same edge.
		if (scrollType == 64 ||
				scrollType == 8) {
			if (touchXRatio < 0.125f) {
				brightnessPercent = (int) (brightness * 100 / 255f);
			} else if (touchXRatio > 0.875f) {
				volumePercent = currentVolume * 100 / maxVolume;
			}
			scrollType = -1;
		}
	}
	
	protected boolean isBottomArea(MotionEvent event) {
		// Integer arithmetic: on a 1920-pixel-tall screen the bottom area starts below y=1280.
		return event.getY() > displayMetrics.heightPixels * 2 / 3;
	}
	
	protected boolean isTopArea(MotionEvent event) {
		return event.getY() < displayMetrics.heightPixels / 3;
	}

	protected abstract void onPlayerError(int what, int extra);
	
	public View getRootView() {
		return rootView;
	}
	
	/**
	 * 播放器准备完成
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		AppLog.log("---------------PlayActivity onPrepared----------");
		// The controller is told first, so the hooks below see a prepared player.
		playerController.onPrepared();
		
		if (stats != null) {
			// State 3 is also reported at buffer end and state 2 at buffer start.
			stats.reportState(3);
		}
		onPlayStart();			
		// Calling onBufferEnd here gives subclasses a buffer end after start even when no
		// buffering info event arrives.
		onBufferEnd();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		AppLog.log("---------------PlayActivity onCompletion event !");
		onPlaybackFinished();
	}

	@Override
	public void onInfo(MediaPlayer mp, int what, int extra) {
		AppLog.log("---------------PlayActivity onInfo event,what:" + what + " ,extra:" + extra + " !");
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			// The flag is static, so it is shared by every instance of this activity.
			buffering = true;
			AppLog.log("-----------a缓冲开始");

			if (stats != null) {
				stats.reportState(2);
			}
			onBufferStart();
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			AppLog.log("-----------a缓冲结束");
			buffering = false;
			
			if (stats != null) {
				stats.reportState(3);
			}
			onBufferEnd();
			break;

		}
	}

	/**
	 * 播放开始回调
	 */
	protected abstract void onPlayStart();
	
	/**
	 * 缓冲开始回调
	 */
	protected abstract void onBufferStart();
	
	/**
	 * 缓冲结束回调
	 */
	protected abstract void onBufferEnd();
	
	/**
	 * 播放结束回调
	 */
	protected abstract void onPlaybackFinished();
	
	@Override
	public void onError(MediaPlayer mp, int what, int extra) {
		AppLog.log("---------------PlayActivity onError event,what:" + what + " ,extra:" + extra + " !");
		// Only when the current URL equals this string resource and extra is one of the listed
		// codes does it show a toast and reload; any other error goes to onPlayerError.
		if (playerController.getPlayUrl().equals(getString(R.string.menu_change_decode_hw))
				&& (extra == MediaPlayer.MEDIA_ERROR_MALFORMED
						|| extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED
						|| extra == -10000
						|| extra == MediaPlayer.MEDIA_ERROR_IO)) {
			AppContext.getInstance().showToast(R.string.play_hw_not_support);
			playerController.reload();
		} else {
			onPlayerError(what, extra);
		}
	}
}
