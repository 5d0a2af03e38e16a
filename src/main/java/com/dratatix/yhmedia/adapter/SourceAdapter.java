/*
 * Binds playback sources to fixed-size cells and sizes the grid to match them. initGrid turns the
 * grid into a single row with one column per source, each width px wide, and sets the grid's
 * layout width to the total. This sizing runs only in the constructor, so the column count follows
 * the list size at that moment. setSelectedSource stores one highlighted source and rebinds every
 * cell.
 */
package com.dratatix.yhmedia.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dratatix.vod.bean.VodSource;
import com.ysb.dornenor.R;

import java.util.List;

/**
 * Sources of a film in one row of width x height px cells, named by VodSource.getName(). The
 * constructor lays the grid out as that single row, as wide as all its cells, so an enclosing
 * HorizontalScrollView can scroll it.
 */
public class SourceAdapter extends BaseAdapter {
	private static final int FOCUS_BG = 0x40FFFFFF;

	private final LayoutInflater inflater;
	private final int selectedColor;
	private final List<VodSource> sources;
	private final int width;
	private final int height;

	// 选中的播放源，-1 为无
	private int selectedSource = -1;

	public SourceAdapter(Activity activity, GridView grid, List<VodSource> sources, int width,
						 int height) {
		this.inflater = LayoutInflater.from(activity);
		this.selectedColor = activity.getResources().getColor(R.color.zidingyi_color);
		this.sources = sources;
		this.width = width;
		this.height = height;
		initGrid(grid);
	}

	private void initGrid(GridView grid) {
		// A width of zero or less leaves the grid's columns and size as they are.
		if (width <= 0) {
			return;
		}
		// At least one column, so an empty list still gets a valid count. Example: 4 sources at
		// width 150 give 4 columns and a grid 600 px wide.
		int count = Math.max(getCount(), 1);
		// NO_STRETCH keeps every column exactly width px instead of sharing out spare space.
		grid.setStretchMode(GridView.NO_STRETCH);
		grid.setNumColumns(count);
		grid.setColumnWidth(width);
		ViewGroup.LayoutParams params = grid.getLayoutParams();
		// A grid without layout params yet gets only its columns set, not its width.
		if (params != null) {
			params.width = width * count;
			grid.setLayoutParams(params);
		}
	}

	/**
	 * Highlights the source at position; -1 clears the highlight.
	 */
	public void setSelectedSource(int position) {
		selectedSource = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return sources == null ? 0 : sources.size();
	}

	@Override
	public VodSource getItem(int position) {
		return sources.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameTv;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.vod_source_item, parent, false);
			// A size that is not known yet (0 before layout) falls back to the layout's size.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
					height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
			nameTv = (TextView) convertView.findViewById(R.id.vod_source_item_tv);
			convertView.setTag(nameTv);
		} else {
			nameTv = (TextView) convertView.getTag();
		}

		VodSource source = sources.get(position);
		// A null source or a null name shows as empty text.
		nameTv.setText(source == null || source.getName() == null ? "" : source.getName());
		// Both branches set the colour and the background, so a recycled cell drops an old
		// highlight.
		if (position == selectedSource) {
			nameTv.setTextColor(selectedColor);
			convertView.setBackgroundColor(FOCUS_BG);
		} else {
			nameTv.setTextColor(Color.WHITE);
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}
}
