/*
 * Shows a six-column grid of videos for one video type read from the activity's intent, fetched 36
 * at a time either by a menu class chosen in VodMenuFragment or by region, type and year filters
 * picked in a popup. Each load gives DataLoader a fetch step and then a UI step: getFilmsByMenuRun
 * or getFilmsByFilterRun fills listVideoInfo and videoInfoList, and getListUI or turnPageUi shows
 * them. resultState records which path made the list, so page turns and refreshes repeat that
 * path. Popup choices are held in the cache indices and reach the live indices only through
 * doFilter. Scrolling to the grid's end loads further pages until pageCount is reached.
 */
package com.dornenor.yhmedia.fragment.vodlist;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratatix.util.AdEnabledChecker;
import com.dratatix.vod.ad.BaiduAdHolder;
import com.dratatix.vod.VodApi;
import com.dratatix.vod.bean.VodClassResponse;
import com.dratatix.vod.bean.VodTypeInfo;
import com.dratatix.vod.bean.VodMenuItem;
import com.dratatix.vod.bean.VodFilterInfo;
import com.dratatix.vod.bean.VodFilterOption;
import com.dratatix.vod.bean.VodListPage;
import com.dratatix.vod.bean.VodItem;
import com.dratatix.yhmedia.AppContext;
import com.dratatix.yhmedia.adapter.FilterListAdapter;
import com.dratatix.yhmedia.adapter.VodGridAdapter;
import com.dratatix.yhmedia.util.AppLog;
import com.dratatix.yhmedia.util.ServerUrl;
import com.dratatix.yhmedia.util.TimeUtils;
import com.dratatix.yhmedia.util.DataLoader;
import com.umeng.analytics.MobclickAgent;
import com.ysb.dornenor.R;

import java.util.ArrayList;
import java.util.List;

public class VodFragment extends Fragment {

	/**
	 * Set to the latest instance in onCreateView so other classes can reach it; nothing here
	 * clears it.
	 */
	public static VodFragment instance;

	/**
	 * True from the start of a next-page load until turnPageUi runs; it blocks a second request
	 * and lets the fetch methods record the new page in curClassPage.
	 */
	protected boolean isTurnPage;
	/**
	 * Last server page held in listVideoInfo, counted from 1; doFilter and setClassPositon reset
	 * it to 1.
	 */
	int curClassPage = 1;
	/**
	 * Set by getFilmsByMenuRun and, like isGetListByFilter, read and cleared by getListUI, which
	 * does nothing unless one of them is set.
	 */
	private boolean isGetListByMenu;
	protected boolean needGetMenu;
	protected boolean isGetMenu;
	protected List<VodMenuItem> vodMenuList;
	int lastPosition = 0;
	/**
	 * Total result count reported by the server for the last load; setControl derives screen
	 * counts from it.
	 */
	private int count;
	/**
	 * Number of 36-item server pages for the current result, 0 when there is none;
	 * turnPageInClassList stops there.
	 */
	private int pageCount = 0;
	/**
	 * Index into vodMenuList of the shown class; getFilmsByFilterRun sets it to -1 when the menu
	 * fragment exists, and it is saved under getKey().
	 */
	private int mClassPosition = 1;

	private VodTypeInfo vodType;

	private View view;

	List<VodItem> listVideoInfo;
	VodGridAdapter adapter;
	GridView filmListGv;
	int resultState;	// 当前结果列表是哪个筛选条件产生的。
	private boolean isGetListByFilter;
	/**
	 * Response of the last fetch, total included; keeps its old value when a fetch returns before
	 * calling the server.
	 */
	private VodListPage videoInfoList;
	private TextView vodNameTv;
	protected VodFilterInfo filterVideoType;
	private TextView resultTv;
	LinearLayout noResultLl;
	private LinearLayout vodMenuHint;
	private ImageButton update;

