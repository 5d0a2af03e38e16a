/*
 * Builds the applications page of the home screen: a horizontal strip of ten tiles where tile 0
 * opens the full app list and tiles 1 to 9 are user-chosen shortcut slots. Slot contents are
 * stored in LocalAppDatabase and mirrored in topApps, which initViews reads to draw each tile's
 * icon and label. Clicking a filled slot launches its app. Clicking an empty slot, or pressing
 * MENU on slots 1 to 9, opens a popup of device apps; the choice is stored, then the tiles are
 * redrawn. The owner calls init once before showing getView.
 */
package com.dornenor.yhmedia.ui.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratatix.yhmedia.utils.AppInfo;
import com.dratatix.yhmedia.utils.AppLauncher;
import com.dratatix.yhmedia.utils.AppQuery;
import com.ysb.dornenor.R;
import com.dornenor.yhmedia.activity.database.AppChooseListAdapter;
import com.dornenor.yhmedia.activity.database.LocalAppDatabase;
import com.dornenor.yhmedia.activity.home.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class AppLayout implements OnFocusChangeListener, OnClickListener,OnKeyListener {

	
	private HomeActivity activity;
	private HorizontalScrollView view;

	/**
	 * Last value from getRandomValue, 0 to 4, used as an index into imgres.
	 */
	private int random = 0;
	/**
	 * Slot of the tile last clicked or given MENU; checkApp and the popup read it, so it must be
	 * set before either runs.
	 */
	int position = 0; 


	/**
	 * The four arrays are parallel: index i holds tile set_i, its icon holder, its background and
	 * its label.
	 */
	private FrameLayout[] set_frg = new FrameLayout[10];
	private ImageView[] set_iv = new ImageView[10];
	private ImageView[] set_bgf = new ImageView[10];
	private TextView[] set_tv = new TextView[10];


	private ListView popList;
	private TextView popName;

	PopupWindow popupWindow;
	LocalAppDatabase mOpdb;
	ArrayList<AppInfo> mDeviceApp;
	/**
	 * Shortcut apps keyed by slot as loaded from LocalAppDatabase; a missing key means an empty
	 * slot.
	 */
	HashMap<Integer, AppInfo> topApps;

	public AppLayout(HomeActivity activity) {
		this.activity = activity;
		view = (HorizontalScrollView) LayoutInflater.from(activity).inflate(R.layout.home_layout05_application, null);
		
		popupWindow =new PopupWindow(activity);
		mOpdb =new LocalAppDatabase(activity);
		topApps =mOpdb.queryTopApps();
		
	}
	 /**
	  * Launches the app stored for the current slot, or opens the chooser when the slot is empty.
	  */
	 private void checkApp() {
			if(topApps.get(position)!=null){
				AppLauncher.launch(activity,topApps.get(position).getPackageName());
			}else{
				showAddAppPop4s();
			}		
		}
	 
	 /**
	  * nextInt(5) yields 0 to 4, exactly the indexes of the five-entry imgres.
	  */
	 private int getRandomValue() {
		Random r = new Random();
		this.random = r.nextInt(5);
		return this.random;
	}

	/**
	 * Looks up the ten tiles and fills their icons and labels from topApps. The popup calls it
	 * again after each change to redraw, which also rebuilds allFrames.
	 */
	final void initViews() {
		set_frg[0] = (FrameLayout) view.findViewById(R.id.set_0);
		set_frg[1] = (FrameLayout) view.findViewById(R.id.set_1);
		set_frg[2] = (FrameLayout) view.findViewById(R.id.set_2);
		set_frg[3] = (FrameLayout) view.findViewById(R.id.set_3);
		set_frg[4] = (FrameLayout) view.findViewById(R.id.set_4);
		set_frg[5] = (FrameLayout) view.findViewById(R.id.set_5);
		set_frg[6] = (FrameLayout) view.findViewById(R.id.set_6);
		set_frg[7] = (FrameLayout) view.findViewById(R.id.set_7);
		set_frg[8] = (FrameLayout) view.findViewById(R.id.set_8);
		set_frg[9] = (FrameLayout) view.findViewById(R.id.set_9);

		// Up focus from the even-index tiles goes to the navigation tab item.
		set_frg[0].setNextFocusUpId(R.id.app_navigation_application);
		set_frg[2].setNextFocusUpId(R.id.app_navigation_application);
		set_frg[4].setNextFocusUpId(R.id.app_navigation_application);
		set_frg[6].setNextFocusUpId(R.id.app_navigation_application);
		set_frg[8].setNextFocusUpId(R.id.app_navigation_application);

		set_iv[0] = (ImageView) view.findViewById(R.id.set_0_iv);
		set_iv[1] = (ImageView) view.findViewById(R.id.set_1_iv);
		set_iv[2] = (ImageView) view.findViewById(R.id.set_2_iv);
		set_iv[3] = (ImageView) view.findViewById(R.id.set_3_iv);
		set_iv[4] = (ImageView) view.findViewById(R.id.set_4_iv);
		set_iv[5] = (ImageView) view.findViewById(R.id.set_5_iv);
		set_iv[6] = (ImageView) view.findViewById(R.id.set_6_iv);
		set_iv[7] = (ImageView) view.findViewById(R.id.set_7_iv);
		set_iv[8] = (ImageView) view.findViewById(R.id.set_8_iv);
		set_iv[9] = (ImageView) view.findViewById(R.id.set_9_iv);

		set_bgf[0] = (ImageView) view.findViewById(R.id.set_0_bgf);
		set_bgf[1] = (ImageView) view.findViewById(R.id.set_1_bgf);
		set_bgf[2] = (ImageView) view.findViewById(R.id.set_2_bgf);
		set_bgf[3] = (ImageView) view.findViewById(R.id.set_3_bgf);
		set_bgf[4] = (ImageView) view.findViewById(R.id.set_4_bgf);
		set_bgf[5] = (ImageView) view.findViewById(R.id.set_5_bgf);
		set_bgf[6] = (ImageView) view.findViewById(R.id.set_6_bgf);
		set_bgf[7] = (ImageView) view.findViewById(R.id.set_7_bgf);
		set_bgf[8] = (ImageView) view.findViewById(R.id.set_8_bgf);
		set_bgf[9] = (ImageView) view.findViewById(R.id.set_9_bgf);

		set_tv[0] = (TextView) view.findViewById(R.id.set_0_tv);
		set_tv[1] = (TextView) view.findViewById(R.id.set_1_tv);
		set_tv[2] = (TextView) view.findViewById(R.id.set_2_tv);
		set_tv[3] = (TextView) view.findViewById(R.id.set_3_tv);
		set_tv[4] = (TextView) view.findViewById(R.id.set_4_tv);
		set_tv[5] = (TextView) view.findViewById(R.id.set_5_tv);
		set_tv[6] = (TextView) view.findViewById(R.id.set_6_tv);
		set_tv[7] = (TextView) view.findViewById(R.id.set_7_tv);
		set_tv[8] = (TextView) view.findViewById(R.id.set_8_tv);
		set_tv[9] = (TextView) view.findViewById(R.id.set_9_tv);
		
		allFrames =new ArrayList<View>();
				
		for (int i = 0; i < set_frg.length; i++) {
			allFrames.add(set_frg[i]);
			// Tile 0 is always the fixed entry to the full app list, never a shortcut.
			if (i == 0) {
				set_bgf[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.set_other));
				set_tv[i].setText(R.string.setting_all);
			}else{
				if(topApps!=null && topApps.get(i)!=null){
					set_bgf[i].setImageDrawable(topApps.get(i).getIcon());
					set_tv[i].setText(topApps.get(i).getName());
				}else{
					// An empty slot shows the add-app icon and prompt.
					set_bgf[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.add_apps));
					set_tv[i].setText(R.string.c_app_s2);
				}
			}
		}

	}

	private void setLiteners() {
		for (int i = 0; i < set_frg.length; i++) {
			set_frg[i].setOnFocusChangeListener(this);
			set_frg[i].setOnClickListener(this);
			set_frg[i].setOnKeyListener(this);
		}
	}

	/**
	 * Maps a tile id to its slot: set_1 to set_9 give 1 to 9, and set_0 or any other id gives 0.
	 */
	public int Getpos(int id) {

		int setpos = 0;

		switch (id) {
		case R.id.set_1:
			setpos = 1;
			break;
		case R.id.set_2:
			setpos = 2;
			break;
		case R.id.set_3:
			setpos = 3;
			break;
		case R.id.set_4:
			setpos = 4;
			break;
		case R.id.set_5:
			setpos = 5;
			break;
		case R.id.set_6:
			setpos = 6;
			break;

		case R.id.set_7:
			setpos = 7;
			break;

		case R.id.set_8:
			setpos = 8;
			break;

		case R.id.set_9:
			setpos = 9;
			break;

		default:
			break;
		}
		return setpos;
	}

	public View getFirstView() {
		return set_frg[0];
	}

	/**
	 * Runs views, then listeners, then gives each tile a random colored backdrop, so two tiles may
	 * share a color.
	 */
	public void init() {
		initViews();
		setLiteners();
		for (int i = 0; i < set_frg.length; i++) {
			int resId = imgres[this.getRandomValue()];
			set_iv[i].setBackgroundResource(resId);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The focused tile is raised above its neighbours and plays the activity's focus
		// animation; losing focus stops it.
		if (hasFocus) {
			v.bringToFront();
			v.startAnimation(activity.getFocusAnim());
		} else {
			v.clearAnimation();
		}
	}

	@Override
	public void onClick(View v) {
		showAnimation(v);
		// The slot is recorded before the switch so that checkApp reads the clicked slot.
		position = Getpos(v.getId());

		switch (v.getId()) {
		case R.id.set_0: {
			Intent intent = new Intent(activity, AppAllContentActitvity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			break;
		}
		case R.id.set_1:
			checkApp();
			break;
		case R.id.set_2:
			checkApp();
			break;
		case R.id.set_3:
			checkApp();
			break;
		case R.id.set_4:
			checkApp();
			break;
		case R.id.set_5:
			checkApp();
			break;
		case R.id.set_6:
			checkApp();
			break;
		case R.id.set_7:
			checkApp();
			break;
		case R.id.set_8:
			checkApp();
			break;
		case R.id.set_9:
			checkApp();
			break;
		default:
			break;
		}
	}

	private List<View> allFrames;
	private int[] imgres = new int[] { 
			R.drawable.orange_no_shadow,
			R.drawable.blue_no_shadow,
			R.drawable.dark_no_shadow, 
			R.drawable.pink_no_shadow,
			R.drawable.green_no_shadow,};

	/**
	 * Stops the animation on every other tile and plays the click animation on the clicked one,
	 * matching by view id.
	 */
	private void showAnimation(View v) {
		for(View frame:allFrames){
			if(frame.getId()!=v.getId()){
				frame.clearAnimation();
			}else{
				v.bringToFront();
				v.startAnimation(activity.getClickAnim());
			}
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			if(popupWindow!=null){
				position = Getpos(v.getId());
				// MENU opens the chooser even on a filled slot, so an app can be reassigned or
				// removed; returning false lets other handlers see the key too.
				if(!popupWindow.isShowing() && v.getId()!=R.id.set_0){
					showAddAppPop4s();
				}
			}
			break;

		default:
			break;
		}

		return false;
	}
	
	private OnKeyListener keyListener;
	/**
	 * Builds a fresh chooser into the shared popupWindow for the current slot. Picking a row
	 * either removes the slot's shortcut or stores the chosen app under the slot, and both then
	 * reload topApps and redraw the tiles.
	 */
	private void showAddAppPop4s() {
		
		LinearLayout layout =(LinearLayout) LayoutInflater.from(activity).inflate(R.layout.app_dia_choose_list, null);
		

		popName =(TextView) layout.findViewById(R.id.app_choose_pop_name);
		popList =(ListView) layout.findViewById(R.id.app_choose_pop_list);

		AppQuery appQuery =new AppQuery(activity);
		// Captured once, so it reflects the slot as it was when the popup opened.
		final boolean hasShortcut =topApps.get(position)!=null;
		mDeviceApp=appQuery.queryApps(hasShortcut);
		popList.setAdapter(new AppChooseListAdapter(activity,mDeviceApp));
		
		popList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int row, long id) {
				// with an existing shortcut, the first entry removes it
				if(row== 0 && hasShortcut){
					 mOpdb.deleteLocalApp(position);
					 topApps =null;
					 topApps =mOpdb.queryTopApps();
					 initViews();
					 popupWindow.dismiss();
				}
				else{
					// The row indexes mDeviceApp directly.
					AppInfo app =mDeviceApp.get(row);
					mOpdb.insertLocalApp(app, position);
					topApps =null;
					topApps =mOpdb.queryTopApps();
					initViews();
					popupWindow.dismiss();
				}				
			}
		});
		
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		// Fixed height of 359 px, while the width follows the content.
		popupWindow.setHeight(359);
		popupWindow.setContentView(layout);
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	public HorizontalScrollView getView() {
		return view;
	}
}
