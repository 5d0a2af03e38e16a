package com.dratatix.yhmedia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a message and two buttons, set up by chained calls and kept for show and dismiss.
 */
public class AlertDialogBuilder {
	private final AlertDialog.Builder builder;
	private AlertDialog dialog;
	private boolean canceledOnTouchOutside = true;

	public AlertDialogBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public AlertDialogBuilder setMessage(String message) {
		builder.setMessage(message);
		if (dialog != null) {
			dialog.setMessage(message);
		}
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(text, listener);
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	public AlertDialogBuilder setCancelable(boolean cancelable) {
		builder.setCancelable(cancelable);
		return this;
	}

	public AlertDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
		canceledOnTouchOutside = cancel;
		return this;
	}

	public void show() {
		if (dialog == null) {
			dialog = builder.create();
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		}
		dialog.show();
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
