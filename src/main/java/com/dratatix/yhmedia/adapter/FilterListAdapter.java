/*
 * Binds option titles to rows whose text colour comes from one shared ColorStateList. Highlighting
 * the checked row needs no code here: the list view sets the row's state and the colour follows.
 * The adapter itself does not track which row is checked.
 */
package com.dratatix.yhmedia.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ysb.dornenor.R;

import java.util.List;

/**
 * One filter option per row (the caller adds a blank row at both ends). The list's checked row
 * is drawn in the highlight colour and the others in white: a single-choice ListView marks its
 * checked row as activated, and the row's text colours follow that state.
 */
public class FilterListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	// 选中（checked）的一行为高亮色，其余为白色
	private final ColorStateList textColors;
	private List<String> titles;

	public FilterListAdapter(Activity activity, List<String> titles) {
		this.inflater = LayoutInflater.from(activity);
		this.titles = titles;
		int selectedColor = activity.getResources().getColor(R.color.zidingyi_color);
		// The first state set that matches wins, so an activated or checked row gets the highlight
		// colour and the empty set at the end gives the default white.
		this.textColors = new ColorStateList(new int[][] { new int[] { android.R.attr.state_activated },
				new int[] { android.R.attr.state_checked }, new int[0] },
				new int[] { selectedColor, selectedColor, Color.WHITE });
	}

	@Override
	public int getCount() {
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
			convertView = inflater.inflate(R.layout.vod_filter_item, parent, false);
			titleTv = (TextView) convertView.findViewById(R.id.vod_list_filter_item_tv);
			// Set once, when the row is created; the shared state list then serves the row through
			// every reuse.
			titleTv.setTextColor(textColors);
			convertView.setTag(titleTv);
		} else {
			titleTv = (TextView) convertView.getTag();
		}

		// A null title shows as empty text.
		String title = titles.get(position);
		titleTv.setText(title == null ? "" : title);
		return convertView;
	}
}
