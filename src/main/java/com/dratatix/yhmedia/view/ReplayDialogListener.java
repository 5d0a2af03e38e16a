package com.dratatix.yhmedia.view;

import android.content.DialogInterface;

/**
 * A button of the player's replay dialog.
 */
public interface ReplayDialogListener extends DialogInterface.OnClickListener {
}
