/*
 * On a playback error, cancels pending 1013, 5057 and 5058 messages, advances or wraps the channel
 * link index as the completion listener does, and posts the handler message for the current
 * videoType.
 */
package com.dornenor.yhmedia.ui.home;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * 直播界面的一系列辅助类
 */

class LiveLayoutErrorListener implements MediaPlayer.OnErrorListener {
    final LiveLayout layout;

    LiveLayoutErrorListener(LiveLayout liveLayout) {
        this.layout = liveLayout;

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        layout.handler.removeMessages(1013);
        layout.handler.removeMessages(5057);
        layout.handler.removeMessages(5058);
        if (layout.curchannellink++ < layout.curchannellinkcount - 1) {
            layout.changeLink = true;
        } else {
            layout.curchannellink = 0;
            layout.reLoadChannel = true;
            Log.e("setMediaListener", "onError Reload");

        }
        if (layout.videoType == 1)
        {
            layout.handler.sendEmptyMessage(1013);

        } else if (layout.videoType == 3) {
            layout.handler.sendEmptyMessage(5057);

        } else if (layout.videoType == 2) {
            layout.handler.sendEmptyMessage(5056);
        }
        // Returning true reports the error as handled by this listener.
        return true;
    }
}
