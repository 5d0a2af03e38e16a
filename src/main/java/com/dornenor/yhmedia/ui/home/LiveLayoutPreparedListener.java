/*
 * When the video is prepared and page 0 is current, sets video scale 1, dismisses the loading bar
 * and starts playback; on other pages the prepared video is not started.
 */
package com.dornenor.yhmedia.ui.home;

import android.media.MediaPlayer;
import android.util.Log;

import com.dornenor.yhmedia.activity.home.HomeActivity;

/**
 * 直播界面的一系列辅助类
 */

class LiveLayoutPreparedListener implements MediaPlayer.OnPreparedListener {
    final LiveLayout layout;

    LiveLayoutPreparedListener(LiveLayout liveLayout) {
        this.layout = liveLayout;
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        if (HomeActivity.currpage == 0) {
            layout.setVideoScale(1);
            layout.loadBarDismiss();
            layout.videoView.start();
            Log.e("setMediaListener", "videoView OnPreparedListener");
        }
    }
}
