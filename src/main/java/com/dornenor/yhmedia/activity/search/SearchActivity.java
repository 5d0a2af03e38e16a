/*
 * Searches films by keyword and shows them in a grid together with a result count. Both the search
 * button and the keyboard's search action call search. search loads the first result page through
 * DataLoader and then rebuilds the grid from the films list that the adapter was created with.
 */
package com.dornenor.yhmedia.activity.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dratatix.vod.VodApi;
import com.dratatix.vod.bean.VodItem;
import com.dratatix.vod.bean.VodListPage;
import com.dratatix.yhmedia.activity.BaseActivity;
import com.dratatix.yhmedia.adapter.FilmAdapter;
import com.dratatix.yhmedia.util.DataLoader;
import com.dratatix.yhmedia.util.SearchTypes;
import com.ysb.dornenor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：按片名搜索影片，显示结果数和影片，点击影片打开详情
 */
public class SearchActivity extends BaseActivity {
	/**
	 * Page size requested from the server; only page 1 of this size is ever requested here.
	 */
	private static final int BASE_NUM = 30;

	private EditText keywordEt;
	private TextView resultTv;
	private GridView filmGv;
	private FilmAdapter filmAdapter;
	private List<VodItem> films = new ArrayList<VodItem>();
	private VodListPage result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		keywordEt = (EditText) findViewById(R.id.allkeypad_input);
		resultTv = (TextView) findViewById(R.id.search_sum);
		filmGv = (GridView) findViewById(R.id.search_result);
		filmAdapter = new FilmAdapter(this, films, filmGv);
		filmGv.setAdapter(filmAdapter);
		findViewById(R.id.allkeypad_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
		keywordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Other editor actions return false, so their default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * An empty keyword searches nothing and says so.
	 */
	final void search() {
		// Whitespace is trimmed, so a keyword made only of spaces counts as empty.
		final String keyword = keywordEt.getText().toString().trim();
		if (keyword.length() == 0) {
			resultTv.setText(R.string.search_empty_hint);
			return;
		}
		DataLoader.load(this, new Runnable() {
			@Override
			public void run() {
				// Uses SearchTypes.types[1], page 1 and BASE_NUM items.
				result = VodApi.getInstance().search(false, SearchTypes.types[1], keyword, BASE_NUM, 1);
			}
		}, new Runnable() {
			@Override
			public void run() {
				// Cleared first so that a new search replaces the previous results instead of
				// appending to them; after a failed load the grid ends up empty.
				films.clear();
				if (result == null) {
					resultTv.setText(R.string.vod_data_update_error);
				} else {
					films.addAll(result.getItems());
					// Shows the server's total, which can be larger than the number of items in
					// the grid: a total of 45 with a page of 30 still shows 45.
					resultTv.setText(getString(R.string.search_result_count, keyword, result.getTotal()));
				}
				filmAdapter.refresh(films, 0);
			}
		});
	}
}
