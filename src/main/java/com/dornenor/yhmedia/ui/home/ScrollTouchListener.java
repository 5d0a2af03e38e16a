/*
 * Clears whichever view inside the strip holds focus when a touch starts.
 */
package com.dornenor.yhmedia.ui.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch on the recommend strip: it scrolls as usual; a touch that starts it ends the focused
 * tile's marquee so that the moving strip shows the plain titles.
 */
class ScrollTouchListener implements View.OnTouchListener {
	final RecommendLayout layout;

	ScrollTouchListener(RecommendLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View focused = v.findFocus();
			if (focused != null) {
				focused.clearFocus();
			}
		}
		// Returning false leaves the touch to the view's own handling, so scrolling still works.
		return false;
	}
}
