package com.dratatix.yhmedia.view;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The set-top box's video view. Its invoke(Parcel, Parcel) is the box's own player command
 * channel, which only that device has: here a plain stand-in that answers every command with
 * status 0.
 */
public class HimediaVideoView extends VideoView {

	public HimediaVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sends a player command (data) and reads its answer into reply. */
	public void invoke(Parcel data, Parcel reply) {
		reply.writeInt(0);
	}
}
