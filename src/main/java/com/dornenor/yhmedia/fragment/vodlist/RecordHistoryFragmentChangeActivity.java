/*
 * Lists the watch history as one text line per record and replays a record when it is clicked.
 * onResume reloads all rows from HistoryDao and builds a fresh adapter over them. The click
 * handler reads the same rows list, so row positions and list positions agree. A click starts
 * VodPlayActivity in push mode with the record's link, episode number and source.
 */
package com.dornenor.yhmedia.fragment.vodlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dratatix.vod.activity.VodPlayActivity;
import com.dratatix.vod.db.history.HistoryDao;
import com.dratatix.yhmedia.activity.BaseActivity;
import com.dratatix.yhmedia.util.TimeUtils;
import com.ysb.dornenor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 观看记录：每部看过的影片一行（片名、集数、看到的位置），选中后从记录处继续播放
 */
public class RecordHistoryFragmentChangeActivity extends BaseActivity {
	private ListView historyLv;
	private TextView emptyTv;
	/**
	 * Replaced wholesale on each resume, and the adapter's lines are built from it in the same
	 * order.
	 */
	private List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_history);
		historyLv = (ListView) findViewById(R.id.lv_video_list);
		emptyTv = (TextView) findViewById(R.id.play_norecord_tv);
		// The empty view appears whenever the history has no rows.
		historyLv.setEmptyView(emptyTv);
		historyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<String, Object> row = rows.get(position);
				// 推送方式播放：播放界面按链接载入影片，再从记录的位置继续
				startActivity(new Intent(RecordHistoryFragmentChangeActivity.this, VodPlayActivity.class)
						.putExtra("push", true)
						.putExtra("link", (String) row.get("curlink"))
						.putExtra("number", (Integer) row.get("curnumber"))
						.putExtra("source", (Integer) row.get("cursource")));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		rows = new HistoryDao(this).queryAll();
		List<String> lines = new ArrayList<String>();
		for (Map<String, Object> row : rows) {
			lines.add(getString(R.string.record_history_item, row.get("title"), row.get("curnumber"),
					TimeUtils.formatTime(((Long) row.get("curtime")).intValue())));
		}
		// A new adapter is set on each resume, so records added while this screen was away are
		// shown.
		historyLv.setAdapter(new ArrayAdapter<String>(this, R.layout.record_history_item, R.id.tv_video_title, lines));
	}
}
