/*
 * Stores home-page shortcut slots in SQLite, one row per slot holding only a package name. Writes
 * go through insertLocalApp and deleteLocalApp. queryTopApps reads every row back and rebuilds
 * each app's name and icon from the PackageManager at read time, so nothing but the package is
 * persisted. The table is created on first open at schema version 1.
 */
package com.dornenor.yhmedia.activity.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dratatix.yhmedia.utils.AppInfo;

import java.util.HashMap;

/**
 * The shortcuts of the applications page: one row a tile (slot 1 to 9) with the package it
 * starts.
 */
public class LocalAppDatabase extends SQLiteOpenHelper {
	private static final String DB_NAME = "local_app.db";
	private static final String TABLE = "local_app";

	private final Context context;

	public LocalAppDatabase(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// With slot as primary key, each slot holds one package, but the same package may still
		// sit in several slots.
		db.execSQL("CREATE TABLE " + TABLE + " (slot INTEGER PRIMARY KEY, package TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Slot to shortcut, with the app's current name and icon. A slot whose package is no longer
	 * installed or launchable is left out, so it shows as empty.
	 */
	public HashMap<Integer, AppInfo> queryTopApps() {
		HashMap<Integer, AppInfo> apps = new HashMap<Integer, AppInfo>();
		// Rows come back in no set order; the map is keyed by slot, so callers look up by slot
		// number rather than by position.
		Cursor c = getReadableDatabase().rawQuery("SELECT slot, package FROM " + TABLE, null);
		try {
			while (c.moveToNext()) {
				AppInfo app = loadApp(c.getString(1));
				// Example: slots 1 and 4 are stored and the package in slot 4 has since been
				// uninstalled; the map then holds only key 1.
				if (app != null) {
					apps.put(Integer.valueOf(c.getInt(0)), app);
				}
			}
		} finally {
			c.close();
		}
		return apps;
	}

	/**
	 * Puts app in slot, replacing the shortcut there. An app without a package is ignored.
	 */
	public void insertLocalApp(AppInfo app, int slot) {
		if (app == null || TextUtils.isEmpty(app.getPackageName())) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("slot", slot);
		values.put("package", app.getPackageName());
		// Because slot is the primary key, CONFLICT_REPLACE turns a second write to slot 3 into an
		// overwrite rather than a constraint error.
		getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Empties slot.
	 */
	public void deleteLocalApp(int slot) {
		// Deleting an empty slot matches no row and changes nothing.
		getWritableDatabase().delete(TABLE, "slot = ?", new String[] { String.valueOf(slot) });
	}

	// 按包名取应用的名称和图标（启动入口的），不能启动时为 null
	private AppInfo loadApp(String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return null;
		}
		PackageManager pm = context.getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(packageName);
		if (intent == null) {
			return null;
		}
		AppInfo app = new AppInfo();
		app.setPackageName(packageName);
		// The launch activity's own label and icon are preferred. If that activity does not
		// resolve, the application-level label and icon are used, and a package that disappeared
		// meanwhile yields null.
		ResolveInfo info = pm.resolveActivity(intent, 0);
		if (info != null) {
			CharSequence label = info.loadLabel(pm);
			// A null label falls back to the package name.
			app.setName(label == null ? packageName : label.toString());
			app.setIcon(info.loadIcon(pm));
		} else {
			try {
				app.setName(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString());
				app.setIcon(pm.getApplicationIcon(packageName));
			} catch (PackageManager.NameNotFoundException e) {
				return null;
			}
		}
		return app;
	}
}
