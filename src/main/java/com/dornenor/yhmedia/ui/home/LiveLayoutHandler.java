/*
 * Runs the live view's message loop. 2110 drives a once-per-second countdown, 1009 collects
 * playlist entries and loads the first, 1013 arms a delayed 1014, 5058 loads the VOD link, 5056
 * starts playback, and 5057 picks and loads the next playlist item. The media and key listeners in
 * this package post or cancel these codes, and every case reads and writes LiveLayout fields
 * directly. Several cases check HomeActivity.currpage, so the video is only touched while page 0
 * is current.
 */
package com.dornenor.yhmedia.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dratatix.yhmedia.util.AppLog;
import com.ysb.dornenor.R;
import com.dornenor.yhmedia.activity.home.HomeActivity;

import java.util.Random;

/**
 * 直播界面的一系列辅助类
 */

class LiveLayoutHandler extends Handler {
    final LiveLayout layout;

    LiveLayoutHandler(LiveLayout liveLayout) {
        this.layout = liveLayout;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2110:
                // Marks that a tick has run since the last handled key, which lets
                // LiveLayoutKeyListener act again.
                LiveLayout.tickSinceKey = true;
                Log.i("", "num==============" + layout.countdown);
                // Removing first keeps a single pending 2110, even if another was queued
                // elsewhere.
                layout.handler.removeMessages(2110);
                // countdownTick() runs only on page 0, but the tick keeps going on other pages.
                if (HomeActivity.currpage == 0) {

                    layout.countdownTick();
                }
                if (layout.countdown >= 0) {
                    layout.handler.sendEmptyMessageDelayed(2110, 1000);
                } else {
                    // Once countdown drops below 0 the tick stops and countdown is reset to 30 for
                    // the next run.
                    layout.countdown = 30;
                }
                break;
            case 1009:
                // Each 1009 carries one playlist entry; Playnum 0 starts a new list, clearing both
                // lists and loading that first link straight into the video view.
                Bundle data = msg.getData();
                String playStr = data.getString("playStr");
                String playtitle = data.getString("playtitle");
                if (data.getInt("Playnum") == 0) {
                    layout.playlink.clear();
                    layout.playtitle.clear();

                    layout.videoView.setVisibility(View.VISIBLE);
                    layout.videoView.setVideoPath(playStr);
                }
                // Link and title are appended together, so one index names the same entry in both
                // lists.
                layout.playlink.add(playStr);
                layout.playtitle.add(playtitle);
                // The loading prompt shows only when nothing is playing, page 0 is current and
                // nowplaylink is a valid index into playtitle; otherwise the now-playing bar is
                // hidden.
                if (!layout.videoView.isPlaying() && HomeActivity.currpage == 0
                        && layout.nowplaylink < layout.playtitle.size() && layout.nowplaylink >= 0) {
                    // Shows a fixed prefix followed by the current entry's title.
                    layout.loadingText.setText("\u6b63\u5728\u52a0\u8f7d\uff1a"
                            + layout.playtitle.get(layout.nowplaylink));
                    layout.loadingText.setVisibility(View.VISIBLE);
                    layout.progressBar.setVisibility(View.VISIBLE);

                    layout.now_play_layout.setVisibility(View.VISIBLE);
                    layout.now_play_content.setText("" + layout.playtitle.get(layout.nowplaylink));
                    layout.live_prompt.setVisibility(View.GONE);
                } else {
                    layout.now_play_layout.setVisibility(View.GONE);
                    if (layout.nettvdvbs.hasFocus() && !LiveLayout.toLive) {
                        layout.live_prompt.setVisibility(View.VISIBLE);
                    } else {
                        layout.live_prompt.setVisibility(View.GONE);
                    }
                }
                break;

            case 1010:
                // Only linktype 0 makes the video view visible here; other types leave it
                // unchanged.
                if (layout.linktype == 0) {
                    layout.videoView.setVisibility(View.VISIBLE);
                }
                break;
            case 1013:
                layout.loadingText.setVisibility(View.VISIBLE);
                layout.progressBar.setVisibility(View.VISIBLE);

                Log.e("CHANNELSWITCH", "curchannellink == " + layout.curchannellink);
                // Clears queued duplicates of 1013 and any pending 1014, so exactly one 1014
                // fires, 9 seconds after the latest 1013.
                if (layout.handler.hasMessages(1013)) {
                    layout.handler.removeMessages(1013);
                }
                if (layout.handler.hasMessages(1014)) {
                    layout.handler.removeMessages(1014);
                }
                layout.handler.sendEmptyMessageDelayed(1014, 9000);
                break;
            case 5058://点播播放
                if (HomeActivity.currpage == 0) {
                    // The VOD link is loaded only while page 0 is current; elsewhere this message
                    // has no effect.
                    layout.videoView.setVideoPath(layout.vodLink);
                }
                break;
            case 5056:
                layout.videoView.start();

                break;
            case 5057:
                // Removing first keeps a single pending 5057 when the offline branch re-posts it.
                layout.handler.removeMessages(5057);
                // With no network, shows the progress bar and retries each second, skipping the
                // selection below until the connection returns.
                if (!HomeActivity.instance.isNetConn) {
                    layout.progressBar.setVisibility(View.VISIBLE);
                    layout.handler.sendEmptyMessageDelayed(5057, 1000);
                    break;
                }
                // Copies up to 20 entries, skipping duplicate links, and only while newLink is both
                // under 20 and shorter than playlink. Each new link's title is added with it, so the
                // same index names one item in both lists even when two links share a title.
                if (layout.newLink.size() < 20 && layout.newLink.size() < layout.playlink.size()) {

                    for (int i = 0; i < layout.playlink.size() && layout.newLink.size() < 20; i++) {

                        String link = layout.playlink.get(i);
                        if (!layout.newLink.contains(link
                        )) {
                            layout.newLink.add(link);
                        }
                    }

                    // Titles are filled from newTitle.size() onward, so earlier titles stay, and
                    // each new link takes the title at its first position in playlink.
                    for (int j = layout.newTitle.size(); j < layout.newLink.size(); j++) {
                        layout.newTitle.add(
                                layout.playtitle.get(layout.playlink.indexOf(layout.newLink.get(j)))
                        );
                    }
                }

                // nextClick and preClick are one-shot: each is cleared before moveIndex() runs.
                if (layout.nextClick) {
                    layout.nextClick = false;
                    layout.moveIndex(true);
                } else if (layout.preClick) {
                    layout.preClick = false;
                    layout.moveIndex(false);
                } else if (HomeActivity.instance.fromHomeSend) {
                    HomeActivity.instance.fromHomeSend = false;//复原
                } else if (HomeActivity.instance.isHomeUp) {
                    // Home up and down step the index forward and back like next and previous,
                    // then clear their flag.
                    layout.moveIndex(true);
                    HomeActivity.instance.isHomeUp = false;//复原
                } else if (HomeActivity.instance.isHomeDown) {
                    layout.moveIndex(false);
                    HomeActivity.instance.isHomeDown = false;//复原
                } else {
                    // With no flag set, sort decides the step: repeat adds 1, random picks any
                    // playlink index, and any other value leaves nowplaylink unchanged.
                    if (layout.sort.equals("repeat")) {
                        layout.nowplaylink++;
                    } else if (layout.sort.equals("random")) {
                        Random random = new Random();
                        // The size check matters because Random.nextInt needs a positive bound.
                        if (layout.playlink != null && layout.playlink.size() > 0) {
                            layout.nowplaylink = random.nextInt(layout.playlink.size());
                        } else {
                            layout.nowplaylink++;
                        }
                    }
                }
                if (layout.newLink != null && layout.newLink.size() > 0) {
                    // Brings the index back into newLink: with 5 links, 5 becomes 0 and -1 becomes
                    // 4; a random pick of 25 from 30 playlinks with 20 newLink entries also
                    // becomes 0.
                    if (layout.nowplaylink >= layout.newLink.size()) {
                        layout.nowplaylink = 0;
                    } else if (layout.nowplaylink < 0) {
                        layout.nowplaylink = layout.newLink.size() - 1;
                    }
                    // The chosen newLink entry is loaded and the play layout shown on every 5057
                    // that has a list, regardless of page.
                    layout.videoView.setVisibility(View.VISIBLE);
                    layout.videoView.setVideoPath(
                            layout.newLink
                                    .get(layout.nowplaylink));

                    layout.showPlayLayout();

                    AppLog.debug("LiveLayout", "newLink.size() = "
                            + layout.newLink.size()
                            + ", playlink.size() = " + layout.playlink.size());
                    AppLog.debug("LiveLayout", "Contants.NEXTPLAY  VideoPath = "
                            + layout.newLink.get(layout.nowplaylink)
                            + ", title = "
                            + layout.newTitle
                            .get(layout.nowplaylink));

                }
                // While playback has not started, shows the loading prompt and now-playing title
                // for the chosen newTitle entry.
                if (layout.playtitle != null && layout.playtitle.size() > 0&&!layout.videoView.isPlaying()) {

                    layout.loadingText.setText("\u6b63\u5728\u52a0\u8f7d\uff1a"
                            + layout.newTitle
                            .get(layout.nowplaylink));
                    // A false derction hides the now-playing bar for this one pass only and is
                    // then set back to true.
                    if (HomeActivity.derction) {
                        layout.now_play_layout.setVisibility(View.VISIBLE);
                    } else {
                        layout.now_play_layout.setVisibility(View.GONE);
                        HomeActivity.derction = true;
                    }

                    layout.now_play_content.setText("" + layout.newTitle
                            .get(layout.nowplaylink));
                    layout.loadingText.setVisibility(View.VISIBLE);
                    layout.progressBar.setVisibility(View.VISIBLE);
                    Log.i("WY", "showPlayLayout title===>>22>"
                            + layout.newTitle
                            .get(layout.nowplaylink) + layout.newTitle.size());

                }
                break;
            case 1011:
                // Shows the newNotRespond string as a long toast.
                Toast.makeText(layout.mContext,
                        R.string.newNotRespond, Toast.LENGTH_LONG)
                        .show();
                break;

            default:
                break;
        }


    }
}
