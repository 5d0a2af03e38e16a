/*
 * Builds the category menu of the video-on-demand screen as a list. Row 0 opens search, and the
 * following rows are the category names passed to setVodMenuList, or a single "all" row when that
 * list is empty. The position field holds the highlighted row, which ColorAdapter paints in a
 * custom color while every other row stays white. A click on a category row tells the hosting
 * VodFragmentChangeActivity's VodFragment which class index to show, and creates and switches in a
 * new VodFragment when none is displayed. No rows appear until setVodMenuList has built the
 * adapter.
 */
package com.dornenor.yhmedia.fragment.vodlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dratatix.vod.bean.VodMenuItem;
import com.dratatix.yhmedia.AppContext;
import com.dratatix.yhmedia.util.TimeUtils;
import com.ysb.dornenor.R;
import com.dornenor.yhmedia.activity.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class VodMenuFragment extends ListFragment {
	protected List<VodMenuItem> vodMenuList;
	/**
	 * Highlighted list row, counted with the search row at 0; it starts at 1, the first category.
	 */
	int position = 1;
	ListView menuList;
	/**
	 * Set to the newest fragment each time onCreateView runs, so other code can reach the live
	 * menu.
	 */
	public static VodMenuFragment instance;
	protected ColorAdapter colorAdapter;

	/**
	 * Row labels in display order: index i+1 holds category i, which is why a click subtracts one
	 * to get the class index.
	 */
	private ArrayList<String> getData() {
		ArrayList<String> dataList = new ArrayList<String>();
		dataList.add(getString(R.string.vod_list_turn_search));
		if (TimeUtils.isEmpty(vodMenuList)) {
			dataList.add(getString(R.string.vod_filter_all));
		} else {
			for (int i = 0; i < vodMenuList.size(); i++) {
				dataList.add(vodMenuList.get(i).getName());
			}
		}
		return dataList;
	}

	private void setAdapter() {
		colorAdapter = new ColorAdapter(getActivity(), getData());
		setListAdapter(colorAdapter);
	}

	/**
	 * Does nothing when the fragment is detached or when the host activity cannot swap content.
	 */
	private void switchFragment(Fragment fragment) {
		if (getActivity() == null)
			return;

		if (getActivity() instanceof VodFragmentChangeActivity) {
			VodFragmentChangeActivity fca = (VodFragmentChangeActivity) getActivity();
			fca.switchContent(fragment);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Display display = ((WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		final int screenHeight = display.getHeight();
		instance = VodMenuFragment.this;
		menuList = (ListView) inflater.inflate(R.layout.menu_list, null);
		menuList.setNextFocusRightId(R.id.vod_list_gv);

		menuList.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Only records the row; the colors repaint when the adapter is next notified, as
				// in requestFocus or a click.
				setPosition(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				setPosition(0);
			}
		});
		menuList.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean focus) {
				if (focus) {
					FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) menuList
							.getLayoutParams();
					// The width scales with screen height against a 1080 baseline: a height of
					// 1080 gives 200 px, and 720 gives 720*200/1080 = 133 after integer division.
					lp.width = screenHeight * 200 / 1080;
					menuList.setLayoutParams(lp);
					menuList.bringToFront();
				}
			}
		});

		return menuList;
	}

	public boolean onKeyDonw(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		if (position == 0) {
			startActivity(new Intent(AppContext.getInstance(), SearchActivity.class));
		} else {
			// The local position becomes the class index while the field keeps the clicked row:
			// clicking row 3 gives class 2 and highlights row 3.
			position = position - 1;
			this.position = position + 1;
			colorAdapter.notifyDataSetChanged();
			Fragment fragment;
			if (this.getActivity() == null)
				return;

			FragmentActivity activity = this.getActivity();
			if (!(activity != null && activity instanceof VodFragmentChangeActivity))
				return;

			VodFragmentChangeActivity va = (VodFragmentChangeActivity) activity;
			// An existing VodFragment is retargeted in place, so only a click with no VodFragment
			// showing reaches switchFragment.
			VodFragment vf = null;
			if (va != null && va.getContentFragment() != null
					&& va.getContentFragment() instanceof VodFragment) {
				vf = (VodFragment) va.getContentFragment();
			}

			if (vf == null) {
				vf = new VodFragment();
				Bundle bundle = new Bundle();
				bundle.putInt(VodFragment.getKey(), position);
				vf.setArguments(bundle);
				fragment = vf;
			} else {
				// already showing this class with data: nothing to reload
				if (vf.getClassPosition() == position && vf.hasData()) {
				} else {
					vf.setClassPositon(position);
				}
				return;
			}

			switchFragment(fragment);
		}
	}

	class ColorAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<String> list;

		public ColorAdapter(Activity context, List<String> list) {
			this.inflater = LayoutInflater.from(context);
			this.list = list;
		}

		@Override
		public int getCount() {
			if (TimeUtils.isEmpty(list)) {
				return 0;
			} else {
				return list.size();
			}
		}

		@Override
		public String getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.menu_list_item, null);
				holder = new ViewHolder();
				holder.tv = (TextView) convertView
						.findViewById(R.id.menu_list_item_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tv.setText(this.list.get(position));

			// The row whose index equals the outer position field gets the highlight color.
			holder.tv
					.setTextColor(position == VodMenuFragment.this.position ? getActivity()
							.getResources().getColor(R.color.zidingyi_color)
							: Color.WHITE);

			return convertView;
		}

		class ViewHolder {
			TextView tv;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Notifying reruns getView, so a highlight changed by selection shows once the menu takes
	 * focus.
	 */
	public void requestFocus() {
		if (menuList != null) {
			menuList.bringToFront();
			menuList.requestFocus();
			if (colorAdapter != null) {
				colorAdapter.notifyDataSetChanged();
			}
		}
	}

	public void setPosition(int newpos) {
		if (position != newpos) {
			position = newpos;
		}
	}

	public void setVodMenuList(List<VodMenuItem> vodMenuList) {
		this.vodMenuList = vodMenuList;
		// Replaces the adapter and rebuilds every row; the highlighted position is kept.
		setAdapter();
	}
}
