/*
 * Stand-in for the ad SDK's banner layout: a plain frame that holds no ad and only keeps its
 * listener.
 */
package com.adsmogo.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.adsmogo.controller.listener.AdsMogoListener;

public class AdsMogoLayout extends FrameLayout {
    private AdsMogoListener listener;

    public AdsMogoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdsMogoListener(AdsMogoListener listener) {
        this.listener = listener;
    }
}
