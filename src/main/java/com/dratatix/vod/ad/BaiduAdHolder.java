/*
 * Builds a centred label with white text on a dark background when constructed. getAdView returns
 * that view until destroyAd, and returns null after it.
 */
package com.dratatix.vod.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the banner ad service: a plain banner view that says where the ad would be.
 */
public class BaiduAdHolder {
	private TextView adView;

	public BaiduAdHolder(Activity activity) {
		adView = new TextView(activity);
		adView.setText("广告");
		adView.setGravity(Gravity.CENTER);
		adView.setTextColor(Color.WHITE);
		adView.setBackgroundColor(0xFF3A4A5A);
	}

	public View getAdView() {
		return adView;
	}

	public void destroyAd() {
		adView = null;
	}
}
