package com.dratatix.yhmedia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ysb.dornenor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the launchable applications (activities of ACTION_MAIN and CATEGORY_LAUNCHER), one entry
 * a package, sorted by name.
 */
public class AppQuery {
	private final Context context;

	public AppQuery(Context context) {
		this.context = context;
	}

	/**
	 * The launchable apps. With withRemoveEntry, row 0 is the "remove this shortcut" entry: its
	 * name is R.string.app_remove_shortcut and it has no package; the apps follow from row 1.
	 */
	public ArrayList<AppInfo> queryApps(boolean withRemoveEntry) {
		ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
		if (withRemoveEntry) {
			AppInfo remove = new AppInfo();
			remove.setName(context.getString(R.string.app_remove_shortcut));
			remove.setIcon(context.getResources().getDrawable(android.R.drawable.ic_menu_delete));
			apps.add(remove);
		}

		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
		if (infos == null) {
			return apps;
		}
		infos = new ArrayList<ResolveInfo>(infos);
		Collections.sort(infos, new ResolveInfo.DisplayNameComparator(pm));

		// 一个应用有多个启动入口时只列一次（按包名启动）
		Set<String> packages = new HashSet<String>();
		for (int i = 0; i < infos.size(); i++) {
			ResolveInfo info = infos.get(i);
			if (info.activityInfo == null || !packages.add(info.activityInfo.packageName)) {
				continue;
			}
			AppInfo app = new AppInfo();
			app.setPackageName(info.activityInfo.packageName);
			CharSequence label = info.loadLabel(pm);
			app.setName(label == null ? info.activityInfo.packageName : label.toString());
			app.setIcon(info.loadIcon(pm));
			apps.add(app);
		}
		return apps;
	}
}