	private static final int BASE_START_YEAR = 2000; // 逐年列出的年份选项中最早的年份
	private static final int LAST_START_YEAR = 1979; // “更早”选项所含的最晚年份
	/**
	 * Items asked for per server page, which fills six rows of the six-column grid; also the least
	 * adapter size at which reaching the end requests another page.
	 */
	private static final int BASE_NUM = 36;
	/**
	 * Grid columns; positions 0 to BASE_GV_NUM − 1 form the top row, where the menu hint appears.
	 */
	private static final int BASE_GV_NUM = 6;
	ListView filterRegionLv;
	ListView filterTypeLv;
	ListView filterYearLv;
	FilterListAdapter filterRegionAdapter;
	FilterListAdapter filterTypeAdapter;
	FilterListAdapter filterYearAdapter;
	/**
	 * Pixel offset from the top at which a filter list places its chosen row.
	 */
	int filterTopSize;
	private static final int RESULT_STATE_MENU = 0;
	private static final int RESULT_STATE_FILTER = 1;
	/**
	 * Live filter choices used by fetches and titles, as indices into filterType, filterRegion and
	 * filterYear; the cache indices below hold choices made in the open popup until doFilter
	 * copies them here.
	 */
	private int typeIndex = 0;
	private int regionIndex = 0;
	private int yearIndex = 0;
	int typeCacheIndex = 0;
	int regionCacheIndex = 0;
	int yearCacheIndex = 0;
	/**
	 * Filled by getFilterRun; option i appears at row i + 1 of its popup list because
	 * initFilterData adds a blank row at each end.
	 */
	protected List<VodFilterOption> filterType = new ArrayList<VodFilterOption>();
	protected List<VodFilterOption> filterRegion = new ArrayList<VodFilterOption>();
	protected List<VodFilterOption> filterYear = new ArrayList<VodFilterOption>();
	private String typeTitle = "";
	private PopupWindow popupWindow;
	private View filterView;
	private RelativeLayout adLayout;
	private BaiduAdHolder baiduAdView;

