/*
 * Binds a list of people to rows with a name and a role, and uses a view holder so recycled rows
 * skip the view lookups. Two marks are kept apart. selectedPosition starts at 0, so the first
 * person is coloured until told otherwise, and it colours both texts. focusPosition starts at -1
 * and tints only the row background. Each setter rebinds every row through notifyDataSetChanged.
 */
package com.dratatix.yhmedia.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratatix.vod.bean.ActorInfo;
import com.ysb.dornenor.R;

import java.util.List;

/**
 * Directors and actors of a film, one row per person with the name and the role. The person whose
 * films are shown is drawn in the highlight colour; the focused row gets a lighter background.
 */
public class ActorAdapter extends BaseAdapter {
	/**
	 * White at alpha 0x40 (64 of 255, about a quarter), so the focused row is a faint veil over
	 * what lies behind it.
	 */
	private static final int FOCUS_BG = 0x40FFFFFF;

	private final LayoutInflater inflater;
	private final int selectedColor;
	private final List<ActorInfo> people;

	// 获得焦点的行，-1 为无
	private int focusPosition = -1;
	// 当前搜索的演员（导演）
	private int selectedPosition = 0;

	public ActorAdapter(Activity activity, List<ActorInfo> people) {
		this.inflater = LayoutInflater.from(activity);
		// Read once here, so every bind reuses the same highlight colour.
		this.selectedColor = activity.getResources().getColor(R.color.zidingyi_color);
		this.people = people;
	}

	/**
	 * Highlights the row at position as focused; -1 clears the highlight.
	 */
	public void setFocusView(int position) {
		focusPosition = position;
		notifyDataSetChanged();
	}

	/**
	 * Marks the person whose films are shown.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView index the list directly, so they are
		// only reached while the count is above zero.
		return people == null ? 0 : people.size();
	}

	@Override
	public ActorInfo getItem(int position) {
		return people.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.vod_actor_item, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.vod_info_actor_name_tv);
			holder.role = (TextView) convertView.findViewById(R.id.vod_info_actor_role_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null entry is bound as an empty name and role rather than failing.
		ActorInfo person = people.get(position);
		holder.name.setText(person == null || person.getName() == null ? "" : person.getName());
		holder.role.setText(person == null || person.getRole() == null ? "" : person.getRole());

		// Recycled rows keep their old look, so both marks are set on every bind.
		int color = position == selectedPosition ? selectedColor : Color.WHITE;
		holder.name.setTextColor(color);
		holder.role.setTextColor(color);
		// No row has position -1, so setFocusView(-1) leaves every row transparent.
		convertView.setBackgroundColor(position == focusPosition ? FOCUS_BG : Color.TRANSPARENT);
		return convertView;
	}

	static class ViewHolder {
		TextView name;
		TextView role;
	}
}
