/*
 * Handles keys on the live view: a key-down on nettvdvbs, or any right, up or down D-pad event
 * from any view, press or release, shows the play layout, clears tz_prompt, stops the 2110
 * countdown and clears toLive.
 */
package com.dornenor.yhmedia.ui.home;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

/**
 * 直播界面的一系列辅助类
 */
class LiveLayoutKeyListener implements View.OnKeyListener {
    final LiveLayout layout;

    LiveLayoutKeyListener(LiveLayout liveLayout) {
        this.layout = liveLayout;
    }


    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (view == layout.nettvdvbs && keyEvent.getAction() == KeyEvent.ACTION_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // tickSinceKey is set by each 2110 tick, so this runs at most once per tick.
            if (LiveLayout.tickSinceKey) {

                Log.e("", "num=====hejian");
                layout.showPlayLayout();
                layout.tz_prompt.setText("");
                layout.handler.removeMessages(2110);
                LiveLayout.toLive = false;
                LiveLayout.tickSinceKey = false;
            }
        }
        // Returning false lets the view still handle the key in its usual way.
        return false;
    }
}