	/**
	 * 筛选列表触摸监听器
	 */
	private View.OnTouchListener onFilterTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			
			// On every touch event except release, the loop body runs once when the list has any
			// row, putting row 0 at filterTopSize; returning false lets the ListView still handle
			// the touch.
			if (event.getActionMasked() != MotionEvent.ACTION_UP) {
				ListView lv = (ListView) v;
				ListAdapter listAdapter = lv.getAdapter();
				for (int i = 0; i < listAdapter.getCount(); i++) {
					lv.setSelectionFromTop(i, filterTopSize);
					break;
				}
			}
			return false;
		}
	};

	/**
	 * 筛选列表条目点击时执行
	 */
	private AdapterView.OnItemClickListener onFilterItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			
			//避免一次点击选中两个分类
			if (null == parent.getChildAt(pos - parent.getFirstVisiblePosition())) {
				// The child index is pos minus the first visible position; when no view exists
				// there the click is dropped and no cache index changes.
				return;
			}

			ListView lv = (ListView) parent;
			int position = pos;
			// Row 0 and the last row are the blank padding rows: either leaves the cached index
			// unchanged and shifts the position down by one, while any other row r stores r − 1.
			// With 5 regions the adapter has 7 rows, so row 3 caches region 2 and row 6 moves to
			// row 5.
			switch (lv.getId()) {
			case R.id.vod_list_filter_region:
				if (position < 1) {
					position -=1;
				} else if (position > lv.getAdapter().getCount() - 2) {
					position -=1;
				} else {
					regionCacheIndex = position - 1;
				}
				lv.setSelectionFromTop(position, filterTopSize);

				break;

			case R.id.vod_list_filter_type:
				if (position < 1) {
					position -=1;
				} else if (position > lv.getAdapter().getCount() - 2) {
					position -=1;
				} else {
					typeCacheIndex = position - 1;
				}
				lv.setSelectionFromTop(position, filterTopSize);
				break;

			case R.id.vod_list_filter_year:

				if (position < 1) {
					position -=1;
				} else if (position > lv.getAdapter().getCount() - 2) {
					position -=1;
				} else {
					yearCacheIndex = position - 1;
				}

				lv.setSelectionFromTop(position, filterTopSize);
				break;
			}
			
			
			// Only the check mark moves here; doFilter later applies the cached index, not the
			// checked row.
			lv.setItemChecked(position, true);
		}
	};

	AdapterView.OnItemSelectedListener onFilterItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// 遥控器移到某行即选中该行，与点击相同；失去焦点的列表回到顶部，不改变选择
			if (parent.hasFocus()) {
				// Sends the focused list's selected row through the same padding and cache rules
				// as a click.
				onFilterItemClickListener.onItemClick(parent, view, position, id);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	};

	/**
	 * 筛选弹窗有自己的窗口，按键不经过 Activity：交给 onKeyDonw（确定键筛选，菜单键关闭）
	 */
	private View.OnKeyListener onFilterKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only key-down events reach onKeyDonw; when it returns false the list keeps the key,
			// so arrow keys still move between rows.
			return event.getAction() == KeyEvent.ACTION_DOWN && onKeyDonw(keyCode, event);
		}
	};

	/**
	 * 筛选列表滚动监听器
	 */
	private AbsListView.OnScrollListener onFilterScrollLitener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The list counts as selected except while a finger drags it.
			view.setSelected(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// Looks up children whose id equals their position; the first one found beyond the
			// second visible row is checked only if it is the selected row, and the scan stops
			// there, so at most one row changes per call.
			for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {

				View itemView = view.findViewById(i);
				if (itemView == null) {
					continue;
				}

				if (i > firstVisibleItem + 1) {
					((ListView) view).setItemChecked(i, i == view.getSelectedItemPosition());
					break;
				}
				
				
			}

		}
	};

	public void dismissMenuHint() {
		if (vodMenuHint.getVisibility() == View.VISIBLE) {
			vodMenuHint.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Reaching the last grid item asks for the next page; the adapter size check means a first
	 * page shorter than BASE_NUM never pages, and repeats or loads past the last page are stopped
	 * in turnPageInClassList.
	 */
	class AutoLoadListener implements AbsListView.OnScrollListener {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// 判断是否滚动到底部
			boolean loadMore = firstVisibleItem + visibleItemCount == totalItemCount;

			// 判断是否可以执行翻页
			if (loadMore) {
				if (adapter != null && adapter.getCount() > BASE_NUM - 1) {
					turnPageInClassList(curClassPage + 1);

				}

			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

	}

	/**
	 * Resets paging and the shown list, copies the cached indices to the live ones before the load
	 * because getFilmsByFilterRun reads only the live ones, closes the popup, then fetches page 1
	 * and redraws through getListUI.
	 */
	final void doFilter() {
		curClassPage = 1;
		lastPosition = 0;
		listVideoInfo.clear();
		noResultLl.setVisibility(View.GONE);

		typeIndex = typeCacheIndex;
		regionIndex = regionCacheIndex;
		yearIndex = yearCacheIndex;

		dismissFilter();
		DataLoader.loadData(getActivity(), new DataLoader.Loader() {

			@Override
			public void load(boolean noNet) {
				getFilmsByFilterRun(curClassPage);
			}

		}, new DataLoader.Updater() {

			@Override
			public void update() {
				getListUI();
			}
		});
	}

	private void dismissFilter() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Does nothing without an API instance or filter info; on a null or empty page it returns with
	 * listVideoInfo unchanged. Page 1 replaces the list, later pages are appended.
	 */
	final void getFilmsByFilterRun(int page) {
		if (VodApi.getInstance() == null) {
			return;
		}
		
		if (VodMenuFragment.instance != null) {
			VodMenuFragment menuFragment = VodMenuFragment.instance;
			// Clears the menu class on both fragments, so getClassPosition returns -1 while filter
			// results are shown.
			mClassPosition = -1;
			menuFragment.setPosition(-1);
		}
		
		// Marked before the fetch, so even a failed fetch makes getListUI title the result from
		// the filters.
		isGetListByFilter = true;
		resultState = RESULT_STATE_FILTER;

		AppLog.log("typeIndex=" + typeIndex + ";regionIndex=" + regionIndex
				+ ";yearIndex=" + yearIndex);
		if (null != filterVideoType) {
			if (TimeUtils.isValidIndex(filterType, typeIndex) && TimeUtils.isValidIndex(filterRegion, regionIndex)
					&& TimeUtils.isValidIndex(filterYear, yearIndex)) {
				AppLog.log("type=(title=" + filterType.get(typeIndex).getTitle()
						+ ",key=" + filterType.get(typeIndex).getKey()
						+ "region=(title=" + filterRegion.get(regionIndex).getTitle() + ",key="
						+ filterRegion.get(regionIndex).getKey()
						+ "year=(title=" + filterYear.get(yearIndex).getTitle()
						+ ",key=" + filterYear.get(yearIndex).getKey());
			}
			// A criterion whose index is out of range is sent as null.
			videoInfoList = VodApi.getInstance().getVodList(false,
					(TimeUtils.isValidIndex(filterType, typeIndex)) ? filterType.get(typeIndex).getKey() : null,
					TimeUtils.isValidIndex(filterRegion, regionIndex) ? filterRegion.get(regionIndex).getKey() : null,
					TimeUtils.isValidIndex(filterYear, yearIndex) ? filterYear.get(yearIndex).getKey() : null,
					"", BASE_NUM, page);

			if (videoInfoList == null || TimeUtils.isEmpty(videoInfoList.getItems())) {
				return;
			}

			// Same lock getFilmsByMenuRun takes when appending.
			synchronized (listVideoInfo) {

				if (page == 1) {
					listVideoInfo.clear();
				}
				listVideoInfo.addAll(videoInfoList.getItems());

			}

			// Only a page turn moves curClassPage; doFilter has already set it to 1.
			if (isTurnPage) {
				curClassPage = page;
			}
		}
	}

	/**
	 * 
	 * <p>
	 * 获取视频列表
	 * 
	 * @param page
	 *            ：页码
	 */
	final void getFilmsByMenuRun(int page) {
		// Needs vodType set and, when vodMenuList is not empty, mClassPosition to index it. This
		// path always appends, so a caller starting over clears listVideoInfo first, as
		// setClassPositon does.
		if (VodApi.getInstance() == null) {
			return;
		}

		isGetListByMenu = true;
		resultState = RESULT_STATE_MENU;

		// Without a menu list, the first class the server returns for the type is used.
		if (TimeUtils.isEmpty(vodMenuList)) {
			VodClassResponse classResponse = VodApi.getInstance().getClassResponse(
					false, vodType.getTypeId());
			if (classResponse == null || !TimeUtils.isValidIndex(classResponse.getItems(), 0)) {
				return;
			}

			String classId = classResponse.getItems().get(0).getId();
			videoInfoList = VodApi.getInstance().getVodList(false,
					vodType.getTypeId(), classId, BASE_NUM, page);
		} else {
			videoInfoList = VodApi.getInstance().getListByClass(
					vodMenuList.get(mClassPosition).getKey(), false, BASE_NUM, page);
		}

		if (videoInfoList == null || TimeUtils.isEmpty(videoInfoList.getItems())) {
			return;
		}

		synchronized (listVideoInfo) {
			listVideoInfo.addAll(videoInfoList.getItems());

		}

		if (isTurnPage) {
			curClassPage = page;
		}
	}

	/**
	 * Rebuilds years in this order: the server's first year option, every year from
	 * getCurrentYear() down to BASE_START_YEAR (getCurrentYear() − 2000 + 1 entries), the server's
	 * remaining years, then one option covering LAST_START_YEAR and earlier. With no filter info
	 * the old lists stay.
	 */
	final void getFilterRun() {
		if (VodApi.getInstance() != null) {
			filterVideoType = VodApi.getInstance().getFilterInfo(vodType.getTypeKey(), false);
			if (filterVideoType != null) {
				// Types and regions are replaced by the server lists, while filterYear is cleared
				// and built again by appending.
				filterType = filterVideoType.getTypes();
				filterRegion = filterVideoType.getRegions();
				filterYear.clear();
				List<VodFilterOption> serverYears = filterVideoType.getYears();
				// 第一个年份选项放在最前，其余的排在逐年选项之后
				if (!TimeUtils.isEmpty(serverYears)) {
					filterYear.add(serverYears.get(0));
					// Removed so the later addAll does not add it twice.
					serverYears.remove(0);
				}

				VodFilterOption option;
				
				// 从今年起倒序逐年添加，直到 BASE_START_YEAR
				for (int i = TimeUtils.getCurrentYear(); i >= BASE_START_YEAR; i--) {
					option = new VodFilterOption(ServerUrl.getBaseUrl() + "filmlist/?year=" + i,
							i + getString(R.string.vod_filter_year1));
					filterYear.add(option);
				}

				filterYear.addAll(serverYears);

				option = new VodFilterOption(ServerUrl.getBaseUrl() + "filmlist/?year1=0-" + LAST_START_YEAR,
						getString(R.string.vod_filter_last_year));
				filterYear.add(option);

			}
		}
	}

	/**
	 * Bundle key for mClassPosition, shared by onSaveInstanceState, onCreateView and setArguments.
	 */
	public static String getKey() {
		return "mClassPosition";
	}

	/**
	 * 
	 * <p>
	 * 获取列表执行结束后的UI处理
	 */
	final void getListUI() {

		// Menu results are titled with the class title, or the all-string when mClassPosition is
		// out of range; filter results with a prefix then region, type and year titles joined by
		// "、", or the hint when none is in range.
		if (isGetListByMenu || isGetListByFilter) {
			
			StringBuffer buffer = new StringBuffer();
			switch (resultState) {
			case RESULT_STATE_MENU:
				if (TimeUtils.isValidIndex(vodMenuList, mClassPosition)) {

					buffer.append(vodMenuList.get(mClassPosition).getTitle());

				} else {
					buffer.append(getString(R.string.vod_filter_all));
				}
				break;

			case RESULT_STATE_FILTER:
				String title = getString(R.string.vod_filter_info);
				buffer.append(title);
				if (TimeUtils.isValidIndex(filterRegion, regionIndex)) {
					buffer.append(filterRegion.get(regionIndex).getTitle());
				}

				if (TimeUtils.isValidIndex(filterType, typeIndex)) {
					// A separator is needed only once something follows the prefix, that is when
					// the buffer is longer than the prefix.
					if (buffer.length() > title.length()) {
						buffer.append("、");
					}
					buffer.append(filterType.get(typeIndex).getTitle());
				}

				if (TimeUtils.isValidIndex(filterYear, yearIndex)) {
					if (buffer.length() > title.length()) {
						buffer.append("、");
					}
					buffer.append(filterYear.get(yearIndex).getTitle());
				}

				if (buffer.length() <= title.length()) {
					buffer.append(getString(R.string.vod_list_filter_hint));
				}

				break;
			}
			
			typeTitle = buffer.toString();
			
			// A null videoInfoList throws here and is caught, leaving count at its old value; the
			// check below still shows no result.
			try {
			count = videoInfoList.getTotal();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (videoInfoList == null || TimeUtils.isEmpty(listVideoInfo) || count == 0) {
				noResultLl.setVisibility(View.VISIBLE);
				
				resultTv.setText(getString(R.string.vod_list_result01, typeTitle, 0, 0, 0));
				// Zero pages makes turnPageInClassList refuse further loads.
				pageCount = 0;
			} else {
				noResultLl.setVisibility(View.GONE);
				
				setControl(1);
				
				// Ceiling of total / BASE_NUM: a total of 72 gives 2 pages, 73 gives 3.
				pageCount = videoInfoList.getTotal() % BASE_NUM == 0 ? videoInfoList.getTotal() / BASE_NUM
						: videoInfoList.getTotal() / BASE_NUM + 1;
			
			
			}
			
			// Every redraw builds a new adapter over the same listVideoInfo that page turns later
			// extend.
			adapter = new VodGridAdapter(getActivity(), listVideoInfo, filmListGv);
			
			filmListGv.setAdapter(adapter);
			isGetListByMenu = false;
			isGetListByFilter = false;

		}
	}

	final void getMenuRun() {

		if (VodApi.getInstance() != null) {
			vodMenuList = VodApi.getInstance().getMenuList(false, vodType.getTypeId());
		}
	}

	final void getMenuUi() {
		if (VodMenuFragment.instance != null) {
			VodMenuFragment.instance.setVodMenuList(vodMenuList);
		}

	}

	/**
	 * <p>
	 * 初始化广告
	 */
	private void initAd() {

		// The holder is created in every case so onDestroy can release it, but its view is added,
		// filling and centred in ad_layout, only when shouldHideAd returns false.
		adLayout = (RelativeLayout) view.findViewById(R.id.ad_layout);
		baiduAdView = new BaiduAdHolder(getActivity());

		RelativeLayout.LayoutParams adParentParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		adParentParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		if (!AdEnabledChecker.shouldHideAd(getActivity())) {
			adLayout.addView(baiduAdView.getAdView(), adParentParams);
		}
	}

	/**
	 * Each list gets a blank row at both ends; this padding is why showFilter and the focus
	 * listeners use index + 1 and the click handler stores row − 1. With no filter info the old
	 * adapters stay.
	 */
	private void initFilterData() {
		List<String> items;
		if (filterVideoType != null) {
			items = new ArrayList<String>();

			items.add("");
			for (int i = 0; i < filterRegion.size(); i++) {
				items.add(filterRegion.get(i).getTitle());
			}
			items.add("");

			filterRegionAdapter = new FilterListAdapter(getActivity(), items);
			
			filterRegionLv.setAdapter(filterRegionAdapter);
			items = new ArrayList<String>();

			items.add("");
			for (int i = 0; i < filterType.size(); i++) {
				items.add(filterType.get(i).getTitle());
			}
			items.add("");

			filterTypeAdapter = new FilterListAdapter(getActivity(), items);
			filterTypeLv.setAdapter(filterTypeAdapter);

			items = new ArrayList<String>();
			items.add("");
			for (int i = 0; i < filterYear.size(); i++) {
				items.add(filterYear.get(i).getTitle());
			}
			items.add("");

			filterYearAdapter = new FilterListAdapter(getActivity(), items);
			filterYearLv.setAdapter(filterYearAdapter);
					
		}
	}

	private void initFilterUi() {
		// Inflated once and reused by every popup showFilter creates, so listeners are attached
		// once.
		if (null == filterView) {
			// One third of the px420 dimension.
			filterTopSize = getActivity().getResources()
					.getDimensionPixelOffset(R.dimen.px420) / 3;
			// 初始化页面
			filterView = LayoutInflater.from(getActivity()).inflate(
					R.layout.vod_list_filter, null);
		
			filterRegionLv = (ListView) filterView
					.findViewById(R.id.vod_list_filter_region);
			
			// Left and right keys move between lists in the order region, type, year.
			filterRegionLv.setNextFocusRightId(R.id.vod_list_filter_type);
					filterTypeLv = (ListView) filterView
					.findViewById(R.id.vod_list_filter_type);
			
			filterTypeLv.setNextFocusRightId(R.id.vod_list_filter_year);
			filterTypeLv.setNextFocusLeftId(R.id.vod_list_filter_region);
					filterYearLv = (ListView) filterView
					.findViewById(R.id.vod_list_filter_year);

			filterYearLv.setNextFocusLeftId(R.id.vod_list_filter_type);
			// 添加控件监听器
			setFilterListener();
		}
	}

	private void initView() {

		vodMenuHint = (LinearLayout) view.findViewById(R.id.vod_list_menu_hint);
		vodMenuHint.setVisibility(View.VISIBLE);
		vodNameTv = (TextView) view.findViewById(R.id.vod_name);
		vodNameTv.setText(vodType.getTitle());

		resultTv = (TextView) view.findViewById(R.id.vod_list_result_tv);
		filmListGv = (GridView) view.findViewById(R.id.vod_list_gv);
		filmListGv.setNumColumns(BASE_GV_NUM);
		filmListGv.setSelected(false);
		filmListGv.setNextFocusLeftId(android.R.id.list);

		noResultLl = (LinearLayout) view.findViewById(R.id.vod_list_no_result_ll);
        update = (ImageButton) view.findViewById(R.id.vod_list_update_ib);

		// Created here, so the fetch and UI methods can run only after onCreateView.
		listVideoInfo = new ArrayList<VodItem>();

	}

	final void setControl(int page) {

		// Counts screens of two grid rows (12 items), not server pages: a count of 80 gives 7
		// screens, since 80 / 12 is 6 remainder 8, and page 1 gives screen 1.
		int size = BASE_GV_NUM * 2;
		int allPage = (count % size) == 0 ? count / size : (count / size + 1);
		int nowPage = (page % size) == 0 ? page / size : (page / size + 1);

		resultTv.setText(getString(R.string.vod_list_result01, typeTitle, count,
				nowPage, allPage));
	}

	/**
	 * 设置列表控件的监听器
	 */
	private void setListener() {
		filmListGv.setOnScrollListener(new AutoLoadListener());
		// Redraws the cells so their look follows the grid's focus.
		filmListGv.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (adapter != null) {
					filmListGv.invalidateViews();
				}
			}
		});

		filmListGv.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				boolean handled = false;
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP:
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						// Up on the top row (positions 0 to 5) shows the hint; returning false
						// still lets the grid move.
						int position = filmListGv.getSelectedItemPosition();

						if (position >= 0 && position < BASE_GV_NUM) {
							vodMenuHint.setVisibility(View.VISIBLE);
						}
					}
					break;
	
				default:
					break;
				}
	
				return handled;
			}
		});

		filmListGv
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The hint shows only when a first-row item is selected and has focus, and
						// is hidden otherwise. A new adapter reports its selection before its
						// cells exist, with no view.
						if (position >= 0 && position < BASE_GV_NUM
								&& view != null && view.isFocused()) {
							vodMenuHint.setVisibility(View.VISIBLE);
						} else {
							vodMenuHint.setVisibility(View.INVISIBLE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initData();
			}
		});
	}

	/**
	 * 
	 * <p>
	 * 设置筛选页面各控件的监听器
	 */
	private void setFilterListener() {
		// A click on the popup's background outside the lists closes it without applying the
		// choices.
		filterView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dismissFilter();
			}
		});
		filterRegionLv.setOnTouchListener(onFilterTouchListener);
		filterTypeLv.setOnTouchListener(onFilterTouchListener);
		filterYearLv.setOnTouchListener(onFilterTouchListener);

		filterRegionLv.setOnItemClickListener(onFilterItemClickListener);
		filterTypeLv.setOnItemClickListener(onFilterItemClickListener);
		filterYearLv.setOnItemClickListener(onFilterItemClickListener);

		filterRegionLv.setOnKeyListener(onFilterKeyListener);
		filterTypeLv.setOnKeyListener(onFilterKeyListener);
		filterYearLv.setOnKeyListener(onFilterKeyListener);

		// Gaining focus scrolls to the cached choice at index + 1; losing it returns to row 0, a
		// selection onFilterItemSelectedListener ignores because the list is no longer focused.
		filterRegionLv.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (null != filterRegionAdapter) {
					filterRegionLv.invalidateViews();
					if (hasFocus) {
						scrollToCachedRow(filterRegionLv, regionCacheIndex + 1);
					} else {
						filterRegionLv.setSelectionFromTop(0, 0);
					}
				}
			}
		});

		filterTypeLv.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (null != filterTypeAdapter) {
					filterTypeLv.invalidateViews();
					if (hasFocus) {
						scrollToCachedRow(filterTypeLv, typeCacheIndex + 1);
					} else {
						filterTypeLv.setSelectionFromTop(0, 0);
					}
				}
			}
		});

		filterYearLv.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (null != filterYearAdapter) {
					filterYearLv.invalidateViews();
					if (hasFocus) {
						scrollToCachedRow(filterYearLv, yearCacheIndex + 1);
					} else {
						filterYearLv.setSelectionFromTop(0, 0);
					}
				}
			}
		});

		filterRegionLv.setOnItemSelectedListener(onFilterItemSelectedListener);
		filterTypeLv.setOnItemSelectedListener(onFilterItemSelectedListener);
		filterYearLv.setOnItemSelectedListener(onFilterItemSelectedListener);

		filterTypeLv.setOnScrollListener(onFilterScrollLitener);

		filterRegionLv.setOnScrollListener(onFilterScrollLitener);

		filterYearLv.setOnScrollListener(onFilterScrollLitener);
	}

	/**
	 * 获得焦点的列表随后还会选中离原焦点最近的一行，所以已选的一行在那之后再滚到 filterTopSize
	 */
	private void scrollToCachedRow(final ListView lv, final int row) {
		lv.post(new Runnable() {
			@Override
			public void run() {
				lv.setSelectionFromTop(row, filterTopSize);
			}
		});
	}

	/**
	 * <p>
	 * 显示筛选页面
	 */
	private void showFilter() {
		// Starts from the applied choices, so closing with the menu key discards changes.
		regionCacheIndex = regionIndex;
		typeCacheIndex = typeIndex;
		yearCacheIndex = yearIndex;

		initFilterUi();
		initFilterData();

		// A new focusable popup each time; being focusable it receives keys itself, hence
		// onFilterKeyListener on the lists. It fills the width, is px560 tall and sits at the
		// bottom.
		popupWindow = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelOffset(R.dimen.px560),
				true);

		Drawable background = AppContext.getInstance().getPopupBackground();
		popupWindow.setBackgroundDrawable(background);

		popupWindow
				.showAtLocation(view, Gravity.BOTTOM, 0, 0);

		// Region takes focus first; each list puts its chosen row, index + 1, at filterTopSize.
		if (null != filterRegionLv) {
			filterRegionLv.requestFocus();
			filterRegionLv
					.setSelectionFromTop(regionCacheIndex + 1, filterTopSize);
		}
		if (null != filterTypeLv) {
			filterTypeLv.setSelectionFromTop(typeCacheIndex + 1, filterTopSize);
		}
		if (null != filterYearLv) {
			filterYearLv.setSelectionFromTop(yearCacheIndex + 1, filterTopSize);
		}

	}

	/**
	 * <p>
	 * 加载指定页的数据
	 * 
	 * @param page
	 *            ：页码
	 */
	final void turnPageInClassList(final int page) {
		// With pageCount 3, pages 2 and 3 load and the call after page 3 returns here.
		if (isTurnPage || curClassPage >= pageCount) {
			return;
		}

			AppLog.log("---hhh--- turnPage:" + page);
			// Kept so turnPageUi can restore the selection after the grid is refilled.
			lastPosition = filmListGv.getSelectedItemPosition();
			isTurnPage = true;

			DataLoader.loadNextPage(getActivity(), new DataLoader.Loader() {

				@Override
				public void load(boolean noNet) {
					if (resultState == RESULT_STATE_MENU) {
						getFilmsByMenuRun(page);
					} else {
						getFilmsByFilterRun(page);
					}
				}

			}, new DataLoader.Updater() {

				@Override
				public void update() {
					turnPageUi();
				}
			});

	}

	/**
	 * <p>
	 * 翻页后的显示
	 */
	final void turnPageUi() {

		// Cleared first so a later page can still be requested after this one failed.
		isTurnPage = false;

		if (null != videoInfoList && !TimeUtils.isEmpty(videoInfoList.getItems())) {
			
			
			filmListGv.setSelection(lastPosition);
			filmListGv.requestFocus();
			
			if (null != adapter) {

				// The existing adapter gets the extended list and restored position instead of
				// being replaced.
				adapter.refresh(listVideoInfo, lastPosition);
			}
			
			
		} else {
			// A null response or empty page shows a toast; listVideoInfo keeps its items.
			AppContext.getInstance().showToast(R.string.vod_data_update_error);
		}
	}

	public int getClassPosition() {
		return mClassPosition;
	}

	public boolean hasData() {
		return adapter != null && !TimeUtils.isEmpty(listVideoInfo);
	}

	/**
	 * Used at creation, by the refresh button and by setClassPositon: the fetch step loads filter
	 * options, the menu list when still empty, then the current page by the path resultState
	 * names; the UI step redraws the grid and passes the menu on.
	 */
	public void initData() {
		noResultLl.setVisibility(View.GONE);
		DataLoader.loadData(getActivity(), new DataLoader.Loader() {

			@Override
			public void load(boolean noNet) {
				getFilterRun();
				if (vodType != null) {
					if (TimeUtils.isEmpty(vodMenuList)) {
						getMenuRun();
					}
					// 刷新时重新加载当前显示的结果：筛选结果按筛选条件，否则按分类
					if (resultState == RESULT_STATE_FILTER) {
						getFilmsByFilterRun(curClassPage);
					} else {
						getFilmsByMenuRun(curClassPage);
					}
				}
			}

		}, new DataLoader.Updater() {

			@Override
			public void update() {
				getListUI();
				getMenuUi();
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		// A saved position replaces the one from setArguments.
		if (savedInstanceState != null) {
			mClassPosition = savedInstanceState.getInt(getKey());
		}

		instance = this;

		// vodType comes from the intent's vod_menu extra; without it no data is loaded.
		view = inflater.inflate(R.layout.vod_list, null);

		vodType = (VodTypeInfo) getActivity().getIntent().getSerializableExtra(
				"vod_menu");

		initView();

		setListener();

		if (vodType != null) {
			initData();
		}
		
		initAd();
		return view;
	}

	@Override
	public void onDestroy() {
		if (baiduAdView != null) {
			baiduAdView.destroyAd();
		}

		super.onDestroy();
	}

	/**
	 * Centre applies the filter only while the popup shows, yet is reported handled in every case;
	 * keys other than menu and centre return false.
	 */
	public boolean onKeyDonw(int keyCode, KeyEvent event) {

		AppLog.log("keyCode=" + keyCode);

		boolean handled = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			if (popupWindow != null && popupWindow.isShowing()) {
				dismissFilter();			
				
			} else {
				showFilter();
			}
			handled = true;
			break;

		case KeyEvent.KEYCODE_DPAD_CENTER:
			if (popupWindow != null && popupWindow.isShowing()) {
				doFilter();
			}
			handled = true;
			break;

		default:
			handled = false;
			break;
		}

		return handled;
	}

	@Override
	public void onPause() {
		super.onPause();
		
		// Pairs with the page start in onResume, both named by the class's simple name.
		MobclickAgent.onPageEnd(getClass().getSimpleName());

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(getKey(), mClassPosition);
	}

	@Override
	public void setArguments(Bundle args) {
		// args must not be null; setRetainInstance keeps this instance and its fields across
		// configuration changes.
		mClassPosition = args.getInt(getKey());

		setRetainInstance(true);
		super.setArguments(args);
	}

	public void setClassPositon(int classPositon) {

		// Reloads only when the class actually changes. It resets the result state, paging, the
		// results, the filter options and the live filter indices before loading.
		if (mClassPosition != classPositon) {
			mClassPosition = classPositon;
			resultState = RESULT_STATE_MENU;

			curClassPage = 1;
			lastPosition = 0;

			listVideoInfo.clear();

			// getFilterRun refills these during the reload.
			filterType.clear();
			filterRegion.clear();
			filterYear.clear();

			typeIndex = 0;
			regionIndex = 0;
			yearIndex = 0;

			initData();
		}
	}

	public void showMenuHint() {
		if (vodMenuHint.getVisibility() == View.INVISIBLE
				|| vodMenuHint.getVisibility() == View.GONE) {
			vodMenuHint.setVisibility(View.VISIBLE);
		}
	}
}
