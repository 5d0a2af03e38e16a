/*
 * Runs a full-screen popup for choosing a playback source and an episode, then calls the owning
 * FilminfoLayout's forcePlay with the source index and a 1-based episode number. Episodes are
 * grouped in blocks of 10: a class grid labels each block with its range, and an index grid lists
 * the titles of the block in curJujiShowClass, while curJujiPlayClass and curJujiPlayIndex locate
 * curJuji. The constructor lays out views and builds the block labels, tryShow opens the popup and
 * sets source and episode, and show creates the adapters once and calls updateData to recompute
 * block state from curJuji.
 */
package com.dornenor.yhmedia.ui.vodinfo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratatix.vod.bean.VodEpisode;
import com.dratatix.vod.bean.VodSource;
import com.dratatix.yhmedia.AppContext;
import com.dratatix.yhmedia.adapter.JujiClassAdapter;
import com.dratatix.yhmedia.adapter.JujiIndexAdapter;
import com.dratatix.yhmedia.adapter.SourceAdapter;
import com.dratatix.yhmedia.util.TimeUtils;
import com.ysb.dornenor.R;
import com.dornenor.yhmedia.activity.vodinfo.VodInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class JujiAndSource {
	/**
	 * Episodes per block; block k holds 0-based episode indexes 10k to 10k+9.
	 */
	private static final int BASE_JUJI_INDEX_COUNT = 10;
	/**
	 * Cells per screen width: a column is trueWidth / 6 wide, and the class scroller moves one
	 * trueWidth for every 6 blocks.
	 */
	private static final int BASE_SOURCE_COUNT = 6;

	private final VodInfoActivity activity;
	FilminfoLayout layout;
	private View layoutView;

	private PopupWindow popupWindow;

	// 剧集数据
	private List<String> jujiClassList = new ArrayList<String>();
	// 当前影片的剧集索引信息
	private List<String> jujiIndexList = new ArrayList<String>();

	// 布局参数
	private int screenWidth;
	/**
	 * Screen width minus the space_pad_max padding on both sides; the width of one page of six
	 * cells.
	 */
	int trueWidth;

	// 控件
	private TextView filmNameTv;
	HorizontalScrollView sourceHs;
	GridView sourceGv;
	HorizontalScrollView jujiClassHs;
	GridView jujiClassGv;
	GridView jujiIndexGv;
	TextView jujiintro;

	// 数据适配器
	SourceAdapter sourceAdapter;
	private JujiClassAdapter jujiClassAdapter;
	private JujiIndexAdapter jujiIndexAdapter;

	// 构造函数数据
	private String filmName;
	List<VodSource> sourceList;
	List<VodEpisode> jujiList;
	private boolean isOrderRise;

	/**
	 * Index into sourceList of the selected source.
	 */
	int curSource = 0;
	/**
	 * 1-based episode number as passed to forcePlay; 0 or less maps to block 0, item 0.
	 */
	int curJuji = 0;
	// 当前剧集类别
	private int curJujiPlayClass = 0;
	/**
	 * Block currently listed in the index grid; may differ from curJujiPlayClass while the user
	 * browses.
	 */
	int curJujiShowClass = 0;
	// 当前剧集的索引
	int curJujiPlayIndex = 0;

	/**
	 * SHOW_JUJI moves focus into the index grid and scrolls the class row to the shown block;
	 * block 7 gives 7 / 6 = 1, a shift of one trueWidth.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SHOW_JUJI:
					jujiIndexGv.requestFocus();
					jujiClassGv.setSelection(curJujiShowClass);
					jujiClassHs.scrollTo(
							trueWidth * (curJujiShowClass / BASE_SOURCE_COUNT), 0);
					break;

				default:
					break;
			}
		}
	};

	private static final int SHOW_JUJI = 1001;
	/**
	 * Index grid selection at key press and at release; equal values mean the grid did not move,
	 * so the key hit an edge.
	 */
	int downPos = 0;
	int upPos = 0;

	/**
	 * Out-of-range source and episode values fall back to 0; filmName is stored before initView
	 * displays it, and initView must precede initData, which sizes the class grid.
	 */
	public JujiAndSource(final VodInfoActivity activity,
						 FilminfoLayout layout, String filmName,
						 List<VodSource> sourceList, int curSource,
						 List<VodEpisode> jujiList,
						 int curJuji, boolean isOrderRise) {
		super();
		this.activity = activity;
		this.layout = layout;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.screenWidth = dm.widthPixels;
		this.trueWidth = screenWidth
				- activity.getResources().getDimensionPixelOffset(
				R.dimen.space_pad_max)
				* 2;
		this.filmName = filmName;
		this.isOrderRise = isOrderRise;
		this.curSource = TimeUtils.isValidIndex(sourceList, curSource) ? curSource
				: 0;
		this.curJuji = TimeUtils.isValidIndex(jujiList, curJuji) ? curJuji : 0;
		initView();
		initData(sourceList, jujiList);
	}

	/**
	 * 分集所代表的含义
	 */
	private void addClassList() {
		// With no episodes the old labels are kept and nothing is added.
		if (TimeUtils.isEmpty(jujiList)) {
			return;
		}
		jujiClassList.clear();
		// Block count rounds up: 23 episodes give 23 / 10 + 1 = 3 blocks.
		int jujiClassNum = jujiList.size() % BASE_JUJI_INDEX_COUNT == 0 ? jujiList
				.size() / BASE_JUJI_INDEX_COUNT
				: jujiList.size() / BASE_JUJI_INDEX_COUNT + 1;
		if (isOrderRise) {
			addClassListRise(jujiClassNum);
		} else {
			addClassListDrop(jujiClassNum);
		}
	}

	/**
	 * 降序排序
	 */
	private void addClassListDrop(int jujiClassNum) {
		// A single episode gets one fixed label instead of a number.
		if (jujiList.size() == 1) {
			jujiClassList.add(activity
					.getString(R.string.vod_info_only_one_juji));
			return;
		}
		for (int i = 0; i < jujiClassNum; i++) {
			// Counts down from the last episode: 23 episodes give "23-14", "13-4" and "3-1"; the
			// last block always ends at 1.
			int minRange = jujiList.size() - i * BASE_JUJI_INDEX_COUNT;
			int maxRange = i == jujiClassNum - 1 ? 1 : minRange
					- BASE_JUJI_INDEX_COUNT + 1;
			jujiClassList.add(minRange == maxRange ? minRange + ""
					: minRange + "-" + maxRange);
		}
	}

	/**
	 * 升序排序
	 */
	private void addClassListRise(int jujiClassNum) {
		if (jujiList.size() == 1) {
			jujiClassList.add(activity
					.getString(R.string.vod_info_only_one_juji));
			return;
		}
		for (int i = 0; i < jujiClassNum; i++) {
			// 23 episodes give "1-10", "11-20" and "21-23"; with 21 episodes the last block holds
			// one episode and is labelled "21".
			int minRange = i * BASE_JUJI_INDEX_COUNT + 1;
			int maxRange = i == jujiClassNum - 1 ? jujiList.size() : minRange
					+ BASE_JUJI_INDEX_COUNT - 1;
			jujiClassList.add(minRange == maxRange ? minRange + ""
					: minRange + "-" + maxRange);
		}
	}

	private void initData(List<VodSource> sourceList,
						  List<VodEpisode> jujiList) {
		// Null lists become empty ones, so later size and index checks work.
		this.sourceList = sourceList == null ? new ArrayList<VodSource>()
				: sourceList;
		this.jujiList = jujiList == null ? new ArrayList<VodEpisode>()
				: jujiList;
		addClassList();
		// Maps the 1-based curJuji to block and item: episode 20 has 20 % 10 == 0, so block 20 /
		// 10 - 1 = 1 and item 9; episode 23 gives block 2 and item 23 % 10 - 1 = 2.
		curJujiPlayClass = curJuji <= 0 ? 0 : curJuji
				% BASE_JUJI_INDEX_COUNT == 0 ? curJuji / BASE_JUJI_INDEX_COUNT
				- 1 : curJuji / BASE_JUJI_INDEX_COUNT;
		curJujiShowClass = curJujiPlayClass;
		curJujiPlayIndex = curJuji <= 0 ? 0 : curJuji
				% BASE_JUJI_INDEX_COUNT == 0 ? BASE_JUJI_INDEX_COUNT - 1
				: curJuji % BASE_JUJI_INDEX_COUNT - 1;
		updateJujiIndex();
		initGv(jujiClassGv, jujiClassList.size());
	}

	private void initGv(GridView gridView, int num) {
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// Columns are fixed at a sixth of trueWidth and the grid is as wide as all of them, so
		// more than 6 blocks overflow into the enclosing HorizontalScrollView.
		int width = trueWidth / BASE_SOURCE_COUNT;
		params.width = width * num;
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setNumColumns(num);
		gridView.setColumnWidth(width);
		gridView.setLayoutParams(params);
	}

	private void initView() {
		layoutView = LayoutInflater.from(activity).inflate(
				R.layout.vod_info_juji_source, null);
		filmNameTv = (TextView) layoutView
				.findViewById(R.id.vod_info_choise_filmname);
		filmNameTv.setText(filmName);
		sourceHs = (HorizontalScrollView) layoutView
				.findViewById(R.id.vod_info_source_hs);
		sourceGv = (GridView) layoutView.findViewById(R.id.vod_info_source_gv);
		// Up, left and right point back to the grid itself, keeping focus on the popup's grids;
		// down chains source, class and index grids.
		sourceGv.setNextFocusDownId(R.id.vod_info_juji_class_gv);
		sourceGv.setNextFocusUpId(R.id.vod_info_source_gv);
		sourceGv.setNextFocusRightId(R.id.vod_info_source_gv);
		sourceGv.setNextFocusLeftId(R.id.vod_info_source_gv);
		jujiClassGv = (GridView) layoutView
				.findViewById(R.id.vod_info_juji_class_gv);
		jujiClassGv.setNextFocusUpId(R.id.vod_info_source_gv);
		jujiClassGv.setNextFocusDownId(R.id.vod_info_juji_index_gv);
		jujiClassGv.setNextFocusRightId(R.id.vod_info_juji_class_gv);
		jujiClassGv.setNextFocusLeftId(R.id.vod_info_juji_class_gv);
		jujiClassHs = (HorizontalScrollView) layoutView
				.findViewById(R.id.vod_info_juji_hs);
		jujiIndexGv = (GridView) layoutView
				.findViewById(R.id.vod_info_juji_index_gv);
		jujiIndexGv.setNextFocusUpId(R.id.vod_info_juji_class_gv);
		jujiIndexGv.setNextFocusDownId(R.id.vod_info_juji_index_gv);
		jujiIndexGv.setNextFocusRightId(R.id.vod_info_juji_index_gv);
		jujiIndexGv.setNextFocusLeftId(R.id.vod_info_juji_index_gv);
		jujiintro = (TextView) layoutView.findViewById(R.id.vod_info_juji_intro);

		jujiIndexGv.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					downPos = jujiIndexGv.getSelectedItemPosition();
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					upPos = jujiIndexGv.getSelectedItemPosition();
					switch (keyCode) {
						case KeyEvent.KEYCODE_DPAD_LEFT:
							// Left at item 5 moves to item 4, and right at item 4 moves to item 5
							// when it exists, carrying focus across the two halves of a block.
							if (downPos == 5 && downPos == upPos) {
								jujiIndexGv.setSelection(4);
							} else if (downPos == 0 && downPos == upPos) {
								// Left at a block's first item shows the previous block and
								// selects item 9, which exists because every block before the last
								// is full; at block 0 the key is consumed.
								if (curJujiShowClass != 0) {
									curJujiShowClass--;
									updateJujiIndex();
									jujiClassHs.scrollTo(trueWidth
											* (curJujiShowClass / BASE_SOURCE_COUNT), 0);
									jujiIndexGv.setSelection(9);
								} else {
									return true;
								}
							}
							break;
						case KeyEvent.KEYCODE_DPAD_RIGHT:
							if (downPos == 4 && downPos == upPos) {
								if (jujiIndexGv.getCount() > 5) {
									jujiIndexGv.setSelection(5);
								}
							} else if (downPos == 9 && downPos == upPos) {
								// Right at item 9 shows the next block, if any, and selects its
								// first item.
								if (jujiClassGv.getCount() - 1 > curJujiShowClass) {
									curJujiShowClass++;
									updateJujiIndex();
									jujiClassHs.scrollTo(trueWidth
											* (curJujiShowClass / BASE_SOURCE_COUNT), 0);
									jujiIndexGv.setSelection(0);
								}
							}
							break;
						default:
							break;
					}
				}
				// All other keys fall through to the grid's own handling.
				return false;
			}
		});

		sourceGv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Plays the chosen source with the current episode, closing the popup first.
				curSource = position;
				popupWindow.dismiss();
				layout.forcePlay(curSource, curJuji);
			}
		});
		sourceGv.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				sourceGv.setSelection(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		sourceGv.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// The current source is selected and highlighted on focus, falling back to 0;
					// -1 clears the highlight on blur.
					int position = TimeUtils.isValidIndex(sourceList, curSource) ? curSource
							: 0;
					sourceGv.setSelection(position);
					if (sourceAdapter != null) {
						sourceAdapter.setSelectedSource(position);
					}
				} else {
					if (sourceAdapter != null) {
						sourceAdapter.setSelectedSource(-1);
					}
				}
			}
		});
		jujiClassGv.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// Scrolls so the selected block's page of six stays visible.
				jujiClassHs.scrollTo(trueWidth * (position / BASE_SOURCE_COUNT), 0);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		jujiClassGv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// 显示对应的剧集索引信息
				curJujiShowClass = position;
				// Refilled before focusing so the index grid already lists the clicked block.
				updateJujiIndex();
				jujiIndexGv.requestFocus();
				jujiIndexGv.setSelection(0);
			}
		});
		jujiClassGv.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Entering the class grid returns to the playing episode's block, discarding
					// any browsing done in the index grid.
					curJujiShowClass = curJujiPlayClass;
					updateJujiIndex();
				} else {
					// Needs jujiClassAdapter, which show creates.
					jujiClassAdapter.setSelectedClass(-1);
				}
			}
		});
		jujiIndexGv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// The episode number (1-based) is block times 10 plus the grid position plus 1,
				// e.g. block 2, item 3 gives 24.
				curJuji = curJujiShowClass * BASE_JUJI_INDEX_COUNT + position + 1;
				popupWindow.dismiss();
				// The new curJuji is kept, so a later source click replays this episode.
				layout.forcePlay(curSource, curJuji);
			}
		});
		jujiIndexGv.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// Same block-times-10 mapping as a click, but 0-based, indexing jujiList directly.
				int episodeIndex = curJujiShowClass * BASE_JUJI_INDEX_COUNT + position;
				try {

					jujiintro.setText(jujiList.get(episodeIndex).getTitle() + ":" + jujiList.get(episodeIndex).getIntro());

				} catch (Exception e) {
					// If building the title and intro throws, only the title is shown, and only
					// for an in-range index; otherwise the text stays.
					if (episodeIndex < jujiList.size()) {
						jujiintro.setText(jujiList.get(episodeIndex).getTitle());
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	final void show() {
		// Adapters are created on the first call and reused; later calls only refresh data and
		// positions.
		if (sourceAdapter == null) {
			sourceAdapter = new SourceAdapter(activity, sourceGv, sourceList,
					trueWidth / BASE_SOURCE_COUNT, (int) (sourceGv.getHeight() / 1.2));
			sourceGv.setAdapter(sourceAdapter);
		}
		if (jujiClassAdapter == null) {
			jujiClassAdapter = new JujiClassAdapter(activity, jujiClassGv,
					jujiClassList);
			jujiClassGv.setAdapter(jujiClassAdapter);
		}
		if (jujiIndexAdapter == null) {
			jujiIndexAdapter = new JujiIndexAdapter(activity, jujiIndexGv,
					jujiIndexList);
			jujiIndexGv.setAdapter(jujiIndexAdapter);
		}
		updateData();
		sourceGv.requestFocus();
		jujiClassGv.setSelection(curJujiShowClass);
		jujiClassHs.scrollTo(trueWidth * (curJujiShowClass / BASE_SOURCE_COUNT), 0);
	}

	/**
	 * 根据集数更新选集界面
	 */
	final void updateData() {
		// Recomputes from curJuji, which tryShow or an episode click may have changed; episode 10
		// gives block 0, item 9, and 0 or less gives block 0, item 0.
		curJujiPlayClass = curJuji <= 0 ? 0 : curJuji
				% BASE_JUJI_INDEX_COUNT == 0 ? curJuji / BASE_JUJI_INDEX_COUNT
				- 1 : curJuji / BASE_JUJI_INDEX_COUNT;
		curJujiPlayIndex = curJuji > 0 ? curJuji
				% BASE_JUJI_INDEX_COUNT == 0 ? BASE_JUJI_INDEX_COUNT - 1
				: curJuji % BASE_JUJI_INDEX_COUNT - 1 : 0;
		curJujiShowClass = curJujiPlayClass;
		if (jujiClassAdapter != null) {
			jujiClassAdapter.setSelectedClass(curJujiPlayClass);
		}
		updateJujiIndex();
	}

	/**
	 * 更新剧集索引
	 */
	final void updateJujiIndex() {
		jujiIndexList.clear();
		// Takes up to 10 titles from block times 10, stopping at the end of jujiList: with 23
		// episodes, block 2 lists indexes 20 to 22.
		for (int i = curJujiShowClass * BASE_JUJI_INDEX_COUNT; i < (curJujiShowClass + 1)
				* BASE_JUJI_INDEX_COUNT && TimeUtils.isValidIndex(jujiList, i); i++) {
			jujiIndexList.add(jujiList.get(i).getTitle());
		}
		if (jujiIndexAdapter != null) {
			jujiIndexAdapter
					.setData(
							jujiIndexList,
							curJujiPlayClass == curJujiShowClass ? curJujiPlayIndex
									: -1);
		}
	}

	public boolean isShowing() {
		// False before the first tryShow.
		return popupWindow != null && popupWindow.isShowing();
	}

	public void tryDismiss() {
		if (isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void tryShow(int source, int juji) {
		if (layoutView != null) {
			// A new focusable popup is created on every call; the block fields follow the new
			// curJuji only once updateData runs.
			popupWindow = new PopupWindow(layoutView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			popupWindow.setBackgroundDrawable(AppContext.getInstance()
					.getPopupBackground());
			popupWindow.showAtLocation(activity.getParentView(),
					Gravity.BOTTOM, 0, 0);
			curSource = source;
			curJuji = juji;
			// SHOW_JUJI runs 300 ms later on the main looper.
			handler.sendEmptyMessageDelayed(SHOW_JUJI, 300);
		}
	}
}
