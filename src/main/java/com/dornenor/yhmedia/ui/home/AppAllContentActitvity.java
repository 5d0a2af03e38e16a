/*
 * Shows every app returned by AppQuery in a grid and launches the clicked one by its package name.
 * The list is fetched again on each onResume and a new AppChooseListAdapter is set, so the click
 * handler always reads the same list the grid shows.
 */
package com.dornenor.yhmedia.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.dornenor.yhmedia.activity.database.AppChooseListAdapter;
import com.dratatix.yhmedia.activity.BaseActivity;
import com.dratatix.yhmedia.util.TimeUtils;
import com.dratatix.yhmedia.utils.AppInfo;
import com.dratatix.yhmedia.utils.AppLauncher;
import com.dratatix.yhmedia.utils.AppQuery;
import com.ysb.dornenor.R;

import java.util.ArrayList;

/**
 * 全部应用：所有可启动的应用（图标和名称），点击启动该应用
 */
public class AppAllContentActitvity extends BaseActivity {
	private GridView appGv;
	private ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_all_content);
		appGv = (GridView) findViewById(R.id.app_grid_new);
		appGv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is checked against the current list before it is used to fetch a
				// package.
				if (TimeUtils.isValidIndex(apps, position)) {
					AppLauncher.launch(AppAllContentActitvity.this, apps.get(position).getPackageName());
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listed again on every return, so apps installed or removed meanwhile show; the selected
		// cell is kept where it still exists.
		int selected = appGv.getSelectedItemPosition();
		// Replaces the field rather than editing the old list, which the previous adapter still
		// holds.
		apps = new AppQuery(this).queryApps(false);
		appGv.setAdapter(new AppChooseListAdapter(this, apps));
		// Example: cell 12 was selected and 10 apps are now listed; the check fails and no
		// selection is restored.
		if (TimeUtils.isValidIndex(apps, selected)) {
			appGv.setSelection(selected);
		}
	}
}
