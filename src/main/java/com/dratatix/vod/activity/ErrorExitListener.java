/*
 * Closes the player screen when the dialog's button is pressed, whatever dialog or button index is
 * passed to onClick.
 */
package com.dratatix.vod.activity;

import android.content.DialogInterface;

import com.dratatix.yhmedia.view.ReplayDialogListener;

/**
 * The leave button of the replay dialog.
 */
class ErrorExitListener implements ReplayDialogListener {
	final VodPlayActivity activity;

	ErrorExitListener(VodPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
