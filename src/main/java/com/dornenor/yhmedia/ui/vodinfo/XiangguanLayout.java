/*
 * Shows a page of related videos as a six-column grid with a result-count line above it. Items
 * come from VodApi in pages of 36, keyed by an id cut from a link, and each page is appended to
 * one shared list. Callers run init, then initDataRun, then initDataUi, and finally
 * turnToXiangguanPage to attach the adapter. The isSearch flag makes the first updateUi set the
 * total and page count, and later calls refresh the grid after a page turn. D-pad keys request
 * more pages once the last loaded item is visible.
 */
package com.dornenor.yhmedia.ui.vodinfo;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratatix.vod.VodApi;
import com.dratatix.vod.bean.VodDetail;
import com.dratatix.vod.bean.VodItem;
import com.dratatix.vod.bean.VodListPage;
import com.dratatix.yhmedia.AppContext;
import com.dratatix.yhmedia.adapter.FilmAdapter;
import com.dratatix.yhmedia.util.DataLoader;
import com.dratatix.yhmedia.util.TimeUtils;
import com.ysb.dornenor.R;

import java.util.ArrayList;
import java.util.List;

public class XiangguanLayout {

	private Activity activity;
	private LinearLayout xiangguanView;

	GridView filmListGv;
	private String currelationId;
	private TextView resultTv;

	private boolean isSearch;
	private VodListPage videoInfoList;
	FilmAdapter filmAdapter;

	List<VodItem> listVideoInfo = new ArrayList<VodItem>();
	private boolean isTurnPage;
	int lastPosition = 0;
	/**
	 * Number of the last page appended, counted from 1; a page turn advances it only when the load
	 * returns items.
	 */
	int curPage = 1;
	private static final int BASE_PAGE_NUM = 36;
	private static final int BASE_GV_NUM = 6;
	/**
	 * Stays 0 until the first updateUi sees a non-zero total, so turnPageInResult does nothing
	 * before then.
	 */
	private int pageCount = 0;// 相关视频的最大页数

