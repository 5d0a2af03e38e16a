/*
 * Keeps one row per link in a SQLite table and hands rows to callers as string-keyed maps. exists
 * lets a caller choose between insert and update, and both write the same columns through values.
 * values stamps the current time, so the newest-first order of queryAll follows the last write.
 * Reads go through rows, which renames the columns to the cur* keys callers use.
 */
package com.dratatix.vod.db.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The play history: one row a film (its link), with the episode, position, definition and source
 * it was left at.
 */
public class HistoryDao extends SQLiteOpenHelper {
	private static final String DB_NAME = "history.db";
	private static final String TABLE = "history";

	public HistoryDao(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// link is the primary key, so inserting a link that already has a row fails: insert
		// returns -1 and no row changes. A caller checks exists first and calls update instead.
		db.execSQL("CREATE TABLE " + TABLE + " (link TEXT PRIMARY KEY, title TEXT, episode INTEGER, position INTEGER,"
				+ " definition TEXT, source INTEGER, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean exists(String link) {
		// The ? placeholder binds link as an argument, so the link itself never becomes part of
		// the query text.
		Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM " + TABLE + " WHERE link = ?", new String[] { link });
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public void insert(String title, String link, int episode, int position, String definition, int source) {
		ContentValues values = values(title, episode, position, definition, source);
		values.put("link", link);
		getWritableDatabase().insert(TABLE, null, values);
	}

	/**
	 * When link has no row yet, this changes no row and adds none.
	 */
	public void update(String link, String title, int episode, int position, String definition, int source) {
		getWritableDatabase().update(TABLE, values(title, episode, position, definition, source), "link = ?",
				new String[] { link });
	}

	/**
	 * The row of link: curlink, curaddr (definition), curnumber (Integer), curtime (Long), cursource
	 * (Integer); empty when none.
	 */
	public Map<String, Object> query(String link) {
		List<Map<String, Object>> rows = rows(" WHERE link = ?", new String[] { link });
		// Only the first row is used, and the primary key allows at most one.
		return rows.isEmpty() ? new HashMap<String, Object>() : rows.get(0);
	}

	/** Every row, the latest played first, each as query gives it plus its title. */
	public List<Map<String, Object>> queryAll() {
		return rows(" ORDER BY time DESC", null);
	}

	private List<Map<String, Object>> rows(String where, String[] args) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// The column order here fixes the indexes read below: 0 is link, 1 definition, 2 episode,
		// 3 position, 4 source and 5 title. The curtime key therefore carries the stored position,
		// and the time column is used only for ordering.
		Cursor c = getReadableDatabase().rawQuery("SELECT link, definition, episode, position, source, title FROM " + TABLE + where,
				args);
		try {
			while (c.moveToNext()) {
				Map<String, Object> row = new HashMap<String, Object>();
				row.put("curlink", c.getString(0));
				row.put("curaddr", c.getString(1));
				row.put("curnumber", Integer.valueOf(c.getInt(2)));
				row.put("curtime", Long.valueOf(c.getLong(3)));
				row.put("cursource", Integer.valueOf(c.getInt(4)));
				row.put("title", c.getString(5));
				rows.add(row);
			}
		} finally {
			c.close();
		}
		return rows;
	}

	private static ContentValues values(String title, int episode, int position, String definition, int source) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("episode", episode);
		values.put("position", position);
		values.put("definition", definition);
		values.put("source", source);
		// Every insert and update stamps the current time, and queryAll sorts by that value.
		values.put("time", System.currentTimeMillis());
		return values;
	}
}
