/*
 * Binds a list of AppInfo to views inflated from app_choose_item, each showing one icon and one
 * name. Views are recycled through a holder kept in each view's tag. The adapter keeps the
 * caller's list itself rather than a copy, and item ids are just positions.
 */
package com.dornenor.yhmedia.activity.database;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratatix.yhmedia.utils.AppInfo;
import com.ysb.dornenor.R;

import java.util.List;

/**
 * Applications with their icon and name, one per row of the shortcut chooser (or cell of the
 * all-apps grid).
 */
public class AppChooseListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private List<AppInfo> apps;

	public AppChooseListAdapter(Context context, List<AppInfo> apps) {
		this.inflater = LayoutInflater.from(context);
		this.apps = apps;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return apps == null ? 0 : apps.size();
	}

	@Override
	public AppInfo getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its two child views are looked up once; a recycled row brings
		// them back through its tag, so findViewById runs only on inflation.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.app_choose_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.name = (TextView) convertView.findViewById(R.id.app_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AppInfo app = apps.get(position);
		// A null entry or a null name gives an empty icon and empty text, which also clears
		// whatever a recycled row showed before.
		holder.icon.setImageDrawable(app == null ? null : app.getIcon());
		String name = app == null ? null : app.getName();
		holder.name.setText(name == null ? "" : name);
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView name;
	}
}
