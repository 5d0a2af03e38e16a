/*
 * Ad listener given to the ad layout in BasePlayActivity.onCreate; onReceiveAd and onRequestAd
 * only log, getCustomEvemtPlatformAdapterClass returns null, and the other callbacks do nothing.
 */
package com.dratatix.yhmedia.activity;

import android.util.Log;
import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.controller.listener.AdsMogoListener;

/**
 * 广告事件监听器
 */
class PlayAdListener implements AdsMogoListener{
	final BasePlayActivity playActivity;

	PlayAdListener(BasePlayActivity basePlayActivity) {
		this.playActivity = basePlayActivity;
	}
	public Class  getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum platform) {
		return null;
	}

	public void onClickAd(String url) {
	}

	
	/**
	 * Returns false for every close request.
	 */
	public boolean onCloseAd() {
		return false;
	}

	
	public void onCloseMogoDialog() {
	}

	
	public void onFailedReceiveAd() {
	}

	
	public void onInitFinish() {
	}

	
	public void onRealClickAd() {
	}

	
	public void onReceiveAd(ViewGroup view, String platform) {
		Log.e("PlayActivity", "---onReceiveAd");
	}

	
	public void onRequestAd(String platform) {
		Log.e("PlayActivity", "---onRequestAd");
	}
}
