/*
 * Starts the detail screen from a position in a list of recommends.
 */
package com.dornenor.yhmedia.ui.home;

import android.content.Context;
import android.content.Intent;

import com.dornenor.yhmedia.activity.vodinfo.VodInfoActivity;
import com.dornenor.yhmedia.setting.LatestRecommend;
import com.dratatix.yhmedia.util.TimeUtils;

import java.util.List;

/**
 * Opens the screens the home page's tiles lead to.
 */
public class StartIntent {

	/** Opens the detail of the recommend at position; nothing for a position outside the list. */
	public static void startVodInfoActivity(Context context, List<LatestRecommend> list, int position) {
		if (!TimeUtils.isValidIndex(list, position)) {
			return;
		}
		// The detail screen receives only the link extra; the title, number and poster are not
		// passed.
		context.startActivity(new Intent(context, VodInfoActivity.class).putExtra("link", list.get(position).getLink()));
	}
}