	public XiangguanLayout(Activity activity) {
		this.activity = activity;
		xiangguanView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.vod_info03_xiangguan, null);
	}

	private void initViews() {
		resultTv = (TextView) xiangguanView.findViewById(R.id.vod_xiangguan_result_tv);
		filmListGv = (GridView) xiangguanView.findViewById(R.id.vod_xiangguan_list_gv);
		filmListGv.setNumColumns(BASE_GV_NUM);
		filmListGv.setNextFocusUpId(R.id.vod_info_navigation_xiangguan);
	}

	/**
	 * Appends to the list rather than replacing it; on a null or empty result nothing changes, so
	 * curPage stays where it was.
	 */
	final void loadPage(int curPage) {
		videoInfoList = VodApi.getInstance().getVodList(false, currelationId, BASE_PAGE_NUM, curPage);
		if (videoInfoList != null && !TimeUtils.isEmpty(videoInfoList.getItems())) {
			listVideoInfo.addAll(videoInfoList.getItems());
			if (isTurnPage) {
				this.curPage = curPage;
			}
		}
	}

	private void setLiteners() {
		filmListGv.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Restores the saved position on gaining focus, and on losing focus saves the
				// first visible position for next time.
				if (hasFocus) {
					filmListGv.setSelected(true);
					filmListGv.setSelection(lastPosition);
					if (filmAdapter != null) {
						filmAdapter.setFocusPosition(lastPosition);
					}
				} else {
					lastPosition = filmListGv.getFirstVisiblePosition();
					filmListGv.setSelected(false);
					if (filmAdapter != null) {
						filmAdapter.clearFocus();
					}
				}
			}
		});

		filmListGv.setOnScrollListener(new AutoLoadListener(this));
		filmListGv.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				int selectedPos = filmListGv.getSelectedItemPosition();
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_DPAD_DOWN:
							// Acts only when the selection is below the top visible row. If the
							// last loaded item is visible it fetches the next page; otherwise it
							// pages down only when more than a row is hidden, e.g. 100 items with
							// 80 last visible leaves 19 hidden.
							if (selectedPos >= filmListGv.getFirstVisiblePosition() + BASE_GV_NUM) {
								if (filmListGv.getLastVisiblePosition() == listVideoInfo.size() - 1) {
									turnPageInResult(curPage + 1);
									return true;
								} else {
									if (listVideoInfo.size() - 1 - filmListGv.getLastVisiblePosition() > BASE_GV_NUM) {
										return filmListGv.onKeyDown(KeyEvent.KEYCODE_PAGE_DOWN, event);
									}
								}
							}
							break;
						case KeyEvent.KEYCODE_DPAD_UP:
							// Pages up only from the top visible row with more than one row above
							// it; e.g. first visible 12 with selection 14 pages up, but first
							// visible 6 does not.
							if (selectedPos < filmListGv.getFirstVisiblePosition() + BASE_GV_NUM && selectedPos >= filmListGv.getFirstVisiblePosition() && filmListGv.getFirstVisiblePosition() > BASE_GV_NUM) {
								return filmListGv.onKeyDown(KeyEvent.KEYCODE_PAGE_UP, event);
							}
							break;
					}
				}
				return false;
			}
		});
	}

	private void showMsg(String str) {
		AppContext.getInstance().showToast(str);

	}

	final void turnPageInResult(final int page) {
		// isTurnPage blocks a second request while one is pending; updateUi clears it outside the
		// search branch.
		if (!isTurnPage) {
			lastPosition = filmListGv.getSelectedItemPosition();
			if (curPage < pageCount) {
				isTurnPage = true;
				DataLoader.load(activity, new Runnable() {

					@Override
					public void run() {
						loadPage(page);
					}
				}, new Runnable() {

					@Override
					public void run() {
						filmListGv.requestFocus();
						updateUi();
					}
				});
			}
		}
	}

	final void updateUi() {
		if (isSearch) {
			if (videoInfoList != null && !TimeUtils.isEmpty(listVideoInfo) && videoInfoList.getTotal() != 0) {
				resultTv.setText(activity.getString(R.string.vod_has_result, videoInfoList.getTotal()));
				// Rounds up: a total of 80 gives 80/36 = 2 with remainder 8, so 3 pages; a total
				// of 72 gives exactly 2.
				pageCount = videoInfoList.getTotal() % BASE_PAGE_NUM == 0 ? videoInfoList.getTotal() / BASE_PAGE_NUM : videoInfoList.getTotal() / BASE_PAGE_NUM + 1;
				// Cleared only when the first load has items and a non-zero total; otherwise later
				// calls keep taking this branch.
				isSearch = false;
			}
		} else {
			isTurnPage = false;
			if (videoInfoList != null && !TimeUtils.isEmpty(videoInfoList.getItems())) {
				filmListGv.setSelection(lastPosition);
				if (filmAdapter != null) {
					// Passes the whole accumulated list, not only the newly loaded page.
					filmAdapter.refresh(listVideoInfo, lastPosition);
				}
			} else {
				showMsg(activity.getString(R.string.vod_data_update_error));
			}
		}
	}

	public List<VodItem> getVideoInfoList() {
		return listVideoInfo;
	}

	public LinearLayout getView() {
		return xiangguanView;
	}

	public void init() {
		initViews();
		setLiteners();
	}

	public void initDataRun(VodDetail mVideo, String link) {
		// Keeps the text after the last '=', e.g. "a?id=42" gives "42"; with no '=' the whole link
		// is used.
		currelationId = link.substring(link.lastIndexOf("=") + 1).trim();
		isSearch = true;
		curPage = 1;
		// Resets curPage but not listVideoInfo, so a repeat call appends to the items already
		// loaded.
		loadPage(curPage);
	}

	public void initDataUi() {
		updateUi();
	}

	public void turnToXiangguanPage() {
		// Needs init to have run so that filmListGv exists; the adapter shares listVideoInfo,
		// which later pages append to.
		filmAdapter = new FilmAdapter(activity, listVideoInfo, filmListGv);
		filmListGv.setAdapter(filmAdapter);
		filmListGv.requestFocus();
	}
}
