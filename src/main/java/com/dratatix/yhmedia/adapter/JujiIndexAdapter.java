/*
 * Binds the episode titles of one block to grid cells and colours the episode being played.
 * setData changes the list and the mark together and then rebinds every cell.
 */
package com.dratatix.yhmedia.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ysb.dornenor.R;

import java.util.List;

/**
 * Episode titles of the block shown, one cell per title. The episode being played is drawn in the
 * highlight colour; the grid's own selector marks the focused cell.
 */
public class JujiIndexAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final int selectedColor;
	private List<String> titles;

	// 正在播放的剧集在本页的位置，-1 为无
	private int playing = -1;

	public JujiIndexAdapter(Activity activity, GridView grid, List<String> titles) {
		this.inflater = LayoutInflater.from(activity);
		this.selectedColor = activity.getResources().getColor(R.color.zidingyi_color);
		this.titles = titles;
	}

	/**
	 * Replaces the titles and marks the one at playing; -1 marks none. titles may be the list the
	 * adapter already holds.
	 */
	public void setData(List<String> titles, int playing) {
		this.titles = titles;
		// A value that matches no position, such as -1, leaves every title white.
		this.playing = playing;
		// Called even when the list is unchanged, because the mark or the list's contents may have
		// moved.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return titles == null ? 0 : titles.size();
	}

	@Override
	public String getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView titleTv;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.vod_juji_index_item, parent, false);
			titleTv = (TextView) convertView.findViewById(R.id.vod_juji_index_item_tv);
			convertView.setTag(titleTv);
		} else {
			titleTv = (TextView) convertView.getTag();
		}

		String title = titles.get(position);
		titleTv.setText(title == null ? "" : title);
		// Set on every bind, so a recycled cell loses the colour of the previously playing
		// episode; the background is left to the grid's selector.
		titleTv.setTextColor(position == playing ? selectedColor : Color.WHITE);
		return convertView;
	}
}
