/*
 * On playback completion, stops the video, moves to the channel's next link or wraps to link 0 and
 * flags a reload, then posts the handler message for the current videoType.
 */
package com.dornenor.yhmedia.ui.home;

import android.media.MediaPlayer;

/**
 * 直播界面的一系列辅助类
 */

class LiveLayoutCompletionListener implements MediaPlayer.OnCompletionListener {
    final LiveLayout layout;

    LiveLayoutCompletionListener(LiveLayout liveLayout) {
        this.layout = liveLayout;

    }


    @Override
    public void onCompletion(MediaPlayer mp) {

        if (layout.videoView.isPlaying()) {
            layout.videoView.stopPlayback();
        }
        layout.handler.removeMessages(1013);
        // The old index is compared: with 3 links, index 1 becomes 2 and sets changeLink, while
        // index 2 fails the test and is reset to 0.
        if (layout.curchannellink++ < layout.curchannellinkcount - 1) {//将频道link下标+1
            layout.changeLink = true;
        } else {
            layout.curchannellink = 0;
            layout.reLoadChannel = true;
        }
        if (layout.videoType == 1) {
            layout.handler.sendEmptyMessage(1013);
        } else if (layout.videoType == 2) {
            layout.handler.sendEmptyMessage(5056);
        } else if (layout.videoType == 3) {
            layout.handler.sendEmptyMessage(5057);
        }
    }
}
