package com.dratatix.yhmedia.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls while it is marked as running.
 */
public class MarqueeTextView extends TextView {
	private boolean marquee;

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	public void startMarquee() {
		marquee = true;
		setSelected(true);
	}

	public void stopMarquee() {
		marquee = false;
		setSelected(false);
	}

	@Override
	public boolean isFocused() {
		// a running marquee needs the view to count as focused
		return marquee || super.isFocused();
	}
}
