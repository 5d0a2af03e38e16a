/*
 * Binds block labels to grid cells and paints one selected block. setSelectedClass stores its
 * position and rebinds every cell, and getView compares each position against it.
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
 * Episode blocks ("1-10", "11-20", ...), one cell per label. The selected block is drawn in the
 * highlight colour on a lighter background.
 */
public class JujiClassAdapter extends BaseAdapter {
	private static final int FOCUS_BG = 0x40FFFFFF;

	private final LayoutInflater inflater;
	private final int selectedColor;
	private final List<String> labels;

	// 选中的剧集类别，-1 为无
	private int selectedClass = -1;

	public JujiClassAdapter(Activity activity, GridView grid, List<String> labels) {
		this.inflater = LayoutInflater.from(activity);
		this.selectedColor = activity.getResources().getColor(R.color.zidingyi_color);
		this.labels = labels;
	}

	/**
	 * Highlights the block at position; -1 clears the highlight.
	 */
	public void setSelectedClass(int position) {
		// Any value outside 0 to count-1 highlights nothing, just like -1.
		selectedClass = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView are never reached for it.
		return labels == null ? 0 : labels.size();
	}

	@Override
	public String getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView labelTv;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.vod_juji_class_item, parent, false);
			labelTv = (TextView) convertView.findViewById(R.id.vod_juji_class_item_tv);
			convertView.setTag(labelTv);
		} else {
			labelTv = (TextView) convertView.getTag();
		}

		// A null label shows as empty text.
		String label = labels.get(position);
		labelTv.setText(label == null ? "" : label);
		// Both branches set the text colour and the background, so a recycled cell loses the
		// highlight of the block it showed before.
		if (position == selectedClass) {
			labelTv.setTextColor(selectedColor);
			convertView.setBackgroundColor(FOCUS_BG);
		} else {
			labelTv.setTextColor(Color.WHITE);
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}
}
